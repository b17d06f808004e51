/*
 * Shows a paged, pull-to-refresh list of member-discount courses and opens a course's detail
 * screen when one is tapped. onCreate builds the views and wraps the list in a status layout.
 * setupList then shows the loading state, asks TalkMemberViewModel for page 1 and binds the
 * adapter. The view model answers through loadSuccess and loadFailure, because the activity
 * registers itself as its listener. Refresh and load-more both go through loadPage using the
 * shared page counter, which those callbacks use to decide whether to replace or append items and
 * to roll back a failed page.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberDiscountMoreBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员折扣课程
 */
public class TalkMemberDiscountMoreActivity extends BaseActivity<TalkMemberViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {


    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    private RecyclerView recyclerView;//课程列表
    private CommonAdapter<MemberDiscountMoreBean.CourseListBean.ListBean> adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<MemberDiscountMoreBean.CourseListBean.ListBean> beans;
    /**
     * Last page requested, starting at 1; refresh resets it, load-more increments it before the
     * request, and loadFailure steps it back.
     */
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;
    private RefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_discount_more);
        pageName = "会员折扣课程";
        initHeader();
        setHeadTitle("会员折扣课程");
        initViews();
        // Must run before setupList, which immediately calls showLoading on this manager; the
        // activity itself receives the empty, error and custom child clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView,this,this);
        setupList();
        // Registers this activity to receive the view model's loadSuccess and loadFailure
        // callbacks.
        mViewModel.setUiListener(this);
    }

    private void initViews(){
        recyclerView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh restarts from page 1 and re-enables load-more, which loadSuccess turns
                // off once a short page marks the end of the list.
                page = 1;
                loadPage(page);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The counter is advanced before the request so loadSuccess knows it is appending;
                // if the request fails, loadFailure decrements it again, e.g. a failed page 3
                // leaves page at 2 and the next pull asks for 3 again.
                page ++;
                loadPage(page);

            }
        });
    }


    private void setupList(){
        statusLayoutManager.showLoading();
        // The page number is sent as a string; page is still 1 at this point.
        mViewModel.getMemberDiscountMore(""+page);
        beans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MemberDiscountMoreBean.CourseListBean.ListBean>(this,R.layout.horizontal_member_item, beans) {
            @Override
            protected void convert(ViewHolder holder, MemberDiscountMoreBean.CourseListBean.ListBean bean, int position) {
                // Every visibility is set explicitly on each bind because ViewHolders are recycled
                // and would otherwise keep a previous item's state.
                holder.getView(R.id.tv_chapter_count).setVisibility(View.VISIBLE);
                holder.getView(R.id.view).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_update_time).setVisibility(View.GONE);
                holder.getView(R.id.ll_member_more).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                holder.setText(R.id.vertical_member_title , bean.getGoodName());
                holder.setText(R.id.vertical_class_item_speakername , bean.getSpeakers());
                holder.setText(R.id.tv_chapter_count , "共计"+bean.getChapterCount()+"课时");
                // Shows the VIP price beside the activity price, and the activity price is drawn
                // struck through.
                holder.setText(R.id.tv_member_horizon_price , "¥ "+bean.getVipPrice());
                holder.setText(R.id.tv_member_horizon_old_price , "¥ "+bean.getGoodActivityPrice());
                TextView oldPrice = holder.getView(R.id.tv_member_horizon_old_price);
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.getPaint().setAntiAlias(true);
                ImageUtils.loadClassImage(TalkMemberDiscountMoreActivity.this,
                        bean.getGoodImgUrl(),
                        holder.getView(R.id.vertical_class_item_icon));
                if(!TextUtils.isEmpty(bean.getLogoUrl())){
                    ImageUtils.loadRoundedImage(TalkMemberDiscountMoreActivity.this,
                            bean.getLogoUrl(), holder.getView(R.id.iv_logoUrl));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.iv_logoUrl).getLayoutParams();
                    // Clears all four parent-alignment rules (0 removes a rule) before adding new
                    // ones, since a recycled holder may still carry another corner's rules.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT ,0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT ,0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP ,0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM ,0);
                    // Position picks the badge corner: 0 or 1 is top-left, 2 top-right, 3
                    // bottom-left, 4 bottom-right, and -1 is RelativeLayout.TRUE; any other value,
                    // or an empty logo URL, hides the badge.
                    if(bean.getPosition() == 0 || bean.getPosition() == 1){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT ,-1);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP ,-1);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    }else if(bean.getPosition() == 2){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT ,-1);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP ,-1);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    }else if(bean.getPosition() == 3){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT ,-1);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM ,-1);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    }else if(bean.getPosition() == 4){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT ,-1);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM ,-1);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                    }
                }else {
                    holder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only goodType 1 and 3 open details, with a third argument of 0 and 2
                // respectively; taps on any other type do nothing.
                if(beans.get(position).getGoodType() == 1){
                    ActivityNavigator.startClassDetails(TalkMemberDiscountMoreActivity.this , 2 , 0,beans.get(position).getGoodId());
                }else if(beans.get(position).getGoodType() == 3){
                    ActivityNavigator.startClassDetails(TalkMemberDiscountMoreActivity.this , 2 , 2,beans.get(position).getGoodId());
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the same request as the initial load; the result arrives in loadSuccess or
     * loadFailure.
     */
    private void loadPage(int page){
        mViewModel.getMemberDiscountMore(""+page);
    }

    @Override
    public void loadSuccess(int code, Object msg) {
        // 86 is the only result code this screen handles; other codes are ignored entirely,
        // including stopping the refresh and load-more indicators.
        if(code == 86){
            statusLayoutManager.showSuccessLayout();
            if(msg instanceof MemberDiscountMoreBean){
                MemberDiscountMoreBean bean = (MemberDiscountMoreBean) msg;
                // errCode 0 means the data is usable: page 1 replaces the list, and later pages
                // append to it.
                if(bean.getErrCode() == 0){
                    if(page == 1){
                        beans.clear();
                    }
                    // A page with fewer than 10 items is treated as the last one, so load-more is
                    // turned off until the next refresh; e.g. 7 items on page 3 stop further
                    // paging.
                    if(bean.getCourseList().getList().size() < 10){
                        refreshLayout.setEnableLoadMore(false);
                    }
                    beans.addAll(bean.getCourseList().getList());
                    adapter.notifyDataSetChanged();
                }else {
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
            // Both indicators are stopped whatever the payload, so neither a refresh nor a
            // load-more stays spinning after a code-86 reply.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Undoes the increment from onLoadMore so the failed page is retried next time; the
        // counter never drops below 1.
        if(page > 1){
            page--;
        }
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }
}
