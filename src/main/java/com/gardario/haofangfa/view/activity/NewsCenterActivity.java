/*
 * Shows a paged list of messages in a RecyclerView and lets the user select items to mark as read
 * or delete. loadNews fetches one page per call through a Retrofit callback wrapped in an RxJava
 * Observable, appends the results to newsList (the list given to NewsAdapter) and then notifies
 * the adapter. Each item's del flag is the selection state shared by the adapter, the select-all
 * toggle, markSelectedRead and deleteSelected. Read and delete requests send the selected ids as
 * one comma-separated string. When no loaded item is still unread, a SelectedPositionEvent for
 * position 0 is posted.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MessageBean;
import com.gardario.haofangfa.bean.NewsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.SelectedPositionEvent;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.NewsAdapter;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息中心-新闻
 */
public class NewsCenterActivity extends BaseActivity implements OnItemListener,StatusLayoutListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NewsAdapter newsAdapter;
    private StatusLayoutManager statusLayoutManager;
    private TextView editButton;
    private TextView readButton;/*阅读按钮*/
    private LinearLayout bottomLayout;
    private LinearLayout selectAllLayout;/*全选按钮*/
    private TextView deleteButton;/*删除按钮*/
    /**
     * Holds every page loaded so far, in order. loadNews only appends to it and deleteMessages
     * only removes from it; nothing in this class clears it.
     */
    private List<NewsBean.NewsInfo>newsList;/*数据列表*/
    /**
     * Last page requested. It starts at 1, is raised before each load-more request, and is lowered
     * again when that request fails or returns no items, so the next attempt asks for the same
     * page.
     */
    private int page = 1;/*页码*/
    boolean allSelected = false; /*全不选中*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        MobclickAgent.onEvent(this,"GF_mainMessage");
        initViews();
        initAdapter();
        initData();
        bindClickListeners();
    }


    private void bindClickListeners() {
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedRead();/*标记已读*/
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // Each tap flips allSelected, swaps the check icon drawn to the left of editButton, and
        // copies the new state into every loaded item's del flag.
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allSelected){
                    allSelected = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_check_em);
                    editButton.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }else {
                    allSelected = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_check_yes);
                    editButton.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }
                setAllDel(allSelected);
            }
        });
    }

    /**
     * Sets del on every item in newsList, including items from earlier pages, then redraws the
     * whole list.
     */
    private void setAllDel(boolean selected) {
        if(selected){
            for(NewsBean.NewsInfo info:newsList){
                info.setDel(true);
            }
        }else {
            for(NewsBean.NewsInfo info:newsList){
                info.setDel(false);
            }
        }
        newsAdapter.notifyDataSetChanged();
    }


    /**
     * Collects the ids of items that are both unread (status 0) and selected, and flips them to
     * status 1 locally before the request is sent. The ids are joined with commas: for ids 3 and 7
     * the buffer holds "3,7," and the trailing comma is cut to give "3,7". If no selected item is
     * unread, nothing is sent and the adapter is not notified.
     */
    private void markSelectedRead() {
        StringBuffer stringBuffer = new StringBuffer();
        for(NewsBean.NewsInfo newsInfo:newsList){
            if(newsInfo.getStatus() == 0&&newsInfo.isDel()){ /*未读/选中*/
                stringBuffer.append(newsInfo.getId());
                stringBuffer.append(",");
                newsInfo.setStatus(1); /*标记已读*/
            }
        }
        if(stringBuffer.toString().length()>0) {
            String updateList = stringBuffer.substring(0, stringBuffer.toString().length() - 1);
            if(updateList==null||TextUtils.isEmpty(updateList)){return;}
            markAsRead(updateList);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike markSelectedRead, this takes every selected item whatever its status, and it only
     * sends the request. Items leave newsList in the success handler of deleteMessages, not here.
     * With nothing selected, a toast asks the user to choose items.
     */
    private void deleteSelected() {
        StringBuffer stringBuffer = new StringBuffer();
        for(NewsBean.NewsInfo newsInfo:newsList){
            if(newsInfo.isDel()){
                stringBuffer.append(newsInfo.getId());
                stringBuffer.append(",");
            }
        }
        if(!TextUtils.isEmpty(stringBuffer.toString())){
            String deleteList = stringBuffer.substring(0,stringBuffer.toString().length()-1);
            if(deleteList==null||TextUtils.isEmpty(deleteList)){return;}
            deleteMessages(deleteList);
        }else {
            ToastUtil.showShortToast("请选择删除选项");
        }
    }


    private void initAdapter() {
        newsList = new ArrayList<>();
        newsAdapter = new NewsAdapter(this,newsList,this);
        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * Shows the loading layout and requests page 1. Later pages come only from the load-more
     * listener, because auto load-more is turned off.
     */
    private void initData() {
        statusLayoutManager.showLoading();
        loadNews(ECApplication.getInstance().getToken(), String.valueOf(page));
        //加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so that loadNews can tell a first load
                // (page 1) from a load-more (page above 1) by reading the field alone.
                page++;
                loadNews(ECApplication.getInstance().getToken(), String.valueOf(page));
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.push_history_ac_recyclerview);
        initHeader();
        setHeadTitle("消息中心");
        showCall();/*显示编辑*/
        setCallTitle("编辑");
        callBtn.setTextColor(getResources().getColor(R.color.color_b5b4b4));
        recyclerView.setNestedScrollingEnabled(false);
        bottomLayout =(LinearLayout)findViewById(R.id.layout_bottom);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.fragment_comment_smartrefreshlayout);
        editButton = (TextView)findViewById(R.id.tv_edit);
        selectAllLayout = (LinearLayout)findViewById(R.id.layout_chose);
        readButton = (TextView)findViewById(R.id.tv_readed);
        deleteButton = (TextView)findViewById(R.id.tv_del);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView,this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * pageNo is the string form of page at call time, but the callbacks below read the page field
     * itself, so page must not change between request and response. Retrofit's enqueue is
     * asynchronous, so subscribeOn(io) moves only the enqueue call itself; the Consumer runs on
     * the main thread because of observeOn.
     */
    public void loadNews(final String token,final String pageNo) {
         Observable.create(new ObservableOnSubscribe<NewsBean>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.MessageQueryApi.class)
                        .queryMessages(token,pageNo)
                        .enqueue(new BaseCallback<NewsBean>() {
                            @Override
                            public void showError(String errorMsg) {
                                // A failed load-more rolls back page and marks the footer as
                                // failed. A failed first page replaces the list with the error
                                // layout.
                                if (page > 1) {
                                    page--;
                                    refreshLayout.finishLoadMore(false);
                                } else {
                                    statusLayoutManager.showError();
                                }
                            }

                            @Override
                            public void onSuccess(Call<NewsBean> call, Response<NewsBean> response) {
                                emitter.onNext(response.body());
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Consumer<NewsBean>() {
                     @Override
                     public void accept(NewsBean newsBean) throws Exception {
                         // The success layout is shown first, then replaced by the empty or error
                         // layout wherever a branch below calls for it.
                         statusLayoutManager.showSuccessLayout();
                         if(newsBean != null){
                             if (newsBean.getErrCode() == 0) {
                                 if (page > 1) {
                                     // An empty later page means the end has been reached: page
                                     // goes back to the last page that had data and the footer
                                     // reports no more data. For example, with pages 1 and 2
                                     // loaded and page 3 empty, page returns to 2.
                                     if (newsBean.getPageUtils().getList().size() == 0) {
                                         page--;
                                         refreshLayout.finishLoadMoreWithNoMoreData();
                                         if(newsList.size() == 0){statusLayoutManager.showEmpty();}
                                     } else {
                                         refreshLayout.finishLoadMore(true);
                                         newsList.addAll(newsBean.getPageUtils().getList());
                                         newsAdapter.notifyDataSetChanged();
                                     }
                                 } else {
                                     // Page 1 results are appended rather than swapped in, because
                                     // newsList is still empty on the first load.
                                     if (newsBean.getPageUtils().getList().size() == 0) {
                                         statusLayoutManager.showEmpty();
                                     } else {
                                         newsList.addAll(newsBean.getPageUtils().getList());
                                         newsAdapter.notifyDataSetChanged();
                                     }
                                 }
                             }else{
                                 // A non-zero errCode is handled the same way as a network
                                 // failure, and the server message is also shown as a toast.
                                 if (page > 1) {
                                     page--;
                                     refreshLayout.finishLoadMore(false);
                                 } else {
                                     statusLayoutManager.showError();
                                 }
                                 ToastUtil.showShortToast(newsBean.getMsg());
                             }
                         }else{statusLayoutManager.showError();}
                     }
                 });
    }

    /*标记为已读*/
    public void markAsRead(final String id){
        Observable.create(new ObservableOnSubscribe<MessageBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.MessageUpdateApi.class)
                        .updateMessage(ECApplication.getInstance().getToken(),id)
                        .enqueue(new BaseCallback<MessageBean>() {
                            @Override
                            public void showError(String errorMsg) {
                            }
                            @Override
                            public void onSuccess(Call<MessageBean> call, Response<MessageBean> response) {
                                emitter.onNext(response.body());
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageBean>() {
                    @Override
                    public void accept(MessageBean messageBean) throws Exception {
                        // This check reads local status flags, which markSelectedRead and onItem
                        // have already set to 1 before calling here, and it runs whatever the
                        // response body says. When no loaded item is unread, position 0 is posted
                        // twice: as a sticky event for subscribers that register later, and as a
                        // normal event for current subscribers.
                        if(!hasUnread()){
                            SelectedPositionEvent selectedPositionEvent = new SelectedPositionEvent();
                            selectedPositionEvent.setPosition(0);
                            EventBus.getDefault().postSticky(selectedPositionEvent);
                            EventBus.getDefault().post(selectedPositionEvent);
                        }
                    }
                });
    }
    /**
     * Looks only at loaded pages, so unread messages on pages not yet fetched are not counted.
     */
    private boolean hasUnread() {
        for(NewsBean.NewsInfo newsInfo:newsList){
            if(newsInfo.getStatus() == 0){
                return true;
            }
        }
        return false;
    }
    /*删除消息*/
    public void deleteMessages(final String ids){
        Observable.create(new ObservableOnSubscribe<MessageBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.MessageDeleteApi.class)
                        .deleteMessages(ECApplication.getInstance().getToken(),ids)
                        .enqueue(new BaseCallback<MessageBean>() {
                            @Override
                            public void showError(String errorMsg) {
                            }
                            @Override
                            public void onSuccess(Call<MessageBean> call, Response<MessageBean> response) {
                                emitter.onNext(response.body());
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageBean>() {
                    @Override
                    public void accept(MessageBean messageBean) throws Exception {
                        if(messageBean != null){
                            if(messageBean.getErrCode() == 0){
                                // Removal goes through the Iterator so the list can be changed
                                // during the scan. Every item whose del flag is set when the
                                // response arrives is removed, including any item selected after
                                // the request was sent.
                                Iterator<NewsBean.NewsInfo> iterators= newsList.iterator();
                                while (iterators.hasNext()){
                                    NewsBean.NewsInfo news = iterators.next();
                                    if(news.isDel()){/*删除所有选中项*/
                                        iterators.remove();
                                    }
                                }
                                newsAdapter.notifyDataSetChanged();
                                // Shows the empty layout once no loaded item remains; no further
                                // page is fetched here.
                                if(newsList.size() == 0){
                                    statusLayoutManager.showEmpty();/*空数据页面*/
                                }
                            }else{
                                ToastUtil.showShortToast(messageBean.getMsg());
                            }
                        }

                    }
                });
    }

    @Override
    public void call() {/*编辑*/
        // The bottom bar's visibility is the edit-mode state: visible means editing, and the
        // button's text and colour follow it. The adapter's own edit mode is flipped on every
        // call, so the two stay in step only if they start in the same state.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            callBtn.setText("编辑");
            callBtn.setTextColor(getResources().getColor(R.color.color_b5b4b4));
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            callBtn.setText("完成");
            callBtn.setTextColor(getResources().getColor(R.color.color_333333));
        }
        newsAdapter.toggleEditMode();
    }

    @Override
    public void onErrorChildClick(View childView) {
    }

    @Override
    public void onEmptyChildClick(View childView) {
    }

    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onItem(int position, Object data, int type) {
        if(data != null){
            NewsBean.NewsInfo newsInfo = (NewsBean.NewsInfo)data;/*点击跳转*/
            if(newsInfo != null){
                if(type == 1){
                    ActivityNavigator.startMyClassList(NewsCenterActivity.this,-1,Integer.parseInt(newsInfo.getForeignId()),"");
                }else if(type == 2){
                    //活动
                    ActivityNavigator.startNormalWebview(NewsCenterActivity.this,newsInfo.getUrl(),"活动消息");
                }else if(type == 4){
                    ActivityNavigator.startActiveInfo(NewsCenterActivity.this,newsInfo.getRichText());
                }else if(type == 5){
                    ActivityNavigator.startMyClassList(NewsCenterActivity.this,Integer.parseInt(newsInfo.getForeignId()),-1,"");
                }else if(type == 6){
                    ActivityNavigator.startTalkMemberOpening(NewsCenterActivity.this);
                }
                // An unread item is marked read, locally and on the server, after navigation.
                // position must index newsList, because the flag is set on newsList.get(position)
                // and only that row is redrawn.
                if(newsInfo.getStatus() == 0){
                    newsList.get(position).setStatus(1);
                    markAsRead(String.valueOf(newsInfo.getId()));
                    newsAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}
