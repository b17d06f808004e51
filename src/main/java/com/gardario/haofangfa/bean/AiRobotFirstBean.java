/*
 * Wraps a DataBean holding a history-log status, a long session id, a welcome message, and a
 * remaining-times count with its own status int.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class AiRobotFirstBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int historyLogStatus;
        /**
         * Stored as a long rather than an int, so ids above 2147483647 are kept without overflow.
         */
        private long sessionId;
        private String welcomeMsg;
        /**
         * remainingTimes and remainingTimesStatus are separate fields, and nothing here derives
         * one from the other.
         */
        private int remainingTimes;
        private int remainingTimesStatus;

        public int getRemainingTimesStatus() {
            return remainingTimesStatus;
        }

        public void setRemainingTimesStatus(int remainingTimesStatus) {
            this.remainingTimesStatus = remainingTimesStatus;
        }

        public int getRemainingTimes() {
            return remainingTimes;
        }

        public void setRemainingTimes(int remainingTimes) {
            this.remainingTimes = remainingTimes;
        }

        public String getWelcomeMsg() {
            return welcomeMsg;
        }

        public void setWelcomeMsg(String welcomeMsg) {
            this.welcomeMsg = welcomeMsg;
        }

        public long getSessionId() {
            return sessionId;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public int getHistoryLogStatus() {
            return historyLogStatus;
        }

        public void setHistoryLogStatus(int historyLogStatus) {
            this.historyLogStatus = historyLogStatus;
        }
    }
}
