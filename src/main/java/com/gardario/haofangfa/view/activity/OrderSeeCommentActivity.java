/*
 * Shows the comment left on an order, built from the same order-detail request (result type 271)
 * that the detail screen uses. onCreate reads the order code, binds the views, sends the request,
 * prepares a horizontal image list and wires the back button. The detail result fills the score,
 * text, star count, label, flag row and images. Tapping an image opens the image browser at that
 * position over the whole URL list.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyOrderListViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderSeeCommentActivity extends BaseActivity<MyOrderListViewModel> implements LoadStateListener, StatusLayoutListener {

    private LinearLayout headBack;
    private TextView tvStar;
    private TextView tvTotalStar;
    private RatingBar ratingBar;
    private TextView tvStatue;
    private TextView tvContent;
    private RecyclerView recycle;
    private LinearLayout llLaba;
    private String orderCode;

    /**
     * The adapter is built over imageList itself, so images are shown by adding URLs to that list
     * and then notifying.
     */
    private CommonAdapter<String> imageAdapter;
    private List<String> imageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_see_comment);
        // Set before the detail request so that its result reaches loadSuccess here.
        mViewModel.setUiListener(this);
        orderCode = getIntent().getStringExtra("orderCode");
        initViews();
        loadOrderDetail();
        initImageList();
        bindListeners();
    }

    private void initViews() {
        headBack = findViewById(R.id.head_back);
        tvStar = findViewById(R.id.tv_star);
        tvTotalStar = findViewById(R.id.tv_total_star);
        ratingBar = findViewById(R.id.rating_bar);
        tvStatue = findViewById(R.id.tv_statue);
        tvContent = findViewById(R.id.tv_content);
        recycle = findViewById(R.id.recycle);
        llLaba = findViewById(R.id.ll_laba);
    }
    private void loadOrderDetail() {
        mViewModel.getOrderDetail(orderCode);
    }
    private void bindListeners(){
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initImageList() {
        imageList = new ArrayList<>();
        // Horizontal layout, so the comment's images scroll sideways in one row.
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new CommonAdapter<String>(this, R.layout.image_item,
                imageList) {

            @Override
            protected void convert(ViewHolder holder, final String imgUrl, final int position) {
                ImageUtils.loadClassImage(OrderSeeCommentActivity.this, imgUrl, (ImageView) holder.getView(R.id.iv_icon));
            }
        };
        recycle.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped position together with the whole URL list; the raw ArrayList
                // cast matches how imageList was created.
                ActivityNavigator.startBrowseImage(OrderSeeCommentActivity.this,position,(ArrayList)imageList);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    @Override
    public void loadSuccess(int type, Object t) {
        if (type==271){
           if (t instanceof OrderDetailBean){
               OrderDetailBean detailBean = (OrderDetailBean) t;
               OrderDetailBean.DataBean data = detailBean.getData();
               OrderDetailBean.DataBean.OrderRecommendCommentBean orderRecommendComment = data.getOrderRecommendComment();
               // Without a comment object nothing is filled, and the views keep their layout
               // defaults.
               if (orderRecommendComment!=null){
                   tvStar.setText(""+orderRecommendComment.getScore());
                   tvContent.setText(orderRecommendComment.getRecommendComment());
                   // Comment status 2 shows the llLaba row; any other value hides it.
                   if (orderRecommendComment.getStatus()==2){
                       llLaba.setVisibility(View.VISIBLE);
                   }else{
                       llLaba.setVisibility(View.GONE);
                   }
                   // The recommend index sets how many stars the RatingBar draws (setNumStars, not
                   // the rating) and picks the label: 5 and 4 have their own labels, and any other
                   // value, including 0, gets "一般".
                   int index = orderRecommendComment.getRecommendIndex();
                   ratingBar.setNumStars(index);
                   if (index==5){
                       tvStatue.setText("非常好");
                   }else if (index==4){
                       tvStatue.setText("好");
                   }else{
                       tvStatue.setText("一般");
                   }
                   // Image URLs arrive as a comma-separated list
                   String  imgContent= orderRecommendComment.getImgs();
                  // For example, "a.jpg,b.jpg" gives two entries and "a.jpg" gives one. Java's
                  // split drops trailing empty strings, so "a.jpg," also gives one. An empty
                  // string has no comma and adds one empty entry.
                  if (imgContent.contains(",")){
                      String[] strings = imgContent.split("\\,");
                      for (int i = 0; i < strings.length; i++) {
                          imageList.add(strings[i]);
                      }
                  }else{
                      imageList.add(imgContent);
                  }
                   imageAdapter.notifyDataSetChanged();
               }
           }
        }
    }

    @Override
    public void loadFailure(int code,String msg) {
        // A failed detail load leaves the comment views unfilled and only shows the message.
        dismissLoadingDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Nothing else to release: this screen does not register with EventBus.
        super.onDestroy();
    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }
}
