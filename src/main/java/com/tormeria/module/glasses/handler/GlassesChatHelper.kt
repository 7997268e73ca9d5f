/*
 * Turns coded callback events from a chat session into updates of the current chat held in
 * GlassesChatMgr. Code 0 appends a text fragment to the last exchange's answer, 1 sets its
 * question, 2 marks it finished, saves it through GlassesCacheMgr and starts playback, and -1
 * undoes the failed exchange. Each step then notifies GlassesChatMgr.uiCallback with its own code.
 * Events assume the last entry of chatList is the exchange in progress.
 */
package com.tormeria.module.glasses.handler

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.utils.NumberUtils
import com.tormeria.module.glasses.activity.GlassesChatActivity

class GlassesChatHelper : BaseCallback<String>() {

    override fun callback(
        code: Int,
        t: String
    ) {
        // Any other code is ignored.
        when (code) {
            -1 -> handlerChatFail()
            0 -> handlerChatQuestion(t)
            1 -> handlerChatReplying(t)
            2 -> handlerChatComplete(NumberUtils.parseInt(t))
        }
    }

    private fun handlerChatQuestion(
        question: String
    ) {
        val cacheChat = GlassesChatMgr.glassesChat
        if (cacheChat != null && cacheChat.chatList != null) {
            // last() throws on an empty chatList, so an exchange must have been appended before
            // events arrive.
            val glassesChatInfo = cacheChat.chatList.last()
            if (glassesChatInfo != null) {
                if (TextUtils.isEmpty(glassesChatInfo.answer)) {
                    glassesChatInfo.answer = question
                } else {
                    // Fragments accumulate, so "Hel" then "lo" leave answer as "Hello".
                    glassesChatInfo.answer += question
                }

                GlassesChatMgr.uiCallback?.callback(3, 0)
            }
        }
    }

    private fun handlerChatReplying(
        question: String
    ) {
        val cacheChat = GlassesChatMgr.glassesChat
        if (cacheChat != null && cacheChat.chatList != null) {
            val glassesChatInfo = cacheChat.chatList.last()
            if (glassesChatInfo != null) {
                glassesChatInfo.question = question
                GlassesChatMgr.uiCallback?.callback(2, 0)
            }
        }
    }

    private fun handlerChatFail() {
        if (GlassesChatMgr.glassesChat != null) {
            // When isFirsting() is true, the whole chat is deleted from the cache and cleared.
            // Otherwise only the last exchange is dropped, and only in memory.
            if (GlassesChatMgr.glassesChat!!.isFirsting()) {
                GlassesCacheMgr.removeCache(GlassesChatMgr.glassesChat!!)
                GlassesChatMgr.glassesChat = null
            } else {
                GlassesChatMgr.glassesChat!!.chatList.removeLastOrNull()
            }

            GlassesChatMgr.uiCallback?.callback(-1, -1)
        }
    }

    private fun handlerChatComplete(
        lang: Int
    ) {
        if (GlassesChatMgr.glassesChat != null) {
            GlassesChatMgr.glassesChat!!.chatList.last().languageId = lang
            GlassesChatMgr.glassesChat!!.chatList.last().isAnswerEnd = true
            // The chat is saved before playback and before the current chat may be cleared below.
            GlassesCacheMgr.saveCache(GlassesChatMgr.glassesChat!!)
            GlassesChatMgr.startPlay(
                lang,
                GlassesChatMgr.glassesChat!!.chatList.last()
                    .answer
            )

            GlassesChatMgr.uiCallback?.callback(4, 0)

            // Drop the current chat when the chat screen is no longer open
            val activityList = ActivityUtils.getActivityList()
            val glassesChatActivity =
                activityList.firstOrNull { item -> item.javaClass == GlassesChatActivity::class.java }
            if (glassesChatActivity == null) {
                    GlassesChatMgr.uploadUrl = ""
                    GlassesChatMgr.glassesChat = null
            }
        }
    }
}
