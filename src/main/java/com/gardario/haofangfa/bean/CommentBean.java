/*
 * Holds a page of comments. The page field wraps the comment list and a totalCount, and each
 * comment can carry its own list of replies as CommentReplyListBean entries. A few fields have
 * setters: commentImages, greatId, greatNum, reply and replyUserName on a comment, and greatNum
 * and ownLikeStatus on a reply. These are the only values callers can change on loaded objects,
 * and everything else is read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CommentBean extends BaseBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<PageBean.ListBean> list;
        /**
         * Stored as given, not counted from the list, so it may differ from list.size().
         */
        private int totalCount;

        public List<PageBean.ListBean> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public static class ListBean {

            /**
             * Comment images are kept here as a single String, while CommentOrLingduListBean keeps
             * them as a List<String>. Any splitting is up to the caller.
             */
            private String commentImages;
            /**
             * Null when not filled, so callers that iterate it must check first.
             */
            private List<PageBean.ListBean.CommentReplyListBean> commentReplyList;
            private String commentcontent;
            private String commenttime;
            private int greatId;
            /**
             * greatId and greatNum both have setters, so changing one does not change the other; a
             * caller that needs both updated must set both.
             */
            private int greatNum;
            private String headdressImage;
            private String headimage;
            private int id;
            /**
             * This is a boxed Integer, so it stays null when not filled, unlike the int fields,
             * which default to 0. In that case unboxing it directly, as in int t = getIstop(),
             * throws NullPointerException.
             */
            private Integer istop;
            private String nickname;
            private int ownCommentStatus;
            /**
             * reply and replyUserName are writable plain strings that sit alongside the structured
             * commentReplyList. Setting them does not change that list.
             */
            private String reply;
            private String replyImage;
            private String replyUserName;
            /**
             * userid is a String while id is an int, and the two are separate values.
             */
            private String userid;
            private int vipFlag;

            public String getCommentImages() {
                return commentImages;
            }

            public void setCommentImages(String commentImages) {
                this.commentImages = commentImages;
            }

            public List<PageBean.ListBean.CommentReplyListBean> getCommentReplyList() {
                return commentReplyList;
            }

            public String getCommentcontent() {
                return commentcontent;
            }

            public String getCommenttime() {
                return commenttime;
            }

            public int getGreatId() {
                return greatId;
            }

            public void setGreatId(int greatId) {
                this.greatId = greatId;
            }

            public int getGreatNum() {
                return greatNum;
            }

            public void setGreatNum(int greatNum) {
                this.greatNum = greatNum;
            }

            public String getHeaddressImage() {
                return headdressImage;
            }

            public String getHeadimage() {
                return headimage;
            }

            public int getId() {
                return id;
            }

            public Integer getIstop() {
                return istop;
            }

            public String getNickname() {
                return nickname;
            }

            public int getOwnCommentStatus() {
                return ownCommentStatus;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getReplyImage() {
                return replyImage;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public String getUserid() {
                return userid;
            }

            public int getVipFlag() {
                return vipFlag;
            }

            /**
             * Each reply holds its own id, content, time, author fields and like count. greatNum
             * and ownLikeStatus are writable and independent of each other, so updating one leaves
             * the other unchanged.
             */
            public static class CommentReplyListBean {

                /**
                 * These names are camel-cased (commentContent, commentTime), where the outer
                 * ListBean uses commentcontent and commenttime, so the getter names differ between
                 * the two levels.
                 */
                private String commentContent;
                private String commentTime;
                private int greatNum;
                private String headImage;
                private int id;
                private int managerStatus;
                private String nickName;
                private int ownCommentStatus;
                private int ownLikeStatus;
                private String replyUserName;

                public String getCommentContent() {
                    return commentContent;
                }

                public String getCommentTime() {
                    return commentTime;
                }

                public int getGreatNum() {
                    return greatNum;
                }

                public void setGreatNum(int greatNum) {
                    this.greatNum = greatNum;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public int getId() {
                    return id;
                }

                public int getManagerStatus() {
                    return managerStatus;
                }

                public String getNickName() {
                    return nickName;
                }

                public int getOwnCommentStatus() {
                    return ownCommentStatus;
                }

                public int getOwnLikeStatus() {
                    return ownLikeStatus;
                }

                public void setOwnLikeStatus(int ownLikeStatus) {
                    this.ownLikeStatus = ownLikeStatus;
                }

                public String getReplyUserName() {
                    return replyUserName;
                }
            }
        }
    }
}
