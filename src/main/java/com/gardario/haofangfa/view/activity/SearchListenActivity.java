/*
 * Reuses the base search screen but loads and clears listen keyword lists and opens the listen
 * results for any type.
 */
package com.gardario.haofangfa.view.activity;

import com.gardario.haofangfa.config.ActivityNavigator;

/**
 * 听书搜索
 */
public class SearchListenActivity extends SearchActivity {

    @Override
    protected void loadWords() {
        mViewModel.loadSearchListenHotAndRecordData(type);
    }

    @Override
    protected void cleanHistory() {
        mViewModel.cleanSearchRecordListenData(type);
    }

    @Override
    protected void search(String keyWord) {
        ActivityNavigator.startSearchListenResult(this, keyWord);
    }
}
