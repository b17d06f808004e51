/*
 * Shows a paged two-column grid of discounted courses loaded through the view model, with
 * pull-to-refresh and pull-up load-more. initView sets up the refresh listeners and the status
 * layout, then calls initData, which shows the loading state, asks for page 1 and builds the
 * adapter over mList. Responses come back through loadSuccess or loadFailure, which fill the list
 * or show the error state and then stop the refresh indicators. The mPage field holds the shared
 * paging state: refresh resets it to 1, load-more increments it, a failed later page rolls it
 * back, and a success clears the list only when it is 1. Tapping a course opens its detail screen,
 * chosen by the course's good type.
 */
package com.gardario.haofangfa.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberDiscountMoreBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠专区 -- 更多页面
 */
public class TalkMemberDiscountMoreFragment extends BaseFragment<TalkMemberViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private View view;
    private RecyclerView mRecycle;
    private RefreshLayout mRefreshLayout;
    /**
     * One-based number of the page most recently requested; the view model receives it as a
     * string, such as "1" or "3".
     */
    private int mPage = 1;
    /**
     * Backing list handed to mAdapter; loadSuccess changes it in place and then calls
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private List<MemberDiscountMoreBean.CourseListBean.ListBean> mList;
    private CommonAdapter<MemberDiscountMoreBean.CourseListBean.ListBean> mAdapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_talk_member_discount_more, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecycle = view.findViewById(R.id.recycle);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and turns load-more back on, because
                // loadSuccess turns it off once a short page arrives.
                mPage = 1;
                loadData(mPage);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent; loadFailure lowers it again
                // so the next pull asks for the same page.
                mPage = mPage + 1;
                loadData(mPage);
            }
        });

        // Wraps the grid in loading, success and error states; child clicks on those states are
        // sent back to this fragment's empty handlers.
        statusLayoutManager = StatusLayoutHelper.createManager(mRecycle, getActivity(), this);

        initData();
        mViewModel.setUiListener(this);
    }

    private void initData() {
        statusLayoutManager.showLoading();
        mViewModel.getMemberDiscountMore(mPage + "");
        mList = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecycle.setLayoutManager(gridLayoutManager);

        mAdapter = new CommonAdapter<MemberDiscountMoreBean.CourseListBean.ListBean>(getActivity(), R.layout.vertical_member_item, mList) {
            @Override
            protected void convert(ViewHolder holder, MemberDiscountMoreBean.CourseListBean.ListBean listBean, int position) {

                // The item layout is shared, so the update, free and VIP badges are hidden here
                // for every cell.
                holder.getView(R.id.vertical_member_update).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);

                holder.setText(R.id.vertical_member_title, listBean.getGoodName());
                holder.setText(R.id.vertical_member_speakname, listBean.getSpeakers());
                // For example, a chapter count of 12 shows as "共计12课时".
                holder.setText(R.id.vertical_member_class_count, "共计" + listBean.getChapterCount() + "课时");
                holder.setText(R.id.vertical_member_price, "¥ " + listBean.getVipPrice());
                // The struck-through old price shows the activity price, while the VIP price above
                // it is the current price.
                holder.setText(R.id.vertical_member_old_price, "¥ " + listBean.getGoodActivityPrice());

                //中划线
                TextView mTvOld = (TextView) holder.getView(R.id.vertical_member_old_price);
                // setFlags replaces all paint flags with strike-through alone, which is why
                // anti-aliasing is turned back on in the next step.
                mTvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //去掉锯齿
                mTvOld.getPaint().setAntiAlias(true);

                ImageUtils.loadClassImage(getActivity(), listBean.getGoodImgUrl(), (ImageView) holder.getView(R.id.vertical_member_icon));

                //标签
                if (listBean.getLogoUrl() != null) {
                    ImageUtils.loadRoundedImage(mContext, listBean.getLogoUrl(), (ImageView) holder.getView(R.id.iv_logoUrl));
                    // Holders are recycled, so all four alignment rules are cleared first;
                    // otherwise a rule left over from an earlier item could combine with the new
                    // one, for example left plus right.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.iv_logoUrl).getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    // Tag corner by position: 0 or 1 puts it top-left, 2 top-right, 3 bottom-left,
                    // 4 bottom-right; any other value hides it.
                    if (listBean.getPosition() == 0 || listBean.getPosition() == 1) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (listBean.getPosition() == 2) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (listBean.getPosition() == 3) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (listBean.getPosition() == 4) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                    }
                } else {
                    // With no logo URL the tag is hidden, so a recycled holder does not keep the
                    // previous item's tag visible.
                    holder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                }

            }
        };

        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Good type 1 opens details with arguments 2 and 0, type 3 with 2 and 2; any other
                // type does nothing on tap.
                if (mList.get(position).getGoodType() == 1) {
                    ActivityNavigator.startClassDetails(getActivity(), 2, 0, mList.get(position).getGoodId());
                } else if (mList.get(position).getGoodType() == 3) {
                    ActivityNavigator.startClassDetails(getActivity(), 2, 2, mList.get(position).getGoodId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }

    //刷新或加载更多时请求数据
    private void loadData(int mPage) {
        // The parameter hides the field of the same name; both callers pass the field's current
        // value.
        mViewModel.getMemberDiscountMore(mPage + "");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Only result code 86 is handled here; other codes change nothing, including the refresh
        // and load-more indicators.
        if (code == 86) {
            statusLayoutManager.showSuccessLayout();
            if (data instanceof MemberDiscountMoreBean) {
                MemberDiscountMoreBean bean = (MemberDiscountMoreBean) data;
                if (bean.getErrCode() == 0) {//网络请求数据
                    if (mPage == 1) {
                        mList.clear();
                    }
                    // A page with fewer than 10 items is taken as the last one; for example, 7
                    // items on page 3 turns off load-more until the next refresh. An empty page
                    // does the same.
                    if (bean.getCourseList().getList().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);  //数据加载完成，不允许上拉加载更多
                    }
                    mList.addAll(bean.getCourseList().getList());
                    mAdapter.notifyDataSetChanged();
                } else { //请求失败
                    // A non-zero error code from the server shows the error state and the server's
                    // message as a toast.
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
            //刷新或加载完成
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadFailure(int code, String message) {
        // Undoes the increment made by load-more: if page 3 fails, mPage goes back to 2, so the
        // next pull asks for page 3 again. A failed first page stays at 1.
        if (mPage > 1) {
            mPage--;
        }
        statusLayoutManager.showError();
        ToastUtil.showShortToast(message);
        // 刷新或加载完成
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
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
}
