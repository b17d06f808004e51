/*
 * Single read-only course entry under liveRoomCourse; unlike most beans here it does not extend
 * BaseBean.
 */
package com.gardario.haofangfa.bean;

public class LiveCourseBean {

    private LiveRoomCourseBean liveRoomCourse;

    public LiveRoomCourseBean getLiveRoomCourse() {
        return liveRoomCourse;
    }

    public static class LiveRoomCourseBean {

        private int courseId;
        private String courseImg;
        private String courseName;
        /**
         * coursePrice is a String, so arithmetic needs parsing first, while courseId and
         * courseType are ints that default to 0 when never set.
         */
        private String coursePrice;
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

        public int getCourseType() {
            return courseType;
        }
    }
}
