/*
 * Shows the AI feature screen, where the top bar's callback closes the activity, and posts an
 * enter event for the aiFunction page each time the screen comes to the foreground.
 */
package com.tormeria.howear.view.ai

import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.howear.databinding.ActivityAiCapacityBinding

class AICapacityActivity : BaseActivity<BaseViewModel, ActivityAiCapacityBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.topBar.setCallBack {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The event is sent on every resume, including returns from other screens, and the
        // extra-info argument is left empty.
        BuryPointManager.postEvent(
            "enter",
            "aiFunction_enter",
            "aiFunction",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            ""
        )
    }
}
