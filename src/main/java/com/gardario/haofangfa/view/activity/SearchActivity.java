/*
 * Runs a search entry screen. It shows hot and history keywords loaded by loadWords (result 215),
 * and every search, from the keyboard or a keyword tap, goes through search, which opens a result
 * screen chosen by type. Clearing history asks for confirmation, and the history list is emptied
 * only when result 216 arrives. Subclasses change the layout through getLayoutId and change
 * loading, clearing or navigation by overriding the three protected hooks, all of which onCreate
 * and the listeners call.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberSearchBean;
import com.gardario.haofangfa.bean.SearchHotAndRecordBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：热门与历史关键词，结果页按type区分（2 读书会，3 会员，4 直播，5 积分商城，其他课程）
 */
public class SearchActivity extends BaseActivity<SearchViewModel> implements LoadStateListener {

    /**
     * Taken from the intent, defaulting to 0. It is sent with the keyword requests, and any value
     * not mapped in search opens the course results.
     */
    protected int type;
    protected EditText searchEdit;
    /**
     * Both lists are filled wholesale from result 215 and shared by reference with their adapters.
     */
    private List<String> hotList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();
    private CommonAdapter<String> hotAdapter;
    private CommonAdapter<String> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout is used here, so it must contain every view id looked up below.
        setContentView(getLayoutId());
        type = getIntent().getIntExtra("type", 0);
        mViewModel.setUiListener(this);

        searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(searchEdit);
                    String s = searchEdit.getText().toString();
                    // The text is not trimmed, so only a truly empty box shows the prompt.
                    if (s.isEmpty()) {
                        ToastUtil.showShortToast("请输入搜索内容");
                    } else {
                        search(s);
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_search_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChoiceDialog.Builder(SearchActivity.this)
                        .setTitle("是否清空所有历史记录")
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // Runs only on confirm; the on-screen list stays until result 216
                                // comes back.
                                cleanHistory();
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                        .setCancelableOnTouchOutside(true)
                        .create().show();
            }
        });
        hotAdapter = bindWords((RecyclerView) findViewById(R.id.rv_search_hot), hotList);
        historyAdapter = bindWords((RecyclerView) findViewById(R.id.rv_search_history), historyList);
        // Called after both adapters exist, because result 215 notifies them.
        loadWords();
    }

    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    protected void loadWords() {
        mViewModel.loadSearchHotAndRecordData(type);
    }

    protected void cleanHistory() {
        mViewModel.cleanSearchRecordData(type);
    }

    /**
     * Example: type 3 opens the member results and type 0 the course results.
     */
    protected void search(String keyWord) {
        if (type == 2) {
            ActivityNavigator.startBookMarkSearchResult(this, keyWord);
        } else if (type == 3) {
            ActivityNavigator.startTalkMemberSearchResult(this, keyWord);
        } else if (type == 4) {
            ActivityNavigator.startLiveSearchResult(this, keyWord);
        } else if (type == 5) {
            ActivityNavigator.startIntegralShoppingClassMoreSearchResult(this, keyWord);
        } else {
            ActivityNavigator.startSearchResult(this, keyWord);
        }
    }

    /**
     * Keeps the given list by reference, so clearing or refilling it and then notifying updates
     * the chips.
     */
    private CommonAdapter<String> bindWords(RecyclerView recyclerView, final List<String> words) {
        recyclerView.setLayoutManager(new FlowLayoutManager());
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_autoflow, words) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.item_autoflow_tv, item);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The box is filled first so it shows the word that was searched.
                searchEdit.setText(words.get(position));
                search(words.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a result page: the keyword was saved to the history, so reload.
        if (requestCode == 1001) {
            // Reloads through the overridable hook, so subclasses refresh their own lists.
            loadWords();
        }
    }

    @Override
    public void loadSuccess(int code, Object data) {
        if (code == 215) {
            SearchHotAndRecordBean bean = (SearchHotAndRecordBean) data;
            // Both lists are rebuilt; a null source list leaves that list empty.
            hotList.clear();
            historyList.clear();
            if (bean.getKeywordList() != null) {
                for (MemberSearchBean.KeywordListBean word : bean.getKeywordList()) {
                    hotList.add(word.getKeyword());
                }
            }
            if (bean.getMyKeywords() != null) {
                for (MemberSearchBean.MyKeywordsBean word : bean.getMyKeywords()) {
                    historyList.add(word.getKeyword());
                }
            }
            hotAdapter.notifyDataSetChanged();
            historyAdapter.notifyDataSetChanged();
        } else if (code == 216) {
            // Only history is cleared; hot keywords stay.
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }
}
