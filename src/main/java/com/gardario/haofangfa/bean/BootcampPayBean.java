/*
 * Describes one bootcamp payment. DataBean holds order and camp fields plus remainingCoins, and it
 * nests WxPayResultBean, which holds the string values named noncestr, partnerid, paySign,
 * prepayid and timestamp. Both nested classes implement Serializable, so DataBean can be written
 * by Java serialization apart from the outer response, and the nested result object is written
 * along with it. All fields are read-only through getters.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class BootcampPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Java serialization of this class also writes the wxPayResult field, which works because
     * WxPayResultBean is Serializable too. Adding a non-transient field of a non-serializable type
     * would make writing an instance throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String campImg;
        private String campTime;
        private String campTitle;
        private String orderCode;
        private int orderStatus;
        private String payTime;
        private String registrationInstructionsHtml;
        private double registrationPrice;
        private double remainingCoins;
        private int trainingCampId;
        /**
         * Null when not filled, so callers must check it before reading its five strings.
         */
        private WxPayResultBean wxPayResult;

        public String getCampImg() {
            return campImg;
        }

        public String getCampTime() {
            return campTime;
        }

        public String getCampTitle() {
            return campTitle;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getRegistrationInstructionsHtml() {
            return registrationInstructionsHtml;
        }

        public double getRegistrationPrice() {
            return registrationPrice;
        }

        public double getRemainingCoins() {
            return remainingCoins;
        }

        public int getTrainingCampId() {
            return trainingCampId;
        }

        public WxPayResultBean getWxPayResult() {
            return wxPayResult;
        }

        public static class WxPayResultBean implements Serializable {

            private String noncestr;
            private String partnerid;
            private String paySign;
            private String prepayid;
            private String timestamp;

            public String getNoncestr() {
                return noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPaySign() {
                return paySign;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
