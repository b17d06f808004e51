/*
 * Carries one page of exchangeable goods: data holds the list and an int pageSize, and each item
 * has an exchange count, an image, a double goodsIntegral, a name and an id.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BookPaperShoppingBean extends BaseBean {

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

            private int goodsExchangeNumber;
            private String goodsImg;
            /**
             * A double here, so a value such as 12.5 is kept whole; the detail reply holds the
             * same field as a string.
             */
            private double goodsIntegral;
            private String goodsName;
            private int id;

            public int getGoodsExchangeNumber() {
                return goodsExchangeNumber;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public double getGoodsIntegral() {
                return goodsIntegral;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
