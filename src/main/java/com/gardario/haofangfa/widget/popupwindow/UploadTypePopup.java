/*
 * Offers video upload, image upload or cancel, and reports the choice to an UploadTypeListener
 * before closing: 0 for video and 1 for image. The buttons are looked up in initViews and wired in
 * initListeners. Cancel closes the popup without a callback.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class UploadTypePopup extends BasePopup {
    private UploadTypeListener listener;
    private Context context;
    private TextView uploadVideoView;
    private TextView uploadImageView;
    private TextView cancelView;

    public UploadTypePopup(Context context, UploadTypeListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        init();
    }

    @Override
    protected void initListeners() {
        uploadVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so these taps need the constructor
                // to have received a non-null listener.
                listener.onTypeSelected(0);
                dismiss();
            }
        });
        uploadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 stands for the image option, matching the order of the two buttons.
                listener.onTypeSelected(1);
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        uploadVideoView = (TextView) view.findViewById(R.id.tv_up_video);
        uploadImageView = (TextView) view.findViewById(R.id.tv_up_image);
        cancelView = (TextView) view.findViewById(R.id.tv_cannel);
    }

    private void init() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.up_pop_layout;
    }

    public interface UploadTypeListener {
        void onTypeSelected(int position);
    }
}
