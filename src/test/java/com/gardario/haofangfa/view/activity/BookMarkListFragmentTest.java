package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.BookMarkListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A leading-read course's chapters: page 1 of the course's chapters; a free one plays even before unlocking. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkListFragmentTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsChaptersAndPlaysFreeOne() throws Exception {
        server.serve("bookmark/courseInfo", "{\"errCode\":0,\"bookmark\":0,\"access\":0,\"courseInfoEntity\":{\"coursename\":\"论语\",\"bookmarkNum\":5,\"speakerEntity\":{}}}")
                .serve("bookmark/chapterList/3/1", "{\"errCode\":0,\"belong\":0,\"bookmark\":0,\"courseBookmark\":5,\"chapterList\":{\"pageSize\":10,"
                        + "\"list\":[{\"id\":61,\"chaptername\":\"学而篇\",\"chaptertype\":1,\"videopath\":\"x.mp3\"}]}}");
        ActivityController<BookMarkDetailActivity> controller = Robolectric.buildActivity(BookMarkDetailActivity.class, new Intent().putExtra("id", "3")).setup();
        BookMarkDetailActivity page = controller.get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "学而篇")));

        View chapters = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BookMarkListFragment).findFirst().get().getView();
        ((ViewGroup) chapters.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals(61, TalkMemberClassDetailsActivityTest.next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
        controller.destroy();
    }
}
