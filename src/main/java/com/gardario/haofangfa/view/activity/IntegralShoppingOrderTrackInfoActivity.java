/*
 * Shows courier tracking for an order. It reads the tracking number, company code, courier name
 * and phone from the Intent, shows the name and number with a copy button, and queries an
 * express-track Retrofit API. The returned track entries fill a RecyclerView whose first row is
 * highlighted in orange and whose last row hides its connecting line. initData starts the query
 * before setupRecyclerView creates the list and adapter; this works because the Retrofit enqueue
 * callback runs later. Retry taps re-run initData.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingOrderTrackInfoBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntegralShoppingOrderTrackInfoActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backs trackAdapter; responses append to it and then notify the adapter.
     */
    private List<IntegralShoppingOrderTrackInfoBean.TrackInfoBean.DataBean> trackInfoList;
    private CommonAdapter<IntegralShoppingOrderTrackInfoBean.TrackInfoBean.DataBean> trackAdapter;
    private TextView companyView;
    private TextView numberView;
    private TextView copyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_order_track_info);
        initHeader();
        setHeadTitle("快递信息");
        initViews();
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        // The loading layout stays until the query's onResponse or onFailure replaces it.
        statusLayoutManager.showLoading();
        initData();
        setupRecyclerView();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        recyclerView = findViewById(R.id.recycle_track_info);
        companyView = findViewById(R.id.tv_kuaidi_com);
        numberView = findViewById(R.id.tv_kuaidi_num);
        copyView = findViewById(R.id.tv_kuaidi_copy);
    }

    /**
     * Each call re-reads the extras, re-queries and re-binds the copy button. The copy button
     * copies the raw tracking number.
     */
    private void initData() {
        String num = getIntent().getStringExtra("num");
        String com = getIntent().getStringExtra("com");
        String kuaidiName = getIntent().getStringExtra("name");
        String reTelephone = getIntent().getStringExtra("reTelephone");

        queryTrackInfo(num, com, reTelephone);
        companyView.setText(kuaidiName);
        numberView.setText(num);

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.copyToClipboard(IntegralShoppingOrderTrackInfoActivity.this, num);
                ToastUtil.showShortToast("复制成功");
            }
        });
    }

    private void setupRecyclerView() {
        trackInfoList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Rows are recycled, so each row's default circle and line backgrounds are saved once and
        // restored for every row except position 0. Without the restore, a recycled first row
        // would keep its orange styling in another position.
        trackAdapter = new CommonAdapter<IntegralShoppingOrderTrackInfoBean.TrackInfoBean.DataBean>(this, R.layout.item_activity_integral_shopping_order_track_info, trackInfoList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingOrderTrackInfoBean.TrackInfoBean.DataBean item, int position) {
                holder.setText(R.id.tv_tract_info_content, item.getContext());
                holder.setText(R.id.tv_tract_info_time, item.getTime());
                TextView smallCircle = (TextView) holder.getView(R.id.tv_tract_info_circle);
                TextView line = (TextView) holder.getView(R.id.tv_tract_info_line);
                keepDefaultBackground(smallCircle);
                keepDefaultBackground(line);

                if (position == 0) {
                    smallCircle.setBackground(getResources().getDrawable(R.drawable.bg_circle_empty_solid_ff8200));
                    line.setBackgroundColor(getResources().getColor(R.color.color_ff8200));
                } else {
                    restoreDefaultBackground(smallCircle);
                    restoreDefaultBackground(line);
                }

                // The last entry has no following step, so its line is hidden. With 4 entries that
                // is position 3.
                if (trackInfoList.size() - 1 == position) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.setAdapter(trackAdapter);
    }

    /**
     * Saves the view's original background once, under the circle view's id as the tag key. A
     * one-element array is used so a view with no background (stored as null inside the array) can
     * be told apart from one not yet saved (tag itself null).
     */
    private static void keepDefaultBackground(View view) {
        if (view.getTag(R.id.tv_tract_info_circle) == null) {
            Drawable bg = view.getBackground();
            view.setTag(R.id.tv_tract_info_circle, new Drawable.ConstantState[]{bg == null ? null : bg.getConstantState()});
        }
    }

    /**
     * Needs keepDefaultBackground to have run first on this view. Each restore creates a new
     * Drawable from the saved state so rows don't share one instance, and a null state clears the
     * background.
     */
    private static void restoreDefaultBackground(View view) {
        Drawable.ConstantState state = ((Drawable.ConstantState[]) view.getTag(R.id.tv_tract_info_circle))[0];
        view.setBackground(state == null ? null : state.newDrawable(view.getResources()));
    }

    @Override
    public void loadSuccess(int stateCode, Object resultObj) {
    }

    @Override
    public void loadFailure(int stateCode, String error) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        initData();
    }

    @Override
    public void onErrorChildClick(View view) {
        initData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        initData();
    }

    /**
     * Wraps an enqueued Retrofit call in an Observable subscribed on the io scheduler. The work on
     * the result happens in the Retrofit callbacks, not in the Consumer.
     */
    public void queryTrackInfo(String expressNum, String expressCompany, String telephone) {
        //运用Observable发射流；
        Observable.create(new ObservableOnSubscribe<IntegralShoppingOrderTrackInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<IntegralShoppingOrderTrackInfoBean> emitter) throws Exception {
                ApiService.ExpressTrackApi kuaidiTrackApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.ExpressTrackApi.class);
                Call<IntegralShoppingOrderTrackInfoBean> queryKuaidiCall = kuaidiTrackApi.queryExpressTrack(expressNum, expressCompany, telephone);
                queryKuaidiCall.enqueue(new Callback<IntegralShoppingOrderTrackInfoBean>() {

                    @Override
                    public void onResponse(Call<IntegralShoppingOrderTrackInfoBean> call, Response<IntegralShoppingOrderTrackInfoBean> response) {
                        // A null body switches from the success layout back to the error layout.
                        // Otherwise the track entries are appended to trackInfoList and the
                        // adapter is refreshed.
                        statusLayoutManager.showSuccessLayout();
                        IntegralShoppingOrderTrackInfoBean body = response.body();
                        if (body == null) {
                            statusLayoutManager.showError();
                            return;
                        }
                        trackInfoList.addAll(body.getTrackInfo().getData());
                        trackAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<IntegralShoppingOrderTrackInfoBean> call, Throwable t) {
                        statusLayoutManager.showError();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((IntegralShoppingOrderTrackInfoBean) o);
                    }

                    public void handleResult(IntegralShoppingOrderTrackInfoBean result) throws Exception {

                    }
                });

    }
}
