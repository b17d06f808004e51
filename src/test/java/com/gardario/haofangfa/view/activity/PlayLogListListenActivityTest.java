/*
 * Taps the same history row twice: first with an ownership answer saying not owned, then with one
 * saying owned. Each time the page must ask chapterBelong with the row's chapter id and route by
 * the answer. The not-owned answer carries the course id 6 that the book detail receives. The
 * owned answer carries the chapter id and the audio path for the player.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Listening history: a tapped entry plays only a chapter the user owns; otherwise the book's detail opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayLogListListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void tapChecksOwnershipBeforePlaying() throws Exception {
        // playPlan 40 is rendered as a listened-percentage label, which is awaited below.
        server.serve("listenbook/embed/listen/play/log/page", "{\"errCode\":0,\"data\":{\"list\":"
                + "[{\"playChapterId\":77,\"goodsName\":\"西游记\",\"readerName\":\"李四\",\"playPlan\":\"40\"}]}}")
                .serve("listenbook/embed/vip/chapterBelong", "{\"errCode\":0,\"belong\":0,\"courseId\":6}");
        PlayLogListListenActivity page = Robolectric.buildActivity(PlayLogListListenActivity.class).setup().get();
        // The history request asks for page 1 as a string field.
        assertEquals("1", server.last("listen/play/log/page").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已听40%")));
        View row = ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0);

        row.performClick();
        assertEquals("77", server.last("embed/vip/chapterBelong").fields.get("chapterId"));
        // The detail page gets courseId 6 from the ownership answer as its classId int extra.
        Intent next = started(page);
        assertEquals(ClassDetailListenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("classId", -1));

        // Serving the path again makes the second tap get belong 1.
        server.serve("listenbook/embed/vip/chapterBelong", "{\"errCode\":0,\"belong\":1,\"chapterId\":77,\"videopath\":\"c/77.mp3\"}");
        row.performClick();
        next = started(page);
        assertEquals(BackgroundPlayMP3ListenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("id", -1));
    }

    /**
     * Waits for the next started intent, which comes only after the asynchronous ownership answer,
     * and returns it.
     */
    private static Intent started(PlayLogListListenActivity page) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        return next[0];
    }
}
