/*
 * Gives static getters for the eleven splash_info column names, each the lower-case, run-together
 * form of its method, e.g. eventUrl gives eventurl. The table is created from these names, so
 * changing one only affects newly created databases.
 */
package com.gardario.haofangfa.store.data.splash.table;

/**
 * splash_info 表的列名
 */
public final class SplashColumns {

    public static String lowResolution() {
        return "lowresolution";
    }

    public static String highResolution() {
        return "highresolution";
    }

    public static String eventUrl() {
        return "eventurl";
    }

    public static String eventTitle() {
        return "eventtitle";
    }

    public static String disable() {
        return "disable";
    }

    public static String startDate() {
        return "startdate";
    }

    public static String endDate() {
        return "enddate";
    }

    public static String updateTime() {
        return "updatetime";
    }

    public static String localPath() {
        return "localpath";
    }

    public static String courseId() {
        return "courseid";
    }

    public static String type() {
        return "type";
    }
}
