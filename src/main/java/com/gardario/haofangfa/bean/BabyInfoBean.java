/*
 * Carries a reply with an image string at top level and a child profile under
 * memberChildrenEntity. The profile stores age and childsex as ints, and childbirthday, childname,
 * eduVersion, grade, region and selectCourse as strings.
 */
package com.gardario.haofangfa.bean;

public class BabyInfoBean extends BaseBean {

    private String image;
    private MemberChildrenEntityBean memberChildrenEntity;

    public String getImage() {
        return image;
    }

    public MemberChildrenEntityBean getMemberChildrenEntity() {
        return memberChildrenEntity;
    }

    public static class MemberChildrenEntityBean {

        /**
         * Age is a separate int, not computed from childbirthday, so the two can disagree if the
         * reply does.
         */
        private int age;
        private String childbirthday;
        private String childname;
        private int childsex;
        private String eduVersion;
        private String grade;
        private String region;
        private String selectCourse;

        public int getAge() {
            return age;
        }

        public String getChildbirthday() {
            return childbirthday;
        }

        public String getChildname() {
            return childname;
        }

        public int getChildsex() {
            return childsex;
        }

        public String getEduVersion() {
            return eduVersion;
        }

        public String getGrade() {
            return grade;
        }

        public String getRegion() {
            return region;
        }

        public String getSelectCourse() {
            return selectCourse;
        }
    }
}
