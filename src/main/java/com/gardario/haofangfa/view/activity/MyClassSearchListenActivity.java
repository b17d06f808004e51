/*
 * Searches the courses returned by MyClassViewModel.getBuyedListen by keyword and shows them in a
 * paged, pull-to-refresh list. A keyboard search, a pull to refresh and a scroll to load more each
 * set pageIndex and call loadPage, which asks the view model for one page. The reply comes back
 * through loadSuccess or loadFailure because the activity registers itself as the view model's
 * listener. keyword and pageIndex are shared state: every request reads the current keyword, and
 * loadSuccess reads pageIndex to decide whether to replace or extend listData, which the adapter
 * renders directly.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyClassBuyedListenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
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

public class MyClassSearchListenActivity extends BaseActivity<MyClassViewModel> implements LoadStateListener
    , StatusLayoutListener {

    private CommonAdapter<MyClassBuyedListenBean.DataBean.ListBean> adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private StatusLayoutManager statusLayoutManager;
    private TextView cancelBtn;

    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;


    /**
     * Starts empty, so a refresh or load more before any search sends an empty keyword.
     */
    private String keyword = "";
    private String placeholder = "";
    /**
     * One-based page number: search and refresh reset it to 1 and load more increments it;
     * loadSuccess reads this field, not loadPage's argument, to decide whether to clear the list.
     */
    private int pageIndex = 1;
    /**
     * Also the last-page threshold: a reply with fewer than this many items turns load more off.
     */
    private int pageSize = 10;
    /**
     * The same instance is handed to the adapter, so it is only changed in place with clear and
     * addAll and then followed by notifyDataSetChanged.
     */
    private List<MyClassBuyedListenBean.DataBean.ListBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_search);
        headTitle = findViewById(R.id.head_title);
        backBtn = findViewById(R.id.head_back);
        headTitle.setText("搜索");
        searchEdit = findViewById(R.id.search_layout_hint);
        recyclerView = findViewById(R.id.fm_alreadydownload_recyclerview);
        cancelBtn = findViewById(R.id.tv_search_cannle);
        refreshLayout = findViewById(R.id.reshlayout);

        // Must happen before any loadPage call, since results reach this screen only through the
        // LoadStateListener callbacks.
        mViewModel.setUiListener(this);

        // The status manager wraps refreshLayout and swaps it for loading, empty or error views;
        // this activity gets its child-click callbacks.
        statusLayoutManager= StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.setEmptyText("还没有课程呢");

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each row shows the cover, the title, the speaker and the chapter count, e.g. a count of
        // 12 is shown as "共12集".
        adapter = new CommonAdapter<MyClassBuyedListenBean.DataBean.ListBean>(this
                , R.layout.item_activity_listen_play_log, listData) {
            @Override
            protected void convert(ViewHolder viewHolder, MyClassBuyedListenBean.DataBean.ListBean bean,
                                        int position) {
                ImageUtils.loadClassImage(MyClassSearchListenActivity.this,bean.getImgurl(),
                        (ImageView) viewHolder.getView(R.id.riv_icon));

                viewHolder.setText(R.id.tv_title,bean.getName());
                viewHolder.setText(R.id.tv_speaker,"演播者："+bean.getSpeakerName());
                viewHolder.setText(R.id.tv_time,"共"+bean.getChapterCount()+"集");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // A goodsSort of 3 (a package) opens its contents. Every other sort opens the
                // book's chapter list with an empty extra argument.
                if(listData.get(position).getGoodsSort() == 3) {
                    ActivityNavigator.startMyClassPackgerListen(MyClassSearchListenActivity.this
                            ,listData.get(position).getGoodsId());
                }else {
                    ActivityNavigator.startMyClassListPageListen(MyClassSearchListenActivity.this,
                            listData.get(position).getGoodsId(),"");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils2.hideKeyboard(MyClassSearchListenActivity.this);
                finish();
            }
        });


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a query; the keyword is trimmed, so "  abc "
                // searches "abc". Returning false leaves the action to the default handling as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    statusLayoutManager.showLoading();
                    keyword = searchEdit.getText().toString().trim();
                    pageIndex = 1;
                    loadPage(pageIndex);
                    // Turned back on because a short page from the previous search may have turned
                    // it off.
                    refreshLayout.setEnableLoadMore(true);
                }
                return false;
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with the current keyword and re-enables load more
                // for the same reason as a new search.
                pageIndex = 1;
                loadPage(pageIndex);
                MyClassSearchListenActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request is sent.
                pageIndex++;
                loadPage(pageIndex);
            }
        });


    }

    private void loadPage(int pageIndex) {
        // Page number and size are sent as strings, e.g. "2" and "10".
        mViewModel.getBuyedListen(keyword,pageIndex+"",pageSize+"");
    }

    @Override
    public void loadSuccess(int msgWhat, Object data) {
        // Only message code 324 is handled; replies with other codes change nothing.
        if (msgWhat == 324) {
            statusLayoutManager.showSuccessLayout();
            // Both indicators are finished because either a refresh or a load more may have
            // started this request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            List<MyClassBuyedListenBean.DataBean.ListBean> list = ((MyClassBuyedListenBean) data).getData().getList();

            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                listData.clear();
            }

            // E.g. page 2 returns 4 items: load more is turned off and listData grows from 10 to
            // 14 rows.
            if (list.size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            }
            listData.addAll(list);
            // The empty view is shown only when the whole list is empty, which means a first page
            // with no items.
            if(listData.size()>0) {
            }else {
                statusLayoutManager.showEmpty();
            }

            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void loadFailure(int msgWhat, String msg) {
        // Every failure shows the error layout, whatever msgWhat it carries, and the message as a
        // toast.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {

    }
}
