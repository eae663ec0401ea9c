/*
 * Carries the list of help types, each a DataBean of id, name and count strings, with the reply's
 * errorcode and error.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class HelpTypeResult {
    private int errorcode;
    private String error;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * HelpListResult.DataBean.HelpTypeBean extends this class without adding members, so a field
     * added here also appears there.
     */
    public static class DataBean {
        private String type_id;
        private String type_name;
        /**
         * The count is a String and stays null when it is not set.
         */
        private String type_count;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_count() {
            return type_count;
        }

        public void setType_count(String type_count) {
            this.type_count = type_count;
        }
    }
}
