/*
 * Hosts a web page in a fragment with AgentWeb: subclasses supply the parent ViewGroup, the URL
 * and the web layout, and onActivityCreated builds the web view into that parent and loads the
 * page. Pause, resume and destroy are passed on to AgentWeb's web lifecycle so the page follows
 * the fragment.
 */
package com.gardario.haofangfa.web;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;

/**
 * 用AgentWeb在getAgentWebParent里加载getUrl的页面
 */
public abstract class BaseWebFragment extends Fragment {
    /**
     * Null until onActivityCreated has run, which is why every lifecycle method below checks it.
     */
    protected AgentWeb agentWeb;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in the constructor so that the fragment's view exists and
        // getAgentWebParent can return a ViewGroup from it; the page fills the parent in both
        // directions.
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, -1)
                .setWebLayout(getWebLayout())
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            // The web content is paused before the fragment's own super.onPause.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // The web view is destroyed before super.onDestroy, while the fragment is still in its
            // destroy step.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    protected abstract ViewGroup getAgentWebParent();

    protected abstract String getUrl();

    protected abstract IWebLayout getWebLayout();
}
