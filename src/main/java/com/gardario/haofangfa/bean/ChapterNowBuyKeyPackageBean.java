/*
 * Holds the result of an immediate purchase of a chapter-key package: coin amounts, a pay amount
 * and the chosen product in ChapterCardProductsBean. The class only stores values and does not
 * check the amounts against each other, so realPay is not computed from coins and cutCoins here.
 */
package com.gardario.haofangfa.bean;

/**
 * description: 章节密钥包立即购买
 */
public class ChapterNowBuyKeyPackageBean extends BaseBean {


    private double cutCoins;

    public double getCutCoins() {
        return cutCoins;
    }

    public void setCutCoins(double cutCoins) {
        this.cutCoins = cutCoins;
    }

    /**
     * realPay is a String while coins and cutCoins are double, so a caller subtracting cutCoins
     * must parse realPay first. Its field is declared after these accessors, which Java allows.
     */
    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    private String realPay;

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    private double coins;

    /**
     * Null until setChapterCardProducts runs, so callers must check it before reading the
     * product's prices.
     */
    private ChapterCardProductsBean chapterCardProducts;

    public ChapterCardProductsBean getChapterCardProducts() {
        return chapterCardProducts;
    }

    public void setChapterCardProducts(ChapterCardProductsBean chapterCardProducts) {
        this.chapterCardProducts = chapterCardProducts;
    }

    /**
     * Same fields as ChapterKeyPackageBean.ListBean, but activityPrice and iosPrice are int here,
     * so copying a ListBean price such as 6.9 across needs a cast that truncates it to 6.
     * orignalPrice stays double in both.
     */
    public static class ChapterCardProductsBean {

        private int activityPrice;
        private int id;
        private int iosPrice;
        private int num;
        private double orignalPrice;
        private String productionId;
        private int recommend;
        private String remark;

        public int getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(int activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIosPrice() {
            return iosPrice;
        }

        public void setIosPrice(int iosPrice) {
            this.iosPrice = iosPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getOrignalPrice() {
            return orignalPrice;
        }

        public void setOrignalPrice(double orignalPrice) {
            this.orignalPrice = orignalPrice;
        }

        public String getProductionId() {
            return productionId;
        }

        public void setProductionId(String productionId) {
            this.productionId = productionId;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
