/*
 * Exercises the bookmark unlock page. The open helper serves a courseInfo answer giving the user a
 * number of bookmarks against a price of 5, opens course 3 and waits for the unlock button. With 5
 * owned, the popup confirms and sends the exchange. A refused exchange toasts the server's msg and
 * leaves the course page in place. With 4 owned, the sharing page's upload entry leads to buying
 * bookmarks, and no exchange is sent.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Unlock a leading-read course with bookmarks: enough bookmarks exchange, too few lead to buying bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void unlocksWithEnoughBookmarks() throws Exception {
        server.serve("bookmark/exchange", "{\"errCode\":0}");
        BookMarkDetailActivity page = open(5);
        page.findViewById(R.id.tv_book_mark_now).performClick();
        // The unlock confirmation is a popup window rather than a dialog, so it is read through
        // the application shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestBackend.shows(popup, "您目前拥有5书签，需要消耗5书签即可解锁该课程"));
        popup.findViewById(R.id.tv_key).performClick();
        // courseId is the string extra 3 from open, passed on as is.
        assertEquals("3", server.last("bookmark/exchange").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void refusedExchangeClosesTheDialog() throws Exception {
        server.serve("bookmark/exchange", "{\"errCode\":5,\"msg\":\"书签不足\"}");
        BookMarkDetailActivity page = open(5);
        page.findViewById(R.id.tv_book_mark_now).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_key).performClick();
        assertTrue(TestBackend.await(() -> "书签不足".equals(ShadowToast.getTextOfLatestToast())));
        // Whatever dialog was shown last must be dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(page.findViewById(R.id.tv_book_mark_now).isShown());   // the course stays, no error page
    }

    @Test
    public void tooFewBookmarksLeadToBuying() throws Exception {
        BookMarkDetailActivity page = open(4);
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);   // 读书分享: its upload entry
        View upload = page.findViewById(R.id.ll_read_book);
        assertTrue(TestBackend.await(() -> TestBackend.shows(upload, "上传")));
        assertFalse(page.findViewById(R.id.tv_book_mark_now).isShown());   // the price/listen bar goes with ll_total
        assertTrue(page.findViewById(R.id.iv_read_book_lock).getHeight() > 0);   // sharing not unlocked: the lock beside 上传 shows
        ArrayList<View> shareTab = new ArrayList<>();
        page.findViewById(R.id.magic_indicator).findViewsWithText(shareTab, "读书分享", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText finds the tab's text view. The icon is its sibling, so it is looked up
        // from the text view's parent.
        View shareIcon = ((View) shareTab.get(0).getParent()).findViewById(R.id.iv);   // the 读书分享 tab's icon shows
        assertTrue(shareIcon.isShown() && shareIcon.getHeight() > 0);
        upload.performClick();
        // The dialog's action is the way to buying bookmarks: it starts MyBookMarkActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals(MyBookMarkActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // A null last bookmark/exchange request shows that no exchange was sent while bookmarks
        // were short.
        assertNull(server.backend().last("bookmark/exchange"));
    }

    private BookMarkDetailActivity open(int owned) throws Exception {
        // owned fills the bookmark field and bookmarkNum 5 is the price. open(5) meets the price
        // exactly, as the popup text 拥有5 / 消耗5 shows, while open(4) falls one short.
        server.serve("bookmark/courseInfo", "{\"errCode\":0,\"bookmark\":" + owned + ",\"access\":0,"
                + "\"courseInfoEntity\":{\"coursename\":\"论语\",\"bookmarkNum\":5,\"speakerEntity\":{}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookMarkDetailActivity.class).putExtra("id", "3");
        BookMarkDetailActivity page = server.open(BookMarkDetailActivity.class, intent);
        assertEquals("3", server.last("bookmark/courseInfo").fields.get("courseId"));
        // Waiting for 立即解锁 ensures the courseInfo answer is on screen before any test clicks.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.tv_book_mark_now), "立即解锁")));
        return page;
    }
}
