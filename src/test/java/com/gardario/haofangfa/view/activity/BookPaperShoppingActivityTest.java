/*
 * Covers the paper-book mall flow across three activities. The mall list is built against a
 * stubbed goods page, and its first row and its header action are checked by the activity each one
 * starts. The course-book screen sends the courseId extra and lists the reply. The detail screen
 * shows the price and picture banner, and its exchange button opens a spec popup. Picking the
 * first spec and confirming starts the order screen with goods id, spec id and spec name as string
 * extras.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** Paper books: the mall's and a course's books with price and sales; a book's page takes spec and count to the order. */
@RunWith(RobolectricTestRunner.class)
public class BookPaperShoppingActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsBooksAndOpensOne() throws Exception {
        server.serve("lingdu/mall/goods/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":31,\"goodsName\":\"西游记\",\"goodsIntegral\":39.9,\"goodsExchangeNumber\":12}]}}");
        Activity page = Robolectric.buildActivity(BookPaperShoppingActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // goodsExchangeNumber 12 is expected in the row as 已售12件.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记") && TestBackend.shows(root, "已售12件")));
        ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("31", next(page, BookPaperDetailActivity.class).getStringExtra("goodsId"));
        // The head_title_call view starts the order-record screen, and next is called only to
        // check which activity started.
        page.findViewById(R.id.head_title_call).performClick();
        next(page, BookPaperMyOrderRecordActivity.class);
    }

    @Test
    public void listsCourseBooks() throws Exception {
        server.serve("lingdu/mall/course/goods/list", "{\"errCode\":0,\"data\":[{\"id\":32,\"goodsName\":\"红楼梦\",\"goodsIntegral\":49}]}");
        Activity page = Robolectric.buildActivity(BookPaperWithActivity.class, new Intent().putExtra("courseId", "7")).setup().get();
        // The courseId extra "7" must be sent unchanged as the request's courseId field.
        assertEquals("7", server.last("lingdu/mall/course/goods/list").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "红楼梦")));
    }

    @Test
    public void bookPageTakesSpecAndCountToOrder() throws Exception {
        // One spec, id 5, named 精装, with stock 9. The two image names give the banner pictures to
        // show.
        server.serve("lingdu/mall/goods/info", "{\"errCode\":0,\"data\":{\"goodsName\":\"西游记\",\"goodsIntegral\":\"39.9\",\"goodsImgList\":[\"a.png\",\"b.png\"],"
                + "\"paramEntityList\":[{\"id\":5,\"paramValue\":\"精装\",\"goodsIntegral\":\"39.9\",\"specInventory\":9}]}}");
        Activity page = Robolectric.buildActivity(BookPaperDetailActivity.class, new Intent().putExtra("goodsId", "31")).setup().get();
        // The string goodsIntegral "39.9" is expected to be shown as ¥39.9.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "¥39.9")));
        View banner = page.findViewById(R.id.integral_banner);
        assertTrue(banner.isShown() && banner.getHeight() > 0);   // the book's pictures show
        page.findViewById(R.id.tv_integral_exchange).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup specs = popup.findViewById(R.id.recycle_integral_detail_pop);
        assertTrue(TestBackend.await(() -> specs.getChildCount() > 0));
        // Picking the only spec row is what supplies paramId and specs to the order Intent.
        specs.getChildAt(0).performClick();
        popup.findViewById(R.id.tv_integral_detail_pop_sure).performClick();
        Intent order = next(page, BookPaperOrderSureActivity.class);
        assertEquals("31", order.getStringExtra("goodsId"));
        // The numeric spec id 5 reaches the order screen as the string "5".
        assertEquals("5", order.getStringExtra("paramId"));
        assertEquals("精装", order.getStringExtra("specs"));
    }
}
