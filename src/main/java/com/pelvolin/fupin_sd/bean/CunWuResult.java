/*
 * Holds a single village summary response: an errorcode, an error text and one data object with a
 * code, description, counts, money and yearly income. An errorcode of 0 is what isSuccess in
 * BasePresentFragment treats as success, and 401 there sends the user back to login. Field names
 * follow the keys in the sample response above.
 */
package com.pelvolin.fupin_sd.bean;

public class CunWuResult {

    /**
     * errorcode : 0
     * error :
     * data : {"village_code":"...","desc":"...","family_count":250,"villager_count":1033,"recogniser_count":2950,"project_count":80,"money":"9513万余","year_income":13900}
     */

    private int errorcode;
    private String error;
    /**
     * A single object, unlike the list in CunWuListResult; null until set, so check before reading
     * its fields.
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
         * village_code :
         * desc :
         * family_count : 250
         * villager_count : 1033
         * recogniser_count : 2950
         * project_count : 80
         * money : 9513万余
         * year_income : 13900
         */

        private String village_code;
        private String desc;
        /**
         * Counts are ints, so the sample values 250, 1033, 2950 and 80 map directly.
         */
        private int family_count;
        private int villager_count;
        private int recogniser_count;
        private int project_count;
        /**
         * A String because the sample value carries text after the digits; it is display text, not
         * a number to calculate with.
         */
        private String money;
        /**
         * An int, so a value with decimals or text in the response would not fit this field.
         */
        private int year_income;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getVillage_code() {
            return village_code;
        }

        public void setVillage_code(String village_code) {
            this.village_code = village_code;
        }

        public int getFamily_count() {
            return family_count;
        }

        public void setFamily_count(int family_count) {
            this.family_count = family_count;
        }

        public int getVillager_count() {
            return villager_count;
        }

        public void setVillager_count(int villager_count) {
            this.villager_count = villager_count;
        }

        public int getRecogniser_count() {
            return recogniser_count;
        }

        public void setRecogniser_count(int recogniser_count) {
            this.recogniser_count = recogniser_count;
        }

        public int getProject_count() {
            return project_count;
        }

        public void setProject_count(int project_count) {
            this.project_count = project_count;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getYear_income() {
            return year_income;
        }

        public void setYear_income(int year_income) {
            this.year_income = year_income;
        }
    }
}
