/*
 * Runs the sign-in screen for email-and-password and Google login. initViews sets the account
 * field up for email entry, pre-fills the last account, builds the agreement and register texts,
 * and then wires the listeners. Text watchers on both fields keep the login button's enabled state
 * in step with their contents. Both login paths first pass the agreement check and then hand off
 * to the view model with one shared listener, which shows and dismisses the loading dialog. The
 * forget-password flow goes through a result launcher that opens FindPwdActivity once the code
 * screen returns RESULT_OK.
 */
package com.tormeria.howear.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.network.host.H5Host;
import com.tormeria.common.storage.UserDao;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.TextWatcherAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.WpOnboardingBindHelper;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityLoginBinding;
import com.tormeria.howear.view.user.login.LoginEnum;
import com.tormeria.howear.view.user.login.LoginListener;
import com.tormeria.howear.view.user.login.SmsCodeEnum;
import com.tormeria.howear.view.user.login.UserBindUtils;
import com.tormeria.howear.view.user.login.ui.FindPwdActivity;
import com.tormeria.howear.view.user.login.ui.RegisterActivity;
import com.tormeria.howear.view.user.login.ui.SmsCodeActivity;
import com.tormeria.howear.view.user.login.viewmodel.LoginViewModel;

/**
 * Description: 登录页面
 */
