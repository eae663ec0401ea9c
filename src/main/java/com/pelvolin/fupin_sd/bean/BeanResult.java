/*
 * Holds a reply's errorcode and error text; an errorcode left unset stays 0, which
 * BasePresentActivity.isSuccess treats as success.
 */
package com.pelvolin.fupin_sd.bean;

/**
 * Reply that only acknowledges a request.
 */
public class BeanResult {
    private int errorcode;
    private String error;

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
}
