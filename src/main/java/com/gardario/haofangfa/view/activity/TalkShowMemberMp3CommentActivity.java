/*
 * Shows the paged list of study notes for one chapter, lets the user sort them by heat or by time,
 * write a new note with up to three images, and, at permission level 1, pin, reply to or delete
 * notes. Every request goes through a ClassDetailsViewModel, which answers through loadSuccess and
 * loadFailure with a numeric tabId that picks the branch handling that call. Paging state lives in
 * pageIndex, sortType and commentFlag, which every list request sends together. Posting a note
 * with images is a chain: the write screen returns text and paths, each image is compressed with
 * Luban and uploaded, and the note itself is sent only once the upload slot matching the image
 * count is filled.
 */
package com.gardario.haofangfa.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ComentReplayBean;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.eventbusbean.ListPositionBusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CommentAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.popupwindow.CommentPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the view model's UI listener, the adapter's item listener and the status layout's
 * listener, and subscribes to EventBus between onCreate and onDestroy.
 */
public class TalkShowMemberMp3CommentActivity extends BaseActivity implements LoadStateListener, CommentAdapter.CommentItemListener, StatusLayoutListener {
    /**
     * Chapter whose notes are listed, read from the "id" extra; it is 0 when the extra is missing,
     * and it is sent as-is in every request.
     */
    private int chapterId;
    private LinearLayoutManager layoutManager;
    private CommentAdapter commentAdapter;
    private RecyclerView recyclerView;
    /**
     * 1-based page of the latest list request; load-more raises it, a failed load lowers it again,
     * and sorting, pinning or a successful post resets it to 1.
     */
    private int pageIndex = 1;
    private TextView writeNoteView;

    private CommentPopup popupWindow;
    /**
     * Adapter row targeted by the pending delete or reply; the delete and reply results act on
     * whatever row it holds when they arrive.
     */
    private int selectedPosition = -1;
    private StatusLayoutManager statusManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Only the value 1 enables the long-press management popup.
     */
    private int permissionLevel;//权限级别int

    private String commentText;
    /**
     * Local image paths returned by the write screen; each is reset to empty before a new result
     * is read, so an absent extra leaves its path empty.
     */
    private String filePath1, filePath2, filePath3;
    /**
     * Server image names, filled in the order upload results arrive; each result takes the first
     * empty slot.
     */
    private String image1, image2, image3;

