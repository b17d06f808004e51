/*
 * Opens the redemption records screen and checks the first page request and the rows it yields.
 * Each entry in exchangeList.list must show its vipName and a time line built from receiveTime.
 * Both rows must sit inside the list's height.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Physical-card redemption records: page 1 lists what each card gave and when. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowGiftCardExchangeRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsRecords() throws Exception {
        // Two records nested under exchangeList.list. receiveOrderCode is part of each entry but
        // is not checked on screen.
        server.serve("physical/exchangeList", "{\"errCode\":0,\"exchangeList\":{\"list\":[{\"vipName\":\"月卡会员\",\"receiveOrderCode\":\"P123\",\"receiveTime\":\"2024-06-01\"},"
                + "{\"vipName\":\"年卡会员\",\"receiveOrderCode\":\"P124\",\"receiveTime\":\"2024-06-02\"}]}}");
        TalkShowGiftCardExchangeRecordActivity page = Robolectric.buildActivity(TalkShowGiftCardExchangeRecordActivity.class).setup().get();
        // The first load asks for page 1, sent as the string field page.
        assertEquals("1", server.last("physical/exchangeList").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "月卡会员")));
        // The time is shown after the label 兑换时间 with a spaced colon, exactly as written here.
        assertTrue(TestBackend.shows(root, "兑换时间 : 2024-06-01"));
        assertTrue(TestBackend.await(() -> {   // each row wraps its words, so the second shows under the first
            RecyclerView list = page.findViewById(R.id.recycle);
            // A second child whose top is at or below the list height would be off screen.
            return list.getChildCount() == 2 && list.getChildAt(1).getTop() < list.getHeight();
        }));
    }
}
