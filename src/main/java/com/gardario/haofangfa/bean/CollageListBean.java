/*
 * Lists entries under results. Each entry has an id, title, image, speaker name, a collageprice
 * string, a count and an endtime. Every field except countTime is read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CollageListBean extends BaseBean {

    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results {

        private String collageprice;
        /**
         * Reads 0 when not filled.
         */
        private int count;
        private String endtime;
        private int id;
        private String img;
        private String speakerName;
        private String title;
        /**
         * This is the only field with a setter; the endtime string beside it stays as loaded.
         */
        private long countTime;

        public String getCollageprice() {
            return collageprice;
        }

        public int getCount() {
            return count;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getTitle() {
            return title;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }
    }
}
