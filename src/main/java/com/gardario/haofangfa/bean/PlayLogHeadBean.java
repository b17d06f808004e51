/*
 * Wraps a single todayTime string inside data; getData() may be null since nothing here assigns
 * it.
 */
package com.gardario.haofangfa.bean;

public class PlayLogHeadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String todayTime;

        public String getTodayTime() {
            return todayTime;
        }
    }
}
