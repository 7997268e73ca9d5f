package com.tormeria.howear.ops

import android.content.Context
import android.net.Uri
import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.toActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.howear.view.newui.ops.NewMIDJump

/**
 * Opens the target of an operation slot's jump (banners, cards, pop-ups, the transfer page);
 * NewMIDJump, PushMIDJump and FunctionComponentJumpHelper hand it the types they do not handle.
 * Each type opens what the other dispatchers state for it: 0 a web page, 1 and 2 an app page by
 * its id, 13 a mini program, 14 an XMLY album. No file states a target for any other type (3, the
 * dial by id, only PushMIDJump opens for pushes): those are logged and open nothing.
 */
object MIDJump {

    private const val TAG = "MIDJump"

    @JvmStatic
    fun advJump(context: Context, model: OptsJumpModel) {
        when (model.jumpType) {
            0 -> ServiceManager.getH5Service().open(context, H5Config.Builder().setUrl(model.jumpInfo).build())
            1, 2 -> NewMIDJump.goPage(context, model.jumpInfo)
            13 -> if (MiniSDK.isStartAppScheme(model.jumpInfo)) {
                context.toActivity()?.let { MiniSDK.startApp(it, Uri.parse(model.jumpInfo)) }
            }
            14 -> ServiceManager.getXmlyService().open(model.extendInfo)
            else -> LogUtils.i(TAG, "advJump: no target for jumpType=${model.jumpType}, jumpInfo=${model.jumpInfo}")
        }
    }

    /** Opens a page of the maker's own web hosts with the signed-in user's token. */
    @JvmStatic
    fun jumpH5(context: Context, url: String?, extendInfo: String?) {
        LogUtils.i(TAG, "jumpH5 $url extendInfo=$extendInfo")
        if (url.isNullOrEmpty()) return
        val withToken = Uri.parse(url).buildUpon().appendQueryParameter("token", UserDao.getToken() ?: "").build()
        ServiceManager.getH5Service().open(context, H5Config.Builder().setUrl(withToken.toString()).build())
    }
}
