/*
 * Read-only response wrapping a DataBean with a displaytype code and a pageUtils holder, whose
 * list gives items by goodsId, goodsSort and homepageImgUrl. Getters hand back the stored
 * references, so a caller must check data, pageUtils and list for null before walking down.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ListenBookHomeBannerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int displaytype;
        private PageUtilsBean pageUtils;

        public int getDisplaytype() {
            return displaytype;
        }

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public static class PageUtilsBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * goodsId and goodsSort are Strings here, while MyClassBuyedBean stores same-named
                 * fields as ints, so comparing across the two needs a parse.
                 */
                private String goodsId;
                private String goodsSort;
                private String homepageImgUrl;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsSort() {
                    return goodsSort;
                }

                public String getHomepageImgUrl() {
                    return homepageImgUrl;
                }
            }
        }
    }
}
