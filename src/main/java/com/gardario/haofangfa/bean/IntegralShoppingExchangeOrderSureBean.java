/*
 * Holds one created order under order, with its code, creation time, remark, type, param text,
 * freight, integralAmount string, receiver name, phone, city and address, and the goods id, image
 * and count.
 */
package com.gardario.haofangfa.bean;

public class IntegralShoppingExchangeOrderSureBean extends BaseBean {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Also reused as the order type inside IntegralShoppingExchangeOrderSurePayFreight.DataBean,
     * so changing fields here changes both classes.
     */
    public static class OrderBean {

        private double freight;
        /**
         * Text, while freight is a double, so combining the two needs parsing first.
         */
        private String integralAmount;
        /**
         * A String here but an int in IntegralShoppingOrderRecordBean, so matching the two needs
         * conversion, e.g. String.valueOf(1024) gives "1024".
         */
        private String orderCode;
        private String orderCreateTime;
        private String orderRemark;
        private int orderType;
        private String param;
        private String reAddress;
        private String reCity;
        private String reName;
        private String reTelephone;
        private int scoreGoodsId;
        private String scoreGoodsImage;
        private int scoreGoodsNum;

        public double getFreight() {
            return freight;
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

        public int getOrderType() {
            return orderType;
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

        public int getScoreGoodsId() {
            return scoreGoodsId;
        }

        public String getScoreGoodsImage() {
            return scoreGoodsImage;
        }

        public int getScoreGoodsNum() {
            return scoreGoodsNum;
        }
    }
}
