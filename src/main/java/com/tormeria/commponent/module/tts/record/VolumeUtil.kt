/*
 * Turns a block of 16-bit little-endian PCM into a volume level. It measures mean energy after
 * removing the DC offset, then looks that energy up in a threshold table, giving 0 to 27 or
 * MAX_VOLUME_LEVEL 30.
 */
package com.tormeria.commponent.module.tts.record

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.pow

/**
 * des: 音量工具类
 */
object VolumeUtil {
    /**
     * 最大音量等级
     */
    private const val MAX_VOLUME_LEVEL = 30

    @JvmStatic
    fun computeVolume(pcmData: ByteArray, length: Int): Int {
        // An odd length would split a sample, so it is rejected, along with zero and negative
        // lengths.
        require(!(length <= 0 || length % 2 != 0)) { "Length must be a positive even number." }
        val byteBuffer = ByteBuffer.wrap(pcmData, 0, length)
            .order(ByteOrder.LITTLE_ENDIAN)
        val shortData = ShortArray(length / 2)
        byteBuffer.asShortBuffer().get(shortData)
        var volume = 0
        if (shortData.isNotEmpty()) {
            val samples = shortData.size
            val avg = shortData.average()
            var totalEnergy = 0L
            for (sample in shortData) {
                //去除直流分量
                totalEnergy += (sample - avg).pow(2).toLong() shr ENERGY_SCALING_SHIFT
            }
            val avgEnergy = totalEnergy / samples
            volume = -1
            // The first threshold above avgEnergy sets the level. An energy of 1953 is below 2433
            // at index 8, giving level 8. An energy of 280830 or more falls through to 30.
            for (i in VOLUME_THRESHOLDS.indices) {
                if (avgEnergy < VOLUME_THRESHOLDS[i]) {
                    volume = i
                    break
                }
            }
            if (volume == -1) {
                volume = MAX_VOLUME_LEVEL
            }
        }
        return volume
    }


    /**
     * 能量值缩放位数
     */
    private const val ENERGY_SCALING_SHIFT = 9


    /**
     * 各音量等级的能量阈值
     */
    private val VOLUME_THRESHOLDS = intArrayOf(
        329, 421, 543, 694, 895, 1146, 1476, 1890, 2433, 3118,
        4011, 5142, 6612, 8478, 10900, 13982, 17968, 23054, 29620, 38014,
        48828, 62654, 80491, 103294, 132686, 170366, 218728, 280830
    )
}
