/*
 * Shows a paged ranking list and the current user's own entry for one of two measures chosen by
 * mType: 1 ranks by rebate coins, 2 by invitation count. onCreateView wires the views, registers
 * this fragment as the view model's UI listener, builds the adapter, and then requests page 1 of
 * the list (key 208) and the user's own entry (key 209). Both answers come back through
 * loadSuccess or loadFailure. The page field is shared by pull-to-refresh, load-more and the
 * status layout's retry clicks, and loadSuccess reads it to decide whether a reply replaces or
 * extends mData.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeMineRankingBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeRankingBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddInComeRankingFragment extends BaseFragment<PromotionViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * 1 shows rebate coins and 2 invitation counts; any other value leaves the amount text unset,
     * in both the rows and the user's entry.
     */
    private int mType = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager statusLayoutManager;
    private CommonAdapter<PromotionCenterAddIncomeRankingBean.DataBean.ListBean> mAdapter;
    private List<PromotionCenterAddIncomeRankingBean.DataBean.ListBean> mData;
    /**
     * Page number of the latest list request, starting at 1.
     */
    private int page = 1;
    private TextView mTvInfoMine;
    private RoundedImageView mIvIcon;
    private ImageView mIvIsMine;
    private TextView mTvName;
    private TextView mTvNum;

    public AddInComeRankingFragment(int mType) {
        this.mType = mType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_income_ranking, container, false);
        initUI(view);
        // Registered before the first requests so their replies reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        // initUI must run first, because initData uses the status layout manager and the recycler
        // view that initUI looks up.
        initData();
        loadData(page);
        mViewModel.getPromotionCenterAddIncomeMineRanking(mType);
        initListener();
        return view;
    }

    private void initUI(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        mTvInfoMine = view.findViewById(R.id.tv_info_mine);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mIvIsMine = view.findViewById(R.id.iv_is_mine);
        mTvName = view.findViewById(R.id.tv_name);
        mTvNum = view.findViewById(R.id.tv_num);
        // Refresh empties the list at once, shows the loading layout and restarts from page 1. It
        // also turns load-more back on, since a short page may have turned it off.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                loadData(page);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, so page always names the request in flight when
                // loadSuccess compares it with 1.
                page++;
                loadData(page);
            }
        });

    }

    private void initData() {
        statusLayoutManager.showLoading();
        mData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over mData, and the later clear and addAll calls change that same
        // list before each notify.
        mAdapter = new CommonAdapter<PromotionCenterAddIncomeRankingBean.DataBean.ListBean>(getActivity(),
                R.layout.item_fragment_add_income_ranking, mData) {
            @Override
            protected void convert(ViewHolder holder, PromotionCenterAddIncomeRankingBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_name, listBean.getUserName());
                if (mType == 1) {
                    holder.setText(R.id.tv_num, DecimalUtils.formatDecimal(listBean.getRebateCoin()) + "铜钱");
                } else if (mType == 2) {
                    holder.setText(R.id.tv_num, listBean.getInvitationCount() + "人");
                }
                ImageUtils.loadUserLogoCached(getActivity(), listBean.getHeadImage(), holder.getView(R.id.iv_icon));

                TextView textView = holder.getView(R.id.tv_ranking);
                // The first three rows show medal images with no text. From the fourth row on, the
                // bean's rank number is shown and the background is cleared, so no medal carries
                // over from a recycled view.
                if (position == 0) {
                    textView.setText("");
                    textView.setBackground(getActivity().getResources().getDrawable(R.mipmap.ranking_one));
                } else if (position == 1) {
                    textView.setText("");
                    textView.setBackground(getActivity().getResources().getDrawable(R.mipmap.ranking_two));
                } else if (position == 2) {
                    textView.setText("");
                    textView.setBackground(getActivity().getResources().getDrawable(R.mipmap.ranking_three));
                } else {
                    textView.setText("" + listBean.getRank());
                    textView.setBackground(null);
                }


            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadData(int page) {
        // Each request asks for 10 entries.
        mViewModel.getPromotionCenterAddIncomeRanking(page, 10, mType);
    }

    @Override
    public PromotionViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();
    }

    @Override
    public void loadSuccess(int key, Object o) {
        // Both spinners stop and the success layout shows for every reply, whatever its key or
        // error code.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        if (key == 208) {
            if (o instanceof PromotionCenterAddIncomeRankingBean) {
                PromotionCenterAddIncomeRankingBean data = (PromotionCenterAddIncomeRankingBean) o;
                // Only error code 0 touches the list; any other code leaves the success layout up
                // with the old rows.
                if (data.getErrCode() == 0) {
                    // Page 1 replaces the list instead of appending to it, and tells the adapter.
                    if (page == 1) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    if (data != null && data.getData().getList() != null) {
                        // A page shorter than the page size is taken as the last: with a page size
                        // of 10, a reply with 7 entries turns load-more off.
                        if (data.getData().getList().size() < data.getData().getPageSize()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        mData.addAll(data.getData().getList());
                        mAdapter.notifyDataSetChanged();

                        // Shows the empty layout over the success layout shown above, but only
                        // when the list holds no entries at all; an empty later page keeps the
                        // rows already shown.
                        if (mData.size() <= 0) {
                            statusLayoutManager.showEmpty();
                        }

                    }
                }
            }
        } else if (key == 209) {
            if (o instanceof PromotionCenterAddIncomeMineRankingBean) {
                // Fills the current user's own entry, which is separate from the list.
                PromotionCenterAddIncomeMineRankingBean.DataBean data = ((PromotionCenterAddIncomeMineRankingBean) o).getData();
                // A rank of 1 or above is shown as a number; 0 or lower shows the not-ranked text.
                if (data.getRank() > 0) {
                    mTvInfoMine.setText("" + data.getRank());
                } else {
                    mTvInfoMine.setText("未上榜");
                }
                ImageUtils.loadUserLogoCached(getActivity(), data.getHeadImage(), mIvIcon);
                mTvName.setText(data.getUserName());
                if (mType == 1) {
                    mTvNum.setText(DecimalUtils.formatDecimal(data.getRebateCoin()) + "铜钱");
                } else if (mType == 2) {
                    mTvNum.setText(data.getInvitationCount() + "人");
                }

            }
        }
    }

    @Override
    public void loadFailure(int key, String errorCode) {
        // Any failure, for either key, replaces the content with the error layout.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        statusLayoutManager.showError();
    }

    private void initListener() {
    }

    @Override
    public void onEmptyChildClick(View view) {
        // A retry reloads only the list from page 1; the user's own entry is not requested again.
        // mData stays as it is until the page 1 reply clears it.
        page = 1;
        loadData(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        // Same retry as from the empty layout.
        page = 1;
        loadData(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        // Same retry as from the empty and error layouts.
        page = 1;
        loadData(page);
    }
}
