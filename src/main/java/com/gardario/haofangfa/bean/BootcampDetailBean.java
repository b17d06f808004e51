/*
 * Holds one bootcamp detail record. The outer object wraps a single DataBean in data, and DataBean
 * keeps price, count, text, image and share fields that can only be read through getters. No field
 * has a setter and no constructor assigns them, so values reach these objects only by reflection.
 * Any field left unfilled keeps the Java default of null, 0 or 0.0.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BootcampDetailBean extends BaseBean {

    /**
     * Null until filled, so callers must check it before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> ageList;
        private String campTime;
        private String img;
        private int registrantsNum;
        private String registrationInstructionsDetailsHtml;
        private String registrationInstructionsHtml;
        /**
         * This price is a double, whereas the home list item and the confirm page camp info keep
         * the price as a String.
         */
        private double registrationPrice;
        private String shareHeading;
        private String shareImg;
        private String shareSubtitle;
        private int status;
        private String title;

        public List<String> getAgeList() {
            return ageList;
        }

        public String getCampTime() {
            return campTime;
        }

        public String getImg() {
            return img;
        }

        public int getRegistrantsNum() {
            return registrantsNum;
        }

        public String getRegistrationInstructionsDetailsHtml() {
            return registrationInstructionsDetailsHtml;
        }

        public String getRegistrationInstructionsHtml() {
            return registrationInstructionsHtml;
        }

        public double getRegistrationPrice() {
            return registrationPrice;
        }

        public String getShareHeading() {
            return shareHeading;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareSubtitle() {
            return shareSubtitle;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
