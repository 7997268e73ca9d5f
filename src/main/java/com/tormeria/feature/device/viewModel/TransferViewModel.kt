package com.tormeria.feature.device.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Base of the screens that push pictures to the watch (camera preview, barrage, navigation): turns
 * a picture into a file small enough to send and hands (index, path) on; an empty path means it failed.
 */
open class TransferViewModel : BaseViewModel() {

    val convertDataLiveData = MutableLiveData<Pair<Int, String>>()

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
