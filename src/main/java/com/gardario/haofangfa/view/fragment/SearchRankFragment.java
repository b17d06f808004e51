/*
 * Shows a paged, ranked list of hot-search entries for the id given at construction. The first
 * page loads only once the view exists and the fragment is visible: onCreateView and
 * setUserVisibleHint both call lazyLoad, which fires loadData once and then clears both flags.
 * onActivityCreated wires the list, adapter and refresh layout and registers this fragment with
 * the view model, so results come back through loadSuccess or loadFailure. Those callbacks rebuild
 * or extend mData, refresh the adapter and end the refresh or load-more animation. Item clicks
 * either open a screen directly or, for goodsSort 2, send a request whose reply is routed in the
 * tag 92 branch of loadSuccess.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SearchHotRankDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests go through the SearchViewModel supplied by BaseFragment; this fragment is both that
 * model's load-state listener and the status layout's retry listener.
 */
public class SearchRankFragment extends BaseFragment<SearchViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    /**
     * Both this flag and isUIVisible must be true for lazyLoad to load; after the first load both
     * are cleared, so later visibility changes do not reload.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Current page, starting at 1. Refresh and retry reset it to 1, load-more increments it before
     * requesting, and loadSuccess reads it to decide whether to clear mData and whether the last
     * page has arrived.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Backing list shared with mAdapter; convert and the click listener index it by adapter
     * position, and loadSuccess follows each change with notifyDataSetChanged.
     */
    private List<SearchHotRankDetailBean.DataBean.ListBean> mData = new ArrayList<>();
    private CommonAdapter<SearchHotRankDetailBean.DataBean.ListBean> mAdapter;

    public SearchRankFragment() {

    }


    /**
     * Only sets fields; mId is the value later sent as the request id.
     */
    public SearchRankFragment(int type, String id) {
        mType = type;
        mId = id;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_rank, container, false);
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    /**
     * Fires at most one load for each pair of flags. If setUserVisibleHint(true) comes before
     * onCreateView, isUIVisible is already true when onCreateView sets isViewCreated, so the load
     * happens there; in the other order it happens in setUserVisibleHint.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            //延迟加载数据
            loadData(page);
            //数据加载一次后就不需要再加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void loadData(final int currentPageNum) {
        // Sends id, page size and page number as strings; for page 2 the size is "10" and the page
        // is "2".
        mViewModel.getSearchHotRankDetail("" + mId, "" + limit, "" + currentPageNum);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible marks the UI visible and tries the one-time load; becoming hidden only
        // clears the flag.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private StatusLayoutManager statusLayoutManager;
    private int mType;
    private String mId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on view having been inflated in onCreateView, which runs before this method.
        recyclerView = view.findViewById(R.id.recyclerview);
        mRefreshLayout = view.findViewById(R.id.reshlayout);

        // Registers this fragment so the view model's results reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        // The status manager wraps the refresh layout and stays in the loading state until a
        // response calls showSuccessLayout or showError.
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        statusLayoutManager.showLoading();

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Binds each row to one of two sub-layouts: type 2 entries show a logo, a name and a
        // course count; all others show a rank badge, a title, a count and a hot marker.
        mAdapter = new CommonAdapter<SearchHotRankDetailBean.DataBean.ListBean>(getActivity(), R.layout.item_fragment_search_rank, mData) {
            @Override
            protected void convert(ViewHolder holder, SearchHotRankDetailBean.DataBean.ListBean hitsBean, int position) {
                LinearLayout llSearchClass = holder.getView(R.id.ll_search_class);
                LinearLayout llSearchTeacher = holder.getView(R.id.ll_search_teacher);


                ImageView ivRank = holder.getView(R.id.iv_rank);
                ImageView ivHot = holder.getView(R.id.iv_hot);

                TextView tvRank = holder.getView(R.id.tv_rank);
                // Reads the type from mData at this position, which is the same item as hitsBean.
                if (mData.get(position).getType() == 2) {//老师
                    llSearchTeacher.setVisibility(View.VISIBLE);
                    llSearchClass.setVisibility(View.GONE);
                    ImageView iv_logo = holder.getView(R.id.iv_logo);
                    ImageUtils.loadClassImage(getActivity(), hitsBean.getImg(), iv_logo);
                    holder.setText(R.id.tv_name, hitsBean.getName());
                    holder.setText(R.id.tv_num_class, "共" + NumberFormatUtils.formatWan(hitsBean.getNum()) + "个课程");
                } else {//课程
                    llSearchTeacher.setVisibility(View.GONE);
                    llSearchClass.setVisibility(View.VISIBLE);
                    // The first three positions get image badges and their own backgrounds; from
                    // position 3 on, the rank is printed as text. Positions count over the whole
                    // list, type 2 rows included.
                    if (position == 0) {
                        ivRank.setVisibility(View.VISIBLE);
                        tvRank.setVisibility(View.GONE);
                        ivRank.setImageResource(R.mipmap.search_rank_one);
                        llSearchClass.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_feede8_12));
                    } else if (position == 1) {
                        ivRank.setVisibility(View.VISIBLE);
                        tvRank.setVisibility(View.GONE);
                        ivRank.setImageResource(R.mipmap.search_rank_two);
                        llSearchClass.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_fff5f1_12));
                    } else if (position == 2) {
                        ivRank.setVisibility(View.VISIBLE);
                        tvRank.setVisibility(View.GONE);
                        ivRank.setImageResource(R.mipmap.search_rank_three);
                        llSearchClass.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_fffcfa_12));
                    } else {
                        ivRank.setVisibility(View.GONE);
                        tvRank.setVisibility(View.VISIBLE);
                        // position + 1 is added before the string conversion, so position 5 shows
                        // "6".
                        tvRank.setText(position + 1 + "");
                        llSearchClass.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f6f8fc_12dp));
                    }
                    holder.setText(R.id.tv_title, hitsBean.getName());
                    holder.setText(R.id.tv_num, NumberFormatUtils.formatWan(hitsBean.getNum()) + "");
                    // Only a hot value of 1 shows the hot icon.
                    if (hitsBean.getHot() == 1) {
                        ivHot.setVisibility(View.VISIBLE);
                    } else {
                        ivHot.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type 2 opens the teacher search. Otherwise goodsSort picks the screen, and any
                // value outside 1 to 5 does nothing.
                SearchHotRankDetailBean.DataBean.ListBean listBean = mData.get(position);
                if (listBean.getType() == 2) {
                    ActivityNavigator.startSearchTeacher(getActivity(), listBean.getId(), listBean.getName());
                } else {
                    int type = mData.get(position).getGoodsSort();
                    if (type == 1) {//系统课程
                        // Within goodsSort 1, a type 4 entry opens the bookmark detail with its id
                        // as a string; other types open class details.
                        if (listBean.getType() == 4) {//书签
                            ActivityNavigator.startBookMarkDetail(getActivity(), mData.get(position).getId() + "");
                        } else {
                            ActivityNavigator.startClassDetails(getActivity(), 2, 0, mData.get(position).getId());

                        }
                    } else if (type == 2) {    //章节
                        // No screen opens here; navigation waits for the MemberBelongBean reply
                        // handled under tag 92 in loadSuccess.
                        mViewModel.getChapterBelong(mData.get(position).getId() + "", ECApplication.getInstance().getToken());
                    } else if (type == 3) {    //期课
                        ActivityNavigator.startClassDetails(getActivity(), 2, 1, mData.get(position).getId());
                    } else if (type == 4) {    //话题
                        ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                    } else if (type == 5) {    //书签
                        ActivityNavigator.startBookMarkHome(getActivity());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Load-more starts enabled; loadSuccess turns it off once the last page arrives, and each
        // refresh turns it back on.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes loadSuccess clear mData before adding the new rows.
                page = 1;
                loadData(page);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented before the request, so loadSuccess compares the page just
                // requested against totalPage.
                page++;
                loadData(page);
            }
        });
    }

    @Override
    public void onCustomerChildClick(View customerView) {
        //自定义View中的子View点击回调
    }

    @Override
    public void onEmptyChildClick(View emptyView) {
        //点击空数据View回调,用于重试加载回调
        page = 1;
        // Retry always restarts from the first page.
        loadData(page);
    }

    @Override
    public void onErrorChildClick(View errorView) {
        //点击异常数据View回调,用于重试加载回调
        page = 1;
        loadData(page);
    }

    @Override
    public void loadSuccess(int requestTag, Object response) {
        // Under tag 305 the response is a page of rank entries. The refresh and load-more
        // animations are ended for every tag 305 response, even one with a nonzero error code or
        // of another type.
        if (requestTag == 305) {
            if (response instanceof SearchHotRankDetailBean) {
                SearchHotRankDetailBean resultBean = (SearchHotRankDetailBean) response;
                if (resultBean.getErrCode() == 0) {
                    SearchHotRankDetailBean.DataBean dataBean = resultBean.getData();
                    List<SearchHotRankDetailBean.DataBean.ListBean> list = dataBean.getList();
                    statusLayoutManager.showSuccessLayout();
                    // Page 1 replaces the list and later pages append. After a refresh that
                    // follows three loaded pages, the 30 old rows are cleared before the 10 new
                    // ones are added.
                    if (page == 1) {
                        mData.clear();
                    }
                    // When page equals totalPage, further load-more is disabled; with totalPage 3,
                    // the third page's response turns it off.
                    if (page == dataBean.getTotalPage()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mData.addAll(list);
                    if (mData.size() > 0) {

                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        } else if (requestTag == 92) {
            MemberBelongBean memberBelongBean = (MemberBelongBean) response;
            if (memberBelongBean.getBelong() == 0) {
                if (memberBelongBean.getCourseId() == 1000) {
                    ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                } else {
                    ActivityNavigator.startClassDetails(getActivity(), 1, 0, memberBelongBean.getCourseId());
                }
            } else if (memberBelongBean.getBelong() == 1) {
                // A video path containing "mp3" or "MP3" is opened in the background audio player;
                // any other path opens the video detail screen.
                if (memberBelongBean.getVideopath().contains("mp3") || memberBelongBean.getVideopath().contains("MP3")) {
                    ActivityNavigator.startBackgroundPlayMP3(getActivity(), memberBelongBean.getChapterId());
                } else {
                    ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, memberBelongBean.getChapterId(), "", 0);
                }
            } else {
                ToastUtil.showShortToast(memberBelongBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestTag, String msg) {
        // Any failed request, including the tag 92 one, switches to the error view, whose click
        // resets to page 1 and reloads.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
