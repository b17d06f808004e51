/*
 * Drives the batch-unlock screen against two served endpoints, the list of locked chapters and the
 * exchange call, checking the summary line, the select-all path and the request body sent.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Batch unlock: the locked chapters are listed with the keys they need; all selected are unlocked together. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberBatchKeyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void unlocksAllSelected() throws Exception {
        // Two chapters, ids 7 and 8, each with keyNumbers 1, and totalUnlockedChapterCardNum 2;
        // the summary asserted below reads 2 chapters and 2 keys.
        server.serve("vip/notUnlocked/chapters", "{\"errCode\":0,\"data\":{\"chapterCardNum\":5,\"totalUnlockedChapterCardNum\":2,\"pageUtils\":"
                + "{\"pageSize\":10,\"totalCount\":2,\"list\":[{\"id\":7,\"chaptername\":\"第七期\",\"keyNumbers\":1},{\"id\":8,\"chaptername\":\"第八期\",\"keyNumbers\":1}]}}}")
                .serve("vipPay/exchangeChapter", "{\"errCode\":0}");
        TalkMemberBatchKeyActivity page = Robolectric.buildActivity(TalkMemberBatchKeyActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第七期")));
        assertTrue(TestBackend.shows(root, "当前您有2 节未解锁 ,解锁所有章节需2把钥匙"));

        // Select-all, then the unlock button, then the popup's tv_key button, in that order, lead
        // to the exchange request.
        page.findViewById(R.id.ck_all_batch_key).performClick();
        page.findViewById(R.id.tv_all_batch_key_now).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_key).performClick();
        // Both selected ids go as repeated chapterIds fields after type=3, 7 before 8 as they were
        // served.
        assertTrue(server.last("vipPay/exchangeChapter").body.endsWith("type=3&chapterIds=7&chapterIds=8"));
        // The toast text is asserted through TestBackend.await, since the exchange reply is
        // handled after the click returns.
        assertTrue(TestBackend.await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
