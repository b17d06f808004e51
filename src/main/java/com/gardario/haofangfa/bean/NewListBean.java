/*
 * Holds a nested record of two mutable strings, h5Html and title, while the outer class adds no
 * members beyond what BaseBean gives it.
 */
package com.gardario.haofangfa.bean;

public class NewListBean extends BaseBean {

    public static class NewsListBean {

        private String h5Html;
        private String title;

        public String getH5Html() {
            return h5Html;
        }

        public void setH5Html(String h5Html) {
            this.h5Html = h5Html;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
