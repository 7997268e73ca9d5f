/*
 * Sends LCD commands over Channel.channel and reports the screen state through the options
 * callback. Command 15 queries the state, 13 opens with an 8-byte payload built from the options,
 * and 14 closes. The operating flag allows only one open or close at a time: each sets it before
 * sending and clears it in its completion handler. setOptions must come before openLcd, and
 * fetchLcdState has no guard at all.
 */
package com.telrolin.iot.smartsdk.core.manager

import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst
import com.telrolin.iot.smartsdk.options.BkSmartCameraLcdOptions
import org.json.JSONObject

class LcdManager {

    private var options: BkSmartCameraLcdOptions? = null

    private var operating = false

    fun setOptions(options: BkSmartCameraLcdOptions) {
        printD("setOptions $options")
        this.options = options
    }

    fun fetchLcdState() {
        printD("fetchLcdState")
        // There is no channel check here; with no channel the safe call sends nothing, so the
        // callback is not invoked.
        val ctc = CommandTransferConst(15)
        ctc.setOnEventComplete {
            printD("fetchLcdState response eventStatus ${it.eventStatus} ")
            var lcdStatus = false
            // The first event with a payload decides, and a missing status defaults to 1, which
            // equals LCD_ON. For example, {"status":0} gives false, {} gives true, and no payload
            // at all gives false.
            for (eventTransferConst in it.evtList) {
                if (eventTransferConst.payload != null) {
                    val jsonString = String(eventTransferConst.payload!!)
                    printD("jsonString $jsonString")
                    val jsonObject = JSONObject(jsonString)
                    lcdStatus = jsonObject.optInt("status",1) == LCD_ON
                    printD("lcdStatus $lcdStatus")
                    break
                }
            }
            options?.callback?.onLcdState(lcdStatus)
        }
        Channel.channel?.cmdChannelSend(ctc)
    }

    fun openLcd(): Boolean {
        printD("openLcd $options")
        if (!checkChannel()) {
            return false
        }
        // A second open or close while one is pending is refused with false.
        if (operating) {
            return false
        }
        operating = true
        // Without options the flag is released before returning, so later calls are not blocked.
        val option = options ?: run {
            operating = false
            return false
        }
        // id goes at offset 0, rotate at 2 and format at 4; bytes 6 and 7 stay zero.
        val b = ByteArray(8)
        val id = option.id
        val rotate = option.rotate
        val format = option.format
        CommandTransferConst.encodeShort(id, b, 0)
        CommandTransferConst.encodeShort(rotate, b, 2)
        CommandTransferConst.encodeShort(format, b, 4)
        val ctc = CommandTransferConst(13,0,b)
        ctc.setOnEventComplete {
            printD("realOpenLcd cmd  response ")
                // Status 0 and status 2 (logged as already open) both report the LCD as on; any
                // other code reports it off.
                if (it.eventStatus == 0) {
                    printD("open success")
                    option.callback?.onLcdState(true)
                }else if (it.eventStatus == 2) {
                    printE("open failed, already")
                    option.callback?.onLcdState(true)
                } else {
                    printE("open failed, error: ${it.eventStatus}")
                    option.callback?.onLcdState(false)
                }
            operating = false
        }
        Channel.channel?.cmdChannelSend(ctc)
        // True only means the command was handed to the channel; the outcome arrives through the
        // callback.
        return true
    }

    fun closeLcd(): Boolean {
        printD("closeLcd")
        if (!checkChannel()) {
            return false
        }
        if (operating) {
            return false
        }
        operating = true
        val ctc = CommandTransferConst(14,0,null)
        ctc.setOnEventComplete {
            printD("closeLcd resp")
            // The status here is read from ctc itself rather than from the handler argument, and
            // it only selects the log message.
            ctc.let{
                if (it.eventStatus == 0) {
                    printD("close success")
                } else if (it.eventStatus == 2) {
                    printE("close failed, already")
                } else {
                    printE("close failed, error: ${it.eventStatus}")
                }
            }
            operating = false
            // Reports off whatever the status was, after the flag is released.
            options?.callback?.onLcdState(false)
        }
        Channel.channel?.cmdChannelSend(ctc)
        return true
    }

    private fun checkChannel():Boolean{
        return Channel.channel != null
    }

    private fun printD(msg:String?){ BKSmartLog.d("LcdManager",msg)}
    private fun printE(msg:String?){ BKSmartLog.e("LcdManager",msg)}


    companion object{
        /**
         * Compared against the "status" field of the state query reply.
         */
        private const val LCD_ON = 0x01
    }
}
