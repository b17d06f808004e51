/*
 * Models a paged list of chapter entries: data holds the list and pageSize, and each entry
 * describes one chapter with its course, speaker, image and video paths and a file size. Every
 * field is read-only except checkStatue, which setCheckStatue lets callers change on an entry
 * after it is loaded, so one such value is kept per item in the list.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class DownloadChapterMoreBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null if the source had no list, so callers that iterate it need a null check
         * first.
         */
        private List<DataBean.ListBean> list;
        private int pageSize;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String chapterDuration;
            private String chapterName;
            /**
             * The only mutable field in this file; every other value is fixed once the object is
             * filled.
             */
            private int checkStatue;
            private int courseId;
            private String courseImgUrl;
            private String courseImgUrlHorizontal;
            private String courseName;
            /**
             * Held as a double, unlike the int fileSize in FilePDFPreviewBean, so a value such as
             * 12.5 keeps its fraction here.
             */
            private double fileSize;
            private int id;
            private String imgPath;
            private int orderNum;
            private String speakerImage;
            private String speakerName;
            private String videoPath;

            public String getChapterDuration() {
                return chapterDuration;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getCheckStatue() {
                return checkStatue;
            }

            /**
             * Writes straight into the entry, so the change is visible through every reference to
             * the same object, including the list that getList returns.
             */
            public void setCheckStatue(int checkStatue) {
                this.checkStatue = checkStatue;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }

            public String getCourseImgUrlHorizontal() {
                return courseImgUrlHorizontal;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getFileSize() {
                return fileSize;
            }

            public int getId() {
                return id;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public String getSpeakerImage() {
                return speakerImage;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public String getVideoPath() {
                return videoPath;
            }
        }
    }
}
