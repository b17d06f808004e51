/*
 * Lets the user pick a playback quality and a playback line from two lists of TimerBean items,
 * each pairing display text with an integer flag. loadItems builds both lists, reading quality
 * tracks from the player's media info unless the mode is 2. setupAdapters binds them to a
 * horizontal list and a three-column grid. Each list highlights the item whose flag equals the
 * stored selection. A tap updates that selection, redraws, reports it through
 * OnQualitySelectListener and dismisses. The constructor stores the defaults and the player before
 * setupAdapters, which needs the recycler views from initViews.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.videowidget.view.quality.QualityNameFormatter;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.TrackInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QualityPopup extends BasePopup {
    private RecyclerView qualityRecycler, modeRecycler;
    private TextView cancelButton;
    private CommonAdapter<TimerBean> qualityAdapter, modeAdapter;
    private Context context;
    private List<TimerBean> qualityItems, modeItems;
    private OnQualitySelectListener listener;
    /**
     * Holds a flag, not a list position: a track index, or -1 for the single extra quality item.
     */
    private int selectedQuality;
    /**
     * A line flag, 1 or 2. Its value decides in loadItems whether track qualities are listed at
     * all.
     */
    private int selectedMode;
    private AliyunVodPlayerView playerView;

    public QualityPopup(Activity activity, int defaultQuality, int defaultMode, AliyunVodPlayerView player, OnQualitySelectListener callback) {
        super(activity);
        this.context = activity;
        this.listener = callback;
        this.selectedQuality = defaultQuality;
        this.selectedMode = defaultMode;
        this.playerView = player;
        setupAdapters();
    }

    public interface OnQualitySelectListener {
        void onQualitySelected(int quality);
        void onModeSelected(int mode);
    }

    /**
     * loadItems runs first because both adapters are built around the item lists it creates.
     */
    private void setupAdapters() {
        loadItems();

        // Quality adapter
        qualityAdapter = new CommonAdapter<TimerBean>(context, R.layout.item_quality_text, qualityItems) {
            @Override
            protected void convert(ViewHolder holder, TimerBean item, int position) {
                TextView nameView = (TextView) holder.getView(R.id.tv_name);
                nameView.setText(item.getContent());
                // Matching by flag rather than by position ties the highlight to the value. For
                // example, selectedQuality 0 marks the item whose track index is 0, and -1 marks
                // the extra item that is appended after the tracks.
                if (selectedQuality == item.getFlag()) {
                    holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_12dp));
                    nameView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rectangle_f8f9fd_12));
                    nameView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }
            }
        };
        qualityRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        qualityRecycler.setAdapter(qualityAdapter);
        qualityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes qualityItems, the list the adapter was built with, and the flag
                // stored there is what gets reported.
                selectedQuality = qualityItems.get(position).getFlag();
                qualityAdapter.notifyDataSetChanged();
                // Without a listener the highlight moves but the popup stays open.
                if (listener != null) {
                    listener.onQualitySelected(selectedQuality);
                    dismiss();
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) { return false; }
        });

        // Mode adapter
        modeAdapter = new CommonAdapter<TimerBean>(context, R.layout.item_quality_text, modeItems) {
            @Override
            protected void convert(ViewHolder holder, TimerBean item, int position) {
                TextView nameView = (TextView) holder.getView(R.id.tv_name);
                nameView.setText(item.getContent());
                if (selectedMode == item.getFlag()) {
                    holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_12dp));
                    nameView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rectangle_f8f9fd_12));
                    nameView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }
            }
        };
        // Three columns; with the two line items only the first row is filled.
        GridLayoutManager modeLayout = new GridLayoutManager(context, 3);
        modeRecycler.setLayoutManager(modeLayout);
        modeRecycler.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same flow as the quality list: store the flag, redraw, and report and dismiss
                // only when a listener exists.
                selectedMode = modeItems.get(position).getFlag();
                modeAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onModeSelected(selectedMode);
                    dismiss();
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) { return false; }
        });
    }

    private void loadItems() {
        qualityItems = new ArrayList<>();
        modeItems = new ArrayList<>();

        // In mode 2 the player's tracks are not read. The quality list then holds only 原画 with
        // flag -1, the same flag the other branch gives 智能.
        if (selectedMode == 2) {
            // Only one quality option: 原画
            TimerBean cancel = new TimerBean();
            TimerBean original = new TimerBean();
            original.setContent("原画");
            original.setFlag(-1);
            qualityItems.add(original);
            TimerBean line1 = new TimerBean();
            line1.setContent("线路1");
            line1.setFlag(1);
            modeItems.add(line1);
            TimerBean line2 = new TimerBean();
            line2.setContent("线路2");
            line2.setFlag(2);
            modeItems.add(line2);
        } else {
            // Without a player or media info, only the 智能 item is listed. For media with tracks at
            // indexes 0 and 1, qualityItems becomes [name of track 0 (flag 0), name of track 1
            // (flag 1), 智能 (flag -1)].
            if (playerView != null && playerView.getMediaInfo() != null) {
                for (int i = 0; i < playerView.getMediaInfo().getTrackInfos().size(); i++) {
                    TrackInfo trackInfo = playerView.getMediaInfo().getTrackInfos().get(i);
                    TimerBean q = new TimerBean();
                    // QualityNameFormatter turns the track's VOD definition into the display name.
                    // The flag is the track's own index, not the loop counter.
                    q.setContent(QualityNameFormatter.create(context, trackInfo.getVodDefinition(), false).getName());
                    q.setFlag(trackInfo.getIndex());
                    qualityItems.add(q);
                }
            }
            TimerBean smart = new TimerBean();
            TimerBean smartQuality = new TimerBean();
            smartQuality.setContent("智能");
            smartQuality.setFlag(-1);
            qualityItems.add(smartQuality);
            // Both branches list the same two lines, with flags 1 and 2.
            TimerBean m1 = new TimerBean();
            m1.setContent("线路1");
            m1.setFlag(1);
            modeItems.add(m1);
            TimerBean m2 = new TimerBean();
            m2.setContent("线路2");
            m2.setFlag(2);
            modeItems.add(m2);
        }
    }

    @Override
    protected void initListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View inflateView) {
        cancelButton = (TextView) inflateView.findViewById(R.id.play_list_timer_cancel);
        qualityRecycler = (RecyclerView) inflateView.findViewById(R.id.play_list_timer_recyclerview);
        modeRecycler = (RecyclerView) inflateView.findViewById(R.id.play_mode_recyclerview);
        RelativeLayout rootLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_timer_pop);
    }

    protected void initAdapter() { }

    @Override
    protected int getLayoutId() {
        return R.layout.quality_pop_layout;
    }
}
