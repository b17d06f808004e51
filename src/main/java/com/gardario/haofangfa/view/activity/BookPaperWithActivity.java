/*
 * Shows the paper-book goods tied to one course in a two-column grid. The course id comes from the
 * intent, and a single BookMarkViewModel.getBookPaperWith request fetches the whole list.
 * loadSuccess adds that list to dataList, which backs the adapter. Refresh and load-more are both
 * turned off, and loadData runs only from onCreate, so that request is the only load. Tapping an
 * item opens its detail page, and the header button opens the user's order record.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookPaperWithBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookPaperWithActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
	private StatusLayoutManager statusLayoutManager;
	private RecyclerView recyclerView;
	private SmartRefreshLayout refreshLayout;
	private List<BookPaperWithBean.DataBean> dataList;
	private CommonAdapter<BookPaperWithBean.DataBean> goodsAdapter;
	private String courseId;
	private LinearLayout rootView;

	@Override
	public IViewModel getViewModel() {
		return getMarkViewModel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_mark_paper_shopping);
		pageName = "书籍商城";
		initHeader();
		setHeadTitle("书籍商城");
		initViews();
		setupRecycler();
		// courseId must be read before loadData runs; a missing or empty id sends no request.
		courseId = getIntent().getStringExtra("courseId");
		// The status layout wraps rootView, so the loading, empty and error views cover the whole
		// content area.
		statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
		loadData();
		((BookMarkViewModel) mViewModel).setUiListener(this);
		callBtn.setVisibility(View.VISIBLE);
		callBtn.setText("我的订单");
	}

	private void initViews() {
		rootView = findViewById(R.id.root_view);
		recyclerView = findViewById(R.id.recyclerView);
		refreshLayout = findViewById(R.id.refreshLayout);
		// Both gestures are off because the list arrives in one reply with no paging.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableRefresh(false);

		callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.startBookPaperMyOrderRecord(BookPaperWithActivity.this);
			}
		});
	}

	private void loadData() {
		// With no course id, nothing is requested and the status layout is left unchanged.
		if (!TextUtils.isEmpty(courseId)) {
			((BookMarkViewModel) mViewModel).getBookPaperWith(courseId);
		}
	}


	private void setupRecycler() {
		dataList = new ArrayList<>();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setNestedScrollingEnabled(false);
		goodsAdapter = new CommonAdapter<BookPaperWithBean.DataBean>(this, R.layout.item_activity_integral_shopping, dataList) {
			@Override
			protected void convert(ViewHolder holder, BookPaperWithBean.DataBean itemBean, int position) {
				ImageView iconClass = (ImageView) holder.getView(R.id.iv_integral_shopping_class_icon);
				ImageView icon = (ImageView) holder.getView(R.id.iv_integral_shopping_icon);
				TextView sale = (TextView) holder.getView(R.id.tv_integral_shopping_sale);
				iconClass.setVisibility(View.GONE);
				icon.setVisibility(View.VISIBLE);
				sale.setVisibility(View.VISIBLE);
				ImageUtils.loadActivityImage(BookPaperWithActivity.this, itemBean.getGoodsImg(), icon);
				holder.setText(R.id.tv_integral_shopping_name, itemBean.getGoodsName());
				holder.setText(R.id.tv_integral_shopping_num, "¥ " + DecimalUtils.formatDecimal(itemBean.getGoodsIntegral()));
				sale.setText("已售" + NumberFormatUtils.formatWan(itemBean.getGoodsExchangeNumber()) + "件");
			}
		};
		recyclerView.setAdapter(goodsAdapter);
		goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// position indexes dataList, the list the adapter was built on.
				ActivityNavigator.startBookPaperDetail(BookPaperWithActivity.this, dataList.get(position).getId() + "");
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
	}

	public BookMarkViewModel getMarkViewModel() {
		return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
	}


	@Override
	public void loadSuccess(int requestCode, Object resp) {
		statusLayoutManager.showSuccessLayout();
		if (requestCode == 283) {
			if (resp instanceof BookPaperWithBean) {
				BookPaperWithBean bean = (BookPaperWithBean) resp;
				// Items are appended without clearing first, which works because only one request
				// is ever made.
				dataList.addAll(bean.getData());
				goodsAdapter.notifyDataSetChanged();
				// The empty layout appears when the reply held no items.
				if (dataList.size() <= 0) {
					statusLayoutManager.showEmpty();
				}
			}
		}

	}

	@Override
	public void loadFailure(int resp, String msg) {
		// Every failure shows the error layout, and the child-click callbacks below are empty, so
		// there is no retry.
		statusLayoutManager.showError();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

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
