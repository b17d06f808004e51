/*
 * Read-only response with two parallel lists, list of ListBean and orderlist of OrderlistBean,
 * plus num and total counters. The two entry types share createtime, headimage, studyDays,
 * telephone and vipEndTime, and OrderlistBean adds vipName. They are distinct classes, so an entry
 * of one cannot be put in the other's list without copying fields.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberExperienceBean extends BaseBean {

    private List<ListBean> list;
    /**
     * num and total are independent ints, not derived from the size of either list.
     */
    private int num;
    private List<OrderlistBean> orderlist;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {

        private String createtime;
        private String headimage;
        private int studyDays;
        private String telephone;
        private String vipEndTime;

        public String getCreatetime() {
            return createtime;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }
    }

    public static class OrderlistBean {

        private String createtime;
        private String headimage;
        private int studyDays;
        private String telephone;
        private String vipEndTime;
        /**
         * vipName is the only field OrderlistBean has beyond the ones it shares with ListBean.
         */
        private String vipName;

        public String getCreatetime() {
            return createtime;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public String getVipName() {
            return vipName;
        }
    }
}
