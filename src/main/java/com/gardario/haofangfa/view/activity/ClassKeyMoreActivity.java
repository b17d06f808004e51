/*
 * Lists the user's unlocked courses and course packages in a paged, pull-to-refresh list backed by
 * TalkMemberViewModel, requesting ten items per page. Refresh resets the page to 1 and load-more
 * increments it. Taps on the status views also restart from page 1, and every reply comes back
 * through loadSuccess or loadFailure. loadSuccess clears the list only when the shared page is 1,
 * appends otherwise, and switches load-more off after a short page. Tapping a row opens one of two
 * detail pages depending on the item's goods sort.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ClassKeyBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassKeyMoreActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    /**
     * Backing list for the adapter; it is created in initList and refilled in place by
     * loadSuccess.
     */
    private List<ClassKeyBean.DataBean.ListBean> classList;
    private CommonAdapter<ClassKeyBean.DataBean.ListBean> adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Page of the most recent request, starting at 1; loadSuccess checks it to choose between
     * replacing and appending.
     */
    private int page = 1;

    /**
     * Supplies the view model from the factory; the rest of the class casts mViewModel to
     * TalkMemberViewModel, so this has to return that type.
     */
    @Override
    public IViewModel getViewModel() {
        return getTalkMemberViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_key_more);
        pageName = "已解锁课程";
        initHeader();
        setHeadTitle("已解锁课程");

        // initRefresh must run first because it finds the RecyclerView and refresh layout that
        // initList uses.
        initRefresh();
        initList();
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    /**
     * Requests one page with a fixed page size of 10; both numbers go as strings, e.g. page 2 is
     * sent as "2" and "10".
     */
    private void loadClasses(int page) {
        ((TalkMemberViewModel) mViewModel).getClassAndClassPackgerKeyList(page + "", "10");
    }

    private void initRefresh() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is not cleared here; loadSuccess clears it when the page-1 reply
                // arrives, so old rows stay visible until then.
                statusLayoutManager.showLoading();
                page = 1;
                loadClasses(page);

                // Load-more may have been disabled by a short page, so it is switched back on for
                // the fresh start.
                ClassKeyMoreActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so that loadSuccess appends the reply rather
                // than replacing the list.
                page++;
                loadClasses(page);
            }
        });
    }

    private void initList() {
        // The status manager is created and set to loading before the first request, so the
        // loading view covers the list while page 1 is fetched.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        loadClasses(page);

        classList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ClassKeyBean.DataBean.ListBean>(this, R.layout.horizontal_class_item, classList) {
            @Override
            protected void convert(ViewHolder viewHolder, ClassKeyBean.DataBean.ListBean bean, int position) {
                if (bean != null) {
                    // Reuses the horizontal class item layout. The price row, ll_speaker_class and
                    // item_studay are hidden, while the description line, which carries the
                    // speaker name, and item_speaker_name are shown.
                    viewHolder.getView(R.id.vertical_class_item_price_rl).setVisibility(View.GONE);
                    viewHolder.setText(R.id.vertical_class_item_course_title, bean.getGoodsName());
                    viewHolder.setText(R.id.vertical_class_item_coursedesc, "主讲人：" + bean.getSpeakerName());
                    viewHolder.getView(R.id.vertical_class_item_coursedesc).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_speaker_class).setVisibility(View.GONE);
                    viewHolder.getView(R.id.item_speaker_name).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.item_studay).setVisibility(View.GONE);
                    String imgUrl = bean.getGoodsImgUrl();
                    ImageUtils.loadClassImage(mContext, imgUrl, (ImageView) viewHolder.getView(R.id.vertical_class_item_icon));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // goods sort 1 and 3 open different detail pages
                if (classList.get(position).getGoodsSort() == 1) {
                    // Sort 1 passes the goods id and an empty string.
                    ActivityNavigator.startMyClassListPage(ClassKeyMoreActivity.this, classList.get(position).getGoodsId(), "");
                } else if (classList.get(position).getGoodsSort() == 3) {
                    // Sort 3 also passes -1; rows with any other sort do nothing on tap.
                    ActivityNavigator.startMyClassList(ClassKeyMoreActivity.this, classList.get(position).getGoodsId(), -1, "");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public TalkMemberViewModel getTalkMemberViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int flag, Object object) {
        // Spinners are stopped and the content layout shown for every reply, before the flag is
        // checked.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        // Flag 191 identifies the reply to the key-list request.
        if (flag == 191 && object instanceof ClassKeyBean) {
            final ClassKeyBean classes = (ClassKeyBean) object;

            if (classes.getErrCode() == 0) {
                // A page-1 reply replaces the list, whether it came from the first load, a refresh
                // or a status-view tap.
                if (page == 1) {
                    classList.clear();
                }

                if (null != classes && null != classes.getData()) {
                    // a short page means there is nothing more to load
                    if (classes.getData().getList().size() < classes.getData().getPageSize()) {
                        // For example, 10 requested and 6 returned disables load-more, while a
                        // full 10 keeps it on.
                        refreshLayout.setEnableLoadMore(false);
                    }
                    classList.addAll(classes.getData().getList());
                }
                // No empty view is shown here, so an empty first page leaves a blank list in the
                // content layout.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int flag, String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Stops both spinners and shows the error view; page keeps its current value.
        statusLayoutManager.showError();
    }

    /**
     * Each status-view tap restarts from page 1 so that the reply replaces the list.
     */
    @Override
    public void onCustomerChildClick(View childView) {
        page = 1;
        loadClasses(page);
    }

    @Override
    public void onEmptyChildClick(View childView) {
        page = 1;
        loadClasses(page);
    }

    @Override
    public void onErrorChildClick(View childView) {
        page = 1;
        loadClasses(page);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
