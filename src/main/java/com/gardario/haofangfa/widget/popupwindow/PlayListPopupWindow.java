/*
 * Shows a course's chapter list in a popup, where the user picks a chapter to play, cycles the
 * play mode, flips the list between forward and reverse order, or batch-selects chapters to
 * download. The constructor stores the chapter data and current index, then initData fills
 * Mp3PlayListAdapter and scrolls to that index, while initViews and initListeners wire the header
 * views. Row events come back through the CourseChapterSelectListener methods, which forward to
 * OnPlayListListener. playMode and position are shared by the click handlers, and a play-mode
 * change also leaves the popup as an EventBus event.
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
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.listener.CourseChapterSelectListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.popupwindow.adapter.Mp3PlayListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

/**
 * FileName: PlayListPopupWindow
 * Description: 播放列表弹窗
 */
public class PlayListPopupWindow extends BasePopup implements CourseChapterSelectListener {

    /**
     * 列表播放回调
     */
    private OnPlayListListener listener;
    /**
     * 展示播放列表数据
     */
    private RecyclerView listView;
    /**
     * 标题文案
     */
    private TextView statusTitle;
    /**
     * 小图标
     */
    private ImageView statusIcon;
    /**
     * 播放列表数据源
     */
    private CourseChapterListBean1 chapterBean;
    /**
     * 当前播放模式
     * 1:顺序播放,2:循环播放,3:单节循环
     */
    private int playMode;
    /**
     * 当前集索引
     */
    private int position;
    /**
     * Created in initData with this popup as its row callback, so row taps and checkbox changes
     * arrive in onItemSelect and the other listener methods below.
     */
    private Mp3PlayListAdapter adapter;

    private Activity activity;

    private CheckBox selectAllBox;

    private LinearLayout selectAllLayout;

    private LinearLayout orderLayout;

    private TextView orderText;

    private ImageView orderIcon;

    private TextView cancelText;

    private LinearLayout batchDownloadLayout;

    private LinearLayout statusLayout;

    private RelativeLayout rootView;

    /**
     * Play-mode codes matching the playMode field; a status click cycles them 1 → 2 → 3 → 1.
     */
    private int modeOrder = 1, modeLoop = 2, modeSingle = 3;

    /**
     * currentPosition is the chapter index to show when the popup opens; downloadType goes only to
     * the superclass, since initData sets the adapter's type to 0.
     */
    public PlayListPopupWindow(Activity context, CourseChapterListBean1 bean, int currentPosition, int downloadType, OnPlayListListener listener) {
        super(context, true, downloadType);
        this.activity = context;
        this.chapterBean = bean;
        this.position = currentPosition;
        this.listener = listener;
        // Called here, after the fields are assigned, because initData reads chapterBean and
        // position; it also uses listView, which only initViews assigns, so initViews must have
        // run before this call.
        initData();
    }

    /**
     * 设置播放模式
     *
     * @param mode 1:顺序播放,2:循环播放,3:单节循环
     */
    public void setPlayMode(int mode) {
        // Values other than 1, 2 and 3 are stored but leave the header title and icon as they
        // were.
        this.playMode = mode;
        updatePlayModeText();
    }

