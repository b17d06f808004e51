/*
 * Shows the signed-in member's avatar, masked phone number, VIP badges and a selectable list of
 * course-key packages, and starts a purchase for the chosen package. On creation it requests the
 * package list; results come back through loadSuccess/loadFailure, keyed by request code. Tapping
 * a row moves the highlight and records that package's id, which the buy button sends in a
 * pre-purchase request. A successful pre-purchase opens the order confirmation page with that id.
 * When that page posts a ChapterNowBuyKeyPackageBean event after a purchase, this page reloads the
 * list so the key count stays current.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterKeyPackageBean;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员课程钥匙包购买页面
 */
public class TalkMemberClassBuyKeyPackageActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    /**
     * Root of the content; the status layout manager wraps it to switch between loading, empty,
     * error and content views.
     */
    private LinearLayout rootView;
    private RoundedImageView iconView;
    private TextView phoneView;
    private TextView numView;
    private TextView recordView;
    private RecyclerView recyclerView;
    private TextView goButton;
    private TextView buyKnowView;

    private ImageView headResView;
    private ImageView vipIcon;
    private ImageView crownIcon;


    /**
     * Created in initAdapter, which runs before loadKeyPackage, because loadKeyPackage calls
     * showLoading on it right away.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place with
     * clear/addAll and never reassigned.
     */
    private List<ChapterKeyPackageBean.ListBean> keyPackageList;
    private CommonAdapter<ChapterKeyPackageBean.ListBean> adapter;
    /**
     * Id of the highlighted package, sent by the buy button; it stays 0 until a list loads or a
     * row is tapped.
     */
    private int selectedId;
    /**
     * Adapter row drawn with the highlighted background; reset to 0 on every successful list load.
     */
    private int selectedIndex = 0;
    /**
     * Read once in onCreate; 0 or 1 blocks buying and shows the open-membership dialog instead.
     */
    private int vipLevel;

    @Override
    public IViewModel getViewModel() {
        // The base activity uses this to set mViewModel, which every request in this class casts
        // to TalkMemberViewModel.
        return getTalkViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_buy_class_key_package);
        //注册EventBus.
        EventBus.getDefault().register(this);
        this.pageName = "购买课程钥匙包";
        initHeader();
        setHeadTitle("购买课程钥匙包");

        // Cached here for the buy-button check; initViews reads the same preference again into a
        // local for the badge display.
        vipLevel = AppPreferences.getMemberVipType(this);

        initViews();
        initAdapter();
        // Needs both the views from initViews and the status manager from initAdapter, so it must
        // stay after those two calls.
        loadKeyPackage();

        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops refresh events from reaching an activity that has been
        // destroyed.
        super.onDestroy();
        //取消注册.
        EventBus.getDefault().unregister(this);
    }

    private void loadKeyPackage() {
        // Covers the content until loadSuccess or loadFailure switches the status layout.
        statusLayoutManager.showLoading();
        ((TalkMemberViewModel) mViewModel).getChapterKeyPackage(ECApplication.getInstance().getToken());
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        iconView = (RoundedImageView) findViewById(R.id.iv_member_buy_class_key_package_icon);
        phoneView = (TextView) findViewById(R.id.tv_member_buy_class_key_package_phone);
        numView = (TextView) findViewById(R.id.tv_member_buy_class_key_package_num);
        recordView = (TextView) findViewById(R.id.tv_member_buy_class_key_package_record);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        goButton = (TextView) findViewById(R.id.tv_member_buy_class_key_package_go);
        buyKnowView = (TextView) findViewById(R.id.tv_buy_know);
        headResView = (ImageView) findViewById(R.id.iv_head_ress);
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        crownIcon = (ImageView) findViewById(R.id.iv_crown);

        // Each level of the user info is checked for null; if any part is missing, the avatar and
        // phone keep their layout defaults.
        PhoneLoginBean userInfo = ECApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getMemberEntity() != null) {
                PhoneLoginBean.MemberEntityBean memberEntity = userInfo.getMemberEntity();
                if (memberEntity != null) {
                    ImageUtils.loadUserLogoCached(this, memberEntity.getHeadimage(), iconView);
                    String phoneNum = memberEntity.getTelephone();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // Keeps the first three and last four digits of an eleven-digit run, e.g.
                        // 12345678901 becomes 123****8901; text with no such run is shown
                        // unchanged.
                        String regex = "(\\d{3})\\d{4}(\\d{4})";
                        phoneNum = phoneNum.replaceAll(regex, "$1****$2");
                        phoneView.setText(phoneNum);
                    }
                }
            }
        }
        // Level 5 gets the super-VIP badge and level 0 none (INVISIBLE keeps its space); any other
        // level gets the regular badge.
        int viplevel = AppPreferences.getMemberVipType(this);
        /**
         * 头像处理，优先头像挂件
         */
        if (viplevel == 5) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setBackgroundResource(R.mipmap.my_super_vip);
        } else if (viplevel == 0) {
            vipIcon.setVisibility(View.INVISIBLE);
        } else {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setBackgroundResource(R.mipmap.my_vip);
        }
        // A stored avatar pendant takes priority: when one is present it is shown and the crown is
        // hidden. Without one, the crown follows the same level rules as the badge.
        String headRess = AppPreferences.getHeadRess(TalkMemberClassBuyKeyPackageActivity.this);
        if (TextUtils.isEmpty(headRess)) {
            headResView.setVisibility(View.GONE);
            if (viplevel == 5) {
                crownIcon.setVisibility(View.VISIBLE);
            } else if (viplevel == 0) {
                crownIcon.setVisibility(View.INVISIBLE);
            } else {
                crownIcon.setVisibility(View.VISIBLE);
            }
        } else {
            headResView.setVisibility(View.VISIBLE);
            ImageUtils.loadActivityImage(TalkMemberClassBuyKeyPackageActivity.this, headRess, headResView);
            crownIcon.setVisibility(View.INVISIBLE);
        }

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Levels 0 and 1 cannot buy; any other level sends the pre-purchase request, whose
                // reply comes back as request code 157.
                if (vipLevel == 0 || vipLevel == 1) {
                    showOpenVipDialog();
                } else {
                    ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackage(selectedId + "");
                }
            }
        });

        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberClassBuyKeyPackageRecord(TalkMemberClassBuyKeyPackageActivity.this);
            }
        });
    }

    private void initAdapter() {
        // This page acts as both the reload listener and the status-click listener, so retry taps
        // reach the on*ChildClick methods below.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);

        keyPackageList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ChapterKeyPackageBean.ListBean>(this, R.layout.item_talk_member_buy_class_key_package, keyPackageList) {
            @Override
            protected void convert(ViewHolder holder, ChapterKeyPackageBean.ListBean bean, int position) {

                RelativeLayout rlItemBuyKeyPackage = (RelativeLayout) holder.getView(R.id.rl_item_buy_key_package);
                TextView oldPriceTv = (TextView) holder.getView(R.id.tv_item_buy_key_package_old_price);//原价
                ImageView recommendImage = (ImageView) holder.getView(R.id.tv_item_buy_key_package_recommend);//推荐图片
                holder.setText(R.id.tv_item_buy_key_package_num, bean.getNum() + "");
                holder.setText(R.id.tv_item_buy_key_package_price, DecimalUtils.formatDecimal(bean.getActivityPrice()) + "");
                oldPriceTv.setText(DecimalUtils.formatDecimal(bean.getOrignalPrice()) + "元");
                // setFlags replaces all existing paint flags, so the anti-alias flag is set
                // together with the strike-through flag.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线+抗锯齿
                if (bean.getRecommend() == 1) {
                    recommendImage.setVisibility(View.VISIBLE);
                } else {
                    recommendImage.setVisibility(View.GONE);
                }
                // The highlight depends only on selectedIndex, so a selection change needs a
                // rebind of the rows to take effect.
                if (selectedIndex == position) {
                    rlItemBuyKeyPackage.setBackgroundResource(R.drawable.bg_rectangle_fffae5);
                } else {
                    rlItemBuyKeyPackage.setBackgroundResource(R.drawable.bg_rectangle_fafafa_corner_cccccc);
                }

            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The full notifyDataSetChanged redraws both the old and the new highlighted row;
                // the id is then read from the backing list at the new index.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                selectedId = keyPackageList.get(selectedIndex).getId();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * get viewModel
     *
     * @return TalkMemberViewModel
     */
    public TalkMemberViewModel getTalkViewModel() {

        // Both this page and the order page get their view model from the shared factory provider.
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    private void showOpenVipDialog() {
        // Cancel only closes the dialog. Open-membership starts the membership page and finishes
        // this one, so the user does not return to a page they cannot buy from.
        new KeyPackageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您当前还是不是脱口秀会员，课程钥匙包仅限于脱口秀会员购买哦～")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                    }
                })
                .setPositiveButton("开通会员", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        ActivityNavigator.startTalkMemberOpening(TalkMemberClassBuyKeyPackageActivity.this);
                        finish();
                    }
                }).setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // The success layout is shown before any checks, so a response with a non-zero error code
        // leaves the previous content visible.
        statusLayoutManager.showSuccessLayout();
        // Code 156 carries the package list; the owned key count and the purchase notes are
        // updated before the list itself.
        if (requestCode == 156) {
            if (data instanceof ChapterKeyPackageBean) {
                ChapterKeyPackageBean keyPackageBean = (ChapterKeyPackageBean) data;
                if (keyPackageBean.getErrCode() == 0) {

                    numView.setText("您当前拥有" + keyPackageBean.getChapterCardNum() + "把课程钥匙");
                    buyKnowView.setText(keyPackageBean.getTalkShowPurchaseInstructionsBuyDesc());
                    List<ChapterKeyPackageBean.ListBean> list = keyPackageBean.getList();
                    // A new list resets the selection to the first package, keeping selectedId and
                    // selectedIndex in step, e.g. after the refresh that follows a purchase.
                    if (list.size() > 0) {
                        selectedId = list.get(0).getId();
                        selectedIndex = 0;
                        keyPackageList.clear();
                        keyPackageList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On an empty list this replaces the success layout that was shown above.
                        statusLayoutManager.showEmpty();
                    }
                }
            }
        } else if (requestCode == 157) {
            // Code 157 is the pre-purchase check; it passes the currently selected id, as text, on
            // to the confirmation page.
            if (data instanceof ChapterNowBuyKeyPackageBean) {
                ChapterNowBuyKeyPackageBean bean = (ChapterNowBuyKeyPackageBean) data;
                if (bean.getErrCode() == 0) {
                    ActivityNavigator.startTalkMemberClassBuyKeyPackageOrderSure(TalkMemberClassBuyKeyPackageActivity.this, selectedId + "");
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // A failed pre-purchase shows the server message in a dialog and keeps the list. Any other
        // failure shows a toast and the error layout.
        if (requestCode == 157) {
            new ChoiceDialog.Builder(this)
                    .setContent(msg)
                    .setTitle("温馨提示")
                    .setCancelableOnTouchOutside(false)
                    .setActionButton("知道啦", (BaseDialog.ClickCallbacks.ClickAction) null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            ToastUtil.showShortToast(msg);
            statusLayoutManager.showError();
        }

    }

    /**
     * Reloads without showing the loading view, so the current list stays on screen until the new
     * one arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMemberKeyPackage(ChapterNowBuyKeyPackageBean bean) {
        ((TalkMemberViewModel) mViewModel).getChapterKeyPackage(ECApplication.getInstance().getToken());
    }


    /**
     * The empty, error and custom status views all retry the same list request.
     */
    @Override
    public void onEmptyChildClick(View view) {
        ((TalkMemberViewModel) mViewModel).getChapterKeyPackage(ECApplication.getInstance().getToken());
    }

    @Override
    public void onErrorChildClick(View view) {
        ((TalkMemberViewModel) mViewModel).getChapterKeyPackage(ECApplication.getInstance().getToken());

    }

    @Override
    public void onCustomerChildClick(View view) {
        ((TalkMemberViewModel) mViewModel).getChapterKeyPackage(ECApplication.getInstance().getToken());

    }
}
