/*
 * Gives the whole process one SQLiteOpenHelper for app_data.db at schema version 1. onCreate makes
 * seven tables the first time the file is opened. The push_info and splash_info column names come
 * from PushInfoColumns and SplashColumns, so code that uses those getters matches the schema.
 */
package com.gardario.haofangfa.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gardario.haofangfa.store.data.push.table.PushInfoColumns;
import com.gardario.haofangfa.store.data.splash.table.SplashColumns;

/**
 * APP本地数据库：登录信息、下载、推送、开屏、课程置顶、临时数据
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {
        super(context, "app_data.db", null, 1);
    }

    public static synchronized AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so holding the singleton does not keep an activity
            // alive.
            instance = new AppDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table login_info (userid text, token text, username text, telephone text, headimage text, thumbimg text,"
                + " identity text, invitecode text, status text, blackflag text, createtime text, twodimensioncode text,"
                + " userpassword text, usersource text, useruuidsalt text)");
        db.execSQL("create table download_info (userid text, classid integer, classimage text, classtitle text, convertfilesize text,"
                + " filesize text, filename text, downloadpath text, url text, completetime text, srccourseid text, historytime integer,"
                + " ext1 text, ext2 text, ext3 text, ext4 text, ext5 text, ext6 text,"
                + " listencourseimage text, listenchapterid integer, listencourseid text, playtype integer)");
        // The table is built from the column getters rather than literal names.
        db.execSQL("create table push_info (userid text, " + PushInfoColumns.uuid() + " text, " + PushInfoColumns.jid() + " integer, "
                + PushInfoColumns.type() + " integer, " + PushInfoColumns.title() + " text, " + PushInfoColumns.desc() + " text, "
                + PushInfoColumns.param() + " text, " + PushInfoColumns.timestamp() + " text, " + PushInfoColumns.read() + " integer)");
        db.execSQL("create table splash_info (" + SplashColumns.lowResolution() + " text, " + SplashColumns.highResolution() + " text, "
                + SplashColumns.eventUrl() + " text, " + SplashColumns.eventTitle() + " text, " + SplashColumns.disable() + " integer, "
                + SplashColumns.startDate() + " integer, " + SplashColumns.endDate() + " integer, " + SplashColumns.updateTime() + " integer, "
                + SplashColumns.localPath() + " text, " + SplashColumns.courseId() + " integer, " + SplashColumns.type() + " integer)");
        // userId and updateTime are stored here as text.
        db.execSQL("create table my_class_top_info (type integer, userId text, courseId text, updateTime text)");
        db.execSQL("create table download_record (userid text, type integer, classid integer)");
        db.execSQL("create table temp_data (chapterid integer, belong integer, courseid integer, access integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
