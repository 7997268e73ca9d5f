/*
 * Parses chat message XML on Android with pull parsers, and decodes Base64 protobuf blobs with a
 * small hand-written reader. parseVoipInvite reads a sysmsg root: for ilinkvoip it returns the
 * invite text, and for voipmt it decodes the banner into a "voipmt:group:room" key, but only when
 * the current account's role in the group call matches the message direction. parseVoipCallText
 * takes such a string and walks nested protobuf fields to choose a video or voice label.
 * parseLeve1MsgXml collects the attributes of the first matching tag. parseAppMsgXml descends msg,
 * appmsg and refermsg through readText and skip, and both of those expect the parser to sit on a
 * START_TAG.
 */
package com.tormeria.module.wechat.xml

import android.util.Base64
import android.util.Xml
import com.tormeria.common.log.LogUtils
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object MsgParser {
    private const val TAG = "MsgParser"

    /**
     * With the default empty selfWxId, a voipmt message always yields null, because
     * parseGroupCallInvite rejects a blank self.
     */
    fun parseVoipInvite(
        xml: String,
        selfWxId: String = "",
        fromWxId: String = "",
        toWxId: String = ""
    ): String? {
        return try {
            val parser = Xml.newPullParser()
            parser.setInput(xml.reader())
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "sysmsg")
            val type = parser.getAttributeValue(null, "type")
            // A missing type attribute or any other value ends parsing here with null.
            if (type != "ilinkvoip" && type != "voipmt") return null
            // Scans forward to the first voipmt start tag at any depth. Reaching the end of the
            // document returns null.
            while (true) {
                if (parser.next() == XmlPullParser.END_DOCUMENT) return null
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "voipmt") break
            }
            // Moves to the first child element of voipmt. Non-whitespace text at that point
            // throws, and the catch turns it into null.
            parser.nextTag()
            if (type == "ilinkvoip" && parser.name == "invite" &&
                parser.eventType == XmlPullParser.START_TAG
            ) {
                // nextText requires an element that holds only text. Whitespace-only content
                // becomes null.
                return parser.nextText().trim().ifEmpty { null }
            }
            if (type == "voipmt" && parser.name == "banner" &&
                parser.eventType == XmlPullParser.START_TAG
            ) {
                return parseGroupCallInvite(
                    parser.nextText(),
                    selfWxId,
                    fromWxId,
                    toWxId
                )
            }
            null
        } catch (e: Exception) {
            LogUtils.e(TAG, "解析通话邀请失败", e)
            null
        }
    }

    private fun parseGroupCallInvite(
        encoded: String, self: String, from: String, to: String
    ): String? {
        if (self.isBlank()) return null
        // For example, from=self and to="123@chatroom" gives sentBySelf, and the group id comes
        // from whichever side is the chatroom.
        val sentBySelf = from == self && to.endsWith("@chatroom")
        val receivedBySelf = to == self && from.endsWith("@chatroom")
        if (!sentBySelf && !receivedBySelf) return null
        val groupId = if (sentBySelf) to else from

        // Flag 0 is Base64.DEFAULT.
        val bytes = Base64.decode(encoded, 0)
        var pos = 0

        // Base-128 little-endian varint: each byte adds its low 7 bits at the current shift. For
        // example, bytes 0xAC 0x02 give 0x2C + (2 shl 7) = 300. Ten bytes that all carry the
        // continuation bit throw. At shift 63 only one more bit fits, hence the check.
        fun varint(): Long {
            var value = 0L
            for (shift in 0..63 step 7) {
                require(pos < bytes.size)
                val current = bytes[pos++].toInt() and 0xff
                require(shift != 63 || current <= 1)
                value = value or ((current and 0x7f).toLong() shl shift)
                if ((current and 0x80) == 0) return value
            }
            error("Invalid protobuf varint")
        }

        // Length-delimited fields 1, 3 and 7 are strings, field 4 holds call members
        val strings = mutableMapOf<Int, String>()
        val numbers = mutableMapOf<Int, Long>()
        val members = mutableListOf<Pair<String, Long>>()
        while (pos < bytes.size) {
            // Field number is tag ushr 3 and wire type is the low 3 bits. For example, tag 0x22 =
            // 34 means field 4, wire type 2.
            val tag = varint()
            val number = (tag ushr 3).toInt()
            require(number > 0)
            when ((tag and 7L).toInt()) {
                0 -> numbers[number] = varint()
                // Fixed64 (1) and fixed32 (5) values are bounds-checked and skipped. Wire types 3,
                // 4, 6 and 7 throw.
                1 -> { require(bytes.size - pos >= 8); pos += 8 }
                2 -> {
                    val length = varint()
                    // The length must fit in the remaining bytes, so both the slice and the toInt
                    // conversion stay in range.
                    require(length in 0..(bytes.size - pos).toLong())
                    val end = pos + length.toInt()
                    when (number) {
                        // Repeated string or varint fields overwrite earlier ones, so the last
                        // occurrence wins. Members accumulate instead.
                        1, 7, 3 -> strings[number] = String(bytes, pos, length.toInt(), Charsets.UTF_8)
                        // A malformed member throws out of fields() and fails the whole invite,
                        // while a member missing its id or state is just dropped.
                        4 -> parseCallMember(bytes.copyOfRange(pos, end))?.let { members.add(it) }
                    }
                    pos = end
                }
                5 -> { require(bytes.size - pos >= 4); pos += 4 }
                else -> error("Unsupported protobuf wire type")
            }
        }

        // A missing field fails these checks because null never equals the expected value.
        if (strings[1] != groupId) return null
        if (numbers[5] != 2L) return null
        if (numbers[6] != 1L) return null
        val inviter = strings[7]?.takeIf { it.isNotBlank() } ?: return null
        // Self must be the inviter and be listed with state 1. When receiving, the inviter must be
        // someone else and self must be listed with state 2.
        if (sentBySelf) {
            if (inviter != self) return null
            if (members.none { it.first == self && it.second == 1L }) return null
        }
        if (receivedBySelf) {
            if (inviter == self) return null
            if (members.none { it.first == self && it.second == 2L }) return null
        }
        // Field 2 must be positive. For example, group "123@chatroom" with room 42 gives
        // "voipmt:123@chatroom:42".
        val roomId = numbers[2]?.takeIf { it > 0L } ?: return null
        return "voipmt:$groupId:$roomId"
    }

    /**
     * Splits a protobuf message into its length-delimited fields and its varint fields.
     */
    private fun fields(data: ByteArray): Pair<Map<Int, ByteArray>, Map<Int, Long>> {
        // Same varint and wire-type rules as parseGroupCallInvite. A repeated field keeps only its
        // last occurrence, and fixed-width fields are dropped.
        var pos = 0

        fun varint(): Long {
            var value = 0L
            for (shift in 0..63 step 7) {
                require(pos < data.size)
                val current = data[pos++].toInt() and 0xff
                require(shift != 63 || current <= 1)
                value = value or ((current and 0x7f).toLong() shl shift)
                if ((current and 0x80) == 0) return value
            }
            error("Invalid member varint")
        }

        val bytes = mutableMapOf<Int, ByteArray>()
        val numbers = mutableMapOf<Int, Long>()
        while (pos < data.size) {
            val tag = varint()
            val number = (tag ushr 3).toInt()
            require(number > 0)
            when ((tag and 7L).toInt()) {
                0 -> numbers[number] = varint()
                1 -> { require(data.size - pos >= 8); pos += 8 }
                2 -> {
                    val length = varint()
                    require(length in 0..(data.size - pos).toLong())
                    bytes[number] = data.copyOfRange(pos, pos + length.toInt())
                    pos += length.toInt()
                }
                5 -> { require(data.size - pos >= 4); pos += 4 }
                else -> error("Unsupported member wire type")
            }
        }
        return bytes to numbers
    }

    /**
     * Path: root field 6, then its field 2, then within that field 11 (text) and field 4 (varint).
     * It returns the video label only for "voip-2p" with field 4 equal to 1. Group keys, missing
     * fields and decode errors all give the voice label.
     */
    fun parseVoipCallText(invite: String): String {
        return try {
            if (invite.startsWith("voipmt:")) return "[语音通话]"
            val root = fields(Base64.decode(invite, Base64.DEFAULT))
            val report = root.first[6] ?: return "[语音通话]"
            val detail = fields(report).first[2] ?: return "[语音通话]"
            val (strings, integers) = fields(detail)
            val reason = strings[11]?.toString(Charsets.UTF_8)
            val isVideo = reason == "voip-2p" && integers[4] == 1L
            if (isVideo) "[视频通话]" else "[语音通话]"
        } catch (e: Exception) {
            LogUtils.w(TAG, "解析通话类型失败，默认语音通话", e)
            "[语音通话]"
        }
    }

    /**
     * Reads a call member: the member id nested in field 1 and its state in field 2.
     */
    private fun parseCallMember(bytes: ByteArray): Pair<String, Long>? {
        // Any exception from fields() is not caught here. It propagates to parseVoipInvite.
        val (nested, numbers) = fields(bytes)
        val wrapper = nested[1] ?: return null
        val id = fields(wrapper).first[1] ?: return null
        val state = numbers[2] ?: return null
        return String(id, Charsets.UTF_8) to state
    }

    /**
     * 解析目标标签的属性（命名空间处理已关闭，按标签名匹配）
     *
     * @param xmlString 原始 XML 文本
     * @param parseTag 要提取属性的目标标签名（如 "voicemsg"）
     * @return 属性 Map，若未找到则为 null
     */
    fun parseLeve1MsgXml(xmlString: String, parseTag: String): Map<String, String>? {
        // Matches the first element with this name at any depth. An element with no attributes
        // yields an empty map, and exceptions other than the two caught ones propagate.
        try {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(StringReader(xmlString))
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parseTag == parser.name) {
                    LogUtils.d(TAG, "发现 <$parseTag> 标签，开始提取属性...")
                    val map = HashMap<String, String>()
                    val count = parser.attributeCount
                    if (count > 0) {
                        for (i in 0 until count) {
                            val attrName = parser.getAttributeName(i)
                            val attrValue = parser.getAttributeValue(i)
                            map[attrName] = attrValue
                            LogUtils.d(TAG, "属性: $attrName = $attrValue")
                        }
                    }
                    return map
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            LogUtils.e(TAG, "XML 解析失败", e)
        } catch (e: IOException) {
            LogUtils.e(TAG, "XML 解析失败", e)
        }
        LogUtils.w(TAG, "在 XML 中未找到 <voicemsg> 标签。")
        return null
    }

    /**
     * 解析 appmsg XML 为键值对
     *
     * @param xmlString 原始 XML 文本
     * @return 以标签名为 key 的 Map，支持 title/type/refermsg_type/svrid/content/displayname/fromusr
     */
    fun parseAppMsgXml(xmlString: String): Map<String, String>? {
        // The root must be msg. Only direct children of msg are examined, and if several appmsg
        // elements occur, the last one's map is returned. With no appmsg the result is null.
        return try {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(StringReader(xmlString))
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "msg")
            var result: Map<String, String>? = null
            // readAppMsg and skip each consume a whole subtree, so the first END_TAG seen here
            // belongs to msg itself.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                if (parser.name == "appmsg") {
                    result = readAppMsg(parser)
                } else {
                    skip(parser)
                }
            }
            result
        } catch (e: Exception) {
            LogUtils.e(TAG, "XML 解析失败", e)
            null
        }
    }

    /**
     * Consumes everything up to appmsg's END_TAG. Here title and type are appmsg's own children.
     */
    private fun readAppMsg(parser: XmlPullParser): Map<String, String> {
        parser.require(XmlPullParser.START_TAG, null, "appmsg")
        val parsedMap = mutableMapOf<String, String>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "title", "type" -> parsedMap[parser.name] = readText(parser)
                "refermsg" -> readReferMsg(parser, parsedMap)
                else -> skip(parser)
            }
        }
        return parsedMap
    }

    /**
     * Writes into the caller's map. The quoted message's type is stored as "refermsg_type" so it
     * does not replace appmsg's type.
     */
    private fun readReferMsg(parser: XmlPullParser, referMsgMap: MutableMap<String, String>) {
        parser.require(XmlPullParser.START_TAG, null, "refermsg")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            val name = parser.name
            when (name) {
                "type" -> referMsgMap["refermsg_" + name] = readText(parser)
                "svrid", "content", "fromusr", "displayname" -> referMsgMap[name] = readText(parser)
                else -> skip(parser)
            }
        }
    }

    /**
     * Both branches leave the parser on the element's END_TAG, which the callers' next() loops
     * depend on. An element holding text followed by a child makes nextTag throw.
     */
    private fun readText(parser: XmlPullParser): String {
        return if (parser.next() == XmlPullParser.TEXT) {
            val value = parser.text
            parser.nextTag()
            value
        } else ""
    }

    /**
     * Counts nesting until the matching END_TAG. For example, for <a><b/></a>: <b> raises depth to
     * 2, </b> lowers it to 1, and </a> lowers it to 0.
     */
    private fun skip(parser: XmlPullParser) {
        check(parser.eventType == XmlPullParser.START_TAG)
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}
