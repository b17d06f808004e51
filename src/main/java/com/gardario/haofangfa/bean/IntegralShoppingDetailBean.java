/*
 * Describes one goods item and three int flags: courseExist, goodsExist and vipExist sit at the
 * top level, and goodsInfo holds the name, detail, images, type, goodsIntegral string and a list
 * of parameter entries, each with its own value, goodsIntegral string and specInventory count.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class IntegralShoppingDetailBean extends BaseBean {

    /**
     * The three flags are ints, not booleans, so values other than 0 and 1 can arrive, and an
     * absent flag reads as 0.
     */
    private int courseExist;
    private int goodsExist;
    private GoodsInfoBean goodsInfo;
    private int vipExist;

    public int getCourseExist() {
        return courseExist;
    }

    public int getGoodsExist() {
        return goodsExist;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getVipExist() {
        return vipExist;
    }

    public static class GoodsInfoBean {

        private String goodsDetail;
        private int goodsExchangeNumber;
        private String goodsImg;
        /**
         * Separate from goodsImg; either one can be present without the other, and this list is
         * null if absent.
         */
        private List<String> goodsImgList;
        private String goodsIntegral;
        private String goodsName;
        private int goodsType;
        private List<GoodsInfoBean.ParamEntityListBean> paramEntityList;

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

        public int getGoodsType() {
            return goodsType;
        }

        public List<GoodsInfoBean.ParamEntityListBean> getParamEntityList() {
            return paramEntityList;
        }

        public static class ParamEntityListBean {

            private String goodsIntegral;
            private int id;
            private String paramValue;
            /**
             * An int that reads 0 when absent, the same as a real zero count.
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
