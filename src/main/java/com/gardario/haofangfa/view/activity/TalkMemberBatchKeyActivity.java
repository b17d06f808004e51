/*
 * Lists locked chapters page by page so the user can pick several and unlock them together with
 * course keys. Pull-to-refresh and load-more go through requestBatchKeys to TalkMemberViewModel,
 * and results come back to loadSuccess as api code 200 for a page and 126 for the unlock exchange.
 * Selection lives in four places that must change together: each bean's select flag, mSet, mListId
 * and the neednumbers running sum. Item clicks, the select-all box and a page-1 reload all update
 * these in step. The unlock button compares ownkeynumbers with neednumbers to choose between a
 * confirmation popup and a buy-keys prompt.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TalkShowBatchKeyBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.popupwindow.TipsPopupWindow;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: 批量解锁章节列表
 */
public class TalkMemberBatchKeyActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter once; it is changed in place with clear and addAll, so
     * replacing the reference would detach it from the adapter.
     */
    private List<TalkShowBatchKeyBean.DataBean.PageUtilsBean.ListBean> dataList;
    /**
     * Page to request next; loadSuccess reads it, and a value of 1 means the incoming page
     * replaces the list and clears the selection.
     */
    private int pageNum = 1;
    private CommonAdapter<TalkShowBatchKeyBean.DataBean.PageUtilsBean.ListBean> adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private TextView tv_batch_num;
    private TextView tv_all_batch_key_now;
    private LinearLayout ll_all_batch_key;
    private LinearLayout ll_batch_key_bottom;
    /**
     * Select-all box whose checked state is recomputed by updateSelectAllCheckBox after every
     * selection change.
     */
    private CheckBox ck_all_batch_key;
    /**
     * 批量解锁需要的钥匙数量
     */
    private int neednumbers;
    /**
     * 已拥有的课程钥匙的数量
     */
    private int ownkeynumbers;
    /**
     * 已选择的章节（用来判断是否全选）
     */
    private Set<TalkShowBatchKeyBean.DataBean.PageUtilsBean.ListBean> mSet = new HashSet<>();
    /**
     * 批量解锁的章节id集合
     */
    private List<Integer> mListId = new ArrayList<>();

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_batch_key);
        pageName = "批量解锁";
        initHeader();
        setHeadTitle("批量解锁");
        initViews();
        // loadSuccess uses statusLayoutManager, dataList and adapter, which are created on the
        // next line, so this response has to arrive after onCreate has finished.
        requestBatchKeys(pageNum);
        initAdapterAndListeners();
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.talk_recy);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        tv_batch_num = (TextView) findViewById(R.id.tv_batch_num);
        ll_all_batch_key = (LinearLayout) findViewById(R.id.ll_all_batch_key);
        ck_all_batch_key = (CheckBox) findViewById(R.id.ck_all_batch_key);
        tv_all_batch_key_now = (TextView) findViewById(R.id.tv_all_batch_key_now);
        ll_batch_key_bottom = (LinearLayout) findViewById(R.id.ll_batch_key_bottom);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and turns load-more back on, because loadSuccess
                // switches it off once a short page arrives.
                pageNum = 1;
                requestBatchKeys(pageNum);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so loadSuccess sees a value other
                // than 1 and appends instead of clearing.
                pageNum++;
                requestBatchKeys(pageNum);
            }
        });
    }

    /**
     * 创建Adapter等
     */
    private void initAdapterAndListeners() {
        // The status manager wraps refreshLayout and shows the loading view until the first page
        // response calls showSuccessLayout or showError.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<TalkShowBatchKeyBean.DataBean.PageUtilsBean.ListBean>(this, R.layout.fragment_member_item, dataList) {


            @Override
            protected void convert(ViewHolder holder, TalkShowBatchKeyBean.DataBean.PageUtilsBean.ListBean o, final int position) {

                ImageView iv_lock = (ImageView) holder.getView(R.id.iv_lock);
                ImageView iv_free = (ImageView) holder.getView(R.id.iv_free);
                ImageView iv_new = (ImageView) holder.getView(R.id.iv_new);
                CheckBox cb_member = (CheckBox) holder.getView(R.id.cb_member);
                iv_free.setVisibility(View.GONE);
                iv_new.setVisibility(View.GONE);

                cb_member.setVisibility(View.VISIBLE);

                // Chapter type 1 hides the lock icon; any other value shows it.
                if (o.getChaptertype() == 1) {
                    iv_lock.setVisibility(View.GONE);
                } else {
                    iv_lock.setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.tv_title, o.getChaptername());
                holder.setText(R.id.tv_time, "" + o.getCreateDay());
                holder.setText(R.id.tv_during, "" + o.getChapterduration());
                holder.setText(R.id.tv_play_num, "" + NumberFormatUtils.formatWan(o.getPlayTotal()));
                // The checkbox is redrawn from the bean's select flag, so after
                // notifyDataSetChanged the bean, not the recycled view, decides what is shown.
                cb_member.setChecked(o.isSelect());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.cb_member);
                // Toggles from the checkbox's current state, and both branches keep flag, mSet,
                // mListId and neednumbers in step; e.g. selecting chapters costing 2 and 3 keys
                // gives neednumbers 5, and deselecting the first leaves 3.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    dataList.get(position).setSelect(true);
                    mSet.add(dataList.get(position));
                    mListId.add(dataList.get(position).getId());
                    neednumbers = neednumbers + dataList.get(position).getKeyNumbers();
                } else {
                    checkBox.setChecked(false);
                    dataList.get(position).setSelect(false);
                    mSet.remove(dataList.get(position));
                    mListId.remove(dataList.get(position).getId());
                    neednumbers = neednumbers - dataList.get(position).getKeyNumbers();
                }

                // The button label shows the selection count taken from mSet.
                tv_all_batch_key_now.setText("批量解锁" + "（" + mSet.size() + "）");
                adapter.notifyDataSetChanged();
                // Selecting the last remaining item ticks select-all; deselecting any item clears
                // it.
                updateSelectAllCheckBox();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        ck_all_batch_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state after the click, and each branch skips
                // items already in the target state, so no chapter's keys are counted twice in
                // neednumbers.
                for (int i = 0; i < dataList.size(); i++) {
                    //选择全选的时候
                    if (ck_all_batch_key.isChecked()) {
                        if (!dataList.get(i).isSelect()) {
                            dataList.get(i).setSelect(true);
                            mSet.add(dataList.get(i));
                            mListId.add(dataList.get(i).getId());
                            neednumbers = neednumbers + dataList.get(i).getKeyNumbers();
                        }
                    } else {
                        //取消的时候
                        if (dataList.get(i).isSelect()) {
                            dataList.get(i).setSelect(false);
                            mSet.remove(dataList.get(i));
                            mListId.remove(dataList.get(i).getId());
                            neednumbers = neednumbers - dataList.get(i).getKeyNumbers();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                tv_all_batch_key_now.setText("批量解锁" + "（" + mSet.size() + "）");
                updateSelectAllCheckBox();
            }
        });

        tv_all_batch_key_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection only shows a toast, so no popup or request is ever built for
                // zero chapters.
                if (mSet.size() > 0) {
                    //如果够解锁所有课程的话
                    if (ownkeynumbers > 0 && ownkeynumbers >= neednumbers) {
                        LogUtils.logDebug("mListId.size() === " + mListId.size() + "  , mNoLockKeyNumbers == " + neednumbers);
                        MemberLockPopup memberLockPopup = new MemberLockPopup(TalkMemberBatchKeyActivity.this,
                                R.mipmap.member_detail_pop_lock, "想解锁已选择章节内容吗",
                                "您目前拥有" + ownkeynumbers + "把课程钥匙，" + "需要消耗"
                                        + neednumbers + "把课程钥匙即可解锁所有课程",
                                "立即解锁", new MemberLockPopup.OnKeyListener() {
                            @Override
                            public void onSelected(int mPosition) {
                                // The loading dialog stays up until loadSuccess for code 126
                                // reports error code 0 or loadFailure dismisses it.
                                showLoadingDialog(TalkMemberBatchKeyActivity.this);
                                new Thread() {
                                    public void run() {
                                        super.run();
                                        try {
                                            // The background thread waits 1500 ms, then asks the
                                            // view model to exchange the chapters, passing "3", an
                                            // empty string and the selected id list.
                                            Thread.sleep(1500);
                                            ((TalkMemberViewModel) mViewModel).getExchangeChapter("3", "", mListId);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }.start();
                            }
                        });
                        memberLockPopup.showCenter(R.layout.activity_talk_member_class_model);
                    } else {
                        //如果钥匙数量不够的话
                        TipsPopupWindow tipsPopupWindow = new TipsPopupWindow(TalkMemberBatchKeyActivity.this, 2,
                                "您目前拥有" + ownkeynumbers + "把课程钥匙，解锁该系列课程需要"
                                        + neednumbers + "把钥匙", new TipsPopupWindow.OnTipButtonListener() {
                            @Override
                            public void onButtonClick(int position) {
                                // Button 1 does nothing; button 2 opens the key-package purchase
                                // screen.
                                if (position == 1) {
                                    //暂时没有业务
                                } else if (position == 2) {
                                    ActivityNavigator.startTalkMemberClassBuyKeyPackage(TalkMemberBatchKeyActivity.this);
                                }
                            }
                        });
                        tipsPopupWindow.setTitle("当前钥匙数量不足");
                        tipsPopupWindow.setYesText("购买钥匙");
                        tipsPopupWindow.showCenter(R.layout.activity_class_details);
                    }
                } else {
                    ToastUtil.showShortToast("请先选择要解锁的课程");
                }


            }
        });
    }


    /**
     * Asks for pages with a fixed first argument of 10; loadSuccess compares each page's length
     * with the response's own pageSize to decide when to stop loading more.
     */
    private void requestBatchKeys(int pageNum) {
        ((TalkMemberViewModel) mViewModel).getBatchKey(10, pageNum);
    }

    public TalkMemberViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    /**
     * 更新selectAll状态
     */
    public void updateSelectAllCheckBox() {
        // Select-all is ticked exactly when every loaded item is selected; with an empty list both
        // sizes are 0, so it ends up ticked.
        if (mSet != null && dataList != null && ck_all_batch_key != null) {
            if (mSet.size() == dataList.size()) {
                ck_all_batch_key.setChecked(true);
            } else {
                ck_all_batch_key.setChecked(false);
            }
        }
    }

    @Override
    public void loadSuccess(int apiCode, Object o) {
        switch (apiCode) {
            case 200:
                // Both refresh and load-more indicators are stopped, whichever one started the
                // request.
                statusLayoutManager.showSuccessLayout();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (o instanceof TalkShowBatchKeyBean) {
                    TalkShowBatchKeyBean mBatchBean = (TalkShowBatchKeyBean) o;

                    TalkShowBatchKeyBean.DataBean mDto = mBatchBean.getData();
                    //设置未解锁章节数量
                    tv_batch_num.setText("当前您有" + mBatchBean.getData().getPageUtils().getTotalCount() + " 节未解锁 ,解锁所有章节需"
                            + mBatchBean.getData().getTotalUnlockedChapterCardNum() + "把钥匙");
                    // The owned key count is overwritten by every page response, so it always
                    // reflects the latest server value.
                    ownkeynumbers = mBatchBean.getData().getChapterCardNum();
                    //处理刷新
                    if (pageNum == 1) {
                        dataList.clear();
                        mSet.clear();
                        mListId.clear();
                        neednumbers = 0;
                    }
                    if (mDto != null && mDto.getPageUtils().getList() != null) {
                        // A page shorter than pageSize is treated as the last; e.g. 7 items with
                        // pageSize 10 disables load-more until the next pull-to-refresh re-enables
                        // it.
                        if (mDto.getPageUtils().getList().size() < mDto.getPageUtils().getPageSize()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        dataList.addAll(mDto.getPageUtils().getList());
                        adapter.notifyDataSetChanged();
                        // The empty view appears only when no items have been loaded at all, and
                        // the unlock bar is hidden with it.
                        if (dataList.size() <= 0) {
                            statusLayoutManager.showEmpty();
                            ll_batch_key_bottom.setVisibility(View.GONE);
                        }
                    }
                }
                // The label and select-all state are recomputed even when the payload was not a
                // TalkShowBatchKeyBean.
                updateSelectAllCheckBox();
                tv_all_batch_key_now.setText("批量解锁（" + mSet.size() + "）");
                break;
            case 126:
                SimpleBean simpleBean = (SimpleBean) o;
                // A nonzero error code leaves the loading dialog showing, since it is dismissed
                // only in this branch or in loadFailure.
                if (simpleBean.getErrCode() == 0) {

                    ToastUtil.showShortToast("解锁成功");
                    dismissLoadingDialog();
                    //发通知更新章节

                    EventMemberBean s = new EventMemberBean();
                    // Posted sticky, so subscribers that register later still receive the
                    // chapter-change notice.
                    EventBus.getDefault().postSticky(s);

                    pageNum = 1;
                    // Reloading page 1 clears the selection and refreshes the key counts after a
                    // successful unlock.
                    requestBatchKeys(pageNum);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void loadFailure(int apiCode, String msg) {
        // Every failure, whatever its api code, shows the message, stops both indicators, closes
        // the loading dialog and switches to the error layout.
        ToastUtil.showShortToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoadingDialog();
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retries from the empty, error and custom status views all restart from page 1, so the
        // list is rebuilt instead of appended to.
        pageNum = 1;
        requestBatchKeys(pageNum);
    }

    @Override
    public void onErrorChildClick(View view) {
        pageNum = 1;
        requestBatchKeys(pageNum);
    }

    @Override
    public void onCustomerChildClick(View view) {
        pageNum = 1;
        requestBatchKeys(pageNum);
    }
}
