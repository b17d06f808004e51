/*
 * Exercises QuestionListActivity's FAQ list, the answer screen it starts and the customer-service
 * call path. Each test gives TestBackend a member/question reply whose areaList entries carry a
 * title and content, and builds the activity with Robolectric. It then clicks views and reads the
 * started Intent or the latest dialog through Robolectric shadows. The permission test walks the
 * whole sequence in order: tap the call entry, confirm the explaining dialog, grant CALL_PHONE,
 * then answer the activity's permission requests by hand.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** FAQ: the questions the server lists are shown; tapping one opens its answer; the customer-service call is offered once allowed. */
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
        // The tapped row's content value travels to the answer screen in the content extra.
        assertEquals("点下载键", next.getStringExtra("content"));

        TextView call = page.findViewById(R.id.head_title_call);   // the head's customer-service call has its word
        assertTrue(call.getWidth() > 0 && "联系客服".contentEquals(call.getText()));
        call.performClick();
        // Tapping the call entry first shows an explaining dialog, and its text must match
        // exactly, including the line break.
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要申请您的拨打电话和管理通话权限\n来拨打人工客服电话"));
    }

    @Test
    public void grantingTheCallPermissionDialsCustomerService() throws Exception {
        server.serve("member/question", "{\"errCode\":0,\"areaList\":[{\"title\":\"如何下载\",\"content\":\"点下载键\"}]}");
        QuestionListActivity page = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        page.findViewById(R.id.head_title_call).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_dialog_action).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);   // the user allows it
        // getLastRequestedPermission returns only the most recent request, so each pass answers
        // whatever the screen asked last, marking every permission in it as granted.
        for (int i = 0; i < 2; i++) {   // the system answers each request the screen makes
            ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        Dialog dial = ShadowDialog.getLatestDialog();
        // Success means a new dialog is showing, distinct from the explaining one that was
        // confirmed above.
        assertTrue(dial != ask && dial.isShowing());
    }
}
