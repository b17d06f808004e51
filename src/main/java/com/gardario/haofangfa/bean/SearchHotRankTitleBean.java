/*
 * Response holder for a read-only list of code-and-name string pairs.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchHotRankTitleBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * code is a string, not an int, so comparisons must use equals rather than ==.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
