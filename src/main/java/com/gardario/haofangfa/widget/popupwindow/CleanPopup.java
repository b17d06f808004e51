/*
 * Shows a tip popup over a given background image, with either a single pulsing acknowledge button
 * or a confirm/cancel pair, and reports the chosen button to a listener. The one-argument base
 * constructor builds the views, wires the buttons and dims the host window. After that, setupView
 * applies the type and starts the pulse. Confirm sends 0 and the acknowledge button sends 1;
 * cancel and the close icon only dismiss.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class CleanPopup extends BasePopup {

    private TextView knowView;
    private TextView sureView;
    private TextView cancelView;
    private CleanListener listener;
    private Context context;
    private ImageView closeView;
    private int type;
    private LinearLayout twoButtonLayout;
    private ImageView backgroundView;
    private int imageRes;

    public CleanPopup(Context context, int type, int imageRes, CleanListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.type = type;
        this.imageRes = imageRes;
        setupView();
    }


    @Override
    protected void initListeners() {
        // The listener field is read at click time, not when initListeners runs. Setting it after
        // super() is therefore enough for these handlers to see it.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction(0);
                }
                dismiss();
            }
        });
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction(1);
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setupView() {
        // Type 1 shows the single button with a close icon; type 2 shows the two-button row and no
        // close icon. Any other type keeps the visibilities from the layout.
        if (type == 1) {
            knowView.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            knowView.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
        }

        backgroundView.setImageResource(imageRes);

        // Each axis pulses 1.0 → 1.2 → 1.0 over the 2000 ms set duration, and the infinite repeat
        // counts on the child animators make it loop forever. It runs on the acknowledge button
        // even when type 2 has hidden it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(knowView, "scaleX", 1.00f, 1.20f, 1.00f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(knowView, "scaleY", 1.00f, 1.20f, 1.00f);
        final AnimatorSet set = new AnimatorSet();
        set.play(anim).with(anim2);
        set.setDuration(2000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        // The animation starts at once, before the view is attached. Detaching cancels it so the
        // endless loop does not outlive the popup's window. isStarted is false after a cancel, so
        // a later attach starts it again.
        set.start();
        knowView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!set.isStarted()) {
                    set.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                set.cancel();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        backgroundView = view.findViewById(R.id.iv_bg);
        knowView = view.findViewById(R.id.tv_know);
        twoButtonLayout = view.findViewById(R.id.ll_pop_sure);
        cancelView = view.findViewById(R.id.tv_pop_cannel);
        sureView = view.findViewById(R.id.tv_pop_sure);
        closeView = view.findViewById(R.id.iv_close);
    }


    @Override
    protected void initData() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.answer_task_tips_pop_layout;
    }

    public interface CleanListener {
        public void onAction(int clean);
    }
}
