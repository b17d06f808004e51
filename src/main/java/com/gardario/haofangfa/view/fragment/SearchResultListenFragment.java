/*
 * Shows the audiobook results of a keyword search as a single list and opens the tapped book's
 * page. The fragment registers as the SearchViewModel's listener and builds one adapter over a
 * list it owns. It searches at most once per view creation, once the view exists and the page is
 * visible. Results arrive in loadSuccess under request 361, and a status layout switches among
 * loading, content, empty and error.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchMathResultListenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListenFragment extends BaseFragment<SearchViewModel> implements LoadStateListener,
        StatusLayoutListener{

    private View view;
    private StatusLayoutManager statusLayoutManager;
    private String id;
    private String keyWord;
    /**
     * Set on inflation and, together with isUIVisible, gates lazyLoad. Both are cleared once the
     * search has been sent.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private LinearLayout mRootView;

    private RecyclerView mRecyListen;

    private List<SearchMathResultListenBean.DataBean> list;
    private CommonAdapter<SearchMathResultListenBean.DataBean> adapter;

    public static Fragment newInstance(int position, String keyWord) {
        Fragment fragment = new SearchResultListenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", position);
        bundle.putString("keyWord",keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result_listen, null, false);
        isViewCreated = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            keyWord = arguments.getString("keyWord");
        }
        lazyLoad();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered first so the search result and any failure come back into this fragment.
        mViewModel.setUiListener(this);
        mRootView = view.findViewById(R.id.root_view);
        mRecyListen = view.findViewById(R.id.recy_listen);
        // 多状态切换
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView,getActivity(),this);
        // Stays on loading until loadSuccess or loadFailure switches the layout.
        statusLayoutManager.showLoading();
        // Runs after the view lookups because it configures mRecyListen.
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        mRecyListen.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<SearchMathResultListenBean.DataBean>(getActivity(), R.layout.item_fragment_search_result_listen, list) {
            @Override
            protected void convert(ViewHolder holder, SearchMathResultListenBean.DataBean dataBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvBaler = holder.getView(R.id.tv_speaker);
                TextView tvAuthor = holder.getView(R.id.tv_zuozhe);
                TextView price = holder.getView(R.id.tv_price);
                // Cover, title, reader and author come from the bean, with the three names
                // rendered as HTML so their markup is applied.
                ImageUtils.loadImageThreeFour(getActivity() , dataBean.getImg() , holder.getView(R.id.riv_icon));
                tvTitle.setText(Html.fromHtml(dataBean.getNameHtml()));
                tvBaler.setText(Html.fromHtml("朗读："+dataBean.getReaderNameHtml()));
                tvAuthor.setText(Html.fromHtml("作者："+dataBean.getSpeakerNameHtml()));
                // The raw price value is joined with 铜钱, with no number formatting and no separate
                // free wording.
                price.setText(dataBean.getPrice()+ "铜钱");
            }
        };
        mRecyListen.setAdapter(adapter);

        //听书RecycleView点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The book id is read from the list by the clicked position and passed with 1 as
                // the last argument.
                ActivityNavigator.startTalkMemberClassModel(getActivity() , list.get(position).getId() , 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        
    }

    /**
     * Searches only when the view exists and the page is visible. Whichever becomes true second
     * triggers it, and clearing both prevents repeats until the view is recreated.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            // 数据被加载一次
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void loadData() {
        mViewModel.getSearchMatchResultListen(keyWord);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            // Hiding clears the flag, so a view created while hidden waits until the page is
            // shown.
            isUIVisible = false;
        }
    }

    @Override
    public void onEmptyChildClick(View view) {

    }



    @Override
    public void onErrorChildClick(View view) {
        // Retry skips lazyLoad, so the search always runs again.
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Every failure, whatever its request code, shows the error view. No message is shown.
        statusLayoutManager.showError();
    }

    @Override
    public void loadSuccess(int requestCode, Object o) {
        // Switches to content before the request code is checked.
        statusLayoutManager.showSuccessLayout();
        if(requestCode == 361) {
            SearchMathResultListenBean bean = (SearchMathResultListenBean) o;
            List<SearchMathResultListenBean.DataBean> data = bean.getData();
            // Results are appended to the adapter's list rather than replacing it.
            list.addAll(data);
            adapter.notifyDataSetChanged();
            // An empty result leaves the list at size 0, which switches to the empty view.
            if(list.size() <= 0) {
                statusLayoutManager.showEmpty();
            }
        }
    }
}
