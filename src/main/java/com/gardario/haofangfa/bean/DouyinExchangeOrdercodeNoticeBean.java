/*
 * Holds a data wrapper with one douyinExchangeNotice string, read only through getters; getData()
 * returns null if data was never assigned.
 */
package com.gardario.haofangfa.bean;

public class DouyinExchangeOrdercodeNoticeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String douyinExchangeNotice;

        public String getDouyinExchangeNotice() {
            return douyinExchangeNotice;
        }
    }
}
