/*
 * Checks the list of the user's bootcamp orders. A paid order's button opens a cancel popup whose
 * confirm posts a cancel. An unpaid order's button opens the pay page with the order id.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My bootcamp sign-ups: each with its state; an unpaid one goes to paying, a paid one can be cancelled after confirming. */
@RunWith(RobolectricTestRunner.class)
public class HaoFangFaBootcampMyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void paysOrCancelsSignUps() throws Exception {
        // Order 71 has orderStatus 2 and shows 已支付订金. Order 72 has orderStatus 1 and shows 立即支付.
        server.serve("training/camp/order/list", "{\"errCode\":0,\"data\":[{\"id\":71,\"campTitle\":\"夏令营\",\"orderStatus\":2},{\"id\":72,\"campTitle\":\"冬令营\",\"orderStatus\":1}]}")
                .serve("training/camp/order/cancel", "{\"errCode\":0}");
        HaoFangFaBootcampMyActivity page = Robolectric.buildActivity(HaoFangFaBootcampMyActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已支付订金")));

        ((ViewGroup) page.findViewById(R.id.recy)).getChildAt(0).findViewById(R.id.tv_action_btn).performClick();
        // The cancel popup is the latest popup window, and its confirm sends the cancel.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure_cancel).performClick();
        // The cancel request names the first order, 71.
        assertEquals("71", server.last("training/camp/order/cancel").fields.get("id"));
        ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.recy)).scrollToPosition(1);
        // Scrolling to the second row binds it, and the test waits for its pay label.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "立即支付")));
        ViewGroup list = page.findViewById(R.id.recy);
        // The last bound child is order 72's row.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_action_btn).performClick();
        // The pay page is started with order 72's id.
        assertEquals(72, TalkMemberClassDetailsActivityTest.next(page, HaoFangFaPayBootcampActivity.class).getIntExtra("id", 0));
    }
}
