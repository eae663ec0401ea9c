/*
 * Carries one help record's content, type name and id, the family members involved, and its
 * thumbnails, all held in DataBean. Its two nested classes add no members and take their shape
 * from HelpUIDResult.DataBean and LogInfoResult.DataBean.LogImageBean.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class HelpLogResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, so callers must check it before reading any field.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String help_content;
        private String help_type;
        private String help_type_id;
        /**
         * Entries reuse HelpUIDResult.DataBean, so each one also carries that class's chosen flag,
         * which stays false unless it is set.
         */
        private List<HelpFamilyJsonBean> help_family_json;
        /**
         * Null until set; no empty list is created here.
         */
        private List<HelpThumbBean> help_thumb;

        public String getHelp_content() {
            return help_content;
        }

        public void setHelp_content(String help_content) {
            this.help_content = help_content;
        }

        public String getHelp_type() {
            return help_type;
        }

        public void setHelp_type(String help_type) {
            this.help_type = help_type;
        }

        public String getHelp_type_id() {
            return help_type_id;
        }

        public void setHelp_type_id(String help_type_id) {
            this.help_type_id = help_type_id;
        }

        public List<HelpFamilyJsonBean> getHelp_family_json() {
            return help_family_json;
        }

        public void setHelp_family_json(List<HelpFamilyJsonBean> help_family_json) {
            this.help_family_json = help_family_json;
        }

        public List<HelpThumbBean> getHelp_thumb() {
            return help_thumb;
        }

        public void setHelp_thumb(List<HelpThumbBean> help_thumb) {
            this.help_thumb = help_thumb;
        }

        public static class HelpFamilyJsonBean extends HelpUIDResult.DataBean {
        }

        public static class HelpThumbBean extends LogInfoResult.DataBean.LogImageBean {
        }
    }
}
