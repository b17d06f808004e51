/*
 * Drives the correction detail page against a stubbed backend. The page is built with an "id"
 * extra, which must show up in its info request, and the test then waits for the served review to
 * appear. Next it clicks the helpful button and the polish button in turn, checking the feedback
 * request and then the started intent. Both paths are served before the page is built because
 * setup sends the info request at once.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A past correction: its review is shown, "helpful" is sent once, and the polish button opens the polished text. */
@RunWith(RobolectricTestRunner.class)
public class CompositionCorrectDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsReviewTakesFeedbackAndOpensPolish() throws Exception {
        // The response id 9 differs from the extra 31, so later checks can tell which of the two
        // ids the page passes on.
        server.serve("ai/essay/approval/log/info", "{\"errCode\":0,\"data\":{\"id\":9,\"score\":4,\"fullTextReview\":\"结构清楚\",\"feedbackStatus\":0}}")
                .serve("ai/essay/approval/log/info/feedback", "{\"errCode\":0}");
        CompositionCorrectDetailActivity page = Robolectric.buildActivity(CompositionCorrectDetailActivity.class,
                new Intent().putExtra("id", "31")).setup().get();
        // This checks the request itself, before anything the response fills in is shown.
        assertEquals("31", server.last("ai/essay/approval/log/info").fields.get("id"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "结构清楚")));

        page.findViewById(R.id.ll_help_yes).performClick();
        // The helpful button is clicked only after the review shows, so the page has its loaded
        // data when it sends feedbackStatus "1".
        assertEquals("1", server.last("ai/essay/approval/log/info/feedback").fields.get("feedbackStatus"));
        assertTrue(TestBackend.await(() -> "谢谢您的积极反馈！".equals(ShadowToast.getTextOfLatestToast())));

        page.findViewById(R.id.ll_polish).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CompositionPolishActivity.class.getName(), next.getComponent().getClassName());
        // The polish page gets the response's id 9 as a string, not the 31 the detail page was
        // opened with.
        assertEquals("9", next.getStringExtra("id"));
    }
}
