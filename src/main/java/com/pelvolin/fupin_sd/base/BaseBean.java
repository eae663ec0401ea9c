/*
 * Common response fields: message, error code, success flag, status and url.
 */
package com.pelvolin.fupin_sd.base;

public class BaseBean {
    public String msg;
    public String error_code;
    public boolean success;
    public String status;
    public String url;
}
