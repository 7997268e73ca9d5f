/*
 * Hosts the user logout dialog fragment on an otherwise empty screen.
 */
package com.tormeria.feature.friend.activity

import android.os.Bundle

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.ActivityImLogoutBinding

import jiguang.chat.activity.fragment.UserLogoutDialogFragment

class LogoutActivity : BaseActivity<NoViewModel, ActivityImLogoutBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Shown only on first creation, since the fragment manager restores the dialog itself
        // after recreation and a second show would stack a duplicate.
        if (savedInstanceState == null) {
            UserLogoutDialogFragment().show(supportFragmentManager, "dialog_user_logout")
        }
    }
}
