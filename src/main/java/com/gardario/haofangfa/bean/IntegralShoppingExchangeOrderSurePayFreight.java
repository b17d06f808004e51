/*
 * Wraps a payment reply under data: the order, reusing
 * IntegralShoppingExchangeOrderSureBean.OrderBean, an int payType, and wxPayResult with five
 * strings: noncestr, partnerid, paySign, prepayid and timestamp.
 */
package com.gardario.haofangfa.bean;

public class IntegralShoppingExchangeOrderSurePayFreight extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private IntegralShoppingExchangeOrderSureBean.OrderBean order;
        private int payType;
        /**
         * Null when the source sent no such object, so check it before reading its fields.
         */
        private WxPayResultBean wxPayResult;

        public IntegralShoppingExchangeOrderSureBean.OrderBean getOrder() {
            return order;
        }

        public int getPayType() {
            return payType;
        }

        public WxPayResultBean getWxPayResult() {
            return wxPayResult;
        }

        public static class WxPayResultBean {

            private String noncestr;
            private String partnerid;
            private String paySign;
            private String prepayid;
            /**
             * Kept as a String, so it keeps the exact text received and needs parsing before any
             * arithmetic.
             */
            private String timestamp;

            public String getNoncestr() {
                return noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPaySign() {
                return paySign;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
