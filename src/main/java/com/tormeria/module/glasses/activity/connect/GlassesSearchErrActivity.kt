/*
 * Shown when a glasses scan finds nothing, and offers a retry plus a link to reset help. Retry
 * reopens the search screen with the same productId and closes this one. The title-bar back only
 * finishes this screen, while the back key leaves the whole bind flow.
 */
package com.tormeria.module.glasses.activity.connect

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.glasses.databinding.ActivityGlassesSearchErrBinding

class GlassesSearchErrActivity : BaseActivity<BaseViewModel, ActivityGlassesSearchErrBinding>() {

    private val productId by lazy {
        intent.getIntExtra("productId", 11)
    }

    override fun initViews() {
        super.initViews()
        mBinding.apply {
            titleBar.setCallBack { finish() }
            tvAgain.setOnClickListener {
                Navigator.start(context, GlassesSearchActivity::class.java, bundleOf("productId" to productId))
                finish()
            }
            // Builds the step-3 text with a clickable orange reset link. Products 11 and 23 open
            // one reset page and all others the newer one, each in the H5 service with its title
            // bar hidden.
            SpanUtils.with(tvTips3)
                .append(getString(R.string.glasses_c_step_3))
                .append(getString(R.string.glasses_wifi_n_reset))
                .setClickSpan(ContextCompat.getColor(this@GlassesSearchErrActivity, R.color.color_ff7300), false) {
                    ServiceManager.getH5Service()
                        .open(context, H5Config.Builder().setTitle(getString(R.string.protocol_yinsizhengce))
                            .setShowTitle(false)
                            .setUrl(if (11 == productId || 23 == productId) H5Host.getGlassesResetUrl() else H5Host.getGlassesResetNewUrl()).build())
                }
                .create()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        WpOnboardingBindHelper.finishInBindFlow(this)
    }
}
