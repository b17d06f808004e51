/*
 * Covers ReadBookPlayActivity, the read-aloud player that pages through readings in a
 * RecyclerView. The chosen reading arrives as a JSON readBookBean extra, and the courseId extra is
 * sent with a lingdu/share/course/info/page request. The first test checks the chosen reading's
 * row, then sends a like and expects the shown count to rise. The second test reaches the player
 * by tapping a row in ReadBookUpMineActivity, builds the player from the Intent that screen
 * started, and checks both the item count and the shareId sent with the me/page request.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Read-aloud player: the chosen reading shows first with its author, title and likes; liking it is sent; opened from my uploads it lists my readings. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookPlayActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsReadingAndSendsLike() throws Exception {
        server.serve("lingdu/share/course/info/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":8,\"uploadType\":1},{\"id\":9,\"uploadType\":1}]}}")
                .serve("lingdu/share/like", "{\"errCode\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookPlayActivity.class).putExtra("courseId", "5")
                .putExtra("readBookBean", "{\"id\":7,\"userName\":\"小明\",\"title\":\"春晓\",\"likeCount\":3,\"likeStatus\":1,\"uploadType\":1}");
        ReadBookPlayActivity page = Robolectric.buildActivity(ReadBookPlayActivity.class, intent).setup().get();
        assertEquals("5", server.last("lingdu/share/course/info/page").fields.get("courseId"));
        RecyclerView pages = page.findViewById(R.id.recycle);
        // Two fetched readings plus the one passed in the extra give an item count of 3.
        assertTrue(TestBackend.await(() -> pages.getAdapter().getItemCount() == 3));
        View first = pages.getChildAt(0);
        assertTrue(TestBackend.shows(first, "小明"));
        assertTrue(TestBackend.shows(first, "春晓"));
        // likeCount 3 is shown before the tap, and the same row must read 4 after liking.
        assertTrue(TestBackend.shows(first, "3"));
        assertTrue(!first.findViewById(R.id.video_loading).isShown());   // no buffering spinner over a picture reading

        first.findViewById(R.id.ll_item_task_show_love).performClick();
        // The like request carries the chosen reading's id, 7, as shareId, and it is read right
        // after the click.
        assertEquals("7", server.last("lingdu/share/like").fields.get("shareId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(pages.getChildAt(0), "4")));
    }

    @Test
    public void myUploadOpensPlayerOnMyList() throws Exception {
        server.serve("lingdu/share/me/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":81,\"title\":\"读论语\",\"uploadType\":1,\"imgList\":[]},{\"id\":82,\"title\":\"读孟子\",\"uploadType\":1,\"imgList\":[]}]}}")
                .serve("lingdu/share/course/info/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":91,\"title\":\"别人的\",\"uploadType\":1}]}}");
        ReadBookUpMineActivity mine = Robolectric.buildActivity(ReadBookUpMineActivity.class, new Intent().putExtra("courseId", "3")).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(mine.getWindow().getDecorView(), "读论语")));
        ((android.view.ViewGroup) mine.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // The player is built from the exact Intent the upload list started, so it gets the same
        // extras.
        ReadBookPlayActivity page = Robolectric.buildActivity(ReadBookPlayActivity.class, TalkMemberClassDetailsActivityTest.next(mine, ReadBookPlayActivity.class)).setup().get();
        RecyclerView pages = page.findViewById(R.id.recycle);
        assertTrue(TestBackend.await(() -> pages.getAdapter().getItemCount() == 3));
        // The latest me/page request, sent after the player opened, carries 81, the id of the
        // tapped upload.
        assertEquals("81", server.last("lingdu/share/me/page").fields.get("shareId"));
    }
}
