/*
 * Wraps a native Silero VAD library behind one singleton, which needs bind to supply a context
 * before any processing. On first use, ensureReady copies the bundled model asset into no-backup
 * storage and initializes the native side. processFrame scores one PCM frame against that global
 * native state. The Opus stream, the whole-input checks and the PCM processor each create their
 * own native session from the model path. The checks decode Opus, from a container through
 * MediaExtractor or from raw fixed-size packets, into frames and tally per-frame probabilities.
 * Every session is destroyed on completion or on failure.
 */
package com.taltador.silerovad

import android.content.Context
import android.media.MediaExtractor
import android.net.Uri
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException

object SileroVad {
    /**
     * Frame size in bytes: 512 samples of 16-bit PCM.
     */
    const val FRAME_BYTES = 1024
    private const val MODEL_FILE = "silero_vad.onnx"

    /**
     * Runs on the first access to any member of the object, so the native library is loaded before
     * any external function can be called.
     */
    init {
        System.loadLibrary("silero_vad")
    }

    /**
     * Volatile so a context bound on one thread is visible to worker threads that call the
     * processing methods.
     */
    @Volatile
    private var appContext: Context? = null
    /**
     * Read without the lock in ensureReady, so it must be volatile for the fast path to see a
     * completed initialization.
     */
    @Volatile
    private var ready = false

    @JvmStatic
    internal fun bind(context: Context) {
        // Keeps the application context rather than the caller's, so the singleton never holds a
        // shorter-lived context.
        appContext = context.applicationContext
    }

    @JvmStatic
    fun processFrame(pcm16LeMono16k: ByteArray): Float {
        require(pcm16LeMono16k.size == FRAME_BYTES) { "frame must be $FRAME_BYTES bytes" }
        ensureReady()
        // Uses the global native state set up by nativeInit rather than a per-call session; a
        // negative result signals failure.
        val p = nativeProcessFrame(pcm16LeMono16k)
        check(p >= 0f) { "silero_vad_process_frame failed: $p" }
        return p
    }

    /**
     * Overload without includePcm; it delegates with includePcm set to false.
     */
    @JvmStatic
    @JvmOverloads
    fun createOpusStream(
        packetSizeBytes: Int = 80,
        channelCount: Int = 1,
        speechThreshold: Float = 0.6f,
    ): OpusVadStream = createOpusStream(packetSizeBytes, channelCount, speechThreshold, false)

    @JvmStatic
    @JvmOverloads
    fun createOpusStream(
        packetSizeBytes: Int = 80,
        channelCount: Int = 1,
        speechThreshold: Float = 0.6f,
        includePcm: Boolean,
    ): OpusVadStream {
        require(packetSizeBytes in 1..65_536) { "packetSizeBytes must be in 1..65536" }
        require(channelCount in 1..2) { "channelCount must be 1 or 2" }
        require(speechThreshold in 0f..1f) { "speechThreshold must be in 0..1" }
        // Session creation and decoding block, so the main thread is rejected up front.
        check(Looper.myLooper() != Looper.getMainLooper()) { "createOpusStream must run on a worker thread" }
        // Checking interruption before creating the native session means no session has to be torn
        // down here.
        if (Thread.currentThread().isInterrupted) {
            throw InterruptedIOException("Opus stream interrupted")
        }
        ensureReady()
        // Ownership of the session passes to the stream through its destroy callback once
        // construction succeeds.
        val session = nativeCreateSession(File(checkNotNull(appContext).noBackupFilesDir, MODEL_FILE).absolutePath)
        check(session != 0L) { "silero_vad_create failed" }
        return try {
            OpusVadStream(
                packetSizeBytes,
                channelCount,
                speechThreshold,
                { frame -> nativeProcessSession(session, frame) },
                { nativeDestroySession(session) },
                includePcm,
            )
        } catch (e: Throwable) {
            // If the stream constructor throws, nobody else holds the handle, so it is destroyed
            // here before rethrowing.
            nativeDestroySession(session)
            throw e
        }
    }