    /**
     * The first uploaded image, and all uploaded images joined with ";", both sent along with the
     * note text.
     */
    private String commentImages, commentImagesJoined;
    /**
     * Number of images sent for upload for the current note; it decides which slot must be filled
     * before the note is posted.
     */
    private int imageCount;
    private TextView sortNameView;
    private TextView sortView;
    private LinearLayout selectLayout;
    private ImageView hotIcon;
    private ImageView timeIcon;
    private LinearLayout recycleBg;
    private LinearLayout sortHotLayout;
    private LinearLayout sortTimeLayout;
    /**
     * 1 means heat order and 2 means time order, as set by sortByHot and sortByTime.
     */
    private int sortType = 1;
    /**
     * True while the sort panel is hidden; each click on the sort label toggles on this flag.
     */
    private boolean isSortCollapsed = true;
    /**
     * Sent with every list request; it is 0 after sorting or the first load, and set to 1 once
     * onActivityResult handles a returned note.
     */
    private int commentFlag = 0;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_mp3_comment);
        pageName = "评论";
        initHeader();
        setHeadTitle("学习笔记");
        // initViews must run before initAdapter, because it sets the UI listener, the layout
        // manager, chapterId and statusManager that the first request and its result rely on.
        initViews();
        bindListeners();
        initAdapter();
        // Paired with the unregister in onDestroy, so updata receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.fragment_comment_recyclerview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.fragment_comment_smartrefreshlayout);
        writeNoteView = (TextView) findViewById(R.id.tv_member_commet);
        sortNameView = (TextView) findViewById(R.id.tv_comment_sort_name);
        sortView = (TextView) findViewById(R.id.tv_comment_sort);
        selectLayout = (LinearLayout) findViewById(R.id.ll_comment_select);
        hotIcon = (ImageView) findViewById(R.id.iv_comment_hot);
        timeIcon = (ImageView) findViewById(R.id.iv_comment_time);
        recycleBg = (LinearLayout) findViewById(R.id.ll_comment_recycle_bg);
        sortHotLayout = (LinearLayout) findViewById(R.id.ll_comment_sort_hot);
        sortTimeLayout = (LinearLayout) findViewById(R.id.ll_comment_sort_time);

        // Wraps the refresh layout so loadSuccess can switch between the empty and normal layouts;
        // this activity receives the child-click callbacks.
        statusManager = StatusLayoutHelper.createManager(refreshLayout, this, this);


        ((ClassDetailsViewModel) mViewModel).setUiListener(this);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Draws the comment_recycler_space drawable between rows as the divider.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.comment_recycler_space));
        recyclerView.addItemDecoration(decoration);

        chapterId = getIntent().getIntExtra("id", 0);
        // Read only here, so a change to the stored level takes effect only when the screen is
        // opened again.
        permissionLevel = AppPreferences.getCommentManager(this);
    }

    private void bindListeners() {
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the panel by showing the options and the dimmed backdrop and turning the
                // arrow up; a second click closes it through resetSortPanel.
                if (isSortCollapsed) {
                    selectLayout.setVisibility(View.VISIBLE);
                    recycleBg.setVisibility(View.VISIBLE);
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.arrow_up_soild);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; with empty bounds the arrow would not appear.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    sortView.setCompoundDrawables(null, null, rightDrawable, null);
                    recycleBg.setBackgroundColor(getResources().getColor(R.color.transparent_bg));
                    isSortCollapsed = false;
                } else {
                    resetSortPanel();
                }
            }
        });

        sortHotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByHot();
            }
        });

        sortTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByTime();
            }
        });

        // Tapping the backdrop outside the options closes the panel without changing the sort.
        recycleBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortPanel();
            }
        });
    }

    /**
     * Switches to heat order and reloads from page 1 with commentFlag 0. Load-more is re-enabled
     * because an earlier empty page may have switched it off. The request is sent directly rather
     * than through loadComments, and the panel closes afterwards.
     */
    private void sortByHot() {
        sortNameView.setText("按热度排序");
        hotIcon.setVisibility(View.VISIBLE);
        timeIcon.setVisibility(View.GONE);
        sortType = 1;
        pageIndex = 1;
        commentFlag = 0;
        refreshLayout.setEnableLoadMore(true);
        ((ClassDetailsViewModel) mViewModel).getChapterDetailsCommentData(chapterId, pageIndex, sortType, commentFlag);
        resetSortPanel();
    }

    /**
     * Same steps as sortByHot, but with sortType 2 for time order.
     */
    private void sortByTime() {
        sortNameView.setText("按时间排序");
        hotIcon.setVisibility(View.GONE);
        timeIcon.setVisibility(View.VISIBLE);
        sortType = 2;
        pageIndex = 1;
        commentFlag = 0;
        refreshLayout.setEnableLoadMore(true);
        ((ClassDetailsViewModel) mViewModel).getChapterDetailsCommentData(chapterId, pageIndex, sortType, commentFlag);
        resetSortPanel();
    }

    /**
     * Hides the panel and backdrop and restores the down arrow; it runs after every choice and on
     * every close.
     */
    private void resetSortPanel() {
        selectLayout.setVisibility(View.GONE);
        recycleBg.setVisibility(View.GONE);
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.arrow_down_soild);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        sortView.setCompoundDrawables(null, null, rightDrawable, null);
        isSortCollapsed = true;
    }

    /**
     * The adapter is created before the first request, so loadSuccess always has a list to fill;
     * page 1 is then loaded with the current sort.
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter(this, this);
        recyclerView.setAdapter(commentAdapter);

        commentFlag = 0;
        loadComments(pageIndex);
        // With automatic load-more off, a further page is requested only when the user pulls past
        // the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting it; loadFailure steps it back, so a failed
                // page is requested again next time.
                pageIndex++;
                loadComments(pageIndex);
            }
        });

        // Opens the write screen with request code 100, which onActivityResult checks before it
        // picks up the note.
        writeNoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //写笔记
                ActivityNavigator.startWriteCommentForResult(TalkShowMemberMp3CommentActivity.this, 100);
            }
        });

    }

    /**
     * 加载评论
     *
     * @param pageIndex
     */
    public void loadComments(int pageIndex) {
        // Nothing is requested until the view model exists.
        if (mViewModel == null)
            return;
        // Stores the page so that loadSuccess can tell a first page from a later one.
        this.pageIndex = pageIndex;
        // Before a first-page request, any pending load-more state of the refresh layout is ended.
        if (pageIndex == 1)
            refreshLayout.finishLoadMore(false);
        ((ClassDetailsViewModel) mViewModel).getChapterDetailsCommentData(chapterId, pageIndex, sortType, commentFlag);
    }

    public ClassDetailsViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getClassDetailsViewModel();
    }

    @Override
    public void loadSuccess(int tabId, Object result) {
        // 16 is a page of notes. A later page is appended, or load-more is switched off when that
        // page is empty; the first page replaces the list.
        if (tabId == 16) {
            refreshLayout.finishLoadMore();
            CommentBean data = (CommentBean) result;
            if (data.getErrCode() == 0) {
                List<CommentBean.PageBean.ListBean> list = data.getPage().getList();
                // The title carries the server's total; for example, a totalCount of 12 gives
                // 学习笔记(12).
                setHeadTitle("学习笔记" + "(" + data.getPage().getTotalCount() + ")");
                if (pageIndex > 1) {
                    if (list.size() == 0)
                        refreshLayout.setEnableLoadMore(false);
                    else
                        commentAdapter.addComments(list);
                } else {
                    // setComments still runs on an empty first page, so rows from an earlier sort
                    // or load are replaced; a first page with rows brings the list back.
                    if (list.size() <= 0)
                        statusManager.showEmpty();
                    else
                        statusManager.showSuccessLayout();
                    commentAdapter.setComments(list);
                }
            } else {
                ToastUtil.showShortToast(data.getMsg());
            }
        } else if (tabId == 27) {
            // 27 is a delete result; on success the row at selectedPosition, stored when the
            // delete was confirmed, is removed.
            SimpleBean data = (SimpleBean) result;
            if (data.getErrCode() == 0) {
                ToastUtil.showShortToast("笔记删除成功");
                commentAdapter.removeComment(selectedPosition);
            } else {
                ToastUtil.showShortToast(data.getMsg());
            }
        } else if (tabId == 63) {
            // 63 is one image upload result. Its name fills the first empty slot, and the note is
            // posted once the slot matching imageCount is filled. With two images, the first
            // result fills image1 and nothing is sent because image2 is still empty; the second
            // fills image2, giving commentImages a and commentImagesJoined a;b.
            CommentImageUploadBean bean = (CommentImageUploadBean) result;
            if (bean.getErrCode() == 0) {
                if (TextUtils.isEmpty(image1)) {
                    image1 = bean.getCommentImage();
                } else if (TextUtils.isEmpty(image2)) {
                    image2 = bean.getCommentImage();
                } else if (TextUtils.isEmpty(image3)) {
                    image3 = bean.getCommentImage();
                }

                if (imageCount == 1 && !TextUtils.isEmpty(image1)) {
                    commentImages = commentImagesJoined = image1;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterId + "", "2", commentText, commentImages, commentImagesJoined);
                } else if (imageCount == 2 && !TextUtils.isEmpty(image2)) {
                    commentImages = image1;
                    commentImagesJoined = image1 + ";" + image2;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterId + "", "2", commentText, commentImages, commentImagesJoined);
                } else if (imageCount == 3 && !TextUtils.isEmpty(image3)) {
                    commentImages = image1;
                    commentImagesJoined = image1 + ";" + image2 + ";" + image3;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterId + "", "2", commentText, commentImages, commentImagesJoined);
                }
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (tabId == 17) {
            // 17 is the post result; on success page 1 is reloaded with the current sort and
            // commentFlag, so the new note shows up.
            SimpleBean bean = (SimpleBean) result;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("写笔记成功");
                pageIndex = 1;
                loadComments(pageIndex);
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (tabId == 203) {
            // 203 is the pin result; on success the list reloads in heat order from page 1.
            SimpleBean bean = (SimpleBean) result;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("笔记置顶成功");
                sortByHot();
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (tabId == 204) {
            // 204 is the reply result; the returned comment updates the row at selectedPosition,
            // which was stored by the long press.
            ComentReplayBean bean = (ComentReplayBean) result;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("笔记回复成功");
                if (commentAdapter != null) {
                    commentAdapter.updateReply(selectedPosition, bean.getComment());
                }
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int tabId, String errMsg) {
        // After a failed page, pageIndex steps back so the next load-more requests the same page
        // again; page 1 stays at 1. Every other call only shows the message.
        if (tabId == 16) {
            ToastUtil.showShortToast(errMsg);
            if (pageIndex > 1)
                pageIndex--;
            // Ends the load-more indicator even though the page failed.
            refreshLayout.finishLoadMore();
        } else if (tabId == 27) {
            ToastUtil.showShortToast(errMsg);
        } else if (tabId == 17) {
            ToastUtil.showShortToast(errMsg);
        } else
            ToastUtil.showShortToast(errMsg);
    }

    @Override
    public void onEmptyChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void itemOnclick(final Object item, final int position) {
        // A plain tap asks to delete the tapped note whatever permissionLevel is; the item is
        // later cast to String as the note id.
        showDeleteDialog(item, position);
    }

    @Override
    public void itemLongOnclick(final Object item, final int position) {
        // Stored before the popup opens, so a later reply result can find its row.
        selectedPosition = position;

        // Only level 1 gets the popup, where action 0 pins, action 1 replies and action 2 asks to
        // delete.
        if (permissionLevel == 1) {
            popupWindow = new CommentPopup(this, new CommentPopup.OnCommentActionListener() {
                @Override
                public void onActionSelected(int actionType, final EditText commentsView) {
                    if (actionType == 0) {
                        ((ClassDetailsViewModel) mViewModel).setCommentTop((String) item);
                    } else if (actionType == 1) {
                        if (commentsView != null) {
                            KeyboardUtils2.showKeyboard(TalkShowMemberMp3CommentActivity.this, commentsView);
                            // The reply is sent on the keyboard's send action: the text is
                            // trimmed, then the popup is dismissed and the keyboard hidden.
                            // Returning false leaves the event to the default handling as well.
                            commentsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                                    if (i == EditorInfo.IME_ACTION_SEND) {
                                        String commentText = commentsView.getText().toString().trim();
                                        ((ClassDetailsViewModel) mViewModel).setCommentReplay(commentText, (String) item);
                                        popupWindow.dismiss();
                                        KeyboardUtils2.hideKeyboard(TalkShowMemberMp3CommentActivity.this);
                                    }
                                    return false;
                                }
                            });
                        }
                    } else if (actionType == 2) {
                        showDeleteDialog(item, position);
                    }
                }
            });
            popupWindow.showBottom(R.layout.activity_member_mp3_comment);
        }
    }

    private void showDeleteDialog(final Object item, final int position) {
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除该学习笔记吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is stored only on confirm, so cancelling leaves
                        // selectedPosition as it was for a pending reply.
                        selectedPosition = position;
                        ((ClassDetailsViewModel) mViewModel).deletedComment((String) item);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 is handled; a cancel or a null intent posts nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                commentText = data.getStringExtra("comment");

                // Clearing the paths, slots and count first keeps images from an earlier note out
                // of this one.
                filePath1 = filePath2 = filePath3 = "";
                image1 = image2 = image3 = "";
                imageCount = 0;

                if (data.hasExtra("filePath1")) {
                    filePath1 = data.getStringExtra("filePath1");
                }
                if (data.hasExtra("filePath2")) {
                    filePath2 = data.getStringExtra("filePath2");
                }

                if (data.hasExtra("filePath3")) {
                    filePath3 = data.getStringExtra("filePath3");
                }

                // imageCount ends as the number of non-empty paths: with only filePath1 and
                // filePath3 set it is 2.
                if (!TextUtils.isEmpty(filePath1)) {
                    compressAndUpload(new File(filePath1));
                    imageCount++;
                }

                if (!TextUtils.isEmpty(filePath2)) {
                    compressAndUpload(new File(filePath2));
                    imageCount++;
                }

                if (!TextUtils.isEmpty(filePath3)) {
                    compressAndUpload(new File(filePath3));
                    imageCount++;
                }

                // Set before posting, so the reload after a successful post sends commentFlag 1.
                commentFlag = 1;
                // With no images the note is posted at once with empty image values; otherwise the
                // upload results in loadSuccess post it.
                if (TextUtils.isEmpty(filePath1) && TextUtils.isEmpty(filePath2) && TextUtils.isEmpty(filePath3)) {
                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterId + "", "2", commentText, "", "");
                }
            }
        }
    }

    /**
     * Compresses one image with Luban into FileUtil.DEFAULT_CONFIG and uploads it; files under 100
     * KB are left uncompressed, and each upload answers through loadSuccess with tabId 63.
     */
    public void compressAndUpload(final File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtil.DEFAULT_CONFIG)
                .filter(new CompressionPredicate() {
                    // GIFs are not compressed
                    @Override
                    public boolean apply(String path) {
                        // Empty paths fail the predicate too.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    // The compressed copy is the one uploaded.
                    @Override
                    public void onSuccess(File compressedFile) {
                        ((ClassDetailsViewModel) mViewModel).uploadCommentImage(compressedFile);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // fall back to uploading the original file
                        ((ClassDetailsViewModel) mViewModel).uploadCommentImage(file);
                    }
                }).launch();

    }

    /**
     * Runs on the main thread for each ListPositionBusEvent, passing its count to the adapter's
     * removeCommentImage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(ListPositionBusEvent event) {
        if (commentAdapter != null) {
            int count = event.getCount();
            commentAdapter.removeCommentImage(count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
