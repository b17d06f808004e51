/*
 * Pairs a gift card, with name, image path and String activityPrice, and a message entry holding
 * an int id and text, kept in two sibling fields.
 */
package com.gardario.haofangfa.bean;

public class GiftCardSendFriendBean extends BaseBean {

    private GiftCardBean giftCard;
    private MessageBean message;

    public GiftCardBean getGiftCard() {
        return giftCard;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class GiftCardBean {

        private String activityPrice;
        private String imgPath;
        private String name;

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Has its own String field also named message, so getMessage() on the outer class returns this
     * object while getMessage() here returns the text.
     */
    public static class MessageBean {

        private int id;
        private String message;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }
}
