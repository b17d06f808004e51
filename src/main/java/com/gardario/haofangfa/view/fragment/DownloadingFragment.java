/*
 * Shows the unfinished downloads stored in OkGo's download database and lets the user start, pause
 * or clear them all. onActivityCreated restores the stored tasks and drops those without a
 * readable DownloadBean. It then sets the header start/pause icon from the first remaining task,
 * wires the two header buttons and hands list loading to DownloadingAdapter. The fragment stays
 * registered on EventBus from onActivityCreated until onDestroy, and each CountEvent switches the
 * status layout between an empty page and the list. edit, del and cancel only forward to the
 * adapter's selection methods.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.event.CountEvent;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.DownloadingAdapter;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFragment extends BaseFragment implements StatusLayoutListener {

    private static final String TAG="AlreadyDownloadFragment";
    private View view;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Mirrors the header icon. It is true while the icon shows pause, so the next click pauses
     * every task, and false while it shows go, so the next click starts them.
     */
    private boolean flag = false;

    private DownloadingAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because onActivityCreated looks up its child views through it.
        view = inflater.inflate(R.layout.fragment_alreadydownload, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView =
                view.findViewById(R.id.fm_alreadydownload_recyclerview);
        LinearLayout layout = view.findViewById(R.id.ll_root);
        ImageView downing_all_statue =
                view.findViewById(R.id.iv_downing_all_statue);
        ImageView downing_all_clean = view.findViewById(R.id.iv_downing_all_clean);
        //初始化加载视图
        statusLayoutManager = StatusLayoutHelper.createManager(layout, getActivity(), this);
        // The loading view stays until updateStatus receives a CountEvent and shows either the
        // empty layout or the list, or until onEmptyChildClick shows loading again.
        statusLayoutManager.showLoading();
        // Any task whose extra1 is missing, empty, or fails to parse as a DownloadBean goes into
        // deleteLists and has remove(true) called on it.
        List<com.lzy.okserver.download.DownloadTask> allDownloadTasks = com.lzy.okserver.OkDownload.restore(DownloadManager.getInstance().getDownloading());
        List<com.lzy.okserver.download.DownloadTask> deleteLists = new ArrayList<>();
        for(com.lzy.okserver.download.DownloadTask task : allDownloadTasks){
            String extra = (String) task.progress.extra1;
            if(extra!=null && !extra.isEmpty()){
                //解析失败，说明该下载数据格式不正确，删除
                DownloadBean bean = JsonUtils.fromJson(extra, DownloadBean.class);
                if(bean==null){
                    deleteLists.add(task);
                    task.remove(true);
                }
            }else {
                //数据没有extra1字段，删除
                deleteLists.add(task);
                task.remove(true);
            }
        }
        // Takes the deleted tasks out so the header check below sees only tasks with valid data.
        // For example, if three tasks are restored and the first lacks extra1, the second becomes
        // index 0.
        allDownloadTasks.removeAll(deleteLists);
        // EventBus throws if the same subscriber registers twice, so the check covers
        // onActivityCreated running again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The header follows only the first remaining task. Status NONE or PAUSE shows the go icon
        // with flag false, and any other status shows pause with flag true. With no tasks, flag
        // stays false and the layout's own icon is kept.
        if (allDownloadTasks.size() > 0) {
            if (allDownloadTasks.get(0).progress.status == Progress.NONE) {
                downing_all_statue.setImageResource(R.mipmap.downloading_item_all_go);
                flag = false;
            } else if (allDownloadTasks.get(0).progress.status == Progress.PAUSE) {
                downing_all_statue.setImageResource(R.mipmap.downloading_item_all_go);
                flag = false;
            } else {
                downing_all_statue.setImageResource(R.mipmap.downloading_item_all_pause);
                flag = true;
            }
        }

        downing_all_statue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles from the current flag. With flag true every stored task is paused and
                // the icon becomes go. With flag false every task is started and the icon becomes
                // pause.
                if (flag) {
                    setStatue(false);
                    downing_all_statue.setImageResource(R.mipmap.downloading_item_all_go);
                    flag = false;
                } else {
                    setStatue(true);
                    downing_all_statue.setImageResource(R.mipmap.downloading_item_all_pause);
                    flag = true;
                }
            }


        });
        downing_all_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button acts, calling removeAll on the OkDownload instance. The
                // cancel button has no callback, so the dialog just closes; it also closes on back
                // because it is cancelable.
                new ChoiceDialog.Builder(getActivity())
                        .setContent("是否要清空所有正在下载的课程？")
                        .setTitle("温馨提示")
                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                com.lzy.okserver.OkDownload.getInstance().removeAll();
                            }
                        }).setCancelButton("取消", (BaseDialog.ClickCallbacks.CancelAction) null).setCancelable(true).create().show();
            }
        });

        mAdapter = new DownloadingAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mAdapter);
        // The same argument 2 is passed in onResume and onEmptyChildClick, so all three reload
        // paths call the adapter the same way.
        mAdapter.loadTasks(2);
    }

    /**
     * true 全部开始，false 全部暂停
     */
    public void setStatue(boolean statue) {


        // Restores the list from the database again instead of using the adapter's rows, so the
        // action covers every stored unfinished task at click time. The debug line prints the
        // total count once per task.
        List<com.lzy.okserver.download.DownloadTask> allDownloadTasks = com.lzy.okserver.OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < allDownloadTasks.size(); i++) {
            LogUtils.logDebug("downingData = " + allDownloadTasks.size());
            if (statue) {
                allDownloadTasks.get(i).start();
            } else {
                allDownloadTasks.get(i).pause();
            }
        }
    }

    /**
     * Runs on the main thread because it changes views. A count of 0 shows empty_down_layout, and
     * any other count shows the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(CountEvent event) {
        if (event.getCount() == 0) {
            statusLayoutManager.showLayout(R.layout.empty_down_layout);
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen. On first display this follows the load at the end
        // of onActivityCreated, so the adapter loads twice.
        mAdapter.loadTasks(2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's listeners and undoes the EventBus registration made in
        // onActivityCreated.
        mAdapter.unregisterListeners();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Tapping the empty page shows loading again and reloads. The next CountEvent decides what
        // replaces the loading view.
        statusLayoutManager.showLoading();
        mAdapter.loadTasks(2);
    }
    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }


    public void edit() {
        mAdapter.toggleEditMode();
    }

    public void del() {
        mAdapter.confirmDeleteSelected();
    }

    public void cancel() {
        //退出编辑状态
        mAdapter.clearSelection();
    }
}
