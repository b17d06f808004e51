/*
 * Describes cart pricing with totalPrice and cutPrice strings plus two activity objects,
 * myActivity and toActivity. Both activity types share id, type, endTime and countTime. In each
 * type only countTime has a setter, so it is the one value callers can change after loading; the
 * rest stay as loaded.
 */
package com.gardario.haofangfa.bean;

public class CartActivityBean extends BaseBean {

    private String cutPrice;
    private MyActivityBean myActivity;
    private ToActivityBean toActivity;
    private String totalPrice;

    public String getCutPrice() {
        return cutPrice;
    }

    public MyActivityBean getMyActivity() {
        return myActivity;
    }

    public ToActivityBean getToActivity() {
        return toActivity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public static class MyActivityBean {

        private String conditionCost;
        /**
         * Cost is an int, while conditionCost beside it is a String, so comparing the two needs
         * parsing first.
         */
        private int cost;
        /**
         * A writable long. The endTime beside it is a loaded String, and nothing here keeps the
         * two in step.
         */
        private long countTime;
        private String endTime;
        private int id;
        private int type;

        public String getConditionCost() {
            return conditionCost;
        }

        public int getCost() {
            return cost;
        }

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    public static class ToActivityBean {

        /**
         * This is the same kind of writable long as in MyActivityBean, but the two are
         * independent: setting one does not touch the other.
         */
        private long countTime;
        private String endTime;
        private int id;
        private String remark;
        private int type;

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }
    }
}
