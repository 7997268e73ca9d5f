package com.tormeria.module.device.wechat

import android.content.Context
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.wechat.WechatBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The watch's WeChat calls: the watch gets its number on the calls server, then the user's
 * WeChat is looked up. The callback gets 1 with the WeChat user, -1 when the user has no WeChat
 * bound yet (the caller opens WeChat by [getDeepLinkUrl]), -2 when the watch cannot be created.
 */
object CallsUtils {
    private const val TAG = "CallsUtils"

    fun getDeepLinkUrl(): String = "weixin://"

    fun goWechat(mac: String, callback: BaseCallback<WechatBean?>) {
        CoroutineScope(Dispatchers.IO).launch {
            val api = RetrofitManager.getInstance().weChatCalls
            val body = mapOf<String, Any>("deviceSn" to mac)
            val code: Int
            var bean: WechatBean? = null
            try {
                val device = runCatching { api.getDeviceInfo(body) }.getOrNull()
                if (device?.isSuccess() != true && !api.createDevice(body).isSuccess()) {
                    code = -2
                } else {
                    val user = runCatching { api.getWxUser(UserDao.getUid()) }.getOrNull()
                    bean = if (user?.isSuccess() == true) user.data else null
                    code = if (bean != null) 1 else -1
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "goWechat: ${e.message}")
                withContext(Dispatchers.Main) { callback.callback(-2, null) }
                return@launch
            }
            withContext(Dispatchers.Main) { callback.callback(code, bean) }
        }
    }

    /** Shares the invite: the user's WeChat name, the watch and the link that opens WeChat. */
    fun shareUrl(context: Context, bean: WechatBean) {
        ShareUtils.shareTextUrl(context, bean.wxNickname, "${bean.wxNickname} ${bean.deviceSn} ${getDeepLinkUrl()}")
    }
}
