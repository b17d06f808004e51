/*
 * Exposes an int password code and a time string; both are read-only and default to 0 and null.
 */
package com.gardario.haofangfa.bean;

public class HasPassWordBean extends BaseBean {

    private int password;
    private String time;

    public int getPassword() {
        return password;
    }

    public String getTime() {
        return time;
    }
}
