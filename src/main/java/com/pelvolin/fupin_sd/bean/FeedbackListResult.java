/*
 * Holds a feedback appeal list response: an errorcode, an error text and one summary entry per
 * appeal. An errorcode of 0 is what isSuccess in BasePresentFragment treats as success, and 401
 * there sends the user back to login. Each entry carries a subset of FeedbackInfoResult's detail
 * fields, including the same appeal_id key, with names following the sample keys above.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class FeedbackListResult {

    /**
     * errorcode : 0
     * error :
     * data : [{"appeal_id":"13345","appeal_topic":"测试回复","appeal_recogniser_name":"...","appeal_status_name":"需回复客户","appeal_is_answer":"是","appeal_addtime":"2017-09-14 11:15:14"}]
     */

    private int errorcode;
    private String error;
    /**
     * Null until set; an empty list means no appeals, so check both before iterating.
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

    /**
     * Summary entry: topic, recogniser name, status name, answered flag and time, but no content
     * or attachments.
     */
    public static class DataBean {
        /**
         * appeal_id : 13345
         * appeal_topic : 测试回复
         * appeal_recogniser_name :
         * appeal_status_name : 需回复客户
         * appeal_is_answer : 是
         * appeal_addtime : 2017-09-14 11:15:14
         */

        private String appeal_id;
        private String appeal_topic;
        private String appeal_recogniser_name;
        private String appeal_status_name;
        /**
         * Yes/no text, as in the sample value, rather than a boolean.
         */
        private String appeal_is_answer;
        /**
         * Text in the yyyy-MM-dd HH:mm:ss pattern; parse it before sorting by time.
         */
        private String appeal_addtime;

        public String getAppeal_id() {
            return appeal_id;
        }

        public void setAppeal_id(String appeal_id) {
            this.appeal_id = appeal_id;
        }

        public String getAppeal_topic() {
            return appeal_topic;
        }

        public void setAppeal_topic(String appeal_topic) {
            this.appeal_topic = appeal_topic;
        }

        public String getAppeal_recogniser_name() {
            return appeal_recogniser_name;
        }

        public void setAppeal_recogniser_name(String appeal_recogniser_name) {
            this.appeal_recogniser_name = appeal_recogniser_name;
        }

        public String getAppeal_status_name() {
            return appeal_status_name;
        }

        public void setAppeal_status_name(String appeal_status_name) {
            this.appeal_status_name = appeal_status_name;
        }

        public String getAppeal_is_answer() {
            return appeal_is_answer;
        }

        public void setAppeal_is_answer(String appeal_is_answer) {
            this.appeal_is_answer = appeal_is_answer;
        }

        public String getAppeal_addtime() {
            return appeal_addtime;
        }

        public void setAppeal_addtime(String appeal_addtime) {
            this.appeal_addtime = appeal_addtime;
        }
    }
}
