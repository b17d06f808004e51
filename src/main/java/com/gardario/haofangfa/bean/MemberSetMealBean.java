/*
 * Read-only list of ListBean options plus page-level fields: a description image string, a vip int
 * and a warn text. Each option carries an id, a name, activityPrice, a recommend flag with an icon
 * and its size, and several remark strings. No setters exist, so values stay as they were filled
 * from outside.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberSetMealBean extends BaseBean {

    private List<ListBean> list;
    private String talkShowOpeningDescriptionImg;
    private int vip;
    private String warn;

    public List<ListBean> getList() {
        return list;
    }

    public String getTalkShowOpeningDescriptionImg() {
        return talkShowOpeningDescriptionImg;
    }

    public int getVip() {
        return vip;
    }

    public String getWarn() {
        return warn;
    }

    public static class ListBean {

        /**
         * activityPrice is a double, and binary floating point cannot store most decimal prices
         * exactly (0.1 + 0.2 gives 0.30000000000000004), so round or format it before display.
         */
        private double activityPrice;
        private String chapterCardnumRemark;
        private String extraRemark;
        private int id;
        private String name;
        private String packageExtraRemark;
        private int recommend;
        private String recommendIcon;
        /**
         * Icon height and width are floats, so dividing width by height gives a fractional ratio
         * without casts, e.g. 90f / 30f = 3.0.
         */
        private float recommendIconHeight;
        private float recommendIconWidth;
        private String remark;
        private String singlePackageRemark;

        public double getActivityPrice() {
            return activityPrice;
        }

        public String getChapterCardnumRemark() {
            return chapterCardnumRemark;
        }

        public String getExtraRemark() {
            return extraRemark;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageExtraRemark() {
            return packageExtraRemark;
        }

        public int getRecommend() {
            return recommend;
        }

        public String getRecommendIcon() {
            return recommendIcon;
        }

        public float getRecommendIconHeight() {
            return recommendIconHeight;
        }

        public float getRecommendIconWidth() {
            return recommendIconWidth;
        }

        public String getRemark() {
            return remark;
        }

        public String getSinglePackageRemark() {
            return singlePackageRemark;
        }
    }
}
