/*
 * Displays downloaded lessons in a RecyclerView and manages their removal. Outside edit mode a row
 * tap goes to the click listener. In edit mode rows show checkboxes, and checking a row adds its
 * download path and its position, as a string, to two parallel selection lists; the path list is
 * then broadcast as a UrlListEvent. A long press deletes one row after a confirmation dialog, and
 * deleteSelected removes every checked row. Both remove the AppDataDao record and the file, then
 * post DownloadStateEvent(2) and rebind the whole list.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.event.DownloadStateEvent;
import com.gardario.haofangfa.event.UrlListEvent;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.view.holder.DownloadHolder;
import com.gardario.haofangfa.widget.dialog.BaseDialog.ClickCallbacks.CancelAction;
import com.gardario.haofangfa.widget.dialog.BaseDialog.ClickCallbacks.ClickAction;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 已下载列表adapter
 */
public class AlreadyDownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Rows in display order; the positions kept in selectedPositions index into this list.
     */
    private List<DownloadBean> downloadList;
    private Map<String, Integer> downloadIndexMap = new ConcurrentHashMap<>();
    private PositionItemClickListener itemClickListener;
    /**
     * While true, rows show checkboxes, and a tap toggles the checkbox instead of calling
     * itemClickListener.
     */
    private boolean editMode;
    /**
     * Download paths of the checked rows; this is the list that UrlListEvent carries.
     */
    private List<String> selectedPaths;
    /**
     * Adapter positions of the checked rows, stored as strings, so remove(String) removes by value
     * rather than by index; deleteSelected parses them back to ints to remove rows.
     */
    private List<String> selectedPositions;

    /**
     * @param itemClickListener 点击回调
     */
    public AlreadyDownloadListAdapter(Context context, List<DownloadBean> downloadList, PositionItemClickListener itemClickListener) {
        this.selectedPaths = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        this.editMode = false;

        this.context = context;
        this.downloadList = downloadList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Negative sizes display as "0"; other sizes are formatted by FileUtil.
     */
    private String formatSize(long size) {
        return size < 0 ? "0" : FileUtil.formatFileSize(size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent, false);
        return new DownloadHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The shared row layout carries a download button, a progress view and a count view, and
        // all three are hidden in this list.
        final DownloadHolder downloadHolder = (DownloadHolder) holder;
        final DownloadBean bean = downloadList.get(position);
        downloadHolder.getDownload().setVisibility(View.GONE);
        downloadHolder.getProgress().setVisibility(View.GONE);
        downloadHolder.getDownloadNum().setVisibility(View.GONE);
        //设置checkBox的状态
        downloadHolder.getCheckBox().setOnCheckedChangeListener(null);
        // The old listener was detached just above, so restoring the checked state of a recycled
        // holder cannot add or remove another row's path.
        downloadHolder.getCheckBox().setChecked(selectedPaths.contains(bean.getDownloadPath()));
        // An edit-mode tap flips the checkbox, which then runs the checked-change listener set
        // below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadHolder.getCheckBox().setChecked(!downloadHolder.getCheckBox().isChecked());
            }
        };

        //设置点击监听器
        if (editMode) {
            //如果是编辑模式，点击时勾选checkbox
            downloadHolder.getCheckBox().setVisibility(View.VISIBLE);
            downloadHolder.getRootLayout().setOnClickListener(listener);
        } else {
            downloadHolder.getCheckBox().setVisibility(View.GONE);
            downloadHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.itemOnclick(bean, position);
                }
            });
        }
        // Selection is recorded only in edit mode, and each change re-posts the full path list;
        // for example, checking rows 0 and 2 leaves selectedPositions as ["0","2"].
        downloadHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (editMode) {
                    if (isChecked) {
                        selectedPaths.add(bean.getDownloadPath());
                        selectedPositions.add(position + "");
                    } else {
                        selectedPaths.remove(bean.getDownloadPath());
                        // Removes the matching string value, not the element at that index.
                        selectedPositions.remove(position + "");
                    }
                    EventBus.getDefault().post(new UrlListEvent(selectedPaths));
                }
            }
        });


        // fileSize is held as a string and must parse as a long, or Long.parseLong throws
        // NumberFormatException.
        downloadHolder.getSize().setText("大小：" + formatSize(Long.parseLong(bean.getFileSize())));
        downloadHolder.getCourseTitle().setText(bean.getClassTitle());


        // Loads the cover as a bitmap with a placeholder and full disk caching; the target
        // override puts the bitmap straight onto the icon view.
        Glide.with(context).load(bean.getClassImageUrl()).asBitmap().placeholder(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                new BitmapImageViewTarget(downloadHolder.getIcon()) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        downloadHolder.getIcon().setImageBitmap(resource);
                    }

                });


        // Returning true consumes the long press, so the row's click listener does not also run.
        downloadHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CancelAction cancel = null;
                new ChoiceDialog.Builder(context).setContent("是否确认删除？").setTitle("温馨提示").setActionButton("确定", new ClickAction() {
                    @Override
                    public void onClick() {
                        AppDataDao.getInstance().deleteDownloadByPath(bean.getDownloadPath());
                        new File(bean.getDownloadPath()).delete();
                        // The index is read before removal so that stored positions above it can
                        // be shifted down by one; for example, with ["1","4"] selected and row 2
                        // deleted, "4" becomes "3".
                        int removed = downloadList.indexOf(bean);
                        downloadList.remove(bean);
                        selectedPaths.remove(bean.getDownloadPath());
                        selectedPositions.remove(removed + "");
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            int p = Integer.valueOf(selectedPositions.get(i));
                            if (p > removed) {
                                selectedPositions.set(i, (p - 1) + "");
                            }
                        }
                        // This is the same event that bulk deletion posts after removing rows.
                        EventBus.getDefault().post(new DownloadStateEvent(2));
                        notifyDataSetChanged();
                    }
                }).setCancelButton("取消", cancel).setCancelable(true).create().show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return downloadList == null ? 0 : downloadList.size();
    }

    /**
     * 当数据发生改变时更新数据
     */
    public void updateData(List<DownloadBean> downloadList) {
        this.downloadList.clear();
        // The adapter keeps the caller's list object itself, so later deletions here also remove
        // entries from that list.
        this.downloadList = downloadList;
        notifyDataSetChanged();
    }


    /**
     * 改变编辑模式
     */
    public void toggleEditMode() {
        // Selections survive a toggle; only exitEditMode and the bulk dialog's buttons clear them.
        editMode = !editMode;
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        editMode = false;
        selectedPaths.clear();
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    /**
     * 删除已选条目
     */
    public void deleteSelected() {
        // Confirming deletes files and records first, then list rows, then resets all selection
        // state.
        ClickAction confirm = new ClickAction() {
            @Override
            public void onClick() {
                //对已选项进行逆排序，确保先删除尾部条目
                Collections.sort(selectedPositions, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareDescending((String) o1, (String) o2);
                    }

                    // Compares the strings as integers so that "10" ranks above "9". Descending
                    // order keeps lower indices valid while higher rows are removed; for example,
                    // ["1","3"] removes 3 and then 1.
                    public int compareDescending(String a, String b) {
                        return Integer.valueOf(b).compareTo(Integer.valueOf(a));
                    }
                });

                //循环遍历被选择的路径，删除数据库记录和文件
                for (String filePath : selectedPaths) {
                    // Every selected path loses its AppDataDao record and its file before any list
                    // rows are removed.
                    AppDataDao.getInstance().deleteDownloadByPath(filePath);
                    new File(filePath).delete();
                }
                //循环遍历删除的postion，更新数据
                for (String position : selectedPositions) {
                    // index is a primitive int, so remove(int) deletes by position rather than by
                    // value.
                    int index = Integer.valueOf(position);
                    downloadList.remove(index);
                }
                selectedPositions.clear();
                selectedPaths.clear();
                // A bulk deletion always ends edit mode.
                editMode = false;
                EventBus.getDefault().post(new DownloadStateEvent(2));
                notifyDataSetChanged();
            }
        };
        // Cancelling discards the whole selection and leaves edit mode without deleting anything.
        CancelAction cancel = new CancelAction() {
            @Override
            public void onClick() {
                selectedPositions.clear();
                selectedPaths.clear();
                editMode = false;
                notifyDataSetChanged();
            }
        };
        // The prompt shows how many paths are selected.
        new ChoiceDialog.Builder(context).setContent("是否确认删除已选的" + selectedPaths.size() + "项？").setTitle("温馨提示").setActionButton("确定", confirm)
                .setCancelButton("取消", cancel).setCancelable(true).create().show();
    }

}
