package com.gardario.haofangfa.viewModel;

import android.text.TextUtils;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.SearchDataLoader;

import java.util.List;

/**
 * Does not extend BaseJudgeToken, so no token check runs when it is created. All results are
 * forwarded unfiltered.
 */
public class SearchViewModel implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;

    private SearchDataLoader model = new SearchDataLoader();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void loadSearchHotWord(int i) {
        // The int goes to the model as is, unlike the string paging arguments below.
        model.getHotWords(i, this);
    }

    public void loadSearcLivehHotWords() {
        model.getHotWordList(this);
    }

    public void loadSearchChapter(String word, String pageIndex, String pageSize) {
        model.getChapters(word, pageIndex, pageSize, this);
    }

    public void loadSearchCardIdChapter(String word, String pageIndex, String pageSize) {
        model.getCardIdChapters(word, pageIndex, pageSize, this);
    }

    public void loadSearchHotAndRecordData(int search) {
        model.getHotAndRecords(search, this);
    }

    public void cleanSearchRecordData(int search) {
        model.getSimpleRecord(search, this);
    }

    public void cleanSearchRecordListenData(int search) {
        model.getSimpleRecordAlt(search, this);
    }

    public void getChapterBelong(String search, String cardId) {
        model.getMemberBelong(this, search, cardId);
    }

    public void getAliToken() {
        model.getAliToken(this);
    }

    public void getSearchGuessYou() {
        model.getGuessYouList(this);
    }

    public void getSearchHotRankTitle() {
        model.getHotRankTitles(this);
    }

    public void getSearchHotRankDetail(String position, String pageSize, String pageIndex) {
        model.getHotRankDetail(this, position, pageSize, pageIndex);
    }

    public void getSearchHotTeacherClass(String position, String pageSize, String pageIndex) {
        model.getHotRankTeacherClass(this, position, pageSize, pageIndex);
    }

    public void loadSearchListenHotAndRecordData(int search) {
        model.getHotAndRecordsAlt(search, this);
    }

    public void getSearchMatchPromptWord(String search, String systemSearchWord) {
        model.getMathPromptWords(search, systemSearchWord, this);
    }

    public void getSearchMatchResultCate() {
        model.getMathResultCategories(this);
    }

    public void getSearchMatchResultAll(String search) {
        model.getMathResultAll(search, this);
    }

    public void getSearchMatchResultClass(String search) {
        model.getMathResultClass(search, this);
    }

    public void getSearchMatchResultTalk(String search) {
        model.getMathResultTalk(search, this);
    }

    public void getSearchMatchResultBookMark(String search) {
        model.getMathResultBookMark(search, this);
    }

    public void getSearchMatchResultListen(String search) {
        model.getMathResultListen(search, this);
    }

    public void getMemberBelong(String search, String cardId) {
        model.getMemberBelongAlt(this, search, cardId);
    }

    public void getMemberModule(String search) {
        model.getMemberModules(search, this);
    }

    public void getExchangeChapter(String couponId, String userphone, List<Integer> productId) {
        // && binds tighter than ||, so the request is sent if userphone is non-empty, or if
        // productId is non-null and empty. TextUtils.isEmpty treats both null and "" as empty. For
        // example, "" with [] sends, "" with null does not, "" with [1] does not, and "138" with
        // [1] sends.
        if (!TextUtils.isEmpty(userphone) || productId != null && productId.size() <= 0) {
            // productId only gates the call and is not sent to the model. couponId is not checked.
            model.exchangeVipChapter(couponId, userphone, this);
        }
    }

    @Override
    public void loadSuccess(int flagCode, Object pojo) {
        // No flag filtering: the UI receives every code and must ignore the ones it does not
        // handle.
        uiListener.loadSuccess(flagCode, pojo);
    }


    @Override
    public void loadFailure(int flagCode, String errMsg) {
        uiListener.loadFailure(flagCode, errMsg);
    }


    public void loadStart(int flagCode) {
    }

    @Override
    public void loadComplete(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }
}
