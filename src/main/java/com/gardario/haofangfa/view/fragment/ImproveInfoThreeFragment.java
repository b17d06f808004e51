/*
 * Shows a grid of course options fetched by loadSelectInfo("course_select") and lets the user
 * toggle any number of them. The fragment registers itself as the view model's load listener, and
 * loadSuccess fills the grid from a comma-separated string. Each tap flips the item's select flag
 * and keeps mHashMap in step, keyed by grid position with the item's name as value. After each tap
 * the whole map goes to the host activity through CallBackThreeValue.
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

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ImproveInfoGridViewBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.ImproveInfoGridAdapter;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImproveInfoThreeFragment extends BaseFragment<UserInfoEditViewModel> implements LoadStateListener {
    private View view;
    private GridView mGvClass;
    private ImproveInfoGridAdapter classAdapter;
    private List<ImproveInfoGridViewBean> classData;
    /**
     * Selected items only, keyed by grid position; an entry exists exactly while that position's
     * select flag is true.
     */
    private Map<Integer, String> mHashMap;

    /**
     * Must be implemented by the host activity, which receives the current selections after every
     * tap.
     */
    public interface CallBackThreeValue {
        public void SendThreeMessageValue(Map<Integer, String> map);
    }

    private CallBackThreeValue callBackThreeValue;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackThreeValue, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callBackThreeValue = (CallBackThreeValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_improve_info_three, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mGvClass = (GridView) view.findViewById(R.id.gv_class);
        // Routes this view model's load results to loadSuccess and loadFailure below.
        mViewModel.setAddressInfoUiListener(this);
    }

    private void initData() {
        mViewModel.loadSelectInfo("course_select");
        classData = new ArrayList<>();
        mHashMap = new HashMap<>();
        classAdapter = new ImproveInfoGridAdapter(getActivity(), classData);
        mGvClass.setAdapter(classAdapter);
        mGvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle: a selected item is deselected and its position removed from the map, and
                // an unselected one is added under its position, so tapping position 2 twice
                // leaves the map as it started.
                if (classData.get(position).isSelect()) {
                    if (mHashMap.containsKey(position)) {
                        mHashMap.remove(position);
                    }
                    classData.get(position).setSelect(false);
                } else {
                    mHashMap.put(position, classData.get(position).getName());
                    classData.get(position).setSelect(true);
                }
                classAdapter.notifyDataSetChanged();
                if (callBackThreeValue != null) {
                    // The same map object is passed on every tap, so the receiver sees later
                    // changes unless it copies it.
                    callBackThreeValue.SendThreeMessageValue(mHashMap);
                }

            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        // result of loadSelectInfo
        if (requestCode == 164) {
            SimpleBean simpleBean = (SimpleBean) response;
            if (simpleBean.getErrCode() == 0) {
                String info = simpleBean.getInfo();
                if (!TextUtils.isEmpty(info)) {
                    // For example, "A,B,C" becomes three unselected items named A, B and C,
                    // appended after any items already in the list; an empty or null info adds
                    // nothing.
                    String[] data = info.split(",");
                    for (int i = 0; i < data.length; i++) {
                        ImproveInfoGridViewBean improveInfoGridViewBean = new ImproveInfoGridViewBean();
                        improveInfoGridViewBean.setSelect(false);
                        improveInfoGridViewBean.setName(data[i]);
                        classData.add(improveInfoGridViewBean);
                    }
                    classAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String any) {

    }
}
