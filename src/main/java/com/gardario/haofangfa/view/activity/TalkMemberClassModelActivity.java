/*
 * Shows a paged list of member chapters for one category and lets the user open, unlock or buy
 * them. onCreate reads the category from the intent, builds the views and requests the first page
 * and the key-package flag. Every ViewModel result comes back through loadSuccess or loadFailure,
 * keyed by a method id. The list branch rebuilds the rows and totals the locked chapters' ids and
 * key costs. A row tap checks ownership first; the answer then plays the chapter, unlocks it with
 * keys, starts a paid order or offers a key package. A WeChat payment result arrives as a
 * StatusEvent, which queries or cancels the order kept in submitOrder.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberClassDetailMoreBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;
import com.gardario.haofangfa.widget.popupwindow.BuyClassIntegralPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.popupwindow.TipsPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives ViewModel results through the LoadStateListener callbacks. Its StatusLayoutListener
 * click handlers are left empty.
 */
public class TalkMemberClassModelActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener{

    /**
     * One-based page index. Refresh, sort toggle and unlock results reset it to 1. When it is 1,
     * loadSuccess clears the list before appending.
     */
    private int pageNum = 1;
    /**
     * Sort flag sent to getMemberMore; it is either 1 or 0. The header button flips it and mirrors
     * it into the application as setModelOrder(true) when it is 0.
     */
    private int modelOrderFlag = 1;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private StatusLayoutManager statusLayoutManager;
    private LinearLayout container;

    private CommonAdapter<MemberClassDetailMoreBean.VipChaptersBean.ListBean> adapter;
    /**
     * Backing list handed to the adapter. It is cleared and appended in place, then
     * notifyDataSetChanged is called, so the adapter keeps seeing the same instance.
     */
    private List<MemberClassDetailMoreBean.VipChaptersBean.ListBean> chapterList;

    private int chapterCategoryId;
    /**
     * Set on a row tap and read later when the ownership result (92) arrives. The order, exchange
     * and playback steps all use this chapter.
     */
    private MemberClassDetailMoreBean.VipChaptersBean.ListBean selectedChapter;
    /**
     * Key cost of the tapped chapter. It is compared with keyCardNum to choose between unlocking
     * with keys and paying.
     */
    private int chapterKeyCost;

    /**
     * Kept from the order result (42) so the WeChat listener and the query result (45) can read
     * its order number and score.
     */
    private SubmitOrderBean submitOrder;
    /**
     * Comes from the key-package flag result (159) and stays 0 until that succeeds. A value of 0
     * starts a paid order when keys are short, 1 shows the key-package dialog, and any other value
     * does nothing.
     */
    private int unlockFlag;
    /**
     * Coin balance from the latest list page. submitChapterOrder uses it to split the chapter
     * price between coins and cash.
     */
    private double coins;
    /**
     * Seconds since the epoch, fixed once in onCreate. Every order signature made in this activity
     * reuses it.
     */
    private String timestamp;
    private String token;
    private Gson gson;
    private TextView lockButton;
    /**
     * User's key count, refreshed with every list page.
     */
    private int keyCardNum;
    /**
     * Sum of key costs of the locked, non-free chapters loaded so far. Page 1 resets it to 0.
     */
    private int noLockKeyNumbers;
    /**
     * Ids of the locked, non-free chapters across all loaded pages. Both the series and
     * single-chapter exchanges send it. Whether it is empty decides if the lock button shows.
     */
    private List<Integer> chapterIds = new ArrayList<>();

    @Override
    public IViewModel getViewModel() {
        return getTalkMemberViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_class_model);
        initHeader();
        pageName ="脱口秀会员系列课程";
        String headerTitle = getIntent().getStringExtra("name");
        // Falls back to -1 when the extra is missing. The value is still sent to the server as the
        // string "-1".
        chapterCategoryId = getIntent().getIntExtra("chapterCategoryId", -1);
        setHeadTitle(headerTitle);

        initViews();
        // Needs container from initViews. It must exist before initChapterList, which calls
        // showLoading on it.
        statusLayoutManager = StatusLayoutHelper.createManager(container, this,this);
        initChapterList();

        // Integer division drops the milliseconds. For example, 1700000000123 ms becomes
        // "1700000000".
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token = ECApplication.getInstance().getToken();
        gson = new Gson();

