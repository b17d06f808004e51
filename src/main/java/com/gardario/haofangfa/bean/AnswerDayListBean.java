/*
 * Carries a platformType and a DataBean holding the current challenge question id and status, a
 * score, a remaining challenge count, an answerStatus and a list of per-day entries. Each
 * ActivityListBean entry records an id, a day and a week number, status, answer and success flags,
 * and an extra score with its own status. All three classes are Serializable. The nested entry
 * type must be, because serializing DataBean walks into activityList and would throw
 * NotSerializableException on any element that is not.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerDayListBean extends BaseBean implements Serializable {

    private DataBean data;
    private int platformType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public static class DataBean implements Serializable {

        /**
         * Ints read 0 when they are never set, so a 0 here cannot be told apart from an absent
         * value.
         */
        private int challengeNowQuestionId;
        private int challengeNowQuestionStatus;
        private int score;
        private int remainingChallengeTimes;

        public int getChallengeNowQuestionId() {
            return challengeNowQuestionId;
        }

        public void setChallengeNowQuestionId(int challengeNowQuestionId) {
            this.challengeNowQuestionId = challengeNowQuestionId;
        }

        public int getChallengeNowQuestionStatus() {
            return challengeNowQuestionStatus;
        }

        public void setChallengeNowQuestionStatus(int challengeNowQuestionStatus) {
            this.challengeNowQuestionStatus = challengeNowQuestionStatus;
        }

        /**
         * Declared midway through the class, after the challenge accessors; this placement does
         * not affect serialization or access, and the list reads null until it is set.
         */
        private List<ActivityListBean> activityList;
        /**
         * This is a separate field from the answerStatus on each ActivityListBean: one belongs to
         * the whole data block and the other to each entry, and nothing here keeps them in step.
         */
        private int answerStatus;

        public int getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(int answerStatus) {
            this.answerStatus = answerStatus;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRemainingChallengeTimes() {
            return remainingChallengeTimes;
        }

        public void setRemainingChallengeTimes(int remainingChallengeTimes) {
            this.remainingChallengeTimes = remainingChallengeTimes;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        public static class ActivityListBean implements Serializable {

            private int id;
            private int day;
            private int status;
            private int answerStatus;
            private int successStatus;
            /**
             * extraScore and extraScoreStatus are independent ints; neither setter checks or
             * changes the other.
             */
            private int extraScore;
            private int extraScoreStatus;
            /**
             * week is stored beside day with no relation between them enforced.
             */
            private int week;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAnswerStatus() {
                return answerStatus;
            }

            public void setAnswerStatus(int answerStatus) {
                this.answerStatus = answerStatus;
            }

            public int getSuccessStatus() {
                return successStatus;
            }

            public void setSuccessStatus(int successStatus) {
                this.successStatus = successStatus;
            }

            public int getExtraScore() {
                return extraScore;
            }

            public void setExtraScore(int extraScore) {
                this.extraScore = extraScore;
            }

            public int getExtraScoreStatus() {
                return extraScoreStatus;
            }

            public void setExtraScoreStatus(int extraScoreStatus) {
                this.extraScoreStatus = extraScoreStatus;
            }

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }
        }
    }
}
