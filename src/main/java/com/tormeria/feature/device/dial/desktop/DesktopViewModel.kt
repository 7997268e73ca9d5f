/*
 * Loads a device's desktop image list and turns a chosen image into a local file path.
 * getDesktopImg requests the list and wraps each image URL in a DesktopImgModel. It publishes the
 * result through deskList, or an empty list on failure. getImagePath either hands back a custom
 * image's path directly or downloads the image with Glide and writes it as a PNG. It then delivers
 * the path to the caller through the main-looper handler.
 */
package com.tormeria.feature.device.dial.desktop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commonui.utils.ImageUtils

class DesktopViewModel : BaseViewModel() {

    /**
     * Main-looper handler, so getImagePath's callback runs on the UI thread even when the PNG is
     * written on an IO coroutine.
     */
    val handler = Handler(Looper.getMainLooper())
    val deskList = MutableLiveData<List<DesktopImgModel>>()


    fun getDesktopImg(
        equipmentId: Long
    ){
        launchOnlyResult(
            {
                RetrofitManager.instance.sound.getDesktopList(equipmentId)
            },
            {
                // Each server entry keeps only its imgUrl, in the same order. For example, three
                // entries become three DesktopImgModels.
                val list = arrayListOf<DesktopImgModel>()
                for (i in it){
                    list.add(DesktopImgModel(i.imgUrl))
                }
                deskList.postValue(list)
            },
            {
                // On error, observers get an empty list instead of keeping whatever was shown
                // before.
                deskList.postValue(listOf())
                LogUtils.e(TAG, "getDesktopImg error: ", it)
            }
        )
    }

    /**
     * Custom images return their stored path directly. Other images are downloaded as a bitmap and
     * saved as a PNG on an IO coroutine. The callback is posted to the main thread once, with the
     * path, or with null if the load fails or is cleared first.
     */
    fun getImagePath(context: Context, model: DesktopImgModel, callback: (String?) -> (Unit)){
        if (model.isCustom) {
            callback.invoke(model.path)
        }else{
            Glide.with(context)
                .asBitmap()
                .load(model.path)
                .into(object : CustomTarget<Bitmap>() {
                    // Set by the first outcome. The failure and clear handlers check it, so a
                    // clear after a success or failure does not send a second, null result.
                    private var finished = false

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        finished = true
                        LogUtils.i(TAG, "getImagePath download success")
                        launchIO {
                            // The file name carries the current time in milliseconds, so
                            // successive downloads get different names.
                            val path = ImageUtils.saveBitMapPng(resource, "desktop_temp_" + System.currentTimeMillis() + ".png")
                            LogUtils.i(TAG, "getImagePath path: $path")
                            handler.post {
                                callback.invoke(path)
                            }
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (finished) return
                        finished = true
                        LogUtils.i(TAG, "getImagePath download fail")
                        handler.post {
                            callback.invoke(null)
                        }
                    }

                    // Cleared before any result is treated as a failed download: the callback
                    // receives null.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (finished) return
                        finished = true
                        LogUtils.i(TAG, "getImagePath download fail")
                        handler.post {
                            callback.invoke(null)
                        }
                    }
                })
        }
    }
}
