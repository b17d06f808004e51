/*
 * Models an income page in three layers: data holds a rebateCoin string and a PageUtilsBean, which
 * holds a pageSize and a list of ListBean order rows. Each row describes one order: goods name and
 * image, head image and telephone, order code and time, pay price, commission and commission rate.
 * Reading rows means calling getData().getPageUtils().getList(), and any step may be null since
 * nothing here assigns these fields.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PromotionCenterInComeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PageUtilsBean pageUtils;
        private String rebateCoin;

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public String getRebateCoin() {
            return rebateCoin;
        }

        public static class PageUtilsBean {

            private List<ListBean> list;
            private int pageSize;

            public List<ListBean> getList() {
                return list;
            }

            public int getPageSize() {
                return pageSize;
            }

            public static class ListBean {

                /**
                 * Commission, rate and pay price are all strings, so any sum or comparison needs
                 * parsing first.
                 */
                private String commission;
                private String commissionRate;
                private String goodsName;
                private String headImage;
                private String imgUrl;
                /**
                 * The only numeric field in a row; an int that reads as 0 when unset.
                 */
                private int orderCode;
                private String orderTime;
                private String payPrice;
                private String telephone;

                public String getCommission() {
                    return commission;
                }

                public String getCommissionRate() {
                    return commissionRate;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public int getOrderCode() {
                    return orderCode;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getPayPrice() {
                    return payPrice;
                }

                public String getTelephone() {
                    return telephone;
                }
            }
        }
    }
}
