/*
 * Lets the user pick between two headset types. The first opens the glasses tip route with product
 * id 25, the second opens the device connect route with product id 7, and each then finishes this
 * page. The title bar and system back both leave through finishInBindFlow.
 */
package com.tormeria.howear.view.device

import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.howear.databinding.ActivityHadsetSelectBinding

class HeadsetSelectActivity :
    BaseActivity<BaseViewModel, ActivityHadsetSelectBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack{
            WpOnboardingBindHelper.finishInBindFlow(this)
        }
        // Uses the same route as the glasses tip page, only with a different product id.
        mBinding.clType1.setOnClickListener {
            Navigator.start(
                context,
                "/glasses/tip",
                bundleOf("productId" to 25)
            )
            finish()
        }
        //选择心率耳机
        mBinding.clType2.setOnClickListener {
            Navigator.start(
                context,
                "/devicePage/connect",
                bundleOf("productId" to 7)
            )
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        WpOnboardingBindHelper.finishInBindFlow(this)
    }
}
