/*
 * Opens each share-poster screen through the test backend and checks how it behaves. Each poster
 * must get a real height, saving it must produce the saved-to-album toast, and the course poster
 * must show the fetched course. A member must see the crown, and the folded rules must open on the
 * first tap. The private helpers `saves` and `rulesOpenOnTheFirstTap` share the same pattern: wait
 * until a target view has been laid out, click, then assert. `intent` builds every explicit Intent
 * against the Robolectric application.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Share posters drawn from a view: the poster holds its content (QR code, words, pager), so saving it gives a picture. */
@RunWith(RobolectricTestRunner.class)
public class SharePostersTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void savesPosters() throws Exception {
        // Several posters ask for the invitation remark, so one answer registered up front serves
        // the whole sequence of `saves` calls below.
        server.serve("share/poster/remark", "{\"errCode\":0,\"data\":{\"invitationRemark\":\"邀请好友得奖励\"}}");
        // Each call passes the view that must be laid out (the poster body) and the view whose
        // click saves it; the extras are the minimum each page reads to draw itself.
        saves(SharePosterListenBookActivity.class, intent(SharePosterListenBookActivity.class).putExtra("courseId", "4"), R.id.ll_view, R.id.linear_savepic);
        saves(SharePosterTaskActivity.class, intent(SharePosterTaskActivity.class).putExtra("title", "A+").putExtra("content", "第一讲").putExtra("qrCode", "http://x/"),
                R.id.ll_task_share_bg, R.id.linear_savepic);
        saves(SharePosterNewActivity.class, intent(SharePosterNewActivity.class).putExtra("classTitle", "数学").putExtra("shareUrl", "http://x/"), R.id.ll_bg, R.id.linear_savepic);
        saves(SharePosterNewExActivity.class, intent(SharePosterNewExActivity.class).putExtra("courseId", "4"), R.id.ll_bg, R.id.linear_savepic);
        // The "view" extra is an ArrayList of layout resource ids, one per pager page; putExtra
        // needs the concrete serializable ArrayList, not the fixed-size list that Arrays.asList
        // returns.
        saves(SharePosterActivityActivity.class, intent(SharePosterActivityActivity.class).putExtra("url", "http://x/")
                .putExtra("view", new ArrayList<>(Arrays.asList(R.layout.layout_share_member_one, R.layout.layout_share_member_two))), R.id.ll_view, R.id.linear_savepic);
        // This poster saves through its title view rather than a separate save button, so the save
        // argument here is the title id.
        saves(SharePosterActivity.class, intent(SharePosterActivity.class).putExtra("classTitle", "数学").putExtra("shareUrl", "http://x/"), R.id.layout_part, R.id.tv_title);
    }

    @Test
    public void coursePosterShowsTheCourse() throws Exception {
        server.serve("course/shareCourseInfo", "{\"errCode\":0,\"coursename\":\"数学课\",\"speakername\":\"王老师\",\"chaptercount\":3}");
        // The course poster only knows the id from its Intent; the course name it shows comes from
        // the served answer.
        Activity page = server.open(SharePosterNewExActivity.class, intent(SharePosterNewExActivity.class).putExtra("courseId", "4"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "数学课")));
        // The request must carry the Intent's courseId unchanged, "4" in and "4" out.
        assertEquals("4", server.last("course/shareCourseInfo").fields.get("courseId"));
    }

    @Test
    public void memberCoursePosterShowsTheCrown() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        Activity page = server.open(SharePosterNewActivity.class, intent(SharePosterNewActivity.class).putExtra("classTitle", "数学").putExtra("shareUrl", "http://x/"));
        // The crown is only checked once the poster background has a height, because before layout
        // every view reports zero height.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_bg).getHeight() > 0));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);
    }

    @Test
    public void sharedCardsHoldTheirContent() throws Exception {
        // These three cards pass only when their root views reach a non-zero height, which shows
        // that the drawn content gives them a size.
        Activity poster = server.open(PosterActivity.class, intent(PosterActivity.class).putExtra("classTitle", "数学").putExtra("shareUrl", "http://x/"));
        assertTrue(TestBackend.await(() -> poster.findViewById(R.id.poster_ac_share_root_view).getHeight() > 0));
        poster.findViewById(R.id.poster_ac_share_to_wechat).performClick();   // draws the poster for WeChat
        // The year-report and invite pages need no extras, so a null Intent is passed.
        Activity report = server.open(SharePosterYearReportActivity.class, null);
        assertTrue(TestBackend.await(() -> report.findViewById(R.id.cv_view).getHeight() > 0));
        Activity invite = server.open(InviteFriendQRCodeActivity.class, null);
        assertTrue(TestBackend.await(() -> invite.findViewById(R.id.invite_qr_code_ac_root_view).getHeight() > 0));
    }

    @Test
    public void posterRulesOpenOnTheFirstTap() throws Exception {
        // The boolean argument says whether the page has the three-line rules whose vertical order
        // is checked after unfolding; the activity poster with a single layout is checked for
        // folding only.
        rulesOpenOnTheFirstTap(server.open(SharePosterListenBookActivity.class, intent(SharePosterListenBookActivity.class).putExtra("courseId", "4")), true);
        rulesOpenOnTheFirstTap(server.open(SharePosterInviteMemberActivity.class, null), true);
        rulesOpenOnTheFirstTap(server.open(SharePosterActivityActivity.class, intent(SharePosterActivityActivity.class).putExtra("url", "http://x/")
                .putExtra("view", new ArrayList<>(Arrays.asList(R.layout.layout_share_member_one)))), false);
    }

    @Test
    public void activityPosterOpensWithoutAViewList() throws Exception {
        // No "view" list is given here, so this checks that the page still lays out its save
        // button without one.
        Activity page = server.open(SharePosterActivityActivity.class, intent(SharePosterActivityActivity.class).putExtra("title", "活动").putExtra("url", "http://x/"));
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.linear_savepic).getHeight() > 0));
    }

    /**
     * The rules block must be hidden until its header is tapped once, and visible right after that
     * single tap, not after a second one.
     */
    private static void rulesOpenOnTheFirstTap(Activity page, boolean three) throws Exception {
        View rules = page.findViewById(R.id.ll_title_introce);
        // Waiting on the arrow's height makes sure the page has laid out before the hidden state
        // is asserted, so an unlaid page cannot pass the check by accident.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_share_introduce).getHeight() > 0));   // the fold arrow shows
        assertFalse(rules.isShown());   // folded until 介绍 is tapped
        page.findViewById(R.id.ll_title_introce_total).performClick();
        assertTrue(rules.isShown());
        // Layout after the click needs a short settle before the top and bottom positions of the
        // rule lines mean anything.
        TestBackend.settle(50);
        // When `three` is false the left side is true and the position check is skipped; when it
        // is true, the second rule's top must not sit above the first rule's bottom.
        assertTrue(!three || page.findViewById(R.id.tv_title_introce_ex).getTop() >= page.findViewById(R.id.tv_title_introce).getBottom());   // the rules stand one under another
    }

    /**
     * Opens the page and waits for the poster view to get a height, because a view with no size
     * yields no picture. It then clicks save and expects the saved toast. Assertion messages carry
     * the class name so a failure shows which poster broke.
     */
    private void saves(Class<? extends Activity> type, Intent intent, int poster, int save) throws Exception {
        Activity page = server.open(type, intent);
        assertTrue(type.getSimpleName(), TestBackend.await(() -> page.findViewById(poster).getHeight() > 0));
        page.findViewById(save).performClick();
        assertEquals(type.getSimpleName(), "已保存到相册", ShadowToast.getTextOfLatestToast());
        // The toast shadow is reset so the next poster's check cannot pass on this poster's toast.
        ShadowToast.reset();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
