/*
 * Shows the signed-in member's profile header above a list of membership purchase records.
 * onCreate binds the views, wraps the list in a status layout, sends the record request through
 * the view model, fills the header from the stored login and preference values, and then registers
 * this screen as the load listener. The response comes back through loadSuccess under action id
 * 0x0055. That method switches the status layout to content, empty or error, and appends the
 * records to the list the adapter draws from. The back text closes the screen, and the "now" text
 * opens the membership purchase screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberOpenRecordBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberOpenRecordActivity extends BaseActivity<TalkMemberViewModel> implements LoadStateListener,
        StatusLayoutListener {
    private TextView backView, nowText, nameText, phoneText;
    private RoundedImageView headImage;
    private ImageView vipIcon, crownIcon, headRessIcon;

    private RecyclerView recyclerView;
    private CommonAdapter<MemberOpenRecordBean.DataBean.VosBean> adapter;
    /**
     * The adapter is built over this same list instance, and loadSuccess adds into it and then
     * notifies the adapter, so the field must not be reassigned to a new list.
     */
    private List<MemberOpenRecordBean.DataBean.VosBean> vosList;

    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_open_record);
        initViews();
        // This must run before initRecordList, which calls showLoading on the manager; swapping
        // the order would hit a null field.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView,this,this);
        initRecordList();
        fillUserInfo();

        mViewModel.setUiListener(this);//注册接口
    }

    private void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);

        recyclerView = (RecyclerView) findViewById(R.id.recy);

        headImage = (RoundedImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_member_record_name);
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        crownIcon = (ImageView) findViewById(R.id.iv_crown);
        headRessIcon = (ImageView) findViewById(R.id.iv_head_ress);
        phoneText = (TextView) findViewById(R.id.tv_member_record_phone);
        nowText = (TextView) findViewById(R.id.tv_member_record_now);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberOpening(TalkMemberOpenRecordActivity.this);
            }
        });
    }

    private void initRecordList() {
        statusLayoutManager.showLoading();
        // The request goes out before the adapter exists, and its result arrives later through
        // loadSuccess.
        mViewModel.getOpenRecord(ECApplication.getInstance().getToken());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vosList = new ArrayList<>();
        adapter = new CommonAdapter<MemberOpenRecordBean.DataBean.VosBean>(this,
                R.layout.item_member_open_record_new, vosList) {
            @Override
            protected void convert(ViewHolder holder, final MemberOpenRecordBean.DataBean.VosBean bean, int pos) {
                holder.setText(R.id.tv_member_record_title, bean.getVipName());
                holder.setText(R.id.tv_member_record_num, bean.getPrice());

                holder.setText(R.id.tv_type, bean.getPayType());
                holder.setText(R.id.tv_pay_time, bean.getPayTime());
                holder.setText(R.id.tv_start_time, bean.getStartTime());
                holder.setText(R.id.tv_end_time, bean.getEndTime());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void fillUserInfo() {
        PhoneLoginBean loginBean = ECApplication.getInstance().getUserInfo();
        // Membership type and end time come from preferences, not from the login bean, so the
        // header reflects whatever was last stored there.
        int vipId = AppPreferences.getMemberVipType(this);
        String endTime = AppPreferences.getMemberEndTime(this);
        if (loginBean != null && loginBean.getMemberEntity() != null) {
            PhoneLoginBean.MemberEntityBean bean = loginBean.getMemberEntity();
            if (bean != null) {
                ImageUtils.loadUserLogoCached(this, bean.getHeadimage(), headImage);

                String phone = bean.getTelephone();
                nameText.setText(bean.getUsername());
                // With no stored end time, the header shows the masked phone instead of a
                // membership date.
                if (TextUtils.isEmpty(endTime)) {
                    if (!TextUtils.isEmpty(phone)) {
                        // Masks the middle four of a 3+4+4 digit run, e.g. "12345678901" becomes
                        // "123****8901"; a phone without such a run is shown unchanged.
                        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        phoneText.setText(phone);
                    }
                } else {
                    try {
                        // A positive remaining time is treated as still valid; zero or negative
                        // shows the expired prompt.
                        long time = DateUtils.getRemainingTime(endTime, 1000);
                        if (time > 0) {
                            // Shows only the first ten characters of the end time, such as the
                            // date part of a date-time string.
                            phoneText.setText("会员有效期至" + endTime.substring(0, 10));
                        } else {
                            phoneText.setText("您的会员已到期，请续费");
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        // An end time shorter than ten characters makes substring throw; the trace
                        // is printed and the phone text keeps its previous content.
                        e.printStackTrace();
                    }
                }

                // 0普通用户，5超级vip，其余vip
                if (vipId == 0) {
                    vipIcon.setVisibility(View.GONE);
                } else if (vipId == 5) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setBackgroundResource(R.mipmap.my_super_vip);
                } else {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setBackgroundResource(R.mipmap.my_vip);
                }

                //头像挂件 顶部icon 处理
                String headRess = AppPreferences.getHeadRess(this);
                // A stored pendant hides the crown. Without one, the crown shows for every
                // non-zero type, so types 5 and others behave the same here.
                if (TextUtils.isEmpty(headRess)) {
                    headRessIcon.setVisibility(View.GONE);
                    if (vipId == 5) {
                        crownIcon.setVisibility(View.VISIBLE);
                    } else if (vipId == 0) {
                        crownIcon.setVisibility(View.GONE);
                    } else {
                        crownIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    headRessIcon.setVisibility(View.VISIBLE);
                    ImageUtils.loadActivityImage(this, headRess, headRessIcon);
                    crownIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void loadSuccess(int actionId, Object result) {
        switch (actionId) {
            // Only the open-record action is handled; any other id is ignored.
            case 0x0055:
                if (result instanceof MemberOpenRecordBean) {
                    MemberOpenRecordBean orderBean = (MemberOpenRecordBean) result;
                    // An error code of 0 is the success case; any other code shows the error
                    // layout and toasts the server message.
                    if (orderBean.getErrCode() == 0) {
                        statusLayoutManager.showSuccessLayout();
                        // The success layout is shown first and then replaced by the empty layout
                        // when the record list has no entries.
                        if (orderBean.getData().getVos().size() > 0) {
                            // New records are appended after any already in the list rather than
                            // replacing them.
                            vosList.addAll(orderBean.getData().getVos());
                            adapter.notifyDataSetChanged();
                        } else {
                            statusLayoutManager.showEmpty();
                        }
                    } else {
                        statusLayoutManager.showError();
                        ToastUtil.showShortToast(orderBean.getMsg());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadFailure(int actionId, String errorMsg) {
        // Failure only toasts the message and leaves the status layout as it was, for example
        // still showing loading.
        ToastUtil.showShortToast(errorMsg);
    }

    /**
     * Clicks inside the custom, error and empty status views do nothing, so the error view offers
     * no retry.
     */
    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {

    }
}
