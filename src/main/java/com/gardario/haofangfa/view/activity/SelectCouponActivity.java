/*
 * Lists the coupons of an order and returns the one the user taps. The OrderBean arrives as JSON
 * in the "couponStr" extra, is parsed with Gson, and its result list goes to CouponAdapter with
 * the value 2. The adapter reports a tap through itemOnclick, which sends the chosen
 * ResultListBean back as JSON under "coupon" with RESULT_OK and finishes.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.view.adapter.CouponAdapter;
import com.google.gson.Gson;

public class SelectCouponActivity extends BaseActivity implements ItemClickListener {
    private RecyclerView couponRecycler;
    private CouponAdapter couponAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        pageName = "选择优惠券界面";

        initHeader();
        setHeadTitle("选择优惠券");
        couponRecycler = findViewById(R.id.select_coupon_ac_recyclerview);

        couponAdapter = new CouponAdapter(this, this);
        //couponRecycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        couponRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp));
        couponRecycler.addItemDecoration(dividerItemDecoration);

        couponAdapter = new CouponAdapter(this, this);
        couponRecycler.setAdapter(couponAdapter);

        String couponStr = getIntent().getStringExtra("couponStr");

        OrderBean orderBean = new Gson().fromJson(couponStr, OrderBean.class);

        couponAdapter.setData(orderBean.getResultList(), 2);


    }

    @Override
    public void itemOnclick(Object object) {
        // Objects of any other type are ignored and the screen stays open.
        if (object instanceof OrderBean.ResultListBean) {
            OrderBean.ResultListBean resultListBean = (OrderBean.ResultListBean) object;
            // The coupon goes back as JSON text, so the caller must parse the "coupon" extra as
            // OrderBean.ResultListBean to get the object.
            String data = new Gson().toJson(resultListBean);
            Intent intent = new Intent();
            intent.putExtra("coupon", data);
            setResult(RESULT_OK, intent);
            finish();

        }

    }
}
