/*
 * Shows the course results of a keyword search as three stacked lists: card bundles, courses, and
 * courses with their matching chapters nested inside. Taps open detail or playback screens. The
 * fragment registers as the SearchViewModel's UI listener and builds one adapter over each list it
 * owns. It starts the search at most once per view creation, when the view exists and the page is
 * visible. Results come back through loadSuccess: request 358 fills the lists, and request 92,
 * raised by tapping a nested chapter, picks a course page, audio player, video page or message. A
 * status layout switches among loading, content, empty and error.
 */
package com.gardario.haofangfa.view.fragment;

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
import com.gardario.haofangfa.bean.SearchMathResultClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadStateListener delivers the view model's request results into loadSuccess and loadFailure.
 * StatusLayoutListener delivers taps on the loading, empty and error views.
 */
public class SearchResultClassFragment extends BaseFragment<SearchViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    private StatusLayoutManager statusLayoutManager;
    private String id;
    private String keyWord;
    /**
     * Set when the view is inflated and cleared after the first load. Together with isUIVisible it
     * gates lazyLoad.
     */
    private boolean isViewCreated;
    /**
     * Tracks the latest setUserVisibleHint value until a load consumes it.
     */
    private boolean isUIVisible;

    private LinearLayout mRootView;
    private LinearLayout mLlClassCard ,mLlClass,mLlChapter;
    private TextView mTvClassCardName , mTvClassName;
    private RecyclerView mRecyClassCard,mRecyClass ,mRecyClassToChapter;

    /**
     * Each list below is handed to its adapter in initData and afterwards only appended to,
     * followed by notifyDataSetChanged on that adapter.
     */
    private List<SearchMathResultClassBean.DataBean.MatchSearchCourseToCardListBean> cardList;
    private CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToCardListBean> cardAdapter;
    private List<SearchMathResultClassBean.DataBean.MatchSearchCourseToCourseListBean> classList;
    private CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToCourseListBean> classAdapter;
    private List<SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean> classTochapterList;
    private CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean> classTochapterAdapter;

    /**
     * The keyword stored here is what loadData later sends to the search.
     */
    public static Fragment newInstance(int position, String keyWord) {
        Fragment fragment = new SearchResultClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", position);
        bundle.putString("keyWord",keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result_class, null, false);
        // If setUserVisibleHint already marked the page visible before the view existed, this
        // lazyLoad call is what starts the search.
        isViewCreated = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            keyWord = arguments.getString("keyWord");
        }
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before anything else so that both the search result (358) and the membership
        // check (92) reach this fragment's loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        mRootView = view.findViewById(R.id.root_view);
        mLlClassCard = view.findViewById(R.id.ll_class_card);
        mTvClassCardName = view.findViewById(R.id.tv_class_card_name);
        mRecyClassCard = view.findViewById(R.id.recy_class_card);
        mLlClass = view.findViewById(R.id.ll_class);
        mTvClassName = view.findViewById(R.id.tv_class_name);
        mRecyClass = view.findViewById(R.id.recy_class);
        mLlChapter = view.findViewById(R.id.ll_chapter);
        mRecyClassToChapter = view.findViewById(R.id.recy_class_chapter);
        // 多状态切换
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView,getActivity(),this);
        // Stays in the loading state until loadSuccess switches it to content or empty, or a failed
        // search switches it to error.
        statusLayoutManager.showLoading();
        // Must come after the findViewById calls, because it sets layout managers and adapters on
        // those RecyclerViews.
        initData();
    }

    private void initData() {
        //卡包Adapter
        cardList = new ArrayList<>();
        mRecyClassCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each card row shows the cover image, plus the title and speaker rendered through
        // Html.fromHtml so markup in those strings is applied rather than shown as text.
        cardAdapter = new CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToCardListBean>(getActivity(), R.layout.item_fragment_search_result_class, cardList) {
            @Override
            protected void convert(ViewHolder holder, SearchMathResultClassBean.DataBean.MatchSearchCourseToCardListBean matchSearchCourseToCardListBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvMan = holder.getView(R.id.tv_speaker);
                TextView tvNum = holder.getView(R.id.tv_num);
                ImageView icon = holder.getView(R.id.iv_icon);
                ImageUtils.loadActivityImage(getActivity() , matchSearchCourseToCardListBean.getImg() ,icon );
                tvTitle.setText(Html.fromHtml(matchSearchCourseToCardListBean.getNameHtml()));
                tvMan.setText(Html.fromHtml("主讲人：" + matchSearchCourseToCardListBean.getSpeakerNameHtml()));
                // Priced items show the formatted price in 铜钱, the lesson count and the sold count
                // through formatWan. Items priced 0 or less show only free and the lesson count;
                // for example, price 0 with 12 chapters gives 免费｜共12课时.
                if (matchSearchCourseToCardListBean.getPrice() > 0) {
                    tvNum.setText(DecimalUtils.formatDecimal(matchSearchCourseToCardListBean.getPrice()) + "铜钱｜共" + matchSearchCourseToCardListBean.getChapterNum() + "课时｜已售" + NumberFormatUtils.formatWan(matchSearchCourseToCardListBean.getSaleNum()));
                } else {
                    tvNum.setText("免费｜共" + matchSearchCourseToCardListBean.getChapterNum() + "课时");
                }

            }
        };
        mRecyClassCard.setAdapter(cardAdapter);

        //课程Adapter
        classList = new ArrayList<>();
        mRecyClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        classAdapter = new CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToCourseListBean>(getActivity(), R.layout.item_fragment_search_result_class, classList) {
            @Override
            protected void convert(ViewHolder holder, SearchMathResultClassBean.DataBean.MatchSearchCourseToCourseListBean matchSearchCourseToCourseListBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvMan = holder.getView(R.id.tv_speaker);
                TextView tvNum = holder.getView(R.id.tv_num);
                ImageView icon = holder.getView(R.id.iv_icon);
                ImageUtils.loadActivityImage(getActivity() , matchSearchCourseToCourseListBean.getImg() ,icon );
                tvTitle.setText(Html.fromHtml(matchSearchCourseToCourseListBean.getNameHtml()));
                tvMan.setText(Html.fromHtml("主讲人：" + matchSearchCourseToCourseListBean.getSpeakerNameHtml()));
                if (matchSearchCourseToCourseListBean.getPrice() > 0) {
                    tvNum.setText(DecimalUtils.formatDecimal(matchSearchCourseToCourseListBean.getPrice()) + "铜钱｜共" + matchSearchCourseToCourseListBean.getChapterNum() + "课时｜已售" + NumberFormatUtils.formatWan(matchSearchCourseToCourseListBean.getSaleNum()));
                } else {
                    tvNum.setText("免费｜共" + matchSearchCourseToCourseListBean.getChapterNum() + "课时");
                }

            }
        };
        mRecyClass.setAdapter(classAdapter);

        //课程关联章节Adapter
        classTochapterList = new ArrayList<>();
        mRecyClassToChapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This list uses a different row layout that carries its own RecyclerView for the course's
        // matching chapters.
        classTochapterAdapter = new CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean>(getActivity(), R.layout.item_fragment_search_result_talk, classTochapterList) {
            @Override
            protected void convert(ViewHolder holder, SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean searchMatchResultBean, int position) {
                RoundedImageView iv = holder.getView(R.id.iv_chapter_icon);
                TextView tvMa = holder.getView(R.id.tv_chapter_title);
                TextView tvMan = holder.getView(R.id.tv_chapter_speaker);
                TextView tvMun = holder.getView(R.id.tv_chapter_num);
                RecyclerView mListRecy = holder.getView(R.id.recy_chapter);
                ImageUtils.loadActivityImage(getActivity(), searchMatchResultBean.getImg(), iv);
                tvMa.setText(Html.fromHtml(searchMatchResultBean.getName()));
                tvMan.setText(Html.fromHtml("主讲人：" + searchMatchResultBean.getSpeakerName()));
                // Unlike the card and course rows, this line has no free branch and always takes
                // the priced form.
                tvMun.setText(DecimalUtils.formatDecimal(searchMatchResultBean.getPrice()) + "铜钱｜共" + searchMatchResultBean.getChapterNum() + "课时｜已售" + NumberFormatUtils.formatWan(searchMatchResultBean.getSaleNum()));

                // A new layout manager and inner adapter are built on every bind, over this
                // course's own chapter list, so a recycled row always shows the chapters of the
                // course now bound to it.
                mListRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean.MatchSearchChapterListBean> mListAdapter = new CommonAdapter<SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean.MatchSearchChapterListBean>(getActivity(), R.layout.item_item_fragment_search_result_talk, searchMatchResultBean.getMatchSearchChapterList()) {

                    @Override
                    protected void convert(ViewHolder holder, SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean.MatchSearchChapterListBean searchMatchResultBean, int position) {

                        TextView tvMa = holder.getView(R.id.tv_title);
                        TextView tvDuring = holder.getView(R.id.tv_during);
                        TextView tvPlaynum = holder.getView(R.id.tv_play_num);
                        tvMa.setText(Html.fromHtml(searchMatchResultBean.getNameHtml()));
                        tvDuring.setText(searchMatchResultBean.getChapterDuration());
                        tvPlaynum.setText(NumberFormatUtils.formatWan(searchMatchResultBean.getPlayTotal()));
                    }
                };
                mListRecy.setAdapter(mListAdapter);
                //内章节RecycleView点击事件
                mListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The chapter is looked up by position in the same chapter list the inner
                        // adapter displays. Its id and the app token go to getMemberBelong, whose
                        // answer arrives as request 92 in loadSuccess.
                        mViewModel.getMemberBelong(searchMatchResultBean.getMatchSearchChapterList().get(position).getId() + "", ECApplication.getInstance().getToken());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        mRecyClassToChapter.setAdapter(classTochapterAdapter);

        //====================卡包RecycleView点击事件=======================//
        cardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Cards pass 2 as the third argument, where the course and chapter-course taps
                // pass 0. All three pass 1 as the second.
                ActivityNavigator.startClassDetails(getActivity() , 1 ,2 , cardList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //=====================课程RecycleView点击事件===========================//
        classAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActivityNavigator.startClassDetails(getActivity() , 1 ,0 , classList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //########外#####章节点击事件######################
        classTochapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the outer part of a chapter row opens the course like the course list
                // does. Only taps on the nested chapter rows go through the membership check.
                ActivityNavigator.startClassDetails(getActivity() , 1 , 0 , classTochapterList.get(position).getId());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * Both conditions must hold, so whichever of onCreateView or setUserVisibleHint(true) happens
     * second triggers the search. Clearing both flags afterwards stops later visibility changes
     * from searching again until the view is recreated.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            // 数据被加载一次
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void loadData() {
        mViewModel.getSearchMatchResultClass(keyWord);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            // Hiding the page clears the flag, so a view created while hidden waits until the page
            // is shown again.
            isUIVisible = false;
        }
    }
    @Override
    public void onEmptyChildClick(View view) {

    }



    @Override
    public void onErrorChildClick(View view) {
        // Retry bypasses lazyLoad and its flags, so it re-runs the search regardless of earlier
        // loads.
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Only a failed search shows the error view and message. A failed membership check leaves
        // the screen as it is.
        if (requestCode == 358) {
            statusLayoutManager.showError();
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object o) {
        // Runs before the request code is checked, so a request 92 result also switches the layout
        // to content.
        statusLayoutManager.showSuccessLayout();
        if(requestCode == 358) {
            SearchMathResultClassBean bean = (SearchMathResultClassBean) o;

            //=================卡包===================
            if(bean.getData().getMatchSearchCourseToCardList() == null
                    ||(bean.getData().getMatchSearchCourseToCardList() != null
                     && bean.getData().getMatchSearchCourseToCardList().size() <= 0)) {
                mLlClassCard.setVisibility(View.GONE);


            }else {
                List<SearchMathResultClassBean.DataBean.MatchSearchCourseToCardListBean> list
                        = bean.getData().getMatchSearchCourseToCardList();
                cardList.addAll(list);
                cardAdapter.notifyDataSetChanged();
            }

            //=================课程===================
            if(bean.getData().getMatchSearchCourseToCourseList() == null
                    ||(bean.getData().getMatchSearchCourseToCourseList() != null
                    && bean.getData().getMatchSearchCourseToCourseList().size() <= 0)) {
                mLlClass.setVisibility(View.GONE);
            }else {
                List<SearchMathResultClassBean.DataBean.MatchSearchCourseToCourseListBean> classlist
                        = bean.getData().getMatchSearchCourseToCourseList();
                classList.addAll(classlist);
                classAdapter.notifyDataSetChanged();
            }

            //====================章节=====================
            if(bean.getData().getMatchSearchCourseToChapterList() == null
                    ||(bean.getData().getMatchSearchCourseToChapterList() != null
                    && bean.getData().getMatchSearchCourseToChapterList().size() <= 0)) {
                mLlChapter.setVisibility(View.GONE);
            }else {
                try{
                    List<SearchMathResultClassBean.DataBean.MatchSearchCourseToChapterListBean> classTochapterlist = bean.getData().getMatchSearchCourseToChapterList();
                    classTochapterList.addAll(classTochapterlist);
                    classTochapterAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // For example, 0 cards, 2 courses and 0 chapters sum to 2, so the content stays, with
            // only the course section visible. Only when all three are empty is the empty view
            // shown.
            if(cardList.size()+classList.size()+classTochapterList.size() == 0) {
                statusLayoutManager.showEmpty();
            }
        }else if (requestCode == 92){
            // Returns without action if the payload isn't a MemberBelongBean.
            if (!(o instanceof MemberBelongBean)) {
                return;
            }

            MemberBelongBean bean = (MemberBelongBean) o;
            // A belong of 0 opens the course page for courseId, passing -1 as the second argument.
            // A belong of 1 plays the chapter. Any other value shows the returned message.
            if(bean.getBelong() == 0){
                ActivityNavigator.startClassDetails(getActivity(), -1, 0, bean.getCourseId());
            }else if(bean.getBelong() == 1){
//                    播放
                if(bean.getVideopath().contains("mp3") || bean.getVideopath().contains("MP3"))
                    ActivityNavigator.startBackgroundPlayMP3(getActivity(),  bean.getChapterId());
                else
                    ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, bean.getChapterId(), "", 0);
            }else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }
}
