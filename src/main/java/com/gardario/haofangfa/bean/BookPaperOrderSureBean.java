/*
 * Carries an order confirmation reply: data holds a delivery address with an id, a double freight,
 * goods image, name and goodsIntegral, an order with a string code, and a block of payment
 * parameters. The payment block reuses the WxPayResultBean type nested in
 * BookPaperSubmitOrderBean.
 */
package com.gardario.haofangfa.bean;

public class BookPaperOrderSureBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DataBean.AddressBean address;
        private double freight;
        private DataBean.GoodsInfoBean goodsInfo;
        private OrderBean order;
        /**
         * Typed as BookPaperSubmitOrderBean.DataBean.WxPayResultBean, so any change to that nested
         * class changes this reply too.
         */
        private BookPaperSubmitOrderBean.DataBean.WxPayResultBean wxPayResult;

        public DataBean.AddressBean getAddress() {
            return address;
        }

        public double getFreight() {
            return freight;
        }

        public DataBean.GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public OrderBean getOrder() {
            return order;
        }

        public BookPaperSubmitOrderBean.DataBean.WxPayResultBean getWxPayResult() {
            return wxPayResult;
        }

        public static class AddressBean {

            private String address;
            private String city;
            private String contact;
            private int id;
            private String recipient;

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getContact() {
                return contact;
            }

            public int getId() {
                return id;
            }

            public String getRecipient() {
                return recipient;
            }
        }

        public static class GoodsInfoBean {

            private String goodsImg;
            /**
             * goodsIntegral is an int here, unlike the string in BookPaperDetailBean, so
             * fractional values cannot be held.
             */
            private int goodsIntegral;
            private String goodsName;

            public String getGoodsImg() {
                return goodsImg;
            }

            public int getGoodsIntegral() {
                return goodsIntegral;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }

        public static class OrderBean {

            /**
             * Order code is a string here, as in BookPaperSubmitOrderBean, while the order history
             * list stores it as an int.
             */
            private String orderCode;

            public String getOrderCode() {
                return orderCode;
            }
        }
    }
}
