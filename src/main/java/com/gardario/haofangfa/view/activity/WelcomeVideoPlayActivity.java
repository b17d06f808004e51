/*
 * Plays a full-screen intro video and then moves on to the splash screen. When "isFirstInstall" is
 * already false, it forwards to the splash screen straight away. The source defaults to an app
 * resource URI. It is replaced by a locally cached splash video when the stored SplashBean is
 * enabled, inside its date range and present on disk. The end of playback and the enter button
 * both start the splash screen and finish, and pause, resume and destroy are passed on to the
 * video view.
 */
package com.gardario.haofangfa.view.activity;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.widget.FixedTextureVideoView;

import java.io.File;

public class WelcomeVideoPlayActivity extends BaseFragmentActivity {
    private TextView enterButton;
    //播放view
    private FixedTextureVideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.APPTheme_Fullscreen);
        super.onCreate(savedInstanceState);
        // Unlike WelcomeActivity, this screen only reads the flag and never sets it to false.
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        boolean isFirstInstall = pref.getBoolean("isFirstInstall", true);
        if (!isFirstInstall){
            ActivityNavigator.startSplash(WelcomeVideoPlayActivity.this);
            finish();
        }

        setContentView(R.layout.activity_welcome_video_play);
        enterButton = findViewById(R.id.enter_app_btn);
        videoView = (FixedTextureVideoView) findViewById(R.id.video_view);

        Uri uri2 = null;
        String uri = "android.resource://" + getPackageName() + "/2131689475";
        // 取得视频地址
        SplashBean data = AppDataDao.getInstance().getSplash();
        // Dates are compared as Unix seconds and both ends are inclusive, so a video whose enddate
        // equals the current second still plays. The path must also exist on disk and contain
        // "mp4".
        if (data != null && data.getDisable() == 0) {
            int current = (int) (System.currentTimeMillis() / 1000);
            if (current >= data.getStartdate() && current <= data.getEnddate()) {
                File file = new File(data.getLocalPath());
                if (file.exists()) {
                    LogUtils.logDebug("localpath===" + data.getLocalPath());
                    if (data.getLocalPath().contains("mp4")) {
                        uri = data.getLocalPath();
                    }
                }
            }
        }
        uri2 = Uri.parse(uri);

        final Uri finalUri = uri2;
        videoView.post(new Runnable() { //此处设置播放源，必需等到view加载完成之后，否则无法获取到view的宽度等
            @Override
            public void run() {
                videoView.setFixedSize(videoView.getWidth(), videoView.getHeight());
                videoView.invalidate();
                //设置视频地址
                videoView.setVideoURI(finalUri);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ActivityNavigator.startSplash(WelcomeVideoPlayActivity.this);
                finish();
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSplash(WelcomeVideoPlayActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start can be called here before the posted
        // runnable has set the video URI.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player when the screen is destroyed.
            videoView.release();
        }
    }
}
