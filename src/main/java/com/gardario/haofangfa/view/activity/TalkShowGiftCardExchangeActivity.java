/*
 * Lets the user redeem a physical gift card by typing its code. onCreate loads a fixed card
 * picture from the CDN and asks the view model for a description image, which arrives in
 * loadSuccess under code 206. The submit area strips spaces from the input, requires at least 16
 * characters, and then sends the code. The reply comes back under code 108: success closes the
 * screen, and any other outcome shows the server's message. A header link opens the redemption
 * record screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.GiftCardExchangeImageBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.SpaceEditText.SpaceEditText;

public class TalkShowGiftCardExchangeActivity extends BaseActivity implements LoadStateListener {

    private SpaceEditText codeInput;
    private RelativeLayout submitLayout;
    private TextView headTitleView;
    private ImageView iconImage;
    private ImageView reasonImage;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_show_gift_card_exchange);

        this.pageName = "实体卡兑换";

        initHeader();
        showCall();
        setHeadTitle("实体卡兑换");

        ((GiftCardViewModel) mViewModel).setUiListener(this);

        initViews();

        loadExchangeImage();
    }

    private void initViews() {
        // Reuses the header's collection slot as a grey "兑换记录" link that opens the record screen.
        headTitleView = findViewById(R.id.head_title_Collection);
        headTitleView.setVisibility(View.VISIBLE);
        headTitleView.setTextColor(getResources().getColor(R.color.color_666666));
        headTitleView.setText("兑换记录");

        codeInput = findViewById(R.id.et_exchange);
        submitLayout = findViewById(R.id.rl_sure_exchange);
        iconImage = findViewById(R.id.iv_gift_card_exchange_icon);
        reasonImage = findViewById(R.id.iv_gift_card_exchange_reson);

        ImageUtils.loadImageWithPlaceholder(this, ApiConfig.cdnUrl + "interactive/giftCard/entity-card.png", iconImage, 0);

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both outer and inner spaces are removed before the length check. For example,
                // "ABCD EFGH IJKL MNOP" becomes 16 characters and is sent, while "ABCD EFGH" (8
                // characters) shows the toast and returns.
                String exchangeCode = codeInput.getText().toString().trim();
                if (exchangeCode != null) {
                    exchangeCode = exchangeCode.replaceAll(" ", "");
                    // Only a minimum length is enforced. A longer code, or one containing other
                    // symbols, is sent unchanged.
                    if (TextUtils.isEmpty(exchangeCode) || exchangeCode.length() < 16) {
                        ToastUtil.showShortToast("兑换码是一串16位字母、数字的组合。");
                        return;
                    }

                    ((GiftCardViewModel) mViewModel).getGiftCardExchange(exchangeCode);
                }
                // Reached only after a request is sent, because the short-code branch returns
                // before hiding the keyboard.
                KeyboardUtils2.hideKeyboard(TalkShowGiftCardExchangeActivity.this);
            }
        });

        codeInput.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Warns whenever the text reported by SpaceEditText is 19 or more characters long.
                // The warning repeats on every further change at that length.
                if (text.length() >= 19) {
                    ToastUtil.showShortToast("兑换码是一串16位字母、数字的组合。");
                }
            }
        });

        headTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkShowGiftCardExchangeRecord(TalkShowGiftCardExchangeActivity.this);
            }
        });
    }

    @Override
    protected void back() {
        // Hides the soft keyboard after the base class's back handling has run.
        super.back();

        KeyboardUtils2.hideKeyboard(this);
    }

    /**
     * The reply is handled under code 206 in loadSuccess.
     */
    private void loadExchangeImage() {
        ((GiftCardViewModel) mViewModel).getGiftCardExchangeImage();
    }

    public GiftCardViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Code 108 is the redemption reply. errCode 0 shows a toast and finishes the screen. Any
        // other errCode shows the server message and keeps the typed code so it can be edited.
        if (code == 108) {
            if (data instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) data;
                if (simpleBean.getErrCode() == 0) {
                    ToastUtil.showShortToast("兑换成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(simpleBean.getMsg());
                }
            }
        } else if (code == 206) {
            if (data instanceof GiftCardExchangeImageBean) {
                GiftCardExchangeImageBean exchangeImageBean = (GiftCardExchangeImageBean) data;
                // The image path is relative and is appended to ApiConfig.cdnUrl. An empty path
                // leaves reasonImage untouched.
                if (!TextUtils.isEmpty(exchangeImageBean.getData().getTalkShowOpeningDescriptionImg())) {
                    ImageUtils.loadImageWithPlaceholder(this, ApiConfig.cdnUrl + exchangeImageBean.getData().getTalkShowOpeningDescriptionImg(), reasonImage, 0);
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String reason) {
        // Only redemption failures are shown to the user. A failed image request does nothing
        // visible.
        if (code == 108) {
            ToastUtil.showShortToast(reason);
        }
    }
}
