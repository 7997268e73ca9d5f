/*
 * Collects a phone number and SMS code, submits the final account-deactivation request, and shows
 * the success dialog when the server accepts it. The send-code button validates the phone,
 * disables itself and requests a captcha. It then either starts a 60-second countdown or
 * re-enables on failure. The submit button is enabled while both fields are long enough and
 * re-validates on click. The destroyed flag and the countdown timer are shared between the network
 * callbacks and teardown, so a late reply does not start a timer after onSupportDestroy.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.RegexUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class UseAccountDestroyPhoneFragment extends BaseDialogFragment {

    public static final String TAG = "UseAccountDestroyPhoneFragment";
    /**
     * This is the submit button. Its enabled state and translucent white overlay are driven by
     * checkChangeLoginViewStatus.
     */
    private View           EnterView;
    private EditText       inputCodeView;
    private EditText       inputPhoneView;
    private TextView       sendCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_account_destroy_phone;
    }

    /**
     * Holds the current countdown, if any, so it can be cancelled before a new one starts and on
     * teardown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in onSupportDestroy and read on the UI thread before a countdown is started after a
     * captcha reply.
     */
    private boolean destroyed;

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("申请账号注销");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A full-screen dialog with bottom gravity; touches outside the content do not cancel it.
        Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDelegateDialog);
        WindowManager.LayoutParams params;
        params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        MyTitleBar titleBar = getTitleBar();
        // Submit starts disabled, and the text watchers below re-evaluate it on each edit of
        // either field.
        setLoginViewEnabled(false);
        EnterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length gating only enables the button; the click still checks the phone format
                // and a non-blank code before sending.
                if (loginVerified()) {
                    loginRequest();
                }
            }

        });
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneValidInputCheck()) {
                    getCaptchaRequest();
                }
            }
        });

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
        // The phone needs at least 2 chars and the code at least 4, counted untrimmed. For
        // example, "13" with "1234" enables the button, yet loginVerified may still reject the
        // phone.
        if (inputPhoneView.getText().length() > 1 && inputCodeView.getText().length() >= 4) {
            setLoginViewEnabled(true);
        } else {
            setLoginViewEnabled(false);
        }
    }

    private void loginRequest() {
        // The phone is trimmed, but the code is sent as typed.
        QiWuService.getInstance().userDeactivatefinal(inputPhoneView.getText().toString().trim(), inputCodeView.getText().toString(), new APICallback<Void>() {

            // The loading dialog is created and shown in the callback's initializer, which runs
            // while the argument is built. So it appears before the request is issued, and both
            // outcomes dismiss it.
            LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("注销中...");

            {
                dialog.show();
            }

            @Override
            public void onSuccess(Void aVoid) {
                dialog.dismiss();
                ToastUtils.show("注销成功");

                UseAccountDestroySuccessFragment fragment = new UseAccountDestroySuccessFragment();
                // The success dialog is added through the parent fragment manager, and this dialog
                // is left open beneath it.
                fragment.show(getParentFragmentManager(), "UseAccountDestroySuccessFragment");
            }

            @Override
            public void onError(Error error) {
                dialog.dismiss();
                ToastUtils.show(error.getInfo());
            }
        });
    }

    private void setLoginViewEnabled(boolean enabled) {
        // setForeground exists only from API 23, so below that this method changes nothing and the
        // button stays enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EnterView.setEnabled(enabled);
            if (enabled) {
                EnterView.setForeground(null);
            } else {
                // A semi-transparent white overlay marks the disabled state.
                EnterView.setForeground(new ColorDrawable(Color.parseColor("#90FFFFFF")));
            }
        }
    }

    private void getCaptchaRequest() {
        // Disabling first blocks repeat taps while the request is in flight.
        disableRetrySend();
        QiWuService.getInstance().smsCaptcha(inputPhoneView.getText().toString().trim(), new APICallback<Void>() {

            LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("Loading...");

            {
                dialog.show();
            }

            @Override
            public void onSuccess(Void data) {
                dialog.dismiss();
                ToastUtils.show("验证码发送成功");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the countdown if teardown happened before the reply arrived.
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
                        // Only a failure re-enables the button here; after a success it stays
                        // disabled until the countdown finishes.
                        enableRetrySend();
                    }
                });
            }
        });
    }

    private void startCountDownTimer() {
        // Cancels any earlier countdown so two timers never write the label at once.
        stopCountDownTimer();
        // 6e4 ms is 60 seconds, ticking once per second.
        countDownTimer = new CountDownTimer((long) 6e4, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                formatSendCodeView(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                enableRetrySend();
            }
        };
        countDownTimer.start();
    }

    private void formatSendCodeView(long millisUntilFinished) {
        // Integer division truncates, so 59,980 ms remaining shows 59.
        sendCodeView.setText(String.format("%s秒后重发", millisUntilFinished / 1000));
    }

    private void enableRetrySend() {
        sendCodeView.setText("发送验证码");
        sendCodeView.setEnabled(true);
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void disableRetrySend() {
        sendCodeView.setText("...");
        sendCodeView.setEnabled(false);
    }

    private boolean loginVerified() {
        // Short-circuits: a bad phone shows its toast and the code is not checked.
        return phoneValidInputCheck() && codeValidInputCheck();
    }

    private boolean phoneValidInputCheck() {
        String input = inputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("手机号不能为空");
            return false;
        }
        // Format checking is delegated to RegexUtils.isMobileSimple on the trimmed input.
        if (!RegexUtils.isMobileSimple(input)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean codeValidInputCheck() {
        String input = inputCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // The flag is set before the timer is cancelled, so a captcha reply posted afterwards does
        // not start a new timer.
        destroyed = true;
        stopCountDownTimer();
    }
}
