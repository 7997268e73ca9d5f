/*
 * Turns transfer progress codes into head-image messages for the device. At the end of a transfer
 * it clears the shared handler and resets isHeadSending, which releases the guard set in
 * sendAvatar.
 */
package com.tormeria.module.wechat

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.wechat.WechatReplyMgr.isHeadSending
import com.tormeria.module.wechat.WechatReplyMgr.mHandler

class MCallback : BaseCallback<Int>() {
    /**
     * The value t is ignored and only code picks the action, so codes that are not listed do
     * nothing.
     */
    override fun callback(code: Int, t: Int) {
        when (code) {
            0 -> {
                ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendUserHead(0))
                LogUtils.i("WechatReplyMgr", "transfer mCallback STATE_START")
            }

            // Removes every pending task on the shared handler, including the sendAvatar timeout.
            // From then on, the flag is reset here by code 3 or by codes 1001 to 1003, not by the
            // timeout.
            1 -> mHandler.removeCallbacksAndMessages(null)
            2 -> LogUtils.i("WechatReplyMgr", "transfer mCallback STATE_SUCCESS")
            -1 -> LogUtils.i("WechatReplyMgr", "transfer mCallback STATE_FAIL")
            3 -> {
                mHandler.removeCallbacksAndMessages(null)
                isHeadSending = false
                LogUtils.i("WechatReplyMgr", "transfer mCallback STATE_COMPLETE")
                ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendUserHead(1))
            }

            1001, 1002, 1003 -> {
                mHandler.removeCallbacksAndMessages(null)
                isHeadSending = false
                LogUtils.i("WechatReplyMgr", "zk transfer mCallback $code")
                ServiceManager.getDeviceService().sendData(
                    WechatMsgOrder.sendUserHead(
                        when (code) {
                            1001 -> 4
                            1002 -> 2
                            else -> 3
                        }
                    )
                )
            }
        }
    }
}
