/*
 * Holds one training camp sign-up order in fields that callers fill one by one through setters. It
 * covers the instructor, the parent's name and phone, the relationship, the student's name, age
 * and grade, the camp id, a VIP status number, and the chosen course options. The int fields read
 * 0 and the others null until they are set.
 */
package com.gardario.haofangfa.bean.param;

import java.util.List;

public class TrainingCampOrderBO {

    private String courseInstructorName;
    private String parentName;
    private String parentPhone;
    /**
     * The setter keeps the caller's list object, so later changes to that list also appear in this
     * order.
     */
    private List<RegistrationOptionsCourseVOSBean> registrationOptionsCourseVOS;
    private String relationship;
    /**
     * Age is kept as text rather than a number, so whatever format the caller passes is stored
     * unchanged.
     */
    private String studentAge;
    private String studentGrade;
    private String studentName;
    private int trainingCampId;
    private int vipStatus;

    public void setCourseInstructorName(String courseInstructorName) {
        this.courseInstructorName = courseInstructorName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setRegistrationOptionsCourseVOS(List<RegistrationOptionsCourseVOSBean> registrationOptionsCourseVOS) {
        this.registrationOptionsCourseVOS = registrationOptionsCourseVOS;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setStudentAge(String studentAge) {
        this.studentAge = studentAge;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTrainingCampId(int trainingCampId) {
        this.trainingCampId = trainingCampId;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * One chosen course option: an id, a name and a type number, each set by its own setter.
     */
    public static class RegistrationOptionsCourseVOSBean {

        private int id;
        private String name;
        private int type;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
