/*
 * Hosts the settings fragment in a container with no title bar and acts as its SettingListener,
 * turning each callback into the start of another activity. The two agreement callbacks both open
 * AgreementActivity with a bundle holding Title, Content and ResType keys. They differ only in the
 * title text, and the text the fragment passes in becomes the Content.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.other.activity.AgreementActivity;
import com.renberia.xiaowustorysdk.module.other.activity.AppDetailActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserSettingFragment;

public class UserSettingActivity extends AbstractContainerActivity<UserSettingFragment> implements UserSettingFragment.SettingListener{
    @Override
    protected FragmentBean<UserSettingFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserSettingFragment.class.getName(),null);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onStartUserInfo() {
        ActivityUtils.startActivity(UserInfoDetailActivity.class);
    }

    @Override
    public void onFeedCallBack() {
        ActivityUtils.startActivity(UserFeedBackActivity.class);
    }

    @Override
    public void onStartAppDetail() {
        ActivityUtils.startActivity(AppDetailActivity.class);
    }

    @Override
    public void onStartUserAgreement(String content) {
        // Content carries the agreement text handed over by the fragment, and ResType is set to
        // txt for both the user and the privacy agreement.
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                .putString("Title", "用户协议")
                .putString("Content", content)
                .putString("ResType", "txt")
                .build(), AgreementActivity.class);
    }

    @Override
    public void onStartPrivacyAgreement(String content) {
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                .putString("Title", "隐私协议")
                .putString("Content", content)
                .putString("ResType", "txt")
                .build(), AgreementActivity.class);
    }
}
