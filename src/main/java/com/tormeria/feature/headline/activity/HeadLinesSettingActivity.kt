/*
 * Shows one switch bound to the cached boolean HEAD_LINES_OPEN_HOME_SHOW, which defaults to true.
 * Each user toggle saves the new value and posts 1 on EventMgr's switch event.
 */
package com.tormeria.feature.headline.activity

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.headline.databinding.ActivityHeadlinesSettingBinding

class HeadLinesSettingActivity : BaseActivity<BaseViewModel,ActivityHeadlinesSettingBinding>() {
    private val CACHE_KEY = "HEAD_LINES_OPEN_HOME_SHOW"
    override fun initViews() {
        mBinding.titleBar.setCallBack {
            finish()
        }

        val value = CacheManager.getBoolean(CACHE_KEY,true) //默认显示
        mBinding.notifySwitch.isChecked = value
        // The isPressed guard drops changes not made by touch, so the initial isChecked assignment
        // above neither saves nor posts.
        mBinding.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(!buttonView.isPressed){
                return@setOnCheckedChangeListener
            }
            CacheManager.saveBoolean(CACHE_KEY,isChecked)
            EventMgr.getSwitchEvent().post(1)
        }
    }
}
