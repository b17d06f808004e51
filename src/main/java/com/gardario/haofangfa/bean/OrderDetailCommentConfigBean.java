/*
 * Holds one DataBean of six int settings behind a Serializable outer bean. DataBean implements
 * Serializable itself, as Java serialization requires for every field it writes. Every value is
 * stored as given, and no total or limit is worked out from the others.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class OrderDetailCommentConfigBean extends BaseBean implements Serializable {


    /**
     * Null until set. Standard Java serialization writes it along with the outer object and
     * restores it on reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The count and score fields are independent ints that default to 0. Nothing caps a score
         * by its count or rejects negative values.
         */
        private int imgCanRewardCount;
        private int imgRewardScore;
        private int wordRewardScore;
        private int wordCanRewardCount;
        private int auditSuccessScore;
        /**
         * Stored, not computed. With imgRewardScore 5 and wordRewardScore 3, this field keeps
         * whatever value was assigned, or 0, rather than becoming 8.
         */
        private int wordAndImgScoreSum;


        public int getImgCanRewardCount() {
            return imgCanRewardCount;
        }

        public void setImgCanRewardCount(int imgCanRewardCount) {
            this.imgCanRewardCount = imgCanRewardCount;
        }

        public int getImgRewardScore() {
            return imgRewardScore;
        }

        public void setImgRewardScore(int imgRewardScore) {
            this.imgRewardScore = imgRewardScore;
        }

        public int getWordRewardScore() {
            return wordRewardScore;
        }

        public void setWordRewardScore(int wordRewardScore) {
            this.wordRewardScore = wordRewardScore;
        }

        public int getWordCanRewardCount() {
            return wordCanRewardCount;
        }

        public void setWordCanRewardCount(int wordCanRewardCount) {
            this.wordCanRewardCount = wordCanRewardCount;
        }

        public int getAuditSuccessScore() {
            return auditSuccessScore;
        }

        public void setAuditSuccessScore(int auditSuccessScore) {
            this.auditSuccessScore = auditSuccessScore;
        }

        public int getWordAndImgScoreSum() {
            return wordAndImgScoreSum;
        }

        public void setWordAndImgScoreSum(int wordAndImgScoreSum) {
            this.wordAndImgScoreSum = wordAndImgScoreSum;
        }
    }
}
