/*
 * Reply bean holding one int value, data, which is 0 when absent.
 */
package com.gardario.haofangfa.bean;

public class ShowAccountBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
