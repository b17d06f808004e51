/*
 * Shows a paged list of courses for one category, age and icon id, and loads the first page
 * lazily, only once the fragment has its view and is visible. onActivityCreated binds the adapter
 * to the shared datas list, sets up the refresh and load-more handlers, and registers the fragment
 * with the view model. Results come back through loadSuccess and loadFailure. A refresh resets
 * page to 1 and clears datas, a load-more increments page, and each success appends the items it
 * receives. The isCreateView and isLoad flags stop onActivityCreated and setUserVisibleHint from
 * both sending the first request.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gardario.haofangfa.bean.ClassClassifyBean;
import com.gardario.haofangfa.bean.ClassClassifyBeanNewBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassClassifyViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the view model's result listener and the status layout's retry listener, so a click
 * on the empty or error view asks again for the current page.
 */
public class ClassClassifyFragment extends BaseFragment<ClassClassifyViewModel>
        implements ClassItemClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Root view inflated in onCreateView; onActivityCreated looks up every other view from it, so
     * it must be set first.
     */
    private View view;
    /**
     * Filter values sent with each request; they start as empty strings and are overwritten from
     * the arguments in onActivityCreated.
     */
    private String age = "";
    private String iconId = "";
    private String courseCategoryId = "";
    /**
     * Set in onCreateView; the lazy-load checks skip the first request until it is true.
     */
    private boolean isCreateView = false;
    /**
     * Becomes true once the first-page request has been handled and is never reset here, so
     * visibility changes trigger the first load at most once.
     */
    private boolean isLoad = false;
    /**
     * One-based page number sent with each request: refresh sets it back to 1 and load-more raises
     * it by one before asking.
     */
    private int page = 1;

    private RecyclerView recyclerView;
    private CommonAdapter<ClassClassifyBeanNewBean.PageUtilBean.ListBean> mCommonAdapter;

    /**
     * Backing list the adapter holds by reference; it is changed in place with clear and addAll,
     * so notifyDataSetChanged alone refreshes the rows.
     */
    private List<ClassClassifyBeanNewBean.PageUtilBean.ListBean> datas = new ArrayList<>();

    private StatusLayoutManager statusLayoutManager;
    private RefreshLayout mRefreshLayout;
    /**
     * Extra empty-state view, shown together with the status layout's empty state when page 1
     * comes back with no items.
     */
    private LinearLayout mLlEmpty;

    /**
     * Packs the three filters under the keys that onActivityCreated reads back, so the key strings
     * in both places must match.
     */
    public static ClassClassifyFragment newInstance(String categoryId, String age, String iconId) {
        ClassClassifyFragment fragment = new ClassClassifyFragment();

        Bundle bundle = new Bundle();
        bundle.putString("age", age);
        bundle.putString("courseCategoryId", categoryId);
        bundle.putString("iconId", iconId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_class_classify, container, false);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        isCreateView = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.class_classify_fm_recyclerview);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // The status manager wraps the RecyclerView and gets this fragment as its listener, which
        // routes empty and error clicks to the retry methods below.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        // Loading shows at once; loadSuccess replaces it with the list or the empty state, and
        // loadFailure replaces it with the error state.
        statusLayoutManager.showLoading();
        statusLayoutManager.setEmptyText("还没有课程呢");
        mRefreshLayout.setEnableLoadMore(true);
        Bundle arguments = getArguments();
        // With no arguments the three filters keep their empty-string defaults.
        if (arguments != null) {
            age = arguments.getString("age");
            iconId = arguments.getString("iconId");
            courseCategoryId = arguments.getString("courseCategoryId");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter reads from datas directly, so the appends in loadSuccess and the clear on
        // refresh are what it displays.
        mCommonAdapter = new CommonAdapter<ClassClassifyBeanNewBean.PageUtilBean.ListBean>(getActivity(), R.layout.horizontal_class_item_new, datas) {
            @Override
            protected void convert(ViewHolder holder, final ClassClassifyBeanNewBean.PageUtilBean.ListBean bean, int position) {
                final TextView vertical_class_item_salecount = holder.getView(R.id.vertical_class_item_salecount);
                final TextView tv_full_jian = holder.getView(R.id.tv_full_jian);
                final RelativeLayout mRlLogoUrlLayout = holder.getView(R.id.rl_logoUrl);
                final ImageView mImageViewIcon = holder.getView(R.id.iv_logoUrl);
                // goodType 1 with courseType 1 shows the free label and hides the sold count;
                // goodType 1 with any other courseType, and goodType 3, show the activity price
                // and the sold count. Any other goodType leaves both views unchanged.
                if (bean.getGoodType() == 1) {
                    if (bean.getCourseType() == 1) {
                        holder.setText(R.id.vertical_class_item_price, "免费");
                        vertical_class_item_salecount.setVisibility(View.GONE);

                    } else {
                        holder.setText(R.id.vertical_class_item_price, "¥ " + bean.getGoodActivityPrice());
                        vertical_class_item_salecount.setVisibility(View.VISIBLE);
                        vertical_class_item_salecount.setText("已售" + NumberFormatUtils.formatWan(bean.getSaleNum()));
                    }
                } else if (bean.getGoodType() == 3) {
                    holder.setText(R.id.vertical_class_item_price, "¥ " + bean.getGoodActivityPrice());
                    holder.setText(R.id.vertical_class_item_price, "¥ " + bean.getGoodActivityPrice());
                    vertical_class_item_salecount.setVisibility(View.VISIBLE);
                    vertical_class_item_salecount.setText("已售" + NumberFormatUtils.formatWan(bean.getSaleNum()));
                }
                // activityFlag 1 shows the tv_full_jian badge; any other value hides it.
                if (bean.getActivityFlag() == 1) {
                    tv_full_jian.setVisibility(View.VISIBLE);
                } else {
                    tv_full_jian.setVisibility(View.GONE);
                }
                holder.setText(R.id.vertical_class_item_course_title, "" + bean.getGoodName());
                holder.setText(R.id.tv_chapter_count, "共" + bean.getChapterCount() + "课时");
                holder.setText(R.id.vertical_class_item_speakername, "主讲人：" + bean.getSpeakers());

                ImageView simpleDraweeView = holder.getView(R.id.vertical_class_item_icon);

                ImageUtils.loadClassImage(mContext, bean.getGoodImgUrl(), simpleDraweeView);

                // Logo corner by position: 0 and 1 are top-left, 2 is top-right, 3 is bottom-left,
                // 4 is bottom-right, and anything else hides the logo. The previous corner's rules
                // are cleared first.
                if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                    ImageUtils.loadRoundedImage(mContext, bean.getLogoUrl(), mImageViewIcon);
                    // The view's own params object is edited in place; setLayoutParams in each
                    // branch below makes the view lay out again with the new corner rules.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageViewIcon.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    if (bean.getPosition() == 0 || bean.getPosition() == 1) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        mImageViewIcon.setLayoutParams(layoutParams);
                        mImageViewIcon.setVisibility(View.VISIBLE);
                    } else if (bean.getPosition() == 2) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        mImageViewIcon.setLayoutParams(layoutParams);
                        mImageViewIcon.setVisibility(View.VISIBLE);
                    } else if (bean.getPosition() == 3) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        mImageViewIcon.setLayoutParams(layoutParams);
                        mImageViewIcon.setVisibility(View.VISIBLE);
                    } else if (bean.getPosition() == 4) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        mImageViewIcon.setLayoutParams(layoutParams);
                        mImageViewIcon.setVisibility(View.VISIBLE);
                    } else {
                        mImageViewIcon.setVisibility(View.GONE);
                    }
                } else {
                    mImageViewIcon.setVisibility(View.GONE);
                }


            }
        };
        recyclerView.setAdapter(mCommonAdapter);


        // Registered before any request, so the responses reach loadSuccess and loadFailure here.
        mViewModel.setUiListener(this);

        //懒加载 显示第一页的数据
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            // isLoad is set even when there are no arguments, so in that case setUserVisibleHint
            // will not try the first request later.
            if (arguments != null) {
                requestData(this.courseCategoryId, this.age, page, this.iconId);
            }
            isLoad = true;
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the old rows before asking for page 1, so results are not appended after
                // stale items. Load-more is turned back on because a short earlier page may have
                // turned it off.
                datas.clear();
                mCommonAdapter.notifyDataSetChanged();
                page = 1;
                requestData(courseCategoryId, age, page, iconId);
                mRefreshLayout.setEnableLoadMore(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so a success appends the next page after the
                // rows already in datas.
                page++;
                requestData(courseCategoryId, age, page, iconId);
            }
        });

        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes datas directly, since the adapter has no header rows. goodType
                // 1 opens the details with list type 0 and goodType 3 with list type 2; any other
                // goodType does nothing.
                if (datas != null && datas.size() > 0) {
                    ClassClassifyBeanNewBean.PageUtilBean.ListBean bean = datas.get(position);
                    if (bean.getGoodType() == 1) {
                        int goodId = bean.getGoodId();
                        ActivityNavigator.startClassDetails(getActivity(), 1, 0, goodId);
                    } else if (bean.getGoodType() == 3) {
                        int goodId = bean.getGoodId();
                        ActivityNavigator.startClassDetails(getActivity(), 1, 2, goodId);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the fragment becomes visible only after its view was built, for
        // example on a later page swipe. The isLoad check keeps this from repeating the request
        // already sent in onActivityCreated.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            requestData(this.courseCategoryId, this.age, page, this.iconId);
            isLoad = true;
        }
    }

    /**
     * Only forwards the request to the view model; the result arrives later through loadSuccess or
     * loadFailure.
     */
    public void requestData(String categoryId, String age, int page, String iconId) {
        mViewModel.loadClassClassifyData(categoryId, age, page, iconId);
    }

    public void clickMore(Object heardEntity) {

    }

    /**
     * Picks the details target by the entity's runtime type. VipCardlistBean opens list type 2
     * with the VIP card id, CourseInfolistBean opens list type 0 with the course id, and both pass
     * 1 as the first argument.
     */
    @Override
    public void classItemOnclick(Object entity) {
        int courseID;
        int courseType;
        //课程列表类型 0 普通课程  1 课程包  2 VIP课程
        int mClassListType;
        if (entity instanceof ClassClassifyBean.VipCardlistBean) {
            //VIP课程
            mClassListType = 2;
            courseType = 2;
            courseID = ((ClassClassifyBean.VipCardlistBean) entity).getVipCard().getId();
            ActivityNavigator.startClassDetails(getActivity(), 1, mClassListType, courseID);
        } else if (entity instanceof ClassClassifyBean.CourseInfolistBean) {
            //普通课程
            mClassListType = 0;
            courseType = 1;
            courseID = ((ClassClassifyBean.CourseInfolistBean) entity).getId();
            ActivityNavigator.startClassDetails(getActivity(), 1, mClassListType, courseID);

        } else {
            //课程包
            mClassListType = 1;

            // Any entity not matched above is cast here, so callers must pass one of these three
            // types. A buytype of 1 opens the course with list type 0, 2 opens the chapter and
            // keeps list type 1, and any other value opens the card with list type 2.
            RecommendBean.ResultListBean mPackEntity = (RecommendBean.ResultListBean) entity;
            if (mPackEntity.getBuytype() == 1) {
                courseType = mPackEntity.getCourseInfoEntity().getCoursetype();
                courseID = mPackEntity.getCourseid();
                mClassListType = 0;
            } else if (mPackEntity.getBuytype() == 2) {
                courseType = mPackEntity.getCourseChapterEntity().getChaptertype();
                courseID = mPackEntity.getChapterid();
            } else {
                courseType = 2;
                courseID = mPackEntity.getCardid();
                mClassListType = 2;
            }
            ActivityNavigator.startClassDetails(getActivity(), courseType, mClassListType, courseID);

        }


    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // Both spinners are stopped on every success, so it does not matter whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        ClassClassifyBeanNewBean mClassifyData = (ClassClassifyBeanNewBean) object;
        // A non-empty page is appended. An empty page shows the empty state only when page is 1;
        // on later pages the rows already loaded stay.
        if (mClassifyData.getPageUtil().getList().size() > 0) {
            statusLayoutManager.showSuccessLayout();
            datas.addAll(mClassifyData.getPageUtil().getList());
            mLlEmpty.setVisibility(View.GONE);
        } else {
            if (page == 1) {
                statusLayoutManager.showEmpty();
                mLlEmpty.setVisibility(View.VISIBLE);

            }
        }

        // A page of fewer than ten items is treated as the last one. For example, 7 items turn
        // load-more off until the next refresh turns it back on.
        if (mClassifyData.getPageUtil().getList().size() < 10) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mCommonAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadFailure(int errCode, String errMsg) {
        // Only errCode 6 shows the error state and stops the spinners; with any other code the
        // current loading state stays.
        if (errCode == 6) {
            statusLayoutManager.showError();
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public ClassClassifyViewModel getViewModel() {
        // Supplies the view model instance from the shared factory.
        return ViewModelFactoryProvider.getFactory().getClassClassifyViewModel();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retries with the current page value, without clearing datas.
        requestData(this.courseCategoryId, this.age, page, this.iconId);
    }

    @Override
    public void onErrorChildClick(View view) {
        // After a failed load-more, page has already been raised, so this retry asks for that same
        // page again.
        requestData(this.courseCategoryId, this.age, page, this.iconId);
    }
}
