/*
 * Base activity that gives each screen the same setup and teardown. onCreate hides the title bar,
 * registers the activity with the application's activity list, makes a CompositeDisposable and
 * obtains the view model. onDestroy releases the view model, clears the disposables and
 * unregisters. In between it offers an optional header bound by initHeader, one reusable loading
 * dialog, slide transitions around startActivity and finish, analytics hooks in onResume and
 * onPause, and a getResources override that keeps the font scale at the default.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.app.ActivityManager;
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
import com.gardario.haofangfa.utils.TUtil;
import com.gardario.haofangfa.utils.DisplaySize;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseFragmentActivity<ViewModel extends IViewModel> extends AppCompatActivity {
    /**
     * Starts empty and is never assigned here, so any use relies on a subclass setting it.
     */
    protected String pageName = "";
    protected ViewModel mViewModel;

    protected RelativeLayout headRootView;

    protected LinearLayout backBtn;

    protected TextView headTitle;

    protected TextView callBtn;

    /**
     * Created in onCreate and cleared in onDestroy; subscriptions added through addDisposable are
     * disposed together when the screen is destroyed.
     */
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Holds only the most recent loading dialog; it is replaced on each show and left in place
     * after dismiss.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the subclass calls setContentView, which it does after super.onCreate,
        // or the window feature request would fail.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ECApplication.getInstance().addActivity(this);
        mCompositeDisposable = new CompositeDisposable();
        // Whatever getViewModel returns at this point becomes mViewModel, so an override here
        // decides the view model for the whole activity and for onDestroy.
        mViewModel = getViewModel();
    }

    public ViewModel getViewModel() {
        return (ViewModel) TUtil.createViewModel(this);
    }

    /**
     * Must be called after setContentView. Every lookup may return null when the layout has no
     * header, and each later setter checks for null, so screens without a header still work.
     */
    protected void initHeader() {
        backBtn = (LinearLayout) findViewById(R.id.head_back);
        headTitle = (TextView) findViewById(R.id.head_title);
        callBtn = (TextView) findViewById(R.id.head_title_call);
        headRootView = (RelativeLayout) findViewById(R.id.head_layout_root_view);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // back finishes the activity first, then the backCall hook runs, so an
                    // override of backCall runs while the activity is already finishing.
                    back();
                    backCall();
                }
            });
        }
    }

    /**
     * The call button stays hidden until this is called; clicking it runs the call hook, which
     * does nothing unless overridden.
     */
    protected void showCall(){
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
    protected void backCall(){}

    protected void call(){}

    protected void setHeadTitle(String title) {
        if (headTitle != null) {
            headTitle.setText(title);
        }
    }

    protected void setCallTitle(String title) {
        if (callBtn != null) {
            callBtn.setText(title);
        }
    }

    protected void back() {
        finish();
    }

    /**
     * Uses the given view's window token, so the view must be attached to a window for the
     * keyboard to be hidden.
     */
    protected void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void finish() {
        // The slide pair here (in from left, out to right) is the reverse of the one set in
        // startActivity, so leaving a screen animates the other way from entering it.
        DisplaySize.setPageSize(R.anim.in_from_left, R.anim.out_to_right);
        ECApplication.getInstance().activityList.remove(this);
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        DisplaySize.setPageSize(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Returns false without storing the disposable when the container is absent, so the caller
     * must then dispose it itself.
     */
    protected boolean addDisposable(Disposable disposable) {
        if (mCompositeDisposable != null) {
            return mCompositeDisposable.add(disposable);
        }
        return false;
    }

    protected boolean removeDisposable(Disposable disposable) {
        if (mCompositeDisposable != null) {
            return mCompositeDisposable.remove(disposable);
        }
        return false;
    }

    /**
     * Each call closes any earlier dialog, then builds a new one and replaces the field, so
     * dismissLoadingDialog reaches the one shown.
     */
    public void showLoadingDialog(Context context) {
        dismissLoadingDialog();
        mAlertDialog = new AlertDialog.Builder(context).create();
        // A no-title feature has to be requested before the dialog is shown; the transparent
        // background lets only the spinner layout show.
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        final Window window = mAlertDialog.getWindow();
        // Back and search keys are consumed so that, together with setCancelable(false), only
        // dismissLoadingDialog can close the dialog.
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }

        });
        if (mAlertDialog != null) {
            mAlertDialog.show();
            // The content view is set after show(), because AlertDialog fills in its own content
            // while it is being shown and would otherwise replace this layout.
            mAlertDialog.setContentView(R.layout.dialog_progress);
            ImageView imageview = (ImageView) window.findViewById(R.id.imageview_progress_spinner);
            imageview.setImageResource(R.drawable.round_spinner_fade);
            final AnimationDrawable animation = (AnimationDrawable) imageview.getDrawable();
            // Starting the frame animation is posted to the view's queue so it begins after the
            // view is attached and laid out.
            imageview.post(new Runnable() {
                public void run() {
                    animation.start();
                }
            });
            mAlertDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void dismissLoadingDialog() {
        // Calling this with no dialog, or with one already closed, does nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is released and the field nulled, so a later call finds null and skips
        // it.
        if (mViewModel != null) {
            mViewModel.onDestroy();
            mViewModel = null;
        }
        if (mCompositeDisposable != null) {
            // clear() disposes every stored subscription but keeps the container usable.
            mCompositeDisposable.clear();
        }
        ECApplication.getInstance().activityList.remove(this);
    }

    public boolean isMainActivityTop(Activity act) {
        ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        // Only the top activity of the first running task is read; with no task the name is the
        // empty string, which never matches, so the method returns false.
        String currentActivityName = (rti != null && !rti.isEmpty()) ? rti.get(0).topActivity.getClassName() : "";

        if (currentActivityName.equals(com.gardario.haofangfa.view.fragment.MainFragmentActivity.class.getName())) {
            return true;
        }
        return false;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale before the
        // new configuration is handled.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
//系统字体缩放不是默认值时恢复默认配置，使应用的字体大小不受系统字体设置影响
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            // This resets the scale on every getResources call while the configuration differs
            // from 1; for example, a system scale of 1.3 is put back to the default.
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
