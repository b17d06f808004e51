/*
 * Update screen that compares the installed version with the one the view model reports, downloads
 * the APK from a fixed CDN path with OkDownload and hands it to the system installer. loadSuccess
 * fills in the texts and records whether a file named after the remote version already exists and
 * is installable. The download button then either installs that file or downloads it, warning
 * first when not on Wi-Fi. On Android 8.0 and above, installation passes through the
 * unknown-sources permission check, which may detour through system settings and return in
 * onActivityResult. The download task is keyed by apkUrl for registering, removing and
 * unregistering.
 */
package com.gardario.haofangfa.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ApkUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.text.DecimalFormat;

public class VersionActivity extends BaseActivity<MyViewModel> implements LoadStateListener {
    private TextView titleText,currentVersionText,onlineVersionText,
            progressText,downloadButton,cancelButton;
    /**
     * Both are set only in loadSuccess; until then they are false and the button always starts a
     * download.
     */
    private  boolean  apkDownloaded,apkInstallable;
    /**
     * Also serves as the OkDownload task tag, so the listener, the cancel button and onDestroy all
     * refer to the same task.
     */
    String apkUrl = com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "android_file/app.apk";
    /**
     * Holds the last path segment of the remote version, used as a prefix of the saved file name;
     * for example, "3.0.1" gives "3.0.1hff.apk".
     */
    private String remoteVersion="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        initHeader();
        setHeadTitle("设置");
        initViews();
        mViewModel.setUiListener(this);
        mViewModel.getVersion();
    }

    private void initViews() {
        titleText = (TextView)findViewById(R.id.tv_title);
        currentVersionText = (TextView)findViewById(R.id.tv_version);
        onlineVersionText = (TextView)findViewById(R.id.tv_online_version);
        progressText = (TextView)findViewById(R.id.tv_progress);
        downloadButton = (TextView)findViewById(R.id.tv_down);
        cancelButton = (TextView)findViewById(R.id.tv_cannel);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are required, so a file that exists but fails the installability
                // check is downloaded again.
                if(apkDownloaded&&apkInstallable)
                    checkInstallPermission();
                else
                    confirmDownload();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the task registered under apkUrl before closing the screen.
                com.lzy.okserver.OkDownload.getInstance().removeTask(apkUrl);
                finish();
            }
        });

    }

    public void confirmDownload(){
        // On a non-Wi-Fi connection the download waits for confirmation, and cancelling the dialog
        // leaves nothing started.
        if(!NetworkUtils2.isWifiConnected()) {
            new ChoiceDialog.Builder(this)
                    .setContent("当前正在使用移动网络，继续下载将产生数据流量费用，是否继续下载？")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            downloadApk();
                        }
                    }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                    .setCancelable(false).create().show();
        }else
            downloadApk();
    }

    public void downloadApk(){
        final LoadingDialog   loadingDialog = LoadingDialog.create(this);
        // Turns a fraction in 0..1 into a whole percent; for example, 0.437 becomes "44%".
        final DecimalFormat df = new DecimalFormat("##%");
        GetRequest request = com.lzy.okgo.OkGo.get(apkUrl);
        // The folder and file name must match the path that loadSuccess and installApk rebuild as
        // CACHE_DIR + remoteVersion + "hff.apk", or the finished file will not be found.
        com.lzy.okserver.OkDownload.request(apkUrl, request).save().fileName(remoteVersion+"hff.apk").folder(FileUtil.CACHE_DIR).register(new com.lzy.okserver.download.DownloadListener(apkUrl){
            @Override
            public void onStart(Progress progress) {
                loadingDialog.show();
            }

            @Override
            public void onProgress(Progress progress) {
                loadingDialog.setMessage(df.format(progress.fraction));
            }

            @Override
            public void onError(Progress progress) {
                loadingDialog.dismiss();
                ToastUtil.showLongToast("下载失败，请重试");
                com.lzy.okserver.OkDownload.getInstance().removeTask(apkUrl);
            }

            @Override
            public void onFinish(File file, Progress progress) {
                // The task record is removed on success as well as on error, so a later tap starts
                // a fresh task under the same tag.
                com.lzy.okserver.OkDownload.getInstance().removeTask(apkUrl);
                loadingDialog.dismiss();
                checkInstallPermission();
            }

            @Override
            public void onRemove(Progress progress) {

            }
        }).start();
    }

    /**
     * From API 26 the app must hold the per-app permission to install packages; below that,
     * installation starts at once.
     */
    public void checkInstallPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();

            if (!haveInstallPermission) {
                //弹框提示用户手动打开
                new ChoiceDialog.Builder(this)
                        .setContent("当前手机系统需要您手动开启安装检查->打开允许来自此来源的应用")
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    // Request code 10 is matched in onActivityResult, which checks
                                    // the permission again after the user returns.
                                    startActivityForResult(intent, 10);
                                }catch (ActivityNotFoundException e){}
                            }
                        }).setCancelButton(getResources().getString(R.string.dialog_cancel), new BaseDialog.ClickCallbacks.CancelAction() {
                    @Override
                    public void onClick() {
                        // Refusing the prompt closes the whole screen.
                        finish();
                    }
                }).setCancelable(false).create().show();
            }else {
                installApk();
            }
        } else {
            installApk();
        }
    }
    public void installApk(){

        // Nothing happens when the file fails the ApkUtils installability check.
        if(ApkUtils.Companion.isInstallable(this,FileUtil.CACHE_DIR+remoteVersion+"hff.apk")){
            getPackageManager().clearPackagePreferredActivities(getPackageName());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags, so it must come before addFlags. The read grant
                // lets the installer open the URI from FileUtil.getUriForFile on API 24 and above.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(FileUtil.getUriForFile(this,new File(FileUtil.CACHE_DIR+remoteVersion+"hff.apk")),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if(requestCode == 10){
           // Any return without the permission granted, including backing out of settings, only
           // shows a toast.
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()){
               installApk();
           }
           else
               Toast.makeText(this,"请在设置中允许未知来源应用",Toast.LENGTH_LONG).show();
       }
    }


    @Override
    public void loadSuccess(int tag, Object o) {
        if(tag == 57){
            VersionBean versionBean = (VersionBean) o;
            try {
                String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // getName keeps only the text after the last separator; for example, "v/3.0.1"
                // yields "3.0.1".
                remoteVersion = new File(versionBean.getVersion()).getName();
                titleText.setText("学习助手："+version);
                currentVersionText.setText("V"+version);
                onlineVersionText.setText("V"+versionBean.getVersion());
                apkDownloaded = new File(FileUtil.CACHE_DIR+remoteVersion+"hff.apk").exists();
                apkInstallable = ApkUtils.Companion.isInstallable(this,FileUtil.CACHE_DIR+remoteVersion+"hff.apk");
                if(apkDownloaded)
                    downloadButton.setText("安装");
                // This check runs after the install label is set, so a matching version overrides
                // that label and disables the button.
                if(versionBean.getVersion().equals(version)){
                    downloadButton.setText("已是最新版本");
                    downloadButton.setEnabled(false);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFailure(int tag, String message) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering the listener by its tag stops download callbacks from reaching this
        // destroyed activity's dialog; the task itself is left in place.
        com.lzy.okserver.download.DownloadTask task = com.lzy.okserver.OkDownload.getInstance().getTask(apkUrl);
        if(task != null)
            task.unRegister(apkUrl);
        super.onDestroy();
    }

}
