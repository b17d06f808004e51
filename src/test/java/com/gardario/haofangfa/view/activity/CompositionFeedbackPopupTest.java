/*
 * Opens the correction detail page, waits for the review, then clicks the "not helpful" button to
 * raise the feedback popup. The test then works inside the popup's content view: it waits for the
 * reason list, picks the second reason, waits for it to redraw highlighted and commits. The
 * stubbed feedback path lets the commit's request be read back.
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
import org.robolectric.RuntimeEnvironment;

/** A correction that did not help: the feedback popup highlights the picked reason and sends it. */
@RunWith(RobolectricTestRunner.class)
public class CompositionFeedbackPopupTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void pickedReasonIsHighlightedAndSent() throws Exception {
        server.serve("ai/essay/approval/log/info", "{\"errCode\":0,\"data\":{\"id\":9,\"score\":4,\"fullTextReview\":\"结构清楚\",\"feedbackStatus\":0}}")
                .serve("ai/essay/approval/log/info/feedback", "{\"errCode\":0}");
        CompositionCorrectDetailActivity page = Robolectric.buildActivity(CompositionCorrectDetailActivity.class,
                new Intent().putExtra("id", "31")).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "结构清楚")));
        // The popup is looked up through the application shadow, which returns the last popup
        // window shown.
        page.findViewById(R.id.ll_help_no).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup reasons = popup.findViewById(R.id.recy);
        // The reasons are filled in after the popup opens, so the test waits for all five rows
        // before clicking one.
        assertTrue(TestBackend.await(() -> reasons.getChildCount() == 5));
        // Index 1 is the second reason, whose text the commit must send.
        reasons.getChildAt(1).performClick();
        assertTrue(TestBackend.await(() -> {
            View chip = reasons.getChildAt(1).findViewById(R.id.ll_text_bg);
            return chip.getHeight() > 0 && TestBackend.shows(chip, "全文点评不准确");   // the highlight holds the reason's word
        }));
        // The commit must send the picked reason's text as the feedbackOptions field.
        popup.findViewById(R.id.ll_commit).performClick();
        assertEquals("全文点评不准确", server.last("log/info/feedback").fields.get("feedbackOptions"));
    }
}
