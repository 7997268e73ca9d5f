/*
 * Shows the quick-login entrance: a one-tap guest login, a switch to phone-number login, and an
 * agreement sentence with clickable user and privacy links. Every outward action goes to the
 * parent's LoginEntranceStateListener, found with getParentBehavior. Quick login requires the
 * agreement box to be checked. It then writes true to the registry key /App/IsAgreement and waits
 * for that change callback, which initialises third-party libraries and runs active followed by
 * guestLogin. A loading dialog covers both requests, and results reach the parent on the UI
 * thread.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.NormalRequester;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.OnValueChangeListener;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.SpanUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.tool.utils.Utils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.ThirdLibraries;
import com.renberia.xiaowustorysdk.appconst.AppConst;
import com.renberia.xiaowustorysdk.base.BaseFragment;

/**
 * 登录快捷入口
 *
 */
public class LoginEntranceFragment extends BaseFragment {

    /**
     * 快捷登录
     */
    private TextView firstTypeLoginView;
    /**
     * 用户协议
     */
    private CheckBox agreementView;
    /**
     * Holds the spannable agreement sentence; tapping either title fetches that agreement's text
     * and hands it to the parent.
     */
    private TextView agreementTextView;
    /**
     * 手机号码登录
     */
    private TextView secondTypeLoginView;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_login_entrance;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);



        // The listener is registered before the put below so that it sees the value this tap
        // writes, and it unregisters itself on its first callback.
        firstTypeLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkAgreement()){
                    RegistryManager.getInstance().registerOnValueChangeListener("/App/IsAgreement", new OnValueChangeListener() {
                        @Override
                        public void onChange(String key, String value) {
                            RegistryManager.getInstance().unregisterOnValueChangeListener("/App/IsAgreement", this);
                            // Third-party libraries are initialised only when the stored value
                            // reads true, but the guest login request is sent for any value
                            // received.
                            if(value.equals("true")){
                                ThirdLibraries.getInstance().Init(Utils.getApp());
                            }
                            sendGuestLoginRequest();
                        }
                    });
                    RegistryManager.getInstance().put("/App/IsAgreement",String.valueOf(true));
                }
            }
        });
        // The parent must implement LoginEntranceStateListener here, because the result is cast
        // and called without the null check the dispatch helpers use.
        secondTypeLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginEntranceStateListener)getParentBehavior(LoginEntranceStateListener.class)).onStartSecondTypeLogin();
            }
        });

        // LinkMovementMethod lets the click spans set below receive taps; without it the text
        // would not react.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // SpanUtils applies each setForegroundColor and setClickSpan to the segment appended just
        // before it, so only the two bracketed titles are coloured and clickable.
        agreementTextView.setText(new SpanUtils()
                .append("我已阅读并同意")
                .append("《用户协议》")
                .setForegroundColor(ResourceUtils.getColor(R.color.qiwu_colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.qiwu_colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is fetched on every tap and passed to the parent for display; a
                        // failed fetch only shows a toast.
                        QiWuService.getInstance().queryText(AppConst.user_content_URL, new APICallback<NormalRequester>() {
                            @Override
                            public void onSuccess(NormalRequester result) {
                                LogUtils.d("获取协议文本" + result.getData());

                                ((LoginEntranceStateListener)getParentBehavior(LoginEntranceStateListener.class)).onStartUserAgreement(result.getData());
                            }

                            @Override
                            public void onError(Error error) {
                                ToastUtils.show("获取协议失败");
                            }
                        });
                    }
                })
                .append("与")
                .append("《隐私协议》")
                .setForegroundColor(ResourceUtils.getColor(R.color.qiwu_colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.qiwu_colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("隐私协议被点击");
                        // This follows the same flow as the user agreement, but uses the privacy
                        // URL and the parent's privacy callback.
                        QiWuService.getInstance().queryText(AppConst.privacy_content_URL, new APICallback<NormalRequester>() {
                            @Override
                            public void onSuccess(NormalRequester result) {
                                LogUtils.d("获取协议文本" + result.getData());

                                ((LoginEntranceStateListener)getParentBehavior(LoginEntranceStateListener.class)).onStartPrivacyAgreement(result.getData());
                            }

                            @Override
                            public void onError(Error error) {
                                ToastUtils.show("获取协议失败");
                            }
                        });

                    }
                })
                .create());

    }

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
    }

    /**
     * 派发登录成功
     */
    private void dispatchFirstTypeLoginSuc() {
        // Both dispatch helpers do nothing when getParentBehavior returns null, so a result with
        // no listener attached is dropped.
        if (getParentBehavior(LoginEntranceStateListener.class) != null) {
            getParentBehavior(LoginEntranceStateListener.class).onFirstTypeLoginSuc();
        }
    }

    private void dispatchFirstTypeLoginFailed() {
        if (getParentBehavior(LoginEntranceStateListener.class) != null) {
            getParentBehavior(LoginEntranceStateListener.class).onFirstTypeLoginFailed();
        }
    }

    /**
     * 发送快速登录请求
     */
    private void sendGuestLoginRequest() {

        // The dialog is shown before the first request and dismissed in every callback branch, so
        // each outcome clears it.
        LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("登录中...");
        dialog.show();
        // guestLogin is sent from inside the success branch of active, so it runs only after
        // activation succeeds.
        QiWuService.getInstance()
                .active(new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                dialog.dismiss();
                                // The parent is notified through ThreadUtils.runOnUiThread, so the
                                // listener runs on the main thread whichever thread delivers the
                                // callback.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dispatchFirstTypeLoginSuc();
                                    }
                                });
                            }

                            @Override
                            public void onError(Error error) {
                                dialog.dismiss();
                                ToastUtils.show(error.getInfo());
                                // Only the NeedAccountLogin error code is reported to the parent
                                // as a failure; any other error ends with the toast alone.
                                if ("NeedAccountLogin".equals(error.getCode())) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dispatchFirstTypeLoginFailed();
                                        }
                                    });
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Error error) {
                        LogUtils.d("激活失败");
                        dialog.dismiss();
                        ToastUtils.show(error.getInfo());
                        // Activation failure follows the same rule: the parent hears of it only
                        // for the NeedAccountLogin code.
                        if ("NeedAccountLogin".equals(error.getCode())) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dispatchFirstTypeLoginFailed();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * This is the gate for quick login: when the box is unchecked it shows a hint and returns
     * false.
     */
    private boolean checkAgreement() {
        if (!agreementView.isChecked()) {
            ToastUtils.show("请勾选页面下方的“我已阅读并同意《用户协议》与《用户隐私协议》”");
            return false;
        }
        return true;
    }

    /**
     * Implemented by the host to receive login results, the switch to phone login, and fetched
     * agreement text to display.
     */
    public interface LoginEntranceStateListener {

        void onFirstTypeLoginSuc();

        void onFirstTypeLoginFailed();

        void onStartSecondTypeLogin();

        void onStartUserAgreement(String content);

        void onStartPrivacyAgreement(String content);
    }

}
