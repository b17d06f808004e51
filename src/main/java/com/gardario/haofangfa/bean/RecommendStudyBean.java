/*
 * Response holder for a list of recommended study items, each with an id, a sort value, an image,
 * a name, a sale count and a speaker name. All of these fields are read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class RecommendStudyBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Sort key as an int. The class does no ordering itself, so the list keeps the order it
         * was given.
         */
        private int goodsSort;
        private int id;
        private String img;
        private String name;
        private int saleNum;
        private String speakerName;
        private int giveCouponsStatus;

        public int getGoodsSort() {
            return goodsSort;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setGiveCouponsStatus(int giveCouponsStatus) {
            this.giveCouponsStatus = giveCouponsStatus;
        }
    }
}
