/*
 * Shows the chapter play list in a popup where the user can play a chapter, cycle the play mode,
 * reverse the order, pull to refresh or load more, and pick chapters for batch download.
 * Mp3PlayListAdapter2 draws the rows and calls back into this class through
 * PlayChapterSelectListener. Taps and selections are forwarded to the caller's PlayListListener,
 * and mode changes are also posted on EventBus. The label of mCancel doubles as the mode flag:
 * "取消" means normal browsing, where a tap closes the popup, and "下载" means edit mode, where row
 * taps don't play and the button submits the selected set. Both constructors call initData
 * themselves, so the views must be bound before that call.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.listener.PlayChapterSelectListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.popupwindow.adapter.Mp3PlayListAdapter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Set;

public class PlayChapterPopup extends BasePopup implements PlayChapterSelectListener {

    private static final String STRING_CANCEL = "取消";
    private static final String STRING_DOWNLOAD = "下载";
    private static final String STRING_HAS_SELECTED_PREFIX = "已选择";
    private static final String STRING_SELECTED_SUFFIX = "条";
    private static final String STRING_QING_XUAN_ZE_XIA_ZAI = "请选择下载！";

    private RelativeLayout mRootView;
    private LinearLayout mTopLayout;
    private LinearLayout mStatusLayout;
    private TextView mStatusTitle;
    private TextView mCancel;
    private ImageView mStatusIcon;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private Mp3PlayListAdapter2 mAdapter;
    private LinearLayout mOrderSort;//排序layout
    private TextView mOrderSortText;//排序文字
    private ImageView mOrderSortImage;//排序图标

    // 下载

    private LinearLayout mBatchDownload;//批量下载

    private LinearLayout mSelectAll;//选择下载
    private CheckBox mSelectAllCheckBox;

    private SmartRefreshLayout refreshLayout;

    // State variables
    private int playMode; // 播放模式 1 顺序播放 2 列表循环 3 单节循环
    /**
     * playMode stays 0 until setPlayMode is called. 0 matches none of these values, so the status
     * row keeps the layout's text, and a first tap moves it to ORDER_MODE.
     */
    private int ORDER_MODE = 1; // 顺序播放
    private int LOOP_MODE = 2; // 列表循环
    private int SINGLE_LOOP_MODE = 3; // 单节循环

    /**
     * Handed to the adapter in initData. The five-argument constructor leaves it at 0.
     */
    private int mPopupType = 0;

    /**
     * Index of the playing chapter, which drives the highlight and scroll target. Only
     * selectPosition changes it.
     */
    private int mposition;// 正在播放的位置
    private List<PlayChapterPageListBean.DataBean> mData;
    private Activity mContext;
    private PlayListListener mListener;

    /**
     * Passes popupType on to the adapter, and is otherwise the same as the shorter constructor.
     */
    public PlayChapterPopup(Activity context, List<PlayChapterPageListBean.DataBean> dataBeanList, int position,
                            int width, int popupType, PlayListListener listener) {
        super(context, true, width);
        mContext = context;
        mData = dataBeanList;
        mposition = position;
        mListener = listener;
        mPopupType = popupType;

        initData();
    }

    public PlayChapterPopup(Activity context, List<PlayChapterPageListBean.DataBean> dataBeanList, int position,
                            int width, PlayListListener listener) {
        super(context, true, width);
        mContext = context;
        mData = dataBeanList;
        mposition = position;
        mListener = listener;

        initData();
    }

    //  设置播放模式
    public void setPlayMode(int playMode) {
        // Stores the mode and redraws the status row.
        this.playMode = playMode;
        updateModeView();
    }

    public void selectPosition(int position, int mode) {

        mposition = position;
        if (null != mAdapter) {
            mAdapter.setSelectedPosition(mposition);
        }
        if (null != mLayoutManager) {
            // With mode 1 only the highlight moves and the list keeps its scroll. Any other mode
            // also scrolls the new position into view.
            if (mode == 1){
            }else {
                mLayoutManager.scrollToPosition(mposition);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mp3_play_list_pop_layout;
    }

    @Override
    protected void initViews(View popupView) {
        mStatusLayout = popupView.findViewById(R.id.play_list_status_ll);
        mStatusTitle = popupView.findViewById(R.id.play_list_status_title);
        mCancel = popupView.findViewById(R.id.play_list_cancel);
        mRecyclerView = popupView.findViewById(R.id.play_list_recyclerview);
        mStatusIcon = popupView.findViewById(R.id.play_list_status_iv);

        // 排序
        mOrderSort = popupView.findViewById(R.id.ll_play_order);
        mOrderSortText = popupView.findViewById(R.id.tv_play_order);
        mOrderSortImage = popupView.findViewById(R.id.iv_play_order);

        mBatchDownload = popupView.findViewById(R.id.ll_batch_download);
        mSelectAll = popupView.findViewById(R.id.ll_play_all_select);
        mSelectAllCheckBox = popupView.findViewById(R.id.cb_play_all_select);
        refreshLayout = popupView.findViewById(R.id.refreshLayout);

        mTopLayout = popupView.findViewById(R.id.ll_top);
        mRootView = popupView.findViewById(R.id.play_list_pop_root_view);
        // Giving the root a click listener makes it consume taps, so a tap on it does nothing and
        // does not dismiss the popup.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击事件，不做处理
            }
        });

        // 点击顶部部分隐藏
        mTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void initListeners() {
        // 取消和下载
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This first listener covers edit mode before any selection is reported: pressing
                // "下载" only shows a toast asking the user to pick items. onSelectionChanged and
                // onSelectAllChanged replace it later.
                if (mCancel.getText().toString().equals(STRING_CANCEL)) {
                    dismiss();
                } else if (mCancel.getText().toString().equals(STRING_DOWNLOAD)) {
                    ToastUtil.showShortToast(STRING_QING_XUAN_ZE_XIA_ZAI);
                }
            }
        });

        mStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cycles 1 → 2 → 3 → 1, and any other value, such as the initial 0, goes to
                // ORDER_MODE. For example, from LOOP_MODE (2) a tap gives SINGLE_LOOP_MODE (3).
                if (playMode == ORDER_MODE){  // 如果是顺序播放
                    playMode = LOOP_MODE;
                }else if (playMode == LOOP_MODE){  // 如果是列表循环
                    playMode = SINGLE_LOOP_MODE;
                }else {
                    playMode = ORDER_MODE;
                }
                updateModeView();
                // Posts the new mode on EventBus after the row is redrawn.
                EventBus.getDefault().post(new ResultEvent(1, playMode, null));

            }
        });

        // 排序
        mOrderSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort direction is kept app-wide on ECApplication rather than in this popup.
                // It is flipped there before the adapter reverses its rows with the current
                // mposition.
                if (ECApplication.getInstance().isCurrentOrder()){
                    ECApplication.getInstance().setCurrentOrder(false);
                }else {
                    ECApplication.getInstance().setCurrentOrder(true);
                }

                if (mAdapter != null) {

                    mAdapter.reverseList(0, mposition);
                }

                LogUtils.logDebug("setOnClickListener mposition = " + mposition);

                // mposition is not changed by the reversal, so the same index is scrolled to and
                // reported to the listener.
                mRecyclerView.scrollToPosition(mposition);
                mListener.onJumpToPosition(mposition);

            }
        });

        // 批量下载
        mBatchDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit mode is entered only with a network connection and an adapter. It switches
                // the label to "下载", resets the title to "已选择0条", hides the mode icon, sort and
                // batch buttons, and shows select-all.
                if (NetworkUtils2.isNetworkConnected()) {
                    if (mAdapter != null) {
                        mAdapter.enterEditMode();
                        mCancel.setText(STRING_DOWNLOAD);
                        mStatusTitle.setText(STRING_HAS_SELECTED_PREFIX + "0" + STRING_SELECTED_SUFFIX);

                        mStatusIcon.setVisibility(View.GONE);
                        mSelectAll.setVisibility(View.VISIBLE);
                        mOrderSort.setVisibility(View.GONE);
                        mBatchDownload.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(mContext.getString(R.string.no_net));
                }
            }
        });

        // 全选
        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the checkbox's new state straight to the adapter.
                if (mSelectAllCheckBox.isChecked()) {
                    mAdapter.selectAll(true);
                } else {
                    mAdapter.selectAll(false);
                }
            }
        });

        // Refresh and load-more are only forwarded. Nothing here finishes the RefreshLayout, so
        // the listener has to.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mListener.onRefresh(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mListener.onLoadMore(refreshLayout);
            }
        });

    }

    @Override
    protected void initData() {
        mAdapter = new Mp3PlayListAdapter2(mContext, this,mPopupType);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Clears every chapter's selection flag before handing the list to the adapter, so the
        // popup opens with no chapter selected.
        if (null!=mData && mData.size()>0){
            for (PlayChapterPageListBean.DataBean dataBean : mData){
                dataBean.setSelect(false);
            }
        }

        mAdapter.addChapters(mData, mposition,2);
        mLayoutManager.scrollToPosition(mposition);
        mAdapter.setDownloadType(0);

    }

    // 更新播放模式
    public void updateModeView(){

        // A value outside 1–3 matches no branch and leaves the title and icon as they were.
        if (playMode == ORDER_MODE){  // 如果是顺序播放
            mStatusTitle.setText("顺序播放");
            mStatusIcon.setImageResource(R.mipmap.play_in_order_icon);
        }else if (playMode == LOOP_MODE){  // 如果是列表循环
            mStatusTitle.setText("循环播放");
            mStatusIcon.setImageResource(R.mipmap.play_loop_icon);
        }else if (playMode == SINGLE_LOOP_MODE){  // 如果是单节循环
            mStatusTitle.setText("单节循环");
            mStatusIcon.setImageResource(R.mipmap.play_single_con);
        }
    }

    // 更新列表数据
    public void updateData(List<PlayChapterPageListBean.DataBean> data, int loadType) {
        // Passes the caller's loadType and the current playing position to the adapter, then
        // redraws the whole list.
        if (null != mAdapter) {
            mAdapter.addChapters(data, mposition, loadType);
            mAdapter.notifyDataSetChanged();
        }
    }

    // 刷新适配器
    public void refreshAdapter(){
        // Redraws every row from the adapter's current data.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // 弹窗监听器接口
    public interface PlayListListener {
        /**
         * Callbacks to the popup's owner: row play and download taps, confirmed batch sets,
         * refresh and load-more requests, and the position after a sort change.
         */
        void onItemPlay(int position);

        void onItemDownload(int position);

        void onDownloadSelected(Set<PlayChapterPageListBean.DataBean> selectedItems);

        void onDeleteSelected(Set<PlayChapterPageListBean.DataBean> selectedItems);

        void onRefresh(RefreshLayout refreshlayout);

        void onLoadMore(RefreshLayout refreshlayout);

        void onJumpToPosition(int position);

    }

    @Override
    public void onItemSelect(Object item, int position) {
        LogUtils.logDebug("itemOnclick position = " + position);

        // A row tap plays the row and closes the popup only while the label is not "下载".
        if (!mCancel.getText().equals(STRING_DOWNLOAD)) {
            mListener.onItemPlay(position);
            dismiss();
        }

    }

    @Override
    public void onItemUnselect(Object item, int position) {
        // Forwards the row position as a single download request and closes the popup.
        mListener.onItemDownload(position);
        dismiss();
    }

    @Override
    public void onSelectionChanged(Set<PlayChapterPageListBean.DataBean> selectedItems, boolean isAllSelect) {

        // The title shows the count, e.g. three chosen rows give "已选择3条".
        mStatusTitle.setText(STRING_HAS_SELECTED_PREFIX + selectedItems.size() + STRING_SELECTED_SUFFIX);
        if (mCancel != null) {
            // The listener is rebuilt on each change so it captures the latest set. Pressing "下载"
            // with an empty set now does nothing, with no toast. A non-empty set goes to
            // onDownloadSelected before the popup closes.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCancel.getText().toString().equals(STRING_CANCEL)) {
                        dismiss();
                    } else if (mCancel.getText().toString().equals(STRING_DOWNLOAD)) {
                        if (selectedItems != null && selectedItems.size() > 0) {
                            mListener.onDownloadSelected(selectedItems);
                            dismiss();
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onSelectAllChanged(Set<PlayChapterPageListBean.DataBean> selectedItems, boolean isAllSelect) {
        // Updates the title the same way as onSelectionChanged, but the rebuilt listener sends a
        // non-empty set to onDeleteSelected. Whichever of the two callbacks ran last decides which
        // listener method the button calls.
        mStatusTitle.setText(STRING_HAS_SELECTED_PREFIX + selectedItems.size() + STRING_SELECTED_SUFFIX);

        if (mCancel != null) {
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCancel.getText().toString().equals(STRING_CANCEL)) {
                        dismiss();
                    } else if (mCancel.getText().toString().equals(STRING_DOWNLOAD)) {
                        if (selectedItems != null && selectedItems.size() > 0) {
                            mListener.onDeleteSelected(selectedItems);
                            dismiss();
                        }
                    }

                }
            });
        }

    }


}
