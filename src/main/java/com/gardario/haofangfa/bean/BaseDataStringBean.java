/*
 * Carries a reply whose data holds two int counts, a pageSize and a field named list.
 */
package com.gardario.haofangfa.bean;

public class BaseDataStringBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int courseCount;
        private int filePreviewCount;
        /**
         * Despite its name this is one String, not a List; any items in it have to be parsed by
         * the reader.
         */
        private String list;
        private int pageSize;

        public int getCourseCount() {
            return courseCount;
        }

        public int getFilePreviewCount() {
            return filePreviewCount;
        }

        public String getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
