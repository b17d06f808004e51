/*
 * Offers three share channels, reports the chosen one as an integer to a ShareChannelListener, and
 * then closes. The private, group and poster texts send 1, 2 and 3. Cancel closes without calling
 * the listener.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/*
 * description:分享渠道
 */
public class ShareChannelPopup extends BasePopup {

    private TextView cancelText;
    private TextView privateText;
    private TextView groupText;
    private TextView posterText;
    private ShareChannelListener listener;

    /**
     * Only the listener is kept; the context is not stored.
     */
    public ShareChannelPopup(Context context, ShareChannelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_content_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        privateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. It is called before dismiss, so it runs while the
                // popup is still showing.
                listener.onChannelSelected(1);
                dismiss();
            }
        });
        groupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChannelSelected(2);
                dismiss();
            }
        });
        posterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChannelSelected(3);
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        posterText = view.findViewById(R.id.tv_poster);
        privateText = view.findViewById(R.id.tv_wv_pri);
        groupText = view.findViewById(R.id.tv_wv_gro);
        cancelText = view.findViewById(R.id.tv_cancel);
    }

    public interface ShareChannelListener {
        /**
         * Receives 1, 2 or 3, as sent by the three channel handlers.
         */
        void onChannelSelected(int sharIdChannel);
    }
}
