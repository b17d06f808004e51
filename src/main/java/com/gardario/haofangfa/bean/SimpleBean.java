package com.gardario.haofangfa.bean;

/**
 * Reply of the many calls that answer with a few plain values beside errCode and msg.
 */
public class SimpleBean extends BaseBean {

    private String codePic;
    private int flag;
    private String info;
    private int scoreNum;
    private int total;
    private int userId;
    private int value;

    public String getCodePic() {
        return codePic;
    }

    public int getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public int getTotal() {
        return total;
    }

    public int getUserId() {
        return userId;
    }

    public int getValue() {
        return value;
    }
}
