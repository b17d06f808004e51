/*
 * Creates a StatusLayoutManager around targetView with the app's fixed texts, images and colors
 * for the loading, empty and error states. It also passes the caller's listener to the manager for
 * clicks in those states. Each call builds a new manager.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

public class StatusLayoutHelper {

    public static StatusLayoutManager createManager(View targetView, Context context, StatusLayoutListener listener) {
        // Colors are read as int values from the given context's resources when this runs, so the
        // context must be usable at call time. A later resource change does not alter an already
        // built manager.
        return new StatusLayoutManager.Builder(targetView)
                // 设置loading状态的显示文字
                .setLoadingText("拼命加载中...")
                // 设置empty状态的显示文字
                .setEmptyText("还没有内容")
                // 设置empty状态的显示图片
                .setEmptyImage(R.mipmap.ic_empty)
                .setRetryText("重新加载")
                .setButtonColor(context.getResources().getColor(R.color.login_btn))
                // 是否可以点击重新刷新
                .setRetryEnabled(false)
                // 监听各种状态下的点击事件
                .setListener(listener)
                .setErrorText("加载出现了错误")
                .setErrorImage(R.mipmap.ic_down_not_network)
                .setErrorRetryText("重新加载")
                .setTextColor(context.getResources().getColor(R.color.white))
                .setShowRetry(true)
                .setRetryColor(Color.WHITE)
                .build();
    }

}
