/*
 * Holds a list of chapter-key packages plus two top-level values: a purchase-instruction text and
 * a card count. ChapterKeyPackageBean only stores and returns these, and each ListBean entry keeps
 * one package's prices, count and identifiers. Nothing here picks, sorts or filters entries.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * @description: 章节密钥包列表
 */
public class ChapterKeyPackageBean extends BaseBean {

    private String talkShowPurchaseInstructionsBuyDesc;
    /**
     * chapterCardNum is stored independently and is not computed from the list size or from any
     * entry's num.
     */
    private int chapterCardNum;
    /**
     * The list is null until setList runs. setList stores the caller's list itself, so later
     * changes to that list show through getList.
     */
    private List<ListBean> list;

    public String getTalkShowPurchaseInstructionsBuyDesc() {
        return talkShowPurchaseInstructionsBuyDesc;
    }

    public void setTalkShowPurchaseInstructionsBuyDesc(String talkShowPurchaseInstructionsBuyDesc) {
        this.talkShowPurchaseInstructionsBuyDesc = talkShowPurchaseInstructionsBuyDesc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getChapterCardNum() {
        return chapterCardNum;
    }

    public void setChapterCardNum(int chapterCardNum) {
        this.chapterCardNum = chapterCardNum;
    }

    /**
     * Prices in each entry are double, so a value such as 6.9 keeps its fraction. recommend is a
     * plain int with no values defined here, and an unset one reads 0.
     */
    public static class ListBean {

        private double activityPrice;
        private int id;
        private double iosPrice;
        private int num;
        private double orignalPrice;
        private String productionId;
        private int recommend;
        private String remark;

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getIosPrice() {
            return iosPrice;
        }

        public void setIosPrice(double iosPrice) {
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
