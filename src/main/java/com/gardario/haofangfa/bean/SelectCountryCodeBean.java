/*
 * Plain holder for one country entry: name, pinyin, a short code and a tel string, all read-only
 * except shortX.
 */
package com.gardario.haofangfa.bean;

public class SelectCountryCodeBean {

    private String name;
    private String pinyin;
    /**
     * shortX is the only settable field, so callers can replace it after the other fields are
     * loaded.
     */
    private String shortX;
    private String tel;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShortX() {
        return shortX;
    }

    public void setShortX(String shortX) {
        this.shortX = shortX;
    }

    public String getTel() {
        return tel;
    }
}
