/*
 * Collects a phone number or email plus a verification code for one of the flows named by the type
 * extra: TYPE_REGISTERED, TYPE_BIND, TYPE_FORGET, TYPE_CHANGE_PASSWORD or TYPE_LOGOUT. initData
 * reads the extras and, for registration, starts a location lookup and a country-list download
 * whose results both feed countryModel; initViews and initListener then adjust titles, fields and
 * click handlers to the type. Sending and checking codes go through UserNet callbacks that drive
 * the SmsSupport countdown, and a passed check hands type, country, account and code to
 * SetPasswordActivity. TYPE_LOGOUT instead needs an image captcha, a code and a confirmation
 * dialog before offLogin is called.
 */
package com.tormeria.howear.view.user.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.CountryModel;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.aMap.AMapLocationUtil;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonCenterTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.SmsSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendCodeActivity extends BaseActivity {
    private static final String TAG ="SendCodeActivity";
    /**
     * The values of these constants are sent as the "type" extra and compared with equals and
     * String switches across the class, so each one must stay distinct.
     */
    public static final String TYPE_BIND = "绑定手机或邮箱";
    public static final String TYPE_REGISTERED = "注册";
    public static final String TYPE_FORGET = "找回密码";
    public static final String TYPE_LOGOUT = "注销账号";
    public static final String TYPE_CHANGE_PASSWORD = "修改密码";
    /**
     * Tag for the location helper instance; it starts and stops the lookup and lets
     * onLocationEvent ignore location events meant for other callers.
     */
    private static final String MAP_TYPE = "获取国家要用";



    @BindView(R.id.topBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cbOk)
    Switch cbOk;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.llImage)
    View llImage;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.etImageCode)
    EditText etImageCode;
    @BindView(R.id.rl_region)
    RelativeLayout rlRegion;
    @BindView(R.id.bt_region)
    Button btRegion;
    private String type;
    private boolean isPhone;
    private String account;
    private SmsSupport smsSupport;
    /**
     * Starts with the same value that onLocationEvent substitutes for the reported name, so the
     * country-list lookup by locale matches it.
     */
    private String country="中国大陆";
    private String flagUrl="http://cdn.example/area/flag.png";
    /**
     * Stays null until SysNet.getAreas succeeds; getCountryInfoByName treats null as "no match",
     * and it is passed as-is to SelectCountryActivity.
     */
    private List<CountryModel> countryList;
    /**
     * Default selection that is passed on to SetPasswordActivity; it is replaced by the list
     * lookup, by a location event or by the country picker's result, and a lookup with no match
     * leaves it null.
     */
    private CountryModel countryModel=new CountryModel(22, flagUrl, country, country, "C", 0, true);

    /**
     * Opens the screen with only a type, so the account extra is absent, isPhone reads as false
     * and the user types the account.
     */
    public static void open(Activity activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(activity, SendCodeActivity.class, bundle);
    }

    /**
     * Opens with a known account, which initViews shows in a locked field with a phone or email
     * icon chosen by isPhone.
     */
    public static void open(Activity activity, String type, String account,boolean isPhone) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("account", account);
        bundle.putBoolean("isPhone",isPhone);
        JumpUtil.go(activity, SendCodeActivity.class, bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " );
        // Request code 1000 is the one both region click handlers pass to startActivityForResult
        // for SelectCountryActivity.
        switch (requestCode) {

            case 1000:
                // The result is taken whenever data is present; the chosen model replaces
                // countryModel and its locale becomes the button label.
                if (data != null) {
                    Bundle b = data.getExtras();
                     countryModel=  b.getParcelable("countryModel");
                    Log.e(TAG, "onActivityResult: "+countryModel.toString() );
                    btRegion.setText(countryModel.getLocale());
                }
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering before the location lookup starts lets onLocationEvent receive the first
        // result; onStop unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // Only registration shows the region row, so the location and the country list are only
        // fetched in that flow. Their callbacks can arrive in either order and both write
        // countryModel.
        if (TYPE_REGISTERED.equals(type)) {
            rlRegion.setVisibility(View.VISIBLE);
            AMapLocationUtil.getInstance(MAP_TYPE).startLocation();
            LoadCountryInfo();
        } else {
            rlRegion.setVisibility(View.GONE);
        }
        account = getIntent().getStringExtra("account");
        isPhone = getIntent().getBooleanExtra("isPhone",false);
        // The countdown starts at 60. onWalling shows the base label followed by the remaining
        // value s - progress: with s 60 and progress 15 it reads "(45)". onWalled restores the
        // plain label and the highlight colour.
        smsSupport = new SmsSupport(60, tvCode, new SmsSupport.OnSmsSupportCallback() {
            @Override
            public void onWalled() {
                tvCode.setText(StringDao.getString("registered_fasongyanzhengma"));
                tvCode.setTextColor(getResources().getColor(R.color.color_00bbff));
            }

            @Override
            public void onWalling(int s, int progress, boolean isWalling) {
                String remain = StringDao.getString("registered_fasongyanzhengma");
                tvCode.setText(String.format(remain + "(%s)", s - progress));
                if (isWalling) {
                    //正在倒计时
                    tvCode.setTextColor(getResources().getColor(R.color.textGray));
                }
            }
        });
    }
    /**
     * Linear search for the first entry whose locale equals lan. A null list or no match returns
     * null, and that null is stored as-is in countryModel by both callers.
     */
    public CountryModel getCountryInfoByName(String lan,List<CountryModel> list){
        if (list==null)return  null;
        int size=list.size();
        for (int i=0;i<size;i++){
            if (list.get(i).getLocale().equals(lan))return list.get(i);
        }
        return  null;

    }
    /**
     * 获取支持的国家列表
     */
    protected void LoadCountryInfo()
    {
        // Failures are ignored, so countryList stays null. Each success appends to the list, and a
        // second call would add the same entries again.
        new SysNet().getAreas(new SysNet.OnGetAreasCallBack() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(List<CountryModel> list) {
                Log.e(TAG, "onSuccess: " );
                if (countryList==null)countryList=new ArrayList<CountryModel>();
                countryList.addAll(list);
                countryModel=getCountryInfoByName(country,countryList);

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the default menu, title and hints first; the switch on type below overrides title
        // and menu per flow.
        mTopBar.setMenuText(StringDao.getString("registered_denglu"));


        tvTitle.setText(StringDao.getString("registered_zhanghaozhuce"));
        etImageCode.setHint(StringDao.getString("tip_21_0901_01"));
        etPhone.setHint(StringDao.getString("registered_shoujihaoma"));
        // Relies on type already being set by initData. A null type would throw here and in the
        // String switch below.
        llImage.setVisibility(type.equals(TYPE_LOGOUT) ? View.VISIBLE : View.GONE);
        // A passed-in account is shown read-only. With no account, the input is set for phone
        // numbers when CommonUtil.isZh() is true and for email otherwise.
        if (!Is.isEmpty(account)) {
            etPhone.setText(account);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setFocusable(false);
            ivTag.setImageResource(isPhone ? R.mipmap.ic_login_phone : R.mipmap.email);
        } else {
            if (CommonUtil.isZh()) {
                ivTag.setImageResource(R.mipmap.ic_login_phone);
                etPhone.setHint(StringDao.getString("login_shoujihaoma"));
                etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                ivTag.setImageResource(R.mipmap.email);
                etPhone.setHint(StringDao.getString("login_dianziyouxiang"));
                etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }
        etPassword.setHint(StringDao.getString("registered_yanzhengma"));
        tvCode.setText(StringDao.getString("registered_fasongyanzhengma"));
        btnNext.setText(StringDao.getString("registered_xiayibu"));


        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // Applies the starting state of the agreement switch to the next button; the switch
        // listener keeps it in step afterwards.
        setLoginView();


        switch (type) {
            case TYPE_BIND:
                tvTitle.setText(CommonUtil.isZh()? StringDao.getString("tip143") : StringDao.getString("tip146"));
                // Flows other than registration clear and hide the top-bar menu, since onClickMenu
                // only acts for TYPE_REGISTERED.
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
            case TYPE_REGISTERED:
                tvTitle.setText(StringDao.getString("registered_zhanghaozhuce"));
                mTopBar.setMenuText(StringDao.getString("launcher_denglu"));
                break;
            case TYPE_LOGOUT:
            case TYPE_FORGET:
            case TYPE_CHANGE_PASSWORD:
                tvTitle.setText(StringDao.getString("registered_yanzhengzhanghao"));
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
            default:
                tvTitle.setText("未知意图");
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
        }
        setTipText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent location) {
        // Location events are shared over EventBus, so events tagged for other map types are
        // ignored.
        if (!location.getMapType().equals(MAP_TYPE))
            return;
        Log.e(TAG, "onLocationEvent: location"+location.toString());
        // Stopped after the first matching event, so later fixes cannot overwrite a country the
        // user has already picked.
        AMapLocationUtil.getInstance(MAP_TYPE).stopLocation();

        // An empty reported country keeps the previous value. The rewrite maps the reported name
        // onto the spelling the country list uses, so the lookup below can match. If the list has
        // not loaded yet, the lookup returns null.
        if (!Is.isEmpty(location.getCountry()))country=location.getCountry();
        if(country.equals("中国"))country="中国大陆";

        btRegion.setText(country);
        countryModel=  getCountryInfoByName(country,countryList);
    }

    @Override
    protected void loadData() {
        // Only TYPE_LOGOUT needs the image captcha. The image click and a logout send failure with
        // code 10003 call this method again to fetch a fresh image.
        if (!type.equals(TYPE_LOGOUT)) {
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().getCaptcha(new UserNet.OnGetCaptchaCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                LoadingDialog.dismissLoading();
                ivImage.setImageBitmap(bitmap);
            }
        });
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
                switch (type) {
                    case TYPE_REGISTERED:
                        JumpUtil.go(activity, LoginActivity.class);
                        break;
                }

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
                // Calling setText here triggers afterTextChanged again, but the new text has no
                // spaces, so the second call does nothing. Example: "ab c" becomes "abc" and the
                // cursor moves to index 3.
                if (s.toString().contains(" ")) {
                    String str = s.toString().replace(" ", "");
                    etPhone.setText(str);
                    etPhone.setSelection(str.length());
                }
            }
        });

        ivImage.setOnClickListener(v -> loadData());
        // TYPE_LOGOUT sends its code through logoutSendCode, which takes the image captcha text,
        // so that field must be filled first. The other flows send to the typed account.
        tvCode.setOnClickListener(v -> {
            if (Is.isEmpty(etPhone.getText().toString())) {
                Talk.showToast(StringDao.getString("tip50"));
                return;
            }
            if (type.equals(TYPE_LOGOUT)) {
                if (!(etImageCode.getText().length() > 0)) {
                    //请输入验证码
                    Talk.showToast(StringDao.getString("tip_21_0901_01"));
                    return;
                }
                sendLogoutSms();
            } else {
                sendCode();
            }

        });

        btnNext.setOnClickListener(v -> {
            // TYPE_LOGOUT skips the agreement switch and goes straight to the confirmation dialog
            // once a code is entered. The other flows need the switch checked before verification
            // runs.
            if (type.equals(TYPE_LOGOUT)) {
                if (!(etPassword.getText().length() > 0)) {
                    //请输入验证码
                    Talk.showToast(StringDao.getString("tip_21_0901_03"));
                    return;
                }
                logoutAccountSecondaryDialog();
                return;
            }

            if (cbOk.isChecked()) {
                verification();
            } else {
                Toast.makeText(context, StringDao.getString("tip_21_0930_01"), Toast.LENGTH_SHORT).show();
            }

        });
        cbOk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setLoginView();
        });

        // The region row and the region button start the same picker request, and both send
        // countryList, which is null if the areas request has not succeeded.
        rlRegion.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            intent.putParcelableArrayListExtra("countryData",(ArrayList<? extends Parcelable>)countryList);
            startActivityForResult(intent,1000);
        });

        btRegion.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            intent.putParcelableArrayListExtra("countryData",(ArrayList<? extends Parcelable>)countryList);
            startActivityForResult(intent,1000);
        });
    }


    /**
     * 设置登录按钮状态
     */
    private void setLoginView() {
        // Only the opacity changes and the button stays clickable. The click handler re-checks
        // cbOk and shows a toast when it is unchecked.
        if (cbOk.isChecked()) {
            btnNext.setAlpha(1f);
        } else {
            btnNext.setAlpha(0.3f);
        }
    }


    /**
     * Only the green action continues, calling logoutAccount; the red action just dismisses the
     * dialog.
     */
    private void logoutAccountSecondaryDialog() {
        CommonCenterTipDialog commonCenterTipDialog = new CommonCenterTipDialog(context, StringDao.getString("tip_21_0831_11"), StringDao.getString("tip_21_0831_12")
                , new String[]{StringDao.getString("tip40"), StringDao.getString("tip_21_0520_08")});
        commonCenterTipDialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onRed() {
                commonCenterTipDialog.dismiss();
            }

            @Override
            public void onGreen() {
                logoutAccount();
            }
        });
        commonCenterTipDialog.show();
    }

    private void logoutAccount() {
        LoadingDialog.showLoading(context);
        // Sends the entered SMS code. On success, local user state is cleared through
        // UserBiz.logout before the app jumps to LoginActivity.
        new UserNet().offLogin(etPassword.getText().toString(), new UserNet.OnOffLoginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip_21_0901_02"));
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }


    private void setTipText() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        String regulation = StringDao.getString("tip69");
        String privacy = StringDao.getString("tip71");
        // The agreement and privacy link texts are embedded in one string. Each span range comes
        // from indexOf, so it marks the first occurrence of that text. Example: with a 3-character
        // prefix and a 4-character regulation text, the first link covers indexes 3 to 7.
        String text = StringDao.getString("tip72") + regulation + StringDao.getString("tip70") + privacy;
        style.append(text);
        // The two clickable spans fetch document 1 or 2 through getRegulations; updateDrawState
        // removes the default underline.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getRegulations(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, text.indexOf(regulation), text.indexOf(regulation) + regulation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getRegulations(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, text.indexOf(privacy), text.indexOf(privacy) + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbff")), text.indexOf(regulation), text.indexOf(regulation) + regulation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbff")), text.indexOf(privacy), text.indexOf(privacy) + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(style);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the tap background.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // setLoading before the request, then onSendFail or onSendSuccess in the callback, tells
        // the countdown helper the outcome; the loading dialog is dismissed on both paths.
        LoadingDialog.showLoading(context);
        smsSupport.setLoading();
        new UserNet().sendcode(etPhone.getText().toString(), new UserNet.OnSendcodeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                smsSupport.onSendFail();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissLoading();
                smsSupport.onSendSuccess();
                Talk.showToast(StringDao.getString("tip3"));
            }
        });
    }

    /**
     * 注销账号发送短信
     */
    private void sendLogoutSms() {
        LoadingDialog.showLoading(context);
        smsSupport.setLoading();
        new UserNet().logoutSendCode(etImageCode.getText().toString(), new UserNet.OnLogoutSendCodeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                smsSupport.onSendFail();
                Talk.showToast(msg);
                // On this failure code a new captcha image is requested, so the user can retry
                // with a fresh one.
                if (code == 10003) {
                    loadData();
                }
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                smsSupport.onSendSuccess();
                Talk.showToast(StringDao.getString("tip3"));
            }
        });
    }

    //验证
    private void verification() {
        // Maps the flow to the request's type number: TYPE_REGISTERED is 1, TYPE_CHANGE_PASSWORD
        // and TYPE_FORGET are 2, TYPE_BIND is 3. Any other value stays 0, and TYPE_LOGOUT never
        // reaches here because the next button returns before calling this method.
        int typeNum = 0;
        switch (type) {
            case TYPE_REGISTERED:
                typeNum = 1;
                break;
            case SendCodeActivity.TYPE_CHANGE_PASSWORD:
            case SendCodeActivity.TYPE_FORGET:
                typeNum = 2;
                break;
            case SendCodeActivity.TYPE_BIND:
                typeNum = 3;
                break;
        }
        LoadingDialog.showLoading(context);
        // The code is read from etPassword, which on this screen holds the verification code, not
        // a password.
        new UserNet().verification(etPhone.getText().toString(), etPassword.getText().toString(), typeNum, new UserNet.OnVerificationCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissLoading();
                nextActivity();
            }
        });
    }

    private void nextActivity() {
        // finish() only schedules closing, so the views can still be read when
        // SetPasswordActivity.open is called afterwards. Types not listed simply close the screen.
        finish();
        switch (type) {
            case TYPE_REGISTERED:
            case TYPE_BIND:
            case TYPE_FORGET:
            case TYPE_CHANGE_PASSWORD:
                // Passes countryModel as it stands, which may be the default, a looked-up entry, a
                // picker result or null.
                SetPasswordActivity.open(activity, type, countryModel , etPhone.getText().toString(), etPassword.getText().toString());
                break;
        }

    }

    //获取用户协议或隐私政策
    private void getRegulations(int type) {
        // The parameter hides the type field. 1 selects the user-agreement title key and any other
        // value selects the privacy title; the fetched text opens in WebActivity.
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
                WebActivity.openByText(activity, StringDao.getString(type == 1 ? "protocol_yonghuxieyi" :"protocol_yinsizhengce"), info);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Balances the register call in initData and stops any location lookup still running, so
        // no updates arrive while the screen is hidden.
        EventBus.getDefault().unregister(this);
        AMapLocationUtil.getInstance(MAP_TYPE).stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown helper created in initData.
        smsSupport.die();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_registered;
    }
}
