/*
 * Wraps one image string under data; it reads null when absent, and getData() is null if data was
 * missing.
 */
package com.gardario.haofangfa.bean;

public class IntegralHeadRessBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
