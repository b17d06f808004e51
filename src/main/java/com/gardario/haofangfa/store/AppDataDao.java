/*
 * Reads and writes the app's local SQLite tables through one shared database helper. These hold
 * the signed-in user's row in login_info, downloaded media in download_info and download_record,
 * push messages, the splash record, pinned courses, and per-chapter and per-course flags in
 * temp_data. Queries that filter on userid take the value from getUserId, which reads login_info,
 * so they use the id "0" until a login row exists. Each reader maps cursor rows into beans through
 * the two private column helpers, and the list readers sort or group in memory once the cursor is
 * closed. Only the two temp-data getters keep state between calls, in the cache fields near the
 * end.
 */
package com.gardario.haofangfa.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.bean.MyClassTopBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.bean.ToJsBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.store.data.push.table.PushInfoColumns;
import com.gardario.haofangfa.store.data.splash.table.SplashColumns;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * APP的通用内部数据 从表中读取的存放
 */
public final class AppDataDao {

    /**
     * Built once in the constructor; each method asks it for a readable or writable database on
     * every call instead of keeping one open in a field.
     */
    private AppDatabaseHelper dbHelper;
    /**
     * Field initializers run before the constructor body, so this application context is already
     * set when the constructor hands it to the helper.
     */
    private Context context = ECApplication.getInstance();
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance, the
     * first time getInstance touches it, and class initialization runs only once even with
     * concurrent callers.
     */
    private static class InstanceHolder {
        private final static AppDataDao instance = new AppDataDao();
    }

    /**
     * Private, so the holder creates the only instance; it opens the database helper with the
     * application context captured above.
     */
    private AppDataDao() {
        this.dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Every caller shares this one object, so the cached temp-data values further down are shared
     * by all callers too.
     */
    public static AppDataDao getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 保存登录信息
     */
    public void saveLoginInfo(PhoneLoginBean loginBean) {
        // Each call inserts one more row. The readers below take whichever row their unordered
        // query returns first, so calling clearLoginInfo before saving is what leaves this row as
        // the only one they can see.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        // Every member value comes from getMemberEntity(); a bean whose member entity is null
        // throws NullPointerException here, before anything is written.
        cv.put("blackflag", loginBean.getMemberEntity().getBlackflag());
        cv.put("createtime", loginBean.getMemberEntity().getCreatetime());
        cv.put("identity", loginBean.getMemberEntity().getIdentity());
        cv.put("invitecode", loginBean.getMemberEntity().getInvitecode());
        cv.put("status", loginBean.getMemberEntity().getStatus());
        cv.put("telephone", loginBean.getMemberEntity().getTelephone());
        cv.put("thumbimg", loginBean.getMemberEntity().getThumbimg());
        cv.put("twodimensioncode", loginBean.getMemberEntity().getTwodimensioncode());
        cv.put("userid", loginBean.getMemberEntity().getUserid());
        cv.put("userpassword", loginBean.getMemberEntity().getUserpassword());
        cv.put("usersource", loginBean.getMemberEntity().getUsersource());
        cv.put("useruuidsalt", loginBean.getMemberEntity().getUseruuidsalt());
        // The token is the only value taken from the bean itself rather than its member entity;
        // getToken and getToJsBean read it back.
        cv.put("token", loginBean.getToken());
        // TextUtils.isEmpty treats null and "" alike, so either one stores the wxheadimage value
        // instead; for example headimage "" and wxheadimage "a.png" store "a.png".
        if (TextUtils.isEmpty(loginBean.getMemberEntity().getHeadimage())) {
            cv.put("headimage", loginBean.getMemberEntity().getWxheadimage());
        } else {
            cv.put("headimage", loginBean.getMemberEntity().getHeadimage());
        }
        // The same fallback for the name: an empty or null username stores wxnikename instead.
        if (TextUtils.isEmpty(loginBean.getMemberEntity().getUsername())) {
            cv.put("username", loginBean.getMemberEntity().getWxnikename());
        } else {
            cv.put("username", loginBean.getMemberEntity().getUsername());
        }

        db.insert("login_info", null, cv);
    }

    //清除登录原始信息
    public void clearLoginInfo(){
        // Removes every login row. getUserId then returns "0", so the user-scoped queries
        // afterwards match only rows stored under that id.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from " + "login_info");
    }

    /**
     * 更改用户头像
     */
    public void updateHeadImage(String url){
        // The row is matched by the stored user id. When login_info is empty, getUserId yields "0"
        // and the update normally changes no row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("headimage", url);
        db.update("login_info", values, "userid=?", new String[]{getUserId()});
    }

    /**
     * 更改用户姓名
     */
    public void updateUserName(String name){
        // Matches by the current user id in the same way as updateHeadImage; only the username
        // column changes.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", name);
        db.update("login_info", values, "userid=?", new String[]{getUserId()});
    }

    /**
     * 更新用户信息
     */
    public void updateMemberInfo(PhoneLoginBean loginBean) {
        // Reads from getMember(), not the getMemberEntity() used by saveLoginInfo. It writes
        // headimage and username without the wx fallbacks and leaves the token column untouched.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("blackflag", loginBean.getMember().getBlackflag());
        cv.put("createtime", loginBean.getMember().getCreatetime());
        cv.put("headimage", loginBean.getMember().getHeadimage());
        cv.put("identity", loginBean.getMember().getIdentity());
        cv.put("invitecode", loginBean.getMember().getInvitecode());
        cv.put("status", loginBean.getMember().getStatus());
        cv.put("telephone", loginBean.getMember().getTelephone());
        cv.put("thumbimg", loginBean.getMember().getThumbimg());
        cv.put("twodimensioncode", loginBean.getMember().getTwodimensioncode());
        // userid itself is overwritten too. The WHERE clause uses the old id fetched by getUserId,
        // and later lookups see the new value.
        cv.put("userid", loginBean.getMember().getUserid());
        cv.put("userpassword", loginBean.getMember().getUserpassword());
        cv.put("usersource", loginBean.getMember().getUsersource());
        cv.put("useruuidsalt", loginBean.getMember().getUseruuidsalt());
        cv.put("username", loginBean.getMember().getUsername());

        db.update("login_info", cv, "userid=?", new String[]{getUserId()});
    }

    /**
     * 更新身份
     */
    public void updateIdentity(String identity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("identity", identity);

        // Only identity changes, in the row of the current user.
        db.update("login_info", cv, "userid=?", new String[]{getUserId()});
    }

    /**
     * 获取token
     */
    public String getToken() {
        // Starts as "" and stays so when there is no row. If the query throws, the error is logged
        // and swallowed and "" is returned, so callers never see an exception.
        String str = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // There is no WHERE or ORDER BY, so with several login rows the token comes from
            // whichever row SQLite returns first.
            String sql = "select token from login_info";

            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                str = cursor.getString(0);
            }

            cursor.close();
        } catch (Exception e) {
            LogUtils.logError("获取token出错，异常");
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Copies back only username, telephone, headimage, userid and createtime from the first row.
     * Other member fields and the token stay unset, and an empty table yields a bean holding an
     * empty member entity. Exceptions are not caught here.
     */
    public PhoneLoginBean getLoginInfo() {
        PhoneLoginBean loginBean = new PhoneLoginBean();
        PhoneLoginBean.MemberEntityBean items = new PhoneLoginBean.MemberEntityBean();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select * from login_info";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            items.setUsername(getStringByColumn(cursor, "username"));
            items.setTelephone(getStringByColumn(cursor, "telephone"));
            items.setHeadimage(getStringByColumn(cursor, "headimage"));
            items.setUserid(getIntByColumn(cursor, "userid"));
            items.setCreatetime(getStringByColumn(cursor, "createtime"));
        }

        cursor.close();

        loginBean.setMemberEntity(items);

        return loginBean;
    }

