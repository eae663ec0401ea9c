/*
 * Holds one response of errorcode, error text and a DataEntity of five int counters, each with a
 * plain setter and getter and no checks.
 */
package com.pelvolin.fupin_sd.bean;

public class HomeResult {
    private int errorcode;
    private String error;
    /**
     * Null until setData is called; getData returns this same object, not a copy.
     */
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
     * Each counter is a primitive int that defaults to 0, so a count that was never set can't be
     * told apart from a real count of zero.
     */
    public static class DataEntity {
        private int over_project_count;
        private int carry_project_count;
        private int work_log_count;
        /**
         * Spelled recoginser here, unlike the recogniser_ prefix in HelpInfoResult; code that
         * reaches this field or its accessors by name must use this exact spelling.
         */
        private int recoginser_count;
        private int help_count;

        public void setOver_project_count(int over_project_count) {
            this.over_project_count = over_project_count;
        }

        public void setCarry_project_count(int carry_project_count) {
            this.carry_project_count = carry_project_count;
        }

        public void setWork_log_count(int work_log_count) {
            this.work_log_count = work_log_count;
        }

        public void setRecoginser_count(int recoginser_count) {
            this.recoginser_count = recoginser_count;
        }

        public void setHelp_count(int help_count) {
            this.help_count = help_count;
        }

        public int getOver_project_count() {
            return over_project_count;
        }

        public int getCarry_project_count() {
            return carry_project_count;
        }

        public int getWork_log_count() {
            return work_log_count;
        }

        public int getRecoginser_count() {
            return recoginser_count;
        }

        public int getHelp_count() {
            return help_count;
        }
    }
}
