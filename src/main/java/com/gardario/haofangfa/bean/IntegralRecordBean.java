/*
 * Holds a score summary and one page of records: score, monthGetScore and monthConsumeScore sit at
 * the top level, and pageUtils wraps a list of entries, each with a creation time, int num and
 * remark.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class IntegralRecordBean extends BaseBean {

    /**
     * All three totals are ints and read 0 when absent, so a missing value cannot be told apart
     * from a real zero.
     */
    private int monthConsumeScore;
    private int monthGetScore;
    private PageUtilsBean pageUtils;
    private int score;

    public int getMonthConsumeScore() {
        return monthConsumeScore;
    }

    public int getMonthGetScore() {
        return monthGetScore;
    }

    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    public int getScore() {
        return score;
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

            private String createTime;
            private int num;
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public int getNum() {
                return num;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
