/*
 * Lists the downloaded courses, grouped into one inner list per course, and opens a course's
 * downloaded items when it is tapped. Each call to loadData reads the grouped rows from AppDataDao
 * on an io thread and hands them to the adapter on the main thread. It then switches the status
 * layout to the list or to an empty page. The list reloads on setup, on the
 * "intent_file_download_finish" broadcast, on any ItemIdEvent from EventBus, and when the empty
 * page is tapped. edit, del and cancel let the host drive the adapter's selection mode, and
 * loadSuccess handles a permission reply (id 199) by offering a purchase dialog or opening the
 * course.
 */
package com.gardario.haofangfa.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownLoadPermissionBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.AlreadyDownloadAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlreadyDownloadFragment extends BaseFragment<ClassDetailsViewModel> implements ItemClickListener,
        LoadStateListener, StatusLayoutListener
{
    private View view;
    private AlreadyDownloadAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Outer list holds one inner list per group; the same instance is given to the adapter, and
     * later loads go through replaceData.
     */
    private List<List<DownloadBean>> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_alreadydownload, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView=view.findViewById(R.id.fm_alreadydownload_recyclerview);
        // The bulk-download bar in this layout is always hidden for this screen.
        view.findViewById(R.id.ll_all_down).setVisibility(View.GONE);
        //注册事件
        EventBus.getDefault().register(this);
        // Replies to view model requests, such as the permission check under id 199, arrive in
        // loadSuccess.
        mViewModel.setUiListener(this);
        //使用状态布局
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);//注册根布局
        //先显示加载布局
        statusLayoutManager.showLoading();
        // The receiver is registered with the host activity and unregistered from that activity in
        // onDestroy; both must use the same activity instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent_file_download_finish");
        getActivity().registerReceiver(receiver, intentFilter);



        // The adapter must exist before loadData runs, because its result callback calls
        // mAdapter.replaceData.
        mAdapter = new AlreadyDownloadAdapter(getActivity(), mData, this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(mAdapter);
        // Initial load runs after the adapter is attached and after statusLayoutManager shows
        // loading, since the callback switches that layout.
        loadData();
    }


    /**
     * Refreshes the whole list whenever a download finishes, so newly finished files appear
     * without leaving the screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            //下载完成后刷新列表
            if (intent.getAction().equals("intent_file_download_finish")) {
                loadData();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread, and any ItemIdEvent triggers a full reload whatever id it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent itemIdEvent) {
       loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onActivityCreated.
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * Each call queries the DAO afresh and emits exactly one result; calls that overlap are not
     * merged, so each of them replaces the adapter data when it finishes.
     */
    public void loadData(){
        Observable.create(new ObservableOnSubscribe<List<List<DownloadBean>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<List<DownloadBean>>> emitter) throws Exception {
                // The grouped query runs on the io scheduler, keeping database work off the main
                // thread.
                List<List<DownloadBean>> downloads = AppDataDao.getInstance().getGroupedDownloads();
                emitter.onNext(downloads);
            }
        }).subscribeOn(Schedulers.io()) // 在后台线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 在UI线程处理结果
                .subscribe(new Consumer<List<List<DownloadBean>>>() {
                    @Override
                    public void accept(List<List<DownloadBean>> list) throws Exception {
                        LogUtils.logDebug("list ============ "+list.size());
                        mAdapter.replaceData(list);
                        // A non-empty result shows the list; an empty one shows the custom empty
                        // layout, whose tap leads to onEmptyChildClick and a reload.
                        if(list.size() > 0){
                            statusLayoutManager.showSuccessLayout();
                        }else{
                            statusLayoutManager.showLayout(R.layout.empty_down_layout);
                        }
                    }
                });
    }

    /**
     * Created in onActivityCreated and used by both the load callback and the empty-page handler.
     */
    private StatusLayoutManager statusLayoutManager;
    @Override
    public void loadSuccess(int requestId, Object data) {
        if(requestId==199){
            // The data is cast to DownLoadPermissionBean based on request id 199.
            DownLoadPermissionBean permissionBean=(DownLoadPermissionBean)data;
            if(permissionBean.getErrCode()==0){
                //是否有权限学习
                if(permissionBean.getData().getPermission()==0){
                    //这里弹框，然后去购买
                    new ChoiceDialog.Builder(getActivity())//
                            .setContent("您还未购买该课程，请购买后观看")//
                            .setTitle(getActivity().getResources().getString(R.string.dialog_title))//
                            .setActionButton("去购买", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    // Course types 0, 1 and 2 each open a different screen; other
                                    // values do nothing. Type 0 uses mSrcCourseId from the last
                                    // item tap.
                                    if(permissionBean.getData().getCourseType()==0){
                                        ActivityNavigator.startClassDetails(getActivity(), -1, 0,mSrcCourseId);
                                    }else if(permissionBean.getData().getCourseType()==1){
                                        ActivityNavigator.startTalkMemberOpening(getActivity());
                                    }else if(permissionBean.getData().getCourseType()==2){
                                        ActivityNavigator.startBookMarkHome(getActivity());
                                    }
                                }
                            })//
                            .setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel),//
                                    (BaseDialog.ClickCallbacks.CancelAction) null)//
                            .setCancelableOnTouchOutside(true).create()//
                            .show();
                }else{
                    //有权限，直接跳转课程
                    if(bean!=null){
                        // Uses the bean saved by the last item tap; a null bean or a null course
                        // id means no navigation.
                        if(bean.getSrcCourseId()!=null){
                            // The course id string is parsed as a double and truncated, e.g.
                            // "12.0" becomes 12, so numeric strings with a fraction part are
                            // accepted.
                            mSrcCourseId= Double.valueOf(bean.getSrcCourseId()).intValue();
                            ActivityNavigator.startAlreadyDownloadList(getActivity(),mSrcCourseId + "", bean.getSrcCourseTitle(),
                                    bean.getSrcCourseImageurl(),0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorMsg) {

    }

    @Override
    public void onCustomerChildClick(View view) {
    }


    @Override
    public void onEmptyChildClick(View view) {
        // Retry from the empty page shows loading again before reloading.
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {

    }

    /**
     * Last tapped item and its parsed course id, kept so a later permission reply can still refer
     * to them.
     */
    private DownloadBean bean;
    private int mSrcCourseId;
    @Override
    public void itemOnclick(Object object) {
        if(object!=null){
            try{
                bean=(DownloadBean)object;
                    if(bean!=null){
                        //判断是否为听力课程
                        if(bean.getPlayType()==1){
                            ActivityNavigator.startAlreadyDownloadList(getActivity(),bean.getListenCourseId(),bean.getSrcCourseTitle(),bean.getListenCourseImage()
                                    ,bean.getPlayType());
                        }else{
                            if(bean.getSrcCourseId()!=null){
                                // Same double-then-int parsing as in loadSuccess; a null source id
                                // means no screen is opened.
                                mSrcCourseId=Double.valueOf(bean.getSrcCourseId()).intValue();
                                ActivityNavigator.startAlreadyDownloadList(getActivity(),mSrcCourseId + "", bean.getSrcCourseTitle(),
                                        bean.getSrcCourseImageurl(),bean.getPlayType());
                            }
                        }
                    }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showShortToast(e.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment is unregistered from EventBus when its view goes away, while the broadcast
        // receiver stays registered until onDestroy.
        super.onDestroyView();
        //解注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * edit, del and cancel are for the host to call; before onActivityCreated the adapter is null
     * and they do nothing.
     */
    public void edit() {
        if (mAdapter != null) {
            mAdapter.toggleEditMode();
        }
    }
    //删除已经选中的
    public void del() {
        if (mAdapter != null) {
            mAdapter.deleteSelected();
        }
    }
    //取消
    public void cancel() {
        if (mAdapter != null) {
            mAdapter.exitEditMode();
        }
    }
}
