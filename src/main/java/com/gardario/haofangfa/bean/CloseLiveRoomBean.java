/*
 * Holds a single summary: start, end and duration time strings, an orders count string and a
 * visitor count int.
 */
package com.gardario.haofangfa.bean;

public class CloseLiveRoomBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String durationTime;
        private String endTime;
        /**
         * This count is a String, unlike visitorNum, so it needs parsing before arithmetic.
         */
        private String ordersPlacedNum;
        private String startTime;
        private int visitorNum;

        public String getDurationTime() {
            return durationTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrdersPlacedNum() {
            return ordersPlacedNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getVisitorNum() {
            return visitorNum;
        }
    }
}
