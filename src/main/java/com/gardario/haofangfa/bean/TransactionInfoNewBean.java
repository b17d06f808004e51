/*
 * Reply bean for a flat list of account log entries, with no grouping by period.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TransactionInfoNewBean extends BaseBean {

    private LogListBean logList;

    public LogListBean getLogList() {
        return logList;
    }

    public static class LogListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * ListBean has the same five fields as TransactionInfoBean.ResultListBean.LogListBean, yet
         * the types are unrelated, so an entry of one cannot be passed where the other is
         * expected; copying needs a field-by-field mapping.
         */
        public static class ListBean {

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
    }
}
