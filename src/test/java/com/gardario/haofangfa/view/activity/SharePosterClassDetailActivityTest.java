/*
 * Tests three poster-sharing pages against canned answers: the course poster page, the
 * invite-member page and the member page. The course page asks for the course's poster ids, then
 * fetches each poster by id, giving one pager page per id. Both invite pages load the remark
 * answer shown with the posters. Saving reports 已保存到相册, and one test captures the written image
 * through a registered output stream. Another counts receivers for a refresh broadcast to check
 * that each poster page registers one on setup and removes it on destroy.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import backend.Backend;

/** Share posters with my invitation note: a course's posters, fetched one by one; the invite-member posters, one saved; the member poster saved. */
@RunWith(RobolectricTestRunner.class)
public class SharePosterClassDetailActivityTest {

    /**
     * Shared remark answer; invitationRemark is the text the tests look for.
     */
    private static final String REMARK = "{\"errCode\":0,\"data\":{\"invitationCountStr\":\"已邀请3人\",\"invitationRemark\":\"邀请好友得奖励\"}}";

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void fetchesCoursePostersInTurn() throws Exception {
        // posters is a comma-separated id list, so 5,6 yields two pager pages.
        server.serve("share/poster/remark", REMARK).serve("course/shareCourseInfo", "{\"errCode\":0,\"posters\":\"5,6\"}")
                .serve("course/shareCourseInfoByPoster", "{\"errCode\":0,\"codePic\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterClassDetailActivity.class).putExtra("type", "1").putExtra("courseId", "42");
        SharePosterClassDetailActivity page = server.open(SharePosterClassDetailActivity.class, intent);
        Backend.Request info = server.last("course/shareCourseInfo");
        assertEquals("42", info.fields.get("courseId"));
        assertEquals("1", info.fields.get("type"));
        ViewPager posters = page.findViewById(R.id.vp_invite);
        assertTrue(TestBackend.await(() -> posters.getAdapter().getCount() == 2));
        // Posters are fetched in turn, so the latest fetch names the last id, 6.
        assertEquals("6", server.last("course/shareCourseInfoByPoster").fields.get("poster"));
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "邀请好友得奖励"));
        View arrow = page.findViewById(R.id.iv_share_introduce);   // 介绍 shows its arrow, which turns on a tap
        assertTrue(arrow.isShown() && arrow.getHeight() > 0);
        page.findViewById(R.id.ll_share_introduce_total).performClick();
        assertTrue(arrow.isShown());
        page.findViewById(R.id.linear_savepic).performClick();   // the poster drawn holds the pager
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchesASinglePoster() throws Exception {
        server.serve("share/poster/remark", REMARK).serve("course/shareCourseInfo", "{\"errCode\":0,\"posters\":\"5\"}")
                .serve("course/shareCourseInfoByPoster", "{\"errCode\":0,\"codePic\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterClassDetailActivity.class).putExtra("type", "1").putExtra("courseId", "42");
        ViewPager posters = server.open(SharePosterClassDetailActivity.class, intent).findViewById(R.id.vp_invite);
        assertTrue(TestBackend.await(() -> posters.getAdapter().getCount() == 1 && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("5", server.last("course/shareCourseInfoByPoster").fields.get("poster"));
    }

    @Test
    public void failedPosterListClosesTheLoadingDialog() throws Exception {   // course/shareCourseInfo is not served
        server.serve("share/poster/remark", REMARK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterClassDetailActivity.class).putExtra("type", "1").putExtra("courseId", "42");
        server.open(SharePosterClassDetailActivity.class, intent);   // shows the loading dialog at once
        // Read through backend() since the request may not exist yet; the loading dialog must
        // close once the unserved request fails.
        assertTrue(TestBackend.await(() -> server.backend().last("course/shareCourseInfo") != null && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void closedPosterScreensLetGoOfTheirWeChatReceiver() throws Exception {
        server.serve("share/poster/remark", REMARK);
        // A broadcast action matched against registered receivers; the baseline count covers
        // receivers from outside these pages.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int before = app.getReceiversForIntent(refresh).size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterClassDetailActivity.class).putExtra("type", "1").putExtra("courseId", "42");
        ActivityController<SharePosterClassDetailActivity> course = Robolectric.buildActivity(SharePosterClassDetailActivity.class, intent).setup();
        ActivityController<SharePosterInviteMemberActivity> invite = Robolectric.buildActivity(SharePosterInviteMemberActivity.class).setup();
        // Each of the two pages registers one receiver on setup.
        assertEquals(before + 2, app.getReceiversForIntent(refresh).size());
        // Lets the course page's poster request finish before the page is destroyed.
        assertTrue(TestBackend.await(() -> server.backend().last("course/shareCourseInfo") != null && !ShadowDialog.getLatestDialog().isShowing()));
        course.destroy();
        invite.destroy();
        // Destroying both pages must bring the count back to the baseline.
        assertEquals(before, app.getReceiversForIntent(refresh).size());
    }

    @Test
    public void showsInviteMemberPosters() throws Exception {
        server.serve("share/poster/remark", REMARK);
        SharePosterInviteMemberActivity page = server.open(SharePosterInviteMemberActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "邀请好友得奖励")));
        // The invite-member pager holds four posters with only the remark answer served.
        assertEquals(4, ((ViewPager) page.findViewById(R.id.vp_invite)).getAdapter().getCount());
    }

    @Test
    public void savesInvitePoster() throws Exception {
        server.serve("share/poster/remark", REMARK);
        SharePosterInviteMemberActivity page = server.open(SharePosterInviteMemberActivity.class, null);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Routes writes for the image entry with id 1 into this stream, so the saved bytes can be
        // counted.
        shadowOf(page.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        page.findViewById(R.id.linear_savepic).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // A non-empty stream shows the poster image was written, not just the toast shown.
        assertTrue(picture.size() > 0);
    }

    @Test
    public void savesMemberPoster() throws Exception {
        // Nothing is served; the member poster is drawn without any backend answer.
        SharePosterMemberActivity page = server.open(SharePosterMemberActivity.class, null);
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_bg).getHeight() > 0));   // the poster holds its QR code once drawn
        page.findViewById(R.id.linear_savepic).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
