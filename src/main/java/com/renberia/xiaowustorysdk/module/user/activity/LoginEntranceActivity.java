/*
 * Hosts LoginEntranceFragment, which offers a first login type and a route to a second one, and
 * reacts to its outcomes. A first-type success sets willFinish and then finishes. When the
 * container later reports onSupportInvisible with that flag set, all activities except the newest
 * are closed. A first-type failure and a request for the second type both go to LoginActivity
 * through toLoginActivity.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.UtilsTransActivity;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.other.activity.AgreementActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.LoginEntranceFragment;

public class LoginEntranceActivity extends AbstractContainerActivity<LoginEntranceFragment> implements LoginEntranceFragment.LoginEntranceStateListener {

    /**
     * Links onFirstTypeLoginSuc to onSupportInvisible; it is set only on first-type success, so
     * merely hiding the screen clears nothing.
     */
    boolean willFinish = false;

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<LoginEntranceFragment> getFragmentBean() {
        return new FragmentBean<>(null, LoginEntranceFragment.class.getName(), null);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (willFinish) {
            // Runs after finish() has been requested, so the remaining stack is trimmed once this
            // screen stops being visible.
            ActivityUtils.finishAllActivitiesExceptNewest();
        }
    }

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
    }

    @Override
    public void onFirstTypeLoginSuc() {
        // The flag must be set before finish() so that the visibility callback triggered by
        // finishing sees it.
        willFinish = true;
        finish();
    }

    @Override
    public void onFirstTypeLoginFailed() {
        // Failure and the second login type share one path into LoginActivity.
        toLoginActivity();
    }

    @Override
    public void onStartSecondTypeLogin() {
        toLoginActivity();
    }

    /**
     * Static and launched from the top activity, so it works from any caller. The delegate's
     * onCreated runs when LoginActivity passes it to UtilsTransActivity.start after a login. It
     * then closes every activity except the newest and finishes the transient activity itself.
     * IS_FINISH is false because this delegate does the closing.
     */
    public static void toLoginActivity() {
        ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), LoginActivity.class).putExtra(LoginActivity.DATA, new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                ActivityUtils.finishAllActivitiesExceptNewest();
                activity.finish();
            }
        }).putExtra(LoginActivity.IS_FINISH, false));
    }

    @Override
    public void onStartUserAgreement(String agreementUrl) {
        // Title plus URL as Content, with ResType txt, for AgreementActivity.
        ActivityUtils.startActivity(BundleUtil
                .newBuilder()
                .putString("Title", "用户协议")
                .putString("Content", agreementUrl)
                .putString("ResType", "txt")
                .build(), AgreementActivity.class);
    }

    @Override
    public void onStartPrivacyAgreement(String privacyAgreementUrl) {
        ActivityUtils.startActivity(BundleUtil
                .newBuilder()
                .putString("Title", "隐私协议")
                .putString("Content", privacyAgreementUrl)
                .putString("ResType", "txt")
                .build(), AgreementActivity.class);
    }
}
