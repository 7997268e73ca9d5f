/*
 * Screen for turning one notification on or off and returning the choice to the caller. The caller
 * passes the current state under INTENT_EXTRA_STATE_KEY, and loadData reads it and sets the
 * switch. The switch listener keeps mState, the icon and the label in step. Leaving through the
 * title back button or system back returns mState under the same key with RESULT_OK.
 */
package com.tormeria.module.religion.activity

import android.app.Activity
import android.content.Intent
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.databinding.ActivityNotifySettingBinding

class ReligionNotifySettingActivity :
    BaseReligionActivity<NoViewModel, ActivityNotifySettingBinding>() {
    /**
     * Holds STATE_YES_NOTIFY or STATE_NO_NOTIFY once the switch has changed; until then it holds
     * the value read from the intent.
     */
    private var mState = 0

    override fun initViews() {
        super.initViews()
        mBinding.notifySettingTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        mBinding.notifySettingTitle.setCallBack { setResultFinish() }
        if (CommonUtil.isAr()) {
            mBinding.notifySettingTitle.ivBack.rotation = 180f
        }
        mBinding.notifySettingUnopenedIv.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val drawable = getDrawable(com.tormeria.module.religion.R.drawable.ic_remind_normal)!!
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to 60
                // by 60 pixels first; without bounds the icon would not appear.
                drawable.setBounds(0, 0, 60, 60)
                mBinding.notifySettingTv.setCompoundDrawables(drawable, null, null, null)
                mBinding.notifySettingTv.text = getString(R.string.religion_yes_notify)
                mState = STATE_YES_NOTIFY
            } else {
                val drawable = getDrawable(com.tormeria.module.religion.R.drawable.ic_remind_close)!!
                drawable.setBounds(0, 0, 60, 60)
                mBinding.notifySettingTv.setCompoundDrawables(drawable, null, null, null)
                mBinding.notifySettingTv.text = getString(R.string.religion_no_notify)
                mState = STATE_NO_NOTIFY
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mState = intent.getIntExtra(INTENT_EXTRA_STATE_KEY, -1)
        // A missing extra gives -1, and the screen closes without setting a result.
        if (mState == -1) {
            LogUtils.i(TAG, "loadData bean is null")
            finish()
            return
        }
        // Any non-zero state checks the switch. The listener runs only when the checked value
        // changes, so a state of 1 updates the icon, label and mState, while 0 leaves the
        // unchecked switch as it was.
        mBinding.notifySettingUnopenedIv.isChecked = mState != 0
    }

    override fun onBackPressed() {
        // The result is set before calling super, so it is in place when the screen closes.
        setResultFinish()
        super.onBackPressed()
    }

    private fun setResultFinish() {
        val intent = Intent()
        intent.putExtra(INTENT_EXTRA_STATE_KEY, mState)
        LogUtils.i(TAG, "setResultFinish mState ", mState)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val INTENT_EXTRA_STATE_KEY = "INTENT_EXTRA_STATE_KEY"
        const val STATE_YES_NOTIFY = 1
        const val STATE_NO_NOTIFY = 0
    }
}
