/*
 * Collects feedback as one preset reason picked from a flow-laid-out list plus optional free text.
 * The constructor builds the five reason strings, binds them to a CommonAdapter, and tracks the
 * picked row in selectedIndex so convert can highlight it. Submit hides the keyboard and hands
 * both values to FeedbackListener without closing the popup. The close icon dismisses it.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPopup extends BasePopup {

    private LinearLayout root, commitLayout;
    private ImageView closeIv;
    private RecyclerView recy;

    private FeedbackListener listener;
    private EditText input;
    private Context context;

    private String selectedReason; // 选中的反馈原因. 默认为空.
    /**
     * A value of -1 means no row is highlighted. A submit with no pick sends the empty
     * selectedReason.
     */
    private int selectedIndex = -1;
    private Activity activity;

    public FeedbackPopup(Context context, Activity activity, FeedbackListener listener) {
        super(context);
        this.selectedReason = "";
        this.listener = listener;
        this.context = context;
        this.activity = activity;

        // 反馈原因列表
        final List<String> strings = new ArrayList<>();
        strings.add("评分过高/过低");
        strings.add("全文点评不准确");
        strings.add("字词纠错不准确");
        strings.add("点评信息不满意");
        strings.add("其他");

        // 设置布局管理器
        recy.setLayoutManager(new FlowLayoutManager());
        // 设置适配器
        final CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.feed_back_text, strings) {
            @Override
            protected void convert(ViewHolder holder, String o, int pos) {
                holder.setText(R.id.tv_name, o);
                LinearLayout item = (LinearLayout) holder.getView(R.id.ll_text_bg);
                // Only the row at selectedIndex gets the highlighted background. Every other row
                // is reset to the grey one, which keeps recycled holders correct.
                if (selectedIndex == pos) {
                    item.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                } else {
                    item.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                }
            }
        };
        recy.setAdapter(adapter);
        // 设置Item点击监听
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // 正常点击, 某条目被选中
                selectedReason = strings.get(pos);
                // Picking again replaces the earlier choice, so only one reason is ever selected.
                // notifyDataSetChanged then rebinds all rows so the old highlight clears.
                selectedIndex = pos;
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // 用不到, 长按, 不处理
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        // 整个弹框的布局父视图, 消费点击事件
        root.setOnClickListener(new View.OnClickListener() {
            // The empty listener makes the root clickable, so taps on blank parts of the panel are
            // consumed here instead of passing on.
            @Override
            public void onClick(View view) {
            }
        });
        // 关闭弹窗
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 提交
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, submit does nothing, not even hiding the keyboard.
                if (listener != null) {
                    KeyboardUtils2.hideKeyboard(activity, input);// 隐藏键盘
                    // The text is trimmed, so input made only of spaces arrives as an empty
                    // string. The popup stays open, and closing it is left to the listener.
                    listener.onSubmit(selectedReason, input.getText().toString().trim());
                }
            }
        });

    }

    @Override
    protected void initViews(View v) {
        root = (LinearLayout) v.findViewById(R.id.layout_root);
        closeIv = (ImageView) v.findViewById(R.id.iv_close);
        recy = (RecyclerView) v.findViewById(R.id.recy);
        input = (EditText) v.findViewById(R.id.et);
        commitLayout = (LinearLayout) v.findViewById(R.id.ll_commit);
    }

    @Override
    protected void initData() {

    }

    public interface FeedbackListener {
        void onSubmit(String reason, String content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.compisition_feed_back_pop_layout;
    }

}
