/*
 * Mutable message record with paired getters and setters for content, teacher, userName and
 * vipType, so it can be built field by field rather than only read.
 */
package com.gardario.haofangfa.bean;

public class LiveMessageBean {

    private String content;
    /**
     * teacher and vipType are ints that default to 0; the class attaches no checks or meaning to
     * particular values.
     */
    private int teacher;
    private String userName;
    private int vipType;
    private int userid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
