/*
 * Builds Retrofit instances and the OkHttp clients behind them for the app's API calls. Each
 * public getter or create method builds a new Retrofit on every call and stores it in the shared
 * static field, so that field always holds the most recent build. Default and per-URL instances
 * use the authenticated client, which sets a response cache policy, adds token, signature,
 * timestamp and version headers, and gathers each request's log lines into one formatted block.
 * The configured instance uses a lighter client that adds only version headers. Both clients
 * resolve hosts through HttpDnsResolver, which falls back to system DNS when it gets no addresses.
 */
package com.gardario.haofangfa.http;

import android.content.pm.PackageInfo;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.NullOnEmptyConverterFactory;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DebugLogger;
import com.gardario.haofangfa.utils.JsonFormatter;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的客户端 <br/>
 * 每次get都会重新创建retrofit并保存为全局的一份
 */
public class ApiClient {

    /**
     * Shared by every build method and overwritten on each call; nothing here reuses it between
     * calls.
     */
    private static Retrofit retrofit;

    /**
     * Returns a newly built instance on every call, so callers that need one shared instance must
     * keep the result themselves.
     */
    public static Retrofit getDefaultRetrofit() {
        retrofit = createDefaultRetrofit();
        return retrofit;
    }

    public static Retrofit getConfiguredRetrofit() {
        retrofit = createConfiguredRetrofit();
        return retrofit;
    }

    public static Retrofit getRetrofitForUrl(String url) {
        retrofit = createRetrofitForUrl(url);
        return retrofit;
    }

    // ================默认区域===============

    /**
     * 获取默认的Retrofit，使用带签名的client
     *
     * @return Retrofit
     */
    private static Retrofit createDefaultRetrofit() {
        // NullOnEmptyConverterFactory is registered ahead of Gson, and Retrofit consults converter
        // factories in the order they were added.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createAuthenticatedClient())
                .build();
        return retrofit;
    }

    /**
     * 根据不同的Url获取retrofit，使用带签名的client
     */
    private static Retrofit createRetrofitForUrl(String url) {
        // Same setup as the default builder except for the base URL, which Retrofit requires to
        // end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createAuthenticatedClient())
                .build();
        return retrofit;
    }

    // ================配置化区域===============
    /**
     * 配置化的确认Retrofit<br />
     * 默认有gson解析，rxjava，拦截header，拦截log
     */
    public static Retrofit createConfiguredRetrofit() {
        // Unlike the default builders, this one registers no NullOnEmptyConverterFactory, so Gson
        // alone converts response bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.weixinOauthUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHeaderClient())
                .build();
        return retrofit;
    }

    // ================Client生产区域===============

