/*
 * Shows the key-package purchase history for the token held by ECApplication as a vertical list.
 * onCreate binds the RecyclerView, wraps it in a status layout, and builds an adapter over the
 * shared records list. It then shows the loading view and asks TalkMemberViewModel for the
 * records. The view model answers through loadSuccess or loadFailure, which switch the status
 * layout and append to the list the adapter reads.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterKeyPackageRecordBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberClassBuyKeyPackageRecordActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Created once in setupRecycler and shared with the adapter. It is only ever appended to, so
     * the adapter must be notified after each change.
     */
    private List<ChapterKeyPackageRecordBean.ListBean> records;
    private CommonAdapter<ChapterKeyPackageRecordBean.ListBean> adapter;

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_buy_class_key_package_record);

        pageName = "购买记录";
        initHeader();
        setHeadTitle("购买记录");

        // bindViews must run before setupRecycler, which hands recyclerView to the status manager.
        // setupRecycler must run before loadRecords, which shows the loading view through that
        // manager.
        bindViews();
        setupRecycler();
        loadRecords();
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    private void loadRecords() {
        statusLayoutManager.showLoading();
        ((TalkMemberViewModel) mViewModel).getChapterKeyPackageRecord(ECApplication.getInstance().getToken());
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycle);
    }

    private void setupRecycler() {
        // The status manager wraps the RecyclerView and reports child clicks back to this
        // activity, whose three click handlers are empty.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        records = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ChapterKeyPackageRecordBean.ListBean>(this, R.layout.item_member_open_record, records) {
            @Override
            protected void convert(ViewHolder holder, ChapterKeyPackageRecordBean.ListBean o, int position) {
                // Each row shows the key count, the order time and the price in yuan. For example,
                // a record with 5 keys at price 30 reads "5把课程钥匙" and "30元".
                holder.setText(R.id.tv_member_record_title, o.getChapterCardNum() + "把课程钥匙");
                holder.setText(R.id.tv_member_record_time, "购买时间：" + o.getOrderTime());
                holder.setText(R.id.tv_member_record_reason, o.getPrice() + "元");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public TalkMemberViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object o) {

        // The content layout is shown before the request code is checked, so every success
        // callback removes the loading view.
        statusLayoutManager.showSuccessLayout();
        // 158 is the only request code this screen handles; other successful replies change
        // nothing but the status layout.
        if (requestCode == 158) {
            //章节钥匙套餐
            if (o instanceof ChapterKeyPackageRecordBean) {
                List<ChapterKeyPackageRecordBean.ListBean> list = ((ChapterKeyPackageRecordBean) o).getList();
                // A non-empty list is appended after any records already held, while an empty one
                // swaps in the empty view. The adapter is refreshed in both cases.
                if (list.size() > 0) {
                    records.addAll(list);
                } else {
                    statusLayoutManager.showEmpty();
                }
                adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Any failed request shows the message as a toast and switches to the error view.
        ToastUtil.showShortToast(msg);
        statusLayoutManager.showError();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }
}
