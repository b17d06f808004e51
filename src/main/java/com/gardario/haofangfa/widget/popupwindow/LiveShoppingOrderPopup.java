/*
 * Shows a live room's courses as a paged, pull-to-refresh list with a total count, an empty view
 * and an entry to the orders screen, and passes a tapped course's type and id to the listener.
 * setupViews starts the page-1 load and wires refresh and load-more. loadCourses wraps an enqueued
 * network call in an Observable, whose main-thread subscriber replaces the list on page 1 or
 * appends to it, then redraws. The page field is shared by both gestures, the failure callback and
 * the subscriber, so each result is judged by the value page holds when it arrives.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveCourseListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 直播间购物下单弹窗
 */
public class LiveShoppingOrderPopup extends BasePopup implements StatusLayoutListener {

    private RelativeLayout rootLayout;
    private TextView numText;
    private LinearLayout serviceEntry;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private Context context;

    private CommonAdapter<LiveCourseListBean.LiveRoomCourseListBean.ListBean> adapter;
    /**
     * Changed in place and followed by notifyDataSetChanged. The click handler reads it by adapter
     * position, so row order must match list order.
     */
    private List<LiveCourseListBean.LiveRoomCourseListBean.ListBean> courses = new ArrayList<>();
    /**
     * One-based page number. Refresh resets it to 1, load-more raises it before requesting, and
     * each failure path lowers it again but never below 1.
     */
    private int page = 1;

    private OnCourseSelectListener listener;
    /**
     * Sent as text with every request; it is not the per-course type read in the click handler.
     */
    private int type;

    public LiveShoppingOrderPopup(Context ctx, int type, OnCourseSelectListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        this.type = type;
        setupViews();
    }

    private void setupViews(){
        // The first request goes out before the adapter below is built. Its result is delivered on
        // the main thread, so when this runs on that thread the method finishes first and adapter
        // is set before the result is handled.
        page = 1;
        loadCourses(page);

        // Load-more stays on until a page returns fewer than 10 rows; refresh turns it back on.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            loadCourses(page);
            // Turned back on at once, before the reply arrives; if the fresh page 1 holds fewer
            // than 10 rows, the subscriber turns it off again.
            this.refreshLayout.setEnableLoadMore(true);
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout ->{
            // page moves forward before the request and is moved back when the load fails.
            page++;
            loadCourses(page);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Binds each row: image, name, price with 元 appended, and a 1-based rank, so position 0
        // shows 1.
        adapter = new CommonAdapter<LiveCourseListBean.LiveRoomCourseListBean.ListBean>(context,R.layout.item_live_shopping_order_pop, courses) {
            @Override
            protected void convert(ViewHolder holder, LiveCourseListBean.LiveRoomCourseListBean.ListBean bean, int position) {
                TextView buyButton = (TextView)holder.getView(R.id.tv_live_course_go_buy);
                ImageView sayingImage = (ImageView)holder.getView(R.id.iv_live_course_saying);
                ImageUtils.loadDefaultIconImage(context,bean.getCourseImg(),(ImageView)holder.getView(R.id.iv_live_course_icon));
                holder.setText(R.id.tv_live_course_name,bean.getCourseName());
                holder.setText(R.id.tv_live_course_price,bean.getCoursePrice()+"元");
                holder.setText(R.id.tv_live_course_num,""+(position+1));
                LinearLayout backgroundLayout = (LinearLayout)holder.getView(R.id.ll_live_couse_bg);
                // Course status 1 shows the marker icon on a tinted background; any other status
                // hides it on white. Rows are reused, so both branches must set both properties.
                if(bean.getCourseStatus() == 1){
                    sayingImage.setVisibility(View.VISIBLE);
                    backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.color_fffaf5));
                }else {
                    sayingImage.setVisibility(View.GONE);
                    backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This local type is the course's own type and hides the field of the same name.
                // The call is skipped when no listener was given.
                int courseId = courses.get(position).getCourseId();
                int type = courses.get(position).getCourseType();
                if(listener != null){
                    listener.onCourseSelected(type,courseId);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        serviceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the orders screen without dismissing this popup.
                ActivityNavigator.startMyOrder(context);
            }
        });
    }

    private void loadCourses(int pageNum){
        // Bridges the Retrofit callback into a stream: success emits one value and never
        // completes. A failure reported through showError emits nothing, so that path resets the
        // refresh views itself and the error consumer below never sees it.
        Observable<LiveCourseListBean> observable = Observable.create(new ObservableOnSubscribe<LiveCourseListBean>() {
            @Override
            public void subscribe(ObservableEmitter<LiveCourseListBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveCourseListApi.class).
                        listLiveCourses(""+type, ""+pageNum)
                        .enqueue(new BaseCallback<LiveCourseListBean>() {
                    @Override
                    public void onSuccess(Call<LiveCourseListBean> call, Response<LiveCourseListBean> response) {
                        // RxJava 2 does not accept null, so a missing body passed to onNext goes
                        // to the error consumer instead of the success path.
                        LiveCourseListBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Example: loading page 3 fails, page drops to 2, and the next load-more
                        // asks for 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCoursesLoaded((LiveCourseListBean)o);
                    }

                    public void onCoursesLoaded(LiveCourseListBean bean) throws Exception {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Checks the shared page field, not pageNum. A page-1 result clears the
                        // list, so refresh replaces rows rather than appending.
                        if(page == 1){
                            courses.clear();
                        }
                        LogUtils.logDebug("mList = "+courses.size());
                        courses.addAll(bean.getLiveRoomCourseList().getList());
                        // Fewer than 10 rows marks the last page. With pages of 10, 10 and 7 rows,
                        // load-more turns off after the third; a final page of exactly 10 leaves
                        // it on until the next, empty page turns it off.
                        if(bean.getLiveRoomCourseList().getList().size() < 10){
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The count shown is the server total, not the number of rows loaded so
                        // far.
                        numText.setText("共"+bean.getTotal()+"件商品");
                        adapter.notifyDataSetChanged();
                        // Tested on the accumulated list, so an empty later page keeps showing
                        // earlier rows and the empty view stays hidden.
                        if(courses.size() <= 0){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An answer without its course list ends here, after page 1 may have
                        // cleared the list: the rows are redrawn and the page is moved back.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        adapter.notifyDataSetChanged();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {
        // Any tap reaching the root closes the popup, including taps beside the list.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        numText = view.findViewById(R.id.tv_live_shopping_order_pop_num);
        serviceEntry = view.findViewById(R.id.ll_live_shopping_order_pop);
        recyclerView = view.findViewById(R.id.recycle_live_shopping_order_pop);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyLayout = view.findViewById(R.id.ll_total_empty);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_shopping_order_pop_layout;
    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    public interface OnCourseSelectListener{
        void onCourseSelected(int courseType,int courseId);
    }
}
