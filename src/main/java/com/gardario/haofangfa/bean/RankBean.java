/*
 * Models a ranked course list: pageUtils holds a list of ResultListBean entries along with
 * totalCount and totalPage. Each entry gives a course id, name and image, a speaker name, chapter
 * and study counts and a type. All fields are read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class RankBean extends BaseBean {

    private PageUtilsBean pageUtils;

    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    public static class ResultListBean {

        private int chapterCount;
        private int courseId;
        private String courseImgUrl;
        private String courseName;
        private String speakerName;
        private int studyCount;
        private int type;

        public int getChapterCount() {
            return chapterCount;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public int getType() {
            return type;
        }
    }

    public static class PageUtilsBean {

        private List<ResultListBean> list;
        /**
         * totalCount and totalPage are ints, so they read 0 when unset; they sit beside the list,
         * not inside each entry.
         */
        private int totalCount;
        private int totalPage;

        public List<ResultListBean> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
