/*
 * Carries a reply whose data is a list of entries, each holding audio, content, question and title
 * strings, an int id and an int wordCount. Getters only; unset strings read as null and unset ints
 * as 0.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AIWriteEsssayDetailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String audio;
        private String content;
        private int id;
        private String question;
        private String title;
        private int wordCount;

        public String getAudio() {
            return audio;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getTitle() {
            return title;
        }

        public int getWordCount() {
            return wordCount;
        }
    }
}
