/*
 * Runs the login screen. It localises the labels and switches the account field between phone
 * number and email by locale. It keeps the login button dimmed until the inputs and the agreement
 * switch allow a password login. Password login and the WeChat, QQ and Google sign-ins all end in
 * loginJIM, which stores the returned user and starts a fixed chain of network calls: user info,
 * member info, device list, then home info. Each call starts from the previous one's callback, and
 * the chain ends by opening MainActivity and finishing. The third-party results come back
 * asynchronously, QQ and Google through onActivityResult and WeChat through onNewIntent with a
 * "code" extra.
 */
package com.tormeria.howear.view.app;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.MessageAppDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.QQLoginModel;
import com.tormeria.howear.model.entity.other.QQUser;
import com.tormeria.howear.model.entity.other.WeChatTokenModel;
import com.tormeria.howear.model.entity.other.WeChatUserInfoModel;
import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.GoogleLoginManager;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.dialog.SelectUrlDialog;
import com.tormeria.howear.view.user.user.SendCodeActivity;

import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.json.JSONObject;

/**
 * initViews, initListener and onClick all dereference the bound views, so they depend on the
 * ButterKnife binding done in initData having already run.
 */
public class LoginActivity extends BaseActivity {
    // login interface
    @Override
    protected void initData(Bundle bundle) {
        // Binding also wires the @OnClick method below to its listed view ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Holds a phone number in Chinese locales and an email address otherwise; its length is cached
     * in phoneLength for canLogin.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_showHidePw)
    ImageView ivShowHidePw;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_otherLogin)
    TextView tvOtherLogin;
    /**
     * Agreement switch; canLogin, and therefore password login, requires it to be checked.
     */
    @BindView(R.id.cbOk)
    Switch cbOk;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * The top bar's back action finishes the screen and its menu action opens registration.
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shows the agreement sentence with clickable links built by setTipText.
     */
    @BindView(R.id.tv_Tip)
    TextView tvTip;

    @Override
    protected void initViews(Bundle bundle) {
        // Together with the transparent status bar colour set below, this lets the background
        // image reach the top edge.
        LeoSupport.fullScreen(activity, true);
        tvTitle.setText(StringDao.getString("login_zhanghaodenglu"));//账号登录
        etPhone.setHint(StringDao.getString("login_shoujihaoma"));//手机号码
        etPassword.setHint(StringDao.getString("login_mima"));//密码
        tvForgetPassword.setText(StringDao.getString("login_wangjimima"));//忘记密码
        btnLogin.setText(StringDao.getString("login_denglu"));//登录
        tvOtherLogin.setText(StringDao.getString("login_qitafangshidenglu"));//其它方式登录
        mTopBar.setMenuText(StringDao.getString("zhuce"));//注册
        // The configured background is loaded only when its URL is non-empty; otherwise the
        // layout's own image stays.
        AppConfig config = AppConfigDao.getConfig();
        if (!Is.isEmpty(config.getLoginBackground())) {
            ImageUtil.load(activity, config.getLoginBackground(), ivBg);
        }
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // Sets the starting button alpha; both cached lengths are still zero here, so canLogin can
        // pass only through its email branch.
        setLoginView();
        setTipText();//设置协议文字
        // Chinese locales get phone input and the QQ and WeChat buttons; other locales get email
        // input with those two buttons hidden. The Google button is left visible in both cases.
        if (CommonUtil.isZh()) {
            ivTag.setImageResource(R.mipmap.ic_login_phone);
            etPhone.setHint(StringDao.getString("login_shoujihaoma"));//手机号码
            etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            ivQQ.setVisibility(View.VISIBLE);
            ivWechat.setVisibility(View.VISIBLE);
        } else {
            ivTag.setImageResource(R.mipmap.email);
            etPhone.setHint(StringDao.getString("login_dianziyouxiang"));//电子邮箱
            etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            ivQQ.setVisibility(View.GONE);
            ivWechat.setVisibility(View.GONE);
        }
        // Location permission is requested with request code 10001; onRequestPermissionsResult
        // only delegates to super, so the result is not acted on here.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                registered();//注册
            }
        });
        // Toggling the agreement re-evaluates the button alpha.
        cbOk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLoginView();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is cached before spaces are stripped; setText fires this watcher
                // again, and that second pass finds no spaces, so it stops there and recomputes
                // the length. For example, "138 0013" becomes "1380013" and phoneLength ends as 7.
                phoneLength = s.length();
                setLoginView();
                if (s.toString().contains(" ")) {
                    String str = s.toString().replace(" ", "");
                    etPhone.setText(str);
                    // Without this, setText would leave the cursor at the start of the field.
                    etPhone.setSelection(str.length());
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cached for canLogin's 8 to 16 character rule.
                passwordLength = s.length();
                setLoginView();
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_title, R.id.tv_forgetPassword, R.id.iv_showHidePw, R.id.iv_wechat, R.id.iv_qq, R.id.iv_facebook, R.id.iv_twitter, R.id.iv_google})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The button is never disabled, only dimmed, so the login rules are checked again
                // here. When login is refused, the empty-field toast and the agreement toast can
                // both appear.
                if (canLogin()) {
                    loginService();//登录
                } else {
                    if (etPhone.getText().toString().isEmpty() || etPhone.getText().toString() == null || etPassword.getText().toString().isEmpty() || etPassword.getText().toString() == null) {

                        Toast.makeText(context, StringDao.getString("tip50"), Toast.LENGTH_SHORT).show();
                    }
                    if (!cbOk.isChecked()) {
                        Toast.makeText(context, StringDao.getString("tip_21_0728_10"), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_title:
                // The server URL picker is reachable only in debug app builds, by tapping the
                // title.
                if (Constants.getAppType().equals("debug")) {
                    SelectUrlDialog.showSelectUrlDialog(context);
                }
                break;
            case R.id.tv_forgetPassword://忘记密码
                // The reset-password and registration flows both open SendCodeActivity and differ
                // only in the mode string passed.
                SendCodeActivity.open(activity, "找回密码");
                break;
            case R.id.iv_showHidePw://显示隐藏密码
                // The icon is swapped together with the transformation so that it always matches
                // the current visibility.
                isShowPw = !isShowPw;
                if (isShowPw) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ImageUtil.load(activity, R.mipmap.ic_login_show, ivShowHidePw);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ImageUtil.load(activity, R.mipmap.ic_login_hide, ivShowHidePw);
                }
                break;
            case R.id.iv_wechat://微信登录
                loginWeChat();
                break;
            case R.id.iv_qq:
                loginQQ();//qq登录
                break;
            case R.id.iv_google:
                loginGoogle();
                break;
        }
    }

    /**
     * Request code 10003 is the one onActivityResult matches to route the result to
     * GoogleLoginManager; the loading dialog stays up until that result arrives.
     */
    private void loginGoogle() {
        LoadingDialog.showLoading(context);
        GoogleLoginManager.initGoogle(activity, "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", 10003);
    }

    private void registered() {
        SendCodeActivity.open(activity, "注册");
    }

    /**
     * Joins the pieces as tip68 + tip69 + tip70 + tip71. tip69 and tip71 become blue,
     * non-underlined links that open the user agreement (1) and the privacy policy (2). Each span
     * is placed at the first occurrence of its text: with s = "Read A and B" and tip1 = "A", the
     * span covers 5 to 6.
     */
    private void setTipText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String tip1 = StringDao.getString("tip69");
        String tip2 = StringDao.getString("tip71");
        String string = StringDao.getString("tip68");
        String string1 = StringDao.getString("tip70");
        String s = string + tip1 + string1 + tip2;
        spannableStringBuilder.append(s);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                getRegulations(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//设置去除下划线
            }
        }, s.indexOf(tip1), s.indexOf(tip1) + tip1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                getRegulations(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//设置去除下划线
            }
        }, s.indexOf(tip2), s.indexOf(tip2) + tip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbff")), s.indexOf(tip1), s.indexOf(tip1) + tip1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbff")), s.indexOf(tip2), s.indexOf(tip2) + tip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight stops the tapped link from getting a background.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));//设置点击不改变背景颜色
    }

    /**
     * Fetches the document text from the server; type 1 is titled as the user agreement and any
     * other type as the privacy policy, and the text is shown in WebActivity.
     */
    private void getRegulations(final int type) {
        LoadingDialog.showLoading(context);
        new SysNet().getRegulations(type, new SysNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String info) {
                LoadingDialog.dismissLoading();
                WebActivity.openByText(activity, StringDao.getString(type == 1 ? "protocol_yonghuxieyi" : "protocol_yinsizhengce"), info);
            }
        });
    }


    /**
     * Cached field lengths, updated only by the text watchers and read by canLogin.
     */
    private int phoneLength = 0;
    private int passwordLength = 0;
    private boolean isShowPw = false;

    /**
     * Only the alpha changes, 1.0 when login is allowed and 0.3 otherwise; the button stays
     * clickable in both cases.
     */
    private void setLoginView() {
        if (canLogin() && cbOk.isChecked()) {
            btnLogin.setAlpha(1.0f);
        } else {
            btnLogin.setAlpha(0.3f);
        }
    }

    /**
     * Email-looking input needs only the checked switch. Any other input needs at least 11
     * characters, a password of 8 to 16 characters and the checked switch. For example, an
     * 11-digit number with a 7-character password returns false, and with 8 characters it returns
     * true.
     */
    private boolean canLogin() {
        if (Is.isEmail(etPhone.getText().toString())) {
            return cbOk.isChecked();
        } else if ((phoneLength >= 11) && (passwordLength >= 8 && passwordLength <= 16) && cbOk.isChecked()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The loading dialog opened here is not dismissed on success; it stays up through the whole
     * loginJIM chain.
     */
    private void loginService() {
        LoadingDialog.showLoading(context, StringDao.getString("tip_0911_1"));
        new UserNet().login(etPhone.getText().toString(), etPassword.getText().toString(), new UserNet.OnLoginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel info) {
                loginJIM(info);
            }
        });
    }

    /**
     * Password and platform logins both converge here; the user is saved before any follow-up call
     * is made.
     */
    private void loginJIM(UserModel info) {
        UserDao.saveUser(info);
        getUserInfo();
    }

    /**
     * The returned info is not used here; a failure stops the chain and leaves the user on this
     * screen, with the user already saved.
     */
    private void getUserInfo() {
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel info) {
                getMembersUserInfo();
            }
        });
    }

    /**
     * Both outcomes continue, so member info is optional for entering the app.
     */
    private void getMembersUserInfo() {
        new UserNet().getMembersUserInfo(new UserNet.OnGetMembersUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                getUserDeviceList();
            }

            @Override
            public void onSuccess(UserModel info) {
                getUserDeviceList();
            }
        });
    }

    /**
     * On success the bound devices are synced, and each device's message-app list is replaced by
     * clearing and then saving it under its MAC. A failure stops the chain.
     */
    private void getUserDeviceList() {
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<DeviceModel> info) {
                DeviceDao.syncBindDevices(info);
                for (DeviceModel model : info) {
                    MessageAppDao.removeAll(model.getMac());
                    MessageAppDao.saveData(model.getMac(), model.getMessageAppList());
                }
                getHomeInfoList();
            }
        });
    }

    /**
     * Both outcomes dismiss the dialog, finish this screen and open MainActivity, so home data is
     * not required to enter the app.
     */
    private void getHomeInfoList() {
        new HealthNet().getHomeInfoList(new HealthNet.OnGetHomeInfoListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                finish();
                JumpUtil.go(activity, MainActivity.class);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                finish();
                JumpUtil.go(activity, MainActivity.class);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Created and registered lazily on the first WeChat login and reused after that.
     */
    private IWXAPI api;

    /**
     * Requests the snsapi_userinfo scope; the authorisation code later arrives in onNewIntent as
     * the "code" extra.
     */
    private void loginWeChat() {
        LoadingDialog.showLoading(context);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    /**
     * The QQ client and its listener are created once and reused. The listener is also handed to
     * Tencent.onActivityResultData so the SDK can deliver the login result.
     */
    private Tencent mTencent;
    private IUiListener iUiListener;
    private UserInfo mTencentUserInfo;

    private void loginQQ() {
        LoadingDialog.showLoading(context);
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        if (iUiListener == null) {
            iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    // A parse failure shows its message prefixed with "1", and the null check
                    // below then ends the flow with the generic error.
                    QQLoginModel info = null;
                    try {
                        String result = response.toString();
                        Gson gson = new Gson();
                        info = gson.fromJson(result, QQLoginModel.class);
                    } catch (Exception e) {
                        Talk.showToast("1" + e.getMessage());
                    }
                    if (info == null) {
                        Talk.showToast(StringDao.getString("tip36"));
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    //设置openid和token
                    mTencent.setOpenId(info.getOpenid());
                    // The open id, token and expiry are stored on the client so that getQQToken in
                    // getTencentUserInfo carries them.
                    mTencent.setAccessToken(info.getAccess_token(), info.getExpires_in());
                    getTencentUserInfo(info);
                }

                @Override
                public void onError(UiError uiError) {
                    //登录错误
                    Talk.showToast(StringDao.getString("tip36"));
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onCancel() {
                    //登录取消
                    Talk.showToast(StringDao.getString("tip34"));
                    LoadingDialog.dismissLoading();
                }
            };
        }
        // An existing valid session is logged out first, so every tap performs a fresh login.
        if (mTencent.isSessionValid()) {
            mTencent.logout(this);
        }
        mTencent.login(activity, "all", iUiListener);
    }

    private void getTencentUserInfo(QQLoginModel loginModel) {
        // The profile request uses the token set in onComplete; the parsed profile supplies the
        // avatar and nickname, while the open id comes from the login response. QQ is type 2.
        mTencentUserInfo = new UserInfo(context, mTencent.getQQToken());
        mTencentUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {

                QQUser info = null;
                try {
                    JSONObject object = (JSONObject) response;
                    String result = object.toString();
                    Gson gson = new Gson();
                    info = gson.fromJson(result, QQUser.class);
                } catch (Exception e) {
                    Talk.showToast("2" + e.getMessage());
                }

                if (info == null) {
                    Talk.showToast(StringDao.getString("tip36"));
                    LoadingDialog.dismissLoading();
                    return;
                }
                platformlogin(info.getFigureurl_qq_1(), info.getNickname(), loginModel.getOpenid(), 2);
            }

            @Override
            public void onError(UiError uiError) {
                //登录错误
                Talk.showToast(StringDao.getString("tip36"));
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancel() {
                //登录取消
                Talk.showToast(StringDao.getString("tip34"));
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Only intents carrying a "code" extra continue the WeChat flow; any other new intent is
     * ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //微信登录回调
        if (intent.hasExtra("code")) {
            getWechatToken(intent.getStringExtra("code"));
        }
    }

    /**
     * Exchanges the authorisation code for an access token and open id through SysNet; a failure
     * ends the flow.
     */
    private void getWechatToken(String code) {
        new SysNet().getWechatToken(code, new SysNet.OnGetWechatTokenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WeChatTokenModel info) {
                getWechatUserInfo(info);
            }
        });
    }

    /**
     * Reads the profile with the token and open id and then logs in as type 1, using the open id
     * from the token response.
     */
    private void getWechatUserInfo(WeChatTokenModel tokenModel) {
        new SysNet().getWechatUserInfo(tokenModel.getAccess_token(), tokenModel.getOpenid(), new SysNet.OnGetWechatUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WeChatUserInfoModel info) {
                platformlogin(info.getHeadimgurl(), info.getNickname(), tokenModel.getOpenid(), 1);
            }
        });
    }

    /**
     * @param type 1微信 2qq 5google
     */
    private void platformlogin(String headImageUrl, String nickName, String openID, int type) {
        // The dialog is shown again with the login message, because a third-party flow may already
        // have a plain loading dialog open.
        LoadingDialog.showLoading(context, StringDao.getString("tip_0911_1"));
        new UserNet().platformlogin(headImageUrl, nickName, openID, type, new UserNet.OnPlatformloginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(UserModel info) {
                loginJIM(info);
            }
        });
    }

    /**
     * Every result goes to the QQ SDK with the shared listener, and only results with request code
     * 10003 go to the Google handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        if (requestCode == 10003) {
            GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                @Override
                public void onGoogleLoginSuccess(String token) {
                    // The token passed in is not used. Avatar, name and id are read from the last
                    // signed-in account. If there is no account or no photo URL, the flow ends
                    // silently; otherwise the account id is sent as the open id with type 5.
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                    if (account == null) {
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    Uri uri = account.getPhotoUrl();
                    if (uri == null) {
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    platformlogin(uri.toString(), account.getDisplayName(), account.getId(), 5);
                }

                @Override
                public void onGoogleLoginFail(String errorMsg) {
                    LogUtil.e("GoogleLogin", "errorMsg = " + errorMsg);
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
