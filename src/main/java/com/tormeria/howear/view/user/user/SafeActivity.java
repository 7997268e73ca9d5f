/*
 * Account-security screen that shows localized labels and lets the user edit or bind a login
 * contact, log out, or cancel the account. Whether a contact is bound is read from
 * UserDao.getBind() in two places: when the views are set up and again when the edit link is
 * tapped. Contact-based flows hand off to SendCodeActivity with the user's phone, or the email if
 * there is no phone. Account cancellation with no stored contact goes straight to the server call.
 * When the screen is reopened with a true "bind" extra, user info is refetched and initViews runs
 * again to refresh the labels.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;
import com.tormeria.howear.view.dialog.CommonCenterTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SafeActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in initData; every bound field stays null until that call, so
     * none may be read before it.
     */
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.ll_whatsApp)
    LinearLayout llWhatsApp;
    @BindView(R.id.ll_twitter)
    LinearLayout llTwitter;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.mSwitchByWechat)
    Switch mSwitchByWechat;
    @BindView(R.id.mSwitchByqq)
    Switch mSwitchByqq;
    @BindView(R.id.mSwitchByAlipay)
    Switch mSwitchByAlipay;
    @BindView(R.id.mSwitchByFacebook)
    Switch mSwitchByFacebook;
    @BindView(R.id.mSwitchByWhatsApp)
    Switch mSwitchByWhatsApp;
    @BindView(R.id.mSwitchByTwitter)
    Switch mSwitchByTwitter;
    @BindView(R.id.mSwitchByLine)
    Switch mSwitchByLine;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tvLogout)
    TextView tvLogout;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All visible text comes from StringDao keys, so rerunning initViews (see onNewIntent)
        // repaints every label.
        mTopBar.setTitle(StringDao.getString("safe_zhanghaoyuanquan"));
        tv1.setText(StringDao.getString("safe_zhanghao"));
        tv2.setText(StringDao.getString("safe_disanfangzhanghaobangding"));
        tv3.setText(StringDao.getString("tip_21_0831_07"));
        tvLogout.setText(StringDao.getString("tip_21_0831_08"));
        btnLogout.setText(StringDao.getString("safe_tuichudenglu"));

        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        // With no bound contact, the edit link becomes a bind prompt and a bottom tip is shown;
        // this branch is re-evaluated on every initViews call, so the tip can reappear after
        // onNewIntent.
        if (Is.isEmpty(UserDao.getBind())) {
            tvEdit.setText(StringDao.getString("tip143"));
            showCommonBottomTipDialog();
        } else {
            tvEdit.setText(StringDao.getString("safe_xiugaimima"));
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

            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same bound check as in initViews is made again at tap time, so a binding
                // made after setup is honoured.
                if (Is.isEmpty(UserDao.getBind())) {
                    SendCodeActivity.open(activity, "绑定手机或邮箱");
                } else {
                    UserModel userModel = UserDao.getUser();
                    String code = "";
                    boolean flag = false;
                    if (userModel != null) {
                        if (!Is.isEmpty(userModel.getPhone())) {
                            code = userModel.getPhone();
                            flag = true;
                        } else {
                            if (!Is.isEmpty(userModel.getEmail())) {
                                code = userModel.getEmail();
                                flag = false;
                            } else {
                                code = "";
                            }
                        }
                    }
                    SendCodeActivity.open(activity, "修改密码", code, flag);
                }

            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This logout is local only; unlike logoutAccount, no server call is made.
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutAccountOnceDialog();
            }
        });
    }

    private void logoutAccountOnceDialog() {
        CommonCenterTipDialog commonCenterTipDialog = new CommonCenterTipDialog(context, StringDao.getString("tip_21_0831_09"),
                StringDao.getString("tip_21_0831_10"),
                new String[]{StringDao.getString("tip40"), StringDao.getString("tip_21_0520_08")});

        commonCenterTipDialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {

            @Override
            public void onRed() {
                commonCenterTipDialog.dismiss();
            }

            @Override
            public void onGreen() {
                // Same phone-over-email choice as the edit link. With a contact, cancellation is
                // confirmed by a code in SendCodeActivity; with an empty code there is nothing to
                // send a code to, so logoutAccount is called directly.
                UserModel userModel = UserDao.getUser();
                String code = "";
                boolean flag = false;
                if (userModel != null) {
                    if (!Is.isEmpty(userModel.getPhone())) {
                        code = userModel.getPhone();
                        flag = true;
                    } else {
                        if (!Is.isEmpty(userModel.getEmail())) {
                            code = userModel.getEmail();
                            flag = false;
                        } else {
                            code = "";
                        }
                    }
                }

                if (Is.isEmpty(code)) {
                    logoutAccount();
                } else {
                    SendCodeActivity.open(activity, "注销账号", code, flag);
                }

            }
        });
        commonCenterTipDialog.show();
    }

    private void logoutAccount() {
        // The loading dialog is closed in both callbacks, so every outcome of offLogin dismisses
        // it. On failure the server message is toasted and the session stays; on success the
        // session is cleared exactly as the logout button does and LoginActivity opens.
        LoadingDialog.showLoading(context);
           UserNet userNet = new UserNet();
           userNet.offLogin("", new UserNet.OnOffLoginCallBack() {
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


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a true "bind" extra triggers a refresh; any other intent delivered to this instance
        // does nothing beyond super.
        boolean isEmailBind = intent.getBooleanExtra("bind", false);
        if (!isEmailBind) {
            return;
        }
        LoadingDialog.showLoading(context);
        UserNet userNet = new UserNet();
        userNet.getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel userModel) {
                LoadingDialog.dismissLoading();
                // initViews never reads its bundle, so null is fine; rerunning it rebuilds the
                // labels from StringDao and re-checks UserDao.getBind(), which also decides again
                // whether the bind tip appears.
                SafeActivity.this.initViews(null);
            }
        });
    }


    /**
     * Holds the bottom tip dialog most recently shown, so a repeat call can dismiss it before
     * creating a new one.
     */
    private CommonBottomTipDialog commonTipDialog;

    public void showCommonBottomTipDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        String tipEmail = StringDao.getString("tip145");
        String tipTitle = StringDao.getString("tip144");
        // Blank lines on each side pad the single message inside the dialog body.
        String tipText = "\n\n" + tipEmail + "\n\n";

        commonTipDialog = new CommonBottomTipDialog(context, tipTitle, tipText, new String[]{StringDao.getString("tip38")});

        // Both callbacks are empty, so pressing the dialog's button triggers no action on this
        // screen.
        commonTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {

            @Override
            public void onFail() {


            }

            @Override
            public void onSuccess() {

            }
        });
        commonTipDialog.show();
    }

    @Override
    protected int setLayout() {
        // The layout must contain every id bound above, because ButterKnife's required lookups
        // fail on a missing view.
        return R.layout.activity_safe;
    }


}
