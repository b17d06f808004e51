/*
 * Lets the user pick from a grid of items: one textbook edition when type is 0, or any number of
 * courses otherwise. The choice goes to a listener when the user confirms. Each item's own select
 * flag drives the highlight, and multi-select also keeps a map from position to name that
 * initAdapter seeds from items already flagged. The constructor sets the title and builds the
 * adapter, so the view fields must be bound by the time the superclass constructor returns.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ImproveInfoGridViewBean;
import com.gardario.haofangfa.view.adapter.ImproveInfoGridAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: （孩子资料用的PopupWindow）
 */
public class ImproveInfoPopup extends BasePopup {
    public interface OnImproveInfoSelectedListener {
        void onSelected(String name);
    }

    private OnImproveInfoSelectedListener listener;
    private GridView gridView;
    private ImproveInfoGridAdapter adapter;
    /**
     * Grid positions index this list directly. In multi-select mode, selectedMap holds exactly the
     * positions whose items are flagged, each mapped to its item's name.
     */
    private List<ImproveInfoGridViewBean> items;
    //存放多选时被选状态
    private Map<Integer,String> selectedMap = new HashMap<>();
    private Context context;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleText;
    /**
     * Stays null until an item is tapped in single-select mode.
     */
    private String selectedName;
    private int type;//0表示选择教材版本，1表示选择课程，区分是单选还是多选

    public ImproveInfoPopup(Context context, int type, List<ImproveInfoGridViewBean> items, OnImproveInfoSelectedListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.items = items;
        this.type = type;
        // Any type other than 0 gets the course title, which matches how the click handler treats
        // every non-zero type as multi-select.
        if (type == 0) {
            titleText.setText("请选择孩子教材版本");
        } else {
            titleText.setText("请选择孩子喜欢的课程");
        }
        initAdapter();
    }

    @Override
    protected void initListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type == 0) {
                    //单选
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelect(false);
                    }
                    // Every flag is cleared before the tapped one is set, so at most one item is
                    // flagged and selectedName follows the last tap.
                    items.get(position).setSelect(true);
                    selectedName = items.get(position).getName();
                    adapter.notifyDataSetChanged();
                } else {
                    //多选
                    if (items.get(position).isSelect()) {
                        // Toggling off removes the position from the map along with the flag. For
                        // example, tapping position 2 twice adds it and then removes it.
                        if (selectedMap.containsKey(position))
                            selectedMap.remove(position);
                        items.get(position).setSelect(false);
                    } else {
                        // Toggling on stores the item's name under its position so that confirm
                        // can join the names later.
                        selectedMap.put(position,items.get(position).getName());
                        items.get(position).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }


            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming reports the choice but leaves the popup open, and only the cancel
                // button here dismisses it.
                if (listener != null) {
                    if (type == 0) {
                        // In single-select mode the current selectedName is passed on as it is,
                        // which is null if nothing was tapped.
                        listener.onSelected(selectedName);
                    } else {
                        // If nothing is selected in multi-select mode, no callback is made.
                        // Otherwise the names are joined in the map's iteration order, each
                        // followed by a comma, so names A and C give "A,C,".
                        if (selectedMap != null && selectedMap.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            builder.delete(0,builder.length());
                            for (Integer key : selectedMap.keySet()) {
                                String value = selectedMap.get(key);
                                builder.append(value.toString() + ",");
                            }
                            listener.onSelected(builder.toString());
                        }
                    }

                }
            }
        });
    }

    /**
     * For type 1 the map is seeded from the items' existing flags, so preselected courses are
     * included on confirm even if they are never tapped.
     */
    private void initAdapter() {
        if (type == 1) {
            //多选
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    selectedMap.put(i,items.get(i).getName());
                }
            }
        }
        adapter = new ImproveInfoGridAdapter(context, items);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initViews(View view) {
        cancelButton = view.findViewById(R.id.tv_sure_cannel);
        confirmButton = view.findViewById(R.id.tv_sure_pop);
        gridView = view.findViewById(R.id.gv_pop);
        titleText = view.findViewById(R.id.tv_title_pop);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.improve_info_pop_layout;
    }
}
