/*
 * Hosts a LoginFragment in a container screen with no title bar and serves as its listener for
 * login results and agreement links. The launcher passes a TransActivityDelegate under DATA and a
 * flag under IS_FINISH. onInitParam stores both, and onLoginSuccess later uses them. On success
 * the delegate is handed to UtilsTransActivity.start, and the screen closes itself only when the
 * flag was true.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.UtilsTransActivity;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.other.activity.AgreementActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.LoginFragment;

public class LoginActivity extends AbstractContainerActivity<LoginFragment> implements LoginFragment.LoginStateListener {

    /**
     * Extra keys the launcher must use; LoginEntranceActivity.toLoginActivity puts a delegate
     * under DATA and false under IS_FINISH.
     */
    public static final String DATA = "Data";
    public static final String IS_FINISH = "IsFinish";

    UtilsTransActivity.TransActivityDelegate delegate;
    boolean isFinish = false;

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<LoginFragment> getFragmentBean() {
        return new FragmentBean<>(null, LoginFragment.class.getName(), null);
    }

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        // If the bundle has no DATA entry, get returns null and delegate stays null for
        // onLoginSuccess.
        delegate =(UtilsTransActivity.TransActivityDelegate) bundle.get(DATA);
        // getBoolean yields false when the key is absent, so by default the login screen stays
        // open after success.
        isFinish = bundle.getBoolean(IS_FINISH);
    }

    @Override
    public void onLoginSuccess() {
        UtilsTransActivity.start(delegate);
        // When the flag is false, closing the stack is left to the delegate's own onCreated
        // callback.
        if (isFinish){
            finish();
        }
    }

    @Override
    public void onStartUserAgreement(String agreementUrl) {
        // Opens AgreementActivity with a fixed title, the URL as Content and ResType txt.
        ActivityUtils.startActivity(BundleUtil
                .newBuilder()
                .putString("Title", "用户协议")
                .putString("Content", agreementUrl)
                .putString("ResType", "txt").build(), AgreementActivity.class);
    }

    @Override
    public void onStartPrivacyAgreement(String privacyAgreementUrl) {
        ActivityUtils.startActivity(BundleUtil
                .newBuilder()
                .putString("Title", "隐私协议")
                .putString("Content", privacyAgreementUrl)
                .putString("ResType", "txt").build(), AgreementActivity.class);
    }
}
