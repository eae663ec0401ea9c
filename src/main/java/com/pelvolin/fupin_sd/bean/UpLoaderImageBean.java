/*
 * Holds a message, an int code and a ResultEntity of errno, file and error, all as public fields;
 * ints that are never assigned read 0.
 */
package com.pelvolin.fupin_sd.bean;

public class UpLoaderImageBean {

    public String message;
    public ResultEntity result;
    public int code;

    public static class ResultEntity {
        public int errno;
        public String file;
        public String error;
    }
}
