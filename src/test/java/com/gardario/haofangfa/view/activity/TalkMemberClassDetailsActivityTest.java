/*
 * Checks the member course home against one served course payload: the courseId asked for, the
 * listed chapters, and the screen each chapter type or the buy button starts. It also holds next,
 * the helper other test classes here import to take and check the next started intent.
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

/** The member course home (course 1000): a free chapter plays, a locked one opens its details, a non-member is offered membership. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassDetailsActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensChaptersByAccessAndOffersMembership() throws Exception {
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"courseInfoEntity\":{\"id\":1000,\"coursename\":\"脱口秀\",\"speakerEntity\":{\"speakername\":\"林\"}},"
                + "\"chapterlist\":[{\"id\":1,\"chaptername\":\"免费一\",\"chaptertype\":1,\"videopath\":\"a.mp3\"},{\"id\":2,\"chaptername\":\"会员二\",\"chaptertype\":2,\"videopath\":\"b.mp4\"}]}").serve("share/getShare", "{\"errCode\":0}");
        TalkMemberClassDetailsActivity page = Robolectric.buildActivity(TalkMemberClassDetailsActivity.class).setup().get();
        // The page asks for course 1000 with no extra in its intent.
        assertEquals("1000", server.last("course/courseInfo/20230901").fields.get("courseId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "免费一")));
        assertTrue(TestBackend.shows(root, "脱口秀"));

        RecyclerView chapters = page.findViewById(R.id.recycle);
        // Chapter 1, chaptertype 1 with an mp3 path, starts the audio player with id 1.
        chapters.getChildAt(0).performClick();
        assertEquals(1, next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
        chapters.scrollToPosition(1);   // a row fills the width
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "会员二")));
        // After the scroll, child 0 is the row for "会员二", chaptertype 2.
        View lock = chapters.getChildAt(0).findViewById(R.id.iv_member_lock);
        assertTrue(lock.isShown() && lock.getHeight() > 0);   // the member chapter's lock shows
        chapters.getChildAt(0).performClick();
        // That chapter opens its details with classId 2 rather than playing.
        assertEquals(2, next(page, TalkMemberDetailsActivity.class).getIntExtra("classId", -1));
        page.findViewById(R.id.tv_go_buy).performClick();
        next(page, TalkMemberOpeningActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started screen is checked
     * once; with none started the intent is null and getComponent throws.
     */
    static Intent next(android.app.Activity page, Class<?> screen) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
