/*
 * Opens the "more" list for section code 3 with a title. It checks that the first page request
 * asks for page 1 with limit 10 and indexTypeCode 3, then taps both rows. The first row, with
 * goodsSort 1 and goodsType 1, must start ClassDetailsActivity with classId 42 and payOrFree 1.
 * The second row, with goodsSort 2, must first ask vip/chapterBelong about chapter 77. Once that
 * answers, it must start BackgroundPlayMP3Activity with id 77.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** "More" list of a home section: page 1 of the section's goods; a course opens its details, a chapter asks where it belongs. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsSectionAndOpensItems() throws Exception {
        server.serve("homepage/course/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":["
                + "{\"goodsSort\":1,\"goodsType\":1,\"goodsId\":42,\"goodsName\":\"代数入门\",\"goodsPrice\":9.9},"
                + "{\"goodsSort\":2,\"goodsId\":77,\"goodsName\":\"第一章\",\"goodsPrice\":0}]}}")
                .serve("vip/chapterBelong", "{\"errCode\":0,\"belong\":1,\"chapterId\":77,\"videopath\":\"a/b.mp3\"}");
        // The flag extra becomes the indexTypeCode of the request, and the title extra becomes the
        // heading shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMoreListActivity.class).putExtra("title", "精品好课").putExtra("flag", 3);
        HomeMoreListActivity page = Robolectric.buildActivity(HomeMoreListActivity.class, intent).setup().get();

        // This is read right after setup and before any waiting, so the page request goes out
        // while the screen is being created.
        Backend.Request sent = server.last("homepage/course/page");
        assertEquals("1", sent.fields.get("page"));
        assertEquals("10", sent.fields.get("limit"));
        assertEquals("3", sent.fields.get("indexTypeCode"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "代数入门")));
        assertTrue(TestBackend.shows(root, "精品好课"));
        assertTrue(TestBackend.shows(root, "¥ 9.9"));   // a priced section shows the price

        RecyclerView list = page.findViewById(R.id.recyclerView);
        tap(list, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The goodsId of the first row, 42, becomes the classId extra.
        assertEquals(42, next.getIntExtra("classId", 0));
        assertEquals(1, next.getIntExtra("payOrFree", 0));

        tap(list, 1);
        assertEquals("77", server.last("vip/chapterBelong").fields.get("chapterId"));
        // The chapter screen only starts after the chapterBelong answer arrives, so the test waits
        // for a pending started activity before taking it.
        assertTrue(TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(BackgroundPlayMP3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("id", 0));
    }

    /**
     * Scrolls the position into view and lets layout run for 50 ms so a view holder exists for it.
     * Without the pause, findViewHolderForAdapterPosition could return null for a row off screen.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        TestBackend.settle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
