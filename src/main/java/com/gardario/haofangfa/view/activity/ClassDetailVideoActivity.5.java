package com.gardario.haofangfa.view.activity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.popupwindow.VideoMorePopupWindow;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.IntegralTaskPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private ImageView coverImage;
    private ImageView collectIcon;
    private ImageView collectBackground;
    private TextView cartCountView;
    private ChapterDetailsBean chapterDetails;
    private int collectState;
    private String playUrl;
    private VideoPlayUrlBean videoPlayUrl;

    private LoadingDialog loadingDialog;
    private StatusLayoutManager statusLayoutManager;

    private PlayChapterPopup chapterListPopup;
    private SmartRefreshLayout refreshLayout;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();

    private List<Fragment> fragments;
    private RelativeLayout relativeLayout;
    private int chapterId = -1;

    private boolean goodChecked = false;

    private boolean castingActive = false;

    private String commentText;
    private String commentImagePath1;
    private String commentImagePath2;
    private String commentImagePath3;

    private String commentImageUrl1;
    private String commentImageUrl2;
    private String commentImageUrl3;

    private int commentImageCount;
    private VideoMorePopupWindow collectPopup;

    private int commentPage = 0;

    private DoTaskBean doTaskBean;

    private String courseKey = "";
    private int loadMode = 2;
    private int mSortMode = 1; // 默认正序播放

    private int currentChapterIndex;

    private LinearLayout adXxLayout;
    private LinearLayout adLayout;

    private boolean playToNextChapter = false;

    public static boolean isActive = false;

    /**
     * The player keeps this listener, so it holds the activity only weakly. Once the activity is
     * collected, player errors are dropped.
     */
    private static class PlayerErrorListener implements IPlayer.OnErrorListener{
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerErrorListener(ClassDetailVideoActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null){
                activity.handlePlayError(errorInfo);
            }
        }
    }

    /**
     * Same weak reference as the error listener. A completion that arrives after the activity is
     * gone is ignored.
     */
    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener{
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerCompletionListener(ClassDetailVideoActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null){
                activity.onPlayCompletion();
            }
        }
    }

    @Override
    public void loadSuccess(int taskType, Object object) {
        if (taskType == 14) {
            setHeadTitle("章节详情");
            chapterDetails = (ChapterDetailsBean) object;
            // A null result leaves the status layout as it was.
            if (chapterDetails != null) {
                showChapterDetails(chapterDetails, 1);
                statusLayoutManager.showContent();
            }
        } else if (taskType == 63) {
            CommentImageUploadBean commentImageUploadBean = (CommentImageUploadBean) object;
            if (commentImageUploadBean.getErrCode() == 0) {
                if (TextUtils.isEmpty(commentImageUrl1)) {
                    commentImageUrl1 = commentImageUploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImageUrl2)) {
                    commentImageUrl2 = commentImageUploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImageUrl3)) {
                    commentImageUrl3 = commentImageUploadBean.getCommentImage();
                }
                if (commentImageCount == 1 && !TextUtils.isEmpty(commentImageUrl1)) {
                    String imageUrl = commentImageUrl1;
                    // The fourth argument is always the first URL alone. The fifth is every
                    // uploaded URL joined with ";".
                    mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, imageUrl, imageUrl);
                } else if (commentImageCount == 2 && !TextUtils.isEmpty(commentImageUrl2)) {
                    String imageUrl = commentImageUrl1;
                    String image = commentImageUrl1 + ";" + commentImageUrl2;
                    mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, imageUrl, image);
                } else if (commentImageCount == 3 && !TextUtils.isEmpty(commentImageUrl3)) {
                    String imageUrl = commentImageUrl1;
                    String image = commentImageUrl1 + ";" + commentImageUrl2 + ";" + commentImageUrl3;
                    mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, imageUrl, image);
                }
            } else {
                ToastUtil.showShortToast(commentImageUploadBean.getMsg());
            }
        } else if (taskType == 17) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // goodChecked is set in onActivityResult, so after a comment this reports comment
                // success and reloads comments at commentPage, which is 1 there.
                if (goodChecked) {
                    ToastUtil.showShortToast("评论成功");
                   ((ClassDetailsCommentFragment)fragments.get(1)).loadCommentData(1,commentPage);
                } else {
                    ToastUtil.showShortToast("点赞成功");
                }
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (taskType == 28) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                com.gardario.haofangfa.utils.LogUtils2.logDebug("记录播放记录成功==》》");
                if (!ECApplication.getInstance().isVideoIsMp3AndMp4()){
                    EventBus.getDefault().c(new EventBusPlayLogBean());
                }
            } else {
                com.gardario.haofangfa.utils.LogUtils2.logDebug("记录播放记录失败==》》" + simpleBean.getMsg());
            }
        } else if (taskType == 31) {
            AddCollectionBean addCollectionBean = (AddCollectionBean) object;
            if (addCollectionBean.getErrCode() == 0) {
                // A collection value of 0 means not collected and any other value means collected.
                // Icons and collectState follow the server reply rather than the tapped state. The
                // toast only appears when collectPopup exists.
                if (addCollectionBean.getCollection() == 0) {
                    collectBackground.setBackgroundResource(R.mipmap.charper_collection);
                    collectIcon.setImageResource(R.drawable.collect_love_no);
                    collectState = 0;
                    if (collectPopup!=null){
                        collectPopup.setCollectState(0);
                        ToastUtil.showShortToast("已移除收藏");
                    }
                } else {
                    collectIcon.setImageResource(R.drawable.collect_love_yes);
                    collectBackground.setBackgroundResource(R.mipmap.charper_collection_p);
                    collectState = 1;
                    if (collectPopup!=null){
                        collectPopup.setCollectState(1);
                        ToastUtil.showShortToast("收藏成功");
                    }
                }
            } else {
                ToastUtil.showShortToast("收藏失败：" + addCollectionBean.getMsg());
            }
        } else if (taskType == 40) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // A total of 0 hides the badge instead of showing "0".
                if (simpleBean.getTotal() == 0) {
                    cartCountView.setVisibility(View.GONE);
                } else {
                    cartCountView.setText(simpleBean.getTotal() + "");
                    cartCountView.setVisibility(View.VISIBLE);
                }
            } else {
                com.gardario.haofangfa.utils.LogUtils2.logDebug("获取购物车数量失败==》》" + simpleBean.getMsg());
            }

        } else if (taskType == 39) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // 友盟统计
                MobclickAgent.onEvent(this, "GF_addCart");
                ToastUtil.showShortToast("已加入购物车");
                // The cart count is re-fetched after adding so the badge matches the server.
                mViewModel.getCartTotal();
            } else {
                ToastUtil.showShortToast("加入购物车失败：" + simpleBean.getMsg());
            }
        } else if (taskType == 61) {
            ShareDetailBean detailBean = (ShareDetailBean) object;
            if (detailBean != null && detailBean.getShare() != null) {
                loadCoverBitmap(AppPreferences.getHostImg(this) + detailBean.getShare().getImages());
            }
        } else if (taskType == 1002) {
            if (object != null) {
                doTaskBean = (DoTaskBean) object;
            }
        } else if (taskType == 75) {
            if (object != null && object instanceof VideoVidBean) {
                VideoVidBean itemBean = (VideoVidBean) object;
                if (itemBean != null && itemBean.getPlayAuthData() != null) {
                    playWithAuth(itemBean.getPlayAuthData().getRequestId() + "",
                            itemBean.getPlayAuthData().getPlayAuth());
                }
            }
        } else if (taskType == 77) {
            if (object != null && object instanceof VideoPlayUrlBean) {
                videoPlayUrl = (VideoPlayUrlBean) object;
                if (videoPlayUrl != null) {
                    try {
                        // With three or more entries the third URL is used, otherwise the first. A
                        // null or empty list leaves playUrl unchanged.
                        if (videoPlayUrl.getPlayUrlData() != null && videoPlayUrl.getPlayUrlData().size() > 0) {
                            if (videoPlayUrl.getPlayUrlData().size() >= 3) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(2).getPlayURL();
                            } else {
                                playUrl = videoPlayUrl.getPlayUrlData().get(0).getPlayURL();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (taskType == 198) {
            if (object != null && object instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) object;
                // The dialog opens only when points were awarded. A score of 0 only logs.
                if (simpleBean.getScoreNum() > 0) {
                    showIntegralTaskDialog();
                }
                LogUtils.logDebug("ClassDetailVideoActivity 上传时长成功");
            }
        } else if (taskType == 205) {
            PlayChapterPageListBean pageListBean = (PlayChapterPageListBean) object;
            if(pageListBean.getErrCode()==0) {
                if(pageListBean.getData()!=null&&pageListBean.getData().size()>0) {
                    if (loadMode == 2){
                        // loadMode 2 appends the page and loadMode 1 prepends it. Prepending
                        // shifts every index, so the current index is looked up again below by
                        // chapterId.
                        chapterList.addAll(pageListBean.getData());
                    } else if (loadMode == 1){
                        chapterList.addAll(0, pageListBean.getData());
                    }
                    if(chapterList!=null&&chapterList.size()>0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            // If chapterId is not in the list, currentChapterIndex keeps its
                            // previous value and that value is still stored with setPlayPoi.
                            if (chapterList.get(i).getId() == chapterId) {
                                currentChapterIndex = i;
                                break;
                            }
                        }
                        ECApplication.getInstance().setPlayPoi(currentChapterIndex);
                    }
                    if (chapterListPopup != null){
                        chapterListPopup.selectPosition(currentChapterIndex, 1);
                        // The popup receives only the new page plus loadMode, so it must merge the
                        // page in the same direction as chapterList.
                        chapterListPopup.updateData(pageListBean.getData(), loadMode);
                    }
                }
                if (refreshLayout != null){
                    refreshLayout.m();
                    refreshLayout.n();
                }

                // 没有更多数据时关闭当前方向的加载
                if (pageListBean.getData() == null || pageListBean.getData().size() <= 0) {
                    if (loadMode == 1){
                        if (refreshLayout != null)
                            refreshLayout.b(false);
                        ToastUtil.showShortToast("没有更多了");
                    } else if (loadMode == 2) {
                        if (refreshLayout != null)
                            refreshLayout.a(false);
                        ToastUtil.showShortToast("没有更多了");
                    }
                }
                LogUtils.logDebug("PLAY_CHAPTER_PAGE_LIST  = "+chapterList.size());
                // A next-chapter request made before the list was loaded runs here, once, after
                // the merge. The flag is cleared so a later page does not skip again.
                if (playToNextChapter){
                    playNextChapter2();
                    playToNextChapter = false;
                }
            }
        } else if (taskType == 207) {
            // Unlike the branch above, this one turns off both directions before merging and does
            // not update the popup or resume a pending next-chapter request.
            PlayChapterPageListBean pageListBean = (PlayChapterPageListBean) object;
            if(pageListBean.getErrCode()==0) {
                if (refreshLayout != null) {
                    refreshLayout.b(false);
                    refreshLayout.a(false);
                }

                if(pageListBean.getData()!=null&&pageListBean.getData().size()>0) {
                    if (loadMode == 2){
                        chapterList.addAll(pageListBean.getData());
                    } else if (loadMode == 1){
                        chapterList.addAll(0, pageListBean.getData());
                    }
                    if(chapterList!=null&&chapterList.size()>0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getId() == chapterId) {
                                currentChapterIndex = i;
                                break;
                            }
                        }
                        ECApplication.getInstance().setPlayPoi(currentChapterIndex);
                    }
                }
            }
        } else if (taskType == 57) {
            VersionBean versionBean = (VersionBean) object;
            if (versionBean.getVersionCode() == 66) {
                adXxLayout.setOnClickListener(null);
                adLayout.setVisibility(View.VISIBLE);
                adXxLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                // The -160dp bottom margin equals the 160dp height set on adXxLayout below.
                linearLayoutParams.bottomMargin = DensityUtils.dpToPx(-160F);
                adLayout.setLayoutParams(linearLayoutParams);

                RelativeLayout.LayoutParams linearLayoutParams2 = (RelativeLayout.LayoutParams) adXxLayout.getLayoutParams();
                linearLayoutParams2.height = DensityUtils.dpToPx(160F);
                adXxLayout.setLayoutParams(linearLayoutParams2);
            } else if (versionBean.getVersionCode() == 60) {
                adXxLayout.setOnClickListener(null);
                adLayout.setVisibility(View.VISIBLE);
                adXxLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                linearLayoutParams.bottomMargin = DensityUtils.dpToPx(0F);
                adLayout.setLayoutParams(linearLayoutParams);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadFailure(int taskType, String errorMessage) {
        // Only these detail-loading task types switch the page to the error view.
        if (taskType == 14 ||
                taskType == 15 || taskType == 13) {
            statusLayoutManager.showError();
        } else if (taskType == 1002) {
            loadingDialog.dismiss();
        } else if (taskType == 75) {
            // If the auth request fails, the chapter's own videopath is played directly, but only
            // when the details and path are present.
            if (chapterDetails != null && chapterDetails.getCourseChapterEntity()!=null && chapterDetails.getCourseChapterEntity().getVideopath() != null)
                playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
        }
    }

    class ChapterPagerAdapter extends androidx.fragment.app.l {
        public ChapterPagerAdapter(androidx.fragment.app.h fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from mTabTitles, so fragments must hold at least as many
            // entries as there are titles.
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        public void updateTitle(int index, String newTitle){
            // Out-of-range indexes are ignored, and the titles stay unchanged.
            if (index >= 0 && index < mTabTitles.size()){
                mTabTitles.set(index, newTitle);
                // 标题改变后重新调整 Tab 布局
                TabLayoutUtils.adjustTabLayout(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    private class PlayOperateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "to_activity_play_operate_start":
                        break;
                }
            }
        }
    }

    @Override
    public void onEmptyChildClick(View emptyChildView) {
        // Retries the details for the current chapterId. Before any chapter is set this is -1.
        mViewModel.getChapterDetailsInfo(chapterId, ECApplication.getInstance().getToken());
    }

    @Override
    public void onErrorChildClick(View errorChildView) {
        mViewModel.getChapterDetailsInfo(chapterId, ECApplication.getInstance().getToken());
    }

    public void playNextChapter2() {
        // At the last index playback wraps to 0 whatever the sort mode. Otherwise mode 1 moves
        // forward and any other mode moves back.
        if (currentChapterIndex == chapterList.size() - 1){
            currentChapterIndex = 0;
        } else {
            if (mSortMode == 1){
                currentChapterIndex += 1;
            } else {
                currentChapterIndex -= 1;
            }
        }
        // Moving back from index 0 gives -1, which is clamped to 0. So in reverse order the first
        // chapter replays instead of wrapping to the end.
        if (currentChapterIndex < 0) {
            currentChapterIndex = 0;
        }
        if (chapterList.size() > 0 && chapterList.size() > currentChapterIndex && currentChapterIndex >=0) {
            int cpId = chapterList.get(currentChapterIndex).getId();
            if (mViewModel != null){
                mViewModel.getChapterDetailsInfo(cpId, ECApplication.getInstance().getToken());
                mViewModel.getVersion();
            }
            // chapterId follows the new chapter so later page loads and retries find it again.
            chapterId = chapterList.get(currentChapterIndex).getId();
        }

        // Stored even when the list is empty and nothing was requested.
        ECApplication.getInstance().setPlayPoi(currentChapterIndex);
    }

    public int getCurrentOrderType() {
        // A true flag maps to 2 and false maps to 1.
        return ECApplication.getInstance().isCurrentOrder() ? 2 : 1;
    }

    public int getModelOrderType() {
        return ECApplication.getInstance().isModelOrder() ? 2 : 1;
    }

    public int getPlayOrderMode() {
        // Without a courseKey the current-order flag decides the order, otherwise the model-order
        // flag does.
        return TextUtils.isEmpty(courseKey) ? getCurrentOrderType() : getModelOrderType();
    }

    public int getEdgeChapterId(boolean first) {
        // Returns 0 when the list is empty.
        int chapterId = 0;
        if (chapterList != null && chapterList.size() > 0){
            if (first){
                chapterId = chapterList.get(0).getId();
            } else {
                chapterId = chapterList.get(chapterList.size() - 1).getId(); // 最后一个章节id
            }
        }
        return chapterId;
    }

    public void loadChapterPageList(String courseid, String courseClassId,
                                                                String currentOrderType,
                                                                    int page,
                                                                    int pageSize,
                                                                    int sort
                                                                     ){
        // Every argument is sent as a string, so a null courseid or courseClassId becomes "null".
        mViewModel.loadPlayChapterPageList(""+courseid,
                ""+courseClassId,
                currentOrderType,
                ""+page,
                ""+pageSize,
                ""+sort);
    }

    public void showIntegralTaskDialog() {
        IntegralTaskPopup popup = new IntegralTaskPopup(this, 1, getResources().getDrawable(R.mipmap.integral_ward_bg_ten), 0, new IntegralTaskPopup.TaskGetListener() {
        });
        popup.setLayoutId(R.layout.activity_task_composition);
        // The flag is cleared as soon as the popup is built, whether or not the user sees it.
        AppPreferences.setIntegralWard(this, false);

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // After 10 seconds the popup is dismissed on the UI thread if it is still
                    // showing. If the sleep is interrupted, it is left open.
                    Thread.sleep(10000);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 100 with RESULT_OK and a non-null intent is treated as a new comment.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (intent == null) return;
            goodChecked = true;
            commentText = intent.getStringExtra("comment");
            commentImagePath1 = "";
            commentImagePath2 = "";
            commentImagePath3 = "";
            commentImageUrl1 = "";
            commentImageUrl2 = "";
            commentImageUrl3 = "";
            // All paths, URLs and the count are reset before reading the new extras, so slots left
            // over from an earlier comment are not reused by the upload replies.
            commentImageCount = 0;
            if (intent.hasExtra("filePath1")) {
                commentImagePath1 = intent.getStringExtra("filePath1");
            }
            if (intent.hasExtra("filePath2")) {
                commentImagePath2 = intent.getStringExtra("filePath2");
            }
            if (intent.hasExtra("filePath3")) {
                commentImagePath3 = intent.getStringExtra("filePath3");
            }
            if (!TextUtils.isEmpty(commentImagePath1)) {
                File file = new File(commentImagePath1);
                compressAndUploadImage(file);
                // commentImageCount ends as the highest-numbered non-empty path. With filePath1
                // and filePath2 set it is 2, and the upload branch waits for slot 2.
                commentImageCount = 1;
            }
            if (!TextUtils.isEmpty(commentImagePath2)) {
                File file = new File(commentImagePath2);
                compressAndUploadImage(file);
                commentImageCount = 2;
            }
            if (!TextUtils.isEmpty(commentImagePath3)) {
                File file = new File(commentImagePath3);
                compressAndUploadImage(file);
                commentImageCount = 3;
            }
            commentPage = 1;
            // With no image the comment goes out at once with empty image arguments. Otherwise it
            // is posted from the upload reply branch.
            if (TextUtils.isEmpty(commentImagePath1) && TextUtils.isEmpty(commentImagePath2) && TextUtils.isEmpty(commentImagePath3)) {
                mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, "", "");
            }
        }
    }

    public void compressAndUploadImage(File imageFile){
        top.zibin.luban.d.a(this)
                .a(imageFile)
                .a(100)
                .a(FileUtil.IMG_DIR)
                .a(new top.zibin.luban.a_2() {
                    @Override
                    public boolean a(String path) {
                        // Returns true only for non-empty paths that do not end in ".gif",
                        // compared in lower case.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .a(new top.zibin.luban.e() {

                    @Override
                    public void a() {
                    }

                    // The compressed file is uploaded on success. On a Throwable the original
                    // uncompressed file is uploaded, so each image still produces one upload.
                    @Override
                    public void a(File file) {
                        mViewModel.uploadCommentImage(file);
                    }

                    @Override
                    public void a(Throwable e) {
                        mViewModel.uploadCommentImage(imageFile);
                    }
                }).a();
    }
}
