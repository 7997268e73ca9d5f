/*
 * Logs WebSocket connection-state changes, reconnection progress and final reconnection failure
 * for `WechatWebSocket`. It takes no other action.
 */
package com.tormeria.module.wechat

import com.tormeria.common.log.LogUtils
import com.tormeria.module.wechat.socket.WSReconnectionMgr
import com.tormeria.module.wechat.socket.WechatWebSocket

internal class StartWechatSocketCallback : WechatWebSocket.ConnectionCallback {
    override fun onConnectionStateChanged(state: WSReconnectionMgr.ConnectionState) {
        LogUtils.i("WechatReplyMgr", "连接状态: $state")
    }

    /**
     * The progress is logged as attempt/maxAttempts, for example "2/5", exactly as the socket
     * layer passes the values.
     */
    override fun onReconnectionAttempt(attempt: Int, maxAttempts: Int) {
        LogUtils.i("WechatReplyMgr", "重连进度: $attempt/$maxAttempts")
    }

    override fun onReconnectionFailed() {
        LogUtils.w("WechatReplyMgr", "重连失败")
    }
}
