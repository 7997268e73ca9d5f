/*
 * Configures the UMVerify one-tap login authorization page for a OneKeyLoginActivity.
 * configAuthPage clears earlier registrations and installs a click listener that parses the SDK's
 * JSON event payload and forwards it to a UiListener. It then registers a custom XML layout whose
 * buttons also forward to that listener, and applies the page's UI settings. The isBindPhone flag
 * chooses the login button text and whether the alternative login entries are hidden.
 * setPrivacyListener has to be called before the page raises any event, because every callback
 * path calls into that listener. release detaches both listeners and removes the registered views
 * from the helper.
 */
package com.tormeria.howear.view.user.login.uverify.config;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.tormeria.common.Constants;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.login.OneKeyLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomViewConfig {
    private final String TAG = "CustomViewConfig";

    public OneKeyLoginActivity mActivity;
    public UMVerifyHelper mAuthHelper;
    /**
     * Written by configAuthPage from isBindPhone and read later in that same call as the login
     * button label.
     */
    private String btnText; //一键登录按钮文字

    /**
     * Receiver for every page event; it stays null until setPrivacyListener runs.
     */
    private CustomViewConfig.UiListener privacyListener;

    public CustomViewConfig(OneKeyLoginActivity activity, UMVerifyHelper helper) {
        super();
        mActivity = activity;
        mAuthHelper = helper;
    }

    /**
     * Earlier custom registrations are removed first, so each call starts from an empty set of
     * custom views before the new layout and UI config are registered.
     */
    public void configAuthPage(boolean isBindPhone) {
        /**
         * 移除授权页window
         */
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // 授权页面方向: Android 8.0 (API 26) 使用 3, 其余使用 7
        int authPageOrientation = Build.VERSION.SDK_INT == 26 ? 3 : 7;

        // The SDK reports UI events as a code string plus a JSON string. Each handled code reads
        // its own field: isChecked for 700003, nothing for 700002 and url for 700004. Other codes
        // are only logged. A payload that is not valid JSON or lacks the field raises
        // JSONException, which is printed, and the listener is not called.
        mAuthHelper.setUIClickListener((code, context, jsonString) -> {
            LogUtils.i(TAG,"code:"+code+" jsonString:"+jsonString);
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                switch (code) {
                    case "700003":
                        boolean isChecked = jsonObj.getBoolean("isChecked");
                        LogUtils.i(TAG, "checkbox状态变为:" + isChecked);
                        privacyListener.onPrivacyCheck(isChecked);
                        break;
                    case "700002":
                        LogUtils.i(TAG, "点击登录按钮事件");
                        privacyListener.onBtnClick();
                        break;
                    case "700004":
                        LogUtils.i(TAG, "点击协议富文本文字事件");
                        String url = jsonObj.getString("url");
                        privacyListener.onPrivacyClick(url);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        if(isBindPhone){
            btnText = "绑定手机号码";
        }else {
            btnText = "本机号码一键登录";
        }
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_verify_login, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // In bind mode, bind-order-phone is the only one of these entries left
                        // showing; the other-number link, phone, WeChat and QQ icons and the tip
                        // are hidden. The click listeners below are still attached whatever the
                        // visibility.
                        if(isBindPhone){
                            findViewById(R.id.tvOtherPhone).setVisibility(View.GONE);
                            findViewById(R.id.ivPhone).setVisibility(View.GONE);
                            findViewById(R.id.ivWechat).setVisibility(View.GONE);
                            findViewById(R.id.ivQQ).setVisibility(View.GONE);
                            findViewById(R.id.other_tip).setVisibility(View.GONE);
                            findViewById(R.id.tvBindOrderPhone).setVisibility(View.VISIBLE);
                        }
                        // The text link reuses the phone icon's click handler, so both routes end
                        // in onPhoneClick.
                        findViewById(R.id.tvOtherPhone).setOnClickListener(v -> {
                            findViewById(R.id.ivPhone).callOnClick();
                        });
                        findViewById(R.id.ivPhone).setOnClickListener(view1 -> privacyListener.onPhoneClick());
                        findViewById(R.id.ivWechat).setOnClickListener(view1 -> privacyListener.onWeChatClick());
                        findViewById(R.id.ivQQ).setOnClickListener(view1 -> privacyListener.onQqClick());
                        findViewById(R.id.tvBindOrderPhone).setOnClickListener(view1 -> privacyListener.onBindOrderPhone());
                        // The 450 is converted from dp to pixels by SizeUtils before it becomes
                        // the top margin. The cast requires tvOtherPhone to sit directly in a
                        // ConstraintLayout.
                        float otherPhoneMartinTop = 450;
                        ((ConstraintLayout.LayoutParams)(((TextView)view.findViewById(R.id.tvOtherPhone)).getLayoutParams())).topMargin = SizeUtils.dp2px(otherPhoneMartinTop);

                    }
                }).build());
        /**
         * 在自定义view元素配置之后，使用配置接口化到授权页
         */
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                /**
                 * 以下是基于控件方式自定义授权页面范例
                 */
                .setLightColor(true)
                .setNavHidden(true)
                .setLogoImgDrawable(mActivity.getDrawable(R.drawable.img_loginlogo))
                .setLogoHeight(50)
                .setLogoWidth(50)
                .setLogoOffsetY(getOffsetY(30))
                .setNumFieldOffsetY(getOffsetY(110))
                .setSloganText(" ")
                .setAppPrivacyOne(mActivity.getString(R.string.tip69), "http://h5.appvendor.example/login/user_agreement/user_agreement.html")
                .setAppPrivacyTwo(mActivity.getString(R.string.tip71), Constants.Urls.URL_PRIVACY_POLICY)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1C80C5"))
                .setPrivacyConectTexts(new String[]{"和", "以及"})
                .setPrivacyOperatorIndex(2)
                .setLogBtnToastHidden(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckedImgDrawable(mActivity.getDrawable(R.drawable.icon_switch_on))
                .setUncheckedImgDrawable(mActivity.getDrawable(R.drawable.icon_switch_off))
                .setProtocolAction("11")
                .setPrivacyOffsetY(getOffsetY(250))
                .setLogBtnText(btnText)//文字
                .setLogBtnBackgroundDrawable(mActivity.getDrawable(R.drawable.bg_btn_login_selector))
                .setLogBtnOffsetY(getOffsetY(320))
                .setLogBtnHeight(44)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setSwitchAccHidden(true) // 隐藏本机号码切换按钮
                .setScreenOrientation(authPageOrientation) //授权页面方向
                .create());
    }

    /**
     * Undoes configAuthPage: afterwards the helper holds neither listener from this object and no
     * registered custom views, so configAuthPage must run again before the page is reused.
     */
    public void release() {
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);

        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    /**
     * Returns its argument unchanged, so every offset handed to the UI builder is the literal
     * value written in configAuthPage.
     */
    private int getOffsetY(int y) {
        return y;
    }


    /**
     * Callbacks for the auth page. Only onPrivacyCheck has a default, an empty body, so
     * implementers may ignore checkbox changes but must handle every other event.
     */
    public interface UiListener {

        void onPrivacyClick(String url);/*return url*/

        void onBtnClick();

        default void onPrivacyCheck(boolean checked){}; //返回checkbox状态

        void onPhoneClick(); //点击其他号码登录时回调

        void onQqClick();

        void onWeChatClick();

        /**
         * Fired from tvBindOrderPhone, which configAuthPage explicitly shows in bind mode.
         */
        void onBindOrderPhone();
    }

    /**
     * Replaces any previous listener. The page callbacks read this field each time an event fires,
     * so a later call redirects all subsequent events.
     */
    public void setPrivacyListener(CustomViewConfig.UiListener privacyListener) {
        this.privacyListener = privacyListener;
    }
}
