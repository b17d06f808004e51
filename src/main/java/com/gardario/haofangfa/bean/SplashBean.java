/*
 * Holds one splash-screen configuration: two image URLs at different resolutions, a local file
 * path, a target URL and title, a validity window, an update stamp, and type and courseId values.
 * All members are plain getters and setters with no checks between fields.
 */
package com.gardario.haofangfa.bean;

public class SplashBean extends BaseBean {
    /**
     * Starts as an empty string rather than null, so an isEmpty check needs no null guard unless
     * setLocalPath(null) is called.
     */
    private String localPath="";//本地绝对路径地址
    private String lowresolution;//低分辨路图片url
    private String hightresolution;//高分辨路图片url
    private String eventurl;//图片跳转url
    private String eventtitle;//标题
    /**
     * int flag that defaults to 0; no value is interpreted in this class.
     */
    private int disable;
    /**
     * Seconds, not milliseconds, so System.currentTimeMillis() must be divided by 1000 before it
     * is compared; otherwise the current time looks a thousand times larger and every window
     * appears expired.
     */
    private int startdate;//启动页开始时间的时间戳（秒为单位）
    private int enddate;//启动页结束时间的时间戳（秒为单位）
    /**
     * Also an int stamp; nothing here compares it with startdate or enddate.
     */
    private int updatetime;//启动页配置更新时间戳
    private int type;
    /**
     * Defaults to 0 when absent; nothing here ties it to type.
     */
    private int courseId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLowresolution() {
        return lowresolution;
    }

    public void setLowresolution(String lowresolution) {
        this.lowresolution = lowresolution;
    }

    public String getHightresolution() {
        return hightresolution;
    }

    public void setHightresolution(String hightresolution) {
        this.hightresolution = hightresolution;
    }

    public String getEventurl() {
        return eventurl;
    }

    public void setEventurl(String eventurl) {
        this.eventurl = eventurl;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public int getStartdate() {
        return startdate;
    }

    public void setStartdate(int startdate) {
        this.startdate = startdate;
    }

    public int getEnddate() {
        return enddate;
    }

    public void setEnddate(int enddate) {
        this.enddate = enddate;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }
}
