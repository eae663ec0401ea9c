/*
 * Holds one response whose DataEntity carries eight String fields for the account, among them
 * username, uuid, user type, village name and a push tag. Each field has a plain setter and getter
 * with no checks, and a field that is never set reads null.
 */
package com.pelvolin.fupin_sd.bean;

public class LoginListResult {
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

    public static class DataEntity {
        private String username;
        private String uuid;
        /**
         * A String, so comparing it to a value needs equals; == compares references and can fail
         * even when the text matches.
         */
        private String user_type;
        private String help_user_id;
        private String head_icon;
        private String village_name;
        /**
         * Text, not a boolean; Boolean.parseBoolean gives true only for "true" in any letter case,
         * so a value such as "1" would read as false through it, and null reads as false too.
         */
        private String is_sign;
        /**
         * Null until setPush_tag runs, so code that passes it on must allow for null.
         */
        private String push_tag;

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getHelp_user_id() {
            return help_user_id;
        }

        public void setHelp_user_id(String help_user_id) {
            this.help_user_id = help_user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public void setPush_tag(String push_tag) {
            this.push_tag = push_tag;
        }

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public String getVillage_name() {
            return village_name;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getPush_tag() {
            return push_tag;
        }
    }
}
