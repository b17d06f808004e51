/*
 * Wraps one ranking row in data: head image, user name, rank, rebate coin and invitation count.
 * invitationCount is a boxed Integer, so unlike rank it can be null, and unboxing it then throws a
 * NullPointerException.
 */
package com.gardario.haofangfa.bean;

public class PromotionCenterAddIncomeMineRankingBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headImage;
        private Integer invitationCount;
        private int rank;
        private double rebateCoin;
        private String userName;

        public String getHeadImage() {
            return headImage;
        }

        public Integer getInvitationCount() {
            return invitationCount;
        }

        public int getRank() {
            return rank;
        }

        public double getRebateCoin() {
            return rebateCoin;
        }

        public String getUserName() {
            return userName;
        }
    }
}
