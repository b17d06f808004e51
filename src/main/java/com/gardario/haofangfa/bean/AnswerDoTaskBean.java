/*
 * Carries a reply whose data holds a string payload also named data, a string id and an int
 * successStatus.
 */
package com.gardario.haofangfa.bean;

public class AnswerDoTaskBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This inner data is a String, distinct from the outer data field of type DataBean that
         * contains it.
         */
        private String data;
        private String id;
        private int successStatus;

        public String getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public int getSuccessStatus() {
            return successStatus;
        }

        public static class GoodsListBean {
        }
    }
}
