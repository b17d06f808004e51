/*
 * Builds a home screen for bookmark courses. It looks up the header, member and section views and
 * wires three vertical lists to adapters backed by lists the activity owns. It then asks
 * BookMarkViewModel for the home data and the title counts, passing the application token. Results
 * come back through loadSuccess, which switches on the request code: the home payload refills the
 * newest-course, category and chapter lists and shows or hides each section, while the title
 * payload fills the two count labels and the paper-shop entry. A failure switches the status
 * layout to its error view, and every retry callback reruns both requests. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, refreshes only the title counts
 * whenever a BookMarkDetailBean is posted.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkDetailBean;
import com.gardario.haofangfa.bean.BookMarkHomeBean;
import com.gardario.haofangfa.bean.BookMarkHomeTitleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领读课 主页
 */

public class BookMarkHomeActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private LinearLayout rootView;
    private LinearLayout bookMarkMyLayout, bookMarkBuyLayout;
    private TextView bookMarkMyText, bookMarkBuyText, bookMarkGoText;
    private TextView newMoreText, nameText, phoneText, freeTitleText;
    private ImageView introduceImage, vipImage, crownImage;
    private ImageView headImage;
    private LinearLayout publicLayout, newLayout, paperLayout;
    private LinearLayout publicMoreLayout;
    private RoundedImageView iconImage;

    /**
     * Holds the inner list of whichever category row was bound most recently; convert overwrites
     * it on every bind.
     */
    private RecyclerView innerRecycler;
    private MyRecyclerView newRecycler, typeRecycler, publicRecycler;
    /**
     * Each adapter keeps a reference to one of the list fields below, so loadSuccess refills those
     * lists in place rather than assigning new ones.
     */
    private CommonAdapter<BookMarkHomeBean.NewestCourseBean> newestCourseAdapter;
    private CommonAdapter<BookMarkHomeBean.IndexTypeListBean> indexTypeAdapter;
    /**
     * Like innerRecycler, this is replaced with a fresh adapter each time a category row is bound,
     * so it refers only to the last bound row.
     */
    private CommonAdapter<BookMarkHomeBean.IndexTypeListBean.IndexRecommendListBean> recommendAdapter;
    private CommonAdapter<BookMarkHomeBean.ChapterBean> chapterAdapter;
    /**
     * Created once in initRecyclerViews, before any adapter is built, and afterwards only cleared
     * and refilled.
     */
    private List<BookMarkHomeBean.NewestCourseBean> newestCourseList;
    private List<BookMarkHomeBean.IndexTypeListBean> indexTypeList;
    private List<BookMarkHomeBean.ChapterBean> chapterList;

    /**
     * Wraps rootView to switch between loading, content and error states; it is first used to show
     * loading before any request is sent.
     */
    private StatusLayoutManager statusLayoutManager;

    /**
     * Stays null until the home payload arrives, so taps on the introduce image do nothing before
     * then.
     */
    private String bookmarkHtml;

    @Override
    public IViewModel getViewModel() {
        return getBookMarkViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_home);
        pageName = "张华领读课";
        initHeader();
        setHeadTitle("张华领读课");
        // initViews must run before initRecyclerViews, because the status layout is built around
        // rootView and the recycler fields are looked up here.
        initViews();
        initRecyclerViews();
        // Both requests are issued only after the lists and adapters exist, since loadSuccess
        // writes into them.
        loadData();
        ((BookMarkViewModel) mViewModel).setUiListener(this);
        EventBus.getDefault().register(this);

        // The inherited header button becomes an icon-only search button: its text size is set to
        // zero and a search image is used as its background. Its click handler is set in
        // initRecyclerViews.
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.search_black);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        iconImage = findViewById(R.id.iv_icon);
        crownImage = findViewById(R.id.iv_crown);
        nameText = findViewById(R.id.tv_name);
        vipImage = findViewById(R.id.iv_vip);
        phoneText = findViewById(R.id.tv_phone);
        bookMarkMyLayout = findViewById(R.id.ll_book_mark_my);
        bookMarkMyText = findViewById(R.id.tv_book_mark_my);
        bookMarkBuyLayout = findViewById(R.id.ll_book_mark_buy);
        bookMarkBuyText = findViewById(R.id.tv_book_mark_buy);
        bookMarkGoText = findViewById(R.id.tv_book_mark_go);
        newRecycler = findViewById(R.id.recycle_new);
        typeRecycler = findViewById(R.id.recycle_type);
        publicRecycler = findViewById(R.id.recycle_public);
        introduceImage = findViewById(R.id.iv_book_mark_introduce);
        publicLayout = findViewById(R.id.ll_book_mark_home_public);
        newLayout = findViewById(R.id.ll_book_mark_new);
        newMoreText = findViewById(R.id.tv_book_mark_new_more);
        paperLayout = findViewById(R.id.ll_book_mark_home_paper);
        headImage = findViewById(R.id.iv_head_ress);
        // The shared "more" header included for the newest section drops its text and shows an
        // image instead. Both this header and newMoreText open the same newest-course list.
        findViewById(R.id.book_mark_new_more).findViewById(R.id.layout_tv).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.book_mark_new_more).findViewById(R.id.layout_iv)).setImageResource(R.mipmap.book_mark_home_new_online);
        findViewById(R.id.book_mark_new_more).findViewById(R.id.ll_layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startBookMarkNew(BookMarkHomeActivity.this);
            }
        });
        newMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startBookMarkNew(BookMarkHomeActivity.this);
            }
        });
        // The free-chapter section reuses the same "more" header layout; its text view is kept so
        // loadSuccess can put the free title into it.
        publicMoreLayout = findViewById(R.id.book_mark_public_more).findViewById(R.id.ll_layout_more);
        freeTitleText = findViewById(R.id.book_mark_public_more).findViewById(R.id.layout_tv);
        publicMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startBookMarkFreeList(BookMarkHomeActivity.this);
            }
        });
        paperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startBookPaperShopping(BookMarkHomeActivity.this);
            }
        });
        // These four views share the activity's onClick, which tells them apart by view id.
        bookMarkMyLayout.setOnClickListener(this);
        bookMarkBuyLayout.setOnClickListener(this);
        bookMarkGoText.setOnClickListener(this);
        introduceImage.setOnClickListener(this);
        // The layout may not contain this view, hence the null check. With no stored URL the image
        // stays hidden; otherwise it is shown and loaded.
        if (headImage != null) {
            String url = AppPreferences.getHeadRess(BookMarkHomeActivity.this);
            if (TextUtils.isEmpty(url)) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                ImageUtils.loadActivityImage(BookMarkHomeActivity.this, url, headImage);
            }
        }
    }

    private void initRecyclerViews() {
        // The activity is passed both as the context and as the StatusLayoutListener, so the
        // empty, error and custom-view clicks come back to the retry methods at the end of this
        // class.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();
        newestCourseList = new ArrayList<>();
        indexTypeList = new ArrayList<>();
        chapterList = new ArrayList<>();
        newRecycler.setLayoutManager(new LinearLayoutManager(this));
        typeRecycler.setLayoutManager(new LinearLayoutManager(this));
        publicRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on all three lists, so each list scrolls together with
        // the page around it.
        newRecycler.setNestedScrollingEnabled(false);
        typeRecycler.setNestedScrollingEnabled(false);
        publicRecycler.setNestedScrollingEnabled(false);
        chapterAdapter = new CommonAdapter<BookMarkHomeBean.ChapterBean>(this, R.layout.item_activity_book_mark_home_public, chapterList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkHomeBean.ChapterBean bean, int position) {
                holder.setText(R.id.tv_book_mark_home_title, bean.getChaptername());
                // Each chapter's speaker name and image are read from its speaker entity.
                holder.setText(R.id.tv_book_mark_home_speaker, bean.getSpeakerEntity().getSpeakername());
                holder.setText(R.id.tv_book_mark_home_during, bean.getChapterduration());
                ImageUtils.loadActivityImage(BookMarkHomeActivity.this, bean.getSpeakerEntity().getSpeakerimage(), (ImageView) holder.getView(R.id.iv_book_mark_home_icon));
            }
        };
        publicRecycler.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The match is case-sensitive and checks only "mp4" and "MP4". A path such as
                // "a.mp4" opens the video detail screen; "a.Mp4" or "a.mp3" goes to the background
                // audio player.
                if (chapterList.get(position).getVideopath().contains("mp4") || chapterList.get(position).getVideopath().contains("MP4")) {
                    // The video screen receives the chapter id and its position in chapterList,
                    // along with fixed arguments -1, 1 and an empty string.
                    ActivityNavigator.startClassDetailVideo(BookMarkHomeActivity.this, -1, 1, chapterList.get(position).getId(), "", position);
                } else {
                    ActivityNavigator.startBackgroundPlayMP3(BookMarkHomeActivity.this, chapterList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        newestCourseAdapter = new CommonAdapter<BookMarkHomeBean.NewestCourseBean>(this, R.layout.item_activity_book_mark_home_type, newestCourseList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkHomeBean.NewestCourseBean bean, int position) {
                holder.setText(R.id.tv_book_mark_home_item_title, bean.getCoursename());
                holder.setText(R.id.tv_book_mark_home_item_des, bean.getCoursedesc());
                holder.setText(R.id.tv_book_mark_home_item_speaker, bean.getSpeakerName());
                // The chapter count and the bookmark number are each shown with a fixed suffix
                // appended.
                holder.setText(R.id.tv_book_mark_home_item_count, bean.getChaptercount() + "课时");
                holder.setText(R.id.tv_book_mark_home_item_money, bean.getBookmarkNum() + " 书签");
                ImageUtils.loadImageWithPlaceholder(BookMarkHomeActivity.this, bean.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_book_mark_home_item_icon), R.mipmap.default_icon_3_4);
                // A belongFlag of 0 shows the lock label; any other value hides it.
                if (bean.getBelongFlag() == 0) {
                    holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.GONE);
                }
                // A positive study count shows the "studied N times" label and hides the lock
                // label, overriding the belongFlag decision above. For example, belongFlag 0 with
                // time 2 ends with the lock hidden and the count shown. A time of 0 or less hides
                // only the study label.
                if (bean.getTime() <= 0) {
                    holder.getView(R.id.tv_book_mark_home_item_study).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_book_mark_home_item_study).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.GONE);
                    holder.setText(R.id.tv_book_mark_home_item_study, "已学" + bean.getTime() + "遍");
                }
            }
        };
        newRecycler.setAdapter(newestCourseAdapter);

        newestCourseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The course id is turned into a string before it is passed to the detail screen.
                ActivityNavigator.startBookMarkDetail(BookMarkHomeActivity.this, newestCourseList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        indexTypeAdapter = new CommonAdapter<BookMarkHomeBean.IndexTypeListBean>(this, R.layout.book_mark_adapter_item, indexTypeList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkHomeBean.IndexTypeListBean bean, int position) {
                // Each category row shows its type name and builds its own nested list from that
                // category's recommendations.
                holder.setText(R.id.layout_tv, indexTypeList.get(position).getIndextypename());
                innerRecycler = (RecyclerView) holder.getView(R.id.recycler_item);
                // A new list, layout manager and adapter are created on every bind. The
                // recommendations are copied into this per-row list, so each row's click handler
                // reads its own entries.
                List<BookMarkHomeBean.IndexTypeListBean.IndexRecommendListBean> recommendList = new ArrayList<>();
                if (innerRecycler != null) {
                    innerRecycler.setLayoutManager(new LinearLayoutManager(BookMarkHomeActivity.this));
                    recommendList.addAll(bean.getIndexRecommendList());
                    recommendAdapter = new CommonAdapter<BookMarkHomeBean.IndexTypeListBean.IndexRecommendListBean>(BookMarkHomeActivity.this, R.layout.item_activity_book_mark_home_type, recommendList) {
                        @Override
                        protected void convert(ViewHolder holder, BookMarkHomeBean.IndexTypeListBean.IndexRecommendListBean bean, int position) {
                            holder.setText(R.id.tv_book_mark_home_item_title, bean.getCourseInfoEntity().getCoursename());
                            holder.setText(R.id.tv_book_mark_home_item_des, bean.getCourseInfoEntity().getCoursedesc());
                            holder.setText(R.id.tv_book_mark_home_item_speaker, bean.getCourseInfoEntity().getSpeakerName());
                            holder.setText(R.id.tv_book_mark_home_item_count, bean.getCourseInfoEntity().getChaptercount() + "课时");
                            holder.setText(R.id.tv_book_mark_home_item_money, bean.getCourseInfoEntity().getBookmarkNum() + " 书签");
                            ImageUtils.loadImageWithPlaceholder(BookMarkHomeActivity.this, bean.getCourseInfoEntity().getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_book_mark_home_item_icon), R.mipmap.default_icon_3_4);
                            // Recommended courses use the same item layout as the newest courses
                            // but set only the lock label. The study-count label is never changed
                            // here, so it keeps whatever the layout declares.
                            if (bean.getCourseInfoEntity().getBelongFlag() == 0) {
                                holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.GONE);
                            }
                        }
                    };
                    innerRecycler.setAdapter(recommendAdapter);
                    recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            ActivityNavigator.startBookMarkDetail(BookMarkHomeActivity.this, recommendList.get(position).getCourseInfoEntity().getId() + "");
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                // The row's "more" header opens the category screen with the name and code of the
                // row at the position captured when this row was bound.
                holder.getView(R.id.book_mark_adapter_item_more).findViewById(R.id.ll_layout_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startBookMarkType(BookMarkHomeActivity.this, indexTypeList.get(position).getIndextypename(), indexTypeList.get(position).getIndextypecode());
                    }
                });
            }
        };
        typeRecycler.setAdapter(indexTypeAdapter);

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is opened with mode 2.
                ActivityNavigator.startSearch(BookMarkHomeActivity.this, 2);
            }
        });
    }

    private void loadData() {
        ((BookMarkViewModel) mViewModel).getBookMarkHomeData(ECApplication.getInstance().getToken());
        ((BookMarkViewModel) mViewModel).getBookMarkHomeTitleData(ECApplication.getInstance().getToken());
    }

    @Override
    public void onClick(View v) {
        // "My bookmarks" and the go label lead to the same screen. The purchased entry opens the
        // class list with argument 1.
        switch (v.getId()) {
            case R.id.ll_book_mark_my:
            case R.id.tv_book_mark_go:
                ActivityNavigator.startMyBookMark(BookMarkHomeActivity.this);
                break;
            case R.id.ll_book_mark_buy:
                ActivityNavigator.startMyClass(BookMarkHomeActivity.this, 1);
                break;
            case R.id.iv_book_mark_introduce:
                // Ignored until the home payload has supplied a non-empty HTML address.
                if (!TextUtils.isEmpty(bookmarkHtml)) {
                    ActivityNavigator.startWebView(BookMarkHomeActivity.this, bookmarkHtml, "张华领读课");
                }
                break;
        }
    }

    public BookMarkViewModel getBookMarkViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        statusLayoutManager.showSuccessLayout();
        if (requestCode == 173) {
            if (result instanceof BookMarkHomeBean) {
                BookMarkHomeBean bean = (BookMarkHomeBean) result;
                BookMarkHomeBean.MemberBean memberBean = bean.getMember();
                // A vipType of 5 shows the fragment_super_vip badge and the crown, 0 hides both,
                // and any other value shows the fragment_vip badge and the crown.
                if (memberBean.getVipType() == 5) {
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setBackgroundResource(R.mipmap.fragment_super_vip);
                    crownImage.setVisibility(View.VISIBLE);
                } else if (memberBean.getVipType() == 0) {
                    vipImage.setVisibility(View.GONE);
                    crownImage.setVisibility(View.GONE);
                } else {
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setBackgroundResource(R.mipmap.fragment_vip);
                    crownImage.setVisibility(View.VISIBLE);
                }
                nameText.setText(memberBean.getUsername());
                ImageUtils.loadUserLogoCached(BookMarkHomeActivity.this, memberBean.getHeadimage(), iconImage);
                String phone = memberBean.getTelephone();
                // The regex masks the middle four digits of the first run of eleven digits, for
                // example "12345678901" becomes "123****8901". Shorter numbers pass through
                // unchanged. A null or empty phone leaves the label as it was.
                if (phone != null && !TextUtils.isEmpty(phone)) {
                    String pattern = "(\\d{3})\\d{4}(\\d{4})";
                    String replacement = "$1****$2";
                    String phoneNew = phone.replaceAll(pattern, replacement);
                    phoneText.setText(phoneNew);
                }
                // All three lists are cleared before refilling, so a repeated load replaces the
                // old rows instead of adding to them.
                newestCourseList.clear();
                indexTypeList.clear();
                chapterList.clear();
                newestCourseList.addAll(bean.getNewestCourse());
                indexTypeList.addAll(bean.getIndexTypeList());
                chapterList.addAll(bean.getChapter());
                // An empty newest list hides its whole section. An empty category list hides only
                // its recycler, and an empty chapter list hides the chapter section.
                if (newestCourseList.size() <= 0) {
                    newLayout.setVisibility(View.GONE);
                } else {
                    newLayout.setVisibility(View.VISIBLE);
                }
                if (indexTypeList.size() <= 0) {
                    typeRecycler.setVisibility(View.GONE);
                } else {
                    typeRecycler.setVisibility(View.VISIBLE);
                }
                if (chapterList.size() <= 0) {
                    publicLayout.setVisibility(View.GONE);
                } else {
                    publicLayout.setVisibility(View.VISIBLE);
                }
                // The free-chapter "more" link needs at least three chapters: two chapters show
                // the section without the link.
                if (chapterList.size() >= 3) {
                    publicMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    publicMoreLayout.setVisibility(View.GONE);
                }
                // The adapters are notified only after all three lists have been refilled, because
                // they read those lists directly.
                indexTypeAdapter.notifyDataSetChanged();
                newestCourseAdapter.notifyDataSetChanged();
                chapterAdapter.notifyDataSetChanged();
                bookmarkHtml = bean.getBookmarkHtml();
                ImageUtils.loadImageNoPlaceholder(this, bean.getBookmarkInfo(), introduceImage);
                freeTitleText.setText(bean.getFreeTitle());
            }
        } else if (requestCode == 1730) {
            if (result instanceof BookMarkHomeTitleBean) {
                BookMarkHomeTitleBean bean = (BookMarkHomeTitleBean) result;
                // Both counts are shown with a trailing " >" marker.
                bookMarkMyText.setText(bean.getBookmark() + " >");
                bookMarkBuyText.setText(bean.getTotal() + " >");
                // The paper-shop entry is shown only when this status is exactly 1.
                if (bean.getLingduGoodsShoppingMallStatus() == 1) {
                    paperLayout.setVisibility(View.VISIBLE);
                } else {
                    paperLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateUI(BookMarkDetailBean bean) {
        LogUtils.logDebug("upDateUI BookMarkHomeActivity");
        ((BookMarkViewModel) mViewModel).getBookMarkHomeTitleData(ECApplication.getInstance().getToken());
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so that events posted after the screen is
        // destroyed are no longer delivered to it.
        EventBus.getDefault().unregister(this);
    }
}
