/*
 * Checks the profile-completion screen with a stored login, which each test saves and the After
 * method clears. The first test waits for the sex row, then checks that the sex, age and city
 * fields and the step and close buttons have been laid out with a size. Pressing the step with
 * nothing chosen must give the "请将信息填写完整" toast, and tapping sex must open a dialog. The second
 * test drags a finger across the pager and expects it to stay on page 0. The third checks that
 * both grade grids fill and that picking a middle grade turns its text white.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Completing the profile after registering: the sex, age and region choices and the step button show and answer. */
@RunWith(RobolectricTestRunner.class)
public class ImproveInfoActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logout() {
        // Runs after every test, so a login saved at the start of one test does not leak into the
        // next.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void choicesShowAndOpenPickers() throws Exception {
        // The screen needs a logged-in member, so a PhoneLoginBean is built from JSON with Gson
        // and saved before the screen opens.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"小明\"}}", PhoneLoginBean.class));
        ImproveInfoActivity page = server.open(ImproveInfoActivity.class, null);
        View[] sex = new View[1];
        // The one-element array lets the lambda hand the found view back out, since a lambda can
        // only capture effectively final locals.
        assertTrue(TestBackend.await(() -> (sex[0] = page.findViewById(R.id.ll_improve_one_sex)) != null && sex[0].isShown()));
        // A width above zero means each field was laid out, not merely present in the tree.
        assertTrue(page.findViewById(R.id.tv_improve_one_sex).getWidth() > 0 && page.findViewById(R.id.tv_improve_one_age).getWidth() > 0
                && page.findViewById(R.id.tv_improve_two_city).getWidth() > 0);
        View step = page.findViewById(R.id.tv_improve_step);
        assertTrue(step.getHeight() > 0 && page.findViewById(R.id.iv_improve_info_close).getHeight() > 0);
        step.performClick();
        // Nothing has been chosen yet, so the step must refuse with this toast instead of moving
        // on.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        sex[0].performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void swipingDoesNotSkipTheFirstStep() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"小明\"}}", PhoneLoginBean.class));
        ImproveInfoActivity page = server.open(ImproveInfoActivity.class, null);
        ViewPager steps = page.findViewById(R.id.view_page);
        assertTrue(TestBackend.await(() -> steps.getWidth() > 0));
        long down = SystemClock.uptimeMillis();
        // The drag runs along the middle of the pager from 10 px left of its right edge down to 10
        // px, in ten moves 20 ms apart. On a 500 px pager, x goes 490, 442, and so on down to 10.
        float y = steps.getHeight() / 2f;
        steps.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, steps.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {   // a finger drawn from right to left over the page
            steps.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, steps.getWidth() - 10 - i * (steps.getWidth() - 20) / 10f, y, 0));
        }
        steps.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 10, y, 0));
        // The 300 ms pause lets any page scroll finish before the current item is read.
        TestBackend.settle(300);
        assertEquals(0, steps.getCurrentItem());
    }

    @Test
    public void upperGradesShowAndCanBePicked() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"小明\"}}", PhoneLoginBean.class));
        ImproveInfoActivity page = server.open(ImproveInfoActivity.class, null);
        GridView[] middle = new GridView[1];
        // Waits until the middle grid is laid out and shows its first grade, because the tap below
        // needs a child view at position 0.
        assertTrue(TestBackend.await(() -> (middle[0] = page.findViewById(R.id.gv_middle)) != null && middle[0].getHeight() > 0 && TestBackend.shows(middle[0], "七年级")));
        assertTrue(TestBackend.shows(page.findViewById(R.id.gv_small), "一年级"));
        middle[0].performItemClick(middle[0].getChildAt(0), 0, 0);
        int white = page.getResources().getColor(R.color.white);
        // The colour is awaited rather than read at once after the tap.
        assertTrue(TestBackend.await(() -> ((TextView) middle[0].getChildAt(0).findViewById(R.id.tv_improve_gridview)).getCurrentTextColor() == white));
    }
}
