/*
 * Lists the user's collected chapters and loads them only once the page is both built and visible.
 * Entries can be deleted one at a time by long-press or in bulk through an edit mode. MyViewModel
 * reports back to loadSuccess and loadFailure by request code, for the list, a delete, and a
 * chapter-ownership check. A delete first records adapter positions in the shared position list,
 * and only a successful delete response removes those rows. Tapping a row caches its video path
 * and chapter type, and the ownership response then uses them to open a player or offer a
 * purchase.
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

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollectionBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.event.TagListEvent;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemLongClickExtraListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CollectionClassAdapter;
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
 * 收藏
 */
public class CollectionChapterFragment extends BaseFragment<MyViewModel> implements ItemLongClickExtraListener, PositionItemClickListener, LoadStateListener,StatusLayoutListener {

    /**
     * Set once the list request has been sent; cleared in onDestroyView so a rebuilt view loads
     * again.
     */
    private boolean isLoad;

    /**
     * True from onCreateView until onDestroyView; holds back the visibility-triggered load until
     * the views exist.
     */
    private boolean isCreateView = false;

    private View view;

    private RecyclerView recyclerView;

    private CollectionClassAdapter adapter;

    private LinearLayout mLlAllSelect;

    private LinearLayout mLlcb;

    private RelativeLayout mRlDelete;

    /**
     * Adapter positions, kept as strings, of the rows that the pending delete will remove once it
     * succeeds.
     */
    private List<String> position = new ArrayList<>();

    private StatusLayoutManager statusLayoutManager;

    private CheckBox mCheckbox;

    /**
     * Latest list response, kept even when its error code is non-zero; used for the bounds check
     * in itemOnclick and for the select-all sync.
     */
    private CollectionBean mBean;

    /**
     * Stays -1 when the no-argument constructor is used; the other constructor also keeps it in
     * the arguments for a page the system re-creates. It is sent unchanged to every
     * getCollectionList call.
     */
    private int type = -1;

    /**
     * chapterId, payOrFree and mVideopath are filled by itemOnclick and read when the code 92
     * response arrives.
     */
    private int chapterId;

    private int payOrFree;

    private String mVideopath;

    /**
     * Never reassigned in this class; always passed as the class type to the video page.
     */
    private int classType = 1;

    public CollectionChapterFragment() {
    }

