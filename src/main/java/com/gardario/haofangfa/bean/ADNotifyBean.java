/*
 * Holds a newFlag int and lists of ad, icon and news entries, on top of whatever BaseBean adds.
 * The ad and news element types are nested classes of ADBean and NewListBean, so this bean reuses
 * their shapes. Only the icon entry type, IconBean, is declared here. Each list reads null until
 * its setter is called, so callers should check before iterating.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ADNotifyBean extends BaseBean{

    private int newFlag;
    private List<ADBean.AdListBean> adList;
    private List<IconBean> iconList;
    private List<NewListBean.NewsListBean> newsList;

    public List<IconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconBean> iconList) {
        this.iconList = iconList;
    }

    public List<NewListBean.NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewListBean.NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public List<ADBean.AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<ADBean.AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * Icon entry whose fields are package-private, so code in the bean package can read them
     * directly as well as through the accessors. It stores an int imgInt alongside the String img,
     * and both are kept independently. Unlike many beans in this package, it implements no
     * interfaces.
     */
    public static class IconBean {

        int secondLevelCateType;

        public int getSecondLevelCateType() {
            return secondLevelCateType;
        }

        public void setSecondLevelCateType(int secondLevelCateType) {
            this.secondLevelCateType = secondLevelCateType;
        }

        int id;
        int type;
        String title;
        String img;
        int imgInt;
        int courseCategoryId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImgInt() {
            return imgInt;
        }

        public void setImgInt(int imgInt) {
            this.imgInt = imgInt;
        }

        public int getCourseCategoryId() {
            return courseCategoryId;
        }

        public void setCourseCategoryId(int courseCategoryId) {
            this.courseCategoryId = courseCategoryId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
