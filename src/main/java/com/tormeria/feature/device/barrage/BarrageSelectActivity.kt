/*
 * Shows a chooser screen that opens either the text barrage editor or the emoji barrage editor.
 * The top bar's callback closes the screen.
 */
package com.tormeria.feature.device.barrage

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.ActivityBarrageSelectBinding

class BarrageSelectActivity : BaseActivity<BaseViewModel, ActivityBarrageSelectBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.textBarrageLl.setOnClickListener { Navigator.start(this@BarrageSelectActivity, BarrageActivity::class.java) }
        mBinding.emojiBarrageLl.setOnClickListener { Navigator.start(this@BarrageSelectActivity, EmojiBarrageActivity::class.java) }
    }
}
