/*
 * Checks AiHaoFangFaActivity against stubbed AI endpoints. The first-entry answer opens a session
 * and gives a welcome message, and question/change supplies the suggested questions. ask serves
 * both, waits until the question and the welcome show, and clicks the first question. That click
 * posts a chat request with the question and session id; the reply comes back as "data:" lines of
 * JSON. The tests cover a shown reply, a refusal toast, no scroll-down arrow on a short chat,
 * earlier history loaded by a pull-down, and asking again after the chat request fails.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The AI study robot: a suggested question is asked in the session the server opened; the streamed reply is shown. */
@RunWith(RobolectricTestRunner.class)
public class AiHaoFangFaActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void asksSuggestedQuestionAndShowsReply() throws Exception {
        // The reply is a single line starting with "data:" and ending in a newline, holding the
        // JSON answer with msg 多读.
        AiHaoFangFaActivity page = ask("data:{\"errCode\":0,\"data\":{\"msg\":\"多读\",\"imgList\":[]}}\n");
        Backend.Request sent = server.last("chat-api/ai/robot/chat");
        assertEquals("怎么背单词", sent.fields.get("msg"));
        // "5" is the sessionId from the first-entry answer.
        assertEquals("5", sent.fields.get("sessionId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "多读")));
    }

    @Test
    public void refusedQuestionShowsServerMessage() throws Exception {
        // A nonzero errCode makes the page show the server's msg as a toast instead of a reply.
        ask("data:{\"errCode\":3,\"msg\":\"今日次数已用完\",\"data\":{\"imgList\":[]}}\n");
        assertTrue(TestBackend.await(() -> "今日次数已用完".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void noScrollDownArrowOnAShortChat() throws Exception {
        // historyLogStatus 0, with no questions, leaves the chat at the welcome message alone.
        server.serve("ai/robot/first/time/entry", "{\"errCode\":0,\"data\":{\"sessionId\":5,\"welcomeMsg\":\"你好\",\"historyLogStatus\":0}}")
                .serve("ai/robot/question/change", "{\"errCode\":0,\"data\":[]}");
        AiHaoFangFaActivity page = Robolectric.buildActivity(AiHaoFangFaActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "你好")));
        // Waits so that a late layout pass would have had time to show the arrow before the test
        // asserts that it is hidden.
        TestBackend.settle(300);
        assertTrue(!page.findViewById(R.id.iv_ai_down).isShown());   // nothing below to scroll to
    }

    @Test
    public void pullingDownShowsEarlierConversation() throws Exception {
        // 3000000002 is larger than the int maximum of 2147483647, so the session id must stay
        // exact beyond int range to be sent back unchanged.
        server.serve("ai/robot/first/time/entry", "{\"errCode\":0,\"data\":{\"sessionId\":3000000002,\"welcomeMsg\":\"你好\",\"historyLogStatus\":1}}")
                .serve("ai/robot/question/change", "{\"errCode\":0,\"data\":[]}")
                .serve("ai/robot/history/log", "{\"errCode\":0,\"data\":{\"sessionId\":3000000001,\"historyLogList\":["
                        + "{\"type\":1,\"msg\":\"怎么背单词\"},{\"type\":2,\"showType\":1,\"msg\":\"每天读一遍\"}]}}");
        AiHaoFangFaActivity page = Robolectric.buildActivity(AiHaoFangFaActivity.class).setup().get();
        TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "你好"));
        View list = page.findViewById(R.id.smartrefreshlayout);
        // Each event is at x 100. The finger goes down at y 10, then moves and lifts at y 600: a
        // 590-pixel drag downward.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {   // pull down
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
        }
        // The history request names the current session as firstSessionId, and the answer's
        // sessionId 3000000001 is the earlier session.
        assertEquals("3000000002", server.last("ai/robot/history/log").fields.get("firstSessionId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "每天读一遍")));
        // Both the asked question (type 1) and the answer (type 2) from the history are shown.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "怎么背单词"));
    }

    @Test
    public void questionCanBeAskedAgainAfterTheChatIsRefused() throws Exception {
        server.serve("ai/robot/first/time/entry", "{\"errCode\":0,\"data\":{\"sessionId\":5,\"welcomeMsg\":\"你好\"}}")
                .serve("ai/robot/question/change", "{\"errCode\":0,\"data\":[{\"question\":\"怎么背单词\"}]}");   // the chat answers 404
        AiHaoFangFaActivity page = Robolectric.buildActivity(AiHaoFangFaActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "怎么背单词") && TestBackend.shows(root, "你好")));
        // The await keeps clicking the first question until two chat requests are counted, so the
        // question must stay clickable after the first request is refused.
        assertTrue(TestBackend.await(() -> {
            RecyclerView questions = page.findViewById(R.id.recy_ques_item);
            if (questions != null && questions.getChildCount() > 0) {
                questions.getChildAt(0).performClick();
            }
            return server.backend().requests().stream().filter(r -> r.path.endsWith("chat-api/ai/robot/chat")).count() >= 2;
        }));
    }

    /**
     * Serves the entry, the suggested question and the given chat stream, opens the page and asks
     * the first question, then returns the page so the caller can check the reply.
     */
    private AiHaoFangFaActivity ask(String stream) throws Exception {
        server.serve("ai/robot/first/time/entry", "{\"errCode\":0,\"data\":{\"sessionId\":5,\"welcomeMsg\":\"你好\"}}")
                .serve("ai/robot/question/change", "{\"errCode\":0,\"data\":[{\"question\":\"怎么背单词\"}]}")
                .serve("../chat-api/ai/robot/chat", stream);
        AiHaoFangFaActivity page = Robolectric.buildActivity(AiHaoFangFaActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "怎么背单词") && TestBackend.shows(root, "你好")));   // the session is open too
        ((RecyclerView) page.findViewById(R.id.recy_ques_item)).getChildAt(0).performClick();
        return page;
    }
}
