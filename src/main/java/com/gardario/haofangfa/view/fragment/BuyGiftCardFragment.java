/*
 * Shows the gift cards on sale as a list with a description image, and lets the user order the
 * first card. onCreateView finds the views, registers for answers, sends the request, then builds
 * the list, adapter and click listeners. GiftCardViewModel answers request 102 in loadSuccess,
 * which fills mList, or in loadFailure, which switches to the error view. The empty, error and
 * custom status views all retry the same request.
 */
package com.gardario.haofangfa.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BuyGiftCardBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.widget.popupwindow.GiftCardPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BuyGiftCardFragment extends BaseFragment<GiftCardViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * Wraps the scroll view, so the loading, empty and error views stand in for the whole
     * scrolling page.
     */
    private StatusLayoutManager statusLayoutManager;
    private ScrollView mScrllView;
    private RecyclerView mRecyclerView;
    private TextView mTvWhatGiftCard;
    private TextView mTvGiftCardSend;

    private CommonAdapter<BuyGiftCardBean.ListBean> mAdapter;
    private List<BuyGiftCardBean.ListBean> mList;

    private ImageView mIvGiftCardReson;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_gift_card, container, false);
        initUI(view);
        mViewModel.setUiListener(this);
        // loadSuccess needs mList and mAdapter, which initData creates right after this call.
        loadData();
        initData();
        initListener();
        return view;
    }

    private void initUI(View view) {
        mRecyclerView = view.findViewById(R.id.recycle);
        mTvWhatGiftCard = view.findViewById(R.id.tv_what_giftcard);
        mTvGiftCardSend = view.findViewById(R.id.tv_buy_gift_card_send);
        mIvGiftCardReson = view.findViewById(R.id.iv_gift_card_reson);
        mScrllView = view.findViewById(R.id.scroll_view);
        // Created here because loadData, called next in onCreateView, shows its loading view.
        statusLayoutManager = StatusLayoutHelper.createManager(mScrllView, getActivity(), this);
    }

    private void initListener() {
        mTvWhatGiftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the gift card explanation opens a popup from the bottom of the screen.
                new GiftCardPopup(getActivity()).showBottom(R.layout.fragment_buy_gift_card);
            }
        });

        mTvGiftCardSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first card's id is sent to the order screen; with no cards loaded the
                // tap does nothing.
                if (mList.size() > 0) {
                    ActivityNavigator.startTalkShowGiftCardOrder(getActivity(), mList.get(0).getId());
                }
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommonAdapter<BuyGiftCardBean.ListBean>(getActivity(), R.layout.vertical_member_item, mList) {
            @Override
            protected void convert(ViewHolder holder, BuyGiftCardBean.ListBean listBean, int position) {
                // The shared member row layout is reused, so its free, VIP, count, title,
                // exclusive, lock and old price parts are hidden for every card.
                holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                holder.getView(R.id.ll_count).setVisibility(View.GONE);

                holder.getView(R.id.vertical_member_title).setVisibility(View.GONE);
                holder.getView(R.id.vertical_member_exclu_vip).setVisibility(View.GONE);
                holder.getView(R.id.iv_lock).setVisibility(View.GONE);
                holder.getView(R.id.vertical_member_old_price).setVisibility(View.GONE);

                TextView tvUpdate = holder.getView(R.id.vertical_member_update);
                ImageView ivIcon = holder.getView(R.id.vertical_member_icon);

                ImageUtils.loadClassImage(getActivity(), listBean.getImgPath(), ivIcon);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                // Sizes are given in dp and converted to pixels by screen density, e.g. at density
                // 3 the icon becomes 540 by 1080 pixels.
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
                params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics());
                ivIcon.setLayoutParams(params);


                tvUpdate.setText(listBean.getName());
                tvUpdate.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                tvUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvUpdate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The activity price follows a yuan sign and a space, e.g. 99 shows as ¥ 99.
                holder.setText(R.id.vertical_member_price, "¥ " + listBean.getActivityPrice());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Taps and long taps on rows do nothing.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
    }

    private void loadData() {
        // Each call, retries included, shows the loading view first.
        statusLayoutManager.showLoading();
        mViewModel.getBuyGiftCard();
    }

    @Override
    public GiftCardViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }

    private void initWebView(String url) {
        HtmlImageStyler.addImageSizeStyles(url);
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Only request 102 is handled; the list is cleared before the type check, so an answer of
        // another type leaves it empty.
        if (requestCode == 102) {
            statusLayoutManager.showSuccessLayout();
            mList.clear();
            if (data instanceof BuyGiftCardBean) {
                BuyGiftCardBean bean = (BuyGiftCardBean) data;
                // errCode 0 means success; any other value shows the server message and keeps the
                // success layout with no rows.
                if (bean.getErrCode() == 0) {
                    mList.addAll(bean.getList());
                    mAdapter.notifyDataSetChanged();
                    if (mList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                    // The description image path is appended to ApiConfig.cdnUrl to form the full
                    // address.
                    ImageUtils.loadActivityImage(getActivity(), ApiConfig.cdnUrl + bean.getTalkShowOpeningDescriptionImg(), mIvGiftCardReson);
                } else {
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Every failure shows its message and the error view, whose retry runs loadData again.
        ToastUtil.showShortToast(msg);
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }
}
