/*
 * Response holder for a speaker page. data holds the speaker's name, description, image and a list
 * of tag names, plus pageUtils with one page of classes and a total page count. Each class entry
 * has an id, a name, an image, a sort value, a num counter and a chapter update count. Every field
 * is read-only, and any nested object or list may be null when absent.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchHotRankTeacherClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PageUtilsBean pageUtils;
        private String speakerDesc;
        private String speakerImage;
        private String speakerName;
        /**
         * Tags are plain strings in a List. An absent list stays null rather than empty, so
         * callers must check before iterating.
         */
        private List<String> tagNameList;

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public String getSpeakerDesc() {
            return speakerDesc;
        }

        public String getSpeakerImage() {
            return speakerImage;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public List<String> getTagNameList() {
            return tagNameList;
        }

        public static class PageUtilsBean {

            /**
             * The paged class list sits one level down, so reading it takes
             * getData().getPageUtils().getList(), and each step may return null.
             */
            private List<DataBean.PageUtilsBean.ListBean> list;
            private int totalPage;

            public List<DataBean.PageUtilsBean.ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public static class ListBean {

                /**
                 * Update count as an int, separate from num; a missing value reads as 0.
                 */
                private int chapterUpdateCount;
                private int goodsSort;
                private int id;
                private String img;
                private String name;
                private int num;

                public int getChapterUpdateCount() {
                    return chapterUpdateCount;
                }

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

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
