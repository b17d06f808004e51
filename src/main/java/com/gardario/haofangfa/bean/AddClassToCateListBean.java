/*
 * Carries a reply whose data is a list of goods entries with category id, goods id, sort order,
 * three chapter count fields, image, name and speakerName. Every field is read-only except the
 * selection flag.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AddClassToCateListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int cateId;
        private int goodsId;
        private int goodsSort;
        private int chapterCount;
        private int chapterCountShowType;
        private int chapterUpdateCount;
        private String imgurl;
        private String name;
        private String speakerName;
        /**
         * Selection flag starts false on each new object; setSelect is the only way to change it,
         * and the accessor pair is isSelect/setSelect rather than getIsSelect.
         */
        private boolean isSelect;

        public int getCateId() {
            return cateId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getChapterCountShowType() {
            return chapterCountShowType;
        }

        public int getChapterUpdateCount() {
            return chapterUpdateCount;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
