/*
 * Carries a list of bootcamp summaries. Each DataBean holds an int id plus display fields such as
 * title, image, time and ages, all read-only through getters.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BootcampHomeBean extends BaseBean {

    /**
     * This is a list rather than one object, so callers can meet either a null list or an empty
     * list, and the two are different states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<String> ageList;
        private String campTime;
        private int id;
        private String img;
        private int registrantsNum;
        /**
         * This price is a String, unlike the double price in the detail and pay records, so it
         * must be parsed before any arithmetic.
         */
        private String registrationPrice;
        private int status;
        private String title;

        public List<String> getAgeList() {
            return ageList;
        }

        public String getCampTime() {
            return campTime;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getRegistrantsNum() {
            return registrantsNum;
        }

        public String getRegistrationPrice() {
            return registrationPrice;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
