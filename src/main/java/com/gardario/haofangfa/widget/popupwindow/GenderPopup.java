/*
 * Offers two gender choices, and a tap on either one reports 1 or 2 to the listener and dismisses
 * the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class GenderPopup extends BasePopup {
    public interface OnGenderSelectedListener {
        void onSelected(int gender);
    }

    private OnGenderSelectedListener listener;
    private TextView boyText;
    private TextView girlText;

    /**
     * Passes a null Context to the superclass.
     */
    protected GenderPopup() {
        super(null);
    }

    @Override
    protected void initListeners() {
        boyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 stands for the boy option and 2 for the girl option. The listener is called
                // without a null check, so it has to be set before any tap.
                listener.onSelected(1);
                dismiss();
            }
        });

        girlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelected(2);
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        boyText = view.findViewById(R.id.gender_boy);
        girlText = view.findViewById(R.id.gender_girl);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gender_pop_layout;
    }

}
