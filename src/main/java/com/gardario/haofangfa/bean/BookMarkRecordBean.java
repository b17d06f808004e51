/*
 * Carries one page of order records under pageUtils rather than data: a list plus an int pageSize.
 * Each record has an int bookmarkNum, an int orderCode, an orderTime string and a remark.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BookMarkRecordBean extends BaseBean {

    private PageUtilsBean pageUtils;

    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    public static class PageUtilsBean {

        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private int bookmarkNum;
            /**
             * Order code is an int here, while BookPaperSubmitOrderBean keeps its orderCode as a
             * string.
             */
            private int orderCode;
            private String orderTime;
            private String remark;

            public int getBookmarkNum() {
                return bookmarkNum;
            }

            public int getOrderCode() {
                return orderCode;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
