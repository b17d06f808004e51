/*
 * Tests the listen-book main screen and the MarqueeTextView title widget. The home tests open the
 * screen, wait for the recommended goods to lay out, and follow the started intent with the static
 * next helper. The my-listening test switches tab and checks the figures and the recent-play row.
 * It then follows chapterBelong to the detail page and checks the two icon targets. The remaining
 * tests check that recreating the screen keeps one home fragment and that search shows listen hot
 * words. They also check that the marquee keeps its colour and starts its animator only once
 * attached.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.HomeListenFragment;
import com.gardario.haofangfa.widget.MarqueeTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Listen books: the home's recommended goods open their listen-book page; "my listening" shows the time listened and recent books, which open by ownership. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookMainActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void homeOpensRecommendedGoods() throws Exception {
        server.serve("listenbook/embed/listen/book/recommend/course/good/more/20251211", "{\"errCode\":0,\"data\":{\"displaytype\":1,"
                + "\"pageUtils\":{\"list\":[{\"goodsId\":\"12\",\"goodsSort\":\"1\",\"homepageImgUrl\":\"a.png\"}]}}}");
        Activity page = Robolectric.buildActivity(ListenBookMainActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> {   // the row's picture has its height before it loads
            ViewGroup goods = page.findViewById(R.id.recy);
            return goods.getChildCount() == 1 && goods.getChildAt(0).getHeight() > 0;
        }));
        ((ViewGroup) page.findViewById(R.id.recy)).getChildAt(0).performClick();
        Intent book = next(page, ClassDetailListenActivity.class);
        // goodsId and goodsSort arrive as strings in the answer but travel as int extras: "12"
        // becomes 12 and "1" becomes 1.
        assertEquals(12, book.getIntExtra("classId", 0));
        assertEquals(1, book.getIntExtra("goodsSort", 0));
    }

    @Test
    public void bannerPagesShowTheirOwnBooksPictures() throws Exception {
        // With displaytype 2 the goods show as banner pages; each page's picture is requested
        // under /cdn joined with its homepageImgUrl, so l/one.png is fetched as /cdn/l/one.png.
        server.serve("listenbook/embed/listen/book/recommend/course/good/more/20251211", "{\"errCode\":0,\"data\":{\"displaytype\":2,\"pageUtils\":{\"list\":["
                + "{\"goodsId\":\"12\",\"goodsSort\":\"1\",\"homepageImgUrl\":\"l/one.png\"},{\"goodsId\":\"13\",\"goodsSort\":\"1\",\"homepageImgUrl\":\"l/two.png\"}]}}}");
        Activity page = Robolectric.buildActivity(ListenBookMainActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> server.backend().last("/cdn/l/one.png") != null && server.backend().last("/cdn/l/two.png") != null));
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_back).getHeight() > 0 && page.findViewById(R.id.search_rl).getHeight() > 0));   // the banner leaves them room
    }

    @Test
    public void myListeningOpensBooksByOwnership() throws Exception {
        server.serve("listenbook/embed/vip/queryVipInfo", "{\"errCode\":0,\"totalTime\":600,\"playFullCourseCount\":3}")
                .serve("listenbook/embed/listen/play/log/page", "{\"errCode\":0,\"data\":{\"list\":[{\"playChapterId\":71,\"goodsName\":\"西游记\",\"chapterName\":\"第一回\"}]}}")
                .serve("listenbook/embed/vip/chapterBelong", "{\"errCode\":0,\"belong\":0,\"courseId\":12}");
        Activity page = Robolectric.buildActivity(ListenBookMainActivity.class).setup().get();
        page.findViewById(R.id.tab_my_listen_ll).performClick();
        View root = page.getWindow().getDecorView();
        // totalTime 600 is expected to appear as 10 (600 / 60), playFullCourseCount as 3, and the
        // recent row joins goodsName and chapterName with " - ".
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "10") && TestBackend.shows(root, "3") && TestBackend.shows(root, "西游记 - 第一回")));

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // Tapping a recent row first asks chapterBelong with the row's playChapterId, 71, sent as
        // a string.
        assertEquals("71", server.last("listenbook/embed/vip/chapterBelong").fields.get("chapterId"));
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // With belong 0 the answer's courseId 12 becomes the classId of the listen detail page.
        assertEquals(12, next(page, ClassDetailListenActivity.class).getIntExtra("classId", 0));
        // Each icon tap is followed by its own started activity, read in order by next.
        page.findViewById(R.id.iv_my_buyed).performClick();
        next(page, MyClassListenActivity.class);
        page.findViewById(R.id.iv_my_order).performClick();
        next(page, MyOrderListenActivity.class);
    }

    @Test
    public void recreatedScreenKeepsOneHomePage() throws Exception {
        ActivityController<ListenBookMainActivity> controller = Robolectric.buildActivity(ListenBookMainActivity.class).setup();
        // recreate rebuilds the activity and the fragment manager restores its fragments, so a
        // second HomeListenFragment would appear if the new instance added one again.
        controller.recreate();
        TestBackend.settle(100);
        // Counted before destroy and asserted after it, so the controller is destroyed even when
        // the count is wrong.
        long homes = controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeListenFragment).count();
        controller.destroy();
        assertEquals(1, homes);
    }

    @Test
    public void listenSearchShowsListenHotWords() throws Exception {
        server.serve("listenbook/embed/search/hot/keyword", "{\"errCode\":0,\"keywordList\":[{\"keyword\":\"西游记\"},{\"keyword\":\"三国演义\"}]}");
        Activity home = Robolectric.buildActivity(ListenBookMainActivity.class).setup().get();
        home.findViewById(R.id.search_rl).performClick();
        // next returns the intent the home started, and open runs the search page with it.
        Activity search = server.open(SearchListenActivity.class, next(home, SearchListenActivity.class));
        View root = search.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记") && TestBackend.shows(root, "三国演义")));
    }

    @Test
    public void scrollingBookTitleKeepsItsColour() {
        MarqueeTextView title = new MarqueeTextView(RuntimeEnvironment.getApplication());
        title.setTextColor(Color.RED);
        title.setText("西游记 - 第一回");
        title.layout(0, 0, 5, 20);   // narrower than the title, so it scrolls from the first draw
        // Drawing once takes the scrolling path; the paint colour is read afterwards to show that
        // path left it red.
        title.draw(new Canvas(Bitmap.createBitmap(5, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.RED, title.getPaint().getColor());
    }

    @Test
    public void bookTitleSetOffScreenScrollsOnlyOnceShown() {
        MarqueeTextView title = new MarqueeTextView(RuntimeEnvironment.getApplication());
        title.layout(0, 0, 5, 20);   // a row laid out before, now off screen
        title.setText("西游记 - 第一回");   // wider than the row
        // animator is a private field read by reflection; null means setting the text while
        // detached started no scroll.
        assertNull(ReflectionHelpers.getField(title, "animator"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(title, new ViewGroup.LayoutParams(5, 20));   // shown again: it scrolls
        assertTrue(((ValueAnimator) ReflectionHelpers.getField(title, "animator")).isStarted());
    }
}
