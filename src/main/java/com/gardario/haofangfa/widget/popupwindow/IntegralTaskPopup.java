/*
 * Shows an integral task popup built from two alternative panels, rootLayout and bgLayout, and
 * picks one from progress and style. The constructor stores its arguments and calls applyStyle,
 * which reads the panels, so initViews must have set them by then. When progress is positive, a
 * tap on rootLayout switches to bgLayout; otherwise the tap closes the popup. The close icon
 * always closes it.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.R;

/*
 * description:获取积分任务
 */
public class IntegralTaskPopup extends BasePopup {

    private LinearLayout rootLayout;
    private Context context;
    private ImageView closeIcon;
    private Drawable background;
    private int progress;
    private TaskGetListener listener;
    private RelativeLayout bgLayout;
    /**
     * Checked only when progress is positive, and only the value 1 changes the outcome.
     */
    private int style = 0;


    public IntegralTaskPopup(Context context,int progress,Drawable background,int style,TaskGetListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.background = background;
        this.progress = progress;
        this.style = style;
        applyStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_get_integral_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With progress 3 the tap swaps rootLayout for bgLayout instead of closing; with
                // progress 0 it dismisses.
                if (progress > 0) {
                    rootLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.VISIBLE);
                } else {
                    dismiss();
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * progress > 0 with style 1 shows rootLayout first. progress > 0 with any other style goes
     * straight to bgLayout, using the given drawable as its background. A progress of 0 or below
     * shows only rootLayout.
     */
    private void applyStyle() {
        if (progress > 0) {//有进度
            if (style == 1) {
                rootLayout.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.GONE);
            } else {
                rootLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.VISIBLE);
                bgLayout.setBackground(background);
            }
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            bgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        bgLayout = view.findViewById(R.id.rl_integral_task_get_pop_bg);
        closeIcon = view.findViewById(R.id.iv_close);
    }

    public interface TaskGetListener
    {
    }
}
