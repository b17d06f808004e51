/*
 * Shows a follow-reminder dialog. The description line gets a colored phrase from HTML markup, and
 * the close icon dismisses the dialog. The follow button copies a fixed account name to the
 * clipboard, then tries to open the launcher screen of the chat app named in the intent. The
 * constructor fills the description after the superclass returns, so initViews must already have
 * bound descText by then.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.ToastUtil;

/**
 * 直播间关注提醒弹窗
 */
public class LiveFreeClassPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private TextView descText;
    private TextView followButton;
    private Context context;

    /**
     * Only tested for null: the follow action runs only when a listener was passed, and no method
     * on it is ever called.
     */
    private OnFollowListener listener;

    public LiveFreeClassPopup(Context ctx, OnFollowListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        setupDescription();
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The name is copied before the launch attempt, so it stays on the clipboard
                    // even when the app is missing and the start below fails.
                    KeyboardUtils2.copyToClipboard(context,"示例公众号");
                    //跳转到微信
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK lets startActivity work when context is not an Activity, such
                        // as an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        LiveFreeClassPopup.this.context.startActivity(intent);
                        // Dismissed only after a successful start; on ActivityNotFoundException
                        // the dialog stays open and a toast is shown instead.
                        LiveFreeClassPopup.this.dismiss();
                    }catch (ActivityNotFoundException e){
                        ToastUtil.showShortToast("您还没有安装微信");
                    }
                }
            }
        });
    }

    private void setupDescription() {
        String text = "及时接收<font color='#f95119'> 上课提醒、作业审批、购课提醒</font> 等重要通知";
        descText.setText(Html.fromHtml(text));
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        closeButton = view.findViewById(R.id.iv_live_free_pop_close);
        descText = view.findViewById(R.id.tv_live_free_pop_follow_des);
        followButton = view.findViewById(R.id.tv_live_free_pop_follow);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_free_class_pop_layout;
    }

    public interface OnFollowListener{
    }
}
