/*
 * Carries three int values, bookmark, total and lingduGoodsShoppingMallStatus, each stored and
 * returned by its own getter and setter with no checks. All three read 0 until set. The class is
 * marked Serializable.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class BookMarkHomeTitleBean extends BaseBean implements Serializable {

    private int bookmark;

    private int total;

    private int lingduGoodsShoppingMallStatus;

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLingduGoodsShoppingMallStatus() {
        return lingduGoodsShoppingMallStatus;
    }

    public void setLingduGoodsShoppingMallStatus(int lingduGoodsShoppingMallStatus) {
        this.lingduGoodsShoppingMallStatus = lingduGoodsShoppingMallStatus;
    }
}
