/*
 * Starts glasses image analysis from one of two image sources: the device's current image fetched
 * through DevSocketMgr, or a Bitmap saved as a PNG file. Both paths hand the image path to
 * GlassesChatMgr.start and report GLASSES_UI_STATE_ERR to its uiCallback when no image is
 * available. startIR is separate: it passes an intent string to the IR port and returns the
 * resulting AiIntent.
 */
package com.tormeria.module.glasses.handler

import android.graphics.Bitmap
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiIntent
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.module.ai.port.AiPortFactory

object GlassesIRMgr {
    private const val TAG = "GlassesIRMgr"
    private val port = AiPortFactory.createIR()
    suspend fun startIR(intent : String): AiIntent? {
        return port.start(75, intent)
    }

    fun startAnalyzeImages(question: String) {
        LogUtils.i(TAG, "startAnalyzeImages")
       DevSocketMgr.getCurrentImg(object :BaseCallback<String>(){
           // Only a null path counts as failure; the callback code is not checked.
           override fun callback(code: Int, imgPath: String?) {
               if (imgPath == null){
                   LogUtils.i(TAG, "startAnalyzeImages getImg fail")
                   GlassesChatMgr.uiCallback?.callback(GlassesChatMgr.GLASSES_UI_STATE_ERR, GlassesChatMgr.GLASSES_UI_STATE_ERR)
                   return
               }
               LogUtils.i(TAG, "startAnalyzeImages getImg success")
               GlassesChatMgr.start(question, imgPath)
           }
       })
    }

    fun startAnalyzeImages2(question: String,bitmap: Bitmap?) {
        LogUtils.i(TAG, "startAnalyzeImages2")
        if (bitmap == null){
            LogUtils.i(TAG, "startAnalyzeImages2 getImg fail")
            GlassesChatMgr.uiCallback?.callback(GlassesChatMgr.GLASSES_UI_STATE_ERR, GlassesChatMgr.GLASSES_UI_STATE_ERR)
            return
        }
        // The millisecond timestamp gives each saved file a new name. The !! throws if
        // saveBitMapPng returns null.
        val imgPath = ImageUtils.saveBitMapPng(bitmap,"ir_${System.currentTimeMillis()}.png")
        GlassesChatMgr.start(question, imgPath!!)
    }
}
