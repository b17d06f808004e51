/*
 * Carries one page of goods orders: data holds the list and an int pageSize. Each order records
 * goods image, name and count, freight and integralAmount, order code, creation time and status,
 * the recipient's name, address, city and phone, and trackCom, trackName and trackNum. It also
 * holds the latest tracking event with its context and time.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BookPaperMyOrderRecordBean extends BaseBean {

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

            /**
             * Freight is a double while integralAmount is a string, so the two cannot be added
             * without parsing the string first.
             */
            private double freight;
            private String goodsImage;
            private String goodsName;
            private int goodsNum;
            private String integralAmount;
            /**
             * Latest tracking event only; it is null when unset, so readers must check it before
             * calling getContext or getTime.
             */
            private DataBean.ListBean.LatestTrackInfoBean latestTrackInfo;
            /**
             * Order code is an int in this list but a string in BookPaperSubmitOrderBean and
             * BookPaperOrderSureBean, so values must be converted before they can be compared.
             */
            private int orderCode;
            private String orderCreateTime;
            /**
             * Status is a raw int code; this class attaches no meaning to its values.
             */
            private int orderStatus;
            private String param;
            private String reAddress;
            private String reCity;
            private String reName;
            private String reTelephone;
            private String trackCom;
            private String trackName;
            private String trackNum;

            public double getFreight() {
                return freight;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getIntegralAmount() {
                return integralAmount;
            }

            public DataBean.ListBean.LatestTrackInfoBean getLatestTrackInfo() {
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

            public String getTrackCom() {
                return trackCom;
            }

            public String getTrackName() {
                return trackName;
            }

            public String getTrackNum() {
                return trackNum;
            }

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
