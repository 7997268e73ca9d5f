/*
 * Builds BleOrderModel byte commands for the AI robot: a streamed answer packet that carries a
 * length-prefixed payload, and a fixed packet that carries a playback state.
 */
package com.tormeria.module.ai.robot

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object AiRobotOrder {


     const val AI_ROBOT_ANSWER_RESULT = "AI机器人回答结果"
     const val AI_ROBOT_ANSWER_RESULT_END = "AI机器人回答结果结束"
    /**
     * com.tormeria.module.ai.robot.AiRobotOrder.sendAnswerSteamResult
     */
    fun sendAnswerSteamResult(code:Int, completeCode:Int, overLength:Int, contentArr: ByteArray): BleOrderModel {
        var commandArray = byteArrayOf(
            0xea.toByte(),
            0x00,
            0x00,
            0x00,
            0x24,
            0x02,
            code.toByte(),
            completeCode.toByte(),
            overLength.toByte()
        )

        // Appends a two-byte big-endian payload length and then the payload; 300 bytes gives 1 and
        // 44. toByte keeps only the low 8 bits, so lengths above 65535 lose their high part, as do
        // code values above 255.
        commandArray = BleUtil.addBytes(BleUtil.addBytes(commandArray, byteArrayOf((contentArr.size / 256).toByte(),(contentArr.size%256).toByte())), contentArr)
        // Bytes 1 and 2 hold the total size minus 3. With 10 payload bytes the array is 9+2+10=21
        // long, so they become 0 and 18. They are filled before handleMessageBytes is applied.
        commandArray[1] = ((commandArray.size - 3) / 256).toByte()
        commandArray[2] = ((commandArray.size - 3) % 256).toByte()
        commandArray = BleUtil.handleMessageBytes(commandArray)

        // completeCode 1 marks the last chunk and selects the end title; any other value gives the
        // normal title.
        val title = if (completeCode == 1) {
            AI_ROBOT_ANSWER_RESULT_END
        } else {
            AI_ROBOT_ANSWER_RESULT
        }
        return BleOrderModel(title,commandArray)
    }


    fun sendTtsPlayState(state:Int):BleOrderModel{
        var common = byteArrayOf(0xea.toByte(),
            0x00,
            0x03,
            0x00,
            0x24,
            0x04,
            state.toByte()
        )
        return BleOrderModel("Ai机器人回答语音状态",common)
    }




}
