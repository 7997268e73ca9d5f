/*
 * Shows the signed-in user's profile and a menu of links for the headset section, and reports when
 * the page is visible to page analytics. initViews labels the menu rows and wires each row to
 * where it leads. onResume reloads the user from local storage and opens the PAGE_EAR_MINE page
 * event, and onPause closes it, so every start is matched by an end. The avatar, the name and the
 * whole user row all lead to the same user info screen.
 */
package com.tormeria.feature.headset.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.activity.HeadSetUserSettingActivity;
import com.tormeria.feature.headset.databinding.FragmentMineHeadsetBinding;

public class HeadSetMineFragment extends BaseFragment<BaseViewModel, FragmentMineHeadsetBinding> {

    private static final String TAG = "HeadSetMineFragment";

    @Override
    public void initViews() {
        LogUtils.i(TAG, "initViews");
        mBinding.tv9.setText(StringUtils.getString(R.string.tip_21_0116_6));
        mBinding.tv10.setText(StringUtils.getString(R.string.setting_shezhi));
        mBinding.tv11.setText(StringUtils.getString(R.string.tip_21_0116_7));
        mBinding.tv13.setText(StringUtils.getString(R.string.setting_guanyu));
        // Settings opens a screen of this module directly by class, while About and Help are
        // opened through route paths passed to Navigator.
        mBinding.llSetting.setOnClickListener(v ->
                Navigator.start(mContext, HeadSetUserSettingActivity.class));
        mBinding.llAbout.setOnClickListener(v -> Navigator.start(mContext, "/appPage/about"));
        // Help gets the isFromEar flag set to true, the same flag goUserInfo sets for the user
        // info screen.
        mBinding.llIssue.setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putBoolean("isFromEar", true);
            Navigator.start(mContext, "/appPage/help", bd);
        });
        mBinding.ivAvatar.setOnClickListener(v -> goUserInfo());
        mBinding.tvName.setOnClickListener(v -> goUserInfo());
        mBinding.llUser.setOnClickListener(v -> goUserInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        // The user is reloaded on every resume, not only in initViews, so changes made on the user
        // info screen show when the user comes back here.
        showUserView();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_MINE);

    }

    @Override
    public void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_MINE);

    }

    /**
     * With no stored user the views keep whatever they showed before. The id line is "ID：" plus
     * the uid, so uid 1024 gives "ID：1024".
     */
    private void showUserView() {
        UserModel model = UserDao.getUser();
        if (model != null) {
            mBinding.tvName.setText(model.getNickname());
            String uid = "ID：" + model.getUid();
            mBinding.tvId.setText(uid);
            ImageUtil.load(getActivity(), model.getAvatar(), mBinding.ivAvatar);
        }
    }


    /**
     * Starts the user info screen by its class name string rather than a class reference, so a
     * renamed or absent class only fails when startActivity runs.
     */
    private void goUserInfo() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromEar", true);
        Intent intent = new Intent();
        intent.setClassName(mContext, "com.tormeria.feature.user.info.UserInfoActivity");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
