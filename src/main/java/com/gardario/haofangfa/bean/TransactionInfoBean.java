/*
 * Reply bean for account history grouped into periods: each ResultListBean names its period in
 * mouth and holds three lists of log entries of different shapes. LogListBean has a flowflag and a
 * resource name, MemberGoldLogListBean a gold value and an orderNo, and
 * MemberberGiveCoinLogListBean a coin value and a type.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TransactionInfoBean extends BaseBean {

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {

        private List<LogListBean> logList;
        private List<MemberGoldLogListBean> memberGoldLogList;
        private List<MemberberGiveCoinLogListBean> memberberGiveCoinLogList;
        /**
         * Each of the three lists stays null unless filled, so check before iterating.
         */
        private String mouth;

        public List<LogListBean> getLogList() {
            return logList;
        }

        public List<MemberGoldLogListBean> getMemberGoldLogList() {
            return memberGoldLogList;
        }

        public List<MemberberGiveCoinLogListBean> getMemberberGiveCoinLogList() {
            return memberberGiveCoinLogList;
        }

        public String getMouth() {
            return mouth;
        }

        public static class LogListBean {

            /**
             * Values such as coinvalue and goldvalue are strings and must be parsed for sums;
             * Double.parseDouble throws NullPointerException on null and NumberFormatException on
             * non-numeric text.
             */
            private String coinvalue;
            private String createtime;
            private int flowflag;
            private String ordercode;
            private String resourceName;

            public String getCoinvalue() {
                return coinvalue;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getFlowflag() {
                return flowflag;
            }

            public String getOrdercode() {
                return ordercode;
            }

            public String getResourceName() {
                return resourceName;
            }
        }

        public static class MemberGoldLogListBean {

            private String createtime;
            private String goldvalue;
            /**
             * The order number is named orderNo here but ordercode in the other two entry types,
             * so code that reads all three needs each getter.
             */
            private String orderNo;
            private int type;

            public String getCreatetime() {
                return createtime;
            }

            public String getGoldvalue() {
                return goldvalue;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getType() {
                return type;
            }
        }

        public static class MemberberGiveCoinLogListBean {

            private String coinvalue;
            private String createtime;
            private String ordercode;
            private int type;

            public String getCoinvalue() {
                return coinvalue;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getOrdercode() {
                return ordercode;
            }

            public int getType() {
                return type;
            }
        }
    }
}
