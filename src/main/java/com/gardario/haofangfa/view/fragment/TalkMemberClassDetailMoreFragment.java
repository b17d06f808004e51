/*
 * Shows a paged list of member chapters with a horizontal category strip and a collapsible group
 * picker, and handles unlocking and playing a chapter. setTypeLoad writes the shared query state
 * (type, chapterCategoryId, chapterId, selectOrder) and loadData sends it to TalkMemberViewModel
 * together with mOrder and groupChapterIds. Each result returns through loadSuccess or
 * loadFailure, which branch on a command code. A chapter tap stores the chosen chapter, asks
 * whether the user owns it, and then plays it, offers a key unlock, or offers to buy keys.
 * EventBus events and status-layout clicks reset the list and reload it from the start.
 */
package com.gardario.haofangfa.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.LogoutBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberClassGroupBean;
import com.gardario.haofangfa.bean.MemberGroupBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.TalkMemberClassCategoryBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ReloadEvent;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;
import com.gardario.haofangfa.widget.popupwindow.BuyClassIntegralPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click handler, as the view model's load listener (loadSuccess/loadFailure), and
 * as the status layout's retry listener, so every network result and retry tap comes back to this
 * one object.
 */
public class TalkMemberClassDetailMoreFragment extends BaseFragment<TalkMemberViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private LinearLayout mLKey;
    private TextView mTvKey, mTvUpdateClassNum;
    private ImageView mIvSearch, mIvOrder, mIvArrow;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView, mRcvModel, mRecycleGroup;
    private CommonAdapter<MemberClassGroupBean.DataBean.VipChaptersBean> mAdapter;
    private List<MemberClassGroupBean.DataBean.VipChaptersBean> mBeanList;
    /**
     * selectOrder 1 means the next chapter page is put before the current list and 2 means it is
     * appended; mOrder is toggled between 0 and 1 by the order icon and sent with both the chapter
     * and group requests.
     */
    private int selectOrder = 2, mOrder = 1;
    private LinearLayout mLLArrowType, mLLContent;
    /**
     * Query mode last set by setTypeLoad: 0 is a full reset, 1 filters by the chosen group, and 2
     * pages relative to chapterId.
     */
    private int type = 0;
    /**
     * groupChapterIds holds comma-separated chapter ids of the selected group; setTypeLoad never
     * clears it, so it stays in every later request until another group is picked.
     */
    private String chapterCategoryId = "", chapterId = "", groupChapterIds = "";
    private CommonAdapter<MemberGroupBean.DataBean> mGroupAdapter;
    private List<MemberGroupBean.DataBean> mGrouplList;
    /**
     * Index of the highlighted group; -1 highlights none.
     */
    private int groupPosition = -1;
    /**
     * Set by a group tap so that the next chapter response replaces the list instead of being
     * merged into it; loadSuccess clears it again.
     */
    private boolean flag = false;
    private View contentView;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must run before the status manager is created, because that manager wraps
        // mRefreshLayout, and the manager must exist before initData calls showLoading on it.
        contentView = inflater.inflate(R.layout.fragment_talk_member_class_detail_more, container, false);
        initUI(contentView);
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        // Registering the listener before any request is sent lets every response reach
        // loadSuccess or loadFailure.
        mViewModel.setUiListener(this);
        // EventBus throws if the same subscriber registers twice, so the check protects against a
        // second onCreateView on this instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewModel.getMemberCategory(ECApplication.getInstance().getToken());
        mViewModel.getMemberGroup(mOrder + "");
        initData();
        return contentView;
    }

    /**
     * Every parameter is sent as a string; for example, after load-more with last chapter id 57,
     * mOrder 1 and type 2, the call receives ("1", "2", "", "57", "2", groupChapterIds).
     */
    private void loadData() {
        mViewModel.getMemberData(mOrder + "", type + "", chapterCategoryId, chapterId, selectOrder + "", groupChapterIds);
    }

    private void initUI(View view) {
        mLKey = view.findViewById(R.id.ll_key);
        mTvKey = view.findViewById(R.id.tv_key);
        mTvUpdateClassNum = view.findViewById(R.id.tv_update_class_num);
        mIvSearch = view.findViewById(R.id.iv_search);
        mIvOrder = view.findViewById(R.id.iv_order);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLLArrowType = view.findViewById(R.id.ll_arrow_type);
        mLLContent = view.findViewById(R.id.ll_content);
        mRecycleGroup = view.findViewById(R.id.rcv_group);
        // This local variable hides the field of the same name: it is the batch-key link, which
        // gets the underline and the click listener, while the field still points at the key-count
        // text.
        TextView mTvKey = (TextView) view.findViewById(R.id.tv_batch_key);
        mTvKey.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvKey.getPaint().setAntiAlias(true);
        mRcvModel = view.findViewById(R.id.rcv_model);
        // All three lists sit inside the refresh layout, and turning off their own nested
        // scrolling leaves scrolling to the outer container.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRcvModel.setNestedScrollingEnabled(false);
        mRecycleGroup.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableLoadMore(true);
        mIvSearch.setOnClickListener(this);
        mIvOrder.setOnClickListener(this);
        mTvKey.setOnClickListener(this);
        mLLArrowType.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for chapters before the first one shown, and loadSuccess
                // prepends them. Nothing is requested while mBeanList is empty.
                if (mBeanList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // setTypeLoad(2) keeps the selectOrder and chapterId set here and only clears the
                // category id before reloading.
                selectOrder = 1;
                chapterId = mBeanList.get(0).getId() + "";
                setTypeLoad(2);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mBeanList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Load-more mirrors refresh: with the last chapter id, for example 57, the server
                // is asked for chapters after 57, and loadSuccess appends them because selectOrder
                // is 2.
                selectOrder = 2;
                chapterId = mBeanList.get(mBeanList.size() - 1).getId() + "";
                setTypeLoad(2);
            }
        });
    }

    /**
     * The token and timestamp are captured once in initData and reused by goToOrder to build the
     * order signature; the list requests read the token again from ECApplication each time.
     */
    private Gson mGson;
    private String mToken;
    private String mTimestamp;

    private void initData() {
        // The three backing lists are created here, before the adapters wrap them and before
        // setTypeLoad(0) clears mBeanList, so the adapters and loadSuccess always work on these
        // same list objects.
        mBeanList = new ArrayList<>();
        mModelList = new ArrayList<>();
        mGrouplList = new ArrayList<>();
        setTypeLoad(0);
        // The timestamp is whole seconds since the epoch, taken by integer division of the
        // millisecond clock by 1000.
        mTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        mToken = ECApplication.getInstance().getToken();
        mGson = new Gson();
        mViewModel.getChapterKeyPackageFlag(mToken);
        statusLayoutManager.showLoading();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvModel.setLayoutManager(linearLayoutManager);
        mRecycleGroup.setLayoutManager(new FlowLayoutManager());
        // The chapter adapter draws straight from mBeanList, so any change to that list needs a
        // notify call on mAdapter before it appears.
        mAdapter = new CommonAdapter<MemberClassGroupBean.DataBean.VipChaptersBean>(getActivity(), R.layout.fragment_member_item, mBeanList) {
            @Override
            protected void convert(ViewHolder holder, MemberClassGroupBean.DataBean.VipChaptersBean chapterModel, int position) {
                ImageView ivLock = holder.getView(R.id.iv_lock);
                ImageView ivF = holder.getView(R.id.iv_free);
                ImageView ivNew = holder.getView(R.id.iv_new);
                TextView tvPlayTime = holder.getView(R.id.tv_play_time);
                holder.setText(R.id.tv_title, chapterModel.getChaptername());
                holder.setText(R.id.tv_time, chapterModel.getCreateDay() + "");
                holder.setText(R.id.tv_during, chapterModel.getChapterduration() + "");
                // If formatting the play count throws, the row keeps whatever play-count text its
                // recycled view already had.
                try {
                    holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(chapterModel.getPlayTotal()) + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A chapter of type 1 shows only the free badge; any other type hides that badge,
                // shows the lock only when belongFlag is 0, and shows the new badge only when
                // isNew is 1.
                if (chapterModel.getChaptertype() == 1) {
                    ivLock.setVisibility(View.GONE);
                    ivF.setVisibility(View.VISIBLE);
                    ivNew.setVisibility(View.GONE);
                } else {
                    ivF.setVisibility(View.GONE);
                    if (chapterModel.getBelongFlag() == 0) {
                        ivLock.setVisibility(View.VISIBLE);
                    } else {
                        ivLock.setVisibility(View.GONE);
                    }

                    if (chapterModel.getIsNew() == 1) {
                        ivNew.setVisibility(View.VISIBLE);
                    } else {
                        ivNew.setVisibility(View.GONE);
                    }
                }
                setPlayTime(tvPlayTime, chapterModel);
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mModelAdapter = new CommonAdapter<TalkMemberClassCategoryBean.DataBean>(getActivity(), R.layout.fragment_member_model_item, mModelList) {
            @Override
            protected void convert(ViewHolder holder, TalkMemberClassCategoryBean.DataBean chapterModel, int position) {
                TextView mTvModelName = holder.getView(R.id.tv_model_name);
                LinearLayout mLLModelBg = holder.getView(R.id.ll_model_bg);
                mTvModelName.setText(chapterModel.getName());

                // A category whose keyNumbers is exactly 2 gets the image background with white
                // text; every other value gets the orange outline with orange text.
                if (chapterModel.getKeyNumbers() == 2) {
                    mLLModelBg.setBackground(getResources().getDrawable(R.mipmap.talk_member_model_name_bg));
                    mTvModelName.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mLLModelBg.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_8dp_ff8200));
                    mTvModelName.setTextColor(getResources().getColor(R.color.color_ff8200));
                }
            }
        };
        mRcvModel.setAdapter(mModelAdapter);

        mGroupAdapter = new CommonAdapter<MemberGroupBean.DataBean>(getActivity(), R.layout.fragment_member_group_item, mGrouplList) {
            @Override
            protected void convert(ViewHolder holder, MemberGroupBean.DataBean item, int position) {

                TextView mTvGroupName = holder.getView(R.id.tv_group_name);
                LinearLayout mLLGroupBg = holder.getView(R.id.ll_group_bg);

                mTvGroupName.setText(item.getKey());

                // Only the row at groupPosition is drawn as selected, so the adapter must be
                // refreshed after groupPosition changes.
                if (position == groupPosition) {
                    mLLGroupBg.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_8dp_ff8200));
                    mTvGroupName.setTextColor(getResources().getColor(R.color.color_ff8200));
                } else {
                    mLLGroupBg.setBackground(getResources().getDrawable(R.drawable.bg_retangle_f8f9fd_6));
                    mTvGroupName.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        };
        mRecycleGroup.setAdapter(mGroupAdapter);

        mGroupAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // isFastClick screens out a second tap that comes too quickly; such a tap only
                // hides the keyboard.
                if (!KeyboardUtils2.isFastClick()) {
                    groupPosition = position;
                    flag = true;
                    List<Integer> list = mGrouplList.get(position).getChapterIds();
                    // The JSON array text loses its brackets to form the id list, for example
                    // [3,7,12] becomes "3,7,12".
                    groupChapterIds = JsonUtils.toJson(list).replace("[", "").replace("]", "");
                    // Mode 1 clears chapterId and sets selectOrder to 2, and flag makes the
                    // response replace the list; setDataVisi(false) then closes the picker and
                    // turns paging back on.
                    setTypeLoad(1);
                    setDataVisi(false);
                    mGroupAdapter.notifyDataSetChanged();
                } else {
                    KeyboardUtils2.hideKeyboard(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mModelAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!KeyboardUtils2.isFastClick()) {
                    // Opens a separate screen for the tapped category, passing its name and id.
                    ActivityNavigator.startTalkMemberClassModel(getActivity(), mModelList.get(position).getName(), mModelList.get(position).getId());
                } else {
                    KeyboardUtils2.hideKeyboard(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!KeyboardUtils2.isFastClick()) {
                    // The tapped chapter, its row and its required key count are kept in fields
                    // because the ownership answer comes back later in loadSuccess, which reads
                    // them.
                    if (mBeanList.size() > 0) {
                        mBean = mBeanList.get(position);
                        mPosition = position;
                        mKeyNumbers = mBeanList.get(position).getKeyNumbers();
                        mViewModel.getMemberBelong(mBean.getId() + "", ECApplication.getInstance().getToken());
                    }
                } else {
                    KeyboardUtils2.hideKeyboard(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public TalkMemberViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    /**
     * A positive replay count takes priority over progress. Otherwise a progress of 0 hides the
     * label, and any other progress shows the percentage; for example, time 0, playPlan 45 and
     * scoreObtained 0 give "已学45%". The points suffix is added only when scoreObtained is 1.
     */
    public void setPlayTime(TextView tvPlayTime, MemberClassGroupBean.DataBean.VipChaptersBean chapterModel) {
        if (chapterModel.getTime() <= 0) {
            if (chapterModel.getPlayPlan() == 0) {
                tvPlayTime.setVisibility(View.GONE);
            } else {
                tvPlayTime.setVisibility(View.VISIBLE);
                if (chapterModel.getScoreObtained() == 1) {
                    tvPlayTime.setText("已学" + chapterModel.getPlayPlan() + "%，已得积分");
                } else {
                    tvPlayTime.setText("已学" + chapterModel.getPlayPlan() + "%");
                }
            }
        } else {
            tvPlayTime.setVisibility(View.VISIBLE);
            if (chapterModel.getScoreObtained() == 1) {
                tvPlayTime.setText("已学" + chapterModel.getTime() + "遍，已得积分");
            } else {
                tvPlayTime.setText("已学" + chapterModel.getTime() + "遍");
            }
        }
    }

    /**
     * mBean, mPosition and mKeyNumbers describe the chapter most recently tapped; mFlag holds the
     * flag from the command 159 response.
     */
    private int mPosition, mKeyNumbers, mFlag;
    private MemberClassGroupBean.DataBean.VipChaptersBean mBean;
    /**
     * Coin balance taken from the latest chapter-list response; goToOrder uses it to split a price
     * between coins and cash.
     */
    private double mCoins;
    private List<TalkMemberClassCategoryBean.DataBean> mModelList;
    private CommonAdapter<TalkMemberClassCategoryBean.DataBean> mModelAdapter;

    @Override
    public void loadSuccess(int command, Object response) {
        // Every response, whatever its command, first stops both refresh animations, shows the
        // content layout and dismisses any loading dialog.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        dismissLoadingDialog();
        if (command == 83) {
            if (response instanceof MemberClassGroupBean) {
                MemberClassGroupBean bean = (MemberClassGroupBean) response;
                MemberClassGroupBean.DataBean mDataBean = bean.getData();
                // The key count and coin balance are refreshed on every chapter page so that later
                // unlock decisions use the latest values.
                mCardNum = mDataBean.getCardNum();
                mCoins = mDataBean.getCoins();
                String html = "当前剩余<font color='#E0875D'>" + mDataBean.getCardNum() + "</font>把课程钥匙";
                mTvKey.setText(Html.fromHtml(html));
                mTvUpdateClassNum.setText("已更新" + mDataBean.getTotalCount() + "节");
                if (flag) {
                    mBeanList.clear();
                    flag = false;
                }
                // With selectOrder 1 the new page goes in at index 0 and the current rows move
                // down after it; otherwise the page is added at the end.
                if (selectOrder == 1) {
                    mBeanList.addAll(0, mDataBean.getVipChapters());
                } else {
                    mBeanList.addAll(mDataBean.getVipChapters());
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (command == 92) {
            if (response instanceof MemberBelongBean) {
                MemberBelongBean bean = (MemberBelongBean) response;
                if (mBean != null) {
                    if (bean.getBelong() == 0) {
                        // Keys are short when the user has none or fewer than the chapter needs;
                        // for example, mCardNum 1 and mKeyNumbers 2 lead to the buy-key-package
                        // dialog.
                        if (mCardNum <= 0 || mCardNum < mKeyNumbers) {
                            // The button labelled as cancel does nothing but close the dialog; the
                            // other button opens the key-package purchase screen.
                            new KeyPackageDialog.Builder(getActivity())
                                    .setTitle("当前钥匙数量不足")
                                    .setMessage("解锁该章节需要" + mKeyNumbers + "把课程钥匙，您的钥匙数量不足，可以购买钥匙包")
                                    .setShowFlag(true)
                                    .setPositiveButton("取消", new BaseDialog.ClickCallbacks.ClickAction() {
                                        @Override
                                        public void onClick() {
                                        }
                                    })
                                    .setNegativeButton("购买钥匙包", new BaseDialog.ClickCallbacks.ClickAction() {
                                        @Override
                                        public void onClick() {
                                            ActivityNavigator.startTalkMemberClassBuyKeyPackage(getActivity());
                                        }
                                    })
                                    .setCancelableOnTouchOutside(false)
                                    .create()
                                    .show();
                        } else {
                            // With enough keys, a confirm popup states the current and required
                            // key counts before any keys are spent.
                            new MemberLockPopup(getActivity(), R.mipmap.member_detail_pop_lock, "想解锁该章节内容吗", "您目前拥有" + mCardNum + "把课程钥匙，需要消耗" + mKeyNumbers + "把课程钥匙即可解锁该章节", "立即解锁", new MemberLockPopup.OnKeyListener() {
                                @Override
                                public void onSelected(int position) {
                                    showLoadingDialog(getActivity());
                                    // After confirmation, a loading dialog is shown and a
                                    // background thread waits 1.5 seconds before it asks the view
                                    // model to exchange keys for this chapter.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                sleep(1500);
                                                mViewModel.getExchangeChapter("2", mBean.getId() + "", null);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }
                            }).showCenter(R.layout.fragment_talk_member_class_detail_more);
                        }
                    } else if (bean.getBelong() == 1) {
                        // An owned chapter opens the audio player when its path contains "mp3" in
                        // either case, and the video detail screen otherwise.
                        if (mBean.getVideopath().contains("mp3") || mBean.getVideopath().contains("MP3")) {
                            ActivityNavigator.startBackgroundPlayMP3(getActivity(), mBean.getId());
                        } else {
                            ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, mBean.getId(), "", 0);
                        }
                    } else {
                        // Any belong value other than 0 or 1 only shows the server message.
                        ToastUtil.showShortToast(bean.getMsg());
                    }
                }
            }
        } else if (command == 42) {
            // The order response is kept in a field, because the WeChat result listener and
            // command 45 read its order number and score later.
            mSubmitOrderBean = (SubmitOrderBean) response;
            if (mSubmitOrderBean.getErrCode() == 0) {
                // A weChat value of -1 starts the WeChat payment flow; any other value is treated
                // as already paid, and the row is marked owned (belongFlag 2) and redrawn at once.
                if (mSubmitOrderBean.getWeChat() == -1) {
                    if (WeChatHelper.isWeChatInstalled()) {
                        dismissLoadingDialog();
                        weChatPay(mSubmitOrderBean);
                    } else {
                        ToastUtil.showShortToast("您还没有安装微信");
                    }
                } else {
                    ToastUtil.showShortToast("解锁成功");
                    showIntegralPop(mSubmitOrderBean.getScoreNum());
                    if (mBean != null) {
                        mBean.setBelongFlag(2);
                    }
                    mAdapter.notifyItemChanged(mPosition);
                }
            } else {
                ToastUtil.showShortToast("订单提交失败：" + mSubmitOrderBean.getMsg());
                dismissLoadingDialog();
            }
        } else if (command == 45) {

            // This local variable hides the mBean field, so the chapter is reached through
            // this.mBean below.
            QueryOrderBean mBean = (QueryOrderBean) response;
            if (mBean.getErrCode() == 0) {
                ToastUtil.showShortToast("解锁成功");
                dismissLoadingDialog();
                // The score comes from the earlier submit-order response, not from the query
                // result.
                showIntegralPop(mSubmitOrderBean.getScoreNum());
                if (this.mBean != null) {
                    this.mBean.setBelongFlag(2);
                }
                mAdapter.notifyItemChanged(mPosition);
            }
        } else if (command == 126) {
            SimpleBean mSimpleBean = (SimpleBean) response;
            // An errCode of 0 marks the current chapter as owned and redraws its row.
            if (mSimpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("解锁成功");
                dismissLoadingDialog();
                if (mBean != null) {
                    mBean.setBelongFlag(2);
                }
                mAdapter.notifyItemChanged(mPosition);
            }
        } else if (command == 159) {
            SimpleBean bean = (SimpleBean) response;
            if (bean.getErrCode() == 0) {
                mFlag = bean.getFlag();
            }
        } else if (command == 193) {
            TalkMemberClassCategoryBean bean = (TalkMemberClassCategoryBean) response;
            if (bean.getErrCode() == 0) {
                // Categories and groups are appended, not replaced; the order toggle clears
                // mGrouplList before it asks for groups again, so rows are not duplicated.
                mModelList.addAll(bean.getData());
                mModelAdapter.notifyDataSetChanged();
            }
        } else if (command == 248) {
            MemberGroupBean bean = (MemberGroupBean) response;
            if (bean.getErrCode() == 0) {
                mGrouplList.addAll(bean.getData());
                mGroupAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Builds the order for mBean and signs it: the JSON is URL-encoded, then the token, the
     * timestamp and SignUtils.SIGN_SALT are appended; that string is hashed with MD5 and the
     * digest is Base64-encoded. The same json, sign and timestamp go to submitOrderNew.
     */
    private void goToOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("foreignId", mBean.getId() + "");
        map.put("price", mBean.getChapterprice());
        map.put("userSource", "---android");
        map.put("activityId", "");
        map.put("couponId", "0");
        map.put("coinFlag", "1");
        map.put("otherPay", "0");// 其他支付 传0
        String json = mGson.toJson(map);
        //签名加密
        String data = null;
        try {
            data = java.net.URLEncoder.encode(json, "UTF-8");
            data = data + mToken + mTimestamp + SignUtils.SIGN_SALT;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] digest = DigestUtils.md5(data);
        byte[] encoded = org.apache.commons.codec.binary.Base64.encodeBase64(digest);
        String sign = new String(encoded);
        // Coins pay as much as they can: for price "30" and coins 12, coinNum is "12.0" and the
        // cash part is 30 minus 12, that is 18. When coins exceed the price, the whole price is in
        // coins and the cash part is "0".
        if (mCoins > 0) {
            String coinNum = mCoins > Double.valueOf(mBean.getChapterprice()) ? mBean.getChapterprice() : mCoins + "";
            String cashSpend = mCoins > Double.valueOf(mBean.getChapterprice()) ? 0 + "" : DecimalUtils.subtract(DecimalUtils.parseDecimal(mBean.getChapterprice()), DecimalUtils.parseDecimal(mCoins + "")) + "";
            // When the user has coins, the order is submitted only after the password popup
            // confirms; otherwise the plain payment popup submits it, and in both cases a loading
            // dialog then waits for the response.
            new PayPasswordPopup(getActivity(), "解锁章节", mBean.getChapterprice(), coinNum, cashSpend.toString(), "", 2, new PayPasswordPopup.OnPasswordVerifiedListener() {
                @Override
                public void onPasswordVerified() {
                    mViewModel.submitOrderNew(sign, json, mTimestamp);
                    showLoadingDialog(getActivity());
                }
            }).showBottom(R.layout.fragment_talk_member_class_detail_more);
        } else {
            new OrderPayPopup(getActivity(), "", mBean.getChapterprice(), "0", mBean.getChapterprice(), "0", 2, new OrderPayPopup.OrderSubmitListener() {
                @Override
                public void onSubmit() {
                    mViewModel.submitOrderNew(sign, json, mTimestamp);
                    showLoadingDialog(getActivity());
                }
            }).showBottom(R.layout.fragment_talk_member_class_detail_more);
        }
    }

    private SubmitOrderBean mSubmitOrderBean;

    private int mCardNum;

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored for every button here and only hide the keyboard.
        if (!KeyboardUtils2.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_search:
                    ActivityNavigator.startSearch(getActivity(), 3);
                    break;
                case R.id.iv_order:
                    // The sort order flips between 1 and 0 with a matching icon; groups are
                    // fetched again for the new order and setTypeLoad(0) clears the chapter list
                    // and reloads it from the start.
                    if (mOrder == 0) {
                        mOrder = 1;
                        mIvOrder.setBackgroundResource(R.mipmap.talk_more_order);
                    } else {
                        mOrder = 0;
                        mIvOrder.setBackgroundResource(R.mipmap.talk_more_order_ex);
                    }
                    mGrouplList.clear();
                    mGroupAdapter.notifyDataSetChanged();
                    mViewModel.getMemberGroup(mOrder + "");
                    setTypeLoad(0);
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_batch_key:
                    ActivityNavigator.startTalkMemberBatchKey(getActivity());
                    break;
                case R.id.ll_arrow_type:
                    // The arrow toggles the panel: while chapters are shown it opens the group
                    // picker, and otherwise it returns to the chapters.
                    if (mLLContent.getVisibility() == View.VISIBLE) {
                        setDataVisi(true);
                    } else {
                        setDataVisi(false);
                    }
                    break;
            }
        } else {
            KeyboardUtils2.hideKeyboard(getActivity());
        }
    }

    /**
     * true shows the group picker and turns off pull-to-refresh and load-more, so no paging
     * request fires while the picker covers the list; false restores both.
     */
    public void setDataVisi(boolean flag) {
        if (flag) {
            mLLContent.setVisibility(View.GONE);
            mRecycleGroup.setVisibility(View.VISIBLE);
            mIvArrow.setBackgroundResource(R.mipmap.arrow_up_soild);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mLLContent.setVisibility(View.VISIBLE);
            mRecycleGroup.setVisibility(View.GONE);
            mIvArrow.setBackgroundResource(R.mipmap.arrow_down_soild);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * Mode 0 empties the list and clears category, chapter id and direction; mode 1 clears only
     * the chapter id and resets the direction to 2; mode 2 clears only the category id. Every
     * branch ends in loadData, and mOrder and groupChapterIds are never changed here.
     */
    public void setTypeLoad(int type) {
        if (type == 0) {
            mBeanList.clear();
            this.type = 0;
            chapterCategoryId = "";
            chapterId = "";
            selectOrder = 2;
        } else if (type == 1) {
            this.type = 1;
            chapterId = "";
            selectOrder = 2;
        } else if (type == 2) {
            this.type = 2;
            chapterCategoryId = "";
        }
        loadData();
    }

    @Override
    public void loadFailure(int command, String error) {
        // The error text is shown only while a network connection exists; in every case the error
        // layout appears, and its retry tap calls setTypeLoad(0).
        if (NetworkUtils2.isNetworkConnected()) {
            ToastUtil.showShortToast(error);
        }
        statusLayoutManager.showError();
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Builds the WeChat SDK payment request from the partner id, prepay id, nonce, timestamp and
     * signature in the order response; "Sign=WXPay" is the fixed package value that SDK expects.
     * The app is registered with the WeChat API before sendReq.
     */
    private void weChatPay(SubmitOrderBean res) {
        //调用微信拉取微信支付
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        //将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = res.getPartnerid();
        request.prepayId = res.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = res.getNoncestr();
        request.timeStamp = res.getTimestamp();
        request.sign = res.getPaySign();
        msgApi.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        // Statuses 0 and -1 both query the stored order by its number and -2 cancels it; any other
        // status is ignored.
        if (event.getStatus() == 0 || event.getStatus() == -1) {
            //查询订单
            mViewModel.queryOrder(mSubmitOrderBean.getOrderNum(), "");

        } else if (event.getStatus() == -2) {
            mViewModel.CancelOrder(mSubmitOrderBean.getOrderNum());
        }
    }

    /**
     * Only a positive score shows the points popup; it is shown through runOnUiThread.
     */
    public void showIntegralPop(int scoreNum) {
        if (scoreNum > 0) {
            final BuyClassIntegralPopupWindow popupWindow = new BuyClassIntegralPopupWindow(getActivity(), scoreNum, new BuyClassIntegralPopupWindow.OnIntegralKnowListener() {
                @Override
                public void onKnow(int position) {
                }
            });
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showBottom(R.layout.activity_pay_success_member);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMember(EventMemberBean bean) {
        // setTypeLoad(0) also clears mBeanList, so each of these EventBus handlers resets the list
        // and reloads from the first page.
        mBeanList.clear();
        setTypeLoad(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMemberKeyPackage(ChapterNowBuyKeyPackageBean bean) {
        mBeanList.clear();
        setTypeLoad(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMember(ReloadEvent bean) {
        mBeanList.clear();
        setTypeLoad(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLoginOut(LogoutBean bean) {
        setTypeLoad(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(PhoneLoginBean bean) {
        LogUtils.logDebug("TalkShowMemberFragment goToLogin = ");
        // Waits 500 ms on a background thread after the login event, then does the full reload on
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTypeLoad(0);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Taps on the empty, error and custom status views all start the same full reload.
     */
    @Override
    public void onEmptyChildClick(View view) {
        setTypeLoad(0);
    }

    @Override
    public void onErrorChildClick(View view) {
        setTypeLoad(0);
    }

    @Override
    public void onCustomerChildClick(View view) {
        setTypeLoad(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
