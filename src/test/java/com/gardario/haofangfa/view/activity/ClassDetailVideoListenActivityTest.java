package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A listen book's video chapter, opened as the book's page opens it: the player loads that chapter. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailVideoListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void loadsTheOpenedChapter() throws Exception {
        ActivityController<ClassDetailVideoListenActivity> controller = Robolectric.buildActivity(ClassDetailVideoListenActivity.class,
                new Intent().putExtra("id", 91)).setup();
        assertEquals("91", server.last("listenbook/embed/course/courseChapter20").fields.get("chapterId"));
        controller.pause().stop().destroy();
    }
}
