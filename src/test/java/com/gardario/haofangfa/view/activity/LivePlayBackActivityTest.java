/*
 * Checks the replay screen, which reads its chapter as JSON from the "bean" extra. The first test
 * serves a play authority for Vod/GetVideoPlayAuth and expects the chapter's videoId to be sent as
 * vid. The second test serves nothing and checks that the back button is laid out and finishes the
 * activity. Each test destroys the activity through its controller at the end.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A live class's replay: its title shows and its video's play authority is asked of the server. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayBackActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void asksReplaysPlayAuthority() throws Exception {
        server.serve("Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"auth\"}}");
        // The bean holds chapter 31, its title, androidPlayType 2 and videoId V1.
        ActivityController<LivePlayBackActivity> controller = Robolectric.buildActivity(LivePlayBackActivity.class,
                new Intent().putExtra("bean", "{\"id\":31,\"chaptername\":\"回放一\",\"androidPlayType\":2,\"videoId\":\"V1\"}")).setup();
        // There is no await here: the title comes from the extra, so it is expected on screen as
        // soon as setup returns.
        assertTrue(TestBackend.shows(controller.get().getWindow().getDecorView(), "回放一"));
        assertEquals("V1", server.last("Vod/GetVideoPlayAuth").fields.get("vid"));
        controller.pause().stop().destroy();
    }

    @Test
    public void backButtonShowsUnderThePlayerAndLeaves() throws Exception {
        ActivityController<LivePlayBackActivity> controller = Robolectric.buildActivity(LivePlayBackActivity.class,
                new Intent().putExtra("bean", "{\"id\":31,\"chaptername\":\"回放一\",\"androidPlayType\":2,\"videoId\":\"V1\"}")).setup();
        View back = controller.get().findViewById(R.id.iv_live_play_back_back);
        // Nonzero heights for both the back button and the title show they were laid out rather
        // than collapsed.
        assertTrue(back.getHeight() > 0 && controller.get().findViewById(R.id.tv_live_play_back_title).getHeight() > 0);
        back.performClick();
        // The click alone must finish the activity; isFinishing is checked before the controller
        // tears it down.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
