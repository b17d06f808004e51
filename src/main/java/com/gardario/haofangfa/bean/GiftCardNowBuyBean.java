/*
 * Holds a purchase summary: coins, cutCoins and realPay sit at the top level next to a gift card
 * with its name, image path and activityPrice.
 */
package com.gardario.haofangfa.bean;

public class GiftCardNowBuyBean extends BaseBean {

    private double coins;
    private double cutCoins;
    private GiftCardBean giftCard;
    /**
     * A String while coins and cutCoins are doubles, so arithmetic mixing it with them needs
     * parsing first.
     */
    private String realPay;

    public double getCoins() {
        return coins;
    }

    public double getCutCoins() {
        return cutCoins;
    }

    public GiftCardBean getGiftCard() {
        return giftCard;
    }

    public String getRealPay() {
        return realPay;
    }

    /**
     * A separate type from the GiftCardBean classes in the other gift card files; here
     * activityPrice is a double, not a String.
     */
    public static class GiftCardBean {

        private double activityPrice;
        private String imgPath;
        private String name;

        public double getActivityPrice() {
            return activityPrice;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getName() {
            return name;
        }
    }
}
