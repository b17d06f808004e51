/*
 * Response holder carrying a single country code string, which is null until filled.
 */
package com.gardario.haofangfa.bean;

public class SelectCountryBean extends BaseBean {

    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
