/*
 * Shows and edits the user's shipping address: recipient name, phone, city and detailed address.
 * Once the activity exists, it wires the views, registers itself as the view model's listener and
 * asks for the saved address and the province list. Replies come back through loadSuccess and are
 * told apart by request id: 20 fills the form, 23 builds the province name and code lists, and 21
 * reports the save result. Tapping the address field opens a city picker over the province names.
 * The picked index chooses the matching code, and the save button sends all four fields plus that
 * code after checking that none is empty.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddressInfoBean;
import com.gardario.haofangfa.bean.ProvinceBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;
import com.gardario.haofangfa.widget.picker.CityPicker;
import com.gardario.haofangfa.widget.picker.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 地址编辑
 */

public class AddressEditFragment extends BaseFragment<UserInfoEditViewModel> implements View.OnClickListener, LoadStateListener {
    /**
     * Root view inflated in onCreateView; initView finds every child widget through it, so it must
     * not run before inflation.
     */
    private View view;
    private EditText userName;              //收货人名字
    private EditText userPhone;             //收货人联系方式
    private TextView userAddress;           //收货人地址
    private EditText userAddressDetails;    //收货人详细地址
    private TextView saveBtn;               //保存按钮

    /**
     * These four strings mirror the last loaded or picked values; the save handler overwrites them
     * from the widgets right before sending.
     */
    private String userNameStr;
    private String userPhoneStr;
    private String userAddressStr;
    private String userAddressDetailsStr;
    /**
     * Code of the most recently picked province; it is only assigned in the picker callback and is
     * passed unchanged to editAddressInfo.
     */
    private String postCode;

    /**
     * Parallel lists where index i of provinceData and index i of postCodeData describe the same
     * province; they are built once, from the first successful province reply.
     */
    private List<String> provinceData ;
    private List<String> postCodeData ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_address_edit, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up before the listener is registered, so any reply that calls setText
        // finds its widgets ready.
        initView();
        mViewModel.setAddressInfoUiListener(this);

        // Both replies arrive asynchronously in loadSuccess, the address under id 20 and the
        // provinces under id 23, in either order.
        mViewModel.loadAddressInfo();
        mViewModel.loadProvinceData();
    }

    private void initView() {
        userName = (EditText) view.findViewById(R.id.address_edit_fm_username_et);
        userPhone = (EditText) view.findViewById(R.id.address_edit_fm_phone_et);
        userAddress = (TextView) view.findViewById(R.id.address_edit_fm_address_et);
        userAddressDetails = (EditText) view.findViewById(R.id.address_edit_fm_address_details_et);
        saveBtn = (TextView) view.findViewById(R.id.address_edit_fm_save_tv);

        userName.setOnClickListener(this);
        userPhone.setOnClickListener(this);
        userAddress.setOnClickListener(this);
        userAddressDetails.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public UserInfoEditViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getUserInfoEditViewModel();
    }

    @Override
    public void loadSuccess(int requestId, Object data) {
        // The request id decides which bean class the untyped data is cast to, so each branch
        // matches exactly one request.
        if(requestId == 20){
            AddressInfoBean bean = (AddressInfoBean) data;
            if(bean.getErrCode() == 0){
                // A successful reply with no address entity leaves the form and the cached strings
                // unchanged.
                if(bean.getMemberAddressEntity() != null) {
                    userNameStr = bean.getMemberAddressEntity().getRecipient();
                    userPhoneStr = bean.getMemberAddressEntity().getContact();
                    userAddressStr = bean.getMemberAddressEntity().getCity();
                    userAddressDetailsStr = bean.getMemberAddressEntity().getAddress();
                    userName.setText(bean.getMemberAddressEntity().getRecipient());
                    userPhone.setText(bean.getMemberAddressEntity().getContact());
                    userAddress.setText(bean.getMemberAddressEntity().getCity());
                    userAddressDetails.setText(bean.getMemberAddressEntity().getAddress());
                }
            }else{
                ToastUtil.showShortToast(bean.getMsg());
            }
        }else if(requestId == 23){
            // Once the lists exist, later province replies are ignored, so the picker's indexes
            // keep pointing at the same codes.
            if(provinceData != null){
                return;
            }

            ProvinceBean provinceBean = (ProvinceBean) data;
            if(provinceBean.getErrCode() == 0){
                List<ProvinceBean.AreaListBean> areaList = provinceBean.getAreaList();
                provinceData = new ArrayList<>();
                postCodeData = new ArrayList<>();
                for (ProvinceBean.AreaListBean bean: areaList) {
                    provinceData.add(bean.getProvinceName());
                    // The numeric code is turned into a string by concatenation, e.g. code 7
                    // becomes "7", and appended at the same index as its name.
                    postCodeData.add(""+bean.getCode());
                }
            }else{
                ToastUtil.showShortToast(provinceBean.getMsg());
            }
        }else if(requestId == 21){
            SimpleBean bean = (SimpleBean) data;

            if(bean.getErrCode() == 0){
                ToastUtil.showShortToast("修改成功");
            }else{
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorMsg) {
        // Only failures for ids 20 and 19 produce a toast; failures for any other id are dropped
        // here.
        if(requestId == 20){
            ToastUtil.showShortToast("获取收货信息错误："+errorMsg);
        }else if(requestId == 19){
            ToastUtil.showShortToast("修改收货信息错误："+errorMsg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The name, phone and detail fields have click listeners but no action; only the
            // address field and the save button react.
            case R.id.address_edit_fm_username_et:

                break;
            case R.id.address_edit_fm_phone_et:

                break;
            case R.id.address_edit_fm_address_et:
                // The picker gets the province names and a fixed initial selection; the callback's
                // position indexes the parallel postCodeData list.
                CityPicker.showPicker(getActivity(), provinceData, "北京市", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String item) {
                        userAddressStr = item;
                        userAddress.setText(item);
                        // Because the lists are parallel, picking position 2 yields the third
                        // code, belonging to the same province as the shown name.
                        postCode = postCodeData.get(position);
                    }
                });
                break;
            case R.id.address_edit_fm_address_details_et:

                break;
            case R.id.address_edit_fm_save_tv:
                // Values are re-read from the widgets so that edits typed since loading are what
                // gets sent.
                userNameStr = userName.getText().toString();
                userPhoneStr =userPhone.getText().toString();
                userAddressStr = userAddress.getText().toString();
                userAddressDetailsStr = userAddressDetails.getText().toString();
                if(userNameStr != null && userPhoneStr != null && userAddressStr != null && userAddressDetailsStr != null){
                    // A single empty field blocks the request and shows the same reminder toast as
                    // the null branch.
                    if(userNameStr.isEmpty() || userPhoneStr.isEmpty() || userAddressStr.isEmpty() || userAddressDetailsStr.isEmpty()){
                        ToastUtil.showShortToast("所有项都必现填哦^_^");
                        return;
                    }
                    // The save reply returns through loadSuccess under request id 21.
                    mViewModel.editAddressInfo(userNameStr,userPhoneStr,userAddressStr,userAddressDetailsStr,postCode);
                }else{
                    ToastUtil.showShortToast("所有项都必现填哦^_^");
                }
                break;
        }
    }
}
