/*
 * Carries one project and its dated progress items. DataBean holds a ProjectBean with the
 * project's details and thumbnails, and a list of ProjectItemBean groups, each an addtime string
 * with the ItemsBean entries under it. Items carry text, author, time and lists of images and
 * voice clips typed by LogInfoResult.DataBean's nested classes. All values are stored as they were
 * set; no field is parsed, checked or derived from another.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.ArrayList;
import java.util.List;

public class ItemInfoResult {
    /**
     * An errorcode left unset stays 0, which BasePresentActivity.isSuccess treats as success.
     */
    private int errorcode;
    private String error;
    /**
     * Null until set, and so are project and project_item inside it, so callers go down level by
     * level with checks.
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
        /**
         * A single project rather than a list; its details and thumbnails sit in ProjectBean.
         */
        private ProjectBean project;
        /**
         * Each element groups items under one addtime string; an item's own item_addtime is kept
         * separately, and nothing here checks that the two agree.
         */
        private List<ProjectItemBean> project_item;

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public List<ProjectItemBean> getProject_item() {
            return project_item;
        }

        public void setProject_item(List<ProjectItemBean> project_item) {
            this.project_item = project_item;
        }

        public static class ProjectBean {
            private String project_id;
            private String project_name;
            private String project_desc;
            private String project_type_id;
            private String project_type_name;
            private String project_addtime;
            /**
             * Kept as a String, like project_money_use; any sum or difference of the two needs
             * parsing by the caller.
             */
            private String project_money;
            private String project_money_use;
            private String project_user_name;
            private String project_user_mobile;
            /**
             * The counts are Strings, so a missing value stays null rather than 0.
             */
            private String project_help_count;
            private String project_comment_count;
            /**
             * A free String; this class defines no set of allowed status values.
             */
            private String project_status;
            /**
             * A String here, while HelpListResult keeps help_can_save as an int that defaults to
             * 0.
             */
            private String project_can_save;
            /**
             * Starts null, unlike the item lists below, so a project without thumbnails must be
             * checked.
             */
            private List<ProjectThumbBean> project_thumb;

            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getProject_desc() {
                return project_desc;
            }

            public void setProject_desc(String project_desc) {
                this.project_desc = project_desc;
            }

            public String getProject_type_id() {
                return project_type_id;
            }

            public void setProject_type_id(String project_type_id) {
                this.project_type_id = project_type_id;
            }

            public String getProject_type_name() {
                return project_type_name;
            }

            public void setProject_type_name(String project_type_name) {
                this.project_type_name = project_type_name;
            }

            public String getProject_addtime() {
                return project_addtime;
            }

            public void setProject_addtime(String project_addtime) {
                this.project_addtime = project_addtime;
            }

            public String getProject_money() {
                return project_money;
            }

            public void setProject_money(String project_money) {
                this.project_money = project_money;
            }

            public String getProject_money_use() {
                return project_money_use;
            }

            public void setProject_money_use(String project_money_use) {
                this.project_money_use = project_money_use;
            }

            public String getProject_user_name() {
                return project_user_name;
            }

            public void setProject_user_name(String project_user_name) {
                this.project_user_name = project_user_name;
            }

            public String getProject_user_mobile() {
                return project_user_mobile;
            }

            public void setProject_user_mobile(String project_user_mobile) {
                this.project_user_mobile = project_user_mobile;
            }

            public String getProject_help_count() {
                return project_help_count;
            }

            public void setProject_help_count(String project_help_count) {
                this.project_help_count = project_help_count;
            }

            public String getProject_comment_count() {
                return project_comment_count;
            }

            public void setProject_comment_count(String project_comment_count) {
                this.project_comment_count = project_comment_count;
            }

            public String getProject_status() {
                return project_status;
            }

            public void setProject_status(String project_status) {
                this.project_status = project_status;
            }

            public String getProject_can_save() {
                return project_can_save;
            }

            public void setProject_can_save(String project_can_save) {
                this.project_can_save = project_can_save;
            }

            public List<ProjectThumbBean> getProject_thumb() {
                return project_thumb;
            }

            public void setProject_thumb(List<ProjectThumbBean> project_thumb) {
                this.project_thumb = project_thumb;
            }

            /**
             * No members of its own; every field comes from LogInfoResult.DataBean.LogImageBean.
             */
            public static class ProjectThumbBean extends LogInfoResult.DataBean.LogImageBean {
            }
        }

        /**
         * One group of items that share the addtime string.
         */
        public static class ProjectItemBean {
            private String addtime;
            /**
             * Null until set, so an empty group must be checked before iterating.
             */
            private List<ItemsBean> items;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {
                private String item_id;
                private String item_content;
                private String item_addtime;
                private String item_user_name;
                /**
                 * Created empty so that getItem_image returns a list even when no images were set;
                 * setItem_image(null) brings null back.
                 */
                private List<LogInfoResult.DataBean.LogImageBean> item_image = new ArrayList<>();
                /**
                 * Like item_image, an empty list by default that setItem_voice replaces wholesale.
                 */
                private List<LogInfoResult.DataBean.LogVoiceBean> item_voice = new ArrayList<>();

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getItem_content() {
                    return item_content;
                }

                public void setItem_content(String item_content) {
                    this.item_content = item_content;
                }

                public String getItem_addtime() {
                    return item_addtime;
                }

                public void setItem_addtime(String item_addtime) {
                    this.item_addtime = item_addtime;
                }

                public String getItem_user_name() {
                    return item_user_name;
                }

                public void setItem_user_name(String item_user_name) {
                    this.item_user_name = item_user_name;
                }

                public List<LogInfoResult.DataBean.LogImageBean> getItem_image() {
                    return item_image;
                }

                /**
                 * Stores the given list itself, so later changes to that list show through
                 * getItem_image.
                 */
                public void setItem_image(List<LogInfoResult.DataBean.LogImageBean> item_image) {
                    this.item_image = item_image;
                }

                public List<LogInfoResult.DataBean.LogVoiceBean> getItem_voice() {
                    return item_voice;
                }

                public void setItem_voice(List<LogInfoResult.DataBean.LogVoiceBean> item_voice) {
                    this.item_voice = item_voice;
                }
            }
        }
    }
}
