/*
 * Read-only record list: data wraps vos, a list of VosBean rows, each holding start, end and pay
 * times, a pay type, a price and a vipName.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberOpenRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<VosBean> vos;

        public List<VosBean> getVos() {
            return vos;
        }

        public static class VosBean {

            /**
             * Every VosBean field is a String, including price and the three times. Sorting by
             * time or summing prices needs parsing first, and string order of times matches time
             * order only if all of them share one fixed format.
             */
            private String endTime;
            private String payTime;
            private String payType;
            private String price;
            private String startTime;
            private String vipName;

            public String getEndTime() {
                return endTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPayType() {
                return payType;
            }

            public String getPrice() {
                return price;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getVipName() {
                return vipName;
            }
        }
    }
}
