/*
 * Shows one course's detail page: a header with course facts, three tabs (introduction, course
 * list, reading shares) and a bottom bar whose buttons change with the selected tab and with
 * unlock state. onCreate reads the course id, builds the views and tabs, and asks
 * BookMarkViewModel for the detail. The answer arrives in loadSuccess, which fills the header,
 * hands data to the tab fragments and stores the flags (access, costs, sharing and shop status)
 * that every click handler reads later. Unlocking, list callbacks, status-layout retries and
 * EventBus upload events all end by requesting the detail again, so the whole page is rebuilt from
 * the server each time.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkDetailBean;
import com.gardario.haofangfa.bean.ReadBookUpBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.fragment.BookMarkListFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.view.fragment.ReadBookShareFragment;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives view-model results through LoadStateListener, reload requests from the course list tab
 * through CallBackValue, and retry taps from the status layout through StatusLayoutListener.
 */
public class BookMarkDetailActivity extends BaseActivity implements LoadStateListener, BookMarkListFragment.CallBackValue, StatusLayoutListener {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Kept parallel to tabTitles: index 0 is the introduction, 1 the course list and 2 the reading
     * shares, and loadSuccess and upData cast by these fixed indexes.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    private String courseId;
    private int selectedTabIndex;
    private TextView moneyView, nowView;

    private ImageView courseImageView;
    private TextView titleView;
    private TextView contentView;
    private TextView speakerView;
    private TextView timeCountView;
    private TextView saleCountView;
    private LinearLayout loadingView;
    private StatusLayoutManager statusLayoutManager;
    private RelativeLayout rootView;
    private LinearLayout totalLayout;
    private LinearLayout readBookLayout;
    private LinearLayout buyPaperLayout;
    private ImageView readBookLockIcon;
    private ImageView readBookMineIcon;
    private ImageView newPaperIcon;

    /**
     * The int and String fields below hold zero or null until the first detail reply, and
     * loadSuccess overwrites them on every reload; the click handlers read them as they are at
     * click time.
     */
    private int access;
    private int bookmarkCost;
    private int bookmarkCount;
    private int bookSharingStatus;
    private int lingduShoppingMallStatus;
    private int lingduGoodsId;
    private int cannotViewInfoStatus;
    private String courseName, physicalBookUrl;
    /**
     * Filled asynchronously by loadShareThumbnail, so it stays null until the first thumbnail load
     * finishes.
     */
    private Bitmap shareThumbBitmap;
    private String shareBaseUrl = ApiConfig.webHost;

