/*
 * Shows one type of saved collection entries in a list with loading, empty and error screens, and
 * lets the user delete them one at a time by long press or several at once in an edit mode. The
 * list is requested only once the page is both visible and has a view, and the view model reports
 * back through loadSuccess and loadFailure. Request type 30 carries the list and 32 carries a
 * delete result. Before a delete, the positions to remove are stored in a shared list. After the
 * delete succeeds, those rows are removed from the adapter. EventBus events received while the
 * view exists can reload the list or sync the select-all checkbox.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollectionBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ImageListEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemLongClickExtraListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CollectionClassFormatAdapter;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's long-click and item-click listener, the view model's result listener and
 * the status layout's retry listener, so every callback lands in this one object.
 */
public class CollectionPackageFragment extends BaseFragment<MyViewModel> implements ItemLongClickExtraListener, PositionItemClickListener, LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private CollectionClassFormatAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The value -1 stays in place when the no-argument constructor is used, and it is then passed
     * to getCollectionList as is. The other constructor also keeps it in the arguments for a page
     * the system re-creates.
     */
    private int type = -1;
    /**
     * Set true in onCreateView and false in onDestroyView; a load is started only while it is
     * true.
     */
    private boolean isCreateView = false;
    /**
     * Set once a list request has been sent and cleared in onDestroyView, so a re-created view
     * loads again.
     */
    private boolean isLoad = false;
    private View view;
    private LinearLayout mLlAllSelect;
    private LinearLayout mLlcb;
    private CheckBox mCheckbox;
    private RelativeLayout mRlDelete;
    /**
     * Public no-argument constructor for a fragment the system re-creates; type is then read back
     * from the arguments in onCreate.
     */
    public CollectionPackageFragment() {
    }

    public CollectionPackageFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }
    /**
     * Adapter positions as strings, filled by a long press with one entry or by del with the
     * current selection; after a successful delete each entry is parsed to an int and removed.
     */
    private List<String> position = new ArrayList<>();
    /**
     * Latest list response, stored even when its error code is non-zero; edit and delEvent read
     * its list size.
     */
    private CollectionBean mBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collection, container, false);
        view.findViewById(R.id.ll_all_selete);
        mLlAllSelect = view.findViewById(R.id.ll_all_selete);
        mLlcb = view.findViewById(R.id.all_cb);
        mCheckbox = view.findViewById(R.id.cb_collect);
        mRlDelete=view.findViewById(R.id.rl_collection_delete);
        isCreateView = true;
        // Each click on the select-all row selects every item in the adapter and ticks the
        // checkbox.
        mLlcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectAll(3,true);
                mCheckbox.setChecked(true);
            }
        });
        mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del();
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores type from the arguments, keeping the current value if the key is missing.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here must be matched by the unregister in onDestroyView, because EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.collection_fragment_recyclerview);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        // Routes view model results to loadSuccess and loadFailure below.
        mViewModel.setUiListener(this);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration recyclerViewDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerViewDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(recyclerViewDivider);
        // This fragment is passed once as the long-click listener and once as the item-click
        // listener.
        adapter = new CollectionClassFormatAdapter(getActivity(),this,this);
        recyclerView.setAdapter(adapter);
        // Loading needs both a visible hint and a created view. setUserVisibleHint can run before
        // onCreateView, when statusLayoutManager is still null. isLoad limits this path to one
        // load per view.
        if (getUserVisibleHint()) {
            if (isCreateView) {
                if (!isLoad) {
                    statusLayoutManager.showLoading();
                    mViewModel.getCollectionList(type);
                    isLoad = true;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (isCreateView) {
                if (!isLoad) {
                    statusLayoutManager.showLoading();
                    mViewModel.getCollectionList(type);
                    isLoad = true;
                }
            }
        }
    }

    @Override
    public MyViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent userInfoNumEvent) {
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
        isLoad = true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delEvent(ImageListEvent imageListEvent) {
        if (mBean!=null){
            if (mBean.getResultList()!=null){
                if (imageListEvent.getImages().size()==mBean.getResultList().size()){
                    mCheckbox.setChecked(true);
                }else{
                    mCheckbox.setChecked(false);
                }
            }
        }
    }

    @Override
    public void loadSuccess(int requestType, Object result) {
        if (requestType == 30) {
            CollectionBean baseBean = (CollectionBean) result;
            mBean=baseBean;
            if (baseBean.getErrCode() == 0) {
                if (baseBean.getResultList() != null) {
                    if (baseBean.getResultList().size() > 0) {
                        adapter.setData(baseBean);
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    statusLayoutManager.showEmpty();
                }
            } else {
                statusLayoutManager.showError();
            }
        }else if(requestType==32){
            SimpleBean simpleBean= (SimpleBean) result;
            if (simpleBean.getErrCode()==0){
                ToastUtil.showShortToast("收藏删除成功");
                // Removing the highest position first keeps the lower positions valid. For
                // example, with "1" and "3", row 3 is removed and then row 1. In ascending order,
                // removing row 1 would shift the old row 3 to index 2. Parsing to int also ranks
                // "10" above "9".
                Collections.sort(position, new Comparator<String>(){
                    /*
                     * int compare(Object o1, Object o2) 返回一个基本类型的整型，
                     * 返回负数表示：o1 小于o2，
                     * 返回0 表示：o1和o2相等，
                     * 返回正数表示：o1大于o2。
                     */
                    public int compare(String o1, String o2) {
                        //按照收藏进行降序排列
                        return Integer.compare(Integer.parseInt(o2), Integer.parseInt(o1));
                    }
                });
                for (int i = 0; i < position.size(); i++) {
                    adapter.removeItem(Integer.parseInt(position.get(i)));
                }
                // After the rows are gone, the selection is reset, the empty screen shows if
                // nothing remains, two events go out on the default bus, and the select-all bar is
                // hidden.
                adapter.resetSelection();
                if (adapter.getItemCount()==0){
                    statusLayoutManager.showEmpty();
                }
                EventBus.getDefault().post(new SignalEvent());
                EventBus.getDefault().post(new int[3]);
                mLlAllSelect.setVisibility(View.GONE);
            }else{
                // On a non-zero error code only the failure toast with the server message is
                // shown, and no rows are removed.
                ToastUtil.showShortToast("收藏删除失败："+simpleBean.getMsg());
            }
    }
    }

    @Override
    public void loadFailure(int requestType, String msg) {
        if (requestType == 30) {
            ToastUtil.showShortToast(msg);
            statusLayoutManager.showError();
        }else if(requestType==32){
            ToastUtil.showShortToast("收藏删除失败："+msg);
        }
    }

    @Override
    public void onEmptyChildClick(View v) {
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
    }

    @Override
    public void onErrorChildClick(View v) {
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
    }

    @Override
    public void onCustomerChildClick(View v) {

    }
    /**
     * Confirmation for a single-item delete. Confirming sends the one id and type, and the cancel
     * button is given no action.
     */
    public void showDialog(String foreignId,String typeId) {
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否删除此收藏？")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        //点击确定结果回调
                        mViewModel.deletedCollection(foreignId,typeId);
                    }
                }).setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), (BaseDialog.ClickCallbacks.CancelAction) null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * 长按
     * @param position
     * @param foreignId
     * @param tp
     */
    @Override
    public void onItemLongClick(int position, Object foreignId, Object tp) {
        // Replaces the shared position list with just this row, so a successful delete removes
        // exactly this row.
        this.position.clear();
        this.position.add(position+"");
        showDialog(foreignId+"", tp+"");
    }

    @Override
    public void itemOnclick(Object foreignId, int position) {
        // The id is cast to Integer, so a value of any other type throws ClassCastException here.
        ActivityNavigator.startClassDetails(getActivity(),-1,position,(Integer)foreignId);
    }

    /**
     * The select-all bar appears only when the last loaded list has at least one entry.
     */
    public void edit() {
        adapter.toggleEditMode();
        if (mBean!=null){
            if (mBean.getResultList()!=null&& mBean.getResultList().size()>0){
                mLlAllSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    public void cancel() {
        // Returns early when no adapter exists yet, that is, before onActivityCreated has run.
        if(adapter==null)
            return;
        mLlAllSelect.setVisibility(View.GONE);
        adapter.selectAll(0,false);
        mCheckbox.setChecked(false);
        //退出编辑模式
        adapter.exitEditMode();
    }

    /**
     * Copies the adapter's selection into the shared position list before the dialog opens; the
     * dialog text shows its size.
     */
    public void del() {
        position.clear();
        position.addAll(adapter.getSelectedIds());
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否删除已选的"+position.size()+"个收藏？")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // With nothing selected, the method returns before building the id
                        // strings, so the substring calls below never cut into an empty string.
                        if (position.size()<=0)
                            return;
                        // Joins each list with commas and then drops the last comma. For example,
                        // ids 12 and 15 become "12,15," and then "12,15"; the types are joined the
                        // same way.
                        List<String> selectedForeignIds = adapter.getSelectedForeignIds();
                        String hIds = "";
                        for (String foreignId : selectedForeignIds) {
                            hIds += foreignId +",";
                        }
                        List<String> selectedTypes = adapter.getSelectedTypes();
                        String tIds = "";
                        for (String tp : selectedTypes) {
                            tIds += tp+"," ;
                        }
                        hIds = hIds.substring(0, hIds.length() - 1);
                        tIds = tIds.substring(0, tIds.length() - 1);
                        mViewModel.deletedCollection(hIds, tIds);
                    }
                }).setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), new BaseDialog.ClickCallbacks.CancelAction() {
            // Cancelling leaves edit mode and hides the select-all bar.
            @Override
            public void onClick() {
                adapter.exitEditMode();
                mLlAllSelect.setVisibility(View.GONE);
            }
        })
                .setCancelable(true)
                .create()
                .show();

    }

    /**
     * Returns the adapter's current selection as the adapter provides it.
     */
    public List<String> getDelPositions() {
        return adapter.getSelectedIds();
    }
    /**
     * True while the select-all bar is visible, which edit mode shows only when entries are
     * loaded.
     */
    public boolean isShow(){
        return mLlAllSelect.getVisibility()==View.VISIBLE;
    }
    @Override
    public void onDestroyView() {
        // Stops event delivery for the destroyed view and clears both flags, so the next view
        // created waits for visibility and loads afresh.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isCreateView = false;
        isLoad = false;
    }
}
