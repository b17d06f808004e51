/*
 * Shows the listen-book home content either as a two-column image grid or as an auto-playing
 * banner, depending on the display type in the single response requested when the view is created.
 * onCreateView looks up the views, registers with HomeViewModel, builds the grid adapter over
 * mList and only then sends the request. loadSuccess shows one of the two views and hides the
 * other. Grid and banner taps both open the listen detail screen with the entry's goods id and
 * sort parsed to int.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ListenBookHomeBannerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeListenFragment extends BaseFragment<HomeViewModel> implements LoadStateListener, StatusLayoutListener {
    private RelativeLayout mSearchRl;
    private TextView mTvBack;
    private Banner banner;
    private RecyclerView mRecycle;
    /**
     * Adapter backing list; loadSuccess appends to it and nothing here clears it, so a second
     * successful response would add its items after the first.
     */
    private List<ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean> mList;
    private CommonAdapter<ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean> mAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be found before initData, which sets the layout manager and adapter on
        // mRecycle; loadData goes last so the listener and adapter already exist when the response
        // arrives.
        View view = inflater.inflate(R.layout.fragment_home_listen, container, false);
        initUI(view);
        mViewModel.setUiListener(this);
        initData();
        loadData();
        return view;
    }

    private void initUI(View view) {
        banner = view.findViewById(R.id.banner);
        mTvBack = view.findViewById(R.id.tv_back);
        mSearchRl = view.findViewById(R.id.search_rl);
        mRecycle = view.findViewById(R.id.recy);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the host activity rather than just leaving this fragment.
                getActivity().finish();
            }
        });
        mSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSearchListen(getActivity());
            }
        });

    }

    private void loadData() {
        mViewModel.getListenBookHomeBanner();
    }

    private void initData() {
        mList = new ArrayList<>();
        mRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new CommonAdapter<ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean>(getActivity(), R.layout.listen_book_home_image_item, mList) {

            @Override
            protected void convert(ViewHolder holder, ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean item, int position) {
                // Each cell shows only the item's homepage image, loaded into the riv view.
                ImageUtils.loadImageThreeFour(getActivity(), item.getHomepageImgUrl(), (ImageView) holder.getView(R.id.riv));
            }
        };

        mRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Grid clicks open the listen-book detail with the item's goods id and sort, just as
                // banner clicks do.
                ActivityNavigator.startClassDetailListen(getActivity(),Integer.parseInt(mList.get(position).getGoodsId()),Integer.parseInt(mList.get(position).getGoodsSort()));
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化Banner
     */
    public void initBanner(List<ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean> beans) {
        // An empty list leaves the banner unconfigured and not started, even though loadSuccess
        // has already made it visible.
        if (beans.size() > 0) {
            banner.setBannerStyle(1);
            banner.setImageLoader(new BannerImageLoad());
            // The beans themselves are the banner's image list, loaded through BannerImageLoad.
            banner.setImages(beans);
            //设置轮播动画效果
            banner.setBannerAnimation(Transformer.ScaleInOut);
            // 设置是否自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(6000);
            //设置指示器的位置
            banner.setIndicatorGravity(6);
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes the beans list captured at setup; Integer.parseInt throws
                    // NumberFormatException if goodsId or goodsSort is not a decimal integer.
                    ActivityNavigator.startClassDetailListen(getActivity(),Integer.parseInt(beans.get(position).getGoodsId()),Integer.parseInt(beans.get(position).getGoodsSort()));
                }
            });
            //启动
            banner.start();
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // Only request code 318 carrying a ListenBookHomeBannerBean is handled; getData() and
        // getPageUtils() are dereferenced without null checks.
        if (requestCode == 318 && object instanceof ListenBookHomeBannerBean) {
            ListenBookHomeBannerBean bean = (ListenBookHomeBannerBean) object;
            List<ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean> list = bean.getData().getPageUtils().getList();
            // Display type 1 means grid; any other value falls through to the banner.
            if(bean.getData().getDisplaytype()==1){
                //列表展示
                mRecycle.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }else{
                mRecycle.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                initBanner(list);
            }
        }
    }

    /**
     * Failures are ignored, so both views keep their initial state.
     */
    @Override
    public void loadFailure(int requestCode, String errorMsg) {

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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