    /**
     * Every cast to BookMarkViewModel in this class relies on this returning that type.
     */
    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initHeader and initViews look up their views.
        setContentView(R.layout.activity_book_mark_detail);
        pageName = "课程详情";
        initHeader();
        setHeadTitle(pageName);
        // Read before initViews and initTabs because the list and share fragments are built with
        // this id.
        courseId = getIntent().getStringExtra("id");
        // Registered here and unregistered in onDestroy so upData only receives events while the
        // page exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initViews();
        // Tabs must exist before any detail reply, because loadSuccess casts fragments.get(0) and
        // fragments.get(2).
        initTabs();
        loadBookMarkDetail();
        ((BookMarkViewModel) mViewModel).setUiListener(this);
        callBtn.setVisibility(View.VISIBLE);
        // A zero text size hides any header label so only the share icon background shows on the
        // button.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.share_icon);
    }

    /**
     * Appends the current millis to the type; for example with millis 1234, "webpage" gives
     * "webpage1234" and null gives "1234".
     */
    private String buildShareTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Fetches the course image as a 150 by 150 centre-cropped bitmap for the share card and stores
     * it in shareThumbBitmap on the main thread.
     */
    public void loadShareThumbnail(String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap;
                try {
                    // get() blocks until Glide finishes, which is why the work is subscribed on
                    // the io scheduler rather than the main thread.
                    bitmap = com.bumptech.glide.Glide.with(BookMarkDetailActivity.this).load(url)
                            .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    //加载失败则使用默认图标
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                // Only one value is emitted and onComplete is never called; the subscriber just
                // stores the bitmap.
                emitter.onNext(bitmap);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).share().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                shareThumbBitmap = bitmap;
            }
        });
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        loadingView = findViewById(R.id.loading);
        courseImageView = findViewById(R.id.iv_live_detail_icon);
        titleView = findViewById(R.id.tv_book_mark_title);
        contentView = findViewById(R.id.tv_book_mark_content);
        speakerView = findViewById(R.id.tv_book_mark_speaker);
        timeCountView = findViewById(R.id.tv_book_mark_time_count);
        saleCountView = findViewById(R.id.tv_book_mark_sale_count);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);
        moneyView = findViewById(R.id.tv_book_mark_money);
        nowView = findViewById(R.id.tv_book_mark_now);
        totalLayout = findViewById(R.id.ll_total);
        readBookLayout = findViewById(R.id.ll_read_book);
        readBookLockIcon = findViewById(R.id.iv_read_book_lock);
        readBookMineIcon = findViewById(R.id.iv_read_book_mine);
        buyPaperLayout = findViewById(R.id.ll_buy_book_paper);
        newPaperIcon = findViewById(R.id.iv_new_paper);
        // Opens the physical book link in whatever app handles ACTION_VIEW; the icon is only shown
        // when loadSuccess found a non-empty jump url.
        newPaperIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(physicalBookUrl)) {
                    Uri uri = Uri.parse(physicalBookUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        // Three outcomes when unlocked: a notice dialog if cannotViewInfoStatus is 1, the upload
        // page if bookSharingStatus is 2, otherwise a toast about the one-upload limit; when
        // locked it opens the unlock flow for sharing.
        readBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (access == 1) {
                    if (cannotViewInfoStatus == 1) {
                        new SingleChoiceDialog.Builder(BookMarkDetailActivity.this).setContent(getResources().getString(R.string.read_book_tip))
                                .setTitle(getResources().getString(R.string.dialog_title))
                                .setActionButton("我知道了", new BaseDialog.ClickCallbacks.ClickAction() {
                                    @Override
                                    public void onClick() {

                                    }
                                }).setCancelable(true).create().show();
                    } else {
                        if (bookSharingStatus == 2) {
                            ActivityNavigator.startReadBookUp(BookMarkDetailActivity.this, courseId);
                        } else
                            ToastUtil.showShortToast("每个课程仅支持上传1次读书分享哦~");
                    }


                } else {
                    showUnlockDialog(1);
                }
            }
        });

        // With access, opens the course list page; courseId must parse as an integer here.
        nowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (access == 1) {
                    ActivityNavigator.startMyClassListPage(BookMarkDetailActivity.this, Integer.valueOf(courseId), "");
                } else {
                    // Mode 0 selects the unlock popup that states the owned and needed bookmark
                    // counts.
                    showUnlockDialog(0);
                }
            }
        });

        readBookMineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startReadBookUpMine(BookMarkDetailActivity.this, courseId);
            }
        });
        // The share popup calls back with an option: 1 sends to a chat, 2 to the timeline, and any
        // other value opens the poster page.
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePopup popup = new SharePopup(BookMarkDetailActivity.this, new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int option) {
                        //分享内容
                        String url = shareBaseUrl + "/#/tagCourseDetail?id=" + courseId
                                + "&inviteId=" + AppDataDao.getInstance().getUserId();
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = "张华老师重点推荐——" + courseName;
                        msg.description = "邀你一起来上课，在线学习更高效";
                        // Uses whatever thumbnail has been loaded so far, which is null if the
                        // share is opened before loadShareThumbnail completes.
                        msg.setThumbImage(shareThumbBitmap);

                        //发送请求
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Each request gets a time-based transaction string so replies from the
                        // WeChat SDK can be told apart.
                        req.transaction = buildShareTransaction("webpage");//唯一标识符
                        req.message = msg;


                        if (option == 1) {
                            //分享给好友
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            // Both WeChat branches reach the API object held by SplashActivity's
                            // instance.
                            SplashActivity.getInstance().getWxApi().sendReq(req);
                        } else if (option == 2) {
                            //分享到朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            SplashActivity.getInstance().getWxApi().sendReq(req);
                        } else {
                            ActivityNavigator.startSharePosterClassDetail(BookMarkDetailActivity.this, "1", courseId + "");
                        }
                    }
                });
                popup.setMode(0);
                popup.showBottom(R.layout.activity_book_mark_detail);
            }
        });
        // Does nothing unless the shop status is 1; a goods id of 0 opens the book page by course,
        // any other id opens that goods' detail.
        buyPaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lingduShoppingMallStatus == 1) {
                    if (lingduGoodsId == 0) {
                        ActivityNavigator.startBookPaperWith(BookMarkDetailActivity.this, courseId);
                    } else {
                        ActivityNavigator.startBookPaperDetail(BookMarkDetailActivity.this, lingduGoodsId + "");
                    }
                }
            }
        });
    }

    private void loadBookMarkDetail() {
        ((BookMarkViewModel) mViewModel).getBookMarkDetail(courseId);
    }

    private void initTabs() {
        // The status manager wraps rootView so loadFailure can swap in the error layout, with this
        // activity as both context and retry listener.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        loadingView.setVisibility(View.VISIBLE);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabTitles.add("课程介绍");
        tabTitles.add("课程表");
        tabTitles.add("读书分享");

        fragments.add(new ClassIntroduceFragment());
        fragments.add(new BookMarkListFragment(courseId));
        fragments.add(new ReadBookShareFragment(courseId));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all tab pages created instead of the default one page on each side of
        // the current one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_text_icon, null);
                final ImageView iv = view.findViewById(R.id.iv);
                final TextView textView = view.findViewById(R.id.text);
                // Title views are built from tabTitles by position, so tabTitles must be filled
                // before the navigator is attached.
                textView.setText(tabTitles.get(position));
                commonPagerTitleView.setContentView(view);

                // Only the reading-share tab shows the extra icon; the other two keep INVISIBLE so
                // their text stays aligned.
                if (position == 2) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selecting tab 2 replaces the price bar with the read-book bar and the
                        // my-uploads icon; any other tab restores the price bar.
                        selectedTabIndex = index;
                        if (selectedTabIndex == 2) {
                            totalLayout.setVisibility(View.GONE);
                            readBookLayout.setVisibility(View.VISIBLE);
                            readBookMineIcon.setVisibility(View.VISIBLE);
                        } else {
                            totalLayout.setVisibility(View.VISIBLE);
                            readBookLayout.setVisibility(View.GONE);
                            readBookMineIcon.setVisibility(View.GONE);
                        }
                        textView.setTextColor(getResources().getColor(R.color.color_ff8200));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(getResources().getColor(R.color.color_333333));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_ff8200));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                return null;
            }
        });

        // Binding to the ViewPager keeps indicator selection and page swipes in step in both
        // directions.
        magicIndicator.setNavigator(commonNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Chooses between unlocking and buying: with 30 bookmarks and a cost of 20 the unlock popup
     * opens, with 10 and 20 the buy dialog opens; before the first detail reply both are 0, so the
     * popup branch is taken.
     */
    public void showUnlockDialog(int now) {
        if (bookmarkCount >= bookmarkCost) {
            MemberLockPopup popup;
            // now 1 comes from the read-book bar and shows the sharing wording; any other value
            // shows the wording with both bookmark counts.
            if (now == 1) {
                popup = new MemberLockPopup(this, R.mipmap.member_detail_pop_lock, "想要读书分享吗？",
                        "您目前还未解锁该课程，请解锁后分享", "立即解锁", new MemberLockPopup.OnKeyListener() {
                    @Override
                    public void onSelected(int option) {
                        //解锁课程
                        showLoadingDialog(BookMarkDetailActivity.this);
                        ((BookMarkViewModel) mViewModel).getBookMarkExchange(courseId);
                    }
                });
            } else {
                popup = new MemberLockPopup(this, R.mipmap.member_detail_pop_lock, "想解锁该课程内容吗",
                        "您目前拥有" + bookmarkCount + "书签，需要消耗" + bookmarkCost + "书签即可解锁该课程", "立即解锁", new MemberLockPopup.OnKeyListener() {
                    @Override
                    public void onSelected(int option) {
                        //解锁课程
                        showLoadingDialog(BookMarkDetailActivity.this);
                        ((BookMarkViewModel) mViewModel).getBookMarkExchange(courseId);
                    }
                });
            }
            popup.showCenter(R.layout.activity_book_mark_detail);

        } else {
            // Not cancelable by outside taps, so the user must pick buy or cancel.
            new ChoiceDialog.Builder(this)
                    .setContent("解锁该课程需要" + bookmarkCost + "书签，您的书签数量不足，建议您先购买书签")
                    .setTitle("想畅听该课程内容吗？")
                    .setActionButton("购买书签", new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            ActivityNavigator.startMyBookMark(BookMarkDetailActivity.this);
                        }
                    }).setCancelButton("取消", null)
                    .setCancelable(false)
                    .create().show();
        }
    }

    @Override
    public void loadSuccess(int method, Object result) {
        // The loading view is hidden for every successful reply, whatever the method.
        loadingView.setVisibility(View.GONE);
        //课程详情
        if (method == 174) {
            if (result instanceof BookMarkDetailBean) {
                BookMarkDetailBean bean = (BookMarkDetailBean) result;
                // Replies with a non-zero error code change nothing on screen and keep the
                // previous state.
                if (bean.getErrCode() == 0) {
                    BookMarkDetailBean.CourseInfoEntityBean courseInfoEntity = bean.getCourseInfoEntity();

                    lingduShoppingMallStatus = bean.getLingduGoodsShoppingMallStatus();
                    lingduGoodsId = bean.getLingduGoodsId();
                    // The buy-book bar is shown only for shop status 1, matching the check in its
                    // click handler.
                    if (lingduShoppingMallStatus == 1) {
                        buyPaperLayout.setVisibility(View.VISIBLE);
                    } else {
                        buyPaperLayout.setVisibility(View.GONE);
                    }

                    //实体书
                    if (bean.getPhysicalBook() != null) {
                        if (!TextUtils.isEmpty(bean.getPhysicalBook().getJumpUrl())) {
                            newPaperIcon.setVisibility(View.VISIBLE);
                            physicalBookUrl = bean.getPhysicalBook().getJumpUrl();
                        } else {
                            newPaperIcon.setVisibility(View.GONE);
                        }
                    } else {
                        newPaperIcon.setVisibility(View.GONE);
                    }

                    cannotViewInfoStatus = bean.getCannotViewInfoStatus();
                    //分享相关参数
                    courseName = courseInfoEntity.getCoursename();
                    // The thumbnail url is the CDN prefix joined to the small image path, while
                    // the header uses the full image url.
                    loadShareThumbnail(ApiConfig.cdnUrl + courseInfoEntity.getCourseSmallImgUrl());
                    ImageUtils.loadClassImage(this, courseInfoEntity.getCourseimgurl(), courseImageView);
                    titleView.setText(courseInfoEntity.getCoursename());
                    if (TextUtils.isEmpty(courseInfoEntity.getCoursedesc())) {
                        contentView.setVisibility(View.GONE);
                    } else {
                        contentView.setText(courseInfoEntity.getCoursedesc());
                    }
                    speakerView.setText(courseInfoEntity.getSpeakerName());
                    timeCountView.setText(courseInfoEntity.getChaptercount() + "课时");
                    saleCountView.setText("已售" + NumberFormatUtils.formatWan(courseInfoEntity.getCoursesalenumber()));
                    moneyView.setText(courseInfoEntity.getBookmarkNum() + "书签");
                    // Cost and balance are stored here for showUnlockDialog's comparison.
                    bookmarkCost = courseInfoEntity.getBookmarkNum();
                    bookmarkCount = bean.getBookmark();
                    ((ClassIntroduceFragment) fragments.get(0)).setMessage(bean.getCourseInfoEntity().getCoursedetails(),
                            bean.getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc(),
                            bean.getCourseInfoEntity().getPurchaseInstructions(),
                            bean.getCourseInfoEntity().getWxGroupInfo(),
                            "",0,null);
                    ((ReadBookShareFragment) fragments.get(2)).setMessage(bean.getCommentManage());
                    // access 1 turns the main button into "listen now" and lets the click handlers
                    // open content; any other value routes them to the unlock flow.
                    access = bean.getAccess();
                    bookSharingStatus = bean.getBookSharingStatus();
                    // bookSharingStatus 2 is the value that hides the lock and lets the read-book
                    // bar open the upload page.
                    if (bookSharingStatus == 2) {
                        readBookLockIcon.setVisibility(View.GONE);
                    } else {
                        readBookLockIcon.setVisibility(View.VISIBLE);
                    }
                    if (access == 1) {
                        nowView.setText("立即听课");
                    } else {
                        nowView.setText("立即解锁");
                    }
                }
            }
        //书签兑换课程
        } else if (method == 179) {
            if (result instanceof SimpleBean) {
                SimpleBean bean = (SimpleBean) result;
                if (bean.getErrCode() == 0) {
                    // On a successful exchange the page reloads its detail so access flips, posts
                    // an empty BookMarkDetailBean for other EventBus subscribers, and refreshes
                    // the course list tab.
                    ToastUtil.showShortToast("解锁成功");
                    dismissLoadingDialog();
                    loadBookMarkDetail();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BookMarkDetailBean());
                    ((BookMarkListFragment) fragments.get(1)).upDateUI();
                }
            }
        }
    }

    @Override
    public void loadFailure(int method, String errorMsg) {
        // A failed exchange closes the loading dialog and shows the message. Any other failed
        // request shows the error layout. Each retry callback below simply requests the
        // detail again.
        if (method == 179) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(errorMsg);
            return;
        }
        statusLayoutManager.showError();
    }

    public BookMarkViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    /**
     * Called by the course list fragment through CallBackValue; it reloads the detail so the
     * header and flags match the list.
     */
    @Override
    public void SendMessageValue() {
        loadBookMarkDetail();
    }

    @Override
    public void onEmptyChildClick(View view) {
        loadBookMarkDetail();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadBookMarkDetail();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadBookMarkDetail();
    }

    /**
     * Runs on the main thread when a ReadBookUpBean is posted, refreshing the detail (and with it
     * bookSharingStatus) and the reading-share list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(ReadBookUpBean bean) {
        loadBookMarkDetail();
        ((ReadBookShareFragment) fragments.get(2)).upDateUI();
        LogUtils.logDebug("ReadBookUpBean upData");
    }

    /**
     * Serves the same fragment instances from the fragments list, so getItem and getCount rely on
     * fragments and tabTitles having the same length.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
