package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        server.serve("physical/exchangeList", "{\"errCode\":0,\"exchangeList\":{\"list\":[{\"vipName\":\"月卡会员\",\"receiveOrderCode\":\"P123\",\"receiveTime\":\"2024-06-01\"}]}}");
        TalkShowGiftCardExchangeRecordActivity page = Robolectric.buildActivity(TalkShowGiftCardExchangeRecordActivity.class).setup().get();
        assertEquals("1", server.last("physical/exchangeList").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "月卡会员")));
        assertTrue(TestBackend.shows(root, "兑换时间 : 2024-06-01"));
    }
}
