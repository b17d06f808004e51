/*
 * Shows the promotion center: the user's avatar and name from stored login info, their rebate coin
 * and invitation count, the top three of an income ranking, a paged list of promoted goods, and a
 * scrolling banner of invitation news. Every request shown goes through PromotionViewModel, which
 * answers through loadSuccess or loadFailure with a request code: 58 for goods pages, 208 for the
 * ranking and 209 for the user's own figures. pageIndex is shared by the load-more listener and
 * both handlers: it is advanced before a page request and stepped back when that request fails.
 * rankType orders two code-209 requests so a single handler can tell their responses apart.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PromotionBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeMineRankingBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeRankingBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.adapter.NewsScrollerAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.LimitScrollerView;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoadStateListener so the view model can deliver results to loadSuccess and
 * loadFailure; the StatusLayoutListener callbacks are left empty.
 */
public class PromotionCenterActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private RoundedImageView mineIcon;
    private TextView mineName;
    private LinearLayout coinLayout;
    private TextView mineCoin;
    private LinearLayout peopleLayout;
    private TextView minePeople;
    private TextView rankingText;
    private TextView explainText;
    private RoundedImageView firstIcon;
    private RoundedImageView secondIcon;
    private RoundedImageView thirdIcon;
    private TextView firstName;
    private TextView firstCoin;
    private TextView secondName;
    private TextView secondCoin;
    private TextView thirdName;
    private TextView thirdCoin;
    private TextView getMoneyText;
    private MyRecyclerView recycleView;
    private CommonAdapter<PromotionBean.ResultsBean> promotionAdapter;
    /**
     * Backing list handed to promotionAdapter when it is built; loadSuccess appends each page to
     * this same list instead of replacing it, so notifyDataSetChanged is enough to show new rows.
     */
    private List<PromotionBean.ResultsBean> promotionResults;
    private SmartRefreshLayout refreshLayout;
    private LimitScrollerView limitScroller;
    /**
     * Banner lines built from the first goods page's invitation broadcast; it is only filled while
     * pageIndex is 1.
     */
    private List<NewListBean.NewsListBean> newsList;
    private NewsScrollerAdapter newsAdapter;
    private ImageView shareIcon;
    private ImageView shareBottomIcon;
    private NestedScrollView scrollView;
    private ImageView crownIcon;
    private ImageView headResIcon;

    @Override
    public IViewModel getViewModel() {
        return getPromotionViewModel();
    }

    /**
     * 0 until onCreate sends the first code-209 request, 1 while that request's answer is awaited,
     * 2 once the second request has been sent.
     */
    private int rankType = 0;
    /**
     * Top of the upper share icon relative to its parent, read 200 ms after setup; while it is
     * still 0, any scroll below zero shows the bottom share button.
     */
    private int shareIconTop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_center);
        MobclickAgent.onEvent(this, "GF_mainPromotion");
        initHeader();
        setHeadTitle("推广中心");
        ((PromotionViewModel) mViewModel).setUiListener(this);
        initViews();
        // pageIndex is still 1 here, so this first goods page also carries the invitation
        // broadcast used for the news banner.
        loadPromotionPage(pageIndex);
        ((PromotionViewModel) mViewModel).getPromotionCenterAddIncomeRanking(1, 10, 1);
        // rank type 1 fills the rebate coin, 2 the invitation count. Type 2 is requested once the
        // type 1 response has arrived, so rankType names the request in flight when a 209
        // response is handled in loadSuccess.
        rankType = 1;
        ((PromotionViewModel) mViewModel).getPromotionCenterAddIncomeMineRanking(rankType);
        // Creates promotionResults, newsList and both adapters that loadSuccess writes into.
        initPromotionList();
        initListeners();

    }

    /**
     * Binds the views, fills the user's avatar and name, sets up paging through load-more only,
     * and picks the avatar decoration.
     */
    private void initViews() {
        scrollView = findViewById(R.id.scroll_view);
        shareIcon = findViewById(R.id.iv_pro_center_share);
        mineIcon = findViewById(R.id.iv_mine_icon);
        mineName = findViewById(R.id.tv_pro_center_mine_name);
        coinLayout = findViewById(R.id.ll_pro_center_coin);
        mineCoin = findViewById(R.id.tv_pro_center_mine_coin);
        peopleLayout = findViewById(R.id.ll_pro_center_people);
        minePeople = findViewById(R.id.tv_pro_center_mine_people);
        rankingText = findViewById(R.id.tv_pro_center_ranking);
        explainText = findViewById(R.id.tv_promotion_center_explain);
        firstIcon = findViewById(R.id.iv_icon_one);
        secondIcon = findViewById(R.id.iv_icon_two);
        thirdIcon = findViewById(R.id.iv_icon_three);
        firstName = findViewById(R.id.tv_name_one);
        firstCoin = findViewById(R.id.tv_coin_one);
        secondName = findViewById(R.id.tv_name_two);
        secondCoin = findViewById(R.id.tv_coin_two);
        thirdName = findViewById(R.id.tv_name_three);
        thirdCoin = findViewById(R.id.tv_coin_three);
        getMoneyText = findViewById(R.id.tv_get_money);
        recycleView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.refreshLayout);
        shareBottomIcon = findViewById(R.id.iv_pro_center_share_botoom);
        limitScroller =
                (LimitScrollerView) findViewById(R.id.limitScroll);
        crownIcon = findViewById(R.id.iv_crown);
        headResIcon = findViewById(R.id.iv_head_ress);
        // When there is no login info or member entity, the avatar and name stay as the layout
        // defines them.
        PhoneLoginBean userInfo = AppDataDao.getInstance().getLoginInfo();
        if (userInfo != null) {
            PhoneLoginBean.MemberEntityBean memberEntity = userInfo.getMemberEntity();
            if (memberEntity != null) {
                ImageUtils.loadClassImage(this, memberEntity.getHeadimage(), mineIcon);
                mineName.setText(memberEntity.getUsername());
            }
        }
        // Pull-to-refresh is off and only load-more pages forward; loadSuccess turns load-more off
        // once a page comes back shorter than 10 items.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request; loadFailure steps it back so the next
                // load-more asks for the same page again.
                ++pageIndex;
                loadPromotionPage(pageIndex);
            }
        };
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // A stored head decoration wins: it is shown and the crown hidden. Without one, the crown
        // is shown for every vip type except 0, which makes it INVISIBLE so its space is kept,
        // e.g. type 5 or type 3 shows it, type 0 hides it.
        int memberVipType = AppPreferences.getMemberVipType(this);
        String headRess = AppPreferences.getHeadRess(this);
        if (TextUtils.isEmpty(headRess)) {
            headResIcon.setVisibility(View.GONE);
            if (memberVipType == 5) {
                crownIcon.setVisibility(View.VISIBLE);
            } else if (memberVipType == 0) {
                crownIcon.setVisibility(View.INVISIBLE);
            } else {
                crownIcon.setVisibility(View.VISIBLE);
            }
        } else {
            headResIcon.setVisibility(View.VISIBLE);
            ImageUtils.loadClassImage(this, headRess, headResIcon);
            crownIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 1-based page number, read by loadSuccess to decide whether to build the news banner.
     */
    private int pageIndex =
            1;
    private String baseUrl = ApiConfig.webHost;

    /**
     * Page size is fixed at 10, which is the size loadSuccess compares against to detect the last
     * page.
     */
    private void loadPromotionPage(int pageIndex) {
        ((PromotionViewModel) mViewModel).getPromotionData(pageIndex, 10);
    }

    private void initListeners() {
        coinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPromotionCenterInCome(PromotionCenterActivity.this);
            }
        });
        peopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPromotionCenterInvitePeople(PromotionCenterActivity.this);
            }
        });
        rankingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPromotionCenterRanking(PromotionCenterActivity.this);
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite link is the web host plus a hash route carrying the user id, e.g. id
                // 42 gives webHost + "/#/?inviteId=42"; the bottom button builds the same link.
                ActivityNavigator.startSharePosterOnly(PromotionCenterActivity.this,
                        baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId());
            }
        });
        shareBottomIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSharePosterOnly(PromotionCenterActivity.this,
                        baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId());
            }
        });
        explainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated without a parent and wrapped in a new dialog on every tap, so each tap
                // shows a fresh copy of the rules.
                View dialogView = View.inflate(PromotionCenterActivity.this,
                        R.layout.dialog_promotion_rule,
                        null);
                android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(PromotionCenterActivity.this)
                        .setView(dialogView)
                        .create();
                dlg.show();
            }
        });
        getMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPromotionCenterGetMoney(PromotionCenterActivity.this);
            }
        });
        // getTop returns 0 until the icon has been laid out, so it is read after a 200 ms delay
        // instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareIconTop = shareIcon.getTop();
            }
        }, 200);
        // show the bottom share button once the top one has scrolled past
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the previous scroll position, so the switch lags one scroll event, e.g.
                // with shareIconTop 300, a move from 320 to 330 shows the bottom button and a move
                // from 290 to 280 hides it.
                if (oldScrollY > shareIconTop) {
                    shareBottomIcon.setVisibility(View.VISIBLE);
                } else {
                    shareBottomIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The item adapter binds promotionResults directly; item clicks index that same list.
     */
    private void initPromotionList() {
        promotionResults = new ArrayList<>();
        newsList = new ArrayList<>();
        newsAdapter = new NewsScrollerAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        promotionAdapter = new CommonAdapter<PromotionBean.ResultsBean>(this, R.layout.item_activity_promotion_center, promotionResults) {
            @Override
            protected void convert(ViewHolder holder, PromotionBean.ResultsBean item, int position) {
                // Label 1 shows the type badge and the 10% income text; any other label hides the
                // badge and shows 5%.
                if (item.getLabel() == 1) {
                    holder.getView(R.id.iv_item_promotion_center_type).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_promotion_center_in, "收益：实际支付金额*10%");
                } else {
                    holder.getView(R.id.iv_item_promotion_center_type).setVisibility(View.GONE);
                    holder.setText(R.id.tv_item_promotion_center_in, "收益：实际支付金额*5%");
                }
                holder.setText(R.id.tv_item_promotion_center_time, item.getEndDate());
                holder.setText(R.id.tv_item_promotion_center_name, item.getGoodsName());
                ImageUtils.loadClassImage(PromotionCenterActivity.this, item.getGoodsImg(), (ImageView) holder.getView(R.id.iv_item_promotion_center_icon));
            }
        };
        recycleView.setAdapter(promotionAdapter);
        promotionAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // promotionResults is the adapter's data list, so the click position indexes it
                // directly.
                PromotionBean.ResultsBean bean = promotionResults.get(position);
                openPromotionGoods(bean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * goodsSort 1 and 2 both open the poster detail with type "1", 3 opens it with type "3", and
     * any other value does nothing.
     */
    public void openPromotionGoods(PromotionBean.ResultsBean bean) {
        if (bean.getGoodsSort() == 1) {
            ActivityNavigator.startSharePosterClassDetail(this, "1", "" + bean.getGoodsId());

        } else if (bean.getGoodsSort() == 2) {
            ActivityNavigator.startSharePosterClassDetail(this, "1", "" + bean.getGoodsId());

        } else if (bean.getGoodsSort() == 3) {
            ActivityNavigator.startSharePosterClassDetail(this, "3", "" + bean.getGoodsId());
        }
    }

    /**
     * Hands the lines to the banner adapter, attaches it and starts scrolling; item clicks on the
     * banner do nothing.
     */
    public void showInvitationNews(List<NewListBean.NewsListBean> newsList) {
        newsAdapter.setNews(newsList, 1);
        limitScroller.setDataAdapter(newsAdapter);
        limitScroller.startScroll();
        limitScroller.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
            @Override
            public void onItemClick(Object data) {

            }
        });
    }


    /**
     * The banner scrolls only while the screen is visible: it is resumed here and stopped in
     * onPause.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (limitScroller != null) {
            limitScroller.startScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (limitScroller != null) {
            limitScroller.stopScroll();
        }
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    public PromotionViewModel getPromotionViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();

    }

    /**
     * Dispatches on the request code; codes other than 58, 209 and 208 are ignored.
     */
    @Override
    public void loadSuccess(int requestCode, Object o) {
        if (requestCode == 58) {
            // Stops the load-more footer first, so it stops spinning whatever the page holds.
            refreshLayout.finishLoadMore();
            PromotionBean promotionBean = (PromotionBean) o;
            List<PromotionBean.ResultsBean> results = promotionBean.getResults();
            // Only on the first page does each broadcast user become a banner line
            // "<telephone>成功邀请1名好友", so later pages do not add duplicates.
            if (pageIndex == 1 && promotionBean.getInvitationBroadcastUserVos().size() > 0) {
                for (int i = 0; i < promotionBean.getInvitationBroadcastUserVos().size(); i++) {
                    NewListBean.NewsListBean bean = new NewListBean.NewsListBean();
                    bean.setTitle(promotionBean.getInvitationBroadcastUserVos().get(i).getTelephone() + "成功邀请1名好友");
                    newsList.add(bean);
                }
                showInvitationNews(newsList);
            }
            if (promotionBean != null && promotionBean.getResults() != null) {
                // A page shorter than 10 is taken as the last one, e.g. 7 items turns load-more
                // off; a full page of 10 lets one more request run, and that page turns it off
                // once it returns fewer.
                if (promotionBean.getResults().size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                }
                promotionResults.addAll(results);
                promotionAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 209) {
            if (o instanceof PromotionCenterAddIncomeMineRankingBean) {
                PromotionCenterAddIncomeMineRankingBean addIncomeMineRankingBean = (PromotionCenterAddIncomeMineRankingBean) o;
                PromotionCenterAddIncomeMineRankingBean.DataBean data = addIncomeMineRankingBean.getData();
                // With rankType 1 the answer holds the rebate coin: rankType moves to 2 and the
                // second request is sent before the coin is shown. With rankType 2 the answer
                // fills the invitation count, and only when it is not null.
                if (rankType == 1) {
                    rankType = 2;
                    ((PromotionViewModel) mViewModel).getPromotionCenterAddIncomeMineRanking(rankType);
                    mineCoin.setText(DecimalUtils.formatDecimal(data.getRebateCoin()) + "");
                } else if (rankType == 2) {
                    if (data.getInvitationCount() != null) {
                        minePeople.setText(data.getInvitationCount() + "");
                    }
                }
            }
        } else if (requestCode == 208) {
            if (o instanceof PromotionCenterAddIncomeRankingBean) {
                PromotionCenterAddIncomeRankingBean addIncomeRankingBean = (PromotionCenterAddIncomeRankingBean) o;
                // The podium is filled only when errCode is 0 and the list has at least three
                // entries; a shorter list leaves all three places as the layout defines them.
                if (addIncomeRankingBean.getErrCode() == 0) {

                    if (addIncomeRankingBean != null && addIncomeRankingBean.getData().getList() != null) {
                        if (addIncomeRankingBean.getData().getList().size() >= 3) {
                            ImageUtils.loadUserLogoCached(this,
                                    addIncomeRankingBean.getData().getList().get(0).getHeadImage(),
                                    firstIcon);
                            ImageUtils.loadUserLogoCached(this,
                                    addIncomeRankingBean.getData().getList().get(1).getHeadImage(),
                                    secondIcon);
                            ImageUtils.loadUserLogoCached(this,
                                    addIncomeRankingBean.getData().getList().get(2).getHeadImage(),
                                    thirdIcon);
                            firstName.setText(addIncomeRankingBean.getData().getList().get(0).getUserName());
                            secondName.setText(addIncomeRankingBean.getData().getList().get(1).getUserName());
                            thirdName.setText(addIncomeRankingBean.getData().getList().get(2).getUserName());
                            // Coin amounts are shown raw with the 铜钱 suffix, unlike the user's own
                            // coin, which goes through DecimalUtils.
                            firstCoin.setText(addIncomeRankingBean.getData().getList().get(0).getRebateCoin() + "铜钱");
                            secondCoin.setText(addIncomeRankingBean.getData().getList().get(1).getRebateCoin() + "铜钱");
                            thirdCoin.setText(addIncomeRankingBean.getData().getList().get(2).getRebateCoin() + "铜钱");
                        }
                    }
                }
            }
        }

    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // A failed page stops the footer and rolls pageIndex back, e.g. a failure on page 3 sets
        // it to 2 so the next load-more retries page 3; page 1 is never rolled below 1.
        if (requestCode == 58) {
            refreshLayout.finishLoadMore();
            if (pageIndex > 1) {
                --pageIndex;
            }
            ToastUtil.showShortToast(error);
        } else if (requestCode == 209 && rankType == 1) {
            rankType = 2;
            ((PromotionViewModel) mViewModel).getPromotionCenterAddIncomeMineRanking(rankType);
        }
    }

}
