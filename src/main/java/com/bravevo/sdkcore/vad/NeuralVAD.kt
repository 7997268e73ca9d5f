/*
 * Detects speech in a stream of float audio windows using a bundled ONNX voice-activity model, and
 * hands each finished utterance to callbacks. `initialize` copies the model into the cache, opens
 * the session and reads the model's input names. Those names choose the window size, the context
 * size and which recurrent state layout is fed back between runs. After `start`, each
 * `processAudioChunk` launches a coroutine, and a mutex lets those coroutines run one at a time.
 * Each one runs inference under `sessionLock`, then moves a two-threshold state machine that calls
 * `onSpeechStart` and `onSpeechEnd` on the main dispatcher. `stop` and `dispose` clear the
 * per-stream state under `lock`, and `dispose` also closes the session under `sessionLock`.
 */
package com.bravevo.sdkcore.vad

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.nio.FloatBuffer
import java.nio.LongBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Owns one ONNX session plus the detection and recurrent model state for one audio stream; scope
 * is where each incoming chunk's processing coroutine is launched.
 */
class NeuralVAD(
    private val options: VADOptions = VADOptions(),
    private val scope: CoroutineScope
) {
    companion object {
        private const val TAG = "NeuralVAD"
        /**
         * The legacy window is used for models with h or c inputs; the 8K window and context
         * variants apply only when sampleRate is 8000.
         */
        private const val V5_WINDOW_SIZE_SAMPLES = 512
        private const val V5_WINDOW_SIZE_SAMPLES_8K = 256
        private const val LEGACY_WINDOW_SIZE_SAMPLES = 480
        private const val V5_CONTEXT_SIZE_SAMPLES = 64
        private const val V5_CONTEXT_SIZE_SAMPLES_8K = 32
        /**
         * Matches the [2, 1, 128] shape of the "state" tensor, since 2 * 1 * 128 = 256.
         */
        private const val STATE_TENSOR_SIZE = 256
        private const val MODEL_ASSET_NAME = "silero_vad.onnx"
        /**
         * The asset is copied to a real file under this name because the session is created from a
         * file path.
         */
        private const val MODEL_CACHE_NAME = "silero_vad_cached.onnx"
    }

    private var session: OrtSession? = null
    /**
     * Guards the start, stop and dispose field resets; chunk processing does not take this lock.
     */
    private val lock = ReentrantLock()
    /**
     * Held while the session is replaced or closed and for each whole inference run, so a session
     * is never closed in the middle of a run.
     */
    private val sessionLock = ReentrantLock()
    /**
     * Lets the launched chunk coroutines run processAudioChunkInternal one at a time.
     */
    private val processingMutex = Mutex()
    private var callbacks: VADCallbacks? = null

    // Detection state
    var state: VADState = VADState.IDLE
        private set
    private var isSpeaking = false
    /**
     * Counts consecutive windows below the negative threshold while speaking; speakingFrameCount
     * counts consecutive windows at or above the positive threshold while not speaking.
     */
    private var silenceFrameCount = 0
    private var speakingFrameCount = 0
    /**
     * Windows of the utterance in progress, pre-roll included, joined only when speech ends.
     */
    private val currentSpeechChunk = mutableListOf<FloatArray>()

    // Internal model status
    private var hiddenState: FloatArray? = null
    /**
     * hiddenState and cellState are used only by models with h and c inputs; recurrentState only
     * by models with a "state" input.
     */
    private var cellState: FloatArray? = null
    private var recurrentState: FloatArray? = null
    /**
     * Tail of the previous model input, prepended to the next window for "state" models.
     */
    private var previousContext: FloatArray = FloatArray(0)
    private var modelInputNames: Set<String> = emptySet()
    private var modelOutputNames: Set<String> = emptySet()
    /**
     * Set from the model's inputs in initialize; chunks of any other length are cut or zero-padded
     * to this size.
     */
    var windowSizeSamples: Int = LEGACY_WINDOW_SIZE_SAMPLES
        private set
    private var contextSizeSamples: Int = 0

    // Pre-speech ring buffer
    private var preSpeechBuffer: RollingFloatBuffer? = null

    /**
     * Volatile because processAudioChunk reads it on the caller's thread without a lock, while
     * start, stop and dispose write it.
     */
    @Volatile
    private var acceptingAudio = false

    @Volatile
    private var disposed = false

    // debug counter
    private var processedFrameCount: Long = 0

    /**
     * Initialize ONNX Runtime with VAD MODEL
     * One-time setup before use
     */
    suspend fun initialize(context: Context): Result<Unit> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; any failure, including a missing asset, is returned as
        // Result.failure rather than thrown.
        try {
            val env = OrtEnvironment.getEnvironment()
            val modelPath = getModelPath(context)
            val sessionOptions = OrtSession.SessionOptions()
            // The session field is only replaced while holding sessionLock.
            sessionLock.withLock {
                // The old session is closed only after the new one is created, so if createSession
                // throws, the previous session stays in place; disposed is cleared so initialize
                // also works after dispose.
                val previousSession = session
                session = sessionOptions.use { env.createSession(modelPath, it) }
                previousSession?.close()
                disposed = false
            }
            // Example: a model with a "state" input at 16000 Hz gets a 512-sample window and 64
            // samples of context, so each model input has 576 floats.
            modelInputNames = session?.inputInfo?.keys ?: emptySet()
            modelOutputNames = session?.outputInfo?.keys ?: emptySet()
            windowSizeSamples = resolveWindowSize(modelInputNames)
            contextSizeSamples = resolveContextSize(modelInputNames, options.sampleRate)
            resetModelState()

            // Set pre-speech buffer size
            val preRollSamples = ((options.speechPreRollMs.toFloat() / 1000f) * options.sampleRate).toInt()
            preSpeechBuffer = RollingFloatBuffer(preRollSamples)

            state = VADState.IDLE
            Log.d(TAG, "[VAD-CORE] init success sampleRate=${options.sampleRate} preRoll=${preRollSamples}")
            Log.d(TAG, "[VAD-CORE] model inputs=$modelInputNames outputs=$modelOutputNames windowSize=$windowSizeSamples contextSize=$contextSizeSamples")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "[VAD-CORE] init failed: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Copies the bundled model into the cache directory if needed and returns its path.
     */
    private fun getModelPath(context: Context): String {
        val cachedModel = File(context.cacheDir, MODEL_CACHE_NAME)
        // An existing non-empty cached copy is reused as is, without reading the asset.
        if (cachedModel.exists() && cachedModel.length() > 0) {
            return cachedModel.absolutePath
        }

        return try {
            // The copy goes to a temp file first and is renamed, so an interrupted copy never
            // appears under the cached name.
            val tempModel = File(context.cacheDir, "$MODEL_CACHE_NAME.tmp")
            context.assets.open(MODEL_ASSET_NAME).use { input ->
                FileOutputStream(tempModel).use { output ->
                    input.copyTo(output)
                }
            }
            if (!tempModel.renameTo(cachedModel)) {
                throw IllegalStateException("Failed to move VAD model into cache")
            }
            cachedModel.absolutePath
        } catch (e: Exception) {
            // Every failure, including a failed rename, is rethrown wrapped, and initialize turns
            // it into a failure result.
            throw IllegalStateException(
                "Failed to load VAD model from assets. " +
                    "Ensure silero_vad.onnx exists in assets folder.",
                e
            )
        }
    }

    /**
    * Start listening
     */
    fun start(callbacks: VADCallbacks) {
        // Checked before taking the lock; throws until initialize has succeeded, and again after
        // dispose.
        if (disposed || session == null) {
            throw IllegalStateException("Not initialized. Call initialize() first.")
        }

        lock.withLock {
            // stopInternal drops the old callbacks and counters first; resetModelState then zeroes
            // the recurrent state so a new stream does not inherit the previous stream's context.
            stopInternal()
            this.callbacks = callbacks
            state = VADState.LISTENING
            acceptingAudio = true
            isSpeaking = false
            silenceFrameCount = 0
            speakingFrameCount = 0
            currentSpeechChunk.clear()
            preSpeechBuffer?.clear()
            resetModelState()
            processedFrameCount = 0
            Log.d(TAG, "[VAD-CORE] start listening threshold+=${options.positiveSpeechThreshold} threshold-=${options.negativeSpeechThreshold}")
        }
    }

    /**
     * processing audio chunk (normalized Float samples, -1.0 ~ 1.0)
     */
    fun processAudioChunk(audio: FloatArray) {
        // Chunks that arrive while the detector is idle, stopped or disposed are dropped, not
        // queued.
        if (
            !acceptingAudio ||
            disposed ||
            session == null ||
            (state != VADState.LISTENING && state != VADState.SPEAKING)
        ) {
            return
        }

        // Launch in the given scope
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // With UNDISPATCHED the coroutine runs on the caller's thread until its first
            // suspension, which is the wait for the mutex.
            processingMutex.withLock {
                // Checked again because stop or dispose may have run while this chunk waited for
                // the mutex.
                if (!acceptingAudio || disposed) {
                    return@launch
                }
                processAudioChunkInternal(audio)
            }
        }
    }

    private suspend fun processAudioChunkInternal(audio: FloatArray) {
        // Chunks of another size are truncated or zero-padded to the model window
        if (audio.size != windowSizeSamples) {
            // copyOf truncates or zero-pads, so this recursion happens once. Example: a 480-sample
            // chunk with a 512 window gets 32 trailing zeros, and a 1024-sample chunk loses its
            // second half.
            processAudioChunkInternal(audio.copyOf(windowSizeSamples))
            return
        }

        try {
            // Returns 0f when stopped or disposed, and the state machine treats that like any
            // other probability.
            val speechProb = runInference(audio)

            processedFrameCount++
            if (processedFrameCount <= 5L ||
                processedFrameCount % 20L == 0L ||
                speechProb >= options.positiveSpeechThreshold ||
                speechProb < options.negativeSpeechThreshold
            ) {
                Log.d(TAG, "[VAD-CORE] frame#$processedFrameCount prob=$speechProb state=$state speaking=$isSpeaking speechFrames=$speakingFrameCount silenceFrames=$silenceFrameCount")
            }

            if (!isSpeaking) {
                // Speech onset detection
                if (speechProb >= options.positiveSpeechThreshold) {
                    // Example: with minSpeechFramesMs 250 at 16000 Hz and a 512 window, the
                    // requirement is 0.25 * 31.25 = 7.8, floored to 7 consecutive windows.
                    speakingFrameCount++
                    val requiredDuringSilence = framesFromMilliseconds(
                        options.minSpeechFramesMs,
                        options.sampleRate
                    )
                    if (speakingFrameCount >= requiredDuringSilence) {
                        // Start speaking transition
                        isSpeaking = true
                        state = VADState.SPEAKING
                        silenceFrameCount = 0
                        currentSpeechChunk.clear()

                        // Add pre-speech
                        preSpeechBuffer?.drain()?.let { preSpeech ->
                            currentSpeechChunk.addAll(preSpeech)
                        }

                        // Add current audio chunk
                        currentSpeechChunk.add(audio)
                        Log.d(TAG, "[VAD-CORE] speech-start prob=$speechProb frames=$speakingFrameCount minFrames=$requiredDuringSilence")

                        // send callback
                        withContext(Dispatchers.Main) {
                            // The coroutine waits for the callback on the main dispatcher while
                            // still holding processingMutex, so later chunks wait too.
                            callbacks?.onSpeechStart()
                        }
                    }
                } else {
                    speakingFrameCount = 0
                }
            } else {
                // During speech
                currentSpeechChunk.add(audio)

                // Every window during speech is kept, including the trailing low-probability
                // windows that end the utterance.
                if (speechProb < options.negativeSpeechThreshold) {
                    // Silence detection
                    silenceFrameCount++
                    val requiredSilence = framesFromMilliseconds(
                        options.minSilenceFramesMs,
                        options.sampleRate
                    )

                    // Example: with minSilenceFramesMs 500 at 16000 Hz and a 512 window, 0.5 *
                    // 31.25 = 15.6 gives 15 windows.
                    if (silenceFrameCount >= requiredSilence) {
                        // End of speech
                        isSpeaking = false
                        state = VADState.LISTENING
                        speakingFrameCount = 0

                        // Include entire speech chunk
                        val speechAudio = concatenateChunks(currentSpeechChunk)
                        currentSpeechChunk.clear()
                        Log.d(TAG, "[VAD-CORE] speech-end prob=$speechProb silenceFrames=$silenceFrameCount audioSamples=${speechAudio.size}")

                        // send callback
                        withContext(Dispatchers.Main) {
                            callbacks?.onSpeechEnd(speechAudio)
                        }
                    }
                } else {
                    silenceFrameCount = 0
                }
            }

            // store in pre-speech ring buffer
            preSpeechBuffer?.push(audio)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the scope can cancel the coroutine; any other failure is
            // logged and swallowed so that one bad chunk does not end the stream.
            Log.d(TAG, "[VAD-CORE] processAudioChunk cancelled")
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "[VAD-CORE] processAudioChunk failed: ${e.message}", e)
        }
    }

    private suspend fun runInference(audio: FloatArray): Float = withContext(Dispatchers.IO) {
        // Checked before and after taking sessionLock, because dispose may null and close the
        // session while this call waits.
        if (!acceptingAudio || disposed) {
            return@withContext 0f
        }

        sessionLock.withLock {
            if (!acceptingAudio || disposed) {
                return@withContext 0f
            }

            val env = OrtEnvironment.getEnvironment()
            val activeSession = session ?: return@withContext 0f
            // Example for a "state" model at 16000 Hz: 64 context samples plus a 512-sample window
            // give a 576-float input.
            val modelInput = if (usesStateInput()) buildStateModelInput(audio) else audio

            var audioTensor: OnnxTensor? = null
            var srTensor: OnnxTensor? = null
            var hTensor: OnnxTensor? = null
            var cTensor: OnnxTensor? = null
            var stateTensor: OnnxTensor? = null

            try {
                audioTensor = OnnxTensor.createTensor(
                    env,
                    FloatBuffer.wrap(modelInput),
                    longArrayOf(1, modelInput.size.toLong())
                )

                val inputMap = mutableMapOf<String, OnnxTensor>()
                // If the model declares no input named "input", the first declared input name is
                // used for the audio.
                inputMap[resolveInputName("input")] = audioTensor

                if (modelInputNames.contains("sr")) {
                    srTensor = OnnxTensor.createTensor(
                        env,
                        LongBuffer.wrap(longArrayOf(options.sampleRate.toLong())),
                        longArrayOf(1)
                    )
                    inputMap["sr"] = srTensor
                }

                // Stored h and c arrays are cut or padded to 128 floats and shaped [2, 1, 64].
                if (modelInputNames.contains("h") && modelInputNames.contains("c")) {
                    hTensor = OnnxTensor.createTensor(
                        env,
                        FloatBuffer.wrap(hiddenState?.reshapeTo2D(2, 64) ?: FloatArray(128)),
                        longArrayOf(2, 1, 64)
                    )
                    cTensor = OnnxTensor.createTensor(
                        env,
                        FloatBuffer.wrap(cellState?.reshapeTo2D(2, 64) ?: FloatArray(128)),
                        longArrayOf(2, 1, 64)
                    )
                    inputMap["h"] = hTensor
                    inputMap["c"] = cTensor
                }

                if (modelInputNames.contains("state")) {
                    stateTensor = OnnxTensor.createTensor(
                        env,
                        FloatBuffer.wrap(recurrentState ?: FloatArray(STATE_TENSOR_SIZE)),
                        longArrayOf(2, 1, 128)
                    )
                    inputMap["state"] = stateTensor
                }

                activeSession.run(inputMap).use { result ->
                    val hn = result.get("hn").orElse(null) as? OnnxTensor
                    val cn = result.get("cn").orElse(null) as? OnnxTensor
                    // Outputs are looked up by name first, then by position: index 1 for state and
                    // index 0 for the probability.
                    val stateN = result.get("stateN").orElse(null) as? OnnxTensor
                        ?: result.get("state").orElse(null) as? OnnxTensor
                        ?: result.getOutputTensorOrNull(1)
                    val output = result.get("output").orElse(null) as? OnnxTensor
                        ?: result.getOutputTensorOrNull(0)

                    // Each run's output state becomes the next run's input, which carries the
                    // model's memory across windows.
                    hn?.floatBuffer?.let { buffer ->
                        hiddenState = buffer.readAllFloats()
                    }
                    cn?.floatBuffer?.let { buffer ->
                        cellState = buffer.readAllFloats()
                    }

                    stateN?.floatBuffer?.let { buffer ->
                        recurrentState = buffer.readAllFloats()
                    }
                    if (usesStateInput() && contextSizeSamples > 0) {
                        // Saves the last contextSizeSamples of this input; for a 576-float input
                        // these are samples 512 to 575, the tail of the current audio.
                        previousContext = modelInput.copyOfRange(
                            modelInput.size - contextSizeSamples,
                            modelInput.size
                        )
                    }

                    // The speech probability is the first output value, or 0f if there is no
                    // output.
                    val prob = output?.floatBuffer?.let { buffer ->
                        buffer.readAllFloats()
                    }?.firstOrNull() ?: 0f
                    prob
                }
            } finally {
                // Input tensors are released here even when run throws; the run result is closed
                // by use above.
                audioTensor?.close()
                srTensor?.close()
                hTensor?.close()
                cTensor?.close()
                stateTensor?.close()
            }
        }
    }

    private fun FloatArray.reshapeTo2D(rows: Int, cols: Int): FloatArray {
        // Only changes the length, cutting or zero-padding to rows * cols; the layout stays flat.
        return this.copyOf(rows * cols)
    }

    private fun FloatBuffer.readAllFloats(): FloatArray {
        // Rewinds before and after reading, so the buffer's position is back at its start
        // afterwards.
        rewind()
        val out = FloatArray(remaining())
        get(out)
        rewind()
        return out
    }

    private fun concatenateChunks(chunks: List<FloatArray>): FloatArray {
        // Joins the windows in list order into one array of their total length.
        val totalSize = chunks.sumOf { it.size }
        val result = FloatArray(totalSize)
        var offset = 0
        for (chunk in chunks) {
            chunk.copyInto(result, offset)
            offset += chunk.size
        }
        return result
    }

    /**
     * Stop listening
     */
    fun stop() {
        lock.withLock {
            stopInternal()
            Log.d(TAG, "[VAD-CORE] stop")
        }
    }

    /**
     * Leaves the session, model state and pre-speech buffer in place; start resets the model state
     * and clears the buffer.
     */
    private fun stopInternal() {
        acceptingAudio = false
        state = VADState.IDLE
        isSpeaking = false
        silenceFrameCount = 0
        speakingFrameCount = 0
        currentSpeechChunk.clear()
        callbacks = null
    }

    /**
     * Clear ONNX session and resources
     */
    fun dispose(reason: String = "dispose") {
        Log.i(
            TAG,
            "[VAD-CORE][DISPOSE] start reason=$reason disposed=$disposed hasSession=${session != null} accepting=$acceptingAudio state=$state"
        )
        // Per-stream state is dropped first, and initialize rebuilds it.
        lock.withLock {
            stopInternal()
            hiddenState = null
            cellState = null
            recurrentState = null
            previousContext = FloatArray(0)
            preSpeechBuffer = null
        }

        // Taking sessionLock lets an inference already in progress finish before the session is
        // closed; a failed close is logged, not thrown.
        sessionLock.withLock {
            val sessionToClose = session
            session = null
            disposed = true

            if (sessionToClose == null) {
                Log.i(TAG, "[VAD-CORE][DISPOSE] no active ONNX session reason=$reason")
            } else {
                runCatching {
                    sessionToClose.close()
                }.onSuccess {
                    Log.i(TAG, "[VAD-CORE][DISPOSE] ONNX session closed reason=$reason")
                }.onFailure { throwable ->
                    Log.e(TAG, "[VAD-CORE][DISPOSE] ONNX session close failed reason=$reason message=${throwable.message}", throwable)
                }
            }
        }
        Log.i(TAG, "[VAD-CORE][DISPOSE] complete reason=$reason")
    }

    private fun framesFromMilliseconds(milliseconds: Int, sampleRate: Int): Int {
        // Windows per second are sampleRate / windowSizeSamples; the result is floored with a
        // minimum of 1, so 0 ms still needs one window.
        return max(1, ((milliseconds.toFloat() / 1000f) * (sampleRate.toFloat() / windowSizeSamples)).toInt())
    }

    private fun resetModelState() {
        // "state" models get a zeroed 256-float state and zeroed context; h/c models get zeroed
        // 128-float h and c.
        if (usesStateInput()) {
            recurrentState = FloatArray(STATE_TENSOR_SIZE)
            previousContext = FloatArray(contextSizeSamples)
            hiddenState = null
            cellState = null
        } else {
            hiddenState = FloatArray(128)
            cellState = FloatArray(128)
            recurrentState = null
            previousContext = FloatArray(0)
        }
    }

    private fun resolveWindowSize(inputNames: Set<String>): Int {
        // Example: a "state" model at 8000 Hz gets 256 samples, a model with h or c gets 480, and
        // any other model gets 512.
        return when {
            inputNames.contains("state") ->
                if (options.sampleRate == 8000) V5_WINDOW_SIZE_SAMPLES_8K else V5_WINDOW_SIZE_SAMPLES
            inputNames.contains("h") || inputNames.contains("c") ->
                LEGACY_WINDOW_SIZE_SAMPLES
            else ->
                V5_WINDOW_SIZE_SAMPLES
        }
    }

    private fun resolveContextSize(inputNames: Set<String>, sampleRate: Int): Int {
        return when {
            inputNames.contains("state") ->
                if (sampleRate == 8000) V5_CONTEXT_SIZE_SAMPLES_8K else V5_CONTEXT_SIZE_SAMPLES
            else -> 0
        }
    }

    private fun resolveInputName(preferred: String): String {
        return if (modelInputNames.contains(preferred)) preferred else modelInputNames.firstOrNull() ?: preferred
    }

    private fun usesStateInput(): Boolean {
        return modelInputNames.contains("state")
    }

    private fun buildStateModelInput(audio: FloatArray): FloatArray {
        // If the saved context has the wrong length, such as the empty array left by dispose,
        // zeros are used instead.
        if (contextSizeSamples <= 0) {
            return audio
        }
        val context = if (previousContext.size == contextSizeSamples) {
            previousContext
        } else {
            FloatArray(contextSizeSamples)
        }
        return context + audio
    }

    private fun OrtSession.Result.getOutputTensorOrNull(index: Int): OnnxTensor? {
        // Out-of-range indexes give null instead of an exception.
        if (index !in 0 until size()) {
            return null
        }
        return get(index) as? OnnxTensor
    }
}
