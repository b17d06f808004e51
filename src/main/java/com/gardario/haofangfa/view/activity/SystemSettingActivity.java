/*
 * Shows four permission rows (camera, recording, storage, location), and a tap on any of them
 * opens the app's system settings page through PermissionUtils.openAppSettings. The rows are not
 * told apart: every listener makes the same call, so the user manages each permission on the
 * system screen rather than in this activity.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.PermissionUtils;

/**
 * Description: 系统设置
 */
public class SystemSettingActivity extends BaseActivity {

    private LinearLayout cameraLayout;
    private LinearLayout recordingLayout;
    private LinearLayout storageLayout;
    private LinearLayout positionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        pageName = "系统权限设置";
        initHeader();
        setHeadTitle("系统权限设置");
        initViews();
    }

    /**
     * Looks up the four rows from activity_system_setting, so this must run after setContentView
     * in onCreate, or findViewById returns null and the listener calls below fail.
     */
    private void initViews() {
        cameraLayout = (LinearLayout) findViewById(R.id.ll_system_camera);
        recordingLayout = (LinearLayout) findViewById(R.id.ll_system_recording);
        storageLayout = (LinearLayout) findViewById(R.id.ll_system_storage);
        positionLayout = (LinearLayout) findViewById(R.id.ll_system_position);

        // Each listener passes the activity itself as the context for opening the settings screen.
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            PermissionUtils.openAppSettings(SystemSettingActivity.this);
            }
        });

        recordingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.openAppSettings(SystemSettingActivity.this);
            }
        });

        storageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.openAppSettings(SystemSettingActivity.this);
            }
        });

        positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.openAppSettings(SystemSettingActivity.this);
            }
        });
    }
}
