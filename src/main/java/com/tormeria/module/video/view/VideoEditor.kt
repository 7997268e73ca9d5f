package com.tormeria.module.video.view

import android.content.Context
import android.graphics.Outline
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.VideoView
import com.tormeria.module.video.interfaces.OnVideoEditedListener
import com.tormeria.module.video.utils.TrimVideoUtils
import com.tormeria.module.video.utils.VideoOptions
import com.tormeria.module.video.utils.VideoQuality
import kotlin.math.min

/**
 * The video editor of the video dial's crop screen: it plays the picked video and, when saved,
 * keeps its start (at most the longest clip the watch takes), cut from the middle of the picture
 * to the proportions of the cropper size and scaled to that size, through VideoOptions; the
 * listener hears the start, the progress, the edited file or the error.
 */
class VideoEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    private var videoUri: Uri? = null
    private var destinationPath = ""
    private var videoQuality = VideoQuality.Medium
    private var frameRate = 24
    private var cropWidth = 1
    private var cropHeight = 1
    private var maxDuration = 30
    private var minDuration = 3
    private var listener: OnVideoEditedListener? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setVideoURI(uri: Uri) = apply {
        videoUri = uri
        videoView.setVideoURI(uri)
    }

    fun setDestinationPath(path: String) = apply { destinationPath = path }

    fun setVideoQuality(quality: VideoQuality) = apply { videoQuality = quality }

    fun setFrameRate(rate: Int) = apply { frameRate = rate }

    fun setCropper(width: Int, height: Int) = apply {
        cropWidth = width.coerceAtLeast(1)
        cropHeight = height.coerceAtLeast(1)
    }

    /** A round watch screen shows the video in a circle. */
    fun setShapeType(isRound: Boolean) = apply {
        videoView.outlineProvider = if (isRound) object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        } else ViewOutlineProvider.BACKGROUND
        videoView.clipToOutline = isRound
    }

    fun setMinDuration(seconds: Int) = apply { minDuration = seconds }

    fun setMaxDuration(seconds: Int) = apply { maxDuration = seconds }

    fun setOnTrimVideoListener(listener: OnVideoEditedListener) = apply { this.listener = listener }

    fun onSaveClicked() {
        val path = videoUri?.path
        if (path.isNullOrEmpty()) {
            listener?.onError("Failed")
            return
        }
        listener?.onTrimStarted()
        Thread {
            val retriever = MediaMetadataRetriever()
            val width: Int
            val height: Int
            val duration: Long
            try {
                retriever.setDataSource(path)
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                listener?.onError("Failed")
                return@Thread
            } finally {
                retriever.release()
            }
            if (width <= 0 || height <= 0 || duration < minDuration * 1000L) {
                listener?.onError("Failed")
                return@Thread
            }
            // The largest middle part of the picture with the cropper's proportions.
            var partWidth = width
            var partHeight = (width.toLong() * cropHeight / cropWidth).toInt()
            if (partHeight > height) {
                partHeight = height
                partWidth = (height.toLong() * cropWidth / cropHeight).toInt()
            }
            val end = min(duration, maxDuration * 1000L)
            val name = destinationPath + "video_dial_" + System.currentTimeMillis()
            VideoOptions.trimAndCropVideo(
                partWidth, partHeight, cropWidth, cropHeight,
                (width - partWidth) / 2, (height - partHeight) / 2,
                frameRate, bitrateOf(videoQuality), end,
                TrimVideoUtils.stringForTime(0f), TrimVideoUtils.stringForTime(end.toFloat()),
                "$name.png", name + "_crop.mp4", path, "$name.mp4", listener
            )
        }.start()
    }

    /** Megabits a second for each quality. */
    private fun bitrateOf(quality: VideoQuality): Double = when (quality) {
        VideoQuality.Low -> 1.0
        VideoQuality.Medium -> 2.0
        VideoQuality.High -> 4.0
        VideoQuality.VeryHigh -> 8.0
    }

    fun onResume() {
        videoView.start()
    }

    fun onPause() {
        videoView.pause()
    }

    fun destroy() {
        videoView.stopPlayback()
    }
}
