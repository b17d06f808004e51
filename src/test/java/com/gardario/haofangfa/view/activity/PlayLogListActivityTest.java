/*
 * Checks where a tap on a recently studied chapter leads, using canned answers for the play log,
 * the study history and the ownership check. tapChapter serves one audio chapter with id 77, marks
 * the user as a member, opens the page, taps the row and returns the next started intent. The two
 * callers pass the ownership flag 1 or 0 and check the target. A separate test serves a live
 * chapter and checks that it opens the replay page without that helper.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

/** Recently studied: tapping a chapter asks whether it is owned; owned audio plays, otherwise the course page opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayLogListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void ownedAudioChapterOpensThePlayer() throws Exception {
        // belong 1 means the chapter is owned: the player opens with the chapter id as an int
        // extra.
        Intent next = tapChapter(1);
        assertEquals(BackgroundPlayMP3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("id", 0));
    }

    @Test
    public void unownedChapterOpensItsCourse() throws Exception {
        // With belong 0 the course page opens instead, keyed by the same id 77 under classId.
        Intent next = tapChapter(0);
        assertEquals(ClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("classId", 0));
    }

    @Test
    public void liveChapterOpensItsReplay() throws Exception {
        // The chapter is flagged onlineFlag 1 and has an m3u8 path; no ownership answer is served.
        server.serve("course/playLogListPage", "{\"errCode\":0,\"chapterPlayRecordList\":{\"list\":[{\"id\":3,"
                        + "\"chapter\":{\"id\":78,\"chaptername\":\"直播回放\",\"videopath\":\"a/1.m3u8\",\"onlineFlag\":1}}]}}")
                .serve("study/history/home", "{\"errCode\":0,\"data\":{\"todayTime\":\"12\"}}");
        PlayLogListActivity page = Robolectric.buildActivity(PlayLogListActivity.class).setup().get();
        // A one-element array lets the lambda store the found list for use after the wait.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(TestBackend.await(() -> TestBackend.shows(list[0] = page.findViewById(R.id.play_log_list_ac_recyclerview), "直播回放")));
        list[0].getChildAt(0).findViewById(R.id.vertical_class_item_root).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LivePlayBackActivity.class.getName(), next.getComponent().getClassName());
        // The chapter is passed as a JSON string extra, so its id is checked by substring.
        assertTrue(next.getStringExtra("bean").contains("\"id\":78"));
    }

    /**
     * Serves the answers, runs the page through to the first started activity and returns its
     * intent; belong is spliced into the ownership answer.
     */
    private Intent tapChapter(int belong) throws Exception {
        server.serve("course/playLogListPage", "{\"errCode\":0,\"chapterPlayRecordList\":{\"list\":[{\"id\":3,"
                        + "\"chapter\":{\"id\":77,\"chaptername\":\"第一讲\",\"videopath\":\"a/1.mp3\"}}]}}")
                .serve("study/history/home", "{\"errCode\":0,\"data\":{\"todayTime\":\"12\"}}")
                .serve("vip/chapterBelong", "{\"errCode\":0,\"belong\":" + belong + "}");
        // memberViptype 5 is written to the shared prefs file before the activity is built, so the
        // page sees it on creation and shows the crown checked below.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        PlayLogListActivity page = Robolectric.buildActivity(PlayLogListActivity.class).setup().get();
        // The first list request asks for page 1, as a string field.
        assertEquals("1", server.last("course/playLogListPage").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第一讲")));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
        ((RecyclerView) page.findViewById(R.id.play_log_list_ac_recyclerview)).getChildAt(0).findViewById(R.id.vertical_class_item_root).performClick();
        // The tap sends the chapter id first; the intent follows only after the answer arrives,
        // hence the wait below.
        assertEquals("77", server.last("vip/chapterBelong").fields.get("chapterId"));
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores the first non-null one.
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        return next[0];
    }
}
