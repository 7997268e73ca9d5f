/*
 * Launches system camera and picker activities through the caller's BaseApi and turns each
 * activity result into a Bitmap, a Uri or a list of Uris. Each start method builds an Intent and
 * hands it to api.startActivityForResult. It then routes the result code and data intent to a
 * private parser that does the conversion. Every parser first checks for RESULT_OK and passes null
 * on cancel or failure, so callers must treat null as no selection. Logging here goes through
 * MiniSDK.d without the debug check that the sibling services use.
 */
package com.prinora.mini.service.builtin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IMediaService
import java.io.File

class BuiltinMediaService : BaseService(), IMediaService {
    override fun startChooseImageByCamera(api: BaseApi, callback: (Bitmap?) -> Unit) {
        MiniSDK.d(TAG, "startChooseImageByCamera: $api")
        // 从摄像头获取图片的intent
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The callback is invoked from the result lambda, not from this method, so it runs only
        // after the camera activity returns.
        api.startActivityForResult(cameraIntent) { result ->
            onChooseImageByCameraResult(result.resultCode, result.data, callback)
        }
    }

    private fun onChooseImageByCameraResult(resultCode: Int, data: Intent?, dataParseCallback: (Bitmap?) -> Unit) {
        MiniSDK.d(TAG, "onChooseImageByCameraResult: $resultCode $data")
        if (resultCode != Activity.RESULT_OK) {
            dataParseCallback.invoke(null)
            return
        }
        MiniSDK.d(TAG, "on choose video by camera ok: $data")
        // With no EXTRA_OUTPUT on the intent, the camera app returns a small Bitmap in the "data"
        // extra. A missing extra or any other type yields null.
        val bitmap = data?.getParcelableExtra<Parcelable>("data")
        if (bitmap is Bitmap) {
            dataParseCallback.invoke(bitmap)
        } else {
            dataParseCallback.invoke(null)
        }
    }

    override fun startChooseImageByAlbum(api: BaseApi, count: Int, callback: (List<Uri>?) -> Unit) {
        MiniSDK.d(TAG, "startChooseImageByAlbum: $api")

        val intent = Intent()
        intent.type = "image/*"
        // count picks the intent. For example, 3 gives ACTION_GET_CONTENT with multiple selection
        // over openable documents, while 1 or 0 gives ACTION_PICK for a single image.
        if (count > 1) {
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
        } else {
            intent.action = Intent.ACTION_PICK
        }

        api.startActivityForResult(intent) { result ->
            onChooseImageByAlbumResult(result.resultCode, result.data, callback)
        }
    }

    private fun onChooseImageByAlbumResult(resultCode: Int, data: Intent?, dataParseCallback: (List<Uri>?) -> Unit) {
        MiniSDK.d(TAG, "onChooseImageByAlbumResult: $resultCode $data")
        if (resultCode != Activity.RESULT_OK) {
            dataParseCallback.invoke(null)
            return
        }
        MiniSDK.d(TAG, "on choose video by album ok: $data")
        val imageResult = mutableListOf<Uri>()
        if (data != null) {
            // A single pick arrives in data.data and a multiple pick in clipData; both are read,
            // so results from either picker end up in one list.
            if (data.data != null) {  // single choose
                imageResult.add(data.data!!)
            }
            if (data.clipData != null) { // multiple choose
                val itemCount = data.clipData?.itemCount ?: 0
                for (i in 0 until itemCount) {
                    val item = data.clipData?.getItemAt(i)
                    if (item != null) {
                        imageResult.add(item.uri)
                    }
                }
            }
        }
        // An OK result that reports no Uri still reaches the caller as null, never as an empty
        // list.
        if (imageResult.isEmpty()) {
            dataParseCallback.invoke(null)
        } else {
            dataParseCallback.invoke(imageResult)
        }
    }

    override fun cropImage(
        api: BaseApi,
        srcFile: File,
        dscFile: File,
        width: Float,
        height: Float,
        onActivityResult: ActivityResultCallback<ActivityResult>
    ) {
    }

