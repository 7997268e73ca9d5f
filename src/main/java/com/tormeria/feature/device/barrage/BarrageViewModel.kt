/*
 * Supplies the barrage editor with font and background colour palettes and turns a rendered view
 * into a binary image file. Each palette request posts a fresh list with its first entry selected
 * and the other eight unselected. The two lists differ only in that first colour. saveBarrageImg
 * shows a dialog, then works on the IO dispatcher. It rotates the view's bitmap, encodes it with
 * ParTool and writes it to a fixed cache path. It reports the path, or an empty string, through
 * saveBarrageLiveData.
 */
package com.tormeria.feature.device.barrage

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.bluetrum.abpartool.ParTool
import com.luck.picture.lib.utils.BitmapUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.device.viewModel.TransferViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BarrageViewModel : TransferViewModel() {

    /**
     * Each requestFontColor call posts a new list with white selected, so selections made on an
     * earlier list are not carried over.
     */
    val fontColorListLiveData = MutableLiveData<List<BarrageColorBean>>()

    val bgColorListLiveData = MutableLiveData<List<BarrageColorBean>>()

    val saveBarrageLiveData = MutableLiveData<String>()

    /** 字体颜色 */
    fun requestFontColor() {
        var mColorList = mutableListOf(
                BarrageColorBean(R.color.white, true),
                BarrageColorBean(R.color.color_FF9F56, false),
                BarrageColorBean(R.color.color_FFDE3B, false),
                BarrageColorBean(R.color.color_FF6884, false),
                BarrageColorBean(R.color.color_FF7756, false),
                BarrageColorBean(R.color.color_FD82B4, false),
                BarrageColorBean(R.color.color_69E0B9, false),
                BarrageColorBean(R.color.color_6473FF, false),
                BarrageColorBean(R.color.color_BC6DF1, false)
        )

        // postValue lets this be called from any thread; observers receive it on the main thread.
        fontColorListLiveData.postValue(mColorList)
    }

    /** 背景颜色 */
    fun requestBgColor() {
        var mColorList = mutableListOf(
                BarrageColorBean(R.color.black, true),
                BarrageColorBean(R.color.color_FF9F56, false),
                BarrageColorBean(R.color.color_FFDE3B, false),
                BarrageColorBean(R.color.color_FF6884, false),
                BarrageColorBean(R.color.color_FF7756, false),
                BarrageColorBean(R.color.color_FD82B4, false),
                BarrageColorBean(R.color.color_69E0B9, false),
                BarrageColorBean(R.color.color_6473FF, false),
                BarrageColorBean(R.color.color_BC6DF1, false)
        )
        bgColorListLiveData.postValue(mColorList)
    }

    /** 保存弹幕图片 */
    fun saveBarrageImg(is579x: Boolean, view: View) {
        // The dialog opens before the coroutine starts. The finally block closes it on Main,
        // whether the save succeeds or fails.
        defUI.showDialog.call()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Every save writes to the same bullet.bin file, replacing the previous image.
                var path = AppPath.getAppImageCache() + "bullet.bin"
                // The view's bitmap is rotated 90 degrees before encoding.
                var map = BitmapUtils.rotatingImage(ImageUtils.view2Bitmap(view), 90)

                // is579x selects the ParTool v3 encoder. Otherwise bitmapToPar is used with one
                // extra flag.
                var result = if (is579x) {
                    ParTool.bitmapToParv3(map, true, false)
                } else {
                    ParTool.bitmapToPar(map, true, false, true)
                }
                FileIOUtils.writeFileFromBytesByStream(path, result)
                saveBarrageLiveData.postValue(path)

            } catch (e: Exception) {
                LogUtils.e(TAG, "saveBarrageImg error: ${e.message}")
                // An empty string marks failure, because a successful save always posts a
                // non-empty path.
                saveBarrageLiveData.postValue("")
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }
}
