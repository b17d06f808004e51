/*
 * Collects two choices from the user: a province name picked with CityPicker and one textbook
 * edition chosen from a single-select grid. initData requests the province list (request code 23)
 * and the edition options (request code 164), and loadSuccess fills provinceData and eduData from
 * the results. Each choice is stored in cityStr or classVersionStr. After each one, both values go
 * to the host activity through CallBackTwoValue, so a value not yet chosen is passed as null.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ImproveInfoGridViewBean;
import com.gardario.haofangfa.bean.ProvinceBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.ImproveInfoGridAdapter;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;
import com.gardario.haofangfa.widget.picker.CityPicker;
import com.gardario.haofangfa.widget.picker.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

public class ImproveInfoTwoFragment extends BaseFragment<UserInfoEditViewModel> implements LoadStateListener {
    private View view;
    private LinearLayout mLlImproveTwoCity;
    private TextView mTvImproveTwoCity;
    private GridView mGvBookVersion;
    /**
     * Province names in the order the server lists them; these are the entries the picker offers.
     */
    private List<String> provinceData;
    /**
     * Edition options for the grid; at most one has its select flag set, after the first tap.
     */
    private List<ImproveInfoGridViewBean> eduData;
    private ImproveInfoGridAdapter eduAdapter;
    /**
     * Holds the picked entry from provinceData, or null until the user picks one.
     */
    private String cityStr;
    private String classVersionStr;


    /**
     * Must be implemented by the host activity; it receives both current choices whenever either
     * one changes.
     */
    public interface CallBackTwoValue {
        public void SendTwoMessageValue(String cityStr, String classVersionStr);
    }

    private CallBackTwoValue callBackTwoValue;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackTwoValue, otherwise this cast throws
        // ClassCastException on attach.
        callBackTwoValue = (CallBackTwoValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_improve_info_two, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mLlImproveTwoCity = (LinearLayout) view.findViewById(R.id.ll_improve_two_city);
        mTvImproveTwoCity = (TextView) view.findViewById(R.id.tv_improve_two_city);
        mGvBookVersion = (GridView) view.findViewById(R.id.gv_book_version);
        // Makes this fragment receive both load results in loadSuccess.
        mViewModel.setAddressInfoUiListener(this);
    }

    private void initData() {
        mViewModel.loadProvinceData();
        mViewModel.loadSelectInfo("edu_version");
        provinceData = new ArrayList<>();
        eduData = new ArrayList<>();
        mLlImproveTwoCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until the province list has loaded, because the picker needs at
                // least one entry.
                if (provinceData.size() > 0) {
                    // "北京市" is passed as the picker's initial selection; the picked string becomes
                    // cityStr and is shown with a trailing ">".
                    CityPicker.showPicker(getActivity(), provinceData, "北京市", new OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int position, String s) {
                            cityStr = s;
                            mTvImproveTwoCity.setText(s + ">");
                            if (callBackTwoValue != null) {
                                callBackTwoValue.SendTwoMessageValue(cityStr, classVersionStr);
                            }
                        }
                    });
                }
            }
        });
        eduAdapter = new ImproveInfoGridAdapter(getActivity(), eduData);
        mGvBookVersion.setAdapter(eduAdapter);
        mGvBookVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every item is cleared before the tapped one is set, so tapping
                // position 1 and then position 3 leaves only position 3 selected.
                for (int i = 0; i < eduData.size(); i++) {
                    eduData.get(i).setSelect(false);
                }
                eduData.get(position).setSelect(true);
                classVersionStr = eduData.get(position).getName();
                eduAdapter.notifyDataSetChanged();
                if (callBackTwoValue != null) {
                    callBackTwoValue.SendTwoMessageValue(cityStr, classVersionStr);
                }
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        // 23: province list, 164: result of loadSelectInfo
        if (requestCode == 23) {
            ProvinceBean areaEntity = (ProvinceBean) response;
            if (areaEntity.getErrCode() == 0) {
                // Appends each province name in server order; a nonzero error code instead shows
                // the server's message as a toast.
                for (ProvinceBean.AreaListBean areaListBean : areaEntity.getAreaList()) {
                    provinceData.add(areaListBean.getProvinceName());
                }
            } else {
                ToastUtil.showShortToast(areaEntity.getMsg());
            }
        } else if (requestCode == 164) {
            SimpleBean simpleBean = (SimpleBean) response;
            if (simpleBean.getErrCode() == 0) {
                String info = simpleBean.getInfo();
                if (!TextUtils.isEmpty(info)) {
                    // For example, "X,Y" becomes two unselected grid items X and Y, appended to
                    // eduData; an empty or null info leaves the grid unchanged.
                    String[] data = info.split(",");
                    for (int i = 0; i < data.length; i++) {
                        ImproveInfoGridViewBean improveInfoGridViewBean = new ImproveInfoGridViewBean();
                        improveInfoGridViewBean.setSelect(false);
                        improveInfoGridViewBean.setName(data[i]);
                        eduData.add(improveInfoGridViewBean);
                    }
                    eduAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void loadFailure(int requestCode, String any) {

    }
}
