/*
 * Robolectric tests that drive ClassDetailNewActivity against canned JSON from the TestBackend
 * rule. Each test opens the activity for classType 0 and classId 42, then polls the view tree with
 * TestBackend.await until the asynchronous course load shows on screen. The first two tests check
 * the recommended-comment list: one checks how many images a row holds, and the other checks that
 * rebinding a reused row replaces its stars and images instead of keeping the previous comment's.
 * The third leaves the course unserved, so its load fails, and checks that share and buy clicks
 * then show no popup.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.store.AppDataDao;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's detail page with its recommended comments. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // logIn stores the session in the AppDataDao singleton, which outlives this test instance,
        // so it is cleared here to keep later tests logged out.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsTheOnlyImageOfAComment() throws Exception {
        // This serves one comment whose imgs holds a single name, so that row's image grid should
        // end up with exactly one item.
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":-1,\"courseInfoEntity\":{\"id\":42,\"coursename\":\"代数入门\","
                + "\"coursetype\":2,\"speakerEntity\":{\"speakername\":\"王老师\"}},\"recommendComment\":[{\"userName\":\"小红\",\"recommendComment\":\"讲得清楚\",\"imgs\":\"a.png\"}]}");
        ClassDetailNewActivity page = server.open(ClassDetailNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailNewActivity.class)
                .putExtra("classType", 0).putExtra("classId", 42));
        View root = page.getWindow().getDecorView();
        // Waiting for the comment text first confirms that the response was parsed and bound
        // before the nested image adapter is inspected.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "讲得清楚")));
        assertTrue(TestBackend.await(() -> {
            // The lookup runs inside recy_say, so it reaches the first comment row's own image
            // grid and not a view elsewhere on the page.
            RecyclerView images = page.findViewById(R.id.recy_say).findViewById(R.id.recy_image);
            // The adapter is null-checked because it is only present once the row has been bound;
            // await repeats the whole check until it holds.
            return images.getAdapter() != null && images.getAdapter().getItemCount() == 1;
        }));
    }

    @Test
    public void aReboundCommentRowShowsOnlyItsOwnStarsAndImages() throws Exception {
        // The two comments differ on both points: the first has recommendIndex 3 and one image,
        // and the second has recommendIndex 1 and no imgs.
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":-1,\"courseInfoEntity\":{\"id\":42,\"coursename\":\"代数入门\","
                + "\"coursetype\":2,\"speakerEntity\":{\"speakername\":\"王老师\"}},\"recommendComment\":[{\"userName\":\"小红\",\"recommendComment\":\"讲得清楚\",\"recommendIndex\":3,\"imgs\":\"a.png\"},"
                + "{\"userName\":\"小明\",\"recommendComment\":\"很好\",\"recommendIndex\":1}]}");
        ClassDetailNewActivity page = server.open(ClassDetailNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailNewActivity.class)
                .putExtra("classType", 0).putExtra("classId", 42));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "讲得清楚")));
        RecyclerView comments = page.findViewById(R.id.recy_say);
        // Rebinding position 0's holder by hand to position 0 and then to position 1 mimics
        // RecyclerView reusing one row for another comment.
        RecyclerView.ViewHolder holder = comments.findViewHolderForAdapterPosition(0);
        comments.getAdapter().bindViewHolder(holder, 0);
        // Three children here match recommendIndex 3, with one star view per point.
        assertEquals(3, ((LinearLayout) holder.itemView.findViewById(R.id.ll_recommend)).getChildCount());
        comments.getAdapter().bindViewHolder(holder, 1);   // the row reused for the other comment: its one star and no images
        assertEquals(1, ((LinearLayout) holder.itemView.findViewById(R.id.ll_recommend)).getChildCount());
        // A null adapter shows that binding a comment without imgs cleared the grid instead of
        // keeping the first comment's image.
        assertNull(((RecyclerView) holder.itemView.findViewById(R.id.recy_image)).getAdapter());
    }

    @Test
    public void shareAndBuyBeforeTheCourseLoadsDoNothing() throws Exception {
        ClassDetailsActivityTest.logIn();
        ClassDetailNewActivity page = server.open(ClassDetailNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailNewActivity.class)
                .putExtra("classType", 0).putExtra("classId", 42));   // the course is not served: its details fail to load
        // A hidden loading view means the failed request has finished, so the clicks below happen
        // after the load ended and not while it runs.
        assertTrue(TestBackend.await(() -> !page.findViewById(R.id.loading).isShown()));
        page.findViewById(R.id.iv_share).performClick();   // the share sheet's options would need the course
        // No popup of any kind was shown by the application, which means the share click was
        // ignored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        page.findViewById(R.id.tv_buy_go).performClick();   // the pay sheet's options would need the course
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
