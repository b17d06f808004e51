/*
 * Shows a list of free chapters fetched through the bookmark view model, with a status layout for
 * the loading, empty and error states. onCreate binds the views, builds the status manager over
 * the refresh layout, sets up an adapter backed by chapterList and then requests the data. Results
 * come back through loadSuccess and loadFailure because the activity registers itself as the view
 * model's UI listener. Tapping a row opens either background audio or the video detail screen,
 * depending on the chapter's video path. The empty, error and custom status views all retry by
 * calling loadData again.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkFreeListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookMarkFreeListActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootView;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<BookMarkFreeListBean.ChapterListBean> chapterList;
    private CommonAdapter<BookMarkFreeListBean.ChapterListBean> chapterAdapter;
    @Override
    public IViewModel getViewModel() {
        // Delegates to getBookMarkViewModel, so the base class receives the view model obtained
        // from the factory provider.
        return getBookMarkViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_record);
        initHeader();
        initViews();
        // The manager must exist before setupRecyclerView, which immediately calls showLoading on
        // it.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        setupRecyclerView();
        loadData();
        ((BookMarkViewModel) mViewModel).setUiListener(this);
    }

    private void initViews(){
        rootView = findViewById(R.id.root_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setNestedScrollingEnabled(false);

        // Pull-to-refresh and load-more are both off; the refresh layout only serves as the view
        // the status manager is built around.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    private void setupRecyclerView(){
        statusLayoutManager.showLoading();
        // The adapter keeps this same list, so loadSuccess fills it in place and then notifies the
        // adapter instead of creating a new adapter.
        chapterList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chapterAdapter = new CommonAdapter<BookMarkFreeListBean.ChapterListBean>(this, R.layout.item_activity_book_mark_home_public, chapterList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkFreeListBean.ChapterListBean bean, int position) {
                holder.setText(R.id.tv_book_mark_home_title, bean.getChaptername());
                holder.setText(R.id.tv_book_mark_home_speaker, bean.getSpeakerEntity().getSpeakername());
                holder.setText(R.id.tv_book_mark_home_during,bean.getChapterduration());
                ImageUtils.loadActivityImage(BookMarkFreeListActivity.this,bean.getSpeakerEntity().getSpeakerimage(),(ImageView) holder.getView(R.id.iv_book_mark_home_icon));
            }
        };
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Chapters without an MP4 video are played as background audio
                if (!chapterList.get(position).getVideopath().contains("mp4") && !chapterList.get(position).getVideopath().contains("MP4")) {
                    // The check is case-sensitive for only two spellings, so a path such as
                    // "clip.Mp4" contains neither "mp4" nor "MP4" and is routed here as audio.
                    ActivityNavigator.startBackgroundPlayMP3(BookMarkFreeListActivity.this, chapterList.get(position).getId());
                } else {
                    // Passes the chapter id and its list position along with fixed extra
                    // arguments.
                    ActivityNavigator.startClassDetailVideo(BookMarkFreeListActivity.this, -1, 1, chapterList.get(position).getId(), "", position);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
    /**
     * Requests the list with the token held by the application instance; the answer arrives later
     * in loadSuccess or loadFailure.
     */
    private void loadData(){
        ((BookMarkViewModel) mViewModel).getBookMarkFreeList(ECApplication.getInstance().getToken());
    }

    @Override
    public void loadSuccess(int type, Object result) {
        // Switches to the content view for any response type, before the type is checked.
        statusLayoutManager.showSuccessLayout();
        switch (type){
            // result of the free bookmark list request
            case 183:
                if(result instanceof BookMarkFreeListBean){
                    BookMarkFreeListBean bookMarkFreeListBean = (BookMarkFreeListBean) result;
                    if(bookMarkFreeListBean != null && bookMarkFreeListBean.getChapterList() != null){
                        // Appends to the current contents rather than replacing them.
                        chapterList.addAll(bookMarkFreeListBean.getChapterList());
                        chapterAdapter.notifyDataSetChanged();
                        // An empty chapter list swaps the just-shown content view for the empty
                        // view, whose click retries; the title below is still set.
                        if(bookMarkFreeListBean.getChapterList().size() <= 0){
                            statusLayoutManager.showEmpty();
                        }
                        setHeadTitle(bookMarkFreeListBean.getFreeTitle());
                    }
                }
                break;
        }
    }

    @Override
    public void loadFailure(int type, String message) {
        // Shows the error view, whose child click calls loadData again, and surfaces the failure
        // message as a short toast.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(message);
    }
    public BookMarkViewModel getBookMarkViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
