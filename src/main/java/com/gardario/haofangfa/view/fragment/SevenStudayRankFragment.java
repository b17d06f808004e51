/*
 * Shows a paged study-time ranking with per-row like toggles, pull-to-refresh and load-more.
 * onCreateView builds the views and adapter, requests page 1 with the fixed type, and registers
 * this fragment for replies. Each ranking reply appends its rows, turns off load-more when the
 * page is short, and passes the user's own ranking and the share image to the host activity
 * through CallBackValueSeven. Like taps update the row at once and send the request, and the reply
 * only reports errors. A failed ranking request steps mPage back, so the next load-more asks for
 * the same page again.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudyRankingBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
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

public class SevenStudayRankFragment extends BaseFragment<TaskViewModel> implements  LoadStateListener,StatusLayoutListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mStudayRecy;
    /**
     * Backing list shared with the adapter; a refresh clears it and each page reply appends to it.
     */
    private List<StudyRankingBean.DurationRankingListBean.ListBean> mData;
    private CommonAdapter<StudyRankingBean.DurationRankingListBean.ListBean> mAdapter;
    private CallBackValueSeven callBackValue;
    /**
     * 1-based page number: load-more raises it, refresh resets it to 1, and a ranking failure
     * lowers it.
     */
    private int mPage = 1;
    private StatusLayoutManager statusLayoutManager;


    /**
     * Sent unchanged with every ranking request; nothing here changes it.
     */
    private int type = 1;

    //声明接口内部回调
    public interface CallBackValueSeven {
        //传递给Activity的参数
        public void SendMessageValueSeven(StudyRankingBean.MyRankingBean myRankingBean, StudyRankingBean.ShareImgRanking imgRanking);
    }

    //重写方法
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValueSeven, or this cast throws
        // ClassCastException.
        callBackValue = (CallBackValueSeven) getActivity();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_seven_studay, container, false);
        initUI(inflate);
        //状态布局
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        statusLayoutManager.showLoading();
        initData();
        loadData(mPage, type);

        mViewModel.setUiListener(this);
        return inflate;
    }

    private void initUI(View view) {

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mStudayRecy = view.findViewById(R.id.studay_recy);
        mRefreshLayout.setEnableLoadMore(true);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are cleared first so the page-1 reply replaces the list instead of
                // following it; load-more is turned back on in case a short page turned it off.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                mPage = 1;
                loadData(mPage, type);
                mRefreshLayout.setEnableLoadMore(true);


            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and loadFailure undoes it if the request
                // fails.
                mPage++;
                loadData(mPage, type);

            }
        });

    }

    private void initData() {
        mData = new ArrayList<>();
        mStudayRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<StudyRankingBean.DurationRankingListBean.ListBean>(getActivity(), R.layout.item_fragment_seven_studay, mData) {
            @Override
            protected void convert(ViewHolder holder, StudyRankingBean.DurationRankingListBean.ListBean item, int position) {
                ImageView icon_rank_love = (ImageView) holder.getView(R.id.iv_rank_love);
                LinearLayout ll_rank_love = (LinearLayout) holder.getView(R.id.ll_rank_love);
                ImageView iv_crown = (ImageView) holder.getView(R.id.iv_crown);
                ImageView iv_head_ress = holder.getView(R.id.iv_head_ress);


                holder.setText(R.id.tv_rank_number, item.getRank() + "");
                holder.setText(R.id.tv_rank_name, item.getUserName());
                // The total is split by 60 into a quotient and a remainder; for example, 135 gives
                // an hour field of 2 and a minute field of 15.
                holder.setText(R.id.tv_rank_hour, (int) Math.floor(item.getTotalStudyTime() / 60) + "");
                holder.setText(R.id.tv_rank_minu, (item.getTotalStudyTime() % 60) + "");
                holder.setText(R.id.tv_rank_love_num, item.getLikes() + "");
                if (item.isIsLike() == true) {
                    icon_rank_love.setBackgroundResource(R.drawable.love_yes);
                } else {
                    icon_rank_love.setBackgroundResource(R.drawable.love_no);
                }
                //设置是否是会员
                if (item.isVip() == true) {
                    iv_crown.setVisibility(View.VISIBLE);
                } else {
                    iv_crown.setVisibility(View.INVISIBLE);
                }
                // This check runs after the VIP check, so a headdress image hides the crown even
                // for a VIP row.
                if (TextUtils.isEmpty(item.getHeaddressImage())) {
                    iv_head_ress.setVisibility(View.INVISIBLE);
                } else {
                    iv_head_ress.setVisibility(View.VISIBLE);
                    ImageUtils.loadActivityImage(getActivity(), item.getHeaddressImage(), iv_head_ress);
                    iv_crown.setVisibility(View.INVISIBLE);
                }
                //头像
                ImageUtils.loadUserLogoCached(mContext, item.getHeadImage(), (ImageView) holder.getView(R.id.icon_studay_rank));

                // The toggle changes the row before any reply: it flips isLike, swaps the icon,
                // changes the count by one, and sends the same request in both directions.
                ll_rank_love.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.isIsLike() == false) {
                            item.setIsLike(true);
                            mViewModel.getStudayRankingLove(1, item.getUserId(), ECApplication.getInstance().getToken());
                            icon_rank_love.setBackgroundResource(R.drawable.love_yes);
                            // The text is set from the old value plus one before the item is
                            // updated, so both agree; for example, 5 likes becomes 6.
                            holder.setText(R.id.tv_rank_love_num, (item.getLikes() + 1) + "");
                            item.setLikes(item.getLikes() + 1);
                        } else {
                            item.setIsLike(false);
                            mViewModel.getStudayRankingLove(1, item.getUserId(), ECApplication.getInstance().getToken());
                            icon_rank_love.setBackgroundResource(R.drawable.love_no);
                            holder.setText(R.id.tv_rank_love_num, (item.getLikes() - 1) + "");
                            item.setLikes(item.getLikes() - 1);
                        }

                    }
                });

            }
        };
        mStudayRecy.setAdapter(mAdapter);
    }

    private void loadData(int page, int type) {
        mViewModel.getStudayRanking(page, type);
    }

    @Override
    public TaskViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }


    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void loadSuccess(int requestType, Object data) {
        if (requestType == 96) {//学习排行
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayoutManager.showSuccessLayout();
            if (data instanceof StudyRankingBean) {
                StudyRankingBean bean = (StudyRankingBean) data;
                if (bean.getErrCode() == 0) {
                    mData.addAll(bean.getDurationRankingList().getList());
                    // A page of fewer than 10 rows is treated as the last one; for example, 7 rows
                    // turns off load-more until the next refresh.
                    if (bean.getDurationRankingList().getList().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    //接口回调
                    if (callBackValue != null) {
                        callBackValue.SendMessageValueSeven(bean.getMyRanking(), bean.getShareImgRanking());
                    }

                    // Checked after appending, so the empty view appears only when no page has
                    // returned any rows.
                    if (mData.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero errCode leaves the list as it was and shows the server message.
                    ToastUtil.showShortToast(bean.getMsg());
                }

            }
        } else if (requestType == 97) {//排行点赞
            if (data instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) data;
                // A failed like reply only shows its message; the local toggle stays as it is.
                if (simpleBean.getErrCode() != 0) {
                    ToastUtil.showShortToast(simpleBean.getMsg());
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestType, String errorInfo) {
        // A failure shows a toast; a ranking failure also ends refresh/load-more and the loading layout,
        // and steps the page back so the next load-more asks for the failed page again.
        if (requestType == 96) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayoutManager.showSuccessLayout();
            // Never lowers the page below 1, so a failed first load or refresh keeps page 1.
            if (mPage > 1) {
                mPage--;
            }
        }
        ToastUtil.showShortToast(errorInfo);
    }
}
