/*
 * Shows one page of task-show works in a two-column staggered grid, requested through
 * MyClassViewModel, with results arriving in loadSuccess or loadFailure. The first request waits
 * until the view has been created and the fragment has been made visible; lazyLoad then clears
 * both flags, so that pairing triggers a single load. A successful, non-empty response replaces
 * the contents of the list the adapter renders. For category 0 that same list is also posted on
 * the default EventBus, as one of two event types chosen by the hide flag. Item taps open a detail
 * screen with the item as JSON, and the "more" link checks guest state first.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.GoodWorkListEvent;
import com.gardario.haofangfa.event.GoodWorkUpdateEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodTaskFragment extends BaseFragment<MyClassViewModel> implements LoadStateListener, StatusLayoutListener {
    /**
     * Set in onCreateView; lazyLoad needs it true together with isUIVisible and clears it again
     * after issuing the request.
     */
    private boolean isViewCreated;// 界面是否已创建完成
    private boolean isUIVisible;//是否可见状态
    private View view;
    private RecyclerView recyclerView;

    private CommonAdapter<TaskShowInfoBean.GoodWorkListBean.ListBean> mTaskShowAdapter;
    private TextView mHomeGoodTaskMore;
    /**
     * Page sent with each request; overwritten by currPage from every successful response and
     * reset to 1 by the empty and error retry handlers.
     */
    private int page = 1;
    /**
     * Handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned; it is also the very list carried by the posted
     * events.
     */
    private List<TaskShowInfoBean.GoodWorkListBean.ListBean> mTaskShowList = new ArrayList<>();
    private int mCateId;
    /**
     * Sent as the first request parameter and compared with "1" to pick the event type; the
     * no-argument constructor leaves it null and mCateId 0, which leads to GoodWorkUpdateEvent
     * being posted.
     */
    private String isHide;

    public HomeGoodTaskFragment() {
    }

    public HomeGoodTaskFragment(int cateId, String hide) {
        mCateId = cateId;
        isHide = hide;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_good_task, container, false);
        isViewCreated = true;
        // The view flag is set before lazyLoad so that, if the fragment was already marked
        // visible, the first request goes out from here.
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
        mHomeGoodTaskMore = view.findViewById(R.id.home_good_task_more);
        // Registers this fragment with the view model, then builds the grid; the recycler view and
        // the more link must be looked up first because initData uses both.
        mViewModel.setUiListener(this);
        initData();
    }

    private void initData() {
        StaggeredGridLayoutManager stg = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(stg);
        mTaskShowAdapter = new CommonAdapter<TaskShowInfoBean.GoodWorkListBean.ListBean>(getActivity(), R.layout.fragment_task_show_item, mTaskShowList) {
            @Override
            protected void convert(ViewHolder holder, TaskShowInfoBean.GoodWorkListBean.ListBean item, int position) {
                holder.setText(R.id.tv_item_task_show_content, item.getTitle());
                holder.setText(R.id.tv_item_task_show_name, item.getUsername());
                holder.setText(R.id.tv_item_task_show_num, "" + NumberFormatUtils.formatWan(item.getGreateNum()));
                ImageView iv_love = holder.getView(R.id.iv_item_task_show_love);
                // "0" selects the task_show_love_p icon and any other value the plain one; a null
                // isGreat would throw a NullPointerException here.
                if (item.getIsGreat().equals("0")) {
                    iv_love.setImageResource(R.mipmap.task_show_love_p);
                } else {
                    iv_love.setImageResource(R.mipmap.task_show_love);
                }
                // Type 1 is an image entry and hides the play overlay; every other type shows it.
                if (item.getType() == 1) {//图片
                    holder.getView(R.id.iv_item_task_show_play).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_item_task_show_play).setVisibility(View.VISIBLE);
                }
                ImageView iv_icon = holder.getView(R.id.iv_item_task_show_icon);
                // Images is a semicolon-separated string and only its first entry is loaded, e.g.
                // "a.jpg;b.jpg" loads "a.jpg"; when it is null no load is started for this row.
                if (item.getImages() != null) {
                    if (item.getImages().contains(";")) {
                        String[] images = item.getImages().split(";");
                        ImageUtils.loadImageNoPlaceholder(mContext, images[0], iv_icon);
                    } else {
                        ImageUtils.loadImageNoPlaceholder(mContext, item.getImages(), iv_icon);
                    }
                }

                // Portrait images (height greater than width) get a 252dp thumbnail, landscape and
                // square ones 90dp, e.g. 600x800 gives 252dp and 800x800 gives 90dp; the height is
                // set on every bind because rows are recycled.
                if (item.getImageHeight() > item.getImageWidth()) {
                    ViewGroup.LayoutParams params = iv_icon.getLayoutParams();
                    params.height = DensityUtils.dp2px(252.0F);
                    iv_icon.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = iv_icon.getLayoutParams();
                    params.height = DensityUtils.dp2px(90.0F);
                    iv_icon.setLayoutParams(params);
                }
            }
        };
        recyclerView.setAdapter(mTaskShowAdapter);
        mTaskShowAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The tapped item is serialized to JSON and passed as a string, so the detail
                // screen needs no further request to show it.
                String showDetailStr = JsonUtils.toJson(mTaskShowList.get(position));
                ActivityNavigator.startTaskShowDetail(getActivity(), showDetailStr);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mHomeGoodTaskMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get a login prompt instead of the more screen.
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startTaskShowMore(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
    }


    /**
     * 懒加载，仅当用户可见切试图已经创建完毕了才会真正的加载数据
     */
    private void lazyLoad() {
        // Both conditions must hold; after one load both flags are reset, so a later visible hint
        // alone does not reload unless onCreateView runs again.
        if (isViewCreated && isUIVisible) {
            loadData(page);
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void loadData(int p) {
        mViewModel.getTalkShowInfo(isHide, mCateId + "", p + "");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may be the second of the two conditions, so lazyLoad is tried here too;
        // becoming hidden only clears the flag.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Public reload of the current page, without resetting it to 1.
     */
    public void setUpExchange() {
        loadData(page);
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        //请求成功
        if (requestCode == 187 && object instanceof TaskShowInfoBean) {
            TaskShowInfoBean taskShowInfoBean = (TaskShowInfoBean) object;
            if (taskShowInfoBean != null && taskShowInfoBean.getErrCode() == 0) {
                page = taskShowInfoBean.getGoodWorkList().getCurrPage();
                // An empty list leaves the items already shown in place; otherwise the contents
                // are replaced, not appended.
                if (taskShowInfoBean.getGoodWorkList().getList().size() > 0) {
                    mTaskShowList.clear();
                    page = taskShowInfoBean.getGoodWorkList().getCurrPage();
                    mTaskShowList.addAll(taskShowInfoBean.getGoodWorkList().getList());
                    mTaskShowAdapter.notifyDataSetChanged();

                    // Only category 0 broadcasts: hide flag "1" posts GoodWorkListEvent, any other
                    // value including null posts GoodWorkUpdateEvent; both carry mTaskShowList
                    // itself, so later changes to it reach receivers that kept it.
                    if (mCateId == 0) {
                        if ("1".equals(isHide)) {
                            GoodWorkListEvent goodWorkListEvent = new GoodWorkListEvent();
                            goodWorkListEvent.setGoodWorkList(mTaskShowList);
                            EventBus.getDefault().post(goodWorkListEvent);
                        } else {
                            GoodWorkUpdateEvent goodWorkUpdateEvent = new GoodWorkUpdateEvent();
                            goodWorkUpdateEvent.setGoodWorkList(mTaskShowList);
                            EventBus.getDefault().post(goodWorkUpdateEvent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        // Failures of any request code only show the error message as a short toast.
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public MyClassViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        // Both retry handlers restart from page 1.
        page = 1;
        loadData(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        loadData(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
