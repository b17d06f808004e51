/*
 * Shows one course's paged comment list for the listen view, where each top-level comment can
 * carry a nested list of replies that folds down to two entries. Requests go out through
 * loadCommentData and the view model, which answers through loadSuccess or loadFailure with a
 * request code; loadSuccess then replaces or appends mData and refreshes the adapter. Likes change
 * locally at once and are sent on their own through Retrofit, while replies, deletions and pinning
 * go through the view model and usually reload the list. Fields such as page, isLoadingMore,
 * deletedPostion, deletedSecondPostion and commentReplayType carry state from a user action to the
 * later callback, so each must be set before its request is sent.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.AlertDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ComentReplayBean;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService.ListenBookCommentLikeApi;
import com.gardario.haofangfa.http.retrofitInterface.ApiService.ListenBookCommentGreatApi;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.CommentPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 课程详情-评论列表-听书
 */
public class ClassDetailsCommentListenFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener, StatusLayoutListener {
    /**
     * Root view inflated in onCreateView; initView looks up all child views from it.
     */
    private View view;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout mLLComment;
    private RelativeLayout rltitle;
    private TextView mTvRecommend;
    private TextView mTvLaster;
    /**
     * Backing list shared by the outer adapter; loadSuccess replaces or extends it, and the stored
     * delete positions index into it.
     */
    private List<CommentBean.PageBean.ListBean> mData;
    /**
     * 1-based page number for the list request; tab switches and posted replies reset it to 1, the
     * scroll listener raises it, and a failed list request lowers it again.
     */
    private int page = 1;
    /**
     * Set when a scroll-triggered page request starts and cleared when the list request succeeds
     * or fails, so fast scrolling cannot send the same page twice.
     */
    private boolean isLoadingMore = false;
    private int type = 1;//1:推荐评论 2：最新评论
    /**
     * Passed unchanged into every list request; nothing in this class assigns it after the initial
     * 0.
     */
    private int mLatest = 0;
    /**
     * Rebuilt on every manager long press; only the most recent popup is kept.
     */
    private CommentPopup mCommentPopupWindow;
    private CommonAdapter<CommentBean.PageBean.ListBean> adapter;
    /**
     * Set before a delete request is sent and read when its response reaches loadSuccess, so it
     * must still point at the same row by then.
     */
    private int deletedPostion = 0;//删除评论一级的position
    private int deletedSecondPostion = 0;//删除评论二级的position

    /**
     * Position of the last long-pressed row; the popup's delete action reads it when the action is
     * chosen.
     */
    private int delAndTopPostion = -1;//长按的评论position
    /**
     * 1 replies to a top-level comment and 2 replies to a reply; it is read when Send is pressed,
     * not when the dialog opens, so callers set it just before showCustomDialogReplay.
     */
    private int commentReplayType = 1;//评论回复的接口请求参数属性
    private int courseId;
    private int goodsSort;
    /**
     * Only gates replies to replies; tapping a top-level comment opens the reply sheet whatever
     * this value is.
     */
    private int mAccess = -1;// -1:不能回复评论  1：可以回复评论
    /**
     * Read from preferences in onActivityCreated; a value of 1 turns on the long-press popup with
     * pin, reply and delete.
     */
    private int mIsManager;

    /**
     * Leaves courseId and goodsSort at 0, and those zeros are then sent with each list request.
     */
    public ClassDetailsCommentListenFragment() {
    }

    /**
     * Both values are passed with every list request in loadCommentData.
     */
    public ClassDetailsCommentListenFragment(int courseId, int goodsSort) {
        this.courseId = courseId;
        this.goodsSort = goodsSort;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_comment_layout_listen, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Listeners and the view model link are set up here, after onCreateView; setUiListener
        // routes request results to loadSuccess and loadFailure.
        super.onActivityCreated(savedInstanceState);
        initListener();
        mViewModel.setUiListener(this);
        mIsManager = AppPreferences.getCommentManager(getActivity());
    }

