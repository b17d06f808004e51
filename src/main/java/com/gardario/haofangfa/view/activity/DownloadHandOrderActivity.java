/*
 * Lets the user reorder a course's downloaded items by long-press dragging and then saves that
 * order. loadDownloadList reads the sorted downloads for courseId on an IO thread and appends them
 * to downloadList on the main thread, while the status layout moves from loading to either content
 * or empty. Drag callbacks swap entries in that same list, which the adapter renders, so the
 * on-screen order is exactly the order saved. Confirm writes each item's index as its sort value,
 * using listen-chapter ids when playType is 1 and class ids otherwise; cancel just closes the
 * screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadHandOrderActivity extends BaseActivity implements StatusLayoutListener {
    private TextView cancelButton, confirmButton;
    private SwipeRecyclerView recyclerView;
    private CommonAdapter<DownloadBean> adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Shared by the adapter, the drag listener and the confirm handler; its order is both what is
     * displayed and what gets persisted.
     */
    private List<DownloadBean> downloadList;
    private String courseId = "";
    /**
     * A value of 1 selects the listen-chapter query and update; any other value selects the
     * course/class ones. It defaults to 0 when the intent carries no extra.
     */
    private int playType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_hand_order);
        initHeader();
        setHeadTitle("手动排序");

        // This is null when the extra is absent; loadDownloadList checks for that and closes the
        // screen instead of querying.
        courseId = getIntent().getStringExtra("courseId");
        playType = getIntent().getIntExtra("playType", 0);

        recyclerView = findViewById(R.id.recy_order);
        cancelButton = findViewById(R.id.tv_order_cannel);
        confirmButton = findViewById(R.id.tv_order_sure);

        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        statusLayoutManager.showLoading();
        downloadList = new ArrayList<>();
        // This runs before the adapter below exists, yet its callback uses the adapter. That works
        // because the query runs on an IO thread and the result is delivered through the
        // main-thread queue after onCreate has returned.
        loadDownloadList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CommonAdapter<DownloadBean>(this, R.layout.download_chapter_item, downloadList) {
            @Override
            protected void convert(ViewHolder holder, DownloadBean downloadBean, int position) {
                ImageView imageButton = holder.getView(R.id.iv_down_delete);
                holder.setText(R.id.download_item_course_title, downloadBean.getClassTitle());
                holder.setText(R.id.download_item_time, downloadBean.getDuringTime());
                // getFileSize must hold a string that parses as a long, or parseLong throws while
                // the row is bound; negative sizes are shown as "0".
                holder.setText(R.id.download_item_num, "" + formatFileSize(Long.parseLong(downloadBean.getFileSize())));
                imageButton.setImageResource(R.mipmap.download_item_order);
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                DownloadBean downloadBean = downloadList.get(position);

            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

        // With drag on and swipe off, a long-press drag is the way rows change position here.
        recyclerView.setLongPressDragEnabled(true); // 开启长按拖拽排序。
        recyclerView.setItemViewSwipeEnabled(false); // 关闭滑动删除item功能。
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 此方法在Item拖拽交换位置时被调用。
                // 需要传递2个ViewHolder给Adapter,Adapter需要去交换2个ViewHolder的数据。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Each callback swaps just the two entries and tells the adapter about the move.
                // For example, with [A, B, C], dragging A onto B swaps positions 0 and 1, giving
                // [B, A, C].
                Collections.swap(downloadList, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                String fromTitle = downloadList.get(fromPosition).getClassTitle();
                String toTitle = downloadList.get(toPosition).getClassTitle();
                LogUtils.logDebug("fromPosition = " + fromPosition + "  ,  toPosition = " + toPosition);

                // Returning true reports the move as accepted, so the dragged row keeps its new
                // place.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
                // 删除Item的时候被调用。
                // 需要传递ViewHolder给Adapter，Adapter需要删除该条数据。
                downloadList.remove(position);
                // The list and the adapter are changed together, so later rows shift down by one
                // in both.
                adapter.notifyItemRemoved(position);


            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在这里保存手动排序
                for (int i = 0; i < downloadList.size(); i++) {
                    LogUtils.logDebug("ordersure  = " + downloadList.get(i).getClassTitle() + " ,  posi = " + i);
                    // The sort value is the list index, so three items are saved as 0, 1 and 2
                    // from top to bottom. The update chosen by playType matches the query used in
                    // loadDownloadList, so the ids written are the same kind that were read.
                    if (playType == 1) {
                        AppDataDao.getInstance().updateListenSortByChapterId(downloadList.get(i).getListenChapterId(), i);
                    } else {
                        AppDataDao.getInstance().updateSortByClassId(downloadList.get(i).getClassId(), i);
                    }
                }
                ToastUtil.showShortToast("手动排序成功");
                finish();
            }
        });

    }

    public void loadDownloadList() {
        // A null or empty courseId shows a toast and finishes the activity, without running any
        // query.
        if (courseId != null && !courseId.isEmpty()) {
            // 异步查询
            Observable<List<DownloadBean>> observable = Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                    // A single list is emitted; both queries receive the same true flag and differ
                    // only by whether they use listen or course data.
                    if (playType == 1) {
                        emitter.onNext(AppDataDao.getInstance().getDownloadsByListenCourseIdSorted(courseId, true));
                    } else {
                        emitter.onNext(AppDataDao.getInstance().getDownloadsByCourseIdSorted(courseId, true));
                    }
                }
            });

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<DownloadBean>>() {
                        @Override
                        public void accept(List<DownloadBean> courseEntities) throws Exception {
                            // Results are appended rather than replacing the list. A retry only
                            // starts from the empty state, when the list holds nothing, so the
                            // rows are not duplicated.
                            downloadList.addAll(courseEntities);
                            adapter.notifyDataSetChanged();
                            if (downloadList.size() > 0) {
                                statusLayoutManager.showSuccessLayout();
                            } else {
                                statusLayoutManager.showEmpty();
                            }
                        }
                    });
        } else {
            ToastUtil.showLongToast("视频不存在，请重新下载");
            finish();
        }
    }


    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        // This is reached from the empty layout. It shows loading again and reruns the same query.
        statusLayoutManager.showLoading();
        // 重新加载
        loadDownloadList();
    }

    @Override
    public void onErrorChildClick(View view) {

    }

    private String formatFileSize(long fileSize) {
        // Negative sizes are shown as "0" instead of being passed to FileUtil.
        if (fileSize < 0) return "0";
        return FileUtil.formatFileSize(fileSize);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
