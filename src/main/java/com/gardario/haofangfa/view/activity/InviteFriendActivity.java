/*
 * Shows an invite screen with two actions: one opens a poster with a fixed invite text and a link
 * made of ApiConfig.inviteUrl followed by the current user id, and the other opens the invite
 * history.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.store.AppDataDao;

public class InviteFriendActivity extends BaseActivity {
    private TextView historyView, inviteView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        initHeader();
        setHeadTitle("邀请好友");
        // Page name this screen reports through the base activity's pageName field.
        pageName="邀请好友界面";
        historyView = findViewById(R.id.invite_ac_invite_history);
        inviteView = findViewById(R.id.invite_ac_invite_friend);
        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is a plain concatenation of inviteUrl and the stored user id, so each
                // user gets their own invite link.
                ActivityNavigator.startPoster(InviteFriendActivity.this, "和我一起加入“知行学苑”！\n现在注册 马上领优惠！\n新人满300减20！", ApiConfig.inviteUrl + AppDataDao.getInstance().getUserId());
            }
        });
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startInviteHistory(InviteFriendActivity.this);
            }
        });
    }
}
