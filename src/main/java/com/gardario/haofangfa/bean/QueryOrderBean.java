/*
 * Holds a set of numeric totals, counts and text flags together with one nested WeixinDraw record,
 * all as plain mutable state. Each field has a getter that returns it unchanged and a setter that
 * overwrites it, with no checks or derived values. For example, totalPrice, price and couponsCost
 * are stored independently, and nothing computes one from the others. Primitive fields read 0 or
 * 0.0 until set, while newGold, totalCoin, the two Strings and draw start as null.
 */
package com.gardario.haofangfa.bean;

public class QueryOrderBean extends BaseBean{

    private double coinvalue;
    private double gold;
    private double oldcoppercash;
    /**
     * newGold and totalCoin are boxed Double, unlike gold and coinvalue, so they may be null;
     * unboxing an unset one to double throws NullPointerException.
     */
    private Double newGold;
    private Double totalCoin;
    private double totalPrice;
    private double price;
    private double couponsCost;
    /**
     * The underscore name is kept as is, so its accessors are getGive_coupon and setGive_coupon;
     * the value is plain text with no format check.
     */
    private String give_coupon;
    private double newcoppercash;
    private String popupWindow;
    private WeixinDraw draw; //微信跳转实体类
    /**
     * scoreNum, cardNum and bookmark are primitive ints, so an unset count reads 0 and looks the
     * same as a real zero.
     */
    private int scoreNum;
    private int cardNum;
    private int bookmark;

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public String getGive_coupon() {
        return give_coupon;
    }

    public void setGive_coupon(String give_coupon) {
        this.give_coupon = give_coupon;
    }

    public String getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(String popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Returns null until setDraw is called, so callers must check before reading image or url
     * through it.
     */
    public WeixinDraw getDraw() {
        return draw;
    }

    public void setDraw(WeixinDraw draw) {
        this.draw = draw;
    }

    public Double getNewGold() {
        return newGold;
    }

    public void setNewGold(Double newGold) {
        this.newGold = newGold;
    }

    public Double getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(Double totalCoin) {
        this.totalCoin = totalCoin;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public double getOldcoppercash() {
        return oldcoppercash;
    }

    public void setOldcoppercash(double oldcoppercash) {
        this.oldcoppercash = oldcoppercash;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoinvalue() {
        return coinvalue;
    }

    public void setCoinvalue(double coinvalue) {
        this.coinvalue = coinvalue;
    }

    public double getCouponsCost() {
        return couponsCost;
    }

    public void setCouponsCost(double couponsCost) {
        this.couponsCost = couponsCost;
    }

    public double getNewcoppercash() {
        return newcoppercash;
    }

    public void setNewcoppercash(double newcoppercash) {
        this.newcoppercash = newcoppercash;
    }


    /**
     * Static nested, so an instance needs no enclosing QueryOrderBean; except for image and url,
     * which are Strings, every field is an untyped Object that a reader must cast.
     */
    public static class WeixinDraw {

        private Object belong;
        private Object createtime;
        private Object endtime;
        private Object foreignId;
        private Object id;
        private String image;
        private Object name;
        private Object orderNum;
        private Object position;
        private Object starttime;
        private Object terminal;
        private Object type;
        private String url;

        public Object getBelong() {
            return belong;
        }

        public void setBelong(Object belong) {
            this.belong = belong;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public Object getForeignId() {
            return foreignId;
        }

        public void setForeignId(Object foreignId) {
            this.foreignId = foreignId;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Object orderNum) {
            this.orderNum = orderNum;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public Object getStarttime() {
            return starttime;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

        public Object getTerminal() {
            return terminal;
        }

        public void setTerminal(Object terminal) {
            this.terminal = terminal;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Returned exactly as stored, with no format or scheme check, and null when never set.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
