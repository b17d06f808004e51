/*
 * Carries a reply listing popup entries, each with foreignId and id, an image string, an int type
 * and a url. The list sits in popupWindows rather than in a field named data.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AdPopupBean extends BaseBean {

    private List<ADList> popupWindows;

    public List<ADList> getPopupWindows() {
        return popupWindows;
    }

    public static class ADList {

        private int foreignId;
        private int id;
        private String image;
        private int type;
        private String url;

        public int getForeignId() {
            return foreignId;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
