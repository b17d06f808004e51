/*
 * Wraps a paged response: data holds a pageSize and a list of ListBean entries, each pairing a
 * course id and name with a count. Callers reach entries through getData().getList(), and each
 * step may be null since nothing here assigns them.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PDFAllListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private int count;
            private int courseId;
            private String courseName;

            public int getCount() {
                return count;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }
        }
    }
}
