/*
 * Wraps a single ShareBean holding a couponImg, an id, an img, a title and a subtitle. All fields
 * are read-only here, and getShare() may return null because nothing in the class assigns share.
 */
package com.gardario.haofangfa.bean;

public class PayCouponBean extends BaseBean {

    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    public static class ShareBean {

        private String couponImg;
        private int id;
        private String img;
        private String subtitle;
        private String title;

        public String getCouponImg() {
            return couponImg;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
