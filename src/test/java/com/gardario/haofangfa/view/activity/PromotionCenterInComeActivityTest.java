/*
 * Opens the accumulated-income page against the rebate-coin endpoint and checks the total, one
 * order row and the empty state. The open helper serves a total of 123.5 with a page size of 10
 * and the given order list, then waits for the total to appear. The last test uses page size 1 so
 * that one order fills a page, pulls up for page 2, serves it empty and checks that the first
 * page's order stays.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.constant.ApiConfig;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Accumulated income: the total and each friend's order with a masked phone; with none, an invite button opens the poster. */
@RunWith(RobolectricTestRunner.class)
public class PromotionCenterInComeActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsTotalAndOrdersWithMaskedPhone() throws Exception {
        // The order code is a JSON number here; the row still shows it as text.
        View root = open("[{\"telephone\":\"13812345678\",\"orderCode\":777,\"goodsName\":\"作文课\",\"commissionRate\":\"10\",\"commission\":\"9.9\"}]").getWindow().getDecorView();
        // The first request asks for page 1.
        assertEquals("1", server.last("invitation/rank/rebate/coin").fields.get("page"));
        // The eleven digits become the first three, four stars and the last four.
        assertTrue(TestBackend.shows(root, "好友：138****5678"));
        assertTrue(TestBackend.shows(root, "订单号：777"));
        // commissionRate 10 is shown with a percent sign.
        assertTrue(TestBackend.shows(root, "佣金比例10%"));
        assertTrue(TestBackend.shows(root, "9.9铜钱"));
        assertEquals(null, root.findViewById(R.id.tv_button_content));   // no blank row under the list (the invite button is the empty page's)
    }

    @Test
    public void noIncomeOffersInvitePoster() throws Exception {
        // An empty list makes the page show its empty state with the invite button.
        PromotionCenterInComeActivity page = open("[]");
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "暂无任何收益，快去邀请新人吧")));
        root.findViewById(R.id.tv_button_content).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SharePosterOnlyActivity.class.getName(), next.getComponent().getClassName());
        // Only the prefix is checked: the web host followed by an inviteId query.
        assertTrue(next.getStringExtra("shareUrl").startsWith(ApiConfig.webHost + "/#/?inviteId="));
    }

    @Test
    public void emptyPageAfterAFullOneKeepsTheOrders() throws Exception {
        // pageSize 1 matches the single order on the first page; %s takes the list for each page.
        String answer = "{\"errCode\":0,\"data\":{\"rebateCoin\":\"123.5\",\"pageUtils\":{\"pageSize\":1,\"list\":%s}}}";
        server.serve("invitation/rank/rebate/coin", String.format(answer, "[{\"telephone\":\"13812345678\",\"orderCode\":777}]"));
        PromotionCenterInComeActivity page = Robolectric.buildActivity(PromotionCenterInComeActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "订单号：777")));
        // Serving the path again makes the next page answer with no orders.
        server.serve("invitation/rank/rebate/coin", String.format(answer, "[]"));
        ViewGroup layout = page.findViewById(R.id.refreshLayout);
        // Down at y 400, a move to y 100 and up, all within 100 ms, form a 300-pixel upward drag
        // on the refresh layout.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));   // pulled up: the next page
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The footer is taken as the layout's last child; it must be a RefreshFooter and visible
        // while loading.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(footer instanceof RefreshFooter && footer.isShown());
        // Waits for the page 2 request and for the footer to hide once its empty answer is
        // handled.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("invitation/rank/rebate/coin").fields.get("page")) && !footer.isShown()));
        // The empty later page must not replace the first page's row.
        assertTrue(TestBackend.shows(root, "订单号：777"));
    }

    /**
     * Serves the given list under a fixed total and page size 10, builds the page and waits for
     * the total 123.5 before returning it.
     */
    private PromotionCenterInComeActivity open(String list) throws Exception {
        server.serve("invitation/rank/rebate/coin", "{\"errCode\":0,\"data\":{\"rebateCoin\":\"123.5\",\"pageUtils\":{\"pageSize\":10,\"list\":" + list + "}}}");
        PromotionCenterInComeActivity page = Robolectric.buildActivity(PromotionCenterInComeActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "123.5")));
        return page;
    }
}
