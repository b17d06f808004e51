/*
 * Shows a paged, pull-to-refresh admin list of the kind selected by mType, where entries can be
 * deleted, their attached images browsed and their attached videos played inline.
 * onActivityCreated sets up the row adapter, each row's nested thumbnail grid and the refresh and
 * load-more listeners. List and delete requests go through the view model, whose results come back
 * asynchronously to loadSuccess and loadFailure, told apart by method number. A delete first
 * stores the target row index in deletePos so the success callback knows which row to drop;
 * clickPos does the same for image-removal events that arrive through EventBus.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CommentOrLingduListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.eventbusbean.ListPositionBusEvent;
import com.gardario.haofangfa.eventbusbean.RefreshBusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.videolist.VideoListView;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentAdminFragment extends BaseFragment<MyViewModel> implements LoadStateListener,
        StatusLayoutListener {
    /**
     * Inflated in onCreateView and read by the findViewById calls in onActivityCreated, so those
     * lookups depend on onCreateView having run first.
     */
    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Together with isLoad, this guards the lazy first load. The first load runs once, as soon as
     * the view exists and the fragment is visible, whichever of onActivityCreated or
     * setUserVisibleHint sees both conditions first.
     */
    private boolean isCreateView = false;
    private boolean isLoad = false;
    private CommonAdapter<CommentOrLingduListBean.DataBean.ListBean> mAdapter;
    private List<CommentOrLingduListBean.DataBean.ListBean> mlist;
    /**
     * Sent as the list type in every list request. In the row long-press it also picks the delete
     * call: 1 uses deletedComment and any other value uses getReadBookUpAdminDelete.
     */
    private int mType = 1;
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it; loadSuccess
     * clears mlist only when it is 1.
     */
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;
    private CallBackValue callBackValue;
    private RelativeLayout rlTtotal;
    private VideoListView videoView;
    private AliPlayer mAliPlayer;
    /**
     * Index into mlist of the row whose delete request is pending, consumed by loadSuccess for the
     * delete method numbers. It holds a single index at a time.
     */
    private int deletePos;
    /**
     * Index of the row whose images were last opened in the browser; updata applies incoming image
     * removals to this row.
     */
    private int clickPos;

    public CommentAdminFragment(int type) {
        this.mType = type;
    }

    /**
     * 回调
     */
    public interface CallBackValue {
        void SendMessage(int type);
    }

    //初始化视频组件
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_admin_comment, container, false);
        isCreateView = true;
        mlist =new ArrayList<>();
        // The video view is created here in code and is not part of the inflated layout. startPlay
        // adds it to rlTtotal, and tapping it removes it again and stops the player.
        videoView = new VideoListView(getActivity());
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTtotal.removeView(videoView);
                mAliPlayer.stop();
            }
        });
        // Must run after videoView is constructed, because it registers the surface callbacks on
        // that view's holder.
        initSurfaceView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so updata receives events for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.recycle);
        mRefreshLayout = view.findViewById(R.id.smartrefreshlayout);
        rlTtotal = view.findViewById(R.id.rl_total);
        // Makes the view model report request results back through this fragment's loadSuccess and
        // loadFailure.
        mViewModel.setUiListener(this);
        // Wraps the refresh layout so the screen can switch between loading, content, empty and
        // error states; the child-click callbacks of those states come back to this fragment.
        statusLayoutManager = StatusLayoutHelper.createManager(mRefreshLayout, getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonAdapter<CommentOrLingduListBean.DataBean.ListBean>(getActivity(), R.layout.fragment_admin_comment_item, mlist) {
            @Override
            protected void convert(ViewHolder holder, CommentOrLingduListBean.DataBean.ListBean item, final int position) {
                RecyclerView recyclerView_img = (RecyclerView) holder.getView(R.id.recycle_img);
                TextView contentStr =  holder.getView(R.id.tv_content);
                ImageUtils.loadUserLogo(getActivity(), item.getHeadImage(), (ImageView) holder.getView(R.id.riv_icon));
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_time, item.getCommentTime());
                holder.setText(R.id.tv_phone, item.getCommentPhone());
                if (TextUtils.isEmpty(item.getCommentContent())){
                    contentStr.setVisibility(View.GONE);
                }else {
                    contentStr.setText(item.getCommentContent());
                }


                // The nested grid gets its own copy of the row's image list. When updata changes
                // the row's list, notifyItemChanged re-runs convert and this copy is rebuilt.
                List<String> list = new ArrayList<>();
                list.addAll(item.getCommentImageList());
                recyclerView_img.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                CommonAdapter<String> mAdapters = new CommonAdapter<String>(getActivity(),R.layout.image_item, list) {
                    @Override
                    protected void convert(ViewHolder holder, String item, int imagePosition) {
                        ImageView iv_play = (ImageView) holder.getView(R.id.iv_play);
                        // Checks the outer row's upload type through the captured outer position,
                        // not the thumbnail's, so every thumbnail in a type-2 row shows the play
                        // icon. The size check avoids reading past the end of mlist.
                        if (mlist.size()>position&&mlist.get(position).getUploadType() == 2) {
                            iv_play.setVisibility(View.VISIBLE);
                        } else {
                            iv_play.setVisibility(View.GONE);
                        }
                        ImageUtils.loadDefaultIconImage(getActivity(), item, (ImageView) holder.getView(R.id.iv_icon));
                    }
                };
                recyclerView_img.setAdapter(mAdapters);
                mAdapters.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        // Type 2 is handled as video: the app-wide player is paused if present,
                        // then the row's OSS path, prefixed with the CDN base, plays in the
                        // overlay. Any other type opens the image browser at the tapped thumbnail
                        // index.
                        if (item.getUploadType() == 2) {//视频
                            if (ECApplication.getInstance().getAliPlayer() != null) {
                                ECApplication.getInstance().getAliPlayer().pause();
                            }
                            startPlay(ApiConfig.cdnUrl + item.getOssUrl());
                        } else {//图片
                            // Looks up the row's current index by equality with item, rather than
                            // using the captured position, and keeps it so a later
                            // ListPositionBusEvent can be applied to this row.
                            clickPos = mlist.indexOf(item);
                            ActivityNavigator.startBrowseImageWithId(getActivity(),position1, (ArrayList<String>) item.getCommentImageList(),
                                    item.getId(),mType);
                        }

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        // Long-pressing a thumbnail asks to delete the whole entry, and always
                        // uses deletedComment whatever mType is, unlike the row long-press below.
                        new ChoiceDialog.Builder(getActivity())
                                .setContent("确认要删除该内容吗？删除后将无法恢复哦~")
                                .setTitle(getResources().getString(R.string.dialog_title))
                                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                                    @Override
                                    public void onClick() {
                                        deletePos = mlist.indexOf(item);
                                        mViewModel.deletedComment("" + item.getId());
                                    }
                                }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                                .setCancelableOnTouchOutside(true)
                                .create().show();
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });

            }

        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                new ChoiceDialog.Builder(getActivity())
                        .setContent("确认要删除该内容吗？删除后将无法恢复哦~")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // The position captured when the dialog opened is used both as the
                                // row to remove on success and as the source of the id sent with
                                // the delete request.
                                deletePos = position;
                                if (mType == 1) {
                                    mViewModel.deletedComment("" + mlist.get(position).getId());
                                } else {
                                    mViewModel.getReadBookUpAdminDelete("" + mlist.get(position).getId());
                                }
                            }
                        }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                        .setCancelableOnTouchOutside(true)
                        .create().show();
                return false;
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh shows the loading state and reloads from page 1.
                statusLayoutManager.showLoading();
                page = 1;
                loadData(page);
                // Turns load-more back on, since loadSuccess switches it off once a short page has
                // arrived.
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData(page);
            }
        });


        // Covers the case where the fragment was already visible before its view was built, so
        // setUserVisibleHint could not start the load then.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            loadData(page);
            isLoad = true;
        }
    }

    private void loadData(int pageNum) {
        // Both values go to the view model as strings; for example, type 1 and page 3 are sent as
        // "1" and "3".
        mViewModel.getCommentOrLingduList("" + mType, "" + pageNum);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same guard as in onActivityCreated. isLoad makes sure that later visibility changes
        // don't reload the list.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            loadData(page);
            isLoad = true;
        }
    }

    @Override
    public MyViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    /**
     * 初始化视频播放器的画布
     */
    private void initSurfaceView() {
        // The player comes from the application object. The surface callbacks below attach it to
        // videoView's surface when that surface is created and detach it when the surface is
        // destroyed.
        mAliPlayer = ECApplication.getInstance().getVideoAliPlayer();
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (null != mAliPlayer) {
                    mAliPlayer.setDisplay(holder);
                    mAliPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (null != mAliPlayer) {
                    mAliPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (null != mAliPlayer) {
                    mAliPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * Sets the URL source, turns on auto-play, then prepares and starts. Adding videoView to the
     * layout creates its surface, which fires surfaceCreated and attaches the player's display.
     */
    private void startPlay(String url) {
        if (mAliPlayer != null) {
            LogUtils.logDebug("url = " + url);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            mAliPlayer.setAutoPlay(true);
            mAliPlayer.setDataSource(urlSource);
            mAliPlayer.prepare();
            mAliPlayer.start();
        }
        rlTtotal.addView(videoView);
    }


    /**
     * Handles image removals from the image browser: event.getCount() is the index of the image
     * removed from row clickPos. For example, if row 4 has two images, a count of 1 removes the
     * second and redraws row 4; a later count of 0 empties the list, so a delete request for row 4
     * is sent with deletePos set to 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(ListPositionBusEvent event) {
        LogUtils.logDebug("CommentDeleteBean = " + event.getPosition());
        // Each check guards one step of the chain: the list exists, clickPos is in range, the row
        // has an image list, and the image index is in range. If any check fails, the event is
        // ignored.
        if (mlist != null && mlist.size() > clickPos && mlist.get(clickPos).getCommentImageList() != null&&mlist.get(clickPos).getCommentImageList().size()>event.getCount()) {
            mlist.get(clickPos).getCommentImageList().remove(event.getCount());
            if (mlist.get(clickPos).getCommentImageList().size() <= 0) {
                deletePos = clickPos;
                mViewModel.deletedComment("" + mlist.get(clickPos).getId());
            } else {
                mAdapter.notifyItemChanged(clickPos);
            }
        }

    }

    @Override
    public void loadSuccess(int methodNo, Object object) {
        if (methodNo == 278) {//分页获取列表
            // Both indicators are finished because either a refresh or a load-more may have
            // started this request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayoutManager.showSuccessLayout();
            if (object instanceof CommentOrLingduListBean) {
                CommentOrLingduListBean bean = (CommentOrLingduListBean) object;
                List<CommentOrLingduListBean.DataBean.ListBean> list =
                        bean.getData().getList();
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    mlist.clear();
                }
                mlist.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (bean != null) {
                    if (bean.getData().getList() != null) {
                        //不足一页代表没有更多数据
                        if (bean.getData().getList().size() < bean.getData().getPageSize()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        // The empty state is chosen from the merged list, so it appears only when
                        // no rows remain at all.
                        if (mlist.size() <= 0) {
                            statusLayoutManager.showEmpty();
                        }
                    }
                }
            }
        } else if (methodNo == 27 || methodNo == 268) {//删除
            LogUtils.logDebug("删除之前 ===  mlist.size " + mlist.size() + " deletePos = " + deletePos);
            // mlist is changed only when deletePos is in range; notifyItemRemoved is then called
            // with deletePos in either case.
            if (deletePos >= 0 && deletePos < mlist.size()) {
                mlist.remove(deletePos);
            }
            mAdapter.notifyItemRemoved(deletePos);
            LogUtils.logDebug("删除之后 ====================  mlist.size " + mlist.size() + " deletePos = " + deletePos);
            ToastUtil.showShortToast("删除成功");
        }
    }

    @Override
    public void loadFailure(int methodNo, String message) {
        // Only list failures reset the indicators and show the error state; every failure, deletes
        // included, shows the message as a toast.
        if (methodNo == 278) {//分页获取列表
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayoutManager.showError();
        }
        ToastUtil.showShortToast(message);
    }


    @Override
    public void onCustomerChildClick(View customerView) {

    }

    @Override
    public void onEmptyChildClick(View emptyView) {
        // Only switches to the loading state; no request is made here.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onErrorChildClick(View errorView) {
        statusLayoutManager.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player and posts a RefreshBusEvent to other subscribers, but only when
        // a player was obtained; the unregister below runs in every case.
        if (mAliPlayer != null) {
            videoView = null;
            mAliPlayer.stop();
            EventBus.getDefault().post(new RefreshBusEvent());
        }
        EventBus.getDefault().unregister(this);
    }
}
