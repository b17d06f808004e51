/*
 * Shows a flat list in which month header rows and chapter rows are mixed. Each bean's getType
 * value is used as the view type: 1 builds a chapter row, and any other value builds a header row.
 * onBindViewHolder chooses the bind method by the holder's class. A click on a chapter row reaches
 * the listener set through setOnItemClickListener, if one is set.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberMoreBean;
import com.gardario.haofangfa.bean.MemberMoreTotalBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class MemberMoreAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    /**
     * The caller's list is held directly, so it must be non-null and must change only alongside a
     * notify call.
     */
    private List<MemberMoreTotalBean> items;
    /**
     * Null until setOnItemClickListener is called. Until then, clicks on chapter rows do nothing.
     */
    private MemberItemClickListener itemClickListener = null;

    public MemberMoreAdapter(Context context, List<MemberMoreTotalBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 类型 1 为内容布局，其余为月份标题
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.horizontal_member_item, parent, false);
            return new MemberViewHolder(v);
        } else {
            View textView = LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false);
            return new TextViewHolder(textView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Positions outside the list are skipped rather than read.
        if (position < items.size()) {
            final MemberMoreTotalBean item = items.get(position);

            if (holder instanceof MemberViewHolder) {
                ((MemberViewHolder) holder).bind(item);
            }
            if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).bind(item);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, type 1 gives MemberViewHolder, and types 0 or 2 give TextViewHolder through
        // onCreateViewHolder.
        return items.get(position).getType();
    }

    /**
     * 内容布局
     */
    class MemberViewHolder extends ViewHolder {
        private final RoundedImageView icon;
        private final TextView title;
        private final TextView speakerName;
        private final TextView updateTime;
        private final RelativeLayout root;
        private final ImageView freeBadge;
        private final ImageView vipBadge;

        public MemberViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.vertical_class_item_icon);
            title = itemView.findViewById(R.id.vertical_member_title);
            speakerName = itemView.findViewById(R.id.vertical_class_item_speakername);
            updateTime = itemView.findViewById(R.id.item_update_time);
            root = itemView.findViewById(R.id.vertical_member_item_root);
            freeBadge = itemView.findViewById(R.id.iv_member_free);
            vipBadge = itemView.findViewById(R.id.iv_member_vip);
            itemView.setTag(false);
        }

        public void bind(MemberMoreTotalBean item) {

            // A bean without a chapter is skipped, so a recycled holder keeps whatever it showed
            // last.
            if(item != null && item.getChapterListBeans() != null){
                final MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean vipChapterBean = item.getChapterListBeans();
                this.title.setText(vipChapterBean.getChaptername());
                this.speakerName.setText("主讲人：" + vipChapterBean.getSpeakerName());
                // For example, a create day of "03-12" shows as "03-12更新".
                this.updateTime.setText(vipChapterBean.getCreateDay() + "更新");

                ImageUtils.loadClassImage(context,vipChapterBean.getImgpath(),icon);

                // 章节类型 1 显示免费标识
                if(vipChapterBean.getChaptertype() == 1){
                    freeBadge.setVisibility(View.VISIBLE);
                    vipBadge.setVisibility(View.GONE);
                }else {
                    // Any chapter type other than 1 swaps the free badge for the VIP badge.
                    freeBadge.setVisibility(View.GONE);
                    vipBadge.setVisibility(View.VISIBLE);
                }

                // The listener is read when the click happens, so one set after binding still
                // receives clicks.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null){
                            itemClickListener.onItemClick(vipChapterBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * 月份标题布局
     */
    class TextViewHolder extends ViewHolder {
        TextView titleText;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.tv_item);
            itemView.setTag(false);
        }

        public void bind(MemberMoreTotalBean item) {
            // The header text comes straight from the bean's month field.
            this.titleText.setText(item.getMouth());
        }
    }

    /**
     * Receives the chapter bean of the row that was clicked.
     */
    public interface MemberItemClickListener{
        public void onItemClick(MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean item);
    }

    /**
     * Replaces any earlier listener. Passing null stops click delivery.
     */
    public void setOnItemClickListener(MemberItemClickListener listener){
        itemClickListener = listener;
    }
}
