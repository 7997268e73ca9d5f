// Stand-in for the Umeng one-click phone sign-in SDK (com.umeng.umverify, not served by any registry):
// sign-in services are not rebuilt, so the sign-in page is never offered; the configuration is kept.
// Written from the app's calls.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/** How the sign-in page looks (kept as named settings). */
public class UMAuthUIConfig {
    final Map<String, Object> settings;

    UMAuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        public Builder setLightColor(boolean value) {
            settings.put("LightColor", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            settings.put("NavHidden", value);
            return this;
        }

        public Builder setLogoImgDrawable(Drawable value) {
            settings.put("LogoImgDrawable", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            settings.put("LogoHeight", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            settings.put("LogoWidth", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            settings.put("LogoOffsetY", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            settings.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setSloganText(String value) {
            settings.put("SloganText", value);
            return this;
        }

        public Builder setPrivacyConectTexts(String[] value) {
            settings.put("PrivacyConectTexts", value);
            return this;
        }

        public Builder setPrivacyOperatorIndex(int value) {
            settings.put("PrivacyOperatorIndex", value);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            settings.put("LogBtnToastHidden", value);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            settings.put("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            settings.put("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable value) {
            settings.put("CheckedImgDrawable", value);
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable value) {
            settings.put("UncheckedImgDrawable", value);
            return this;
        }

        public Builder setProtocolAction(String value) {
            settings.put("ProtocolAction", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            settings.put("PrivacyOffsetY", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            settings.put("LogBtnBackgroundDrawable", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            settings.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            settings.put("LogBtnHeight", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            settings.put("SwitchAccHidden", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            settings.put("ScreenOrientation", value);
            return this;
        }

        public Builder setAppPrivacyOne(String first, String second) {
            settings.put("AppPrivacyOne", new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            settings.put("AppPrivacyTwo", new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyColor(int first, int second) {
            settings.put("AppPrivacyColor", new Object[]{first, second});
            return this;
        }

        public Builder setAuthPageActIn(String first, String second) {
            settings.put("AuthPageActIn", new Object[]{first, second});
            return this;
        }

        public Builder setAuthPageActOut(String first, String second) {
            settings.put("AuthPageActOut", new Object[]{first, second});
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(settings));
        }
    }
}
