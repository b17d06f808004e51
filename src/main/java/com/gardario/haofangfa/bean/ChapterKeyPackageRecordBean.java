/*
 * Lists records directly on the outer object. Each record pairs an int chapterCardNum with
 * orderTime and price strings.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ChapterKeyPackageRecordBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int chapterCardNum;
        private String orderTime;
        /**
         * The price is a String, so summing records needs parsing first.
         */
        private String price;

        public int getChapterCardNum() {
            return chapterCardNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPrice() {
            return price;
        }
    }
}
