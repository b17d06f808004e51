/*
 * Shows a paged, pull-to-refresh list of the user's purchased courses, fetched through
 * MyClassViewModel and drawn with a CommonAdapter over mData. The first fetch waits until the view
 * exists and the fragment is visible (lazyLoad). Results come back to loadSuccess or loadFailure
 * because the fragment registers itself as the view model's LoadStateListener. The page field is
 * shared by the refresh, load-more, sort and retry handlers and by loadSuccess, which uses it to
 * decide whether to clear mData and whether to turn off load-more. The host activity must
 * implement CallBackValue, because onAttach casts it.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyClassBuyedBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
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

public class MyClassCourseFragment extends BaseFragment<MyClassViewModel> implements LoadStateListener, StatusLayoutListener {
    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page number sent to the server; loadSuccess clears the list when it is 1 and
     * compares it with totalPage.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with every request.
     */
    private int limit = 10;
    private StatusLayoutManager statusLayoutManager;
    private ItemTouchHelper mItemTouchHelper;
    private TextView mTvButton, mTvWarn;
    private LinearLayout mLlWarn;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list that mAdapter holds by reference, so it is changed in place with clear and
     * addAll and never replaced.
     */
    private List<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> mData = new ArrayList<>();
    private CommonAdapter<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> mAdapter;
    /**
     * Together with isUIVisible, gates lazyLoad; both are reset after a load, so another automatic
     * load needs a new onCreateView and another setUserVisibleHint(true).
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private TextView mTvBuyedName, mTvBuyedTime, mTvBuyedClassName, mtvBuyedSort, mTvWarnGo;
    private LinearLayout mLlbg, mLlBuyedSelect, mLlBuyedName, mLlBuyedOrder;
    private ImageView mIvBuyedTime, mIvBuyedClassName;
    private boolean flag = true;
    /**
     * Category passed in by the creator; the value 41 changes the empty-state text and where the
     * empty-state button leads.
     */
    private int mCateId;
    /**
     * Sent as the first argument of every loadMyCourseData call.
     */
    private String mId;

    /**
     * Leaves mCateId at 0 and mId null, so loadData would send the string "null" as the id,
     * because string concatenation turns null into "null".
     */
    public MyClassCourseFragment() {

    }

    public MyClassCourseFragment(int cate, String id) {
        this.mCateId = cate;
        this.mId = id;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CallBackValue.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buyed, container, false);
        // Setting the flag here and calling lazyLoad covers the case where the visibility hint
        // arrived before the view existed.
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData(page);
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Every argument is sent as a string, and the second one is always empty; for example, page 2
     * with limit 10 sends (mId, "", "2", "10").
     */
    private void loadData(int page) {
        mViewModel.loadMyCourseData("" + mId, "", "" + page, "" + limit);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager adapter calls this when the page becomes the current one, which triggers the
        // deferred first load once the view is also created.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
        mRefreshLayout = view.findViewById(R.id.reshlayout);
        // Without this the view model's results would not reach loadSuccess or loadFailure.
        mViewModel.setUiListener(this);
        // The status layout wraps the refresh layout and shows a loading state until the first
        // result replaces it.
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        statusLayoutManager.showLoading();
        // Hides the default empty-state button and uses the text button instead; loadSuccess sets
        // its label according to mCateId.
        statusLayoutManager.getEmptyLayout().findViewById(R.id.bt_status_empty_click).setVisibility(View.GONE);
        mTvButton = statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_button_content);
        mTvButton.setVisibility(View.VISIBLE);

        mLlWarn = view.findViewById(R.id.ll_warn);
        mTvWarn = view.findViewById(R.id.tv_warn);

        mTvWarnGo = view.findViewById(R.id.tv_warn_go);
        mLlbg = view.findViewById(R.id.ll_bg);
        mTvBuyedName = view.findViewById(R.id.tv_buyed_name);
        mLlBuyedSelect = view.findViewById(R.id.ll_buyed_select);
        mLlBuyedName = view.findViewById(R.id.ll_buyed_name);
        mTvBuyedTime = view.findViewById(R.id.tv_buyed_time);
        mIvBuyedTime = view.findViewById(R.id.iv_buyed_time);
        mTvBuyedClassName = view.findViewById(R.id.tv_buyed_class_name);
        mIvBuyedClassName = view.findViewById(R.id.iv_buyed_class_name);
        mtvBuyedSort = view.findViewById(R.id.tv_buyed_sort);
        mLlBuyedOrder = view.findViewById(R.id.ll_buyed_order);

        //垂直
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration recycleVideoItemDecoration1 = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recycleVideoItemDecoration1.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(recycleVideoItemDecoration1);

        //设置Adapter
        mAdapter = new CommonAdapter<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean>(getActivity(), R.layout.horizontal_class_item, mData) {
            @Override
            protected void convert(ViewHolder holder, MyClassBuyedBean.DataBean.PageUtilsBean.ListBean item, int position) {
                holder.getView(R.id.vertical_class_item_price_rl).setVisibility(View.GONE);
                if (item != null) {
                    holder.setText(R.id.vertical_class_item_course_title, item.getName());
                    holder.setText(R.id.vertical_class_item_coursedesc, "主讲人：" + item.getSpeakerName());
                    holder.getView(R.id.vertical_class_item_coursedesc).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_speaker_class).setVisibility(View.GONE);
                    holder.getView(R.id.item_speaker_name).setVisibility(View.VISIBLE);

                    // The learned count is shown only when it is positive, for example 3 gives
                    // "已学3遍".
                    if (item.getLearningTimes() > 0) {
                        holder.getView(R.id.item_studay).setVisibility(View.VISIBLE);
                        holder.setText(R.id.item_studay, "已学" + item.getLearningTimes() + "遍");
                    } else {
                        holder.getView(R.id.item_studay).setVisibility(View.GONE);
                    }

                    // Show type 1 shows only the updated count, for example "共8课时"; any other
                    // value shows progress such as "已更新5/12".
                    if (item.getChapterCountShowType() == 1) {
                        holder.setText(R.id.item_speaker_name, "共" + item.getChapterUpdateCount() + "课时");
                    } else {
                        holder.setText(R.id.item_speaker_name, "已更新" + item.getChapterUpdateCount() + "/" + item.getChapterCount());
                    }

                    ImageUtils.loadClassImage(mContext, item.getImgurl(), (ImageView) holder.getView(R.id.vertical_class_item_icon));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes mData directly, because the adapter was built on
                // that same list.
                MyClassBuyedBean.DataBean.PageUtilsBean.ListBean listBean = mData.get(position);
                if (listBean != null) {
                    // goodsSort 1 or 2 opens the class list page, 3 opens the class list with -1,
                    // and any other value does nothing.
                    if (listBean.getGoodsSort() == 1 || listBean.getGoodsSort() == 2) {
                        ActivityNavigator.startMyClassListPage(getActivity(), listBean.getGoodsId(), "");
                    } else if (listBean.getGoodsSort() == 3) {
                        ActivityNavigator.startMyClassList(getActivity(), listBean.getGoodsId(), -1, "");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, because loadSuccess
                // turns it off after the last page.
                page = 1;
                loadData(page);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so loadSuccess sees the page number
                // being appended.
                page++;
                loadData(page);
            }
        });
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 41 goes to the bookmark home; otherwise it posts CodeEvent(0, null) and
                // notifies the host through CallBackValue.
                if (mCateId == 41) {
                    ActivityNavigator.startBookMarkHome(getActivity());
                } else {
                    EventBus.getDefault().post(new CodeEvent(0, null));
                    if (callBackValue != null)
                        callBackValue.SendMessageValue();
                }
            }
        });

        mLlWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning banner always leads to the bookmark home, whatever mCateId is.
                ActivityNavigator.startBookMarkHome(getActivity());
            }
        });

        mLlBuyedName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort dropdown together with the dimming background, which closes it
                // when tapped.
                mLlBuyedSelect.setVisibility(View.VISIBLE);
                mLlbg.setVisibility(View.VISIBLE);
            }
        });
        mtvBuyedSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTvBuyedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking purchase-time order moves the check icon, closes the dropdown and
                // reloads from page 1 behind a loading state.
                mTvBuyedName.setText("按购买时间");
                statusLayoutManager.showLoading();
                mIvBuyedTime.setVisibility(View.VISIBLE);
                mIvBuyedClassName.setVisibility(View.GONE);
                mLlBuyedSelect.setVisibility(View.GONE);
                mLlbg.setVisibility(View.GONE);
                page = 1;
                loadData(page);
            }
        });
        mTvBuyedClassName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the purchase-time option, with the check icon on course name
                // instead.
                mTvBuyedName.setText("按课程名称");
                statusLayoutManager.showLoading();
                mIvBuyedTime.setVisibility(View.GONE);
                mIvBuyedClassName.setVisibility(View.VISIBLE);
                mLlBuyedSelect.setVisibility(View.GONE);
                mLlbg.setVisibility(View.GONE);
                page = 1;
                loadData(page);
            }
        });
        mLlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed background closes the dropdown without reloading.
                mLlBuyedSelect.setVisibility(View.GONE);
                mLlbg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public MyClassViewModel getViewModel() {
        // The view model comes from the shared factory rather than being created here.
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retrying from the empty state starts again at page 1.
        page = 1;
        loadData(1);
    }

    @Override
    public void onErrorChildClick(View view) {
        // Retrying from the error state also starts again at page 1.
        page = 1;
        loadData(1);
    }

    @Override
    public void loadSuccess(int type, Object result) {
        // Only results of type 233 are handled; for any other type, nothing happens, not even
        // stopping the refresh indicators.
        if (type == 233) {
            if (result instanceof MyClassBuyedBean) {
                MyClassBuyedBean data = ((MyClassBuyedBean) result);
                if (data.getErrCode() == 0) {
                    MyClassBuyedBean.DataBean dataBean = data.getData();
                    List<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> list = dataBean.getPageUtils().getList();
                    statusLayoutManager.showSuccessLayout();
                    // Page 1 replaces the list, and later pages append to it.
                    if (page == 1) {
                        mData.clear();

                    }
                    // Load-more is turned off once the last page arrives. For example, with
                    // totalPage 3 this happens on page 3; with totalPage 0, page 1 never matches,
                    // so load-more stays on.
                    if (page == data.getData().getPageUtils().getTotalPage()){
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mData.addAll(dataBean.getPageUtils().getList());
                    // The empty state is chosen from the merged list. For category 41, the text
                    // depends on whether the bookmark count is above zero.
                    if (mData.size() <= 0) {
                        statusLayoutManager.showEmpty();
                        if (mCateId==41){
                            if (dataBean.getBookmark()>0){
                                statusLayoutManager.setEmptyText("您已订阅书签，还未解锁任何领读课");

                            }else {
                                statusLayoutManager.setEmptyText("您还未解锁任何领读课");

                            }
                            mTvButton.setText("去解锁");
                        }else {
                            statusLayoutManager.setEmptyText("您还未购买课程");
                            mTvButton.setText("去选购");
                        }

                    }
                    // The unlock warning banner appears only when the server sends non-empty text,
                    // and its link text is drawn underlined.
                    if (TextUtils.isEmpty(dataBean.getWarnBookCourse())){
                        mLlWarn.setVisibility(View.GONE);
                    }else {
                        mLlWarn.setVisibility(View.VISIBLE);
                        mTvWarn.setText(dataBean.getWarnBookCourse());
                        mTvWarnGo.setText("去解锁>>");
                        mTvWarnGo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
                        mTvWarnGo.getPaint().setAntiAlias(true);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(data.getMsg());
                    statusLayoutManager.showError();
                }
            }
            // Both indicators are finished for any type 233 result, since it is not recorded
            // whether a refresh or a load-more started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadFailure(int type, String result) {
        // Any failure, whatever its type, replaces the list with the error layout and toasts the
        // message.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(result);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Implemented by the host activity; it is called from the empty-state button when the category
     * is not 41.
     */
    public interface CallBackValue {
        public void SendMessageValue();
    }

    private CallBackValue callBackValue;
}
