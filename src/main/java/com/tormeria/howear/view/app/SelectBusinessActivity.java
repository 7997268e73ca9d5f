/*
 * Screen where the user picks watch or headset mode. It shows the stored user's avatar and
 * nickname and records page start and end for analytics in onResume and onPause. Each choice logs
 * its event, saves the headset flag and opens the matching main screen, then finishes this one.
 */
package com.tormeria.howear.view.app;

import android.content.Intent;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.storage.AppConfigManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.howear.databinding.ActivitySelectBusinessBinding;
import com.tormeria.howear.headset.HeadsetActivity;
import com.tormeria.howear.view.MainActivity;

public class SelectBusinessActivity extends BaseActivity<NoViewModel, ActivitySelectBusinessBinding> {

    @Override
    public void initViews() {
        // Expects a stored user, since its avatar and nickname are read directly.
        UserModel user = UserDao.getUser();
        ImageUtil.load(this,user.getAvatar(),mBinding.ivAvatar);
        mBinding.tvUserName.setText(user.getNickname());
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SELECT_DEVICE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SELECT_DEVICE);
    }

    public void initListener() {
        //进入手表页面
        mBinding.cl1.setOnClickListener(view -> {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SELECT_DEVICE);
            // The mode flag is saved before the next screen starts. finish removes this chooser
            // from the back stack, so Back does not return to it.
            AppConfigManager.setHeadset(false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        //耳机
        mBinding.cl2.setOnClickListener(view -> {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SELECT_EAR);
            AppConfigManager.setHeadset(true);
            startActivity(new Intent(this, HeadsetActivity.class));
            finish();
        });
    }
}
