/*
 * Response holder for a list of suggested search keywords, each entry wrapping one keyword string;
 * list and entries are read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchGuessYouBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
