/*
 * Reads two serializable extras from the launching intent, passes each one of the expected type to
 * its jump helper, then finishes, acting only as a pass-through.
 */
package com.tormeria.howear.view

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.commponent.module.ap.ApTaskModule
import com.tormeria.howear.ops.MIDJump

class TransferPageActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {
    override fun initData() {
        super.initData()
        val model = intent.getSerializableExtra("model")
        val task = intent.getSerializableExtra("task")
        if (model is OptsJumpModel) {
            MIDJump.advJump(this.context, model)
        }
        // This is a separate check rather than an else branch, so when both extras are present and
        // correctly typed, both jumps run in order before finish.
        if (task is ApTaskModule) {
            TaskNavigationManager.advJump(this.context, task)
        }
        finish()
    }
}
