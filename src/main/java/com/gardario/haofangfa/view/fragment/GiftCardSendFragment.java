/*
 * Shows the received entries of a MyGiftCardBean, one row per entry with a masked phone number,
 * receive date and VIP name. The bean arrives through setData, either before or after the view is
 * built. initData builds an empty list and adapter, then applies a bean stored earlier. Both
 * initData and setData replace the rows and switch between the empty page and the list.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyGiftCardBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:赠送
 */
public class GiftCardSendFragment extends BaseFragment implements StatusLayoutListener {

    private RecyclerView mRecyclerView;
    private StatusLayoutManager statusLayoutManager;
    private CommonAdapter<MyGiftCardBean.ReceiveBean> mAdapter;
    /**
     * Shared with mAdapter. Updates clear and refill this same list, then notifyDataSetChanged
     * redraws the rows.
     */
    private List<MyGiftCardBean.ReceiveBean> mData;
    /**
     * The last bean passed to setData, read by initData when the view is built after setData.
     */
    private MyGiftCardBean mMyGiftCardBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card_send, container, false);
        initUI(view);
        initData();
        return view;
    }

    /**
     * Only calls the base class; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化加载视图
        statusLayoutManager = StatusLayoutHelper.createManager(mRecyclerView, getActivity(), this);
    }

    private void initData() {
        // A fresh list and adapter are made each time the view is created, so a recreated view is
        // filled from the stored bean.
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<MyGiftCardBean.ReceiveBean>(getActivity(), R.layout.fragment_exper_get_record_item, mData) {
            @Override
            protected void convert(ViewHolder holder, MyGiftCardBean.ReceiveBean bean, int position) {
                //手机号
                String telepone = bean.getTelephone();
                if (!TextUtils.isEmpty(telepone)) {
                    // Masks the middle four digits of an eleven-digit run, so 13712345678 shows as
                    // 137****5678. An empty number leaves tv_name unset.
                    telepone = telepone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    holder.setText(R.id.tv_name, telepone);
                }
                holder.setText(R.id.tv_des, "成功领取");
                // Reuses the claim-record row layout. tv_time is hidden, tv_end_time shows the
                // receive date and tv_add_time shows the VIP name in 【】 brackets.
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                TextView tv_end_time = holder.getView(R.id.tv_end_time);
                TextView tv_add_time = holder.getView(R.id.tv_add_time);

                tv_end_time.setText("领取时间：" + bean.getReceiveDate());
                tv_add_time.setText("【" + bean.getVipName() + "】");

                // Both colors are set on every bind, so each recycled row gets the same grey.
                tv_end_time.setTextColor(getActivity().getResources().getColor(R.color.color_666666));
                tv_add_time.setTextColor(getActivity().getResources().getColor(R.color.color_666666));
                ImageUtils.loadUserLogoCached(getActivity(), bean.getHeadImage(), (ImageView) holder.getView(R.id.iv_icon));
            }

        };
        mRecyclerView.setAdapter(mAdapter);
        // Applies a bean stored by an earlier setData. With none stored, the list stays empty and
        // the status layout is left as created.
        if (mMyGiftCardBean != null) {
            mData.clear();
            mData.addAll(mMyGiftCardBean.getReceive());
            mAdapter.notifyDataSetChanged();
            // The empty page shows when getReceive has no entries; any entry shows the list
            // instead.
            if (mData.size() <= 0) {
                statusLayoutManager.showEmpty();
            } else {
                statusLayoutManager.showSuccessLayout();
            }
        }
    }


    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Before initData has run the bean is only stored, and initData applies it later. Once the
     * view exists every call replaces the rows at once. myGiftCardBean must not be null.
     */
    public void setData(MyGiftCardBean myGiftCardBean) {
        mMyGiftCardBean = myGiftCardBean;
        if (mAdapter != null) {
            mData.clear();
            mData.addAll(myGiftCardBean.getReceive());
            mAdapter.notifyDataSetChanged();
            if (mData.size() <= 0) {
                statusLayoutManager.showEmpty();
            } else {
                statusLayoutManager.showSuccessLayout();
            }
        }

    }
}
