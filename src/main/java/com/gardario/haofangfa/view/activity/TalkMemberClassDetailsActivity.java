/*
 * Shows the detail screen for a member course. On creation it wires the views, sets up a one-tab
 * pager that holds an introduction fragment, and asks the view model for course details and share
 * details. Results come back through loadSuccess, keyed by an integer code. They fill the header,
 * a horizontal chapter strip and the fragment, and they update the collection icon. A share
 * thumbnail is loaded in the background into a field, and the share popup later attaches it to a
 * WeChat web-page message.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CourseDetailsBean.ChapterlistBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberClassDetailsActivity extends BaseActivity<ClassDetailsViewModel> implements ClassItemClickListener, LoadStateListener, StatusLayoutListener {
    /**
     * This starting value is replaced in onCreate before any share can read it; the share link is
     * built from baseUrl.
     */
    private String baseUrl = ApiConfig.webHost;

    private CommonAdapter<ChapterlistBean> chapterAdapter;
    private StatusLayoutManager statusLayoutManager;
    private List<String> tabTitles; // 标签
    private List<Fragment> fragments; // fragment
    private Bitmap shareBitmap;

    /**
     * shareId and courseId are fixed starting values sent with every detail and share request;
     * courseType also goes into collection requests and the share URL.
     */
    private int shareId = -1;
    private int courseId = 1000;
    private int courseType = 1;
    /**
     * Read once in onCreate from preferences; zero selects the membership-opening path, and any
     * other value selects the study-center path.
     */
    private int vipStatus;

    private TextView collectionView, titleView, descView, speakerView, saleView, contentNameView, buyView;
    private FrameLayout rootLayout;
    private LinearLayout chapterLayout, moreLayout, loadingLayout;
    private RecyclerView chapterRecycler;

    private ImageView headImage;
    private TabLayout tabLayout; // 标签
    private ViewPager viewPager; // view 分页

    private CourseDetailsBean courseDetails;
    /**
     * The chapter adapter holds this same list reference, so it must be changed in place and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    private List<ChapterlistBean> chapterList = new ArrayList<>();

    private ShareDetailBean shareDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_class_details);

        baseUrl = ApiConfig.host;
        pageName = "课程详情界面";

        // initViews must run before the status manager is created, because createManager receives
        // rootLayout, which initViews assigns.
        initHeader();
        showCall();
        setHeadTitle("课程详情");

        initViews();

        statusLayoutManager = StatusLayoutHelper.createManager(rootLayout, this, this);

        initData();

        bindListeners();

        mViewModel.setUiListener(this);

        // The buy button's click handler reads this field when it is clicked, so it sees this
        // value even though bindListeners ran earlier.
        vipStatus = AppPreferences.getMemberVipType(this);
        if (vipStatus != 0) {
            buyView.setText("立即听课");
        } else {
            buyView.setText("开通会员即可畅听");
        }
    }

    private void initViews() {
        collectionView = findViewById(R.id.head_title_Collection);
        // callBtn is inherited; text size zero leaves only the share icon background visible.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.share_icon);

        // The collection toggle is hidden, but its click handler and the icon updates in
        // loadSuccess still run against it.
        collectionView.setVisibility(View.GONE);
        collectionView.setTextSize(0);

        rootLayout = findViewById(R.id.class_details_root);
        headImage = findViewById(R.id.class_details_head_image);
        titleView = findViewById(R.id.class_details_title);
        descView = findViewById(R.id.class_details_desc);
        speakerView = findViewById(R.id.class_details_speak);
        saleView = findViewById(R.id.class_details_sale);
        chapterLayout = findViewById(R.id.ll_total_chapter);
        moreLayout = findViewById(R.id.class_detail_more);
        chapterRecycler = findViewById(R.id.recycle);
        contentNameView = findViewById(R.id.class_content_name);
        tabLayout = findViewById(R.id.class_details_ac_tb);
        viewPager = findViewById(R.id.class_details_ac_viewpager);
        buyView = findViewById(R.id.tv_go_buy);
        loadingLayout = findViewById(R.id.ll_member_detail_loading);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        chapterRecycler.setLayoutManager(linearLayoutManager);

        ViewGroup.LayoutParams params = headImage.getLayoutParams();
        // Makes the header a 2:1 box, e.g. a 1080px-wide screen gives a 540px-high image.
        params.height = ScreenUtils.getScreenWidth() / 2;
        headImage.setLayoutParams(params);

        chapterAdapter = new CommonAdapter<ChapterlistBean>(this, R.layout.fragment_talk_member_item, chapterList) {
            @Override
            protected void convert(ViewHolder holder, ChapterlistBean chapterlistBean, int position) {
                holder.getView(R.id.tv_item_member_time).setVisibility(View.GONE);
                holder.getView(R.id.ll_circle).setVisibility(View.GONE);
                // Chapter type 1 shows only the free badge; any other type shows the VIP badge
                // plus a lock, unless belongFlag is 1.
                if (chapterlistBean.getChaptertype() == 1) {
                    holder.getView(R.id.iv_member_free).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                    holder.getView(R.id.iv_member_lock).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                    holder.getView(R.id.iv_member_vip).setVisibility(View.VISIBLE);
                    if (chapterlistBean.getBelongFlag() == 1) {
                        holder.getView(R.id.iv_member_lock).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.iv_member_lock).setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tv_item_member_title, chapterlistBean.getChaptername());
                ImageUtils.loadDefaultIconImage(TalkMemberClassDetailsActivity.this, chapterlistBean.getImgpath(), (ImageView) holder.getView(R.id.vertical_member_item_icon));
            }
        };
        chapterRecycler.setAdapter(chapterAdapter);

        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // pos indexes chapterList directly, which is the same list the adapter renders.
                ChapterlistBean chapterlistBean = chapterList.get(pos);
                // A chapter is playable when it is free (type 1) or owned (belongFlag 1). The
                // extension test is a case-sensitive substring match, so only "mp3" or "MP3" route
                // to audio and a path with "Mp3" goes to video. This handler always passes type 1
                // to the video screen.
                if (chapterlistBean.getChaptertype() == 1 || chapterlistBean.getBelongFlag() == 1) {
                    if (chapterlistBean.getVideopath().contains("mp3") || chapterlistBean.getVideopath().contains("MP3")) {
                        ActivityNavigator.startBackgroundPlayMP3(TalkMemberClassDetailsActivity.this, chapterlistBean.getId());
                    } else {
                        ActivityNavigator.startClassDetailVideo(TalkMemberClassDetailsActivity.this, 1, 1, chapterlistBean.getId(), "", 0);
                    }
                } else {
                    // Chapters that are locked open the member details screen with the chapter id.
                    ActivityNavigator.startTalkMemberDetails(TalkMemberClassDetailsActivity.this, chapterlistBean.getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });
    }

    private void bindListeners() {
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids are sent as strings built by concatenation, e.g. courseId 1000 becomes
                // "1000".
                mViewModel.addCollection(courseId + "", courseType + "");
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberClassDetailMore(TalkMemberClassDetailsActivity.this, "");
            }
        });

        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipStatus != 0) {
                    ActivityNavigator.startMemberStudayCenterMore(TalkMemberClassDetailsActivity.this);
                } else {
                    ActivityNavigator.startTalkMemberOpening(TalkMemberClassDetailsActivity.this);
                }
            }
        });
    }

    @Override
    protected void call() {
        // Without WeChat installed, tapping share does nothing.
        if (WeChatHelper.isWeChatInstalled()) {
            showShareDialog();
        }
    }

    private void initData() {
        // The pager adapter takes its count from tabTitles and its pages from fragments, so both
        // lists must keep the same length; here each holds one entry.
        tabTitles = new ArrayList<>();
        tabTitles.add("课程介绍");
        fragments = new ArrayList<>();
        fragments.add(new ClassIntroduceFragment(0));
        // The pager is attached before the requests go out; loadSuccess later reaches the fragment
        // through fragments.get(0).
        initViewPager();
        loadCourseData();
    }

    private void loadCourseData() {
        // The loading overlay is hidden only when the details arrive with errCode 0.
        loadingLayout.setVisibility(View.VISIBLE);
        // Two independent requests whose results both arrive through loadSuccess under different
        // codes, in no fixed order.
        mViewModel.getCourseDetailsInfo(courseId + "", ECApplication.getInstance().getToken());
        mViewModel.getShareDetail(shareId, courseId, 1);
    }

    @Override
    public void classItemOnclick(Object o) {
        if (o instanceof ChapterlistBean) {
            ChapterlistBean chapterlistBean = (ChapterlistBean) o;
            int chaptertype = chapterlistBean.getChaptertype();
            int id = chapterlistBean.getId();
            if (TextUtils.isEmpty(chapterlistBean.getVideopath())) {
                ActivityNavigator.startTestQuestions(this, id, 1);
            } else {
                if (chapterlistBean.getBelongFlag() == 1 || chaptertype == 1) {
                    if (chapterlistBean.getVideopath().contains("MP3") || chapterlistBean.getVideopath().contains("mp3")) {
                        ActivityNavigator.startBackgroundPlayMP3(this, id);
                    } else {
                        ActivityNavigator.startClassDetailVideo(this, chaptertype, 1, id, "", 0);
                    }
                } else {
                    ActivityNavigator.startTalkMemberDetails(this, id);
                }
            }
        }
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void loadSuccess(int code, Object o) {
        // Code 13 carries the CourseDetailsBean; the other branches cast to the bean type that
        // matches their code.
        if (code == 13) {
            courseDetails = (CourseDetailsBean) o;
            if (courseDetails.getErrCode() == 0) {
                String headUrl = courseDetails.getCourseInfoEntity().getCourseimgurl();
                if (headUrl != null) {
                    headUrl = courseDetails.getCourseInfoEntity().getCourseimgurl();
                }

                if (courseDetails.getCollection() == 1) {
                    collectionView.setBackgroundResource(R.mipmap.details_collection_icon_p);
                } else {
                    collectionView.setBackgroundResource(R.mipmap.details_collection_icon);
                }
                // The header loads the raw image path, while the share thumbnail uses the
                // preference image host concatenated in front of the same path.
                ImageUtils.loadDefaultIconImage(this, courseDetails.getCourseInfoEntity().getCourseimgurl(), headImage);
                loadShareBitmap(AppPreferences.getHostImg(this) + courseDetails.getCourseInfoEntity().getCourseimgurl());
                loadingLayout.setVisibility(View.GONE);
                // Appends the returned chapters to the shared list and then notifies the adapter.
                chapterList.addAll(courseDetails.getChapterlist());
                chapterAdapter.notifyDataSetChanged();

                // The fields are read in order from the same course entity, and the speaker line
                // also reads the nested speaker entity.
                titleView.setText(courseDetails.getCourseInfoEntity().getCoursename());
                descView.setText(courseDetails.getCourseInfoEntity().getCoursedesc());
                speakerView.setText("主讲人：" + courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
                saleView.setText("已售" + courseDetails.getCourseInfoEntity().getCoursesalenumber());

                ((ClassIntroduceFragment) fragments.get(0)).setMessage(courseDetails.getCourseInfoEntity().getCoursedetails(), courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc(), courseDetails.getCourseInfoEntity().getPurchaseInstructions(), courseDetails.getCourseInfoEntity().getWxGroupInfo(), "", 0, null);
            } else {
                // On a server error the toast shows its message and the error layout replaces the
                // content; the loading overlay stays visible.
                ToastUtil.showShortToast(courseDetails.getMsg());
                statusLayoutManager.showError();
            }
        } else if (code == 61) {
            // Code 61 carries the share details. If they arrive after the course details, their
            // image replaces the thumbnail, because whichever load finishes last sets shareBitmap.
            shareDetail = (ShareDetailBean) o;
            if (shareDetail != null && shareDetail.getShare() != null) {
                loadShareBitmap(AppPreferences.getHostImg(this) + shareDetail.getShare().getImages());
            }
        } else if (code == 31) {
            // Code 31 answers a collection toggle: collection 0 means it was removed, and any
            // other value means it was added.
            AddCollectionBean addCollectionBean = (AddCollectionBean) o;
            if (addCollectionBean.getErrCode() == 0) {
                if (addCollectionBean.getCollection() == 0) {
                    collectionView.setBackgroundResource(R.mipmap.details_collection_icon);
                    ToastUtil.showShortToast("已移除收藏");
                } else {
                    collectionView.setBackgroundResource(R.mipmap.details_collection_icon_p);
                    ToastUtil.showShortToast("收藏成功");
                }
            } else {
                ToastUtil.showShortToast("收藏失败：" + addCollectionBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Every failure shows the error layout, whichever request failed.
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Empty and error retries both repeat the detail and share requests.
        loadCourseData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadCourseData();
    }

    /**
     * Fetches a 150x150 center-cropped bitmap on the io scheduler and stores it on the main
     * thread. On any exception it falls back to the default icon scaled to the same size, so
     * exactly one bitmap is emitted per call.
     */
    public void loadShareBitmap(final String avatarStr) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                try {
                    // get() blocks until Glide finishes, which is why this runs inside subscribe
                    // on Schedulers.io().
                    bitmap = Glide.with(TalkMemberClassDetailsActivity.this).load(avatarStr).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(mBitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Runs on the main thread because of observeOn, so shareBitmap is written where
                // the share popup reads it.
                saveBitmap((Bitmap) o);
            }

            private void saveBitmap(Bitmap o) throws Exception {
                shareBitmap = o;
            }
        });
    }

    private void showShareDialog() {
        SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected(int pos) {
                // The current user id is placed in the link's inviteId parameter.
                String inviteId = AppDataDao.getInstance().getUserId();
                String shareTitle = "";
                String shareDesc = "";
                String content = "";

                // If the details have not loaded yet, the title, description and URL stay as empty
                // strings.
                if (courseDetails != null && courseDetails.getCourseInfoEntity() != null) {
                    shareTitle = courseDetails.getCourseInfoEntity().getCoursename();
                    shareDesc = courseDetails.getCourseInfoEntity().getCoursedesc();
                    // Example: baseUrl + "/#/vipCourseDetail?inviteId=42&id=7&courseType=1" for
                    // user 42, course 7 and the default type.
                    content = baseUrl + "/#/vipCourseDetail?inviteId=" + inviteId + "&id=" + courseDetails.getCourseInfoEntity().getId() + "&courseType=" + courseType;
                }

                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = content;
                WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
                // The title prefix is chosen by whether the speaker's name contains a fixed
                // substring; otherwise the generic classroom prefix is used.
                if (courseDetails != null && courseDetails.getCourseInfoEntity() != null
                        && courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakername().contains("林安")) {
                    wxMediaMessage.title = "林安老师重点推荐——" + shareTitle;
                } else {
                    wxMediaMessage.title = "知行课堂——" + shareTitle;
                }
                wxMediaMessage.description = shareDesc;
                // This is whatever loadShareBitmap last stored, which may be null if no load has
                // finished yet.
                wxMediaMessage.setThumbImage(shareBitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "webpage" followed by the current time in milliseconds.
                req.transaction = buildTransactionId("webpage");
                req.message = wxMediaMessage;
                // Position 1 sends to a chat session, 2 to the timeline, and any other position
                // opens the invite-poster screen without sending.
                if (pos == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else if (pos == 2) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else {
                    ActivityNavigator.startSharePosterInviteMember(TalkMemberClassDetailsActivity.this);
                }
            }
        });
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_member_class_details);
    }

    private String buildTransactionId(final String type) {
        // A null type gives the bare millisecond timestamp; otherwise the type is used as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 绑定ViewPage
     */
    class ClassPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pager adapter that serves pages from the activity's fragments list and titles from
         * tabTitles.
         */
        public ClassPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initData, so the page shown is the same object that
            // loadSuccess fills.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from tabTitles, so a fragment added without a title would never be
            // shown.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    private void initViewPager() {
        ClassPagerAdapter classPagerAdapter = new ClassPagerAdapter(this.getSupportFragmentManager());
        // Setting the limit to the page count keeps every page alive; with one page the limit is
        // 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(classPagerAdapter);
        // Tabs are created from getPageTitle, so tabTitles supplies the labels.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);
    }
}
