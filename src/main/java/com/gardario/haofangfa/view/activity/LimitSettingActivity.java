/*
 * Helps the user keep the app running in the background. On API 23 and above the battery row asks
 * the system to exempt the app from battery optimisation, and shows an "enabled" state once it is
 * exempt. onResume refreshes that row each time the user returns from a settings screen. A second
 * row opens the general system settings. A third row shows a warning dialog, then jumps to a
 * brand-specific auto-start or phone-manager screen chosen from Build.BRAND. It tries fallback
 * packages or components in order and ignores failures.
 */
package com.gardario.haofangfa.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.BaseDialog;

public class LimitSettingActivity extends BaseActivity {

    private TextView batteryGoodView;
    private TextView batteryCloseView;

    private TextView batteryBackView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_setting);
        pageName = "权限设置";
        initHeader();
        setHeadTitle("权限设置");
        bindViews();
        // Below API 23 no request is made on entry. isBatteryOptimizationIgnored returns true
        // there, so onResume shows the enabled state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateBatteryState();
        }

    }

    private void bindViews() {
        batteryGoodView = findViewById(R.id.tv_battery_good);
        batteryBackView = findViewById(R.id.tv_battery_back);
        batteryCloseView = findViewById(R.id.tv_battery_close);

        batteryGoodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-runs the check on each tap. If the app is still not exempt, this opens the
                // system exemption request again.
                updateBatteryState();
            }
        });

        batteryCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any failure to open system settings is logged and also shown to the user as
                    // a toast with the exception text.
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.logDebug(" e = " + e);
                    ToastUtil.showShortToast(" e = " + e);
                }
            }
        });

        batteryBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChoiceDialog.Builder(LimitSettingActivity.this).setContent("请关闭自动管理，必须改成「改成手动管理」，允许自启动和后台活动，否则播放可能会中断")
                        .setTitle("非常重要！！！")
                        .setActionButton("去设置", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // The brand checks run in this order and the first match wins. For
                                // a brand that matches none of them, nothing is launched.
                                if (isHuawei()) {
                                    openHuaweiSettings();
                                } else if (isLetv()) {
                                    openLetvSettings();
                                } else if (isMeizu()) {
                                    openMeizuSettings();
                                } else if (isOppo()) {
                                    openOppoSettings();
                                } else if (isSamsung()) {
                                    openSamsungSettings();
                                } else if (isSmartisan()) {
                                    openSmartisanSettings();
                                } else if (isVivo()) {
                                    openVivoSettings();
                                } else if (isXiaomi()) {
                                    openXiaomiSettings();
                                }
                            }
                        })
                        .setCancelButton("取消", null)
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Either starts the system exemption request or marks the row as enabled. Exceptions are only
     * printed, so a failure leaves the row as it was.
     */
    private void updateBatteryState() {
        try {
            if (!isBatteryOptimizationIgnored()) {
                requestIgnoreBatteryOptimization();
            } else {
                batteryGoodView.setBackground(null);
                batteryGoodView.setText("已开启");
                batteryGoodView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the page, including after the system exemption dialog closes, so the
     * row reflects the current state. It switches between the highlighted "quick setting" style
     * and plain "enabled" text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!isBatteryOptimizationIgnored()) {
                batteryGoodView.setText("快速设置");
                batteryGoodView.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                batteryGoodView.setTextColor(getResources().getColor(R.color.white));
            } else {
                batteryGoodView.setBackground(null);
                batteryGoodView.setText("已开启");
                batteryGoodView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the given package's launcher activity. Callers wrap this in try/catch, so any failure
     * moves them on to the next candidate package.
     */
    private void launchPackage(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    /**
     * Starts an explicit activity of another app in a new task. If that component does not exist,
     * startActivity throws and the caller falls back or gives up.
     */
    private void launchComponent(String packageName, String componentName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, componentName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isHuawei() {
        // A null brand is treated as no match. Otherwise the lowercased brand must equal one of
        // two brand strings.
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase()
                    .equals("huawei") || Build.BRAND.toLowerCase()
                    .equals("honor");
        }
    }

    /**
     * Tries the first startup-manager component. If it fails, tries the second. If both fail, it
     * silently does nothing.
     */
    private void openHuaweiSettings() {
        try {
            launchComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                launchComponent("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
            } catch (Exception e2) {

            }
        }
    }

    /**
     * The other brand checks follow the same pattern: a null-safe, lowercased exact comparison
     * against a single brand string.
     */
    public static boolean isXiaomi() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("xiaomi");
    }

    private void openXiaomiSettings() {
        try {
            launchComponent("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } catch (Exception e) {

        }
    }

    public static boolean isOppo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("oppo");
    }

    /**
     * Tries four packages in turn; the first one that launches ends the chain.
     */
    private void openOppoSettings() {
        try {
            launchPackage("com.coloros.phonemanager");
        } catch (Exception e1) {
            try {
                launchPackage("com.oppo.safe");
            } catch (Exception e2) {
                try {
                    launchPackage("com.coloros.oppoguardelf");
                } catch (Exception e3) {
                    try {
                        launchPackage("com.coloros.safecenter");
                    } catch (Exception e4) {

                    }
                }
            }
        }
    }

    public static boolean isVivo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("vivo");
    }

    private void openVivoSettings() {
        try {
            launchPackage("com.iqoo.secure");
        } catch (Exception e1) {

        }
    }

    public static boolean isMeizu() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("meizu");
    }

    private void openMeizuSettings() {
        try {
            launchPackage("com.meizu.safe");
        } catch (Exception e1) {

        }
    }

    public static boolean isSamsung() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("samsung");
    }

    /**
     * Tries the first package name, then the second. Both failing is ignored.
     */
    private void openSamsungSettings() {
        try {
            launchPackage("com.samsung.android.sm_cn");
        } catch (Exception e1) {
            try {
                launchPackage("com.samsung.android.sm");
            } catch (Exception e2) {

            }
        }
    }

    public static boolean isLetv() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("letv");
    }

    private void openLetvSettings() {
        try {
            launchComponent("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity");
        } catch (Exception e1) {

        }
    }

    public static boolean isSmartisan() {
        return Build.BRAND != null && Build.BRAND.toLowerCase()
                .equals("smartisan");
    }

    private void openSmartisanSettings() {
        try {
            launchPackage("com.smartisanos.security");
        } catch (Exception e1) {

        }
    }

    public void requestIgnoreBatteryOptimization() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The "package:" URI tells the system which app the exemption request is for, here
            // this app's own package. Failures are only printed.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isBatteryOptimizationIgnored() {
        // Below API 23 there is no battery optimisation to be exempt from.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt, so the page keeps offering the
        // quick-setting action.
        return pm != null ? pm.isIgnoringBatteryOptimizations(getPackageName()) : false;
    }

}
