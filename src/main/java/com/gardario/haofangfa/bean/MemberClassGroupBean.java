/*
 * Read-only response holding a DataBean with cardNum, coins and totalCount alongside a list of
 * VipChaptersBean rows. Each row carries chapter details, play counters and flags. Of all its
 * fields only belongFlag has a setter, so it is the one value a caller can change after the object
 * is filled. Getters return the stored references, so edits made through the returned vipChapters
 * list show up in the bean.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberClassGroupBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int cardNum;
        /**
         * coins is a double here, whereas MyCoinBean holds coins as a String, so the two cannot be
         * compared without conversion.
         */
        private double coins;
        /**
         * totalCount is separate from vipChapters and is never checked against its size.
         */
        private int totalCount;
        private List<VipChaptersBean> vipChapters;

        public int getCardNum() {
            return cardNum;
        }

        public double getCoins() {
            return coins;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<VipChaptersBean> getVipChapters() {
            return vipChapters;
        }

        public static class VipChaptersBean {

            private int belongFlag;
            /**
             * chapterduration is a String while time below is an int; neither is converted into
             * the other here.
             */
            private String chapterduration;
            private String chaptername;
            private String chapterprice;
            private int chaptertype;
            private String createDay;
            private int id;
            private int isNew;
            private int keyNumbers;
            private int playPlan;
            private int playTotal;
            private int scoreObtained;
            private int time;
            private String videopath;

            public int getBelongFlag() {
                return belongFlag;
            }

            /**
             * Overwrites belongFlag in place. Because rows are shared by reference through
             * getVipChapters, the change is visible to every holder of the same row.
             */
            public void setBelongFlag(int belongFlag) {
                this.belongFlag = belongFlag;
            }

            public String getChapterduration() {
                return chapterduration;
            }

            public String getChaptername() {
                return chaptername;
            }

            public String getChapterprice() {
                return chapterprice;
            }

            public int getChaptertype() {
                return chaptertype;
            }

            public String getCreateDay() {
                return createDay;
            }

            public int getId() {
                return id;
            }

            public int getIsNew() {
                return isNew;
            }

            public int getKeyNumbers() {
                return keyNumbers;
            }

            public int getPlayPlan() {
                return playPlan;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public int getScoreObtained() {
                return scoreObtained;
            }

            public int getTime() {
                return time;
            }

            public String getVideopath() {
                return videopath;
            }
        }
    }
}
