/*
 * Carries a list of log entries, each a DataBean of id, topic, content and add time, with the
 * reply's errorcode and error.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class LogResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, so check it before iterating.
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
        private String log_id;
        private String log_topic;
        private String log_content;
        /**
         * The time is kept as a String; nothing here parses it or orders entries by it, so the
         * list keeps the order the setter received.
         */
        private String log_addtime;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getLog_topic() {
            return log_topic;
        }

        public void setLog_topic(String log_topic) {
            this.log_topic = log_topic;
        }

        public String getLog_content() {
            return log_content;
        }

        public void setLog_content(String log_content) {
            this.log_content = log_content;
        }

        public String getLog_addtime() {
            return log_addtime;
        }

        public void setLog_addtime(String log_addtime) {
            this.log_addtime = log_addtime;
        }
    }
}
