/*
 * Holds one gift card under giftCard with its name, description, image path and activityPrice; the
 * price is a String here, so arithmetic on it needs parsing first, e.g. Double.parseDouble("9.9")
 * gives 9.9.
 */
package com.gardario.haofangfa.bean;

public class GiftCardDetailBean extends BaseBean {

    private GiftCardBean giftCard;

    public GiftCardBean getGiftCard() {
        return giftCard;
    }

    public static class GiftCardBean {

        private String activityPrice;
        private String cardDesc;
        private String imgPath;
        private String name;

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getCardDesc() {
            return cardDesc;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getName() {
            return name;
        }
    }
}
