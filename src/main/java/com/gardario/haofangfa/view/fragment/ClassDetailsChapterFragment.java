/*
 * Shows a course's chapters as a horizontal row of category tabs, a paged vertical chapter list, a
 * play-all button, a resume-last-studied row and a sort toggle. setData receives the course
 * details, fills the tabs, stores the course id and play-all chapter, then calls loadData.
 * loadData asks the view model for a page of 10 chapters by course, category, page and sort.
 * Results return through loadSuccess and loadFailure under api key 269. Tab taps, sort toggles and
 * scrolling to the bottom change cateId, sort or page before calling loadData again. setData needs
 * the views and lists set up in onActivityCreated, so it must run after that.
 */
package com.gardario.haofangfa.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPageBean;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 课程详情-章节目录
 */
public class ClassDetailsChapterFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener {

    private RecyclerView recycle,recycleCate;
    private View view;
    private CommonAdapter<CourseDetailsBean.ChapterCateListBean> mCateAdapter;
    private CommonAdapter<ChapterPageBean.DataBean.ListBean> mAdapter;
    private TextView tvUpdateCount;
    /**
     * Starts at -1 and is sent as "-1" until a category tab is tapped.
     */
    private int cateId = -1;//章节分类
    /**
     * Toggles between 1 and 2 through ivOrder and is sent to the request as text.
     */
    private int sort = 1;//排序
    /**
     * 1-based page index: when it is 1 a result replaces mList, when it is higher the result is
     * appended. Scrolling raises it and a failed load lowers it again.
     */
    private int page = 1;
    /**
     * Stops repeated page requests while one is in flight; the scroll trigger sets it and any 269
     * response clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * pos is the index of the highlighted category tab, compared against the adapter position in
     * the tab binding.
     */
    private int courseId, pos = 0;
    /**
     * When this is null, play-all goes to the host callback instead of a player.
     */
    private CourseDetailsBean.PlayAllFirstChapterInfoBean playAllFirstChapterInfo;
    private LinearLayout llPlayAll;
    private ImageView ivOrder;
    private LinearLayout llPlayPosition;
    private TextView tvPlayPositionName;
    /**
     * Both lists back the adapters directly, so they are changed in place and never reassigned.
     */
    private List<CourseDetailsBean.ChapterCateListBean> mCateList;
    private List<ChapterPageBean.DataBean.ListBean> mList;
    /**
     * Holds only the most recent page; the scroll listener uses its size to tell whether a full
     * page came back. It starts empty, so load-more cannot fire before the first result.
     */
    private List<ChapterPageBean.DataBean.ListBean> list=new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // CallBackClassDetailChapter.
        callBackValue = (ClassDetailsChapterFragment.CallBackClassDetailChapter) getActivity();
    }

    /**
     * Invoked for a tapped chapter that is neither a sample nor bought, and for play-all when no
     * first chapter is given.
     */
    public interface CallBackClassDetailChapter {
        public void SendMessageClassDetailChapter();
    }

    private CallBackClassDetailChapter callBackValue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept so onActivityCreated can look up its children.
        view = inflater.inflate(R.layout.fragment_class_detail_chapter, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recycle = view.findViewById(R.id.recycle);
        recycleCate = view.findViewById(R.id.recycle_cate);
        tvUpdateCount = view.findViewById(R.id.tv_update_count);
        llPlayAll = view.findViewById(R.id.ll_play_all);
        ivOrder = view.findViewById(R.id.iv_order);
        llPlayPosition = view.findViewById(R.id.ll_play_position);
        tvPlayPositionName = view.findViewById(R.id.tv_play_position_name);

        // Registers this fragment so the view model's results reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        mCateList = new ArrayList<>();
        mList = new ArrayList<>();
        //设置章节列表布局
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置分类横向布局
        recycleCate.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        mCateAdapter = new CommonAdapter<CourseDetailsBean.ChapterCateListBean>(getActivity(), R.layout.fragment_class_detail_chapter_cate_item, mCateList) {
            @Override
            protected void convert(ViewHolder holder, CourseDetailsBean.ChapterCateListBean bean, int position) {
                TextView tvCateBg = holder.getView(R.id.tv_cate_bg);
                // Only the tab at pos gets the orange style; after tapping the third tab, pos is 2
                // and only position 2 is highlighted.
                if (position == pos) {
                    tvCateBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corners_ff8200));
                    tvCateBg.setTextColor(getActivity().getResources().getColor(R.color.color_ff8200));
                } else {
                    tvCateBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_f5f6fa_60));
                    tvCateBg.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                }
                tvCateBg.setText(bean.getName());
            }
        };
        recycleCate.setAdapter(mCateAdapter);

        mAdapter = new CommonAdapter<ChapterPageBean.DataBean.ListBean>(getActivity(), R.layout.fragment_class_detail_chapter_item, mList) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(ViewHolder holder, ChapterPageBean.DataBean.ListBean bean, int position) {
                TextView tvIsSample = holder.getView(R.id.tv_free);
                TextView tvRecentlyStudied = holder.getView(R.id.tv_study);
                TextView tvChapterName = holder.getView(R.id.tv_title);
                tvChapterName.setText(bean.getChapterName());
                holder.setText(R.id.tv_during, bean.getChapterDuration());
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(bean.getPlayTotal()));
                if (bean.getChapterType() == 1) {//试读章节
                    tvIsSample.setVisibility(View.VISIBLE);
                } else {
                    tvIsSample.setVisibility(View.GONE);
                }
                // Status text precedence is last-study percentage, then times studied, then play
                // progress. For example, a percentage of 0 with a time of 3 shows "已学3遍" in grey
                // even when playPlan is 50. Each branch sets the title colour, so recycled rows
                // don't keep an old colour.
                if (bean.getLastStudyPercentage() > 0) {//距离上次学习百分比
                    tvRecentlyStudied.setVisibility(View.VISIBLE);
                    tvChapterName.setTextColor(getActivity().getResources().getColor(R.color.color_ff8200));
                    tvRecentlyStudied.setTextColor(getActivity().getResources().getColor(R.color.color_ff8200));
                    tvRecentlyStudied.setText("上次学习到" + bean.getLastStudyPercentage() + "%");
                } else if (bean.getTime() > 0) {//累计学习几遍
                    tvRecentlyStudied.setVisibility(View.VISIBLE);
                    tvChapterName.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    tvRecentlyStudied.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    tvRecentlyStudied.setText("已学" + bean.getTime() + "遍");
                } else if (bean.getPlayPlan() > 0) {//播放进度
                    tvRecentlyStudied.setVisibility(View.VISIBLE);
                    tvChapterName.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    tvRecentlyStudied.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    tvRecentlyStudied.setText("已学" + bean.getPlayPlan() + "%");
                } else {
                    tvChapterName.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    tvRecentlyStudied.setVisibility(View.GONE);
                }
            }
        };
        //数据设置给adapter
        recycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @SuppressLint ("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Handles only taps not flagged as too fast; a too-fast tap shows a tip instead.
                if (!KeyboardUtils2.isFastClick()) {
                    // Sample chapters play regardless of ownership; other chapters need a non-zero
                    // belongFlag.
                    if (mList.get(position).getChapterType() == 1) {//试读章节
                        // A path containing "mp4" or "MP4" opens the video screen with the list
                        // position; any other path opens background audio by chapter id.
                        if (mList.get(position).getVideoPath().contains("mp4") || mList.get(position).getVideoPath().contains("MP4")) {
                            ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, mList.get(position).getId(), "", position);
                        } else {
                            ActivityNavigator.startBackgroundPlayMP3(getActivity(), mList.get(position).getId());
                        }
                    } else {
                        if (mList.get(position).getBelongFlag() == 0) {//0:没有购买过
                            if (callBackValue != null) {
                                callBackValue.SendMessageClassDetailChapter();
                            }
                        } else {
                            if (mList.get(position).getVideoPath().contains("mp4") || mList.get(position).getVideoPath().contains("MP4")) {
                                ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, mList.get(position).getId(), "", position);
                            } else {
                                ActivityNavigator.startBackgroundPlayMP3(getActivity(), mList.get(position).getId());
                            }
                        }
                    }
                } else {
                    KeyboardUtils2.showFastClickTip(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mCateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int positions) {
                // cateId and page are set before loadData so the request fetches page 1 of the new
                // category. pos is updated afterwards, and the full refresh moves the highlight.
                cateId = mCateList.get(positions).getId();
                page = 1;
                loadData();
                pos = positions;
                mCateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more runs only when the last page had at least 10 items, the page size sent
                // in loadData, and no request is pending.
                if (list.size() >= 10 && !isLoadingMore) {
                    // The end is reached when the visible extent plus the offset covers the range;
                    // for example, 1200 + 1800 >= 3000 triggers a request for the next page.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        LogUtils.logDebug("到底部了 ");
                        isLoadingMore = true;
                        page++;
                        loadData();
                    }
                }
            }
        });
        llPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no first chapter to play, the host activity is told instead.
                if (playAllFirstChapterInfo == null) {
                    if (callBackValue != null) {
                        callBackValue.SendMessageClassDetailChapter();
                    }
                } else {
                    if (playAllFirstChapterInfo.getVideoPath().contains("mp4") || playAllFirstChapterInfo.getVideoPath().contains("MP4")) {
                        ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, playAllFirstChapterInfo.getId(), "", 0);
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(getActivity(), playAllFirstChapterInfo.getId());
                    }
                }
            }
        });
        ivOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page goes back to 1 so the reordered result replaces the list; sort flips
                // between 1 and 2 with the matching icon.
                page = 1;
                if (sort == 1) {
                    sort = 2;
                    ivOrder.setImageResource(R.mipmap.talk_more_order_ex);
                }else{
                    sort = 1;
                    ivOrder.setImageResource(R.mipmap.talk_more_order);
                }
                loadData();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setData(CourseDetailsBean courseDetails) {
        List<CourseDetailsBean.ChapterCateListBean> chapterCateList = courseDetails.getChapterCateList();
        playAllFirstChapterInfo = courseDetails.getPlayAllFirstChapterInfo();
        if (chapterCateList != null && chapterCateList.size() > 0) {
            recycleCate.setVisibility(View.VISIBLE);
            // Categories are appended to the existing list, not swapped in.
            mCateList.addAll(chapterCateList);
            if (mCateAdapter != null) {
                mCateAdapter.notifyDataSetChanged();
            }
        } else {
            recycleCate.setVisibility(View.GONE);
        }
        tvUpdateCount.setText("已更新" + courseDetails.getCourseInfoEntity().getChaptercount() + "课时");
        // The count text is filled in, but the view stays invisible and still takes its space in
        // the layout.
        tvUpdateCount.setVisibility(View.INVISIBLE);
        // courseId must be set before loadData, because the request is built from it.
        courseId = courseDetails.getCourseInfoEntity().getId();
        loadData();
        if (courseDetails.getLastStudyChapter() == null) {
            llPlayPosition.setVisibility(View.GONE);
        } else {
            llPlayPosition.setVisibility(View.VISIBLE);
            tvPlayPositionName.setText(courseDetails.getLastStudyChapter().getChapterName());
        }
        // The listener is attached even when there is no last-studied chapter, but the row is then
        // GONE and cannot be tapped. An empty video path opens test questions for that chapter;
        // otherwise the same mp4 rule picks video or audio.
        llPlayPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(courseDetails.getLastStudyChapter().getVideoPath())) {
                    ActivityNavigator.startTestQuestions(getActivity(), courseDetails.getLastStudyChapter().getId(), 1);
                } else if (courseDetails.getLastStudyChapter().getVideoPath().contains("mp4") || courseDetails.getLastStudyChapter().getVideoPath().contains("MP4")) {
                    ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, courseDetails.getLastStudyChapter().getId(), "", 0);
                } else {
                    ActivityNavigator.startBackgroundPlayMP3(getActivity(), courseDetails.getLastStudyChapter().getId());
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Every argument is sent as text; the fixed page size "10" matches the threshold in the
        // scroll check.
        mViewModel.getChapterPage(courseId + "", cateId + "", "10", page + "", sort + "");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void loadSuccess(int apiKey, Object object) {
        // Any 269 response clears the flag, even one without a ChapterPageBean, so scrolling can
        // trigger again.
        if (apiKey == 269) {
            isLoadingMore = false;
        }
        if (apiKey == 269 && object instanceof ChapterPageBean) {//章节分页结果
            ChapterPageBean chapterPageBean = (ChapterPageBean) object;
            // Keeps only the latest page for the scroll listener's size check.
            list=chapterPageBean.getData().getList();
            if (mAdapter != null) {
                // Page 1 replaces the list and later pages append; a 10-item first page followed
                // by a 10-item page 2 leaves 20 rows.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(chapterPageBean.getData().getList());
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void loadFailure(int id, String msg) {
        // Clears the pending flag and rolls back the page so the next scroll retries the same
        // page. Page 1 is never lowered.
        if (id == 269) {
            isLoadingMore = false;
        }
        if (id == 269 && page > 1) {
            page--;
        }
    }
}
