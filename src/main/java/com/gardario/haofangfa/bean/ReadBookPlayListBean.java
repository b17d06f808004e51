/*
 * Wraps a paged list of play items: data holds a pageSize and a list of ListBean entries, each
 * with course, speaker and user names, share texts, a preview image with its width and height, an
 * image list, like data and counters. Most fields are read-only, but likeCount, likeStatus, select
 * and selectShow have setters, so callers can update like and selection state on the same entry
 * object without building a new one. Reaching entries goes through getData().getList(), where
 * either step may be null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ReadBookPlayListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;
        private int pageSize;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private int cannotViewInfoStatus;
            private String courseImg;
            private String courseName;
            private int id;
            /**
             * Each ImgListBean holds one imgUrl string; the list may be null when nothing has
             * assigned it.
             */
            private List<DataBean.ListBean.ImgListBean> imgList;
            /**
             * setLikeCount and setLikeStatus write independently; neither updates the other.
             */
            private int likeCount;
            private int likeStatus;
            private String ossUrl;
            /**
             * Preview width and height are ints beside previewImgUrl, and unset sizes read as 0;
             * with a width of 0, for example, height / width in int arithmetic would divide by
             * zero.
             */
            private int previewImgHeight;
            private String previewImgUrl;
            private int previewImgWidth;
            /**
             * saleNum is an int count that reads 0 when unset.
             */
            private int saleNum;
            private String shareHeading;
            private String shareSubtitle;
            private String speakerName;
            private String title;
            private int uploadType;
            private String userName;
            /**
             * select and selectShow are separate flags, both false until their setters run.
             */
            private boolean select;
            private boolean selectShow;

            public int getCannotViewInfoStatus() {
                return cannotViewInfoStatus;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getId() {
                return id;
            }

            public List<DataBean.ListBean.ImgListBean> getImgList() {
                return imgList;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * Stores any int as given, negative values included.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public void setLikeStatus(int likeStatus) {
                this.likeStatus = likeStatus;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public int getPreviewImgHeight() {
                return previewImgHeight;
            }

            public String getPreviewImgUrl() {
                return previewImgUrl;
            }

            public int getPreviewImgWidth() {
                return previewImgWidth;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getShareHeading() {
                return shareHeading;
            }

            public String getShareSubtitle() {
                return shareSubtitle;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public String getTitle() {
                return title;
            }

            public int getUploadType() {
                return uploadType;
            }

            public String getUserName() {
                return userName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isSelectShow() {
                return selectShow;
            }

            public void setSelectShow(boolean selectShow) {
                this.selectShow = selectShow;
            }

            /**
             * Holds one image URL per element of imgList.
             */
            public static class ImgListBean {

                private String imgUrl;

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }
    }
}
