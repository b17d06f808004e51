/*
 * Form for adding or editing one shipping address. The "aid" extra picks the mode: when it is
 * present, the address is fetched and the delete button is shown, and when it is absent the form
 * starts blank. Save checks the fields and sends one add-or-update request, and delete asks for
 * confirmation before sending its request. Province, city and district names come from the
 * province.json asset and fill three index-aligned lists that feed a linked three-wheel picker.
 * The activity registers as the view model's listener, so all three requests report back through
 * loadSuccess and loadFailure, told apart by dataSetId 134, 135 and 136.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddressManageEditBean;
import com.gardario.haofangfa.bean.ProvincesCityBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AssetReader;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 编辑收货地址页面
 */
public class AddressManageEditActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {

    private LinearLayout rootView;
    //姓名
    private EditText nameEdit;
    //电话
    private EditText phoneEdit;
    //省市区
    private TextView addressText;
    //详细地址
    private EditText detailEdit;
    //默认
    private SwitchCompat defaultSwitch;
    //保存
    private TextView saveText;
    //默认地址标记（0：否，1：是）
    private int defaultFlag = 1;

    /**
     * Null or empty means the add case: nothing is fetched, the delete button is hidden, and a
     * successful save says "新增成功" instead of "更新成功".
     */
    private String addressId;
    //加载状态管理类
    private StatusLayoutManager statusLayout;
    //省市区JSON转化对象
    private ArrayList<ProvincesCityBean> provinces = new ArrayList<>();
    /**
     * Index i holds the city names of provinces.get(i), in the same order, so picker indices line
     * up across the lists.
     */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * areas.get(i).get(j) holds the districts of city j in province i. A city with no districts
     * gets one empty string, so the third wheel always has an entry to select.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage_edit);
        initHeader();
        setHeadTitle("编辑收货地址");
        initViews();
        addressId = getIntent().getStringExtra("aid");
        // This must run before initCallButton, because in edit mode that method calls
        // statusLayout.showLoading().
        statusLayout = StatusLayoutHelper.createManager(rootView, this, this);

        initCallButton();
        setupSaveListener();
        loadCityData();

        // Results of the fetch, save and delete requests arrive through this listener and are
        // routed by dataSetId in loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
    }

    //初始化View
    private void initViews() {
        rootView=findViewById(R.id.root_view);
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        addressText = findViewById(R.id.tv_address);
        detailEdit = findViewById(R.id.et_detail_address);
        defaultSwitch = findViewById(R.id.switch_defult);
        saveText = findViewById(R.id.tv_keep_address);
        addressText.setOnClickListener(v -> {
            //点击选择地址先隐藏输入法
            KeyboardUtils2.hideKeyboard(AddressManageEditActivity.this);
            showAreaPicker();

        });
    }

    //初始化右侧删除按钮（编辑时显示，新增时隐藏）
    private void initCallButton() {
        // Edit mode: the load state covers the form until result 134 arrives and fills the fields.
        if (!TextUtils.isEmpty(addressId)) {
            statusLayout.showLoading();
            mViewModel.getAddressManegeEdit(addressId);
            callBtn.setVisibility(View.VISIBLE);
            setCallTitle("删除");
        } else {
            callBtn.setVisibility(View.GONE);
        }

        // The click listener is attached in both modes, but the guard inside means a click only
        // acts when an address id exists.
        callBtn.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(addressId)) {
                new AlertDialog.Builder(AddressManageEditActivity.this)
                        .setMessage("是否要删除此地址")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The outcome of the delete comes back as dataSetId 136.
                                mViewModel.setAddressDelete(addressId + "");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create().show();
            }
        });
    }

    //加载省市区json数据
    private void loadCityData() {
        AssetReader assetReader = new AssetReader();
        String json = assetReader.readAssetFile(this, "province.json");
        ArrayList<ProvincesCityBean> list = parseProvinces(json);
        provinces = list;
        // The outer loop walks provinces in order and adds exactly one city list and one district
        // list per province, which keeps the three lists parallel. For example, a province whose
        // cities are A (districts x, y) and B (no districts) yields cities [A, B] and areas [[x,
        // y], [""]].
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> districtList = new ArrayList<>();
            for (int i1 = 0; i1 < list.get(i).getCityList().size(); i1++) {
                cityList.add(list.get(i).getCityList().get(i1).getName());
                ArrayList<String> districtList_ = new ArrayList<>();
                if (list.get(i).getCityList().get(i1).getArea() != null && list.get(i).getCityList().get(i1).getArea().size() != 0) {
                    districtList_.addAll(list.get(i).getCityList().get(i1).getArea());
                } else {
                    // This placeholder keeps areas.get(i).get(j).get(0) valid when the picker
                    // reads the third wheel.
                    districtList_.add("");
                }
                districtList.add(districtList_);

            }
            cities.add(cityList);
            areas.add(districtList);
        }
    }

    //保存数据
    private void setupSaveListener() {
        saveText.setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            String address = addressText.getText().toString().trim();
            String detail = detailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast("请输入收货人");
                return;
            }

            // The check only looks at length after trimming, so "1380013800" (10 characters) is
            // rejected and any 11 characters pass.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showShortToast("请输入正确的手机号码");
                return;
            }

            if (TextUtils.isEmpty(address)) {
                ToastUtil.showShortToast("请输入所在区域");
                return;
            }

            if (TextUtils.isEmpty(detail)) {
                ToastUtil.showShortToast("请输入详细地址");
                return;
            }

            // Length counts characters, not bytes, so "一二三四五" (5) passes and "一二三四" (4) is
            // rejected.
            if (detail.length()<=4) {
                ToastUtil.showShortToast("请输入详细地址大于4个汉字");
                return;
            }
            if (defaultSwitch.isChecked()) {
                defaultFlag = 1;
            } else {
                defaultFlag = 0;
            }
            // addressId is passed as it is, null or empty for a new address. The region text is
            // sent exactly as displayed, and the reply arrives as dataSetId 135.
            mViewModel.setAddressManegeAddOrUpdate(addressId,name,phone,address,detail,defaultFlag + "");
        });
    }

    private void showAreaPicker() {
        OptionsPickerView area = new OptionsPickerBuilder(AddressManageEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label joins the three picked names with two spaces. When a city has the
                // empty placeholder district, the text ends in trailing spaces, which the trim in
                // the save handler removes.
                addressText.setText(provinces.get(options1).getPickerViewText() + "  " + cities.get(options1).get(options2) + "  " + areas.get(options1).get(options2).get(options3));
            }
        }).setTitleText("请选择所在区域").setTitleBgColor(getResources().getColor(R.color.white)).setCancelColor(getResources().getColor(R.color.color_999999)).setSubmitColor(getResources().getColor(R.color.color_333333)).setTitleColor(getResources().getColor(R.color.color_4D4D4D)).setTextColorCenter(getResources().getColor(R.color.color_4D4D4D)).setContentTextSize(18).build();
        // With linked lists, the second wheel shows cities.get(options1) and the third shows
        // areas.get(options1).get(options2), so the selection indices in onOptionsSelect always
        // match these lists.
        area.setPicker(provinces, cities, areas);
        area.show();
    }

    @Override
    public void loadSuccess(int dataSetId, Object result) {
        // This runs for every result, including save and delete, before the branch on dataSetId.
        statusLayout.showSuccessLayout();
        if (dataSetId == 134) {
            AddressManageEditBean addressManageEditBean = (AddressManageEditBean) result;
            if (addressManageEditBean.getErrCode() == 0) {
                AddressManageEditBean.MemberAddressEntityBean memberAddressEntity = addressManageEditBean.getMemberAddressEntity();
                nameEdit.setText(memberAddressEntity.getRecipient());
                phoneEdit.setText(memberAddressEntity.getContact());
                // The server's region string is shown as it is and is sent back unchanged on save
                // unless the user picks a new region.
                addressText.setText(memberAddressEntity.getCity());
                detailEdit.setText(memberAddressEntity.getAddress());
                // Any non-zero flag turns the switch on.
                if (memberAddressEntity.getDefaultFlag() == 0) {
                    defaultSwitch.setChecked(false);
                } else {
                    defaultSwitch.setChecked(true);
                }

            } else {
                statusLayout.showError();
                ToastUtil.showShortToast(addressManageEditBean.getMsg());
            }

        } else if (dataSetId == 135) {
            SimpleBean simpleBean = (SimpleBean) result;
            // A non-zero errCode on save shows nothing and leaves the screen open for another try.
            if (simpleBean.getErrCode()==0){
                if (!TextUtils.isEmpty(addressId)){
                    ToastUtil.showShortToast("更新成功");
                }else {
                    ToastUtil.showShortToast("新增成功");
                }

                //发送通知，刷新地址数据
                AddressManageEditBean addressManageEditBean = new AddressManageEditBean();
                // This empty bean carries no data. It only signals EventBus subscribers of this
                // type that the address list changed.
                EventBus.getDefault().post(addressManageEditBean);
                KeyboardUtils2.hideKeyboard(AddressManageEditActivity.this);
                finish();
            }
        } else if (dataSetId == 136) {
            SimpleBean simpleBean = (SimpleBean) result;
            if (simpleBean.getErrCode()==0){
                ToastUtil.showShortToast("删除成功");
                //发送通知，刷新地址数据
                AddressManageEditBean addressManageEditBean = new AddressManageEditBean();
                EventBus.getDefault().post(addressManageEditBean);
                KeyboardUtils2.hideKeyboard(AddressManageEditActivity.this);
                finish();
            }

        }

    }

    @Override
    public void loadFailure(int dataSetId, String msg) {
        // Only a failed initial fetch replaces the form with the error layout. Save and delete
        // failures only show a toast, so the form stays usable.
        if (dataSetId == 134) {
            statusLayout.showError();
            ToastUtil.showShortToast(msg);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * 解析省市区json数据
     * 返回一个装有省份对象的集合
     */
    public ArrayList<ProvincesCityBean> parseProvinces(String jsonData) {
        // If parsing fails, the items parsed so far, or an empty list, are returned. loadCityData
        // then builds only that many entries.
        ArrayList<ProvincesCityBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                // Each array element is turned back into a JSON string and mapped by Gson onto
                // ProvincesCityBean, including its city list and district names.
                ProvincesCityBean province = gson.fromJson(jsonObject.toString(), ProvincesCityBean.class);
                list.add(province);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * These three status-layout callbacks do nothing, so clicks inside those layouts have no
     * effect.
     */
    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }
}
