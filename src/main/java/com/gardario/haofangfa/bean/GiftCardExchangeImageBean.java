/*
 * Wraps one image string, talkShowOpeningDescriptionImg, under data; it reads null when absent,
 * and getData() is null if the data object was missing.
 */
package com.gardario.haofangfa.bean;

public class GiftCardExchangeImageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String talkShowOpeningDescriptionImg;

        public String getTalkShowOpeningDescriptionImg() {
            return talkShowOpeningDescriptionImg;
        }
    }
}
