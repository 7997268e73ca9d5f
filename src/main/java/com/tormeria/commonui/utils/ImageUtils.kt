package com.tormeria.commonui.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.tormeria.common.utils.AppPath
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Pictures of views and pictures on disk: draws a view (or a scroll view's whole content) into a
 * bitmap, and saves bitmaps into the app's image folder (AppPath.getAppImageCache()), returning the
 * saved file's path ("" when it could not be written).
 */
object ImageUtils {

    /** The view as it is drawn now, at its laid-out size, on white. */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap = drawView(view, view.width, view.height)

    /** The first child of a scroll container at its full height (the parts scrolled away too). */
    @JvmStatic
    fun getScrollContentBitmap(view: View): Bitmap {
        val content = (view as? ViewGroup)?.takeIf { it.childCount > 0 }?.getChildAt(0) ?: view
        return drawView(content, content.width, content.height)
    }

    @JvmStatic
    fun getScrollViewBitmap(scrollView: View): Bitmap = getScrollContentBitmap(scrollView)

    @JvmStatic
    fun shotNestedScrollView(scrollView: NestedScrollView): Bitmap = getScrollContentBitmap(scrollView)

    @JvmStatic
    fun view2Bitmap(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return drawView(view, view.width, view.height)
    }

    private fun drawView(view: View, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** The bitmap encoded as PNG. */
    @JvmStatic
    fun convertBitMapPng(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /** Saves as JPEG under fileName in the app's image folder. */
    @JvmStatic
    @JvmOverloads
    fun saveBitMap(bitmap: Bitmap?, fileName: String, quality: Int = 100): String =
        save(bitmap, AppPath.getAppImageCache() + fileName, Bitmap.CompressFormat.JPEG, quality) ?: ""

    /** Saves as PNG under fileName in the app's image folder. */
    @JvmStatic
    @JvmOverloads
    fun saveBitMapPng(bitmap: Bitmap?, fileName: String, quality: Int = 100): String =
        save(bitmap, AppPath.getAppImageCache() + fileName, Bitmap.CompressFormat.PNG, quality) ?: ""

    /** Draws the view and saves it as JPEG under fileName; the saved path. */
    @JvmStatic
    fun viewSaveToImage(view: View, fileName: String): String = saveBitMap(getBitmapFromView(view), fileName)

    /** Writes the bitmap to path in format (folders made as needed); the path, or null on failure. */
    @JvmStatic
    @JvmOverloads
    fun save(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat, quality: Int = 100): String? {
        if (bitmap == null) return null
        val file = File(path)
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        return try {
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** Copies the picture at path into the system gallery (Pictures); whether it was copied. */
    @JvmStatic
    fun saveFile(path: String?, context: Context): Boolean {
        val file = path?.let { File(it) } ?: return false
        if (!file.exists()) return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, if (file.name.endsWith(".png", true)) "image/png" else "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { out -> FileInputStream(file).use { it.copyTo(out) } } != null
        } catch (e: Exception) {
            false
        }
    }
}
