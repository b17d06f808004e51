/*
 * Shows the blacklist layout; onCreate only inflates it, with no header setup, page name or data
 * loading.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import com.gardario.haofangfa.R;

public class UserBlackListActivity extends BaseActivity{

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_black_list);
    }
}
