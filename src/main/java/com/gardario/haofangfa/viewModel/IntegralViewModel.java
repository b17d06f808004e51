package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.IntegralDataLoader;

/**
 * Uses the same IntegralDataLoader as ErrorCodeViewModel but reports through a LoadStateListener.
 * Every request code is forwarded unfiltered.
 */
public class IntegralViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private IntegralDataLoader model;

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    private LoadStateListener uiListener;

    /**
     * The token check runs once per instance, before the loader is created.
     */
    public IntegralViewModel() {
        judgeToken();
        model = new IntegralDataLoader();
    }

    public void getMyIntegral(String id) {
        model.loadMyIntegral(this, id);
    }

    public void getIntegralSign(String id) {
        model.loadIntegralSign(this, id);
    }

    public void getIntegralRecord(String id, String code) {
        model.loadIntegralRecords(this, id, code);
    }

    public void getAddressManege(String id) {
        model.loadAddressList(this, id);
    }

    public void getAddressManegeEdit(String id) {
        model.loadAddressEdit(this, id);
    }

    /**
     * The six values go to submitForm by position, so their order must match its parameters.
     */
    public void setAddressManegeAddOrUpdate(String a1, String a2, String a3, String a4, String a5, String a6) {
        model.submitForm(this, a1, a2, a3, a4, a5, a6);
    }

    public void setAddressDefult(String id) {
        model.setDefaultAddress(this, id);
    }

    public void setAddressDelete(String id) {
        model.deleteAddress(this, id);
    }

    public void getIntegralShoppingList(String id) {
        model.loadIntegralShoppingList(this, id);
    }

    public void getIntegralShoppingOrderRecord(String id) {
        model.loadShoppingOrderRecords(this, id);
    }

    public void getIntegralTaskScore(String type) {
        model.loadScoreTask(this, type);
    }

    public void getIntegralShoppingOrderTrackInfo(String ShipperCode, String OrderCode, String LogisticCode) {
        model.loadOrderTrackInfo(this, ShipperCode, OrderCode, LogisticCode);
    }

    public void getIntegralShoppingClassMore(int page, int size) {
        // The page and size become decimal strings. For example, 3 and 20 become "3" and "20".
        model.loadIntegralShoppingClass(this, page + "", size + "");
    }

    public void getIntegralShoppingClassSearch(String name) {
        model.loadIntegralShoppingClassSearch(this, name);
    }

    public void getIntegralExpireShow(String id) {
        model.loadIntegralExpireList(this, id);
    }

    public void getIntegralHeadRess(String id) {
        model.loadIntegralHeadList(this, id);
    }

    public void getIntegralShowPop() {
        model.closeScoreRemind(this);
    }

    @Override
    public void loadSuccess(int reqCode, Object object) {
        // setUiListener must be called first, since a null uiListener throws NullPointerException
        // here.
        uiListener.loadSuccess(reqCode, object);
    }

    @Override
    public void loadFailure(int reqCode, String message) {
        uiListener.loadFailure(reqCode, message);
    }

    /**
     * The start and complete callbacks are ignored.
     */
    @Override
    public void loadComplete(int reqCode) {
    }

    public void loadStart(int reqCode) {
    }

    @Override
    public void onDestroy() {

    }
}
