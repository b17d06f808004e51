/*
 * Holds one page of order records under pageUtils, with pageSize beside the list. Each record
 * carries an order code, creation time, int status and type, param text, freight, integralAmount
 * string, receiver details, goods image, name and count, tracking company, name and number, and a
 * latestTrackInfo object with context text and a time.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class IntegralShoppingOrderRecordBean extends BaseBean {

    private PageUtilsBean pageUtils;

    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    public static class PageUtilsBean {

        /**
         * Null when the source had no list, not an empty list.
         */
        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private double freight;
            private String integralAmount;
            /**
             * Null when the source sent no tracking object, so getLatestTrackInfo() must be
             * checked before reading context or time.
             */
            private PageUtilsBean.ListBean.LatestTrackInfoBean latestTrackInfo;
            /**
             * An int here, unlike the String orderCode in
             * IntegralShoppingExchangeOrderSureBean.OrderBean, so codes above 2147483647 cannot be
             * held and matching the two needs String.valueOf.
             */
            private int orderCode;
            private String orderCreateTime;
            /**
             * orderStatus and orderType are int codes, both 0 when absent.
             */
            private int orderStatus;
            private int orderType;
            private String param;
            private String reAddress;
            private String reCity;
            private String reName;
            private String reTelephone;
            private String scoreGoodsImage;
            private String scoreGoodsName;
            private int scoreGoodsNum;
            /**
             * trackCom, trackName and trackNum are separate strings, each null when absent, and
             * they are independent of latestTrackInfo.
             */
            private String trackCom;
            private String trackName;
            private String trackNum;

            public double getFreight() {
                return freight;
            }

            public String getIntegralAmount() {
                return integralAmount;
            }

            public PageUtilsBean.ListBean.LatestTrackInfoBean getLatestTrackInfo() {
                return latestTrackInfo;
            }

            public int getOrderCode() {
                return orderCode;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public int getOrderStatus() {
                return orderStatus;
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

            public String getScoreGoodsImage() {
                return scoreGoodsImage;
            }

            public String getScoreGoodsName() {
                return scoreGoodsName;
            }

            public int getScoreGoodsNum() {
                return scoreGoodsNum;
            }

            public String getTrackCom() {
                return trackCom;
            }

            public String getTrackName() {
                return trackName;
            }

            public String getTrackNum() {
                return trackNum;
            }

            /**
             * Nested inside ListBean, so each record holds at most one latest tracking entry
             * rather than a list of them.
             */
            public static class LatestTrackInfoBean {

                private String context;
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