    /**
     * 无签名校验
     */
    public static OkHttpClient createHeaderClient() {
        // 设置版本号
        PackageInfo info = ECApplication.getInstance().getLocalPackageInfo();
        // Version values are read once, when the client is built, and the interceptor closure
        // reuses them for every request.
        final String versionName = info.versionName;
        final String versionCode = info.versionCode + "";
        // 设置log拦截
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.logDebug("Tang: " + message);
            }
        });
        // BODY level logs the headers and full bodies of both requests and responses.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logging interceptor is added before the header interceptor, so the logged request
        // does not include the version headers added afterwards.
        return new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        long timestamp = System.currentTimeMillis() / 1000L;
                        Request build = request.newBuilder()
                                .addHeader("version", versionName)
                                .addHeader("versionCode", versionCode)
                                .build();
                        Response response =  chain.proceed(build);
                        return response;
                    }
                })
                .dns(new HttpDnsResolver())
                .build();
    }

    /**
     * 使用签名
     */
    public static OkHttpClient createAuthenticatedClient() {
        // 设置缓存
        com.gardario.haofangfa.http.HttpCache.init(true, true, new HttpCache.CacheStrategy() {
            @Override
            public long getCacheTime() {
                // 60 * 1000 = 60000, which is 60 seconds in milliseconds.
                return 60 * 1000; // ms, not sec
            }

            @Override
            public boolean shouldCache(String url) {
                // Returning true for every URL makes every request eligible for the cache.
                return true;
            }

            @Override
            public String getCacheKey(Request request) {
                // The full URL string, query included, is the key, so requests that differ only in
                // query parameters get separate entries.
                return request.url().toString();
            }
        });
        // 设置版本号
        PackageInfo info = ECApplication.getInstance().getLocalPackageInfo();
        // One buffer per client, shared by all of its requests, that collects the log lines of one
        // exchange before they are printed as a block.
        final StringBuilder logBuffer = new StringBuilder();
        final String versionName = info.versionName;
        final String versionCode = info.versionCode + "";
        // 设置log拦截
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.logDebug("Tang: " + message);

                // Only GET and POST request lines clear the buffer, which starts collection for a
                // new exchange.
                if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                    logBuffer.setLength(0);
                }
                // A line that both opens and closes with matching braces or brackets, such as
                // {"a":1}, is treated as a JSON body. Unicode escapes are decoded and the text is
                // pretty-printed before it is buffered.
                if ((message.startsWith("{") && message.endsWith("}"))
                        || (message.startsWith("[") && message.endsWith("]"))) {
                    message = JsonFormatter.formatJson(JsonFormatter.unescapeUnicode(message));
                }
                logBuffer.append(message + "\n");
                // The response's end marker prints the whole collected request and response as one
                // formatted block.
                if (message.startsWith("<-- END HTTP")) {
                    DebugLogger.logFormatted(logBuffer.toString());
                }
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The timestamp is in whole seconds, for example 12345678 ms / 1000 =
                        // 12345. The same string is both signed and sent, so the sign and
                        // timestamp headers match.
                        long timestamp = System.currentTimeMillis() / 1000L;
                        // The token is fetched on every request, so a token changed after the
                        // client was built still goes out. addHeader appends, so a header of the
                        // same name already on the request is kept alongside the new one.
                        Request build = request.newBuilder()
                                .addHeader("token", AppDataDao.getInstance().getToken())
                                .addHeader("sign", SignUtils.sign(timestamp + ""))
                                .addHeader("timestamp", timestamp + "")
                                .addHeader("version", versionName)
                                .addHeader("versionCode", versionCode)
                                .build();
                        return chain.proceed(build);
                    }
                })
                .proxy(Proxy.NO_PROXY)
                .dns(new HttpDnsResolver())
                .build();
    }

    /**
     * Asks the HTTPDNS service for IPv4 and IPv6 addresses. IPv4 addresses come first in the
     * result.
     */
    public static class HttpDnsResolver implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            HttpDns httpDns = HttpDns.getService(ECApplication.getInstance(), ApiConfig.appId);
            HTTPDNSResult httpDnsResultForHostSync = httpDns.getHttpDnsResultForHostSync(hostname, RequestIpType.both);
            List<InetAddress> result = new ArrayList<>();
            // If one address string fails to parse, the loops stop there but keep the addresses
            // already added.
            try {
                if(httpDnsResultForHostSync.getIps()!=null){
                    for(String ip: httpDnsResultForHostSync.getIps()){
                        result.add(InetAddress.getByName(ip));
                    }
                }
                if(httpDnsResultForHostSync.getIpv6s()!=null){
                    for(String ip: httpDnsResultForHostSync.getIpv6s()){
                        result.add(InetAddress.getByName(ip));
                    }
                }
            } catch(UnknownHostException e) {
                // 忽略异常
            }
            // When both lists are null or empty, or the first address fails to parse, resolution
            // falls back to the system resolver, which throws UnknownHostException rather than
            // returning null.
            if(!result.isEmpty()){
                return result;
            } else {
                return Dns.SYSTEM.lookup(hostname);// do not return null
            }
        }
    }

}
