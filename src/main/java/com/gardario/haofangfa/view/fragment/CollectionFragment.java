/*
 * Shows one type of saved favorites in a list and lets the user delete them, one at a time by long
 * press or several at once in edit mode. The list is requested through the view model, and results
 * come back to loadSuccess or loadFailure, which switch the status layout between loading, empty,
 * error and content. The isCreateView and isLoad flags make sure the first request runs only once
 * the view exists and the page is visible. The position list is filled by onItemLongClick or del
 * and is read when a delete succeeds, to remove the matching rows. EventBus events reload the list
 * or keep the select-all checkbox in step, and the registration lasts from onActivityCreated to
 * onDestroyView.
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
import com.gardario.haofangfa.event.KeywordListEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemLongClickExtraListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CollectionAdapter;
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
 * 收藏夹页面
 */
public class CollectionFragment extends BaseFragment<MyViewModel> implements ItemLongClickExtraListener, PositionItemClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private CollectionAdapter adapter;
    private View view;
    private CheckBox mCheckbox;
    private RelativeLayout mRlDelete;
    private LinearLayout mLlAllSelect, mLlcb;
    /**
     * -1 until a tab supplies a type through the constructor, which also keeps it in the arguments
     * for a page the system re-creates; the same value is passed to every getCollectionList call.
     */
    private int type = -1;
    /**
     * Set true in onCreateView and false in onDestroyView, so loading is never attempted before
     * the views and the status layout exist.
     */
    private boolean isCreateView = false;

    /**
     * Marks that the list was already requested for the current view, so switching tabs does not
     * reload it; onDestroyView clears it so a new view loads again.
     */
    private boolean isLoad = false;
    /**
     * Last list response, kept so that edit and delEvent can check how many rows were loaded.
     */
    private CollectionBean mBean;
    /**
     * Adapter positions, held as decimal strings, of the rows waiting to be deleted; each new long
     * press or del replaces the contents, and a successful delete reads them.
     */
    private List<String> position = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;//状态管理

    public CollectionFragment() {
    }

    /**
     * Keeps the type in the arguments so that onCreate can read it back when the system re-creates
     * the page with the no-argument constructor.
     */
    public CollectionFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collection, container, false);
        view.findViewById(R.id.ll_all_selete);
        mLlAllSelect = view.findViewById(R.id.ll_all_selete);
        mLlcb = view.findViewById(R.id.all_cb);
        mCheckbox = view.findViewById(R.id.cb_collect);
        mRlDelete = view.findViewById(R.id.rl_collection_delete);
        isCreateView = true;
        // Checks the box directly rather than waiting for an event; delEvent later unchecks it
        // when fewer keywords than loaded rows are reported.
        mLlcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.selectAll(2, true);
                mCheckbox.setChecked(true);
            }
        });
        mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del();
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent, so a page built with
            // the no-argument constructor keeps -1.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be matched by the unregister in onDestroyView, or the next onActivityCreated would
        // register the same object twice.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.collection_fragment_recyclerview);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        // Makes this page the receiver of loadSuccess and loadFailure for its view model requests.
        mViewModel.setUiListener(this);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CollectionAdapter(getActivity(), this, this);
        recyclerView.setAdapter(adapter);
        // Loads now only if the page is already visible; a page created off screen is skipped here
        // and loaded by setUserVisibleHint when its tab is shown.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getCollectionList(type);
            isLoad = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isCreateView check matters because the pager can call this before the view exists,
        // when there is nothing yet to show loading on.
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

    /**
     * Reloads whenever counts change, whether or not this page is visible, and marks it loaded so
     * a later visibility change does not request it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent userInfoNumEvent) {
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
        isLoad = true;
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delEvent(KeywordListEvent keywordListEvent) {
        if (mBean != null && mBean.getResultList() != null) {
            // Compares counts only; for example, with 5 loaded rows, 5 keywords check the box and
            // 4 uncheck it.
            if (keywordListEvent.getKeywords().size() == mBean.getResultList().size())
                mCheckbox.setChecked(true);
            else
                mCheckbox.setChecked(false);
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object dataBeanDTO) {
        // 30: collection list loaded, 32: collection deleted
        if (requestCode == 30) {
            mBean = (CollectionBean) dataBeanDTO;
            if (mBean.getErrCode() == 0) {

                // A null or empty list shows the empty layout and does not pass the response to
                // the adapter.
                if (mBean.getResultList() != null && mBean.getResultList().size() > 0) {
                    adapter.setData(mBean);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }

            } else {
                statusLayoutManager.showError();
            }
        } else if (requestCode == 32) {
            SimpleBean dto = (SimpleBean) dataBeanDTO;
            if (dto.getErrCode() == 0) {
                ToastUtil.showShortToast("收藏删除成功");

                // Sorts the positions in reverse numeric order so rows are removed from the end
                // first and earlier positions are not shifted by each removal.
                Collections.sort(position, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return reverseCompare((String) o1, (String) o2);
                    }

                    public int reverseCompare(String key1, String key2) {
                        // Compares as integers, not as text: for "2", "10" and "5" the order
                        // becomes 10, 5, 2, whereas a text comparison would give 5, 2, 10 and
                        // shift later rows. A string that is not a number throws
                        // NumberFormatException.
                        return Integer.valueOf(key2).compareTo(Integer.valueOf(key1));
                    }
                });
                for (int i = 0; i < position.size(); i++) {
                    adapter.removeItem(Integer.parseInt(position.get(i)));
                }
                // Runs only after all removals, because the positions were captured before any row
                // moved.
                adapter.clearSelection();
                if (adapter.getItemCount() == 0) {
                    statusLayoutManager.showEmpty();
                }
                // Notifies other subscribers of the deletion. The int array is posted as an event
                // object of type int[] with the value 0, separately from SignalEvent.
                EventBus.getDefault().post(new SignalEvent());
                int[] num = {0};
                EventBus.getDefault().post(num);

                // Hiding the bar makes isShow return false from now on.
                mLlAllSelect.setVisibility(View.GONE);
            } else {
                ToastUtil.showShortToast("收藏删除失败：" + dto.getMsg());
            }

        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // A failed list load shows the error layout, which offers retry. A failed delete only
        // shows a toast, so the rows and the pending positions stay as they were.
        if (requestCode == 30) {
            ToastUtil.showShortToast(msg);
            statusLayoutManager.showError();
        } else if (requestCode == 32) {
            ToastUtil.showShortToast("收藏删除失败：" + msg);
        }
    }

    /**
     * Retries from the empty or error view. isLoad is left as it is, because the page was already
     * marked loaded.
     */
    @Override
    public void onEmptyChildClick(View view) {
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
    }

    @Override
    public void onErrorChildClick(View view) {
        statusLayoutManager.showLoading();
        mViewModel.getCollectionList(type);
    }

    /**
     * The confirm button sends a single delete; its result arrives in loadSuccess with code 32.
     * The cancel button has no action.
     */
    public void showDialog(String collectionId, String collectionType) {
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否删除此收藏？")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok),
                        new BaseDialog.ClickCallbacks.ClickAction() {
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
    public void onItemLongClick(int position, Object id, Object collectionType) {
        // Replaces any earlier pending position. The stored position is what gets removed when
        // deletion succeeds.
        this.position.clear();
        // Stored as text because the shared list holds strings, which are parsed back to numbers
        // after the delete succeeds.
        this.position.add(position + "");
        showDialog(id + "", collectionType + "");
    }

    @Override
    public void itemOnclick(Object mType, int chapterid) {
        // The type argument must be an Integer, or the cast throws ClassCastException.
        ActivityNavigator.startClassDetails(getActivity(), -1, chapterid, (Integer) mType);
    }

    /**
     * Toggles the adapter's edit mode, but shows the select-all bar only if the last response had
     * at least one row.
     */
    public void edit() {
        adapter.toggleEditMode();
        if (null != mBean && mBean.getResultList() != null && mBean.getResultList().size() > 0) {
            mLlAllSelect.setVisibility(View.VISIBLE);
        }
    }

    public void cancel()//取消
    {
        // Returns early when the page has no adapter yet. The tab host calls this for any tab
        // being left, which may not have built its views.
        if (adapter == null) {
            return;
        }
        mLlAllSelect.setVisibility(View.GONE);
        adapter.selectAll(0, false);
        mCheckbox.setChecked(false);
        adapter.exitEditMode();
    }

    public void del() {
        // Takes the snapshot of selected positions before the dialog opens, so the count in the
        // message and the rows later removed are the same set.
        position.clear();
        position.addAll(adapter.getSelectedPositions());
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否删除已选的" + position.size() + "个收藏？")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok),
                        new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                if (position.size() <= 0) {
                                    return;
                                }
                                // Joins selected ids and types into comma-separated strings and
                                // then drops the trailing comma; for example, ids 7 and 9 become
                                // "7,9".
                                String collectionId = "";
                                String typeAll = "";
                                for (String id : adapter.getSelectedIds()) {
                                    collectionId += id + ",";
                                }
                                for (String type : adapter.getSelectedTypes()) {
                                    typeAll += type + ",";
                                }
                                collectionId = collectionId.substring(0, collectionId.length() - 1);
                                typeAll = typeAll.substring(0, typeAll.length() - 1);
                                mViewModel.deletedCollection(collectionId, typeAll);
                            }
                        })
                .setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), new BaseDialog.ClickCallbacks.CancelAction() {
                    @Override
                    public void onClick() {
                        adapter.exitEditMode();
                        mLlAllSelect.setVisibility(View.GONE);
                    }
                })
                .setCancelableOnTouchOutside(true)
                .create().show();
    }

    /**
     * Returns the adapter's current selection, not the snapshot kept in position.
     */
    public List<String> getDelPositions() {
        return adapter.getSelectedPositions();
    }

    /**
     * True only while the select-all bar shows, i.e. in edit mode with a non-empty list; false
     * while the page has no view yet.
     */
    public boolean isShow() {
        boolean isShow = false;
        if (mLlAllSelect != null && mLlAllSelect.getVisibility() == View.VISIBLE) isShow = true;
        return isShow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags means a re-created view requests its list again once it is visible.
        EventBus.getDefault().unregister(this);
        isCreateView = false;
        isLoad = false;
    }
}
