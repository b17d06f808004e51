/*
 * Inflates the subscriber layout and makes its notify text visible; no data is requested.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyClassViewModel;

public class SubscriberFragment extends BaseFragment<MyClassViewModel> {
    private TextView tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_subscriber, container, false);
        tv = inflate.findViewById(R.id.tv_notify);
        // Setting visibility in code shows the text whatever visibility the layout gives it.
        tv.setVisibility(View.VISIBLE);

        return inflate;
    }

}
