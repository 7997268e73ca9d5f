/*
 * Watermarks album photos and posts the results to the view model's waterMarkResult in the same
 * order as the input list. The watermark image depends on the current channel. Videos and photos
 * that fail to load stay as their original file.
 */
package com.tormeria.module.glasses.viewmodel

import android.content.Context
import android.graphics.BitmapFactory

import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.commonui.utils.WatermarkMgr
import com.tormeria.module.glasses.bean.ImageItemBean

fun GlassesAlbumViewModel.postWatermarkedMedia(mContext:Context, list: List<ImageItemBean>, watermarkBean: WatermarkMgr.WatermarkBean){
    val watermark = BitmapFactory.decodeResource(
        mContext.resources,
        if (ChannelConfig.getCurrentChannel() == "hf_glasses") com.tormeria.commonui.R.drawable.ic_wakeok_water_mark else com.tormeria.commonui.R.drawable.ic_glasses_water_mark,
    )

    val result = list.map { item ->
        val path = item.file
        if (item.isVideo) {
            // 视频不处理
            path
        } else {
            val photo = loadBitmap(path)
            if (photo == null) {
                path
            } else {
                // The watermark is decoded once for the whole list; the non-null assertion is only
                // reached when some photo loads.
                WatermarkMgr.handlerWatermark(watermarkBean, photo, watermark!!)
            }
        }
    }

    waterMarkResult.postValue(result)
}
