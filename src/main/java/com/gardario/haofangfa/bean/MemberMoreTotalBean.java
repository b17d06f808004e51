/*
 * Wraps one chapter as a single row holding an int type, a mouth string and one reference typed as
 * MemberMoreBean's nested ChapterListBean; accessors store and return values as given, and the
 * getter name differs from the field name.
 */
package com.gardario.haofangfa.bean;

public class MemberMoreTotalBean extends BaseBean {

    private int type;

    private String mouth;

    private MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean mChapterListBeans;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean getChapterListBeans() {
        return mChapterListBeans;
    }

    public void setChapterListBeans(MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean chapterListBeans) {
        this.mChapterListBeans = chapterListBeans;
    }
}
