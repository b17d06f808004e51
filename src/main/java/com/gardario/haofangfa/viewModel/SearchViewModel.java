/*
 * Passes search requests (hot words, records, chapters, rankings, keyword matches and membership
 * checks) to one SearchDataLoader, with this view model as the callback, and forwards every result
 * and failure to the UI listener unchanged. Only getExchangeChapter checks its arguments before
 * calling the loader; every other method forwards its arguments as given. The class neither
 * extends BaseJudgeToken nor calls judgeToken.
 */
package com.gardario.haofangfa.viewModel;

import android.text.TextUtils;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.SearchDataLoader;

import java.util.List;

public class SearchViewModel implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;

    private SearchDataLoader model = new SearchDataLoader();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void loadSearchHotWord(int type) {
        model.getHotWords(type, this);
    }

    public void loadSearcLivehHotWords() {
        model.getHotWordList(this);
    }

    public void loadSearchChapter(String word, String courseId, String isMyCourse) {
        model.getChapters(word, courseId, isMyCourse, this);
    }

    public void loadSearchCardIdChapter(String word, String cardId, String page) {
        model.getCardIdChapters(word, cardId, page, this);
    }

    public void loadSearchHotAndRecordData(int type) {
        model.getHotAndRecords(type, this);
    }

    public void cleanSearchRecordData(int type) {
        model.cleanKeywords(type, this);
    }

    public void cleanSearchRecordListenData(int type) {
        model.cleanListenBookKeywords(type, this);
    }

    /**
     * Calls getMemberBelong on the loader, while getMemberBelong below calls getVipBelong.
     */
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

    public void getSearchHotRankDetail(String id, String limit, String pageIndex) {
        model.getHotRankDetail(this, id, limit, pageIndex);
    }

    public void getSearchHotTeacherClass(String id, String limit, String pageIndex) {
        model.getHotRankTeacherClass(this, id, limit, pageIndex);
    }

    public void loadSearchListenHotAndRecordData(int type) {
        model.getListenBookHotKeywords(type, this);
    }

    public void getSearchMatchPromptWord(String keywords, String type) {
        model.getMathPromptWords(keywords, type, this);
    }

    public void getSearchMatchResultCate() {
        model.getMathResultCategories(this);
    }

    public void getSearchMatchResultAll(String keywords) {
        model.getMathResultAll(keywords, this);
    }

    public void getSearchMatchResultClass(String keywords) {
        model.getMathResultClass(keywords, this);
    }

    public void getSearchMatchResultTalk(String keywords) {
        model.getMathResultTalk(keywords, this);
    }

    public void getSearchMatchResultBookMark(String keywords) {
        model.getMathResultBookMark(keywords, this);
    }

    public void getSearchMatchResultListen(String keywords) {
        model.getMathResultListen(keywords, this);
    }

    public void getMemberBelong(String search, String cardId) {
        model.getVipBelong(this, search, cardId);
    }

    public void getMemberModule(String token) {
        model.getMemberModules(token, this);
    }

    public void getExchangeChapter(String couponId, String userphone, List<Integer> productId) {
        // The request is sent when userphone is non-empty, or when productId is a non-null empty
        // list, because && binds tighter than ||. For example, userphone "" with productId []
        // sends it, userphone "" with [5] does not, and null with null does not. When the request
        // is skipped no callback fires, so the UI gets no result at all. productId is used only
        // for this check.
        if (!TextUtils.isEmpty(userphone) || productId != null && productId.size() <= 0) {
            model.exchangeVipChapter(couponId, userphone, this);
        }
    }

    /**
     * The listener must be set first, because it is used without a null check.
     */
    @Override
    public void loadSuccess(int flagCode, Object pojo) {
        uiListener.loadSuccess(flagCode, pojo);
    }


    @Override
    public void loadFailure(int flagCode, String errMsg) {
        uiListener.loadFailure(flagCode, errMsg);
    }


    /**
     * Start and completion events are ignored.
     */
    public void loadStart(int flagCode) {
    }

    @Override
    public void loadComplete(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }
}
