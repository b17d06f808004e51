/*
 * Carries the custom course entries under data.customCourseList. Each entry holds an id, a goodsId
 * and a cateId, naming and image fields, and three int chapter fields. All fields are read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ClassManagerCateListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CustomCourseListBean> customCourseList;

        public List<CustomCourseListBean> getCustomCourseList() {
            return customCourseList;
        }

        public static class CustomCourseListBean {

            private int cateId;
            /**
             * Kept separate from goodsId below; nothing here ties the two values together.
             */
            private int id;
            private int goodsId;
            private int goodsSort;
            private String name;
            private String speakerName;
            /**
             * This field is spelled imgurl, whereas ClassKeyBean uses goodsImgUrl for its image,
             * and each getter name follows its own field.
             */
            private String imgurl;
            private int chapterCount;
            private int chapterCountShowType;
            /**
             * Stored apart from chapterCount, and both are plain ints with no relation enforced.
             */
            private int chapterUpdateCount;

            public int getCateId() {
                return cateId;
            }

            public int getId() {
                return id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getGoodsSort() {
                return goodsSort;
            }

            public String getName() {
                return name;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public int getChapterCountShowType() {
                return chapterCountShowType;
            }

            public int getChapterUpdateCount() {
                return chapterUpdateCount;
            }
        }
    }
}
