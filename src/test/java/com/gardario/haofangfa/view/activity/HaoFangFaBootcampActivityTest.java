/*
 * Checks the bootcamp list screen: filter options and camps come from canned answers, a city tap
 * re-queries the list, and taps on a camp and the header are followed to the activities they
 * start. The next helper is imported from TalkMemberClassDetailsActivityTest and returns the
 * Intent of the given activity started from the page.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Bootcamps: the camps by city and state; a city filters the list; a camp opens its page or its sign-up; my sign-ups open. */
@RunWith(RobolectricTestRunner.class)
public class HaoFangFaBootcampActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    @Config(qualifiers = "h900dp")   // the city and state cells are tall (item_bootcamp_filter.xml): room for the camps
    public void filtersAndOpensCamps() throws Exception {
        // Two city options, 全部 with id 0 and 杭州 with id 4, one status option, and one open camp,
        // id 9, with three sign-ups.
        server.serve("training/camp/homepage/options", "{\"errCode\":0,\"data\":{\"addressList\":[{\"id\":0,\"name\":\"全部\"},{\"id\":4,\"name\":\"杭州\"}],"
                + "\"statusVOList\":[{\"name\":\"全部\",\"status\":0}]}}")
                .serve("training/camp/homepage/list", "{\"errCode\":0,\"data\":[{\"id\":9,\"title\":\"夏令营\",\"registrationPrice\":\"500\",\"status\":1,\"registrantsNum\":3}]}");
        ActivityController<HaoFangFaBootcampActivity> controller = Robolectric.buildActivity(HaoFangFaBootcampActivity.class).setup();
        Activity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "夏令营")));
        // 已有3人报名 comes from registrantsNum 3, and 去报名 from an open camp.
        assertTrue(TestBackend.shows(root, "已有3人报名") && TestBackend.shows(root, "去报名"));

        RecyclerView cities = page.findViewById(R.id.recy_city);
        assertTrue(TestBackend.await(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2));   // the options answer is in
        cities.scrollToPosition(1);   // a city fills the row
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "杭州")));
        // After the scroll, the row's first child is 杭州. Tapping it asks for the list again with
        // addressId 4.
        cities.getChildAt(0).performClick();
        assertTrue(TestBackend.await(() -> "4".equals(server.backend().last("training/camp/homepage/list").fields.get("addressId"))));
        // The first row of the camp list is used both for its own tap and for its sign-up button.
        View camp = ((ViewGroup) page.findViewById(R.id.recy_detail)).getChildAt(0);
        camp.performClick();
        // Tapping the camp opens its detail page with the camp's id 9.
        assertEquals(9, next(page, HaoFangFaBootcampDetailActivity.class).getIntExtra("id", 0));
        // The sign-up button inside the row opens the sign-up form for the same camp.
        camp.findViewById(R.id.tv_register).performClick();
        assertEquals(9, next(page, HaoFangFaBootcampSureActivity.class).getIntExtra("id", 0));
        // The header button opens the user's own sign-ups, and next checks that this activity was
        // started.
        page.findViewById(R.id.head_title_call).performClick();
        next(page, HaoFangFaBootcampMyActivity.class);
        // Destroys the activity at the end, after the last started activity has been checked.
        controller.destroy();
    }
}
