/*
 * Shows the comments of one chapter with pull-up paging and a drop-down that switches between two
 * sort types. Each request goes to ClassDetailsViewModel.getChapterDetailsCommentData with
 * chapterId, page, type and mLatest. Results come back through the LoadStateListener callbacks,
 * where page decides whether the adapter's list is replaced or appended to. Deleting asks for
 * confirmation, records the row in deletedPostion, and removes that row only when the view model
 * reports success. chapterId, page and type survive recreation through the saved instance state.
 */
package com.gardario.haofangfa.view.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CommentAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ClassDetailsCommentFragment extends BaseFragment<ClassDetailsViewModel>
        implements LoadStateListener, CommentAdapter.CommentItemListener, StatusLayoutListener {

    private View view;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Current page of the comment request; loadSuccess treats a value above 1 as a load-more page
     * to append, and 1 or below as a fresh list that replaces the rows.
     */
    private int page = -1;
    /**
     * Adapter row chosen in the delete dialog, kept until the delete result reaches loadSuccess so
     * the matching row can be removed.
     */
    private int deletedPostion = -1;
    private int fromId = -1;
    /**
     * Sort type sent with every request: 1 after choosing the hot sort, 2 after choosing the time
     * sort, starting at 1.
     */
    private int type = 1;
    private int chapterId;
    private TextView mTvCommentSortName;
    private TextView mTvCommentSort;
    private LinearLayout mLlCommentSelect;
    private ImageView mIvCommentHot;
    private ImageView mIvCommentTime;
    private LinearLayout mLlCommentRecycleBg;
    /**
     * True while the sort drop-down is closed; the sort button opens it when true and closes it
     * through initial() when false.
     */
    private boolean flag = true;
    private LinearLayout mLlCommentSortHot;
    private LinearLayout mLlCommentSortTime;
    /**
     * Last argument of every request; a sort change or a state restore resets it to 0, and it is
     * not written to the saved state.
     */
    private int mLatest = 0;

    public ClassDetailsCommentFragment() {
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so chapterId
     * then comes back from the saved state in onActivityCreated.
     */
    public ClassDetailsCommentFragment(int chapterId, int detailsId) {
        this.chapterId = chapterId;
        this.fromId = detailsId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = view.findViewById(R.id.fragment_comment_recyclerview);
        smartRefreshLayout = view.findViewById(R.id.fragment_comment_smartrefreshlayout);
        // The status layout wraps the refresh layout and reports its child clicks back through the
        // StatusLayoutListener methods below.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout, getActivity(), this);

        // Registered before any request below, so every result reaches loadSuccess or loadFailure.
        mViewModel.setUiListener(this);

        mTvCommentSortName = view.findViewById(R.id.tv_comment_sort_name);
        mTvCommentSort = view.findViewById(R.id.tv_comment_sort);
        mLlCommentSelect = view.findViewById(R.id.ll_comment_select);
        mIvCommentHot = view.findViewById(R.id.iv_comment_hot);
        mIvCommentTime = view.findViewById(R.id.iv_comment_time);
        mLlCommentRecycleBg = view.findViewById(R.id.ll_comment_recycle_bg);
        mLlCommentSortHot = view.findViewById(R.id.ll_comment_sort_hot);
        mLlCommentSortTime = view.findViewById(R.id.ll_comment_sort_time);

        initListener();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.comment_recycler_space));
        recyclerView.addItemDecoration(itemDecration);
        adapter = new CommentAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        //上拉加载更多
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // With auto load-more off, a page is requested only when the user pulls up; each pull
        // raises page by one and requests it with the current mLatest.
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadCommentData(page, mLatest);
            }
        });

        // On recreation the saved page, chapterId and type are requested again with mLatest reset
        // to 0; on first creation nothing is requested here and data comes through
        // loadCommentData.
        if (null != savedInstanceState) {
            page = savedInstanceState.getInt("page");
            chapterId = savedInstanceState.getInt("chapterId");
            type = savedInstanceState.getInt("type");
            mLatest = 0;
            mViewModel.getChapterDetailsCommentData(chapterId, page, type, mLatest);
        }
    }

    private void initListener() {

        // 下拉列表
        mTvCommentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening shows the option panel and the dimmed background behind it, turns the
                // arrow up and clears flag, so the next tap closes it instead.
                if (flag) {
                    mLlCommentSelect.setVisibility(View.VISIBLE);
                    mLlCommentRecycleBg.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up_soild);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvCommentSort.setCompoundDrawables(null, null, drawable, null);
                    mLlCommentRecycleBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent_bg));

                    flag = false;
                } else {

                    initial();

                }
            }
        });

        // 按热度排序
        mLlCommentSortHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvCommentSortName.setText("按热度排序");
                mIvCommentHot.setVisibility(View.VISIBLE);
                mIvCommentTime.setVisibility(View.GONE);

                //重新请求数据
                type = 1;
                // A sort change restarts at page 1, so loadSuccess replaces the list;
                // finishLoadMore(false) ends any pending load-more first.
                page = 1;
                mLatest = 0;
                smartRefreshLayout.finishLoadMore(false);
                mViewModel.getChapterDetailsCommentData(chapterId, page, type, mLatest);

                initial();

            }
        });

        // 按时间排序
        mLlCommentSortTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvCommentSortName.setText("按时间排序");
                mIvCommentHot.setVisibility(View.GONE);
                mIvCommentTime.setVisibility(View.VISIBLE);

                //重新请求数据
                type = 2;
                // Same restart as the hot sort, with type 2.
                page = 1;
                mLatest = 0;
                smartRefreshLayout.finishLoadMore(false);
                mViewModel.getChapterDetailsCommentData(chapterId, page, type, mLatest);

                initial();

            }
        });

        // 点击剩余的空白区域隐藏
        mLlCommentRecycleBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initial();
            }
        });

    }

    /**
     * Closes the drop-down: hides the panel and background, restores the down arrow and sets flag
     * back to true. It runs after a sort choice, a tap on the background or a second tap on the
     * sort button.
     */
    private void initial() {
        mLlCommentSelect.setVisibility(View.GONE);
        mLlCommentRecycleBg.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_soild);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvCommentSort.setCompoundDrawables(null, null, drawable, null);
        flag = true;
    }

    /**
     * Stores page and latest before the request so the result callbacks judge the same page. Does
     * nothing while mViewModel is null. Page 1 also ends any pending load-more.
     */
    public void loadCommentData(int page, int latest) {
        if (mViewModel == null) return;
        this.page = page;
        this.mLatest = latest;
        if (page == 1) {
            smartRefreshLayout.finishLoadMore(false);
        }
        mViewModel.getChapterDetailsCommentData(chapterId, page, type, mLatest);
    }

    /**
     * Also switches chapterId, so later pull-ups page through the new chapter with the current
     * sort type.
     */
    public void loadCommentData(int page, int chapterId, int mLatest) {
        if (mViewModel == null) return;
        this.page = page;
        this.chapterId = chapterId;
        this.mLatest = mLatest;
        if (page == 1) {
            smartRefreshLayout.finishLoadMore(false);
        }
        mViewModel.getChapterDetailsCommentData(chapterId, page, type, this.mLatest);
    }

    /**
     * 屏幕旋转前数据
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("chapterId", chapterId);
        savedInstanceState.putInt("page", page);
        savedInstanceState.putInt("type", type);
    }

    @Override
    public ClassDetailsViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getClassDetailsViewModel();
    }

    /**
     * 评论数据
     */
    @Override
    public void loadSuccess(int flag, Object data) {
        // A flag of 16 is handled as a CommentBean page of comments and 27 as a SimpleBean delete
        // result; other flags are ignored.
        if (flag == 16) {
            CommentBean bean = (CommentBean) data;
            if (bean.getErrCode() == 0) {
                if (fromId != -1) {
                    bean.getPage();
                }
                List<CommentBean.PageBean.ListBean> comment = bean.getPage().getList();
                // From page 2 on, an empty list marks the end and stops further pull-ups;
                // otherwise the rows are appended. Page 1 or lower replaces the whole list, as
                // after a sort change.
                if (page > 1) {
                    if (comment.size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore(true);
                        adapter.addComments(comment);
                    }
                } else {
                    adapter.setComments(comment);
                }

            } else {
                // An error code on a load-more page still has to stop the loading indicator; page
                // keeps its value here.
                if (page > 1) {
                    smartRefreshLayout.finishLoadMore(false);
                }
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (flag == 27) {
            SimpleBean b = (SimpleBean) data;
            if (b.getErrCode() == 0) {
                ToastUtil.showShortToast("评论删除成功");
                // Removes the row recorded when the dialog was confirmed.
                adapter.removeComment(deletedPostion);
            } else {
                ToastUtil.showShortToast(b.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int flag, String msg) {
        // A failed load-more steps page back so the next pull-up asks for the same page again: a
        // failure on page 3 leaves page at 2, and the next onLoadMore raises it back to 3.
        if (flag == 16) {
            ToastUtil.showShortToast(msg);
            if (page > 1) {
                page--;
                smartRefreshLayout.finishLoadMore(false);
            }
        } else if (flag == 27) {
            ToastUtil.showShortToast(msg);
        } else if (flag == 17) {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * 点击删除评论
     */
    @Override
    public void itemOnclick(Object item, int position) {
        delMessage(item,position);

    }

    /**
     * The dialog is shown only while the host activity exists and is not finishing. Confirming
     * records position and passes item, cast to String, to deletedComment, so the adapter must
     * supply a String item. Cancel does nothing.
     */
    private void delMessage(final Object item, final int position) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("您确定要删除该评论吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int w) {
                            deletedPostion = position;
                            mViewModel.deletedComment((String) item);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {

                }
            }).create().show();
        }
    }

    @Override
    public void itemLongOnclick(Object item, int position) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
