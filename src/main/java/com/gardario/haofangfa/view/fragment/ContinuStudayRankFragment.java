/*
 * Shows a paged ranking of users by consecutive study days, fetched through TaskViewModel with
 * type 2, with pull-to-refresh, load-more and a like toggle on each row. onCreateView builds the
 * views, the status layout and the adapter over mData, then asks for page 1. Results come back
 * through loadSuccess or loadFailure, keyed by request id; they append rows, end the refresh or
 * load-more animation and switch the status layout. mPage and mData are shared by the refresh,
 * load-more and response paths. Each successful ranking response also passes the user's own
 * ranking and share image data to the host activity through CallBackValue.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudyRankingBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 学霸排行  持续学习
 * */
public class ContinuStudayRankFragment extends BaseFragment<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * Backing list for mAdapter, which is built over this same instance; the code changes it in
     * place and then calls notifyDataSetChanged.
     */
    private List<StudyRankingBean.DurationRankingListBean.ListBean> mData;
    private RecyclerView mStudayRecy;
    private CommonAdapter<StudyRankingBean.DurationRankingListBean.ListBean> mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Page to request next: starts at 1, is reset to 1 on refresh, is raised before each load-more
     * and is lowered again when that request fails.
     */
    private int mPage=1;
    /**
     * Ranking type sent both with the ranking request and with each like request.
     */
    private int type=2;

    /**
     * The host activity, set in onAttach; each successful ranking response reports the user's own
     * rank and share image data to it.
     */
    private CallBackValue callBackValue;

    public interface CallBackValue{
        void SendMessageValue(StudyRankingBean.MyRankingBean MyRankingBean, StudyRankingBean.ShareImgRanking ShareImgRanking);
    }

    public ContinuStudayRankFragment(){
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.fragment_seven_studay, container,false);
        initUI(mView);
        // Uses mRefreshLayout, so it must come after initUI.
        statusLayoutManager= StatusLayoutHelper.createManager(mRefreshLayout,getActivity(),this);
        statusLayoutManager.showLoading();
        // mData and mAdapter must exist before any response arrives, because loadSuccess appends
        // to mData and notifies mAdapter.
        initData();
        loadData(mPage,type);
        mViewModel.setUiListener(this);
        return mView;
    }

    private void initUI(View mView) {
        mRefreshLayout=mView.findViewById(R.id.refreshLayout);
        mStudayRecy=mView.findViewById(R.id.studay_recy);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops all rows and restarts from page 1; load-more is re-enabled because
                // a short page may have turned it off.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                mPage=1;
                loadData(mPage,type);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; loadFailure lowers it again so the next
                // load-more asks for the same page.
                mPage++;
                loadData(mPage,type);
            }
        });
    }

    private void initData() {
        mData=new ArrayList<>();
        mStudayRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new CommonAdapter<StudyRankingBean.DurationRankingListBean.ListBean>(getActivity(), R.layout.item_fragment_seven_studay, mData) {
            @Override
            protected void convert(ViewHolder holder, final StudyRankingBean.DurationRankingListBean.ListBean item, final int position) {
                //排行
                final ImageView loveImage = (ImageView) holder.getView(R.id.iv_rank_love);
                final LinearLayout loveLayout = (LinearLayout) holder.getView(R.id.ll_rank_love);
                final ImageView crownView = (ImageView) holder.getView(R.id.iv_crown);
                holder.setText(R.id.tv_rank_number, "" + item.getRank());
                holder.setText(R.id.tv_rank_name, item.getUserName());
                // This list shows days rather than hours and minutes, so the hour field is hidden
                // and the minute field carries the day count with the unit 天.
                holder.getView(R.id.tv_rank_hour).setVisibility(View.GONE);
                holder.setText(R.id.tv_rank_goon, "连续学习");
                holder.setText(R.id.tv_rank_minu, "" + item.getTotalStudyTime());
                holder.setText(R.id.tv_rank_minu_ex, "天");    //单位
                ImageView headView = (ImageView) holder.getView(R.id.iv_head_ress);

                holder.setText(R.id.tv_rank_love_num, "" + item.getLikes());
                if (item.isIsLike()) {
                    loveImage.setBackgroundResource(R.drawable.love_yes);
                } else {
                    loveImage.setBackgroundResource(R.drawable.love_no);
                }

                if (item.isVip()) {
                    crownView.setVisibility(View.VISIBLE);
                } else {
                    crownView.setVisibility(View.GONE);
                }

                // A headdress image takes the crown's place: when one is set, the crown is made
                // invisible even for a VIP user; with no headdress, the head view keeps its space
                // but is invisible.
                if (TextUtils.isEmpty(item.getHeaddressImage())) {
                    headView.setVisibility(View.INVISIBLE);
                } else {
                    headView.setVisibility(View.VISIBLE);
                    ImageUtils.loadActivityImage(getActivity(), item.getHeaddressImage(), headView);
                    crownView.setVisibility(View.INVISIBLE);
                }

                ImageUtils.loadUserLogoCached(mContext, item.getHeadImage(), (ImageView) holder.getView(R.id.icon_studay_rank));

                // Toggles the like at once, both on screen and in the item, then sends the
                // request; the same view model call is used for like and unlike. Example: likes 5
                // and not liked, one tap gives liked with 6 shown, a second tap gives 5 and not
                // liked.
                loveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.isIsLike()) {
                            item.setIsLike(true);
                            mViewModel.getStudayRankingLove(type, item.getUserId(), ECApplication.getInstance().getToken());
                            loveImage.setBackgroundResource(R.drawable.love_yes);
                            holder.setText(R.id.tv_rank_love_num, "" + (item.getLikes() + 1));
                            item.setLikes(item.getLikes() + 1);
                        } else {
                            item.setIsLike(false);
                            mViewModel.getStudayRankingLove(type, item.getUserId(), ECApplication.getInstance().getToken());
                            loveImage.setBackgroundResource(R.drawable.love_no);
                            holder.setText(R.id.tv_rank_love_num, "" + (item.getLikes() - 1));
                            item.setLikes(item.getLikes() - 1);
                        }
                    }
                });
            }
        };
        mStudayRecy.setAdapter(mAdapter);
    }

    private void loadData(int page ,int type) {
        mViewModel.getStudayRanking(page,type);
    }

    @Override
    public TaskViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void loadSuccess(int requestId, final Object data) {
        // Request id 96 carries a ranking page; the refresh and load-more animations are stopped
        // whatever the error code.
        if (requestId == 96) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayoutManager.showSuccessLayout();
            if (data instanceof StudyRankingBean) {
                StudyRankingBean bean = (StudyRankingBean) data;
                if (bean.getErrCode()==0){
                    mData.addAll(bean.getDurationRankingList().getList());
                    // A page shorter than 10 rows is taken as the last one, so load-more stays off
                    // until the next refresh. Example: page 3 returns 7 rows, and load-more stops.
                    if (bean.getDurationRankingList().getList().size()<10){
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    if (callBackValue!=null){
                        callBackValue.SendMessageValue(bean.getMyRanking(),bean.getShareImgRanking());
                    }
                    // Checked after appending, so the empty view appears only when no rows have
                    // arrived on any page so far.
                    if (mData.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
        } else if (requestId == 97) {
            // Request id 97 answers a like toggle; success needs no UI change because the row was
            // updated when tapped, and only an error message is shown.
            if (data instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) data;
                if (simpleBean.getErrCode() == 0) {
                } else {
                    ToastUtil.showShortToast(simpleBean.getMsg());
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String message) {
        if (requestId == 96) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayoutManager.showSuccessLayout();
            // Undoes the increment from load-more so that page is asked for again; page 1 stays at
            // 1.
            if (mPage > 1) {
                mPage--;
            }
        }
        // Shown for every failing request id, not only the ranking one.
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }
}
