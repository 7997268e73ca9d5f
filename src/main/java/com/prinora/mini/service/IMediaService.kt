/*
 * A service contract for picking, capturing, previewing and cropping media for a `BaseApi` call.
 * Each start method returns nothing and hands its result to a callback. Album pickers give a
 * nullable list of Uris, the photo camera gives a nullable `Bitmap`, and video methods give one
 * nullable Uri. Video methods default to compressed output and a 60-second limit. `cropImage`
 * reports through an `ActivityResultCallback` instead of a lambda.
 */
package com.prinora.mini.service

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.prinora.mini.core.api.BaseApi
import java.io.File

interface IMediaService : IService {

    /**
     * `CAMERA_FRONT` and `CAMERA_BACK` are the values for the camera argument of
     * `startChooseVideoByCamera`, which defaults to `CAMERA_BACK`.
     */
    companion object {
        const val PATH: String = "/PrinoraMini/media"

        /**
         * 前置摄像头
         */
        const val CAMERA_FRONT = "front"

        /**
         * 后置摄像头
         */
        const val CAMERA_BACK = "back"
    }

    /**
     * 通过相册选择图片
     */
    fun startChooseImageByAlbum(api: BaseApi, count: Int, callback: (images: List<Uri>?) -> Unit)

    /**
     * 通过相册选择多媒体数据
     */
    fun startChooseMediaByAlum(api: BaseApi, count: Int, compressed: Boolean = true, maxSeconds: Long = 60L, callback: (images: List<Uri>?) -> Unit)

    /**
     * 通过前置后置相机拍摄照片
     */
    fun startChooseImageByCamera(api: BaseApi, callback: (bitmap: Bitmap?) -> Unit)

    /**
     * 通过前置后置相机录像
     */
    fun startChooseVideoByCamera(api: BaseApi, compressed: Boolean = true, maxSeconds: Long = 60L, camera: String = CAMERA_BACK, callback: (img: Uri?) -> Unit)

    /**
     * 通过相册选择视频
     */
    fun startChooseVideoByAlbum(api: BaseApi, compressed: Boolean = true, maxSeconds: Long = 60L, callback: (img: Uri?) -> Unit)

    /**
     * 预览图片/视频
     */
    fun previewMedia(activity: Activity, index: Int, data: List<String>)

    /**
     * 裁剪图片
     */
    fun cropImage(api: BaseApi, srcFile: File, dscFile: File, width: Float, height: Float, onActivityResult: ActivityResultCallback<ActivityResult>)

}
