/*
 * Asks whether to leave a task. goButton just dismisses, while sureButton calls the ExitListener
 * with 1 and leaves the popup open. The constructor stores the listener and context; both buttons
 * come from initViews.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.gardario.haofangfa.R;

/*
 * description:退出任务
 */
public class TaskExitPopup extends BasePopup {

    private AppCompatButton sureButton;
    private AppCompatButton goButton;
    private ExitListener listener;
    private Context context;

    public TaskExitPopup(Context context, ExitListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initState();
    }

    private void initState() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_exit_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. This handler does not dismiss, so after
                // confirming the popup stays until the user taps goButton or the popup is closed
                // elsewhere.
                listener.onExitConfirm(1);
            }
        });
    }

    @Override
    protected void initViews(View view) {
        sureButton = view.findViewById(R.id.bt_exit_sure);
        goButton = view.findViewById(R.id.bt_exit_go);
    }

    public interface ExitListener
    {
        /**
         * The confirm button, the only caller here, always passes 1.
         */
        void onExitConfirm(int isExit);
    }

}
