package com.tormeria.commonui.utils.pictureselector

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Picked pictures reach the screens compressed: fitted to a watch face's size, or kept in bounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PictureCompressTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedPictureComesBackCompressedUnderItsOwnPath() {
        val picked = File(context.cacheDir, "picked.png")
        picked.outputStream().use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val results = LinkedHashMap<String, String?>()
        PictureSelectorUtil.FitCompressEngine(240, 280)
            .onStartCompress(context, arrayListOf(Uri.fromFile(picked))) { key, path -> results[key] = path }

        // The answer is keyed by the picked file's path, as the selector looks its pictures up.
        val out = results[picked.absolutePath]!!
        assertTrue(File(out).isFile)
        assertTrue(out.endsWith(".jpg"))
        assertTrue(out.startsWith(context.cacheDir.absolutePath))
    }

    @Test
    fun aPhotoTakenUprightComesBackUpright() {
        // A camera photo stored sideways (800x600) with the tag that turns it upright.
        val photo = File(context.cacheDir, "photo.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        ExifInterface(photo.absolutePath).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        var out: String? = null
        PictureSelectorUtil.FitCompressEngine(0, 0)
            .onStartCompress(context, arrayListOf(Uri.fromFile(photo))) { _, path -> out = path }

        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(out, size)
        assertEquals(600, size.outWidth)
        assertEquals(800, size.outHeight)
    }

    @Test
    fun aRatioCutsAroundTheCentreAndScalesToTheWatchFace() {
        val fitted = PictureSelectorUtil.FitCompressEngine.fit(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888), 240, 280)
        assertEquals(240, fitted.width)
        assertEquals(280, fitted.height)
    }

    @Test
    fun withoutARatioOnlyLargePicturesShrink() {
        val shrunk = PictureSelectorUtil.FitCompressEngine.fit(Bitmap.createBitmap(3840, 960, Bitmap.Config.ARGB_8888), 0, 0)
        assertEquals(1920, shrunk.width)
        assertEquals(480, shrunk.height)
        val small = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        assertSame(small, PictureSelectorUtil.FitCompressEngine.fit(small, 0, 0))
    }
}
