/*
 * Shows the search result for a talk course: a header with cover image, title, description and
 * speaker line, above a list of matching chapters. onCreateView reads the arguments and tries
 * lazyLoad, which requests the search result and the member data only once the view exists and the
 * fragment is visible. onActivityCreated binds the views, builds the adapter and registers this
 * fragment for replies; loadSuccess and loadFailure then route each reply by its request type.
 * Tapping a chapter asks the view model whether the user owns it, and the reply plays it, offers a
 * key unlock or offers a key package. mCardNum, mKeyNumbers and mUnlockedChapterId carry state
 * from one reply or click to a later one.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberModuleBean;
import com.gardario.haofangfa.bean.SearchMathResultTalkBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog.ClickCallbacks.ClickAction;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoadStateListener to receive view-model replies and StatusLayoutListener for taps on
 * the status views, where only the error view acts.
 */
public class SearchResultTalkFragment extends BaseFragment<SearchViewModel> implements LoadStateListener, StatusLayoutListener {
    private LinearLayout mRootView;
    private LinearLayout mLlTalk;
    private RoundedImageView mRicTalk;
    private TextView mTvTalkTitle;
    private TextView mTvTalkDes;
    private TextView mTvTalkSpeak;
    private TextView mTvTalkOpen;
    private RecyclerView mRecyTalk;
    /**
     * Backing list shared with the adapter; each search reply appends to it and nothing here
     * clears it, and a successful unlock edits a row in place.
     */
    private List<SearchMathResultTalkBean.DataBean.PageUtilsBean.ListBean> list;
    private CommonAdapter<SearchMathResultTalkBean.DataBean.PageUtilsBean.ListBean> adapter;
    private View view;
    /**
     * This flag and isUIVisible must both be true for lazyLoad to request data; both are reset
     * afterwards so the request runs once per created view.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private String id;
    private String keyWord;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Stays 0 until the member reply arrives, so a chapter tap before then always takes the
     * insufficient-keys branch, because the check needs mCardNum > 0.
     */
    private int mCardNum;//钥匙卡的数量
    private int mKeyNumbers;//所需钥匙的数量
    private int mUnlockedChapterId;//点击解锁的章节的id

    /**
     * Puts the id in the arguments as an int and the keyword as a string.
     */
    public static Fragment newInstance(int id,String keyWord) {
        SearchResultTalkFragment fragment = new SearchResultTalkFragment();



        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result_talk, null, false);
        isViewCreated = true;
        Bundle arguments = getArguments();
        if (arguments != null) {

            id = arguments.getString("id");
            keyWord = arguments.getString("keyWord");
        }

        // Loads now only if the visible hint already arrived; otherwise setUserVisibleHint(true)
        // triggers the load later.
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // From here on, replies to this view model's requests arrive in loadSuccess and
        // loadFailure.
        mViewModel.setUiListener(this);

