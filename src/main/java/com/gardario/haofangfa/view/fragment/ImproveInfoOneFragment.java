/*
 * Collects a child's sex, age and school grade on the first step of an info form and hands every
 * change to the host activity. Sex and age come from pickers opened by tapping their rows; grade
 * comes from two grids, primary (一年级 to 六年级) and middle (七年级 to 九年级), that share one selection
 * between them. After each pick all three current values are sent together through
 * CallBackOneValue, with any not yet chosen still null.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ImproveInfoGridViewBean;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.ImproveInfoGridAdapter;
import com.gardario.haofangfa.widget.picker.CityPicker;
import com.gardario.haofangfa.widget.picker.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

public class ImproveInfoOneFragment extends BaseFragment {
    private View view;
    private TextView mTvImproveOneTitle, mTvImproveOneInfo, mTvImproveOneStepDes, mTvImproveOneSex, mTvImproveOneAge;
    private LinearLayout mLlImproveOneSex, mLlImproveOneAge;
    private GridView mGvSmall, mGvMiddle;
    private ImproveInfoGridAdapter smallAdapter, middleAdapter;
    private List<ImproveInfoGridViewBean> smallList, middleList;
    /**
     * The host activity, set in onAttach; each pick reports through it when it is not null.
     */
    private CallBackOneValue callBackOneValue;
    /**
     * sexStr holds "1" or "2", ageStr the full picker label such as "6岁", classStr the grade name;
     * each stays null until its own picker or grid is used.
     */
    private String sexStr, ageStr, classStr;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host activity, so a host that does not implement CallBackOneValue fails with
        // ClassCastException on attach.
        callBackOneValue = (CallBackOneValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_improve_info_one, container, false);
        // initView must run first because initData attaches adapters and listeners to the grids it
        // looks up.
        initView();
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTvImproveOneTitle = view.findViewById(R.id.tv_improve_one_title);
        mTvImproveOneInfo = view.findViewById(R.id.tv_improve_one_info);
        mTvImproveOneStepDes = view.findViewById(R.id.tv_improve_one_step_des);
        mLlImproveOneSex = view.findViewById(R.id.ll_improve_one_sex);
        mTvImproveOneSex = view.findViewById(R.id.tv_improve_one_sex);
        mLlImproveOneAge = view.findViewById(R.id.ll_improve_one_age);
        mTvImproveOneAge = view.findViewById(R.id.tv_improve_one_age);
        mGvSmall = view.findViewById(R.id.gv_small);
        mGvMiddle = view.findViewById(R.id.gv_middle);

        mLlImproveOneSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only two options; the chosen label is stored as a code, 男 becoming "1" and 女
                // "2".
                List<String> options = new ArrayList<>();
                options.add("男");
                options.add("女");
                CityPicker.showPicker(getActivity(), options,"男",new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String result) {
                        sexStr = result.equals("男") ? "1" : "2";
                        // The row shows the label with a trailing ">", e.g. picking 女 shows "女>"
                        // and sends ("2", ageStr, classStr).
                        mTvImproveOneSex.setText(result + ">");
                        if (callBackOneValue != null) {
                            callBackOneValue.SendOneMessageValue(sexStr, ageStr, classStr);
                        }
                    }
                });
            }
        });

        mLlImproveOneAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> options = new ArrayList<>();
                // Ages 1 to 18: i runs 0 to 17 and i + 1 is shown, giving "1岁" through "18岁".
                for (int i = 0; i < 18; i++) {
                    options.add((i + 1) + "岁");
                }
                CityPicker.showPicker(getActivity(), options,"6岁",new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String result) {
                        // The whole label, unit included, is stored and sent, e.g. "12岁" rather
                        // than 12.
                        ageStr = result;
                        mTvImproveOneAge.setText(result + ">");
                        if (callBackOneValue != null) {
                            callBackOneValue.SendOneMessageValue(sexStr, ageStr, classStr);
                        }
                    }
                });
            }
        });

    }

    private void initData() {
        smallList = new ArrayList<>();
        middleList = new ArrayList<>();
        // Six primary grades, one per index 0 to 5, all starting unselected.
        for (int i = 0; i < 6; i++) {
            ImproveInfoGridViewBean improveInfoGridViewBean = new ImproveInfoGridViewBean();
            improveInfoGridViewBean.setSelect(false);
            if (i == 0) {
                improveInfoGridViewBean.setName("一年级");
            } else if (i == 1) {
                improveInfoGridViewBean.setName("二年级");
            } else if (i == 2) {
                improveInfoGridViewBean.setName("三年级");
            } else if (i == 3) {
                improveInfoGridViewBean.setName("四年级");
            } else if (i == 4) {
                improveInfoGridViewBean.setName("五年级");
            } else if (i == 5) {
                improveInfoGridViewBean.setName("六年级");
            }
            smallList.add(improveInfoGridViewBean);
        }
        // Three middle-school grades, also starting unselected.
        for (int i = 0; i < 3; i++) {
            ImproveInfoGridViewBean improveInfoGridViewBean = new ImproveInfoGridViewBean();
            improveInfoGridViewBean.setSelect(false);
            if (i == 0) {
                improveInfoGridViewBean.setName("七年级");
            } else if (i == 1) {
                improveInfoGridViewBean.setName("八年级");
            } else if (i == 2) {
                improveInfoGridViewBean.setName("九年级");
            }
            middleList.add(improveInfoGridViewBean);
        }
        smallAdapter = new ImproveInfoGridAdapter(getActivity(), smallList);
        mGvSmall.setAdapter(smallAdapter);
        middleAdapter = new ImproveInfoGridAdapter(getActivity(), middleList);
        mGvMiddle.setAdapter(middleAdapter);
        mGvSmall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists are cleared before marking the tapped cell, so at most one grade is
                // selected across the two grids; both adapters refresh because the previous
                // selection may sit in the other grid.
                for (int i = 0; i < smallList.size(); i++) {
                    smallList.get(i).setSelect(false);
                }
                for (int j = 0; j < middleList.size(); j++) {
                    middleList.get(j).setSelect(false);
                }
                smallList.get(position).setSelect(true);
                classStr = smallList.get(position).getName();
                smallAdapter.notifyDataSetChanged();
                middleAdapter.notifyDataSetChanged();
                if (callBackOneValue != null) {
                    callBackOneValue.SendOneMessageValue(sexStr, ageStr, classStr);
                }
            }
        });
        mGvMiddle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the primary-grid handler; the tapped middle grade's name becomes
                // classStr, e.g. position 2 gives "九年级".
                for (int i = 0; i < smallList.size(); i++) {
                    smallList.get(i).setSelect(false);
                }
                for (int j = 0; j < middleList.size(); j++) {
                    middleList.get(j).setSelect(false);
                }
                middleList.get(position).setSelect(true);
                classStr = middleList.get(position).getName();
                smallAdapter.notifyDataSetChanged();
                middleAdapter.notifyDataSetChanged();
                if (callBackOneValue != null) {
                    callBackOneValue.SendOneMessageValue(sexStr, ageStr, classStr);
                }
            }
        });
    }


    /**
     * Implemented by the host activity; SendOneMessageValue receives sex as "1" or "2", age as a
     * label like "6岁" and the grade name, any of which may still be null when another field is
     * picked first.
     */
    public interface CallBackOneValue {
        void SendOneMessageValue(String sex, String age, String classStr);
    }
}
