package com.tormeria.module.device.trans

import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.work.CustomDialBean

/**
 * The watch's picture orders of a custom dial push over the older protocol (picture count, chunk
 * header and packets, style, puzzle flag, transfer state). They are described in no file (as
 * BleWatchService's screensaver picture orders), so each fails at its start and the push that
 * asked for it reports its failure.
 */
object TransferOrder {

    private fun noPictureFrames() =
        UnsupportedOperationException("The watch's picture orders are described in no file")

    fun sendMultipleWatchBitmapNum(num: Int): BleOrderModel = throw noPictureFrames()

    fun startSendPic(length: Int, index: Int, crc: Int, end: Int, packSize: Long): BleOrderModel =
        throw noPictureFrames()

    fun assemblyImageContent(id: Int, content: ByteArray): ByteArray = throw noPictureFrames()

    fun sendImageContent(bytes: ByteArray): BleOrderModel = throw noPictureFrames()

    fun sendStyle(bean: CustomDialBean): BleOrderModel = throw noPictureFrames()

    fun sendStyleNew(bean: CustomDialBean): BleOrderModel = throw noPictureFrames()

    fun sendStyleAi(bean: CustomDialBean): BleOrderModel = throw noPictureFrames()

    fun sendCustomPuzzle(isPuzzle: Boolean): BleOrderModel = throw noPictureFrames()

    fun sendTransferState(state: Int, result: Int, type: Int): BleOrderModel = throw noPictureFrames()
}
