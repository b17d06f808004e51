/*
 * Shows a two-choice confirmation popup and reports the choice to a listener as 1 or 2. It uses
 * the one-argument base constructor, so the host window stays dimmed from construction until
 * dismissal.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class ExitConfirmPopup extends BasePopup {
    private TextView noView;
    private TextView yesView;
    private Listener listener;
    private Context context;

    public interface Listener {
        public void onChoice(int type);
    }

    public ExitConfirmPopup(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        init();
    }

    @Override
    protected void initListeners() {
        // The listener is called without a null check, so it must be non-null.
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChoice(2);
                dismiss();
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choice 1 does not dismiss; closing the popup is left to the caller.
                listener.onChoice(1);
            }
        });
    }

    @Override
    protected void initViews(View view) {
        noView = view.findViewById(R.id.tv_move_no);
        yesView = view.findViewById(R.id.tv_move_yes);
    }

    private void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrong_question_move_pop_layout;
    }
}
