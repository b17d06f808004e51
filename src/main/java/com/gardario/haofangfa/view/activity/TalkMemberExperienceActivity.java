/*
 * Shows a member's invitation record: a header with invitation counts, a collapsible rules
 * section, a pulsing share button, and two tabs of record fragments. onCreate registers the
 * activity as the TalkMemberViewModel listener and requests the experience card with the app
 * token. loadSuccess then builds the tabs and fills the counts from the returned bean, while
 * loadFailure shows the error layout. setupTabs also starts a background thumbnail load whose
 * bitmap is stored in a field. shareToWeChat later attaches that bitmap to a WeChat web-page
 * message carrying the invite URL built in initViews.
 */
package com.gardario.haofangfa.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberExperienceBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.ExperienceFriendOrderFragment;
import com.gardario.haofangfa.view.fragment.ExperienceGetRecordFragment;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.popupwindow.MemberExperPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员体验记录(会员所邀请记录)
 */
public class TalkMemberExperienceActivity extends BaseActivity<TalkMemberViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private TextView askButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView shareButton;
    private TextView experienceNum;
    private TextView newUserNum;
    private RelativeLayout rootView;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private StatusLayoutManager statusLayoutManager;
    private TextView introTitle;
    private TextView introTitleEx;
    private TextView introTitleExx;
    private ImageView introArrow;
    private LinearLayout introContent;
    private LinearLayout shareIntroTotal;
    /**
     * Share thumbnail filled asynchronously by loadThumbnail; it stays null until that load
     * delivers a bitmap.
     */
    private Bitmap thumbnail;
    private String baseUrl = ApiConfig.webHost;
    /**
     * Invite page address on the web host, with the current user id as inviteId, built once in
     * initViews.
     */
    private String inviteUrl;
    /**
     * When true, the rules content is hidden and the next tap on the rules header shows it; each
     * tap flips the flag.
     */
    private boolean expanded = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_experience);
        pageName = "会员邀请记录";
        initHeader();
        setHeadTitle("会员邀请记录");
        initViews();
        mViewModel.setUiListener(this);
        // The response arrives either in loadSuccess with code 88 or in loadFailure.
        mViewModel.getExperienceCard(ECApplication.getInstance().getToken());
        // Wraps the root view so that the loading, success and error states can replace its
        // content.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView,this,this);
        statusLayoutManager.showLoading();
    }

    private void initViews(){
        rootView = findViewById(R.id.root_view);
        askButton = findViewById(R.id.head_title_call);
        // The header button is hidden here, so its help-popup listener below only acts if the
        // button is made visible.
        askButton.setVisibility(View.GONE);
        askButton.setText("");
        askButton.setBackground(getResources().getDrawable(R.mipmap.member_experience_ask));
        tabLayout = findViewById(R.id.tb_experience);
        viewPager = findViewById(R.id.viewpage_experience);
        shareButton = findViewById(R.id.tv_experience_share);
        experienceNum = findViewById(R.id.tv_experience_num);
        newUserNum = findViewById(R.id.tv_experience_new_user);
        shareIntroTotal = findViewById(R.id.ll_share_introduce_total);
        introTitle = findViewById(R.id.tv_title_introce);
        introTitleEx = findViewById(R.id.tv_title_introce_ex);
        introTitleExx = findViewById(R.id.tv_title_introce_exx);
        introArrow = findViewById(R.id.iv_share_introduce);
        introContent = findViewById(R.id.ll_title_introce);
        // The rule texts use HTML font tags to colour their key figures.
        introTitle.setText(Html.fromHtml("1、年卡会员、超级会员每邀请1位新用户注册，您的会员期将<font color='#f95119'> 延长3天</font>(最多延长<font color='#f95119'> 300天</font>)，" +
                "非年卡会员、超级会员，邀请一位新用户注册，会员期延长<font color='#f95119'>3天</font>，邀请新用户数最多<font color='#f95119'> 10位</font>。"));
        introTitleEx.setText(Html.fromHtml("2、新用户下单，您的会员期再延长<font color='#f95119'> 7天</font>！"));
        introTitleExx.setText(Html.fromHtml("3、会员有效期到<font color='#f95119'> 2026年12月31日</font>的用户，将不再赠送延长奖励！"));

        // The user id is read once here, so the link uses the id that was current when the screen
        // opened.
        inviteUrl = baseUrl + "/#/invitePage?inviteId=" + AppDataDao.getInstance().getUserId();
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberExperPopup info = new MemberExperPopup(TalkMemberExperienceActivity.this);
                info.showCenter(R.layout.activity_talk_member_experience);
            }
        });
        // Scales the share button from 1 to 1.2 and back on both axes together. The 2000 ms
        // duration covers one pulse, and each child animator repeats indefinitely.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(shareButton, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(shareButton, "scaleY", 1f, 1.2f, 1f);

        // 创建AnimatorSet，并同时播放scaleX和scaleY的动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY);

        // 设置动画持续时间
        animatorSet.setDuration(2000);

        // 设置动画循环播放
        scaleAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

        // 启动动画
        animatorSet.start();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(inviteUrl);
            }
        });

        shareIntroTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true flag means the content is currently hidden, so this branch shows it and
                // points the arrow up; the other branch reverses both.
                if(expanded){
                    introContent.setVisibility(View.VISIBLE);
                    introArrow.setImageResource(R.drawable.arrow_up);
                    expanded = false;
                }else {
                    introContent.setVisibility(View.GONE);
                    introArrow.setImageResource(R.drawable.mp3_arrow_down);
                    expanded = true;
                }
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    private void setupTabs(MemberExperienceBean memberExperienceBean){
        // Starts fetching the share thumbnail in the background; the result lands in the thumbnail
        // field.
        loadThumbnail(ApiConfig.cdnUrl + "url_image/temporary.png");
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("邀请记录");
        tabTitles.add("好友下单");
        // Both fragments are built from the same response bean.
        fragments.add(new ExperienceGetRecordFragment(memberExperienceBean));
        fragments.add(new ExperienceFriendOrderFragment(memberExperienceBean));
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // An offscreen limit equal to the tab count (2) keeps both pages alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Inflates a custom text view for each tab. Only the first tab gets the selected style
        // here, because the selection listener is added afterwards and is not called for the tab
        // already selected.
        for(int i = 0;i<tabTitles.size();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_layout_text);
            tabHolder = new TabTextHolder(tab.getCustomView());
            tabHolder.textView.setText(tabTitles.get(i));
            if(i == 0){
                tabHolder.textView.setTextAppearance(this,R.style.MemberTabLayoutTextSize);
            }

        }
        // The selected tab gets MemberTabLayoutTextSize, the deselected tab gets
        // MemberTabLayoutTextSize_two, and reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab f) {
                tabHolder = new TabTextHolder(f.getCustomView());
                tabHolder.textView.setTextAppearance(TalkMemberExperienceActivity.this,R.style.MemberTabLayoutTextSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab f) {
                tabHolder = new TabTextHolder(f.getCustomView());
                tabHolder.textView.setTextAppearance(TalkMemberExperienceActivity.this,R.style.MemberTabLayoutTextSize_two);
            }

            @Override
            public void onTabReselected(TabLayout.Tab f) {

            }
        });
    }


    /**
     * Scratch holder reused by setupTabs and the tab listener; it is overwritten on every use and
     * carries no lasting state.
     */
    TalkMemberExperienceActivity.TabTextHolder tabHolder = null;
    /**
     * Wraps the view with id text inside a tab's custom layout.
     */
    class TabTextHolder {
        TextView textView;
        TabTextHolder(View view) {
            textView = view.findViewById(R.id.text);
        }
    }

    @Override
    public void loadSuccess(int code, Object msg) {
        // 88 is the only code handled. errCode 0 builds the tabs and shows total and num as the
        // two counts; otherwise the message is toasted and the error layout shown.
        if(code == 88){
            if(msg instanceof MemberExperienceBean){
                MemberExperienceBean bean = (MemberExperienceBean) msg;
                if(bean.getErrCode() == 0){
                    setupTabs(bean);
                    experienceNum.setText(""+bean.getTotal());
                    newUserNum.setText(""+bean.getNum());
                    statusLayoutManager.showSuccessLayout();
                }else {
                    ToastUtil.showShortToast(bean.getMsg());
                    statusLayoutManager.showError();
                }
            }
        }
    }

    /**
     * Sends a web-page card to a WeChat chat session (WXSceneSession). The title, description and
     * thumbnail come from this class, and the request goes out through the API object held by
     * SplashActivity.
     */
    private void shareToWeChat(String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "李华脱口秀七天体验会员免费领！";
        msg.description = "李华给孩子讲新闻、讲知识、讲学习方法！限时免费领取！";
        msg.setThumbImage(thumbnail);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    /**
     * The transaction tag is the type followed by the current time in milliseconds, e.g. "webpage"
     * plus the millis digits; a null type gives the millis alone.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs the Glide load on the io scheduler, blocking there until a 150x150 centre-cropped
     * bitmap is ready. It then hands the bitmap to the main thread, which stores it in the
     * thumbnail field.
     */
    public void loadThumbnail(String url) {
        // 使用RxJava加载缩略图
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        Bitmap thumb;
                        try {
                            // 使用Glide加载图像
                            thumb = com.bumptech.glide.Glide.with(TalkMemberExperienceActivity.this).load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150,150).get();
                        } catch (Exception e) {
                            // On any load failure, the bundled default icon is scaled to the same
                            // 150x150, so both branches emit a bitmap of that size.
                            e.printStackTrace();
                            thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                                    .default_icon), 150, 150, true);
                        }

                        // Emits a single value without calling onComplete; the consumer only
                        // stores it.
                        emitter.onNext(thumb);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .share()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        setThumbnail((Bitmap) o);
                    }

                    public void setThumbnail(Bitmap thumbnail) throws Exception {
                        TalkMemberExperienceActivity.this.thumbnail = thumbnail;
                    }
                });
    }


    @Override
    public void loadFailure(int code, String msg) {
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);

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
}
