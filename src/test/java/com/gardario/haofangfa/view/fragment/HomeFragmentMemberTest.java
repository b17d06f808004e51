/*
 * Checks the home tab's member section for a user who is logged in before the main screen starts.
 * The test stores a login, serves every request a logged-in home makes, and builds the main
 * activity through an ActivityController. It then checks three things: the VIP type from
 * vip/queryVipInfo is saved to shared preferences, only the first listed chapter carries the new
 * mark, and the section's two buttons start the audio player and the member-opening page. Rows of
 * the home list reuse the same view ids, so the helper titled narrows each lookup to the row whose
 * text matches.
 */
package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.TalkMemberOpeningActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab's member section for a logged-in user: the VIP state is stored; "play all" plays the first member chapter. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentMemberTest {

    /**
     * A bare success answer, used for requests whose content this test does not check.
     */
    private static final String OK = "{\"errCode\":0}";
    @Rule public TestBackend server = new TestBackend();
    private ActivityController<MainFragmentActivity> controller;

    @After
    public void close() {
        // Destroys the activity before the session is cleared, so its teardown still runs with the
        // user logged in.
        controller.destroy();
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void storesVipAndPlaysAll() throws Exception {
        // The login is saved before the activity is built, so the home starts as a logged-in user
        // and makes a member's requests.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        server.serve("vip/queryVipInfo", "{\"errCode\":0,\"memberEntity\":{\"vipType\":2,\"vipEndTime\":\"2099-01-01 00:00:00\"}}")
                .serve("coupon/couponCenterFlag", OK).serve("ad/androidVersion", OK)
                .serve("course/playLogListPage", OK).serve("score/myScorePage", OK).serve("course/playLog", OK)   // a logged-in home asks these too: one unanswered shows the error page
                .serve("ad/newFindIndex3/202604", "{\"errCode\":0,\"adList\":[],\"iconList\":[]}")
                .serve("search/202409/guess/search/keyword", "{\"errCode\":0,\"data\":[]}")
                .serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":[{\"type\":3,\"indexTypeName\":\"会员专区\","
                        + "\"vipCourse\":{\"courseInfo\":{\"coursename\":\"脱口秀\",\"speakerEntity\":{}},\"chapterlist\":[{\"id\":31,\"chaptername\":\"第一期\"},{\"id\":30,\"chaptername\":\"第零期\"}]}}],\"rankingList\":[]}}")
                .serve("vip/firstMyVipChapter", "{\"errCode\":0,\"chapterId\":31,\"videoType\":3}").serve("popupWindow/get/20230612", "{\"errCode\":0,\"popupWindows\":[]}")
                .serve("course/playLog", OK).serve("score/myScorePage", "{\"errCode\":0,\"score\":1}").serve("ad/getImageOrVideo", "{\"errCode\":0,\"disable\":1}")
                .serve("course/playLogListPage", "{\"errCode\":0,\"chapterPlayRecordList\":{\"list\":[]}}");
        // setup takes the activity through create, start and resume, which starts the home tab's
        // loading.
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        Activity main = controller.get();
        View root = main.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "会员专区")));
        // The default of 0 means the VIP type is not stored yet. The wait ends once vipType 2 from
        // the answer is written under memberViptype.
        assertTrue(TestBackend.await(() -> main.getSharedPreferences("fileName", Context.MODE_PRIVATE).getInt("memberViptype", 0) == 2));
        // titled returns the row holding each chapter name, so each iv_new lookup stays inside its
        // own row.
        View newest = titled(root, "第一期").findViewById(R.id.iv_new), older = titled(root, "第零期").findViewById(R.id.iv_new);
        // Chapter 31, listed first, carries the mark. Chapter 30 does not.
        assertTrue(newest.isShown() && newest.getHeight() > 0 && !older.isShown());   // only the newest chapter is marked new

        titled(root, "会员专区").findViewById(R.id.ll_play_all).performClick();
        // The play-all request must carry the stored token t9.
        assertEquals("t9", server.last("vip/firstMyVipChapter").fields.get("token"));
        // The wait's result is not asserted. If nothing starts, the next line gets null and the
        // test fails there.
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(BackgroundPlayMP3Activity.class.getName(), play.getComponent().getClassName());
        // videoType 3 leads to the audio player, with the chapter id 31 passed in the id extra.
        assertEquals(31, play.getIntExtra("id", -1));

        // The member section's second button opens the member-opening page.
        titled(root, "会员专区").findViewById(R.id.ll_open_member).performClick();
        assertEquals(TalkMemberOpeningActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The row that holds a TextView reading text (the home list nests rows of the same ids). */
    private static View titled(View view, String text) {
        // The depth-first search only walks into ViewGroups, so a plain view with no match gives
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // On a match the parent group is returned rather than the TextView, so the caller gets
            // the row that holds the text. The first match in child order wins.
            View found = child instanceof TextView && text.contentEquals(((TextView) child).getText()) ? view : titled(child, text);
            if (found != null) {
                return found;
            }
        }
        // Reached when no descendant reads the given text.
        return null;
    }
}
