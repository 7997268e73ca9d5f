/*
 * Keeps per-device watermark settings as JSON in the cache, under a key made of a fixed prefix
 * plus the mac string, and applies them when a photo is saved to the album. saveWatermarkImage
 * reads the setting through getWatermark. When the watermark is disabled, the file at
 * outputImagePath goes to the album as it is. Otherwise the file is decoded and passed, with a
 * channel-dependent mark drawable, to handlerWatermark, and the saved path it returns goes to the
 * album. handlerWatermark picks a text or image stamp by type, and the two Bitmap extensions draw
 * it near the bottom-right corner of an ARGB_8888 copy of the source.
 */
package com.tormeria.commonui.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import java.io.File

object WatermarkMgr {
    private const val WATERMARK_KEY ="Glasses_watermark_"

    /**
     * A missing, empty or unparseable stored value all give the same disabled default (type 0,
     * empty content), so callers always get a bean without handling errors.
     */
    fun getWatermark(mac:String):WatermarkBean {
        val json=CacheManager.getString(WATERMARK_KEY+mac)
        if(TextUtils.isEmpty(json)){
            return WatermarkBean(false,0,"")
        }
       return try {
            GsonUtils.fromJson(json,WatermarkBean::class.java)
        }catch (e: Exception) {
            WatermarkBean(false,0,"")
        }

    }

    /**
     * Overwrites any earlier setting for the same mac; getWatermark reads it back under the
     * identical prefixed key.
     */
    fun saveWatermark(mac:String,bean:WatermarkBean) {
        CacheManager.saveString(WATERMARK_KEY+mac,GsonUtils.toJson(bean))
    }

    /**
     * Stored as JSON through Gson, so renaming a field changes its JSON key and values saved under
     * the old name are no longer read into it.
     */
    data class WatermarkBean(
        var enable: Boolean,
        var type: Int,  // 0：默认logo,1时间,2文字
        var content:String
    )

    fun saveWatermarkImage(mac:String,outputImagePath:String){
        val context=BaseApplication.getContext()
        val watermark =getWatermark(mac)
        LogUtils.i("saveWatermarkImage","watermark:${watermark.enable}")
        if(!watermark.enable) {
            FileUtils.saveImgToAlbum(context,outputImagePath)
            return
        }

        /**
         * If the image cannot be decoded, the method returns without saving anything to the album,
         * unlike the disabled branch.
         */
        val originalBitmap=loadBitmap(outputImagePath)?:return
        /**
         * The image mark is decoded for every enabled save, but handlerWatermark draws it only
         * when type is neither 1 nor 2.
         */
        val markBitmap = BitmapFactory.decodeResource(
            context.getResources(),
            if(ChannelConfig.currentChannel=="hf_glasses")R.drawable.ic_wakeok_water_mark else R.drawable.ic_glasses_water_mark
        )
        /**
         * Passing the source file's name means handlerWatermark does not fall back to its
         * timestamped name on this path.
         */
        val fileName= File(outputImagePath).name
        val path2=handlerWatermark(watermark,originalBitmap,markBitmap,fileName)
        FileUtils.saveImgToAlbum(context,path2)


    }
    /**
     * Returns whatever path ImageUtils.saveBitMap gives for the stamped copy, saved at quality 100
     * under fileName or, when that is empty, as g_share_<current millis>.png.
     */
    fun handlerWatermark(watermark:WatermarkBean,originalBitmap:Bitmap,markBitmap:Bitmap,fileName:String=""):String {
        // One timestamp feeds both the default file name and the type 1 time text, so the two
        // match.
        val currentTime=System.currentTimeMillis()
        val newFileName=if(TextUtils.isEmpty(fileName)) "g_share_$currentTime.png" else fileName
        val addWatermarkImg=when(watermark.type) {
            1->{
                // 时间
                val time=TimeUtils.toTimeString(currentTime,"yyyy-MM-dd HH:mm:ss")
                originalBitmap.addTextWatermark(time)
            }
            2->{
                // 文字
                originalBitmap.addTextWatermark(watermark.content)
            }
            else->{
                // Type 0 and any unknown type fall back to the image mark with a 16 px margin.
                originalBitmap.addWatermarkByImage(markBitmap, 16)
            }
        }
        return ImageUtils.saveBitMap(addWatermarkImg, newFileName,100)
    }

    /**
     * 路径转bitmap.
     */
    fun loadBitmap(path: String): Bitmap? {
        try {
            // decodeFile returns null for a path that cannot be read or decoded, so callers see
            // null both for that case and for a caught exception.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(path)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The mark's bottom-right corner sits margin pixels in from the image's bottom-right: a
     * 1000x800 image with a 200x100 mark and margin 16 puts the mark's top-left at (784, 684); a
     * mark larger than the image gets negative offsets and is clipped.
     */
    fun Bitmap.addWatermarkByImage(markBitmap:Bitmap,margin: Int): Bitmap {
        val originalBitmap = this
        // 创建一个可编辑的Bitmap副本
        val editableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 创建Canvas对象
        val canvas = Canvas(editableBitmap)
        val bitmapWidth= markBitmap.width.toFloat()
        val bitmapHeight=markBitmap.height.toFloat()
        // 将水印图像绘制到Canvas上
        canvas.drawBitmap(markBitmap, originalBitmap.width - bitmapWidth - margin, originalBitmap.height - bitmapHeight - margin, Paint())

        // 将Canvas上的内容输出为新的Bitmap
        return editableBitmap
    }

    /**
     * 给Bitmap 添加水印 - 文本
     */
    fun Bitmap.addTextWatermark(
        text: String,
        color: Int = Color.WHITE,
        textSize: Float = 60f,
        alpha: Int = 180,
        marginX: Float = 50f,
        marginY: Float = 50f

    ): Bitmap {
        val originalBitmap = this
        val editableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 创建Canvas对象
        val canvas = Canvas(editableBitmap)

        // 将原图绘制到Canvas上
        canvas.drawBitmap(this, 0f, 0f, null)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(color)
        paint.setTextSize(textSize)
        // Must come after setColor, because setColor replaces the paint's alpha with the alpha of
        // the color passed in.
        paint.setAlpha(alpha)

        // 计算水印文本位置
        val textWidth = paint.measureText(text)
        // x right-aligns the measured text marginX in from the right edge, and y is the text
        // baseline, so descenders dip below height minus marginY; with a width of 1080 and text
        // 400 px wide, the defaults give x = 630.
        canvas.drawText(text,originalBitmap.width - textWidth - marginX, originalBitmap.height - marginY, paint)


        return editableBitmap
    }
}
