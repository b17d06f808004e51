/*
 * Lists the courses in an order, each with its image, name and activity price, in a popup that
 * dismisses when its root layout is clicked. The constructor copies the order's course list and
 * builds the adapter through setupDeductionList, which needs initViews to have bound the recycler.
 * The listener interface declares nothing, and the listener is only stored.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderDeductionPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private TextView userText;
    private RecyclerView deductionRecycler;

    private Context popupContext;
    private OnDeductionListener listener;
    private List<OrderBean.CourseEntityList> courseList;
    private CommonAdapter<OrderBean.CourseEntityList> deductionAdapter;

    public interface OnDeductionListener {

    }

    /**
     * getCourseEntityList must be non-null, because ArrayList.addAll throws on null; an empty list
     * gives an empty recycler.
     */
    public OrderDeductionPopup(Context context, OrderBean orderBean, OnDeductionListener listener) {
        super(context);
        this.popupContext = context;
        this.listener = listener;
        courseList = new ArrayList<>();
        courseList.addAll(orderBean.getCourseEntityList());
        setupDeductionList();
    }

    /**
     * Unlike the coupon popups there is no empty-list check here, so the adapter is set even when
     * there are no courses.
     */
    protected void setupDeductionList() {
        deductionRecycler.setLayoutManager(new LinearLayoutManager(popupContext));
        deductionAdapter = new CommonAdapter<OrderBean.CourseEntityList>(
                popupContext, R.layout.horizontal_class_item_new, courseList) {
            @Override
            protected void convert(ViewHolder viewHolder, OrderBean.CourseEntityList courseEntityListBean, int position) {
                // The image loads with the recycler's context, not the popup's.
                ImageUtils.loadClassImage(deductionRecycler.getContext(), courseEntityListBean.getGoodImgUrl(),
                        (ImageView) viewHolder.getView(R.id.vertical_class_item_icon));
                viewHolder.setText(R.id.vertical_class_item_course_title, courseEntityListBean.getGoodName());
                // The price is shown as the raw value plus the yuan suffix, so 99 becomes 99元.
                viewHolder.setText(R.id.vertical_class_item_price, courseEntityListBean.getGoodActivityPrice() + "元");
                // goodType 1 labels the row as a course; every other value, 0 included, labels it
                // as a chapter.
                if (courseEntityListBean.getGoodType() == 1) {
                    viewHolder.setText(R.id.tv_chapter_count, "课程");
                } else {
                    viewHolder.setText(R.id.tv_chapter_count, "章节");
                }
                // Hides the parts of the shared item layout that this list does not use: the
                // divider, the speaker, the discount tag and the sales count.
                viewHolder.getView(R.id.view_line).setVisibility(View.GONE);
                viewHolder.getView(R.id.vertical_class_item_speakername).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_full_jian).setVisibility(View.GONE);
                viewHolder.getView(R.id.vertical_class_item_salecount).setVisibility(View.GONE);
            }
        };
        deductionRecycler.setAdapter(deductionAdapter);
    }


    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
        userText = (TextView) view.findViewById(R.id.tv_pop_order_coupon_user);
        deductionRecycler = (RecyclerView) view.findViewById(R.id.recycle_pop_order_deduction);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_deduction_pop_layout;
    }
}
