/*
 * Carries a platformType int and a DataBean split into Chinese and English halves. Each half has a
 * sample-questions String and a word-range String list. The Chinese half adds a composition-style
 * list and the English half adds an AI-recommend list.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

public class AIWriteEsssayPrepareBean extends BaseBean implements Serializable {

    private DataBean data;
    /**
     * Sits on the outer bean next to data, not inside it.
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
     * Serializable like its outer class; Java serialization also needs the list instances it holds
     * to be serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable{

        private String chineseSampleQuestions;
        private String englishSampleQuestions;
        /**
         * Lists remain null until set, so an absent word range reads as null rather than as an
         * empty list.
         */
        private List<String> chineseWordRange;
        private List<String> chineseCompositionStyle;
        private List<String> englishWordRange;
        private List<String> englishAiRecommend;

        public String getChineseSampleQuestions() {
            return chineseSampleQuestions;
        }

        public void setChineseSampleQuestions(String chineseSampleQuestions) {
            this.chineseSampleQuestions = chineseSampleQuestions;
        }

        public String getEnglishSampleQuestions() {
            return englishSampleQuestions;
        }

        public void setEnglishSampleQuestions(String englishSampleQuestions) {
            this.englishSampleQuestions = englishSampleQuestions;
        }

        public List<String> getChineseWordRange() {
            return chineseWordRange;
        }

        public void setChineseWordRange(List<String> chineseWordRange) {
            this.chineseWordRange = chineseWordRange;
        }

        public List<String> getChineseCompositionStyle() {
            return chineseCompositionStyle;
        }

        public void setChineseCompositionStyle(List<String> chineseCompositionStyle) {
            this.chineseCompositionStyle = chineseCompositionStyle;
        }

        public List<String> getEnglishWordRange() {
            return englishWordRange;
        }

        public void setEnglishWordRange(List<String> englishWordRange) {
            this.englishWordRange = englishWordRange;
        }

        public List<String> getEnglishAiRecommend() {
            return englishAiRecommend;
        }

        public void setEnglishAiRecommend(List<String> englishAiRecommend) {
            this.englishAiRecommend = englishAiRecommend;
        }
    }
}
