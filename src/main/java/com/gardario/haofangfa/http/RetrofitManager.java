/*
 * Builds a Retrofit whose client sends a sign and timestamp fixed by the caller. getSignedRetrofit
 * passes both values through to createSignedClient, whose interceptor captures them, so every
 * request through that instance carries the same pair. A new sign or timestamp requires building a
 * new instance, which also overwrites the shared static field. Version headers are read once per
 * build, and the token is read on each request. Hostnames are resolved through HttpDnsResolver,
 * with system DNS as the fallback.
 */
package com.gardario.haofangfa.http;

import android.content.pm.PackageInfo;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.NullOnEmptyConverterFactory;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.net.InetAddress;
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
 * 获取Api
 */
public class RetrofitManager {

    private static Retrofit retrofit;

    /**
     * Each call replaces the stored instance, so the field holds the instance built with the most
     * recently passed sign and timestamp.
     */
    public static Retrofit getSignedRetrofit(String mSign, String mTimeStamp){
        retrofit = createSignedRetrofit(mSign, mTimeStamp);
        return retrofit;
    }

    /**
     * 携带sign和时间戳的retrofit
     */
    private static Retrofit createSignedRetrofit(String mSign, String mTimeStamp){
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createSignedClient(mSign, mTimeStamp))
                .build();
        return retrofit;
    }

    /**
     * 获取携带sign和时间戳的client
     */
    public static OkHttpClient createSignedClient(final String mSign, final String mTimeStamp){
        //获取版本号
        PackageInfo packageInfo = ECApplication.getInstance().getLocalPackageInfo();
        final String versionName = packageInfo.versionName;
        final String versionCode = packageInfo.versionCode + "";

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.logDebugWithTag("RetrofitManage",  "message = " + message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // No proxy is configured, so the system's default proxy selection applies, unlike the
        // authenticated client in ApiClient.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // The token comes from the store on each request, while sign, timestamp
                        // and version values stay as captured at build time.
                        Request request = originalRequest.newBuilder()
                                .addHeader("token", AppDataDao.getInstance().getToken())
                                .addHeader("sign", mSign)
                                .addHeader("timestamp", mTimeStamp)
                                .addHeader("version", versionName)
                                .addHeader("versionCode", versionCode)
                                .build();

                        return chain.proceed(request);
                    }
                })
                .dns(new HttpDnsResolver())
                .build();
        return client;
    }

    /**
     * Resolves the same way as ApiClient.HttpDnsResolver: HTTPDNS addresses first, IPv4 before
     * IPv6, and the system resolver when none are obtained.
     */
    public static class HttpDnsResolver implements Dns{
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            HttpDns httpDns = HttpDns.getService(ECApplication.getInstance(), ApiConfig.appId);
            HTTPDNSResult httpDnsResultForHostSync = httpDns.getHttpDnsResultForHostSync(hostname, RequestIpType.both);
            List<InetAddress> result = new ArrayList<>();
            // An address string that fails to parse ends both loops, and the addresses collected
            // before it are kept.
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
            // An empty result falls back to the system lookup, so the method returns addresses or
            // throws, but never returns null or an empty list.
            if(!result.isEmpty()){
                return result;
            } else {
                return Dns.SYSTEM.lookup(hostname);// do not return null
            }
        }
    }

}
