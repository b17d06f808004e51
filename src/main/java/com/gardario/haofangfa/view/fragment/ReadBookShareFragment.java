/*
 * Shows one id's reading-share posts as a paged two-column staggered grid, with pull-to-refresh,
 * load-more, opening a post and, for managers, deleting it. onCreateView wires the views, the
 * status layout and the view model, then requests page 1. The view model answers through
 * loadSuccess and loadFailure, keyed by request code. mPage and mList are shared by the refresh,
 * load-more and result handlers: a result for page 1 replaces the list, later pages append to it,
 * and a failed page request rolls mPage back. A successful delete reloads from page 1 through
 * upDateUI.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ReadBookPlayListBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its view model's load listener and as the status layout's listener, so both request
 * results and retry taps land here.
 */
public class ReadBookShareFragment extends BaseFragment<BookMarkViewModel> implements LoadStateListener,
        StatusLayoutListener {
    /**
     * Id sent with every list request and passed on when a post is opened; the no-argument
     * constructor leaves it null.
     */
    private String mId;
    /**
     * Backing list shared with the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ReadBookPlayListBean.DataBean.ListBean> mList;
    /**
     * Set through setMessage and 0 by default; only the value 1 enables long-press deletion.
     */
    private int mCommentManage;

    public ReadBookShareFragment(String id) {
        mId = id;
    }

    public ReadBookShareFragment() {
    }

    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonAdapter<ReadBookPlayListBean.DataBean.ListBean> mAdapter;
    private LinearLayout mLlEmpty;
    /**
     * Last page requested, starting at 1; loadSuccess uses it to decide between replacing and
     * appending.
     */
    private int mPage = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initUI finds mRefreshLayout, which the status manager wraps;
        // initData calls statusLayoutManager.showLoading and creates mList and mAdapter, and both
        // must exist before the listener is set and page 1 is requested, because loadSuccess uses
        // them.
        View view = inflater.inflate(R.layout.fragment_read_book_list, container, false);
        initUI(view);
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        mViewModel.setUiListener(this);
        initData();
        loadData(mPage);
        return view;
    }

    private void loadData(int page) {
        // The page is sent as a string, and the third argument is always empty here.
        mViewModel.getReadBookPlayList(page + "", mId, "");
    }

    private void initUI(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_total_empty);
        // Nested scrolling is off so the list's scrolling reaches the refresh layout that wraps
        // it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing at once removes stale rows while the spinner shows; the page is reset
                // to 1 and load-more is re-enabled because a short last page may have turned it
                // off.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                mPage = 1;
                loadData(mPage);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request. A failed load steps it back.
                mPage++;
                loadData(mPage);
            }
        });
    }

    private void initData() {
        statusLayoutManager.showLoading();
        mList = new ArrayList<>();
        // Two columns stacked vertically, so items of different heights (set in convert) pack into
        // a staggered layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommonAdapter<ReadBookPlayListBean.DataBean.ListBean>(getActivity(), R
                .layout.fragment_task_show_item, mList) {

            @Override
            protected void convert(ViewHolder holder, ReadBookPlayListBean.DataBean.ListBean bean, int
                    position) {
                holder.setText(R.id.tv_item_task_show_content, bean.getTitle());
                holder.setText(R.id.tv_item_task_show_name, bean.getUserName());
                holder.setText(R.id.tv_item_task_show_num, NumberFormatUtils.formatWan(bean.getLikeCount()) + "");
                ImageView ivLove = holder.getView(R.id.iv_item_task_show_love);
                // A like status of 1 shows the filled heart; any other value shows the outline.
                if (bean.getLikeStatus() == 1) {
                    ivLove.setImageResource(R.mipmap.task_show_love_p);
                } else {
                    ivLove.setImageResource(R.mipmap.task_show_love);
                }
                // Upload type 1 hides the play badge; every other type shows it.
                if (bean.getUploadType() == 1) {
                    holder.getView(R.id.iv_item_task_show_play).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_item_task_show_play).setVisibility(View.VISIBLE);
                }
                ImageView imageView = (ImageView) holder.getView(R.id.iv_item_task_show_icon);
                String previewImgUrl = bean.getPreviewImgUrl();
                // With no preview URL, no image is loaded into this view.
                if (previewImgUrl != null) {
                    ImageUtils.loadImageNoPlaceholder(mContext, previewImgUrl, imageView);
                }

                // The height follows the preview's shape: portrait gets 252dp, landscape 90dp, and
                // square gets a side of half the screen width minus 30dp, so on a 1080-pixel
                // screen where 30dp is 90 pixels both sides become 540 - 90 = 450. Only the square
                // case sets the width as well.
                if (bean.getPreviewImgHeight() > bean.getPreviewImgWidth()) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = DensityUtils.dp2px(252.0F);
                    imageView.setLayoutParams(params);
                } else if (bean.getPreviewImgHeight() == bean.getPreviewImgWidth()) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(
                            30.0F);
                    params.width = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(
                            30.0F);
                    imageView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = DensityUtils.dp2px(90.0F);
                    imageView.setLayoutParams(params);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mList directly, the same list the adapter renders.
                ReadBookPlayListBean.DataBean.ListBean bean = mList.get(position);
                // A cannot-view status of 1 only shows an informational dialog whose button just
                // dismisses it; otherwise the whole item is serialized to JSON and handed to the
                // player screen along with this fragment's id.
                if (bean.getCannotViewInfoStatus() == 1) {
                    new SingleChoiceDialog.Builder(getActivity())
                            .setContent(getResources().getString(R.string.read_book_tip))
                            .setTitle(getResources().getString(R.string.dialog_title))
                            .setActionButton("我知道了", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                }
                            })
                            .setCancelable(true)
                            .create()
                            .show();
                } else {
                    String json = JsonUtils.toJson(bean);
                    ActivityNavigator.startReadBookPlay(getActivity(), mId, json, 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Without manage rights the long press still returns true, which consumes the
                // gesture so no click follows.
                if (mCommentManage == 1) {
                    new ChoiceDialog.Builder(getActivity())
                            .setContent("确定要删除该读书分享吗？")
                            .setTitle(getActivity()
                                    .getResources().getString(R.string.dialog_title))
                            .setActionButton(getActivity()
                                    .getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    // Reads the item when the user confirms, using the position
                                    // captured on the long press; the result comes back to
                                    // loadSuccess as request 268.
                                    mViewModel.getReadBookUpAdminDelete(mList.get(position).getId() + "");
                                }
                            })
                            .setCancelButton(getActivity().getResources()
                                    .getString(R.string.dialog_cancel), null)
                            .setCancelable(true)
                            .create()
                            .show();
                }
                return true;
            }
        });
    }

    /**
     * Resetting mPage to 1 makes the coming loadSuccess clear mList before adding, so the list is
     * rebuilt rather than appended to.
     */
    public void upDateUI() {
        mPage = 1;
        loadData(1);
        LogUtils.logDebug("ReadBookShareFragment upDateUI");
    }

    /**
     * The flag is read at each long press, so a new value applies from the next one.
     */
    public void setMessage(int commentManage) {
        mCommentManage = commentManage;
    }

    @Override
    public BookMarkViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    public void loadSuccess(int what, Object obj) {
        // Both indicators are closed on every result, whichever request it answers.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        switch (what) {
            // read book share list loaded
            case 265:
                if (obj instanceof ReadBookPlayListBean) {
                    ReadBookPlayListBean bean = (ReadBookPlayListBean) obj;
                    bean.getData().getList();
                    // Page 1 replaces the list; later pages append to it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (bean != null && bean.getData().getList() != null) {
                        // A page shorter than the page size is taken as the last one: with page
                        // size 10 and 7 items returned, load-more is turned off until the next
                        // refresh.
                        if (bean.getData().getList().size() < bean.getData().getPageSize()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        mList.addAll(bean.getData().getList());
                        mAdapter.notifyDataSetChanged();
                        // The empty view is toggled on the merged list, so it shows only when no
                        // loaded page has yielded any item.
                        if (mList.size() <= 0) {
                            mLlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLlEmpty.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // read book share deleted
            case 268:
                if (obj instanceof SimpleBean) {
                    SimpleBean simpleBean = (SimpleBean) obj;
                    // Only an error code of 0 counts as a deleted post; the list is then reloaded
                    // from page 1.
                    if (simpleBean.getErrCode() == 0) {
                        ToastUtil.showShortToast("删除成功");
                        upDateUI();
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void loadFailure(int what, String msg) {
        // Only a failed list request past page 1 steps back: if page 3 fails, mPage returns to 2,
        // so the next load-more asks for page 3 again.
        if (what == 265 && mPage > 1) {
            mPage--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Each retry tap on the status layout requests page 1 directly.
     */
    @Override
    public void onEmptyChildClick(View view) {
        loadData(1);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData(1);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
