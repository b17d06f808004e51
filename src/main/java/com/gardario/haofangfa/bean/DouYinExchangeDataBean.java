/*
 * Holds a data wrapper whose list holds entries, each with courseName, courseExpiration, message
 * and teacherImg strings read through getters only. courseExpiration stays as text and isn't
 * parsed here. Both data and its list are null when never assigned, so getData().getList() needs
 * two checks.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class DouYinExchangeDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String courseExpiration;
            private String courseName;
            private String message;
            private String teacherImg;

            public String getCourseExpiration() {
                return courseExpiration;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getMessage() {
                return message;
            }

            public String getTeacherImg() {
                return teacherImg;
            }
        }
    }
}
