/*
 * Holds a list of exchange records under exchangeList, each with a receive order code, receive
 * time and vip name, all kept as strings.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class GiftCardExchangeRecordBean extends BaseBean {

    private ExchangeListBean exchangeList;

    public ExchangeListBean getExchangeList() {
        return exchangeList;
    }

    public static class ExchangeListBean {

        /**
         * No pageSize sits beside this list, unlike the paged classes in this package, and the
         * list is null when the source omitted it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String receiveOrderCode;
            private String receiveTime;
            private String vipName;

            public String getReceiveOrderCode() {
                return receiveOrderCode;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getVipName() {
                return vipName;
            }
        }
    }
}
