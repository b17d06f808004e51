/*
 * Shows the paged comment list for one class, with nested replies, and lets the user post
 * comments, reply, like and delete; userRole 1 can also pin or delete through a long-press popup.
 * Loads, posts, replies, deletes and pinning go through ClassDetailsViewModel, and their results
 * come back to loadSuccess or loadFailure with an integer request type. Like toggles call Retrofit
 * directly and update the row locally without waiting. Shared fields carry state from a click to
 * its later result: pageNum and sortType shape each list request, deletedPosition and
 * deletedReplyPosition pick the row a delete result removes, and replyType picks the kind of reply
 * sent. Some results reload the whole list from page 1, while delete results remove the row in
 * place.
 */
package com.gardario.haofangfa.view.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ComentReplayBean;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.CommentPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 课程详情-评论
 *
 */
public class ClassDetailsCommentListenActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener,
        StatusLayoutListener {

    /**
     * Holds the top-level comments. statusLayoutManager also wraps it, so the same area can switch
     * between the list and the empty layout.
     */
    private RecyclerView recyclerView;
    private RelativeLayout titleLayout;
    /**
     * rootLayout gets a 60 dp bottom margin in initViews. commentLayout is the tap target that
     * opens the new-comment dialog.
     */
    private LinearLayout rootLayout, commentLayout;
    /**
     * Sort tabs: recommendTab sets sortType 1 and latestTab sets sortType 2. Each restyles both
     * tabs and reloads.
     */
    private TextView recommendTab, latestTab;
    /**
     * Backing data for commentAdapter. loadSuccess edits this list and then calls
     * notifyDataSetChanged, so indexes stored in deletedPosition refer to its current order.
     */
    private List<CommentBean.PageBean.ListBean> commentList;
    private CommonAdapter<CommentBean.PageBean.ListBean> commentAdapter;
    /**
     * Shows the success layout after a good list load, or empty_layout_listen whenever commentList
     * ends up with no items.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * pageNum starts at 1, and that is the value the first request carries. Only the two sort
     * tabs and successful results 17, 203 and 204 reset it to 1. Scrolling to the bottom adds 1 to it.
     * loadSuccess clears the list only when pageNum is exactly 1; every other value appends.
     */
    private int pageNum = 1, sortType = 1, loadMode = 0, deletedPosition = 0, deletedReplyPosition = 0, clickedPosition = -1;
    /**
     * Set when a bottom-of-list scroll starts the next page and cleared by either result for
     * request type 16. It keeps repeated scroll events from requesting more pages while one is in
     * flight.
     */
    private boolean loadingMore = false;
    /**
     * replyType is 1 for a reply to a top-level comment and 2 for a reply to a reply. userRole
     * comes from preferences, and only the value 1 enables pinning and the long-press delete
     * paths.
     */
    private int replyType = 1, userRole;
    /**
     * Read from the launching intent, -1 if absent, and sent with every list load and every new
     * comment.
     */
    private int classId;
    /**
     * Holds the moderation popup most recently created by showCommentPopup.
     */
    private CommentPopup popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_comment_layout_listen);

        // The getIntExtra default of -1 means a launch without "classId" still proceeds and
        // requests comments for id -1.
        classId = getIntent().getIntExtra("classId", -1);

        initViews();
        initHeader();
        setHeadTitle("评论");
        initListeners();
        // Registers this activity for view-model results. Without it, loadSuccess and loadFailure
        // would never be called.
        mViewModel.setUiListener(this);

        // Read after initViews, but convert and the long-click handlers only read userRole when
        // rows are bound or pressed, which happens after onCreate returns.
        userRole = AppPreferences.getCommentManager(this);
        LogUtils.logDebug("id=====" + AppDataDao.getInstance().getUserId());
    }

    private void initViews() {
        titleLayout = findViewById(R.id.rl_title);
        titleLayout.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.fragment_comment_recyclerview);
        rootLayout = findViewById(R.id.ll_root);
        commentLayout = findViewById(R.id.ll_comment);
        commentLayout.setVisibility(View.VISIBLE);
        // The helper takes this activity twice, once as context and once as the
        // StatusLayoutListener whose child-click callbacks are defined below.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        // Adds 60 dp below the root layout, so the last rows are not hidden behind the bottom
        // comment bar made visible just above.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        params.setMargins(0, 0, 0, DensityUtils.dp2px(60.0F));
        rootLayout.setLayoutParams(params);
        recommendTab = findViewById(R.id.tv_recommend);
        latestTab = findViewById(R.id.tv_laster);

        // Issues the first page request with the initial pageNum 1 and sortType 1. The list and
        // adapter below are created right after this call.
        loadComments();

        commentList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.comment_recycler_space));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Binds each top-level comment. Each bind also builds a fresh nested adapter for the
        // comment's replies, so a notifyDataSetChanged on commentAdapter rebinds replies too.
        commentAdapter = new CommonAdapter<CommentBean.PageBean.ListBean>(this, R.layout.comment_item_listen, commentList) {
            @Override
            protected void convert(final ViewHolder holder, final CommentBean.PageBean.ListBean dataBean, final int position) {
                ImageView ivTop = holder.getView(R.id.iv_icon);
                ImageView ivLove = holder.getView(R.id.iv_comment_love);
                ImageView ivUserIcon = holder.getView(R.id.comment_item_user_icon_iv);
                TextView tvDeleted = holder.getView(R.id.comment_item_deleted);
                TextView tvContent = holder.getView(R.id.comment_item_user_comment_tv);
                TextView tvLoveNum = holder.getView(R.id.tv_comment_love_num);
                RecyclerView recyclerViewReply = holder.getView(R.id.recy_replay);

                // getIstop returns a boxed value and is null-checked first. INVISIBLE rather than
                // GONE keeps the pin icon's space, so rows line up whether pinned or not.
                if (dataBean.getIstop() != null && dataBean.getIstop() == 1) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.INVISIBLE);
                }

                // Only ownCommentStatus exactly 1 shows the delete label on the row.
                if(dataBean.getOwnCommentStatus() == 1){
                    tvDeleted.setVisibility(View.VISIBLE);
                }else{
                    tvDeleted.setVisibility(View.GONE);
                }

                holder.setText(R.id.comment_item_user_name_tv, dataBean.getNickname().trim());
                holder.setText(R.id.comment_item_user_time_tv, dataBean.getCommenttime());
                if(TextUtils.isEmpty(dataBean.getCommentcontent())){
                    tvContent.setVisibility(View.GONE);
                }else{
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(dataBean.getCommentcontent());
                }
                // A count of 0 or below shows the word label instead of a number. For example,
                // greatNum 0 shows "赞" and 3 shows "3".
                if(dataBean.getGreatNum() > 0){
                    tvLoveNum.setText(dataBean.getGreatNum() + "");
                }else{
                    tvLoveNum.setText("赞");
                }
                // A greatId above 0 marks the comment as liked by this user. The like click
                // handler below flips it between 0 and 1.
                if(dataBean.getGreatId() > 0){
                    ivLove.setBackgroundResource(R.drawable.bang_yes);
                    tvLoveNum.setTextColor(getResources().getColor(R.color.color_E70115));
                }else{
                    ivLove.setBackgroundResource(R.drawable.bang_no);
                    tvLoveNum.setTextColor(getResources().getColor(R.color.color_999999));
                }

                final List<CommentBean.PageBean.ListBean.CommentReplyListBean> replyList = dataBean.getCommentReplyList();
                // Non-empty reply lists get a vertical nested list. Empty ones hide the nested
                // view, because a recycled row may have shown replies for an earlier comment.
                if(dataBean.getCommentReplyList().size() > 0){
                    recyclerViewReply.setVisibility(View.VISIBLE);
                    recyclerViewReply.setLayoutManager(new LinearLayoutManager(ClassDetailsCommentListenActivity.this));
                    // Nested adapter for one comment's replies. Inside it, position is the outer
                    // comment index and replyPosition the index within replyList; the delete
                    // handlers store both.
                    recyclerViewReply.setAdapter(new CommonAdapter<CommentBean.PageBean.ListBean.CommentReplyListBean>(ClassDetailsCommentListenActivity.this,
                            R.layout.comment_item_listen_iitem, replyList) {
                        @Override
                        protected void convert(ViewHolder holder, final CommentBean.PageBean.ListBean.CommentReplyListBean replyData, final int replyPosition) {
                            TextView tvLikeReplyNum = holder.getView(R.id.tv_comment_love_replay_num);
                            TextView tvTutor = holder.getView(R.id.tv_manager);
                            TextView tvContentReplay = holder.getView(R.id.tv_content);
                            RelativeLayout rl = holder.getView(R.id.rl_total);
                            ImageView ivReplyLike = holder.getView(R.id.iv_comment_love);
                            TextView tvDeleteReplay = holder.getView(R.id.comment_item_deleted_item);

                            holder.setText(R.id.tv_name, replyData.getNickName().trim());
                            holder.setText(R.id.tv_time, replyData.getCommentTime());
                            // When replyUserName is set, a grey prefix names the person being
                            // answered. For example, name "A" and content "hi" renders a grey "回复
                            // A:" followed by "hi". Otherwise only the content is shown.
                            tvContentReplay.setText(Html.fromHtml(TextUtils.isEmpty(replyData.getReplyUserName()) ? replyData.getCommentContent()
                                    : ("<font color=\'#6F6B76\'>回复 " + replyData.getReplyUserName() + ":</font>" + replyData.getCommentContent())));
                            ImageUtils.loadImageThreeFour(ClassDetailsCommentListenActivity.this, replyData.getHeadImage(), (ImageView) holder.getView(R.id.iv_icon));

                            // managerStatus 0 hides the tutor label and uses the white background.
                            // Any other value shows the label and the tinted background.
                            if(replyData.getManagerStatus() == 0){
                                tvTutor.setVisibility(View.GONE);
                                rl.setBackground(getResources().getDrawable(R.drawable.bg_retangle_white_12dp));
                            }else{
                                tvTutor.setVisibility(View.VISIBLE);
                                rl.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_ff3eb_6));
                            }

                            if(replyData.getGreatNum() > 0){
                                tvLikeReplyNum.setText(replyData.getGreatNum() + "");
                            }else{
                                tvLikeReplyNum.setText("赞");
                            }
                            // Same like rendering as the outer row, but driven by ownLikeStatus
                            // instead of greatId.
                            if(replyData.getOwnLikeStatus() > 0){
                                ivReplyLike.setBackgroundResource(R.drawable.bang_yes);
                                tvLikeReplyNum.setTextColor(getResources().getColor(R.color.color_E70115));
                            }else{
                                ivReplyLike.setBackgroundResource(R.drawable.bang_no);
                                tvLikeReplyNum.setTextColor(getResources().getColor(R.color.color_999999));
                            }

                            if(replyData.getOwnCommentStatus() == 1){
                                tvDeleteReplay.setVisibility(View.VISIBLE);
                            }else{
                                tvDeleteReplay.setVisibility(View.GONE);
                            }

                            // Stores the outer and inner indexes before the dialog opens.
                            // loadSuccess for type 270 uses them to remove exactly this reply from
                            // commentList.
                            tvDeleteReplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deletedPosition = position;
                                    deletedReplyPosition = replyPosition;
                                    showDeleteReplyDialog(replyData.getId() + "");
                                }
                            });

                            // Sends the like request and flips the local state at once, without
                            // waiting for the reply. For example, 3 likes and not liked becomes 4
                            // and liked, while 4 and liked becomes 3 and not liked.
                            ivReplyLike.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    likeReply(replyData.getId() + "");
                                    if(replyData.getOwnLikeStatus() > 0){
                                        replyData.setOwnLikeStatus(0);
                                        replyData.setGreatNum(replyData.getGreatNum() - 1);
                                    }else{
                                        replyData.setOwnLikeStatus(1);
                                        replyData.setGreatNum(replyData.getGreatNum() + 1);
                                    }
                                    // Inside this anonymous adapter, this call refreshes only the
                                    // nested reply list, not commentAdapter.
                                    notifyDataSetChanged();
                                }
                            });
                            // Tapping a reply answers that reply. replyType 2 is set first because
                            // showReplyDialog reads the field when Send is tapped.
                            rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    replyType = 2;
                                    showReplyDialog(replyData.getId() + "", replyData.getNickName());
                                }
                            });
                            // The long-press delete listener is attached only for userRole 1.
                            // Other roles get no long-press handler on replies.
                            if(userRole == 1){
                                rl.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        deletedPosition = position;
                                        deletedReplyPosition = replyPosition;
                                        showDeleteReplyDialog(replyData.getId() + "");
                                        // Returning true consumes the long press, so the reply
                                        // handler on rl does not also run on release.
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                }else{
                    recyclerViewReply.setVisibility(View.GONE);
                }

                // Appending "" turns a null head image into the text "null" before the URL is
                // built, so the builder always receives a String.
                String headImg = dataBean.getHeadimage() + "";
                String thumbUrl = ImageUtils.buildConstantImageUrl(mContext, headImg);
                // Glide loads the avatar as a bitmap with the default logo as placeholder, caches
                // it on disk, and sets the bitmap on the row's icon view when it arrives.
                Glide.with(mContext)
                        .load(thumbUrl).asBitmap().placeholder(R.mipmap.default_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ivUserIcon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ivUserIcon.setImageBitmap(resource);
                            }
                        });

                // The outer row index is handed to the dialog, which copies it to deletedPosition
                // only when the user confirms.
                tvDeleted.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteCommentDialog(dataBean.getId() + "", position);
                    }
                });
                // Same optimistic toggle as the reply like: request first, then a local flip of
                // greatId between 0 and 1 and of greatNum by one.
                ivLove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        likeComment(dataBean.getId() + "");
                        if(dataBean.getGreatId() > 0){
                            dataBean.setGreatId(0);
                            dataBean.setGreatNum(dataBean.getGreatNum() - 1);
                        }else{
                            dataBean.setGreatId(1);
                            dataBean.setGreatNum(dataBean.getGreatNum() + 1);
                        }
                        // Here notifyDataSetChanged belongs to commentAdapter, so every visible
                        // row is rebound, including its nested replies.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(commentAdapter);
        // position indexes commentList directly, so a tap opens a reply to that top-level comment.
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Set before the dialog opens because the dialog reads replyType only when Send is
                // tapped.
                replyType = 1;
                showReplyDialog(commentList.get(position).getId() + "", commentList.get(position).getNickname());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                showCommentPopup(position);
                // Consumed when the popup opened (userRole 1), so the item click does not also
                // open the reply dialog on release.
                return userRole == 1;
            }
        });
    }

    private void initListeners() {

        // Switching tabs resets pageNum, so the result replaces the list instead of appending to
        // it.
        recommendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 1;
                pageNum = 1;
                recommendTab.setTextColor(getResources().getColor(R.color.color_222223));
                latestTab.setTextColor(getResources().getColor(R.color.color_6F6B76));
                recommendTab.setTypeface(null,Typeface.BOLD);
                latestTab.setTypeface(null,Typeface.NORMAL);
                ClassDetailsCommentListenActivity.this.loadComments();
            }
        });
        latestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 2;
                pageNum = 1;
                recommendTab.setTextColor(getResources().getColor(R.color.color_6F6B76));
                latestTab.setTextColor(getResources().getColor(R.color.color_222223));
                recommendTab.setTypeface(null,Typeface.NORMAL);
                latestTab.setTypeface(null,Typeface.BOLD);
                ClassDetailsCommentListenActivity.this.loadComments();
            }
        });
        // Infinite scroll: at the bottom, the next page is requested and then appended by
        // loadSuccess.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Below 10 loaded items no further page is requested. A short first page is
                // treated as the whole list.
                if(commentList.size() < 10){
                    return;
                }
                // Extent plus offset reaching the total range means the list is at its end. For
                // example, extent 800 plus offset 1200 against range 2000 triggers the load.
                if (!loadingMore && recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    LogUtils.logDebug("到底部了 ");
                    loadingMore = true;
                    pageNum = pageNum + 1;//页数加1
                    loadComments();
                }
            }
        });

        // The bottom bar opens the dialog for a new top-level comment.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentDialog();
            }
        });
    }

    public void loadComments() {
        // Skips the request when the view model is not yet available.
        if (null == mViewModel) {
            return;
        }
        // loadMode is never reassigned in this class, so every request sends 0 for it.
        mViewModel.getChapterDetailsCommentListenData(classId, pageNum, sortType, loadMode);
    }

    private void showCommentPopup(final int position) {
        // Resets replyType to 1 so a reply chosen from the popup answers the top-level comment.
        // clickedPosition keeps the index for the delete action.
        replyType = 1;
        clickedPosition = position;
        final int commentId = commentList.get(position).getId();
        // Only userRole 1 gets the popup. For other roles the long press does nothing, and the
        // item listener lets the press fall through to a normal click.
        if(userRole == 1){
            popupWindow = new CommentPopup(this, 2, new CommentPopup.OnCommentActionListener() {
                @Override
                public void onActionSelected(int actionType, EditText editText) {
                    // actionType 0 pins the comment, 1 opens a reply dialog, 2 opens the delete
                    // confirmation for the pressed row.
                    if (actionType == 0) {
                        mViewModel.setCommentTopListen(commentId + "");
                    } else if (actionType == 1) {
                        showReplyDialog(commentId + "", commentList.get(position).getNickname());
                    } else if (actionType == 2) {
                        showDeleteCommentDialog(commentId + "", clickedPosition);
                    }
                }
            });
            popupWindow.showBottom(R.layout.activity_member_mp3_comment);
        }
    }

    private void showCommentDialog(){
        // The keyboard is requested before the dialog exists and again for the EditText once it is
        // inflated.
        KeyboardUtils2.showKeyboard(ClassDetailsCommentListenActivity.this);
        final BottomSheetDialog dialog = new BottomSheetDialog(ClassDetailsCommentListenActivity.this);
        View view = LayoutInflater.from(ClassDetailsCommentListenActivity.this).inflate(R.layout.custom_dialog_comment_listen, null);
        dialog.setContentView(view);

        final EditText editText = view.findViewById(R.id.et);
        KeyboardUtils2.showKeyboard(ClassDetailsCommentListenActivity.this, editText);
        // ADJUST_RESIZE shrinks the dialog window when the keyboard appears, keeping the input and
        // Send button visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Posts the new comment for classId with the text as typed, not trimmed. The
                // keyboard is hidden and the dialog dismissed right after sending, without waiting
                // for the result.
                mViewModel.commentOrLikeListen(classId + "", "2", editText.getText().toString(), "", "");
                KeyboardUtils2.hideKeyboard(ClassDetailsCommentListenActivity.this);
                if(null != dialog){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showReplyDialog(final String id, String nickName){
        KeyboardUtils2.showKeyboard(ClassDetailsCommentListenActivity.this);
        final BottomSheetDialog dialog = new BottomSheetDialog(ClassDetailsCommentListenActivity.this);
        View view = LayoutInflater.from(ClassDetailsCommentListenActivity.this).inflate(R.layout.custom_dialog_comment_listen, null);
        dialog.setContentView(view);

        final EditText editText = view.findViewById(R.id.et);
        // The hint names the person being answered, built from the nickname passed in.
        editText.setHint("回复 " + nickName);
        KeyboardUtils2.showKeyboard(ClassDetailsCommentListenActivity.this, editText);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Sends the trimmed text with the current replyType and the id of the comment or
                // reply being answered.
                mViewModel.setCommentReplayListen(replyType, editText.getText().toString().trim(), id + "");
                KeyboardUtils2.hideKeyboard(ClassDetailsCommentListenActivity.this);
                if(null != dialog){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * The status layout's child clicks are handled by these three callbacks, which leave them
     * without an action.
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void loadSuccess(int requestType, Object object) {

        // Type 16 is the list result. loadingMore is cleared whatever the errCode, so paging can
        // start again.
        if (requestType == 16) {
            loadingMore = false;
            CommentBean commentBean = (CommentBean) object;
            // A non-zero errCode leaves the list and layout unchanged and shows no toast.
            if(commentBean.getErrCode() == 0){
                statusLayoutManager.showSuccessLayout(); //加载成功后调用
                List<CommentBean.PageBean.ListBean> commentBeans = commentBean.getPage().getList();
                // Applies the pageNum rule: page 1 replaces and later pages append. For example,
                // 10 rows plus a second page of 10 gives 20.
                if(pageNum == 1){
                    commentList.clear();
                }
                commentList.addAll(commentBeans);

                // An empty result on page 1 switches to the empty layout. The adapter is still
                // notified so the list stays in step with commentList.
                if(commentList.size() <= 0){
                    statusLayoutManager.showLayout(R.layout.empty_layout_listen);
                }
                commentAdapter.notifyDataSetChanged();
            }
        } else if (requestType == 27) {
            // Removes the top-level comment at deletedPosition, the index stored when the user
            // confirmed the delete.
            SimpleBean simpleBean = (SimpleBean) object;
            if(simpleBean.getErrCode() == 0){
                commentList.remove(deletedPosition);
                commentAdapter.notifyDataSetChanged();
                if(commentList.size() <= 0){
                    statusLayoutManager.showLayout(R.layout.empty_layout_listen);
                }
            }else{
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (requestType == 270) {
            // Removes one reply using both indexes stored by the reply delete handlers.
            SimpleBean simpleBean = (SimpleBean) object;
            if(simpleBean.getErrCode() == 0){
                LogUtils.logDebug("mData = " + commentList.size() + "  , secondData = " + commentList.get(deletedPosition).getCommentReplyList().size());
                LogUtils.logDebug("deletedPostion = " + deletedPosition + "  ,  deletedSecondPostion = " + deletedReplyPosition);
                commentList.get(deletedPosition).getCommentReplyList().remove(deletedReplyPosition);
                commentAdapter.notifyDataSetChanged();
                // Removing a reply leaves commentList the same size, so the empty layout only
                // appears here if the list was already empty.
                if(commentList.size() <= 0){
                    statusLayoutManager.showLayout(R.layout.empty_layout_listen);
                }
            }else{
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (requestType == 17) {
            // On success, reloads from page 1 and hides the keyboard. A failure shows no toast.
            SimpleBean simpleBean = (SimpleBean) object;
            if(simpleBean.getErrCode() == 0){
                pageNum = 1;
                KeyboardUtils2.hideKeyboard(ClassDetailsCommentListenActivity.this);
                loadComments();
            }
        } else if (requestType == 203) {
            SimpleBean simpleBean = (SimpleBean) object;
            if(simpleBean.getErrCode() == 0){
                KeyboardUtils2.hideKeyboard(ClassDetailsCommentListenActivity.this);
                // Like 17 and 204, this reload restarts from page 1, which replaces the list
                // according to the rule above.
                pageNum = 1;
                loadComments();
            }else{
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (requestType == 204) {
            // This result arrives as a ComentReplayBean rather than a SimpleBean, but is handled
            // the same way as 17.
            ComentReplayBean comentReplayBean = (ComentReplayBean) object;
            if(comentReplayBean.getErrCode() == 0){
                pageNum = 1;
                KeyboardUtils2.hideKeyboard(ClassDetailsCommentListenActivity.this);
                loadComments();
            }else{
                ToastUtil.showShortToast(comentReplayBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestType, String errMsg) {
        // Only the list request clears loadingMore on failure. Every failed request type shows its
        // message as a toast.
        if (requestType == 16) {
            loadingMore = false;
        }
        ToastUtil.showShortToast(errMsg);
    }


    /**
     * Takes the row index so deletedPosition is set only when the user confirms. A cancelled
     * dialog leaves it unchanged.
     */
    private void showDeleteCommentDialog(final String commentId, final int position){
        // Skips the dialog while the activity is finishing, when showing a window is no longer
        // possible.
        if(!isFinishing()){
            androidx.appcompat.app.AlertDialog.Builder aBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            aBuilder.setMessage("您确定要删除该评论吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Recorded before the request so loadSuccess for type 27 removes the right
                    // row.
                    deletedPosition = position;
                    mViewModel.deletedCommentListen(commentId);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).create().show();
        }
    }

    /**
     * Relies on deletedPosition and deletedReplyPosition already set by the caller, since only the
     * reply id is passed here.
     */
    private void showDeleteReplyDialog(final String commentId){
        if(!isFinishing()){
            androidx.appcompat.app.AlertDialog.Builder aBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            aBuilder.setMessage("您确定要删除该评论吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The success result for this delete is handled by loadSuccess for type 270.
                    mViewModel.deletedReplayCommentListen(commentId);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).create().show();
        }
    }

    /**
     * Calls the comment-like endpoint directly through Retrofit. The row was already toggled
     * locally by the click handler.
     */
    private void likeComment(final String id) {
        // Retrofit's enqueue runs the call asynchronously, so the io scheduler only performs the
        // enqueue step, and results are delivered to the main thread.
        Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.ListenBookCommentLikeApi request = ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookCommentLikeApi.class);
                request.likeListenBookComment(id)
                        .enqueue(new BaseCallback<SimpleBean>() {

                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                // Emits the response body without completing the stream. The
                                // subscriber below ignores it, and errors reach the empty
                                // showError, so the local toggle stays either way.
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    // The result is not used. The like count shown comes only from the local
                    // toggle.
                    @Override
                    public void accept(SimpleBean response) throws Exception {

                    }
                });
    }

    /**
     * Same pattern as likeComment, but calls the reply-like endpoint.
     */
    private void likeReply(final String id) {
        Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.ListenBookCommentGreatApi request = ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookCommentGreatApi.class);
                request.greatListenBookComment(id)
                        .enqueue(new BaseCallback<SimpleBean>() {

                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean response) throws Exception {

                    }
                });
    }
}
