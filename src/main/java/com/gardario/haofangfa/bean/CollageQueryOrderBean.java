/*
 * Holds one double totalPrice through its getter and setter, reading 0.0 until set.
 */
package com.gardario.haofangfa.bean;

public class CollageQueryOrderBean extends BaseBean{

    double totalPrice;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
