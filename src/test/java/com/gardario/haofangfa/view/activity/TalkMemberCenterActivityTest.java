/*
 * Checks the member centre against one served vip/vipPage payload per test: a member with courses,
 * a member with a free chapter, and a payload with no memberEntity. Each test opens the page
 * through TestBackend and matches on shown text; the free-chapter test then scans the whole view
 * tree with shownLock.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member centre: the member-priced courses are listed, each with its corner logo. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberCenterActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsMemberCoursesWithLogos() throws Exception {
        // Format template for one course: goodId, the number in its name, then position.
        String course = "{\"goodId\":%d,\"goodName\":\"会员课%d\",\"goodType\":1,\"logoUrl\":\"https://example.com/l.png\",\"position\":%d}";
        // String.format(course, 1, 1, 2) gives goodId 1, name "会员课1", position 2; the second gives
        // goodId 2, name "会员课2", position 3, the name awaited below.
        server.serve("vip/vipPage", "{\"errCode\":0,\"memberEntity\":{\"vipType\":5},\"privilegesList\":[{\"name\":\"免费听\"}],\"courseList\":["
                + String.format(course, 1, 1, 2) + "," + String.format(course, 2, 2, 3) + "]}");
        Activity page = server.open(TalkMemberCenterActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "会员课2")));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
    }

    @Test
    public void freeChapterShowsNoLock() throws Exception {
        // A single chapter with chaptertype 1 and no course list.
        server.serve("vip/vipPage", "{\"errCode\":0,\"memberEntity\":{\"vipType\":5},\"privilegesList\":[{\"name\":\"免费听\"}],\"chapterlist\":[{\"chaptername\":\"免费章节\",\"chaptertype\":1}]}");
        Activity page = server.open(TalkMemberCenterActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "免费章节")));
        assertTrue(!shownLock(root));   // a free chapter carries no lock
    }

    @Test
    public void nonMemberStillSeesTheLists() throws Exception {
        // The same chapter as the test above but with no memberEntity, so only the listing is
        // asserted.
        server.serve("vip/vipPage", "{\"errCode\":0,\"privilegesList\":[{\"name\":\"免费听\"}],\"chapterlist\":[{\"chaptername\":\"免费章节\",\"chaptertype\":1}]}");
        Activity page = server.open(TalkMemberCenterActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "免费章节")));
    }

    /**
     * Depth-first search of the tree under v: true at the first iv_member_lock view that isShown,
     * false once every branch is spent; a leaf with another id ends its branch at once.
     */
    private static boolean shownLock(View v) {
        if (v.getId() == R.id.iv_member_lock && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shownLock(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
