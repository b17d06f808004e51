/*
 * Drives a checkout screen for one paper-book goods item. It reads the goods id, parameter id,
 * spec and quantity from the launching intent, asks BookMarkViewModel for an order preview, and
 * renders the address, freight and total that come back. Choosing an address repeats the preview
 * request with the new address id; this happens either through the address-manage screen under
 * request code 110 or when an AddressManageBean is posted on EventBus. Tapping buy submits the
 * order, and the submit reply's WeChat pay parameters are handed to the WeChat SDK. The later
 * StatusEvent then either opens the success page or cancels the order.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddressManageBean;
import com.gardario.haofangfa.bean.BookPaperOrderSureBean;
import com.gardario.haofangfa.bean.BookPaperSubmitOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookPaperOrderSureActivity extends BaseActivity<BookMarkViewModel> implements LoadStateListener, StatusLayoutListener {

	private LinearLayout rootView;
	private TextView nameText;
	private TextView addressText;
	private ImageView iconImage;
	private TextView titleText;
	private TextView numText;
	private TextView totalNumText;
	private TextView exchangeText;
	private TextView bottomNumText;
	private StatusLayoutManager statusLayoutManager;
	private String goodsId;
	/**
	 * Id of the chosen delivery address, where 0 means none. The buy handler refuses to submit
	 * while it is 0, and it is also the address sent with the first preview request.
	 */
	private int addressId;
	private Gson gson;
	private TextView specsText;
	private TextView freightText;
	private LinearLayout addressLayout;
	private LinearLayout noAddressLayout;
	private TextView noAddressText;
	private ImageView payImage;
	private String paramId;
	private String specs;
	private int num;
	private double freight;
	/**
	 * orderCode and order are set only from a successful submit reply and are read later by
	 * weChatPayListener: the order is serialized for the success page, and the code is used to
	 * cancel.
	 */
	private String orderCode;
	private BookPaperSubmitOrderBean.DataBean.OrderBean order;
	private LinearLayout freightLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_shopping_order_sure);
		initHeader();
		setHeadTitle("确认订单");
		initViews();
		statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
		goodsId = getIntent().getStringExtra("goodsId");
		specs = getIntent().getStringExtra("specs");
		// The quantity defaults to 1 when the intent carries no "num" extra.
		num = getIntent().getIntExtra("num",1);
		paramId = getIntent().getStringExtra("paramId");
		loadOrder();
		setListeners();
		// setUiListener routes the ViewModel's replies to loadSuccess and loadFailure, keyed by
		// request code.
		mViewModel.setUiListener(this);
		// Registering after setListeners means gson already exists when weChatPayListener needs
		// it; onDestroy unregisters, so events stop reaching a destroyed screen.
		EventBus.getDefault().register(this);
	}

	private void initViews() {
		rootView = findViewById(R.id.root_view);
		nameText = findViewById(R.id.tv_integral_shop_order_sure_name);
		addressText = findViewById(R.id.tv_integral_shop_order_sure_address);
		iconImage = findViewById(R.id.iv_integral_shop_order_sure_icon);
		payImage = findViewById(R.id.iv_pay);
		titleText = findViewById(R.id.tv_integral_shop_order_sure_title);
		numText = findViewById(R.id.tv_integral_shop_order_sure_num);
		totalNumText = findViewById(R.id.tv_integral_shop_order_sure_total_num);
		exchangeText = findViewById(R.id.tv_integral_shop_order_sure_exchange);
		bottomNumText = findViewById(R.id.tv_integral_shop_order_sure_num_bottom);
		specsText = findViewById(R.id.tv_integral_shop_order_sure_specs);
		freightText = findViewById(R.id.tv_freight);
		freightLayout = findViewById(R.id.ll_freight);
		addressLayout = findViewById(R.id.ll_integral_shop_order_sure_address_bg);
		noAddressLayout = findViewById(R.id.ll_integral_shop_order_sure_no_address_bg);
		noAddressText = findViewById(R.id.tv_integral_shop_order_sure_no_address_bg);
		// Underlines the no-address prompt by setting the flag on the view's own paint.
		TextPaint tp = noAddressText.getPaint();
		tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tp.setAntiAlias(true);
		exchangeText.setText("立即购买");
		totalNumText.setText("");
		payImage.setImageResource(R.mipmap.conin_weixin);

	}

	private void loadOrder() {
		// The loading layout stays until loadSuccess shows the success layout or loadFailure shows
		// the error layout.
		statusLayoutManager.showLoading();
		mViewModel.getBookPaperOrder(goodsId, paramId, StringUtils.intToString(addressId), num + "");
	}

	private void setListeners() {
		// gson is created here and is used by both onActivityResult and weChatPayListener, so this
		// method must run before either callback can fire.
		gson = new Gson();
		exchangeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// addressId stays 0 until the preview reply or the address screen supplies one.
				if (addressId == 0) {
					ToastUtil.showShortToast("请先填写地址");
					return;
				}
				mViewModel.getBookPaperSubmitOrder(goodsId, paramId, StringUtils.intToString(addressId), num + "");

			}
		});

		noAddressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The address screen is started for a result so onActivityResult can match code
				// 110 and take the chosen address.
				ActivityNavigator.startAddressManage(BookPaperOrderSureActivity.this, 110);
			}
		});

		addressLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.startAddressManage(BookPaperOrderSureActivity.this, 110);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 110) {
			// The address screen returns the chosen address as a JSON string under "addressBean",
			// which is parsed back into a ListBean.
			String addressBean = data.getStringExtra("addressBean");
			AddressManageBean.ListBean listBean = gson.fromJson(addressBean, AddressManageBean.ListBean.class);
			addressId = listBean.getId();
			addressLayout.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			if (listBean != null && listBean.getContact() != null) {
				// mask the middle four digits of the phone number
				String telContent = listBean.getContact().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
				nameText.setText(listBean.getRecipient() + "  " + telContent);
				addressText.setText(listBean.getCity().trim() + listBean.getAddress());
			}
			// Re-requests the preview with the new address id so freight and total are recomputed.
			// Unlike loadOrder, this call does not show the loading layout.
			mViewModel.getBookPaperOrder(goodsId, paramId, StringUtils.intToString(addressId), num + "");


		}
	}

	@Override
	public void loadSuccess(int requestCode, Object resp) {
		statusLayoutManager.showSuccessLayout();
		// Code 284 carries the order preview (BookPaperOrderSureBean) and 285 the submit result
		// (BookPaperSubmitOrderBean); any other code only switches to the success layout.
		if (requestCode == 284) {
			if (resp instanceof BookPaperOrderSureBean) {
				BookPaperOrderSureBean bean = (BookPaperOrderSureBean) resp;
				if (bean.getErrCode() == 0) {
					BookPaperOrderSureBean.DataBean dataBean = bean.getData();
					BookPaperOrderSureBean.DataBean.GoodsInfoBean goodsInfoBean = dataBean.getGoodsInfo();
					BookPaperOrderSureBean.DataBean.AddressBean list = dataBean.getAddress();
					freight = dataBean.getFreight();
					if (list != null) {
						if(!TextUtils.isEmpty(list.getContact())){
							// Keeps the first three and last four of an eleven-digit run and masks
							// the middle, e.g. "12345678901" becomes "123****8901"; text with no
							// such run is left as it is.
							String telContent = list.getContact().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
							nameText.setText(list.getRecipient() + "  " + telContent);
							addressText.setText(list.getCity().trim() + list.getAddress());
						}
					}
					freightLayout.setVisibility(View.VISIBLE);
					// Positive freight shows as a price in the accent colour; zero or less shows
					// "包邮" (free shipping) in grey.
					if (dataBean.getFreight()>0) {
						freightText.setTextColor(getResources().getColor(R.color.color_f95119));
						freightText.setText("¥" + DecimalUtils.formatDecimal(dataBean.getFreight()));
					}else {
						freightText.setTextColor(getResources().getColor(R.color.color_999999));
						freightText.setText("包邮");
					}
					// A null address shows the no-address prompt and resets addressId to 0, so
					// buying stays blocked until one is picked.
					if (list != null) {
						addressLayout.setVisibility(View.VISIBLE);
						noAddressLayout.setVisibility(View.GONE);
						addressId = list.getId();
					} else {
						noAddressLayout.setVisibility(View.VISIBLE);
						addressLayout.setVisibility(View.GONE);
						addressId = 0;
					}
					if (!TextUtils.isEmpty(specs)) {
						specsText.setText("规格：" + specs + " " + "数量*" + num);
					}
					if (goodsInfoBean != null) {
						ImageUtils.loadActivityImage(BookPaperOrderSureActivity.this, goodsInfoBean.getGoodsImg(), iconImage);
						titleText.setText(goodsInfoBean.getGoodsName());
						numText.setText("¥" + goodsInfoBean.getGoodsIntegral());
						// The total is unit price times quantity plus freight, e.g. price 30,
						// quantity 2 and freight 5 sum to 65 before DecimalUtils formats it.
						bottomNumText.setText("¥ " + DecimalUtils.add(new BigDecimal(goodsInfoBean.getGoodsIntegral() * num), new BigDecimal(dataBean.getFreight())));
					}
				}
			}
		}else 	if (requestCode == 285) {
			if (resp instanceof BookPaperSubmitOrderBean) {
				BookPaperSubmitOrderBean bean = (BookPaperSubmitOrderBean) resp;
				// The loading dialog is dismissed as soon as the submit reply arrives, whatever
				// its error code.
				dismissLoadingDialog();
				if (bean.getErrCode() == 0) {
					BookPaperSubmitOrderBean.DataBean.WxPayResultBean wxPayResultBean = bean.getData().getWxPayResult();
					orderCode = bean.getData().getOrder().getOrderCode();
					 order = bean.getData().getOrder();
					// The pay result comes back later, not from this call, as a StatusEvent
					// handled by weChatPayListener.
					startWeChatPay(wxPayResultBean);
				}
			}
		}
	}



	private void startWeChatPay(BookPaperSubmitOrderBean.DataBean.WxPayResultBean data) {
		IWXAPI api = WXAPIFactory.createWXAPI(BookPaperOrderSureActivity.this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		// Apart from the app id and the fixed "Sign=WXPay" package value, every field comes from
		// the server's prepay result, and the server's sign must match those values unchanged.
		req.partnerId = data.getPartnerid();
		req.prepayId = data.getPrepayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = data.getNoncestr();
		req.timeStamp = data.getTimestamp();
		req.sign = data.getPaySign();
		api.sendReq(req);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void weChatPayListener(StatusEvent event) {
		// Status 0 or -1 opens the success page with the stored order as JSON and closes this
		// screen, doing nothing if no order was stored. Any other status cancels the order by its
		// code.
		if (event.getStatus() == 0 || event.getStatus() == -1) {
			if (order != null) {
				String toJson = gson.toJson(order);
				dismissLoadingDialog();
				ActivityNavigator.startBookPaperOrderSuccess(BookPaperOrderSureActivity.this, toJson);
				finish();
			}
		} else {
			mViewModel.cancelOrderBookPaper(orderCode);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void upDate(AddressManageBean bean) {
		LogUtils.logDebug("AddressManageBean");
		loadOrder();
	}
	@Override
	public void loadFailure(int requestCode, String msg) {
		dismissLoadingDialog();
		ToastUtil.showShortToast(msg);
		// A failure for request code 141 only shows the toast message; every other code also
		// replaces the content with the error layout.
		if (requestCode != 141) {
			statusLayoutManager.showError();
		}
	}

	@Override
	public void onEmptyChildClick(View view) {
		dismissLoadingDialog();
		loadOrder();
	}

	@Override
	public void onErrorChildClick(View view) {
		dismissLoadingDialog();
		loadOrder();
	}

	@Override
	public void onCustomerChildClick(View view) {
		dismissLoadingDialog();
		loadOrder();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
