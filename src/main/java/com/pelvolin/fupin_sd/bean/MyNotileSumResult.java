/*
 * Holds a reply whose data is a single object with a count, beside the usual status code and error
 * text. The count is a String, so a caller must parse it before doing any arithmetic.
 */
package com.pelvolin.fupin_sd.bean;

public class MyNotileSumResult {
    private int errorcode;
    private String error;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
