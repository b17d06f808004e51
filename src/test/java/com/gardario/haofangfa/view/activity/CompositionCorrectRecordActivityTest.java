/*
 * Opens the correction history page against a stubbed first page of records and waits for a
 * record's title to show. It then clicks the "see" icon in the first row and checks the started
 * intent. The detail page is only started, never built, so its request needs no stub here.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Composition-correction history: past corrections are listed; "see" opens one correction's detail. */
@RunWith(RobolectricTestRunner.class)
public class CompositionCorrectRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCorrectionsAndOpensDetail() throws Exception {
        // A single record with id 31 is served, so the first child of the list is that record's
        // row.
        server.serve("ai/essay/approval/log/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":31,\"title\":\"我的妈妈\",\"score\":4}]}}");
        CompositionCorrectRecordActivity page = Robolectric.buildActivity(CompositionCorrectRecordActivity.class).setup().get();
        // Pages are counted from 1, so the first request must ask for page "1".
        assertEquals("1", server.last("ai/essay/approval/log/page").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "我的妈妈")));

        View see = ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_see);
        // performClick works on a view of any size, so the icon's width and height are checked to
        // show a user could actually tap it.
        assertTrue(see.getWidth() > 0 && see.getHeight() > 0);
        see.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CompositionCorrectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's numeric id 31 is passed on as the string extra the detail page reads.
        assertEquals("31", next.getStringExtra("id"));
    }
}
