/*
 * Shows a collection list in a RecyclerView where each row is a course (type 1), a single chapter
 * (type 2) or a VIP card (type 3), all drawn with the same row layout and holder. It works like
 * CollectionClassAdapter with three differences. Unchecking finds the selection entry by foreign
 * id and type rather than by row position. Changes are posted as an ImageListEvent. Sale numbers
 * go through NumberFormatUtils.formatWan before display. setData supplies the CollectionBean, and
 * edit mode keeps three parallel string lists (row position, foreign id, type) that the getters
 * hand out. Outside edit mode a row tap calls the PositionItemClickListener, and a long press
 * always calls the ItemLongClickExtraListener.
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
import com.gardario.haofangfa.event.ImageListEvent;
import com.gardario.haofangfa.listener.ItemLongClickExtraListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionClassFormatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData runs; getItemCount reports zero rows while it is null.
     */
    private CollectionBean collectionBean;
    /**
     * Decides checkbox visibility and row click behavior at bind time, and whether checkbox
     * changes are recorded at all.
     */
    private boolean editMode = false;

    private Context context;
    private PositionItemClickListener itemClickListener;
    private ItemLongClickExtraListener longClickListener;

    /**
     * Row positions as strings, index-aligned with selectedForeignIds and selectedTypes.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedForeignIds = new ArrayList<>();
    private List<String> selectedTypes = new ArrayList<>();

    public CollectionClassFormatAdapter(Context context, PositionItemClickListener itemClickListener, ItemLongClickExtraListener longClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_class_item, parent, false);
        // getItemViewType is not overridden, so the cast to VerticalClassViewHolder in bind always
        // holds.
        return new VerticalClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VerticalClassViewHolder viewHolder = (VerticalClassViewHolder) holder;
        // position and item are captured by the listeners below until the row is bound again.
        final CollectionBean.ResultListBean item = this.collectionBean.getResultList().get(position);

        if (editMode) {
            viewHolder.getCheckBox().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCheckBox().setVisibility(View.GONE);
        }
        // The listener is detached first so restoring a recycled holder's checked state does not
        // run the previous row's listener.
        viewHolder.getCheckBox().setOnCheckedChangeListener(null);
        if (item.isSelected())
            viewHolder.getCheckBox().setChecked(true);
        else
            viewHolder.getCheckBox().setChecked(false);
        viewHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (editMode) {
                    // Unlike CollectionClassAdapter, the item's flag is written only in edit mode.
                    item.setSelected(isChecked);
                    if (isChecked) {
                        selectedForeignIds.add(item.getForeignid() + "");
                        // The position is stored, but removal below matches on foreign id and type
                        // instead.
                        selectedIds.add(position + "");
                        selectedTypes.add(item.getType() + "");
                    } else {
                        // The entry pairing this item's foreign id and type is removed at one
                        // index from all three lists, keeping them aligned.
                        for (int i = 0; i < selectedForeignIds.size(); i++) {
                            // For example, with foreign ids ["17", "9"] and types ["1", "2"],
                            // unchecking the item with foreign id 9 and type 2 removes index 1
                            // from all three lists. The break stops after the first match, so a
                            // duplicated pair loses one entry per uncheck.
                            if (selectedForeignIds.get(i).equals(item.getForeignid() + "") && selectedTypes.get(i).equals(item.getType() + "")) {
                                selectedForeignIds.remove(i);
                                selectedIds.remove(i);
                                selectedTypes.remove(i);
                                break;
                            }
                        }
                    }
                    // Posted after each change in edit mode, carrying the position list.
                    EventBus.getDefault().post(new ImageListEvent(selectedIds));
                }

            }
        });
        // Flipping the checkbox runs the checked listener, so a row tap in edit mode updates the
        // lists the same way a box tap does.
        View.OnClickListener toggleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getCheckBox().setChecked(!viewHolder.getCheckBox().isChecked());
            }
        };
        // Rows whose type is not 1, 2 or 3 get none of the text, image or click settings below.
        if (item.getType() == 1) {//课程 跳转
            if (item.getCourseInfoEntity().getSpeakerEntity() != null && item.getCourseInfoEntity().getSpeakerEntity().getSpeakername() != null) {
                viewHolder.getSpeakerName().setText("主讲人：" + item.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
            } else {
                viewHolder.getSpeakerName().setText("");
            }
            viewHolder.getChapterCount().setText("共" + item.getCourseInfoEntity().getChaptercount() + "课时");
            viewHolder.getTitle().setText(item.getCourseInfoEntity().getCoursename());
            viewHolder.getDesc().setText(item.getCourseInfoEntity().getCoursedesc());

            // The count is passed through NumberFormatUtils.formatWan and inserted with %s.
            viewHolder.getSaleCount().setText(String.format("已售%s", NumberFormatUtils.formatWan(item.getCourseInfoEntity().getCoursesalenumber())));
            viewHolder.getSaleCount().setVisibility(View.VISIBLE);
            viewHolder.getPrice().setText(String.format("¥%s", item.getCourseInfoEntity().getActivityprice()));
            ImageUtils.loadClassImage(context, item.getCourseInfoEntity().getCourseimgurl(), viewHolder.getIcon());
            // The listener is fixed at bind time, so an edit-mode switch needs the refresh that
            // toggleEditMode and exitEditMode perform.
            if (editMode)
                viewHolder.getRootLayout().setOnClickListener(toggleClickListener);
            else
                viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second argument is 0 for type 1, 1 for type 2 and 2 for type 3.
                        itemClickListener.itemOnclick(item.getForeignid(), 0);
                    }
                });


        } else if (item.getType() == 2) {
            // Speaker text is cleared unless both the speaker and its name are non-null.
            if (item.getCourseChapterEntity().getWfSpeakerEntity() != null && item.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername() != null) {
                viewHolder.getSpeakerName().setText("主讲人：" + item.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername());
            } else {
                viewHolder.getSpeakerName().setText("");
            }
            viewHolder.getChapterCount().setText("共1课时");
            // The cast to String throws ClassCastException if the getter returns another type.
            viewHolder.getTitle().setText((String) item.getCourseChapterEntity().getChaptername());
            viewHolder.getDesc().setText((String) item.getCourseChapterEntity().getChaptersubtitle());
            // Chapter type 1 shows fixed price text and hides the sale count. Other chapter types
            // show the formatted sale count and price.
            if (item.getCourseChapterEntity().getChaptertype() == 1) {
                viewHolder.getPrice().setText("免费");
                viewHolder.getSaleCount().setVisibility(View.GONE);
            } else {
                viewHolder.getSaleCount().setText(String.format("已售%s", NumberFormatUtils.formatWan(item.getCourseChapterEntity().getChaptersalenumber())));
                viewHolder.getPrice().setText(String.format("¥%s", item.getCourseChapterEntity().getChapterprice()));
                viewHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
                viewHolder.getPrice().setVisibility(View.VISIBLE);
                viewHolder.getSaleCount().setVisibility(View.VISIBLE);
            }
            ImageUtils.loadClassImage(context, (String) item.getCourseChapterEntity().getImgpath(), viewHolder.getIcon());
            if (editMode)
                viewHolder.getRootLayout().setOnClickListener(toggleClickListener);
            else
                viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.itemOnclick(item.getForeignid(), 1);
                    }
                });
        } else if (item.getType() == 3) {
            // Card rows are built by concatenation, with the sale number passed through formatWan.
            viewHolder.getSpeakerName().setText("主讲人：" + item.getVipCardEntity().getTeachers());
            viewHolder.getChapterCount().setText("共" + item.getVipCardEntity().getChapterCount() + "课时");
            viewHolder.getTitle().setText((String) item.getVipCardEntity().getCardname());
            viewHolder.getDesc().setText((String) item.getVipCardEntity().getCarddesc());
            viewHolder.getSaleCount().setText("已售：" + NumberFormatUtils.formatWan(item.getVipCardEntity().getCardsalenumber()));
            viewHolder.getSaleCount().setVisibility(View.VISIBLE);
            viewHolder.getPrice().setText("¥" + item.getVipCardEntity().getCardprice());
            ImageUtils.loadClassImage(context, (String) item.getVipCardEntity().getCardimg(), viewHolder.getIcon());
            if (editMode)
                viewHolder.getRootLayout().setOnClickListener(toggleClickListener);
            else
                viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.itemOnclick(item.getForeignid(), 2);
                    }
                });
        }
        // The long press is wired for every row, in and out of edit mode.
        viewHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(position, item.getForeignid(), item.getType());
                // Returning true consumes the long press, so the row's click listener does not
                // fire on release.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Lets the list be attached before setData is called.
        if (collectionBean == null) return 0;
        return collectionBean.getResultList().size();
    }

    /**
     * type is not read. A true flag inverts each item's selected flag, and a false flag clears
     * them. An empty or missing list gets no refresh. The id lists are rebuilt from the flags.
     */
    public void selectAll(int type, boolean flag) {
        // When the list is null or empty, nothing changes and no event is posted.
        if (collectionBean == null || collectionBean.getResultList() == null || collectionBean.getResultList().size() == 0) {

        } else {
            for (CollectionBean.ResultListBean b : collectionBean.getResultList()) {
                if (flag) {
                    if (!b.isSelected()) {
                        b.setSelected(true);
                    } else {
                        b.setSelected(false);
                    }
                } else {
                    b.setSelected(false);
                }
            }
            // Rebuilt in list order, so positions ascend. For example, with three items where row
            // 1 is selected, flag true leaves rows 0 and 2 selected and ids "0" and "2".
            selectedForeignIds.clear();
            selectedIds.clear();
            selectedTypes.clear();
            for (int i = 0; i < collectionBean.getResultList().size(); i++) {
                CollectionBean.ResultListBean b = collectionBean.getResultList().get(i);
                if (b.isSelected()) {
                    selectedForeignIds.add(b.getForeignid() + "");
                    selectedIds.add(i + "");
                    selectedTypes.add(b.getType() + "");
                }
            }
            EventBus.getDefault().post(new ImageListEvent(selectedIds));

            // The rebind restores checkboxes from the new flags without re-adding entries, because
            // bind detaches the listener first.
            notifyDataSetChanged();
        }
    }

    /**
     * Throws ClassCastException for a non-CollectionBean argument. Null gives zero rows. The
     * selection lists are not cleared.
     */
    public void setData(Object o) {
        this.collectionBean = (CollectionBean) o;
        notifyDataSetChanged();
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a bad position. The full refresh rebinds
     * rows so the captured positions follow the new order.
     */
    public void removeItem(int position) {
        List<String> list = new ArrayList<>();
        collectionBean.getResultList().remove(position);
        notifyDataSetChanged();

    }

    /**
     * Selections survive the toggle; of the mode methods only exitEditMode clears the items'
     * selected flags.
     */
    public void toggleEditMode() {
        // A full refresh is needed because checkbox visibility and the click listener are set per
        // row during bind.
        editMode = !editMode;
        notifyDataSetChanged();
    }

    /**
     * Clears the item flags and the lists, then refreshes. No event is posted.
     */
    public void exitEditMode() {
        editMode = false;
        if (collectionBean != null && collectionBean.getResultList() != null) {
            for (CollectionBean.ResultListBean b : collectionBean.getResultList()) {
                b.setSelected(false);
            }
        }
        selectedForeignIds.clear();
        selectedIds.clear();
        selectedTypes.clear();
        notifyDataSetChanged();
    }

    /**
     * Item flags stay set, and there is no refresh or event, so visible checkboxes keep their
     * state until the next rebind.
     */
    public void resetSelection() {
        editMode = false;
        selectedForeignIds.clear();
        selectedIds.clear();
        selectedTypes.clear();
    }

    /**
     * Returns the adapter's own list, so caller changes alter the adapter's selection state.
     */
    public List<String> getSelectedTypes() {
        return selectedTypes;
    }

    public List<String> getSelectedForeignIds() {
        return selectedForeignIds;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

}
