/*
 * Drives the headdress list screen against canned server answers. Each test loads a one-item list
 * for id 3 through open, with a chosen wearStatus, and taps the action button tv_now_ress. It then
 * checks the id field of the request, the toast and the picture kept in AppPreferences. Wearing
 * stores the image from the wear answer, and taking off sets the stored value to an empty string.
 * The third test swaps the list answer before taking off, so the reload shows the item as not worn
 * and the same button can wear it again.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Headdresses: a tapped one is worn and its picture stored; the worn one can be taken off, which clears it. */
@RunWith(RobolectricTestRunner.class)
public class HeadRessListActivityTest {

    /**
     * The rule gives each test its own canned server, and the screen's requests get the answers
     * registered with serve.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void wearsTappedHeaddress() throws Exception {
        server.serve("headress/wear", "{\"errCode\":0,\"data\":{\"image\":\"crown.png\"}}");
        HeadRessListActivity page = open(0);
        ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The action button only reads "立即佩戴" after the row is tapped, so this check comes before
        // the button is pressed.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "立即佩戴"));
        page.findViewById(R.id.tv_now_ress).performClick();

        // The id field is the listed item's id, 3, sent as a string.
        assertEquals("3", server.last("headress/wear").fields.get("id"));
        assertTrue(TestBackend.await(() -> "佩戴成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored picture is the image field of the wear answer, not anything from the list.
        assertEquals("crown.png", AppPreferences.getHeadRess(page));
    }

    @Test
    public void takesOffWornHeaddress() throws Exception {
        server.serve("headress/member/wear/cancel", "{\"errCode\":0}");
        HeadRessListActivity page = open(1);
        // A stored picture is seeded so the test can see that taking off clears it to "".
        AppPreferences.setHeadRess(page, "crown.png");
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "取消佩戴"));
        page.findViewById(R.id.tv_now_ress).performClick();

        assertEquals("3", server.last("headress/member/wear/cancel").fields.get("id"));
        assertTrue(TestBackend.await(() -> "已取消佩戴".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", AppPreferences.getHeadRess(page));
    }

    @Test
    public void wearsAgainAfterTakingOff() throws Exception {
        server.serve("headress/member/wear/cancel", "{\"errCode\":0}").serve("headress/wear", "{\"errCode\":0,\"data\":{\"image\":\"crown.png\"}}");
        HeadRessListActivity page = open(1);
        // This is registered after open, so only the reload that follows taking off gets
        // wearStatus 0, while the first load used 1.
        server.serve("headress/member/list", "{\"errCode\":0,\"data\":{\"pageUtils\":{\"pageSize\":10,\"list\":[{\"id\":3,\"name\":\"小皇冠\","
                + "\"endTime\":\"2027-01-01 00:00:00\",\"wearStatus\":0}]}}}");   // taken off, as the server lists it then
        page.findViewById(R.id.tv_now_ress).performClick();
        assertTrue(TestBackend.await(() -> "已取消佩戴".equals(ShadowToast.getTextOfLatestToast())));
        // The button text only flips once the list has reloaded, so the test waits for it before
        // tapping again.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "立即佩戴")));
        page.findViewById(R.id.tv_now_ress).performClick();
        assertEquals("3", server.last("headress/wear").fields.get("id"));
    }

    /**
     * Registers a one-item list with the given wearStatus and opens the screen. It waits until the
     * item name is drawn, so callers can tap at once; with 1 the button reads "取消佩戴".
     */
    private HeadRessListActivity open(int wearStatus) throws Exception {
        server.serve("headress/member/list", "{\"errCode\":0,\"data\":{\"pageUtils\":{\"pageSize\":10,\"list\":[{\"id\":3,\"name\":\"小皇冠\","
                + "\"endTime\":\"2027-01-01 00:00:00\",\"wearStatus\":" + wearStatus + "}]}}}");
        HeadRessListActivity page = server.open(HeadRessListActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "小皇冠")));
        return page;
    }
}
