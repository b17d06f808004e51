/*
 * Shows a popup that lists text options in a three-column grid and reports the tapped option's
 * index to a listener. The constructor goes through the three-argument base constructor, which
 * inflates the layout and binds the title, close icon and list before setupList runs, so setupList
 * can use them right away. The mode decides whether the word-count list or the style list fills
 * the grid. A tap records the index as the highlighted one, notifies the caller and closes the
 * popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.view.activity.AiWriteEssayActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AiWriteEssayPopup extends BasePopup {
    /**
     * These view fields are assigned by initViews from inside the base constructor, before this
     * class's field initializers run. Giving any of them an initializer, even = null, would
     * overwrite the views that were just bound.
     */
    private TextView typeView;
    private ImageView closeView;
    private RecyclerView recyclerView;
    private OnItemSelectListener listener;
    private Context context;
    private int mode;
    private List<String> items;
    private List<String> wordCountList;
    private List<String> styleList;
    /**
     * Index of the highlighted cell, where -1 means none. It lives as long as this instance, so
     * showing the same popup again keeps the last choice highlighted.
     */
    private int selectedIndex = -1;

    public interface OnItemSelectListener {
        public void onItemSelected(int index);
    }

    public AiWriteEssayPopup(AiWriteEssayActivity context, int mode, final List<String> wordCount_list, List<String> style_list, OnItemSelectListener listener) {
        super(context, true, 0);
        this.listener = listener;
        this.context = context;
        this.mode = mode;
        this.wordCountList = wordCount_list;
        this.styleList = style_list;
        setupList();
    }

    private void setupList() {
        // Items are copied into a fresh list, so later changes to the caller's lists do not reach
        // the grid. A mode other than 1 or 2 leaves the grid empty and the title as the layout
        // sets it.
        items = new ArrayList<>();
        if (mode == 1) {
            typeView.setText("字数要求");
            if (wordCountList != null) {
                items.addAll(wordCountList);
            }
        } else if (mode == 2) {
            typeView.setText("文体要求");
            if (styleList != null) {
                items.addAll(styleList);
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.item_pop_ai_write_essay, items) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
                LinearLayout llBg = ((LinearLayout) holder.getView(R.id.ll_bg));
                // Every bind sets the background again. Without this, recycled holders would keep
                // the highlight from an earlier position.
                if (position == selectedIndex) {
                    llBg.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ffe9dd_8));
                } else {
                    llBg.setBackground(context.getResources().getDrawable(R.drawable.corners_999999_8dp));
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With no listener a tap does nothing, and the popup does not close. Otherwise the
                // caller is told first, then the highlight moves, and notifyDataSetChanged rebinds
                // every cell so the old highlight is cleared.
                if (listener != null) {
                    listener.onItemSelected(position);
                    selectedIndex = position;
                    adapter.notifyDataSetChanged();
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
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        typeView = view.findViewById(R.id.tv_type);
        closeView = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recy);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_write_essay_pop_layout;
    }
}
