/*
 * Wraps a single int count, downloadChapterTotal, under data; a missing count reads as 0, and a
 * missing data object makes getData() return null.
 */
package com.gardario.haofangfa.bean;

public class DownloadChapterTotalBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int downloadChapterTotal;

        public int getDownloadChapterTotal() {
            return downloadChapterTotal;
        }
    }
}
