// Stand-in for the one-tap login SDK's AbstractPnsViewDelegate (views of an extra auth-page layout).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
