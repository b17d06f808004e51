/*
 * Shows one paged list of chapters, with lock, free and progress badges, and lets a chapter be
 * opened or unlocked with bookmarks. Requests go through BookMarkViewModel, which answers in
 * loadSuccess or loadFailure by request code: 175 for a chapter page, 179 for an unlock. Each page
 * response also refreshes the ownership flag and bookmark counts that the row binding and the
 * click handler read. mPage holds the last requested page: pull-to-refresh and upDateUI reset it
 * to 1, load-more advances it, and a failed page request steps it back.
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
import com.gardario.haofangfa.bean.BookMarkDetailBean;
import com.gardario.haofangfa.bean.BookMarkListBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BookMarkListFragment extends BaseFragment<BookMarkViewModel> implements LoadStateListener, StatusLayoutListener {

    private SmartRefreshLayout mRefreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private CommonAdapter<BookMarkListBean.ChapterListBean.ListBean> mAdapter;
    private List<BookMarkListBean.ChapterListBean.ListBean> mList;
    private RecyclerView mRecyclerView;

    /**
     * Number of the last chapter page requested; a response replaces the rows instead of appending
     * only while this is 1.
     */
    private int mPage = 1;
    /**
     * Id sent with both the chapter-list request and the bookmark exchange request; it stays null
     * when the no-argument constructor is used.
     */
    private String mId;
    /**
     * Copied from each chapter page response: mBelong 1 opens every chapter and hides locks,
     * mBookmark is the bookmarks held and mCourseBookmark is what an unlock costs.
     */
    private int mBelong, mBookmark, mCourseBookmark;

    public BookMarkListFragment() {

    }

    public BookMarkListFragment(String id) {
        this.mId = id;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_mark_list, container, false);
        initUI(view);
        // The status manager wraps the refresh layout, so initUI must have found that layout
        // first, and ininData needs the manager to show the loading view.
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        // Registered before the first request so that its answer reaches loadSuccess or
        // loadFailure in this fragment.
        mViewModel.setUiListener(this);
        ininData();
        // First request is page 1; ininData has already created the mList and mAdapter that the
        // response fills.
        loadData(mPage);
        return view;
    }

    private void loadData(int page) {
        // The page number is sent as a string, e.g. page 2 goes out as "2".
        mViewModel.getBookMarkList(mId, page + "");
    }

    private void initUI(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are cleared at once and page 1 is requested again; loadSuccess clears again
                // on page 1, so rows from the old list never mix with new ones.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                mPage = 1;
                loadData(mPage);
                // Load-more is switched back on because a short page switches it off in
                // loadSuccess.
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; if that page fails, loadFailure steps mPage back,
                // so the next load-more asks for the same page again, e.g. page 3 fails, mPage
                // returns to 2 and the next pull asks for 3.
                mPage = mPage + 1;
                loadData(mPage);
            }
        });
    }

    private void ininData() {
        statusLayoutManager.showLoading();
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<BookMarkListBean.ChapterListBean.ListBean>(getActivity(), R.layout.fragment_member_item, mList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkListBean.ChapterListBean.ListBean listBean, int position) {
                ImageView ivLock = (ImageView) holder.getView(R.id.iv_lock);
                ImageView ivFree = (ImageView) holder.getView(R.id.iv_free);
                ImageView ivNew = (ImageView) holder.getView(R.id.iv_new);
                TextView tvTime = holder.getView(R.id.tv_play_time);
                holder.setText(R.id.tv_title, listBean.getChaptername());
                // Creation time, duration and play count are shown as their plain string values
                // with no formatting.
                holder.setText(R.id.tv_time, listBean.getCreateTime() + "");
                holder.setText(R.id.tv_during, listBean.getChapterduration() + "");
                holder.setText(R.id.tv_play_num, listBean.getPlayTotal() + "");
                // Chapter type 1 gets the free badge and no lock; any other type shows the lock
                // only while mBelong is 0.
                if (listBean.getChaptertype() == 1) {
                    ivLock.setVisibility(View.GONE);
                    ivFree.setVisibility(View.VISIBLE);
                    ivNew.setVisibility(View.GONE);
                } else {
                    ivFree.setVisibility(View.GONE);
                    if (mBelong == 0) {
                        ivLock.setVisibility(View.VISIBLE);
                    } else {
                        ivLock.setVisibility(View.GONE);
                    }

                }
                // A positive getTime count wins and is shown as times studied; otherwise a
                // positive play progress is shown as a percent, e.g. 40 gives 已学40%, and with
                // neither the label is hidden.
                if (listBean.getTime() <= 0) {
                    if (listBean.getPlayPlan() > 0) {
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText("已学" + listBean.getPlayPlan() + "%");
                    } else {
                        tvTime.setVisibility(View.GONE);
                    }
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("已学" + listBean.getTime() + "遍");
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A chapter opens when mBelong is 1 or its type is 1; a path containing mp4 or MP4
                // opens the video detail screen, and any other path starts background audio
                // playback.
                if (mBelong == 1 || mList.get(position).getChaptertype() == 1) {
                    if (mList.get(position).getVideopath().contains("mp4") || mList.get(position).getVideopath().contains("MP4")) {
                        ActivityNavigator.startClassDetailVideo(getActivity(), mList.get(position).getChaptertype(),
                                1, mList.get(position).getId(), "", position);
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(getActivity(), mList.get(position).getId());
                    }
                } else {
                    // Locked chapter: unlock with bookmarks if there are enough, otherwise offer to buy some
                    if (mBookmark >= mCourseBookmark) {
                        new MemberLockPopup(getActivity(), R.mipmap.member_detail_pop_lock, "想解锁该课程内容吗",
                                "您目前拥有" + mBookmark + "书签，需要消耗" + mCourseBookmark + "书签即可解锁该课程", "立即解锁",
                                new MemberLockPopup.OnKeyListener() {
                                    @Override
                                    public void onSelected(int index) {
                                        // The loading dialog is dismissed when request code 179
                                        // answers, in loadSuccess or loadFailure.
                                        showLoadingDialog(getActivity());
                                        mViewModel.getBookMarkExchange(mId);
                                    }
                                }).showCenter(R.layout.activity_book_mark_detail);
                    } else {
                        // Shown when held bookmarks are fewer than the cost, e.g. 3 held against 5
                        // needed; the action button leads to the bookmark purchase screen and the
                        // dialog is not cancelable.
                        new ChoiceDialog.Builder(getActivity())
                                .setContent("解锁该课程需要" + mCourseBookmark + "书签，您的书签数量不足，建议您先购买书签")
                                .setTitle("想畅听该课程内容吗？")
                                .setActionButton("购买书签", new BaseDialog.ClickCallbacks.ClickAction() {
                                    @Override
                                    public void onClick() {
                                        ActivityNavigator.startMyBookMark(getActivity());
                                    }
                                })
                                .setCancelButton("取消", (BaseDialog.ClickCallbacks.CancelAction) null)
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Requests page 1 again from the start, so its rows replace the list and the later pages can
     * be loaded again.
     */
    public void upDateUI() {
        mPage = 1;
        mRefreshLayout.setEnableLoadMore(true);
        loadData(mPage);
    }

    @Override
    public BookMarkViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Both refresh and load-more indicators are stopped for every code, since either gesture
        // may be waiting on this answer.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        // 175: chapter list page loaded
        if (requestCode == 175) {
            if (data instanceof BookMarkListBean) {
                BookMarkListBean bean = (BookMarkListBean) data;
                // Flag and counts are taken from every page, so the click handler uses those of
                // the latest response.
                mBelong = bean.getBelong();
                mBookmark = bean.getBookmark();
                mCourseBookmark = bean.getCourseBookmark();
                // Page 1 replaces the rows; later pages are appended.
                if (mPage == 1) {
                    mList.clear();
                }
                if (bean != null && bean.getChapterList().getList() != null) {
                    // A page shorter than the page size is taken as the last one, e.g. 7 rows with
                    // page size 10 turns load-more off until a refresh or upDateUI turns it on
                    // again.
                    if (bean.getChapterList().getList().size() < bean.getChapterList().getPageSize()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mList.addAll(bean.getChapterList().getList());
                    mAdapter.notifyDataSetChanged();
                    // A list left with no rows switches to the empty view.
                    if (mList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
            }
        // 179: course unlocked with bookmarks
        } else if (requestCode == 179) {
            if (data instanceof SimpleBean) {
                if (((SimpleBean) data).getErrCode() == 0) {
                    ToastUtil.showShortToast("解锁成功");
                    dismissLoadingDialog();
                    // After an unlock, page 1 is requested again so the new flag and counts redraw
                    // the locks; an empty BookMarkDetailBean is then posted on the default
                    // EventBus for its subscribers.
                    upDateUI();
                    EventBus.getDefault().post(new BookMarkDetailBean());
                    // The holder callback is only called when one has been set.
                    if (callBackValue != null) {
                        callBackValue.SendMessageValue();
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Only a failed chapter page steps back, and never below page 1.
        if (code == 175 && mPage > 1) {
            mPage--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Unlock failures close the loading dialog and show the server message; chapter-page
        // failures show no message.
        if (code == 179) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private CallBackValue callBackValue;

    /**
     * Lets a holder be told, through SendMessageValue, after a successful bookmark unlock.
     */
    public interface CallBackValue {
        void SendMessageValue();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Empty, error and custom status views retry by asking for page 1 directly.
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
}
