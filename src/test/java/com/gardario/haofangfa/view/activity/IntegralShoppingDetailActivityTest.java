/*
 * Loads a points goods by sid and checks its points show. The main test opens the exchange popup,
 * taps the second spec and waits until the specs sit on one row, with the tapped one on
 * bg_gradient_4dp and its word inside its box. It then picks the first spec, adds one to the count
 * and confirms. The check request must carry pid 7 and num 2, and the order-confirm screen must
 * get spec "蓝色" and num 2. A goods with no specs is confirmed with num 1. The last test calls the
 * web page's bridge and expects a dialog offering to save the image.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A points-mall goods: its points are shown; the chosen spec and count are checked with the server, then confirmed. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void choosesSpecAndCountThenConfirms() throws Exception {
        // There are two specs, ids 7 and 8, each with its own stock. Id 7 is listed first, so
        // picking the first spec makes it the pid.
        server.serve("score/scoreGoodsInfo", "{\"errCode\":0,\"goodsInfo\":{\"goodsName\":\"笔记本\",\"goodsIntegral\":\"100\",\"goodsType\":5,\"goodsImgList\":[],"
                + "\"paramEntityList\":[{\"id\":7,\"paramValue\":\"蓝色\",\"goodsIntegral\":\"100\",\"specInventory\":9},"
                + "{\"id\":8,\"paramValue\":\"红色\",\"goodsIntegral\":\"100\",\"specInventory\":5}]}}")
                .serve("score/toExchange", "{\"errCode\":0}");
        IntegralShoppingDetailActivity page = Robolectric.buildActivity(IntegralShoppingDetailActivity.class, new Intent().putExtra("sid", "21")).setup().get();
        // The sid extra is sent unchanged as the sid field.
        assertEquals("21", server.last("score/scoreGoodsInfo").fields.get("sid"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "100积分")));

        page.findViewById(R.id.tv_integral_exchange).performClick();
        // The popup is reached through the application shadow, which gives the latest popup window
        // shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup specs = popup.findViewById(R.id.recycle_integral_detail_pop);
        // Waits for more than one child so that index 1 exists before it is tapped.
        assertTrue(TestBackend.await(() -> specs.getChildCount() > 1));
        specs.getChildAt(1).performClick();
        assertTrue(TestBackend.await(() -> {   // the specs flow side by side; the tapped one's word shows on the selected background
            View first = specs.getChildAt(0), second = specs.getChildAt(1);
            View box = second.findViewById(R.id.ll_autoflow_integral_pop), word = second.findViewById(R.id.item_autoflow_integral_pop_tv);
            int[] b = new int[2], w = new int[2];
            box.getLocationOnScreen(b);
            word.getLocationOnScreen(w);
            // A shared top and a greater left mean the two specs share a row. The screen positions
            // b of the box and w of the word show that the word lies fully inside the box from top
            // to bottom.
            return second.getTop() == first.getTop() && second.getLeft() > first.getLeft()
                    && shadowOf(box.getBackground()).getCreatedFromResId() == R.drawable.bg_gradient_4dp
                    && w[1] >= b[1] && w[1] + word.getHeight() <= b[1] + box.getHeight() && word.getHeight() > 0;
        }));
        // Picking spec 0 after spec 1 means the later choice wins, so pid becomes 7 rather than 8.
        specs.getChildAt(0).performClick();
        // One press on add raises the count from its start of 1 to 2.
        popup.findViewById(R.id.tv_integral_detail_pop_add).performClick();
        popup.findViewById(R.id.tv_integral_detail_pop_sure).performClick();
        Backend.Request check = server.last("score/toExchange");
        assertEquals("7", check.fields.get("pid"));
        assertEquals("2", check.fields.get("num"));
        // The result is not asserted; next below checks the started screen.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent order = TalkMemberClassDetailsActivityTest.next(page, IntegralShoppingOrderSureActivity.class);
        assertEquals("蓝色", order.getStringExtra("specs"));
        assertEquals(2, order.getIntExtra("num", 0));
    }

    @Test
    public void goodsWithoutSpecsCanBeExchanged() throws Exception {
        server.serve("score/scoreGoodsInfo", "{\"errCode\":0,\"goodsInfo\":{\"goodsName\":\"笔记本\",\"goodsIntegral\":\"100\",\"goodsType\":1,\"goodsImgList\":[],\"paramEntityList\":[]}}")
                .serve("score/toExchange", "{\"errCode\":0}");
        IntegralShoppingDetailActivity page = server.open(IntegralShoppingDetailActivity.class, new Intent().putExtra("sid", "21"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "100积分")));
        page.findViewById(R.id.tv_integral_exchange).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_integral_detail_pop_sure).performClick();
        // With no spec and no press on add, the count stays at its start of 1.
        assertEquals("1", server.last("score/toExchange").fields.get("num"));
    }

    @Test
    public void tappingAnImageOfTheDetailOffersToSaveIt() throws Exception {
        server.serve("score/scoreGoodsInfo", "{\"errCode\":0,\"goodsInfo\":{\"goodsName\":\"笔记本\",\"goodsIntegral\":\"100\",\"goodsType\":5,"
                + "\"goodsImgList\":[],\"goodsDetail\":\"<img src='a.png'>\"}}");
        IntegralShoppingDetailActivity page = server.open(IntegralShoppingDetailActivity.class, new Intent().putExtra("sid", "21"));
        WebView web = page.findViewById(R.id.integral_webview);
        // The bridge may be added after setup, so the test waits until it is registered under
        // "infoActivity".
        assertTrue(TestBackend.await(() -> shadowOf(web).getJavascriptInterface("infoActivity") != null));
        Object bridge = shadowOf(web).getJavascriptInterface("infoActivity");
        Thread tap = new Thread(() -> {   // the web view calls the bridge on its own thread
            try {
                // The method is found by reflection because the bridge is only held as an Object.
                // Its String argument is the address of the tapped image.
                bridge.getClass().getMethod("startPhotoActivity", String.class).invoke(bridge, "http://127.0.0.1/a.png");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        tap.start();
        // Joining makes sure the bridge call has returned before the wait for the dialog starts.
        tap.join();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存至相册")));
    }
}
