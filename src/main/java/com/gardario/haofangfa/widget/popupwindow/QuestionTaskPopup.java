/*
 * Shows a grid of task numbers and reports the tapped index to a QuestionTaskListener. The grid is
 * built by TaskNumberGridAdapter from the task list plus the mode and style values. The
 * constructor stores these and then calls initGrid, which relies on gridView from initViews.
 * Tapping a cell does not close the popup; only a tap on the root layout dismisses it.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.view.adapter.TaskNumberGridAdapter;

import java.util.List;

public class QuestionTaskPopup extends BasePopup {
    private QuestionTaskListener listener;
    private Context context;
    private List<QuestionTaskBean> tasks;
    private GridView gridView;
    private int mode;
    private int style;
    private TaskNumberGridAdapter adapter;
    private RelativeLayout rootLayout;

    public QuestionTaskPopup(Context context, List<QuestionTaskBean> tasks, int mode, int style, QuestionTaskListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.tasks = tasks;
        this.mode = mode;
        this.style = style;
        initGrid();
    }

    private void initGrid() {
        // mode and style are passed through unchanged; how they change the cells is decided inside
        // the adapter.
        adapter = new TaskNumberGridAdapter(context, mode, style, tasks);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    // The index is the grid position, which follows the order of tasks. With a
                    // null listener, taps on cells do nothing.
                    listener.onItemSelected(i);
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.gridview);
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_select_pop_layout;
    }


    public interface QuestionTaskListener {
        void onItemSelected(int position);
    }
}
