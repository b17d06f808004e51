/*
 * Shows a comment action menu whose four buttons report codes 0 to 3 to an
 * OnCommentActionListener. Every button except reply sends null and then dismisses the popup.
 * Reply passes the comment EditText and, unless type is 2, keeps the popup open and switches from
 * the options layout to the input layout. Views come from comment_pop_layout through initViews and
 * must be bound before initListeners attaches handlers.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class CommentPopup extends BasePopup {
    private Context context;
    private OnCommentActionListener listener;
    private TextView topButton, replyButton, deleteButton, cancelButton;
    private LinearLayout commentLayout, inputLayout;
    private EditText commentEditText;
    /**
     * Set only by the second constructor; the first leaves it at 0, which takes the reply path
     * that keeps the popup open.
     */
    private int type;

    public CommentPopup(Context context, OnCommentActionListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initInput();
    }

    public CommentPopup(Context context, int type, OnCommentActionListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.type = type;
        initInput();
    }


    public interface OnCommentActionListener {
        /**
         * et is the comment EditText for code 1 and null for codes 0, 2 and 3, so implementations
         * must check it before use.
         */
        void onActionSelected(int position, EditText et);
    }

    private void initInput() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so either constructor needs a
                // non-null listener before any button is tapped.
                listener.onActionSelected(0, null);
                dismiss();
            }
        });

        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type 2, reply behaves like the other buttons and closes the popup; any
                // other type swaps the visible layouts so the user can type the reply in the same
                // popup.
                if (type == 2) {
                    listener.onActionSelected(1, commentEditText);
                    dismiss();
                } else {
                    listener.onActionSelected(1, commentEditText);
                    // The listener is called before the input row is shown, so it receives the
                    // EditText while it is still hidden.
                    inputLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionSelected(2, null);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionSelected(3, null);
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        topButton = (TextView) view.findViewById(R.id.tv_comment_pop_top);
        replyButton = (TextView) view.findViewById(R.id.tv_comment_pop_replay);
        deleteButton = (TextView) view.findViewById(R.id.tv_comment_pop_delete);
        cancelButton = (TextView) view.findViewById(R.id.tv_comment_pop_cannel);
        commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
        inputLayout = (LinearLayout) view.findViewById(R.id.ll_et);
        commentEditText = (EditText) view.findViewById(R.id.et_comment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_pop_layout;
    }
}
