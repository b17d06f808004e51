/*
 * Checks that feedback typed on the opinion screen is sent as the request's "remark" field. A
 * success answer must close the screen with the thanks toast, while a refusal must show the
 * server's msg and leave the screen open. Both tests share `send`, which builds the page, types
 * fixed text, clicks submit and checks the request.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Send feedback from the settings: the text goes to the server; a refusal shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOpinionActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void sendsFeedback() throws Exception {
        server.serve("member/opinion", "{\"errCode\":0}");
        SubmitOpinionActivity page = send();
        // Finishing follows the success answer, so the test polls until the page reports that it
        // is finishing.
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("您的宝贵意见已反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedFeedbackShowsServerMessage() throws Exception {
        server.serve("member/opinion", "{\"errCode\":5,\"msg\":\"太长\"}");
        SubmitOpinionActivity page = send();
        // The toast joins a fixed prefix to the served msg, and the text is compared whole.
        assertTrue(TestBackend.await(() -> "反馈失败：太长".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());
    }

    /**
     * The request is read right after the click; its answer is then checked by each caller.
     */
    private SubmitOpinionActivity send() throws Exception {
        SubmitOpinionActivity page = Robolectric.buildActivity(SubmitOpinionActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.submit_opinion_ac_edittext)).setText("播放卡顿");
        page.findViewById(R.id.submit_opinion_ac_submit_tv).performClick();
        assertEquals("播放卡顿", server.last("member/opinion").fields.get("remark"));
        return page;
    }
}
