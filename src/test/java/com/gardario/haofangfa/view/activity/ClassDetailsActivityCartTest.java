package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A course page's cart for a logged-in user: the cart total is shown, an added course is counted again, the cart opens. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailsActivityCartTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<ClassDetailsActivity> controller;

    @After
    public void close() {
        controller.destroy();
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsCartTotalAndAddsCourse() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"courseInfoEntity\":{\"id\":42,\"coursename\":\"代数入门\",\"activityprice\":\"30\",\"speakerEntity\":{}}}")
                .serve("shoppingCart/total", "{\"errCode\":0,\"total\":2}").serve("shoppingCart/addGoods", "{\"errCode\":0}");
        controller = Robolectric.buildActivity(ClassDetailsActivity.class, new Intent().putExtra("payOrFree", 1).putExtra("classType", 0).putExtra("classId", 42)).setup();
        ClassDetailsActivity page = controller.get();
        TextView total = page.findViewById(R.id.tv_buy_car);
        assertTrue(TestBackend.await(() -> "2".contentEquals(total.getText())));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "代数入门")));

        page.findViewById(R.id.tv_buy_add_car).performClick();
        assertEquals("42", server.last("shoppingCart/addGoods").fields.get("foreignId"));
        assertTrue(TestBackend.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("shoppingCart/total")).count() == 2));
        page.findViewById(R.id.fl_buy_car).performClick();
        TalkMemberClassDetailsActivityTest.next(page, CartNewActivity.class);
    }
}
