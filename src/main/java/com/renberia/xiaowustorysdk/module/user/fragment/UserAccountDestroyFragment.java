/*
 * First page of account deactivation. It loads the notice texts from the server and lets the user
 * open the deactivation notice. It also requires the agreement checkbox before asking the server
 * whether deactivation may proceed. The config callback overwrites the default agreementName, and
 * agreementUrl when the server's value is non-empty; the checkbox toast and the notice click later
 * read these fields. If the config request fails, the defaults stay and the notice text view gets
 * no click listener. A positive server check opens the phone-verification dialog.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.AccountCancelConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.NormalRequester;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.OnTokenInvalidListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class UserAccountDestroyFragment extends BaseFragment {

    public static final String KEY_ORDER_ID = "OrderId";

    private CheckBox  agreementView;
    private TextView  loginView;
    /**
     * Prefix of the toast shown when the box is unchecked; checkAgreement appends agreementName
     * and a closing quote.
     */
    private String    agreementText = "请勾选页面下方的“我已阅读并同意";
    /**
     * Default notice title, replaced by the server's title once the config loads.
     */
    private String    agreementName = "《晓悟互动小说账号注销须知》";
    /**
     * Fallback notice address, kept when the server supplies an empty one.
     */
    private String    agreementUrl  = "http://files.storyapp.example/media/txt/user_content.txt";
    private TextView  agreementTextView_;
    private TextView  title;
    private TextView  tips;
    private TextView  statement_0;
    private TextView  statement_1;
    private TextView  checkTips;

    /**
     * A shared no-op listener; since it is static, the same instance is registered each time the
     * page is created.
     */
    private static final OnTokenInvalidListener onTokenInvalidListener = new OnTokenInvalidListener() {
        @Override
        public void onTokenInvalid() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_account_destroy;
    }

    public interface AccountCancelListener {
        void onStartUserCancelAgreement(String content);
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        QiWuService.getInstance().registerOnTokenInvalid(onTokenInvalidListener);
        // Everything that depends on the config, including the notice click listener, is set up on
        // the UI thread inside this success path.
        QiWuService.getInstance().queryAccountCancelConfig(new APICallback<AccountCancelConfig>() {
            @Override
            public void onSuccess(AccountCancelConfig accountCancelConfig) {
                LogUtils.d("请求成功");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(accountCancelConfig.getAccountCancel().getTitle());
                        tips.setText(accountCancelConfig.getAccountCancel().getTips());
                        statement_0.setText(accountCancelConfig.getAccountCancel().getStatement().getTitle());
                        statement_1.setText(accountCancelConfig.getAccountCancel().getStatement().getDes());
                        // Stored, not just displayed, because checkAgreement later builds its
                        // toast from it.
                        agreementName = accountCancelConfig.getAccountCancel().getNotice().getTitle();
                        checkTips.setText(accountCancelConfig.getAccountCancel().getCheckTips());
                        agreementTextView_.setText(agreementName);
                        // An empty server URL keeps the previous value, so the fallback address is
                        // used.
                        if(!TextUtils.isEmpty(accountCancelConfig.getAccountCancel().getNotice().getUrl())) {
                            agreementUrl = accountCancelConfig.getAccountCancel().getNotice().getUrl();
                        }
                        agreementTextView_.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read at click time, so it reflects whatever config
                                // was already applied.
                                QiWuService.getInstance().queryText(agreementUrl, new APICallback<NormalRequester>() {
                                    @Override
                                    public void onSuccess(NormalRequester requester) {
                                        // The fetched body is passed to the parent implementing
                                        // AccountCancelListener through
                                        // onStartUserCancelAgreement.
                                        LogUtils.d("获取协议文本" + requester.getData());
                                        ((AccountCancelListener) getParentBehavior(AccountCancelListener.class)).onStartUserCancelAgreement(requester.getData());

                                    }

                                    @Override
                                    public void onError(Error error) {
                                        ToastUtils.show("获取协议失败");
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Error error) {
            }
        });

        // Submitting needs the checkbox ticked, and the server check then gates the phone step.
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAgreement()) {
                    // A refused check or a network failure leaves the user on this page with a
                    // short message.
                    QiWuService.getInstance().queryUserDeactivatefinal(new APICallback() {

                        @Override
                        public void onSuccess(Object o) {
                            // The phone step is shown as a dialog through the parent's fragment
                            // manager, leaving this page underneath.
                            UseAccountDestroyPhoneFragment fragment = new UseAccountDestroyPhoneFragment();
                            fragment.show(getParentFragmentManager(), "UseAccountDestroyPhoneFragment");
                        }

                        @Override
                        public void onError(Error error) {
                            ToastUtils.show("注销校验失败，请稍后重试");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private boolean checkAgreement() {
        // An unchecked box shows the combined prompt and returns false, so no request is sent.
        if (!agreementView.isChecked()) {
            ToastUtils.show(agreementText + agreementName + "”");
            return false;
        }
        return true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("账号注销");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
