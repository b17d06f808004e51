/*
 * Holds one account's HTTP DNS settings: the account id, a region limited to de, hk, sg or us, the
 * URL scheme, a timeout, enable and pause flags, a network detector and three executors. The
 * constructor works out the region from InitConfig. It uses the region to fetch two objects from
 * c.e and builds a_12 from the first one's values. It then registers itself through a registrar.
 * The timeout, scheme and enable setters call a_12() only when the value really changes. Changing
 * the region swaps both fetched objects and pushes the new values into a_12. The enable flag is
 * saved to and read from SharedPreferences.
 */
package com.alibaba.sdk.android.httpdns.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.HttpDnsSettings;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.utils.CommonUtil;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class b implements com.alibaba.sdk.android.httpdns.b.d {

    /**
     * 上下文
     */
    private final Context a_9;

    private com.alibaba.sdk.android.httpdns.b.b a_11;

    private com.alibaba.sdk.android.httpdns.b.b b_6;

    private final com.alibaba.sdk.android.httpdns.b.c a_12;

    /**
     * 是否开启dns解析
     */
    private boolean a = true;

    private final String a_10;

    /**
     * 协议模式
     */
    private String b_4 = "http://";

    /**
     * Timeout returned by a(); a(int) replaces it and notifies the registrar only when the new
     * value differs.
     */
    private int a_6 = 2000;

    /**
     * 地址区域
     */
    private String c_5;

    /**
     * Pause flag set by a(boolean); while true, c_5() reports false.
     */
    private boolean b_3;

    private boolean c = false;

    private boolean d = false;

    private boolean e_3 = false;

    /**
     * 网络监听器
     */
    private HttpDnsSettings.NetworkDetector a_7 = null;

    private final com.alibaba.sdk.android.httpdns.b.a_2 a_13;

    /**
     * The getters cross over: c_4() returns a_8, b_5() returns b_5 and a_11() returns c_4.
     */
    protected ExecutorService a_8 = com.alibaba.sdk.android.httpdns.n.b.b();
    protected ExecutorService b_5 = com.alibaba.sdk.android.httpdns.n.b.c();
    protected ExecutorService c_4 = com.alibaba.sdk.android.httpdns.n.b.a();

    /**
     * Order matters: c_5 must be set before the two c.e lookups, and a_11 before a_12 is built
     * from its values. Registration comes last, after every field is ready.
     */
    public b(Context context, String accountId) {
        this.a_9 = context;
        this.a_10 = accountId;
        this.c_5 = a(accountId);
        this.a_11 = com.alibaba.sdk.android.httpdns.c.e.a(c_5);
        this.b_6 = com.alibaba.sdk.android.httpdns.c.e.b(c_5);
        this.a_12 = new com.alibaba.sdk.android.httpdns.b.c(this, a_11.b_4(), a_11.b(), a_11.a_7(), a_11.a_6());
        // The registrar is stored only after a(context, this) returns, so during registration
        // a_12() finds a_13 null and does nothing.
        com.alibaba.sdk.android.httpdns.b.a_2 registrar = new com.alibaba.sdk.android.httpdns.b.a_2();
        registrar.a(context, this);
        this.a_13 = registrar;
    }

    /**
     * Returns the region from InitConfig only when it is de, hk, sg or us; for example "hk" gives
     * "hk". A missing config, a null region or any other value such as "cn" gives an empty string.
     */
    private String a(String accountId) {
        InitConfig initConfig = InitConfig.getInitConfig(accountId);
        if (initConfig == null) {
            return "";
        }

        String region = initConfig.getRegion();
        if (region == null) {
            return "";
        }

        switch (region) {
            case "de":
            case "hk":
            case "sg":
            case "us":
                return region;
            default:
                return "";
        }
    }

    public int a() {
        return this.a_6;
    }

    public Context a_6() {
        return this.a_9;
    }

    public HttpDnsSettings.NetworkDetector a_7() {
        return this.a_7;
    }

    public com.alibaba.sdk.android.httpdns.b.b a_8() {
        return this.b_6;
    }

    public com.alibaba.sdk.android.httpdns.b.c a_9() {
        return this.a_12;
    }

    public String a_10() {
        return this.a_10;
    }

    public ExecutorService a_11() {
        return this.c_4;
    }

    public void a(int timeout) {
        if (this.a_6 != timeout) {
            this.a_6 = timeout;
            this.a_12();
        }
    }

    @Override
    public void a(SharedPreferences.Editor editor) {
        // Only the enable flag is saved, under the key "enable".
        editor.putBoolean("enable", this.a);
    }

    @Override
    public void a(SharedPreferences preferences) {
        // Falls back to true when nothing was saved, which matches the field's default.
        this.a = preferences.getBoolean("enable", true);
    }

    /**
     * Passes the context and this object to the registrar's b method; does nothing while the
     * registrar is unset.
     */
    public void a_12() {
        if (this.a_13 != null) {
            this.a_13.b(this.a_9, this);
        }
    }

    public void a(HttpDnsSettings.NetworkDetector networkDetector) {
        this.a_7 = networkDetector;
    }

    public void a(boolean paused) {
        this.b_3 = paused;
    }

    public boolean a_13() {
        // Passes a_12 to a_11's own check and returns its answer.
        return this.a_11.a(this.a_12);
    }

    /**
     * Returns true and rebuilds state only when the region differs from the current one; for
     * example "sg" to "us" refetches both objects and updates a_12. Unlike the other setters it
     * does not call a_12(), and it takes the value as given, without the constructor's de/hk/sg/us
     * filter.
     */
    public boolean a_14(String region) {
        if (!this.c_5.equals(region)) {
            this.c_5 = region;
            this.a_11 = com.alibaba.sdk.android.httpdns.c.e.a(region);
            this.b_6 = com.alibaba.sdk.android.httpdns.c.e.b(this.c_5);
            this.a_12.b(this.c_5, this.a_11.b_4(), this.a_11.b(), this.a_11.a_7(), this.a_11.a_6());
            return true;
        }

        return false;
    }

    public boolean a_15(boolean httpsEnabled) {
        String previousScheme = this.b_4;
        this.b_4 = httpsEnabled ? "https://" : "http://";
        if (!this.b_4.equals(previousScheme)) {
            this.a_12();
        }

        return !this.b_4.equals(previousScheme);
    }

    public com.alibaba.sdk.android.httpdns.b.d[] a_16() {
        // Both this object and a_12 implement the same interface and are handed out together.
        return new com.alibaba.sdk.android.httpdns.b.d[]{this, a_12};
    }

    public com.alibaba.sdk.android.httpdns.b.b b() {
        return a_11;
    }

    public void b(boolean preResolve) {
        this.e_3 = preResolve;
    }

    public boolean b_6() {
        return e_3;
    }

    public String b_4() {
        return this.c_5;
    }

    public ExecutorService b_5() {
        return this.b_5;
    }

    public String c() {
        return this.b_4;
    }

    public ExecutorService c_4() {
        return this.a_8;
    }

    public void c(boolean enabled) {
        // Notifies the registrar only on a real change, so repeated calls with the same value have
        // no effect.
        if (this.a != enabled) {
            this.a = enabled;
            this.a_12();
        }
    }

    public boolean c_5() {
        // True only when enabled, not paused and c is false; for example, enabled but paused gives
        // false.
        return this.a && !this.b_3 && !this.c;
    }

    public boolean d() {
        return this.d;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        b that = (b) o;
        // Compares every field except the network detector a_7 and the e_3 flag.
        return a == that.a && a_6 == that.a_6 && b_3 == that.b_3 && c == that.c && d == that.d && CommonUtil.equals(a_9,
                that.a_9) && CommonUtil.equals(a_11, that.a_11) && CommonUtil.equals(
                b_6, that.b_6) && CommonUtil.equals(a_12, that.a_12)
                && CommonUtil.equals(a_10, that.a_10) && CommonUtil.equals(b_4, that.b_4)
                && CommonUtil.equals(c_5, that.c_5) && CommonUtil.equals(a_13, that.a_13)
                && CommonUtil.equals(a_8, that.a_8) && CommonUtil.equals(b_5, that.b_5)
                && CommonUtil.equals(c_4, that.c_4);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. The hash changes whenever a
        // setter alters one of these fields.
        return Arrays.hashCode(new Object[]{a_9, a, a_11, b_6, a_12, a_10, b_4, c_5, a_6, b_3, c, d, a_13, a_8, b_5, c_4});
    }
}
