/*
 * Renders an audio chapter list. Each row shows the chapter name, a progress label and a download
 * icon, and in edit mode a checkbox for picking chapters to download. How a row looks depends on
 * shared state: the highlighted selectedPosition, the isEdit flag, the listenType fixed at
 * construction, and whether AppDataDao reports the chapter as downloaded. Taps flow back to
 * PlayChapterSelectListener: text taps report the row index through onItemSelect, download-icon
 * taps report it through onItemUnselect, and checkbox toggles report the live selection set.
 * addChapters, reverseList, setSelectedPosition, enterEditMode and selectAll each change that
 * state and redraw every row.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.listener.PlayChapterSelectListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description 章节列表适配器
 */
public class Mp3PlayListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private PlayChapterSelectListener selectListener;
    // 选中位置
    private int selectedPosition = -1;
    /**
     * Only compared against 100. That value makes rows look up downloads by listen-chapter id, use
     * the red highlight and show the 听 progress texts. Any other value uses class-id lookups, the
     * orange scheme and the 播 texts.
     */
    private int listenType = 0;
    //正序倒序
    private int listOrder = 0;

    /**
     * Never reassigned, so it is never null. addChapters and reverseList change it in place, which
     * shifts row positions, so both take a fresh highlight index from the caller.
     */
    private List<PlayChapterPageListBean.DataBean> dataList = new ArrayList<>();
    // 是否编辑模式（首次进入为非编辑模式！编辑模式则显示多选功能）
    private boolean isEdit = false;
    //记录用户多选状态
    private Set<PlayChapterPageListBean.DataBean> selectDataList = new HashSet<>();
    private Set<DownloadBean> downloadBeanSet = new HashSet<>();
    // 是否隐藏下载
    private boolean hideDownload = false;

    private int downloadType;//下载状态
    private List<DownloadTask> taskList;

    /**
     * listenType is fixed here for the adapter's life; no other method changes it.
     */
    public Mp3PlayListAdapter2(Context context, PlayChapterSelectListener selectListener, int listenType) {
        this.context = context;
        this.selectListener = selectListener;
        this.listenType = listenType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_play_list_item, parent, false);
        PlayListViewHolder playListViewHolder = new PlayListViewHolder(view);

        return playListViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (dataList != null) {
            final PlayListViewHolder holder = (PlayListViewHolder) viewHolder;
            // position comes from RecyclerView and is within getItemCount, which is the size of
            // dataList.
            final PlayChapterPageListBean.DataBean chapter = dataList.get(position);
            //根据id判断是否已经下载
            boolean hasDownload = false;
            // Runs one AppDataDao lookup for every row bound. The id key kind follows listenType,
            // and selectAll repeats the same check.
            if (listenType == 100) {
                hasDownload = AppDataDao.getInstance().hasDownloadByListenChapterId(chapter.getId());
            } else {
                hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapter.getId());
            }
            // A final copy lets the click listeners below capture it. The value is fixed at bind
            // time, so a download finishing later shows only after the row is bound again.
            final boolean hasDownload1 = hasDownload;
            if (isEdit) {
                // 编辑模式下显示CheckBox
                holder.getCheckboxLayout().setVisibility(View.VISIBLE);
                // 隐藏下载按钮
                holder.getDownloadIcon().setVisibility(View.GONE);
                // 判断状态
                if (hasDownload1) {
                    // A downloaded chapter shows a fixed check image in place of a selectable
                    // checkbox, and the tap handlers below refuse to select it.
                    holder.getCheckBox().setVisibility(View.GONE);
                    holder.getImageCheck().setVisibility(View.VISIBLE);
                } else {
                    holder.getCheckBox().setVisibility(View.VISIBLE);
                    holder.getImageCheck().setVisibility(View.GONE);
                }
            }
            // The animated playing indicator is loaded on every bind. The colour logic below
            // decides whether it is shown.
            Glide.with(context).load(Integer.valueOf(R.drawable.mp3_play_list_gif)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.getStatusIconGif());

            // The checkbox state is then taken from the bean's select flag, so a recycled row
            // shows this chapter's choice and not the previous row's.
            holder.getContentView().setText(chapter.getChapterName());
            //设置多选状态
            holder.getCheckBox().setChecked(chapter.isSelect());
            //设置下载状态的显示
            if (hasDownload1) {
                // The finished icon wins over the highlight logic for downloaded chapters.
                holder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download_over);
            } else {
                //未下载时根据当前选中位置显示
                holder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download);
                // Example: with selectedPosition 3, an undownloaded row at position 3 gets the
                // download_yes icon and every other undownloaded row gets the plain icon. -1 means
                // no row is highlighted.
                if (selectedPosition != -1) {
                    if (selectedPosition == position) {
                        holder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download_yes);
                    } else {
                        holder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download);
                    }
                } else {
                    holder.getDownloadIcon().setBackgroundResource(R.drawable.mp3_play_list_download);
                }
            }
            if (hideDownload) {
                holder.getDownloadIcon().setVisibility(View.GONE);
            }

            LogUtils.logDebug("listenPlay = " + listenType);
            //改变文字样式
            if (listenType == 100) {
                // For listenType 100 the highlighted row gets a red name and red progress text
                // plus the indicator. Other rows get a grey name and keep red progress text.
                if (selectedPosition != -1) {
                    if (selectedPosition == position) {
                        //被选中时改变文字的颜色
                        holder.getStatusIconGif().setVisibility(View.VISIBLE);
                        holder.getContentView().setTextColor(context.getResources().getColor(R.color.color_E70115));
                        holder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_E70115));
                    } else {
                        //没有选中时改变文字的颜色、隐藏动画
                        holder.getStatusIconGif().setVisibility(View.GONE);
                        holder.getContentView().setTextColor(context.getResources().getColor(R.color.color_333333));
                        holder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_E70115));
                    }
                } else {
                    //没有选中位置时的文字颜色
                    holder.getContentView().setTextColor(context.getResources().getColor(R.color.color_333333));
                    holder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_E70115));
                }
            } else {
                // For other listen types the highlighted row is orange. Non-highlighted rows only
                // change the name colour. With no highlight at all, the progress text gets a
                // lighter orange.
                if (selectedPosition != -1) {
                    if (selectedPosition == position) {
                        //被选中时改变文字的颜色
                        holder.getStatusIconGif().setVisibility(View.VISIBLE);
                        holder.getContentView().setTextColor(context.getResources().getColor(R.color.color_ff8200));
                        holder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_ff8200));
                    } else {
                        //没有选中时改变文字的颜色、隐藏动画
                        holder.getStatusIconGif().setVisibility(View.GONE);
                        holder.getContentView().setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                } else {
                    //没有选中位置时的文字颜色
                    holder.getContentView().setTextColor(context.getResources().getColor(R.color.color_333333));
                    holder.getProgressText().setTextColor(context.getResources().getColor(R.color.color_FFB466));
                }
            }

            // Progress label precedence: playPlan 100 shows the finished text. Otherwise a
            // non-zero currentPlan is shown, then a non-zero playPlan, and with both zero the
            // label is hidden. Example: currentPlan 0 and playPlan 42 show 已听42%. currentPlan 37
            // and playPlan 80 show 已听37%.
            if (listenType == 100) {
                if (chapter.getPlayPlan() == 100) {
                    holder.getProgressText().setVisibility(View.VISIBLE);
                    holder.getProgressText().setText("已听完");
                } else {
                    if (chapter.getCurrentPlan() == 0) {
                        if (chapter.getPlayPlan() != 0) {
                            holder.getProgressText().setVisibility(View.VISIBLE);
                            if (chapter.getPlayPlan() == 100) {
                                holder.getProgressText().setText("已听完");
                            } else {
                                holder.getProgressText().setText("已听" + chapter.getPlayPlan() + "%");
                            }
                        } else {
                            holder.getProgressText().setVisibility(View.GONE);
                        }
                    } else {
                        if (chapter.getCurrentPlan() == 100) {
                            holder.getProgressText().setVisibility(View.VISIBLE);
                            holder.getProgressText().setText("已听完");
                        } else {
                            holder.getProgressText().setVisibility(View.VISIBLE);
                            holder.getProgressText().setText("已听" + chapter.getCurrentPlan() + "%");
                        }
                    }
                }
            } else {
                // Same precedence as the branch above, with the 播 texts in place of the 听 texts.
                if (chapter.getPlayPlan() == 100) {
                    holder.getProgressText().setVisibility(View.VISIBLE);
                    holder.getProgressText().setText("已播完");
                } else {
                    if (chapter.getCurrentPlan() == 0) {
                        if (chapter.getPlayPlan() != 0) {
                            holder.getProgressText().setVisibility(View.VISIBLE);
                            if (chapter.getPlayPlan() == 100) {
                                holder.getProgressText().setText("已播完");
                            } else {
                                holder.getProgressText().setText("已播" + chapter.getPlayPlan() + "%");
                            }
                        } else {
                            holder.getProgressText().setVisibility(View.GONE);
                        }
                    } else {
                        if (chapter.getCurrentPlan() == 100) {
                            holder.getProgressText().setVisibility(View.VISIBLE);
                            holder.getProgressText().setText("已播完");
                        } else {
                            holder.getProgressText().setVisibility(View.VISIBLE);
                            holder.getProgressText().setText("已播" + chapter.getCurrentPlan() + "%");
                        }
                    }
                }
            }
            // 点击多选选中(点击整个条目)
            holder.getCheckboxLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles based on the checkbox's shown state. Checking a downloaded chapter
                    // is refused with a toast. Otherwise the bean flag, the set and the listener
                    // are updated together so they stay in step.
                    if (!holder.getCheckBox().isChecked()) {
                        if (hasDownload1) {
                            ToastUtil.showShortToast("您已经下载了");
                        } else {
                            holder.getCheckBox().setChecked(true);
                            chapter.setSelect(true);
                            selectDataList.add(chapter);
                            selectListener.onSelectionChanged(selectDataList, true);
                        }
                    } else {
                        holder.getCheckBox().setChecked(false);
                        chapter.setSelect(false);
                        selectDataList.remove(chapter);
                        selectListener.onSelectionChanged(selectDataList, false);
                    }
                }
            });
            // 点击多选选中(仅点击文字)
            holder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a text tap also toggles the choice. A refused downloaded
                    // chapter returns early, so it is not highlighted either. Outside edit mode
                    // the tap only highlights the row.
                    if (isEdit) {
                        if (!holder.getCheckBox().isChecked()) {
                            if (hasDownload1) {
                                ToastUtil.showShortToast("您已经下载了");
                                return;
                            } else {
                                holder.getCheckBox().setChecked(true);
                                chapter.setSelect(true);
                                selectDataList.add(chapter);
                                selectListener.onSelectionChanged(selectDataList, true);
                            }
                        } else {
                            holder.getCheckBox().setChecked(false);
                            chapter.setSelect(false);
                            selectDataList.remove(chapter);
                            selectListener.onSelectionChanged(selectDataList, false);
                        }
                    }
                    // 选中操作(点击文字事件)
                    selectedPosition = position;
                    selectListener.onItemSelect(null, selectedPosition);
                }
            });
            // 下载操作
            holder.getDownloadIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A download-icon tap also becomes the highlighted row. It is reported through
                    // onItemUnselect with a null view, and no redraw happens here.
                    selectedPosition = position;
                    selectListener.onItemUnselect(null, selectedPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * listLoadedType 2 appends and 1 prepends. Any other value adds nothing but still sets the
     * highlight and redraws, and a null list changes nothing at all. Example: prepending 5
     * chapters to 10 moves the old row 0 to row 5, so the caller passes the shifted index.
     */
    public void addChapters(List<PlayChapterPageListBean.DataBean> chapters, int selectPosition, int listLoadedType) {
        if (chapters != null) {
            if (listLoadedType == 2) {
                this.dataList.addAll(chapters);
            } else if (listLoadedType == 1) {
                this.dataList.addAll(0, chapters);
            }
            selectedPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * Reverses dataList in place, so the caller passes the highlight index in the new order.
     * Example: in 10 rows, index 2 becomes 7.
     */
    public void reverseList(int order, int selectPosition) {
        if (this.dataList != null) {
            listOrder = order;
            Collections.reverse(dataList);
            selectedPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    // 进入编辑模式
    public void enterEditMode() {
        // Nothing in this class sets isEdit back to false, so edit mode stays on once entered.
        isEdit = true;
        notifyDataSetChanged();
    }

    /**
     * Downloaded chapters are skipped in both directions. The listener is called once for each
     * chapter that changes, not once overall, each time with the live set, and the redraw happens
     * once at the end. Example: 5 chapters, 2 of them downloaded and none selected, give 3
     * onSelectAllChanged calls and a final set of size 3.
     */
    public void selectAll(boolean selectAll) {
        for (PlayChapterPageListBean.DataBean chapter : dataList) {
            boolean hasDownload = false;
            if (listenType == 100) {
                hasDownload = AppDataDao.getInstance().hasDownloadByListenChapterId(chapter.getId());
            } else {
                hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapter.getId());
            }
            if (selectAll) {
                if (!chapter.isSelect() && !hasDownload) {
                    chapter.setSelect(true);
                    selectDataList.add(chapter);
                    selectListener.onSelectAllChanged(selectDataList, true);
                }
            } else {
                if (chapter.isSelect() && !hasDownload) {
                    chapter.setSelect(false);
                    selectDataList.remove(chapter);
                    selectListener.onSelectAllChanged(selectDataList, false);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Type 0 restores tasks for all download records, 1 for finished ones and 2 for ones still
     * downloading. Any other type keeps the previous taskList but still redraws.
     */
    public void setDownloadType(int type) {
        this.downloadType = type;
        if (type == 0) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type == 1) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type == 2) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();

    }

}
