// Stand-in for the one-tap login SDK's AuthUIConfig (looks of the auth page, which never opens here).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    /**
     * Every setter drops its value and create() gives an empty config, whereas the SDK's builder
     * keeps each setting for the auth page.
     */
    public static class Builder {
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyThree(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }
        public Builder setCheckedImgDrawable(Drawable d) { return this; }
        public Builder setUncheckedImgDrawable(Drawable d) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavReturnImgDrawable(Drawable d) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setSwitchAccText(String text) { return this; }
        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