        mRootView = (LinearLayout) view.findViewById(R.id.root_view);
        mLlTalk = (LinearLayout) view.findViewById(R.id.ll_talk);
        mRicTalk = (RoundedImageView) view.findViewById(R.id.ric_talk);
        mTvTalkTitle = (TextView) view.findViewById(R.id.tv_talk_title);
        mTvTalkDes = (TextView) view.findViewById(R.id.tv_talk_des);
        mTvTalkSpeak = (TextView) view.findViewById(R.id.tv_talk_speak);
        mTvTalkOpen = (TextView) view.findViewById(R.id.tv_talk_open);
        mRecyTalk = (RecyclerView) view.findViewById(R.id.recy_talk);
        //状态布局
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView, getActivity(), this);
        // The loading state stays until the first loadSuccess, which shows content before it
        // checks the request type, or until the search fails.
        statusLayoutManager.showLoading();


        initData();

        mLlTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClass(getActivity(), 0);

            }
        });
        mTvTalkOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberOpening(getActivity());

            }
        });

    }


    private void initData() {
        list = new ArrayList<>();
        mRecyTalk.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Binds each chapter row: the title is parsed as HTML, the play count goes through
        // formatWan, and the publish time through DateUtils.formatDate.
        adapter = new CommonAdapter<SearchMathResultTalkBean.DataBean.PageUtilsBean.ListBean>(getActivity(), R.layout.item_fragment_search_result_talk_chapter, list) {
            @Override
            protected void convert(ViewHolder holder, SearchMathResultTalkBean.DataBean.PageUtilsBean.ListBean bean, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvDuring = (TextView) holder.getView(R.id.tv_during);
                TextView tvPlayNum = (TextView) holder.getView(R.id.tv_play_num);
                ImageView ivLock = (ImageView) holder.getView(R.id.iv_lock);
                TextView tvCreateTime = (TextView) holder.getView(R.id.tv_play_time);

                tvTitle.setText(Html.fromHtml(bean.getNameHtml()));
                tvDuring.setText(bean.getChapterDuration());
                tvPlayNum.setText(NumberFormatUtils.formatWan(bean.getPlayTotal()));
                // Only belongFlag 1 hides the lock; 0 or any other value shows it.
                if (bean.getBelongFlag() == 1) {
                    ivLock.setVisibility(View.GONE);
                } else {
                    ivLock.setVisibility(View.VISIBLE);
                }


                //发布时间
                tvCreateTime.setVisibility(View.VISIBLE);
                tvCreateTime.setText(DateUtils.formatDate(bean.getCreateTime()));


            }
        };
        mRecyTalk.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The key cost is saved before the ownership request because the reply handler
                // reads it; with rapid taps on two chapters, the last tap's cost is used.
                mKeyNumbers = list.get(position).getKeyNumbers();
                mViewModel.getMemberBelong(list.get(position).getId() + "", ECApplication.getInstance().getToken());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

    }


    /**
     * 懒加载
     */
    private void lazyLoad() {
        if (!isViewCreated || !isUIVisible) {
            return;
        }
        loadData();
        //恢复标记,防止重复加载
        isViewCreated = false;
        isUIVisible = false;
    }

    /**
     * Sends two independent requests. The search reply fills the list, and the member reply sets
     * mCardNum, which the unlock check needs.
     */
    private void loadData() {
        mViewModel.getSearchMatchResultTalk(keyWord);
        mViewModel.getMemberModule(ECApplication.getInstance().getToken());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //UI对用户是否可见
        if (isVisibleToUser) {
            isUIVisible = true;
            // lazyLoad checks isViewCreated again, so a visible hint that arrives before the view
            // exists only records the flag.
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }


    @Override
    public void loadSuccess(int requestType, Object data) {
        // Content is shown when the search result arrives; other replies leave the status layout
        // as it is, so a failed search keeps its error view.
        if (requestType == 359) {//搜索结果
            statusLayoutManager.showSuccessLayout();
            SearchMathResultTalkBean bean = (SearchMathResultTalkBean) data;
            if (bean.getData() != null) {
                // Rows are appended, not replaced, and the header is then filled from the same
                // data object.
                List<SearchMathResultTalkBean.DataBean.PageUtilsBean.ListBean> moreList = bean.getData().getPageUtils().getList();
                list.addAll(moreList);
                adapter.notifyDataSetChanged();
                //顶部数据加载更新
                ImageUtils.loadActivityImage(getActivity(), bean.getData().getImg(), mRicTalk);
                mTvTalkTitle.setText(Html.fromHtml(bean.getData().getName()));
                mTvTalkDes.setText(Html.fromHtml(bean.getData().getDesc()));
                // Joins the speaker name, the yearly lesson count and the formatted sales count
                // with the separators in the string; for example, updateInfo 52 yields
                // "…｜全年52节｜已售…".
                mTvTalkSpeak.setText(Html.fromHtml(bean.getData().getSpeakerName()) + "｜全年" + bean.getData().getUpdateInfo() + "节｜已售" + NumberFormatUtils.formatWan(bean.getData().getSaleNum()));

                // The empty check comes after the header is filled, so an empty page still sets
                // the header text before the empty view covers it.
                if (list.size() <= 0) {
                    statusLayoutManager.showEmpty();
                }
            } else {
                statusLayoutManager.showEmpty();
            }
        } else if (requestType == 92) {//章节归属
            if (data instanceof MemberBelongBean) {
                MemberBelongBean belongBean = (MemberBelongBean) data;
                // Belong 0 means the chapter must be unlocked first.
                if (belongBean.getBelong() == 0) {//belong为0 跳转解锁

                    // Examples: 3 keys against a cost of 2 opens the unlock popup; 1 key against
                    // 2, or 0 keys at any cost, opens the key package dialog.
                    if (mCardNum > 0 && mCardNum >= mKeyNumbers) {
                        // Saved so that the exchange reply (type 126) can find the row to mark as
                        // unlocked.
                        mUnlockedChapterId = belongBean.getChapterId();

                        new MemberLockPopup(getActivity(), R.mipmap.member_detail_pop_lock, "想解锁该章节内容吗", "您目前拥有" + mCardNum + "把课程钥匙，需要消耗" + mKeyNumbers + "把课程钥匙即可解锁该章节", "立即解锁", new MemberLockPopup.OnKeyListener() {
                            @Override
                            public void onSelected(int keyId) {
                                // The loading dialog opened here is closed in the type 126
                                // branches of loadSuccess or loadFailure.
                                showLoadingDialog(getActivity());
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            // The exchange request is sent from a new thread after
                                            // a 1500 ms pause; if the thread is interrupted, no
                                            // request is sent.
                                            Thread.sleep(1500);
                                            mViewModel.getExchangeChapter("2", belongBean.getChapterId() + "", null);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();


                            }
                        }).showCenter(R.layout.fragment_talk_member_class_detail_more);


                    } else {
                        // The dialog can't be dismissed by an outside touch. The button labelled
                        // cancel does nothing, and the other button opens the key package purchase
                        // screen.
                        new KeyPackageDialog.Builder(getActivity())
                                .setTitle("当前钥匙数量不足")
                                .setMessage("解锁该章节需要"  + mKeyNumbers+ "把课程钥匙，您的钥匙数量不足，可以购买钥匙包")
                                .setShowFlag(true)
                                .setPositiveButton("取消", new ClickAction() {
                                    @Override
                                    public void onClick() {

                                    }
                                })
                                .setNegativeButton("购买钥匙包", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        ActivityNavigator.startTalkMemberClassBuyKeyPackage(getActivity());
                                    }
                                })
                                .setCancelableOnTouchOutside(false).create().show();



                    }
                } else if (belongBean.getBelong() == 1) {//belong为1 直接跳播放
                    // Plays the chapter using the id from the reply, not from the tapped row.
                    ActivityNavigator.startBackgroundPlayMP3(getActivity(), belongBean.getChapterId());

                } else {
                    // Any belong value other than 0 or 1 shows only the server message.
                    ToastUtil.showShortToast(belongBean.getMsg());
                }
            }

        } else if (requestType == 129) {//会员信息

            if (data instanceof MemberModuleBean) {
                // This is the only place mCardNum is set.
                mCardNum = ((MemberModuleBean) data).getMemberEntity().getChapterCardNum();
            }
        } else if (requestType == 126) {//兑换章节
            SimpleBean simpleBean = (SimpleBean) data;
            // A non-zero errCode runs none of this block, so neither the toast nor the row update
            // happens.
            if (simpleBean.getErrCode() == 0) {

                ToastUtil.showShortToast("解锁成功");
                //关闭等待框
                dismissLoadingDialog();
                //更新UI
                for (SearchMathResultTalkBean.DataBean.PageUtilsBean.ListBean bean : list) {
                    // Stops at the first row whose id matches; if none matches, no row changes,
                    // but the list is still redrawn.
                    if (bean.getId() == mUnlockedChapterId) {
                        bean.setBelongFlag(1);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();


            }

        }


    }

    @Override
    public void loadFailure(int requestType, String errorInfo) {
        // A failed search shows the error view, whose tap calls onErrorChildClick to retry.
        if (requestType == 359) {
            statusLayoutManager.showError();
        }
        // A failed exchange closes the dialog opened from the unlock popup and shows the error
        // text.
        if (requestType == 126) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(errorInfo);
        }
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {
        // Resends both requests; a successful search reply appends to whatever rows the list
        // already has.
        statusLayoutManager.showLoading();
        loadData();
    }


}
