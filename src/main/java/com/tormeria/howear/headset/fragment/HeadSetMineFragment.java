/*
 * Shows the stored user's nickname, ID and avatar on the headset "mine" screen and sends taps on
 * its rows to other activities. initViews fills the static labels and routes six views' clicks to
 * onViewClicked. onResume re-reads the stored user each time the screen comes back, so profile
 * changes made elsewhere appear. It also starts a page event that onPause ends. Profile entries
 * open the login screen first when nobody is logged in.
 */
package com.tormeria.howear.headset.fragment;

import android.os.Bundle;
import android.view.View;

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
import com.tormeria.feature.user.info.UserInfoActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.FragmentMineHeadsetBinding;
import com.tormeria.howear.headset.activity.HeadSetUserSettingActivity;
import com.tormeria.howear.view.app.help.EditHelpActivity;
import com.tormeria.howear.view.app.setting.AboutActivity;
import com.tormeria.howear.view.user.login.ui.LoginActivity;

public class HeadSetMineFragment extends BaseFragment<BaseViewModel, FragmentMineHeadsetBinding> {

    private static final String TAG = "HeadSetMineFragment";

    @Override
    public void initViews() {
        LogUtils.i(TAG, "initViews");
        mBinding.tv9.setText(StringUtils.getString(R.string.tip_21_0116_6));
        mBinding.tv10.setText(StringUtils.getString(R.string.setting_shezhi));
        mBinding.tv11.setText(StringUtils.getString(R.string.tip_21_0116_7));
        mBinding.tv13.setText(StringUtils.getString(R.string.setting_guanyu));

        // All six clickable views share one handler that picks the target by view id, so a new
        // entry needs both a listener here and a case in onViewClicked.
        mBinding.llSetting.setOnClickListener(this::onViewClicked);
        mBinding.ivAvatar.setOnClickListener(this::onViewClicked);
        mBinding.tvName.setOnClickListener(this::onViewClicked);
        mBinding.llUser.setOnClickListener(this::onViewClicked);
        mBinding.llIssue.setOnClickListener(this::onViewClicked);
        mBinding.llAbout.setOnClickListener(this::onViewClicked);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        showUserView();
        // Started here and ended in onPause, so each visible span of the page is reported as one
        // start/end pair.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_MINE);
    }

    @Override
    public void onPause() {
        super.onPause();

        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_MINE);
    }

    /**
     * When no user is stored, the name, ID and avatar keep whatever they last showed, since
     * nothing is cleared.
     */
    private void showUserView() {
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            mBinding.tvName.setText(userModel.getNickname());
            mBinding.tvId.setText("ID：" + userModel.getUid());
            ImageUtil.load(getActivity(), userModel.getAvatar(), mBinding.ivAvatar);
        }

    }

    public void onViewClicked(View view) {
        // The "isFromEar" flag is built for every tap but passed only to the user-row and help
        // targets; the avatar and name open the user info page without it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromEar", true);

        switch (view.getId()) {
            case R.id.ll_setting: {
                Navigator.INSTANCE.start(getActivity(), HeadSetUserSettingActivity.class);
                break;
            }
            case R.id.ivAvatar:
            case R.id.tvName: {
                // The avatar and name both need a login; without one the login screen opens
                // instead of user info.
                if (!UserDao.hasLogin()) {
                    Navigator.INSTANCE.start(getActivity(), LoginActivity.class);
                    return;
                }
                Navigator.INSTANCE.start(getActivity(), UserInfoActivity.class);
                break;
            }
            case R.id.ll_user: {
                if (!UserDao.hasLogin()) {
                    Navigator.INSTANCE.start(getActivity(), LoginActivity.class);
                    return;
                }
                Navigator.INSTANCE.start(getActivity(), UserInfoActivity.class, bundle);
                break;
            }
            case R.id.ll_issue: {
                Navigator.INSTANCE.start(getActivity(), EditHelpActivity.class, bundle);
                break;
            }
            case R.id.ll_about: {
                Navigator.INSTANCE.start(getActivity(), AboutActivity.class);
                break;
            }
        }
    }

}
