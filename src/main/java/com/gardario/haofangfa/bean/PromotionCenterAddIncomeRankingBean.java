/*
 * Wraps a page of ranking rows: data holds a pageSize and a list of ListBean entries whose fields
 * match PromotionCenterAddIncomeMineRankingBean.DataBean field for field.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PromotionCenterAddIncomeRankingBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String headImage;
            /**
             * A boxed Integer, so it may be null; unboxing a null value throws
             * NullPointerException.
             */
            private Integer invitationCount;
            private int rank;
            /**
             * A double, so an unset value reads as 0.0.
             */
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
}
