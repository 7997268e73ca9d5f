/*
 * Builds the settings screen. The title bar's back arrow closes it. onSupportCreate wires
 * listeners on the bound rows and refreshes the two agreement URLs held in AppConst. onClick
 * either hands navigation to the parent's SettingListener or first downloads agreement text and
 * passes that on. The agreement taps read AppConst at the moment of the tap, so they use whatever
 * URL the startup query has stored by then, or the earlier value if it has not returned or has
 * failed. Switch changes are written straight into AppSetting.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.AgreementConfigs;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.NormalRequester;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.xiaowustorysdk.AppSetting;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.appconst.AppConst;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.widget.MySwitch;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import butterknife.BindView;

/**
 * Settings screen. Only feedback, about, the two agreements and logout get click listeners here,
 * and the two switches a checked-change listener.
 * Navigation to other screens goes through the parent's SettingListener. Switch changes are routed
 * by the view's tag.
 */
public class UserSettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    //评论与反馈
    @BindView(R.id.comments_and_feedback)
    SettingView comments_and_feedback;
    //关于应用
    @BindView(R.id.about_app)
    SettingView about_app;
    //用户协议
    @BindView(R.id.user_agreement)
    SettingView user_agreement;
    //隐私协议
    @BindView(R.id.Privacy_agreement)
    SettingView Privacy_agreement;
    //推送通知
    @BindView(R.id.accept_push_notifications)
    SettingView accept_push_notifications;
    //免耗流量
    @BindView(R.id.wifi_downloads_update_package)
    SettingView wifi_downloads_update_package;
    //检查更新
    @BindView(R.id.check_for_updates)
    SettingView check_for_updates;
    //账号安全
    @BindView(R.id.accounts_and_security)
    SettingView accounts_and_security;
    //清除缓存
    @BindView(R.id.clear_cache)
    SettingView clear_cache;
    //退出登录
    @BindView(R.id.log_out)
    SettingView log_out;

    /**
     * Tag values for the two switch widgets; onCheckedChanged switches on these, so the strings
     * set in onSupportCreate must match these exact constants.
     */
    static final String ACCEPT_PUSH_NOTIFICATIONS = "accept_push_notifications";
    static final String WIFI_DOWNLOADS_UPDATE_PACKAGE = "wifi_downloads_update_package";



    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("设置");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        // The navigation (back) view closes this screen rather than going through the parent
        // listener.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_setting;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        comments_and_feedback.setOnClickListener(this);
        about_app.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
        Privacy_agreement.setOnClickListener(this);
        log_out.setOnClickListener(this);
        // The tag goes on the inner switchWidget, which is presumably the CompoundButton that
        // onCheckedChanged receives, since that method reads its tag; an untagged button would
        // give a null tag, and a Java switch on a null String throws.
        accept_push_notifications.getActionView().findViewById(R.id.switchWidget).setTag(ACCEPT_PUSH_NOTIFICATIONS);
        wifi_downloads_update_package.getActionView().findViewById(R.id.switchWidget).setTag(WIFI_DOWNLOADS_UPDATE_PACKAGE);
        ((MySwitch) accept_push_notifications.getActionView()).setSwitchListener(this);
        ((MySwitch) wifi_downloads_update_package.getActionView()).setSwitchListener(this);
        // Refreshes the agreement URLs each time the screen is created; on error nothing is
        // written, so AppConst keeps whatever URLs it already had.
        QiWuService.getInstance().queryAgreement(new APICallback<AgreementConfigs>() {
            @Override
            public void onSuccess(AgreementConfigs agreementConfigs) {
                // Both URLs are replaced together, and only when the response carries an agreement
                // block.
                if (agreementConfigs.getAgreement() != null) {
                    AppConst.privacy_content_URL = agreementConfigs.getAgreement().getPrivacy().getUrl();
                    AppConst.user_content_URL = agreementConfigs.getAgreement().getUser().getUrl();
                    LogUtils.d("获取最新配置");
                }
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {

            }
        });

    }


    /**
     * Only the five rows given this listener in onSupportCreate can arrive here; other rows such
     * as check_for_updates or clear_cache have no handler in this class.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.comments_and_feedback) {
            getParentBehavior(SettingListener.class).onFeedCallBack();
        } else if (id == R.id.about_app) {
            getParentBehavior(SettingListener.class).onStartAppDetail();
        } else if (id == R.id.user_agreement) {

            // Downloads the text at the current user-agreement URL and hands the returned data,
            // not the URL, to the parent; on failure a toast is shown and no navigation happens.
            QiWuService.getInstance().queryText(AppConst.user_content_URL, new APICallback<NormalRequester>() {
                @Override
                public void onSuccess(NormalRequester normalRequester) {
                    getParentBehavior(SettingListener.class).onStartUserAgreement(normalRequester.getData());
                }

                @Override
                public void onError(com.dravavio.qiwuentity.Error error) {
                    ToastUtils.show("获取协议失败");
                }

            });
        } else if (id == R.id.Privacy_agreement) {
            // Same flow as the user agreement, using the privacy URL and the parent's privacy
            // callback.
            QiWuService.getInstance().queryText(AppConst.privacy_content_URL, new APICallback<NormalRequester>() {
                @Override
                public void onSuccess(NormalRequester normalRequester) {
                    getParentBehavior(SettingListener.class).onStartPrivacyAgreement(normalRequester.getData());
                }

                @Override
                public void onError(com.dravavio.qiwuentity.Error error) {
                    ToastUtils.show("获取协议失败");
                }
            });
        } else if (id == R.id.log_out) {
            // The toast appears immediately, before the logout request has answered.
            ToastUtils.show("退出登录");
            // Success and failure are handled the same way: every activity is finished, so the app
            // closes even if the server logout fails.
            QiWuService.getInstance().logout(new APICallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    ActivityUtils.finishAllActivities();
                }

                @Override
                public void onError(com.dravavio.qiwuentity.Error error) {
                    ActivityUtils.finishAllActivities();
                }
            });

        }

    }

    /**
     * Routes the toggle by tag to the matching AppSetting setter and passes the new checked state
     * through unchanged; unknown tags are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final String tag = (String) buttonView.getTag();
        switch (tag) {
            case ACCEPT_PUSH_NOTIFICATIONS:
                AppSetting.setPushNotifications(isChecked);
                break;
            case WIFI_DOWNLOADS_UPDATE_PACKAGE:
                AppSetting.setWifiDownloadsUpdatePackage(isChecked);
                break;
        }
    }

    /**
     * Implemented by the host that owns this fragment and looked up through getParentBehavior;
     * this fragment calls every method except onStartUserInfo.
     */
    public interface SettingListener {
        void onStartUserInfo();

        void onStartUserAgreement(String URLStr);

        void onStartPrivacyAgreement(String URLStr);

        void onFeedCallBack();

        void onStartAppDetail();

    }
}
