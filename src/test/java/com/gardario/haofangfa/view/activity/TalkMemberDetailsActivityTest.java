/*
 * Opens the locked member chapter screen with classId 8 and checks its details, its share poster,
 * and its buy and membership buttons. The first test logs a user in and stores memberViptype 5
 * before the screen is built, so the screen treats the user as a member and the poster shows the
 * crown. Saving the poster is caught through a ContentResolver output stream registered for a
 * MediaStore image URI. The other two tests serve nothing, so the details fail to load. A buy tap
 * must then start nothing, and the loading view must close with a network-failure toast. Each test
 * logs out afterwards.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** A locked member chapter: its details are shown; its share poster is saved; it can be bought alone or opened by membership. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberDetailsActivityTest {

    @Rule public TestBackend server = new TestBackend();

    /**
     * Login info is stored by AppDataDao beyond one test, so clearing it keeps later tests from
     * starting logged in.
     */
    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsChapterAndOffersBuyingOrMembership() throws Exception {
        // The price comes as the string "9.9" and is later expected unchanged in the order intent.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"courseChapterEntity\":{\"id\":8,\"chaptername\":\"锁着的一期\","
                + "\"chapterprice\":\"9.9\",\"wfSpeakerEntity\":{\"speakername\":\"林\"}}}");
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
        // commit writes synchronously, so memberViptype 5 is stored in the "fileName" preferences
        // before the activity reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        TalkMemberDetailsActivity page = Robolectric.buildActivity(TalkMemberDetailsActivity.class, new Intent().putExtra("classId", 8)).setup().get();
        // The int extra classId 8 is sent as the string field chapterId "8".
        assertEquals("8", server.last("course/courseChapter20").fields.get("chapterId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "锁着的一期")));
        // The share cancel button is hidden at first. The share icon shows it, and tapping it
        // hides it again; the next lines check both.
        View cancel = page.findViewById(R.id.share_to_wechat_cancel);
        assertFalse(cancel.isShown());
        page.findViewById(R.id.iv_member_detail_share).performClick();
        assertTrue(cancel.isShown());
        cancel.performClick();
        assertFalse(cancel.isShown());
        View poster = page.findViewById(R.id.rl_member_detail_share);
        assertFalse(page.findViewById(R.id.view_pager).isShown());
        page.findViewById(R.id.iv_member_detail_share).performClick();
        // The second share tap must bring up the poster, so the test waits until it is both shown
        // and laid out.
        assertTrue(TestBackend.await(() -> poster.isShown() && poster.getHeight() > 0));
        View crown = poster.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member's poster shows the crown
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // The test expects the save to write to the MediaStore image URI ending in "1". Mapping
        // that URI to a byte stream lets the test measure what was written.
        shadowOf(page.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        page.findViewById(R.id.linear_savepic).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // A non-empty stream shows the poster bitmap was written, and saving also closes the
        // poster.
        assertTrue(picture.size() > 0 && !poster.isShown());

        page.findViewById(R.id.ll_open_member).performClick();
        // The helper asserts that the membership button started the opening screen.
        next(page, TalkMemberOpeningActivity.class);
        page.findViewById(R.id.ll_member_detail_buy).performClick();
        // The buy button passes the loaded chapter's id and price to the order screen as strings.
        Intent order = next(page, OrderNewActivity.class);
        assertEquals("8", order.getStringExtra("id"));
        assertEquals("9.9", order.getStringExtra("price"));
    }

    @Test
    public void buyBeforeTheDetailsLoadDoesNothing() throws Exception {
        TalkMemberDetailsActivity page = Robolectric.buildActivity(TalkMemberDetailsActivity.class, new Intent().putExtra("classId", 8)).setup().get();
        // No answer is served for this path, so the details request fails.
        server.last("course/courseChapter20");   // not served: the details fail to load
        TestBackend.settle(200);
        // With no details loaded, buy has no id or price to pass. It must start nothing and must
        // not finish the page.
        page.findViewById(R.id.ll_member_detail_buy).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void failedDetailsStopTheLoadingAndSayWhy() throws Exception {
        TalkMemberDetailsActivity page = Robolectric.buildActivity(TalkMemberDetailsActivity.class, new Intent().putExtra("classId", 8)).setup().get();
        View loading = page.findViewById(R.id.ll_member_detail_loading);
        server.last("course/courseChapter20");   // not served: the details fail to load
        // On failure the loading view is set to GONE, not just hidden, and a toast gives the
        // network-failure reason.
        assertTrue(TestBackend.await(() -> loading.getVisibility() == View.GONE));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
