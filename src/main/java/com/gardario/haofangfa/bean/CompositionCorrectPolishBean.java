/*
 * Carries the result for one corrected piece of writing in a single DataBean. That result holds
 * id, title, imgs, score and wordCount, the full-text review, polish, highlights and suggestion
 * strings, two audio strings and two feedback ints. All values are read through getters only; a
 * String field left unassigned reads as null and an int as 0.
 */
package com.gardario.haofangfa.bean;

public class CompositionCorrectPolishBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * feedbackStatus and fullTextPolishFeedbackScore are separate ints with nothing here tying
         * one to the other; each reads 0 when never assigned.
         */
        private int feedbackStatus;
        private String fullTextHighlights;
        private String fullTextPolish;
        private String fullTextPolishAudio;
        private int fullTextPolishFeedbackScore;
        private String fullTextReview;
        private String fullTextReviewAudio;
        private String fullTextSuggestion;
        private int id;
        private String imgs;
        private int score;
        private String title;
        /**
         * A plain int, so a count never assigned reads as 0, the same as a real count of zero.
         */
        private int wordCount;

        public int getFeedbackStatus() {
            return feedbackStatus;
        }

        public String getFullTextHighlights() {
            return fullTextHighlights;
        }

        public String getFullTextPolish() {
            return fullTextPolish;
        }

        public String getFullTextPolishAudio() {
            return fullTextPolishAudio;
        }

        public int getFullTextPolishFeedbackScore() {
            return fullTextPolishFeedbackScore;
        }

        public String getFullTextReview() {
            return fullTextReview;
        }

        public String getFullTextReviewAudio() {
            return fullTextReviewAudio;
        }

        public String getFullTextSuggestion() {
            return fullTextSuggestion;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public int getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public int getWordCount() {
            return wordCount;
        }
    }
}
