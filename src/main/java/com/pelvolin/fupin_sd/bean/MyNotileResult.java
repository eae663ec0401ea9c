/*
 * Holds a reply made of a status code, an error text and a list of message rows. Each row has an
 * id, sender name, title, add time, status name and an integer receive status. The outer class and
 * DataBean are plain holders with one getter and one setter per field and no checks, so every
 * field stays null or zero until it is set.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class MyNotileResult {
    private int errorcode;
    private String error;
    /**
     * Stays null until set. getData hands out this same list rather than a copy, so a caller's
     * changes to it show here.
     */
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

    public static class DataBean {
        /**
         * Ids and times are held as strings, so ordering or comparing them is textual, not
         * numeric.
         */
        private String message_id;
        private String message_sender_name;
        private String message_title;
        private String message_addtime;
        private String message_status_name;
        /**
         * The only int in the row. It reads 0 until set, and that cannot be told apart from a 0
         * that was sent.
         */
        private int message_receive_status;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_sender_name() {
            return message_sender_name;
        }

        public void setMessage_sender_name(String message_sender_name) {
            this.message_sender_name = message_sender_name;
        }

        public String getMessage_title() {
            return message_title;
        }

        public void setMessage_title(String message_title) {
            this.message_title = message_title;
        }

        public String getMessage_addtime() {
            return message_addtime;
        }

        public void setMessage_addtime(String message_addtime) {
            this.message_addtime = message_addtime;
        }

        public String getMessage_status_name() {
            return message_status_name;
        }

        public void setMessage_status_name(String message_status_name) {
            this.message_status_name = message_status_name;
        }

        public int getMessage_receive_status() {
            return message_receive_status;
        }

        public void setMessage_receive_status(int message_receive_status) {
            this.message_receive_status = message_receive_status;
        }
    }
}
