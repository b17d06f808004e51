/*
 * Carries the data behind a share poster: one DataBean with a register-day count and two strings,
 * reached through getData, with no logic beyond getters and setters.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

/**
 * Unlike its DataBean, this outer class does not declare Serializable itself and relies only on
 * what BaseBean declares.
 */
public class SharePosterRemarkBean extends BaseBean {

    /**
     * Null until setData is called; callers must check it before reading any field.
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
         * int that defaults to 0, so a missing value reads as zero days.
         */
        private int registerDays;
        private String invitationRemark;
        /**
         * Held as a String, so the count arrives already formatted and must be parsed before any
         * numeric comparison.
         */
        private String invitationCountStr;

        public int getRegisterDays() {
            return registerDays;
        }

        public void setRegisterDays(int registerDays) {
            this.registerDays = registerDays;
        }

        public String getInvitationCountStr() {
            return invitationCountStr;
        }

        public void setInvitationCountStr(String invitationCountStr) {
            this.invitationCountStr = invitationCountStr;
        }

        public String getInvitationRemark() {
            return invitationRemark;
        }

        public void setInvitationRemark(String invitationRemark) {
            this.invitationRemark = invitationRemark;
        }
    }
}
