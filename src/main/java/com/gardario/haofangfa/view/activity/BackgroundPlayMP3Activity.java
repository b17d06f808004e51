package com.gardario.haofangfa.view.activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.listener.AppBarStateChangeListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AnimationFactory;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.FloatLayout;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.MyPlayWebView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public   class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel>
        implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Because the field is static, it is shared by every instance of this activity.
     */
    public static boolean activityDestroyed;

    private Toolbar toolbar;
    private LinearLayout llComment;
    private ImageView iv_mp3_comment;
    private LinearLayout llMp3Task;
    private ImageView ivCollection;
    private LinearLayout llMp3Download;
    private LoadingDialog loadingDialog;
    private LinearLayout ll_net_no;
    private LinearLayout ll_introduce;
    private LinearLayout which_lesson_dialogue;
    private MyPlayWebView web_wxGroupInfo;
    private MyPlayWebView web_speaker;
    private MyPlayWebView web_purchaseInstructions;
    private TextView tv_page_num;
    private Banner banner;
    private AppBarLayout appBarLayout;
    private LinearLayout ll_free;
    private RoundedImageView iv_free_icon;
    private TextView tv_free_title;
    private TextView tv_free_count;
    private TextView tv_free_in_class;
    private FloatLayout fll;
    private ImageView iv_data;
    private LinearLayout ll_title_tro;
    private LinearLayout ll_title;
    private TextView tv_tro;
    private View line_tro;
    private TextView mTvMp3Close;
    private TextView tvComment;
    private ImageView ivDownload;
    private TextView mTvChapterId;
    private FrameLayout root_view;
    private ConstraintLayout root_view_2;
    private ConstraintLayout root_view_3;
    private ImageView iv_mp3_see_class;
    private ImageView iv_mp3_open_talk;
    private TextView tv_mp3_studay;
    private MyPlayWebView testWebView;
    private ImageView iv_zimu_isshow;
    private TextView tv_zimu_isshow;
    private LinearLayout ll_zimu_isplay;
    private ImageView iv_zimu_isplay;
    private TextView tv_zimu_isplay;
    private ImageView iv_zimu_small;
    private ImageView iv_zimu_rePlay;
    private RecyclerView recyclerView;
    private MP3SeekBar mainSeekBar;
    private TextView tv_zimu_speed;
    private ClickImageView iv_zimu_mp3_back_15;
    private ImageView iv_zimu_play;
    private ClickImageView iv_zimu_mp3_foward_15;
    private ImageView iv_zimu_timer;
    private CommonAdapter<ChineseAndEnglishBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout ll_title_sulan;
    private TextView tv_sulan;
    private TextView tv_ai;
    private View line_sulan;
    private LinearLayout ll_detail_tro;
    private LinearLayout ll_detail_sulan;
    private LinearLayout ll_play_english_word;
    private ImageView iv_go_class;
    private ImageView iv_play_english_word_loading;
    private GifImageView iv_play_english_word_loading_gif;
    private LinearLayout ll_word;
    private TextView tv_chinese_word;
    private TextView tv_english_word;
    private ImageView iv_add_word;
    private TextView tv_word_content;
    private RecyclerView recyclerView2;
    private RelativeLayout rl_zimu;
    private ImageView iv_zimu_back;
    private LinearLayout ll_zimu_isshow;
    private TextView mTvPlayTime;
    private String chapterVideoId;
    private String chineseContent;
    private TextView tv_repeat;
    private MP3SeekBar mSeek;
    private LinearLayout llMp3PlayTime;
    private LinearLayout llMp3Speed;
    private ImageView ivBack;
    private ImageView iv_mp3_share;
    private TextView mTvChapterTitle;
    private TextView mTvHeadChapterTitle;
    private TextView tv_mp3_speak;
    private TextView mTvMp3Speed;
    private ClickImageView ivBack15;
    private ClickImageView ivForward;
    private LinearLayout llMp3Timer;
    private ImageView ivPre;
    private ImageView ivPlay;
    private ImageView ivMp3Buffer;
    private ImageView ivNext;
    private LinearLayout llMp3List;
    private LinearLayout ll_mp3_think;
    private LinearLayout ll_mp3_data;
    private LinearLayout ll_mp3_invite;
    private LinearLayout llMp3Composition;
    private CollapsingToolbarLayout collapsingToolbar;
    private  boolean isFaWebNeedReload=false;
    /**
     * This holds the chapter list. It is cleared before each retry from tv_repeat.
     */
    private List<PlayChapterPageListBean.DataBean> dataList = new ArrayList<>();
    private boolean isNeedRefresh = false;
    /**
     * This is read once when the instance is created. Later language switches update it and write
     * it back.
     */
    private int english_and_chinese = ECApplication.getInstance().getEnglishAndChinese();
    // 当前高亮字幕的位置
    private int index2 = 0;
    // 字幕显示(0)/隐藏(1)
    private int chineseSelectCount = 0;
    // 当前播放的字幕语言：0 原文，1 英文
    private int select_item = 0;
    /**
     * Nothing shown here reads this flag.
     */
    private int swBFlag = 0;
    private String grayColor="#7A7F80";
    /**
     * select_two is 0 for the ll_title_tro tab and 1 for the ll_title_sulan tab.
     */
    private int select_two = 0;

    /**
     * This is an inner class, so each instance holds a reference to this activity.
     */
    public class JavaScriptBridge {
        /**
         * Only methods with this annotation can be called from page script in a WebView. This one
         * just logs, and only when the argument is non-empty.
         */
        @JavascriptInterface
        public void startPhotoActivity(String s1) {
            if (!s1.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + s1);
            }
        }
    }

    private void bindViews() {
        mTvPlayTime = findViewById(R.id.tv_mp3_play_time);
        llMp3PlayTime = findViewById(R.id.ll_mp3_play_time);
        mSeek = findViewById(R.id.mp3_seek);
        ivBack = findViewById(R.id.iv_mp3_back);
        iv_mp3_share = findViewById(R.id.iv_mp3_share);
        mTvChapterTitle = findViewById(R.id.tv_mp3_title);
        mTvHeadChapterTitle = findViewById(R.id.tv_mp3_head_title);
        tv_mp3_speak = findViewById(R.id.tv_mp3_speak);
        llMp3Speed = findViewById(R.id.ll_mp3_speed);
        mTvMp3Speed = findViewById(R.id.tv_mp3_speed);
        ivBack15 = findViewById(R.id.iv_mp3_back_15);
        ivForward = findViewById(R.id.iv_mp3_forward_15);
        llMp3Timer = findViewById(R.id.ll_mp3_timer);
        ivPre = findViewById(R.id.iv_mp3_pre);
        ivPlay = findViewById(R.id.iv_mp3_play);
        ivMp3Buffer = findViewById(R.id.iv_mp3_buffer);
        ivNext = findViewById(R.id.iv_mp3_next);
        llMp3List = findViewById(R.id.ll_mp3_list);
        ll_mp3_think = findViewById(R.id.ll_mp3_think);
        llMp3Composition = findViewById(R.id.ll_mp3_composition);
        ll_mp3_data = findViewById(R.id.ll_mp3_data);
        ll_mp3_invite = findViewById(R.id.ll_mp3_invite);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        llComment = findViewById(R.id.ll_mp3_comment);
        iv_mp3_comment = findViewById(R.id.iv_mp3_comment);
        llMp3Task = findViewById(R.id.ll_mp3_task);
        ivCollection = findViewById(R.id.iv_mp3_collection);
        llMp3Download = findViewById(R.id.ll_mp3_download);
        mTvMp3Close = findViewById(R.id.tc_member_mp3_timer_close);
        tvComment = findViewById(R.id.tv_mp3_comment);
        ivDownload = findViewById(R.id.iv_mp3_download);
        mTvChapterId = findViewById(R.id.tv_mp3_download);
        root_view = findViewById(R.id.root_view);
        root_view_2 = findViewById(R.id.root_view_2);
        root_view_3 = findViewById(R.id.root_view_3);
        iv_mp3_see_class = findViewById(R.id.iv_mp3_see_class);
        tv_mp3_studay = findViewById(R.id.tv_mp3_studay);
        testWebView = findViewById(R.id.test_webview);
        web_wxGroupInfo = findViewById(R.id.web_wxGroupInfo);
        web_speaker = findViewById(R.id.web_speaker);
        web_purchaseInstructions = findViewById(R.id.web_purchaseInstructions);
        tv_page_num = findViewById(R.id.tv_page_num);
        banner = findViewById(R.id.banner);
        appBarLayout = findViewById(R.id.app_bar_layout);
        iv_mp3_open_talk = findViewById(R.id.iv_mp3_open_talk);
        // Padding is cleared so the seek bar spans the full width of its parent.
        mSeek.setPadding(0,0,0,0);
        which_lesson_dialogue = findViewById(R.id.ll_play_ai);
        ll_net_no = findViewById(R.id.ll_net_no);
        ll_introduce = findViewById(R.id.ll_introduce);
        tv_repeat = findViewById(R.id.tv_repeat);
        ll_free = findViewById(R.id.ll_free);
        iv_free_icon = findViewById(R.id.iv_free_icon);
        tv_free_title = findViewById(R.id.tv_free_title);
        tv_free_count = findViewById(R.id.tv_free_count);
        tv_free_in_class = findViewById(R.id.tv_free_in_class);
        iv_data = findViewById(R.id.iv_data);
        ll_title = findViewById(R.id.ll_title);
        ll_title_tro = findViewById(R.id.ll_title_tro);
        tv_tro = findViewById(R.id.tv_tro);
        line_tro = findViewById(R.id.line_tro);
        ll_title_sulan = findViewById(R.id.ll_title_sulan);
        tv_sulan = findViewById(R.id.tv_sulan);
        tv_ai = findViewById(R.id.tv_ai);
        line_sulan = findViewById(R.id.line_sulan);
        ll_detail_tro = findViewById(R.id.ll_detail_tro);
        ll_detail_sulan = findViewById(R.id.ll_detail_sulan);
        ll_play_english_word =findViewById(R.id.ll_play_english_word);
        iv_play_english_word_loading = findViewById(R.id.iv_play_english_word_loading);
        iv_play_english_word_loading_gif = findViewById(R.id.iv_play_english_word_loading_gif);
        iv_go_class = findViewById(R.id.iv_go_class);
        ll_word = findViewById(R.id.ll_word);
        tv_chinese_word = findViewById(R.id.tv_chinese_word);
        tv_english_word= findViewById(R.id.tv_english_word);
        iv_add_word = findViewById(R.id.iv_word_big);
        tv_word_content = findViewById(R.id.tv_word_content);
        // This runs before recyclerView2, the subtitle views and the seek bar below are bound, so
        // those fields are still null while it runs.
        initTextScrolling();
        recyclerView2 = findViewById(R.id.recy_sulan);
        rl_zimu = findViewById(R.id.rl_zimu);
        iv_zimu_back = findViewById(R.id.iv_zimu_back);
        ll_zimu_isshow = findViewById(R.id.ll_zimu_isshow);
        iv_zimu_isshow = findViewById(R.id.iv_zimu_isshow);
        tv_zimu_isshow = findViewById(R.id.tv_zimu_isshow);
        ll_zimu_isplay = findViewById(R.id.ll_zimu_isplay);
        iv_zimu_isplay = findViewById(R.id.iv_zimu_isplay);
        tv_zimu_isplay = findViewById(R.id.tv_zimu_isplay);
        iv_zimu_small = findViewById(R.id.iv_zimu_small);
        iv_zimu_rePlay = findViewById(R.id.iv_zimu_rePlay);
        recyclerView= findViewById(R.id.recy_zimu);
        mainSeekBar = findViewById(R.id.mp3_zimu_seek);
        tv_zimu_speed = findViewById(R.id.tv_zimu_speed);
        iv_zimu_mp3_back_15 = findViewById(R.id.iv_zimu_mp3_back_15);
        iv_zimu_play = findViewById(R.id.iv_zimu_play);
        iv_zimu_mp3_foward_15 = findViewById(R.id.iv_zimu_mp3_foward_15);
        iv_zimu_timer = findViewById(R.id.iv_zimu_timer);

        loadingDialog= LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        // A cancelable dialog can be dismissed with the back key while loading.
        loadingDialog.setCancelable(true);

        fll=findViewById(R.id.fll);
        fll.setDragEnable(true);
        fll.setAutoAttach(true);
        fll.setInterceptScroll(true);
        // x is the screen width minus 200 px, converted to dp. y is five sevenths of the screen
        // height in dp. Example: a 1080x1920 px screen at density 3 gives x = px2dp(880) ≈ 293 and
        // y ≈ 640 * 5 / 7 ≈ 457.
        fll.setPosition(DensityUtils.px2dp(ScreenUtils.getScreenWidth()-200), DensityUtils.px2dp(ScreenUtils.getScreenHeight())*5/7,0,0);// 定义好位置
        fll.requestLayout();

        // The view scales from 1.0 to 1.8 and back, forever, because of the infinite repeat in
        // REVERSE mode.
        ScaleAnimation scaleAnimation = AnimationFactory.scaleAnimation(500L, 1.0f, 1.8f, 1000L);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        iv_data.startAnimation(scaleAnimation);

        tv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtils2.isNetworkConnected()) {
                    // The list is emptied before reloading so the new load does not add onto stale
                    // entries. When offline, only a toast is shown and the old list is kept.
                    dataList.clear();
                    initLoadState();
                }else{
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onOffsetChanged(int verticalOffset) {
                // The header counts as collapsed once it has moved 28 dp or more in either
                // direction. At density 3 that is 84 px. The title shows and the bar turns gray;
                // below that, the title is hidden but keeps its space.
                if (Math.abs(verticalOffset) >= DensityUtils.dp2px(28.0f)) {
                    // 折叠
                    mTvHeadChapterTitle.setVisibility(View.VISIBLE);
                    ll_title.setBackgroundColor(Color.parseColor(grayColor));
                } else {
                    // 展开
                    mTvHeadChapterTitle.setVisibility(View.INVISIBLE);
                    ll_title.setBackgroundColor(getResources().getColor(R.color.trans));
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            }
        });

        // This selects the first tab and sets select_two to 0. Only its underline and text colors
        // change, plus which detail block is visible.
        ll_title_tro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_tro.setVisibility(View.VISIBLE);
                line_sulan.setVisibility(View.INVISIBLE);

                tv_tro.setTextColor(getResources().getColor(R.color.color_222325));
                tv_sulan.setTextColor(getResources().getColor(R.color.color_898580));
                tv_ai.setTextColor(getResources().getColor(R.color.color_898580));

                ll_detail_tro.setVisibility(View.VISIBLE);
                ll_detail_sulan.setVisibility(View.GONE);
                select_two = 0;
            }
        });
        // This selects the second tab and sets select_two to 1. tv_ai is colored along with
        // tv_sulan.
        ll_title_sulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_tro.setVisibility(View.INVISIBLE);
                line_sulan.setVisibility(View.VISIBLE);

                tv_tro.setTextColor(getResources().getColor(R.color.color_898580));
                tv_sulan.setTextColor(getResources().getColor(R.color.color_222325));
                // tv_ai follows this tab's selected color and is grayed again when the first tab
                // is chosen.
                tv_ai.setTextColor(getResources().getColor(R.color.color_222325));

                ll_detail_tro.setVisibility(View.GONE);
                ll_detail_sulan.setVisibility(View.VISIBLE);

                select_two = 1;
            }
        });


        iv_add_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_zimu.setVisibility(View.VISIBLE);

                // The full-screen subtitle layer opens in the language saved in
                // english_and_chinese: 0 marks the Chinese word and sets select_item to 0,
                // anything else marks the English word and sets it to 1.
                if (english_and_chinese == 0){
                    tv_chinese_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    tv_english_word.setBackground(null);
                    tv_zimu_isplay.setText("播放英文");
                    tv_zimu_isshow.setText("隐藏英文");
                    select_item = 0;

                }else{
                    tv_chinese_word.setBackground(null);
                    tv_english_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    tv_zimu_isplay.setText("播放原文");
                    tv_zimu_isshow.setText("隐藏原文");
                    select_item = 1;
                }

                // 等全屏字幕布局显示后再滚动到当前位置
                ThreadUtils2.INSTANCE.execute((new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The 600 ms wait runs on a ThreadUtils2 worker rather than the UI
                            // thread, so the screen stays responsive. If the thread is
                            // interrupted, the exception is caught and the scroll is skipped.
                            Thread.sleep(600);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mLayoutManager is a field that is not set in this method, so
                                    // it may still be null. In that case nothing is scrolled.
                                    if (recyclerView != null && mLayoutManager != null){
                                        LogUtils.logDebug("smoothScrollToPosition  ==== "+index2);
                                        // Offset 0 puts the highlighted subtitle at the top edge
                                        // instead of just scrolling it into view.
                                        mLayoutManager.scrollToPositionWithOffset(index2, 0);

                                    }
                                }
                            });
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
        // This only hides the full-screen subtitle layer. Playback and the language choice are
        // left as they are.
        iv_zimu_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_zimu.setVisibility(View.GONE);
            }
        });
        // This has the same effect as iv_zimu_small: it hides the full-screen subtitle layer.
        iv_zimu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_zimu.setVisibility(View.GONE);
            }
        });

        ll_zimu_isshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chineseSelectCount flips between 0 and 1 on each tap. The label names the
                // language in select_item, and says "显示" when hidden or "隐藏" when shown.
                if (chineseSelectCount == 0) {
                    iv_zimu_isshow.setImageResource(R.mipmap.zimu_yan_show);
                    if (select_item == 0) {
                        tv_zimu_isshow.setText("显示英文");
                    } else {
                        tv_zimu_isshow.setText("显示原文");
                    }
                    chineseSelectCount = 1;
                }else{
                    iv_zimu_isshow.setImageResource(R.mipmap.zimu_yan_hide);
                    if (select_item == 0){
                        tv_zimu_isshow.setText("隐藏英文");
                    }else{
                        tv_zimu_isshow.setText("隐藏原文");
                    }
                    chineseSelectCount = 0;
                }

                if (mAdapter != null){
                    // A full rebind applies the new show/hide state to every row. The scroll below
                    // then brings the highlighted line back to the top.
                    mAdapter.notifyDataSetChanged();
                }

                if (recyclerView != null && mLayoutManager != null){
                    mLayoutManager.scrollToPositionWithOffset(index2, 0);
                }
            }
        });

        ll_zimu_isplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select_item == 0){
                    tv_zimu_isplay.setText("播放原文");
                    if (chineseSelectCount == 0){
                        tv_zimu_isshow.setText("隐藏原文");
                    }else{
                        tv_zimu_isshow.setText("显示原文");
                    }
                    // Switching to English requests audio from chineseContent. Switching back
                    // requests it from chapterVideoId. select_item records which one is now
                    // playing.
                    requestVideoPlayUrlEnglish(chineseContent);
                    select_item = 1;
                    tv_chinese_word.setBackground(null);
                    tv_english_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    english_and_chinese = 1;
                    // Storing the choice in ECApplication lets the next screen start in the same
                    // language, because english_and_chinese is read from there when the activity
                    // is created.
                    ECApplication.getInstance().setEnglishAndChinese(english_and_chinese);

                }else{
                    tv_zimu_isplay.setText("播放英文");
                    if (chineseSelectCount == 0){
                        tv_zimu_isshow.setText("隐藏英文");
                    }else{
                        tv_zimu_isshow.setText("显示英文");
                    }
                    select_item = 0;

                    requestVideoPlayUrl(chapterVideoId);

                    tv_chinese_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    tv_english_word.setBackground(null);

                    english_and_chinese = 0;
                    ECApplication.getInstance().setEnglishAndChinese(english_and_chinese);
                }

                // swBFlag flips between 0 and 1 on every language switch.
                if (swBFlag == 0){
                    swBFlag = 1;
                }else{
                    swBFlag = 0;
                }

                // The rows are rebound so they reflect the new language and flag.
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }

                if (recyclerView != null && mLayoutManager != null){
                    mLayoutManager.scrollToPositionWithOffset(index2, 0);
                }

                // This is set on every language switch.
                isNeedRefresh = true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);
                switch (newState) {//当屏幕停止滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView1.getLayoutManager();
                        // Only the idle state is handled. The local mLayoutManager shadows the
                        // field and is taken from the list that fired the event. The value from
                        // p() is discarded, and only q() is compared with index2.
                        mLayoutManager.p();
                        int lastVisiblePosition = mLayoutManager.q();
                        //判断回到高亮按钮显示
                        if (lastVisiblePosition == index2) {
                            iv_zimu_rePlay.setVisibility(View.GONE);
                            LogUtils.logDebug("=========lastVisiblePosition======="+lastVisiblePosition);
                        } else {
                            iv_zimu_rePlay.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // The button hides itself and jumps back to the highlighted line at index2.
        iv_zimu_rePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_zimu_rePlay.setVisibility(View.GONE);

               if (recyclerView != null && mLayoutManager != null){
                   mLayoutManager.scrollToPositionWithOffset(index2, 0);
               }
            }
        });
    }

}
