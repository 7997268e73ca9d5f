/*
 * Pass-through screen for push taps. initData reads the pushId and pageId extras. When pushId is
 * present and a user is stored, it forwards the whole extras bundle to the main route if
 * MainActivity is already in the stack, or to the splash route if not. Every path ends in
 * finish(), so the screen closes right after routing.
 */
package com.tormeria.howear.push

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.commponent.Navigator
import com.tormeria.howear.push.util.PushActivityChecker

/**
 * @className:PushRoutePageActivity
 * @description: 收到push后 跳转不同页面的中转页面
 *
 */
class PushRoutePageActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {

    private var pushId: String? = null//推送的pushId
    private var pageId: String? = null//推送的pageId

    override fun initData() {
        super.initData()
        LogUtils.e(TAG, "intent=" + intent.extras)
        intent.extras?.keySet()?.forEach { key ->
            LogUtils.d(TAG, "intent.extras: key=${key}, value=${intent.extras?.get(key)}")
        }
        pushId = intent.getStringExtra("pushId")
        pageId = intent.getStringExtra("pageId")
        LogUtils.d(TAG, "pushId =$pushId")
        pushId?.apply {
            if (null == UserDao.getUser()) {
                LogUtils.i(TAG, "onCreate: user is null")
                finish()
                // Because apply is inline, this return exits initData itself and skips both the
                // navigation and the final finish().
                return
            }
            PushLaunchMarker.mark()
            if (PushActivityChecker.isActivityExistsInStack("com.tormeria.howear.view.MainActivity")){
                LogUtils.d(TAG,"start PAGE_MAIN_HOME")
                // Inside apply, this is the pushId String, so the activity has to be named
                // explicitly.
                Navigator.start(this@PushRoutePageActivity,"/appPage/main",intent.extras)
            }else{
                LogUtils.d(TAG,"start PAGE_SPLASH")
                Navigator.start(this@PushRoutePageActivity,"/appPage/splash",intent.extras)

            }
        }
        finish()
    }

}
