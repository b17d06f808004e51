/*
 * Reply bean for one page of showcased works. GoodWorkListBean carries the page number, page size
 * and entries; each entry combines the good* fields, the work's own media (images, video path,
 * image size), an author name and a like count with like state. Only the like count and like state
 * have setters, so a list already on screen can reflect a like without reloading.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TaskShowInfoBean extends BaseBean {

    private GoodWorkListBean goodWorkList;

    public GoodWorkListBean getGoodWorkList() {
        return goodWorkList;
    }

    public static class GoodWorkListBean {

        /**
         * No total count is carried, so a page with fewer than pageSize entries is the only sign
         * of the last page that this data holds.
         */
        private int currPage;
        private List<GoodWorkListBean.ListBean> list;
        private int pageSize;

        public int getCurrPage() {
            return currPage;
        }

        public List<GoodWorkListBean.ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private int goodId;
            private String goodImgUrl;
            private String goodName;
            private int goodSort;
            private int greateNum;
            private int id;
            /**
             * Compute aspect ratios in floating point: with imageWidth 1080 and imageHeight 1920,
             * int division 1920 / 1080 gives 1 while 1920f / 1080 gives about 1.78; both are 0
             * when absent.
             */
            private int imageHeight;
            private int imageWidth;
            private String images;
            /**
             * isGreat is a String rather than a boolean, so compare it with equals and allow for
             * null.
             */
            private String isGreat;
            private int saleNum;
            private String speakers;
            private String title;
            private int type;
            private String username;
            private String videoPath;

            public int getGoodId() {
                return goodId;
            }

            public String getGoodImgUrl() {
                return goodImgUrl;
            }

            public String getGoodName() {
                return goodName;
            }

            public int getGoodSort() {
                return goodSort;
            }

            public int getGreateNum() {
                return greateNum;
            }

            public void setGreateNum(int greateNum) {
                this.greateNum = greateNum;
            }

            public int getId() {
                return id;
            }

            public int getImageHeight() {
                return imageHeight;
            }

            public int getImageWidth() {
                return imageWidth;
            }

            public String getImages() {
                return images;
            }

            public String getIsGreat() {
                return isGreat;
            }

            public void setIsGreat(String isGreat) {
                this.isGreat = isGreat;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getSpeakers() {
                return speakers;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUsername() {
                return username;
            }

            public String getVideoPath() {
                return videoPath;
            }
        }
    }
}
