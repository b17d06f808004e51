/*
 * Tests the group result page, which takes its group from a sticky CollageDetailBean on EventBus
 * rather than from a request. The open helpers post that bean, built from JSON with the given
 * groupBuyStatus, then build the page with activityId 6 and an end time; forget removes the bean
 * after each test. With status 2 the page shows the paid state, the countdown and the invite
 * poster. With status 3 it shows success, hides the countdown and offers the link to the course.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A joined group's result: its state and how many joined of how many needed; the invite poster is saved; the course of the group opens. */
@RunWith(RobolectricTestRunner.class)
public class CollageResultActivityTest {

    @After
    public void forget() {
        EventBus.getDefault().removeStickyEvent(CollageDetailBean.class);
    }

    @Test
    public void showsGroupAndOpensCourse() throws Exception {
        CollageResultActivity page = open(2);   // paid: the countdown runs and friends can be invited
        View root = page.getWindow().getDecorView();
        // One results entry and num 3 give 1 joined of 3 needed; collageprice 9.9 is shown as the
        // member price.
        assertTrue(TestBackend.shows(root, "已支付") && TestBackend.shows(root, "1人参团/3人成团") && TestBackend.shows(root, "团员价￥9.9"));
        assertTrue(page.findViewById(R.id.tv_time_value).isShown());

        page.findViewById(R.id.tv_inviter).performClick();
        // The poster opens in a popup window and is found as the application's latest one.
        View poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestBackend.await(() -> poster.findViewById(R.id.layout_root).getHeight() > 0));
        poster.findViewById(R.id.linear_savepic).performClick();   // the saved picture is layout_root
        // Any toast after saving is accepted; its text is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.tv_show_details).isShown());   // 查看详情 is for a group that has succeeded
    }

    @Test
    public void succeededGroupHidesCountdown() throws Exception {
        CollageResultActivity page = open(3);
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "已成功") && !page.findViewById(R.id.tv_time_value).isShown());
        assertTrue(page.findViewById(R.id.tv_show_details).isShown());
        page.findViewById(R.id.tv_show_details).performClick();
        // foreignid 3 in activityInfo becomes the classId of the course page.
        assertEquals(3, TalkMemberClassDetailsActivityTest.next(page, ClassDetailsActivity.class).getIntExtra("classId", 0));
    }

    @Test
    public void groupWithoutMemberDetailsShows() throws Exception {
        // An empty member fragment leaves the results entry without wfMemberEntity, and the count
        // must still show.
        CollageResultActivity page = open(2, "");
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "1人参团/3人成团"));
    }

    /** The page as the group's detail page opens it, with what it leaves for this page. */
    private static CollageResultActivity open(int status) {
        // Adds a member with a telephone, so the default group has member details.
        return open(status, ",\"wfMemberEntity\":{\"telephone\":\"13812345678\"}");
    }

    /**
     * The bean is posted before the page is built, because the page reads it during setup. member
     * is inserted into the JSON as it stands, so it must be empty or begin with a comma.
     */
    private static CollageResultActivity open(int status, String member) {
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"groupBuyStatus\":" + status + ",\"activityInfo\":{\"title\":\"拼团作文课\",\"subtitle\":\"\",\"num\":3,"
                + "\"type\":1,\"foreignid\":3,\"collageprice\":\"9.9\",\"activityprice\":\"19.9\"},"
                + "\"results\":[{\"endtime\":\"2099-01-01 00:00:00\"" + member + "}]}", CollageDetailBean.class));
        // activityId 6 and the far-future endTime match the bean's results entry.
        return Robolectric.buildActivity(CollageResultActivity.class,
                new Intent().putExtra("activityId", 6).putExtra("endTime", "2099-01-01 00:00:00")).setup().get();
    }
}
