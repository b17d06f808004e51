/*
 * Models one question task with its answer data, course and card ids, optional chapter info and
 * two string arrays, fill and option. It does not extend BaseBean. Read-only fields describe the
 * question, while setters exist for chosePoi, questionIsTrue, value, click, clickSelect, enable,
 * show and choseOpt, so callers can record a user's choice and display state on the same object.
 */
package com.gardario.haofangfa.bean;

public class QuestionTaskBean {

    private String answer;
    private String answerImages;
    private int cardId;
    private ChapterInfoBean chapterInfo;
    /**
     * Written through setChosePoi; an int, so it reads 0 until set, which cannot be told apart
     * from a set value of 0.
     */
    private int chosePoi;
    private String compositionImages;
    private int courseId;
    private String fileUrl;
    /**
     * fill and option are arrays returned as they are, so a caller that changes an element changes
     * this object's data.
     */
    private String[] fill;
    private String fillAnswer;
    private String fillName;
    private String id;
    private String name;
    private String[] option;
    /**
     * An int flag written by setQuestionIsTrue; defaults to 0.
     */
    private int questionIsTrue;
    private String questionsType;
    private String relatedGoodsName;
    private String type;
    /**
     * Besides choseOpt, the only String field with a setter, so callers can store free text here.
     */
    private String value;
    /**
     * Of the six booleans, only audit and rewrite lack setters; the rest can be toggled by
     * callers, and all start false.
     */
    private boolean audit;
    private boolean click;
    private boolean clickSelect;
    private boolean enable;
    private boolean rewrite;
    private boolean show;
    private String choseOpt;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerImages() {
        return answerImages;
    }

    public int getCardId() {
        return cardId;
    }

    public ChapterInfoBean getChapterInfo() {
        return chapterInfo;
    }

    public int getChosePoi() {
        return chosePoi;
    }

    public void setChosePoi(int chosePoi) {
        this.chosePoi = chosePoi;
    }

    public String getCompositionImages() {
        return compositionImages;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String[] getFill() {
        return fill;
    }

    public String getFillAnswer() {
        return fillAnswer;
    }

    public String getFillName() {
        return fillName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String[] getOption() {
        return option;
    }

    public int getQuestionIsTrue() {
        return questionIsTrue;
    }

    public void setQuestionIsTrue(int questionIsTrue) {
        this.questionIsTrue = questionIsTrue;
    }

    public String getQuestionsType() {
        return questionsType;
    }

    public String getRelatedGoodsName() {
        return relatedGoodsName;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isAudit() {
        return audit;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isClickSelect() {
        return clickSelect;
    }

    public void setClickSelect(boolean clickSelect) {
        this.clickSelect = clickSelect;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isRewrite() {
        return rewrite;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setChoseOpt(String choseOpt) {
        this.choseOpt = choseOpt;
    }

    /**
     * Holds a chapter's id, name and course name, all strings; getChapterInfo() may return null.
     */
    public static class ChapterInfoBean {

        private String courseName;
        private String id;
        private String name;

        public String getCourseName() {
            return courseName;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
