/*
 * Carries the list of project types, each a DataEntity pair of id and name strings, with errorcode
 * and error.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class ItemLabelResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Its two fields use the project_type_ names that ProjectBean in ItemInfoResult also carries,
     * though neither class references the other.
     */
    public static class DataEntity {
        private String project_type_id;
        private String project_type_name;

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
    }
}
