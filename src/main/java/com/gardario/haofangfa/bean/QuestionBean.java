/*
 * Holds a list of AreaListBean entries, each a read-only pair of title and content strings.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class QuestionBean extends BaseBean {

    /**
     * May be null, since nothing in this class assigns it.
     */
    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
