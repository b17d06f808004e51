/*
 * Holds one name, set in the constructor and only read afterwards.
 */
package com.gardario.haofangfa.test;

/**
 * 填空题的一个词
 */
public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
