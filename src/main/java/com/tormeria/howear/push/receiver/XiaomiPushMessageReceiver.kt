/*
 * Handles Xiaomi push callbacks for clicked and arrived notifications, command results and
 * registration results. Notification callbacks record the message content and the first non-empty
 * of topic, alias or user account into instance fields. Command results update those fields only
 * when the result code is 0. A successful "register" command is the only path that leaves this
 * class: the id from its first argument is cached through XiaomiPushHelper and reported to
 * PushManager, which is what XiaomiPushHelper.initPush later reads back.
 */
package com.tormeria.howear.push.receiver

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.helper.XiaomiPushHelper
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiPushMessageReceiver : PushMessageReceiver() {
    /**
     * These fields hold the last values seen by this receiver instance and are not shared with
     * other instances.
     */
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null

    private val tag = "XiaomiPushMessageReceiver"

    private var mMessage: String? = null

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage) {
        mMessage = message.content
        Log.i(tag, "message clicked content $mMessage")
        // Only the first non-empty of topic, alias and userAccount is stored. For example, a
        // message with both a topic and an alias sets mTopic and leaves mAlias as it was.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage) {
        mMessage = message.content
        Log.i(tag, "notification message arrived $message content: $mMessage")
        // A missing "channel_id" entry gives null, which is logged as the text "null".
        val channelId = message.extra["channel_id"]
        Log.i(tag, "channel id: $channelId")
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        // A null or short argument list yields null arguments instead of an index error. With one
        // argument, cmdArg2 is null, so accept-time would set mEndTime to null.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        Log.i(tag, "on command result $command arg1 $cmdArg1 arg2 $cmdArg2")
        // a result code of 0 means the command succeeded
        if ("register" == command) {
            if (message.resultCode.toInt() == 0) {
                register(cmdArg1)
            }
        } else if ("set-alias" == command) {
            if (message.resultCode.toInt() == 0) {
                mAlias = cmdArg1
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode.toInt() == 0) {
                // Unset results also assign cmdArg1, so the field ends up holding the name just
                // removed rather than null.
                mAlias = cmdArg1
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode.toInt() == 0) {
                mTopic = cmdArg1
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode.toInt() == 0) {
                mTopic = cmdArg1
            }
        } else if ("accept-time" == command) {
            if (message.resultCode.toInt() == 0) {
                mStartTime = cmdArg1
                mEndTime = cmdArg2
            }
        }
    }

    /**
     * Only logs. Saving and reporting the id happens in onCommandResult through register.
     */
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        Log.i(tag, "on receive register result $command arg $arguments")
        if ("register" == command) {
            if (message.resultCode.toInt() == 0) {
                Log.i(tag, "on receive register result")
            }
        }
    }

     /**
      * A null or empty id is only logged, and nothing is cached or reported.
      */
     private fun register(cmdArg1: String?) {
        val mRegId = cmdArg1
        Log.i(tag, "xiaomi mRegId on command result: $mRegId")
        if (!mRegId.isNullOrEmpty()) {
            XiaomiPushHelper.saveRegId(mRegId)
            // 3 identifies the Xiaomi push channel
            PushManager.pushRegister(3, mRegId)
        }
    }
}
