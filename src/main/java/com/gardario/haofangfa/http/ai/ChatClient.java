/*
 * Sends signed, form-encoded POST requests for chat messages and chapter actions, and hands each
 * response to the caller's OkHttp Callback without blocking. Each of the three methods first
 * builds its own form fields. Each then repeats the same steps: take the current Unix time in
 * seconds, read the app version from the installed package, attach token, sign, timestamp and
 * version headers, build a fresh OkHttpClient with a logging interceptor, and enqueue the call.
 * The only state shared between calls is the client field, which every call overwrites. The
 * callback runs later on OkHttp's background thread, so any UI work in it must be moved to the
 * main thread.
 */
package com.gardario.haofangfa.http.ai;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DebugLogger;
import com.gardario.haofangfa.utils.JsonFormatter;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class ChatClient {
    /**
     * Replaced by a newly built client on every post call, so it refers only to the client of the
     * latest request; calls already enqueued keep running on the client they were started with.
     */
    private OkHttpClient aerationClient;
    /**
     * Sends the message text and session id as form fields and returns at once; the reply or
     * failure arrives later through callback.
     */
    public void postMsg(String url, String msg, String sessionId, Callback callback) {
        MediaType mediaType = MediaType.parse("text/event-stream; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,"");
        FormBody.Builder params = new FormBody.Builder();
        params.add("msg",msg);
        params.add("sessionId",sessionId);
        // Seconds since the epoch, truncated: 12345678 ms becomes "12345". The sign and timestamp
        // headers both use this one string, so they always agree.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        PackageInfo localPackageInfo = ECApplication.getInstance().getLocalPackageInfo();
        // Gathers every log line of one exchange; the logger below captures it and prints it as a
        // single block when the exchange ends.
        StringBuilder logContent = new StringBuilder();
        String versionName = localPackageInfo.versionName;
        String versionCode = localPackageInfo.versionCode+"";

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override public void log(String message) {
                LogUtils.logDebug("Rowan: "+message);

                // A request start line marks a new exchange, so text left over from an earlier one
                // is cleared before buffering starts again.
                if(message.startsWith("--> POST") || message.startsWith("--> GET")) {
                    logContent.setLength(0);
                }
                // A line counts as JSON only when its own first and last characters are a matching
                // brace or bracket pair; a body spread over several lines does not match and is
                // appended unchanged.
                if((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))){
                    message = JsonFormatter.unescapeUnicode(message) ;
                    message = JsonFormatter.formatJson(message);
                }
                logContent.append(message.concat("\n"));
                // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
                if(message.startsWith("<-- END HTTP")){
                    // The buffer is printed only when the end-of-response line arrives; if the
                    // call fails before that line, nothing is printed for it.
                    DebugLogger.logFormatted(logContent.toString()) ;
                }
            }
        }) ;

        // HEADERS level logs the request and response lines and headers, but not bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The token value is masked in the log output only; the real value is still sent to the
        // server.
        interceptor.redactHeader("token");

        // Headers: the session token from the app's stored data, a signature built from the
        // timestamp, the timestamp itself, and the installed version name and code (an int code
        // such as 42 is sent as "42").
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .post(params.build())
                .addHeader("token", AppDataDao.getInstance().getToken())
                .addHeader("sign", SignUtils.sign(time))
                .addHeader("timestamp",time)
                .addHeader("version",versionName)
                .addHeader("versionCode",versionCode)
                .build();
        // Timeouts are 60 seconds for connect and for read; a streamed reply fails if no bytes
        // arrive for 60 seconds. The pool keeps up to 200 idle connections and drops each one
        // after 3 idle seconds.
        aerationClient =new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(200, 3, TimeUnit.SECONDS))
                .build();
        Call call = aerationClient.newCall(request);
        // Runs on OkHttp's dispatcher; callback then gets onResponse or onFailure off the main
        // thread.
        call.enqueue(callback);
    }
    /**
     * Follows the same steps as postMsg but adds chapter fields. imgUrl is sent only when
     * non-empty, so null or "" leaves it out. chapterId is always sent, and markdownStatus is
     * fixed at "1".
     */
    public void postChapterMsg(String url, String msg, String sessionId,String chapterId,String imgUrl, Callback callback) {
        MediaType mediaType = MediaType.parse("text/event-stream; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,"");
        FormBody.Builder params = new FormBody.Builder();
        params.add("msg",msg);
        params.add("sessionId",sessionId);
        if(!TextUtils.isEmpty(imgUrl)){
            params.add("imgUrl",imgUrl);
        }
        params.add("chapterId",chapterId);
        params.add("markdownStatus","1");
        // The same seconds value feeds both the sign and timestamp headers, as in postMsg.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        PackageInfo localPackageInfo = ECApplication.getInstance().getLocalPackageInfo();
        StringBuilder logContent = new StringBuilder();
        String versionName = localPackageInfo.versionName;
        String versionCode = localPackageInfo.versionCode+"";

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override public void log(String message) {
                LogUtils.logDebug("Rowan: "+message);

                // Buffers each exchange the same way as postMsg's logger, and is independent of
                // it.
                if(message.startsWith("--> POST") || message.startsWith("--> GET")) {
                    logContent.setLength(0);
                }
                if((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))){
                    message = JsonFormatter.unescapeUnicode(message) ;
                    message = JsonFormatter.formatJson(message);
                }
                logContent.append(message.concat("\n"));
                // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
                if(message.startsWith("<-- END HTTP")){
                    DebugLogger.logFormatted(logContent.toString()) ;
                }
            }
        }) ;

        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        interceptor.redactHeader("token");

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .post(params.build())
                .addHeader("token", AppDataDao.getInstance().getToken())
                .addHeader("sign", SignUtils.sign(time))
                .addHeader("timestamp",time)
                .addHeader("version",versionName)
                .addHeader("versionCode",versionCode)
                .build();
        // This call builds its own client and connection pool, separate from any earlier one.
        aerationClient =new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(200, 3, TimeUnit.SECONDS))
                .build();
        Call call = aerationClient.newCall(request);
        call.enqueue(callback);
    }
    /**
     * Sends an action on a chapter. chapterId and type are always sent. id is sent only when
     * positive, and img only when non-empty.
     */
    public void postChapterAction(String url, String chapterId,int id,String img,String type, Callback callback) {
        MediaType mediaType = MediaType.parse("text/event-stream; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,"");
        FormBody.Builder params = new FormBody.Builder();
        params.add("chapterId",chapterId);
        // For example, id 7 is sent as "7", while 0 or any negative value leaves the field out.
        if(id > 0){
            params.add("id",id+"");
        }
        if(!TextUtils.isEmpty(img)){
            params.add("img",img);
        }
        params.add("type",type);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        PackageInfo localPackageInfo = ECApplication.getInstance().getLocalPackageInfo();
        StringBuilder logContent = new StringBuilder();
        String versionName = localPackageInfo.versionName;
        String versionCode = localPackageInfo.versionCode+"";

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override public void log(String message) {
                LogUtils.logDebug("Rowan: "+message);

                if(message.startsWith("--> POST") || message.startsWith("--> GET")) {
                    logContent.setLength(0);
                }
                if((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))){
                    message = JsonFormatter.unescapeUnicode(message) ;
                    message = JsonFormatter.formatJson(message);
                }
                logContent.append(message.concat("\n"));
                // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
                if(message.startsWith("<-- END HTTP")){
                    DebugLogger.logFormatted(logContent.toString()) ;
                }
            }
        }) ;

        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        interceptor.redactHeader("token");

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .post(params.build())
                .addHeader("token", AppDataDao.getInstance().getToken())
                .addHeader("sign", SignUtils.sign(time))
                .addHeader("timestamp",time)
                .addHeader("version",versionName)
                .addHeader("versionCode",versionCode)
                .build();
        // Like the other two methods, this builds a separate client with the same timeouts and
        // pool settings.
        aerationClient =new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(200, 3, TimeUnit.SECONDS))
                .build();
        Call call = aerationClient.newCall(request);
        call.enqueue(callback);
    }
}
