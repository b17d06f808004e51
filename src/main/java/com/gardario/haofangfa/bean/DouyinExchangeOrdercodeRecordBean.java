/*
 * Holds one page of order-code records: data wraps the record list and pageSize, and each record
 * has a creation time, dyOrderNo, goods name and int status. No code here assigns these private
 * fields, so each keeps its Java default unless filled from outside the class.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class DouyinExchangeOrdercodeRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the source had no list, because nothing here initialises it.
         */
        private List<DataBean.ListBean> list;
        private int pageSize;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String createTime;
            private String dyOrderNo;
            private String goodsName;
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public String getDyOrderNo() {
                return dyOrderNo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
