/*
 * Drives the key record screen against canned backend answers. The first answer holds one record,
 * and the screen must show its reason, its count as a signed "+2" and its time. Then the same path
 * is served an answer with no record list, and a pull-down gesture is sent to the refresh layout.
 * The gesture must reload page one, and the empty-state text must appear. The second serve call
 * comes before the gesture so that the refresh request meets the list-less answer.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Key use records: each change with its reason and time; a refresh that brings none shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassKeyRecordActivityTest {

    /**
     * Holds canned JSON answers by endpoint path and records each request's fields, so each test
     * sets its answers before the screen asks for them.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsRecordsAndARefreshWithoutThemShowsEmpty() throws Exception {
        // The record's num 2 is expected to be shown with a leading plus, as "+2", next to its
        // reason and time string.
        server.serve("vip/getChapterCardLogList", "{\"errCode\":0,\"chapterCardLoglist\":{\"pageSize\":10,\"list\":[{\"num\":2,\"remark\":\"邀请好友\",\"createTimeStr\":\"2024-06-01\"}]}}");
        TalkMemberClassKeyRecordActivity page = Robolectric.buildActivity(TalkMemberClassKeyRecordActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "邀请好友")));
        assertTrue(TestBackend.shows(root, "+2") && TestBackend.shows(root, "2024-06-01"));

        server.serve("vip/getChapterCardLogList", "{\"errCode\":0}");
        View layout = page.findViewById(R.id.smartrefreshlayout);
        long t = SystemClock.uptimeMillis();   // pulled down: page 1 again
        // All three events share the down time t, and the move drags 300 pixels, from y 100 to y
        // 400. The layout needs that drag to read the gesture as a pull, and the up event at the
        // same point releases it to start the refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "还没有内容")));
    }
}
