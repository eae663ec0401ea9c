/*
 * Holds an upload reply: a status code, an error text and a list of strings, each read and written
 * through plain accessors with no checks.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

/**
 * data holds the server paths of the uploaded files.
 */
public class UploadingResult {
    private int errorcode;
    private String error;
    /**
     * Stays null until set. The getter returns this list itself, so its order is the order in
     * which the caller built it.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
