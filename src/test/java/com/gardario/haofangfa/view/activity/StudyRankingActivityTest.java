package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Study ranking: my place in the 7-day list, the ranked users; a like is sent for the tapped user and counted at once. */
@RunWith(RobolectricTestRunner.class)
public class StudyRankingActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsRankingAndLikes() throws Exception {
        server.serve("learningCenter/durationRanking", "{\"errCode\":0,\"myRanking\":{\"rank\":3,\"totalStudyTime\":75},"
                + "\"durationRankingList\":{\"list\":[{\"rank\":1,\"userId\":12,\"userName\":\"小红\",\"totalStudyTime\":300,\"likes\":5,\"vip\":true}]}}")
                .serve("learningCenter/durationRankingLikes", "{\"errCode\":0}");
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        StudyRankingActivity page = server.open(StudyRankingActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第3名")));
        View row = ((ViewGroup) page.findViewById(R.id.studay_recy)).getChildAt(0);
        View crown = page.findViewById(R.id.iv_crown), rowCrown = row.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0 && rowCrown.isShown() && rowCrown.getHeight() > 0);   // a member sees the crown, in the header and on a member's row
        assertTrue(TestBackend.shows(row, "小红"));

        row.findViewById(R.id.ll_rank_love).performClick();
        assertEquals("12", server.last("learningCenter/durationRankingLikes").fields.get("userId"));
        assertTrue(TestBackend.shows(row, "6"));
    }

    @Test
    public void tabsSwitchBeforeTheRankingsArrive() throws Exception {
        server.serve("learningCenter/durationRanking", "{\"errCode\":3,\"msg\":\"稍后再试\"}");
        StudyRankingActivity page = server.open(StudyRankingActivity.class, null);
        TabLayout tabs = page.findViewById(R.id.tb_studay_ranking);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "未上榜"));
    }
}
