/*
 * Shows an input popup whose two submit buttons pass text to a callback and then close it. It uses
 * the three-argument base constructor with showStill true, so the host window drops to 0.5 alpha
 * at construction and returns to full opacity on dismiss. One button sends the typed text; the
 * other always sends an empty string.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class EditPopupWindow extends BasePopup {

    public interface InputCallback {
        public void onSubmit(String value);
    }

    private ImageView closeView;
    private InputCallback listener;
    private Context context;
    private EditText inputView;
    private TextView submitView;
    private TextView submitExView;

    public EditPopupWindow(Context context, InputCallback listener) {
        super(context, true, 0);
        this.listener = listener;
        this.context = context;
        init();
    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, neither submit button closes the popup; only the close icon
                // does.
                if (listener != null) {
                    listener.onSubmit(inputView.getText().toString());
                    dismiss();
                }
            }
        });
        submitExView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Sends an empty string whatever was typed, so the callback cannot tell this
                    // button from a submit with an empty field.
                    listener.onSubmit("");
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        closeView = view.findViewById(R.id.iv_close);
        inputView = view.findViewById(R.id.ai_et);
        submitView = view.findViewById(R.id.tv_submit);
        submitExView = view.findViewById(R.id.tv_submit_ex);
    }

    private void init() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_write_essay_retry_pop_layout;
    }
}
