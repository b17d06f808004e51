/*
 * Carries a reply whose data holds a rule description and three sharing strings: an H5 address, a
 * heading and a subtitle. All are read-only and null when unset.
 */
package com.gardario.haofangfa.bean;

public class AnswerSignBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ruleDescription;
        private String shareH5;
        private String shareHeading;
        private String shareSubtitle;

        public String getRuleDescription() {
            return ruleDescription;
        }

        public String getShareH5() {
            return shareH5;
        }

        public String getShareHeading() {
            return shareHeading;
        }

        public String getShareSubtitle() {
            return shareSubtitle;
        }
    }
}
