/*
 * Tests the coupon centre against a stubbed coupon list. The open helper serves one coupon in the
 * limitTotalList section and waits for its row, and claimButton returns that row's claim button. A
 * belongFlag of 0 lets the coupon be claimed, after which the list is fetched again and a success
 * popup links to my coupons. A belongFlag of 1 makes the click send nothing. A third case fills
 * all three sections to check that the scrolled page still lays out its last section and its back
 * arrow.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coupon centre: a claimable coupon is claimed, the list reloads, the success popup leads to my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * The application is needed because popups are looked up through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void claimsCouponAndGoesToMyCoupons() throws Exception {
        // Only the claim path is stubbed here; open serves the list itself.
        server.serve("couponCenter/get", "{\"errCode\":0}");
        Activity page = open(0);
        claimButton(page).performClick();
        // The claim sends the coupon's id 21 as couponsId.
        assertEquals("21", server.last("couponCenter/get").fields.get("couponsId"));
        // The first list request comes from setup and the second from the reload after the claim,
        // so exactly two must be seen.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("couponCenter/list")).count() == 2));
        assertTrue(TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_go_see).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimedCouponCannotBeClaimedAgain() throws Exception {
        // belongFlag 1 marks a coupon the user already holds.
        Activity page = open(1);
        claimButton(page).performClick();
        TestBackend.settle(300);
        // After settling no claim request exists at all, so the click was ignored rather than
        // rejected by the server.
        assertNull(server.backend().last("couponCenter/get"));
    }

    @Test
    public void allSectionsAndBackReachableWithManyCoupons() throws Exception {
        // Three coupons in each of the three sections make the page taller than the screen.
        String coupon = "{\"id\":21,\"belongFlag\":0,\"cost\":\"5\",\"ftype\":50,\"receiveNumber\":10,\"receivedNumber\":2}";
        String three = coupon + "," + coupon + "," + coupon;
        server.serve("couponCenter/list", "{\"errCode\":0,\"taskList\":[" + three + "],\"limitTimeList\":[" + three + "],\"limitTotalList\":[" + three + "]}");
        Activity page = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> {   // the page scrolls: the last section's coupons and the back arrow have their size
            RecyclerView last = page.findViewById(R.id.recycle_get_num_coupon);
            return last.getChildCount() == 3 && last.getHeight() > 0 && page.findViewById(R.id.iv_back).getHeight() > 0;
        }));
        page.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the page instead of starting another.
        assertTrue(page.isFinishing());
    }

    private Activity open(int belongFlag) throws Exception {
        // Only the limitTotalList section holds a coupon, and that section is drawn into
        // recycle_get_num_coupon.
        server.serve("couponCenter/list", "{\"errCode\":0,\"taskList\":[],\"limitTimeList\":[],\"limitTotalList\":"
                + "[{\"id\":21,\"belongFlag\":" + belongFlag + ",\"cost\":\"5\",\"ftype\":50,\"receiveNumber\":10,\"receivedNumber\":2}]}");
        Activity page = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_get_num_coupon);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 1));
        // cost 5 with ftype 50 is shown as 满50减5.
        assertTrue(TestBackend.shows(list, "满50减5"));
        return page;
    }

    private View claimButton(Activity page) {
        // The first row is the only one, since open serves a single coupon.
        return ((RecyclerView) page.findViewById(R.id.recycle_get_num_coupon)).getChildAt(0).findViewById(R.id.tv_item_coupon_type_go);
    }
}
