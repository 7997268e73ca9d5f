/*
 * Relays data between a serially connected device and the Alipay cloud through AliAgentSdk, using
 * a channel that only moves data. startConnect sets up the SDK and stores its agent, installs the
 * connection callbacks and the custom channel, and calls connectLp only after the ternary check
 * succeeds. Cloud-to-device bytes arrive in iAliBt.sendData and go out to serial. Device-to-cloud
 * bytes pass through uploadData, are unwrapped by SicheAliPayUtils.serialReceive, and are handed
 * to the callback the SDK registered. The shared agent field acts as the connection flag: every
 * failure path and disconnect clears it, and the next uploadData then restarts the connection.
 */
package com.tormeria.aliiot

import com.alibaba.aliagentsdk.AliAgentSdk
import com.alibaba.aliagentsdk.api.IAliAgent
import com.alibaba.aliagentsdk.api.IAliBt
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.alibaba.aliagentsdk.callback.ISend2BtCallback
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType

/**
 * Description  支付宝码牌逻辑管理类 上传方向设备发送至服务器
 */
object AliPayCodeMgr {

    const val TAG = "AliPayCodeMgr"

    /**
     * The SDK sets this through setBtDataUploadCallback, and uploadData drops device data while it
     * is still null.
     */
    private var uploadImpl: IBtDataUploadCallback? = null

    private val iAliBt: IAliBt = object : IJustDataTransportAliBt {
        override fun sendData(data: ByteArray?, cb: ISend2BtCallback?) {
            if (data == null) {
                LogUtils.w(TAG, "sendData data is null")
                return
            }
            LogUtils.i(TAG, "sendToDevice: ${String(data)}")
            // Sends the SDK's outgoing bytes to the device over serial; the cb argument is never
            // used here.
            SicheAliPayUtils.sendToSerial(data,2)
        }

        override fun setBtDataUploadCallback(cb: IBtDataUploadCallback?) {
            LogUtils.i(TAG, "setBtDataUploadCallback")
            uploadImpl = cb
        }
    }

    /**
     * Null means there is no usable connection: it is cleared on disconnect, on connect failure,
     * on a failed ternary check and by disconnect().
     */
    internal var agent: IAliAgent? = null

    private val connectCallback: IConnectCallback = object : IConnectCallback {
        override fun onIotDisconnected() {
            LogUtils.i(TAG, "Iot连接断开")
            agent = null
            AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_ALI_RIDE_CODE)
        }

        override fun onIotConnected() {
            LogUtils.i(TAG, "Iot连接成功")
            AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_ALI_RIDE_CODE)

        }

        override fun onIotConnectFailure(message: String?, code: Int) {
            LogUtils.e(TAG, "Iot连接失败 code: $code" + "  msg:$message")
            agent = null
            AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_ALI_RIDE_CODE,
                AppStabilityDisConnCode.SERVER_ERROR)
        }
    }


    /**
     * 开始连接支付宝码牌
     */
    fun startConnect() {
        // Returns early while an agent exists, so repeated calls from uploadData do not set up the
        // SDK twice.
        if (agent != null) {
            LogUtils.i(TAG, "startConnect agent != null return")
            return
        }
        LogUtils.i(TAG, "startConnect")
        // init AliAgentSdk
        AliAgentSdk.getInstance().run {
            init(BaseApplication.context, true)
            AliPayCodeMgr.agent = this.agent
        }
        // The callbacks and the channel are installed before checkFgsState, so the results of
        // connectLp reach connectCallback and data can flow through iAliBt.
        agent!!.setLpConnectedCallback(connectCallback)
        //自定义透传通道代理。loT设备只需要透传能力
        agent!!.customBtImpl(iAliBt)
        //发起三元组检查，检查三元组是否可用
        agent!!.checkFgsState(object : IFgsStateCheckCallback {
            override fun onFgsCheckSuccess() {
                LogUtils.i(TAG, "检查三元组数 成功")
                agent?.connectLp() //正式连接loT
            }

            override fun onFgsCheckError(message: String, code: Int) {
                LogUtils.e(TAG, "检查三元组数据异常 code: $code" + "  msg:$message")
                // Clearing agent here means the next uploadData calls startConnect again and
                // repeats the check.
                agent = null
            }
        })
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_ALI_RIDE_CODE)
    }

    /**
     * 上传数据，解析设备串口数据后上传至云端
     */
    fun uploadData(data: ByteArray?) {
        // When there is no agent, the current data is dropped rather than queued, and a new
        // connection is started.
        if (agent == null) {
            startConnect()
            LogUtils.w(TAG, "uploadData agent is null restart")
            return
        }
        if (data == null) {
            LogUtils.w(TAG, "uploadData data is null")
            return
        }
        // A null from serialReceive means the bytes produced nothing to upload, so they are
        // silently ignored.
        val trueData = SicheAliPayUtils.serialReceive(data)?:return
        if(uploadImpl == null){
            LogUtils.w(TAG, "uploadData uploadImpl is null")
            return
        }
        LogUtils.i(TAG, "sendToCloud: ${String(trueData)}")
        try {
            uploadImpl!!.onDataUpload(trueData)
        } catch (e: Exception) {
            LogUtils.i(TAG, "uploadData error: ${e.message}")
        }

    }


    /**
     * 断开链接
     *
     */
    fun disconnect() {
        LogUtils.i(TAG, "disconnect")
        try {
            agent?.disconnectLp()
        } catch (e: Exception) {
            LogUtils.i(TAG, "disconnect error: ${e.message}")
        }
        // Cleared even if disconnectLp threw, so the next startConnect builds a fresh agent.
        agent = null
    }


}