    public CollectionChapterFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collection, container, false);
        LinearLayout mLLCollection = (LinearLayout) view.findViewById(R.id.ll_all_selete);
        mLlAllSelect = view.findViewById(R.id.ll_all_selete);
        mLlcb = view.findViewById(R.id.all_cb);
        mCheckbox = view.findViewById(R.id.cb_collect);
        mRlDelete = view.findViewById(R.id.rl_collection_delete);
        isCreateView = true;
        mLlcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectAll(1, true);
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
        if (getArguments() != null) {
            // Restores the type that the one-argument constructor put in the arguments; without
            // arguments it stays -1.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView; the subscriptions reload the list and keep
        // the select-all checkbox in sync.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.collection_fragment_recyclerview);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        mViewModel.setUiListener(this);

        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration spaceItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        spaceItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(spaceItemDecoration);
        adapter = new CollectionClassAdapter(getActivity(), this, this);
        recyclerView.setAdapter(adapter);
        // The first load needs both a built view and a visible page. Whichever of this method and
        // setUserVisibleHint sees both conditions true first sends the request, and isLoad stops
        // the other from repeating it.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getCollectionList(type);
            isLoad = true;
        }
    }

    /**
     * 页面对用户可见时加载数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists, when statusLayoutManager is still unset, so
        // isCreateView holds the load back until onActivityCreated.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getCollectionList(type);
            isLoad = true;
        }
    }

    @Override
    public MyViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent event) {
        // Reloads the list whenever a UserInfoNumEvent arrives, whether or not the page is
        // visible.
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
        isLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delEvent(TagListEvent tagListEvent) {
        if (mBean != null && mBean.getResultList() != null) {
            // Keeps the select-all box in line with the selection: with 4 rows, 4 selected tags
            // check it and 3 uncheck it.
            if (tagListEvent.getTags().size() == mBean.getResultList().size()) {
                mCheckbox.setChecked(true);
            } else {
                mCheckbox.setChecked(false);
            }
        }

    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        if (requestCode == 30) { //收藏列表
            mBean = (CollectionBean) data;
            // Error code 0 with rows shows the list, 0 with no rows shows the empty page, and any
            // other code shows the error page.
            if (mBean.getErrCode() == 0) {
                if (mBean.getResultList() != null && mBean.getResultList().size() > 0) {
                    adapter.setData((CollectionBean) data);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }
            } else {
                statusLayoutManager.showError();
            }

        } else if (requestCode == 32) { //删除我的收藏
            SimpleBean bean = (SimpleBean) data;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("收藏删除成功");
                //获取要删除的position ,从大到小排列
                Collections.sort(position, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareReverse((String) o1, (String) o2);
                    }

                    private int compareReverse(String a, String b) {
                        return Integer.compare(Integer.parseInt(b), Integer.parseInt(a));
                    }

                });
                for (int i = 0; i < position.size(); i++) {
                    adapter.removeItem(Integer.parseInt(position.get(i)));
                }
                // The selection is cleared after removal because the removed positions no longer
                // match the rows.
                adapter.resetSelection();
                if (adapter.getItemCount() == 0) {
                    statusLayoutManager.showEmpty();
                }

                // These events go out only after a successful delete: a SignalEvent and an int
                // array of length 2.
                EventBus.getDefault().post(new SignalEvent());
                EventBus.getDefault().post(new int[2]);
                mLlAllSelect.setVisibility(View.GONE);
            } else {
                ToastUtil.showShortToast("收藏删除失败：" + bean.getMsg());
            }
        } else if (requestCode == 92) {
            // Code 92 carries a MemberBelongBean for the chapter last tapped in itemOnclick.
            if (data instanceof MemberBelongBean) {
                MemberBelongBean memberBelong = (MemberBelongBean) data;
                // Playback is allowed when belong is 1 or the cached chapter type is 1; otherwise
                // a purchase dialog is shown.
                if (memberBelong.getBelong() == 1 || payOrFree == 1) {
                    if (mVideopath != null) {
                        // Only the spellings mp3 and MP3 match. A path containing either opens the
                        // background audio player, any other path opens the video page, and with
                        // no cached path nothing opens.
                        if (mVideopath.contains("mp3") || mVideopath.contains("MP3")) {
                            ActivityNavigator.startBackgroundPlayMP3From(getActivity(), chapterId, 1);
                        } else {
                            ActivityNavigator.startClassDetailVideoFrom(getActivity(),payOrFree, classType, chapterId, "",0,1);
                        }
                    }
                } else {
                    new ChoiceDialog.Builder(getActivity())
                            .setContent("该课程还未购买，请购买后听课")
                            .setTitle(getResources().getString(R.string.dialog_title))
                            .setActionButton("去购买", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    // A course id of 1000 opens a separate detail page; every
                                    // other id opens the course details for that id.
                                    if(memberBelong.getCourseId() == 1000){
                                        ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                                    }else {
                                        ActivityNavigator.startClassDetails(getActivity(), 2, 0, memberBelong.getCourseId());
                                    }
                                }
                            })
                            .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                            .setCancelableOnTouchOutside(true)
                            .create().show();
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Only list and delete failures are reported; failures for other request codes are
        // ignored.
        if (requestCode == 30) { //收藏列表
            ToastUtil.showShortToast(msg);
            statusLayoutManager.showError();

        } else if (requestCode == 32) { //删除我的收藏
            ToastUtil.showShortToast("收藏删除失败：" + msg);
        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retry from the empty page; isLoad is already set, so this resends the request directly.
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
    }

    @Override
    public void onErrorChildClick(View view) {
        //单独的错误布局点击刷新按钮回调，若无单独的错误布局此方法可不回调
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
    }

    @Override
    public void onCustomerChildClick(View view) {
        //自定义布局点击事件回调，若无自定义布局此方法可不回调
    }

    /**
     * Single-row delete: the id and type strings go straight to deletedCollection, and the row to
     * remove was recorded by onItemLongClick.
     */
    public void showDialog(final String collectionId, final String collectionType) {
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否删除此收藏？")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        mViewModel.deletedCollection(collectionId, collectionType);
                    }
                })
                .setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), null)
                .setCancelableOnTouchOutside(true)
                .create().show();
    }

    @Override
    public void onItemLongClick(int position, Object data, Object data2) {
        // Replaces any earlier positions with just this row, so a successful delete removes only
        // this row.
        this.position.clear();
        this.position.add(position + "");
        showDialog(data + "", data2 + "");
    }

    @Override
    public void itemOnclick(Object data, int position) {
        // The adapter passes the chapter id, and the size check keeps position inside the current
        // list. If that check fails or the entity is null, the path and type from the previous tap
        // remain.
        chapterId = (int) data;
        if (mBean != null && mBean.getResultList().size() > position) {
            if (mBean.getResultList().get(position).getCourseChapterEntity() != null) {
                mVideopath = mBean.getResultList().get(position).getCourseChapterEntity().getVideopath();
                payOrFree = mBean.getResultList().get(position).getCourseChapterEntity().getChaptertype();
            }
        }
        mViewModel.getChapterBelong(chapterId + "", ECApplication.getInstance().getToken());
    }

    public void edit() {
        // The select-all bar only appears when the last loaded list has rows.
        adapter.toggleEditMode();
        if (mBean != null && mBean.getResultList() != null) {
            if (mBean.getResultList().size() > 0) {
                mLlAllSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    public void cancel() {
        // Before onActivityCreated there is no adapter and nothing to reset.
        if (adapter == null)//not create view
            return;
        mLlAllSelect.setVisibility(View.GONE);
        adapter.selectAll(0, false);
        mCheckbox.setChecked(false);
        adapter.exitEditMode();
    }

    public void del() {
        // Fills position from the adapter's selection; once the delete succeeds, these strings are
        // parsed as row indices.
        position.clear();
        List<String> delId = adapter.getSelectedIds();
        position.addAll(delId);
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否删除已选的" + position.size() + "个收藏？")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // With nothing selected, confirming does nothing.
                        if (position.size() <= 0) return;
                        // Joins ids and types with commas and drops the trailing comma, so ids 7
                        // and 9 with types 1 and 2 become "7,9" and "1,2", matched by index.
                        String idStr = "", typeStr = "";
                        for (Object id : adapter.getSelectedForeignIds())
                            idStr += (String) id + ",";
                        for (Object selectedType : adapter.getSelectedTypes())
                            typeStr += (String) selectedType + ",";
                        idStr = idStr.substring(0, idStr.length() - 1);
                        typeStr = typeStr.substring(0, typeStr.length() - 1);
                        mViewModel.deletedCollection(idStr, typeStr);
                    }
                }).setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), new BaseDialog.ClickCallbacks.CancelAction() {
            @Override
            public void onClick() {

                // Cancelling leaves edit mode and hides the select-all bar.
                adapter.exitEditMode();
                mLlAllSelect.setVisibility(View.GONE);
            }
        }).setCancelableOnTouchOutside(true)
                .create().show();
    }

    public List<String> getDelPositions() {
        return adapter.getSelectedIds();
    }

    public boolean isShow() {
        // Reports whether the select-all bar is visible; false before the view exists.
        return mLlAllSelect != null && mLlAllSelect.getVisibility() == View.VISIBLE ? true : false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resetting both flags makes the next created view load the list again once it is visible.
        isCreateView = false;
        isLoad = false;
    }

}
