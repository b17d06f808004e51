/*
 * Shows a grid of text choices, three per row, and reports the tapped position to a
 * ChildGradeListener. The constructor stores the list, the preselected value and the listener,
 * then builds the grid in initList, which uses the views that initViews looked up. The click
 * handler writes selectedIndex and hasSelected, and the adapter reads them on every rebind to
 * decide which cell is highlighted. A tap on the surrounding root layout closes the popup without
 * a callback.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChildGradePopup extends BasePopup {
    private ChildGradeListener listener;
    private Context context;
    private RelativeLayout rootLayout;
    private TextView titleView;
    private RecyclerView recyclerView;
    private List<String> items;
    private CommonAdapter<String> adapter;
    /**
     * Index of the last tapped item. -1 means none, so when selectedItem is null nothing is
     * highlighted until the first tap.
     */
    private int selectedIndex = -1;
    /**
     * Value to highlight before any tap, compared with equals against each item. A null value
     * switches convert to highlighting by index only.
     */
    private String selectedItem;
    /**
     * Set by the first tap and never cleared. From then on, highlighting follows selectedIndex
     * even when selectedItem is non-null.
     */
    private boolean hasSelected = false;

    public ChildGradePopup(Context context, List<String> items, String selectedItem, ChildGradeListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.items = items;
        this.selectedItem = selectedItem;
        // Runs right after super(context) and uses recyclerView, so the view fields must already
        // be assigned by initViews at this point. If they are assigned during the superclass
        // constructor, giving them an explicit initializer here would overwrite them after super
        // returns.
        initList();
    }

    private void initList() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<String>(context, R.layout.task_select_recycle_item, items) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                LinearLayout bgView = (LinearLayout) holder.getView(R.id.ll_task_recycle_bg);
                TextView numTv = (TextView) holder.getView(R.id.tv_task_recycle_content);
                holder.setText(R.id.tv_task_recycle_content, bean);
                if (selectedItem == null) {
                    if (position == selectedIndex) {
                        bgView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_455aff_16));
                        numTv.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        bgView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ebedff_16));
                        numTv.setTextColor(context.getResources().getColor(R.color.color_455AFF));
                    }
                } else {
                    // Until the user picks an item, highlight the preselected one
                    if (!hasSelected) {
                        // Example: with three grade strings and selectedItem equal to the second
                        // one, position 1 gets the dark background and white text on first
                        // display.
                        if (selectedItem.equals(items.get(position))) {
                            bgView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_455aff_16));
                            numTv.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else {

                        if (position == selectedIndex) {
                            bgView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_455aff_16));
                            numTv.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            bgView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ebedff_16));
                            numTv.setTextColor(context.getResources().getColor(R.color.color_455AFF));
                        }
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: with the second item preselected, tapping position 2 sets selectedIndex
                // to 2 and hasSelected to true. The rebind below then moves the dark background
                // from position 1 to position 2.
                selectedIndex = position;
                hasSelected = true;
                // Rebinding every row is what gives the previously highlighted item its light
                // background back.
                adapter.notifyDataSetChanged();
                // Without a listener the popup stays open and only the highlight moves. With one,
                // the position is reported first and the popup then closes.
                if (listener != null) {
                    listener.onItemSelected(position);
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText("选择孩子年级");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_select_class_pop_layout;
    }


    public interface ChildGradeListener {
        void onItemSelected(int position);
    }
}
