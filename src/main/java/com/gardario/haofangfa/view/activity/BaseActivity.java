/*
 * Base class for the app's screens, typed by a view model that TUtil creates for the subclass.
 * onCreate removes the title bar, styles the status bar unless transBar is set, registers the
 * activity in ECApplication's list and creates a CompositeDisposable for Rx subscriptions. It then
 * builds the view model and, when isInitDownLoad is true, initialises OkGo. The class also
 * supplies a shared header with back and call buttons, a loading dialog the user cannot cancel,
 * page-transition animations, Umeng tracking in onResume and onPause, and a fixed default font
 * scale. onDestroy releases the view model and disposes the subscriptions.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.DisplaySize;
import com.gardario.haofangfa.utils.TUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@com.youngfeng.snake.annotations.EnableDragToClose
public abstract class BaseActivity<ViewModel extends IViewModel> extends AppCompatActivity {


    protected LinearLayout backBtn;
    protected RelativeLayout headRootView;
    protected TextView headTitle;
    protected TextView tvBackBtn;
    protected TextView callBtn;
    /**
     * Created in onCreate by getViewModel and set back to null in onDestroy.
     */
    protected ViewModel mViewModel;

    protected String pageName = "";
    /**
     * Subclasses set this before calling super.onCreate. When true, the default white status bar
     * is skipped so the subclass can style the bar itself.
     */
    protected boolean transBar = false;
    /**
     * When true, onCreate initialises OkGo with the application. A subclass clears it before
     * super.onCreate to skip that step.
     */
    protected boolean isInitDownLoad = true;


    /**
     * Holds only the most recent loading dialog.
     */
    private AlertDialog mAlertDialog;

    /**
     * Collects the subscriptions added through addDisposable, and all of them are disposed in
     * onDestroy.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content view is set, and subclasses set
        // theirs only after super.onCreate returns.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarStyle();
        // finish() or onDestroy removes the activity from this list again.
        ECApplication.getInstance().addActivity(this);

        //1:初始化Diaposable
        mCompositeDisposable = new CompositeDisposable();

        //2:绑定ViewModel
        mViewModel = getViewModel();

        if (isInitDownLoad) {
            OkGo.getInstance().init(ECApplication.getInstance());
        }
    }

    public void setStatusBarStyle() {
        if (!transBar) {
            // Uses dark icons on a white bar and fitsSystemWindows, so content starts below the
            // status bar.
            ImmersionBar.with(this)
                    .transparentBar()
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white_alpha)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    public ViewModel getViewModel() {
        // TUtil builds the instance from this activity, and the unchecked cast relies on it
        // matching ViewModel.
        return (ViewModel) TUtil.createViewModel(this);
    }

    protected void initHeader() {
        backBtn = (LinearLayout) findViewById(R.id.head_back);
        tvBackBtn = (TextView) findViewById(R.id.tv_back);
        headTitle = (TextView) findViewById(R.id.head_title);
        callBtn = (TextView) findViewById(R.id.head_title_call);
        headRootView = (RelativeLayout) findViewById(R.id.head_layout_root_view);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // back() finishes the screen before backCall runs, so a subclass hook runs on
                    // an activity that is already finishing.
                    back();
                    backCall();
                }
            });
        }
    }

    /**
     * Empty hook for subclasses, run after back() when the header back button is tapped.
     */
    protected void backCall() {
    }

    /**
     * The call button stays as the layout set it until a subclass calls this. initHeader must run
     * first, otherwise callBtn is null and nothing happens.
     */
    protected void showCall() {
        if (callBtn != null) {
            callBtn.setVisibility(View.VISIBLE);
            callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call();
                }
            });
        }
    }

    /**
     * Empty hook, invoked when the call button is tapped.
     */
    protected void call() {


    }

    protected void setHeadTitle(String text) {
        if (headTitle != null) {
            headTitle.setText(text);
        }
    }

    protected void setCallTitle(String text) {
        if (callBtn != null) {
            callBtn.setText(text);
        }
    }

    protected void back() {
        this.finish();
    }

    protected void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so v must be attached to a window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void finish() {
        // Sets the leave animation pair before finishing. startActivity sets the opposite pair
        // after launching.
        DisplaySize.setPageSize(R.anim.in_from_left, R.anim.out_to_right);
        ECApplication.getInstance().activityList.remove(this);
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        DisplaySize.setPageSize(R.anim.in_from_right, R.anim.out_to_left);
    }


    protected boolean addDisposable(Disposable disposable) {
        // Returns false without adding when the container is null, such as before onCreate.
        return mCompositeDisposable != null && mCompositeDisposable.add(disposable);
    }

    protected boolean removeDisposable(Disposable disposable) {
        return mCompositeDisposable != null && mCompositeDisposable.remove(disposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking works in pairs: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Builds a new dialog on every call, closing any earlier one, and keeps only the latest, so
     * dismissLoadingDialog closes that one. Back and search keys are consumed, so the user cannot
     * cancel it.
     */
    public void showLoadingDialog(Context context) {

        // Any earlier dialog is dismissed first, so only one dialog is on screen.
        dismissLoadingDialog();
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        Window window = mAlertDialog.getWindow();
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the key, so back and search never reach the dialog's
                // default handling.
                boolean flag = false;

                if (keyCode == KeyEvent.KEYCODE_SEARCH
                        || keyCode == KeyEvent.KEYCODE_BACK) {

                    flag = true;
                }

                return flag;
            }
        });

        if (mAlertDialog != null) {

            // The content is set after show() because the dialog's window content is built on
            // show. The spinner is then found in that window.
            mAlertDialog.show();
            mAlertDialog.setContentView(R.layout.dialog_progress);
            ImageView iV = (ImageView) window
                    .findViewById(R.id.imageview_progress_spinner);
            iV.setImageResource(R.drawable.round_spinner_fade);
            final AnimationDrawable animationDrawable = (AnimationDrawable) iV
                    .getDrawable();
            // Starting through post defers the animation until the view is attached and laid out.
            iV.post(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.start();
                }
            });

            mAlertDialog.setCanceledOnTouchOutside(false);
        }

    }

    public void dismissLoadingDialog() {

        // Does nothing when no dialog has been shown or the dialog is already closed.
        if (mAlertDialog != null) {

            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // 字体缩放非默认时，由 getResources() 恢复默认缩放
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A system font scale of 1.3, for example, is reset to 1, so text sizes ignore the user's
        // font setting.
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            // The new configuration comes from setToDefaults, so fields other than fontScale are
            // reset to their defaults as well.
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ECApplication.getInstance().activityList.remove(this);
        // The view model's own cleanup runs before the reference is dropped.
        if (mViewModel != null) {
            mViewModel.onDestroy();
            this.mViewModel = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

    }


}
