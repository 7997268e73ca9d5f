package com.tormeria.module.wechat

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.host.Host
import com.tormeria.commponent.module.device.wechat.WechatCache
import java.net.InetSocketAddress
import java.net.Socket
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 微信登录的常驻 NATS 连接（wechat_nats 开关打开时由 loadQrCode 启动）：连上微信回复后端的
 * NATS 服务（后端的主机，NATS 端口 4222），以本机 appUuid 为主题订阅，这样请求里带上的
 * ttuid 能找到这台手机；服务端的 PING 都回 PONG，连接断开即不再运行。
 */
object NatsPersistentClient {
    private const val TAG = "NatsPersistentClient"
    private const val NATS_PORT = 4222

    @Volatile
    private var running = false

    @Volatile
    private var socket: Socket? = null

    @JvmStatic
    fun isIsRunning(): Boolean = running

    @JvmStatic
    @Synchronized
    fun main() {
        if (running) return
        val uuid = WechatCache.getUuid() ?: return
        val host = EvnMgr.redirect(Host.wechatReply).toHttpUrlOrNull()?.host ?: return
        running = true
        Thread({ connect(host, uuid) }, TAG).apply { isDaemon = true }.start()
    }

    private fun connect(host: String, uuid: String) {
        try {
            Socket().use { s ->
                socket = s
                s.connect(InetSocketAddress(host, NATS_PORT), 5000)
                val out = s.getOutputStream()
                out.write("CONNECT {\"verbose\":false,\"pedantic\":false}\r\nSUB $uuid 1\r\n".toByteArray())
                out.flush()
                val reader = s.getInputStream().bufferedReader()
                while (running) {
                    val line = reader.readLine() ?: break
                    when {
                        line.startsWith("PING") -> {
                            out.write("PONG\r\n".toByteArray())
                            out.flush()
                        }
                        // MSG <subject> <sid> [reply-to] <bytes>: the payload follows on the next line.
                        line.startsWith("MSG") -> LogUtils.i(TAG, "message ${reader.readLine()}")
                        line.startsWith("-ERR") -> LogUtils.w(TAG, line)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "connect err", e)
        } finally {
            socket = null
            running = false
        }
    }

    @JvmStatic
    fun disConnect() {
        running = false
        try {
            socket?.close()
        } catch (e: Exception) {
            LogUtils.e(TAG, "disConnect err", e)
        }
    }
}
