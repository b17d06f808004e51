/*
 * Opens a coupon task page with a "couponId" extra. Two stubbed responses drive it: the task info,
 * which gives how many friends to invite, and the list of courses the coupon applies to. Clicking
 * the first course row must start the course detail page with that good's id.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A coupon task: how many friends to invite for the coupon, the courses it applies to; a course opens. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterShareActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsTaskAndItsCourses() throws Exception {
        // sharePeople "3" is the figure that appears in the invite line.
        server.serve("couponCenter/taskCouoponInfo", "{\"errCode\":0,\"activityCoupons\":{\"cost\":\"20\",\"ftype\":1,\"sharePeople\":\"3\",\"title\":\"作文券\"}}")
                .serve("couponCenter/taskCouoponCourse", "{\"errCode\":0,\"pageCourseList\":{\"list\":[{\"goodId\":8,\"goodType\":1,\"goodName\":\"作文课\"}]}}");
        CouponCenterShareActivity page = Robolectric.buildActivity(CouponCenterShareActivity.class, new Intent().putExtra("couponId", "4")).setup().get();
        // The extra couponId is sent as couponsId in the info request.
        assertEquals("4", server.last("couponCenter/taskCouoponInfo").fields.get("couponsId"));
        View root = page.getWindow().getDecorView();
        // The wait covers both responses, since the course list and the invite line come from
        // separate requests.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "作文课") && TestBackend.shows(root, "邀请 3位好友注册即可获得")));

        ((ViewGroup) page.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // The good's id 8 reaches the course page as the int extra classId.
        assertEquals(8, TalkMemberClassDetailsActivityTest.next(page, ClassDetailsActivity.class).getIntExtra("classId", 0));
    }
}
