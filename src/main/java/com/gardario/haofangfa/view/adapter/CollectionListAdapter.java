/*
 * Lists a user's collected courses, chapters and cards, and adds an edit mode for choosing rows.
 * setCollectionBean supplies the rows, and onBindViewHolder fills each one by its type code and
 * wires up its clicks. Outside edit mode, a row tap calls PositionItemClickListener.itemOnclick
 * with the row's foreign id and a code of 0, 1 or 2 for types 1, 2 and 3. In edit mode the
 * checkboxes show and a tap toggles the row's checkbox. Checkbox changes update three parallel
 * selection lists and post a CollectionChangedEvent on the default EventBus, and a long press
 * reports position, id and type to the long-click listener.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.CollectionChangedEvent;
import com.gardario.haofangfa.bean.CollectionBean;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.listener.ItemLongClickExtraListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.CollectionClassItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 收藏列表适配器
 */

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private CollectionBean collectionBean;
    /**
     * Edit-mode flag: true shows the checkboxes and turns row taps into selection toggles.
     * toggleEditMode flips it, and exitEditMode and resetEditState clear it.
     */
    private boolean isClicked = false;
    /**
     * The three selection lists run in parallel: index i in each holds the position, foreign id
     * and type of the same selected row, all stored as strings. They are added to together and
     * removed from at one shared index, which keeps them the same length.
     */
    private List<String> selectedPositionList = new ArrayList<>();
    private List<String> selectedIdList = new ArrayList<>();
    private List<String> selectedTypeList = new ArrayList<>();
    private PositionItemClickListener itemListener;
    private ItemLongClickExtraListener longClickListener;

    public CollectionListAdapter(Context context, PositionItemClickListener itemListener,ItemLongClickExtraListener longClickListener) {
        this.context = context;
        this.itemListener = itemListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_class_item, parent, false);
        RecyclerView.ViewHolder vh = new CollectionClassItemHolder(view);
        return vh;
    }

    @SuppressWarnings("unchecked")//解决类型转换的问题
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CollectionClassItemHolder collectionClassItemHolder  = (CollectionClassItemHolder) holder;
        // Rows bind straight from the bean's result list, and position is the index into it.
        final CollectionBean.ResultListBean bean = collectionBean.getResultList().get(position);
        // The old listener is detached first, so restoring the checked state of a recycled view
        // is not reported to the row it showed before.
        collectionClassItemHolder.getCheckBox().setOnCheckedChangeListener(null);
        // The checked state comes from whether this position's string is in selectedPositionList,
        // so a recycled view shows its new row's selection and not its old one.
        collectionClassItemHolder.getCheckBox().setChecked(selectedPositionList.contains(""+position));
        if(isClicked){
            collectionClassItemHolder.getCheckBox().setVisibility(View.VISIBLE);
        }else {
            collectionClassItemHolder.getCheckBox().setVisibility(View.GONE);
        }
        collectionClassItemHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes count only in edit mode; outside it the checkbox is hidden and nothing
                // is recorded or posted.
                if(isClicked){
                    if(isChecked){
                        selectedIdList.add(""+bean.getForeignid());
                        selectedPositionList.add(""+position);
                        selectedTypeList.add(""+bean.getType());
                    }else {
                        // The position list is searched, and the found index is removed from all
                        // three lists. index is an int, so List.remove(int) removes by index
                        // rather than by value. A result of -1 means the position was never
                        // recorded, and nothing is removed.
                        int index = selectedPositionList.indexOf(""+position);
                        if(index >= 0){
                            selectedIdList.remove(index);
                            selectedPositionList.remove(index);
                            selectedTypeList.remove(index);
                        }
                    }
                    // Posted on every add or remove, carrying selectedPositionList itself.
                    EventBus.getDefault().post(new CollectionChangedEvent(selectedPositionList));
                }
            }
        });
        // Toggling the checkbox fires the listener set above, so a row tap in edit mode goes
        // through the same selection path as tapping the checkbox.
        final View.OnClickListener selectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionClassItemHolder.getCheckBox().setChecked(!collectionClassItemHolder.getCheckBox().isChecked());
            }
        };
        // Each type branch sets the visibility of the speaker, price and sales views itself, since
        // a recycled view may still carry another type's settings.
        if(bean.getType() == 1){//课程
            collectionClassItemHolder.getSpeakerName().setVisibility(View.GONE);

            collectionClassItemHolder.getCourseTitle().setText(bean.getCourseInfoEntity().getCoursename());
            collectionClassItemHolder.getCourseDesc().setText(bean.getCourseInfoEntity().getCoursedesc());
            collectionClassItemHolder.getSaleCount().setText(String.format("销量：%d",bean.getCourseInfoEntity().getCoursesalenumber()));
            collectionClassItemHolder.getPrice().setText(String.format("¥：%s",bean.getCourseInfoEntity().getActivityprice()));
            // The gray color is set again because a recycled view may still carry the orange of a
            // free chapter row.
            collectionClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
            collectionClassItemHolder.getPrice().setVisibility(View.VISIBLE);
            collectionClassItemHolder.getSaleCount().setVisibility(View.VISIBLE);
            ImageUtils.loadDefaultIconImage(context,bean.getCourseInfoEntity().getCourseimgurl(),collectionClassItemHolder.getIcon());
            if(isClicked){
                collectionClassItemHolder.getRootLayout().setOnClickListener(selectClickListener);
            }else {
                collectionClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Action codes are one less than the type: course 0, chapter 1, card 2.
                        itemListener.itemOnclick(bean.getForeignid(),0);
                    }
                });
            }
        }else if(bean.getType() == 2){//章节
            collectionClassItemHolder.getSpeakerName().setVisibility(View.GONE);

            collectionClassItemHolder.getCourseTitle().setText((String) bean.getCourseChapterEntity().getChaptername());
            collectionClassItemHolder.getCourseDesc().setText((String) bean.getCourseChapterEntity().getChaptersubtitle());
            // Chapter type 1 shows a free label in orange with the price hidden; any other chapter
            // type shows sales and price as a course does.
            if(bean.getCourseChapterEntity().getChaptertype() == 1){
                collectionClassItemHolder.getSaleCount().setText("免费");
                collectionClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.orange));
                collectionClassItemHolder.getPrice().setVisibility(View.GONE);
                collectionClassItemHolder.getSaleCount().setVisibility(View.VISIBLE);
            }else {
                collectionClassItemHolder.getSaleCount().setText(String.format("销量：%d",bean.getCourseChapterEntity().getChaptersalenumber()));
                collectionClassItemHolder.getPrice().setText(String.format("¥：%s",bean.getCourseChapterEntity().getChapterprice()));
                collectionClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
                collectionClassItemHolder.getPrice().setVisibility(View.VISIBLE);
                collectionClassItemHolder.getSaleCount().setVisibility(View.VISIBLE);
            }

            ImageUtils.loadDefaultIconImage(context,(String) bean.getCourseChapterEntity().getImgpath(),collectionClassItemHolder.getIcon());
            if(isClicked){
                collectionClassItemHolder.getRootLayout().setOnClickListener(selectClickListener);
            }else {
                collectionClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.itemOnclick(bean.getForeignid(),1);
                    }
                });
            }
        }else if(bean.getType() == 3){//全卡
            collectionClassItemHolder.getSpeakerName().setVisibility(View.GONE);

            collectionClassItemHolder.getCourseTitle().setText((String) bean.getVipCardEntity().getCardname());
            collectionClassItemHolder.getCourseDesc().setText((String) bean.getVipCardEntity().getCarddesc());
            // Card rows build their text by concatenation rather than String.format, so the sale
            // count and price appear as their values' string form.
            collectionClassItemHolder.getSaleCount().setText("销量：" + bean.getVipCardEntity().getCardsalenumber() );
            collectionClassItemHolder.getPrice().setText("¥：" + bean.getVipCardEntity().getCardprice());
            collectionClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
            collectionClassItemHolder.getPrice().setVisibility(View.VISIBLE);
            collectionClassItemHolder.getSaleCount().setVisibility(View.VISIBLE);
            ImageUtils.loadDefaultIconImage(context,(String) bean.getVipCardEntity().getCardimg(),collectionClassItemHolder.getIcon());
            if(isClicked){
                collectionClassItemHolder.getRootLayout().setOnClickListener(selectClickListener);
            }else {
                collectionClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.itemOnclick(bean.getForeignid(),2);
                    }
                });
            }
        }
        // Returning true consumes the event, so the click listener does not also fire when
        // the finger lifts after a long press.
        collectionClassItemHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position and bean are fixed at bind time. They stay correct because every data
                // change here calls notifyDataSetChanged, which rebinds all rows.
                longClickListener.onItemLongClick(position,bean.getForeignid(),bean.getType());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Once a bean is set, getResultList() is used without a null check.
        return collectionBean == null?0:collectionBean.getResultList().size();
    }

    /**
     * The argument must be a CollectionBean; any other object fails the cast with
     * ClassCastException. Passing null empties the list.
     */
    public void setCollectionBean(Object collectionBean) {
        this.collectionBean = (CollectionBean) collectionBean;
        notifyDataSetChanged();
    }

    /**
     * Removes one row from the bean's list and rebinds all rows, so the positions captured in the
     * listeners match the shorter list. deletPosition must be a valid index, or the list throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int deletPosition) {
        List<CollectionBean.ResultListBean> resultListBeen = new ArrayList<>();
        collectionBean.getResultList().remove(deletPosition);
        notifyDataSetChanged();
    }

    /**
     * Flips edit mode but keeps any selection, so going back into edit mode shows earlier choices
     * still checked.
     */
    public void toggleEditMode() {
        isClicked = !isClicked;
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode, empties the selection lists and rebinds, so the checkboxes hide and
     * uncheck.
     */
    public void exitEditMode() {
        isClicked = false;
        selectedIdList.clear();
        selectedPositionList.clear();
        selectedTypeList.clear();
        notifyDataSetChanged();
    }

    /**
     * Does the same as exitEditMode but without the refresh: views keep their checkboxes and
     * checked state until the caller notifies the adapter or the rows rebind.
     */
    public void resetEditState() {
        isClicked = false;
        selectedIdList.clear();
        selectedPositionList.clear();
        selectedTypeList.clear();
    }

    /**
     * The getters return the adapter's own lists, not copies. A caller that changes them changes
     * the selection state, and the three lists must stay aligned.
     */
    public List<String> getSelectedTypes() {
        return selectedTypeList;
    }
    public List<String> getSelectedIds() {
        return selectedIdList;
    }


    public List<String> getSelectedPositions() {
        return selectedPositionList;
    }
}
