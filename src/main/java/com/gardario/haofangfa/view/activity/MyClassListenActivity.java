/*
 * Shows a paged, pull-to-refresh list of purchased listen items fetched through MyClassViewModel,
 * with buttons that open the play-log and search screens. onCreate registers this activity as the
 * view model's listener, finds the views, builds the adapter and listeners, then requests page 1
 * with an empty keyword. Refresh resets pageIndex to 1 and load-more increments it. The view model
 * reports back through loadSuccess or loadFailure, which read the shared pageIndex to decide
 * whether to replace or append rows in dataList, or to undo a failed page step.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyClassBuyedListenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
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

import java.util.ArrayList;
import java.util.List;

public class MyClassListenActivity extends BaseActivity<MyClassViewModel> implements LoadStateListener, StatusLayoutListener {
    private SmartRefreshLayout refreshLayout;
    private ImageView recentBtn, searchBtn;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayout;
    private CommonAdapter<MyClassBuyedListenBean.DataBean.ListBean> adapter;
    private List<MyClassBuyedListenBean.DataBean.ListBean> dataList;
    /**
     * pageIndex is 1-based and shared between the listeners and the callbacks. It is changed
     * before each request is sent, so the callbacks see the page that was asked for.
     */
    private int pageSize = 10, pageIndex = 1;
    /**
     * Nothing in this class changes keyword, so every request from here sends the empty string.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_class_listen);

        initHeader();
        setHeadTitle("已购");

        // Registered before the first request so that its result is delivered to loadSuccess or
        // loadFailure.
        mViewModel.setUiListener(this);
        initViews();
        // Runs after initViews because it attaches listeners to the views found there. It also
        // creates statusLayout and the adapter, which the callbacks use.
        setupList();
        requestData(keyword,pageIndex);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recentBtn = findViewById(R.id.iv_recent);
        searchBtn = findViewById(R.id.iv_search);
        recyclerView = findViewById(R.id.recycle);
    }

    private void requestData(String keyword, int pageIndex) {
        // Page number and size are sent as strings; for example, page 2 with size 10 becomes "2"
        // and "10".
        mViewModel.getBuyedListen(keyword,pageIndex+"",pageSize+"");
    }

    private void setupList() {
        dataList= new ArrayList<>();
        // The status manager wraps the RecyclerView and receives this activity as both context and
        // StatusLayoutListener.
        statusLayout= StatusLayoutHelper.createManager(recyclerView,this,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads dataList directly, so rows change on screen only after
        // notifyDataSetChanged.
        adapter=new CommonAdapter<MyClassBuyedListenBean.DataBean.ListBean>(this,R.layout.item_activity_listen_play_log,dataList) {
            @Override
            protected void convert(ViewHolder holder, MyClassBuyedListenBean.DataBean.ListBean listBean, int position) {
                ImageUtils.loadImageThreeFour(MyClassListenActivity.this, listBean.getImgurl(), holder.getView(R.id.riv_icon));
               holder.setText(R.id.tv_title,listBean.getName());
               holder.setText(R.id.tv_speaker,"演播者："+listBean.getSpeakerName());
               holder.setText(R.id.tv_time,"共"+listBean.getChapterCount()+"集");
            }
        };

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first so the request asks for the next page. loadFailure steps it
                // back if that request fails.
                pageIndex++;
                requestData(keyword,pageIndex);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadSuccess clear the list and turn load-more back on.
                pageIndex=1;
                requestData(keyword,pageIndex);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items with goodsSort 3 open startMyClassPackgerListen with their goodsId. Any
                // other value opens startMyClassListPageListen with an empty last argument.
                if(dataList.get(position).getGoodsSort()==3){
                    ActivityNavigator.startMyClassPackgerListen(MyClassListenActivity.this,dataList.get(position).getGoodsId());
                }else {
                    ActivityNavigator.startMyClassListPageListen(MyClassListenActivity.this, dataList.get(position).getGoodsId(),"");

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPlayLogListListen(MyClassListenActivity.this);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClassSearchListen(MyClassListenActivity.this);

            }
        });
    }

    @Override
    public void loadSuccess(int what, Object data) {
        // Only results tagged 324 are handled; other tags are ignored.
        if (what==324){
            statusLayout.showSuccessLayout();
            // Both finish calls run whichever gesture started the request, so the active refresh
            // or load-more indicator stops.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            MyClassBuyedListenBean buyedListenBean= (MyClassBuyedListenBean) data;
            List<MyClassBuyedListenBean.DataBean.ListBean> list=buyedListenBean.getData().getList();
            // On page 1 the old rows are dropped and load-more is re-enabled, in case an earlier
            // short page had turned it off.
            if(pageIndex==1){
                dataList.clear();
                refreshLayout.setEnableLoadMore(true);
            }
            // A page with fewer than 10 rows is taken as the last one. For example, 7 rows on page
            // 3 disable further load-more. The fixed 10 equals pageSize's initial value.
            if(list.size()<10)refreshLayout.setEnableLoadMore(false);
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure(int what, String faileMsg) {
        ToastUtil.showShortToast(faileMsg);
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // Page 1 is never decremented.
        if(pageIndex>1)pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayout.showError();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
