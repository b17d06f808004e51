package com.gardario.haofangfa.bean;

public class GiftCardNowBuyBean extends BaseBean {

    private String coins;
    private String cutCoins;
    private GiftCardBean giftCard;
    private String realPay;

    public String getCoins() {
        return coins;
    }

    public String getCutCoins() {
        return cutCoins;
    }

    public GiftCardBean getGiftCard() {
        return giftCard;
    }

    public String getRealPay() {
        return realPay;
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
}