        ((TalkMemberViewModel) mViewModel).getChapterKeyPackageFlag(token);
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    /**
     * Sends the page, the sort flag and the category id as strings, with an empty third argument.
     * The response is handled as methodId 83.
     */
    private void loadMemberMore(int pageNum, int modelOrderFlag) {
        ((TalkMemberViewModel) mViewModel).getMemberMore(String.valueOf(pageNum), String.valueOf(modelOrderFlag), "", String.valueOf(chapterCategoryId));
    }

    private void initViews() {
        container = findViewById(R.id.ll_model);
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        recyclerView = findViewById(R.id.rcy_model);
        lockButton = findViewById(R.id.member_model_send_lock);

        // The header button becomes an icon-only sort toggle. A text size of 0 hides its text, and
        // the starting icon matches modelOrderFlag 1.
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.talk_more_order_ex);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. It re-enables load-more because a short page
                // may have turned it off.
                statusLayoutManager.showLoading();
                pageNum = 1;
                loadMemberMore(pageNum, modelOrderFlag);
                TalkMemberClassModelActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The response appends to the list
                // because pageNum is no longer 1.
                pageNum++;
                loadMemberMore(pageNum, modelOrderFlag);
            }
        });


        super.callBtn.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {

                                                 // Flips between the two orders and swaps the icon to
                                                 // match: 1 becomes 0 with setModelOrder(true), and 0
                                                 // becomes 1 with setModelOrder(false). The list then
                                                 // reloads from page 1 with load-more re-enabled.
                                                 if (modelOrderFlag == 1) {
                                                     modelOrderFlag = 0;
                                                     callBtn.setBackgroundResource(R.mipmap.talk_more_order);

                                                     ECApplication.getInstance().setModelOrder(true);
                                                 } else {
                                                     modelOrderFlag = 1;
                                                     callBtn.setBackgroundResource(R.mipmap.talk_more_order_ex);

                                                     ECApplication.getInstance().setModelOrder(false);
                                                 }

                                                 pageNum = 1;
                                                 loadMemberMore(pageNum, modelOrderFlag);
                                                 refreshLayout.setEnableLoadMore(true);
                                             }
                                         }

        );

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole series can be unlocked only when the user has at least one key and
                // enough to cover noLockKeyNumbers. For example, 5 keys against a total of 3 opens
                // the unlock popup, while 2 keys against 3 opens the shortage tip. With zero keys
                // the tip shows even if the total is 0.
                if (keyCardNum > 0 && (keyCardNum >= noLockKeyNumbers)) {
                    LogUtils.logDebug("mListId.size() === " + chapterIds.size() + "  , mNoLockKeyNumbers == " + noLockKeyNumbers);
                    new MemberLockPopup(TalkMemberClassModelActivity.this, R.mipmap.member_detail_pop_lock, "想畅听该系列课程内容吗", "您目前拥有" + keyCardNum + "把课程钥匙，需要消耗" + noLockKeyNumbers + "把课程钥匙即可解锁该系列课程", "立即解锁", new MemberLockPopup.OnKeyListener() {
                        @Override
                        public void onSelected(int tag) {
                            // The loading dialog is shown on the UI thread. A separate thread then
                            // waits 1.5 s before asking for the series exchange.
                            TalkMemberClassModelActivity.this.showLoadingDialog(TalkMemberClassModelActivity.this);
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // Type "3" with an empty chapter id and every collected
                                        // locked id. Its result arrives as methodId 126.
                                        sleep(1500);
                                        ((TalkMemberViewModel) mViewModel).getExchangeChapter("3", "", chapterIds);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    }).showCenter(R.layout.activity_talk_member_class_model);
                } else {
                    TipsPopupWindow tipsPopupWindow = new TipsPopupWindow(TalkMemberClassModelActivity.this, 2, "您目前拥有" + keyCardNum + "把课程钥匙，解锁该系列课程需要" + noLockKeyNumbers + "把钥匙", new TipsPopupWindow.OnTipButtonListener() {
                        @Override
                        public void onButtonClick(int tag) {
                            // Tag 1 does nothing here. Tag 2 opens the key-package purchase
                            // screen.
                            switch (tag) {
                                case 1:

                                    break;
                                case 2:
                                    ActivityNavigator.startTalkMemberClassBuyKeyPackage(TalkMemberClassModelActivity.this);
                                    break;
                            }
                        }
                    });
                    tipsPopupWindow.setTitle("当前钥匙数量不足");
                    tipsPopupWindow.setYesText("购买钥匙");
                    tipsPopupWindow.showCenter(R.layout.activity_class_details);
                }
            }
        });
    }

    private void initChapterList() {
        // Issues the first page request before the adapter exists. Its rows are added when
        // loadSuccess handles methodId 83.
        loadMemberMore(pageNum, modelOrderFlag);
        statusLayoutManager.showLoading();
        chapterList = new ArrayList<MemberClassDetailMoreBean.VipChaptersBean.ListBean>();

        recyclerView.setLayoutManager(new LinearLayoutManager(TalkMemberClassModelActivity.this));
        adapter = new CommonAdapter<MemberClassDetailMoreBean.VipChaptersBean.ListBean>(this,
                R.layout.fragment_member_item, chapterList) {
            @Override
            protected void convert(ViewHolder holder, MemberClassDetailMoreBean.VipChaptersBean.ListBean item, int position) {

                ImageView ivLock, ivFree, ivNew;
                TextView playTime;
                ivLock = holder.getView(R.id.iv_lock);
                ivFree = holder.getView(R.id.iv_free);
                ivNew = holder.getView(R.id.iv_new);
                playTime = holder.getView(R.id.tv_play_time);

                // The numeric fields are turned into text by concatenation. The play count goes
                // through NumberFormatUtils.formatWan.
                holder.setText(R.id.tv_title, item.getChaptername());

                holder.setText(R.id.tv_time, item.getCreateDay() + "");
                holder.setText(R.id.tv_during, item.getChapterduration() + "");
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(item.getPlayTotal()) + "");

                // Type 1 rows show only the free badge. Other rows show the lock while belongFlag
                // is 0 and the new badge while isNew is 1.
                if (item.getChaptertype() == 1) {
                    ivLock.setVisibility(View.GONE);
                    ivFree.setVisibility(View.VISIBLE);
                    ivNew.setVisibility(View.GONE);

                } else {
                    ivFree.setVisibility(View.GONE);

                    if (item.getBelongFlag() == 0) {
                        ivLock.setVisibility(View.VISIBLE);
                    } else {
                        ivLock.setVisibility(View.GONE);
                    }

                    if (item.getIsNew() == 1) {
                        ivNew.setVisibility(View.VISIBLE);
                    } else {
                        ivNew.setVisibility(View.GONE);
                    }
                }

                setPlayProgress(playTime, item);

                // Lock-button visibility is recomputed on every row bind from chapterIds. It
                // therefore tracks the list only as rows are rebound, for example after
                // notifyDataSetChanged.
                if (chapterIds.size() > 0) {
                    lockButton.setVisibility(View.VISIBLE);
                } else {
                    lockButton.setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Remembers the tapped chapter and its key cost, then asks the server whether the
                // user owns it. The answer comes back as methodId 92.
                selectedChapter = chapterList.get(position);
                chapterKeyCost = chapterList.get(position).getKeyNumbers();

                ((TalkMemberViewModel) mViewModel).getMemberBelong(selectedChapter.getId() + "", ECApplication.getInstance().getToken());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false so a long press is not consumed.
                return false;
            }
        });

    }

    public TalkMemberViewModel getTalkMemberViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    /**
     * A positive study count wins: time 2 shows "已学2遍". Otherwise the percentage shows, so
     * playPlan 40 gives "已学40%", and playPlan 0 hides the label.
     */
    public void setPlayProgress(TextView playTime, MemberClassDetailMoreBean.VipChaptersBean.ListBean item) {
        if (item.getTime() <= 0) {

            if (item.getPlayPlan() == 0) {
                playTime.setVisibility(View.GONE);

            } else {
                playTime.setVisibility(View.VISIBLE);

                playTime.setText("已学" + item.getPlayPlan() + "%");
            }
        } else {
            playTime.setVisibility(View.VISIBLE);
            playTime.setText("已学" + item.getTime() + "遍");
        }
    }

    @Override
    public void loadSuccess(int methodId, Object obj) {

        // chapter list page
        if (methodId == 83) {
            // Runs before the type check, so any result with this id ends the loading state.
            statusLayoutManager.showSuccessLayout();

            if (obj instanceof MemberClassDetailMoreBean) {
                MemberClassDetailMoreBean memberClassDetailMoreBean = (MemberClassDetailMoreBean) obj;

                keyCardNum = memberClassDetailMoreBean.getCardNum();
                coins = memberClassDetailMoreBean.getCoins();

                // Page 1 resets the list, ids and key total so they are recounted. Later pages add
                // to them. For example, page 1 with locked chapters costing 1, 2 and 2 leaves
                // three ids and a total of 5.
                if (pageNum == 1) {
                    chapterList.clear();
                    chapterIds.clear();
                    noLockKeyNumbers = 0;
                }
                List<MemberClassDetailMoreBean.VipChaptersBean.ListBean> list = memberClassDetailMoreBean.getVipChapters().getList();
                for (int i = 0; i < list.size(); i++) {
                    // Free chapters (type 1) and owned ones (belongFlag not 0) add nothing to the
                    // unlock totals.
                    if (list.get(i).getChaptertype() != 1) {
                        if (list.get(i).getBelongFlag() == 0) {
                            chapterIds.add(list.get(i).getId());
                            noLockKeyNumbers += list.get(i).getKeyNumbers();
                        }
                    }
                }

                chapterList.addAll(memberClassDetailMoreBean.getVipChapters().getList());
                int size = memberClassDetailMoreBean.getVipChapters().getList().size();
                // A page with fewer than 10 rows is taken as the last one. A full page of 10 keeps
                // load-more on, so a following empty page is what turns it off.
                if (size < 10) {
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        // ownership of the selected chapter
        } else if (methodId == 92) {

            if (obj instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) obj;
                // The ownership answer is ignored until a row has been tapped.
                if (selectedChapter != null) {

                    if (memberBelongBean.getBelong() == 0) {

                        // enough keys: offer to unlock the chapter with keys
                        if (keyCardNum > 0 && (keyCardNum >= chapterKeyCost)) {

                            new MemberLockPopup(TalkMemberClassModelActivity.this, R.mipmap.member_detail_pop_lock, "想解锁该系列课程吗", "您目前拥有" + keyCardNum + "把课程钥匙，需要消耗" + chapterKeyCost + "把课程钥匙即可解锁该章节", "立即解锁", new MemberLockPopup.OnKeyListener() {
                                @Override
                                public void onSelected(int tag) {

                                    TalkMemberClassModelActivity.this.showLoadingDialog(TalkMemberClassModelActivity.this);

                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                sleep(1500);
                                                ((TalkMemberViewModel) mViewModel).getExchangeChapter("2", selectedChapter.getId() + "", chapterIds);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }
                            }).showCenter(R.layout.activity_talk_member_class_model);

                        } else {

                            // not enough keys: pay for the chapter, or offer the key package
                            if (unlockFlag == 0) {
                                // Starts the coin or WeChat purchase for this chapter.
                                submitChapterOrder();
                            } else if (unlockFlag == 1) {
                                new KeyPackageDialog.Builder(TalkMemberClassModelActivity.this)
                                        .setTitle("当前钥匙数量不足")
                                        .setMessage("解锁该章节需要" + chapterKeyCost + "把课程钥匙，您的钥匙数量不足，可以购买钥匙包")
                                        .setShowFlag(true)
                                        .setPositiveButton("取消", new BaseDialog.ClickCallbacks.ClickAction() {
                                            @Override
                                            public void onClick() {
                                            }
                                        })
                                        .setNegativeButton("购买钥匙包", new BaseDialog.ClickCallbacks.ClickAction() {
                                            @Override
                                            public void onClick() {
                                                ActivityNavigator.startTalkMemberClassBuyKeyPackage(TalkMemberClassModelActivity.this);
                                            }
                                        }).setCancelableOnTouchOutside(false).create().show();
                            }
                        }
                    } else if (memberBelongBean.getBelong() == 1) {

                        // Only the exact substrings "mp3" or "MP3" route to the background audio
                        // player, which also gets the category id. Everything else opens the video
                        // detail screen.
                        if (selectedChapter.getVideopath().contains("mp3") || selectedChapter.getVideopath().contains("MP3")) {
                            ActivityNavigator.startBackgroundPlayMP3Category(this, selectedChapter.getId(), chapterCategoryId + "");
                        } else {
                            ActivityNavigator.startClassDetailVideo(TalkMemberClassModelActivity.this, 1, 1, selectedChapter.getId(), "", 0);
                        }

                    } else {
                        // Ownership values other than 0 and 1 show the server's message.
                        ToastUtil.showShortToast(memberBelongBean.getMsg());
                    }
                }
            }


        // order submitted
        } else if (methodId == 42) {
            // Kept in the field so the WeChat callbacks and the query result can read the order
            // number and score.
            submitOrder = (SubmitOrderBean) obj;
            if (submitOrder.getErrCode() == 0) {
                // A value of -1 hands payment to WeChat when it is installed. Any other value is
                // treated as already unlocked.
                if (submitOrder.getWeChat() == -1) {
                    if (WeChatHelper.isWeChatInstalled()) {
                        dismissLoadingDialog();
                        launchWeChatPay(submitOrder);
                    } else {
                        ToastUtil.showShortToast("您还没有安装微信");
                    }
                } else {
                    ToastUtil.showShortToast("解锁成功");
                    dismissLoadingDialog();

                    // Reloads page 1 so the lock icons reflect the new ownership. The score popup
                    // appears only when the score is above zero.
                    pageNum = 1;
                    showPaySuccessDialog(submitOrder.getScoreNum());
                    loadMemberMore(pageNum, modelOrderFlag);
                }
            } else {
                ToastUtil.showShortToast("订单提交失败：" + submitOrder.getMsg());
                dismissLoadingDialog();
            }
        // order queried after payment
        } else if (methodId == 45) {
            // Only errCode 0 is acted on. It reports success, shows the score from the earlier
            // order and reloads page 1.
            QueryOrderBean queryBean = (QueryOrderBean) obj;
            if (queryBean.getErrCode() == 0) {
                ToastUtil.showShortToast("解锁成功");
                dismissLoadingDialog();

                pageNum = 1;
                showPaySuccessDialog(submitOrder.getScoreNum());
                loadMemberMore(pageNum, modelOrderFlag);
            }

        // chapters exchanged for keys
        } else if (methodId == 126) {

            SimpleBean exchangeBean = (SimpleBean) obj;

            if (exchangeBean.getErrCode() == 0) {
                ToastUtil.showShortToast("解锁成功");
                dismissLoadingDialog();
                // Posts an EventMemberBean on the default EventBus so other subscribers learn of
                // the unlock, then reloads the first page.
                EventMemberBean eventMemberBean = new EventMemberBean();
                EventBus.getDefault().post(eventMemberBean);

                pageNum = 1;
                loadMemberMore(1, modelOrderFlag);
            }
        // key package flag
        } else if (methodId == 159) {
            SimpleBean bean = (SimpleBean) obj;
            if (bean.getErrCode() == 0) {
                // Updated only when errCode is 0; otherwise unlockFlag keeps its previous value, 0
                // by default.
                unlockFlag = bean.getFlag();
            }
        }

        // Runs after every result, not only list pages, so any pending refresh or load-more
        // indicator is closed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Shows the score popup only for a positive score. The popup is shown inside runOnUiThread.
     */
    public void showPaySuccessDialog(int integral) {

        if (integral > 0) {

            final BuyClassIntegralPopupWindow detailIntegralPopUpWindow = new BuyClassIntegralPopupWindow(this, integral, new BuyClassIntegralPopupWindow.OnIntegralKnowListener() {
                @Override
                public void onKnow(int tag) {
                }
            });

            TalkMemberClassModelActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    detailIntegralPopUpWindow.showBottom(R.layout.activity_pay_success_member);
                }
            });
        }
    }

    /**
     * Builds the order parameters as JSON and signs them. It then opens a password popup when the
     * user has coins, or an order popup when not. Both submit through submitOrderNew, whose result
     * is handled as methodId 42.
     */
    private void submitChapterOrder() {
        Map<String, String> nameMap = new HashMap<>();
        nameMap.put("type", "2");
        nameMap.put("foreignId", selectedChapter.getId() + "");
        nameMap.put("price", selectedChapter.getChapterprice());
        nameMap.put("userSource", "---android");
        nameMap.put("activityId", "");
        nameMap.put("couponId", "0");
        nameMap.put("coinFlag", "1");
        nameMap.put("otherPay", "0");

        // Declared final because the anonymous popup listeners capture it along with sign.
        final String json = gson.toJson(nameMap);

        String signParams = null;
        try {
            // The signature covers the URL-encoded JSON, token, timestamp and salt, concatenated
            // in this order. Changing any part or the order changes the digest.
            signParams = URLEncoder.encode(json, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // MD5 gives 16 raw bytes, and Base64 turns them into a 24-character string.
        final String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(signParams)));

        // Coins pay first and the rest is cash. For a price of "30", coins of 12 give a coin part
        // of "12.0" and a cash part of 30 minus 12. Coins of 50 give "30" and "0". Coins equal to
        // the price take the else branches and subtract to zero.
        double coinsLocal = coins;
        if (coinsLocal > 0) {
            final String[] coinPrice = {""};
            String[] actulPrice = {""};
            if (coinsLocal > Double.valueOf(selectedChapter.getChapterprice())) {
                coinPrice[0] = selectedChapter.getChapterprice();
            } else {
                coinPrice[0] = coinsLocal + "";
            }
            if (coinsLocal > Double.valueOf(selectedChapter.getChapterprice())) {
                actulPrice[0] = "0";
            } else {
                actulPrice[0] = DecimalUtils.subtract(DecimalUtils.parseDecimal(selectedChapter.getChapterprice()), DecimalUtils.parseDecimal(coinsLocal + "")) + "";
            }

            // Once the payment password is verified, the order is submitted and the loading dialog
            // shows until the 42 result.
            new PayPasswordPopup(this, "解锁章节", selectedChapter.getChapterprice(), coinPrice[0], actulPrice[0], "", 2, new PayPasswordPopup.OnPasswordVerifiedListener() {
                @Override
                public void onPasswordVerified() {
                    ((TalkMemberViewModel) mViewModel).submitOrderNew(sign, json, timestamp);
                    showLoadingDialog(TalkMemberClassModelActivity.this);
                }
            }).showBottom(R.layout.activity_talk_member_class_model);
        } else {
            // With no coins, the full price is shown as the cash part and the coin part is "0".
            new OrderPayPopup(this, "", selectedChapter.getChapterprice(), "0", selectedChapter.getChapterprice(), "0", 2, new OrderPayPopup.OrderSubmitListener() {
                @Override
                public void onSubmit() {
                    ((TalkMemberViewModel) mViewModel).submitOrderNew(sign, json, timestamp);
                    showLoadingDialog(TalkMemberClassModelActivity.this);
                }
            }).showBottom(R.layout.activity_talk_member_class_model);

        }
    }

    private void launchWeChatPay(SubmitOrderBean submitOrder) {
        // Registers the app with the WeChat API, then fills a PayReq from the order's fields. The
        // fixed package value "Sign=WXPay" is the one the WeChat SDK uses for app payments, and
        // the outcome comes back as a StatusEvent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        //应用ID
        request.appId = "YOUR_WECHAT_APP_ID";
                //商户号
        request.partnerId = submitOrder.getPartnerid();
                //预支付交易会话ID
        request.prepayId = submitOrder.getPrepayid();
                //扩展字段
        request.packageValue = "Sign=WXPay";
                //随机字符串
        request.nonceStr = submitOrder.getNoncestr();
                //时间戳
        request.timeStamp = submitOrder.getTimestamp();
                //签名
        request.sign = submitOrder.getPaySign();
                //调用微信支付
        wxapi.sendReq(request);
    }

    /**
     * 微信支付监听， 设置回显订单状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        // Statuses 0 and -1 both query the stored order, whose result arrives as methodId 45.
        // Status -2 cancels the order instead.
        if (event.getStatus() == 0 || event.getStatus() == -1) {
            ((TalkMemberViewModel) mViewModel).queryOrder(submitOrder.getOrderNum(), "");
        } else if (event.getStatus() == -2) {
            ((TalkMemberViewModel) mViewModel).CancelOrder(submitOrder.getOrderNum());
        }
    }

    @Override
    public void loadFailure(int methodId, String msg) {
        // A failed list load clears the loading layout. Every failure dismisses the dialog, shows
        // the message and ends both refresh indicators.
        if (methodId == 83) {
            statusLayoutManager.showSuccessLayout();
        }
        dismissLoadingDialog();
        ToastUtil.showShortToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The empty, error and custom click handlers are left empty.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

}
