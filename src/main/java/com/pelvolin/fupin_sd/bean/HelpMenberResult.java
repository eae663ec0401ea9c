/*
 * Carries the family members of one household as a list of DataBean, plus the errorcode and error
 * pair. Each member keeps id, name, relationship, age and health as strings, and no field is
 * parsed or checked.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class HelpMenberResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, so a caller must check it before iterating.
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
        private String family_id;
        private String family_name;
        private String family_relationship;
        /**
         * Age is stored as a String, so any sorting or comparing by age needs parsing by the
         * caller.
         */
        private String family_age;
        private String family_health;

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFamily_relationship() {
            return family_relationship;
        }

        public void setFamily_relationship(String family_relationship) {
            this.family_relationship = family_relationship;
        }

        public String getFamily_age() {
            return family_age;
        }

        public void setFamily_age(String family_age) {
            this.family_age = family_age;
        }

        public String getFamily_health() {
            return family_health;
        }

        public void setFamily_health(String family_health) {
            this.family_health = family_health;
        }
    }
}
