/*
 * Lists bootcamp order records. Each DataBean ties an order (id, orderCode, orderStatus,
 * createTime) to a camp through trainingCampId, and it also carries the camp's title, image and
 * time for display. Every field is read-only and reads as null or 0 when not filled.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BootcampMyBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String campImg;
        private String campTime;
        private String campTitle;
        private String createTime;
        /**
         * This is the record's own id. It is a separate field from trainingCampId, which refers to
         * the camp, so the two must not be swapped when looking something up.
         */
        private int id;
        private String orderCode;
        private int orderStatus;
        private double registrationPrice;
        private int trainingCampId;

        public String getCampImg() {
            return campImg;
        }

        public String getCampTime() {
            return campTime;
        }

        public String getCampTitle() {
            return campTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public double getRegistrationPrice() {
            return registrationPrice;
        }

        public int getTrainingCampId() {
            return trainingCampId;
        }
    }
}
