/*
 * Read-only list of boxed ints; unboxing a null element throws.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MyBuyEdTimeCateBean extends BaseBean {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
