/*
 * Shows the chapters of a course as rows and forwards a tapped chapter to ClassItemClickListener.
 * setCourseDetails supplies the chapter list and a selectedIndex. With -1, each row shows either
 * an orange free label or its price and sales count; with any other value, prices are hidden and
 * only the sales count appears. The speaker line is always hidden.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

public class ClassDetailsRelevantItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CourseDetailsBean courseDetails;
    private ClassItemClickListener itemClickListener;
    /**
     * -1 selects the price display; any other value hides prices on every row.
     */
    private int selectedIndex = -1;

    public ClassDetailsRelevantItemAdapter(Context context, ClassItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new HorizontalClassItemHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HorizontalClassItemHolder horizontalClassItemHolder = (HorizontalClassItemHolder) holder;
        horizontalClassItemHolder.getSpeakerName().setVisibility(View.GONE);
        // Rows index straight into the chapter list, one row per chapter.
        final CourseDetailsBean.ChapterlistBean chapter = courseDetails.getChapterlist().get(position);

        horizontalClassItemHolder.getCourseTitle().setText(chapter.getChaptername());
        horizontalClassItemHolder.getCourseDesc().setText(chapter.getChaptersubtitle());

        if (selectedIndex == -1) {
            horizontalClassItemHolder.getPrice().setVisibility(View.VISIBLE);
            // Chapter type 1 reuses the sales text view for an orange free label and hides the
            // price.
            if (chapter.getChaptertype() == 1) {
                horizontalClassItemHolder.getSaleCount().setText("免费");
                horizontalClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.orange));
                horizontalClassItemHolder.getPrice().setVisibility(View.GONE);
            } else {
                horizontalClassItemHolder.getPrice().setVisibility(View.VISIBLE);
                horizontalClassItemHolder.getPrice().setText(String.format("¥%s", chapter.getChapterprice()));
                horizontalClassItemHolder.getSaleCount().setText(String.format("销售：%d", chapter.getChaptersalenumber()));
                // Colour is reset here because recycled holders may carry the orange free colour.
                horizontalClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
            }
        } else {
            // In this mode free chapters also show a sales count instead of the free label.
            horizontalClassItemHolder.getPrice().setVisibility(View.GONE);
            horizontalClassItemHolder.getSaleCount().setText(String.format("销售：%d", chapter.getChaptersalenumber()));
            horizontalClassItemHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
        }

        ImageUtils.loadDefaultIconImage(context, chapter.getImgpath(), horizontalClassItemHolder.getIcon());
        horizontalClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.classItemOnclick(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is zero until setCourseDetails runs; after that, the chapter list must be
        // non-null.
        return courseDetails == null ? 0 : courseDetails.getChapterlist().size();
    }

    public void setCourseDetails(CourseDetailsBean courseDetails, int selectedIndex) {
        this.courseDetails = courseDetails;
        // Both values change together, and the following notify rebinds every row with the new
        // mode.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

}