    @JvmStatic
    @JvmOverloads
    fun checkOpusFile(
        filePath: String,
        speechThreshold: Float = 0.6f,
    ): OpusVadResult {
        // Rejects blank paths and anything containing "://", so only plain filesystem paths reach
        // FileInputStream.
        require(filePath.isNotBlank() && !filePath.contains("://")) { "Expected a local file path" }
        return checkOpus(speechThreshold) { extractor ->
            FileInputStream(filePath).use { extractor.setDataSource(it.fd) }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun checkOpusFile(
        uri: Uri,
        speechThreshold: Float = 0.6f,
    ): OpusVadResult {
        require(uri.scheme == "content" || uri.scheme == "file") { "Expected a local content/file URI" }
        return checkOpus(speechThreshold) { extractor ->
            extractor.setDataSource(checkNotNull(appContext), uri, null)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun checkRawOpusFile(
        filePath: String,
        packetSizeBytes: Int = 80,
        channelCount: Int = 1,
        speechThreshold: Float = 0.6f,
    ): OpusVadResult {
        require(filePath.isNotBlank() && !filePath.contains("://")) { "Expected a local file path" }
        return checkRawOpusInput(
            packetSizeBytes,
            channelCount,
            speechThreshold,
        ) {
            FileInputStream(filePath)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun checkRawOpusFile(
        uri: Uri,
        packetSizeBytes: Int = 80,
        channelCount: Int = 1,
        speechThreshold: Float = 0.6f,
    ): OpusVadResult {
        require(uri.scheme == "content" || uri.scheme == "file") { "Expected a local content/file URI" }
        return checkRawOpusInput(packetSizeBytes, channelCount, speechThreshold) {
            // openInputStream can return null, and that case is turned into an IOException.
            checkNotNull(appContext).contentResolver.openInputStream(uri) ?: throw IOException("Unable to open raw Opus URI")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun checkRawOpus(
        opusData: ByteArray,
        packetSizeBytes: Int = 80,
        channelCount: Int = 1,
        speechThreshold: Float = 0.6f,
    ): OpusVadResult = checkRawOpusInput(packetSizeBytes, channelCount, speechThreshold) {
        ByteArrayInputStream(opusData)
    }

    private fun checkRawOpusInput(
        packetSizeBytes: Int,
        channelCount: Int,
        threshold: Float,
        openInput: () -> InputStream,
    ): OpusVadResult {
        require(packetSizeBytes in 1..65_536) { "packetSizeBytes must be in 1..65536" }
        require(channelCount in 1..2) { "channelCount must be 1 or 2" }
        // The input stream is opened inside the decode callback and closed by use once decodeRaw
        // returns or throws.
        return checkAudio(threshold) { onFrame ->
            openInput().use { OpusFileDecoder.decodeRaw(it, packetSizeBytes, channelCount, onFrame) }
        }
    }

    private fun checkOpus(threshold: Float, setSource: (MediaExtractor) -> Unit): OpusVadResult =
        checkAudio(threshold) { onFrame -> OpusFileDecoder.decode(setSource, onFrame) }

    /**
     * The decode lambda calls onFrame once per decoded frame and returns the total decoded sample
     * count.
     */
    private fun checkAudio(
        threshold: Float,
        decode: (onFrame: (ByteArray) -> Unit) -> Long,
    ): OpusVadResult {
        require(threshold in 0f..1f) { "speechThreshold must be in 0..1" }
        check(Looper.myLooper() != Looper.getMainLooper()) { "Opus checks must run on a worker thread" }
        ensureReady()
        val session = nativeCreateSession(File(checkNotNull(appContext).noBackupFilesDir, MODEL_FILE).absolutePath)
        check(session != 0L) { "silero_vad_create failed" }
        return try {
            var frames = 0L
            var speech = 0L
            var maxProbability = 0f
            val samples = decode { frame ->
                val p = nativeProcessSession(session, frame)
                // Any frame whose probability is NaN, infinite or outside 0..1 aborts the whole
                // check, and the finally block still frees the session.
                check(!p.isInfinite() && !p.isNaN() && p in 0f..1f) { "silero_vad_process failed: $p" }
                frames++
                if (p >= threshold) ++speech
                maxProbability = maxOf(maxProbability, p)
            }
            // Decoded sample count at 16 kHz converted to milliseconds
            val durationMs = samples * 1000 / 16000
            // A single frame reaching the threshold is enough to report speech.
            OpusVadResult(speech > 0, maxProbability, frames, speech, durationMs)
        } finally {
            // Unlike the stream and the processor, this check owns its session for its whole
            // lifetime and always frees it here.
            nativeDestroySession(session)
        }
    }

    /**
     * Like createOpusStream, this hands the session to the processor's destroy callback, or
     * destroys it if construction fails.
     */
    internal fun createPcmProcessor(): PcmVadProcessor {
        ensureReady()
        val session = nativeCreateSession(File(checkNotNull(appContext).noBackupFilesDir, MODEL_FILE).absolutePath)
        check(session != 0L) { "silero_vad_create failed" }
        return try {
            PcmVadProcessor(
                { frame -> nativeProcessSession(session, frame) },
                { nativeDestroySession(session) },
            )
        } catch (e: Throwable) {
            nativeDestroySession(session)
            throw e
        }
    }

    private fun ensureReady() {
        // The context is checked before the ready flag, so a missing bind fails even after another
        // path has initialized.
        val ctx = checkNotNull(appContext) {
            "SileroVad not initialized; merge library manifest"
        }
        // Double-checked locking: the fast path skips the lock once ready, and the second check
        // stops two threads from both copying and initializing.
        if (ready) return
        synchronized(this) {
            if (ready) return
            val dst = File(ctx.noBackupFilesDir, MODEL_FILE)
            if (!dst.exists()) {
                // The model is copied to a temporary name and then renamed, so an interrupted copy
                // never appears under the final name. An existing destination file is reused as
                // is.
                val tmp = File(ctx.noBackupFilesDir, "$MODEL_FILE.tmp")
                ctx.assets.open("models/$MODEL_FILE").use { input ->
                    FileOutputStream(tmp).use { output -> input.copyTo(output) }
                }
                if (!tmp.renameTo(dst)) throw IOException("Unable to move model file into place")
            }
            val rc = nativeInit(dst.absolutePath)
            check(rc == 0) { "silero_vad_init failed" }
            // Set only after nativeInit succeeds, so a failed copy or init leaves ready false and
            // the next call retries.
            ready = true
        }
    }

    private external fun nativeInit(modelPath: String): Int
    private external fun nativeCreateSession(modelPath: String): Long
    private external fun nativeProcessSession(session: Long, pcm: ByteArray): Float
    private external fun nativeDestroySession(session: Long)
    private external fun nativeProcessFrame(pcm16LeMono16k: ByteArray): Float
}
