/*
 * Exposes chapterId and videoType as read-only ints, both 0 when absent.
 */
package com.gardario.haofangfa.bean;

public class HomeMemberPlayAllBean extends BaseBean {

    private int chapterId;
    private int videoType;

    public int getChapterId() {
        return chapterId;
    }

    public int getVideoType() {
        return videoType;
    }
}
