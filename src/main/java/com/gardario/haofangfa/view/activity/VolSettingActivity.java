/*
 * Lets the user set a video volume boost with a seek bar. The value saved in AppPreferences sets
 * the starting position and label, and each move of the bar rewrites the label and stores the new
 * value.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;

public class VolSettingActivity extends com.gardario.haofangfa.view.activity.BaseActivity {

    private TextView label;
    private SeekBar seekBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vol_setting);
        pageName = "视频音量设置";
        initHeader();
        setHeadTitle("视频音量设置");
        initViews();
    }

    private void initViews() {
        label = (TextView) findViewById(R.id.gesture_text);
        seekBar = (SeekBar) findViewById(R.id.seek);
        float playVol = AppPreferences.getPlayVlo(this);
        LogUtils.logDebug("playVol = " + playVol);
        // A stored 0 shows as the standard level; any other value n reads 1 + n/100, so 50 shows
        // "1.50倍".
        if (playVol == 0){
            label.setText("标准");
            seekBar.setProgress(0);
        }else{
            label.setText(String.format("%.2f",1 + (double)playVol / 100) + "倍");
            seekBar.setProgress((int) playVol);
        }
        // Attached after the initial setProgress, so restoring the saved value does not write it
        // back; every later change is saved at once.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    label.setText("标准");
                }else{
                    label.setText(String.format("%.2f",1 + (double)progress / 100) + "倍");
                }
                AppPreferences.setPlayVlo(VolSettingActivity.this,Float.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }
}
