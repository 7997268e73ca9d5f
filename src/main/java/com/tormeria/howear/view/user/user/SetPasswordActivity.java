/*
 * Collects a new password twice and submits it through one of four UserNet calls (register,
 * forgetPassword, changePassword, bindAccount), chosen by the type string given to open. open
 * packs type, country, account and code into a Bundle, and initData reads them back from the
 * intent under the same keys. initViews adapts the button and menu texts to the type. initListener
 * wires the eye icons, the length watchers and the submit button, which validates input before
 * dispatching on type. Each network call shows a LoadingDialog that both of its callbacks dismiss.
 */
package com.tormeria.howear.view.user.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.CountryModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SetPasswordActivity extends BaseActivity {
    private static final String TAG = "SetPasswordActivity";
    /**
     * Selects the flow and is compared against four fixed strings in initViews, the menu callback
     * and the submit handler; any other value matches none of them.
     */
    private String type;
    private String account;
    private String code;
    /**
     * May be null when the caller passed none; registered() substitutes a default before it reads
     * the area id.
     */
    private CountryModel countryModel;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Lengths last reported by the two text watchers; only canRegistered reads them, so they drive
     * the button's dimming and not the submit checks.
     */
    private int passwordLength1 = 0, passwordLength2 = 0;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.iv_showHidePw1)
    ImageView ivShowHidePw1;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.iv_showHidePw2)
    ImageView ivShowHidePw2;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    /**
     * Shared by both eye icons: a tap on either one flips it, and the tapped field follows the new
     * value.
     */
    private boolean isShowPw = false;
    /**
     * Read only as the flag argument of the default CountryModel built in registered().
     */
    private String flagUrl = "http://assets.example/area/flag.png";
    @BindView(R.id.cbOk)
    Switch cbOk;

    /**
     * The keys written here must match the ones initData reads; countryModel goes in through
     * putParcelable, so CountryModel has to be Parcelable.
     */
    public static void open(Activity activity, String type, CountryModel countryModel, String account, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelable("countryModel", countryModel);
        bundle.putString("account", account);
        bundle.putString("code", code);
        JumpUtil.go(activity, SetPasswordActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Fills the @BindView fields through SetPasswordActivity_ViewBinding; every view field
        // stays null until this call.
        ButterKnife.bind(this);
        this.type = getIntent().getStringExtra("type");
        this.countryModel = getIntent().getParcelableExtra("countryModel");
        this.account = getIntent().getStringExtra("account");
        this.code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Default texts come first; the switch below overwrites the menu and button texts for the
        // known types.
        mTopBar.setMenuText(StringDao.getString("registered_denglu"));
        tvTitle.setText(StringDao.getString("registered_shezhidenglumima"));
        tv1.setText(StringDao.getString("registered_tip2"));
        etPassword1.setHint(StringDao.getString("registered_shurumima"));
        etPassword2.setHint(StringDao.getString("registered_zaishuruyici"));
        btnNext.setText(StringDao.getString("registered_wanchengzhuce"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // A switch on a null String throws NullPointerException, so type must be set by initData;
        // an unknown value matches no case and keeps the defaults above.
        switch (type){
            case "注册":
                mTopBar.setMenuText(StringDao.getString("launcher_denglu"));
                btnNext.setText(StringDao.getString("registered_wanchengzhuce"));
                break;
            case "找回密码":
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                btnNext.setText(StringDao.getString("safe_xiugaimima"));
                break;
            case "修改密码":
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                btnNext.setText(StringDao.getString("safe_xiugaimima"));
                break;
            case "绑定手机或邮箱":
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                // Chooses between two string keys according to CommonUtil.isZh().
                btnNext.setText(StringDao.getString(CommonUtil.isZh()?"tip143":"tip146"));
                break;
        }
        // Both lengths start at 0, so setRegisteredView dims the button until valid input arrives.
        setTipText();
        setRegisteredView();
    }

    @Override
    protected void loadData() {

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
                // Only the "注册" flow leads to LoginActivity from the menu; the other flows hide
                // the menu and also return here.
                if(!type.equals("注册")){
                    return;
                }
                JumpUtil.go(activity, LoginActivity.class);
            }
        });
        ivShowHidePw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPw = !isShowPw;
                if (isShowPw) {// 显示密码
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ImageUtil.load(activity, R.mipmap.ic_login_show, ivShowHidePw1);
                } else {// 隐藏密码
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ImageUtil.load(activity, R.mipmap.ic_login_hide, ivShowHidePw1);
                }
            }
        });
        ivShowHidePw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPw = !isShowPw;
                if (isShowPw) {// 显示密码
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ImageUtil.load(activity, R.mipmap.ic_login_hide, ivShowHidePw2);
                } else {// 隐藏密码
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ImageUtil.load(activity, R.mipmap.ic_login_show, ivShowHidePw2);
                }
            }
        });
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Storing the length and recomputing the dimming on every edit keeps the button's
                // look in step with both fields.
                passwordLength1 = s.length();
                setRegisteredView();
            }
        });
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordLength2 = s.length();
                setRegisteredView();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the consent switch, then a minimum of 8 characters in the
                // first field, then exact equality of both texts. The first check that fails shows
                // its toast and stops. For example, "abcdefgh" and "abcdefgH" are both 8 long, so
                // the button is not dimmed, but equals fails here and tip4 is shown.
                if (!cbOk.isChecked()) {
                    Toast.makeText(context,StringDao.getString("tip_21_0930_01"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPassword1.getText().length() < 8) {
                    Talk.showToast(StringDao.getString("registered_tip2"));
                    return;
                }
                if(!etPassword1.getText().toString().equals(etPassword2.getText().toString())){
                    Talk.showToast(StringDao.getString("tip4"));
                    return;
                }

                // Repeats the four type strings from initViews; a type outside them passes
                // validation and then does nothing.
                switch (type){
                    case "注册":
                        registered();
                        break;
                    case "找回密码":
                        forgetPassWo();
                        break;
                    case "修改密码":
                        changePassWord();
                        break;
                    case "绑定手机或邮箱":
                        bindAccount();
                        break;
                }
            }
        });

        // Writes the same alpha that setRegisteredView writes, so the button's look follows
        // whichever of the switch or a text edit changed last.
        cbOk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setLoginView();
        });
    }

    private void setLoginView() {
        if (cbOk.isChecked()) {
            btnNext.setAlpha(1f);
        } else {
            btnNext.setAlpha(0.3f);
        }
    }

    /**
     * Joins tip72, tip69, tip70 and tip71 into one string, then makes the tip69 and tip71 parts
     * blue and clickable.
     */
    private void setTipText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String yhxy = StringDao.getString("tip69");
        String yszc = StringDao.getString("tip71");
        String s1 = StringDao.getString("tip72") + yhxy +StringDao.getString("tip70") + yszc ;
        ssb.append(s1);
        // Span bounds come from indexOf, the first occurrence in s1. For example, with a
        // 5-character tip72 and a 4-character tip69, this span covers offsets 5 to 9.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getRegulations(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, s1.indexOf(yhxy), s1.indexOf(yhxy) + yhxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getRegulations(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, s1.indexOf(yszc), s1.indexOf(yszc) + yszc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color spans reuse the same ranges as the click spans, so the coloured text is
        // exactly the tappable text.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbff")), s1.indexOf(yhxy), s1.indexOf(yhxy) + yhxy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbff")), s1.indexOf(yszc), s1.indexOf(yszc) + yszc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(ssb);
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // stops a coloured box from appearing on press.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }
    private void setRegisteredView() {
        if (canRegistered()) {
            btnNext.setAlpha(1f);
        } else {
            btnNext.setAlpha(0.3f);
        }
    }
    /**
     * True for 8 to 16 characters with equal lengths. Only lengths are compared, so "12345678" and
     * "87654321" pass here and are rejected by the equality check in the submit handler.
     */
    private boolean canRegistered() {
        return passwordLength1 >= 8 && passwordLength1 <= 16
                && passwordLength1 == passwordLength2;
    }

    private void registered(){
        LoadingDialog.showLoading(context);
        // With no country passed in, a CountryModel is built from fixed values so that getAreaId
        // has a source.
        if (countryModel==null){
            countryModel = new CountryModel(22, flagUrl, "中国大陆", "中国大陆", "C", 0, true);
        }
        Log.e(TAG, "registered: AreaId"+countryModel.getAreaId());
        // Sends the account, the area id, the first password and the code given to open.
        new UserNet().register(account, countryModel.getAreaId(),
                etPassword1.getText().toString(), code,
                new UserNet.OnRegisterCallBack() {
            @Override
            public void onFail(int errCode, String errText) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errText);
            }
            @Override
            public void onSuccess(UserModel userModel) {
                // The user is stored before leaving. The token and areaId go to SetSexActivity
                // with isInit true, which makes that screen continue to SetBirthdayActivity
                // instead of returning a result.
                UserDao.saveUser(userModel);
                LoadingDialog.dismissLoading();
                // finish() only schedules this activity to close, so activity can still start the
                // next screen on the following lines.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("token", userModel.getToken());
                bundle.putInt("areaId", countryModel.getAreaId());
                bundle.putBoolean("isInit", true);
                JumpUtil.go(activity, SetSexActivity.class, bundle);
            }
        });
    }
    private void forgetPassWo(){
        LoadingDialog.showLoading(context);
        // Sends the account, the new password and the code; on success it shows tip5, finishes,
        // logs out through UserBiz and opens LoginActivity.
        new UserNet().forgetPassword(account, etPassword1.getText().toString(), code, new UserNet.OnForgetPasswordCallBack() {
            @Override
            public void onFail(int errCode, String errText) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errText);
            }
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip5"));
                finish();
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }
    private void changePassWord(){
        LoadingDialog.showLoading(context);
        // Passes no account, only the new password and the code.
        new UserNet().changePassword(etPassword1.getText().toString(), code, new UserNet.OnChangePasswordCallBack() {
            @Override
            public void onFail(int errCode, String errText) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errText);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip8"));
                // Unlike forgetPassWo, this path does not call finish() before logging out and
                // opening LoginActivity.
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }

    public void bindAccount(){
        LoadingDialog.showLoading(context);
        // Arguments go in a different order from the other calls: account, code, then password.
        new UserNet().bindAccount(account, code, etPassword1.getText().toString(), new UserNet.OnBindAccountCallBack() {
            @Override
            public void onFail(int errCode, String errText) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errText);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                // On success, opens SafeActivity with bind set to true; this screen is not
                // finished.
                bundle.putBoolean("bind", true);
                JumpUtil.go(activity, SafeActivity.class, bundle);
            }
        });
    }

    /**
     * protocolId 1 comes from the tip69 span and 2 from the tip71 span. The fetched text opens in
     * WebActivity under a title key picked by protocolId==1, so any other id gets the second
     * title.
     */
    private void getRegulations(int protocolId){
        LoadingDialog.showLoading(context);
        new SysNet().getRegulations(protocolId, new SysNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int errCode, String errText) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errText);
            }

            @Override
            public void onSuccess(String text) {
                LoadingDialog.dismissLoading();
                WebActivity.openByText(activity, StringDao.getString(protocolId==1?"protocol_yonghuxieyi":"protocol_yinsizhengce"), text);
            }
        });
    }
}
