/*
 * Two switches control follow-notification settings stored through SPUtils under "friend_msg_in"
 * and "friend_msg_out", and each defaults to on when never set.
 */
package com.tormeria.feature.friend.activity

import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.ActivityFriendNotifySettingBinding

/**
 * 关注 的通知设置
 */
class FriendNotifySettingActivity : BaseActivity<NoViewModel, ActivityFriendNotifySettingBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack {
            finish()
        }
        val openIn = SPUtils.getInstance().getBoolean("friend_msg_in", true)
        val openOut = SPUtils.getInstance().getBoolean("friend_msg_out", true)
        mBinding.switch01.isChecked = openIn
        mBinding.switch02.isChecked = openOut
        // Listeners are attached after the initial isChecked values, so restoring state writes
        // nothing back; each toggle is saved at once.
        mBinding.switch01.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.getInstance().put("friend_msg_in", isChecked)
        }
        mBinding.switch02.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.getInstance().put("friend_msg_out", isChecked)
        }
    }
}
