/*
 * Shows one switch bound to the cached boolean "weartfit_adSet", which defaults to false, and
 * writes the user's toggles back to that cache. The title bar callback closes the screen.
 */
package com.tormeria.howear.view.user.user

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.databinding.ActivityAdSetBinding

class AdSetActivity : BaseActivity<BaseViewModel, ActivityAdSetBinding>() {

    override fun initViews() {
        mBinding.myTitleBar.setCallBack {
            finish()
        }
        val adset = CacheManager.getBoolean("weartfit_adSet", false)
        // The state is set before the listener is attached, so this initial assignment never
        // causes a save.
        mBinding.switchAd.isChecked = adset
        mBinding.switchAd.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only persist changes made by the user, not programmatic ones
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            CacheManager.saveBoolean("weartfit_adSet", isChecked)
        }
    }
    
}
