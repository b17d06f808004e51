/*
 * Shows a list of course comments passed in through setData. Each row has the commenter's name,
 * time, text, avatar, an optional headdress image, a grid of attached images and a row of star
 * icons. onActivityCreated builds the status layout and an adapter over mRecommendList, and
 * setData appends to that same list and notifies the adapter once it exists. The fragment
 * registers with the view model, but loadSuccess is empty, so rows change only through setData.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailsAllSayFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener, StatusLayoutListener {
    private RecyclerView recycle;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout llSay;
    private View view;
    private CommonAdapter<CourseDetailsBean.RecommendCommentBean> mRecommendAdapter;
    /**
     * Created in the constructor rather than with the view, so setData can add items before
     * onActivityCreated builds the adapter that later displays them.
     */
    private List<CourseDetailsBean.RecommendCommentBean> mRecommendList;

    public ClassDetailsAllSayFragment() {
        mRecommendList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_class_detail_all_say, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel.setUiListener(this);
        recycle = view.findViewById(R.id.recycle);
        llSay = view.findViewById(R.id.ll_say);
        // The status manager wraps llSay; setData shows its empty state when the list holds no
        // comments.
        statusLayoutManager = StatusLayoutHelper.createManager(llSay, getActivity(), this);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecommendAdapter = new CommonAdapter<CourseDetailsBean.RecommendCommentBean>(getActivity(), R.layout.activity_class_detail_say_item, mRecommendList) {
            @Override
            protected void convert(ViewHolder holder, CourseDetailsBean.RecommendCommentBean s, int position) {
                LinearLayout ll_recommend = holder.getView(R.id.ll_recommend);
                RecyclerView recy_image = holder.getView(R.id.recy_image);

                ImageView iv_im = holder.getView(R.id.iv_head_ress);

                holder.setText(R.id.tv_name, s.getUserName());
                holder.setText(R.id.tv_time, s.getCreateTime());
                holder.setText(R.id.tv_content, s.getRecommendComment());
                ImageUtils.loadUserLogoCached(getActivity(), s.getHeadImage(), (ImageView) holder.getView(R.id.riv_icon));
                // INVISIBLE rather than GONE keeps the headdress image's space in the layout, so
                // rows with and without one line up the same.
                if (TextUtils.isEmpty(s.getHeaddressImage())) {
                    iv_im.setVisibility(View.INVISIBLE);
                } else {
                    iv_im.setVisibility(View.VISIBLE);
                    ImageUtils.loadClassImage(getActivity(), s.getHeaddressImage(), iv_im);
                }


                // imgs is a single comma-separated string. For example, "a.jpg,b.jpg" becomes two
                // grid items, and a value without a comma becomes one item.
                if (s.getImgs() != null && !s.getImgs().isEmpty()) {
                    final List<String> images = new ArrayList<>();
                    if (s.getImgs().contains(",")) {
                        String[] imgs = s.getImgs().split(",");
                        for (int j = 0; j < imgs.length; j++) {
                            images.add(imgs[j]);
                        }
                    } else {
                        images.add(s.getImgs());
                    }
                    // split drops trailing empty strings, so a value made only of commas produces
                    // no items, and the grid's visibility is then left as it was.
                    if (images.size() > 0) {
                        recy_image.setVisibility(View.VISIBLE);
                        // Each bind creates a new three-column layout manager and adapter for this
                        // row's images, replacing whatever the recycled row held before.
                        recy_image.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        CommonAdapter recommendAdapter = new CommonAdapter(getActivity(), R.layout.item_image, images) {
                            @Override
                            protected void convert(ViewHolder holder, final Object item, int position) {
                                RoundedImageView iv_icon = holder.getView(R.id.riv_item_icon);
                                ImageUtils.loadClassImage(getActivity(), (String) item, iv_icon);

                            }
                        };
                        recy_image.setAdapter(recommendAdapter);
                        // A tap opens the image browser at the tapped index with the whole list;
                        // the cast holds because images was created as an ArrayList.
                        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                //查看评论图片
                                ActivityNavigator.startBrowseImage(getActivity(), position, (ArrayList<String>) images);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }
                } else {
                    recy_image.setVisibility(View.GONE);
                }
                // Rows are recycled, so old stars are removed before adding one star per
                // recommendIndex point. For example, 3 gives three stars, each with 20 px of right
                // padding.
                ll_recommend.removeAllViews();
                for (int i = 0; i < s.getRecommendIndex(); i++) {
                    ImageView iv = new ImageView(getActivity());
                    iv.setImageResource(R.mipmap.wujiaoxing);
                    iv.setPadding(0, 0, 20, 0);
                    ll_recommend.addView(iv);
                }

            }

        };
        recycle.setAdapter(mRecommendAdapter);

    }

    @Override
    public void loadSuccess(int requestCode, Object object) {

    }

    @Override
    public void loadFailure(int errCode, String errMsg) {
        // The failure message is only shown as a toast; the status layout is not switched to its
        // error state.
        ToastUtil.showShortToast(errMsg);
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

    /**
     * 赋值
     *
     * @param data
     */
    public void setData(List<CourseDetailsBean.RecommendCommentBean> data) {
        // Appends instead of replacing, so a second call adds the same comments again after the
        // first set. addAll also needs a non-null list.
        mRecommendList.addAll(data);
        // The adapter is still null if this runs before onActivityCreated; the data then waits in
        // the list until the adapter is created.
        if (mRecommendAdapter != null) {
            mRecommendAdapter.notifyDataSetChanged();
        }
        if (mRecommendList != null) {
            // The empty state is shown only when no comments exist at all and the status manager
            // has been created.
            if (mRecommendList.size() <= 0 && statusLayoutManager != null) {
                statusLayoutManager.showEmpty();
            }
        }
    }
}
