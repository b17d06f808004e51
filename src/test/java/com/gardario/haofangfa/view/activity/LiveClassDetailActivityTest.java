/*
 * Tests the live class detail page against the shared DETAIL answer and variants made from it by
 * string replacement. It covers opening from a live search row and ordering a paid class, and
 * hiding 查看更多 when there are no chapters. It also covers an answer without onlineCourse raising no
 * RxJava error, and an anchor's tap after a failed load starting nothing. The last three cover
 * opening LivePlayActivity per on-air chapter or for a free class on air, and offering to save an
 * image tapped in the detail web view.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A live class's detail, opened from a live search row: its title and chapters; a paid class not yet bought is ordered. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassDetailActivityTest {

    /** The backend's answer for the live class 12 (also opened by a push, MyMessageReceiverTest). */
    public static final String DETAIL = "{\"errCode\":0,\"onlineCourse\":{\"id\":12,\"coursename\":\"直播作文营\",\"coursetype\":2,\"belongFlag\":0,"
            + "\"activityprice\":\"99\",\"courseChapterList\":[{\"id\":31,\"chaptername\":\"第一讲\",\"onlineStatus\":1}]},\"activityInfo\":{}}";

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensFromSearchShowsClassAndOrdersIt() throws Exception {
        // The search row's id 12 is what the detail page then requests as online/courseInfo/12.
        server.serve("search/searchOnlineCourse", "{\"errCode\":0,\"courseInfolist\":[{\"id\":12,\"coursename\":\"直播作文营\",\"coursetype\":2}]}")
                .serve("online/courseInfo/12", DETAIL);
        LiveSearchResultActivity search = server.open(LiveSearchResultActivity.class, new Intent().putExtra("keyWord", "作文"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(search.getWindow().getDecorView(), "直播作文营")));
        ((RecyclerView) search.findViewById(R.id.recycle)).getChildAt(0).performClick();
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, next(search, LiveClassDetailActivity.class));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "直播作文营") && TestBackend.shows(root, "第一讲")));

        page.findViewById(R.id.tv_live_detail_now).performClick();
        Intent order = next(page, OrderNewActivity.class);
        assertEquals("12", order.getStringExtra("id"));
        // belongFlag 0 with activityprice 99 leads to the order page; the id stays a string and
        // pageFrom arrives as 10000.
        assertEquals(10000, order.getIntExtra("pageFrom", 0));
    }

    @Test
    public void classWithoutChaptersOffersNoMore() throws Exception {
        // replace swaps the one-chapter array for an empty one, leaving the rest of DETAIL
        // unchanged.
        server.serve("online/courseInfo/12", DETAIL.replace("[{\"id\":31,\"chaptername\":\"第一讲\",\"onlineStatus\":1}]", "[]"));
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "直播作文营")));
        assertFalse(page.findViewById(R.id.tv_live_detail_class_more).isShown());   // no chapters: no 查看更多
    }

    @Test
    public void answerWithoutItsClassRaisesNoError() throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);   // on a phone such an error ends the app
        try {
            // The answer carries activityInfo but no onlineCourse, the object the page fills
            // itself from.
            server.serve("online/courseInfo/12", "{\"errCode\":0,\"activityInfo\":{}}");
            server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
            server.last("online/courseInfo/12");
            TestBackend.settle(500);
            assertEquals(new java.util.ArrayList<Throwable>(), errors);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    @Test
    public void anchorTapAfterAFailedLoadKeepsThePage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.prefsFileName, 0).edit()
                .putInt(AppPreferences.isLiveKey, 1).commit();
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));   // no answer: the load fails
        server.last("online/courseInfo/12");
        TestBackend.settle(500);
        // isLiveKey 1 makes the now button the anchor's way to LiveActivity; with no class loaded
        // the tap must start nothing.
        page.findViewById(R.id.tv_live_detail_now).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void eachChapterOnAirOpensItsOwnRoom() throws Exception {
        // The first replace makes the class free (coursetype 1); the second sets chapter 31 on air
        // (onlineStatus 2) and appends chapter 32, also on air.
        server.serve("online/courseInfo/12", DETAIL.replace("\"coursetype\":2", "\"coursetype\":1")
                .replace("\"onlineStatus\":1}]", "\"onlineStatus\":2},{\"id\":32,\"chaptername\":\"第二讲\",\"onlineStatus\":2}]"));
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第二讲")));
        ((RecyclerView) page.findViewById(R.id.recycle_live_detail_class)).getChildAt(0).performClick();
        // The first row opens its own chapter 31, not the other on-air chapter.
        assertEquals("31", next(page, LivePlayActivity.class).getStringExtra("chapterId"));
    }

    @Test
    public void freeClassOnAirOffersGoingToClass() throws Exception {
        // onlineStatus 2 on the course itself, with coursetype 1, makes the page raise the
        // going-to-class dialog once loaded.
        server.serve("online/courseInfo/12", DETAIL.replace("\"coursetype\":2", "\"coursetype\":1,\"onlineStatus\":2"));
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null));
        View go = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_living_go_class);
        // The button must be laid out as well as shown before it is tapped.
        assertTrue(TestBackend.await(() -> go.isShown() && go.getHeight() > 0));
        go.performClick();
        // The room is opened by the course id 12 rather than by a chapter.
        assertEquals("12", next(page, LivePlayActivity.class).getStringExtra("courseId"));
    }

    @Test
    public void tappingAnImageOfTheDetailOffersToSaveIt() throws Exception {
        // coursedetails with one img tag gives the web view an image to tap.
        server.serve("online/courseInfo/12", DETAIL.replace("\"coursetype\":2", "\"coursetype\":2,\"coursedetails\":\"<img src='a.png'>\""));
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
        WebView web = page.findViewById(R.id.web_view);
        // The bridge is in place only after the detail has loaded, hence the wait.
        assertTrue(TestBackend.await(() -> shadowOf(web).getJavascriptInterface("infoActivity") != null));
        Object bridge = shadowOf(web).getJavascriptInterface("infoActivity");
        Thread tap = new Thread(() -> {   // the web view calls the bridge on its own thread
            try {
                // startPhotoActivity is found by name through reflection, since the bridge is only
                // reached here as an Object.
                bridge.getClass().getMethod("startPhotoActivity", String.class).invoke(bridge, "http://127.0.0.1/a.png");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        tap.start();
        // join waits for the bridge call to return; the dialog is then polled for with await.
        tap.join();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存至相册")));
    }
}
