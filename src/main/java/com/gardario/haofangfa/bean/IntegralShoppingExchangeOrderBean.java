/*
 * Bundles the data for an exchange order: an address with id, recipient, contact, city and address
 * text, a goods summary with an int goodsIntegral, and top-level coins, freight and int score.
 */
package com.gardario.haofangfa.bean;

public class IntegralShoppingExchangeOrderBean extends BaseBean {

    /**
     * Null when the source had no address object, so check it before reading its fields.
     */
    private AddressBean address;
    /**
     * coins and freight are doubles, so sums of them can carry binary rounding, e.g. 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double coins;
    private double freight;
    private GoodsInfoBean goodsInfo;
    private int score;

    public AddressBean getAddress() {
        return address;
    }

    public double getCoins() {
        return coins;
    }

    public double getFreight() {
        return freight;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getScore() {
        return score;
    }

    public static class AddressBean {

        private String address;
        private String city;
        private String contact;
        private int id;
        private String recipient;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getContact() {
            return contact;
        }

        public int getId() {
            return id;
        }

        public String getRecipient() {
            return recipient;
        }
    }

    public static class GoodsInfoBean {

        private String goodsImg;
        /**
         * An int here, while the other goods classes hold goodsIntegral as a String, so values
         * moving between them need Integer.parseInt or String.valueOf.
         */
        private int goodsIntegral;
        private String goodsName;
        private int goodsType;

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getGoodsIntegral() {
            return goodsIntegral;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }
    }
}
