/*
 * Holds a list response of village records: an errorcode, an error text and entries with id, name,
 * count, property, reason and standard. An errorcode of 0 is what isSuccess in BasePresentFragment
 * treats as success, and 401 there sends the user back to login. Field names follow the keys in
 * the sample response above.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class CunWuListResult {

    /**
     * errorcode : 0
     * error :
     * data : [{"recogniser_id":"1493","recogniser_name":"...","recogniser_count":1,"recogniser_property":"一般户贫困户","recogniser_reason":"因病","recogniser_standard":"3500"}]
     */

    private int errorcode;
    private String error;
    /**
     * Null until setData is called or the field is filled; callers should check before iterating.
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
     * One record; every value except the count is kept as text, even where the sample shows
     * digits.
     */
    public static class DataBean {
        /**
         * recogniser_id : 1493
         * recogniser_name :
         * recogniser_count : 1
         * recogniser_property : 一般户贫困户
         * recogniser_reason : 因病
         * recogniser_standard : 3500
         */

        private String recogniser_id;
        private String recogniser_name;
        /**
         * The only numeric field here; recogniser_standard and recogniser_id stay Strings although
         * the sample values are digits, so parse them before comparing or adding.
         */
        private int recogniser_count;
        private String recogniser_property;
        private String recogniser_reason;
        private String recogniser_standard;

        public String getRecogniser_standard() {
            return recogniser_standard;
        }

        public void setRecogniser_standard(String recogniser_standard) {
            this.recogniser_standard = recogniser_standard;
        }

        public String getRecogniser_id() {
            return recogniser_id;
        }

        public void setRecogniser_id(String recogniser_id) {
            this.recogniser_id = recogniser_id;
        }

        public String getRecogniser_name() {
            return recogniser_name;
        }

        public void setRecogniser_name(String recogniser_name) {
            this.recogniser_name = recogniser_name;
        }

        public int getRecogniser_count() {
            return recogniser_count;
        }

        public void setRecogniser_count(int recogniser_count) {
            this.recogniser_count = recogniser_count;
        }

        public String getRecogniser_property() {
            return recogniser_property;
        }

        public void setRecogniser_property(String recogniser_property) {
            this.recogniser_property = recogniser_property;
        }

        public String getRecogniser_reason() {
            return recogniser_reason;
        }

        public void setRecogniser_reason(String recogniser_reason) {
            this.recogniser_reason = recogniser_reason;
        }
    }
}
