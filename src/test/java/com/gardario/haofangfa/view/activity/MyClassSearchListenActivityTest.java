/*
 * Robolectric tests for MyClassSearchListenActivity. Text typed into search_layout_hint is
 * submitted with IME_ACTION_SEARCH, and results fill fm_alreadydownload_recyclerview. Rows open
 * the package or book screen by goodsSort, as in the bought-books list. The second test covers
 * paging state: after scrolling fetches a second page, a new search must start again at page 1 and
 * replace the rows rather than append to them.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search my listen books: a package found opens its contents, a book found opens its chapter list. */
@RunWith(RobolectricTestRunner.class)
public class MyClassSearchListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void foundPackageOrBookOpensItsListenScreen() throws Exception {
        // The same answer serves any query, so matching is not under test. Both rows come back for
        // 西.
        server.serve("listenbook/embed/listen/book/my/course/page/20251211", "{\"errCode\":0,\"data\":{\"list\":["
                + "{\"goodsId\":5,\"goodsSort\":3,\"name\":\"国学礼包\",\"speakerName\":\"张三\",\"chapterCount\":12},"
                + "{\"goodsId\":6,\"goodsSort\":1,\"name\":\"西游记\",\"speakerName\":\"李四\",\"chapterCount\":30}]}}");
        MyClassSearchListenActivity page = Robolectric.buildActivity(MyClassSearchListenActivity.class).setup().get();
        EditText search = page.findViewById(R.id.search_layout_hint);
        search.setText("西");
        // onEditorAction hands the action to the field's editor listener, as the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));

        ViewGroup list = page.findViewById(R.id.fm_alreadydownload_recyclerview);
        // Row 0 is the package (goodsSort 3) and row 1 is the book (goodsSort 1).
        list.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyClassPackgerListenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id", -1));
        list.getChildAt(1).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyClassListPageListenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("courseId", -1));
    }

    @Test
    public void newSearchAfterALoadedPageReplacesTheRows() throws Exception {
        String path = "listenbook/embed/listen/book/my/course/page/20251211";
        StringBuilder books = new StringBuilder();
        // Ten books named 西游1 to 西游10 make one page. With the same answer served again, a second
        // page doubles the adapter count to 20.
        for (int i = 1; i <= 10; i++) {
            books.append(i > 1 ? "," : "").append("{\"goodsId\":").append(i).append(",\"goodsSort\":1,\"name\":\"西游").append(i).append("\"}");
        }
        server.serve(path, "{\"errCode\":0,\"data\":{\"list\":[" + books + "]}}");
        // open is given no intent, so the screen starts without extras.
        MyClassSearchListenActivity page = server.open(MyClassSearchListenActivity.class, null);
        EditText search = page.findViewById(R.id.search_layout_hint);
        search.setText("西");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The one-element array lets the lambda store the found view, since lambdas can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(TestBackend.await(() -> TestBackend.shows(list[0] = page.findViewById(R.id.fm_alreadydownload_recyclerview), "西游1")));
        list[0].scrollBy(0, 100000);   // at the end: the next page
        // Both conditions must hold: page 2 was requested, and its ten rows were appended to the
        // first ten.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last(path).fields.get("page")) && list[0].getAdapter().getItemCount() == 20));

        // Serving the path again replaces the answer, so the new search gets a single row.
        server.serve(path, "{\"errCode\":0,\"data\":{\"list\":[{\"goodsId\":30,\"goodsSort\":1,\"name\":\"东游记\"}]}}");
        search.setText("东");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "东游记")));
        // The new search asks for page 1 again, although the last loaded page was 2.
        assertEquals("1", server.last(path).fields.get("page"));
        // The count is 1, not 21: the new results replace the 20 rows shown rather than being
        // appended.
        assertEquals(1, list[0].getAdapter().getItemCount());
    }
}
