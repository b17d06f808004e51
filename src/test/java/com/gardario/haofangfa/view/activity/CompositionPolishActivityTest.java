/*
 * Opens the polish page with an "id" extra and checks that the id is sent in the polish request.
 * It then waits for the polished text and the word count to show. A fullTextPolishFeedbackScore of
 * 0 in the response makes this an unrated polish. Setting the rating bar must send a score request
 * and then switch the bar into indicator mode.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The polished composition: its text is shown; an unrated polish takes a score, then the bar is locked. */
@RunWith(RobolectricTestRunner.class)
public class CompositionPolishActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsPolishAndTakesScore() throws Exception {
        server.serve("ai/essay/approval/polish", "{\"errCode\":0,\"data\":{\"title\":\"春天\",\"wordCount\":300,"
                + "\"fullTextPolish\":\"春风拂面\",\"fullTextPolishFeedbackScore\":0}}")
                .serve("ai/essay/approval/polish/feedback/score", "{\"errCode\":0}");
        CompositionPolishActivity page = Robolectric.buildActivity(CompositionPolishActivity.class,
                new Intent().putExtra("id", "9")).setup().get();
        assertEquals("9", server.last("ai/essay/approval/polish").fields.get("id"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "春风拂面")));
        // A wordCount of 300 is shown with the 字 suffix attached.
        assertTrue(TestBackend.shows(root, "300字"));

        RatingBar bar = page.findViewById(R.id.rating_bar);
        // setRating fires the bar's change listener just as a user's drag would.
        bar.setRating(4);
        // The score request is read right after the change, and the star count is sent as the
        // string "4".
        assertEquals("4", server.last("ai/essay/approval/polish/feedback/score").fields.get("fullTextPolishFeedbackScore"));
        // Indicator mode makes the bar read-only, so a second score cannot be given.
        assertTrue(TestBackend.await(bar::isIndicator));
    }
}
