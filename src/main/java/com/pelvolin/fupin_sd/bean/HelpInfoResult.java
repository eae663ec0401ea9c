/*
 * Holds one response in three parts: an int errorcode, an error text and a DataBean payload, each
 * reached only through its own getter and setter. DataBean carries a flat set of recogniser_ text
 * fields and two lists of option entries. One list holds RecogniserIncomeSourceBean entries and
 * the other RecogniserLiveConditionBean entries, and each entry has an int id, a name and an int
 * selected value. No method checks or converts anything, and there is no required call order.
 * Fields that are never set keep Java defaults: errorcode and the entry ints read 0, and every
 * String or list reads null.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class HelpInfoResult {
    /**
     * Starts at 0 and stays 0 unless setErrorcode is called, so a result built without that call
     * reads the same as one whose code was set to 0.
     */
    private int errorcode;
    /**
     * Null until setError is called, so code that shows or compares it has to allow for null.
     */
    private String error;
    /**
     * Null until setData is called; getData hands back this same object rather than a copy, so
     * changes made through it show up in this result.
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

    /**
     * Static nested, so it can be created without an outer HelpInfoResult; each field is private
     * and reached only through the paired accessors below.
     */
    public static class DataBean {
        private String recogniser_id;
        private String recogniser_name;
        private String recogniser_cardid;
        private String recogniser_mobile;
        private String recogniser_address;
        private String recogniser_standard;
        private String recogniser_property;
        private String recogniser_reason;
        private String recogniser_shake_off;
        /**
         * recogniser_income, recogniser_subsidy_money and recogniser_poverty_money are Strings, so
         * a caller needing a number must parse them; Integer.parseInt and Double.parseDouble both
         * throw on null or on text that is not a number.
         */
        private String recogniser_income;
        private String recogniser_subsidy_money;
        private String recogniser_poverty_money;
        private String recogniser_help_man;
        private String recogniser_help_man_mobile;
        private String recogniser_help_plan;
        /**
         * Both lists stay null unless a setter supplies one, unlike the empty lists LogInfoResult
         * starts with, so a loop over them needs a null check first.
         */
        private List<RecogniserIncomeSourceBean> recogniser_income_source;
        private List<RecogniserLiveConditionBean> recogniser_live_condition;

        public String getRecogniser_id() {
            return recogniser_id;
        }

        public void setRecogniser_id(String recogniser_id) {
            this.recogniser_id = recogniser_id;
        }

        public String getRecogniser_name() {
            return recogniser_name;
        }

        public void setRecogniser_name(String recogniser_name) {
            this.recogniser_name = recogniser_name;
        }

        public String getRecogniser_cardid() {
            return recogniser_cardid;
        }

        public void setRecogniser_cardid(String recogniser_cardid) {
            this.recogniser_cardid = recogniser_cardid;
        }

        public String getRecogniser_mobile() {
            return recogniser_mobile;
        }

        public void setRecogniser_mobile(String recogniser_mobile) {
            this.recogniser_mobile = recogniser_mobile;
        }

        public String getRecogniser_address() {
            return recogniser_address;
        }

        public void setRecogniser_address(String recogniser_address) {
            this.recogniser_address = recogniser_address;
        }

        public String getRecogniser_standard() {
            return recogniser_standard;
        }

        public void setRecogniser_standard(String recogniser_standard) {
            this.recogniser_standard = recogniser_standard;
        }

        public String getRecogniser_property() {
            return recogniser_property;
        }

        public void setRecogniser_property(String recogniser_property) {
            this.recogniser_property = recogniser_property;
        }

        public String getRecogniser_reason() {
            return recogniser_reason;
        }

        public void setRecogniser_reason(String recogniser_reason) {
            this.recogniser_reason = recogniser_reason;
        }

        public String getRecogniser_shake_off() {
            return recogniser_shake_off;
        }

        public void setRecogniser_shake_off(String recogniser_shake_off) {
            this.recogniser_shake_off = recogniser_shake_off;
        }

        public String getRecogniser_income() {
            return recogniser_income;
        }

        public void setRecogniser_income(String recogniser_income) {
            this.recogniser_income = recogniser_income;
        }

        public String getRecogniser_subsidy_money() {
            return recogniser_subsidy_money;
        }

        public void setRecogniser_subsidy_money(String recogniser_subsidy_money) {
            this.recogniser_subsidy_money = recogniser_subsidy_money;
        }

        public String getRecogniser_poverty_money() {
            return recogniser_poverty_money;
        }

        public void setRecogniser_poverty_money(String recogniser_poverty_money) {
            this.recogniser_poverty_money = recogniser_poverty_money;
        }

        public String getRecogniser_help_man() {
            return recogniser_help_man;
        }

        public void setRecogniser_help_man(String recogniser_help_man) {
            this.recogniser_help_man = recogniser_help_man;
        }

        public String getRecogniser_help_man_mobile() {
            return recogniser_help_man_mobile;
        }

        public void setRecogniser_help_man_mobile(String recogniser_help_man_mobile) {
            this.recogniser_help_man_mobile = recogniser_help_man_mobile;
        }

        public String getRecogniser_help_plan() {
            return recogniser_help_plan;
        }

        public void setRecogniser_help_plan(String recogniser_help_plan) {
            this.recogniser_help_plan = recogniser_help_plan;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean's contents.
         */
        public List<RecogniserIncomeSourceBean> getRecogniser_income_source() {
            return recogniser_income_source;
        }

        /**
         * Keeps the caller's list by reference, so later edits the caller makes to that list show
         * here; passing null puts the field back to null.
         */
        public void setRecogniser_income_source(List<RecogniserIncomeSourceBean> recogniser_income_source) {
            this.recogniser_income_source = recogniser_income_source;
        }

        public List<RecogniserLiveConditionBean> getRecogniser_live_condition() {
            return recogniser_live_condition;
        }

        public void setRecogniser_live_condition(List<RecogniserLiveConditionBean> recogniser_live_condition) {
            this.recogniser_live_condition = recogniser_live_condition;
        }

        /**
         * One entry of recogniser_income_source: an int id, a name and an int selected value, with
         * both ints reading 0 when never set.
         */
        public static class RecogniserIncomeSourceBean {
            private int income_id;
            private String income_name;
            /**
             * An int rather than a boolean, so any value, not only 0 or 1, can be stored; a test
             * such as comparing to 1 would treat a stored 2 as not selected.
             */
            private int income_selected;

            public int getIncome_id() {
                return income_id;
            }

            public void setIncome_id(int income_id) {
                this.income_id = income_id;
            }

            public String getIncome_name() {
                return income_name;
            }

            public void setIncome_name(String income_name) {
                this.income_name = income_name;
            }

            public int getIncome_selected() {
                return income_selected;
            }

            public void setIncome_selected(int income_selected) {
                this.income_selected = income_selected;
            }
        }

        /**
         * Same shape as RecogniserIncomeSourceBean but used for recogniser_live_condition; the two
         * types are distinct, so a list of one can't be passed where the other is expected.
         */
        public static class RecogniserLiveConditionBean {
            private int live_condition_id;
            private String live_condition_name;
            private int live_condition_selected;

            public int getLive_condition_id() {
                return live_condition_id;
            }

            public void setLive_condition_id(int live_condition_id) {
                this.live_condition_id = live_condition_id;
            }

            public String getLive_condition_name() {
                return live_condition_name;
            }

            public void setLive_condition_name(String live_condition_name) {
                this.live_condition_name = live_condition_name;
            }

            public int getLive_condition_selected() {
                return live_condition_selected;
            }

            public void setLive_condition_selected(int live_condition_selected) {
                this.live_condition_selected = live_condition_selected;
            }
        }
    }
}
