/*
 * Shows a course's chapter catalogue in the red "listen" style: a horizontal strip of category
 * chips, a paged vertical list of chapters, a play-all button and a "last listened" row. The host
 * calls setData with the course details. That fills the chips and the last-listened row and
 * requests page 1 through the view model. Results come back through loadSuccess and loadFailure
 * under request id 269. The fields cateId, sort, page and isLoadingMore are shared by the chip,
 * order and scroll handlers, and loadData builds every request from them. setData fills lists and
 * views created in onActivityCreated, so it has to run after that.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextUtils;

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

public class ClassDetailsChapterListenFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener {
    private View view;
    /**
     * Stays -1, and is sent as "-1", until a category chip is tapped.
     */
    private int cateId = -1;
    /**
     * Flips between 1 and 2 each time the order icon is tapped, and is sent to the request
     * unchanged.
     */
    private int sort = 1;
    /**
     * One-based page index. It resets to 1 on a category or order change, grows by one when the
     * list is scrolled to the bottom, and drops back by one when a later page fails to load.
     */
    private int page = 1;
    /**
     * Index of the highlighted chip. It starts at 0, so the first chip is drawn selected before
     * any tap.
     */
    private int pos = 0;
    /**
     * Blocks further page requests from the scroll listener while one is pending. It is cleared by
     * either loadSuccess or loadFailure for id 269.
     */
    private boolean isLoadingMore = false;
    private TextView tvUpdateCount;
    private RecyclerView recycle;
    private RecyclerView recycleCate;
    private ImageView ivOrder;
    private List<CourseDetailsBean.ChapterCateListBean> mCateList;
    /**
     * Rows the chapter adapter shows. A page-1 result replaces them and later pages are appended.
     */
    private List<ChapterPageBean.DataBean.ListBean> mList;
    private CommonAdapter<CourseDetailsBean.ChapterCateListBean> mCateAdapter;
    private CommonAdapter<ChapterPageBean.DataBean.ListBean> mAdapter;
    private LinearLayout llPlayAll;
    private int courseId, totalCount;
    /**
     * Holds only the most recently received page; the scroll listener uses its size to decide
     * whether more pages may exist.
     */
    private List<ChapterPageBean.DataBean.ListBean> list = new ArrayList<>();
    private CallBackClassDetailChapterListen callBackValue;
    /**
     * Null means there is nothing to play for free, so the play-all button asks the host to handle
     * purchase instead.
     */
    private CourseDetailsBean.PlayAllFirstChapterInfoBean playAllFirstChapterInfo;
    private ImageView ivPosition;
    private TextView tvPosition;
    private LinearLayout llPlayPosition;
    private TextView tvPlayPositionName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackClassDetailChapterListen, otherwise this cast
        // throws ClassCastException on attach.
        callBackValue = (ClassDetailsChapterListenFragment.CallBackClassDetailChapterListen) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_class_detail_chapter, container, false);//课程目录章节列表
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        recycleCate = (RecyclerView) view.findViewById(R.id.recycle_cate);
        tvUpdateCount = (TextView) view.findViewById(R.id.tv_update_count);
        llPlayAll = (LinearLayout) view.findViewById(R.id.ll_play_all);
        ivOrder = (ImageView) view.findViewById(R.id.iv_order);
        ivPosition = (ImageView) view.findViewById(R.id.iv_position);
        tvPosition = (TextView) view.findViewById(R.id.tv_position);
        llPlayPosition = (LinearLayout) view.findViewById(R.id.ll_play_position);
        tvPlayPositionName = (TextView) view.findViewById(R.id.tv_play_position_name);
        // Registers for view model results, so responses to loadData reach loadSuccess and
        // loadFailure.
        mViewModel.setUiListener(this);
        mCateList = new ArrayList<>();
        mList = new ArrayList<>();

        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleCate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        llPlayAll.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_e70115_round_36));//听课样式
        ivPosition.setImageResource(R.mipmap.last_play_position_listen);
        tvPosition.setTextColor(getActivity().getResources().getColor(R.color.color_E70115));
        tvPosition.setText("上次听到 | ");
        tvPlayPositionName.setTextColor(getActivity().getResources().getColor(R.color.color_E70115));

        mCateAdapter = new CommonAdapter<CourseDetailsBean.ChapterCateListBean>(getActivity(), R.layout.fragment_class_detail_chapter_cate_item, mCateList) {
            @Override
            protected void convert(ViewHolder holder, CourseDetailsBean.ChapterCateListBean chapterCateListBean, int position) {
                TextView tvCateBg = holder.getView(R.id.tv_cate_bg);
                // Compares against pos rather than the selected cateId, so the highlight moves
                // only when the chip tap handler updates pos and redraws.
                if (position == pos) {
                    //选中
                    tvCateBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corners_ff8200));
                    tvCateBg.setTextColor(getActivity().getResources().getColor(R.color.color_ff8200));
                } else {
                    tvCateBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_f5f6fa_60));
                    tvCateBg.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                }
                tvCateBg.setText(chapterCateListBean.getName());
            }
        };
        recycleCate.setAdapter(mCateAdapter);
        mAdapter = new CommonAdapter<ChapterPageBean.DataBean.ListBean>(getActivity(), R.layout.fragment_class_detail_chapter_item, mList) {
            @Override
            protected void convert(ViewHolder holder, ChapterPageBean.DataBean.ListBean listBean, int position) {
                TextView tvFree = holder.getView(R.id.tv_free);
                TextView tvStudy = holder.getView(R.id.tv_study);
                TextView tvTitle = holder.getView(R.id.tv_title);
                ImageView ivShowPlay = holder.getView(R.id.iv_show_play);
                tvFree.setTextColor(getActivity().getResources().getColor(R.color.color_E70115));
                ivShowPlay.setImageResource(R.mipmap.task_show_play_listen);

                tvTitle.setText(listBean.getChapterName());
                holder.setText(R.id.tv_during, listBean.getChapterDuration());
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(listBean.getPlayTotal()));

                // Type 1 marks a trial chapter (试听); only those show the free badge.
                if (listBean.getChapterType() == 1) {
                    tvFree.setVisibility(View.VISIBLE);
                } else {
                    tvFree.setVisibility(View.GONE);
                }

                // A finished-count wins over progress. With time 0 and playPlan 45 the label reads
                // "已听45%" in red. With time 2 it reads "已听2遍" and the title turns grey. With
                // neither, the label is hidden.
                if (listBean.getTime() > 0) {
                    tvStudy.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    tvStudy.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    tvStudy.setText("已听" + listBean.getTime() + "遍");
                } else if (listBean.getPlayPlan() > 0) {
                    tvStudy.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    tvStudy.setTextColor(getActivity().getResources().getColor(R.color.color_E70115));
                    tvStudy.setText("已听" + listBean.getPlayPlan() + "%");
                } else {
                    tvTitle.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    tvStudy.setVisibility(View.GONE);
                }
            }
        };
        recycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // isFastClick is true for a tap too soon after the previous one; that tap only
                // shows a tip and opens nothing.
                if (!KeyboardUtils2.isFastClick()) {
                    // Trial chapters open whatever their belongFlag. Other chapters open only when
                    // belongFlag is not 0; otherwise the host is asked to handle the locked
                    // chapter.
                    if (mList.get(position).getChapterType() == 1) {//试听
                        //判断类型
                        if (mList.get(position).getVideoPath().contains("mp4") || mList.get(position).getVideoPath().contains("MP4")) {
                            //视频-听课
                            ActivityNavigator.startClassDetailVideoListen(getActivity(), mList.get(position).getId());
                        } else {
                            //音频-听课
                            ActivityNavigator.startBackgroundPlayMP3Listen(getActivity(), mList.get(position).getId());
                        }
                    } else {//售卖
                        //判断是否购买
                        if (mList.get(position).getBelongFlag() == 0) {
                            //没有权益，不允许播放
                            if (callBackValue != null) {
                                // The null check keeps a tap from failing if no callback was
                                // attached.
                                callBackValue.SendMessageClassDetailChapterListen();
                            }
                        } else {
                            //判断类型
                            if (mList.get(position).getVideoPath().contains("mp4") || mList.get(position).getVideoPath().contains("MP4")) {
                                //视频-听课
                                ActivityNavigator.startClassDetailVideoListen(getActivity(), mList.get(position).getId());
                            } else {
                                //音频-听课
                                ActivityNavigator.startBackgroundPlayMP3Listen(getActivity(), mList.get(position).getId());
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
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id is taken before the request and page is reset first, so loadSuccess sees
                // page 1 and replaces the old category's rows instead of appending.
                cateId = mCateList.get(position).getId();
                page = 1;
                loadData();

                pos = position;
                // Redraws every chip so the old one loses its highlight and the tapped one gains
                // it.
                mCateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //设置上拉加载
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages are requested with size "10", so a last page of fewer than 10 rows means
                // the end. For example, if page 3 returns 7 rows, list.size() is 7 and no page 4
                // is requested.
                if (list.size() >= 10 && !isLoadingMore) {
                    //下面刷新数据，判断RecyclerView是否处于底部
                    boolean isBottom = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
                    if (isBottom) {//上拉加载更多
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
                // The free first chapter comes from setData; until setData runs, this button
                // always goes to the host callback.
                if (playAllFirstChapterInfo == null) {//没有试听视频，需购买
                    if (callBackValue != null) {
                        callBackValue.SendMessageClassDetailChapterListen();
                    }
                } else {
                    //判断类型
                    if (playAllFirstChapterInfo.getVideoPath().contains("mp4") || playAllFirstChapterInfo.getVideoPath().contains("MP4")) {
                        //视频-听课
                        ActivityNavigator.startClassDetailVideoListen(getActivity(), playAllFirstChapterInfo.getId());
                    } else {
                        //音频-听课
                        ActivityNavigator.startBackgroundPlayMP3Listen(getActivity(), playAllFirstChapterInfo.getId());
                    }
                }
            }
        });

        ivOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 makes the next result replace the list, so rows in the old
                // order are not mixed with the new.
                page = 1;
                //修改排序
                if (sort == 1) {
                    sort = 2;
                    ivOrder.setImageResource(R.mipmap.talk_more_order_ex);
                } else {
                    sort = 1;
                    ivOrder.setImageResource(R.mipmap.talk_more_order);
                }
                loadData();
            }
        });
    }

    /**
     * Called by the host with the course details. It reports the play-all chapter to the host and
     * fills the category chips. It stores the course id, requests page 1, and sets up the
     * last-listened row.
     */
    public void setData(CourseDetailsBean data) {
        List<CourseDetailsBean.ChapterCateListBean> listCate = data.getChapterCateList();
        playAllFirstChapterInfo = data.getPlayAllFirstChapterInfo();

        if (callBackValue != null) {
            // Passed to the host even when it is null, so the host learns there is no free chapter
            // to play.
            callBackValue.sendMessagePlay(playAllFirstChapterInfo);
        }

        if (listCate != null && listCate.size() > 0) {
            recycleCate.setVisibility(View.VISIBLE);
            // Appends to the existing chips rather than replacing them.
            mCateList.addAll(listCate);
            if (mCateAdapter != null) {
                mCateAdapter.notifyDataSetChanged();
            }
        } else {
            recycleCate.setVisibility(View.GONE);
        }

        tvUpdateCount.setText("已更新" + data.getCourseInfoEntity().getChaptercount() + "课时");

        // The count text is still set, but INVISIBLE hides it while keeping its space in the
        // layout.
        tvUpdateCount.setVisibility(View.INVISIBLE);

        // Must be assigned before loadData, since the request uses courseId.
        courseId = data.getCourseInfoEntity().getId();
        loadData();

        //上次听到的位置
        llPlayPosition.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_fff5f6_16));
        // No last-studied chapter hides the row, and nothing on it can be tapped.
        if (data.getLastStudyChapter() == null) {
            llPlayPosition.setVisibility(View.GONE);
        } else {
            llPlayPosition.setVisibility(View.VISIBLE);
            tvPlayPositionName.setText(data.getLastStudyChapter().getChapterName());
        }

        llPlayPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the captured details on each tap. An empty path opens the
                // question screen with mode 1. A path containing "mp4" or "MP4" opens the listen
                // screen with 1. Any other path opens the background audio player.
                if (TextUtils.isEmpty(data.getLastStudyChapter().getVideoPath())) {
                    ActivityNavigator.startTestQuestions(getActivity(), data.getLastStudyChapter().getId(), 1);
                } else if (data.getLastStudyChapter().getVideoPath().contains("mp4") || data.getLastStudyChapter().getVideoPath().contains("MP4")) {
                    //视频-听课
                    ActivityNavigator.startClassDetailListen(getActivity(), data.getLastStudyChapter().getId(),1);
                } else {
                    //音频-听课
                    ActivityNavigator.startBackgroundPlayMP3Listen(getActivity(), data.getLastStudyChapter().getId());
                }
            }
        });
    }

    public void loadData() {
        // Every argument is sent as a string with a fixed page size of "10". With courseId 42, no
        // category chosen, page 2 and sort 1, the call gets "42", "-1", "10", "2", "1".
        mViewModel.getChapterPageListen(courseId + "", cateId + "", "10", page + "", sort + "");
    }

    @Override
    public void loadSuccess(int from, Object data) {
        switch (from) {
            // 269 is the id under which chapter-page results for the listen catalogue arrive.
            case 269://课程目录章节-听课
                // Cleared before the type check, so even an unexpected payload lets the next
                // bottom scroll request again.
                isLoadingMore = false;
                if (data instanceof ChapterPageBean) {
                    ChapterPageBean chapterPageBean = (ChapterPageBean) data;
                    // Kept apart from mList so the scroll listener judges by the size of the
                    // latest page alone.
                    list = chapterPageBean.getData().getList();
                    if (mAdapter != null) {
                        // Page 1 means a fresh load from setData, a chip tap or an order change,
                        // so old rows are dropped; higher pages append.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(chapterPageBean.getData().getList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void loadFailure(int from, String message) {
        // Clears the in-flight flag on failure as well, or scrolling could never request again.
        if (from == 269) {
            isLoadingMore = false;
        }
        // Rolls back the page advanced by the scroll listener. If page 3 fails, page returns to 2
        // and the next bottom scroll asks for 3 again. A failed page 1 stays at 1.
        if (from == 269 && page > 1) {
            page--;
        }
    }

    /**
     * Implemented by the host activity. The first method is called when a tap finds nothing
     * playable without purchase. The second hands over the play-all chapter each time setData
     * runs.
     */
    public interface CallBackClassDetailChapterListen {
        void SendMessageClassDetailChapterListen();

        void sendMessagePlay(CourseDetailsBean.PlayAllFirstChapterInfoBean playAllFirstChapterInfo);
    }
}
