/*
 * Sets up the Umeng verify SDK's one-click phone-number login page and routes its UI events to a
 * UiListener. configAuthPage first removes earlier custom views and layouts. It then installs a
 * click callback that parses each event's JSON and dispatches by code, inflates a custom layout
 * with alternative login buttons, and builds the page's style config. Every callback calls
 * privacyListener directly, so setPrivacyListener must be called before the page can raise events.
 * release clears the listeners and custom configs.
 */
package com.tormeria.howear.login;

import android.content.pm.ActivityInfo;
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
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.host.H5HostV2;
import com.tormeria.howear.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomViewConfig {

  private final String TAG = "CustomViewConfig";
  public BaseActivity mActivity;
  public UMVerifyHelper mAuthHelper;
  private String btnText;

  /**
   * Set only through setPrivacyListener, and shared by the SDK click callback and the custom
   * layout's buttons.
   */
  private UiListener privacyListener;

  public CustomViewConfig(BaseActivity mActivity, UMVerifyHelper mAuthHelper) {
    this.mActivity = mActivity;
    this.mAuthHelper = mAuthHelper;
  }

  public void configAuthPage(boolean isBindPhone) {
    //移除自定义xml布局
    mAuthHelper.removeAuthRegisterXmlConfig();
    //移除自定义view
    mAuthHelper.removeAuthRegisterViewConfig();
    //确定屏幕方向
    int screenOrientation;
    // Only API 26 exactly gets SCREEN_ORIENTATION_BEHIND; every other version is locked to sensor
    // portrait.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      //android 8.0系统
      screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
    } else {
      screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
    //添加协议栏点击回调
    mAuthHelper.setUIClickListener((code, context, jsonString) -> {
      LogUtils.i(TAG, "code:" + code + " jsonString:" + jsonString);
      try {
        JSONObject jsonObj = new JSONObject(jsonString);

        switch (code) {
          //checkbox状态变化
          case "700003":
            LogUtils.i(TAG, "checkbox状态变为:" + jsonObj.getBoolean("isChecked"));
            privacyListener.onPrivacyCheck(jsonObj.getBoolean("isChecked"));
            break;
          //登录按钮点击
          case "700002":
            LogUtils.i(TAG, "点击登录按钮事件");
            privacyListener.onBtnClick();
            break;
          //点击协议富文本文字
          case "700004":
            LogUtils.i(TAG, "点击协议富文本文字事件");
            String url = jsonObj.getString("url");
            privacyListener.onPrivacyClick(url);
            break;
          default:
            break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    });
    // btnText must be set here, before the UI config below reads it for the login button label.
    if (isBindPhone) {
      btnText = "绑定手机号码";
    } else {
      btnText = "本机号码一键登录";
    }
//1.添加自定义View在一键登录页面
    mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
      .setLayout(
        R.layout.custom_verify_login,
        new UMAbstractPnsViewDelegate() {

          @Override
          public void onViewCreated(View view) {
            final View tvBindOrderPhone = findViewById(R.id.tvBindOrderPhone);
            // In bind mode, the alternative login options and the hint are hidden and only the
            // bind-order-phone entry is shown; otherwise that entry keeps its layout visibility.
            if (isBindPhone) {
              findViewById(R.id.tvOtherPhone).setVisibility(View.GONE);
              findViewById(R.id.ivPhone).setVisibility(View.GONE);
              findViewById(R.id.ivWechat).setVisibility(View.GONE);
              findViewById(R.id.ivQQ).setVisibility(View.GONE);
              findViewById(R.id.other_tip).setVisibility(View.GONE);
              tvBindOrderPhone.setVisibility(View.VISIBLE);
            }
            final View tvOtherPhone = findViewById(R.id.tvOtherPhone);
            // Forwards to ivPhone's listener at click time, so it reaches onPhoneClick even though
            // that listener is set a few statements later.
            tvOtherPhone.setOnClickListener(v -> findViewById(R.id.ivPhone).callOnClick());

            final View phone = findViewById(R.id.ivPhone);
            phone.setOnClickListener(v -> {
              privacyListener.onPhoneClick();
            });

            final View wechat = findViewById(R.id.ivWechat);
            wechat.setOnClickListener(v -> {
              privacyListener.onWeChatClick();
            });

            final View qq = findViewById(R.id.ivQQ);
            qq.setOnClickListener(v -> {
              privacyListener.onQqClick();
            });

            tvBindOrderPhone.setOnClickListener(v -> {
              privacyListener.onBindOrderPhone();
            });

            // The cast needs tvOtherPhone's parent to be a ConstraintLayout or it throws
            // ClassCastException; SizeUtils converts 450 dp to pixels for the top margin.
            ConstraintLayout.LayoutParams layoutParams =
              (ConstraintLayout.LayoutParams) ((TextView) view.findViewById(R.id.tvOtherPhone)).getLayoutParams();
            layoutParams.topMargin = SizeUtils.dp2px(450);
          }
        })
      .build());

    //2.自定义授权页控件视图
    mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
      .setLightColor(true) //状态栏文字颜色为深色
      .setNavHidden(true)//不显示导航栏
      .setLogoImgDrawable(mActivity.getDrawable(com.tormeria.commonui.R.mipmap.ic_logo_small)) //logo图片
      .setLogoHeight(50) //logo高
      .setLogoWidth(50) //logo宽
      .setLogoOffsetY(getOffsetY(30)) //logo距离导航栏底部距离
      .setNumFieldOffsetY(getOffsetY(110)) //当前手机号码距离导航栏底部距离
      .setSloganText(" ") //slogan文字
      .setAppPrivacyOne(mActivity.getString(com.tormeria.commonui.R.string.tip69), H5HostV2.INSTANCE.getUserProtocolUrl())
      .setAppPrivacyTwo(mActivity.getString(com.tormeria.commonui.R.string.tip71), H5HostV2.INSTANCE.getPrivacyProtocolUrl())
      .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1C80C5"))
      .setPrivacyConectTexts(new String[]{"和", "以及"})
      .setPrivacyOperatorIndex(2)
      .setLogBtnToastHidden(true)
      .setVendorPrivacyPrefix("《")
      .setVendorPrivacySuffix("》")
      .setCheckedImgDrawable(mActivity.getDrawable(com.tormeria.commonui.R.drawable.icon_switch_on))
      .setUncheckedImgDrawable(mActivity.getDrawable(com.tormeria.commonui.R.drawable.icon_switch_off))
      .setProtocolAction("11") //协议跳转方式
      .setPrivacyOffsetY(getOffsetY(250))
      .setLogBtnText(btnText)
      .setLogBtnBackgroundDrawable(mActivity.getDrawable(com.tormeria.commonui.R.drawable.bg_btn_login_selector))
      .setLogBtnOffsetY(getOffsetY(320)) //登录按钮距离导航栏底部距离
      .setLogBtnHeight(44) //登录按钮高
      .setAuthPageActIn("in_activity", "out_activity")//设置授权页面弹入动画（弹入activity，弹出activity）
      .setAuthPageActOut("in_activity", "out_activity")//设置授权页面关闭动画（弹入activity，弹出activity）
      .setSwitchAccHidden(true)
      .setScreenOrientation(screenOrientation)
      .create());
  }

  public void release() {
    // Clears the auth and UI click listeners, then removes the custom view and XML configs;
    // configAuthPage can be called again afterwards to reinstall them.
    mAuthHelper.setAuthListener(null);
    mAuthHelper.setUIClickListener(null);
    //移除自定义View
    mAuthHelper.removeAuthRegisterViewConfig();
    //移除自定义xml布局
    mAuthHelper.removeAuthRegisterXmlConfig();
  }

  public void setPrivacyListener(UiListener privacyListener) {
    this.privacyListener = privacyListener;
  }

  /**
   * Returns its argument as is, so every offset equals the number passed in; for example,
   * getOffsetY(250) gives 250.
   */
  private int getOffsetY(int portraitDp) {
    return portraitDp;
  }

  /**
   * Only onPrivacyCheck has a default no-op body, so implementers must supply the six other
   * callbacks.
   */
  public interface UiListener {

    default void onPrivacyCheck(boolean checked) {
    }

    void onPrivacyClick(String url);

    void onBtnClick();

    void onWeChatClick();

    void onQqClick();

    void onPhoneClick();

    void onBindOrderPhone();

  }
}
