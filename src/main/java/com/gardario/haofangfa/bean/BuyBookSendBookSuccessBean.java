/*
 * Wraps one receiveCode string in DataBean as the whole payload. It is read-only and is null if
 * not set.
 */
package com.gardario.haofangfa.bean;

public class BuyBookSendBookSuccessBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String receiveCode;

        public String getReceiveCode() {
            return receiveCode;
        }
    }
}
