/*
 * Tests the my-coupons page against a stubbed coupons list. The cases cover two listed coupons,
 * hiding the admin entry until the server names the user a manager, relisting after recreation,
 * and a destroy that comes before background image work. The shared assertLists helper waits until
 * a list stands in the page with two items and shows the first coupon's cost of 10. One case swaps
 * the RxJava error and io scheduler hooks, and it always restores them so later tests run with the
 * defaults.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** My coupons lists each coupon with its amount; a coupon manager goes on to the admin coupons, listed the same way. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsMyCouponsThenAdminCoupons() throws Exception {
        // The same two coupons feed both the user's list and the admin list, so assertLists can
        // check both pages the same way.
        String coupons = "[{\"id\":1,\"cost\":10,\"ftype\":0,\"giveFlag\":1},{\"id\":2,\"cost\":25,\"ftype\":100}]";
        // couponManager 1 is what lets the admin entry appear.
        server.serve("coupon/coupons", "{\"errCode\":0,\"couponManager\":1,\"resultList\":" + coupons + "}");
        server.serve("coupon/admin/list", "{\"errCode\":0,\"data\":" + coupons + "}");
        Activity mine = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertLists(mine, R.id.coupon_fragment_recyclerview);
        View list = mine.findViewById(R.id.coupon_fragment_recyclerview);
        assertTrue(TestBackend.shows(list, "立即使用") && TestBackend.shows(list, "赠送好友"));
        assertFalse(list.findViewById(R.id.pop_coupon_item_time).isShown());   // the coupon pickers' time line stays out of my coupons
        ((RecyclerView) list).getChildAt(0).findViewById(R.id.ll_coupon_share).performClick();   // 赠送好友 opens the share-coupon popup: no empty time line there either
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_coupon_item_time).isShown());
        // The admin entry has a height only once the manager flag from the response has been
        // applied.
        assertTrue(TestBackend.await(() -> mine.findViewById(R.id.tv_admin_coupon).getHeight() > 0));

        mine.findViewById(R.id.tv_admin_coupon).performClick();
        // Builds the admin page from the intent my coupons started, so it gets exactly the extras
        // a real tap would pass.
        assertLists(Robolectric.buildActivity(CouponAdminActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get(), R.id.recycle);
    }

    @Test
    public void noAdminEntryBeforeTheServerSaysManager() throws Exception {
        Activity mine = server.open(CouponActivity.class, null);
        server.last("coupon/coupons");
        // No coupons response carrying couponManager is served in this test, so after settling the
        // admin entry must still be hidden.
        TestBackend.settle(300);
        assertFalse(mine.findViewById(R.id.tv_admin_coupon).isShown());
    }

    @Test
    public void recreatedScreenListsItsCouponsAgain() throws Exception {
        // No couponManager is served here, so only the list itself is checked across recreation.
        server.serve("coupon/coupons", "{\"errCode\":0,\"resultList\":[{\"id\":1,\"cost\":10,\"ftype\":0},{\"id\":2,\"cost\":25,\"ftype\":100}]}");
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class).setup();
        try {
            assertLists(screen.get(), R.id.coupon_fragment_recyclerview);
            screen.recreate();   // as after a rotation
            assertLists(screen.get(), R.id.coupon_fragment_recyclerview);
        } finally {
            // Destroying in finally tears the screen down even when an assertion fails.
            screen.destroy();
        }
    }

    @Test
    public void leavingBeforeTheShareThumbnailLoadsRaisesNoError() throws Exception {
        // Errors that would normally go to RxJava's default handler are collected here, so the
        // test can assert there are none.
        List<Throwable> errors = new ArrayList<>();
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);   // on a phone such an error ends the app
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));   // the io work waits until the screen is gone
        try {
            // The page is created and then destroyed at once, so any io work queued during setup
            // is still waiting in held.
            Robolectric.buildActivity(CouponActivity.class).setup().destroy();
            // The work is copied so that runnables added to held while it runs do not change the
            // list being iterated.
            List<Runnable> work = new ArrayList<>(held);
            // A plain thread stands in for the io scheduler and runs the held work after the
            // screen is gone.
            Thread io = new Thread(() -> work.forEach(Runnable::run));
            io.start();
            assertTrue(TestBackend.await(() -> !io.isAlive()));   // Glide hands the picture over on the main thread
            TestBackend.settle(300);
            // Comparing with an empty list makes a failure print the collected errors.
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // reset restores the default RxJava handlers for later tests.
            RxJavaPlugins.reset();
        }
    }

    /**
     * The list is looked up again on each check because it may be absent while the page loads.
     */
    private static void assertLists(Activity page, int list) throws Exception {
        // the status layout takes the list out while it loads
        assertTrue(TestBackend.await(() -> page.findViewById(list) != null
                && ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount() == 2 && TestBackend.shows(page.findViewById(list), "10")));
    }
}
