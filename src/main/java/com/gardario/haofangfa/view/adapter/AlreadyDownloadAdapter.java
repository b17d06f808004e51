/*
 * Lists downloaded courses as groups: each row is a list of DownloadBean entries, shown through
 * its first entry together with the group's size. In normal mode a tap passes that first entry to
 * the listener. Edit mode shows checkboxes and records each checked row's course id and position,
 * posting the current id list on every change. A long press deletes one group after confirmation,
 * and deleteSelected deletes every checked group. Both deletions remove database records by course
 * id, delete the files at the entries' download paths, post a DownloadStateEvent and rebind the
 * whole list.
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
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.view.holder.DownloadHolder;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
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

public class AlreadyDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * One inner list per course; binding reads get(0), so no inner list may be empty. The
     * constructor stores the caller's list itself, so removals here also change that list.
     */
    private List<List<DownloadBean>> dataList;
    private Map<String, Integer> courseIndexMap = new ConcurrentHashMap<>();
    /**
     * Course ids of checked rows, sent in each UrlListEvent; remove drops the first equal id.
     */
    private List<String> selectedCourseIds = new ArrayList<>();
    /**
     * Adapter positions of checked rows, kept as decimal strings, so every lookup must use the
     * same position + "" form.
     */
    private List<String> selectedPositions = new ArrayList<>();
    private ItemClickListener itemListener;
    private boolean editMode = false;

    public AlreadyDownloadAdapter(Context context, List<List<DownloadBean>> dataList, ItemClickListener itemListener) {
        this.context = context;
        this.dataList = dataList;

        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent, false);
        return new DownloadHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final DownloadHolder downloadHolder = (DownloadHolder) holder;
        final DownloadBean bean = dataList.get(position).get(0);
        downloadHolder.getDownload().setVisibility(View.GONE);
        downloadHolder.getProgress().setVisibility(View.GONE);
        // The old listener is removed before restoring the check state, so a recycled holder's
        // listener does not record this row's state as a new check or uncheck.
        downloadHolder.getCheckBox().setOnCheckedChangeListener(null);
        downloadHolder.getCheckBox().setChecked(selectedPositions.contains(position + ""));
        // Tapping the row in edit mode toggles the box, and the checked-change listener below
        // records the change.
        View.OnClickListener changeCheckBoxState = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                downloadHolder.getCheckBox().setChecked(!downloadHolder.getCheckBox().isChecked());
            }
        };

        if (editMode) {

            downloadHolder.getCheckBox().setVisibility(View.VISIBLE);
            downloadHolder.getRootLayout().setOnClickListener(changeCheckBoxState);
        }
        else {

            downloadHolder.getCheckBox().setVisibility(View.GONE);
            downloadHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemListener.itemOnclick(bean);
                }
            });
        }
        // Changes are recorded only in edit mode, so a box checked outside it changes no
        // selection.
        downloadHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (editMode) {

                    if (isChecked) {

                        selectedCourseIds.add(bean.getSrcCourseId());
                        // The position is captured at bind time; it stays correct because every
                        // removal ends with notifyDataSetChanged, which rebinds each row.
                        selectedPositions.add(position+"");
                    }
                    else {

                        selectedCourseIds.remove(bean.getSrcCourseId());
                        selectedPositions.remove(position+"");
                    }

                    EventBus.getDefault().post(new UrlListEvent(selectedCourseIds));
                }
            }
        });
        // Title and image fall back to the class fields when the source-course fields are null.
        downloadHolder.getSize().setText(bean.getSrcCourseDesc() == null ? "" : bean.getSrcCourseDesc());
        downloadHolder.getCourseTitle().setText(
                bean.getSrcCourseTitle() == null ? bean.getClassTitle() : bean.getSrcCourseTitle());
        downloadHolder.getDownloadNum().setText("(已下载 " + dataList.get(position).size() + " 节)");
        Glide.with(context).load(bean.getSrcCourseImageurl() == null
                ? bean.getClassImageUrl()
                : bean.getSrcCourseImageurl())
                .asBitmap()
                .placeholder(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(downloadHolder.getIcon()) {
                    @Override
                    protected void setResource(Bitmap bitmap) {

                        downloadHolder.getIcon().setImageBitmap(bitmap);
                    }
                });
        // A long press works in both modes and returns true so it doesn't also count as a click.
        downloadHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                new ChoiceDialog.Builder(context)
                        .setContent("是否确认删除？")
                        .setTitle("温馨提示")
                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {

                                // Deletes the database record and the file at every entry's
                                // download path. The group is then removed and the whole list is
                                // rebound.
                                AppDataDao.getInstance().deleteDownloadByCourseId(bean.getSrcCourseId());
                                for (DownloadBean item : dataList.get(position)) {
                                    new File(item.getDownloadPath()).delete();
                                }
                                // The group is removed by object, which removes the first equal
                                // list.
                                dataList.remove(dataList.get(position));
                                selectedCourseIds.remove(bean.getSrcCourseId());
                                selectedPositions.remove(position + "");
                                // Selected positions above the deleted row shift down by one, e.g.
                                // selections "2" and "5" become "2" and "4" after deleting row 3.
                                for (int i = 0; i < selectedPositions.size(); i++) {
                                    int p = Integer.valueOf(selectedPositions.get(i));
                                    if (p > position) {
                                        selectedPositions.set(i, (p - 1) + "");
                                    }
                                }
                                EventBus.getDefault().post(new DownloadStateEvent(2));
                                notifyDataSetChanged();
                            }
                        })
                        .setCancelButton("取消", (BaseDialog.ClickCallbacks.CancelAction) null)
                        .setCancelable(true)
                        .create().show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list shows as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Swaps in the new groups and rebinds; the selection lists are left as they are.
     */
    public void replaceData(List<List<DownloadBean>> datas) {
        dataList.clear();
        dataList = datas;
        notifyDataSetChanged();
    }

    public void toggleEditMode(){

        // Leaving edit mode here keeps the current selections; exitEditMode clears them.
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public void exitEditMode(){

        editMode = false;
        selectedCourseIds.clear();
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void deleteSelected(){

        new ChoiceDialog.Builder(context)
                .setContent("是否确认删除已选的"+selectedCourseIds.size()+"项？")
                .setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {

                        // remove from the highest position down so earlier removals don't shift later ones
                        Collections.sort(selectedPositions, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compare((String) o1, (String) o2);
                            }

                            // Compares as numbers in reverse, so "10" sorts before "9", e.g.
                            // "1","4","2" becomes "4","2","1".
                            public int compare (String s1, String s2){

                                return Integer.valueOf(s2).compareTo(Integer.valueOf(s1));
                            }
                        });
                        // Database records go first, by id; files and rows are then removed by
                        // position.
                        for (String id : selectedCourseIds){

                            AppDataDao.getInstance().deleteDownloadByCourseId(id);
                        }

                        for (String position : selectedPositions){

                            int p = Integer.valueOf(position);
                            for (DownloadBean item : dataList.get(p)) {
                                new File(item.getDownloadPath()).delete();
                            }
                            // With an int argument, remove takes the row out by index, and the
                            // descending order keeps the remaining indexes valid.
                            dataList.remove(p);
                        }

                        // After deleting, the selections are cleared and edit mode ends before
                        // rebinding.
                        selectedPositions.clear();
                        selectedCourseIds.clear();
                        editMode = false;
                        EventBus.getDefault().post(new DownloadStateEvent(2));
                        notifyDataSetChanged();
                    }
                })
                .setCancelButton("取消", new BaseDialog.ClickCallbacks.CancelAction() {
                    @Override
                    public void onClick() {

                        // Cancelling also clears the selections and leaves edit mode, so a later
                        // delete starts with nothing selected.
                        selectedPositions.clear();
                        selectedCourseIds.clear();
                        editMode = false;
                        notifyDataSetChanged();
                    }
                })
                .setCancelable(true)
                .create().show();
    }
}
