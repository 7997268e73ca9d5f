/*
 * Shows a tip before device search. The next button opens GlassesSearchActivity with the same
 * productId (11 when the extra is missing), then closes this screen. Title-bar back and system
 * back both leave through finishInBindFlow.
 */
package com.tormeria.module.glasses.activity.connect

import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ActivityGlassesConnectTipBinding

class GlassesConnectTipActivity :
    BaseActivity<BaseViewModel, ActivityGlassesConnectTipBinding>() {

    private val productId by lazy {
        intent.getIntExtra("productId", 11)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { WpOnboardingBindHelper.finishInBindFlow(this) }

        mBinding.tvNext.setOnClickListener {
            Navigator.start(
                context, GlassesSearchActivity::class.java, bundleOf(
                    "productId" to productId
                )
            )
            // Finishing here removes this screen from the back stack, so back from the search
            // screen does not return to it.
            finish()
        }
        // Product 25 gets its own tip image, and every other product keeps the layout's default.
        if (productId == 25) {
            mBinding.ivTip.setBackgroundResource(R.drawable.img_headset_video_connect_tip1)
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        WpOnboardingBindHelper.finishInBindFlow(this)
    }

}
