/*
 * Shows the list of member free-trial chapters and opens each one in the audio or video player.
 * onCreate builds the header and the list, then starts a chapter request through the view model,
 * which reports back through loadSuccess and loadFailure. The status layout manager wraps the
 * RecyclerView and switches it between loading, content, empty and error views; taps on those
 * views send the same request again. The header button reverses chapterList in place, and the
 * adapter and the click handler both read that same list.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TalkMemberFreeClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 会员免费试听章节列表
 */

public class TalkMemberFreeClassActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener,StatusLayoutListener {

    private RecyclerView recyclerView;
    private List<TalkMemberFreeClassBean.FreeChapterlistBean> chapterList;
    private CommonAdapter<TalkMemberFreeClassBean.FreeChapterlistBean> chapterAdapter;
    private boolean reversed=false;//是否切换顺序
    private StatusLayoutManager statusLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_member_class_list);
        pageName="免费试听";
        initHeader();
        setHeadTitle("免费试听");
        initViews();
        initAdapter();
        mViewModel.setUiListener(this);
    }

    private void initViews(){
        // A text size of zero and an image background turn the header button into an icon-only
        // control that flips the list order.
        callBtn.setTextSize(0f);
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setBackgroundResource(R.mipmap.order_class);
        recyclerView=findViewById(R.id.recycle_free_list);
        // This activity is passed in as the listener, so taps on the empty, error and custom
        // status views reach the three retry callbacks at the end of the class.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        statusLayoutManager.showLoading();
        mViewModel.getFreeMemberChapter(ECApplication.getInstance().getToken());
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!reversed){
                    reversed=true;
                }else {
                    reversed=false;
                }
                // The reversal is done in place on the list the adapter shows, so rows and click
                // positions stay matched. Two taps bring back the original order.
                Collections.reverse(chapterList);
                chapterAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter(){
        chapterList=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chapterAdapter=new CommonAdapter<TalkMemberFreeClassBean.FreeChapterlistBean>(this,R.layout.fragment_member_item,chapterList) {
            @Override
            protected void convert(ViewHolder holder, TalkMemberFreeClassBean.FreeChapterlistBean freeChapterlistBean, int position) {
                // Rows are recycled, so every bind sets all three icons. Each row in this list
                // shows only the free badge.
                ImageView lock_image=holder.getView(R.id.iv_lock);
                ImageView free_image=holder.getView(R.id.iv_free);
                ImageView new_image=holder.getView(R.id.iv_new);
                holder.setText(R.id.tv_title,freeChapterlistBean.getChaptername());
                // Concatenating with an empty string turns each field value into text for setText.
                holder.setText(R.id.tv_time,""+freeChapterlistBean.getCreateDay());
                holder.setText(R.id.tv_during,""+freeChapterlistBean.getChapterduration());
                holder.setText(R.id.tv_play_num,""+freeChapterlistBean.getPlayTotal());
                lock_image.setVisibility(View.GONE);
                free_image.setVisibility(View.VISIBLE);
                new_image.setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // position indexes chapterList directly, and that list is the one displayed, so
                // this still holds after a reversal.
                TalkMemberFreeClassBean.FreeChapterlistBean bean=chapterList.get(position);
                // This is a plain substring test anywhere in the path that matches only all-lower
                // or all-upper "mp3". Such chapters open the background audio player by id, and
                // every other chapter opens the video detail screen.
                if(bean.getVideopath().contains("mp3")||bean.getVideopath().contains("MP3")){
                    ActivityNavigator.startBackgroundPlayMP3(TalkMemberFreeClassActivity.this,bean.getId());
                }else {
                    ActivityNavigator.startClassDetailVideo(TalkMemberFreeClassActivity.this,1,1,bean.getId(),"",0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object t) {
        // Only responses tagged 185 are handled here; any other request code is ignored.
        if(requestCode==185){
            statusLayoutManager.showSuccessLayout();
            if(t instanceof TalkMemberFreeClassBean){
                TalkMemberFreeClassBean tmpBean= (TalkMemberFreeClassBean) t;
                // An empty result switches to the empty view, but the empty add and the refresh
                // below still run.
                if(tmpBean.getFreeChapterlist().size()<=0){
                    statusLayoutManager.showEmpty();
                }
                // New chapters are appended rather than replacing the list, so each successful
                // response adds to what is already shown.
                chapterList.addAll(tmpBean.getFreeChapterlist());
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Any failure, whatever its code, shows the error view; a tap on it reloads through
        // onErrorChildClick.
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // All three status-view taps do the same thing: show loading and request the chapters
        // again with the current token.
        statusLayoutManager.showLoading();
        mViewModel.getFreeMemberChapter(ECApplication.getInstance().getToken());
    }

    @Override
    public void onErrorChildClick(View view) {
        statusLayoutManager.showLoading();
        mViewModel.getFreeMemberChapter(ECApplication.getInstance().getToken());
    }

    @Override
    public void onCustomerChildClick(View view) {
        statusLayoutManager.showLoading();
        mViewModel.getFreeMemberChapter(ECApplication.getInstance().getToken());
    }
}
