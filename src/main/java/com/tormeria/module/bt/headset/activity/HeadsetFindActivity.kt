/*
 * Turns the headset's find sound on and off from one button. Each tap flips isFind, updates the
 * text and icon, and calls findDevice with the new state. Leaving the screen while the sound is on
 * sends findDevice(false).
 */
package com.tormeria.module.bt.headset.activity

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.bt.headset.R
import com.tormeria.module.bt.headset.databinding.ActivityHeadsetFindBinding

class HeadsetFindActivity : BaseActivity<BaseViewModel, ActivityHeadsetFindBinding>() {

    /**
     * Starts false and is never read from the headset, so the screen always opens as stopped. The
     * views keep their layout appearance until the first tap, because refreshView runs only from
     * the click.
     */
    private var isFind = false

    override fun initViews() {
        mBinding.topBar.setCallBack { finish() }
        mBinding.llFind.setOnClickListener {
            isFind = !isFind
            refreshView()
        }
    }

    private fun refreshView() {
        mBinding.tvFind.text = getString(if (isFind) com.tormeria.commonui.R.string.hs_stop_sound else com.tormeria.commonui.R.string.hs_play_sound)
        mBinding.ivFind.setBackgroundResource(if (isFind) R.drawable.ic_headset_find_stop else R.drawable.ic_headset_find_start)
        ServiceManager.getHeadsetService().findDevice(isFind)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only sends a stop when this screen started the sound, so closing in the stopped state
        // sends nothing.
        if (isFind) {
            ServiceManager.getHeadsetService().findDevice(false)
        }
    }
}
