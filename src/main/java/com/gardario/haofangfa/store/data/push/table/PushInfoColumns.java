/*
 * Gives static getters for the push_info column names, used when the table is created. Two names
 * differ from their method: desc gives description and timestamp gives pushtime.
 */
package com.gardario.haofangfa.store.data.push.table;

/**
 * push_info 表的列名
 */
public final class PushInfoColumns {

    public static String uuid() {
        return "uuid";
    }

    public static String jid() {
        return "jid";
    }

    public static String type() {
        return "type";
    }

    public static String title() {
        return "title";
    }

    public static String desc() {
        return "description";
    }

    public static String param() {
        return "param";
    }

    public static String timestamp() {
        return "pushtime";
    }

    public static String read() {
        return "read";
    }
}
