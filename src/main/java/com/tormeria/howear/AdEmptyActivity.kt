/*
 * Acts as a pass-through screen. Once resumed, it waits briefly, opens the main page route with
 * the extras it was launched with, and then finishes itself, so it does not stay on the back
 * stack.
 */
package com.tormeria.howear

import android.os.Bundle
import android.view.KeyEvent
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivityLauncherBinding

/**
 * @ desc   : 广告跳板
 */
class AdEmptyActivity : BaseActivity<BaseViewModel, ActivityLauncherBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "enter AdEmptyActivity")
    }

    override fun onResume() {
        super.onResume()
        // Posting on the container view delays navigation by 100 ms, and this happens on each
        // resume.
        mBinding.flAdContainer.postDelayed({
            Navigator.start(this, "/appPage/main", intent.extras)
            finish()
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, " destory AdEmptyActivity")
    }

    /**
     * Returning false without calling super skips the base class's key handling for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }
}