    /**
     * Fills a ToJsBean with name, phone, head image, id and token from the first login row. With
     * no row, every field keeps its default, and unlike getToken, exceptions propagate to the
     * caller.
     */
    public ToJsBean getToJsBean() {
        ToJsBean bean = new ToJsBean();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select * from login_info";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            bean.setUserName(getStringByColumn(cursor, "username"));
            bean.setUserPhone(getStringByColumn(cursor, "telephone"));
            bean.setUserIcon(getStringByColumn(cursor, "headimage"));
            bean.setUserId(getIntByColumn(cursor, "userid"));
            bean.setToken(getStringByColumn(cursor, "token"));
        }

        cursor.close();

        return bean;
    }

    /**
     * 获取当前用户id
     */
    public String getUserId() {
        // Held as an int so that getInt converts the stored value, then returned as decimal text.
        // An empty table or a failed query gives "0", which then becomes the userid filter of
        // every scoped query.
        int str = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "select userid from login_info";

            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                str = cursor.getInt(0);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str + "";
    }

    public String getUserName() {
        // Starts from a fixed fallback name, returned when there is no login row or the read
        // throws. A row whose username is SQL NULL yields null, because getString returns null for
        // NULL.
        String str = "示例学院";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "select username from login_info";

            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                str = cursor.getString(0);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str ;
    }

    /**
     * 获取当前用户的电话号码
     */
    public String getTelephone() {
        // "" when there is no row or the query throws; a NULL telephone comes back as null.
        String str = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "select telephone from login_info";

            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                str = cursor.getString(0);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public boolean hasDownloadByFileName(String name){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only an existence test: any row of the current user with exactly this file name counts,
        // and the selected column is never read.
        Cursor cursor = db.rawQuery("select downloadpath from download_info where userid = ? and filename = ?", new String[]{getUserId(), name});
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public boolean hasDownloadByClassId(int classid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // rawQuery binds only strings, so the class id is passed as its decimal text.
        Cursor cursor = db.rawQuery("select downloadpath from download_info where userid = ? and classid = ?", new String[]{getUserId(), classid+""});

        if(cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public boolean hasDownloadByListenChapterId(int listenChapterId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The same existence test, keyed on listenchapterid for the current user.
        Cursor cursor = db.rawQuery("select downloadpath from download_info where userid = ? and listenchapterid = ?", new String[]{getUserId(), listenChapterId+""});

        if(cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Returns "" when no row matches; otherwise the path of the first matching row, even if
     * several rows share the URL.
     */
    public String getDownloadPathByUrl(String url) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select downloadpath from download_info where userid = ? and url = ?", new String[]{getUserId(),url});
        String downloadpath = "";
        if(cursor.getCount()==0){
            return downloadpath;
        }
        if(cursor.moveToFirst()){
            downloadpath = getStringByColumn(cursor, "downloadpath");
        }
        return downloadpath;
    }

    /**
     * Stores a full download row for the current user. Generic columns carry several bean fields:
     * settingSort in ext1, srcCourseImageurl in ext2, orderNum as text in ext3, srcCourseTitle in
     * ext4, duringTime in ext5, speakerimage in historytime and settingSortlisten in ext6. The
     * readers below use the same mapping.
     */
    public void insertDownload(DownloadBean downloadBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("userid", getUserId());
        cv.put("classid", downloadBean.getClassId());
        // The image URL is stored with ApiConfig.cdnUrl prefixed, so readers get the full URL
        // back. A null image URL becomes the text "null" after the prefix, by Java string
        // concatenation.
        cv.put("classimage", ApiConfig.cdnUrl + downloadBean.getClassImageUrl());
        cv.put("classtitle", downloadBean.getClassTitle());
        cv.put("convertfilesize", downloadBean.getConvertFileSize());
        cv.put("filesize", downloadBean.getFileSize());
        cv.put("filename", downloadBean.getFileName());
        cv.put("downloadpath", downloadBean.getDownloadPath());
        cv.put("url", downloadBean.getUrl());
        cv.put("completetime", downloadBean.getCompletetime());
        cv.put("srccourseid", downloadBean.getSrcCourseId());
        cv.put("ext1", downloadBean.getSettingSort());
        cv.put("ext2", downloadBean.getSrcCourseImageurl());
        cv.put("ext3", downloadBean.getOrderNum() + "");
        cv.put("ext4", downloadBean.getSrcCourseTitle());
        cv.put("ext5", downloadBean.getDuringTime());
        // historytime starts out holding speakerimage. updateHistoryTime and savePlayHistory later
        // overwrite it with a playback position, and the list readers copy the column back into
        // speakerimage or historyTime.
        cv.put("historytime", downloadBean.getSpeakerimage());
        cv.put("ext6", downloadBean.getSettingSortlisten());
        cv.put("listencourseimage", downloadBean.getListenCourseImage());
        cv.put("listenchapterid", downloadBean.getListenChapterId());
        cv.put("listencourseid", downloadBean.getListenCourseId());
        cv.put("playtype", downloadBean.getPlayType());
        db.insert("download_info", null, cv);
    }

    /**
     * Writes the same row as insertDownload without ext6 and the listen columns (course image,
     * chapter id, course id, play type), which keep their column defaults.
     */
    public void insertDownloadBasic(DownloadBean downloadBean){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("userid", getUserId());
        cv.put("classid", downloadBean.getClassId());
        cv.put("classimage", ApiConfig.cdnUrl+downloadBean.getClassImageUrl());
        cv.put("classtitle", downloadBean.getClassTitle());
        cv.put("convertfilesize", downloadBean.getConvertFileSize());
        cv.put("filesize", downloadBean.getFileSize());
        cv.put("filename", downloadBean.getFileName());
        cv.put("downloadpath", downloadBean.getDownloadPath());
        cv.put("url", downloadBean.getUrl());
        cv.put("completetime", downloadBean.getCompletetime());
        cv.put("srccourseid", downloadBean.getSrcCourseId());
        cv.put("ext1", downloadBean.getSettingSort());
        cv.put("ext2", downloadBean.getSrcCourseImageurl());
        cv.put("ext3", downloadBean.getOrderNum()+"");
        cv.put("ext4", downloadBean.getSrcCourseTitle());
        cv.put("ext5", downloadBean.getDuringTime());
        cv.put("historytime", downloadBean.getSpeakerimage());
        db.insert("download_info", null, cv);
    }

    /**
     * Matches on file name alone, with no userid condition, so matching rows of any user are
     * removed.
     */
    public void deleteDownloadByFileName(String name){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("download_info", "filename = ? ", new String[]{name});
    }

    /**
     * The sort value is written as text into ext1; readers parse it back with Integer.valueOf or
     * getInt.
     */
    public void updateSortByPath(String path, int sort) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ext1", sort + "");
        db.update("download_info", values, "downloadpath = ? ", new String[]{path});
    }

    /**
     * Uses the caller's userId, whereas savePlayHistory uses the current user. Every row of that
     * user and class receives the new time.
     */
    public void updateHistoryTime(int userId, int classId, int time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("historytime", time);
        db.update("download_info", values, "userid = ? and classid = ?", new String[]{userId+"", classId+""});
    }

    // the query arguments are bound in the order (classId, userId)
    public int getHistoryTime(int userId, int classId) {
        // If several rows match, the loop keeps overwriting the result, so the last row returned
        // wins; with no match the result is 0.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor2 = db.rawQuery("select * from download_info where userid = ? and classid = ?", new String[]{classId+"", userId+""});
        int settingSort = 0;
        while(cursor2.moveToNext()){
            settingSort = getIntByColumn(cursor2, "historytime");
        }
        cursor2.close();
        return settingSort;
    }

    // the query arguments are bound in the order (classId, userId)
    public int getSettingSort(int userId, int classId) {
        // The last matching row's ext1, read as an int: SQLite converts text such as "3" to 3.
        // With no match the result is 0.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor2 = db.rawQuery("select * from download_info where userid = ? and classid = ?", new String[]{classId+"", userId+""});
        int settingSort = 0;
        while(cursor2.moveToNext()){
            settingSort = getIntByColumn(cursor2, "ext1");
        }
        cursor2.close();
        return settingSort;
    }



    /**
     * Removes rows by full local path, for any user.
     */
    public void deleteDownloadByPath(String path){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("download_info", "downloadpath = ? ", new String[] {path});
    }

    /**
     * Removes every row of that source course, for all users.
     */
    public void deleteDownloadByCourseId(String courseId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("download_info", "srccourseid = ? ", new String[]{courseId});
    }

    /**
     * Removes every row of that listen course, for all users.
     */
    public void deleteDownloadByListenCourseId(String courseId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("download_info", "listencourseid = ? ", new String[]{courseId});
    }


    /**
     * The same lookup as getDownloadPathByUrl, keyed on class id: "" when nothing matches, else
     * the first row's path.
     */
    public String getDownloadPathByClassId(int classId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select downloadpath from download_info where userid = ? and classid = ?", new String[]{getUserId(), classId+""});
        String downloadPath = "";
        if(cursor.getCount()==0){
            return downloadPath;
        }
        if(cursor.moveToFirst()){
            downloadPath = getStringByColumn(cursor, "downloadpath");
        }
        return downloadPath;
    }

    public List<DownloadBean> getAllDownloads(){
        // Maps only the core columns. Neither the query nor the code sorts, so the list comes in
        // whatever order SQLite returns.
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=?", new String[]{getUserId()});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor,"classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor,"classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setFileName(getStringByColumn(cursor,"filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor,"filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor,"downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();
        return downloadBeans;
    }

    /**
     * The current user's rows for one source course, sorted in memory by order number.
     */
    public List<DownloadBean> getDownloadsByCourseId(final String courseId){
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and srccourseid=?", new String[]{getUserId(), courseId});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor,"classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor,"classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setFileName(getStringByColumn(cursor,"filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor,"filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor,"downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            // A NULL ext3 becomes 0; any other text must parse as an int, or Integer.valueOf
            // throws NumberFormatException. ext1 has no null guard, so the rows must hold numeric
            // text there.
            downloadBean.setOrderNum(Integer.valueOf((getStringByColumn(cursor,"ext3")==null?"0":getStringByColumn(cursor,"ext3"))));
            downloadBean.setSettingSort(Integer.valueOf((getStringByColumn(cursor,"ext1"))));
            downloadBean.setDuringTime(getStringByColumn(cursor,"ext5"));
            downloadBean.setSpeakerimage(getStringByColumn(cursor,"historytime"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();
        // Sorting runs after the cursor is closed. For the course id "1000" the order is
        // descending by orderNum (orders 1, 3, 2 become 3, 2, 1); for any other id it is ascending
        // (1, 2, 3).
        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {

            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return compareDownloads(lhs, rhs);
            }

            public int compareDownloads(DownloadBean lhs, DownloadBean rhs) {
                // courseId is captured from the final parameter and compared only when the list
                // has at least two entries.
                if(courseId.equals("1000")) {
                    return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                } else {
                    return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                }
            }
        });
        return downloadBeans;
    }

    /**
     * The listen-course reader: the same mapping plus ext6 as the listen sort value and the listen
     * columns. Rows must hold numeric text in ext1 and ext6, because Integer.valueOf has no null
     * guard.
     */
    public List<DownloadBean> getDownloadsByListenCourseId(final String courseId){
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and listencourseid=?", new String[]{getUserId(), courseId});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor,"classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor,"classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setFileName(getStringByColumn(cursor,"filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor,"filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor,"downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBean.setOrderNum(Integer.valueOf((getStringByColumn(cursor,"ext3")==null?"0":getStringByColumn(cursor,"ext3"))));
            downloadBean.setSettingSort(Integer.valueOf((getStringByColumn(cursor,"ext1"))));
            downloadBean.setDuringTime(getStringByColumn(cursor,"ext5"));
            downloadBean.setSpeakerimage(getStringByColumn(cursor,"historytime"));
            downloadBean.setSettingSortlisten(Integer.valueOf((getStringByColumn(cursor,"ext6"))));
            downloadBean.setListenCourseId(getStringByColumn(cursor,"listencourseid"));
            downloadBean.setListenChapterId(getStringByColumn(cursor,"listenchapterid"));
            downloadBean.setListenCourseImage(getStringByColumn(cursor,"listencourseimage"));
            downloadBean.setPlayType(getIntByColumn(cursor,"playtype"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();
        // Sorts by orderNum only, with the same "1000" descending rule as getDownloadsByCourseId;
        // the listen sort value loaded into the beans plays no part here.
        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {

            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return compareDownloads(lhs, rhs);
            }

            public int compareDownloads(DownloadBean lhs, DownloadBean rhs) {
                if(courseId.equals("1000")) {
                    return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                } else {
                    return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                }
            }
        });
        return downloadBeans;
    }

    /**
     * Returns the course's downloads ordered by settingSort, with orderNum as the tie-breaker and
     * isASC choosing the directions. Unlike the unsorted reader, it also copies srccourseid into
     * each bean.
     */
    public List<DownloadBean> getDownloadsByCourseIdSorted(final String courseId, final boolean isASC){
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and srccourseid=?", new String[]{getUserId(), courseId});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor, "classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor, "classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setSrcCourseId(getStringByColumn(cursor, "srccourseid"));
            downloadBean.setFileName(getStringByColumn(cursor, "filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor, "filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor, "downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBean.setOrderNum(Integer.valueOf((getStringByColumn(cursor, "ext3") == null ? "0" : getStringByColumn(cursor, "ext3"))));
            downloadBean.setSettingSort(Integer.valueOf((getStringByColumn(cursor, "ext1"))));
            downloadBean.setDuringTime(getStringByColumn(cursor, "ext5"));
            downloadBean.setSpeakerimage(getStringByColumn(cursor,"historytime"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();
        // Subtracting two settingSort values yields an int whose sign gives the order, and a
        // result of zero hands the comparison to orderNum.
        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {

            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return compareDownloads(lhs, rhs);
            }

            public int compareDownloads(DownloadBean lhs, DownloadBean rhs) {
                // For "1000", equal settingSort values take the first branch, where the inner
                // difference is zero again, so ties order by orderNum: descending when isASC is
                // true, ascending otherwise. Unequal values take the second branch: ascending by
                // settingSort when isASC is true, descending otherwise.
                if(courseId.equals("1000")) {
                    if (rhs.getSettingSort() - lhs.getSettingSort() == 0) {
                        if (isASC) {
                            if (rhs.getSettingSort() - lhs.getSettingSort() != 0) {
                                return rhs.getSettingSort() - lhs.getSettingSort();
                            } else {
                                return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                            }
                        } else {
                            if (lhs.getSettingSort() - rhs.getSettingSort() != 0) {
                                return lhs.getSettingSort() - rhs.getSettingSort();
                            } else {
                                return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                            }
                        }
                    } else {
                        // Example for "1000" with isASC true: (sort 1, order 5), (sort 1, order
                        // 2), (sort 0, order 9) become (0,9), (1,5), (1,2). The sort keys ascend,
                        // while the tie between the two sort-1 rows puts the higher order first.
                        if (isASC) {
                            if (lhs.getSettingSort() - rhs.getSettingSort() != 0) {
                                return lhs.getSettingSort() - rhs.getSettingSort();
                            } else {
                                return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                            }
                        } else {
                            if (rhs.getSettingSort() - lhs.getSettingSort() != 0) {
                                return rhs.getSettingSort() - lhs.getSettingSort();
                            } else {
                                return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                            }
                        }
                    }
                } else {
                    // Any other course id orders both keys the same way. With isASC true both
                    // ascend; with isASC false, (1,2), (1,5), (0,9) become (1,5), (1,2), (0,9).
                    if (isASC) {
                        if (lhs.getSettingSort() - rhs.getSettingSort() != 0) {
                            return lhs.getSettingSort() - rhs.getSettingSort();
                        } else {
                            return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                        }
                    } else {
                        if (rhs.getSettingSort() - lhs.getSettingSort() != 0) {
                            return rhs.getSettingSort() - lhs.getSettingSort();
                        } else {
                            return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                        }
                    }
                }
            }
        });
        return downloadBeans;
    }

    /**
     * The listen-course counterpart of getDownloadsByCourseIdSorted: it filters on listencourseid
     * and uses settingSortlisten, read from ext6, as its primary key instead of settingSort.
     */
    public List<DownloadBean> getDownloadsByListenCourseIdSorted(final String listenCourseId, final boolean isASC){
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and listencourseid=?", new String[]{getUserId(), listenCourseId});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor, "classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor, "classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setFileName(getStringByColumn(cursor, "filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor, "filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor, "downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBean.setOrderNum(Integer.valueOf((getStringByColumn(cursor, "ext3") == null ? "0" : getStringByColumn(cursor, "ext3"))));
            downloadBean.setSettingSort(Integer.valueOf((getStringByColumn(cursor, "ext1"))));
            downloadBean.setDuringTime(getStringByColumn(cursor, "ext5"));
            downloadBean.setSpeakerimage(getStringByColumn(cursor, "historytime"));
            // Unlike getDownloadsByListenCourseId, this reader also copies the ext2 image back
            // into srcCourseImageurl.
            downloadBean.setSrcCourseImageurl(getStringByColumn(cursor, "ext2"));
            downloadBean.setSettingSortlisten(Integer.valueOf((getStringByColumn(cursor, "ext6"))));
            downloadBean.setListenCourseId(getStringByColumn(cursor, "listencourseid"));
            downloadBean.setListenChapterId(getStringByColumn(cursor, "listenchapterid"));
            downloadBean.setListenCourseImage(getStringByColumn(cursor, "listencourseimage"));
            downloadBean.setPlayType(getIntByColumn(cursor, "playtype"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();
        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {

            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return compareDownloads(lhs, rhs);
            }

            public int compareDownloads(DownloadBean lhs, DownloadBean rhs) {
                // The same branch structure as the source-course comparator, keyed on
                // settingSortlisten. For "1000", equal listen sorts fall to orderNum, descending
                // when isASC and ascending otherwise, while unequal ones follow isASC. Other ids
                // order both keys the way isASC says.
                if(listenCourseId.equals("1000")) {
                    if (rhs.getSettingSortlisten() - lhs.getSettingSortlisten() == 0) {
                        if (isASC) {
                            if (rhs.getSettingSortlisten() - lhs.getSettingSortlisten() != 0) {
                                return rhs.getSettingSortlisten() - lhs.getSettingSortlisten();
                            } else {
                                return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                            }
                        } else {
                            if (lhs.getSettingSortlisten() - rhs.getSettingSortlisten() != 0) {
                                return lhs.getSettingSortlisten() - rhs.getSettingSortlisten();
                            } else {
                                return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                            }
                        }
                    } else {
                        if (isASC) {
                            if (lhs.getSettingSortlisten() - rhs.getSettingSortlisten() != 0) {
                                return lhs.getSettingSortlisten() - rhs.getSettingSortlisten();
                            } else {
                                return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                            }
                        } else {
                            if (rhs.getSettingSortlisten() - lhs.getSettingSortlisten() != 0) {
                                return rhs.getSettingSortlisten() - lhs.getSettingSortlisten();
                            } else {
                                return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                            }
                        }
                    }
                } else {
                    if (isASC) {
                        if (lhs.getSettingSortlisten() - rhs.getSettingSortlisten() != 0) {
                            return lhs.getSettingSortlisten() - rhs.getSettingSortlisten();
                        } else {
                            return lhs.getOrderNum().compareTo(rhs.getOrderNum());
                        }
                    } else {
                        if (rhs.getSettingSortlisten() - lhs.getSettingSortlisten() != 0) {
                            return rhs.getSettingSortlisten() - lhs.getSettingSortlisten();
                        } else {
                            return rhs.getOrderNum().compareTo(lhs.getOrderNum());
                        }
                    }
                }
            }
        });
        return downloadBeans;
    }

    /**
     * Writes ext1 in every row with that class id, for any user. getSettingSort and the sorted
     * source-course reader read it back.
     */
    public void updateSortByClassId(String classId, int sort) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ext1", sort + "");
        db.update("download_info", values, "classid = ? ", new String[]{classId});
    }

    /**
     * The listen-side sort is stored in ext6, keyed on chapter id across all users, and read back
     * by getDownloadsByListenCourseIdSorted.
     */
    public void updateListenSortByChapterId(String chapterId, int sort){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ext6", sort + "");
        db.update("download_info", values, "listenchapterid = ? ", new String[]{chapterId});
    }

    /**
     * Groups the current user's downloads by source course id. The LIKE pattern drops file names
     * ending in "pdf", and SQLite's default LIKE ignores ASCII case, so "notes.PDF" is dropped as
     * well.
     */
    public List<List<DownloadBean>> getGroupedDownloads(){
        List<List<DownloadBean>> downloadBeanList = new ArrayList<List<DownloadBean>>();
        // Maps a source course id to that course's list, filled in cursor order.
        HashMap<String, List<DownloadBean>> categoryObjMap = new HashMap<String, List<DownloadBean>>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and filename " +
                " not like   '%pdf'", new String[]{getUserId()});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            // A NULL srccourseid is a valid HashMap key, so such rows form a group of their own.
            String categoryName = getStringByColumn(cursor, "srccourseid");
            downloadBean.setClassTitle(getStringByColumn(cursor, "classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor,"classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setFileName(getStringByColumn(cursor,"filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor,"filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor,"downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBean.setSrcCourseId(getStringByColumn(cursor, "srccourseid"));
            downloadBean.setSrcCourseImageurl(getStringByColumn(cursor, "ext2"));
            downloadBean.setSrcCourseTitle(getStringByColumn(cursor, "ext4"));
            downloadBean.setDuringTime(getStringByColumn(cursor, "ext5"));
            downloadBean.setListenCourseImage(getStringByColumn(cursor, "listencourseimage"));
            downloadBean.setListenChapterId(getStringByColumn(cursor, "listenchapterid"));
            downloadBean.setListenCourseId(getStringByColumn(cursor, "listencourseid"));
            downloadBean.setPlayType(getIntByColumn(cursor,"playtype"));
            // A new list is created the first time a course id appears; later rows for that id are
            // appended, keeping cursor order within each group.
            if(categoryObjMap.containsKey(categoryName)){
                categoryObjMap.get(categoryName).add(downloadBean);
            }else{
                List<DownloadBean> downLoadInfoByCategory = new ArrayList<DownloadBean>();
                downLoadInfoByCategory.add(downloadBean);
                categoryObjMap.put(categoryName, downLoadInfoByCategory);
            }
        }
        // The outer list follows HashMap iteration order, which depends on hashing and not on row
        // order, so a group's position in the result carries no meaning.
        for(List<DownloadBean> list : categoryObjMap.values()){
            downloadBeanList.add(list);
        }
        cursor.close();
        return downloadBeanList;
    }


    /**
     * 更新推送已读未读
     */
    public void updatePushRead(String uuid, int read){
        // Sets the read flag of one push for the current user, matched by uuid, in the same column
        // that insert fills.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PushInfoColumns.read(), read);
        db.update("push_info", values, "userid = ? and uuid = ?", new String[]{getUserId(), uuid});
    }

    /**
     * 记录已创建的下载任务
     */
    public void addDownloadRecord(int type, int classId) {
        // Records that a download task was created for this user and class, before any file row
        // exists; isDownloaded consults this table first.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("userid", getUserId());
        cv.put("type", type);
        cv.put("classid", classId);
        db.insert("download_record", null, cv);
    }

    /**
     * 是否已经创建了下载任务，或已下载完成（download_info，与hasDownloadByClassId相同）
     */
    public boolean isDownloaded(int classId) {
        // True when either a record row or a download_info row exists for the current user and
        // class. The second query runs only when no record row was found, because ||
        // short-circuits.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select classid from download_record where userid = ? and classid = ?", new String[]{getUserId(), classId + ""});
        boolean created = cursor.getCount() > 0;
        cursor.close();
        return created || hasDownloadByClassId(classId);
    }

    /**
     * 保存本地播放进度
     */
    public void savePlayHistory(int classId, int progress, int duration) {
        // Only the progress is written, into historytime. The row is matched on the current user
        // and class, so a class not yet in download_info is left unchanged.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("historytime", progress);
        db.update("download_info", values, "userid = ? and classid = ?", new String[]{getUserId(), classId + ""});
    }

    /**
     * 清除播放数据：章节与课程的权限缓存
     */
    public void clearPlayData() {
        // Empties the whole table, chapter rows and course rows alike; afterwards getTempBelong
        // and getTempAccess return their cached values.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from temp_data");
    }

    /**
     * 保存推送
     */
    public void insert(JPushBean bean) {
        // Each push is stored under the current user id, so it shows up only for that user in
        // getPushInfos and updatePushRead.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", getUserId());
        values.put(PushInfoColumns.uuid(), bean.getUuid());
        values.put(PushInfoColumns.jid(), bean.getJid());
        values.put(PushInfoColumns.type(), bean.getType());
        values.put(PushInfoColumns.title(), bean.getTitle());
        values.put(PushInfoColumns.desc(), bean.getDesc());
        values.put(PushInfoColumns.param(), bean.getParam());
        values.put(PushInfoColumns.timestamp(), bean.getTimestamp());
        values.put(PushInfoColumns.read(), bean.getRead());
        db.insert("push_info", null, values);
    }

    /**
     * Pages of 20, newest first by pushtime. LIMIT offset,count makes pageIndex 0 read rows 0 to
     * 19 and pageIndex 2 skip 40 rows and read the next 20; a page past the end gives an empty
     * list.
     */
    public List<JPushBean> getPushInfos(int pageIndex){
        List<JPushBean> pushBeen = new ArrayList<JPushBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from push_info where userid = ? order by pushtime desc limit ?,20", new String[]{getUserId(), (pageIndex * 20) + ""});
        while (cursor.moveToNext()){
            JPushBean bean = new JPushBean();
            bean.setDesc(getStringByColumn(cursor, PushInfoColumns.desc()));
            bean.setParam(getStringByColumn(cursor, PushInfoColumns.param()));
            bean.setRead(getIntByColumn(cursor,PushInfoColumns.read()));
            bean.setTimestamp(getStringByColumn(cursor, PushInfoColumns.timestamp()));
            // The type column is read as an int and turned into text for the bean.
            bean.setType(getIntByColumn(cursor, PushInfoColumns.type()) + "");
            bean.setTitle(getStringByColumn(cursor, PushInfoColumns.title()));
            bean.setDesc(getStringByColumn(cursor, PushInfoColumns.desc()));
            bean.setUuid(getStringByColumn(cursor, PushInfoColumns.uuid()));
            bean.setJid(getIntByColumn(cursor, PushInfoColumns.jid()));
            pushBeen.add(bean);
        }
        cursor.close();
        return pushBeen;
    }

    public void saveSplash(SplashBean bean){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The cursor is opened only to count existing rows.
        Cursor cursor = db.rawQuery("select * from splash_info", null);

        ContentValues values = new ContentValues();

        values.put(SplashColumns.lowResolution(), bean.getLowresolution());
        values.put(SplashColumns.highResolution(), bean.getHightresolution());
        values.put(SplashColumns.eventUrl(), bean.getEventurl());
        values.put(SplashColumns.eventTitle(), bean.getEventtitle());
        values.put(SplashColumns.disable(), bean.getDisable());
        values.put(SplashColumns.startDate(), bean.getStartdate());
        values.put(SplashColumns.endDate(), bean.getEnddate());
        values.put(SplashColumns.updateTime(), bean.getUpdatetime());
        values.put(SplashColumns.localPath(), bean.getLocalPath());
        values.put(SplashColumns.courseId(), bean.getCourseId());
        values.put(SplashColumns.type(),bean.getType());

        // Keeps a single splash record: when rows exist, an update with no WHERE clause rewrites
        // all of them; otherwise the values are inserted into the empty table.
        if(cursor.getCount()>0){
            db.update("splash_info", values, null, null);
        }else{
            db.insert("splash_info", null, values);
        }
        cursor.close();
    }

    public void clearSplash(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from splash_info");
    }

    /**
     * Returns null when the table is empty, so callers get null rather than an empty bean.
     * Otherwise the first row fills the bean, with a NULL localPath turned into "".
     */
    public SplashBean getSplash() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from splash_info", null);
        SplashBean bean = null;
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                bean = new SplashBean();
                bean.setLowresolution(getStringByColumn(cursor, SplashColumns.lowResolution()));
                bean.setHightresolution(getStringByColumn(cursor, SplashColumns.highResolution()));
                bean.setEventurl(getStringByColumn(cursor, SplashColumns.eventUrl()));
                bean.setEventtitle(getStringByColumn(cursor, SplashColumns.eventTitle()));
                bean.setStartdate(getIntByColumn(cursor, SplashColumns.startDate()));
                bean.setEnddate(getIntByColumn(cursor, SplashColumns.endDate()));
                bean.setUpdatetime(getIntByColumn(cursor, SplashColumns.updateTime()));
                bean.setDisable(getIntByColumn(cursor, SplashColumns.disable()));
                bean.setType(getIntByColumn(cursor, SplashColumns.type()));
                bean.setCourseId(getIntByColumn(cursor, SplashColumns.courseId()));

                String localPath = getStringByColumn(cursor, SplashColumns.localPath());
                bean.setLocalPath(localPath == null ? "" : localPath);
            } else {
                // Reached only when a non-empty cursor cannot move to its first row; it yields a
                // blank bean instead of null.
                bean = new SplashBean();
            }
        }
        cursor.close();
        return bean;
    }

    /**
     * Pinned course rows for one type and the current user, most recently updated first. The
     * bean's type is copied from the argument, not read from the row.
     */
    public List<MyClassTopBean> getMyClassTops(int type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from my_class_top_info where type = ? and userId = ? order by updateTime desc",
                new String[]{String.valueOf(type), getUserId()});
        List<MyClassTopBean> list = new ArrayList<MyClassTopBean>();
        while(cursor.moveToNext()) {
            MyClassTopBean myClassTopBean = new MyClassTopBean();
            myClassTopBean.setType(type);
            myClassTopBean.setCourseId(getStringByColumn(cursor, "courseId"));
            myClassTopBean.setUpdateTime(getStringByColumn(cursor, "updateTime"));
            list.add(myClassTopBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 根据classId获取下载的课程
     */
    public List<DownloadBean> getDownloadsByClassId(String classId) {
        // All downloads of one class for the current user, ascending by orderNum, with historytime
        // read as the playback position.
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and classid=?", new String[]{getUserId(), classId});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor, "classtitle"));
            downloadBean.setClassImageUrl(getStringByColumn(cursor,"classimage"));
            downloadBean.setClassId(getStringByColumn(cursor, "classid"));
            downloadBean.setFileName(getStringByColumn(cursor,"filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor,"filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor,"downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBean.setOrderNum(Integer.valueOf((getStringByColumn(cursor, "ext3") == null ? "0" : getStringByColumn(cursor, "ext3"))));
            downloadBean.setHistoryTime(getIntByColumn(cursor,"historytime"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();

        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {

            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return compareDownloads(lhs, rhs);
            }

            public int compareDownloads(DownloadBean lhs, DownloadBean rhs) {
                return lhs.getOrderNum().compareTo(rhs.getOrderNum());
            }
        });

        return downloadBeans;
    }

    /**
     *
     * 获取下载的听课程列表
     */
    public List<DownloadBean> getDownloadsByListenChapterId(String listenChapterId) {
        // The listen-chapter version: the same ascending orderNum sort, plus the listen columns,
        // play type and playback position.
        List<DownloadBean> downloadBeans = new ArrayList<DownloadBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_info where userid=? and listenchapterid=?", new String[]{getUserId(), listenChapterId});
        while(cursor.moveToNext()){
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setClassTitle(getStringByColumn(cursor, "classtitle"));
            downloadBean.setFileName(getStringByColumn(cursor,"filename"));
            downloadBean.setConvertFileSize(getStringByColumn(cursor, "convertfilesize"));
            downloadBean.setFileSize(getStringByColumn(cursor,"filesize"));
            downloadBean.setCompletetime(getStringByColumn(cursor, "completetime"));
            downloadBean.setDownloadPath(getStringByColumn(cursor,"downloadpath"));
            downloadBean.setUrl(getStringByColumn(cursor, "url"));
            downloadBean.setOrderNum(Integer.valueOf((getStringByColumn(cursor, "ext3") == null ? "0" : getStringByColumn(cursor, "ext3"))));
            downloadBean.setHistoryTime(getIntByColumn(cursor,"historytime"));
            downloadBean.setListenCourseImage(getStringByColumn(cursor, "listencourseimage"));
            downloadBean.setListenCourseId(getStringByColumn(cursor,"listencourseid"));
            downloadBean.setListenChapterId(getStringByColumn(cursor,"listenchapterid"));
            downloadBean.setPlayType(getIntByColumn(cursor,"playtype"));
            downloadBeans.add(downloadBean);
        }
        cursor.close();

        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {

            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return compareDownloads(lhs, rhs);
            }

            public int compareDownloads(DownloadBean lhs, DownloadBean rhs) {
                return lhs.getOrderNum().compareTo(rhs.getOrderNum());
            }
        });

        return downloadBeans;
    }

    /**
     * getColumnIndex returns -1 for a column missing from the cursor, and getString(-1) then
     * throws, so a misspelled column fails at read time instead of returning null. SQL NULL in an
     * existing column comes back as null.
     */
    private String getStringByColumn(Cursor cursor, String column){
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * The same lookup for ints. SQL NULL reads as 0, and SQLite converts numeric text, so "7"
     * becomes 7.
     */
    private int getIntByColumn(Cursor cursor, String column){
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    /**
     * An upsert keyed on chapterid: a count query for an existing row decides between update and
     * insert. Any exception is printed and swallowed.
     */
    public void saveTempBelong(int belong, int chapterId){
        LogUtils.logDebugWithTag("dao","belong = " + belong + " chapterId = " + chapterId);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("belong", belong);
            cv.put("chapterid", chapterId);
            // Only the chapterid column is fetched, since only the row count matters.
            cursor = db.query("temp_data", new String[]{"chapterid"},
                    "chapterid = ?", new String[]{String.valueOf(chapterId)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                db.update("temp_data", cv, "chapterid = ?", new String[]{String.valueOf(chapterId)});
            } else {
                db.insert("temp_data", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // The finally block closes the cursor and then the database obtained from the shared
            // helper, whether or not the write succeeded.
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * The same upsert, keyed on courseid and storing access. Chapter rows and course rows share
     * temp_data, and each kind fills only its own two columns.
     */
    public void saveTempAccess(int access, int courseId){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("access", access);
            cv.put("courseid", courseId);
            cursor = db.query("temp_data", new String[]{"courseid"}, "courseid = ?", new String[]{String.valueOf(courseId)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                db.update("temp_data", cv, "courseid = ?", new String[]{String.valueOf(courseId)});
            } else {
                db.insert("temp_data", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    // last values read from temp_data, returned again when a lookup finds nothing
    int belongCache = 1;
    int accessCache = 1;

    /**
     * A miss leaves belongCache unchanged, so the result is the value last read for any chapter,
     * or 1 before the first hit. For example, if chapter 5 reads 0, a later lookup for chapter 9
     * with no row also returns 0.
     */
    public int getTempBelong(int chapterId){
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The chapter id is bound as text, and only the first matching row is read.
            Cursor cursor = db.rawQuery("select belong from temp_data where chapterid  = ?", new String[]{chapterId + ""});
            if (cursor.moveToFirst()) {
                belongCache = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCache;
    }

    /**
     * The mirror of getTempBelong over courseid and access: a miss or a swallowed error returns
     * accessCache, which starts at 1.
     */
    public int getTempAccess(int courseId) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select access from temp_data where courseid  = ?", new String[]{courseId + ""});
            if (cursor.moveToFirst()) {
                accessCache = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessCache;
    }
}