    @Override
    protected void initData() {
        adapter = new Mp3PlayListAdapter(activity, this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
        // Clears every chapter's select flag before the list goes to the adapter, so no row starts
        // out checked; a null or empty list skips the loop and is passed on as is.
        if (chapterBean != null && chapterBean.getCourseChapterList() != null && chapterBean.getCourseChapterList().size() > 0) {
            for (CourseChapterListBean1.CourseChapterListBean bean : chapterBean.getCourseChapterList()) {
                bean.setSelect(false);
            }
        }
        adapter.setData(chapterBean, position);
        // Scrolls so the chapter at position is on screen when the popup opens.
        manager.scrollToPosition(position);
        adapter.setDownloadType(0);
    }

    @Override
    protected void initListeners() {

        // cancelText has two roles: while it reads 取消 it dismisses, and after batch mode switches
        // it to 下载 it only shows a prompt until a selection callback replaces this listener.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelText.getText().toString().equals("取消")) {
                    dismiss();
                } else if (cancelText.getText().toString().equals("下载")) {
                    ToastUtil.showShortToast("请选择下载！");
                }
            }
        });
        // Any value other than 1 or 2, including the initial 0 when setPlayMode was never called,
        // moves to 1 (顺序播放).
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前是顺序播放
                if (playMode == modeOrder) {
                    //修改成循环播放
                    playMode = modeLoop;
                } else if (playMode == modeLoop) {
                    //当前是循环播放
                    playMode = modeSingle;
                } else {
                    //当前是单节循环
                    playMode = modeOrder;
                }
                updatePlayModeText();
                // Posts the new mode on the default EventBus with event code 1; the popup stays
                // open.
                EventBus.getDefault().post(new ResultEvent(1, Integer.valueOf(playMode), null));//更新播放模式事件
            }
        });
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the order flag held on the application instance, shared with any other
                // code that reads it.
                if (ECApplication.getInstance().isCurrentOrder()) {
                    ECApplication.getInstance().setCurrentOrder(false);
                } else {
                    ECApplication.getInstance().setCurrentOrder(true);
                }
                // Mirrors the current index for the reversed list: with 10 chapters and position
                // 2, mposition is 10 - 3 = 7, so the same chapter stays current after the flip.
                int mposition = chapterBean.getCourseChapterList().size() - (position + 1);
                if (adapter != null) {
                    position = mposition;
                    // position is reassigned only when the adapter exists; otherwise the listener
                    // below receives the old position.
                    adapter.setDataWithPosition(0, mposition);
                }
                LogUtils.logDebug("setOnClickListener mposition = " + mposition);
                listView.scrollToPosition(mposition);

                // Reports the mirrored index so the caller can keep its own index in step with the
                // flipped list.
                listener.onPositionChanged(position);
                //顺序和倒序切换

            }
        });
        batchDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批量下载
                if (adapter != null) {
                    // Enters batch-selection mode: checkboxes appear, cancelText becomes 下载, the
                    // header shows a count of 0, and the select-all row replaces the order and
                    // batch-download controls.
                    adapter.showCheckboxes();
                    cancelText.setText("下载");
                    statusTitle.setText("已选择0条");
                    statusIcon.setVisibility(View.GONE);
                    selectAllLayout.setVisibility(View.VISIBLE);
                    orderLayout.setVisibility(View.GONE);
                    batchDownloadLayout.setVisibility(View.GONE);
                }
            }
        });
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects or clears all rows to match the box's state after the click.
                if (selectAllBox.isChecked()) {
                    adapter.selectAll(true);
                } else {
                    adapter.selectAll(false);
                }
            }
        });
    }


    @Override
    protected void initViews(View rootView) {
        statusLayout = (LinearLayout) rootView.findViewById(R.id.play_list_status_ll);
        statusTitle = (TextView) rootView.findViewById(R.id.play_list_status_title);
        cancelText = (TextView) rootView.findViewById(R.id.play_list_cancel);
        listView = (RecyclerView) rootView.findViewById(R.id.play_list_recyclerview);
        statusIcon = (ImageView) rootView.findViewById(R.id.play_list_status_iv);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.ll_play_order);
        orderText = (TextView) rootView.findViewById(R.id.tv_play_order);
        orderIcon = (ImageView) rootView.findViewById(R.id.iv_play_order);
        batchDownloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_batch_download);
        selectAllLayout = (LinearLayout) rootView.findViewById(R.id.ll_play_all_select);
        selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_play_all_select);
        this.rootView = (RelativeLayout) rootView.findViewById(R.id.play_list_pop_root_view);
        // A tap on the outer root layout dismisses the popup.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called from setPlayMode and after each status click; a mode outside 1–3 leaves the title and
     * icon unchanged.
     */
    public void updatePlayModeText() {
        //通过播放模式更新显示文案
        if (playMode == modeOrder) {
            statusTitle.setText("顺序播放");
            statusIcon.setImageResource(R.mipmap.play_in_order_icon);
        } else if (playMode == modeLoop) {
            statusTitle.setText("循环播放");
            statusIcon.setImageResource(R.mipmap.play_loop_icon);
        } else if (playMode == modeSingle) {
            statusTitle.setText("单节循环");
            statusIcon.setImageResource(R.mipmap.play_single_con);
        }
    }

    /**
     * Redraws all rows, for callers whose chapter data has changed while the popup is open.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mp3_play_list_pop_layout;
    }

    /**
     * 播放列表回调
     */
    public interface OnPlayListListener {
        /**
         * 播放改变时回调
         *
         * @param position 新的集索引
         */
        void onChapterClicked(int position);

        /**
         * 播放改变时回调
         *
         * @param position 新的集索引
         */
        void onChapterLongClicked(int position);

        /**
         * 保存要下载的数据列表
         */
        void onSelectedChaptersSave(Set<CourseChapterListBean1.CourseChapterListBean> v);

        /**
         * 下载要下载的数据列表
         */
        void onSelectedChaptersDownload(Set<CourseChapterListBean1.CourseChapterListBean> v);

        /**
         * Receives the mirrored index computed by the order-toggle click handler.
         */
        void onPositionChanged(int position);
    }

    /**
     * A row selection plays that chapter: the index goes to onChapterClicked and the popup closes.
     */
    @Override
    public void onItemSelect(Object v, int position) {
        //播放列表点击回调
        listener.onChapterClicked(position);
        dismiss();
    }

    /**
     * An unselect event from the adapter is forwarded as onChapterLongClicked, then the popup
     * closes.
     */
    @Override
    public void onItemUnselect(Object v, int position) {
        //播放列表点击回调
        listener.onChapterLongClicked(position);
        dismiss();
    }

    @Override
    public void onSelectionChanged(Set<CourseChapterListBean1.CourseChapterListBean> v, boolean isChecked) {
        // Shows the selected count, for example 已选择3条 for three rows.
        statusTitle.setText("已选择" + v.size() + "条");
        if (cancelText != null) {
            // Replaces the cancel handler on each change, so the click uses the latest set v;
            // while 下载 shows, a non-empty set goes to onSelectedChaptersDownload and the popup
            // closes, and an empty set does nothing.
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    if (cancelText.getText().toString().equals("取消")) {
                        dismiss();
                    } else if (cancelText.getText().toString().equals("下载")) {
                        //下载
                        if (v != null && v.size() > 0) {
                            listener.onSelectedChaptersDownload(v);
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSelectAllChanged(Set<CourseChapterListBean1.CourseChapterListBean> v, boolean isChecked) {
        // Same as onSelectionChanged, except that the set captured here goes to
        // onSelectedChaptersSave when 下载 is tapped.
        statusTitle.setText("已选择" + v.size() + "条");
        if (cancelText != null) {
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    if (cancelText.getText().toString().equals("取消")) {
                        dismiss();
                    } else if (cancelText.getText().toString().equals("下载")) {
                        //下载
                        if (v != null && v.size() > 0) {
                            listener.onSelectedChaptersSave(v);
                            dismiss();
                        }
                    }
                }
            });
        }
    }
}