public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {
    /**
     * Assigned in initData and used only by the forget-password click; the AndroidX result API
     * requires registration before the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;


    @Override
    public void initData() {
        WpOnboardingBindHelper.INSTANCE.clearRegisterSession();
        // On RESULT_OK, whatever extras SmsCodeActivity returned are copied into the
        // FindPwdActivity intent; any other result code opens nothing.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = new Intent(this, FindPwdActivity.class);
                Intent data = result.getData();
                // A null result intent still opens FindPwdActivity, just without extras.
                if (data != null) {
                    intent.putExtras(data);
                }
                startActivity(intent);
            }
        });
    }


    @Override
    public void initViews() {
        // INVISIBLE rather than GONE, so the hidden back arrow keeps its space in the title bar.
        mBinding.topBar.getIvBack().setVisibility(View.INVISIBLE);
        // Despite its name, this field is set up for email; setLoginView and login branch on its
        // input type, so changing it changes which validation applies.
        mBinding.etPhone.setHint(com.tormeria.commonui.R.string.login_dianziyouxiang);
        mBinding.etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Runs before initListener attaches the watchers, so the pre-filled account does not
        // recompute the button state until the text next changes.
        fillLastLoginAccount();
        // The operator icon becomes the Google button, whose click starts a GOOGLE login.
        mBinding.ivOperator.setImageResource(R.mipmap.ic_login_google);
        // Only email/password and Google remain visible; the other modes and the code row are
        // hidden.
        mBinding.ivWechat.setVisibility(View.GONE);
        mBinding.ivQQ.setVisibility(View.GONE);
        mBinding.tvSwitchLoginMode.setVisibility(View.GONE);
        mBinding.llCodeRow.setVisibility(View.GONE);
        setTipText();
        initListener();
    }

    private void fillLastLoginAccount() {
        String account = UserDao.getLastLoginAccount();
        // A null or empty stored account leaves the field as it is.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        mBinding.etPhone.setText(account);
        // Puts the cursor after the last character, e.g. a 12-character account gives selection
        // 12.
        mBinding.etPhone.setSelection(account.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of the page is reported.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_LOGIN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_LOGIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the shared listener so login callbacks stop reaching this destroyed activity.
        mViewModel.removeListener(loginListener);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes this screen and then exits the whole app.
        AppUtils.exitApp();
    }

    private void initListener() {
        mBinding.topBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The title bar menu opens the login help page in the H5 service.
                ServiceManager.getH5Service().open(context, new H5Config.Builder().setTitle(getString(com.tormeria.commonui.R.string.help)).setUrl(H5Host.getLoginHelpUrl()).build());
            }
        });
        mBinding.etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(" ")) {
                    String phone = s.toString().replace(" ", "");
                    mBinding.etPhone.setText(phone);
                    mBinding.etPhone.setSelection(phone.length());
                }
                setLoginView();
            }
        });

        mBinding.etPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setLoginView();
            }
        });

        mBinding.ivShowHidePw.setOnClickListener(v -> {
            // The tag holds "true" or "false" as text and must be set before the first click,
            // since getTag().toString() needs a non-null tag; "false" means the password is
            // currently hidden.
            if (v.getTag().toString().equals("false")) {
                mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.ivShowHidePw.setImageResource(R.drawable.ic_pwd_show);
                v.setTag("true");
            } else {
                mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.ivShowHidePw.setImageResource(R.drawable.ic_pwd_hide);
                v.setTag("false");
            }
        });



        mBinding.tvForgetPassword.setOnClickListener(v -> {
            // The result comes back through the launcher registered in initData, not through
            // onActivityResult.
            Intent intent = new Intent(LoginActivity.this, SmsCodeActivity.class);
            intent.putExtra("title", getString(com.tormeria.commonui.R.string.login_tip_01));
            intent.putExtra("type", SmsCodeEnum.TYPE_FORGET.getType());
            activityResultLauncher.launch(intent);
        });


        mBinding.ivOperator.setOnClickListener(v -> {
            // Google login also requires the agreement box; account and password are passed as
            // null.
            if (!validCheck()) {
                return;
            }
            //登录
            mViewModel.login(LoginEnum.GOOGLE, this, null, null, loginListener);
        });

        mBinding.btnLogin.setOnClickListener(v -> {
            login();
        });
        mBinding.tvRegister.setOnClickListener(v -> {
            // finish removes login from the back stack, so register replaces this screen.
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            finish();
        });

        mBinding.layoutCheck.setOnClickListener(v -> {
            // Tapping anywhere in the row toggles the box, so the label also acts as a target.
            mBinding.agreeCheckBox.setChecked(!mBinding.agreeCheckBox.isChecked());
        });

        mBinding.ivLogo.setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onTriggerClick(View v) {

            }

            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {

            }
        });
    }

    /**
     * Both login paths call this first; when the box is unchecked it shows a toast, shakes the
     * agreement row and returns false.
     */
    private boolean validCheck() {
        if (!mBinding.agreeCheckBox.isChecked()) {
            ToastUtils.showShort(com.tormeria.commonui.R.string.privacy_check_tip);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);
            mBinding.llAgreement.startAnimation(shake);
            return false;
        }
        return true;
    }

    private void login() {
        if (!validCheck()) {
            return;
        }
        // The stricter isMobileExact check applies only when the input type is exactly
        // TYPE_CLASS_PHONE; otherwise the text goes straight to the view model.
        if (mBinding.etPhone.getInputType() == InputType.TYPE_CLASS_PHONE && !RegexUtils.isMobileExact(mBinding.etPhone.getText().toString())) {
            ToastUtils.showShort(com.tormeria.commonui.R.string.phone_err_tip);
            return;
        }
        // The field text is passed untrimmed; spaces were already removed by the watcher.
        mViewModel.login(LoginEnum.ACCOUNT_PASSWORD, this, mBinding.etPhone.getText().toString(), mBinding.etPassword.getText().toString(), loginListener);
        // Logged right after the request is sent, whatever the outcome, since the result arrives
        // later through loginListener.
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_LOGIN_LOGIN);
    }

    private void setTipText() {
        // setForegroundColor colours only the most recently appended segment, so in the non-UK
        // branch only the register text is coloured.
        if (CommonUtil.isUk()) {
            SpanUtils.with(mBinding.tvRegister)
                    .appendLine(getString(com.tormeria.commonui.R.string.login_go_register))
                    .setForegroundColor(getResources().getColor( com.tormeria.commonui.R.color.color_F96623))
                    .create();
        } else {
            SpanUtils.with(mBinding.tvRegister)
                    .append(getString(com.tormeria.commonui.R.string.login_no_account))
                    .appendLine(getString(com.tormeria.commonui.R.string.login_go_register))
                    .setForegroundColor(getResources().getColor( com.tormeria.commonui.R.color.color_F96623))
                    .create();
        }


        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String userAgreementStr = getString(com.tormeria.commonui.R.string.tip69);
        String privacyPolicyuStr = getString(com.tormeria.commonui.R.string.tip71);
        // The link ranges below are found inside this joined string with indexOf.
        String showSg = getString(com.tormeria.commonui.R.string.login_protocol_tip) + userAgreementStr + getString(com.tormeria.commonui.R.string.tip70) + privacyPolicyuStr;

        spannableString.append(showSg);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ServiceManager.getH5Service().open(context, new H5Config.Builder().setTitle(getString(com.tormeria.commonui.R.string.protocol_yonghuxieyi)).setUrl(H5Host.getUserProtocolUrl()).build());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super also drops the default link colour, which is
                // why separate ForegroundColorSpans are added below.
                ds.setUnderlineText(false); // 设置超链接不显示下划线
            }
        }, showSg.indexOf(userAgreementStr), showSg.indexOf(userAgreementStr) + userAgreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ServiceManager.getH5Service().open(context, new H5Config.Builder().setTitle(getString(com.tormeria.commonui.R.string.protocol_yinsizhengce)).setUrl(H5Host.getPrivacyProtocolUrl()).build());

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 设置超链接不显示下划线
            }
        }, showSg.indexOf(privacyPolicyuStr), showSg.indexOf(privacyPolicyuStr) + privacyPolicyuStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Supplies the link colour that the overridden updateDrawState no longer applies.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1C80C5")), showSg.indexOf(userAgreementStr), showSg.indexOf(userAgreementStr) + userAgreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1C80C5")), showSg.indexOf(privacyPolicyuStr), showSg.indexOf(privacyPolicyuStr) + privacyPolicyuStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvTip.setText(spannableString);
        // ClickableSpan receives taps only with LinkMovementMethod set on the TextView.
        mBinding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a pressed link from showing a coloured background.
        mBinding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    private void setLoginView() {
        String et1 = mBinding.etPhone.getText().toString();
        String et2 = mBinding.etPassword.getText().toString();
        if (mBinding.etPhone.getInputType() == InputType.TYPE_CLASS_PHONE) {
            if (RegexUtils.isMobileSimple(et1) && et2.length() >= 6) {
                mBinding.btnLogin.setEnabled(true);
            } else {
                mBinding.btnLogin.setEnabled(false);
            }
        } else {
            if (RegexUtils.isEmail(et1) && et2.length() >= 6) {
                mBinding.btnLogin.setEnabled(true);
            } else {
                mBinding.btnLogin.setEnabled(false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 10003 go to the login repository, possibly with null data;
        // other codes are ignored here.
        switch (requestCode) {
            case 10003:
                mViewModel.getLoginRepository().onActivityResult(data);
                break;
        }
    }

    /**
     * The one listener passed to both login calls and removed in onDestroy; start shows the
     * loading dialog, and the other three callbacks dismiss it first.
     */
    private final LoginListener loginListener = new LoginListener() {

        @Override
        public void onLoginStart(LoginEnum loginEnum) {
            LoadingDialog.showLoading(LoginActivity.this, getString(com.tormeria.commonui.R.string.tip_0911_1));
        }

        @Override
        public void onLoginSuccess(LoginEnum loginEnum) {
            LoadingDialog.dismissLoading();
            // Navigation after a successful login is left to UserBindUtils.
            UserBindUtils.bindSuccessJump(LoginActivity.this);
        }

        @Override
        public void onLoginFail(String code, String msg, LoginEnum loginEnum) {
            LoadingDialog.dismissLoading();
            // The server message is shown as is; the error code is not used here.
            ToastUtils.showShort(msg);
        }

        @Override
        public void onLoginCancel(LoginEnum loginEnum) {
            LoadingDialog.dismissLoading();
            // A cancelled login shows a fixed message instead of a server one.
            ToastUtils.showShort(getString(com.tormeria.commonui.R.string.tip34));
        }
    };
}
