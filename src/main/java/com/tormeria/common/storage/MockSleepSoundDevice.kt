/*
 * Holds mutable test settings for a simulated sleep sound device: a fake MAC, upload file counts
 * and sizes, and scripted outcomes for send and info requests. The enabled getter reports false
 * whatever is written. Writes go only to mockEnabled.
 */
package com.tormeria.common.storage

/**
 * 睡眠声音设备的模拟参数（测试用）。
 */
object MockSleepSoundDevice {

    enum class SendBehavior { SUCCESS, FAIL, STUCK, SLOW }
    enum class InfoBehavior { SUCCESS, TIMEOUT, FAIL }

    // ---------- 总开关 ----------
    private var mockEnabled: Boolean = false

    /** 读取始终为 false，写入只记录到 mockEnabled */
    var enabled: Boolean
        get() = false
        set(value) { mockEnabled = value }

    // ---------- 假 MAC ----------
    var fakeMac: String = "00:11:22:33:44:27"

    // ---------- 上传流程参数（测试用，直接改这里） ----------

    /** 总文件数 */
    var total: Int = 3

    /** 当前已上传到第几个文件（从 0 开始） */
    var cur: Int = 0

    /** 单文件大小 bytes */
    var singleSize: Int = 240_000

    /** 模拟的待上传文件名列表 */
    val fileNames: MutableList<String> = mutableListOf()

    /** 模拟发送的结果 */
    var sendBehavior: SendBehavior = SendBehavior.SUCCESS

    /** 模拟发送失败时携带的 code */
    var sendFailCode: Int = 501

    /** 模拟获取设备信息的结果 */
    var infoBehavior: InfoBehavior = InfoBehavior.SUCCESS

    /** 进度模拟步长（ms） */
    var progressStepMs: Long = 60L

    /** 重置 mock 状态（关闭开关，cur=0，清空文件名，发送与信息结果恢复为 SUCCESS） */
    fun reset() {
        mockEnabled = false
        // total, singleSize, sendFailCode, progressStepMs and fakeMac are not reset and keep any
        // values set earlier.
        cur = 0
        fileNames.clear()
        sendBehavior = SendBehavior.SUCCESS
        infoBehavior = InfoBehavior.SUCCESS
    }
}
