/*
 * Bitmap helpers built on Glide, MediaStore and Canvas. The two thumbnail loaders switch to the IO
 * dispatcher and block there on Glide's future. One loads from a URL and one from a local path,
 * and each returns null on any failure. The save helpers write JPEGs either to the cache
 * directory, returning the path, or to the shared image collection, reporting through callbacks.
 * circleCropBitmap draws a round copy.
 */
package com.tormeria.commonui.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.io.FileOutputStream

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun extractThumbNailFromUrl(
    context: Context,
    url: String,
    width: Int,
    height: Int,
    crop: Boolean
): Bitmap? = withContext(Dispatchers.IO) {
    // get() blocks until Glide finishes or throws, which is why this runs on the IO dispatcher.
    // Any exception turns into a null result.
    return@withContext try {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(
                if (crop) {
                    RequestOptions.centerCropTransform().override(width, height)
                } else {
                    // Without crop, only the target size is set and no fit transformation is
                    // applied. The local-file variant below uses fitCenter instead.
                    RequestOptions().override(width, height)
                }
            )
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * This takes height before width, which is the reverse of extractThumbNailFromUrl's parameter
 * order.
 */
suspend fun Context.extractThumbNail(
    path: String?,
    height: Int,
    width: Int,
    crop: Boolean
): Bitmap? = withContext(Dispatchers.IO) {
    // A null or empty path returns null without starting a Glide request.
    return@withContext if (!path.isNullOrEmpty()) {
        try {
            Glide.with(this@extractThumbNail)
                .asBitmap()
                .load(File(path))
                .apply(
                    if (crop) {
                        RequestOptions().centerCrop().override(width, height)
                    } else {
                        RequestOptions().fitCenter().override(width, height)
                    }
                )
                .submit()
                .get()
        } catch (e: Exception) {
            Log.e("ThumbGen", "Glide load local image failed: $path", e)
            null
        }
    } else null
}

fun Bitmap.saveBitmapToImagePath(
    context: Context,
    fileName: String = "share_image_${System.currentTimeMillis()}.jpg"
): String {
    // FileOutputStream truncates any existing file with the same name in the cache directory. I/O
    // exceptions are not caught here and reach the caller.
    val imageFile = File(context.cacheDir, fileName)
    FileOutputStream(imageFile).use {
        compress(Bitmap.CompressFormat.JPEG, 90, it)
    }
    return imageFile.absolutePath
}

/**
 * All failures are reported through onError rather than thrown. Callbacks run on the calling
 * thread.
 */
fun Bitmap.saveBitmapToAlbum(
    context: Context,
    fileName: String = "IMG_${System.currentTimeMillis()}.jpg",
    onSuccess: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    try {
        val resolver = context.contentResolver
        // From Android Q onward, the primary external volume is addressed explicitly.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.WIDTH, width)
            put(MediaStore.Images.Media.HEIGHT, height)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/MyApp"
                )
                // IS_PENDING 1 keeps the entry hidden from other apps while bytes are written. It
                // is cleared after the stream closes.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val uri = resolver.insert(collection, contentValues) ?: run {
            onError?.invoke(Exception("Failed to create MediaStore entry"))
            // This return exits saveBitmapToAlbum itself, because run is inline. onSuccess is then
            // never called.
            return
        }

        // use returns compress's Boolean, so the elvis branch runs only when openOutputStream
        // returns null, not when compress returns false.
        resolver.openOutputStream(uri)?.use { output ->
            compress(Bitmap.CompressFormat.JPEG, 100, output)
        } ?: run {
            onError?.invoke(Exception("outputStream is null"))
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        }

        onSuccess?.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
        onError?.invoke(e)
    }
}

/**
 * The shader is not offset, so a non-square bitmap shows its top-left square. For example, a
 * 200x100 source becomes a 100x100 circle of radius 50 centred at (50, 50), taken from x 0 to 100.
 */
fun Bitmap.circleCropBitmap(): Bitmap {
    val src = this
    val diameter = min(src.width, src.height)
    val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLAMP repeats edge pixels outside the source bounds. The circle never extends past the
        // min-side square, so no clamped pixels are drawn.
        shader =
            BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    val r = diameter / 2f
    canvas.drawCircle(r, r, r, paint)
    return output
}
