/*
 * Reply bean for a study-time ranking: a ranked list of users, the caller's own rank and study
 * time, and a separate study-time figure under shareImgRanking. Entries are read-only except the
 * like count and like flag of each list entry, which have setters, so a list already shown can be
 * updated in place after a like without fetching it again.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class StudyRankingBean extends BaseBean {

    private DurationRankingListBean durationRankingList;
    private MyRankingBean myRanking;
    private ShareImgRanking shareImgRanking;

    public DurationRankingListBean getDurationRankingList() {
        return durationRankingList;
    }

    public MyRankingBean getMyRanking() {
        return myRanking;
    }

    public ShareImgRanking getShareImgRanking() {
        return shareImgRanking;
    }

    public static class MyRankingBean {

        private int rank;
        private int totalStudyTime;

        public int getRank() {
            return rank;
        }

        public int getTotalStudyTime() {
            return totalStudyTime;
        }
    }

    public static class ShareImgRanking {

        private int totalStudyTime;

        public int getTotalStudyTime() {
            return totalStudyTime;
        }
    }

    /**
     * Distinct from StudyBean.DurationRankingListBean despite the same simple name: here it wraps
     * a list instead of being a list entry, so one cannot stand in for the other.
     */
    public static class DurationRankingListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String headImage;
            private String headdressImage;
            private int likes;
            private int rank;
            private int totalStudyTime;
            private int userId;
            private String userName;
            private boolean isLike;
            private boolean vip;

            public String getHeadImage() {
                return headImage;
            }

            public String getHeaddressImage() {
                return headdressImage;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * Pair this with setIsLike: changing only one leaves count and flag out of step, e.g.
             * moving likes from 5 to 6 also needs isLike set to true.
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getRank() {
                return rank;
            }

            public int getTotalStudyTime() {
                return totalStudyTime;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public boolean isVip() {
                return vip;
            }
        }
    }
}
