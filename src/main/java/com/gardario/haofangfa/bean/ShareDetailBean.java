/*
 * Reply bean that carries share content: a nested ShareBean with images, title and subtitle
 * strings, each null when the reply leaves it out.
 */
package com.gardario.haofangfa.bean;

public class ShareDetailBean extends BaseBean {

    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    public static class ShareBean {

        private String images;
        private String subtitle;
        private String title;

        public String getImages() {
            return images;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
