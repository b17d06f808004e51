/*
 * Exercises the search home page and the teacher page it leads to, with answers served before each
 * page is opened through the rule. The first test follows the keyword lists: a hot word opens the
 * results page with that word, and the delete icon plus the dialog's confirm button send a clean
 * request and remove the history. The second follows the ranking: the title's code picks the
 * course list, a type 1 row opens a course by id and a type 2 row opens the teacher page. The
 * third feeds ten words to both lists and checks the ranking pager keeps its height.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search from home: hot words and my history (cleared on request) lead to the results; the hot-rank tabs lead to courses and teachers. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void hotWordSearchesAndHistoryIsCleared() throws Exception {
        server.serve("search/hot/keyword", "{\"errCode\":0,\"keywordList\":[{\"keyword\":\"古诗\"}],\"myKeywords\":[{\"keyword\":\"唐诗\"}]}")
                .serve("search/member/keyword/clean", "{\"errCode\":0}");
        SearchHomeActivity page = open();
        // The keyword extra from open prefills the search box.
        assertEquals("成语", ((TextView) page.findViewById(R.id.et_search)).getText().toString());
        // The type extra 1 is passed on as the hot keyword request's type.
        assertEquals("1", server.last("search/hot/keyword").fields.get("type"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "唐诗")));

        ((ViewGroup) page.findViewById(R.id.rv_search_hot)).getChildAt(0).performClick();
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("古诗", results.getStringExtra("keyWord"));

        page.findViewById(R.id.iv_search_delete).performClick();
        // The delete icon only opens a dialog; its action button is what sends the clean request
        // checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("1", server.last("search/member/keyword/clean").fields.get("type"));
        // The history row 唐诗 must vanish once the clean request succeeds.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "唐诗")));
    }

    @Test
    public void hotRankLeadsToCourseAndTeacher() throws Exception {
        // One ranking title is served; its code 7 is expected as the id of the course ranking
        // request.
        server.serve("search/202409/hot/ranking/title", "{\"errCode\":0,\"data\":[{\"code\":\"7\",\"name\":\"热门课程\"}]}")
                .serve("search/202409/hot/ranking/course/page", "{\"errCode\":0,\"data\":{\"totalPage\":1,\"list\":["
                        + "{\"id\":42,\"type\":1,\"goodsSort\":1,\"name\":\"唐诗三百首\",\"hot\":1},{\"id\":3,\"type\":2,\"name\":\"王老师\"}]}}")
                .serve("search/202409/hot/ranking/speaker/course/page", "{\"errCode\":0,\"data\":{\"speakerName\":\"王\",\"tagNameList\":[\"诗词\",\"作文\"],"
                        + "\"pageUtils\":{\"totalPage\":1,\"list\":[{\"id\":43,\"goodsSort\":1,\"name\":\"宋词\"}]}}}");
        SearchHomeActivity page = open();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "唐诗三百首")));
        assertEquals("7", server.last("hot/ranking/course/page").fields.get("id"));
        ViewGroup ranked = page.findViewById(R.id.recyclerview);
        View hot = ranked.getChildAt(0).findViewById(R.id.iv_hot);
        assertTrue(hot.isShown() && hot.getHeight() > 0);   // a hot course shows its icon
        assertFalse(ranked.getChildAt(0).findViewById(R.id.tv_num_class).isShown() || ranked.getChildAt(1).findViewById(R.id.tv_title).isShown());   // no blank strips of the other row kind
        ranked.getChildAt(0).performClick();
        // The course row's id 42 travels as the classId extra.
        assertEquals(42, shadowOf(page).getNextStartedActivity().getIntExtra("classId", 0));

        ranked.getChildAt(1).performClick();
        // Opening the teacher page through the rule keeps its requests on the same fake server;
        // the row's id 3 is expected as the speaker request's id.
        SearchTeacherActivity teacher = server.open(SearchTeacherActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("3", server.last("speaker/course/page").fields.get("id"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(teacher.getWindow().getDecorView(), "宋词")));
        // the teacher's courses show once, in the grid, until the list/grid switch is tapped
        assertTrue(teacher.findViewById(R.id.recy_class_two).isShown() && !teacher.findViewById(R.id.recy_class_one).isShown());
        teacher.findViewById(R.id.ll_model).performClick();
        assertTrue(teacher.findViewById(R.id.recy_class_one).isShown() && !teacher.findViewById(R.id.recy_class_two).isShown());
        ViewGroup tags = teacher.findViewById(R.id.recy_tag);   // the teacher's tags flow side by side
        assertEquals(tags.getChildAt(0).getTop(), tags.getChildAt(1).getTop());
        int[] title = new int[2], courses = new int[2];   // its title bar heads the page, above the scrolled courses
        teacher.findViewById(R.id.head_title).getLocationInWindow(title);
        teacher.findViewById(R.id.reshlayout).getLocationInWindow(courses);
        assertTrue(title[1] < courses[1]);
    }

    @Test
    public void tenWordsEachLeaveRoomForTheHotRank() throws Exception {
        StringBuilder words = new StringBuilder();
        // Ten words, several of them long, fill both the hot list and the history list.
        for (String word : "古诗 成语 数学思维 英语自然拼读 作文 唐诗三百首 阅读理解 口算 历史故事 科学实验".split(" ")) {
            // Puts a comma only before each word after the first, so both arrays stay valid JSON.
            words.append(words.length() > 0 ? "," : "").append("{\"keyword\":\"").append(word).append("\"}");
        }
        server.serve("search/hot/keyword", "{\"errCode\":0,\"keywordList\":[" + words + "],\"myKeywords\":[" + words + "]}")
                .serve("search/202409/hot/ranking/title", "{\"errCode\":0,\"data\":[{\"code\":\"7\",\"name\":\"热门课程\"}]}")
                .serve("search/202409/hot/ranking/course/page", "{\"errCode\":0,\"data\":{\"totalPage\":1,\"list\":["
                        + "{\"id\":42,\"type\":1,\"goodsSort\":1,\"name\":\"唐诗三百首\"},{\"id\":43,\"type\":1,\"goodsSort\":1,\"name\":\"宋词\"}]}}");
        SearchHomeActivity page = open();
        // the words flow several to a line, so the hot-rank list below them keeps its room and shows its first course
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.vp_search_rank).getHeight() > 0 && TestBackend.shows(page.findViewById(R.id.vp_search_rank), "唐诗三百首")));
    }

    private SearchHomeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class).putExtra("type", 1).putExtra("keyword", "成语");
        return server.open(SearchHomeActivity.class, intent);
    }
}
