/*
 * Shows bookmark search results for a keyword: a header card for the matched bookmark, with a list
 * of matching courses below it. onCreateView reads the keyword and id from the arguments, and
 * lazyLoad sends the single request once the view exists and the fragment is visible.
 * onActivityCreated finds the views, shows the loading state and builds the list and adapter in
 * initData. The view model then reports back through loadSuccess, which fills both the header and
 * the list, or through loadFailure, which shows the error view.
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

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchMathResultBookMarkBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultBookMarkFragment extends BaseFragment<SearchViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    /**
     * 控件是否已经创建
     */
    private boolean isViewCreated;
    /**
     * The only value sent with the search request.
     */
    private String keyWord;
    /**
     * 是否对用户可见
     */
    private boolean isUIVisible;
    private LinearLayout mRootView;
    private LinearLayout mLlBookMark;
    private RoundedImageView mRicBookMark;
    private TextView mTvBookMarkTitle;
    private TextView mTvBookMarkDes;
    private TextView mTvBookMarkSpeak;
    private TextView mTvTalkOpen;
    private RecyclerView mRecyBookMark;
    /**
     * Created in initData and held by the adapter, so loadSuccess adds results to it in place
     * rather than replacing it.
     */
    private List<SearchMathResultBookMarkBean.DataBean.MatchSearchCourseListBean> list;
    private CommonAdapter<SearchMathResultBookMarkBean.DataBean.MatchSearchCourseListBean> adapter;
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result_book_mark, null, false);
        //标志位，标志已经初始化完成
        isViewCreated = true;
        // Arguments are optional; without them id and keyWord stay null, and the request is sent
        // with a null keyword.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            keyWord = bundle.getString("keyWord");
        }
        lazyLoad();
        return view;
    }

    private StatusLayoutManager statusLayoutManager;

    /**
     * Stores its inputs in the fragment's arguments so they are kept when the fragment is
     * recreated; onCreateView reads the keyword back from there.
     */
    public static Fragment newInstance(int id, String keyWord) {
        SearchResultBookMarkFragment fragment = new SearchResultBookMarkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment so the view model's results reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        mRootView = view.findViewById(R.id.root_view);
        mLlBookMark = view.findViewById(R.id.ll_book_mark);
        mRicBookMark = view.findViewById(R.id.ric_book_mark);
        mTvBookMarkTitle = view.findViewById(R.id.tv_book_mark_title);
        mTvBookMarkDes = view.findViewById(R.id.tv_book_mark_des);
        mTvBookMarkSpeak = view.findViewById(R.id.tv_book_mark_speak);
        mTvTalkOpen = view.findViewById(R.id.tv_talk_open);
        mRecyBookMark = view.findViewById(R.id.recy_book_mark);

        // Wraps the root view and stays in the loading state until loadSuccess or loadFailure
        // changes it.
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView, getActivity(), this);
        statusLayoutManager.showLoading();
        // Creates list and adapter, which loadSuccess fills.
        initData();
        // The header card opens the bookmark home screen, not the matched bookmark itself.
        mLlBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startBookMarkHome(getActivity());
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        mRecyBookMark.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows an HTML-formatted course name, the speaker with the chapter count, and
        // the bookmark count; 12 chapters and 300 bookmarks give "｜共12课时" and "300书签".
        adapter = new CommonAdapter<SearchMathResultBookMarkBean.DataBean.MatchSearchCourseListBean>(getActivity(), R.layout.item_fragment_search_result_book_mark, list) {
            @Override
            protected void convert(ViewHolder holder, SearchMathResultBookMarkBean.DataBean.MatchSearchCourseListBean matchSearchCourseListBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSpeaker = holder.getView(R.id.tv_speaker);
                TextView tvMoney = holder.getView(R.id.tv_money);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                ImageUtils.loadImageWithPlaceholder(getActivity(), matchSearchCourseListBean.getImg(), ivIcon, R.mipmap.default_icon_3_4);
                tvTitle.setText(Html.fromHtml(matchSearchCourseListBean.getNameHtml()));
                // Only the speaker part is HTML-parsed; appending the chapter text turns the
                // result into a plain string, so any styling from that markup is dropped.
                tvSpeaker.setText(Html.fromHtml("主讲人：" + matchSearchCourseListBean.getSpeakerName()) + "｜共" + matchSearchCourseListBean.getChapterNum() + "课时");
                tvMoney.setText(matchSearchCourseListBean.getBookmarkNum() + "书签");
            }
        };
        mRecyBookMark.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActivityNavigator.startBookMarkDetail(getActivity(), list.get(position).getId() + "");

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Fires at most one load for each pair of flags, whichever of onCreateView and
     * setUserVisibleHint(true) runs second.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            //延迟加载数据
            loadData();
            //数据加载一次后就不需要再加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void loadData() {
        mViewModel.getSearchMatchResultBookMark(keyWord);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible marks the UI visible and tries the one-time load; becoming hidden only
        // clears the flag.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }


    @Override
    public void onCustomerChildClick(View customerView) {
        //自定义View中的子View点击回调
    }

    /**
     * Empty clicks do nothing here; a click on the error view loads again.
     */
    @Override
    public void onEmptyChildClick(View emptyView) {
        //点击空数据View回调
    }

    @Override
    public void onErrorChildClick(View errorView) {
        //点击异常数据View回调
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void loadSuccess(int requestTag, Object response) {
        // Every response first switches to the success layout, then falls back to the empty view
        // if the tag is not 360, the data is null, or the course list ends up empty.
        statusLayoutManager.showSuccessLayout();
        if (requestTag == 360) {
            SearchMathResultBookMarkBean searchMatchResultBookMarkBean = (SearchMathResultBookMarkBean) response;
            if (searchMatchResultBookMarkBean.getData() != null) {
                SearchMathResultBookMarkBean.DataBean data = searchMatchResultBookMarkBean.getData();
                List<SearchMathResultBookMarkBean.DataBean.MatchSearchCourseListBean> matchSearchCourseList = data.getMatchSearchCourseList();
                // Results are appended to the adapter's list; the header fields below come from
                // the same data object.
                this.list.addAll(matchSearchCourseList);
                adapter.notifyDataSetChanged();
                ImageUtils.loadImageWithPlaceholder(getActivity(), searchMatchResultBookMarkBean.getData().getImg(), mRicBookMark, R.mipmap.default_icon_3_4);
                mTvBookMarkTitle.setText(Html.fromHtml(searchMatchResultBookMarkBean.getData().getName()));
                mTvBookMarkDes.setText(Html.fromHtml(searchMatchResultBookMarkBean.getData().getDesc()));
                // The speaker text is HTML-parsed before the sales count, formatted by formatWan,
                // is appended.
                mTvBookMarkSpeak.setText(Html.fromHtml("主讲人：" + searchMatchResultBookMarkBean.getData().getSpeakerName()) + "｜已售" + NumberFormatUtils.formatWan(searchMatchResultBookMarkBean.getData().getSaleNum()));
                // An empty course list shows the empty view even though the header fields were
                // just set.
                if (list.size() <= 0) {
                    statusLayoutManager.showEmpty();
                }
            } else {
                statusLayoutManager.showEmpty();
            }

        } else {
            statusLayoutManager.showEmpty();
        }
    }

    /**
     * On failure the error view is shown, and a click on it loads again.
     */
    @Override
    public void loadFailure(int requestTag, String msg) {
        statusLayoutManager.showError();
    }
}
