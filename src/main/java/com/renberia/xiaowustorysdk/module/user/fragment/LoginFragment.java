/*
 * Runs phone-number login with an SMS code: the user enters a number, requests a code, types the
 * code and taps login. The login button stays disabled until both fields hold enough characters.
 * Tapping it checks the number format, a non-empty code and the agreement box, then writes true to
 * /App/IsAgreement; the change callback for that key initialises third-party libraries and sends
 * the login request. Sending a code disables the send button, and a successful send starts a
 * 60-second countdown that re-enables it. The destroyed flag and onSupportDestroy keep that timer
 * from outliving the fragment.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.NormalRequester;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.OnValueChangeListener;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.RegexUtils;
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
 * 登录模块
 *
 */
public class LoginFragment extends BaseFragment {

    /**
     * 手机号码
     */
    private EditText inputPhoneView;
    /**
     * 验证码
     */
    private EditText inputCodeView;
    /**
     * 登录按钮
     */
    private View loginView;
    /**
     * 验证码发送按钮
     */
    private TextView sendCodeView;
    /**
     * 协议选择
     */
    private CheckBox agreementView;
    /**
     * 协议文本
     */
    private TextView agreementTextView;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_login;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);


        // Pads the title layout by the status bar height so its content sits below the status bar;
        // a tap anywhere on the layout goes back.
        BarUtils.addPaddingTopEqualStatusBarHeight(findViewById(R.id.titleLayout));
        findViewById(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // A code is requested only for a number that passes both the empty check and the format
        // check.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手机号码有效性检测
                if (phoneValidInputCheck()) {
                    //发送手机验证码
                    getCaptchaRequest();
                }
            }
        });
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginVerified()) {
                    // This listener unregisters itself only when the value reads true, while
                    // libraries are initialised and login is sent for every change it receives.
                    RegistryManager.getInstance().registerOnValueChangeListener("/App/IsAgreement", new OnValueChangeListener() {
                        @Override
                        public void onChange(String key, String value) {
                            if(value.equals("true")){
                                RegistryManager.getInstance().unregisterOnValueChangeListener("/App/IsAgreement", this);
                            }
                            ThirdLibraries.getInstance().Init(Utils.getApp());
                            loginRequest();
                        }
                    });
                    // The put comes after registration so that the listener above receives this
                    // write.
                    RegistryManager.getInstance().put("/App/IsAgreement",String.valueOf(true));
                }
            }
        });

        // This lets the click spans in the agreement text respond to taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        agreementTextView.setText(new SpanUtils()
                .append("我已阅读并同意")
                .append("《用户协议》")
                .setForegroundColor(ResourceUtils.getColor(R.color.qiwu_colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.qiwu_colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap fetches the text again and hands it to the parent; a failed
                        // fetch only shows a toast.
                        QiWuService.getInstance().queryText(AppConst.user_content_URL, new APICallback<NormalRequester>() {
                            @Override
                            public void onSuccess(NormalRequester result) {
                                LogUtils.d("获取协议文本" + result.getData());

                                ((LoginStateListener)getParentBehavior(LoginStateListener.class)).onStartUserAgreement(result.getData());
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
                        QiWuService.getInstance().queryText(AppConst.privacy_content_URL, new APICallback<NormalRequester>() {
                            @Override
                            public void onSuccess(NormalRequester result) {
                                LogUtils.d("获取协议文本" + result.getData());

                                ((LoginStateListener)getParentBehavior(LoginStateListener.class)).onStartPrivacyAgreement(result.getData());
                            }

                            @Override
                            public void onError(Error error) {
                                ToastUtils.show("获取协议失败");
                            }
                        });

                    }
                })
                .create());

        // The button starts disabled, and the two watchers below re-evaluate it after every edit
        // to either field.
        setLoginViewEnabled(false);
        inputCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkChangeLoginViewStatus();
            }
        });
        inputPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkChangeLoginViewStatus();
            }
        });

    }

    private void checkChangeLoginViewStatus() {
        // The button is enabled once the phone field has at least 2 characters and the code field
        // at least 4. For example, an 11-digit number with a 3-digit code stays disabled, and with
        // a 4-digit code it is enabled. The number format is checked only on tap, in
        // loginVerified.
        if (inputPhoneView.getText().length() > 1
                && inputCodeView.getText().length() >= 4
        ) {
            setLoginViewEnabled(true);
        } else {
            setLoginViewEnabled(false);
        }
    }

    private void setLoginViewEnabled(boolean isEnabled) {
        // View.setForeground exists from API 23, so on lower levels this method changes nothing
        // and the button is neither disabled nor dimmed; loginVerified still checks input on tap.
        if (Build.VERSION.SDK_INT >= 23) {
            loginView.setEnabled(isEnabled);
            if (isEnabled) {
                loginView.setForeground(null);
            } else {
                // A disabled button is dimmed by a translucent white overlay, and enabling removes
                // it by setting the foreground to null.
                loginView.setForeground(new ColorDrawable(Color.parseColor("#90FFFFFF")));
            }
        }

    }

    /**
     * At most one running timer is kept, because startCountDownTimer cancels the previous one
     * before replacing it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in onSupportDestroy and checked before a countdown is started from the async callback,
     * so a code that arrives after destruction starts no timer.
     */
    private boolean destroyed;

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        destroyed = true;
        stopCountDownTimer();
    }

    private void startCountDownTimer() {
        stopCountDownTimer();
        // Counts 60 seconds with a tick each second, and onTick receives the milliseconds
        // remaining.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long countDownTime) {
                formatSendCodeView(countDownTime);
            }

            @Override
            public void onFinish() {
                enableRetrySend();
            }
        };
        countDownTimer.start();
    }

    private void enableRetrySend() {
        sendCodeView.setText("发送验证码");
        sendCodeView.setEnabled(true);
    }

    private void disableRetrySend() {
        sendCodeView.setText("...");
        sendCodeView.setEnabled(false);
    }

    /**
     * 格式化剩余时间文本
     */
    private void formatSendCodeView(long countDownTime) {
        // Integer division truncates, so 59400 ms remaining shows 59.
        sendCodeView.setText(String.format("%s秒后重发", countDownTime / 1000));
    }

    private void stopCountDownTimer() {
        // This is null until the first countdown is created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 登录成功回调
     */
    private void dispatchLoginSuccess() {
        // This does nothing when no parent listener is found.
        if (getParentBehavior(LoginStateListener.class) != null) {
            getParentBehavior(LoginStateListener.class).onLoginSuccess();
        }
    }

    /**
     * 向服务器发送获取验证码请求
     */
    private void getCaptchaRequest() {
        // The send button is disabled before the request so repeated taps cannot send several
        // codes. The error branch re-enables it, and on success the countdown takes over.
        disableRetrySend();
        QiWuService.getInstance()
                .smsCaptcha(inputPhoneView.getText().toString().trim(), new APICallback<Void>() {
                    // The dialog is a field of the callback and is shown in its instance
                    // initialiser. It therefore appears when the callback is built, just before
                    // smsCaptcha runs, and each branch dismisses it.
                    LoadingDialog dialog = new LoadingDialog(getContext())
                            .setLoadingText("Loading...");

                    {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(Void result) {
                        dialog.dismiss();
                        //验证码发送成功开始倒计时
                        ToastUtils.show("验证码发送成功");
                        // The countdown is started on the UI thread and skipped once the fragment
                        // has been destroyed.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!destroyed) {
                                    startCountDownTimer();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Error error) {
                        dialog.dismiss();
                        ToastUtils.show(error.getInfo());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enableRetrySend();
                            }
                        });
                    }
                });
    }

    /**
     * 登录请求
     */
    private void loginRequest() {

        // The phone number is trimmed but the code is sent exactly as typed.
        QiWuService.getInstance()
                .login(
                        inputPhoneView.getText().toString().trim(),
                        inputCodeView.getText().toString(),
                        new APICallback<Void>() {
                            // The same pattern applies here: the dialog shows as the callback is
                            // constructed and is dismissed in both branches.
                            LoadingDialog dialog = new LoadingDialog(getContext())
                                    .setLoadingText("登录中...");

                            {
                                dialog.show();
                            }

                            @Override
                            public void onSuccess(Void result) {
                                dialog.dismiss();
                                ToastUtils.show("登录成功");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dispatchLoginSuccess();

                                    }
                                });
                            }

                            // A login error only shows a toast and the parent is not told, so the
                            // user stays here and can try again.
                            @Override
                            public void onError(Error error) {
                                dialog.dismiss();


                                ToastUtils.show(error.getInfo());

                            }
                        });

    }

    /**
     * 登录校验
     */
    private boolean loginVerified() {
        //手机号码有效性检测
        if (!phoneValidInputCheck()) {
            // The checks run in order (number, code, agreement) and stop at the first failure, so
            // at most one toast appears.
            return false;
        }
        //验证码有效性检测
        if (!codeValidInputCheck()) {
            return false;
        }

        //用户协议检测
        if (!checkAgreement()) {
            return false;
        }
        return true;

    }

    private boolean phoneValidInputCheck() {
        String phone = inputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return false;
        }
        // The same format check gates both code sending and login.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness after trimming is checked here; the four-character minimum comes from the
     * button enabling in checkChangeLoginViewStatus.
     */
    private boolean codeValidInputCheck() {
        String code = inputCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return false;
        }
        return true;
    }

    private boolean checkAgreement() {
        if (!agreementView.isChecked()) {
            ToastUtils.show("请勾选页面下方的“我已阅读并同意《用户协议》与《用户隐私协议》”");
            return false;
        }
        return true;
    }

    /**
     * Implemented by the host to learn of a successful login and to display fetched agreement
     * text.
     */
    public interface LoginStateListener {

        void onLoginSuccess();

        void onStartUserAgreement(String content);

        void onStartPrivacyAgreement(String content);
    }
}
