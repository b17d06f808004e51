/*
 * Shows a two-column grid of courses similar to a given course and pulls in further pages as the
 * user scrolls to the bottom. setData turns the caller's type into a sort value and stores the id,
 * then loadData asks the view model for the current page. Results come back through loadSuccess
 * and loadFailure, because onActivityCreated registers the fragment as the view model's UI
 * listener. mData backs the adapter and grows page by page, while list holds only the latest page
 * so the scroll listener can judge whether more may exist. loadSuccess touches mData, mAdapter and
 * statusLayoutManager, which onActivityCreated creates, so responses must not arrive before it
 * runs.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ClassSimilarPageBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailsSimilarFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    private RecyclerView recycle;
    private LinearLayout llSimilar;
    private StatusLayoutManager statusLayoutManager;
    private CommonAdapter<ClassSimilarPageBean.DataBean.ListBean> mAdapter;
    private List<ClassSimilarPageBean.DataBean.ListBean> mData;
    /**
     * One-based page number sent with each request; the scroll listener raises it before a
     * load-more and a failure lowers it again, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Set when a load-more starts and cleared by any 270 response, so repeated scroll events at
     * the bottom trigger only one request.
     */
    private boolean isLoadingMore = false;
    /**
     * Latest page received; it starts empty so no load-more is tried before the first page
     * arrives.
     */
    private List<ClassSimilarPageBean.DataBean.ListBean> list = new ArrayList<ClassSimilarPageBean.DataBean.ListBean>();
    private int mType;
    /**
     * Sort value sent with requests: 1 for type 0 and 3 otherwise; loadData does nothing until it
     * is positive.
     */
    private int goodSort;
    private int goodId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_class_detail_similar, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel.setUiListener(this);
        recycle = view.findViewById(R.id.recycle);
        llSimilar = view.findViewById(R.id.ll_similar);
        // The status manager wraps llSimilar and is used here only to show the empty state.
        statusLayoutManager = StatusLayoutHelper.createManager(llSimilar,getActivity(),this);
        mData = new ArrayList<>();
        recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycle.setHasFixedSize(true);
        ((SimpleItemAnimator)recycle.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CommonAdapter<ClassSimilarPageBean.DataBean.ListBean>(getActivity(), R.layout.vertical_class_item_home, mData) {
            @Override
            protected void convert(ViewHolder viewHolder, ClassSimilarPageBean.DataBean.ListBean item, int position) {
                TextView tvCourseTitle = (TextView) viewHolder.getView(R.id.vertical_class_item_course_title);
                TextView tvTeacher = (TextView) viewHolder.getView(R.id.vertical_class_item_speakername);
                TextView tvTotalCourse = (TextView) viewHolder.getView(R.id.iv_total_cource);
                TextView tvSaleCount = (TextView) viewHolder.getView(R.id.vertical_class_item_salecount);
                TextView tvSaleCountEx = (TextView) viewHolder.getView(R.id.vertical_class_item_salecount_ex);

                TextView tvmoney = (TextView) viewHolder.getView(R.id.iv_money);
                TextView tvPrice = (TextView) viewHolder.getView(R.id.vertical_class_item_price);
                ImageView ivIcon = (ImageView) viewHolder.getView(R.id.vertical_class_item_icon);

                tvCourseTitle.setText(item.getGoodsName());
                tvTeacher.setText(item.getSpeakerName());
                tvTotalCourse.setText("共"+item.getChapterCount()+"课时");
                tvSaleCount.setText("已售"+NumberFormatUtils.formatWan(item.getSaleNum()));
                // Both sale-count views get the same text, formatted by formatWan.
                tvSaleCountEx.setText("已售"+NumberFormatUtils.formatWan(item.getSaleNum()));
                tvPrice.setText(""+ DecimalUtils.formatDecimal(Double.valueOf(item.getGoodsPrice())));
                ImageUtils.loadDefaultIconImage(mContext,item.getGoodsImgUrl(),ivIcon);
            }
        };
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sort 1 opens the details screen with 0 as its third argument and sort 3 with 2;
                // items with any other sort ignore clicks.
                if (mData.get(position).getGoodsSort()==1){
                    ActivityNavigator.startClassDetails(getActivity(), 2,0,mData.get(position).getGoodsId());
                }else if (mData.get(position).getGoodsSort()==3){
                    ActivityNavigator.startClassDetails(getActivity(),2,2,mData.get(position).getGoodsId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上一页满10条时可能还有下一页
                if (list.size() >= 10 && !isLoadingMore) {
                    // Extent plus offset reaches the range only at the bottom, e.g. extent 800
                    // plus offset 1200 equals range 2000, which triggers the next page.
                    int lastVisibleItemPosition = recyclerView.computeVerticalScrollExtent()+recyclerView.computeVerticalScrollOffset();
                    if (lastVisibleItemPosition >= recyclerView.computeVerticalScrollRange()) {
                        //滚动到底部时加载下一页
                        isLoadingMore = true;
                        page++;
                        loadData();
                    }
                }
            }
        });
    }

    public void loadData(){
        // Requests go out only after setData has supplied a positive id and sort value.
        if (goodId>0&&goodSort>0){
            mViewModel.getSimilarClassPage(goodId+"",goodSort+"",page+"");
        }
    }

    @Override
    public void loadSuccess(int type, Object content) {
        // Only responses tagged 270 belong to this list; other types are ignored here.
        if (type == 270){
            isLoadingMore = false;
            if (content instanceof ClassSimilarPageBean){
                ClassSimilarPageBean bean = (ClassSimilarPageBean)content;
                list = bean.getData().getList();
                List<ClassSimilarPageBean.DataBean.ListBean> listBeans = bean.getData().getList();
                // Page 1 replaces the grid's contents, while later pages are appended after the
                // existing items.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(listBeans);
                mAdapter.notifyDataSetChanged();
                // The empty view appears only when the whole list is empty, not when a later page
                // comes back with no items.
                if (mData.size()<=0){
                    statusLayoutManager.showEmpty();
                }
            }
        }

    }

    @Override
    public void loadFailure(int type, String error) {
        if (type == 270) {
            isLoadingMore = false;
        }
        // Undo the scroll listener's increment so the failed page is requested again on the next
        // bottom scroll.
        if (type == 270 && page > 1) {
            page--;
        }
        // Every failure is shown as a toast, whatever its type.
        ToastUtil.showShortToast(error);
    }

    /**
     * Entry point for the host: it maps type 0 to sort 1 and any other type to sort 3, then loads
     * with whatever page is current.
     */
    public void setData(int goodId,int mType) {
        this.mType = mType;
        if (mType == 0) {
            goodSort = 1;
        } else {
            goodSort = 3;
        }
        this.goodId = goodId;
        loadData();
    }

    /**
     * The status layout's click callbacks are required by StatusLayoutListener and do nothing
     * here.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
