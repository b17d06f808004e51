/*
 * Hosts one fixed web page, the CDN base from ApiConfig followed by html/table.html, inside the
 * AgentWeb view that BaseWebFragment builds. The base class takes the parent container, the URL
 * and the web layout from the three overridden hooks.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.web.AgentWebLayout;
import com.gardario.haofangfa.web.BaseWebFragment;
import com.just.agentweb.IWebLayout;

public class ClassIntroduceWebFragment extends BaseWebFragment {
    private View viewGroup;
    private String loadUrl= com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "html/table.html";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        viewGroup = inflater.inflate(R.layout.fragment_introduce_web_layout, container, false);
        return  viewGroup;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected ViewGroup getAgentWebParent() {
        // Finds the container inside the view inflated in onCreateView, so this hook only works
        // once that view exists.
        return  ((ViewGroup)viewGroup.findViewById(R.id.container));
    }

    @Override
    protected String getUrl() {
        return loadUrl;
    }

    @Override
    protected IWebLayout getWebLayout() {
        return new AgentWebLayout(getActivity());
    }

    public void setMessage(String clsPackageInfo, String xlURL) {

    }
}
