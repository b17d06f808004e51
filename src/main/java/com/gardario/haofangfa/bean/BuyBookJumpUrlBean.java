/*
 * Wraps one jumpUrl string in DataBean. The getter returns the string exactly as stored, or null
 * if it was never set.
 */
package com.gardario.haofangfa.bean;

public class BuyBookJumpUrlBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
