/*
 * Carries a reply whose data is a plain list of goods items with an exchange count, an image, a
 * double goodsIntegral, a name and an id. It has the same fields as BookPaperShoppingBean's items,
 * but as a separate type and without the pageSize wrapper.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BookPaperWithBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int goodsExchangeNumber;
        private String goodsImg;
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
