/*
 * Holds one response whose payload pairs a summary, ProjectCountEntity, with a list of
 * ProjectEntity rows. The outer result, DataEntity and both inner types are private fields behind
 * plain setters and getters. Nothing is computed, checked or ordered, and fields that are never
 * set stay 0 or null. The summary and all project fields are Strings, even where the names suggest
 * numbers or times, so arithmetic, sorting or date handling has to parse them first.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class ItemListResult {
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
     * Static nested holder for the payload; project_count and project stay null until their
     * setters run.
     */
    public static class DataEntity {
        private ProjectCountEntity project_count;
        /**
         * getProject returns this list itself, so edits through the getter change the stored rows;
         * null means setProject was never called or was given null.
         */
        private List<ProjectEntity> project;

        public void setProject_count(ProjectCountEntity project_count) {
            this.project_count = project_count;
        }

        public void setProject(List<ProjectEntity> project) {
            this.project = project;
        }

        public ProjectCountEntity getProject_count() {
            return project_count;
        }

        public List<ProjectEntity> getProject() {
            return project;
        }

        /**
         * Three String totals that nothing ties to the project list, so over and carry need not
         * match the number of rows in project.
         */
        public static class ProjectCountEntity {
            private String over;
            private String carry;
            /**
             * Kept as text: Double.parseDouble throws NullPointerException on null and
             * NumberFormatException on text that is not a number, so a caller must guard both
             * cases before doing arithmetic.
             */
            private String money;

            public void setOver(String over) {
                this.over = over;
            }

            public void setCarry(String carry) {
                this.carry = carry;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getOver() {
                return over;
            }

            public String getCarry() {
                return carry;
            }

            public String getMoney() {
                return money;
            }
        }

        /**
         * One project row whose ten fields are all Strings, so ids compare with equals, not ==;
         * two rows with equal id text may still hold different String objects.
         */
        public static class ProjectEntity {
            private String project_id;
            private String project_name;
            /**
             * Stored as text, so sorting rows by it with String ordering matches time order only
             * when every value uses the same fixed-width layout.
             */
            private String project_addtime;
            private String project_desc;
            private String project_user_name;
            private String project_type_name;
            private String project_village_name;
            private String project_thumb;
            /**
             * project_status_name and project_status are set separately, so nothing here keeps the
             * name in step with the status value.
             */
            private String project_status_name;
            private String project_status;

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public void setProject_addtime(String project_addtime) {
                this.project_addtime = project_addtime;
            }

            public void setProject_desc(String project_desc) {
                this.project_desc = project_desc;
            }

            public void setProject_user_name(String project_user_name) {
                this.project_user_name = project_user_name;
            }

            public void setProject_type_name(String project_type_name) {
                this.project_type_name = project_type_name;
            }

            public void setProject_village_name(String project_village_name) {
                this.project_village_name = project_village_name;
            }

            public void setProject_thumb(String project_thumb) {
                this.project_thumb = project_thumb;
            }

            public void setProject_status_name(String project_status_name) {
                this.project_status_name = project_status_name;
            }

            public void setProject_status(String project_status) {
                this.project_status = project_status;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getProject_addtime() {
                return project_addtime;
            }

            public String getProject_desc() {
                return project_desc;
            }

            public String getProject_user_name() {
                return project_user_name;
            }

            public String getProject_type_name() {
                return project_type_name;
            }

            public String getProject_village_name() {
                return project_village_name;
            }

            public String getProject_thumb() {
                return project_thumb;
            }

            public String getProject_status_name() {
                return project_status_name;
            }

            public String getProject_status() {
                return project_status;
            }
        }
    }
}
