/*
 * Reply bean with a day count and an expiry time; expiryTime is a string, so any date handling
 * needs parsing first.
 */
package com.gardario.haofangfa.bean;

public class TalkshowPopBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int days;
        private String expiryTime;

        public int getDays() {
            return days;
        }

        public String getExpiryTime() {
            return expiryTime;
        }
    }
}
