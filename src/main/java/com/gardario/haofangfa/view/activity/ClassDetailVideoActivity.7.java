package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {


    public static boolean isActive = false;

    private TextView cartOldPrice;
    /**
     * 当前价格
     */
    private TextView currentPriceText;
    /**
     * 原价
     */
    private TextView originalPriceText;

    private ImageView coverImage;
    private TextView classTitleText;

    private TextView classDescText;
    private TextView classOldPriceText;
    private TextView classNewPriceText;
    private TextView classSpeakText;

    private TextView hintText;

    private TextView bottomTitleText;

    private RelativeLayout rlBottomBar;

    /**
     * 章节名
     */
    private String chapterName;
    /**
     * 课程名
     */
    private String chapterSubtitle = "";
    private String originalPrice;
    private String currentPrice;

    private String speakerName;
    private String playTotal;

    /**
     * 绑定chapter数据
     *
     * @param chapter 章节详情的数据实体类，包含各种属性
     */
    private void bindChapter(ChapterDetailsBean chapter) {
        // Every nested entity reached here must be non-null, or binding stops with a
        // NullPointerException before any view is updated.
        chapterName = chapter.getCourseChapterEntity().getChaptername();

        chapterSubtitle = chapter.getCourseChapterEntity().getWfCourseInfoEntity().getCoursename();
        speakerName = chapter.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername();
        playTotal = "" + chapter.getPlayTotal();
        originalPrice = chapter.getCourseChapterEntity().getChapterorignalprice();
        currentPrice = chapter.getCourseChapterEntity().getChapterprice();

        // Only status 3 gets the bg_buy_hui bar; every other value uses bg_buy_car.
        if (chapter.getCourseChapterEntity().getChapterstatus() == 3) {
            rlBottomBar.setBackgroundResource(R.drawable.bg_buy_hui);
        } else {
            rlBottomBar.setBackgroundResource(R.drawable.bg_buy_car);
        }
        refreshViews();
    }


    /**
     * 绑定数据
     */
    private void refreshViews() {
        classTitleText.setText(chapterName);

        if (TextUtils.isEmpty(chapterSubtitle)) {
            classDescText.setVisibility(View.GONE);
        } else {
            classDescText.setText(chapterSubtitle);
        }

        //保存标题到内存中
        ECApplication.getInstance().setPlayNameVideo(chapterName);
        //通知播放标题已更新
        Intent intent = new Intent();
        intent.setAction("play_video_title");
        ClassDetailVideoActivity.this.sendBroadcast(intent);

        try {
            // playTotal is parsed back from text; if it is not a valid int (for example, above int
            // range), the exception is swallowed and the speaker line keeps whatever text it had
            // before.
            classSpeakText.setText(speakerName + " | " + NumberFormatUtils.formatWan(Integer.parseInt(playTotal)) + "人已学");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null price is shown as "¥null", because string concatenation turns null into that
        // text.
        classNewPriceText.setText("¥" + currentPrice);
        classOldPriceText.setText("¥" + originalPrice);

        cartOldPrice.setText("¥" + originalPrice);
        currentPriceText.setText(currentPrice);
        originalPriceText.setText(originalPrice);
        bottomTitleText.setText(currentPrice);
        //绑定中间线
        classOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cartOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //绑定抗锯齿效果
        originalPriceText.getPaint().setAntiAlias(true);
        cartOldPrice.getPaint().setAntiAlias(true);
        classOldPriceText.getPaint().setAntiAlias(true);
        //显示播放人数
        hintText.setText(playTotal);
    }

    /**
     * 播放操作广播接收器
     */
    private class PlayOperateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so a missing action must
            // return here first.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "to_activity_play_operate_start":

                    break;
            }
        }
    }


}
