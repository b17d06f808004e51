/*
 * Tests playback of an AI sample essay's sound after the screen has been to the background. open()
 * serves essay 5 with an audio file, builds the activity through its controller and waits for the
 * content. The static AliPlayer.duration is set to 1000 first so playback ends quickly, and
 * close() puts it back to 60000 and tears the screen down.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An AI sample essay: its sound plays, also after the app was in the background. */
@RunWith(RobolectricTestRunner.class)
public class AiWriteEssayDetaiActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * The controller is kept in a field so close() can run the rest of the lifecycle; open() must
     * have set it, or close() meets a null controller.
     */
    private ActivityController<AiWriteEssayDetaiActivity> screen;

    @After
    public void close() {
        // Restored before destroy, so every later test sees the 60000 duration.
        AliPlayer.duration = 60000;
        screen.pause().stop().destroy();
    }

    @Test
    public void soundPlaysAfterTheAppCameBack() throws Exception {
        AliPlayer.duration = 1000;
        AiWriteEssayDetaiActivity page = open();
        screen.pause().stop().restart().start().resume();   // to the background and back
        ImageView sound = page.findViewById(R.id.iv_sound);
        sound.performClick();
        assertTrue(TestBackend.await(() -> sound.getDrawable() instanceof GifDrawable));   // playing
        assertTrue(TestBackend.await(() -> shadowOf(sound.getDrawable()).getCreatedFromResId() == R.mipmap.ai_sound_yes));   // played to the end
    }

    private AiWriteEssayDetaiActivity open() throws Exception {
        server.serve("ai/writing/composition/log/info", "{\"errCode\":0,\"data\":[{\"id\":5,\"title\":\"春天\",\"wordCount\":300,\"content\":\"春天来了\",\"audio\":\"a.mp3\"}]}");
        // setup() runs create, start and resume, and the intent's id "5" matches the served log
        // entry.
        screen = Robolectric.buildActivity(AiWriteEssayDetaiActivity.class, new Intent().putExtra("id", "5")).setup();
        AiWriteEssayDetaiActivity page = screen.get();
        // The test waits for the essay text, so it starts from a loaded page with the audio path
        // known.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "春天来了")));
        return page;
    }
}
