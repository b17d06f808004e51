/*
 * Builds the paper-book order record screen against a stubbed page of orders. The first test
 * checks the page field sent, then checks that a row shows the book name, the spec and count in
 * one label, and the state text for orderStatus 2. The second checks that a freight of 6.5 is
 * shown with its cents.
 */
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

/** My paper-book orders: page 1 lists each order's book, spec and state. */
@RunWith(RobolectricTestRunner.class)
public class BookPaperMyOrderRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsOrders() throws Exception {
        server.serve("lingdu/mall/goods/order/page", "{\"errCode\":0,\"data\":{\"list\":[{\"orderCode\":66,\"goodsName\":\"西游记\",\"param\":\"精装\","
                + "\"goodsNum\":2,\"orderStatus\":2,\"reName\":\"张三\",\"reTelephone\":\"13812345678\",\"reCity\":\"北京\",\"reAddress\":\"长安街\"}]}}");
        BookPaperMyOrderRecordActivity page = Robolectric.buildActivity(BookPaperMyOrderRecordActivity.class).setup().get();
        // Checked right after building, without waiting for the list.
        assertEquals("1", server.last("lingdu/mall/goods/order/page").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        // param 精装 and goodsNum 2 combine into 规格：精装 数量*2, and orderStatus 2 is expected to read
        // 已完成.
        assertTrue(TestBackend.shows(root, "规格：精装 数量*2") && TestBackend.shows(root, "已完成"));
    }

    @Test
    public void showsFreightWithCents() throws Exception {
        // The second order, with freight 0, keeps the list at two rows, and only the 6.5 text is
        // asserted.
        server.serve("lingdu/mall/goods/order/page", "{\"errCode\":0,\"data\":{\"list\":[{\"orderCode\":66,\"goodsName\":\"西游记\",\"freight\":6.5},"
                + "{\"orderCode\":67,\"goodsName\":\"红楼梦\",\"freight\":0}]}}");
        BookPaperMyOrderRecordActivity page = server.open(BookPaperMyOrderRecordActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "¥6.5")));
    }
}
