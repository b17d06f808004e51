/*
 * Holds the data for a bootcamp confirm step. It carries camp info, a list of courses and four
 * string lists (instructor names, relationships, ages, grades). CoursesBean is the only mutable
 * part: its id, name and select flag have setters, so a choice can be recorded on the loaded
 * objects. Every other field is read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BootcampSureBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DataBean.CampInfoBean campInfo;
        private List<String> courseInstructorNames;
        private List<CoursesBean> courses;
        private List<String> relationships;
        private List<String> studentAges;
        private List<String> studentGrades;

        public DataBean.CampInfoBean getCampInfo() {
            return campInfo;
        }

        public List<String> getCourseInstructorNames() {
            return courseInstructorNames;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public List<String> getRelationships() {
            return relationships;
        }

        public List<String> getStudentAges() {
            return studentAges;
        }

        public List<String> getStudentGrades() {
            return studentGrades;
        }

        public static class CampInfoBean {

            private String campTime;
            private String img;
            /**
             * The price is kept as a String here, as in the home list, not as the double used by
             * the detail and pay records.
             */
            private String registrationPrice;
            private String title;

            public String getCampTime() {
                return campTime;
            }

            public String getImg() {
                return img;
            }

            public String getRegistrationPrice() {
                return registrationPrice;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class CoursesBean {

            private int id;
            private String name;
            private int type;
            /**
             * Every new instance starts with this flag false. Nothing in this class writes it
             * except setSelect.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Type has no setter, unlike id and name, so it cannot be changed after loading.
             */
            public int getType() {
                return type;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
