package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invite posters: the earning strategy leads to my poster, which tells how invitations are rewarded; a course's poster is built from the server's posters. */
@RunWith(RobolectricTestRunner.class)
public class SharePosterOnlyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void strategyLeadsToMyPoster() throws Exception {
        server.serve("share/poster/remark", "{\"errCode\":0,\"data\":{\"invitationCountStr\":\"已邀请3人\",\"invitationRemark\":\"邀请好友得铜钱\"}}");
        PromotionCenterGetMoneyActivity strategy = Robolectric.buildActivity(PromotionCenterGetMoneyActivity.class).setup().get();
        strategy.findViewById(R.id.iv_pro_center_share_botoom).performClick();
        Intent poster = TalkMemberClassDetailsActivityTest.next(strategy, SharePosterOnlyActivity.class);
        SharePosterOnlyActivity page = Robolectric.buildActivity(SharePosterOnlyActivity.class, poster).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "邀请好友得铜钱")));
    }

    @Test
    public void buildsCoursePosters() throws Exception {
        server.serve("course/shareCourseInfo", "{\"errCode\":0,\"posters\":\"1,2\"}").serve("course/shareCourseInfoByPoster", "{\"errCode\":0,\"codePic\":\"q.png\"}");
        Robolectric.buildActivity(SharePosterClassDetailActivity.class, new Intent().putExtra("courseId", "8").putExtra("type", "1")).setup();
        assertEquals("8", server.last("course/shareCourseInfo").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("shareCourseInfoByPoster")).count() == 2));
        assertEquals("2", server.last("course/shareCourseInfoByPoster").fields.get("poster"));
    }
}
