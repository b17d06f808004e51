/*
 * Response holder whose only payload is a single int data value, which reads as 0 until filled.
 */
package com.gardario.haofangfa.bean;

public class SaveStudyTimeBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