    /**
     * Finds the views, hides the title bar and input row, asks for the first page, and builds the
     * two-level adapter.
     */
    private void initView() {
        rltitle = view.findViewById(R.id.rl_title);
        rltitle.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.fragment_comment_recyclerview);
        // Wraps the list in a status layout so it can switch between the content, empty and error
        // views; this fragment handles that layout's child clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        mLLComment = view.findViewById(R.id.ll_comment);
        mLLComment.setVisibility(View.GONE);
        mTvRecommend = view.findViewById(R.id.tv_recommend);
        mTvLaster = view.findViewById(R.id.tv_laster);
        // Asks for the current page; loadCommentData returns at once if the view model is not set
        // yet.
        loadCommentData();
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.comment_recycler_space));
        recyclerView.addItemDecoration(itemDecoration);

        // Binds one top-level comment per row: pin and delete markers, like state, avatar, and a
        // nested reply list that may be folded.
        adapter = new CommonAdapter<CommentBean.PageBean.ListBean>(getActivity(), R.layout.comment_item_listen, mData) {
            // Reassigned each time a row with replies is bound, so it holds only the adapter of
            // the row bound last.
            private CommonAdapter<CommentBean.PageBean.ListBean.CommentReplyListBean> replyAdapter;

            @Override
            protected void convert(final ViewHolder holder, final CommentBean.PageBean.ListBean bean, final int position) {
                ImageView iconView = (ImageView) holder.getView(R.id.iv_icon);
                final ImageView loveIcon = (ImageView) holder.getView(R.id.iv_comment_love);
                ImageView userIcon = (ImageView) holder.getView(R.id.comment_item_user_icon_iv);
                TextView deletedText = (TextView) holder.getView(R.id.comment_item_deleted);
                TextView contentText = (TextView) holder.getView(R.id.comment_item_user_comment_tv);
                final TextView loveNumText = (TextView) holder.getView(R.id.tv_comment_love_num);
                RecyclerView replyRecycler = (RecyclerView) holder.getView(R.id.recy_replay);
                LinearLayout foldLayout = (LinearLayout) holder.getView(R.id.ll_fold);
                final TextView foldText = (TextView) holder.getView(R.id.tv_fold);
                final ImageView foldIcon = (ImageView) holder.getView(R.id.iv_fold);
                // INVISIBLE rather than GONE keeps the pin icon's space, so rows line up whether
                // or not they are pinned.
                if (bean.getIstop() != null && bean.getIstop() == 1) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.INVISIBLE);
                }
                // 1 marks the signed-in user's own comment, which gets a delete link.
                if (bean.getOwnCommentStatus() == 1) {
                    //显示删除 自己评论
                    deletedText.setVisibility(View.VISIBLE);
                } else {
                    deletedText.setVisibility(View.GONE);
                }

                // The nickname is trimmed, so it must not be null.
                holder.setText(R.id.comment_item_user_name_tv, bean.getNickname().trim());
                holder.setText(R.id.comment_item_user_time_tv, bean.getCommenttime());
                if (TextUtils.isEmpty(bean.getCommentcontent())) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(bean.getCommentcontent());
                }

                // 赞数量
                if (bean.getGreatNum() > 0) {
                    // A positive count shows the number; zero or less shows the placeholder text
                    // instead.
                    loveNumText.setText("" + bean.getGreatNum());
                } else {
                    loveNumText.setText("赞");
                }
                // 赞
                if (bean.getGreatId() > 0) {//我是否给他点过赞
                    loveIcon.setBackgroundResource(R.drawable.bang_yes);
                    loveNumText.setTextColor(mContext.getResources().getColor(R.color.color_E70115));
                } else {
                    loveIcon.setBackgroundResource(R.drawable.bang_no);
                    loveNumText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }

                // Starts as the bean's own reply list; if the row is folded it becomes a two-item
                // view of that same list.
                List<CommentBean.PageBean.ListBean.CommentReplyListBean> replyData = bean.getCommentReplyList();

                final Integer commentId = bean.getId();
                // Expansion is keyed by comment id, not row position, so it survives reloads and
                // rows shifting; rows missing from the map count as folded.
                boolean isExpand = mExpandStateMap.containsKey(commentId) ? mExpandStateMap.get(commentId) : false;
                // The fold bar appears only with more than two replies; for example five folded
                // replies show entries 0 and 1, and expanding shows all five.
                if (replyData.size() > 2) {
                    foldLayout.setVisibility(View.VISIBLE);
                    if (isExpand) {
                        foldText.setText("收起");
                        foldIcon.setImageResource(R.mipmap.arrow_top_ex);
                    } else {
                        //收起时只显示前两条回复
                        replyData = replyData.subList(0, 2);
                        // subList(0, 2) is a view backed by the bean's list, so the reply adapter
                        // reads from the same list the bean holds.
                        foldText.setText("展示更多回复");
                        foldIcon.setImageResource(R.mipmap.arrow_down_ex);
                    }

                    foldLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the current state at click time and stores its inverse;
                            // notifyItemChanged then binds this row again so convert applies the
                            // new fold.
                            boolean isExpand = mExpandStateMap.containsKey(commentId) ? mExpandStateMap.get(commentId) : false;
                            mExpandStateMap.put(commentId, !isExpand);
                            adapter.notifyItemChanged(position);
                        }
                    });
                } else {
                    foldLayout.setVisibility(View.GONE);
                }

                // Checks the full reply list, not the folded slice, to decide whether the nested
                // list shows at all.
                if (bean.getCommentReplyList().size() > 0) {
                    replyRecycler.setVisibility(View.VISIBLE);
                    // Each bind creates a fresh layout manager and adapter for the nested list, so
                    // the inner state does not carry over between recycled rows.
                    replyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    replyRecycler.setAdapter(replyAdapter = new CommonAdapter<CommentBean.PageBean.ListBean.CommentReplyListBean>(getActivity(), R.layout.comment_item_listen_iitem, replyData) {
                        @Override
                        protected void convert(ViewHolder commonViewHolder, final CommentBean.PageBean.ListBean.CommentReplyListBean commentReplyListBean, final int position) {
                            TextView loveNumText = (TextView) commonViewHolder.getView(R.id.tv_comment_love_replay_num);
                            TextView managerText = (TextView) commonViewHolder.getView(R.id.tv_manager);
                            TextView contentText = (TextView) commonViewHolder.getView(R.id.tv_content);
                            RelativeLayout totalLayout = (RelativeLayout) commonViewHolder.getView(R.id.rl_total);
                            ImageView commentLoveIcon = (ImageView) commonViewHolder.getView(R.id.iv_comment_love);
                            TextView deletedText = (TextView) commonViewHolder.getView(R.id.comment_item_deleted_item);//删除
                            commonViewHolder.setText(R.id.tv_name, commentReplyListBean.getNickName().trim());
                            commonViewHolder.setText(R.id.tv_time, commentReplyListBean.getCommentTime());
                            //拼接回复用户名字
                            String mContentTxt;
                            // With a target user, the text gets a colored HTML prefix naming that
                            // user; otherwise the plain content is used.
                            if (TextUtils.isEmpty(commentReplyListBean.getReplyUserName())) {
                                mContentTxt = commentReplyListBean.getCommentContent();
                            } else {
                                mContentTxt = "<font color='#6F6B76'>回复 " + commentReplyListBean.getReplyUserName()
                                        + ":</font>" + commentReplyListBean.getCommentContent();
                            }
                            commonViewHolder.setText(R.id.tv_content, commentReplyListBean.getCommentContent());
                            // This HTML-rendered text is what tv_content finally shows;
                            // Html.fromHtml turns the font tag into a colored span.
                            contentText.setText(Html.fromHtml(mContentTxt));

                            //显示二级回复头像
                            ImageUtils.loadClassImage(getActivity(), commentReplyListBean.getHeadImage(), (ImageView) commonViewHolder.getView(R.id.iv_icon));
                            // 0 means an ordinary reply with a white background; any other value
                            // shows the manager badge and a tinted background.
                            if (commentReplyListBean.getManagerStatus() == 0) {
                                //不是管理员
                                managerText.setVisibility(View.GONE);
                                totalLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_white_12dp));
                            } else {
                                managerText.setVisibility(View.VISIBLE);
                                totalLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_ff3eb_6));
                            }

                            if (commentReplyListBean.getGreatNum() > 0) {
                                loveNumText.setText("" + commentReplyListBean.getGreatNum());
                            } else {
                                loveNumText.setText("赞");
                            }

                            // A positive ownLikeStatus means the current user liked this reply,
                            // which sets the highlighted icon and red count.
                            if (commentReplyListBean.getOwnLikeStatus() > 0) {
                                commentLoveIcon.setBackgroundResource(R.drawable.bang_yes);
                                loveNumText.setTextColor(mContext.getResources().getColor(R.color.color_E70115));
                            } else {
                                commentLoveIcon.setBackgroundResource(R.drawable.bang_no);
                                loveNumText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                            }

                            if (commentReplyListBean.getOwnCommentStatus() == 1) {
                                //显示删除 自己评论
                                deletedText.setVisibility(View.VISIBLE);
                            } else {
                                deletedText.setVisibility(View.GONE);
                            }

                            deletedText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The parent index comes from indexOf at click time rather
                                    // than the bind position, so it matches the parent's current
                                    // place in mData; the 270 branch of loadSuccess reads both
                                    // indexes.
                                    ClassDetailsCommentListenFragment.this.deletedPostion = mData.indexOf(bean);
                                    ClassDetailsCommentListenFragment.this.deletedSecondPostion = position;
                                    delReplayMessage(commentReplyListBean.getId() + "");
                                }
                            });

                            commentLoveIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the like request, then toggles the local state
                                    // straight away without waiting; for example 3 likes with
                                    // ownLikeStatus 1 become 2 likes with status 0.
                                    loadDataLoveReplay(commentReplyListBean.getId() + "");
                                    if (commentReplyListBean.getOwnLikeStatus() > 0) {
                                        commentReplyListBean.setOwnLikeStatus(0);
                                        commentReplyListBean.setGreatNum(commentReplyListBean.getGreatNum() - 1);
                                    } else {
                                        commentReplyListBean.setOwnLikeStatus(1);
                                        commentReplyListBean.setGreatNum(commentReplyListBean.getGreatNum() + 1);
                                    }
                                    // Called on the nested adapter, so only this comment's replies
                                    // are bound again.
                                    notifyDataSetChanged();
                                }
                            });

                            totalLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.logDebug("mAccess = " + mAccess);
                                    // Only with mAccess 1 does tapping a reply open the sheet,
                                    // with type 2 and the reply's id as the target.
                                    if (mAccess == 1) {
                                        commentReplayType = 2;
                                        showCustomDialogReplay(commentReplyListBean.getId() + "", commentReplyListBean.getNickName());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    replyRecycler.setVisibility(View.GONE);
                }


                //显示头像
                String imgUrl = "" + bean.getHeadimage();
                //使用Glide加载图片.
                String mUrl = ImageUtils.buildConstantImageUrl(mContext, imgUrl);
                // Loads the avatar as a bitmap, with a placeholder and full disk caching; the
                // custom target sets the bitmap on the same view the target wraps.
                Glide.with(mContext).load(mUrl).asBitmap().placeholder(R.mipmap.default_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(userIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        userIcon.setImageBitmap(resource);
                    }
                });

                deletedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's bind position, which delMessage stores only once the
                        // user confirms.
                        delMessage(bean.getId() + "", position);
                    }
                });

                loveIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as for replies: the request goes out, then greatId and the
                        // count change locally, e.g. greatId 0 with 4 likes becomes greatId 1 with
                        // 5.
                        loadDataLove(bean.getId() + "");
                        if (bean.getGreatId() > 0) {
                            bean.setGreatId(0);
                            bean.setGreatNum(bean.getGreatNum() - 1);
                        } else {
                            bean.setGreatId(1);
                            bean.setGreatNum(bean.getGreatNum() + 1);
                        }
                        // Refreshes the outer adapter, so every row binds again, including a new
                        // nested adapter per row.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        //评论item点击
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Tapping a top-level comment always starts a type 1 reply to it, whatever mAccess
                // holds.
                commentReplayType = 1;
                showCustomDialogReplay(mData.get(position).getId() + "", mData.get(position).getNickname());
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, final int position) {
                commentReplayType = 1;
                //管理员长按弹出置顶、回复、删除菜单
                delAndTopPostion = position;
                // Captured before the popup opens, so the chosen action targets the comment that
                // was long-pressed even if mData changes meanwhile.
                final int commentId = mData.get(position).getId();
                if (mIsManager == 1) {
                    mCommentPopupWindow = new CommentPopup(getActivity(), 2, new CommentPopup.OnCommentActionListener() {
                        @Override
                        public void onActionSelected(int action, EditText editText) {
                            if (action == 0) {
                                //置顶请求
                                mViewModel.setCommentTopListen(commentId + "");
                            } else if (action == 1) {
                                //回复
                                showCustomDialogReplay(commentId + "", mData.get(position).getNickname());
                            } else if (action == 2) {
                                //删除
                                delMessage(commentId + "", delAndTopPostion);
                            }
                        }
                    });
                    // Shows the popup from the bottom, using the given layout as its anchor.
                    mCommentPopupWindow.showBottom(R.layout.activity_member_mp3_comment);
                }
                // Consumed when the popup opened (manager), so the item click does not also open
                // the reply sheet on release.
                return mIsManager == 1;
            }
        });
    }

    /**
     * Wires the two sort tabs and the scroll-to-bottom paging.
     */
    private void initListener() {
        mTvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs resets page to 1 so loadSuccess clears the list rather than
                // appending, then swaps the tabs' color and weight.
                type = 1;
                page = 1;
                mTvRecommend.setTextColor(getActivity().getResources().getColor(R.color.color_222223));
                mTvLaster.setTextColor(getActivity().getResources().getColor(R.color.color_6F6B76));
                mTvRecommend.setTypeface(null, Typeface.BOLD);
                mTvLaster.setTypeface(null, Typeface.NORMAL);
                loadCommentData();
            }
        });

        mTvLaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the recommended tab, but with type 2.
                type = 2;
                page = 1;
                mTvRecommend.setTextColor(getActivity().getResources().getColor(R.color.color_6F6B76));
                mTvLaster.setTextColor(getActivity().getResources().getColor(R.color.color_222223));
                mTvRecommend.setTypeface(null, Typeface.NORMAL);
                mTvLaster.setTypeface(null, Typeface.BOLD);
                loadCommentData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only once at least 10 items are loaded, and not while a page
                // request is pending.
                if (mData.size() >= 10 && !isLoadingMore) {
                    // Treats the list as at the bottom when the visible extent plus offset reaches
                    // the full range; for example 800 plus 2200 against a range of 3000 triggers
                    // the next page.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                            recyclerView.computeVerticalScrollRange()) {
                        //判断是否滑到底部了
                        LogUtils.logDebug("到底部了 ");
                        isLoadingMore = true;
                        // The page number is raised before the request; loadFailure lowers it
                        // again if the list request fails.
                        page = page + 1;
                        loadCommentData();
                    }
                }
            }
        });
    }

    //评论id对应的展开状态
    private Map<Integer, Boolean> mExpandStateMap = new HashMap<>();


    /**
     * Requests the comment page for the current page, sort type and course; results come back
     * through loadSuccess with code 1600.
     */
    public void loadCommentData() {
        if (null == mViewModel)
            return;
        LogUtils.logDebug("page = " + page);
        mViewModel.getClassDetailsCommentListenData(courseId, page, type, mLatest, goodsSort);
    }

    /**
     * Opens a bottom-sheet reply box aimed at the comment or reply with this id; the reply type is
     * read from commentReplayType when Send is pressed.
     */
    private void showCustomDialogReplay(final String id, String pername) {
        KeyboardUtils2.showKeyboard(getActivity());
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_comment_listen, null);
        dialog.setContentView(view);

        final EditText editText = (EditText) view.findViewById(R.id.et);
        editText.setHint("回复 " + pername);
        KeyboardUtils2.showKeyboard(getActivity(), editText);
        // ADJUST_RESIZE lets the sheet move up above the soft keyboard instead of being hidden
        // under it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final View sendReplay = view.findViewById(R.id.tv_send);
        sendReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text with the current reply type and target id; the view model
                // reports the result through loadSuccess.
                mViewModel.setCommentReplayListen(commentReplayType, editText.getText().toString().trim(), id + "");
                KeyboardUtils2.hideKeyboard(getActivity());
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Clicks on the status layout's custom, empty and error views are ignored.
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

    /**
     * Handles view model results by request code; each branch casts the object to the bean type
     * that code returns.
     */
    @Override
    public void loadSuccess(int typeRequest, Object object) {
        //评论列表
        if (typeRequest == 1600) {
            // The flag is cleared before errCode is checked, so paging can resume even when the
            // server reports an error.
            isLoadingMore = false;
            CommentBean mZjCommentBean = (CommentBean) object;
            if (mZjCommentBean.getErrCode() == 0) {
                statusLayoutManager.showSuccessLayout();
                List<CommentBean.PageBean.ListBean> list = mZjCommentBean.getPage().getList();
                // Only page 1, the first page, replaces the list. Any later page appends to what
                // is already loaded.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(list);
                // Checked after merging, so the empty view shows only when the first page itself
                // has no items.
                if (mData.size() <= 0) {
                    statusLayoutManager.showLayout(R.layout.empty_layout_listen);
                }
                adapter.notifyDataSetChanged();
            }
        }
        //删除评论一级
        else if (typeRequest == 27) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // Removes the row whose index delMessage stored when the user confirmed the
                // delete.
                mData.remove(deletedPostion);
                adapter.notifyDataSetChanged();
                if (mData.size() <= 0) {
                    statusLayoutManager.showLayout(R.layout.empty_layout_listen);
                }
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }

        }
        //删除评论二级
        else if (typeRequest == 270) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // Uses both indexes stored by the reply's delete click to remove one reply from
                // its parent comment.
                mData.get(deletedPostion).getCommentReplyList().remove(deletedSecondPostion);
                adapter.notifyDataSetChanged();
                if (mData.size() <= 0) {
                    statusLayoutManager.showLayout(R.layout.empty_layout_listen);
                }
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }

        }
        //请求成功返回后从第一页刷新
        else if (typeRequest == 17) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // Resets to the first page before reloading, so the list is replaced rather than
                // appended to.
                page = 1;
                KeyboardUtils2.hideKeyboard(getActivity());
                loadCommentData();
            }
        }
        //请求成功返回后刷新页面
        else if (typeRequest == 203) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                KeyboardUtils2.hideKeyboard(getActivity());
                // Reloads without resetting page: on page 1 the list is replaced, while on a later
                // page the reloaded page is appended to what is loaded.
                loadCommentData();
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        }
        //评论回复：请求成功返回后从第一页刷新
        else if (typeRequest == 204) {
            ComentReplayBean comentReplayBean = (ComentReplayBean) object;
            if (comentReplayBean.getErrCode() == 0) {
                // Reloads from the first page after a reply is posted, so the new reply appears in
                // the fresh list.
                page = 1;
                KeyboardUtils2.hideKeyboard(getActivity());
                loadCommentData();
            } else {
                ToastUtil.showShortToast(comentReplayBean.getMsg());
            }
        }
    }

    /**
     * Confirms, then asks the view model to delete the reply; the indexes it needs were stored at
     * click time.
     */
    private void delReplayMessage(final String id) {
        new AlertDialog.Builder(getActivity())
                .setMessage("您确定要删除该评论吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.deletedReplayCommentListen(id + "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * Skips the dialog when the activity is gone or finishing, since building a dialog needs a
     * live activity.
     */
    private void delMessage(final String id, final int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setMessage("您确定要删除该评论吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is stored only on confirm, so cancelling leaves deletedPostion as
                // it was.
                deletedPostion = position;
                mViewModel.deletedCommentListen(id);

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * For the list request, clears the paging flag and rolls the page back; for example a scroll
     * that raised page to 3 and failed returns it to 2, so the next scroll asks for 3 again.
     */
    @Override
    public void loadFailure(int typeRequest, String errmsg) {
        if (typeRequest == 1600) {
            isLoadingMore = false;
        }
        // Page 1 is never lowered, so the page number stays at 1 or above.
        if (typeRequest == 1600 && page > 1) {
            page--;
        }
        // Every failure code shows its message as a toast.
        ToastUtil.showShortToast(errmsg);
    }

    /**
     * 听书点赞一级
     */
    private void loadDataLove(final String id) {
        // Wraps the Retrofit enqueue in an Observable and emits the response body; the consumer
        // passes it to an empty handler, so the screen shows only the local toggle made in
        // convert.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {

            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ListenBookCommentGreatApi getData = ApiClient.getDefaultRetrofit().create(ListenBookCommentGreatApi.class);
                getData.greatListenBookComment(id).enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean simpleBean = response.body();
                        emitter.onNext(simpleBean);
                    }

                    // An error emits nothing, so the subscriber gets neither a value nor an error.
                    @Override
                    public void showError(String msg) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {

            @Override
            public void accept(Object o) throws Exception {
                handleResult((SimpleBean) o);

            }

            private void handleResult(SimpleBean simpleBean) throws Exception {
            }
        });
    }


    /**
     * 听书点赞二级
     */
    private void loadDataLoveReplay(final String id) {
        // Same pattern as loadDataLove, but against the reply-like API; the response does not
        // change the screen.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {

            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ListenBookCommentLikeApi getData = ApiClient.getDefaultRetrofit().create(ListenBookCommentLikeApi.class);
                getData.likeListenBookComment(id).enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean simpleBean = response.body();
                        emitter.onNext(simpleBean);
                    }

                    @Override
                    public void showError(String msg) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {

            @Override
            public void accept(Object o) throws Exception {
                handleResult((SimpleBean) o);

            }

            private void handleResult(SimpleBean simpleBean) throws Exception {
            }
        });
    }

    /**
     * 1:可回复
     * -1：不可回复
     */
    public void setDataAccess(int access) {
        // Only 1 lets users reply to replies; any other value blocks it in the reply click
        // handler.
        mAccess = access;
    }

}
