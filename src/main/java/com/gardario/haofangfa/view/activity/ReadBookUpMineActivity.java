/*
 * Lists the user's own uploads in a two-column staggered grid, loading them page by page through
 * the view model, and offers an edit mode for deleting several at once. The header button switches
 * edit mode on and off. In edit mode a tap on a cell toggles its selection, which is kept both in
 * the item's select flag and in selectedMap, keyed by adapter position. Outside edit mode a tap
 * opens the playback screen with the item passed as JSON. Replies arrive in loadSuccess, which
 * fills the list or, after a successful delete, resets edit mode, posts a ReadBookUpBean on
 * EventBus and reloads page 1.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ReadBookPlayListBean;
import com.gardario.haofangfa.bean.ReadBookUpBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的上传列表界面
 */
public class ReadBookUpMineActivity extends BaseActivity<BookMarkViewModel> implements LoadStateListener, StatusLayoutListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    /**
     * One-based page number sent with each list request; load-more raises it, while refresh and a
     * successful delete set it back to 1.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list instance, so every change to it must be followed by
     * an adapter notify call.
     */
    private List<ReadBookPlayListBean.DataBean.ListBean> dataList;
    private CommonAdapter<ReadBookPlayListBean.DataBean.ListBean> adapter;
    //编辑模式 1为编辑 0为非 编辑
    private int editMode = 0;
    /**
     * Maps adapter position to item id for each selected cell; its values become the comma-joined
     * ids of the delete request, and its size compared with dataList's size drives the select-all
     * state.
     */
    private Map<Integer, Integer> selectedMap;
    private ImageView selectAllIcon;
    private TextView deleteText;
    private LinearLayout selectAllLayout;
    private LinearLayout bottomLayout;
    /**
     * Read from the launching intent and only passed on to the playback screen; null when the
     * extra is absent.
     */
    private String courseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book_up_mine);
        pageName = "我的上传";
        initHeader();
        showCall();
        callBtn.setText("编辑");
        callBtn.setVisibility(View.VISIBLE);
        setHeadTitle("我的上传");
        courseId = getIntent().getStringExtra("courseId");
        initView();
        // The order matters here: the manager wraps refreshLayout, so initView must run first, and
        // initAdapter calls statusLayoutManager.showLoading(), so the manager must exist before
        // it.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        mViewModel.setUiListener(this);
        initAdapter();
        // The first request runs only after initAdapter has created dataList and selectedMap,
        // which loadSuccess writes into.
        loadPage(page);
        mViewModel.setUiListener(this);
    }


    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_all_select);
        selectAllIcon = (ImageView) findViewById(R.id.iv_all_select);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops the loaded rows and the selection, then reloads page 1;
                // load-more is turned back on because a short final page may have turned it off.
                dataList.clear();
                adapter.notifyDataSetChanged();
                selectedMap.clear();
                statusLayoutManager.showLoading();
                page = 1;
                loadPage(page);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so loadSuccess appends the reply instead
                // of replacing the list.
                page++;
                loadPage(page);
            }
        });
        //全选
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equal sizes mean every loaded item is already selected, so the click clears all;
                // otherwise it selects all. With an empty list both sizes are 0, so it takes the
                // clear path.
                if (dataList.size() == selectedMap.size()) {
                    selectAll(false);
                } else {
                    selectAll(true);
                }
            }
        });
        //删除
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here with a toast when nothing is selected, so no dialog or request is
                // made.
                if (selectedMap.size() <= 0) {
                    ToastUtil.showShortToast("请先选择在进行删除");
                    return;
                }
                ChoiceDialog.Builder builder2 = new ChoiceDialog.Builder(ReadBookUpMineActivity.this);
                builder2.setContent("确认要删除该内容吗？删除后将无法恢复哦~").setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                LogUtils.logDebug(" mListId = " + selectedMap.size());
                                //ids  用,分割
                                String ids = StringUtils.joinValues(selectedMap, ",");
                                LogUtils.logDebug(" ids = " + ids);
                                // The list is left untouched here; it is cleared and reloaded only
                                // when loadSuccess gets a SimpleBean with errCode 0.
                                mViewModel.getReadBookUpMineDelete(ids);
                            }
                        }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                        .setCancelableOnTouchOutside(true)
                        .create().show();


            }
        });

    }


    private void loadPage(int page) {
        // The view model takes the page as a string, so 3 becomes "3".
        mViewModel.getReadBookUpMine(page + "");
    }

    private void initAdapter() {
        selectedMap = new HashMap<>();
        statusLayoutManager.showLoading();
        dataList = new ArrayList<>();
        // Two vertical columns; cells keep their own heights, which convert sets from each cover's
        // shape.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<ReadBookPlayListBean.DataBean.ListBean>(this, R.layout.fragment_task_show_item,
                dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ReadBookPlayListBean.DataBean.ListBean item, final int position) {
                // Rebinds the whole cell on every call: the select icon's visibility follows
                // selectShow, and its image follows select.
                ImageView selectIcon = (ImageView) viewHolder.getView(R.id.iv_select);
                //标题
                viewHolder.setText(R.id.tv_item_task_show_content, item.getTitle());
                //用户名
                viewHolder.setText(R.id.tv_item_task_show_name, item.getUserName());
                //点赞数量
                viewHolder.setText(R.id.tv_item_task_show_num, "" + NumberFormatUtils.formatWan(item.getLikeCount()));
                ImageView loveIcon = (ImageView) viewHolder.getView(R.id.iv_item_task_show_love);
                //点赞状态
                if (item.getLikeStatus() == 1) {
                    loveIcon.setImageResource(R.mipmap.task_show_love_p);
                } else {
                    loveIcon.setImageResource(R.mipmap.task_show_love);
                }
                //多选状态
                if (item.isSelectShow()) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
                //多选状态
                if (item.isSelect()) {
                    selectIcon.setImageResource(R.mipmap.book_select_yes);
                } else {
                    selectIcon.setImageResource(R.mipmap.book_select_no);
                }
                //视频标识
                if (item.getUploadType() == 1) {
                    viewHolder.getView(R.id.iv_item_task_show_play).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.iv_item_task_show_play).setVisibility(View.VISIBLE);
                }
                //封面图
                ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_item_task_show_icon);
                String previewImgUrl = item.getPreviewImgUrl();
                // When the URL is null no load is started for this cell.
                if (previewImgUrl != null) {
                    ImageUtils.loadImageNoPlaceholder(mContext, previewImgUrl, imageView);
                }
                //竖
                if (item.getPreviewImgHeight() > item.getPreviewImgWidth()) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(252.0F);
                    imageView.setLayoutParams(layoutParams);
                }
                //等于
                else if (item.getPreviewImgHeight() == item.getPreviewImgWidth()) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(30.0F);
                    layoutParams.width = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(30.0F);
                    imageView.setLayoutParams(layoutParams);
                }
                //横向
                else {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(90.0F);
                    imageView.setLayoutParams(layoutParams);
                }
                // The listener captures the item and position of this bind, so a tap acts on the
                // row as it was when last bound.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode == 1) {
                            if (item.isSelect()) {
                                // A deselect removes the position key only if it is present,
                                // keeping the map in step with the item's flag.
                                if (selectedMap.containsKey(position)) {
                                    selectedMap.remove(position);
                                }
                                item.setSelect(false);

                            } else {
                                // Selecting stores this row's id under its position, replacing any
                                // id already under that key.
                                selectedMap.put(position, item.getId());
                                item.setSelect(true);
                            }
                            // The whole list is refreshed, not just this cell, so that convert
                            // also updates the select-all icon from the new map size.
                            notifyDataSetChanged();

                        } else {
                            // The item is looked up again in dataList by position and sent to the
                            // playback screen as JSON together with courseId and the value 2.
                            String itemStr = JsonUtils.toJson(dataList.get(position));
                            ActivityNavigator.startReadBookPlay(ReadBookUpMineActivity.this, courseId, itemStr, 2);
                        }
                    }
                });
                // Runs on every bind; the select-all icon is checked only when the map holds as
                // many entries as the list holds rows.
                if(dataList.size() == selectedMap.size()){
                    selectAllIcon.setImageResource(R.mipmap.book_select_yes);
                }else{
                    selectAllIcon.setImageResource(R.drawable.mp3_radio_uncheck);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 右上角点击事件
     */
    @Override
    protected void call() {
        super.call();
        // The button's text carries the state: "完成" means edit mode is on, so the click leaves it,
        // and "编辑" means it is off, so the click enters it.
        if (callBtn.getText().equals("完成")) {
            callBtn.setText("编辑");
            bottomLayout.setVisibility(View.GONE);
            setItemsSelectShow(false);
            editMode = 0;
        } else if (callBtn.getText().equals("编辑")) {
            callBtn.setText("完成");
            bottomLayout.setVisibility(View.VISIBLE);
            editMode = 1;
            // editMode is set before the refresh so that taps after this bind already toggle
            // selection.
            setItemsSelectShow(true);
        }
    }

    public void setItemsSelectShow(boolean isShow) {
        // Sets the flag on every row loaded so far, then rebinds all rows so the select icons
        // appear or disappear.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelectShow(isShow);
        }
        adapter.notifyDataSetChanged();
    }

    private void selectAll(boolean isSelect) {
        for (int i = 0; i < dataList.size(); i++) {
            if (isSelect) {
                dataList.get(i).setSelect(true);
                // Each position is stored with its row's id, so after select-all the map size
                // equals dataList's size.
                selectedMap.put(i, dataList.get(i).getId());
            } else {
                dataList.get(i).setSelect(false);
                // Clearing on each pass has the same result as clearing once; an empty list skips
                // the loop and leaves the map as it was.
                selectedMap.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // Both the refresh and load-more indicators are stopped, whichever one started the
        // request, and the success layout is shown before the reply is checked.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        if (requestCode == 261) {
            if (result instanceof ReadBookPlayListBean) {
                ReadBookPlayListBean resultBean = (ReadBookPlayListBean) result;
                resultBean.getData().getList();
                // Page 1 replaces the rows; later pages append to them.
                if (page == 1) {
                    dataList.clear();
                }
                if (resultBean != null && resultBean.getData().getList() != null) {
                    // A page shorter than pageSize is treated as the last one. For example,
                    // pageSize 10 with 7 rows returned turns load-more off.
                    if (resultBean.getData().getList().size() < resultBean.getData().getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(resultBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The empty layout appears only when no entries are loaded at all.
                    if (dataList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
            }
        } else if (requestCode == 264) {
            if (result instanceof SimpleBean) {
                SimpleBean resultBean = (SimpleBean) result;
                //刷新列表
                if (resultBean.getErrCode() == 0) {
                    ToastUtil.showShortToast("删除成功");
                    callBtn.setText("编辑");
                    bottomLayout.setVisibility(View.GONE);
                    editMode = 0;
                    page = 1;
                    selectedMap.clear();
                    // Lets other EventBus subscribers know the uploads changed; this screen
                    // reloads itself with loadPage.
                    EventBus.getDefault().post(new ReadBookUpBean());
                    loadPage(page);
                }
            }
        }

    }


    @Override
    public void onEmptyChildClick(View view) {
        // Tapping the empty or error view retries the page that is current, which may be above 1
        // after load-more.
        loadPage(page);
    }


    @Override
    public void onErrorChildClick(View view) {
        loadPage(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadPage(page);
    }

    @Override
    public void loadFailure(int requestCode, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
