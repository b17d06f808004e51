/*
 * Base for the app's popups: each constructor places a subclass layout inside a shared frame with
 * a tappable mask, sets full width, focus and outside-touch dismissal, then calls initViews,
 * initListeners and initData in that order. These hooks and getLayoutId run inside the superclass
 * constructor, so fields that subclass constructors set are still unset at that point. Two
 * constructors lower the host Activity window's alpha as soon as the popup is built and restore
 * full opacity in a dismiss listener; the two-argument one leaves the window alone. The show
 * methods choose top, bottom or centred placement and whether the mask is visible.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.ScreenUtils;

public abstract class BasePopup extends PopupWindow implements View.OnClickListener {
    protected void initData() {
    }
    protected abstract void initViews(View view);
    protected abstract void initListeners();
    protected abstract int getLayoutId();

    private LinearLayout contentLayout;
    private Context context;
    private View maskView;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.base_popupwindow_layou, null);
        maskView = contentView.findViewById(R.id.v_bg_base_picker);
        contentLayout = contentView.findViewById(R.id.ll_base_content_picker);
        // getLayoutId is called here, before the subclass constructor body runs, so it must return
        // a constant and must not read subclass fields.
        contentLayout.addView(View.inflate(context, getLayoutId(), null));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The color has a zero alpha byte, so this background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        // The context must be an Activity or this cast throws ClassCastException. An alpha of 0.4
        // makes the whole activity window 40% opaque from construction until the dismiss listener
        // writes 1.0 back.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        // On devices flagged isHuawei the system dim flag is added as well, and the dismiss
        // listener clears it again.
        if(ECApplication.getInstance().isHuawei) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(ECApplication.getInstance().isHuawei) {
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(layoutParams);
            }
        });
        setAnimationStyle(R.style.BottomDialogWindowAnim);
        // The hooks run last, so the subclass sees a fully configured window. initViews receives
        // the whole frame, so lookups reach both the mask and the subclass layout.
        initViews(contentView);
        initListeners();
        initData();
        // Tapping the mask goes to onClick, which hides the mask and dismisses the popup.
        maskView.setOnClickListener(this);
    }

    /**
     * showStill is not read here. This variant never changes the host window's alpha and sets no
     * dismiss listener.
     */
    public BasePopup(Context context, boolean showStill) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.base_popupwindow_layou, null);
        maskView = contentView.findViewById(R.id.v_bg_base_picker);
        contentLayout = contentView.findViewById(R.id.ll_base_content_picker);
        contentLayout.addView(View.inflate(context, getLayoutId(), null));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //弹出窗体是否可点击
        setFocusable(true);
        setTouchable(true);
        //设置点击窗体外可关闭
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        //设置底部， 从下方弹出的动画
        setAnimationStyle(R.style.BottomDialogWindowAnim);
        initViews(contentView);
        initListeners();
        initData();
        maskView.setOnClickListener(this);
    }

    public BasePopup(Context context, boolean showStill, int lastView) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.base_popupwindow_layou, null);
        maskView = contentView.findViewById(R.id.v_bg_base_picker);
        contentLayout = contentView.findViewById(R.id.ll_base_content_picker);
        contentLayout.addView(View.inflate(context, getLayoutId(), null));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // lastView stays the height only when showStill is false; otherwise WRAP_CONTENT replaces
        // it below.
        setHeight(lastView);
        setFocusable(true);
        setTouchable(true);
        //设置点击窗体外可关闭
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        if (showStill) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            Activity activity = (Activity) context;
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 0.4f;
            if(ECApplication.getInstance().isHuawei) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(layoutParams);
            // This overrides the 0.4 written just above, so the window sits at 0.5 alpha while the
            // popup is up.
            setWindowAlpha(0.5f);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(ECApplication.getInstance().isHuawei) {
                        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    setWindowAlpha(1f);
                }
            });
        }
        //设置底部， 从下方弹出的动画
        setAnimationStyle(R.style.BottomDialogWindowAnim);
        initViews(contentView);
        initListeners();
        initData();
        maskView.setOnClickListener(this);
    }

    public void setContentBackground(Context context) {
        contentLayout.setBackgroundColor(context.getResources().getColor(R.color.trans));
    }

    /**
     * Makes the subclass area as tall as the screen height from ScreenUtils. It changes the
     * content layout, not the popup's own height.
     */
    public void setFullScreenHeight() {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight();
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the space below the anchor's visible bottom edge. For
        // example, a 2000 px tall display with the anchor ending at y = 300 gives a height of 1700
        // px. Older versions keep the height the constructor set.
        if (Build.VERSION.SDK_INT >= 24) { // Android 7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public void showTop(int rootId) {
        maskView.setVisibility(View.VISIBLE);
        // A new view is inflated from rootId and passed as the parent. The popup is pinned to the
        // top centre with no offset, and the mask is shown first so it covers the area around the
        // content.
        showAtLocation(LayoutInflater.from(context).inflate(rootId, null), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showBottom(int rootId) {
        maskView.setVisibility(View.VISIBLE);
        showAtLocation(LayoutInflater.from(context).inflate(rootId, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The centre animation replaces the bottom one for this show and every later show of the same
     * instance, and the mask is hidden.
     */
    public void showCenter(int rootId) {
        //设置居中弹出的动画
        setAnimationStyle(R.style.CenterDialogWindowAnim);
        maskView.setVisibility(View.GONE);
        showAtLocation(LayoutInflater.from(context).inflate(rootId, null), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Only the mask id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.v_bg_base_picker: {
                maskView.setVisibility(View.GONE);
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Changes the opacity of the host Activity's whole window, not of the popup; context must be
     * an Activity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
