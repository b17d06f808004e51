/*
 * Tests the points activity home and the screens it opens. open(box) builds 49 day entries, serves
 * them with 120 points, 3 challenges left and the rules text, then waits for the figures to show.
 * Each test taps one control and follows the intent it started, opening that intent through
 * server.open so the next screen loads from the served answers. The box string lets a test add
 * reward-box fields to the last day of week one.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Answer to earn points: my points and challenges left; the rules; the points and challenge records; a week's reward box opened. */
@RunWith(RobolectricTestRunner.class)
public class AnswerToIntegralActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsPointsAndRules() throws Exception {
        AnswerToIntegralActivity home = open("");
        View arrow = home.findViewById(R.id.iv_arrow);
        // The arrow must be both visible and laid out, not only present.
        assertTrue(arrow.isShown() && arrow.getHeight() > 0);
        // Neither id may exist in the activity's own views, so the tip dialog's row layout is not
        // inflated inside the week cards.
        assertTrue(home.findViewById(R.id.tv_type) == null && home.findViewById(R.id.triangle_view) == null);   // the week cards hold no empty copies of the tip dialog's rows
        home.findViewById(R.id.iv_rule).performClick();
        // getNextStartedActivity returns the intent the rules tap recorded, and the rules text
        // comes from the homepage/score answer.
        Activity rules = server.open(AnswerRuleActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(TestBackend.shows(rules.getWindow().getDecorView(), "每天答对得积分"));
    }

    @Test
    public void listsPointsAndChallengeRecords() throws Exception {
        server.serve("choice/question/activity/score/list", "{\"errCode\":0,\"data\":[{\"remark\":\"答题奖励\",\"num\":10}]}")
                .serve("choice/question/activity/challenge/count/log", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"remark\":\"邀请好友\",\"num\":2}]}}");
        AnswerToIntegralActivity home = open("");
        home.findViewById(R.id.ll_integral).performClick();
        // Rows show the remark, and the num 10 is shown as "+10".
        View points = server.open(AnswerToIntegralListActivity.class, shadowOf(home).getNextStartedActivity()).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(points, "答题奖励") && TestBackend.shows(points, "+10")));

        home.findViewById(R.id.ll_num).performClick();
        View challenges = server.open(AnswerToChannelNumListActivity.class, shadowOf(home).getNextStartedActivity()).getWindow().getDecorView();
        // The challenge log is asked for starting at page "1".
        assertEquals("1", server.last("challenge/count/log").fields.get("page"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(challenges, "邀请好友")));
    }

    @Test
    public void opensTheWeeksRewardBox() throws Exception {
        server.serve("choice/question/activity/extra/score", "{\"errCode\":0}");
        // The extra fields go onto the entry with i = 6, whose id is 101 + 6 = 107.
        AnswerToIntegralActivity home = open(",\"extraScore\":20,\"extraScoreStatus\":1");
        home.findViewById(R.id.ll_xiang).performClick();
        Intent box = shadowOf(home).getNextStartedActivity();
        // The box tap passes that week's box entry id, 107, as an int.
        assertEquals(107, box.getIntExtra("id", 0));
        Activity opened = server.open(AnswerOpenXiangActivity.class, box);
        // Opening the box posts the same id as a string to the extra/score endpoint.
        assertEquals("107", server.last("activity/extra/score").fields.get("id"));
        TestBackend.settle(2200);   // the points show once the box has opened (2 s)
        assertTrue(TestBackend.shows(opened.getWindow().getDecorView(), "获得20积分"));
    }

    @Test
    public void dayTipPointsWithASmallTriangle() throws Exception {
        open("").findViewById(R.id.iv_1).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's triangle must be laid out and shorter than the tip's layout.
        assertTrue(TestBackend.await(() -> tip.findViewById(R.id.triangle_view).getHeight() > 0
                && tip.findViewById(R.id.triangle_view).getHeight() < tip.findViewById(R.id.ll_layout).getHeight()));
    }

    /** The activity home: 120 points, 3 challenges left, seven weeks of seven days; the first week's box has these fields. */
    private AnswerToIntegralActivity open(String box) throws Exception {
        // Entry i gets id 101 + i, day i + 1 and week i / 7 + 1; for example i = 6 gives id 107,
        // day 7, week 1, and i = 7 gives week 2.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 49; i++) {
            days.append(i == 0 ? "" : ",").append("{\"id\":").append(101 + i).append(",\"day\":").append(i + 1).append(",\"week\":").append(i / 7 + 1)
                    .append(i == 6 ? box : "").append("}");
        }
        // The homework list is served under exactly this path, including its final segment.
        server.serve("choice/question/activity/homepage/score", "{\"errCode\":0,\"data\":{\"ruleDescription\":\"每天答对得积分\"}}")
                .serve("choice/question/activity/homepage/homework/activity/list/202601",
                        "{\"errCode\":0,\"data\":{\"score\":120,\"remainingChallengeTimes\":3,\"activityList\":[" + days + "]}}");
        AnswerToIntegralActivity home = server.open(AnswerToIntegralActivity.class, null);
        View root = home.getWindow().getDecorView();
        // The test waits until the score and the challenge count have both been rendered.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "120") && TestBackend.shows(root, "3")));
        // A short settle lets posted layout work finish before the test taps.
        TestBackend.settle(100);
        return home;
    }
}
