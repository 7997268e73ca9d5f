/*
 * Builds the byte frames for commands sent to a BLE device, and wraps each one in a BleOrderModel
 * with a label. Every frame starts with 0xEA and a two-byte big-endian length that equals the
 * frame size minus 3. Then come the fixed bytes 0 and 6 and a function-type byte that tells the
 * commands apart. Fixed-size frames are written out in full. Frames that carry text build a header
 * with a zero length, append the UTF-8 content with BleUtil.addBytes, patch the length, and pass
 * the result through BleUtil.handleMessageBytes. The object keeps no state, and every call builds
 * a new array.
 */
package com.tormeria.module.religion.ble

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object MuslimBle {

    /**
     * 同步礼拜时间
     */
    fun sendPrayTime(times: List<Int>, enables: List<Int>): BleOrderModel {
        // Both lists need at least five entries, or indexing throws. The length byte 15 matches
        // the 18-byte frame minus 3. Each time is split into quotient and remainder by 60, so 330
        // becomes 5 and 30. The enables are packed with enables[i] at bit i, so [1,0,1,1,0] gives
        // 1+4+8 = 13. Each entry must be 0 or 1 for its bit to stay separate.
        val bytes = byteArrayOf(
            0xea.toByte(), // 包头
            0.toByte(), // 包总长度 高字节
            15.toByte(), // 包总长度 低字节
            0.toByte(),
            6.toByte(),
            1.toByte(), //  功能类型
            (times[0] / 60).toByte(),
            (times[0] % 60).toByte(),
            (times[1] / 60).toByte(),
            (times[1] % 60).toByte(),
            (times[2] / 60).toByte(),
            (times[2] % 60).toByte(),
            (times[3] / 60).toByte(),
            (times[3] % 60).toByte(),
            (times[4] / 60).toByte(),
            (times[4] % 60).toByte(),
            (enables[0] + (enables[1] shl 1) + (enables[2] shl 2) + (enables[3] shl 3) + (enables[4] shl 4)).toByte(),
            0.toByte()
        )
        return BleOrderModel("同步礼拜时间", bytes)
    }

    /**
     * 获取数字念珠
     */
    val tasbih: BleOrderModel
        get() {
            // This is a getter, so every access builds a fresh 6-byte frame. Its length of 3 is 6
            // minus 3.
            val bytes = byteArrayOf(
                0xEA.toByte(), // 包头
                0.toByte(), // 包总长度 高字节
                3.toByte(), // 包总长度 低字节
                0.toByte(),
                6.toByte(),
                4.toByte() //  功能类型
            )
            return BleOrderModel("获取Subid", bytes)
        }

    /**
     * 同步克尔白
     */
    fun sendKaaba(angle: Int, distance: Int): BleOrderModel {
        // This is a 12-byte frame with length 9. The angle fills two big-endian bytes, so 300
        // gives 1 and 44. The distance fills four big-endian bytes, so 70000 gives 0, 1, 0x11 and
        // 0x70.
        val bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            9.toByte(),
            0.toByte(),
            6.toByte(),
            3.toByte(),
            (angle / 256).toByte(),
            (angle % 256).toByte(),
            ((distance shr 24) and 0xFF).toByte(),
            ((distance shr 16) and 0xFF).toByte(),
            ((distance shr 8) and 0xFF).toByte(),
            (distance and 0xFF).toByte()
        )
        return BleOrderModel("同步克尔白", bytes)
    }


    /**
     * 发送古兰经
     */
    fun sendKoran(
        sura: Int,
        paragraphIndex: Int,
        position: Int,
        chapterFlag: Int,
        lastFlag: Int,
        koran: String
    ): BleOrderModel {
        // The paragraph index is split into big-endian high and low bytes. Values above 65535 do
        // not fit in these two bytes.
        val indexHigh = (paragraphIndex / 256).toByte()
        val indexLow = (paragraphIndex % 256).toByte()
        // The length field counts UTF-8 bytes, not characters, so a multi-byte character adds more
        // than one.
        val msgBytes = koran.toByteArray(Charsets.UTF_8)
        //包头
        var bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            0.toByte(),
            0.toByte(),
            6.toByte(),
            7.toByte(),
            sura.toByte(),
            indexHigh, indexLow.toByte(),
            position.toByte(),
            chapterFlag.toByte(),
            lastFlag.toByte(),
            (msgBytes.size / 256).toByte(),
            (msgBytes.size % 256).toByte()
        )
        //内容
        bytes = BleUtil.addBytes(bytes, msgBytes)
        // The length can only be set once the content is appended. For a 14-byte header plus 10
        // text bytes, the frame is 24 bytes and the length is 21, giving 0 and 21. The length is
        // patched before handleMessageBytes runs.
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        //打包
        bytes = BleUtil.handleMessageBytes(bytes)
        return BleOrderModel("发送古兰经", bytes, true, 20)
    }


    /**
     * 发送古兰经标题
     */
    fun sendKoranTitle(koranTitle: String): BleOrderModel {
        // The header is 8 bytes, so a 10-byte title gives an 18-byte frame and a length of 15.
        val msgBytes = koranTitle.toByteArray(Charsets.UTF_8)
        //包头
        var bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            0.toByte(),
            0.toByte(),
            6.toByte(),
            8.toByte(),
            (msgBytes.size / 256).toByte(),
            (msgBytes.size % 256).toByte()
        )
        //内容
        bytes = BleUtil.addBytes(bytes, msgBytes)
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        //打包
        bytes = BleUtil.handleMessageBytes(bytes)
        return BleOrderModel("发送古兰经名称", bytes, true, 20)
    }

    /**
     * 发送祈祷场景页
     */
    fun sendScene(directoryNum: Int, last: Int, scenes: List<String>): BleOrderModel {
        //包头
        var bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            0.toByte(),
            0.toByte(),
            6.toByte(),
            10.toByte(),
            directoryNum.toByte(),
            last.toByte()
        )

        // Each scene is written in list order as a two-byte length followed by its UTF-8 bytes.
        // For ["ab","c"] the frame is 8+4+3 = 15 bytes, so the length is 12. An empty list leaves
        // an 8-byte frame with length 5.
        for (content in scenes) {
            val msgBytes = content.toByteArray(Charsets.UTF_8)

            var sendMsgByte = byteArrayOf(
                (msgBytes.size / 256).toByte(),
                (msgBytes.size % 256).toByte()
            )

            sendMsgByte = BleUtil.addBytes(sendMsgByte, msgBytes)

            bytes = BleUtil.addBytes(bytes, sendMsgByte)

        }
        //计算包总长度
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        bytes = BleUtil.handleMessageBytes(bytes)
        return BleOrderModel("发送祈祷场景页", bytes, true, 20)
    }


    /**
     * 发送祈祷场景页内容
     */
    fun sendSceneContent(
        sceneId: Int,
        sura: Int,
        paragraphIndex: Int,
        position: Int,
        chapterFlag: Int,
        lastFlag: Int,
        content: String
    ): BleOrderModel {
        // This frame is laid out like sendKoran, except that sceneId comes before sura, which
        // makes the header 15 bytes.
        val indexHigh = (paragraphIndex / 256).toByte()
        val indexLow = (paragraphIndex % 256).toByte()
        val msgBytes = content.toByteArray(Charsets.UTF_8)
        //包头
        var bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            0.toByte(),
            0.toByte(),
            6.toByte(),
            12.toByte(),
            sceneId.toByte(),
            sura.toByte(),
            indexHigh,
            indexLow,
            position.toByte(),
            chapterFlag.toByte(),
            lastFlag.toByte(),
            (msgBytes.size / 256).toByte(),
            (msgBytes.size % 256).toByte()
        )
        //内容
        bytes = BleUtil.addBytes(bytes, msgBytes)
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        bytes = BleUtil.handleMessageBytes(bytes)
        return BleOrderModel("发送祈祷场景页内容", bytes, true, 20)
    }


    /**
     * 发送祈祷章节名
     */
    fun sendSceneTitle(sceneTitle: String): BleOrderModel {
        // This is the same layout as sendKoranTitle, with function type 13.
        val msgBytes = sceneTitle.toByteArray(Charsets.UTF_8)
        //包头
        var bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            0.toByte(),
            0.toByte(),
            6.toByte(),
            13.toByte(),
            (msgBytes.size / 256).toByte(),
            (msgBytes.size % 256).toByte()
        )
        //内容
        bytes = BleUtil.addBytes(bytes, msgBytes)
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()
        //打包
        bytes = BleUtil.handleMessageBytes(bytes)
        return BleOrderModel("发送祈祷章节名", bytes, true, 20)
    }

    /**
     * 有声古兰经播放状态上报
     */
    fun sendKoranPlayState(state: Int): BleOrderModel {
        // This is a 7-byte frame with length 4. The state keeps only its low 8 bits.
        val bytes = byteArrayOf(
            0xEA.toByte(),
            0.toByte(),
            0x04.toByte(),
            0.toByte(),
            0x06.toByte(),
            0x0F.toByte(),
            state.toByte(),
        )
        return BleOrderModel("有声播放state", bytes)
    }
}
