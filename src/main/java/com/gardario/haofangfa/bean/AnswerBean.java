/*
 * Holds one question's option strings, its answer, a clicked flag, and the chosen option both as
 * an index and as a string. It is neither a BaseBean nor Serializable.
 */
package com.gardario.haofangfa.bean;

public class AnswerBean {
    boolean isClick;
    String[] option;
    /**
     * Starts at -1, which matches no index of option, so a fresh bean reports no chosen position
     * until setChosePoi is called.
     */
    int chosePoi = -1;
    String choseOpt;
    String answer;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String[] getOption() {
        return option;
    }

    public void setOption(String[] option) {
        this.option = option;
    }

    public int getChosePoi() {
        return chosePoi;
    }

    public void setChosePoi(int chosePoi) {
        this.chosePoi = chosePoi;
    }

    public String getChoseOpt() {
        return choseOpt;
    }

    public void setChoseOpt(String choseOpt) {
        this.choseOpt = choseOpt;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
