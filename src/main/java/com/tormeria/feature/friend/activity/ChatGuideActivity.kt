/*
 * Plays a guide video for the chat feature and offers two choices, each logged as a page event.
 * "Later" just finishes, while "experience now" finishes with RESULT_OK. Back does nothing, so the
 * buttons are the only way out. The video follows the activity lifecycle, and on creation the
 * stored app config marks the guide as seen.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.UrlConstants
import com.tormeria.common.storage.AppConfigManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.databinding.ActivityChatGuideBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatGuideActivity : BaseActivity<NoViewModel, ActivityChatGuideBinding>() {

    override fun initViews() {
        mBinding.btnRight.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_FRIEND_GUIDE_LATER)
            finish()
        }

        mBinding.btnLeft.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_FRIEND_GUIDE_EXPERIENCE_NOW)
            setResult(Activity.RESULT_OK)
            finish()
        }

        mBinding.videoView.setUrl(UrlConstants.CHAT_GUIDE_VIDEO)
        mBinding.videoView.setScreenScaleType(3)

        mBinding.videoView.start()

        updateConfig()
    }

    /**
     * The empty body swallows back presses, so the caller never gets a cancel result from this
     * screen.
     */
    override fun onBackPressed() {

    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.release()
    }

    /**
     * Reads, changes and writes back the whole config on an IO coroutine in GlobalScope. The write
     * is not tied to this activity and finishes even if the screen closes first.
     */
    private fun updateConfig() {
        GlobalScope.launch (Dispatchers.IO) {
            val config = AppConfigManager.getConfig()
            config.isGuideChat = true
            AppConfigManager.edit(config)
        }
    }
}
