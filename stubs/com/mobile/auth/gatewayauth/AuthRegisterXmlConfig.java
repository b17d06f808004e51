// Stand-in for the one-tap login SDK's AuthRegisterXmlConfig (an extra layout for the auth page).
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    public static class Builder {
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) { return this; }
        public AuthRegisterXmlConfig build() { return new AuthRegisterXmlConfig(); }
    }
}
