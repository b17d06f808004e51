/*
 * Robolectric tests for the chapter AI helper screen, run against the TestBackend rule: each test
 * registers canned answers per endpoint path and later reads the requests that were sent. The
 * first test serves an entry answer (session 5, a welcome message), a list with one suggested
 * question and a streamed chat reply, then opens the screen for chapter 77. It taps the suggested
 * question, checks the chat request's chapter, message and session fields, and then sends four
 * typed turns. The second test sends two questions back to back and expects five chat rows.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A chapter's AI helper: it welcomes; the chapter's suggested question is asked about that chapter in its session; the streamed reply is shown. */
@RunWith(RobolectricTestRunner.class)
public class AiHelperActivityTest {

    /**
     * The rule must be public for JUnit to apply it to each test, and each test registers its
     * answers on it before opening the activity.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void asksAboutTheChapterAndShowsReply() throws Exception {
        // The chat reply is one event-stream line, "data:" then JSON then a newline. Its path
        // starts with "../", so the chat endpoint lies one level above the other paths, and it is
        // looked up later without that prefix.
        server.serve("chapter/online/ai/robot/first/time/entry", "{\"errCode\":0,\"data\":{\"sessionId\":5,\"welcomeMsg\":\"你好\"}}")
                .serve("chapter/online/ai/robot/question/change", "{\"errCode\":0,\"data\":[{\"question\":\"这一课讲什么\"}]}")
                .serve("../chat-api/chapter/online/ai/robot/chat", "data:{\"errCode\":0,\"data\":{\"msg\":\"讲比喻\"}}\n");
        AiHelperActivity page = Robolectric.buildActivity(AiHelperActivity.class,
                new Intent().putExtra("chapterId", "77")).setup().get();
        // The suggested questions are asked for while the activity is being set up, so the
        // request's chapterId can be read right after setup returns.
        assertEquals("77", server.last("chapter/online/ai/robot/question/change").fields.get("chapterId"));
        View root = page.getWindow().getDecorView();
        // The suggested question and the welcome arrive asynchronously, so the test polls until
        // both texts appear anywhere under the window.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "这一课讲什么") && TestBackend.shows(root, "你好")));
        ((RecyclerView) page.findViewById(R.id.rv_ai_helper_ques)).getChildAt(0).performClick();
        // The message, chapter and session must all come from the screen's state: session 5 from
        // the entry answer and chapter 77 from the intent.
        Backend.Request sent = server.last("chat-api/chapter/online/ai/robot/chat");
        assertEquals("77", sent.fields.get("chapterId"));
        assertEquals("这一课讲什么", sent.fields.get("msg"));
        assertEquals("5", sent.fields.get("sessionId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "讲比喻")));

        // Turns 2 to 5 give four more messages, and each waits until the input and send views have
        // a nonzero height, that is, until they are still laid out below the grown chat.
        for (int turn = 2; turn <= 5; turn++) {   // after a few turns the chat fills the screen; the input and send stay under it
            EditText input = page.findViewById(R.id.et_ai_helper);
            assertTrue(TestBackend.await(() -> input.getHeight() > 0 && page.findViewById(R.id.tv_ai_helper_send).getHeight() > 0));
            input.setText("第" + turn + "问");
            page.findViewById(R.id.tv_ai_helper_send).performClick();
            String asked = "第" + turn + "问";
            // The chat request may not exist yet when the click returns, so the poll checks for
            // null before comparing msg with this turn's text.
            assertTrue(TestBackend.await(() -> server.backend().last("robot/chat") != null && asked.equals(server.backend().last("robot/chat").fields.get("msg"))));
        }
    }

    @Test
    public void eachOfTwoQuickQuestionsGetsItsOwnReply() throws Exception {
        server.serve("chapter/online/ai/robot/first/time/entry", "{\"errCode\":0,\"data\":{\"sessionId\":5,\"welcomeMsg\":\"你好\"}}")
                .serve("../chat-api/chapter/online/ai/robot/chat", "data:{\"errCode\":0,\"data\":{\"msg\":\"讲比喻\"}}\n");
        AiHelperActivity page = server.open(AiHelperActivity.class, new Intent().putExtra("chapterId", "77"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "你好")));
        EditText input = page.findViewById(R.id.et_ai_helper);
        input.setText("第一问");
        page.findViewById(R.id.tv_ai_helper_send).performClick();
        input.setText("第二问");   // sent before the first reply arrives
        page.findViewById(R.id.tv_ai_helper_send).performClick();
        assertTrue(TestBackend.await(() -> {   // welcome, question, reply, question, reply
            RecyclerView chat = page.findViewById(R.id.rv_ai_helper);
            // Children 2 and 4 are the two reply rows; since both replies carry the same served
            // text, the check shows that each question got its own reply row.
            return chat.getChildCount() == 5 && TestBackend.shows(chat.getChildAt(2), "讲比喻") && TestBackend.shows(chat.getChildAt(4), "讲比喻");
        }));
    }
}
