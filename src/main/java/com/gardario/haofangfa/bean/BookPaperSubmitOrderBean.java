/*
 * Carries the reply to submitting a goods order: data holds the created order and a block of
 * payment parameters. The order repeats the goods image and count, amounts, code, time, remark,
 * param and the recipient's name, address, city and phone. WxPayResultBean is also the type of the
 * payment field in BookPaperOrderSureBean, so the two replies share it.
 */
package com.gardario.haofangfa.bean;

public class BookPaperSubmitOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;
        private WxPayResultBean wxPayResult;

        public OrderBean getOrder() {
            return order;
        }

        public WxPayResultBean getWxPayResult() {
            return wxPayResult;
        }

        public static class OrderBean {

            private double freight;
            private String goodsImage;
            private int goodsNum;
            /**
             * Amount kept as text while freight is a double; combining them means parsing this
             * string first.
             */
            private String integralAmount;
            private String orderCode;
            private String orderCreateTime;
            /**
             * orderRemark exists only in this order type; the order history entries have no remark
             * field.
             */
            private String orderRemark;
            /**
             * param is a plain string; this class does not split or check it.
             */
            private String param;
            private String reAddress;
            private String reCity;
            private String reName;
            private String reTelephone;

            public double getFreight() {
                return freight;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getIntegralAmount() {
                return integralAmount;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public String getParam() {
                return param;
            }

            public String getReAddress() {
                return reAddress;
            }

            public String getReCity() {
                return reCity;
            }

            public String getReName() {
                return reName;
            }

            public String getReTelephone() {
                return reTelephone;
            }
        }

        /**
         * All five payment values are strings, timestamp included, so they can be passed on
         * exactly as received without number formatting changing them.
         */
        public static class WxPayResultBean {

            private String noncestr;
            private String partnerid;
            private String paySign;
            private String prepayid;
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
