/*
 * Groups promotion figures: an amount string, order and user counts, a list of entries carrying
 * only a telephone, and a list of goods results. Each ResultsBean pairs goods details with begin
 * and end dates, a sort value, a label and a reward. Every field is read-only here, and the lists
 * may be null since nothing in the class assigns them.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PromotionBean extends BaseBean {

    /**
     * A String, while the counts beside it are ints that default to 0.
     */
    private String amount;
    private List<InvitationBroadcastUserVosBean> invitationBroadcastUserVos;
    private int orderCount;
    private List<ResultsBean> results;
    private int userCount;

    public String getAmount() {
        return amount;
    }

    public List<InvitationBroadcastUserVosBean> getInvitationBroadcastUserVos() {
        return invitationBroadcastUserVos;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * Carries only a telephone string per entry.
     */
    public static class InvitationBroadcastUserVosBean {

        private String telephone;

        public String getTelephone() {
            return telephone;
        }
    }

    public static class ResultsBean {

        private String beginDate;
        private String endDate;
        private String goodsDesc;
        private int goodsId;
        private String goodsImg;
        private String goodsName;
        /**
         * goodsSort and label are ints, so unset values read as 0.
         */
        private int goodsSort;
        private int label;
        private String reward;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public int getLabel() {
            return label;
        }

        public String getReward() {
            return reward;
        }
    }
}
