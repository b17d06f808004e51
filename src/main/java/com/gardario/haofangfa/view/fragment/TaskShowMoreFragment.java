/*
 * Shows one category's items in a two-column staggered grid, fetched page by page through the view
 * model and drawn by a CommonAdapter over mList. The first request is lazy: it fires only once the
 * view has been created and the fragment has been marked visible, whichever comes second.
 * Pull-to-refresh and an EventBus event reset page to 1, and load-more increments it. Results come
 * back through the LoadStateListener callbacks registered on the view model, which stop the
 * spinners and switch the status layout. Tapping an item sends it as Gson JSON to the detail
 * screen.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskShowMoreFragment extends BaseFragment<MyClassViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView mRecycle;
    /**
     * Backing list shared with mAdapter; it is cleared and appended in place, so the adapter
     * always renders this same instance.
     */
    private List<TaskShowInfoBean.GoodWorkListBean.ListBean> mList;
    private CommonAdapter<TaskShowInfoBean.GoodWorkListBean.ListBean> mAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Page of the latest request, starting at 1; loadSuccess reads it to choose between replacing
     * and appending, so it must be set before loadData runs.
     */
    private int page = 1;
    private boolean isViewCreated;// 界面是否已创建完成
    private boolean isUIVisible;// 是否可见状态
    private Gson mGson;
    /**
     * Category id sent with every request; it stays 0 when the no-argument constructor is used,
     * since it is only kept in this field.
     */
    private int mCateId;

    public TaskShowMoreFragment() {
    }

    public TaskShowMoreFragment(int cateId) {
        mCateId = cateId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the view as ready and tries the lazy load, so if the visible hint already arrived
        // the first page is requested here.
        view = inflater.inflate(R.layout.fragment_task_show_more, container, false);
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: initData wraps mSmartrefreshlayout in the status layout and
        // configures mRecycle, both found in initView.
        initView();
        initData();
        mViewModel.setUiListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Loads only when both flags are set, then clears both so it fires once; e.g. a visible hint
     * before the view exists only sets isUIVisible, and the later onCreateView triggers the load.
     * After that, a new visible hint alone does not reload, because isViewCreated stays false.
     */
    private void lazyLoad() {
        if(isViewCreated && isUIVisible) {
            loadData(page);
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mSmartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        mRecycle = view.findViewById(R.id.recycle);
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(page);
                // Load-more is turned back on because loadSuccess turns it off after a short page.
                mSmartrefreshlayout.setEnableLoadMore(true);

            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so loadSuccess sees a value other than
                // 1 and appends.
                page++;
                loadData(page);
            }
        });
    }

    private void loadData(int pageNum) {
        // Numbers go out as decimal strings, e.g. category 12, page 3 becomes ("12", "3", "").
        mViewModel.getTalkShowDetail("" + mCateId, "" + pageNum, "");
    }

    private void initData() {
        statusLayoutManager = StatusLayoutHelper.createManager(mSmartrefreshlayout, getActivity(), this);
        statusLayoutManager.showLoading();
        mList = new ArrayList<>();
        mGson = new Gson();
        // Two vertical columns whose cells may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new CommonAdapter<TaskShowInfoBean.GoodWorkListBean.ListBean>(getActivity(), R.layout.fragment_task_show_item, mList) {
            @Override
            protected void convert(ViewHolder holder, TaskShowInfoBean.GoodWorkListBean.ListBean item, int position) {
                holder.setText(R.id.tv_item_task_show_content, item.getTitle());
                holder.setText(R.id.tv_item_task_show_name, item.getUsername());
                holder.setText(R.id.tv_item_task_show_num, "" + NumberFormatUtils.formatWan(item.getGreateNum()));
                ImageView mIvLove = holder.getView(R.id.iv_item_task_show_love);
                // Both branches set the image, and the play icon below is set either way, because
                // recycled holders keep the previous item's state; only the string "0" selects
                // task_show_love_p.
                if (item.getIsGreat().equals("0")) {
                    mIvLove.setImageResource(R.mipmap.task_show_love_p);
                } else {
                    mIvLove.setImageResource(R.mipmap.task_show_love);
                }
                if (item.getType() == 1) {
                    holder.getView(R.id.iv_item_task_show_play).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_item_task_show_play).setVisibility(View.VISIBLE);
                }
                ImageView mIvIcon = holder.getView(R.id.iv_item_task_show_icon);

                String images = item.getImages();
                // A null images value skips loading; a value with ';' shows only its first entry,
                // e.g. "a.jpg;b.jpg" loads "a.jpg".
                if (images != null) {
                    if (item.getImages().contains(";")) {
                        String[] split = images.split(";");
                        ImageUtils.loadImageNoPlaceholder(mContext, split[0], mIvIcon);
                    } else {
                        ImageUtils.loadImageNoPlaceholder(mContext, images, mIvIcon);
                    }
                }
                //设置不同尺寸图片大小
                int imageWidth = item.getImageWidth();
                int imageHeight = item.getImageHeight();
                // Taller-than-wide images get a 252dp cell, others 90dp; e.g. 600x800 gives 252dp,
                // while 800x800 counts as square and gives 90dp.
                if (imageHeight > imageWidth) {//长图
                    ViewGroup.LayoutParams layoutParams = mIvIcon.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(252);
                    mIvIcon.setLayoutParams(layoutParams);
                } else {//方图或宽图
                    ViewGroup.LayoutParams layoutParams = mIvIcon.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(90);
                    mIvIcon.setLayoutParams(layoutParams);
                }
            }
        };
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes mList directly, since it is the list the adapter
                // renders.
                TaskShowInfoBean.GoodWorkListBean.ListBean listBean = mList.get(position);
                String s = mGson.toJson(listBean);
                ActivityNavigator.startTaskShowDetail(getActivity(), s);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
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
    public void loadSuccess(int requestCode, Object datas) {
        // Both spinners are stopped whichever one started the request.
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        switch (requestCode) {
            // Only request code 188 is handled; any other code just stops the spinners and shows
            // the content layout.
            case 188:
                if (datas instanceof TaskShowInfoBean) {
                    TaskShowInfoBean taskShowInfoBean = (TaskShowInfoBean) datas;
                    // A non-zero errCode leaves the list untouched even though the success layout
                    // is already shown.
                    if (taskShowInfoBean != null && taskShowInfoBean.getErrCode() == 0) {
                        // Page 1 replaces the list, so the old rows are dropped, and the adapter
                        // told, before the new ones are added.
                        if (page == 1) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (taskShowInfoBean != null && taskShowInfoBean.getGoodWorkList().getList() != null) {
                            // A page shorter than pageSize ends paging, e.g. pageSize 10 with 7
                            // rows; refresh or updateTaskShow re-enables it.
                            if (taskShowInfoBean.getGoodWorkList().getList().size() < taskShowInfoBean.getGoodWorkList().getPageSize()) {
                                mSmartrefreshlayout.setEnableLoadMore(false);
                            }
                            if (taskShowInfoBean.getGoodWorkList().getList().size() > 0) {
                                List<TaskShowInfoBean.GoodWorkListBean.ListBean> list = taskShowInfoBean.getGoodWorkList().getList();
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                            // The empty state appears only when nothing is held at all, which in
                            // practice means page 1 came back empty.
                            if (mList.size() <= 0) {
                                statusLayoutManager.showEmpty();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadFailure(int code, String errMsg) {
        ToastUtil.showShortToast(errMsg);
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        // The error layout replaces the content even if earlier pages were on screen.
        statusLayoutManager.showError();
    }

    /**
     * Any TaskShowInfoBean posted on the EventBus reloads page 1 on the main thread; the posted
     * object's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaskShow(TaskShowInfoBean taskShowInfoBean) {
        page = 1;
        mSmartrefreshlayout.setEnableLoadMore(true);
        loadData(page);
    }
}
