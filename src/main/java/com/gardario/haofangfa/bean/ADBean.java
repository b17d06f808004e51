/*
 * Holds one advertising entry: an int type code, a course id, an H5 page address, an image address
 * and an optional nested block with an HTML string and a title. The outer class has no members of
 * its own and, unlike the reply classes here, does not extend BaseBean.
 */
package com.gardario.haofangfa.bean;

public class ADBean {

    public static class AdListBean {

        private int adtype;
        private String courseid;
        private String h5url;
        private String imgurl;
        private ScoreRemindJsonBean scoreRemindJson;

        public int getAdtype() {
            return adtype;
        }

        public String getCourseid() {
            return courseid;
        }

        public String getH5url() {
            return h5url;
        }

        public String getImgurl() {
            return imgurl;
        }

        public ScoreRemindJsonBean getScoreRemindJson() {
            return scoreRemindJson;
        }

        public static class ScoreRemindJsonBean {

            private String h5Html;
            private String title;

            public String getH5Html() {
                return h5Html;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
