/*
 * Shows the activity_task layout and holds an audio URL built from ApiConfig.cdnUrl plus a fixed
 * path, along with a GSYVideoOptionBuilder; start(View) has an empty body.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import com.gardario.haofangfa.R;

public class TestActivity extends BaseActivity {
    String audioUrl = com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "video/videoPath/E734E3B4A8565630DC74F2014E162CAA.MP3";
    com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder audioPlayer = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

    }

    public void start(View view) {
    }
}
