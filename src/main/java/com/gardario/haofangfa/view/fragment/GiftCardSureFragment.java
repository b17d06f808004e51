/*
 * Lists the gift cards from a MyGiftCardBean that have not been received yet. Each row shows the
 * image, name and price, with a button that opens the send-to-friend screen for that card's order
 * code. The bean arrives through setData, before or after the view exists, and both setData and
 * initData replace the rows. With no cards, the empty page shows along with a select-card text
 * that posts an empty MyGiftCardBean on EventBus.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyGiftCardBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * @function:赠送确认
 */
public class GiftCardSureFragment extends BaseFragment implements StatusLayoutListener {

    private RecyclerView mRecyclerView;
    private StatusLayoutManager statusLayoutManager;
    private TextView mTvSelectCard;
    private CommonAdapter<MyGiftCardBean.NoReceiveBean> mAdapter;
    private List<MyGiftCardBean.NoReceiveBean> mData;
    /**
     * The last bean passed to setData, read by initData when the view is built after setData.
     */
    private MyGiftCardBean mMyGiftCardBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card_sure, container, false);
        initUI(view);
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        // The select-card text is shown only together with the empty page; see initData and
        // setData.
        mTvSelectCard = (TextView) view.findViewById(R.id.tv_select_card);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化加载视图
        statusLayoutManager = StatusLayoutHelper.createManager(mRecyclerView, getActivity(), this);

        mTvSelectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a new MyGiftCardBean with no fields set. EventBus delivers it to
                // subscribers of that type.
                EventBus.getDefault().post(new MyGiftCardBean());
            }
        });


    }

    private void initData() {

        mData = new ArrayList<>();
        // A fresh list and adapter are made each time the view is created, and mData stays the
        // adapter's backing list.
        mAdapter = new CommonAdapter<MyGiftCardBean.NoReceiveBean>(getActivity(), R.layout.item_fragment_my_gift_card, mData) {
            @Override
            protected void convert(ViewHolder holder, MyGiftCardBean.NoReceiveBean t, int position) {
                ImageUtils.loadActivityImage(getActivity(), t.getImgPath(), (ImageView) holder.getView(R.id.iv_logo));
                holder.setText(R.id.tv_name, t.getVipName());
                holder.setText(R.id.tv_price, "¥ " + t.getVipPrice());
                // The listener is set again on each bind so a recycled row opens the screen for
                // its current card.
                holder.getView(R.id.tv_send_friend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order code is appended to an empty string to pass it as a String.
                        ActivityNavigator.startTalkShowGiftCardSendFriend(getActivity(), t.getOrderCode() + "");
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        if (mMyGiftCardBean != null) {
            // getNoReceive must not return null here, because both the log line and addAll use it.
            LogUtils.logDebug("===myGiftCardBean.getNoReceive().size() = " + mMyGiftCardBean.getNoReceive().size());
            mData.clear();
            mData.addAll(mMyGiftCardBean.getNoReceive());
            mAdapter.notifyDataSetChanged();
            // The select-card text is visible only with the empty page and is hidden when there
            // are cards, for example one card hides it.
            if (mData.size() <= 0) {
                statusLayoutManager.showEmpty();
                mTvSelectCard.setVisibility(View.VISIBLE);
            } else {
                statusLayoutManager.showSuccessLayout();
                mTvSelectCard.setVisibility(View.GONE);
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
     * view exists every call refreshes at once.
     */
    public void setData(MyGiftCardBean myGiftCardBean) {
        // mAdapter stays null until initData runs in onCreateView, which is how this method tells
        // whether the view exists.
        if (mAdapter == null) {
            mMyGiftCardBean = myGiftCardBean;
        } else {
            mMyGiftCardBean = myGiftCardBean;
            // getNoReceive must not be null, since the log line and addAll both read it.
            LogUtils.logDebug("null myGiftCardBean.getNoReceive().size() = " + myGiftCardBean.getNoReceive().size());
            mData.clear();
            mData.addAll(myGiftCardBean.getNoReceive());
            mAdapter.notifyDataSetChanged();
            // Same switch as in initData: no cards shows the empty page and the select-card text.
            if (mData.size() <= 0) {
                statusLayoutManager.showEmpty();
                mTvSelectCard.setVisibility(View.VISIBLE);
            } else {
                statusLayoutManager.showSuccessLayout();
                mTvSelectCard.setVisibility(View.GONE);
            }
        }

    }
}
