/*
 * Forwards incoming chat messages to a connected device as short text or voice orders built by
 * WechatMsgOrder and sent through ServiceManager.getDeviceService().sendData. handleMsg is the
 * entry point. It drops public-account, ignored and call-video messages and repeated call invites.
 * It then sends the user's own messages through handleMySelfMsg or handleChatRoomMySelfMsg to
 * sendSelfSyncMsg, and other messages through handleFriendMsg or handleChatRoomMsg to
 * sendFriendMsg or sendGroupMsg. Voice messages first download their audio with
 * handleDownloadVoice inside a coroutine. The three @Synchronized send methods share
 * lastHandledMsg to drop an immediate repeat. Nickname lookups and sending run on Dispatchers.IO
 * in mMsgScope.
 */
package com.tormeria.module.wechat.socket

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.wechat.MessageDataBean
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.wechat.WechatCache
import com.tormeria.module.wechat.WeChatApi
import com.tormeria.module.wechat.WechatMsgOrder
import com.tormeria.module.wechat.xml.MsgParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object WechatWsMsgHandle {
    private const val TAG = "WechatWsMsgHandle"
    /**
     * Every launch below passes Dispatchers.IO, so the nickname lookups, downloads and sends never
     * run on the main dispatcher this scope is built with.
     */
    private val mMsgScope: CoroutineScope = MainScope()
    internal val wechatApi = WeChatApi()
    /**
     * Holds only the most recent message that reached a send method. Messages are compared by
     * MsgId and NewMsgId, so a duplicate is dropped only when it directly follows its twin; one
     * arriving after another message passes again.
     */
    private var lastHandledMsg: MessageDataBean? = null
    /**
     * Text of the last call invite that handleMsg let through; an invite equal to it is dropped.
     */
    private var lastInvite = ""

    /**
     * TYPE_APP_MSG_* values are mostly matched against the "type" entry parsed from app-message
     * XML, where 3 means music share, while TYPE_IMG with the same number is matched against
     * resp.MsgType, so the two do not clash.
     */
    private const val TYPE_TEXT = 1
    private const val TYPE_IMG = 3
    private const val TYPE_VOICE = 34
    private const val TYPE_VISITING_CARD = 42
    private const val TYPE_VIDEO = 43
    private const val TYPE_EMOJI = 47
    private const val TYPE_LOCATION = 48
    private const val TYPE_MULTI_MSG = 49
    private const val TYPE_APP_MSG_FILE_CONTENT = 6
    private const val TYPE_APP_MSG_MUSIC_SHARE = 3
    private const val TYPE_APP_MSG_LOCATION_SHARE = 17
    private const val TYPE_APP_MSG_QUOTE = 57
    private const val TYPE_APP_MSG_FILE = 74
    private const val TYPE_APP_MSG_MUSIC = 76
    private const val TYPE_APP_LIVE_STREAMING = 63
    private const val TYPE_CALL_VIDEO = 50
    private const val TYPE_TRANSFER = 2000
    private const val TYPE_RED_PACKET = 2001
    private const val TYPE_CHATROOM = 10000
    private const val TYPE_WITHDRAW = 10002
    private const val TYPE_IGNORE = 51

    /**
     * Codes passed to WechatMsgOrder as the message type; TEXT also turns on truncateDeviceText,
     * while VOICE leaves the text whole.
     */
    private const val SELF_SYNC_TYPE_TEXT = 1
    private const val SELF_SYNC_TYPE_VOICE = 2

    /**
     * Placeholders sent to the device in place of content that is not plain text; callers append
     * details such as the voice length, a music title or a quoted text to some of them.
     */
    private const val CALL_MSG = "[语音通话]"
    private const val UNKNOWN_MSG = "[暂不支持该消息类型]"
    private const val QUOTE_MSG = "[引用消息]"
    private const val LOCATION_SHARE_MSG = "[位置共享]"
    private const val IMG_MSG = "[图片]"
    private const val VOICE_MSG = "[语音]"
    private const val EMOJI_MSG = "[动画表情]"
    private const val LOCATION_MSG = "[地理位置消息]"
    private const val ID_CARD_MSG = "[名片消息]"
    private const val RED_PACKET_MSG = "[红包消息]"
    private const val TRANSFER_MSG = "[微信转账]"
    private const val FILE_MSG = "[文件消息]"
    private const val VIDEO_MSG = "[视频消息]"
    private const val SHARE_MUSIC_MSG = "[分享音乐]"

    /**
     * Both sides of a message are checked in handleMsg, so a message from or to such an id is
     * never forwarded.
     */
    private fun isPublicAccount(wxid: String): Boolean {
        return wxid.startsWith("gh_") || wxid == "weixinguanhaozhushou"
    }

    /**
     * 根据消息类型分发
     */
    fun handleMsg(resp: MessageDataBean) {
        // 过滤公众号消息
        if (isPublicAccount(resp.fromWxId) || isPublicAccount(resp.toWxId)) {
            LogUtils.i(TAG, "handleMsg: skip public account")
            return
        }
        // These early returns run before the self-message check, so ignored and call-video types
        // are dropped for both directions.
        if (resp.MsgType == TYPE_IGNORE) {
            return
        }
        if (resp.MsgType == TYPE_CALL_VIDEO) {
            return
        }
        // Call invites arrive with TYPE_WITHDRAW; a TYPE_WITHDRAW message that networkCallInvite
        // cannot parse returns here, and an invite whose text equals lastInvite is treated as a
        // repeat.
        if (resp.MsgType == TYPE_WITHDRAW) {
            val text = networkCallInvite(resp) ?: return
            if (lastInvite == text) {
                return
            }
            lastInvite = text
        }
        // If no user is logged in, the right side is null and never equals the non-null fromWxId,
        // so the message is handled as one from someone else.
        if (resp.fromWxId == wechatApi.getUser()?.loginInfo?.wxid) {
            LogUtils.i(TAG, "收到自己的消息")
            if (!WechatCache.supportsMessageSync()) {
                LogUtils.i(TAG, "不支持新协议 不下发自己的消息")
                return
            }
            // For the user's own group messages the "@chatroom" id sits in toWxId, while for
            // incoming group messages it sits in fromWxId, as checked below.
            if (resp.toWxId.endsWith("@chatroom")) {
                handleChatRoomMySelfMsg(resp)
            } else {
                handleMySelfMsg(resp)
            }
            return
        }

        val isChatRoom = resp.fromWxId.endsWith("@chatroom")
        LogUtils.i(TAG, "handleMsg:isChatRoom: $isChatRoom, MsgType: ${resp.MsgType}")
        if (isChatRoom) {
            handleChatRoomMsg(resp)
        } else {
            handleFriendMsg(resp)
        }
    }

    /**
     * A call invite is always synced as text; otherwise mapSelfSyncType decides, and a null type
     * means the message is not synced at all.
     */
    private fun handleMySelfMsg(resp: MessageDataBean) {
        val isCall = isNetworkCall(resp)
        val type = if (isCall) SELF_SYNC_TYPE_TEXT else mapSelfSyncType(resp.MsgType)
        if (type == null) return
        sendSelfSyncMsg(resp.toWxId, false, resp, type)
    }

    /**
     * Same as handleMySelfMsg except that the content is read as "sender:\n" plus body when the
     * text is built.
     */
    private fun handleChatRoomMySelfMsg(resp: MessageDataBean) {
        val isCall = isNetworkCall(resp)
        val type = if (isCall) SELF_SYNC_TYPE_TEXT else mapSelfSyncType(resp.MsgType)
        if (type == null) return
        sendSelfSyncMsg(resp.toWxId, true, resp, type)
    }

    /**
     * Only TEXT and VOICE get distinct codes; the listed media types map to TEXT so that
     * buildSelfSyncText can send a placeholder, and any other type yields null.
     */
    private fun mapSelfSyncType(msgType: Int): Int? {
        return when (msgType) {
            TYPE_TEXT -> SELF_SYNC_TYPE_TEXT
            TYPE_VOICE -> SELF_SYNC_TYPE_VOICE
            TYPE_IMG,
            TYPE_EMOJI,
            TYPE_LOCATION,
            TYPE_MULTI_MSG,
            TYPE_VISITING_CARD,
            TYPE_VIDEO,
            TYPE_APP_MSG_FILE,
            TYPE_APP_MSG_QUOTE,
            TYPE_CALL_VIDEO -> SELF_SYNC_TYPE_TEXT
            else -> {
                LogUtils.i(TAG, "mapSelfSyncType: 不支持的类型 $msgType")
                null
            }
        }
    }

    /**
     * Returns the text to sync or null to skip the message. Checks run in order: a parsed call
     * invite, then voice (empty here, because sendSelfSyncMsg fills in the length), then image.
     * Only then is the body read, after the first ":\n" for group chats, e.g. "wxid_a:\nhello"
     * gives "hello". Content without the separator is used whole.
     */
    private fun buildSelfSyncText(
        resp: MessageDataBean,
        isChatRoom: Boolean,
        type: Int
    ): String? {
        val invite = networkCallInvite(resp)
        if (invite != null) {
            return MsgParser.parseVoipCallText(invite)
        }
        if (type == SELF_SYNC_TYPE_VOICE) {
            return ""
        } else if (resp.MsgType == TYPE_IMG) {
            return IMG_MSG
        }
        val content = if (isChatRoom) {
            // Sender: message
            resp.Content.string.split(":\n", limit = 2).let { parts ->
                if (parts.size > 1) parts[1] else resp.Content.string
            }
        } else {
            resp.Content.string
        }
        return when (resp.MsgType) {
            TYPE_TEXT -> content
            TYPE_CALL_VIDEO -> UNKNOWN_MSG
            // A file message arriving as its own MsgType returns null, so sendSelfSyncMsg logs it
            // and sends nothing.
            TYPE_APP_MSG_FILE -> null
            TYPE_VISITING_CARD -> ID_CARD_MSG
            TYPE_VIDEO -> VIDEO_MSG
            TYPE_EMOJI -> EMOJI_MSG
            TYPE_LOCATION -> LOCATION_MSG
            TYPE_MULTI_MSG,
            TYPE_APP_MSG_QUOTE -> {
                // For TYPE_MULTI_MSG the sub-type comes from the parsed "type" entry; a missing or
                // non-numeric value becomes 0 and falls to UNKNOWN_MSG. A quote message forces the
                // quote branch.
                val parserMap = MsgParser.parseAppMsgXml(content)
                val type = if (resp.MsgType == TYPE_APP_MSG_QUOTE) {
                    TYPE_APP_MSG_QUOTE
                } else {
                    parserMap?.get("type")?.toIntOrNull() ?: 0
                }
                LogUtils.i(TAG, "buildSelfSyncText appmsg type $type")
                when (type) {
                    TYPE_APP_MSG_MUSIC_SHARE -> musicShareText(parserMap)

                    TYPE_APP_MSG_FILE_CONTENT -> FILE_MSG

                    TYPE_APP_MSG_LOCATION_SHARE -> LOCATION_SHARE_MSG

                    TYPE_APP_MSG_QUOTE -> {
                        val quote = parseQuoteContent(parserMap)
                        val title = parserMap?.get("title") ?: ""
                        // For example, quote "hi" and title "ok" give QUOTE_MSG + "hi\nok"; an
                        // empty title leaves only QUOTE_MSG + "hi".
                        if (TextUtils.isEmpty(title)) "$QUOTE_MSG$quote" else "$QUOTE_MSG$quote\n$title"
                    }

                    TYPE_APP_MSG_FILE -> null

                    TYPE_TRANSFER -> TRANSFER_MSG

                    TYPE_RED_PACKET -> RED_PACKET_MSG

                    else -> UNKNOWN_MSG
                }
            }

            else -> content
        }
    }

    @Synchronized
    private fun sendSelfSyncMsg(
        peerWxId: String,
        isChatRoom: Boolean,
        resp: MessageDataBean,
        type: Int
    ) {
        // The text is built before the duplicate check, so a message that yields null returns
        // without replacing lastHandledMsg.
        val text = buildSelfSyncText(resp, isChatRoom, type)
        if (text == null) {
            // 未实现的多类型消息
            LogUtils.i(TAG, "sendSelfSyncMsg: 该类多类型消息不同步, MsgType: ${resp.MsgType}")
            return
        }
        if (lastHandledMsg?.MsgId == resp.MsgId && lastHandledMsg?.NewMsgId == resp.NewMsgId) {
            LogUtils.i(TAG, "sendSelfSyncMsg filter override msg")
            return
        }
        lastHandledMsg = resp
        mMsgScope.launch(Dispatchers.IO) {
            var syncText = ""
            if (type == SELF_SYNC_TYPE_VOICE) {
                // In a group the "sender:\n" prefix is stripped; substringAfter falls back to the
                // whole string when the separator is absent.
                val xml = resp.Content.string.let {
                    if (isChatRoom) it.substringAfter(":\n", it) else it
                }
                if (xml.isBlank()) {
                    LogUtils.w(
                        TAG,
                        "sendSelfSyncMsg: voice xml isEmpty"
                    )
                } else {
                    try {
                        // The owner id is fromWxId here, which for these own messages is the
                        // logged-in user, matching the default toWxId used for incoming voice.
                        handleDownloadVoice(xml, resp, resp.fromWxId)
                        val parserMap = MsgParser.parseLeve1MsgXml(xml, "voicemsg")
                        // The voice length is passed through NumberUtils.roundToNearest(length,
                        // 1000), divided by 1000 and capped at 60, then followed by a literal
                        // double quote, e.g. a rounded value of 5000 gives VOICE_MSG + "5\"".
                        val length = parserMap?.get("voicelength")?.toInt() ?: 0
                        syncText = "$VOICE_MSG${
                            (NumberUtils.roundToNearest(length, 1000) / 1000).coerceAtMost(60L)
                        }\""
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "sendSelfSyncMsg: download voice failed", e)
                    }
                }
            }
            // When voice handling failed or the XML was blank, the fallback is the built text,
            // which for voice is empty, so an empty voice entry is sent.
            if (TextUtils.isEmpty(syncText)) {
                syncText = truncateDeviceText(text, type == SELF_SYNC_TYPE_TEXT)
            }
            // The contact is looked up before sending; an empty result drops the message, but
            // lastHandledMsg was already set, so a resend with the same ids stays filtered.
            val contact =
                wechatApi.getNickname(resp.fromWxId, peerWxId, isChatRoom)
            if (TextUtils.isEmpty(contact)) {
                LogUtils.i(TAG, "sendSelfSyncMsg: contacts isEmpty, peerWxId: $peerWxId")
                return@launch
            }
            // messageState is 1 for a silenced conversation and 0 otherwise.
            ServiceManager.getDeviceService().sendData(
                WechatMsgOrder.sendWsSelfSyncMsg(
                    resp.NewMsgId, peerWxId, contact, resp.CreateTime, type, syncText,
                    messageState = if (wechatApi.isConversationSilent(resp.fromWxId, peerWxId)) 1 else 0
                )
            )
        }
    }

    /**
     * A parsed call invite takes priority over the MsgType. Voice is handed off to an asynchronous
     * download. Every other type sets parseContent before sendFriendMsg; file and quote sub-types
     * return early, the quote after sending its own text.
     */
    private fun handleFriendMsg(resp: MessageDataBean) {
        val invite = networkCallInvite(resp)
        if (invite != null) {
            resp.parseContent = MsgParser.parseVoipCallText(invite)
            sendFriendMsg(resp)
            return
        } else if (resp.MsgType == TYPE_VOICE) {
            handleVoiceMsg(resp)
            return
        }
        when (resp.MsgType) {
            TYPE_MULTI_MSG -> {
                val parserMap = MsgParser.parseAppMsgXml(resp.Content.string)
                // A missing "type" entry becomes 0, which maps to UNKNOWN_MSG below.
                val type = parserMap?.get("type")?.toInt() ?: 0
                LogUtils.i(TAG, "handleFriendMsg type $type")
                resp.parseContent = when (type) {
                    TYPE_APP_MSG_FILE_CONTENT -> FILE_MSG

                    TYPE_APP_MSG_MUSIC_SHARE -> musicShareText(parserMap)

                    TYPE_APP_MSG_LOCATION_SHARE -> LOCATION_SHARE_MSG

                    TYPE_APP_MSG_FILE -> {
                        return

                    }

                    TYPE_TRANSFER -> TRANSFER_MSG

                    TYPE_RED_PACKET -> RED_PACKET_MSG

                    TYPE_APP_MSG_QUOTE -> {
                        handleQuoteMsg(resp, parserMap)
                        return

                    }

                    else -> UNKNOWN_MSG
                }
                sendFriendMsg(resp)
            }

            // parseContent is left unset for plain text, so sendFriendMsg falls back to
            // Content.string.
            TYPE_TEXT -> {
                sendFriendMsg(resp)
            }

            else -> {
                // For example, TYPE_VIDEO becomes VIDEO_MSG; types with no placeholder become
                // UNKNOWN_MSG.
                resp.parseContent = messagePlaceholder(resp.MsgType) ?: UNKNOWN_MSG
                sendFriendMsg(resp)
            }
        }
    }

    private fun handleChatRoomMsg(resp: MessageDataBean) {
        // The split is limited to two parts, so a body containing ":\n" stays whole in the
        // second part. sendGroupMsg reads only the first two.
        val groupMsg = resp.Content.string.split(":\n", limit = 2)
        // Every branch below needs the sender part, so content without the separator is dropped
        // before even call invites are checked.
        if (groupMsg.size < 2) {
            LogUtils.i(TAG, "sendGroupMsg: groupMsg size < 2")
            return
        }
        if (isNetworkCall(resp)) {
            sendGroupMsg(listOf(groupMsg[0], CALL_MSG), resp)
            return
        }
        if (resp.MsgType == TYPE_IMG) {
            sendGroupMsg(listOf(groupMsg[0], IMG_MSG), resp)
            return
        } else if (resp.MsgType == TYPE_VOICE) {
            handleVoiceChatRoomMsg(groupMsg, resp)
            return
        }
        when (resp.MsgType) {
            TYPE_TEXT -> {
                sendGroupMsg(groupMsg, resp)
            }

            TYPE_MULTI_MSG -> {
                // The parts after the sender are joined again with the removed ":\n", e.g.
                // ["a","<msg>x","y"] gives "<msg>x:\ny".
                val xml = if (groupMsg.size > 2) {
                    var tmpContent = ""
                    for (i in groupMsg.indices) {
                        if (i != 0) {
                            tmpContent += if (i > 1) ":\n" + groupMsg[i] else groupMsg[i]
                        }
                    }
                    tmpContent
                } else {
                    groupMsg[1]
                }
                // A missing "type" entry becomes 0 and ends in the UNKNOWN_MSG branch.
                val parserMap = MsgParser.parseAppMsgXml(xml)
                LogUtils.i(TAG, "handleChatRoomMsg parserMap $parserMap")
                val type = parserMap?.get("type")?.toInt() ?: 0

                when (type) {
                    // File sub-type messages in groups are not forwarded.
                    TYPE_APP_MSG_FILE -> {
                        return
                    }

                    TYPE_APP_MSG_FILE_CONTENT -> {
                        sendGroupMsg(listOf(groupMsg[0], FILE_MSG), resp)
                    }

                    TYPE_APP_MSG_LOCATION_SHARE -> {
                        sendGroupMsg(listOf(groupMsg[0], LOCATION_SHARE_MSG), resp)
                    }

                    TYPE_APP_MSG_QUOTE -> {
                        // The sender id and the parsed map are both passed on, so the quote text
                        // can name the quoted person and keep the sender.
                        handleQuoteChatRoomMsg(groupMsg, resp, parserMap)
                    }

                    TYPE_APP_MSG_MUSIC_SHARE -> {
                        sendGroupMsg(
                            listOf(groupMsg[0], musicShareText(parserMap)), resp
                        )
                    }

                    TYPE_RED_PACKET -> {
                        sendGroupMsg(listOf(groupMsg[0], RED_PACKET_MSG), resp)
                    }

                    TYPE_TRANSFER -> {
                        sendGroupMsg(listOf(groupMsg[0], TRANSFER_MSG), resp)
                    }

                    else -> {
                        sendGroupMsg(listOf(groupMsg[0], UNKNOWN_MSG), resp)
                    }
                }
            }

            else -> {
                // For example, TYPE_EMOJI sends the sender with EMOJI_MSG.
                sendGroupMsg(listOf(groupMsg[0], messagePlaceholder(resp.MsgType) ?: UNKNOWN_MSG), resp)
            }
        }
    }

    /**
     * PushContent is preferred over the parsed title, e.g. quote "hi" with title "ok" and no
     * PushContent gives QUOTE_MSG + "hi\nok".
     */
    private fun handleQuoteMsg(resp: MessageDataBean, parserMap: Map<String, String>?) {
        val quote = parseQuoteContent(parserMap)
        val pushContent =
            if (!TextUtils.isEmpty(resp.PushContent)) resp.PushContent else parserMap?.get("title")
                ?: ""
        resp.parseContent = "$QUOTE_MSG$quote\n${pushContent}"
        sendFriendMsg(resp)
    }

    /**
     * Builds QUOTE_MSG + "name:quoted\n" + message. When only a title exists, it is prefixed with
     * the raw sender id, which sendGroupMsg later replaces with the member nickname through
     * replace(sendUser, nickname).
     */
    private fun handleQuoteChatRoomMsg(
        chatRoomMsg: List<String>,
        resp: MessageDataBean,
        parserMap: Map<String, String>?
    ) {
        val sendUser = chatRoomMsg[0]
        val quotedName = parserMap?.get("displayname") ?: ""
        val quotedContent = parseQuoteContent(parserMap)

        val messageC = if (!TextUtils.isEmpty(resp.PushContent)) {
            resp.PushContent
        } else if (!TextUtils.isEmpty(parserMap?.get("title"))) {
            "$sendUser:${parserMap?.get("title")}"
        } else {
            UNKNOWN_MSG
        }
        LogUtils.i(TAG, "handleQuoteChatRoomMsg messageC $messageC")
        sendGroupMsg(listOf(sendUser, "$QUOTE_MSG${quotedName}:$quotedContent\n${messageC}"), resp)
    }

    /**
     * Takes the voice XML after the sender prefix, downloads the audio, then sends the length text
     * as VOICE so it is not truncated. Any exception from the download or parse is logged and
     * nothing is sent.
     */
    private fun handleVoiceChatRoomMsg(chatRoomMsg: List<String>, resp: MessageDataBean) {
        val xml = chatRoomMsg[1]
        val sendUser = chatRoomMsg[0]
        mMsgScope.launch(Dispatchers.IO) {
            LogUtils.i(TAG, "xml:${xml}")
            if (TextUtils.isEmpty(xml)) {
                LogUtils.w(TAG, "handleVoiceMsg: xml isEmpty")
                return@launch
            }
            try {
                handleDownloadVoice(xml, resp)
                val parserMap = MsgParser.parseLeve1MsgXml(xml, "voicemsg")
                val length = parserMap?.get("voicelength")?.toInt() ?: 0
                val messageC = "$VOICE_MSG${
                    (NumberUtils.roundToNearest(length, 1000) / 1000).coerceAtMost(60L)
                }\""
                sendGroupMsg(listOf(sendUser, messageC), resp, SELF_SYNC_TYPE_VOICE)
            } catch (e: Exception) {
                LogUtils.e(TAG, "handleVoiceChatRoomMsg: download voice failed", e)
            }
        }
    }

    /**
     * Works like the group version, but stores the length text in parseContent for sendFriendMsg.
     * The duplicate check in sendFriendMsg runs only after the download, not when the message
     * arrived.
     */
    private fun handleVoiceMsg(resp: MessageDataBean) {
        val xml = resp.Content.string
        mMsgScope.launch(Dispatchers.IO) {
            LogUtils.i(TAG, "xml:${xml}")
            if (TextUtils.isEmpty(xml)) {
                LogUtils.w(TAG, "handleVoiceMsg: xml isEmpty")
                return@launch
            }
            try {
                handleDownloadVoice(xml, resp)
                val parserMap = MsgParser.parseLeve1MsgXml(xml, "voicemsg")
                val length = parserMap?.get("voicelength")?.toInt() ?: 0
                val messageC = "$VOICE_MSG${
                    (NumberUtils.roundToNearest(length, 1000) / 1000).coerceAtMost(60L)
                }\""
                resp.parseContent = messageC
                sendFriendMsg(resp, SELF_SYNC_TYPE_VOICE)
            } catch (e: Exception) {
                LogUtils.e(TAG, "handleVoiceMsg: download voice failed", e)
            }
        }
    }

    /**
     * Builds "<cache dir><toWxId>/<fromWxId>/<MsgId>_s.silk", e.g. ids "a", "b" and MsgId 7 give
     * "<cache dir>a/b/7_s.silk", creating the directory first. The path is recorded under
     * ownerWxId and NewMsgId only when the download callback reports success.
     */
    suspend fun handleDownloadVoice(xml: String, resp: MessageDataBean, ownerWxId: String = resp.toWxId) {
        val url = wechatApi.getVoiceUrl(xml, resp.NewMsgId)
        val dirPath = AppPath.getWxCacheDir() + resp.toWxId + "/" + resp.fromWxId + "/"
        FileUtils.createOrExistsDir(dirPath)
        val path = dirPath + resp.MsgId + "_s.silk"
        wechatApi.downloadUrl(url, path, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, isSuccess: Boolean) {
                LogUtils.i(TAG, "downloadUrl: state $isSuccess, path: $path")
                if (isSuccess) {
                    wechatApi.saveVoicePath(ownerWxId, resp.NewMsgId.toString(), path)
                }
            }
        })
    }

    /**
     * 消息同步到单品
     * type [SELF_SYNC_TYPE_TEXT] [SELF_SYNC_TYPE_VOICE]
     */
    @Synchronized
    fun sendFriendMsg(resp: MessageDataBean, type: Int = SELF_SYNC_TYPE_TEXT) {
        if (lastHandledMsg?.MsgId == resp.MsgId && lastHandledMsg?.NewMsgId == resp.NewMsgId) {
            LogUtils.i(TAG, "sendFriendMsg filter override msg")
            return
        }
        lastHandledMsg = resp
        // An empty parseContent falls back to the raw content only for TYPE_TEXT; any other type
        // with no text is dropped after lastHandledMsg has been updated.
        var parseText: String = resp.parseContent ?: ""
        if (TextUtils.isEmpty(parseText)) {
            parseText = if (resp.MsgType == TYPE_TEXT) resp.Content.string else ""
        }
        if (parseText.isEmpty()) {
            LogUtils.w(TAG, "sendFriendMsg text isEmpty")
            return
        }

        mMsgScope.launch(Dispatchers.IO) {
            val contact = wechatApi.getNickname(
                resp.toWxId,
                resp.fromWxId
            )
            if (TextUtils.isEmpty(contact)) {
                LogUtils.i(TAG, "sendFriendMsg: nickname isEmpty")
                return@launch
            }
            // Truncation applies only to TEXT, so voice length text is sent unchanged.
            parseText =
                truncateDeviceText(parseText, type == SELF_SYNC_TYPE_TEXT)
            ServiceManager.getDeviceService().sendData(
                WechatMsgOrder.sendWsMsg(
                    resp.NewMsgId, resp.FromUserName.string, contact, resp.CreateTime,
                    type, parseText,
                    if (wechatApi.isConversationSilent(resp.toWxId, resp.fromWxId)) 1 else 0
                )
            )
        }
    }

    /**
     * 群聊消息同步到单品
     */
    @Synchronized
    fun sendGroupMsg(chatRoomMsg: List<String>, resp: MessageDataBean, type: Int = SELF_SYNC_TYPE_TEXT) {
        if (lastHandledMsg?.MsgId == resp.MsgId && lastHandledMsg?.NewMsgId == resp.NewMsgId) {
            LogUtils.i(TAG, "sendGroupMsg filter override msg")
            return
        }
        lastHandledMsg = resp
        val sendUser = chatRoomMsg[0]
        val messageC = chatRoomMsg[1]
        mMsgScope.launch(Dispatchers.IO) {
            val groupName = wechatApi.getNickname(
                resp.toWxId,
                resp.fromWxId, true
            )
            if (TextUtils.isEmpty(groupName)) {
                LogUtils.i(TAG, "sendGroupMsg: groupName isEmpty")
                return@launch
            }
            val groupMemberName =
                wechatApi.getGroupMemberNickname(
                    resp.toWxId,
                    resp.fromWxId,
                    sendUser
                )
            if (TextUtils.isEmpty(groupMemberName)) {
                LogUtils.i(TAG, "sendGroupMsg: groupMemberName isEmpty")
                return@launch
            }
            val nickname = groupMemberName
            val groupMsgText = "$nickname:${messageC.replace(sendUser, nickname)}"
            ServiceManager.getDeviceService().sendData(
                WechatMsgOrder.sendWsMsg(
                    resp.NewMsgId, resp.FromUserName.string, groupName, resp.CreateTime,
                    type, truncateDeviceText(groupMsgText, type == SELF_SYNC_TYPE_TEXT),
                    if (wechatApi.isConversationSilent(resp.toWxId, resp.fromWxId)) 1 else 0
                )
            )
        }
    }

    private fun isNetworkCall(resp: MessageDataBean): Boolean {
        return networkCallInvite(resp) != null
    }

    /**
     * Only TYPE_WITHDRAW messages can carry an invite. A "sender:\n" prefix is stripped when
     * present, and the parser also receives the logged-in wxid, with "" when no user is logged in,
     * plus both message ids.
     */
    private fun networkCallInvite(resp: MessageDataBean): String? {
        if (resp.MsgType != TYPE_WITHDRAW) {
            return null
        }
        return MsgParser.parseVoipInvite(
            resp.Content.string.substringAfter(":\n", resp.Content.string),
            wechatApi.getUser()?.loginInfo?.wxid ?: "", resp.fromWxId, resp.toWxId
        )
    }

    /**
     * Returns null for types without a placeholder, and callers substitute UNKNOWN_MSG.
     */
    private fun messagePlaceholder(msgType: Int): String? {
        return when (msgType) {
            TYPE_IMG -> IMG_MSG
            TYPE_VOICE -> VOICE_MSG
            TYPE_CALL_VIDEO -> CALL_MSG
            TYPE_VISITING_CARD -> ID_CARD_MSG
            TYPE_VIDEO -> VIDEO_MSG
            TYPE_EMOJI -> EMOJI_MSG
            TYPE_LOCATION -> LOCATION_MSG
            TYPE_TRANSFER -> TRANSFER_MSG
            TYPE_RED_PACKET -> RED_PACKET_MSG
            else -> null
        }
    }

    /**
     * For example, a 40-character text becomes its first 39 characters plus "...", 42 characters
     * in all, while a 39-character text is returned unchanged.
     */
    fun truncateDeviceText(text: String, isText: Boolean): String {
        // 文本超过39个字时截断并追加省略号
        return if (isText && text.length >= 40) {
            text.substring(0, 39) + "..."
        } else text
    }

    /**
     * The title is trimmed; a missing title leaves the placeholder alone.
     */
    private fun musicShareText(parserMap: Map<String, String>?): String {
        return "$SHARE_MUSIC_MSG${(parserMap?.get("title") ?: "").trim()}"
    }

    /**
     * Turns the quoted message into a short text. refermsg_type defaults to "999" when missing;
     * plain text returns its content, app messages are parsed again, and other types use
     * messagePlaceholder or UNKNOWN_MSG.
     */
    private fun parseQuoteContent(parserMap: Map<String, String>?): String {
        val quotedType = parserMap?.get("refermsg_type") ?: "999"
        LogUtils.i(TAG, "parseQuoteContent quotedType:$quotedType")
        return when (val type = NumberUtils.parseInt(quotedType)) {
            TYPE_TEXT -> parserMap?.get("content") ?: ""

            TYPE_MULTI_MSG -> {
                val content = parserMap?.get("content") ?: ""
                // 被引用的内容可能带有前缀，从 <msg 节点开始解析
                val start = Regex("<msg(?=[\\s>])").find(content)?.range?.first
                val quotedMap = if (start != null) {
                    MsgParser.parseAppMsgXml(content.substring(start))
                } else {
                    null
                }
                LogUtils.i(TAG, "quotedAppMsg type : ${quotedMap?.get("type")}")
                // A live-streaming sub-type becomes UNKNOWN_MSG, whereas unlisted sub-types show
                // their title when one exists.
                when (quotedMap?.get("type")?.toIntOrNull()) {
                    TYPE_APP_MSG_MUSIC_SHARE,
                    TYPE_APP_MSG_MUSIC -> musicShareText(quotedMap)

                    TYPE_APP_MSG_LOCATION_SHARE -> LOCATION_SHARE_MSG

                    TYPE_TRANSFER -> TRANSFER_MSG

                    TYPE_RED_PACKET -> RED_PACKET_MSG

                    TYPE_APP_MSG_FILE_CONTENT -> FILE_MSG

                    TYPE_APP_LIVE_STREAMING -> UNKNOWN_MSG

                    else -> quotedMap?.get("title") ?: UNKNOWN_MSG
                }
            }

            else -> messagePlaceholder(type) ?: UNKNOWN_MSG
        }
    }
}
