/*
 * Shows the money-making guide screen from a fixed layout with a single share button, which opens
 * the poster screen with the user's invite link. It registers itself as the UI listener of
 * PromotionViewModel but sends no requests, and its load and status-layout callbacks are empty.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

public class PromotionCenterGetMoneyActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private ImageView shareIcon;

    @Override
    public IViewModel getViewModel() {
        return getPromotionViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_center_get_money);
        ((PromotionViewModel) mViewModel).setUiListener(this);
        initHeader();
        setHeadTitle("赚钱攻略");
        initViews();
        initListeners();
    }

    private void initViews() {
        shareIcon = findViewById(R.id.iv_pro_center_share_botoom);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same invite link as the promotion center: the web host,
                // "/#/?inviteId=" and the user id, e.g. id 42 gives webHost + "/#/?inviteId=42".
                ActivityNavigator.startSharePosterOnly(PromotionCenterGetMoneyActivity.this, baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId());
            }
        });
    }

    /**
     * Set when the activity object is constructed, so it is ready before onCreate wires the click
     * that reads it.
     */
    private String baseUrl = ApiConfig.webHost;

    public PromotionViewModel getPromotionViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();

    }

    private void initListeners() {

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

    @Override
    public void loadSuccess(int requestCode, Object o) {

    }

    @Override
    public void loadFailure(int requestCode, String error) {

    }

}
