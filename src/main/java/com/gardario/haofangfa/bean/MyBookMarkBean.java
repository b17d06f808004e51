/*
 * Read-only response with a bookmarkNum count, a flag int and a list of ListBean offers, each with
 * an id, a num, a remark and two price strings.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MyBookMarkBean extends BaseBean {

    private int bookmarkNum;
    private int flag;
    private List<ListBean> list;

    public int getBookmarkNum() {
        return bookmarkNum;
    }

    public int getFlag() {
        return flag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Both prices are Strings, so comparing activityPrice with orignalPrice needs parsing: in
         * string order "10" sorts before "9".
         */
        private String activityPrice;
        private int id;
        private int num;
        private String orignalPrice;
        private String remark;

        public String getActivityPrice() {
            return activityPrice;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getOrignalPrice() {
            return orignalPrice;
        }

        public String getRemark() {
            return remark;
        }
    }
}
