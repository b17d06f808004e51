/*
 * An event holding a list of keyword strings. The constructor stores the given list by reference,
 * and getKeywords returns that same list.
 */
package com.gardario.haofangfa.event;

import java.util.List;

public class KeywordListEvent {

    private List<String> keywords;

    public KeywordListEvent(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
