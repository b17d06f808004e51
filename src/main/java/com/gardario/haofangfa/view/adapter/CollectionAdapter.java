/*
 * Shows saved items from a CollectionBean, supplied through setData, as collection_class_item rows
 * filled from type 1 (course info), type 2 (course chapter) or type 3 (VIP card) data. Outside
 * edit mode a row tap passes the item's foreign id and a code of 0, 1 or 2 to the
 * PositionItemClickListener. In edit mode check boxes appear and a row tap toggles its box. Each
 * change updates three parallel selection lists and posts a KeywordListEvent with the positions
 * over EventBus. selectAll, exitEditMode and clearSelection rebuild or reset that selection.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollectionBean;
import com.gardario.haofangfa.event.KeywordListEvent;
import com.gardario.haofangfa.listener.ItemLongClickExtraListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setData is called, and getItemCount reports 0 while it is.
     */
    private CollectionBean data;
    private PositionItemClickListener itemListener;
    private ItemLongClickExtraListener longClickListener;
    /**
     * The check listener reads this live, but each row's box visibility and click handler come
     * from its value at bind time. That is why toggleEditMode and exitEditMode follow the change
     * with notifyDataSetChanged.
     */
    private boolean editMode = false;
    /**
     * The three lists are added to and removed from together, at one index, so they stay
     * index-aligned.
     */
    private List<String> selectedPositions = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedTypes = new ArrayList<>();

    public CollectionAdapter(Context context,PositionItemClickListener itemListener,ItemLongClickExtraListener longClickListener) {
        this.context = context;
        this.itemListener = itemListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_class_item, parent, false);
        return new VerticalClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VerticalClassViewHolder viewHolder = (VerticalClassViewHolder) holder;
        // data is set by now, because getItemCount returns 0 while it is null and no bind happens
        // before setData.
        final CollectionBean.ResultListBean item = data.getResultList().get(position);

        if (editMode) {
            viewHolder.getCheckBox().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCheckBox().setVisibility(View.GONE);
        }

        // Detaching the listener first stops setChecked below from firing the previous binding's
        // listener. That listener would otherwise add or remove entries for the position this
        // recycled view showed before.
        viewHolder.getCheckBox().setOnCheckedChangeListener(null);
        if (item.isSelected()) {
            viewHolder.getCheckBox().setChecked(true);
        } else {
            viewHolder.getCheckBox().setChecked(false);
        }

        viewHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Outside edit mode a check change is ignored, leaving the flag and the lists
                // untouched.
                if(editMode) {
                    item.setSelected(isChecked);
                    if (isChecked) {
                        // All three values are stored as strings at the same index. For example,
                        // checking position 4 holding a type 2 item with foreign id 37 appends
                        // "37", "4" and "2".
                        selectedIds.add(item.getForeignid()+"");
                        selectedPositions.add(position + "");
                        selectedTypes.add(item.getType()+"");
                    } else {
                        // The position string is looked up and that one index is dropped from all
                        // three lists. A position that is absent gives -1 and removes nothing.
                        int index = selectedPositions.indexOf(position + "");
                        if (index >= 0) {
                            selectedIds.remove(index);
                            selectedPositions.remove(index);
                            selectedTypes.remove(index);
                        }
                    }
                    // Sent after every change, whether the box was checked or unchecked, carrying
                    // selectedPositions.
                    EventBus.getDefault().post(new KeywordListEvent(selectedPositions));
                }
            }
        });

        View.OnClickListener changeCheckBox = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the box fires the check listener, so a row tap in edit mode runs the
                // same selection bookkeeping as tapping the box itself.
                viewHolder.getCheckBox().setChecked(!viewHolder.getCheckBox().isChecked());
            }
        };

        // Reset to visible first, because the free-chapter branch hides it and this view may be
        // recycled from such a row.
        viewHolder.getSaleCount().setVisibility(View.VISIBLE);
        // Type 1 reads the course info entity, which must be non-null here; only its speaker
        // entity and name are null-checked.
        if(item.getType() == 1) {
            viewHolder.getSpeakerName().setText("");
            if(item.getCourseInfoEntity().getSpeakerEntity()!=null){
                if(item.getCourseInfoEntity().getSpeakerEntity().getSpeakername()!=null){
                    // The speaker line is cleared above and set only when both the speaker and the
                    // name are present.
                    viewHolder.getSpeakerName().setText("主讲人：" + item.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
                }
            }
            viewHolder.getChapterCount().setText("共" + item.getCourseInfoEntity().getChaptercount() + "课时");
            viewHolder.getTitle().setText(item.getCourseInfoEntity().getCoursename());
            viewHolder.getDesc().setText(item.getCourseInfoEntity().getCoursedesc());
            // %d needs an integral value, e.g. 120 gives "已售120", while %s accepts any price
            // object, e.g. 9.9 gives "¥9.9".
            viewHolder.getSaleCount().setText(String.format("已售%d", item.getCourseInfoEntity().getCoursesalenumber()));
            viewHolder.getPrice().setText(String.format("¥%s", item.getCourseInfoEntity().getActivityprice()));
            ImageUtils.loadClassImage(context, item.getCourseInfoEntity().getCourseimgurl(), viewHolder.getIcon());
            // The click handler is chosen from editMode at bind time, and a type 1 row reports
            // click code 0.
            if (editMode) {
                viewHolder.getRootLayout().setOnClickListener(changeCheckBox);
            } else {
                viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.itemOnclick(item.getForeignid(),0);
                    }
                });
            }
        } else if (item.getType() == 2) {
            viewHolder.getSpeakerName().setText("");
            if(item.getCourseChapterEntity().getWfSpeakerEntity()!=null){
                if(item.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername()!=null){
                    viewHolder.getSpeakerName().setText("主讲人：" + item.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername());
                }
            }
            // A chapter row always shows one lesson, and its click code is 1.
            viewHolder.getChapterCount().setText("共1课时");
            viewHolder.getTitle().setText((String) item.getCourseChapterEntity().getChaptername());
            viewHolder.getDesc().setText((String) item.getCourseChapterEntity().getChaptersubtitle());
            // Chapter type 1 shows "免费" and hides the sale count. Any other chapter type shows the
            // count and price and makes both views visible again.
            if (item.getCourseChapterEntity().getChaptertype() == 1) {
                viewHolder.getPrice().setText("免费");
                viewHolder.getSaleCount().setVisibility(View.GONE);
            } else {
                viewHolder.getSaleCount().setText(String.format("已售%d", item.getCourseChapterEntity().getChaptersalenumber()));
                viewHolder.getPrice().setText(String.format("¥%s", item.getCourseChapterEntity().getChapterprice()));
                viewHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
                viewHolder.getPrice().setVisibility(View.VISIBLE);
                viewHolder.getSaleCount().setVisibility(View.VISIBLE);
            }
            ImageUtils.loadClassImage(context, (String) item.getCourseChapterEntity().getImgpath(), viewHolder.getIcon());
            if (editMode) {
                viewHolder.getRootLayout().setOnClickListener(changeCheckBox);
            } else {
                viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.itemOnclick(item.getForeignid(),1);
                    }
                });
            }
        } else if (item.getType() == 3) {
            // Type 3 reads the VIP card entity without a null check and builds its texts by
            // concatenation, so the sold line reads "已售：" plus the number. Its click code is 2.
            viewHolder.getSpeakerName().setText("主讲人：" + item.getVipCardEntity().getTeachers());
            viewHolder.getChapterCount().setText("共" + item.getVipCardEntity().getChapterCount() + "课时");
            viewHolder.getTitle().setText((String) item.getVipCardEntity().getCardname());
            viewHolder.getDesc().setText((String) item.getVipCardEntity().getCarddesc());
            viewHolder.getSaleCount().setText("已售：" + item.getVipCardEntity().getCardsalenumber());
            viewHolder.getPrice().setText("¥" + item.getVipCardEntity().getCardprice());
            ImageUtils.loadClassImage(context, (String) item.getVipCardEntity().getCardimg(), viewHolder.getIcon());
            if (editMode) {
                viewHolder.getRootLayout().setOnClickListener(changeCheckBox);
            } else {
                viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.itemOnclick(item.getForeignid(),2);
                    }
                });
            }
        }
        // Set for every row whatever its type, including values other than 1 to 3, which get no
        // other fields or click handler from this method.
        viewHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(position,item.getForeignid(),item.getType());
                // Returning true consumes the long press, so the row's click listener does not
                // fire when the finger is released.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // resultList is expected to be non-null once data is set.
        return data.getResultList().size();
    }

    /**
     * With check true, each item's flag is inverted rather than set, so items already selected
     * become unselected. With check false, every flag is cleared. The selection lists are rebuilt
     * from the flags. Null or empty data leaves everything as is and sends no refresh.
     */
    public void selectAll(int position, boolean check){
        // Example: with three items and only index 1 selected, check true inverts them to indexes
        // 0 and 2, and check false clears all three.
        if(data!=null && data.getResultList()!=null && data.getResultList().size()>0) {
            for(CollectionBean.ResultListBean resultListBean : data.getResultList()){
                if(check){
                    if(!resultListBean.isSelected()){
                        resultListBean.setSelected(true);
                    }else {
                        resultListBean.setSelected(false);
                    }
                }else {
                    resultListBean.setSelected(false);
                }
            }
            // Rebuilding from the flags in index order keeps the three lists aligned and sorted by
            // position, e.g. "0" and "2" for the example above.
            selectedIds.clear();
            selectedPositions.clear();
            selectedTypes.clear();
            for (int i = 0; i < data.getResultList().size(); i++) {
                CollectionBean.ResultListBean resultListBean = data.getResultList().get(i);
                if (resultListBean.isSelected()) {
                    selectedIds.add(resultListBean.getForeignid() + "");
                    selectedPositions.add(i + "");
                    selectedTypes.add(resultListBean.getType() + "");
                }
            }
            EventBus.getDefault().post(new KeywordListEvent(selectedPositions));
            notifyDataSetChanged();
        }
    }

    public void setData(Object data) {
        // The cast expects a CollectionBean; any other non-null type throws ClassCastException.
        this.data = (CollectionBean) data;
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        List<CollectionBean> items = new ArrayList<>();
        // Drops the entry from resultList and rebinds all rows; the selection lists are not
        // changed here.
        data.getResultList().remove(index);
        notifyDataSetChanged();
    }

    public void toggleEditMode() {
        // Rebinding shows or hides every check box and switches each row's click between toggling
        // its box and opening the item.
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        // Clears every item's selected flag as well as the lists, so the boxes come back unchecked
        // after the rebind.
        editMode = false;
        if (data != null && data.getResultList() != null) {
            for (CollectionBean.ResultListBean resultListBean : data.getResultList()) {
                resultListBean.setSelected(false);
            }
        }
        selectedIds.clear();
        selectedPositions.clear();
        selectedTypes.clear();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Unlike exitEditMode, this leaves item flags set and does not rebind, so visible rows
        // keep their boxes until the next notify.
        editMode = false;
        selectedIds.clear();
        selectedPositions.clear();
        selectedTypes.clear();
    }

    public List<String> getSelectedTypes(){
        // Returns the list held by the adapter, so callers see later changes, and any edits they
        // make alter the adapter's selection.
        return selectedTypes;
    }
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<String> getSelectedPositions() {
        return selectedPositions;
    }
}
