/*
 * Read-only balance: coins as a String, and score as an int that defaults to 0.
 */
package com.gardario.haofangfa.bean;

public class MyCoinBean extends BaseBean {

    private String coins;
    private int score;

    public String getCoins() {
        return coins;
    }

    public int getScore() {
        return score;
    }
}
