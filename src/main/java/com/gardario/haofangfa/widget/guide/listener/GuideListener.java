package com.gardario.haofangfa.widget.guide.listener;

import android.view.View;

/** Called with the guide page's view once it is inflated, to fill it in. */
public interface GuideListener {
    void onLayouted(View view);
}
