/*
 * Read-only paged list: data holds a bookmark count, a warnBookCourse text and pageUtils, whose
 * list of ListBean items comes with totalPage. Each item gives goodsId, goodsSort, name,
 * speakerName, imgurl and counters for chapters, updates and learning times. Callers walk data,
 * pageUtils and list in turn, and any of them can be null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MyClassBuyedBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * bookmark is an int here, while MemberVipPayBean keeps a bookmark field as a String.
         */
        private int bookmark;
        private PageUtilsBean pageUtils;
        private String warnBookCourse;

        public int getBookmark() {
            return bookmark;
        }

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public String getWarnBookCourse() {
            return warnBookCourse;
        }

        public static class PageUtilsBean {

            /**
             * DataBean.PageUtilsBean.ListBean names the nested class declared just below in this
             * same PageUtilsBean, not a ListBean from another bean.
             */
            private List<DataBean.PageUtilsBean.ListBean> list;
            /**
             * totalPage is held apart from list and is not derived from its size.
             */
            private int totalPage;

            public List<DataBean.PageUtilsBean.ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public static class ListBean {

                private int chapterCount;
                /**
                 * chapterCountShowType is an int with no meaning assigned in this class, and no
                 * check limits its values.
                 */
                private int chapterCountShowType;
                private int chapterUpdateCount;
                private int goodsId;
                private int goodsSort;
                private String imgurl;
                private int learningTimes;
                private String name;
                private String speakerName;

                public int getChapterCount() {
                    return chapterCount;
                }

                public int getChapterCountShowType() {
                    return chapterCountShowType;
                }

                public int getChapterUpdateCount() {
                    return chapterUpdateCount;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public int getGoodsSort() {
                    return goodsSort;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public int getLearningTimes() {
                    return learningTimes;
                }

                public String getName() {
                    return name;
                }

                public String getSpeakerName() {
                    return speakerName;
                }
            }
        }
    }
}
