/*
 * Shows every group of a keyword search in one outer RecyclerView, where each row holds a nested
 * list built from the group's type (1 to 5). Loading runs once, after both onCreateView and
 * setUserVisibleHint(true) have happened. It asks the view model for the match result and the
 * member module, and the results return through loadSuccess and loadFailure, keyed by request
 * code. A chapter tap sends a membership request whose code 92 reply chooses one of four outcomes:
 * play the chapter, offer a key unlock, suggest a key package, or open the course. The fields
 * mCardNum, mKeyNumbers and mUnlockedChapterId carry state between those steps, and "view all"
 * taps go to the host activity through CallBackValue.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberModuleBean;
import com.gardario.haofangfa.bean.SearchMathResultAllBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索 fragment
 *
 */
public class SearchResultAllFragment extends BaseFragment<SearchViewModel> implements LoadStateListener,
        StatusLayoutListener {
    private RecyclerView mRecyTotal;
    /**
     * Backing list shared with mAdapterTotal. The code 357 branch appends to it, and the unlock
     * branch changes chapter items in place, then refreshes the adapter.
     */
    private List<SearchMathResultAllBean.DataBean> mTotalList;
    private CommonAdapter<SearchMathResultAllBean.DataBean> mAdapterTotal;
    /**
     * isViewCreated and isUIVisible gate lazyLoad: both must be true before data loads, and both
     * are reset afterwards.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private String keyWord;
    private View view;
    private String id;
    private LinearLayout mRootView;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The host activity cast in onAttach. It receives a group's type when that group's count text
     * is tapped.
     */
    private SearchResultAllFragment.CallBackValue callBackValue;
    /**
     * Key count needed by the last tapped type 2 chapter. It is set before the membership request
     * so the code 92 reply can compare it with mCardNum.
     */
    private int mKeyNumbers;
    /**
     * Chapter id remembered when the unlock popup is shown. The code 126 success branch uses it to
     * find the chapter to mark as owned.
     */
    private int mUnlockedChapterId;
    /**
     * Chapter card count from the code 129 reply. It stays 0 until that reply arrives, and while
     * it is 0 the unlock popup can't open because the check needs mCardNum > 0.
     */
    private int mCardNum;

    /**
     * Puts the id and keyword into the arguments bundle, which onCreateView reads back when the
     * view is built.
     */
    public static Fragment newInstance(int id, String keyword) {
        SearchResultAllFragment fragment = new SearchResultAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("keyWord", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.fragment_search_result_all, null, false);
        // Marks the view as built before calling lazyLoad. If the fragment is already visible,
        // data loads here; if not, setUserVisibleHint(true) triggers the load later.
        isViewCreated = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            keyWord = arguments.getString("keyWord");
        }
        // Calling lazyLoad here covers the case where the visibility hint arrived before the view
        // existed.
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment receives the view model's results. The status layout starts in loading
        // state until the first loadSuccess or a failed search.
        mViewModel.setUiListener(this);
        mRootView = view.findViewById(R.id.root_view);
        mRecyTotal = view.findViewById(R.id.recycle);
        // The manager wraps mRootView and takes this fragment as its StatusLayoutListener, so a
        // tap on the error view reaches onErrorChildClick.
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView, getActivity(), this);
        statusLayoutManager.showLoading();
        // initData must run after the findViewById calls above, because it attaches the layout
        // manager and adapter to mRecyTotal.
        initData();
    }

    /**
     * Builds the outer adapter over the empty mTotalList. Each bind then creates a new nested
     * adapter for the row from the group's type. Types 1, 3 and 4 all read
     * getMatchSearchCourseList, each with its own item layout. Type 2 reads
     * getMatchSearchChapterList, and type 5 reads getMatchSearchCourseToChapterList.
     */
    private void initData() {
        mTotalList = new ArrayList<>();
        mRecyTotal.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterTotal = new CommonAdapter<SearchMathResultAllBean.DataBean>(getActivity(), R.layout.item_fragment_search_result_all,
                mTotalList) {
            @Override
            protected void convert(ViewHolder holder, final SearchMathResultAllBean.DataBean data, final int i) {
                TextView tv_count = (TextView) holder.getView(R.id.tv_count);
                RecyclerView itemRecy = (RecyclerView) holder.getView(R.id.item_recy);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                tvTitle.setText(data.getTitle());
                // A new LinearLayoutManager is set on every bind, so the nested list never keeps
                // the previous group's layout state.
                itemRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (data.getType() == 1) {
                    //课程
                    tv_count.setText("查看全部" + data.getCount() + "个课程" + " >");
                    CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseListBean> mAdapterCourse = new CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseListBean>(getActivity(), R.layout.item_fragment_search_result_class, data.getMatchSearchCourseList()) {
                        @Override
                        protected void convert(ViewHolder holder,
                                         final SearchMathResultAllBean.DataBean.MatchSearchCourseListBean bean, final int i) {
                            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                            TextView tvSpeaker = (TextView) holder.getView(R.id.tv_speaker);
                            TextView tvNum = (TextView) holder.getView(R.id.tv_num);
                            ImageUtils.loadDefaultIconImage(getActivity(), bean.getImg(), (ImageView) holder.getView(R.id.iv_icon));
                            tvTitle.setText(Html.fromHtml(bean.getNameHtml()));
                            tvSpeaker.setText(Html.fromHtml("主讲人：" + bean.getSpeakerNameHtml()));
                            // A price above zero shows the formatted price, the chapter count and
                            // the sales count through formatWan. A price of zero or less shows the
                            // free label and the chapter count, with no sales figure.
                            if (bean.getPrice() > 0) {
                                tvNum.setText(DecimalUtils.formatDecimal(bean.getPrice()) + "铜钱" + "｜" + "共" + bean.getChapterNum() + "课时｜已售" + NumberFormatUtils.formatWan(bean.getSaleNum()));
                            } else {
                                tvNum.setText("免费｜" + "共" + bean.getChapterNum() + "课时");
                            }

                        }
                    };
                    itemRecy.setAdapter(mAdapterCourse);
                    mAdapterCourse.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                            int cardOrTime;
                            // A course item of type 3 passes 2 as the second flag to
                            // startClassDetails, and every other type passes 0. For example, a
                            // type 3 course with id 8 opens startClassDetails(activity, 1, 2, 8).
                            if (data.getMatchSearchCourseList().get(position).getType() == 3) {
                                cardOrTime = 2;

                            } else {
                                cardOrTime = 0;
                            }

                            ActivityNavigator.startClassDetails(getActivity(), 1, cardOrTime, data.getMatchSearchCourseList().get(position).getId());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                            return false;
                        }
                    });
                    // Tapping the count text sends this group's type (1 here) to the host
                    // activity.
                    setMoreClick(tv_count, data.getType());
                } else if (data.getType() == 2) {
                    tv_count.setText("查看全部" + data.getCount() + "节" + " >");
                    CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchChapterListBean> mAdapterChapter = new CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchChapterListBean>(getActivity(), R.layout.item_fragment_search_result_talk_all, data.getMatchSearchChapterList()) {
                        @Override
                        protected void convert(ViewHolder holder, final SearchMathResultAllBean.DataBean.MatchSearchChapterListBean data1, final int i) {
                            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                            TextView tvDuring = (TextView) holder.getView(R.id.tv_during);
                            TextView tvPlayNum = (TextView) holder.getView(R.id.tv_play_num);
                            ImageView ivLock = (ImageView) holder.getView(R.id.iv_lock);
                            TextView tvPlayTime = (TextView) holder.getView(R.id.tv_play_time);
                            LinearLayout llTalk = (LinearLayout) holder.getView(R.id.ll_talk);
                            RoundedImageView ricTalk = (RoundedImageView) holder.getView(R.id.ric_talk);
                            TextView tvTalkTitle = (TextView) holder.getView(R.id.tv_talk_title);
                            TextView tvTalkDes = (TextView) holder.getView(R.id.tv_talk_des);
                            TextView tvTalkSpeak = (TextView) holder.getView(R.id.tv_talk_speak);
                            TextView tvTalkOpen = (TextView) holder.getView(R.id.tv_talk_open);
                            // Only position 0 shows the header block llTalk, so it appears once at
                            // the top of the group; every other row hides it.
                            if (i == 0) {
                                //第一个
                                llTalk.setVisibility(View.VISIBLE);
                                ricTalk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                                    }
                                });
                                tvTalkOpen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ActivityNavigator.startTalkMemberOpening(getActivity());
                                    }
                                });
                            } else {
                                llTalk.setVisibility(View.GONE);
                            }

                            // belongFlag 1 hides the lock icon, and any other value shows it. The
                            // code 126 success branch sets this flag to 1 and refreshes the list,
                            // which removes the lock.
                            if (data1.getBelongFlag() == 1) {
                                //已购买
                                ivLock.setVisibility(View.GONE);
                            } else {
                                //未购买
                                ivLock.setVisibility(View.VISIBLE);
                            }
                            //时间
                            tvPlayTime.setVisibility(View.VISIBLE);
                            tvPlayTime.setText(DateUtils.formatDateTime(data1.getCreateTime()));

                            // The header is filled from the group bean (data), not the chapter, so
                            // every chapter row in the group carries the same header content.
                            ImageUtils.loadDefaultIconImage(getActivity(), data.getImg(), ricTalk);
                            tvTalkTitle.setText(Html.fromHtml(data.getName()));
                            tvTalkDes.setText(Html.fromHtml(data.getDesc()));
                            // The header's bottom line joins the speaker, the yearly update count
                            // and the sales count, formatted through formatWan.
                            tvTalkSpeak.setText(Html.fromHtml(data.getSpeakerName()) + "｜" + "全年" + data.getUpdateInfo() + "节" + "｜" + "已售" + NumberFormatUtils.formatWan(data.getSaleNum()));

                            tvTitle.setText(Html.fromHtml(data1.getNameHtml()));
                            tvDuring.setText(data1.getChapterDuration());
                            tvPlayNum.setText(NumberFormatUtils.formatWan(data1.getPlayTotal()));
                        }
                    };
                    itemRecy.setAdapter(mAdapterChapter);
                    setMoreClick(tv_count, data.getType());
                    mAdapterChapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                            // The key count is stored before the request is sent, because the
                            // reply is handled later in loadSuccess under code 92 and no longer
                            // has access to this chapter.
                            mKeyNumbers=data.getMatchSearchChapterList().get(position).getKeyNumbers();
                            // The chapter id goes as a string, with the app token. The reply
                            // decides what the tap actually does.
                            mViewModel.getMemberBelong(data.getMatchSearchChapterList().get(position).getId() + "", ECApplication.getInstance().getToken());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                            return false;
                        }
                    });
                } else if (data.getType() == 3) {
                    tv_count.setText("查看全部" + data.getCount() + "本" + " >");
                    CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseListBean> mAdapterBook = new CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseListBean>(getActivity(), R.layout.item_fragment_search_result_book_mark_all, data.getMatchSearchCourseList()) {
                        @Override
                        protected void convert(ViewHolder holder, SearchMathResultAllBean.DataBean.MatchSearchCourseListBean data1, int i) {
                            TextView tvTitle = holder.getView(R.id.tv_title);
                            TextView tvSpeaker = holder.getView(R.id.tv_speaker);
                            TextView tvMoney = holder.getView(R.id.tv_money);

                            LinearLayout llBookMark = holder.getView(R.id.ll_book_mark);
                            RoundedImageView ricBookMark = holder.getView(R.id.ric_book_mark);
                            TextView tvBookMarkTitle = holder.getView(R.id.tv_book_mark_title);
                            TextView tvBookMarkDes = holder.getView(R.id.tv_book_mark_des);
                            TextView tvBookMarkSpeak = holder.getView(R.id.tv_book_mark_speak);
                            // Same header pattern as type 2: only the first row shows llBookMark,
                            // and tapping its image opens startBookMarkHome.
                            if (i == 0) {
                                //第一个
                                llBookMark.setVisibility(View.VISIBLE);
                                ricBookMark.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ActivityNavigator.startBookMarkHome(getActivity());
                                    }
                                });
                            } else {
                                llBookMark.setVisibility(View.GONE);
                            }

                            // Both the group image and the item image use the 3:4 placeholder
                            // mipmap while they load.
                            ImageUtils.loadImageWithPlaceholder(getActivity(), data.getImg(), ricBookMark, R.mipmap.default_icon_3_4);
                            tvBookMarkTitle.setText(Html.fromHtml(data.getName()));
                            tvBookMarkDes.setText(Html.fromHtml(data.getDesc()));
                            tvBookMarkSpeak.setText(Html.fromHtml("主讲人：" + data.getSpeakerName()) + "｜" + "已售" + NumberFormatUtils.formatWan(data.getSaleNum()));

                            ImageUtils.loadImageWithPlaceholder(getActivity(), data1.getImg(), (ImageView) holder.getView(R.id.iv_icon), R.mipmap.default_icon_3_4);
                            tvTitle.setText(Html.fromHtml(data1.getNameHtml()));


                            tvSpeaker.setText(Html.fromHtml("主讲人：" + data1.getSpeakerName()) + "｜" + "共" + data1.getChapterNum() + "课时");
                            // The right-hand text shows the item's bookmark count, not a price.
                            tvMoney.setText(data1.getBookmarkNum() + "书签");

                        }
                    };
                    itemRecy.setAdapter(mAdapterBook);
                    setMoreClick(tv_count, data.getType());
                    mAdapterBook.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                            // The item's id is passed as a string, unlike the int id that the
                            // course and listen screens take.
                            ActivityNavigator.startBookMarkDetail(SearchResultAllFragment.this.getActivity(), data.getMatchSearchCourseList().get(position).getId() + "");
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                            return false;
                        }
                    });
                } else if (data.getType() == 4) {
                    tv_count.setText("查看全部" + data.getCount() + "本" + " >");
                    CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseListBean> mAdapterListen = new CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseListBean>(getActivity(), R.layout.item_fragment_search_result_listen, data.getMatchSearchCourseList()) {
                        @Override
                        protected void convert(ViewHolder holder, final SearchMathResultAllBean.DataBean.MatchSearchCourseListBean bean, final int i) {
                            TextView tvTitle = holder.getView(R.id.tv_title);
                            TextView tvSpeaker = holder.getView(R.id.tv_speaker);
                            TextView tvZuozhe = holder.getView(R.id.tv_zuozhe);
                            TextView tvPrice = holder.getView(R.id.tv_price);

                            ImageUtils.loadDefaultIconImage(getActivity(), bean.getImg(), (ImageView) holder.getView(R.id.riv_icon));
                            tvTitle.setText(Html.fromHtml(bean.getNameHtml()));
                            tvSpeaker.setText(Html.fromHtml("朗读：" + bean.getReaderNameHtml()));
                            tvZuozhe.setText(Html.fromHtml("作者：" + bean.getSpeakerNameHtml()));
                            // Unlike type 1, the price is always shown here, even when it is zero.
                            tvPrice.setText(DecimalUtils.formatDecimal(bean.getPrice()) + "铜钱");
                        }
                    };
                    itemRecy.setAdapter(mAdapterListen);
                    setMoreClick(tv_count, data.getType());
                    mAdapterListen.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                            // Opens the listen detail screen with the item's id and the flag 1.
                            ActivityNavigator.startClassDetailListen(getActivity(), data.getMatchSearchCourseList().get(position).getId(), 1);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                            return false;
                        }
                    });
                } else if (data.getType() == 5) {
                    // A null or empty list gets no adapter, and the group's title is hidden
                    // instead. A non-empty list clears the count text and wires no setMoreClick,
                    // so type 5 has no "view all" link.
                    if (data.getMatchSearchCourseToChapterList() != null && data.getMatchSearchCourseToChapterList().size() > 0) {
                        tv_count.setText("");
                        CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseToChapterListBean> mAdapterTalk = new CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseToChapterListBean>(getActivity(), R.layout.item_fragment_search_result_talk, data.getMatchSearchCourseToChapterList()) {
                            @Override
                            protected void convert(ViewHolder holder, final SearchMathResultAllBean.DataBean.MatchSearchCourseToChapterListBean bean, int i) {
                                RoundedImageView ivChapterIcon = holder.getView(R.id.iv_chapter_icon);
                                TextView tvChapterTitle = holder.getView(R.id.tv_chapter_title);
                                TextView tvChapterSpeaker = holder.getView(R.id.tv_chapter_speaker);
                                TextView tvChapterNum = holder.getView(R.id.tv_chapter_num);
                                RecyclerView recyChapter = holder.getView(R.id.recy_chapter);
                                ImageUtils.loadDefaultIconImage(getActivity(), bean.getImg(), ivChapterIcon);
                                tvChapterTitle.setText(Html.fromHtml(bean.getName()));
                                tvChapterSpeaker.setText(Html.fromHtml("主讲人：" + bean.getSpeakerName()));
                                tvChapterNum.setText(DecimalUtils.formatDecimal(bean.getPrice()) + "铜钱" + "｜" + "共" + bean.getChapterNum() + "课时｜已售" + NumberFormatUtils.formatWan(bean.getSaleNum()));
                                recyChapter.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // A third-level list inside each course row holds that course's
                                // matching chapters. Its layout manager and adapter are rebuilt on
                                // every bind of the course row.
                                CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseToChapterListBean.MatchSearchChapterListBeanX> mAdapt = new CommonAdapter<SearchMathResultAllBean.DataBean.MatchSearchCourseToChapterListBean.MatchSearchChapterListBeanX>(getActivity(), R.layout.item_item_fragment_search_result_talk, bean.getMatchSearchChapterList()) {
                                    @Override
                                    protected void convert(ViewHolder holder, SearchMathResultAllBean.DataBean.MatchSearchCourseToChapterListBean.MatchSearchChapterListBeanX bean, int i) {
                                        TextView tvTitle = holder.getView(R.id.tv_title);
                                        TextView tvDuring = holder.getView(R.id.tv_during);
                                        TextView tvPlayNum = holder.getView(R.id.tv_play_num);
                                        tvTitle.setText(Html.fromHtml(bean.getNameHtml()));
                                        tvDuring.setText(bean.getChapterDuration());
                                        tvPlayNum.setText(NumberFormatUtils.formatWan(bean.getPlayTotal()));
                                    }
                                };
                                recyChapter.setAdapter(mAdapt);
                                mAdapt.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                                        // A chapter tap inside a type 5 course sends the same
                                        // membership request as a type 2 chapter, so the code 92
                                        // branch handles both.
                                        mViewModel.getMemberBelong(bean.getMatchSearchChapterList().get(position).getId() + "", ECApplication.getInstance().getToken());
                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                                        return false;
                                    }
                                });
                            }
                        };
                        itemRecy.setAdapter(mAdapterTalk);
                        mAdapterTalk.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                                // A course id of 1000 opens the member class detail screen, which
                                // is the same id the code 92 branch checks before offering a key
                                // unlock. Any other id opens course details with flags 1 and 0.
                                if (data.getMatchSearchCourseToChapterList().get(position).getId() == 1000) {
                                    ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                                } else {
                                    ActivityNavigator.startClassDetails(getActivity(), 1, 0, data.getMatchSearchCourseToChapterList().get(position).getId());
                                }
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                                return false;
                            }
                        });
                    } else {
                        // Only tvTitle is hidden here; the count text and the nested list are not
                        // touched in this case.
                        tvTitle.setVisibility(View.GONE);
                    }
                }
            }

            // Forwards the group type to the host through callBackValue, which onAttach sets. It
            // assumes onAttach has already run.
            private void setMoreClick(TextView tv_sure_order_coupon, final int type) {
                tv_sure_order_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackValue.SendMessageValue(type);
                    }
                });
            }
        };
        mRecyTotal.setAdapter(mAdapterTotal);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, or this cast throws ClassCastException
        // when the fragment attaches.
        callBackValue = (SearchResultAllFragment.CallBackValue) getActivity();
    }

    //定义一个回调接口
    public interface CallBackValue {
        public void SendMessageValue(int strValue);
    }

    /**
     * Runs loadData only when both flags are true, then clears both flags. For example, if
     * setUserVisibleHint(true) comes first, nothing loads until onCreateView sets isViewCreated.
     * After the load, a later hint sets only isUIVisible, so no second load happens.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Sends two requests. The search result bean is read in the code 357 branch of loadSuccess,
     * and the member module bean in the code 129 branch, which supplies mCardNum.
     */
    private void loadData() {
        mViewModel.getSearchMatchResultAll(keyWord);
        mViewModel.getMemberModule(ECApplication.getInstance().getToken());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();

        } else {
            isUIVisible = false;
        }
    }


    @Override
    public void loadFailure(int requestCode, String msg) {
        if (requestCode == 357) {
            statusLayoutManager.showError();
        }
        if (requestCode == 126) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Data Callback.
     */
    @Override
    public void loadSuccess(int code, Object data) {
        // Code 357 carries the search result groups. Each group's type selects one of the row
        // layouts in the outer adapter. Only it switches from the loading layout, so a failed
        // search keeps its error view.
        if (code == 357) {
            // Switching to the success layout first means the outer list appears as soon as the
            // adapter is notified.
            statusLayoutManager.showSuccessLayout();
            SearchMathResultAllBean bean = (SearchMathResultAllBean) data;
            List<SearchMathResultAllBean.DataBean> dataList = bean.getData();
            // New groups are appended to the list the adapter already holds, and then the whole
            // adapter is refreshed.
            mTotalList.addAll(dataList);
            mAdapterTotal.notifyDataSetChanged();
        } else if (code == 92) {
            // The instanceof check makes any other payload under code 92 do nothing.
            if (data instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) data;
                // belong 0 means not owned, 1 means owned, and any other value shows the bean's
                // message as a toast.
                if (memberBelongBean.getBelong() == 0) {
                    //未购买
                    if(memberBelongBean.getCourseId() == 1000){
                        // The unlock popup needs at least one card, and enough cards to cover the
                        // chapter. For example, 3 cards for a 2-key chapter opens the popup; 1
                        // card for a 2-key chapter, or 0 cards in any case, opens the key package
                        // dialog.
                        if(mCardNum>0 && mCardNum>=mKeyNumbers){
                            //有钥匙卡,去解锁

                            mUnlockedChapterId=memberBelongBean.getChapterId();
                            MemberLockPopup popup = new MemberLockPopup(getActivity(), R.mipmap.member_detail_pop_lock, "想解锁该章节内容吗", "您目前拥有"+mCardNum+"把课程钥匙，需要消耗"+mKeyNumbers+"把课程钥匙即可解锁该章节", "立即解锁", new MemberLockPopup.OnKeyListener() {
                                @Override
                                public void onSelected(int position) {
                                    showLoadingDialog(getActivity());
                                    // The exchange request is sent from a background thread after
                                    // a 1.5 second pause, while the loading dialog opened just
                                    // above stays on screen. The dialog is dismissed in the code
                                    // 126 branch when errCode is 0, or when code 126 fails.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                Thread.sleep(1500);
                                                mViewModel.getExchangeChapter("2", memberBelongBean.getChapterId()+"", null);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();

                                }
                            });
                            // The popup is shown centered, using the given layout as its anchor
                            // content. Choosing an option starts the delayed exchange request
                            // above, which replies under code 126.
                            popup.showCenter(R.layout.fragment_talk_member_class_detail_more);
                        }else{
                            // The dialog can't be cancelled, so the user must pick a button. The
                            // negative button does nothing, and the positive button opens the key
                            // package purchase screen.
                            new KeyPackageDialog.Builder(getActivity())
                                    .setTitle("当前钥匙数量不足")
                                    .setMessage("解锁该章节需要"+mKeyNumbers+"把课程钥匙，您的钥匙数量不足，可以购买钥匙包")
                                    .setShowFlag(true).setNegativeButton("取消", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {

                                }
                            }).setPositiveButton("购买钥匙包", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    ActivityNavigator.startTalkMemberClassBuyKeyPackage(getActivity());
                                }
                            }).setCancelable(false).create().show();
                        }

                    }else {
                        //未购买
                        ActivityNavigator.startClassDetails(getActivity(),1,0,memberBelongBean.getCourseId());
                    }

                } else if (memberBelongBean.getBelong() == 1) {
                    //已购买
                    //mmp3文件(为了区分视频)
                    if(memberBelongBean.getVideopath().contains("mp4") || memberBelongBean.getVideopath().contains("MP4")){
                        //视频
                        ActivityNavigator.startClassDetailVideo(getActivity(),-1,1,memberBelongBean.getChapterId(),"",0);
                    }else{
                        //音频
                        ActivityNavigator.startBackgroundPlayMP3(getActivity(),memberBelongBean.getChapterId());
                    }

                } else {
                    // Covers every belong value other than 0 and 1.
                    ToastUtil.showShortToast(memberBelongBean.getMsg());
                }

            }
        }else if(code== 129){
            //会员权益
            if(data instanceof MemberModuleBean){
                MemberModuleBean moduleBean=(MemberModuleBean) data;

                // Only the chapter card count is kept from the module reply. It is read later in
                // the code 92 branch.
                mCardNum=moduleBean.getMemberEntity().getChapterCardNum();

            }
        }else if(code==126){
            // Only an errCode of 0 gives the success toast, closes the loading dialog and updates
            // the list.
            SimpleBean   bean=(SimpleBean) data;
            if (bean.getErrCode()== 0){
                ToastUtil.showShortToast("解锁成功");
                dismissLoadingDialog();
                //更新回来做更改
                for(SearchMathResultAllBean.DataBean  bendb:mTotalList){
                    if(bendb.getType()==2 && bendb.getMatchSearchChapterList()!=null){
                        for(SearchMathResultAllBean.DataBean.MatchSearchChapterListBean invest:bendb.getMatchSearchChapterList()){
                            if(invest.getId() == mUnlockedChapterId){
                                //更改解锁状态
                                invest.setBelongFlag(1);
                            }
                        }
                    }
                }

                // The nested chapter adapters are rebuilt inside convert, so refreshing the outer
                // adapter is enough to hide the unlocked chapter's lock icon.
                mAdapterTotal.notifyDataSetChanged();
            }
        }
    }

    /**
     * The empty view has no action.
     */
    @Override
    public void onEmptyChildClick(View emptyView) {
    }

    @Override
    public void onErrorChildClick(View errorView) {
        // Retry from the error view shows the loading layout again and resends both requests
        // through loadData.
        statusLayoutManager.showLoading();
        loadData();
    }

    /**
     * The custom view has no action.
     */
    @Override
    public void onCustomerChildClick(View customerView) {

    }
}
