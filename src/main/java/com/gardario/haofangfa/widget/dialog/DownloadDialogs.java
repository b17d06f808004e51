/*
 * Asks for confirmation before a download over mobile data.
 */
package com.gardario.haofangfa.widget.dialog;

import android.content.Context;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.NetworkUtils2;

public class DownloadDialogs {

  public static void showMobileNetworkConfirm(Context context, boolean confirmed, BaseDialog.ClickCallbacks.ClickAction onConfirm, BaseDialog.ClickCallbacks.CancelAction onCancel) {
    // On a non-mobile network, or when already confirmed, no dialog shows and neither callback
    // runs, so the caller must continue the download itself. The dialog that does show ignores the
    // back key and outside touches.
    if (NetworkUtils2.isMobileNetwork() && !confirmed) {
        new ChoiceDialog.Builder(context)
                .setContent("当前是移动网络，是否继续下载？")
                .setTitle(context.getResources().getString(R.string.dialog_title))
                .setActionButton(context.getResources().getString(R.string.dialog_ok), onConfirm)
                .setCancelButton(context.getResources().getString(R.string.dialog_cancel), onCancel)
                .setCancelableOnTouchOutside(false)
                .setCancelable(false).create().show();
      }
    }
}
