/*
 * Shows two study leaderboards, a seven-day total and a continuous-study streak, as tabs in a
 * ViewPager, along with a header for the current user's own place and a hidden share card. Each
 * tab's fragment reports the user's ranking back through a callback, and the activity keeps it in
 * a field. Selecting a tab repaints both the header and the share card from the stored values for
 * that tab. The share panel draws the card layout into a bitmap, which it then sends to WeChat or
 * saves. initViews must run before initTabs, because the tab listener writes to the views it
 * finds.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.StudyRankingBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.ContinuStudayRankFragment;
import com.gardario.haofangfa.view.fragment.SevenStudayRankFragment;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

public class StudyRankingActivity extends BaseActivity implements View.OnClickListener,
        LoadStateListener, ContinuStudayRankFragment.CallBackValue, SevenStudayRankFragment.CallBackValueSeven {
    /**
     * Supplies the activity's view model from the shared factory; the cast in onCreate expects
     * mViewModel to be this TaskViewModel.
     */
    @Override
    public IViewModel getViewModel() {
        return this.getTaskViewModel();
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView shareButton;
    private TabFragmentAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private TextView rankPosition;//排名
    private TextView rankHour;//小时
    private TextView rankMinute;//分钟
    private TextView rankContinue;//连续
    private TextView rankMinuteUnit;
    /**
     * Holds the layout's original text for rankContinue, captured once in initViews, so tab 0 can
     * put it back after tab 1 has replaced it.
     */
    private CharSequence rankContinueText;
    /**
     * A null ranking bean for either board means the user is not on that board; the header then
     * shows the not-ranked text instead of numbers.
     */
    private StudyRankingBean.MyRankingBean sevenRanking;
    private StudyRankingBean.MyRankingBean continuousRanking;
    /**
     * Used only to fill the share card's time line when the matching ranking bean is null.
     */
    private StudyRankingBean.ShareImgRanking sevenShareRanking;
    private StudyRankingBean.ShareImgRanking continuousShareRanking;
    private LinearLayout shareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_ranking);
        this.pageName = "\u6392\u884c\u699c";
        initHeader();
        showCall();
        setHeadTitle("\u6392\u884c\u699c");
        ((TaskViewModel) this.mViewModel).setUiListener(this);
        // Views must be found before initTabs, since the tab listener and both callbacks write to
        // them.
        this.initViews();
        this.initTabs();

    }

    private String pageKey = ApiConfig.webHost;

    private TextView nameText;
    private TextView timeText;
    private TextView typeText;
    private TextView rankText;
    private ImageView qrCodeImage;
    private RoundedImageView iconImage;
    private ImageView shareCrownImage;
    private ImageView crownImage;
    private LinearLayout wechatFriendButton;
    private LinearLayout wechatCircleButton;
    private LinearLayout savePicButton;
    private LinearLayout rankShareLayout;
    private TextView cancelButton;
    private void initViews() {
        this.shareButton = (TextView) this.findViewById(R.id.head_title_Collection);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tb_studay_ranking);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpage_studay_ranking);
        this.shareButton.setVisibility(View.VISIBLE);
        this.shareButton.setBackgroundResource(R.mipmap.share_icon);
        // These two header views are hidden, but they still take up space, so the header layout
        // keeps its shape.
        this.findViewById(R.id.tv_rank_number).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.ll_rank_love).setVisibility(View.INVISIBLE);
        RoundedImageView roundedImageView = (RoundedImageView) this.findViewById(R.id.icon_studay_rank);
        TextView userName = (TextView) this.findViewById(R.id.tv_rank_name);
        this.rankPosition = (TextView) this.findViewById(R.id.tv_rank_posi);
        this.rankHour = (TextView) this.findViewById(R.id.tv_rank_hour);
        this.rankMinute = (TextView) this.findViewById(R.id.tv_rank_minu);
        this.rankContinue = (TextView) this.findViewById(R.id.tv_rank_goon);
        this.rankContinueText = this.rankContinue.getText();
        this.rankMinuteUnit = (TextView) this.findViewById(R.id.tv_rank_minu_ex);

        shareLayout = (LinearLayout) this.findViewById(R.id.ll_total_share);
        rankShareLayout = (LinearLayout) this.findViewById(R.id.ll_rank_share);
        nameText = (TextView) this.findViewById(R.id.tv_name);
        timeText = (TextView) this.findViewById(R.id.tv_time);
        typeText = (TextView) this.findViewById(R.id.tv_typ);
        rankText = (TextView) this.findViewById(R.id.tv_rank);
        qrCodeImage = (ImageView) this.findViewById(R.id.iv_code);
        iconImage = (RoundedImageView) this.findViewById(R.id.iv_icon);
        shareCrownImage = (ImageView) this.findViewById(R.id.iv_share_crown);
        crownImage = (ImageView) this.findViewById(R.id.iv_crown);

        wechatFriendButton = (LinearLayout) this.findViewById(R.id.share_to_wechat_friend);
        wechatCircleButton = (LinearLayout) this.findViewById(R.id.share_to_wechat_circle);
        savePicButton = (LinearLayout) this.findViewById(R.id.linear_savepic);
        cancelButton = (TextView) this.findViewById(R.id.share_to_wechat_cancel);

        ImageView headRess = (ImageView) this.findViewById(R.id.iv_head_ress);
        ImageView headRessEx = (ImageView) this.findViewById(R.id.iv_head_ress_ex);
        // Chains through the login info and member entity, so this screen expects a logged-in user
        // with a member record.
        ImageUtils.loadUserLogo(this, AppDataDao.getInstance().getLoginInfo().getMemberEntity().getHeadimage(), roundedImageView);
        userName.setText(AppDataDao.getInstance().getUserName() + "");

        //share label
        nameText.setText(AppDataDao.getInstance().getUserName() + "");
        ImageUtils.loadUserLogo(this, AppDataDao.getInstance().getLoginInfo().getMemberEntity().getHeadimage(), iconImage);
        // Any VIP type other than 0 shows the crown on both the header and the share card.
        if (AppPreferences.getMemberVipType(this) != 0) {
            shareCrownImage.setVisibility(View.VISIBLE);
            crownImage.setVisibility(View.VISIBLE);
        } else {
            shareCrownImage.setVisibility(View.INVISIBLE);
            crownImage.setVisibility(View.INVISIBLE);
        }
        // A stored head decoration overrides the VIP crowns set above, so both crowns end up
        // hidden whenever a decoration is shown.
        if (headRess != null) {
            String head = AppPreferences.getHeadRess(this);
            if (TextUtils.isEmpty(head)) {
                headRess.setVisibility(View.INVISIBLE);
                headRessEx.setVisibility(View.INVISIBLE);
            } else {
                headRess.setVisibility(View.VISIBLE);
                headRessEx.setVisibility(View.VISIBLE);
                ImageUtils.loadDefaultIconImage(this, head, headRess);
                ImageUtils.loadDefaultIconImage(this, head, headRessEx);
                crownImage.setVisibility(View.INVISIBLE);
                shareCrownImage.setVisibility(View.INVISIBLE);
            }
        }

        this.rankPosition.setVisibility(View.VISIBLE);

        // The share button only reveals the panel; nothing is captured until the user picks a
        // target.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(View.VISIBLE);
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Type 1 sends to a chat session; any other value, including the 2 used here, goes to the
        // timeline.
        wechatFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(1);
                shareLayout.setVisibility(View.INVISIBLE);
            }
        });
        wechatCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(2);
                shareLayout.setVisibility(View.INVISIBLE);
            }
        });
        savePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is captured from its current on-screen state, so it reflects whichever
                // tab was last painted.
                Bitmap bitmap = captureRankShare();
                if(bitmap != null) {
                    FileUtil.saveImageWithPermission(StudyRankingActivity.this, "",bitmap);
                    shareLayout.setVisibility(View.INVISIBLE);
                } else {
                    // On failure, the panel stays open so the user can retry.
                    ToastUtil.showShortToast("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });

    }

    private void initTabs() {
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        // Titles and fragments are added in the same order, so index 0 is the seven-day board and
        // index 1 is the continuous board; the tab listener depends on these indexes.
        this.titles.add("\u4e03\u65e5\u65f6\u957f\u6392\u884c\u699c");
        this.titles.add("\u8fde\u7eed\u5b66\u4e60\u699c\u5355");
        SevenStudayRankFragment sevenStudayRankFragment = new SevenStudayRankFragment();
        ContinuStudayRankFragment continuStudayRankFragment = new ContinuStudayRankFragment();
        fragments.add(sevenStudayRankFragment);
        fragments.add(continuStudayRankFragment);
        this.pagerAdapter = new TabFragmentAdapter(this.getSupportFragmentManager(), this.fragments, this.titles);
        // Setting the limit to the fragment count keeps both fragments alive, so each can deliver
        // its callback without the user opening its tab.
        this.viewPager.setOffscreenPageLimit(fragments.size());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Tab 0 is selected before the listener is attached, so this selection does not repaint
        // anything; the first tab-0 paint comes from SendMessageValueSeven.
        this.tabLayout.getTabAt(0).select();
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIndex = tab.getPosition();
                if (tabIndex == 0) {
                    LogUtils.logDebug("mstrValueSeven = " + String.valueOf(sevenRanking));
                    typeText.setText("\u4e03\u65e5\u65f6\u957f");
                    // When not ranked, the hour, minute and continue views are hidden, and the
                    // unit view shows a placeholder of two dashes.
                    if (sevenRanking == null) {
                        rankPosition.setText("\u672a\u4e0a\u699c");
                        rankHour.setVisibility(View.GONE);
                        rankMinute.setVisibility(View.GONE);
                        rankContinue.setVisibility(View.GONE);
                        rankMinuteUnit.setText("--");
                        // If there is no share data either, the card's time line keeps whatever
                        // the last tab left there.
                        if (sevenShareRanking != null) {
                            // getTotalStudyTime is split into an hour figure and a remainder mod
                            // 60; a total of 135 gives 2 and 15. The double big tags enlarge the
                            // numbers on the card.
                            String str = "<font> <big> <big>" + (int) Math.floor(sevenShareRanking.getTotalStudyTime() / 60) + "</big> </big> </font>\u5c0f\u65f6<font> <big> <big>" + sevenShareRanking.getTotalStudyTime() % 60 + "</big> </big> </font>\u5206\u949f";
                            timeText.setText(Html.fromHtml(str));
                        }
                        String strRank = "<font> <big> <big>\u5c1a\u672a\u4e0a\u699c</big> </big> </font>";
                        rankText.setText(Html.fromHtml(strRank));
                    } else {
                        rankPosition.setText("\u7b2c" + sevenRanking.getRank() + "\u540d");
                        rankHour.setVisibility(View.VISIBLE);
                        rankMinute.setVisibility(View.VISIBLE);
                        rankContinue.setVisibility(View.VISIBLE);
                        rankContinue.setText(rankContinueText);
                        rankHour.setText((int) Math.floor(sevenRanking.getTotalStudyTime() / 60) + "");
                        rankMinute.setText(sevenRanking.getTotalStudyTime() % 60 + "");
                        rankMinuteUnit.setText("\u5206");
                        String str = "<font> <big> <big>" + (int) Math.floor(sevenRanking.getTotalStudyTime() / 60) + "</big> </big> </font>\u5c0f\u65f6<font> <big> <big>" + sevenRanking.getTotalStudyTime() % 60 + "</big> </big> </font>\u5206\u949f";
                        timeText.setText(Html.fromHtml(str));
                        // The rank is drawn enlarged and in orange between a fixed prefix and
                        // suffix; for rank 3, only the 3 is styled.
                        String strRank = "\u7b2c<font color='#F6810F'> <big> <big>" + sevenRanking.getRank() + "</big> </big> </font>\u540d";
                        rankText.setText(Html.fromHtml(strRank));
                    }
                } else if (tabIndex == 1) {
                    // Tab 1 is painted only here; SendMessageValue just stores the data, so a
                    // fresh continuous ranking appears the next time this tab is selected.
                    LogUtils.logDebug("mstrValue = " + String.valueOf(continuousRanking));
                    typeText.setText("\u8fde\u7eed\u5b66\u4e60");
                    if (continuousRanking == null) {
                        rankPosition.setText("\u672a\u4e0a\u699c");
                        rankHour.setVisibility(View.GONE);
                        rankMinute.setVisibility(View.GONE);
                        rankContinue.setVisibility(View.GONE);
                        rankMinuteUnit.setText("--");
                        if (continuousShareRanking != null) {
                            String str = "\u8fde\u7eed\u5b66\u4e60<font> <big> <big>" + continuousShareRanking.getTotalStudyTime() + "</big> </big> </font>\u5929";
                            timeText.setText(Html.fromHtml(str));
                        }
                        String strRank = "<font> <big> <big>\u5c1a\u672a\u4e0a\u699c</big> </big> </font>";
                        rankText.setText(Html.fromHtml(strRank));
                    } else {
                        rankPosition.setText("\u7b2c" + continuousRanking.getRank() + "\u540d");
                        // Here getTotalStudyTime is shown as one whole count in the minute view
                        // with a different unit suffix, with no hour split, so the hour view stays
                        // hidden.
                        rankHour.setVisibility(View.GONE);
                        rankMinute.setVisibility(View.VISIBLE);
                        rankContinue.setVisibility(View.VISIBLE);
                        rankContinue.setText("\u8fde\u7eed\u5b66\u4e60");
                        rankMinute.setText(continuousRanking.getTotalStudyTime() + "");
                        rankMinuteUnit.setText("\u5929");
                        String str = "\u8fde\u7eed\u5b66\u4e60<font> <big> <big>" + continuousRanking.getTotalStudyTime() + "</big> </big> </font>\u5929";
                        timeText.setText(Html.fromHtml(str));
                        String strRank = "\u7b2c<font color='#F6810F'> <big> <big>" + continuousRanking.getRank() + "</big> </big> </font>\u540d";
                        rankText.setText(Html.fromHtml(strRank));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}


        });

    }

    /**
     * Gets a new lookup from the factory each time; it is not cached in a field.
     */
    public TaskViewModel getTaskViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both load callbacks are empty, so the view model's results have no effect on this screen.
     */
    @Override
    public void loadSuccess(int tag, Object object) {

    }

    @Override
    public void loadFailure(int tag, String msg) {

    }

    /**
     * Called by the seven-day fragment; it stores both values and paints the header and share
     * card, since tab 0 is the visible tab at start.
     */
    @Override
    public void SendMessageValueSeven(StudyRankingBean.MyRankingBean mstrValueSeven,
                                      StudyRankingBean.ShareImgRanking shareRankingSeven) {
        sevenRanking = mstrValueSeven;
        sevenShareRanking = shareRankingSeven;
        if (sevenRanking == null) {
            rankPosition.setText("\u672a\u4e0a\u699c");
            rankHour.setVisibility(View.GONE);
            rankMinute.setVisibility(View.GONE);
            rankContinue.setVisibility(View.GONE);
            rankMinuteUnit.setText("--");
            // This branch reads sevenShareRanking without a null check, so the fragment must pass
            // share data whenever the ranking itself is null.
            String str = "<font> <big> <big>" + (int) Math.floor(sevenShareRanking.getTotalStudyTime() / 60) + "</big> </big> </font>\u5c0f\u65f6<font> <big> <big>" + sevenShareRanking.getTotalStudyTime() % 60 + "</big> </big> </font>\u5206\u949f";
            timeText.setText(Html.fromHtml(str));
            String strRank = "<font> <big> <big>\u5c1a\u672a\u4e0a\u699c</big> </big> </font>";
            rankText.setText(Html.fromHtml(strRank));
        } else {
            rankPosition.setText("\u7b2c" + sevenRanking.getRank() + "\u540d");
            rankHour.setVisibility(View.VISIBLE);
            rankMinute.setVisibility(View.VISIBLE);
            rankContinue.setVisibility(View.VISIBLE);
            // Same split as the tab listener: a total of 135 shows 2 in the hour view and 15 in
            // the minute view.
            rankHour.setText((int) Math.floor(sevenRanking.getTotalStudyTime() / 60) + "");
            rankMinute.setText(sevenRanking.getTotalStudyTime() % 60 + "");
            rankMinuteUnit.setText("\u5206");
            String str = "<font> <big> <big>" + (int) Math.floor(sevenRanking.getTotalStudyTime() / 60) + "</big> </big> </font>\u5c0f\u65f6<font> <big> <big>" + sevenRanking.getTotalStudyTime() % 60 + "</big> </big> </font>\u5206\u949f";
            timeText.setText(Html.fromHtml(str));
            String strRank = "\u7b2c<font color='#F6810F'> <big> <big>" + sevenRanking.getRank() + "</big> </big> </font>\u540d";
            rankText.setText(Html.fromHtml(strRank));
        }
    }

    /**
     * Called by the continuous fragment; it only stores the values, and the tab listener paints
     * them when tab 1 is selected.
     */
    @Override
    public void SendMessageValue(StudyRankingBean.MyRankingBean mstrValue,
                                 StudyRankingBean.ShareImgRanking shareRanking) {
        continuousRanking = mstrValue;
        continuousShareRanking = shareRanking;
    }

    /**
     * Captures the current card, wraps it as an image message and sends it through the WeChat API
     * held by SplashActivity, so that instance must exist at this point.
     */
    private void shareToWechat(int currentSelectedWechatType) {
        WXImageObject imgObj = new WXImageObject(captureRankShare());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        /**
         * 构造一个Req
         */
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a transaction made of the type prefix followed by the current
        // millisecond count, which keeps separate requests apart.
        req.transaction = buildTransactionId("img");
        req.message = msg;
        if(currentSelectedWechatType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // 调用api接口发送数据到微信
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    /**
     * With a null type, the transaction is just the millisecond count; otherwise the type is
     * prepended, for example "img" followed by the digits.
     */
    private String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Draws the share layout into a bitmap, then clears the view's drawing cache.
     */
    private Bitmap captureRankShare() {
        LinearLayout view = rankShareLayout;
        //调用view的方法提供的截取bitmap的方法
        Bitmap bitmap = captureLayout(view);
        //销毁
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Builds a bitmap with the layout's width and the summed heights of its direct children, then
     * draws the whole layout into it. Children 200 and 80 pixels tall give a 280-pixel bitmap;
     * padding and margins are not counted. Bitmap.createBitmap throws IllegalArgumentException if
     * the width or the summed height is 0, so the layout must already have been measured and laid
     * out.
     */
    public static Bitmap captureLayout(LinearLayout v) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
        }
        //创建一个bitmap
        bitmap = Bitmap.createBitmap(v.getWidth(), h, Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        v.draw(canvas);
        return bitmap;
    }
}
