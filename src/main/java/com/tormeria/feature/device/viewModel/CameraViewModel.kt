/*
 * Turns a camera preview frame into JPEG bytes fitted to the current device's screen.
 * covertFrameToData gets NV21 bytes from the frame, either directly or by copying an Image's
 * planes through YUV_420_888toNV21. It encodes them to JPEG and decodes a Bitmap, then passes that
 * Bitmap to covertBitmap for rotation, mirroring and resizing. Each failing step logs an error and
 * makes the whole call return null.
 */
package com.tormeria.feature.device.viewModel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image

import com.otaliastudios.cameraview.frame.Frame
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.BitmapUtils

import java.io.ByteArrayOutputStream

class CameraViewModel: TransferViewModel() {

    /**
     * Returns null if the frame holds neither a ByteArray nor an Image, if decoding fails, if the
     * current device MAC has no device info, or if a later step yields nothing. w and h replace
     * the stored resolution only when neither is -1.
     */
    fun covertFrameToData(frame: Frame, w: Int, h: Int, isFrontCamera: Boolean): ByteArray? {
        LogUtils.d(TAG, "size" + frame.size + " ; format = " + frame.format + " ; userRotation = " + frame.rotationToUser + " ; viewRotation = " + frame.rotationToView)

        var data: ByteArray? = null

        if (frame.dataClass == ByteArray::class.java) {
            data = frame.getData<ByteArray>()
        } else if (frame.dataClass == Image::class.java) {
            data = YUV_420_888toNV21(frame.getData<Image>())
        }
        if (data == null || data.isEmpty()) {
            LogUtils.e(TAG, "data is empty")
            return null
        }

        val os = ByteArrayOutputStream()
        // YuvImage only offers JPEG output, so the NV21 bytes are compressed at full quality and
        // decoded again to obtain a Bitmap.
        val yuvImage = YuvImage(data, ImageFormat.NV21, frame.size.width, frame.size.height, null)
        yuvImage.compressToJpeg(Rect(0, 0, frame.size.width, frame.size.height), 100, os)
        data = os.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(data,0,data.size)
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
            LogUtils.e(TAG, "bitmap error")
            return null
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
        if (deviceInfoModel == null) {
            LogUtils.e(TAG, "device info is null")
            return null
        }
        val resolution = deviceInfoModel.resolution
        if (w != -1 && h != -1) {
            resolution[0] = w
            resolution[1] = h
        }
        // A screenType of 0 sends the bitmap down the circular path in covertBitmap.
        val matrixBitmap = covertBitmap(bitmap, frame.rotationToUser, deviceInfoModel.screenType == 0, resolution, isFrontCamera)
        if (matrixBitmap == null) {
            LogUtils.e(TAG, "matrix bitmap error")
            return null
        }
        val outputStream = ByteArrayOutputStream()
        matrixBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val generateData = outputStream.toByteArray()
        if (generateData.isEmpty()) {
            LogUtils.e(TAG, "generateData is empty")
            return null
        }
        return generateData
    }

    /**
     * Rotates by the given degrees, then mirrors for the front camera, then fits the result to
     * resolution. Returns null when resolution is null or has fewer than two entries, or when any
     * bitmap step throws.
     */
    private fun covertBitmap(bitmap: Bitmap, viewRotation: Int, isCircle: Boolean, resolution: IntArray?, isFrontCamera: Boolean): Bitmap? {
        try {
            val matrix = Matrix()
            matrix.setRotate(viewRotation.toFloat())
            val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            var bitmap1 = result
            if (isFrontCamera) {
                bitmap1 = BitmapUtils.mirrorBitmap(bitmap1)
            }
            if (resolution != null && resolution.size >= 2) {
                return if (isCircle) {
                    val circleBitmap = BitmapUtils.getCircleBitmap2(bitmap1)
                    BitmapUtils.scale(circleBitmap, resolution[0], resolution[1])
                } else {
                    val width = bitmap1.width
                    val height = bitmap1.height
                    // This is the target width/height ratio. The crop keeps the full width when
                    // the bitmap is relatively taller than the target, otherwise the full height.
                    // Example with resolution 240x240 (scale 1.0): a 480x640 bitmap gives 480 <
                    // 640, so it is cropped to 480x480 before scaling to 240x240. A 640x480 bitmap
                    // also ends up at 480x480.
                    val scale = 1.0f * resolution[0] / resolution[1]
                    val scaleWidth = if (width < height * scale) width else (height * scale).toInt()
                    val scaleHeight = if (width < height * scale) (width / scale).toInt() else height

                    val cropBitmap = BitmapUtils.cropBitmap(bitmap1, scaleWidth, scaleHeight)
                    val scaleBitmap = BitmapUtils.scale(cropBitmap, resolution[0], resolution[1])
                    BitmapUtils.cropBitmap(scaleBitmap, resolution[0], resolution[1])
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "covertBitmap error: " + e.message)
        }
        return null
    }

    /**
     * Copies the full remaining contents of each plane buffer into one array: Y bytes first, then
     * the V plane, then the U plane, so V data precedes U as in NV21. The bulk gets advance each
     * buffer's position. Any exception is printed and null is returned.
     */
    private fun YUV_420_888toNV21(image: Image): ByteArray? {
        var nv21: ByteArray? = null
        try {
            val yBuffer = image.planes[0].buffer
            val uBuffer = image.planes[1].buffer
            val vBuffer = image.planes[2].buffer

            val ySize = yBuffer.remaining()
            val uSize = uBuffer.remaining()
            val vSize = vBuffer.remaining()

            nv21 = ByteArray(ySize + uSize + vSize)
            yBuffer[nv21, 0, ySize]
            vBuffer[nv21, ySize, vSize]
            uBuffer[nv21, ySize + vSize, uSize]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return nv21
    }
}
