/*
 * Share sheet with up to five options; each option reports its code to a ShareListener and closes
 * the sheet. setMode picks which option rows are visible and then calls showBottom with the layout
 * id, so every setMode call ends in that call whatever the mode. The constructor only stores the
 * listener and context, and the rows are found in initViews.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/*
 * description:分享
 */
public class SharePopup extends BasePopup {

    private LinearLayout friendLayout;
    private LinearLayout circleLayout;
    private LinearLayout posterLayout;
    private LinearLayout saveLayout;
    private TextView cancelText;
    private ShareListener listener;
    private Context context;
    private LinearLayout defaultOpenLayout;
    private LinearLayout titleLayout;
    private int mode;

    public SharePopup(Context context, ShareListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Mode 1 shows save and hides poster, and mode 2 hides both. Mode 3 also hides the circle row
     * and title and shows the outside-open row. Any other value, including the default 0, hides
     * save and shows poster. Only mode 3 touches circleLayout, titleLayout and defaultOpenLayout,
     * so a later call with another mode leaves them as mode 3 set them.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
        // Only save and poster are null-checked. When either is null, no visibility changes, but
        // showBottom is still called.
        if (saveLayout != null && posterLayout != null) {
            if(mode == 1)
            {
                saveLayout.setVisibility(View.VISIBLE);
                posterLayout.setVisibility(View.GONE);
            }
            else if(mode == 2)
            {
                saveLayout.setVisibility(View.GONE);
                posterLayout.setVisibility(View.GONE);
            } else if (mode == 3){//只保留平台外打开
                saveLayout.setVisibility(View.GONE);
                posterLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                defaultOpenLayout.setVisibility(View.VISIBLE);
            }
            else {
                saveLayout.setVisibility(View.GONE);
                posterLayout.setVisibility(View.VISIBLE);
            }
        }

        showBottom(getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareOptionSelected(1);
                dismiss();
            }
        });
        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareOptionSelected(2);
                dismiss();
            }
        });
        posterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareOptionSelected(3);
                dismiss();
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareOptionSelected(4);
                dismiss();
            }
        });
        // Sends code 5. setMode makes this row visible only in mode 3.
        defaultOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareOptionSelected(5);
                dismiss();
            }
        });

        // Cancel closes without a callback.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        friendLayout = view.findViewById(R.id.share_to_wechat_friend);
        circleLayout = view.findViewById(R.id.share_to_wechat_circle);
        posterLayout = view.findViewById(R.id.share_to_poster);
        saveLayout = view.findViewById(R.id.linear_savepic);
        cancelText = view.findViewById(R.id.share_to_wechat_cancel);
        defaultOpenLayout = view.findViewById(R.id.share_to_defult_open);
        titleLayout = view.findViewById(R.id.ll_title);
    }

    public interface ShareListener {
        void onShareOptionSelected(int selectedOption);//1微信好友，2微信朋友圈，3生成海报,4保存图片 5平台外打开
    }
}
