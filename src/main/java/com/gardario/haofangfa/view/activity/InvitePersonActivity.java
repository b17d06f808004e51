/*
 * Opens the invitee orders screen: it inflates the layout and sets the header title with
 * setCallTitle after initHeader.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import com.gardario.haofangfa.R;

public class InvitePersonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        initHeader();
        setCallTitle("受邀人订单");

    }
}
