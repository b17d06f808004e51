/*
 * Walks the key-package purchase across three screens, the package list, the order confirmation
 * and the success page, each built from the intent the screen before it queued. Membership comes
 * from the memberViptype preference written by vip, so vip has to run before open in a test that
 * needs a member. Both controllers are held in fields so the @After method can destroy them and
 * write 0 back.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Key packages: a member picks one and confirms its order, paid by WeChat as the server's query says; a refused check shows the server's words; a non-member is sent to membership. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassBuyKeyPackageActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * list is set by every call to open; order only in the purchase test, so it may stay null.
     */
    private ActivityController<?> list, order;

    @After
    public void close() {
        list.destroy();
        if (order != null) {
            order.destroy();
        }
        // Writes 0 back so the member value written by a test is not left in the preferences.
        vip(0);
    }

    @Test
    public void memberBuysPickedPackage() throws Exception {
        // vip runs before open so the list page is built with the member value already stored.
        vip(3);
        server.serve("chapterCard/toCal", "{\"errCode\":0,\"coins\":0,\"chapterCardProducts\":{\"num\":10,\"activityPrice\":30}}")
                .serve("chapterCard/submitOrder", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"K1\"}")
                .serve("order/doQuery", "{\"errCode\":0,\"totalPrice\":30,\"cardNum\":10}");
        Activity page = open();
        // Row 1 is the second served package, id 6, the one with recommend 1.
        View badge = ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(1).findViewById(R.id.tv_item_buy_key_package_recommend);
        assertTrue(badge.isShown() && badge.getHeight() > 0);   // the recommended package shows its badge
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(1).performClick();
        page.findViewById(R.id.tv_member_buy_class_key_package_go).performClick();
        // The tapped row's id 6 is what goes to the check as cardId.
        assertEquals("6", server.last("chapterCard/toCal").fields.get("cardId"));
        // peekNextStartedActivity leaves the intent queued, so next can still take and check it as
        // the order screen's intent.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        order = Robolectric.buildActivity(TalkMemberClassBuyKeyPackageOrderSureActivity.class,
                next(page, TalkMemberClassBuyKeyPackageOrderSureActivity.class)).setup();
        Activity sure = order.get();
        // Both the served list and the toCal reply give this package num 10, the number in the
        // awaited text.
        assertTrue(TestBackend.await(() -> TestBackend.shows(sure.getWindow().getDecorView(), "10课程钥匙")));
        sure.findViewById(R.id.tv_key_package_order_sure_exchange).performClick();
        // The popup's tv_submit_order sends the order, again with package id 6, as strCid.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        assertEquals("6", server.last("chapterCard/submitOrder").fields.get("strCid"));
        TestBackend.settle(300);
        // The test posts StatusEvent(0, "") on the default EventBus itself; after it the order
        // screen is expected to start the success page.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        TestBackend.await(() -> shadowOf(sure).peekNextStartedActivity() != null);
        // The success text carries cardNum 10 from the order/doQuery reply, and that query is sent
        // with the orderNum "K1" that submitOrder returned.
        assertEquals("恭喜您成功购买10把课程钥匙", next(sure, TalkMemberClassBuyKeyPackageSuccessActivity.class).getStringExtra("des"));
        assertEquals("K1", server.last("order/doQuery").fields.get("orderNum"));
    }

    @Test
    public void nonMemberIsSentToMembership() throws Exception {
        // No vip call here and no toCal reply served: the page opens with no member value written
        // by this test.
        Activity page = open();
        page.findViewById(R.id.tv_member_buy_class_key_package_go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_money).performClick();
        next(page, TalkMemberOpeningActivity.class);
    }

    @Test
    public void refusedCheckShowsServerWordsWithWordedButtons() throws Exception {
        vip(3);
        // A non-zero errCode with a msg; the msg text itself must appear in the dialog.
        server.serve("chapterCard/toCal", "{\"errCode\":5,\"msg\":\"库存不足\"}");
        open().findViewById(R.id.tv_member_buy_class_key_package_go).performClick();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "库存不足")));
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel), "取消"));   // the button it keeps has a word
    }

    private Activity open() throws Exception {
        server.serve("chapterCard/getList", "{\"errCode\":0,\"chapterCardNum\":2,\"list\":[{\"id\":5,\"num\":5,\"activityPrice\":18},{\"id\":6,\"num\":10,\"activityPrice\":30,\"recommend\":1}]}");
        list = Robolectric.buildActivity(TalkMemberClassBuyKeyPackageActivity.class).setup();
        View root = list.get().getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "您当前拥有2把课程钥匙")));
        return list.get();
    }

    private static void vip(int type) {
        // commit writes synchronously, so the value is stored before the next activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", type).commit();
    }
}
