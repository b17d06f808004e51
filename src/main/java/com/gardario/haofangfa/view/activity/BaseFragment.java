/*
 * Base fragment typed by a view model. onCreate builds the view model through TUtil and
 * initialises OkGo with the application each time a fragment is created. It carries the same
 * loading dialog as BaseActivity, which the user cannot cancel. onCreateView and onActivityCreated
 * only defer to Fragment.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.TUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.lzy.okgo.OkGo;

public class BaseFragment<ViewModel extends IViewModel> extends Fragment {

    private AlertDialog mAlertDialog;
    protected ViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
        // Runs on every fragment creation with no switch, unlike BaseActivity's isInitDownLoad.
        OkGo.getInstance().init(ECApplication.getInstance());



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    public ViewModel getViewModel(){
        // The instance is created from the fragment itself, and the cast is unchecked.
        return (ViewModel) TUtil.createViewModel(this);
    }

    /**
     * Same dialog as BaseActivity: a fresh one per call, closing any earlier one, back and search
     * keys consumed, and only the latest kept for dismissal.
     */
    public void showLoadingDialog(Context context) {

        // Any earlier dialog is closed first, so a second call replaces the first dialog.
        dismissLoadingDialog();
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAlertDialog.setCanceledOnTouchOutside(false);
        // With cancelable false and the key listener below, only dismissLoadingDialog closes the
        // dialog.
        mAlertDialog.setCancelable(false);
        Window window = mAlertDialog.getWindow();
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                boolean flag = false;

                if (keyCode == KeyEvent.KEYCODE_SEARCH
                        || keyCode == KeyEvent.KEYCODE_BACK) {

                    // Consuming back and search keeps the user from closing the dialog with them.
                    flag = true;
                }

                return flag;
            }
        });

        if (mAlertDialog != null) {

            // show() must come before setContentView so that the window content exists when the
            // spinner is looked up.
            mAlertDialog.show();
            mAlertDialog.setContentView(R.layout.dialog_progress);
            ImageView iV = (ImageView) window
                    .findViewById(R.id.imageview_progress_spinner);
            iV.setImageResource(R.drawable.round_spinner_fade);
            final AnimationDrawable animationDrawable = (AnimationDrawable) iV
                    .getDrawable();
            // The spinner animation starts once the view is attached, through post.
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

        // Does nothing when no dialog exists or the dialog is no longer showing.
        if (mAlertDialog != null) {

            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
    }
}
