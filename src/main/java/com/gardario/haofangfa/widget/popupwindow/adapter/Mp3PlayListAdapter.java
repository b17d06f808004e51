/*
 * Shows a course's chapters as a play list: the highlighted row, each chapter's playback progress,
 * its download state, and an optional checkbox mode for picking chapters to download. setData
 * copies the bean's chapters into chapterItems and sets selectedIndex, which marks the row drawn
 * orange with the animated GIF. Checkbox taps and selectAll keep selectedChapters in step with
 * each chapter's select flag and report that set to the CourseChapterSelectListener. Title taps
 * report a position through onItemSelect, and download-icon taps report one through
 * onItemUnselect.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.listener.CourseChapterSelectListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Mp3PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;


    /**
     * Adapter position into chapterItems, after any reversal; -1 means no row is highlighted.
     */
    private int selectedIndex = -1;

    private int playPosition = 0;

    private CourseChapterListBean1 courseChapters;

    /**
     * The list actually bound by position; it starts empty, so getItemCount is zero before
     * setData.
     */
    private ArrayList<CourseChapterListBean1.CourseChapterListBean> chapterItems = new ArrayList<>();

    private int downloadType;

    private List<DownloadTask> downloadList;

    private boolean showCheckbox = false;
    /**
     * The same set instance is passed to every selection callback, so the listener always sees the
     * current contents.
     */
    private Set<CourseChapterListBean1.CourseChapterListBean> selectedChapters = new HashSet<>();
    private Set<DownloadBean> selectedDownloads = new HashSet<>();

    private CourseChapterSelectListener selectionListener;

    /**
     * The second argument is the selection listener, stored as selectionListener, not a set of
     * chapters.
     */
    public Mp3PlayListAdapter(Context context, CourseChapterSelectListener selectedChapters) {
        this.context = context;
        this.selectionListener = selectedChapters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mp3_play_list_item, parent, false);
        return new PlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (chapterItems == null) {
            return;
        }
        final PlayListViewHolder viewHolder = (PlayListViewHolder) holder;
        final CourseChapterListBean1.CourseChapterListBean chapter = chapterItems.get(position);
        // Read once per bind and reused by the click handler below, so a download recorded after
        // binding is only noticed on the next bind.
        final boolean taskCreated = AppDataDao.getInstance().isDownloaded(chapter.getId());//是否已经创建了下载任务。

        // In checkbox mode the download icon is hidden; chapters already recorded show a fixed
        // check image instead of a checkbox they could toggle.
        if (showCheckbox) {
            viewHolder.getCheckboxLayout().setVisibility(View.VISIBLE);
            viewHolder.getDownloadIcon().setVisibility(View.GONE);
            if (taskCreated) {//已经创建了下载任务。
                viewHolder.getCheckBox().setVisibility(View.GONE);
                viewHolder.getImageCheck().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getCheckBox().setVisibility(View.VISIBLE);
                viewHolder.getImageCheck().setVisibility(View.GONE);
            }
        }

        Glide.with(context).load(Integer.valueOf(R.drawable.mp3_play_list_gif)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.getStatusIconGif());
        viewHolder.getContentView().setText(chapter.getChaptername());
        // The checkbox mirrors the bean's select flag, so a selection survives scrolling and
        // holder recycling.
        viewHolder.getCheckBox().setChecked(chapter.isSelect());
        // Download icon precedence: a recorded chapter shows the finished icon; otherwise the
        // highlighted row shows the selected icon and every other row shows the plain one.
        if (taskCreated) {
            viewHolder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download_over);
        }else {
            viewHolder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download);
            if (selectedIndex != -1) {
                if (selectedIndex == position) {
                    viewHolder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download_yes);
                }else {
                    viewHolder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download);
                }


            }else {
                viewHolder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download);
            }
        }

        //正在播放的课时标题改成橘色
        if (selectedIndex != -1) {
            // With a highlight, the chosen row shows the GIF and has its title and progress turned
            // orange, while other rows reset only the title colour; with no highlight, both texts
            // take their default colours.
            if (selectedIndex == position) {
                viewHolder.getStatusIconGif().setVisibility(View.VISIBLE);
                viewHolder.getContentView().setTextColor(context.getResources().getColor(R.color.color_ff8200));
                viewHolder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_ff8200));
            } else {
                viewHolder.getStatusIconGif().setVisibility(View.GONE);
                viewHolder.getContentView().setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        } else {
            viewHolder.getContentView().setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_FFB466));
        }
        // playplan 100 wins outright. Otherwise a non-zero currentPlan is shown (100 as finished,
        // else as a percent), and a currentPlan of 0 falls back to playplan. For example,
        // currentPlan 0 and playplan 40 show 40%, currentPlan 65 shows 65%, and both zero hide the
        // text.
        if (chapter.getPlayplan() == 100) {
            viewHolder.getProgressText().setVisibility(View.VISIBLE);
            viewHolder.getProgressText().setText("已播完");
        } else {
            if (chapter.getCurrentPlan() == 0) {
                if (chapter.getPlayplan() != 0) {
                    viewHolder.getProgressText().setVisibility(View.VISIBLE);
                    if (chapter.getPlayplan() == 100) {
                        viewHolder.getProgressText().setText("已播完");
                    } else {
                        viewHolder.getProgressText().setText("已播" + chapter.getPlayplan() + "%");
                    }
                } else {
                    viewHolder.getProgressText().setVisibility(View.GONE);
                }

            } else if (chapter.getCurrentPlan() == 100) {
                viewHolder.getProgressText().setVisibility(View.VISIBLE);
                viewHolder.getProgressText().setText("已播完");
            } else {
                viewHolder.getProgressText().setVisibility(View.VISIBLE);
                viewHolder.getProgressText().setText("已播" + chapter.getCurrentPlan() + "%");
            }
        }
        viewHolder.getCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting is refused with a toast for a chapter already recorded as downloaded;
                // deselecting is always allowed.
                if (!viewHolder.getCheckBox().isChecked()) {
                    if (taskCreated) {//已经创建了下载任务。
                        ToastUtil.showShortToast("您已经下载了");
                        return;
                    }
                    viewHolder.getCheckBox().setChecked(true);
                    chapter.setSelect(true);
                    selectedChapters.add(chapter);
                    selectionListener.onSelectionChanged(selectedChapters,true);
                } else {
                    viewHolder.getCheckBox().setChecked(false);
                    chapter.setSelect(false);
                    selectedChapters.remove(chapter);
                    selectionListener.onSelectionChanged(selectedChapters,false);
                }
            }
        });
        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int reportedIndex;
                // The reported index is the position itself in current order or for a chapter
                // flagged first; otherwise it is mirrored, so with 10 rows position 2 reports 10 -
                // (2 + 1) = 7. selectedIndex keeps the unmirrored position, and no redraw is
                // requested here.
                if (ECApplication.getInstance().isCurrentOrder() || chapter.isIsfirst()) {
                    reportedIndex = position;
                } else {
                    reportedIndex = chapterItems.size() - (position + 1);
                }
                selectedIndex = position;

                selectionListener.onItemSelect(null, reportedIndex);
            }
        });

        viewHolder.getDownloadIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped position becomes the highlighted one and is sent unmirrored to
                // onItemUnselect.
                selectedIndex = position;
                selectionListener.onItemUnselect(null, selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterItems.size();
    }

    /**
     * A null bean is ignored and the old rows and highlight stay. When the app is not in current
     * order and the first chapter is flagged first, Collections.reverse runs on the list returned
     * by getCourseChapterList before copying, so that list is reordered too.
     */
    public void setData(CourseChapterListBean1 bean, int selectPosition) {
        if (bean != null) {
            courseChapters = bean;
            chapterItems.clear();
            List<CourseChapterListBean1.CourseChapterListBean> courseChapterListBeans = bean.getCourseChapterList();
            if (courseChapterListBeans != null) {
                if (!ECApplication.getInstance().isCurrentOrder() && !courseChapterListBeans.isEmpty()) {
                    if (courseChapterListBeans.get(0).isIsfirst()) {
                        Collections.reverse(courseChapterListBeans);
                        LogUtils.logDebug( "setData ======  ");
                    }
                }

                chapterItems.addAll(courseChapterListBeans);
            }
            // The highlight is stored even when the bean has no chapter list, in which case it
            // points past the empty list.
            selectedIndex = selectPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until setData has stored a bean. Unlike setData, it reverses the chapter list
     * every time, whatever the order setting, and then re-copies it.
     */
    public void setDataWithPosition(int playPosition, int selectPosition) {
        if (courseChapters != null) {
            this.playPosition = playPosition;
            chapterItems.clear();
            List<CourseChapterListBean1.CourseChapterListBean> courseChapterListBeans = courseChapters.getCourseChapterList();
            if (courseChapterListBeans != null) {
                Collections.reverse(courseChapterListBeans);
                chapterItems.addAll(courseChapterListBeans);
            }
            this.selectedIndex = selectPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Turns on checkbox mode for all rows.
     */
    public void showCheckboxes() {
        showCheckbox = true;
        notifyDataSetChanged();

    }

    // 全选/全不选
    public void selectAll(boolean selected) {
        // Already recorded chapters are skipped. The listener is called once for each chapter
        // whose flag actually changes, not once overall; for example, 5 chapters with 2 recorded
        // and 1 already selected give 2 calls when selecting all.
        for (CourseChapterListBean1.CourseChapterListBean ch : chapterItems) {
            boolean taskCreated = AppDataDao.getInstance().isDownloaded(ch.getId());//是否已经创建了下载任务。
            if (selected) {
                if (ch.isSelect() == false && !taskCreated ) {
                    ch.setSelect(true);
                    selectedChapters.add(ch);
                    selectionListener.onSelectAllChanged(selectedChapters, true);
                }
            } else {
                if (ch.isSelect() && !taskCreated ) {
                    ch.setSelect(false);
                    selectedChapters.remove(ch);
                    selectionListener.onSelectAllChanged(selectedChapters, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;


        // 0 restores all download records, 1 only finished ones and 2 only those in progress; any
        // other value leaves downloadList as it was.
        if (downloadType == 0) {
            downloadList = OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getAll());
        }
        if (downloadType == 1) {
            downloadList = OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getFinished());
        }
        if (downloadType == 2) {
            downloadList = OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getDownloading());
        }

        notifyDataSetChanged();
    }

}
