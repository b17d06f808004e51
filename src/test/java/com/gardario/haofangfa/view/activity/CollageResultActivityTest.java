package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** A joined group's result: its state and how many joined of how many needed; the course of the group opens. */
@RunWith(RobolectricTestRunner.class)
public class CollageResultActivityTest {

    @After
    public void forget() {
        EventBus.getDefault().removeStickyEvent(CollageDetailBean.class);
    }

    @Test
    public void showsGroupAndOpensCourse() throws Exception {
        // what the group's detail page leaves for this page when the group is paid
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"groupBuyStatus\":2,\"activityInfo\":{\"title\":\"拼团作文课\",\"subtitle\":\"\",\"num\":3,"
                + "\"type\":1,\"foreignid\":3,\"collageprice\":\"9.9\",\"activityprice\":\"19.9\"},"
                + "\"results\":[{\"endtime\":\"2099-01-01 00:00:00\",\"wfMemberEntity\":{\"telephone\":\"13812345678\"}}]}", CollageDetailBean.class));
        CollageResultActivity page = Robolectric.buildActivity(CollageResultActivity.class,
                new Intent().putExtra("activityId", 6).putExtra("endTime", "2099-01-01 00:00:00")).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.shows(root, "已支付") && TestBackend.shows(root, "1人参团/3人成团") && TestBackend.shows(root, "团员价￥9.9"));

        page.findViewById(R.id.tv_show_details).performClick();
        assertEquals(3, TalkMemberClassDetailsActivityTest.next(page, ClassDetailsActivity.class).getIntExtra("classId", 0));
    }
}