    override fun startChooseVideoByCamera(
        api: BaseApi,
        compressed: Boolean,
        maxSeconds: Long,
        camera: String,
        callback: (Uri?) -> Unit
    ) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // EXTRA_DURATION_LIMIT is read as an int, so the Long is narrowed; for example, 30 stays
        // 30.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds.toInt()) // 设定录制时长
        // A compressed value of true requests quality 0 and false requests 1, the two values
        // MediaStore defines for EXTRA_VIDEO_QUALITY.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, if (compressed) VIDEO_QUALITY_LOW else VIDEO_QUALITY_HIGH)
        // Only the exact string "front" adds the front-camera extras; any other value leaves the
        // camera app's default lens.
        if (camera == "front") {
            // These three keys are not MediaStore constants. A camera app that reads any of them
            // may switch lenses, while one that reads none ignores them.
            intent.putExtra(EXTRA_CAMERA_FACING, 1) // 切换为前置摄像头
            intent.putExtra(EXTRA_LENS_FACING_FRONT, 1)
            intent.putExtra(EXTRA_USE_FRONT_CAMERA, true)
        }

        api.startActivityForResult(intent) { result ->
            onChooseVideoByCameraResult(result.resultCode, result.data, callback)
        }
    }

    private fun onChooseVideoByCameraResult(resultCode: Int, data: Intent?, dataParseCallback: (Uri?) -> Unit) {
        if (resultCode != Activity.RESULT_OK) {
            dataParseCallback.invoke(null)
            return
        }
        MiniSDK.d(TAG, "on choose video by camera ok: $data")
        // The recorded video's Uri comes back in data.data; a null intent or a missing Uri gives
        // the caller null.
        dataParseCallback.invoke(data?.data)
    }

    override fun startChooseVideoByAlbum(api: BaseApi, compressed: Boolean, maxSeconds: Long, callback: (Uri?) -> Unit) {
        val intent = Intent()
        intent.type = "video/*"
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits choices to videos that can be opened as
        // a stream.
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds * 1000) // 设定视频时长

        api.startActivityForResult(intent) { result ->
            onChooseVideoByAlbumResult(result.resultCode, result.data, callback)
        }
    }

    private fun onChooseVideoByAlbumResult(resultCode: Int, data: Intent?, dataParseCallback: (Uri?) -> Unit) {
        if (resultCode != Activity.RESULT_OK) {
            dataParseCallback.invoke(null)
            return
        }
        MiniSDK.d(TAG, "on choose video by album ok: $data")
        dataParseCallback.invoke(data?.data)
    }

    override fun startChooseMediaByAlum(
        api: BaseApi,
        count: Int,
        compressed: Boolean,
        maxSeconds: Long,
        callback: (List<Uri>?) -> Unit
    ) {
        val intent = Intent()
        // The wildcard type lets EXTRA_MIME_TYPES narrow the picker to images and videos together.
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds * 1000) // 设定视频时长
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        // A count of 1 or less sends false, so the picker allows only one item.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
        api.startActivityForResult(intent) { result ->
            onChooseMediaByAlbumResult(result.resultCode, result.data, callback)
        }
    }

    private fun onChooseMediaByAlbumResult(resultCode: Int, data: Intent?, dataParseCallback: (List<Uri>?) -> Unit) {
        if (resultCode != Activity.RESULT_OK) {
            dataParseCallback.invoke(null)
            return
        }
        MiniSDK.d(TAG, "on choose video by album ok: $data")

        val mediaList = mutableListOf<Uri>()

        data?.data?.let { uri ->
            mediaList.add(uri)
        }

        data?.clipData?.let { clipData ->

            for (index in 0 until clipData.itemCount) {

                clipData.getItemAt(index)?.uri?.let {
                    mediaList.add(it)
                }
            }
        }

        // Unlike the image album parser, an OK result with nothing selected passes an empty list
        // here, not null.
        dataParseCallback.invoke(mediaList)
    }

    override fun previewMedia(activity: Activity, index: Int, data: List<String>) {
    }

    companion object {
        private const val TAG = "BuiltinMediaService"
        const val VIDEO_QUALITY_LOW = 0
        const val VIDEO_QUALITY_HIGH = 1
        const val EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING"
        const val EXTRA_LENS_FACING_FRONT = "android.intent.extras.LENS_FACING_FRONT"
        const val EXTRA_USE_FRONT_CAMERA = "android.intent.extra.USE_FRONT_CAMERA"
    }
}
