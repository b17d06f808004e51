/*
 * Lists courses in a RecyclerView with one row marked as chosen, and reports the tapped row's
 * index through OnItemSelectListener. The chosen index comes from the caller and is never changed
 * inside the popup, so the caller receives the new position and has to pass it in again next time.
 * initViews finds the views, sets the title, hides the all button, and wires cancel, confirm and
 * the root to a plain dismiss. The constructor then builds the list.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampSureBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BootcampSingleSelectPopupWindow extends BasePopup {


    private LinearLayout rootLayout;

    private TextView titleText,allText,cancelText,sureText;

    private RecyclerView courseRecycler;

    private Context context;

    private List<BootcampSureBean.DataBean.CoursesBean> courses;

    private int selectedPosition;

    private OnItemSelectListener listener;



    public BootcampSingleSelectPopupWindow(Context context, int selectedPosition, List<BootcampSureBean.DataBean.CoursesBean> courses, OnItemSelectListener listener) {
        super(context);
        this.context = context;
        this.courses = courses;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        // courseRecycler is assigned only in initViews, so this call depends on initViews having
        // run during super(context).
        initCourseList();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    private void initCourseList() {
        courseRecycler.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<BootcampSureBean.DataBean.CoursesBean> adapter = new CommonAdapter<BootcampSureBean.DataBean.CoursesBean>(context, R.layout.bootcamp_sure_item_layout, courses) {
            @Override
            protected void convert(ViewHolder holder, BootcampSureBean.DataBean.CoursesBean coursesBean, int position) {
                ImageView selectImg = holder.getView(R.id.iv_select);
                // selectedPosition is compared with the adapter position. For example, with 2 only
                // the third row shows select_pop_yes, and a value outside 0..size-1, such as -1,
                // leaves every row showing select_no.
                if (position == selectedPosition){
                    selectImg.setImageResource(R.mipmap.select_pop_yes);
                }else {
                    selectImg.setImageResource(R.mipmap.select_no);
                }

                holder.setText(R.id.tv_title,coursesBean.getName());
            }
        };
        courseRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // With a null listener a row tap does nothing at all, not even dismiss, so the
                // popup stays open.
                if (listener != null){
                    listener.onSelect(position);
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        titleText = view.findViewById(R.id.tv_title);
        allText = view.findViewById(R.id.tv_all);
        courseRecycler = view.findViewById(R.id.recy);
        cancelText = view.findViewById(R.id.tv_cancel);
        sureText = view.findViewById(R.id.tv_sure);

        titleText.setText("请选择");
        allText.setVisibility(View.GONE);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm only dismisses. The choice has already been reported by the row tap, so nothing
        // is sent from here.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Taps that reach the root itself close the popup in the same way as cancel.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bootcamp_sure_pop_layout;
    }

    public interface OnItemSelectListener{
        void onSelect(int position);
    }
}
