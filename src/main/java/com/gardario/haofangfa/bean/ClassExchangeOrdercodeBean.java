/*
 * Holds an exchange result shaped like the sample in the class javadoc: a platformType int beside
 * a nested DataBean with a course type and a teacher image string.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class ClassExchangeOrdercodeBean extends BaseBean implements Serializable {
    /**
     * {"data":{"courseType":0,"teacherImg":""},"platformType":1}
     */
    private DataBean data;
    /**
     * Unset, platformType reads 0.
     */
    private int platformType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Also Serializable, which the outer object needs, since Java serialization fails on a field
     * holding a non-Serializable object.
     */
    public static class DataBean implements Serializable {
        /**
         * courseType : 0
         * teacherImg :
         */
        private int courseType;
        private String teacherImg;

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }
    }

}
