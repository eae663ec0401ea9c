/*
 * Carries a list of help records together with the list of help types, inside the usual errorcode
 * and error pair. The reply's single DataBean holds two lists: help_list of HelpListBean entries,
 * each with its own thumbnails, and help_type of HelpTypeBean entries. HelpThumbBean and
 * HelpTypeBean add no members and reuse LogInfoResult.DataBean.LogImageBean and
 * HelpTypeResult.DataBean, so their shape follows those classes.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class HelpListResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, and both lists inside it also start null, so each level needs its own check.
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
        private List<HelpListBean> help_list;
        private List<HelpTypeBean> help_type;

        public List<HelpListBean> getHelp_list() {
            return help_list;
        }

        public void setHelp_list(List<HelpListBean> help_list) {
            this.help_list = help_list;
        }

        public List<HelpTypeBean> getHelp_type() {
            return help_type;
        }

        public void setHelp_type(List<HelpTypeBean> help_type) {
            this.help_type = help_type;
        }

        public static class HelpListBean {
            /**
             * Public with no getter or setter, unlike every other field here, so callers read and
             * write it directly.
             */
            public String official_name;
            private String help_id;
            private String help_type;
            private String help_addtime;
            private String help_content;
            private String help_family;
            /**
             * A count held as a String; nothing in this class parses it, and a missing value stays
             * null rather than 0.
             */
            private String help_family_count;
            /**
             * An int that defaults to 0, whereas ItemInfoResult keeps its counterpart
             * project_can_save as a String, so the two cannot be read the same way.
             */
            private int help_can_save;
            /**
             * Starts null, unlike the item image lists in ItemInfoResult, so a record without
             * thumbnails must be checked before use.
             */
            private List<HelpThumbBean> help_thumb;

            public String getHelp_id() {
                return help_id;
            }

            public void setHelp_id(String help_id) {
                this.help_id = help_id;
            }

            public String getHelp_type() {
                return help_type;
            }

            public void setHelp_type(String help_type) {
                this.help_type = help_type;
            }

            public String getHelp_addtime() {
                return help_addtime;
            }

            public void setHelp_addtime(String help_addtime) {
                this.help_addtime = help_addtime;
            }

            public String getHelp_content() {
                return help_content;
            }

            public void setHelp_content(String help_content) {
                this.help_content = help_content;
            }

            public String getHelp_family() {
                return help_family;
            }

            public void setHelp_family(String help_family) {
                this.help_family = help_family;
            }

            public String getHelp_family_count() {
                return help_family_count;
            }

            public void setHelp_family_count(String help_family_count) {
                this.help_family_count = help_family_count;
            }

            public int getHelp_can_save() {
                return help_can_save;
            }

            public void setHelp_can_save(int help_can_save) {
                this.help_can_save = help_can_save;
            }

            public List<HelpThumbBean> getHelp_thumb() {
                return help_thumb;
            }

            public void setHelp_thumb(List<HelpThumbBean> help_thumb) {
                this.help_thumb = help_thumb;
            }

            /**
             * No members of its own; every field comes from LogInfoResult.DataBean.LogImageBean.
             */
            public static class HelpThumbBean extends LogInfoResult.DataBean.LogImageBean {
            }
        }

        /**
         * No members of its own; it has the id, name and count of HelpTypeResult.DataBean.
         */
        public static class HelpTypeBean extends HelpTypeResult.DataBean {
        }
    }
}
