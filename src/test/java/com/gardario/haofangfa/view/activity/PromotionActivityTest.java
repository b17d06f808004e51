/*
 * Exercises the promotion page and the list screen it leads to, with a saved login and canned
 * distribution answers. The open helper saves a login, serves a personal-centre answer with two
 * goods and waits for the loaded layout; most tests start from it. The client-list tests follow
 * the intent started by the accumulated-client row into PromotionListActivity. The order test
 * opens that activity directly with a title extra. One test serves a personal-centre answer with
 * no results list and checks that the header still shows.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Promotion centre: the goods to promote are listed under the user's header; its clients open in a list; the rule opens in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsGoodsToPromote() throws Exception {
        // The member type is written before open, so the crown can show in the user's header.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        PromotionActivity page = open();
        RecyclerView list = page.findViewById(R.id.promotion_ac_recyclerview);
        // The first goods name appears only after the personal-centre answer fills the list.
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "好课1")));
        View crown = page.findViewById(R.id.promotion_ac_user_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
    }

    @Test
    public void clientsListTheInvitedClients() throws Exception {
        // One invited client with a full telephone number; the list should keep the first three
        // and last four of its eleven digits and star the middle four.
        server.serve("distribution/userList", "{\"errCode\":0,\"results\":[{\"inviteeName\":\"Bob\",\"inviteeTelephone\":\"13912345678\",\"status\":1}]}");
        PromotionActivity promotion = open();
        promotion.findViewById(R.id.promotion_ac_accumulation_client_ll).performClick();
        // The intent the click started is replayed through the backend rule; the list screen
        // opened from it must show the clients title and the masked number.
        View clients = server.open(PromotionListActivity.class, shadowOf(promotion).getNextStartedActivity()).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(clients, "推广客户") && TestBackend.shows(clients, "139****5678")));
    }

    @Test
    public void clientWithoutTelephoneIsListed() throws Exception {
        // The same client shape without a telephone field; the row must still appear by name.
        server.serve("distribution/userList", "{\"errCode\":0,\"results\":[{\"inviteeName\":\"Amy\",\"status\":1}]}");
        PromotionActivity promotion = open();
        promotion.findViewById(R.id.promotion_ac_accumulation_client_ll).performClick();
        View clients = server.open(PromotionListActivity.class, shadowOf(promotion).getNextStartedActivity()).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(clients, "Amy")));
    }

    @Test
    public void ordersTitleListsTheOrders() throws Exception {
        // The order list comes from a separate endpoint, reached here through the title extra
        // rather than by clicking through.
        server.serve("distribution/orderList", "{\"errCode\":0,\"results\":[{\"inviteeName\":\"Bob\",\"inviteeOrderCode\":\"A7\",\"createDate\":\"2026-11-01 10:00\",\"goodsSort\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class).putExtra("title", "推广订单");
        View orders = server.open(PromotionListActivity.class, intent).getWindow().getDecorView();
        // The order code is shown behind a label prefix.
        assertTrue(TestBackend.await(() -> TestBackend.shows(orders, "订单号：A7")));
    }

    @Test
    public void showsTheRule() throws Exception {
        open().findViewById(R.id.rule).performClick();
        // No wait is used, since the dialog is already showing when the click returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void userWithoutGoodsSeesTheTotals() throws Exception {
        // The same saved login as in open, deserialized through Gson into the login bean.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\",\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        server.serve("distribution/personalCenter", "{\"errCode\":0,\"amount\":\"5\",\"orderCount\":2,\"userCount\":3}");   // no results list
        // open would serve a goods list, so the page is opened here without going through it.
        PromotionActivity page = server.open(PromotionActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.promotion_ac_recyclerview), "3")));   // the header's client count
    }

    /**
     * Saves a login, serves two goods through a format template, opens the page and waits for the
     * loaded layout before handing the page back.
     */
    private PromotionActivity open() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\",\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        // A template whose two %d slots take the goods id and the number in its name; both goods
        // get label 1 and goodsSort 1.
        String good = "{\"goodsId\":%d,\"goodsName\":\"好课%d\",\"goodsSort\":1,\"label\":1,\"endDate\":\"2026-12-31 00:00:00\"}";
        // Goods 1 and 2 yield names ending in 1 and 2; amount 5, 2 orders and 3 clients fill the
        // header.
        server.serve("distribution/personalCenter", "{\"errCode\":0,\"amount\":\"5\",\"orderCount\":2,\"userCount\":3,\"results\":["
                + String.format(good, 1, 1) + "," + String.format(good, 2, 2) + "]}");
        PromotionActivity page = server.open(PromotionActivity.class, null);
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.rule) != null));   // the loading layout stands in the list's (and its header's) place until the answer lands
        return page;
    }
}
