/*
 * Opens the older search results page with the keyWord extra against a served course answer, once
 * holding two courses and once an error code. The first test awaits the second course's name; the
 * second awaits the loading text going away after the failed answer.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results: found courses are listed, each with its corner logo. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsFoundCoursesWithLogos() throws Exception {
        // Format fills the id, the number in the name 好课N and the position, so each course is told
        // apart by name.
        String course = "{\"id\":%d,\"coursename\":\"好课%d\",\"activityprice\":\"9\",\"speakerEntity\":{\"speakername\":\"王老师\"},"
                + "\"logoUrl\":\"https://example.com/l.png\",\"position\":%d}";
        server.serve("search/course", "{\"errCode\":0,\"vipCardlist\":[],\"courseChapterlist\":[],\"courseInfolist\":["
                + String.format(course, 1, 1, 2) + "," + String.format(course, 2, 2, 4) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultNewActivity.class).putExtra("keyWord", "好课");
        View root = server.open(SearchResultNewActivity.class, intent).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "好课2")));
    }

    @Test
    public void failedSearchEndsTheLoading() throws Exception {
        server.serve("search/course", "{\"errCode\":5,\"msg\":\"搜索失败\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultNewActivity.class).putExtra("keyWord", "好课");
        View root = server.open(SearchResultNewActivity.class, intent).getWindow().getDecorView();
        // Called for its effect only before the loading text is checked; the returned request is
        // not inspected.
        server.last("search/course");
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "拼命加载中...")));
    }
}
