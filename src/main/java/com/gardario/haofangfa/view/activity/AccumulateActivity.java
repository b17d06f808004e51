/*
 * Static help screen on how to earn coins; it shows its layout under a header with that title and
 * loads no data.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.viewModel.IViewModel;

/**
 * 如何积累金币
 */
public class AccumulateActivity extends BaseActivity<IViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumulate);
        initHeader();
        setHeadTitle("如何积累金币");
    }
}
