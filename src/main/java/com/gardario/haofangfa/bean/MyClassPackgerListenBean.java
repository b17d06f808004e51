/*
 * Carries a platformType value and a list of DataBean entries, each describing one item with ids,
 * names, image addresses, chapter counts and two sort values. Both the outer class and DataBean
 * implement Serializable, so an instance can pass through Java serialization as long as the
 * runtime List and the members inherited from BaseBean can too. The list is stored by reference,
 * so changes made to it after setData show through getData.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

public class MyClassPackgerListenBean extends BaseBean implements Serializable {

    /**
     * An int with no validation that reads 0 until set.
     */
    private int platformType;

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Returns null until setData is called, so a caller must tell "no list" apart from an empty
     * list before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private List<DataBean> data;

    /**
     * Static nested class that carries no outer reference; because it implements Serializable, the
     * elements of data can be serialized along with the outer bean.
     */
    public static class DataBean implements Serializable{
        private int goodsId;
        private int chapterCount;
        private String imgurl;
        private int chapterUpdateCount;
        private int learningTimes;
        private String readerName;
        private int chapterCountShowType;
        /**
         * id and goodsId are separate ints, and nothing here links one to the other.
         */
        private int id;
        private String name;
        private String translatorName;
        /**
         * sort and goodsSort are two independent int ordering values; this class does not sort
         * anything or compare by them.
         */
        private int sort;
        private int goodsSort;
        private String speakerName;

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getCourseImgUrlHorizontal() {
            return courseImgUrlHorizontal;
        }

        public void setCourseImgUrlHorizontal(String courseImgUrlHorizontal) {
            this.courseImgUrlHorizontal = courseImgUrlHorizontal;
        }

        /**
         * Declared after its accessors, which Java allows because field declaration order does not
         * affect access from methods.
         */
        private String courseImgUrlHorizontal;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getTranslatorName() {
            return translatorName;
        }

        public void setTranslatorName(String translatorName) {
            this.translatorName = translatorName;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public void setGoodsSort(int goodsSort) {
            this.goodsSort = goodsSort;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getChapterUpdateCount() {
            return chapterUpdateCount;
        }

        public void setChapterUpdateCount(int chapterUpdateCount) {
            this.chapterUpdateCount = chapterUpdateCount;
        }

        public String getReaderName() {
            return readerName;
        }

        public void setReaderName(String readerName) {
            this.readerName = readerName;
        }

        public int getLearningTimes() {
            return learningTimes;
        }

        public void setLearningTimes(int learningTimes) {
            this.learningTimes = learningTimes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChapterCountShowType() {
            return chapterCountShowType;
        }

        public void setChapterCountShowType(int chapterCountShowType) {
            this.chapterCountShowType = chapterCountShowType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
