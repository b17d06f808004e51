/*
 * Covers two listen-book search pages against canned answers: the result page, which searches for
 * its keyWord extra as soon as it is set up, and the bought-books page, which searches when the
 * keyboard's action key is pressed. Each test checks the keywords field sent and the text shown;
 * the first also taps the found row and expects a detail intent carrying the book's goodId as
 * classId.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Listen-book search: all books for a keyword open their page; among my bought books a keyword finds them too. */
@RunWith(RobolectricTestRunner.class)
public class SearchListenResultActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void findsBooksAndOpensOne() throws Exception {
        server.serve("listenbook/embed/search/searchCourseByPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"goodId\":12,\"goodsSort\":1,\"goodName\":\"西游记\",\"readerName\":\"张读\"}]}}");
        // The keyWord extra alone starts the search; no typing is needed.
        SearchListenResultActivity page = Robolectric.buildActivity(SearchListenResultActivity.class, new Intent().putExtra("keyWord", "西游")).setup().get();
        assertEquals("西游", server.last("search/searchCourseByPage").fields.get("keywords"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "西游记")));
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // Uses the next helper from another test class to get the intent started for the listen
        // detail page.
        assertEquals(12, TalkMemberClassDetailsActivityTest.next(page, ClassDetailListenActivity.class).getIntExtra("classId", 0));
    }

    @Test
    public void findsMyBoughtBooks() throws Exception {
        server.serve("listenbook/embed/listen/book/my/course/page/20251211", "{\"errCode\":0,\"data\":{\"list\":[{\"goodsId\":12,\"goodsSort\":1,\"name\":\"西游记\",\"speakerName\":\"张读\"}]}}");
        MyClassSearchListenActivity page = Robolectric.buildActivity(MyClassSearchListenActivity.class).setup().get();
        EditText search = page.findViewById(R.id.search_layout_hint);
        search.setText("西游");
        assertTrue(search.getHint().length() > 0 && (search.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0);
        search.onEditorAction(search.getImeOptions());   // the keyboard's search key
        assertEquals("西游", server.last("my/course/page/20251211").fields.get("keywords"));
        // The served speakerName is shown after the 演播者： prefix.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "演播者：张读")));
    }
}
