/*
 * Plays a chest-opening reward screen. It reads an answer id and a score from the launching
 * intent, starts the opening animation and sound, and asks the TaskViewModel to open the chest for
 * that id. Two background threads set the timing: after two seconds the score text, a second sound
 * and the reward animation appear, and after six seconds the screen closes itself. A successful
 * response with request code 337 posts a PositionEvent on the default EventBus. A failure shows
 * its message as a toast, and the status-layout callbacks repeat the request.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.PositionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SoundPlayer;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class AnswerOpenXiangActivity extends BaseActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    private GifImageView xiangGifView, integralGifView;
    private TextView numText;
    private RelativeLayout scoreLayout;
    private int answerId, score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_open_xiang);
        // Both extras default to 0 when absent, so a missing id sends "0" as the chest id.
        answerId = getIntent().getIntExtra("id",0);
        score = getIntent().getIntExtra("score",0);
        initViews();
        loadAnswerData();
        // Routes the view model's results to this activity's loadSuccess and loadFailure.
        mViewModel.setUiListener(this);

    }

    private void initViews() {
        xiangGifView = findViewById(R.id.gif_xiang);
        integralGifView = findViewById(R.id.gif_integral);
        numText = findViewById(R.id.tv_num);
        scoreLayout = findViewById(R.id.rl_score);

        xiangGifView.setImageResource(R.mipmap.answer_open_xiang_gif);

        final SoundPlayer soundPlayer = SoundPlayer.getInstance(this);

        soundPlayer.playSound(9);
        // The sleep runs off the main thread, and view changes are posted back with runOnUiThread
        // because views may only be touched on the UI thread.
        new Thread() {

            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Built from the score extra, so a score of 5 shows "获得5积分".
                            numText.setText("获得"+score+"积分");
                            soundPlayer.playSound(10);
                            integralGifView.setImageResource(R.mipmap.answer_open_itegral_gif);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();

        new Thread() {

            public void run() {
                super.run();
                try {
                    // Counted from the start of the screen, so the activity finishes four seconds
                    // after the score appears.
                    Thread.sleep(6000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           finish();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();

    }


    private void loadAnswerData() {
        // The id is sent as a string, so 12 becomes "12".
        mViewModel.getAnswerOpenXiang(answerId+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        // Only request code 337 is acted on, and any other code is ignored.
        if (requestCode == 337) {
            LogUtils.logDebug("开宝箱成功");
            // Posts an empty PositionEvent to the default EventBus so its subscribers learn that
            // the chest was opened.
            EventBus.getDefault().post(new PositionEvent());
        }

    }

    @Override
    public void loadFailure(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onEmptyChildClick(View childView) {
        loadAnswerData();
    }

    @Override
    public void onErrorChildClick(View childView) {
        loadAnswerData();
    }

    @Override
    public void onCustomerChildClick(View childView) {
        loadAnswerData();
    }
}
