/*
 * Keeps two bounded in-memory debug buffers, one for BLE command records and one for connection
 * records, and tells registered listeners whenever either changes. Both deques are guarded by one
 * shared lock. Readers get copies through the snapshot methods, so they can iterate without
 * holding the lock. Clearing empties a buffer under the lock and then notifies listeners after the
 * lock is released. Listeners live in a copy-on-write list, so adding or removing one during a
 * notification does not disturb the running loop. The hooks are marked @JvmStatic so Java callers
 * can invoke them as plain static methods.
 */
package com.tormeria.module.device.work.debug

import com.tormeria.common.temp.BleUtil
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

/**
 * BLE 命令调试监控器。
 *
 * 职责：
 *  - 维护「连接记录」与「命令收发记录」两个内存缓冲区
 *  - 提供发射钩子（[onConnEvent] / [onSend] / [onReceive] / [onSendResult] / [onStateBroadcast]），目前均为空实现
 *  - 通过监听器通知数据变化
 */
object BleDebugMonitor {

    /** 命令方向：发送 */
    const val DIR_SEND = 0
    /** 命令方向：接收 */
    const val DIR_RECEIVE = 1

    // 连接记录的等级常量
    const val LEVEL_INFO = 0
    const val LEVEL_SUCCESS = 1
    const val LEVEL_ERROR = 2

    /** 命令收发记录。 */
    data class CmdRecord(
        val timeMs: Long,      // 收发时间
        val dir: Int,          // DIR_SEND / DIR_RECEIVE
        val order: String,     // 命令名
        val hex: String,       // Hex 表示（过长截断）
        val size: Int,         // 总字节数
        @Volatile var result: String? = null  // 收发结果
    )

    /** 连接记录。 */
    data class ConnRecord(
        val timeMs: Long,
        val stage: String,     // 阶段/事件名
        val detail: String,    // 详细信息
        val level: Int         // LEVEL_INFO / LEVEL_SUCCESS / LEVEL_ERROR
    )

    private const val MAX_CMD = 500
    private const val MAX_CONN = 300
    /** Hex 最多展示的字节数。 */
    private const val MAX_HEX_BYTES = 300

    /**
     * This single monitor guards both deques, so a snapshot of one briefly blocks writers to the
     * other.
     */
    private val lock = Any()
    /**
     * kotlin.collections.ArrayDeque is not thread-safe, so every read and write of these deques
     * must go through the lock.
     */
    private val cmdRecords = ArrayDeque<CmdRecord>()
    private val connRecords = ArrayDeque<ConnRecord>()

    /** 数据变化监听器。 */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    /** 当前命令记录快照（新记录在前）。 */
    fun cmdSnapshot(): List<CmdRecord> = synchronized(lock) { cmdRecords.toList() }

    /** 当前连接记录快照。 */
    fun connSnapshot(): List<ConnRecord> = synchronized(lock) { connRecords.toList() }

    /** 清空命令记录。 */
    fun clearCmd() {
        synchronized(lock) { cmdRecords.clear() }
        // Listeners run only after the lock is released, so their code never holds up other
        // threads that are waiting on the lock.
        notifyChanged()
    }

    /** 清空连接记录。 */
    fun clearConn() {
        synchronized(lock) { connRecords.clear() }
        notifyChanged()
    }

    /** 添加变化监听器。 */
    fun addListener(l: () -> Unit) { listeners.add(l) }

    /** 移除变化监听器。 */
    fun removeListener(l: () -> Unit) { listeners.remove(l) }

    // ============== 发射钩子 ==============

    /** 发送命令钩子（当前不做记录）。 */
    @JvmStatic
    fun onSend(order: String?, bytes: ByteArray?) {
    }

    /** 发送命令结果钩子（当前不做记录）。 */
    @JvmStatic
    fun onSendResult(order: String?, success: Boolean, current: Int, total: Int, error: String?) {
    }

    /** 接收数据钩子（当前不做记录）。 */
    @JvmStatic
    fun onReceive(bytes: ByteArray?) {
    }

    /** 连接/广播等节点事件钩子（当前不做记录）。 */
    @JvmStatic
    fun onConnEvent(stage: String) {
        // Delegates to the three-argument overload with an empty detail and LEVEL_INFO.
        onConnEvent(stage, "", LEVEL_INFO)
    }

    @JvmStatic
    fun onConnEvent(stage: String, detail: String) {
        // Delegates to the three-argument overload with LEVEL_INFO as the level.
        onConnEvent(stage, detail, LEVEL_INFO)
    }

    @JvmStatic
    fun onConnEvent(stage: String, detail: String, level: Int) {
    }

    /** 底层连接状态广播钩子（当前不做记录）。 */
    @JvmStatic
    fun onStateBroadcast(code: Int, mac: String?) {}

    // ============== 内部 ==============

    /** 新记录插入队首，超出上限时从队尾移除。 */
    private fun addCmd(record: CmdRecord) {
        synchronized(lock) {
            cmdRecords.addFirst(record)
            while (cmdRecords.size > MAX_CMD) {
                cmdRecords.removeLast()
            }
        }
        notifyChanged()
    }

    /**
     * Listeners run on the caller's thread, iterating over the copy-on-write snapshot. runCatching
     * swallows any exception, so one failing listener never stops the ones after it.
     */
    private fun notifyChanged() {
        for (ln in listeners) {
            runCatching { ln.invoke() }
        }
    }

    /** 将字节数组转为 Hex 字符串（截断超长内容以便展示）；空指针/空数组返回空字符串。 */
    private fun toHex(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) return ""
        return if (bytes.size > MAX_HEX_BYTES) {
            val sub = bytes.copyOf(MAX_HEX_BYTES)
            (BleUtil.bytesToHexStr(sub) ?: "") + " …(共" + bytes.size + "字节)"
        } else {
            BleUtil.bytesToHexStr(bytes) ?: ""
        }
    }
}
