/*
 * Holds three separate coupon lists, each with its own entry type, read through getters only. The
 * three entry types share id, ftype, belongFlag, cost, prices, courseNames and courseImages;
 * LimitTimeListBean adds an endTime string and LimitTotalListBean adds receiveNumber and
 * receivedNumber. cost and prices are Strings here, so numeric work on them needs parsing by the
 * caller.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CouponCenterBean extends BaseBean {

    /**
     * Each list getter returns the field object itself, so a caller that edits a list edits the
     * bean; a list left unassigned is null, not empty, and needs a null check before iteration.
     */
    private List<LimitTimeListBean> limitTimeList;
    private List<LimitTotalListBean> limitTotalList;
    private List<TaskListBean> taskList;

    public List<LimitTimeListBean> getLimitTimeList() {
        return limitTimeList;
    }

    public List<LimitTotalListBean> getLimitTotalList() {
        return limitTotalList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * Differs from TaskListBean only by the endTime string, which stays as text with no parsing
     * here.
     */
    public static class LimitTimeListBean {

        private int belongFlag;
        private String cost;
        private String courseImages;
        private String courseNames;
        private String endTime;
        private int ftype;
        private int id;
        private String prices;

        public int getBelongFlag() {
            return belongFlag;
        }

        public String getCost() {
            return cost;
        }

        public String getCourseImages() {
            return courseImages;
        }

        public String getCourseNames() {
            return courseNames;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFtype() {
            return ftype;
        }

        public int getId() {
            return id;
        }

        public String getPrices() {
            return prices;
        }
    }

    /**
     * Keeps two separate counts, receiveNumber and receivedNumber; both are ints that read 0 when
     * never assigned, so a 0 can't be told apart from a missing value, and nothing here keeps one
     * at or below the other.
     */
    public static class LimitTotalListBean {

        private int belongFlag;
        private String cost;
        private String courseImages;
        private String courseNames;
        private int ftype;
        private int id;
        private String prices;
        private int receiveNumber;
        private int receivedNumber;

        public int getBelongFlag() {
            return belongFlag;
        }

        public String getCost() {
            return cost;
        }

        public String getCourseImages() {
            return courseImages;
        }

        public String getCourseNames() {
            return courseNames;
        }

        public int getFtype() {
            return ftype;
        }

        public int getId() {
            return id;
        }

        public String getPrices() {
            return prices;
        }

        public int getReceiveNumber() {
            return receiveNumber;
        }

        public int getReceivedNumber() {
            return receivedNumber;
        }
    }

    /**
     * Has the same fields as LimitTimeListBean minus endTime, yet is a distinct type, so an entry
     * can't move between the lists without copying field by field.
     */
    public static class TaskListBean {

        private int belongFlag;
        private String cost;
        private String courseImages;
        private String courseNames;
        private int ftype;
        private int id;
        private String prices;

        public int getBelongFlag() {
            return belongFlag;
        }

        public String getCost() {
            return cost;
        }

        public String getCourseImages() {
            return courseImages;
        }

        public String getCourseNames() {
            return courseNames;
        }

        public int getFtype() {
            return ftype;
        }

        public int getId() {
            return id;
        }

        public String getPrices() {
            return prices;
        }
    }
}
