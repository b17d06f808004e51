/*
 * Carries a page of comment entries under data.list, with a pageSize beside the list. Each entry
 * holds content, time, phone and author fields, a list of image strings, an ossUrl and an int
 * uploadType. All fields are read-only and read as null or 0 when not filled.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CommentOrLingduListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Stored as given and independent of list.size().
         */
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String commentContent;
            /**
             * Images are a List<String> here, where CommentBean keeps comment images in a single
             * String.
             */
            private List<String> commentImageList;
            private String commentPhone;
            private String commentTime;
            private String headImage;
            private int id;
            private String nickname;
            /**
             * ossUrl and uploadType are stored side by side, and nothing here checks that they
             * agree.
             */
            private String ossUrl;
            private int uploadType;

            public String getCommentContent() {
                return commentContent;
            }

            public List<String> getCommentImageList() {
                return commentImageList;
            }

            public String getCommentPhone() {
                return commentPhone;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getHeadImage() {
                return headImage;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public int getUploadType() {
                return uploadType;
            }
        }
    }
}
