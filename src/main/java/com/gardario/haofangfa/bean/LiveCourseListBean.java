/*
 * List form of the course data: liveRoomCourseList holds ListBean items that repeat
 * LiveCourseBean's fields and add courseStatus, with a total kept outside the list. Reads go from
 * the bean to getLiveRoomCourseList and then to getList, and either step may return null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class LiveCourseListBean extends BaseBean {

    private LiveRoomCourseListBean liveRoomCourseList;
    /**
     * total sits beside the list holder rather than inside it, and is not computed from the list
     * size.
     */
    private int total;

    public LiveRoomCourseListBean getLiveRoomCourseList() {
        return liveRoomCourseList;
    }

    public int getTotal() {
        return total;
    }

    public static class LiveRoomCourseListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int courseId;
            private String courseImg;
            private String courseName;
            private String coursePrice;
            /**
             * courseStatus exists only in this list form; the single LiveCourseBean entry has no
             * status field.
             */
            private int courseStatus;
            private int courseType;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCoursePrice() {
                return coursePrice;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public int getCourseType() {
                return courseType;
            }
        }
    }
}
