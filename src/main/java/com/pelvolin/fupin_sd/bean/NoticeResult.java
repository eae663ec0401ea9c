/*
 * Holds a reply listing notices beside the status code and error text. Each notice has a topic,
 * content, add time and the name of the user who posted it. Every field is a plain value with a
 * getter and setter and no checks, and the notice rows carry no id.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class NoticeResult {
    private int errorcode;
    private String error;
    /**
     * Stays null until set, so callers check it before iterating. getData returns the list itself,
     * not a copy.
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
        private String not_topic;
        private String not_content;
        /**
         * The time is kept as the string it was set to, so any sort on it is textual.
         */
        private String not_addtime;
        private String not_user_name;

        public String getNot_topic() {
            return not_topic;
        }

        public void setNot_topic(String not_topic) {
            this.not_topic = not_topic;
        }

        public String getNot_content() {
            return not_content;
        }

        public void setNot_content(String not_content) {
            this.not_content = not_content;
        }

        public String getNot_addtime() {
            return not_addtime;
        }

        public void setNot_addtime(String not_addtime) {
            this.not_addtime = not_addtime;
        }

        public String getNot_user_name() {
            return not_user_name;
        }

        public void setNot_user_name(String not_user_name) {
            this.not_user_name = not_user_name;
        }
    }
}
