/*
 * An event carrying one token string, fixed at construction and read through getToken.
 */
package com.gardario.haofangfa.event;

public class TokenEvent {

    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
