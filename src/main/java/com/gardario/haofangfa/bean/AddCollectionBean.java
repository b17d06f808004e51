/*
 * Extends BaseBean with one int, collection, which reads 0 until it is set.
 */
package com.gardario.haofangfa.bean;

/**
 * Describe:添加收藏 bean
 */
public class AddCollectionBean extends BaseBean{

    private int collection;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
