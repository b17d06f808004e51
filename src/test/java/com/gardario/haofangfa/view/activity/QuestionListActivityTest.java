package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** FAQ: the questions the server lists are shown; tapping one opens its answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsQuestionsAndOpensAnswer() throws Exception {
        server.serve("member/question", "{\"errCode\":0,\"areaList\":[{\"title\":\"如何下载\",\"content\":\"点下载键\"},{\"title\":\"如何退款\",\"content\":\"找客服\"}]}");
        QuestionListActivity page = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "如何下载")));

        assertTrue(page.findViewById(R.id.question_item_root_view).getHeight() > 0);   // the row's title inside its tap target
        page.findViewById(R.id.question_item_root_view).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("点下载键", next.getStringExtra("content"));

        TextView call = page.findViewById(R.id.head_title_call);   // the head's customer-service call has its word
        assertTrue(call.getWidth() > 0 && "联系客服".contentEquals(call.getText()));
        call.performClick();
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要申请您的拨打电话和管理通话权限\n来拨打人工客服电话"));
    }
}
