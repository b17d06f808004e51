/*
 * Holds a response whose payload is one DataBean carrying an int commentManage and a tips string,
 * both read through getters only; data is null when never assigned.
 */
package com.gardario.haofangfa.bean;

public class CommentTipsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int commentManage;
        private String tips;

        public int getCommentManage() {
            return commentManage;
        }

        public String getTips() {
            return tips;
        }
    }
}
