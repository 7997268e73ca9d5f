package com.tormeria.feature.device.dial.ring.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tormeria.feature.device.dial.ring.bean.SoundFile

/**
 * The loudness of a song, one pixel a frame of its [SoundFile]: the chosen part (start to end) is
 * drawn strong, the rest faint, and the play position as a line. Converts pixels to times and back.
 */
class WaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface WaveformListener {
        fun waveformDraw()
    }

    private var listener: WaveformListener? = null
    private var soundFile: SoundFile? = null
    private var maxGain = 1
    private var selectionStart = 0
    private var selectionEnd = 0
    private var offset = 0
    private val selectedPaint = Paint().apply { color = Color.parseColor("#FF6A3D") }
    private val otherPaint = Paint().apply { color = Color.parseColor("#CCCCCC") }
    private val playPaint = Paint().apply { color = Color.WHITE; strokeWidth = 2f }

    /** The play position in pixels, -1 when not playing. */
    var playPos = -1
        private set

    val isInitialized get() = soundFile != null

    fun setListener(listener: WaveformListener) {
        this.listener = listener
    }

    fun setSoundFile(soundFile: SoundFile) {
        this.soundFile = soundFile
        maxGain = soundFile.frameGains.maxOrNull()?.coerceAtLeast(1) ?: 1
        invalidate()
    }

    fun maxPos() = soundFile?.numFrames ?: 0

    private fun secondsPerPixel() = soundFile?.let { it.samplesPerFrame.toDouble() / it.sampleRate } ?: 0.0

    fun pixelsToSeconds(pixels: Int) = pixels * secondsPerPixel()

    fun secondsToPixels(seconds: Double): Int = secondsPerPixel().let { if (it == 0.0) 0 else (seconds / it + 0.5).toInt() }

    fun pixelsToMillisecs(pixels: Int): Long = (pixels * secondsPerPixel() * 1000 + 0.5).toLong()

    fun millisecsToPixels(msecs: Number): Int = secondsToPixels(msecs.toDouble() / 1000)

    fun setParameters(start: Int, end: Int, offset: Int) {
        selectionStart = start
        selectionEnd = end
        this.offset = offset
    }

    fun setPlayback(pos: Int) {
        playPos = pos
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gains = soundFile?.frameGains ?: return
        val middle = height / 2f
        for (x in 0 until width) {
            val frame = offset + x
            if (frame >= gains.size) break
            val half = gains[frame] * middle / maxGain
            val paint = if (frame in selectionStart until selectionEnd) selectedPaint else otherPaint
            canvas.drawLine(x.toFloat(), middle - half, x.toFloat(), middle + half, paint)
        }
        if (playPos >= offset) canvas.drawLine((playPos - offset).toFloat(), 0f, (playPos - offset).toFloat(), height.toFloat(), playPaint)
        listener?.waveformDraw()
    }
}
