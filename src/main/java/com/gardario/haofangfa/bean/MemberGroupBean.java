/*
 * Read-only list of DataBean entries, each pairing a String key with a list of boxed chapter ids.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberGroupBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Integer elements can be null, and unboxing a null one into an int throws
         * NullPointerException.
         */
        private List<Integer> chapterIds;
        private String key;

        public List<Integer> getChapterIds() {
            return chapterIds;
        }

        public String getKey() {
            return key;
        }
    }
}
