/*
 * Shows a seek bar for a beauty level that starts at the level passed in, and reports each
 * progress change to an optional listener. While the user drags, a TextView owned by the caller
 * shows the value as a percentage, and it is hidden again on release.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class BeautySeekBarPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private SeekBar beautySeekBar;
    private OnBeautyLevelChangeListener listener;
    private Context context;
    private int level;
    private TextView valueText;

    public interface OnBeautyLevelChangeListener {
        void onLevelChanged(int level);
    }

    public BeautySeekBarPopup(Context context, int level, TextView textView, OnBeautyLevelChangeListener listener) {
        super(context,false);
        this.listener = listener;
        this.context = context;
        this.level = level;
        this.valueText = textView;
        // Runs after the fields are assigned because it reads level, and the SeekBar clamps any
        // value outside its own range.
        initProgress();
    }

    private void initProgress() {
        beautySeekBar.setProgress(level);
    }


    @Override
    protected void initListeners() {
        // Setting even an empty listener makes the root clickable, so taps on it are handled here
        // and do nothing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The fromUser flag is ignored, so changes made from code are reported the same
                // way as drags. For example, progress 35 calls the listener with 35 and sets the
                // label to "35%".
                if (listener != null) {
                    listener.onLevelChanged(i);
                }
                valueText.setText(i+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                valueText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                valueText.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        beautySeekBar = view.findViewById(R.id.seek_beanty);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_beauty_pop_layout;
    }
}
