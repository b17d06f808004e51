/*
 * Covers the course and card list of the points mall and its search results. The list test checks
 * that page 1 is asked for, that points show as "300积分", and that tapping the row starts the
 * detail screen with sid "21". The search tests send the keyWord extra as keywords and check that
 * courses and cards both show. A result with only cards must keep the 课程包 heading and the count
 * "1个搜索结果". An answer with no courseList field must still show its cards.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Points mall courses and cards: the list and a keyword's results show each item's points; an item opens its page. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingClassMoreActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsItemsAndOpensOne() throws Exception {
        server.serve("score/mall/courseOrVipcard/list", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":21,\"goodsName\":\"作文课\",\"goodsIntegral\":\"300\"}]}}");
        Activity page = Robolectric.buildActivity(IntegralShoppingClassMoreActivity.class).setup().get();
        // This is checked straight after setup, so the first load asks for page 1.
        assertEquals("1", server.last("score/mall/courseOrVipcard/list").fields.get("page"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "300积分")));
        ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The numeric id 21 of the item is passed on as the string extra sid.
        assertEquals("21", next(page, IntegralShoppingDetailActivity.class).getStringExtra("sid"));
    }

    @Test
    public void searchListsCoursesAndCards() throws Exception {
        server.serve("score/mall/courseOrVipcard/search", "{\"errCode\":0,\"data\":{\"courseList\":[{\"id\":21,\"goodsName\":\"作文课\",\"goodsIntegral\":\"300\"}],"
                + "\"vipCardList\":[{\"id\":22,\"goodsName\":\"作文月卡\",\"goodsIntegral\":\"900\"}]}}");
        Activity page = Robolectric.buildActivity(IntegralShoppingClassMoreSearchResultActivity.class, new Intent().putExtra("keyWord", "作文")).setup().get();
        // The keyWord extra is sent unchanged as the keywords field.
        assertEquals("作文", server.last("score/mall/courseOrVipcard/search").fields.get("keywords"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "作文月卡")));
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "作文课"));
    }

    @Test
    public void cardsOnlyKeepTheirHeading() throws Exception {   // no courses: the course heading hides, the package heading stays
        server.serve("score/mall/courseOrVipcard/search", "{\"errCode\":0,\"data\":{\"courseList\":[],\"vipCardList\":[{\"id\":22,\"goodsName\":\"作文月卡\",\"goodsIntegral\":\"900\"}]}}");
        Activity page = Robolectric.buildActivity(IntegralShoppingClassMoreSearchResultActivity.class, new Intent().putExtra("keyWord", "作文")).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "作文月卡")));
        // One card and no courses gives a count of 1 in the result heading.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "课程包") && TestBackend.shows(page.getWindow().getDecorView(), "1个搜索结果"));
    }

    @Test
    public void cardsWithoutACourseListAreShown() throws Exception {   // a keyword that matches only cards: the answer has no course list
        // Unlike the empty list in the test above, courseList is left out entirely, and the card
        // must still show.
        server.serve("score/mall/courseOrVipcard/search", "{\"errCode\":0,\"data\":{\"vipCardList\":[{\"id\":22,\"goodsName\":\"作文月卡\",\"goodsIntegral\":\"900\"}]}}");
        Activity page = server.open(IntegralShoppingClassMoreSearchResultActivity.class, new Intent().putExtra("keyWord", "月卡"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "作文月卡")));
    }
}
