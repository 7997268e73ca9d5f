package com.prinora.mini.api.media

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.MiniServices

/**
 * Picking images and videos from the album and previewing them, through the host's media service.
 */
class MediaModule(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun chooseMedia(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        val service = MiniServices.mediaService.value
        if (service == null) {
            callback.onResult(ApiError.NOT_SUPPORTED)
            return
        }
        val count = param.getIntValue("count").takeIf { it > 0 } ?: 9
        val maxDuration = param.getLongValue("maxDuration").takeIf { it > 0 } ?: 10L
        service.startChooseMediaByAlum(this, count, true, maxDuration) { uris ->
            if (uris.isNullOrEmpty()) {
                callback.onCancel()
                return@startChooseMediaByAlum
            }
            val files = JSONArray()
            for (uri in uris) {
                files.add(JSONObject().apply { put("tempFilePath", uri.toString()) })
            }
            callback.onSuccess(JSONObject().apply { put("tempFiles", files) })
        }
    }

    @Api
    fun previewMedia(@ApiParam param: JSONObject): JSONObject {
        val service = MiniServices.mediaService.value ?: return ApiError.NOT_SUPPORTED
        val activity = activity ?: return ApiError.INTERNAL
        val sources = param.getJSONArray("sources") ?: return ApiError.INVALID_REQUEST
        val urls = sources.mapNotNull { (it as? JSONObject)?.getString("url") ?: it as? String }
        service.previewMedia(activity, param.getIntValue("current"), urls)
        return ApiError.OK
    }
}
