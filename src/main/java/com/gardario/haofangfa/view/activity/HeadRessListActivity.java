/*
 * Lists the user's avatar decorations in a two-column paged grid and lets the user wear one or
 * take it off. Pages of 10 come from MyViewModel and return through loadSuccess by request code.
 * Pull-to-refresh, the EventMemberBean event and each successful wear or remove all reload page 1,
 * and load-more appends the next page. Two flags drive the grid: while showWearStatus is true,
 * rows mirror the server's wear status and a worn row switches the action button to remove mode.
 * After a tap it turns false and rows show the local selection instead. isWearAction and
 * selectedRessId, set during binding or tapping, decide which call the button makes.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.HeadRessListBean;
import com.gardario.haofangfa.bean.IntegralHeadRessBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.DateFormats;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadRessListActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list of the adapter; it is cleared only when a page-1 response arrives and is
     * otherwise appended to.
     */
    private List<HeadRessListBean.DataBean.PageUtilsBean.ListBean> ressList;
    private CommonAdapter<HeadRessListBean.DataBean.PageUtilsBean.ListBean> ressAdapter;
    private StatusLayoutManager statusLayoutManager;
    private TextView buttonContentView, nowRessView;
    /**
     * pageNo is the page most recently requested. selectedRessId is the decoration id the button
     * acts on, 0 until a worn row is bound or a row is tapped.
     */
    private int pageNo = 1, selectedRessId;
    /**
     * selectedCheckView is the check mark inside the last tapped row, kept so the remove handler
     * can hide it.
     */
    private ImageView selectedCheckView, headRessImage;
    /**
     * isWearAction true makes the button wear the selected item; false makes it remove it.
     * showWearStatus true renders rows from the server's wear status; false renders them from the
     * local isSelect flags.
     */
    private boolean isWearAction = true, showWearStatus = true;
    private RoundedImageView headIconView;

    @Override
    public IViewModel getViewModel() {
        return getMyViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_ress_list);
        pageName = "头像装饰";
        initHeader();
        setHeadTitle("头像装饰");
        EventBus.getDefault().register(this);
        initView();
        initRecyclerView();
        loadRessList(pageNo);
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.setEmptyText("暂无头像挂件，去积分商城看看");
        // The empty layout's button becomes a link to the points mall and is made visible here.
        buttonContentView = (TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_button_content);
        buttonContentView.setText("前往积分商城");
        buttonContentView.setVisibility(View.VISIBLE);
        ((MyViewModel) mViewModel).setUiListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables load-more, which loadSuccess switches
                // off after a short page.
                pageNo = 1;
                loadRessList(pageNo);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is advanced before the request is made, so a failed load-more leaves it
                // at the higher value.
                pageNo++;
                loadRessList(pageNo);
            }
        });
        buttonContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startMyIntegral(HeadRessListActivity.this, 0);
            }
        });
        nowRessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call is chosen by isWearAction at tap time; both calls send selectedRessId
                // as a string.
                if (isWearAction) {
                    //佩戴
                    ((MyViewModel) mViewModel).getNowRess(selectedRessId + "");
                } else { //取消佩戴
                    ((MyViewModel) mViewModel).getCannelRess(selectedRessId + "");
                }
            }
        });
        // Until a worn row is bound or a row is tapped, the button is unclickable, grey and shows
        // the wear label.
        nowRessView.setClickable(false);
        nowRessView.setText("立即佩戴");
        nowRessView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_e6e6e6));
    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        nowRessView = (TextView) findViewById(R.id.tv_now_ress);
        headRessImage = (ImageView) findViewById(R.id.iv_head_ress);
        headIconView = (RoundedImageView) findViewById(R.id.iv_icon);
    }


    private void initRecyclerView() {
        ressList = new ArrayList<>();
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ressAdapter = new CommonAdapter<HeadRessListBean.DataBean.PageUtilsBean.ListBean>(HeadRessListActivity.this, R.layout.item_activity_head_ress, ressList) {
            @Override
            protected void convert(ViewHolder holder, HeadRessListBean.DataBean.PageUtilsBean.ListBean item, int position) {
                ImageUtils.loadClassImage(HeadRessListActivity.this, item.getExtraImage(), (ImageView) holder.getView(R.id.iv_item_head_ress));
                holder.setText(R.id.tv_item_ress_name, item.getName());
                // The end time is parsed and then reformatted with the app's date pattern after
                // the validity prefix.
                holder.setText(R.id.tv_item_ress_time, "有效期：" + DateUtils.formatDate(DateUtils.parseDate(item.getEndTime()), DateFormats.dateFormat));
                RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl_item_head_ress);
                ImageView selectView = (ImageView) holder.getView(R.id.iv_select);
                // Server-status mode: a row whose wear status is not 0 counts as worn. Binding it
                // stores its id, shows its check mark and highlight, and switches the button to
                // enabled remove mode. If several rows are worn, the last one bound sets the id.
                if (showWearStatus) {
                    if (item.getWearStatus() == 0) {
                        selectView.setVisibility(View.GONE);
                        relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_retangle_white_16dp));
                    } else {
                        selectedRessId = ressList.get(position).getId();
                        selectView.setVisibility(View.VISIBLE);
                        relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.order_item_corners));
                        nowRessView.setClickable(true);
                        isWearAction = false;
                        nowRessView.setText("取消佩戴");
                        nowRessView.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                    }
                } else {
                    // Selection mode after a tap: only the row whose isSelect is true shows the
                    // check mark and the highlighted background.
                    if (ressList.get(position).isSelect()) {
                        selectView.setVisibility(View.VISIBLE);
                        relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.order_item_corners));
                    } else {
                        selectView.setVisibility(View.GONE);
                        relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_retangle_white_16dp));
                    }
                }
            }
        };
        recyclerView.setAdapter(ressAdapter);
        ressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stores the tapped id and marks exactly this row as selected and every other row
                // as unselected. The button action then follows the tapped row's wear status: 0
                // sets wear, any other value sets remove.
                selectedRessId = ressList.get(position).getId();
                selectedCheckView = (ImageView) view.findViewById(R.id.iv_select);

                LogUtils.logDebug("po = " + position);
                for (int i = 0; i < ressList.size(); i++) {
                    if (i == position) {
                        ressList.get(i).setSelect(true);
                    } else {
                        ressList.get(i).setSelect(false);
                    }
                }
                if (ressList.get(position).getWearStatus() == 0) {
                    nowRessView.setText("立即佩戴");
                    isWearAction = true;
                    if (selectedCheckView != null) {
                        selectedCheckView.setVisibility(View.GONE);
                    }
                } else {
                    nowRessView.setText("取消佩戴");
                    isWearAction = false;
                    if (selectedCheckView != null) {
                        selectedCheckView.setVisibility(View.VISIBLE);
                    }
                }
                // Switching to selection mode before notifyDataSetChanged makes every row redraw
                // from isSelect instead of from the server's wear status.
                showWearStatus = false;
                ressAdapter.notifyDataSetChanged();
                // Any tap enables the button and gives it the active background, whichever action
                // it is set to.
                nowRessView.setClickable(true);
                nowRessView.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    /**
     * Page size is fixed at 10. Callers pass the pageNo field, which loadSuccess compares with 1
     * to decide whether to clear the list.
     */
    private void loadRessList(int pageNo) {
        ((MyViewModel) mViewModel).getHeadRessList(pageNo, "10");
    }


    /**
     * Supplies the view model from the shared factory; getViewModel returns this instance, and
     * mViewModel is cast to MyViewModel wherever it is used.
     */
    public MyViewModel getMyViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // This response carries one page of decorations plus the user's current avatar and
        // headdress. The success layout is shown and both spinners are stopped before the content
        // is even checked.
        if (requestCode == 220) {
            statusLayoutManager.showSuccessLayout();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (object instanceof HeadRessListBean) {
                HeadRessListBean collectListBean = (HeadRessListBean) object;
                HeadRessListBean.DataBean.PageUtilsBean pageUtils = collectListBean.getData().getPageUtils();
                //头像装饰
                HeadRessListBean.DataBean.HeadImageVOBean headImageVO = collectListBean.getData().getHeadImageVO();
                if (headImageVO != null) {
                    // An empty headdress image hides that view; otherwise the view is shown and
                    // the image loaded into it. The avatar is loaded in both cases.
                    if (TextUtils.isEmpty(headImageVO.getHeaddressImage())) {
                        headRessImage.setVisibility(View.GONE);
                    } else {
                        headRessImage.setVisibility(View.VISIBLE);
                        ImageUtils.loadClassImage(this, headImageVO.getHeaddressImage(), headRessImage);
                    }
                    ImageUtils.loadDefaultIconImage(HeadRessListActivity.this, headImageVO.getHeadImage(), headIconView);
                }

                // Reads the field, so a page-1 response drops the old rows before appending the
                // new ones.
                if (pageNo == 1) {
                    ressList.clear();
                }
                if (pageUtils != null && pageUtils.getList() != null) {
                    // A page shorter than the reported page size is treated as the last one. For
                    // example, 7 items with a page size of 10 turn load-more off until a refresh
                    // or an event reload turns it back on.
                    if (pageUtils.getList().size() < pageUtils.getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    ressList.addAll(pageUtils.getList());
                    ressAdapter.notifyDataSetChanged();
                    // If the list is still empty after appending, the empty layout with its mall
                    // link is shown and the action button is hidden.
                    if (ressList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                        statusLayoutManager.setEmptyText("暂无头像挂件，去积分商城看看");
                        nowRessView.setVisibility(View.GONE);
                    } else {
                        nowRessView.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (requestCode == 221) {
            if (object instanceof IntegralHeadRessBean) {
                IntegralHeadRessBean bean = (IntegralHeadRessBean) object;
                // Wear succeeded: the new headdress image is stored in preferences, then page 1 is
                // reloaded in server-status mode, so the worn row and the button state are rebuilt
                // from the server's data.
                if (bean.getErrCode() == 0) {
                    AppPreferences.setHeadRess(HeadRessListActivity.this, bean.getData().getImage());
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("佩戴成功");
                    pageNo = 1;
                    showWearStatus = true;
                    loadRessList(pageNo);

                }
            }

        } else if (requestCode == 222) {
            if (object instanceof SimpleBean) {
                SimpleBean bean = (SimpleBean) object;
                if (bean.getErrCode() == 0) {
                    // Remove succeeded: the stored headdress is cleared and the button is reset to
                    // wear mode. Page 1 is then reloaded in server-status mode, and the last
                    // tapped check mark is hidden.
                    AppPreferences.setHeadRess(HeadRessListActivity.this, "");
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("已取消佩戴");
                    showWearStatus = true;
                    isWearAction = true;
                    nowRessView.setText("立即佩戴");
                    pageNo = 1;
                    loadRessList(pageNo);
                    if (selectedCheckView != null) {
                        selectedCheckView.setVisibility(View.GONE);
                    }

                }
            }


        }
    }

    @Override
    public void loadFailure(int requestCode, String exception) {
        ToastUtil.showShortToast(exception);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failure for any request code, including a wear or remove call, stops both spinners and
        // replaces the content with the error layout.
        statusLayoutManager.showError();
    }

    /**
     * Retry taps on the empty, error and custom layouts do nothing here; the empty layout's own
     * mall button has its own handler in onCreate.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Member-update events reload page 1 and re-enable load-more, the same as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMember(EventMemberBean bean) {
        pageNo = 1;
        loadRessList(pageNo);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in onCreate, so member-update events stop reaching
        // this screen.
        EventBus.getDefault().unregister(this);
    }
}
