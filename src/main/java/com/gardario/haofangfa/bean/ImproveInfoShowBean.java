/*
 * Exposes one read-only boolean flag, which is false when absent.
 */
package com.gardario.haofangfa.bean;

public class ImproveInfoShowBean extends BaseBean {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
