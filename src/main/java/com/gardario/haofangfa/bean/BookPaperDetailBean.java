/*
 * Carries a goods detail reply: data holds the detail text, an exchange count, a main image plus
 * an image list, a goodsIntegral string, the name and a list of parameter options. Each option has
 * its own goodsIntegral string, an id, a paramValue string and an int specInventory.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BookPaperDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goodsDetail;
        private int goodsExchangeNumber;
        private String goodsImg;
        private List<String> goodsImgList;
        /**
         * Stored as a string here and in each option, while BookPaperShoppingBean and
         * BookPaperWithBean hold goodsIntegral as a double and BookPaperOrderSureBean holds it as
         * an int.
         */
        private String goodsIntegral;
        private String goodsName;
        private List<DataBean.ParamEntityListBean> paramEntityList;

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public int getGoodsExchangeNumber() {
            return goodsExchangeNumber;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public List<String> getGoodsImgList() {
            return goodsImgList;
        }

        public String getGoodsIntegral() {
            return goodsIntegral;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<DataBean.ParamEntityListBean> getParamEntityList() {
            return paramEntityList;
        }

        public static class ParamEntityListBean {

            private String goodsIntegral;
            private int id;
            private String paramValue;
            /**
             * Per-option stock count; reads 0 if unset.
             */
            private int specInventory;

            public String getGoodsIntegral() {
                return goodsIntegral;
            }

            public int getId() {
                return id;
            }

            public String getParamValue() {
                return paramValue;
            }

            public int getSpecInventory() {
                return specInventory;
            }
        }
    }
}
