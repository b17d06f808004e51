/*
 * Reply bean with a teacher image string and a show flag inside data; show is false and teacherImg
 * null when absent.
 */
package com.gardario.haofangfa.bean;

public class TeacherDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String teacherImg;
        private boolean show;

        public String getTeacherImg() {
            return teacherImg;
        }

        public boolean isShow() {
            return show;
        }
    }
}
