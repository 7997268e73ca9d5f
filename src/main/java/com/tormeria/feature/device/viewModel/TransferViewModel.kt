package com.tormeria.feature.device.viewModel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.AppPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Base of the screens that push pictures to the watch (camera preview, barrage, navigation): turns
 * a picture into a file small enough to send and hands (index, path) on; an empty path means it failed.
 */
open class TransferViewModel : BaseViewModel() {

    val convertDataLiveData = MutableLiveData<Pair<Int, String>>()

    /** JPEG bytes of a picture fitted to the watch screen; null when it could not be made. */
    val covertBitmapLiveData = MutableLiveData<ByteArray?>()

    /**
     * Fits [bitmap] to the watch screen [resolution] (width, height): cut round for a round screen,
     * else cropped to the screen's aspect, then scaled; posted as JPEG to [covertBitmapLiveData].
     * A file-transfer watch ([isFtp]) takes the same picture.
     */
    fun covertBitmap(bitmap: Bitmap, isCircle: Boolean, resolution: IntArray, isFtp: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val data = try {
                val fitted = if (isCircle) {
                    BitmapUtils.scale(BitmapUtils.getCircleBitmap2(bitmap), resolution[0], resolution[1])
                } else {
                    val scale = 1.0f * resolution[0] / resolution[1]
                    val cropWidth = if (bitmap.width < bitmap.height * scale) bitmap.width else (bitmap.height * scale).toInt()
                    val cropHeight = if (bitmap.width < bitmap.height * scale) (bitmap.width / scale).toInt() else bitmap.height
                    BitmapUtils.scale(BitmapUtils.cropBitmap(bitmap, cropWidth, cropHeight), resolution[0], resolution[1])
                }
                ByteArrayOutputStream().also { fitted.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
            } catch (e: Exception) {
                LogUtils.e(TAG, "covertBitmap failed: " + e.message)
                null
            }
            covertBitmapLiveData.postValue(data)
        }
    }

    /** Writes the JPEG [data] as [fileName] in the image cache and compresses it above [maxSize] KB. */
    fun generateBitmapData(context: Context, index: Int, fileName: String, data: ByteArray, maxSize: Int = 20) {
        viewModelScope.launch(Dispatchers.IO) {
            val path = AppPath.getAppImageCache() + fileName
            if (!FileIOUtils.writeFileFromBytesByStream(path, data)) {
                LogUtils.e(TAG, "write $path failed")
                convertDataLiveData.postValue(Pair(index, ""))
                return@launch
            }
            Luban.with(context)
                .load(path)
                .ignoreBy(maxSize)
                .setTargetDir(AppPath.getAppImageCache())
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(index1: Int, compressFile: File) {
                        convertDataLiveData.postValue(Pair(index, compressFile.path))
                    }

                    override fun onError(index1: Int, e: Throwable?) {
                        LogUtils.e(TAG, "compress $path failed: " + e?.message)
                        convertDataLiveData.postValue(Pair(index, ""))
                    }
                })
                .launch()
        }
    }
}
