/*
 * Walks the user through a three-step visual guide to composition correction. Step one shows an
 * image that bobs up and down and a confirm icon; tapping the confirm icon shows step two with an
 * animated hand GIF, and tapping step two shows step three. Tapping step three or the close icon
 * finishes the activity. The activity registers with the view model, but its load callbacks and
 * initExtra are empty.
 */
package com.gardario.haofangfa.view.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class CompositionCorrectExampleActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {

    private ImageView closeIcon;
    private LinearLayout exampleLayout;
    private ImageView exampleGif;
    private ImageView sureIcon;
    private RelativeLayout layout2, layout3;
    private ImageView exampleGif2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent bar flag and ImmersionBar are set up before super.onCreate runs.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_correct_example);
        mViewModel.setUiListener(this);
        initViews();
        bindListeners();
        initExtra();
    }

    private void initViews() {
        exampleLayout = findViewById(R.id.ll_1);
        closeIcon = findViewById(R.id.iv1_close);
        exampleGif = findViewById(R.id.iv_example_gif_1);
        sureIcon = findViewById(R.id.iv_example_sure_1);

        layout2 = findViewById(R.id.rl_2);
        exampleGif2 = findViewById(R.id.iv_composiion_correct_example_hand);
        layout3 = findViewById(R.id.rl_3);

        // Moves the image 16 px down and back without end; with REVERSE, each 600 ms repeat covers
        // one direction, so a full down-and-up cycle takes 1200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(exampleGif, "translationY", 0, 16);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(600);
        animator.start();

        ImageUtils.loadGifResource(this, R.mipmap.composiion_correct_example__hand_2, exampleGif2);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Step one to step two: the other two containers are hidden explicitly so only one step is
        // visible.
        sureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exampleLayout.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
            }
        });
        // Step two to step three.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exampleLayout.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
            }
        });
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initExtra() {
    }


    @Override
    public void loadSuccess(int apiType, Object object) {
    }

    @Override
    public void loadFailure(int apiType, String error) {
    }
}
