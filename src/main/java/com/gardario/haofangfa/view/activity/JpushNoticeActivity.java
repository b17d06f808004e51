/*
 * Displays the text of a notice, passed in the launching intent's "content" extra, under a header
 * titled as a notice page.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class JpushNoticeActivity extends BaseActivity {

    private TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_notice_info);

        initHeader();
        setHeadTitle("通知");
        pageName = "通知界面";
        contentView = findViewById(R.id.notice_info_ac_content);
        Intent intent = getIntent();
        // If the extra is absent, getStringExtra returns null.
        String content = intent.getStringExtra("content");
        contentView.setText(content);
    }
}
