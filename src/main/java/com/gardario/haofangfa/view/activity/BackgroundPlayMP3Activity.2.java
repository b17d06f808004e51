package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.List;

public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener,StatusLayoutListener {


    private ImageView iconImage;
    private long currentPosition;

    private boolean playFlag = false;

    private LinearLayout chapterListLayout2;
    private ClickImageView clickImagePlay;
    private LinearLayout layoutNext;

    private TextView speedTextView;
    private ImageView downloadIcon;
    private TextView downloadText;
    private ImageView collectIcon;

    public static boolean activityDestroyed;

    private ImageView downloadImage;
    private ImageView imageShare;

    private LinearLayout courseFilePreviewLayout;
    private LinearLayout bottomLayout2;
    private MP3SeekBar seekBar;

    private TextView chapterTitleText;
    private TextView languageLabel;

    private ImageView imageRewind;
    private ImageView imageMore;
    private ClickImageView clickImagePrev;
    private ClickImageView clickImageNext;

    private boolean chapterChanged;

    private ImageView backgroundImage;
    private ImageView favoriteIcon;

    private RecyclerView recyclerView;
    private List<ChineseAndEnglishBean> bilingualList;
    private CommonAdapter<ChineseAndEnglishBean> bilingualAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout bottomLayout;
    private ImageView goClassIcon;
    private TextView bilingualTabButton;
    private TextView chineseOnlyTabButton;

    private List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapters;
    private CommonAdapter<ChapterPlayBean.TingwuAutoChaptersBean> autoChapterAdapter;

    private boolean isSeeking = false;
    private int currentIndex2 = 0;
    private int lastIndex = -1;
    private boolean hasSelectedSubtitle = false;

    private int chineseSelectCount = 0;
    private int segmentMode = 0;

    private MP3SeekBar mainSeekBar;
    private RecyclerView chapterRecycler;
    private LinearLayout chapterListLayout;
    private LinearLayout layoutList;
    private LinearLayout bottomBar;
    private LinearLayout actionLayout;
    private LinearLayout layoutTwo;
    private LinearLayout downloadLayout;





    private List<ChapterPlayBean.TingwuChapterSegmentsBean.ChineseChineseSegmentListBean> chineseSegments;
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.EnglishChineseSegmentListBean> englishSegments;
    private int bilingualSelectCount = 0;
    private ImageView backButton;
    private ImageView imageHeader;
    private ClickImageView back15Icon;
    private ImageView bufferIcon;
    private ImageView listImage;
    private LinearLayout bottomLayout3;



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus){

            // This runs on every gain of window focus, not only the first, so the popup can show
            // again after returning from a dialog or another screen.
            if(AppPreferences.isIntegralWard(this)){
                showLoadingPopup();
            }

        }

    }



    public class JsBridge {

        @JavascriptInterface
        public void startPhotoActivity(String url) {
            if (!url.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + url);
            }

        }
    }




    /**
     * Every view here must already be bound, and all clicks are routed to this activity's onClick.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        imageHeader.setOnClickListener(this);
        bottomLayout3.setOnClickListener(this);
        back15Icon.setOnClickListener(this);
        clickImagePlay.setOnClickListener(this);
        bottomLayout2.setOnClickListener(this);
        iconImage.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        imageRewind.setOnClickListener(this);
        layoutTwo.setOnClickListener(this);
        chapterListLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        layoutNext.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        chapterListLayout2.setOnClickListener(this);
        courseFilePreviewLayout.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        layoutList.setOnClickListener(this);
        goClassIcon.setOnClickListener(this);
        chineseOnlyTabButton.setOnClickListener(this);
        bilingualTabButton.setOnClickListener(this);
        imageMore.setOnClickListener(this);
        clickImagePrev.setOnClickListener(this);
        clickImageNext.setOnClickListener(this);
        downloadImage.setOnClickListener(this);
        speedTextView.setOnClickListener(this);
    }

    private Animation rotateAnimation;

    private void initLists() {

        rotateAnimation = (Animation) AnimationUtils.loadAnimation(this, R.anim.rotate_anim_play);

        // When the chapter has changed, the buffering spinner is cleared and hidden and both bars
        // keep their progress. Otherwise the spinner rotates and both bars restart at 0.
        if(chapterChanged){
            bufferIcon.setAnimation(null);
            bufferIcon.setVisibility(View.GONE);
        }else {

            bufferIcon.setAnimation(rotateAnimation);
            bufferIcon.setVisibility(View.VISIBLE);

            seekBar.setProgress(0f);
            mainSeekBar.setProgress(0f);


        }

        mainSeekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {

            @Override
            public void onProgressChanged(MP3SeekBar mp3SeekBar, float progress, boolean fromUser) {

                // Progress is a float and is rounded to a whole position, so 1234.6 becomes 1235.
                // It is stored in currentPosition, which the stop-tracking handler reads.
                long currentPosition2 = Math.round(progress);
                currentPosition = currentPosition2;
                long totalDuration = Math.round(mp3SeekBar.getMax());
                // The label reads "current/total", with both values formatted by
                // TimeUtils.formatDuration from the rounded progress and the bar's max.
                String playTime = TimeUtils.formatDuration(currentPosition2) + "/" + TimeUtils.formatDuration(totalDuration);
                mainSeekBar.setProgressText(playTime);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar mp3SeekBar) {
                // isSeeking stays true only between touch start and touch stop on either bar.
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar mp3SeekBar) {
                isSeeking = false;
                float progress = mp3SeekBar.getProgress();
                long pro = Math.round(progress);
                Intent intent = new Intent();
                // Every seek path sends this same action with the position as a long "pro" extra.
                // The receiver sees only the action, so the main bar, the lower bar and a subtitle
                // tap all produce the same kind of request.
                intent.setAction("to_service_play_operate_seek_poi");
                intent.putExtra("pro", pro);
                sendBroadcast(intent);
                // The highlighted row is looked up from currentPosition, which onProgressChanged
                // already set from this bar. segmentMode 0 searches the Chinese segment timings,
                // and any other value searches the English ones.
                if(segmentMode==0){
                    currentIndex2 = KeyboardUtils2.findChineseSegmentIndex(chineseSegments, currentPosition);
                }else {
                    currentIndex2 = KeyboardUtils2.findEnglishSegmentIndex(englishSegments, currentPosition);
                }
                // lastIndex is set to the new row so both indexes agree after a jump. The list is
                // then redrawn and scrolled so that row sits at the top.
                lastIndex = currentIndex2;
                if(bilingualAdapter!=null){
                    bilingualAdapter.notifyDataSetChanged();
                }
            if(recyclerView!=null&&layoutManager!=null){
                layoutManager.scrollToPositionWithOffset(currentIndex2, 0);
            }

        }
        });


        // This listener is the same as the one on mainSeekBar except that it does not resync the
        // subtitle highlight or scroll the list after a seek.
        seekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {

            @Override
            public void onProgressChanged(MP3SeekBar mp3SeekBar, float progress, boolean fromUser) {

                long currentPosition2 = Math.round(progress);
                currentPosition = currentPosition2;
                long totalDuration = Math.round(mp3SeekBar.getMax());
                String playTime = TimeUtils.formatDuration(currentPosition2) + "/" + TimeUtils.formatDuration(totalDuration);
                seekBar.setProgressText(playTime);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar mp3SeekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar mp3SeekBar) {
                isSeeking = false;
                float progress = mp3SeekBar.getProgress();
                long pro = Math.round(progress);
                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_seek_poi");
                intent.putExtra("pro", pro);
                sendBroadcast(intent);
            }
        });


        // The chapter list starts empty and is filled later through autoChapters, so the same list
        // object must be kept for the adapter to see changes.
        autoChapters = new ArrayList<>();
        chapterRecycler.setLayoutManager(new LinearLayoutManager(this));
        autoChapterAdapter = new CommonAdapter<ChapterPlayBean.TingwuAutoChaptersBean>(this, R.layout.item_activity_su_lan, autoChapters) {
            @Override
            protected void convert(ViewHolder holder, ChapterPlayBean.TingwuAutoChaptersBean chapter, int position) {
                holder.setText(R.id.tv_time, TimeUtils.formatDuration(chapter.getStart()));
                holder.setText(R.id.tv_title, chapter.getHeadline());
                holder.setText(R.id.tv_content, chapter.getSummary());
            }
        };
        chapterRecycler.setAdapter(autoChapterAdapter);


        // bilingualList is the adapter's backing list, so rows must be added to this same object
        // and not to a replacement list.
        bilingualList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        bilingualAdapter = new CommonAdapter<ChineseAndEnglishBean>(this, R.layout.item_activity_zimu, bilingualList) {
            @Override
            protected void convert(ViewHolder holder, ChineseAndEnglishBean item, int position) {
                // Holders are kept out of the recycle pool, so each bound row keeps its own view
                // instead of reusing another row's.
                holder.setIsRecyclable(false);
                TextView chineseView = (TextView) holder.getView(R.id.tv_chinese);
                TextView englishView = (TextView) holder.getView(R.id.tv_english);

                // 根据 bilingualSelectCount 设置文本内容和语言显示顺序
                if (bilingualSelectCount == 0) {
                    chineseView.setText(item.getChinese());
                    englishView.setText(item.getEnglish());
                }else {
                    chineseView.setText(item.getEnglish());
                    englishView.setText(item.getChinese());
                }

                // 设置第二行字幕可见性
                if (languageLabel.getText().toString().contains("原文")) {
                    englishView.setVisibility((chineseSelectCount == 1) ? View.GONE : View.VISIBLE);
                } else {
                    englishView.setVisibility((chineseSelectCount == 1) ? View.GONE : View.VISIBLE);
                }

                // 根据 currentIndex2 设置文本颜色
                boolean isCurrent = currentIndex2 == position;
                int textColor = isCurrent
                        ? getResources().getColor(R.color.color_ff8200)
                        : getResources().getColor(R.color.color_222223);

                chineseView.setTextColor(textColor);
                englishView.setTextColor(textColor);
            }
        };
        recyclerView.setAdapter(bilingualAdapter);
        bilingualAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int positionNoHeader) {

                listImage.setVisibility(View.GONE);

                // positionNoHeader is used directly as an index into bilingualList. Both start
                // times are read, but only the one matching segmentMode is sent.
                int chineseTime = bilingualList.get(positionNoHeader).getChineseStartTime();
                int englishTime = bilingualList.get(positionNoHeader).getEnglishStartTime();
                LogUtils.logDebug("onItemClick  chineseStartTime = " + chineseTime + "  englishStartTime = " + englishTime);

                LogUtils.logDebug("playChineseAndEnglish ===== " + segmentMode);
                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_seek_poi");
                if(segmentMode==0){
                    // The int start time is cast to long so the extra has the same type as the
                    // seeks at 224 and 267. Intent.getLongExtra returns its default for an int
                    // extra, so without the cast the receiver would get the default value.
                    intent.putExtra("pro", (long) chineseTime);
                }else {
                    intent.putExtra("pro", (long) englishTime);
                }
                sendBroadcast(intent);


                currentIndex2=positionNoHeader;
                lastIndex = currentIndex2;
                // While hasSelectedSubtitle is true, the row the user tapped stays highlighted.
                // The background task clears the flag after the sleep.
                hasSelectedSubtitle = true;
                bilingualAdapter.notifyDataSetChanged();
                LogUtils.logDebug("onItemClick  nearPos = " + currentIndex2);
                // 7 秒后恢复字幕自动跟随
                ThreadUtils2.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(7000);
                            hasSelectedSubtitle = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int positionNoHeader) {
                return false;
            }


        });

    }


    /**
     * A downloaded state always takes precedence. Otherwise the Chinese-download label appears
     * only when the bean exists and has chapter segments. A null bean, or a bean without segments,
     * gets the plain label.
     */
    private void updateDownloadState(boolean isDownLoad, ChapterPlayBean rowsBean) {
        if (isDownLoad) {
            downloadText.setText("已下载");
            downloadIcon.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            if (rowsBean != null) {
                if (rowsBean.getTingwuChapterSegments() != null) {
                    downloadText.setText("中文下载");
                    downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
                } else {
                    downloadText.setText("下载");
                    downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
                }
            } else {
                downloadText.setText("下载");
                downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
            }
        }
    }
}
