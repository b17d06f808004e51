/*
 * Models a paged list of news items: the outer bean holds one PageUtilsBean, which holds a list of
 * NewsInfo records. Reading items means calling getPageUtils().getList(), and either step may
 * yield null, since no constructor or setter here assigns pageUtils or list. Only status and del
 * can be changed in place; every other NewsInfo field is read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class NewsBean extends BaseBean {

    private PageUtilsBean pageUtils;

    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    public static class NewsInfo {

        private String content;
        private String createTime;
        private String foreignId;
        private int id;
        private String richText;
        private int status;
        private String tile;
        private int type;
        private String url;
        /**
         * Stays false until setDel writes it, since nothing else in this class assigns it.
         */
        private boolean del;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getForeignId() {
            return foreignId;
        }

        public int getId() {
            return id;
        }

        public String getRichText() {
            return richText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTile() {
            return tile;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }
    }

    public static class PageUtilsBean {

        private List<NewsInfo> list;

        public List<NewsInfo> getList() {
            return list;
        }
    }
}
