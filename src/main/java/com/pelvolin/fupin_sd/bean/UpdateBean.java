/*
 * Holds one response whose DataEntity carries update details for Android and for iOS. Each
 * platform has a matching set of four String fields: a url, info text, a must-update value and a
 * last version. Every field has a plain setter and getter with no checks, and a field that is
 * never set reads null.
 */
package com.pelvolin.fupin_sd.bean;

public class UpdateBean {
    private int errorcode;
    private String error;
    private DataEntity data;

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The Android and iOS fields are independent, so setting one platform's values leaves the
     * other platform's fields null.
     */
    public static class DataEntity {
        private String android_update_url;
        private String android_update_info;
        /**
         * Text; Boolean.parseBoolean returns true only for "true" in any letter case, so a value
         * like "1" would read as false through it.
         */
        private String android_must_update;
        /**
         * Kept as a String, and String.compareTo orders "1.10" before "1.9", so comparing versions
         * correctly needs each dotted part parsed as a number.
         */
        private String android_last_version;
        private String ios_update_url;
        private String ios_update_info;
        private String ios_must_update;
        private String ios_last_version;

        public void setAndroid_update_url(String android_update_url) {
            this.android_update_url = android_update_url;
        }

        public void setAndroid_update_info(String android_update_info) {
            this.android_update_info = android_update_info;
        }

        public void setAndroid_must_update(String android_must_update) {
            this.android_must_update = android_must_update;
        }

        public void setAndroid_last_version(String android_last_version) {
            this.android_last_version = android_last_version;
        }

        public void setIos_update_url(String ios_update_url) {
            this.ios_update_url = ios_update_url;
        }

        public void setIos_update_info(String ios_update_info) {
            this.ios_update_info = ios_update_info;
        }

        public void setIos_must_update(String ios_must_update) {
            this.ios_must_update = ios_must_update;
        }

        public void setIos_last_version(String ios_last_version) {
            this.ios_last_version = ios_last_version;
        }

        public String getAndroid_update_url() {
            return android_update_url;
        }

        public String getAndroid_update_info() {
            return android_update_info;
        }

        public String getAndroid_must_update() {
            return android_must_update;
        }

        public String getAndroid_last_version() {
            return android_last_version;
        }

        public String getIos_update_url() {
            return ios_update_url;
        }

        public String getIos_update_info() {
            return ios_update_info;
        }

        public String getIos_must_update() {
            return ios_must_update;
        }

        public String getIos_last_version() {
            return ios_last_version;
        }
    }
}
