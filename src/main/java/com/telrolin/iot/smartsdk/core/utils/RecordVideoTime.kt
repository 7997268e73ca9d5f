/*
 * Writes one timing log line per video pipeline checkpoint, each tagged with the frame's sequence
 * so that lines for one frame can be matched and subtracted to get stage latencies. The send and
 * receive entries take their times from the packet header, while every later entry stamps the
 * wall-clock time at the moment it is called.
 */
package com.telrolin.iot.smartsdk.core.utils

import com.telrolin.iot.smartsdk.core.data.BasicHead
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.video.CameraFramePacket
import com.telrolin.iot.smartsdk.core.video.ImageFrame

object RecordVideoTime {

    fun recordSendTime(cameraFramePacket : CameraFramePacket, head: BasicHead) {
        // The packet's count is logged as packetIndex, so lines sharing one id can still be told
        // apart.
        printD("sequence => ${cameraFramePacket.id} sendTime => ${head.timestamp} packetIndex => ${cameraFramePacket.count}")
    }

    /**
     * This entry uses the header's createTime, not the current time, so it shows the time the
     * header holds rather than when this method ran.
     */
    fun recordReceiveTime(cameraFramePacket: CameraFramePacket, head: BasicHead) {
        printD("sequence => ${cameraFramePacket.id} receiveTime => ${head.createTime} packetIndex => ${cameraFramePacket.count}")
    }

    fun recordCompleteReceiveTime(imageFrame: ImageFrame) {
        val completeReceiveTime = System.currentTimeMillis()
        printD("sequence => ${imageFrame.sequence} recordCompleteReceiveTime => $completeReceiveTime")
    }

    fun recordDecodeEndTime(imageFrame: ImageFrame, type: String) {
        val endTime = System.currentTimeMillis()
        printD("sequence => ${imageFrame.sequence} decodeEndTime => $endTime type => $type")
    }

    /**
     * These three entries take a bare sequence number instead of a frame, so a caller at those
     * stages only needs the id.
     */
    fun recordFilterEndTime(sequence: Int) {
        val filterEndTime = System.currentTimeMillis()
        printD("sequence => $sequence filterEndTime => $filterEndTime")
    }

    fun recordIotReceiveTime(sequence: Int) {
        printD("sequence => $sequence iotReceiveTime => ${System.currentTimeMillis()}")
    }

    fun recordShowTime(sequence: Int) {
        printD("sequence => $sequence showTime => ${System.currentTimeMillis()}")
    }

    private fun printD(msg: String) {
        BKSmartLog.detail("RecordVideoTime", msg)
    }

}
