/*
 * Lets the user tick several courses in a list and returns the ticked ones through
 * OnCourseSelectListener. The tick state lives in each course bean's select flag, so it is shared
 * with the caller's list object, and the adapter draws each icon from that flag. Row taps toggle a
 * flag, the all button sets every flag, cancel clears every flag, and confirm gathers the flagged
 * beans into selectedSet before calling onSure. The constructor builds the list after
 * super(context), which needs initViews to have set courseRecycler.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BootcampSurePopupWindow extends BasePopup {

    private LinearLayout rootLayout;

    private TextView titleText,allText,cancelText,sureText;

    private RecyclerView courseRecycler;

    private Context context;

    private List<BootcampSureBean.DataBean.CoursesBean> courses;

    private CommonAdapter<BootcampSureBean.DataBean.CoursesBean> adapter;

    private int position;

    private OnCourseSelectListener listener;

    /**
     * Field initializers run after super(context) returns, so this set exists before any click
     * handler can read it. Row taps keep it in step with the flags, but confirm rebuilds it from
     * the flags anyway, so the all button does not need to add to it.
     */
    private Set<BootcampSureBean.DataBean.CoursesBean> selectedSet = new HashSet<>();

    public BootcampSurePopupWindow(Context context,int position,List<BootcampSureBean.DataBean.CoursesBean> courses,OnCourseSelectListener listener) {
        super(context);
        this.context = context;
        this.courses = courses;
        this.position = position;
        this.listener = listener;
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
        adapter = new CommonAdapter<BootcampSureBean.DataBean.CoursesBean>(context,R.layout.bootcamp_sure_item_layout,courses) {
            @Override
            protected void convert(ViewHolder holder, BootcampSureBean.DataBean.CoursesBean coursesBean, int position) {
                ImageView selectImg = holder.getView(R.id.iv_select);

                if (coursesBean.isSelect()){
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
                // Taps toggle selection only when a listener was given. With a null listener the
                // rows ignore taps.
                if (listener != null){
                    if (!courses.get(position).isSelect()){
                        courses.get(position).setSelect(true);
                        selectedSet.add(courses.get(position));
                    }else {
                        courses.get(position).setSelect(false);
                        selectedSet.remove(courses.get(position));
                    }
                    // notifyDataSetChanged rebinds every row so that convert redraws each icon
                    // from the bean flags. For example, tapping row 1 twice shows it ticked and
                    // then unticked.
                    adapter.notifyDataSetChanged();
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

        //添加监听
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the flags on the shared beans as well as the set, so the caller's
                // list also loses any selection made while the popup was open.
                selectedSet.clear();
                for (int i = 0; i < courses.size(); i++) {
                    courses.get(i).setSelect(false);
                }
                // listener may be null on cancel or confirm.
                if (listener != null){
                    listener.onCancel();
                }
                dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSet.clear();
                for (int i = 0; i < courses.size(); i++) {
                    if (courses.get(i).isSelect()) {
                        selectedSet.add(courses.get(i));
                    }
                }
                if (listener != null){
                    // onSure receives this popup's own set instance, and the next cancel or
                    // confirm clears it. A caller that holds on to it will see its contents
                    // change.
                    listener.onSure(selectedSet);
                }
                dismiss();
            }
        });

        allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every course without touching selectedSet, because confirm collects the
                // beans from their flags. The popup stays open, so rows can still be unticked.
                for (int i = 0; i < courses.size(); i++) {
                    courses.get(i).setSelect(true);
                }
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bootcamp_sure_pop_layout;
    }

    public interface OnCourseSelectListener{
        void onCancel();
        void onSure(Set<BootcampSureBean.DataBean.CoursesBean> sets);
    }
}
