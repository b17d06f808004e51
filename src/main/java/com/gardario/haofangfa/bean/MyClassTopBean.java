/*
 * Mutable record with a String courseId and a String updateTime, each with a getter and a setter,
 * plus a settable type; it does not extend BaseBean.
 */
package com.gardario.haofangfa.bean;

public class MyClassTopBean {

    private String courseId;
    private String updateTime;
    private int type;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
