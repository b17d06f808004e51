/*
 * Lists paper-book goods in a two-column grid, one page at a time, from
 * BookMarkViewModel.getBookPaperShopping. The pageNum counter is shared: pull-to-refresh resets it
 * to 1 and load-more increments it. loadSuccess appends each page to goodsList, which backs the
 * adapter, and clears the list first when page 1 arrives. Tapping an item opens its detail page by
 * id, and the header button opens the user's order record.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookPaperShoppingBean;
import com.gardario.haofangfa.config.ActivityNavigator;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookPaperShoppingActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
	private StatusLayoutManager statusLayoutManager;
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private List<BookPaperShoppingBean.DataBean.ListBean> goodsList;
	private CommonAdapter<BookPaperShoppingBean.DataBean.ListBean> goodsAdapter;
	/**
	 * The page to request; it starts at 1, and only refresh sets it back.
	 */
	private int pageNum = 1;

	/**
	 * Supplies the BookMarkViewModel from the shared factory; mViewModel is cast to that type
	 * wherever this screen uses it.
	 */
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
		// The status layout wraps the refresh layout, so the loading, empty and error views
		// replace the list area.
		statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
		loadPage(pageNum);
		((BookMarkViewModel) mViewModel).setUiListener(this);
		callBtn.setVisibility(View.VISIBLE);
		callBtn.setText("我的订单");

	}

	private void initViews() {
		refreshLayout = findViewById(R.id.refreshLayout);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setNestedScrollingEnabled(false);
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh empties the list at once, shows loading, goes back to page 1 and turns
				// load-more back on, since a short last page may have turned it off.
				goodsList.clear();
				goodsAdapter.notifyDataSetChanged();
				statusLayoutManager.showLoading();
				pageNum = 1;
				loadPage(pageNum);
				BookPaperShoppingActivity.this.refreshLayout.setEnableLoadMore(true);
			}
		});
		refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// pageNum is raised before the request, so loadSuccess checks the page it has just
				// asked for.
				pageNum++;
				loadPage(pageNum);
			}
		});

		callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.startBookPaperMyOrderRecord(BookPaperShoppingActivity.this);
			}
		});
	}

	/**
	 * The page number is sent as a string.
	 */
	private void loadPage(int pageNum) {
		((BookMarkViewModel) mViewModel).getBookPaperShopping(pageNum + "");
	}

	private void setupRecycler() {
		goodsList = new ArrayList<>();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setNestedScrollingEnabled(false);
		goodsAdapter = new CommonAdapter<BookPaperShoppingBean.DataBean.ListBean>(this, R.layout.item_activity_integral_shopping, goodsList) {
			@Override
			protected void convert(ViewHolder holder, BookPaperShoppingBean.DataBean.ListBean itemBean, int position) {
				ImageView iconClass = (ImageView) holder.getView(R.id.iv_integral_shopping_class_icon);
				ImageView icon = (ImageView) holder.getView(R.id.iv_integral_shopping_icon);
				TextView sale = (TextView) holder.getView(R.id.tv_integral_shopping_sale);
				// Each cell hides the class icon and shows the goods image and sold count. The
				// price goes through DecimalUtils and the sold count through formatWan.
				iconClass.setVisibility(View.GONE);
				icon.setVisibility(View.VISIBLE);
				sale.setVisibility(View.VISIBLE);
				ImageUtils.loadActivityImage(BookPaperShoppingActivity.this, itemBean.getGoodsImg(), icon);
				holder.setText(R.id.tv_integral_shopping_name, itemBean.getGoodsName());
				holder.setText(R.id.tv_integral_shopping_num, "¥ " + DecimalUtils.formatDecimal(itemBean.getGoodsIntegral()));
				sale.setText("已售" + NumberFormatUtils.formatWan(itemBean.getGoodsExchangeNumber()) + "件");
			}
		};
		recyclerView.setAdapter(goodsAdapter);
		goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				//跳转详情
				ActivityNavigator.startBookPaperDetail(BookPaperShoppingActivity.this, goodsList.get(position).getId() + "");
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
		// Both finish calls run on every reply, ending whichever of refresh or load-more is in
		// progress.
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		statusLayoutManager.showSuccessLayout();
		if (requestCode == 281) {
			if (resp instanceof BookPaperShoppingBean) {
				BookPaperShoppingBean bean = (BookPaperShoppingBean) resp;
				// Page 1 replaces the list; later pages append to it.
				if (pageNum == 1) {
					goodsList.clear();
				}
				if (bean != null && bean.getData().getList() != null) {
					// A page shorter than pageSize counts as the last one. For example, pageSize
					// 10 with 7 items returned turns load-more off until the next refresh.
					if (bean.getData().getList().size() < bean.getData().getPageSize()) {
						refreshLayout.setEnableLoadMore(false);
					}
					goodsList.addAll(bean.getData().getList());
					goodsAdapter.notifyDataSetChanged();
					// The empty layout appears only when the whole accumulated list is empty after
					// adding the page.
					if (goodsList.size() <= 0) {
						statusLayoutManager.showEmpty();
					}
				}

			}
		}

	}

	@Override
	public void onEmptyChildClick(View view) {

	}

	@Override
	public void loadFailure(int requestCode, String msg) {
		// Every failure shows the error layout, and the child-click callbacks below are empty, so
		// nothing retries from there.
		statusLayoutManager.showError();
	}

	@Override
	public void onErrorChildClick(View view) {

	}

	@Override
	public void onCustomerChildClick(View view) {

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}
