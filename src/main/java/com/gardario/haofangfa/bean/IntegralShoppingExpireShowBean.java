/*
 * Wraps a boxed Integer expireScore under data; it can be null, and unboxing a null into an int
 * throws NullPointerException.
 */
package com.gardario.haofangfa.bean;

public class IntegralShoppingExpireShowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Integer expireScore;

        public Integer getExpireScore() {
            return expireScore;
        }
    }
}
