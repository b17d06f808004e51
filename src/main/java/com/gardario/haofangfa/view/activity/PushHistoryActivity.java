/*
 * Lists stored push notifications newest-first as the DAO returns them. Pages of 20 are read by
 * AppDataDao.getPushInfos on an IO thread and handled on the main thread. The page field starts at
 * 0 and is advanced after every delivered page. Load-more simply calls loadHistory again, which
 * reads the next page number. Leaving the screen posts a RefreshEvent on EventBus.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.event.RefreshEvent;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.adapter.PushAdapter;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Description: 推送历史
 */
public class PushHistoryActivity extends BaseActivity implements PositionItemClickListener, StatusLayoutListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private PushAdapter adapter;
    /**
     * Zero-based page counter. It is read when each query runs, advanced in the result handler and
     * never reset.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_history);
        pageName = "历史推送界面";
        initHeader();
        setHeadTitle("历史推送");
        recyclerView = findViewById(R.id.push_history_ac_recyclerview);
        refreshLayout = findViewById(R.id.push_history_ac_smartrefreshlayout);

        // The manager is attached to refreshLayout itself, so its loading, empty and success
        // layouts take over the whole refreshable area.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        adapter = new PushAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        loadHistory();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No increment happens here because the result handler in loadHistory advances
                // page after each delivered page.
                loadHistory();
            }
        });

    }

    @Override
    public void itemOnclick(Object data, int type) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {

    }

    public void loadHistory() {
        Observable.create(new ObservableOnSubscribe<List<JPushBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<JPushBean>> emitter) throws Exception {
                // Emits a single list and nothing else. page is read when the query runs on the IO
                // thread, before the handler increments it.
                emitter.onNext(AppDataDao.getInstance().getPushInfos(page));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<JPushBean>>() {

            @Override
            public void accept(List<JPushBean> pushBeans) throws Exception {
                // For the first page: 0 items shows the empty layout and disables load-more. 7
                // items shows them and disables load-more. 20 items shows them and leaves the
                // footer available.
                if (page == 0) {
                    if (pushBeans.size() == 0) {
                        statusLayoutManager.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        if (pushBeans.size() < 20)
                            refreshLayout.setEnableLoadMore(false);
                        adapter.setPushes(pushBeans);
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {
                    // For later pages, exactly 20 items finishes normally so another pull is
                    // possible. Fewer than 20 marks no more data. The items are appended either
                    // way, even when the list is empty.
                    if (pushBeans.size() < 20)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore(true);
                    adapter.addPushes(pushBeans);
                }
                // Advanced only after a result is handled. The first result is for page 0, and the
                // next pull reads page 1.
                page++;

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy each time this screen is destroyed, so subscribers can
        // refresh push-related state.
        EventBus.getDefault().post(new RefreshEvent());
    }
}
