/*
 * Carries a list of people who can be linked to a help record, each with id, name, relationship,
 * age and type, plus errorcode and error. HelpLogResult reuses DataBean as its family entry type,
 * so changes here reach both replies.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class HelpUIDResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, so check it before iterating.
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
     * chosen is set on the client only: it marks a member already chosen.
     */
    public static class DataBean {
        private String help_id;
        private String help_name;
        private String help_relationship;
        private String help_age;
        private String help_type;
        /**
         * Defaults to false, so every entry starts unchosen until setChosen(true) is called.
         */
        private boolean chosen;

        public String getHelp_id() {
            return help_id;
        }

        public void setHelp_id(String help_id) {
            this.help_id = help_id;
        }

        public String getHelp_name() {
            return help_name;
        }

        public void setHelp_name(String help_name) {
            this.help_name = help_name;
        }

        public String getHelp_relationship() {
            return help_relationship;
        }

        public void setHelp_relationship(String help_relationship) {
            this.help_relationship = help_relationship;
        }

        public String getHelp_age() {
            return help_age;
        }

        public void setHelp_age(String help_age) {
            this.help_age = help_age;
        }

        public String getHelp_type() {
            return help_type;
        }

        public void setHelp_type(String help_type) {
            this.help_type = help_type;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }
    }
}
