/*
 * Queues and plays streamed 16 kHz mono 16-bit PCM speech responses through one process-wide
 * manager. Callers open a response with startTTS, push chunks with receiveAudioData and close it
 * with endTTS. Each response becomes a TtsTask that keeps its own chunks. Only currentTtsTask
 * feeds a PcmPlayer, while later tasks wait in pendingTtsQueue with their audio buffered.
 * receivingTtsTask marks where incoming chunks go, and that can be a queued task rather than the
 * playing one. Main-looper timers debounce the end of a finished task and abandon a task whose
 * audio stops arriving. Completion, errors and timeouts all advance the queue, and taskLock guards
 * the shared task references and the queue.
 */
package com.tormeria.module.ai.tts

import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.module.ai.utils.PcmPlayer
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * TTS语音合成管理器（单例模式）
 * 负责TTS播放、队列管理、状态监控和音频缓存
 *
 * 音频格式：PCM 16kHz 单声道 16bit
 *
 * 功能：
 * 1. 管理TTS播放队列（支持连续播放）
 * 2. 监控播放状态和数据流
 * 3. 检测播放卡住并自动完成当前任务
 * 4. 调试模式下自动保存TTS音频到应用专用外部存储目录，按日期时间命名（方便查看历史）
 *
 * 缓存说明：
 * - 缓存目录：[context.getExternalFilesDir]/tts_cache/（应用专用外部存储）
 * - 文件格式：PCM 16kHz 单声道 16bit（.pcm文件）
 * - 命名规则：tts_yyyyMMdd_HHmmss_SSS.pcm（方便按时间查看）
 * - 清理策略：初始化缓存目录时清理旧缓存
 */
class TTSManager private constructor() {
    // 调试模式下将音频缓存到文件
    private var DEBUG = false

    private val TAG = "TTSManager"

    /**
     * Set when an LLM session loses its BLE link; cleared by markLlmSession, by startTTS with
     * appLLm and by destroy.
     */
    @Volatile
    private var rejectIncoming = false

    /**
     * Gates stopReceivingForLlmBleDisconnect, which does nothing unless an LLM session was marked
     * by markLlmSession or by startTTS(appLLm = true).
     */
    @Volatile
    private var llmSessionActive = false

    /**
     * Delay after the last chunk of an ended task before the player is told the stream is over, so
     * late tail chunks restart the wait instead of being cut off.
     */
    private val PLAYBACK_END_DEBOUNCE_MS = 200L
    /**
     * Stall timeout used while the playing task has received no chunks yet.
     */
    private val PLAYBACK_NO_AUDIO_TIMEOUT_MS = 5_000L
    /**
     * Minimum stall timeout, and the fixed idle limit used by recoverStalledPlaybackIfNeeded.
     */
    private val PLAYBACK_STALL_TIMEOUT_MS = 3_000L
    /**
     * Upper bound for the stall timeout, however long the buffered audio is.
     */
    private val PLAYBACK_STALL_MAX_TIMEOUT_MS = 8_000L
    /**
     * 16000 samples/s × 2 bytes × 1 channel / 1000 = 32 bytes per millisecond of audio; max keeps
     * the divisor at least 1.
     */
    private val PCM_BYTES_PER_MS = max(1, 16000 * 16 / 8 * 1 / 1000).toLong()
    private val PLAYBACK_PROGRESS_LOG_INTERVAL_MS = 1_000L

    /**
     * Replaced by a new instance for every task that starts playing, and set to null when a task
     * completes, fails or is reset.
     */
    private var player: PcmPlayer? = null
    /**
     * One speech response: its chunks (guarded by synchronizing on data itself), whether the
     * sender has ended it, and timing and size counters used for stall timeouts and logs.
     * startTime is when the task was created, and playbackStartTime is when it began to play.
     */
    data class TtsTask(
        val responseId: String,
        val file: File?,
        val data: MutableList<ByteArray> = mutableListOf(),
        var isEnded: Boolean = false,
        var startTime: Long = 0L,
        var playbackStartTime: Long = 0L,
        var dataTotalSize: Long = 0L,
        var dataCount: Int = 0,
        var lastAudioTime: Long = 0L,
        var lastProgressTime: Long = 0L
    )

    // 当前播放的TTS任务
    private var currentTtsTask: TtsTask? = null

    /**
     * Kept only so getCurrentTtsFilePath can report it; it is null unless debug caching produced a
     * file.
     */
    private var currentTtsFile: File? = null

    /**
     * While true, receiveAudioData drops every chunk. stopPlayback and the BLE-disconnect path set
     * it, and startTTS or an implicit task clears it.
     */
    private var ignoreAudioUntilNextStart = false

    // 当前正在接收数据的TTS任务
    private var receivingTtsTask: TtsTask? = null

    /**
     * Internal flag that a task owns the player; the public isPlaying() also asks the player
     * itself.
     */
    private val isPlaying = AtomicBoolean(false)

    // TTS播放队列管理
    private val pendingTtsQueue = mutableListOf<TtsTask>()

    /**
     * All listener callbacks and both timers run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by onTtsError; while set, incoming audio is dropped until startTTS resets it.
     */
    private val isErrorState = AtomicBoolean(false)

    /**
     * Guards currentTtsTask, receivingTtsTask, pendingTtsQueue, ignoreAudioUntilNextStart and
     * localTtsSequence; methods ending in Locked expect the caller to hold it.
     */
    private val taskLock = Any()

    /**
     * Counter appended to generated ids, so two tasks created in the same millisecond still get
     * distinct responseIds.
     */
    private var localTtsSequence = 0L

    /**
     * Mirror of the playing task's counters, used only for the completion log and getTtsStats.
     */
    private var ttsDataCount = 0
    private var ttsDataTotalSize = 0L
    private var ttsStartTime = 0L
    private var ttsLastProgressTime = 0L

    // 服务端响应超时处理
    private var playbackStallRunnable: Runnable? = null
    /**
     * Pending debounce that calls markPlaybackEnd; it is cancelled together with the stall check
     * whenever either is rescheduled.
     */
    private var markEndRunnable: Runnable? = null
    // TTS缓存目录
    private var ttsCacheDir: File? = null

    /**
     * Lazy double-checked singleton; the first getInstance call also prepares the debug cache
     * directory.
     */
    companion object {
        @Volatile
        private var instance: TTSManager? = null

        fun getInstance(): TTSManager {
            return instance ?: synchronized(this) {
                instance ?: TTSManager().also {
                    instance = it
                    it.initTtsCache()
                }
            }
        }
    }

    // TTS事件回调
    interface TTSCallback {
        /**
         * Posted each time a task is given a fresh player.
         */
        fun onTTSStart()
        /**
         * Posted for every chunk that goes straight to the player.
         */
        fun onTTSPlaying()
        /**
         * Posted for every chunk that is only stored because its task is not the one playing.
         */
        fun onTTSBuffering()
        /**
         * Posted after each finished or abandoned task, and after stopPlayback or
         * interruptPlayback when anything was active.
         */
        fun onTTSComplete()
        /**
         * Posted once per player error, before the queue moves on.
         */
        fun onTTSError(error: Exception)
    }

    /**
     * Read only inside handler posts, so a callback cleared before a post runs is not invoked.
     */
    private var callback: TTSCallback? = null

    /**
     * Replaces any previous listener; passing null silences events.
     */
    fun setCallback(callback: TTSCallback?) {
        this.callback = callback
    }

    /**
     * 初始化TTS音频缓存目录
     * 创建独立的缓存目录：[context.getExternalFilesDir]/tts_cache/
     * 应用启动时调用一次
     */
    private fun initTtsCache() {
        // Cache setup, file creation and writes all run only while DEBUG is true, so otherwise
        // every task has a null file.
        if ( !DEBUG) return
        // 创建缓存目录（应用专用缓存空间，卸载时自动删除）
        ttsCacheDir = File(BaseApplication.getContext().getExternalFilesDir(null), "tts_cache")

        // 确保目录存在
        if (!ttsCacheDir!!.exists()) {
            // A failed mkdirs is not reported; later writes to files in this directory then fail
            // inside saveTtsData and are only logged.
            val created = ttsCacheDir?.mkdirs() ?: false
            if (created) {
                LogUtils.i(TAG, "缓存目录创建成功: ${ttsCacheDir!!.absolutePath}")
            }
        }

        // 应用启动时清理旧缓存，确保从干净状态开始
        clearCache()

        // Logged whether or not the directory was newly created.
        LogUtils.i(TAG, "缓存目录: ${ttsCacheDir?.absolutePath}")
    }

    /**
     * 创建新的音频文件
     * 每次播放创建一个时间戳命名的PCM文件
     * 保存路径：tts_cache/tts_yyyyMMdd_HHmmss_SSS.pcm
     * 方便用户按时间查看和管理历史音频
     */
    private fun createNewTtsFile(): File? {
        // Copied to a local so the null check and the use below see the same value.
        val cacheDir = ttsCacheDir
        // Returning null disables per-task writes, because saveTtsData only acts on a non-null
        // file.
        if (!DEBUG || cacheDir == null) return null

        // 使用年月日时分秒毫秒生成文件名，方便按时间查看
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(Date())
        // The name has millisecond precision, so two tasks created in the same millisecond would
        // share one file and append into it.
        val file = File(cacheDir, "tts_$timestamp.pcm")

        LogUtils.i(TAG, "创建音频文件: ${file.absolutePath}")
        return file
    }

    /**
     * 清空缓存目录中的所有PCM文件
     * 防止缓存文件无限增长
     *
     * 注意：
     * - 只删除.pcm音频缓存文件，不影响其他文件
     * - 在初始化缓存目录时自动调用
     */
    fun clearCache() {
        // Does nothing until initTtsCache has set the directory.
        if (!DEBUG || ttsCacheDir == null) return

        // An exception stops the loop, leaving any remaining files in place.
        try {
            // Only names ending in .pcm are deleted; other files and subdirectories stay.
            ttsCacheDir?.let { dir ->
                dir.listFiles { file -> file.name.endsWith(".pcm") }?.forEach { file ->
                    file.delete()
                    // Logged even when delete returns false.
                    LogUtils.d(TAG, "删除旧缓存文件: ${file.name}")
                }
            }
            // Reached even if some deletions failed.
            LogUtils.i(TAG, "缓存清空完成")
        } catch (e: Exception) {
            // The failure is only logged, so callers never see it.
            LogUtils.e(TAG, "清空缓存失败", e)
        }
    }

    /**
     * 开始TTS播放
     * 创建新文件保存本次音频数据
     *
     * @param responseId TTS响应ID
     */
    fun startTTS(responseId: String? = null, appLLm: Boolean = false) {
        // 检查错误状态
        if (isErrorState.get()) {
            // Recovery destroys the current player and forgets the current and receiving tasks,
            // but leaves the queue as it is.
            LogUtils.w(TAG, "当前处于错误状态，尝试恢复后继续")
            resetErrorState()
        }
        // A playing task idle for at least 3000 ms is completed here, so the new task can start
        // instead of queueing behind it.
        recoverStalledPlaybackIfNeeded()

        // A null or empty id gets a generated id such as local_<millis>_<n>, so endTTS and lookups
        // always have a non-empty key.
        val resolvedResponseId = responseId?.takeIf { it.isNotEmpty() } ?: synchronized(taskLock) {
            "local_${System.currentTimeMillis()}_${++localTtsSequence}"
        }
        // Built outside the lock because it may touch the file system in debug mode.
        val task = createTtsTask(resolvedResponseId)

        // 如果当前正在播放，将任务加入队列
        val shouldQueue = synchronized(taskLock) {
            // Only appLLm starts count as an LLM session; plain starts leave the session flags as
            // they are.
            if (appLLm) {
                llmSessionActive = true
                rejectIncoming = false
            }
            // A new start reopens intake after stopPlayback or a BLE disconnect.
            ignoreAudioUntilNextStart = false
            // Queued tasks that never got audio and were never ended are dropped before the new
            // one becomes the receiver, because nothing will route data to them anymore.
            dropEmptyPendingTasksLocked("new start")
            // New chunks go to this task even if it only waits in the queue, so they buffer for
            // later replay.
            receivingTtsTask = task
            if (isPlaying.get()) {
                pendingTtsQueue.add(task)
                true
            } else {
                false
            }
        }
        // Queued tasks keep their buffered data; the tail-audio flag below is set only for tasks
        // started here, not when they later leave the queue.
        if (shouldQueue) {
            LogUtils.i(TAG, "当前正在播放，加入队列，responseId=${task.responseId}, appLLm=$appLLm, 队列长度: ${pendingTtsQueue.size}")
            return
        }

        // The tail-audio flag is set on PcmPlayer before the player for this task is created.
        if (appLLm) {
            PcmPlayer.setHasTailAudio(false)
        } else {
            PcmPlayer.setHasTailAudio(true)
        }

        // 开始播放
        LogUtils.i(TAG, "开始TTS任务 responseId=${task.responseId}, appLLm=$appLLm")
        startTtsTask(task)
    }

    /**
     * Lets a caller mark an LLM session without starting a task, which enables the BLE-disconnect
     * handling.
     */
    fun markLlmSession() {
        llmSessionActive = true
        rejectIncoming = false
        LogUtils.i(TAG, "markLlmSession")
    }

    /**
     * Unlike stopPlayback, this posts no onTTSComplete callback.
     */
    fun stopReceivingForLlmBleDisconnect() {
        if (!llmSessionActive) return
        LogUtils.i(TAG, "LLM ble disconnect, stop receiving TTS")
        rejectIncoming = true
        // Chunks still in flight from the lost session are dropped until the next startTTS.
        ignoreAudioUntilNextStart = true
        synchronized(taskLock) {
            // Clears the queue and all task references, so endTTS for the old response finds
            // nothing.
            resetPlaybackStateLocked()
        }
        
        LogUtils.i(TAG, "TTS播放状态: LLM_BLE_DISCONNECT")
    }

    /**
     * 为当前TTS任务创建新文件
     * 无论是连续播放还是队列播放，都创建新文件保存本次音频
     */
    private fun createTtsTask(responseId: String): TtsTask {
        // File is null unless debug caching is active.
        val file = createNewTtsFile()
        return TtsTask(
            responseId = responseId,
            file = file,
            data = mutableListOf(),
            isEnded = false,
            startTime = System.currentTimeMillis()
        )
    }

    /**
     * 重置错误状态
     */
    private fun resetErrorState() {
        // Called only from startTTS. Unlike resetPlaybackStateLocked, it runs without taskLock and
        // keeps isPlaying and the queue as they are.
        isErrorState.set(false)
        player?.destroy()
        player = null
        // 重置任务状态
        currentTtsTask = null
        receivingTtsTask = null
        ignoreAudioUntilNextStart = false

    }

    /**
     * 开始播放指定的TTS任务
     * 已结束且无音频数据的任务会被跳过，已缓存的数据会先重播
     */
    private fun startTtsTask(task: TtsTask) {
        // An ended task with no chunks would never get audio, so it is skipped; empty tasks that
        // are still open are started and wait for data.
        if (task.isEnded && synchronized(task.data) { task.data.isEmpty() }) {
            LogUtils.w(TAG, "TTS任务已结束但没有音频数据，跳过播放")
            // Skipping continues recursively until a task is started or the queue is empty.
            val nextTask = synchronized(taskLock) {
                pollNextPlayableTaskLocked()
            }
            if (nextTask != null) {
                LogUtils.i(TAG, "继续播放队列中下一个任务，剩余队列长度: ${pendingTtsQueue.size}")
                startTtsTask(nextTask)
            }
            return
        }

        // Any end debounce or stall check left from the previous task must not fire against this
        // one.
        cancelPendingPlaybackEnd()
        LogUtils.i(TAG, "========== TTS播放开始 ==========")
        val startTime = System.currentTimeMillis()

        // 标记正在播放
        currentTtsTask = task
        currentTtsFile = task.file
        isPlaying.set(true)
        task.playbackStartTime = startTime
        // Counting idle time from now gives a just-started task a full timeout before it counts as
        // stalled.
        task.lastAudioTime = startTime
        // The first timeout is 5000 ms if nothing is buffered, otherwise it is based on the
        // buffered size.
        schedulePlaybackStallCheck(task)

        // 重置统计信息
        ttsDataCount = 0
        ttsDataTotalSize = 0
        ttsStartTime = task.playbackStartTime
        ttsLastProgressTime = 0

        // 创建新的播放器
        player = PcmPlayer().apply {
            setOnPlaybackCompletionListener {
                onTtsPlaybackCompleted()
            }
            setOnErrorListener { error ->
                onTtsError(error)
            }
        }

        // 通知回调
        handler.post {
            // Posted before any buffered chunk is played.
            callback?.onTTSStart()
        }

        LogUtils.i(TAG, "TTS播放状态: START")

        // Chunks that arrived while the task was queued are played now, in arrival order.
        if (task.data.isNotEmpty()) {
            LogUtils.i(TAG, "重播缓存数据，responseId=${task.responseId}, 数据块数: ${task.data.size}, isEnded=${task.isEnded}")
            replayTaskData(task)
        }
    }

    private fun replayTaskData(task: TtsTask) {
        // A copy is taken under the data lock, so receiveAudioData can keep appending while the
        // copy is fed to the player.
        val audioData = run {
            synchronized(task.data) {
                task.data.toList()
            }
        }
        LogUtils.i(TAG, "重播数据快照 - 数据块数: ${audioData.size}")
        for (data in audioData) {
            player?.play(data)
            // Counters are rebuilt from the replayed chunks because startTtsTask zeroed them.
            ttsDataCount++
            ttsDataTotalSize += data.size
        }
        // A task that was already ended while queued gets its end debounce here, since endTTS only
        // schedules it for the playing task.
        if (task.isEnded) {
            schedulePlaybackEnd(task)
        }
    }

    /**
     * TTS播放完成回调
     */
    private fun onTtsPlaybackCompleted() {
        // 保存当前完成的任务
        val completedTask = currentTtsTask

        // Measured from playbackStartTime, so time spent waiting in the queue is excluded.
        val playTime = System.currentTimeMillis() - ttsStartTime

        LogUtils.i(TAG, "========== TTS播放完成 ==========")
        LogUtils.i(TAG, "播放时长: ${playTime}ms")
        LogUtils.i(TAG, "数据块数: $ttsDataCount")
        LogUtils.i(TAG, "总字节数: ${ttsDataTotalSize}bytes")
        // Example: 64000 bytes over 2000 ms logs 32000 bytes/s; a zero duration logs N/A to avoid
        // dividing by zero.
        LogUtils.i(TAG, "平均速率: ${if (playTime > 0) ttsDataTotalSize * 1000 / playTime else "N/A"} bytes/s")
        
        // 释放播放器
        safeDestroyPlayer()

        // 获取下一个任务并更新状态
        val nextTask = synchronized(taskLock) {
            // Reached from the player listener, the stall timer and stall recovery alike; clearing
            // isPlaying here lets the next startTTS play at once instead of queueing.
            currentTtsTask = null
            // The receiver is cleared only if it is the finished task; a newer task that is still
            // receiving keeps its chunks flowing.
            if (receivingTtsTask === completedTask) {
                receivingTtsTask = null
            }
            isPlaying.set(false)
            pollNextPlayableTaskLocked()
        }

        // 通知回调
        handler.post {
            callback?.onTTSComplete()
        }
        LogUtils.i(TAG, "TTS播放状态: COMPLETE")

        // 检查队列中是否还有任务
        if (nextTask != null) {
            // The next task may be an empty open one, which then waits for chunks under a 5000 ms
            // stall timeout.
            LogUtils.i(TAG, "播放队列中下一个任务，剩余队列长度: ${pendingTtsQueue.size}")
            startTtsTask(nextTask)
        }
    }

    /**
     * Synchronous counterpart of the stall timer for startTTS, using the fixed 3000 ms limit
     * instead of the size-based timeout.
     */
    private fun recoverStalledPlaybackIfNeeded() {
        val stalledTask = synchronized(taskLock) {
            // These returns leave the whole method, because synchronized is inline.
            val task = currentTtsTask ?: return
            // Ended tasks are left to the end debounce and the player's completion.
            if (!isPlaying.get() || task.isEnded) {
                return
            }
            val now = System.currentTimeMillis()
            // A lastAudioTime of zero falls back to the creation time.
            val lastAudioTime = task.lastAudioTime.takeIf { it > 0 } ?: task.startTime
            val idle = now - lastAudioTime
            if (idle < PLAYBACK_STALL_TIMEOUT_MS) {
                return
            }
            // The pair is carried out of the lock so completion runs without holding taskLock.
            task to idle
        }
        val (task, idle) = stalledTask

        LogUtils.w(
            TAG,
            "检测到TTS播放状态卡住，自动完成当前任务，responseId=${task.responseId}, idle=${idle}ms, queue=${getQueueSize()}, ended=${task.isEnded}"
        )
        onTtsPlaybackCompleted()
    }

    /**
     * Caller must hold taskLock. Example: a queue of [A(0 chunks, open), B(2 chunks)] becomes [B],
     * and if A was receiving, the receiver becomes null.
     */
    private fun dropEmptyPendingTasksLocked(reason: String) {
        val iterator = pendingTtsQueue.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.dataCount == 0 && !task.isEnded) {
                LogUtils.w(TAG, "移除无音频TTS队列任务，reason=$reason, responseId=${task.responseId}")
                if (receivingTtsTask === task) {
                    receivingTtsTask = null
                }
                iterator.remove()
            }
        }
    }

    /**
     * Caller must hold taskLock. An empty open head is skipped only when a later task has audio or
     * is ended, so [A(empty, open), B(3 chunks)] returns B. A lone [A(empty, open)] returns A,
     * which then waits for data.
     */
    private fun pollNextPlayableTaskLocked(): TtsTask? {
        while (pendingTtsQueue.isNotEmpty()) {
            val nextTask = pendingTtsQueue.removeAt(0)
            val hasPlayableTaskAfterHead = pendingTtsQueue.any { queuedTask ->
                queuedTask.dataCount > 0 || queuedTask.isEnded
            }
            if (nextTask.dataCount == 0 && !nextTask.isEnded && hasPlayableTaskAfterHead) {
                LogUtils.w(TAG, "跳过队首无音频TTS任务，responseId=${nextTask.responseId}, queue=${pendingTtsQueue.size}")
                // A skipped task stops receiving, so later chunks go to the current task or create
                // an implicit task.
                if (receivingTtsTask === nextTask) {
                    receivingTtsTask = null
                }
                continue
            }
            return nextTask
        }
        return null
    }
    /**
     * Each chunk for the playing task calls this again, so the timeout slides forward with the
     * audio.
     */
    private fun schedulePlaybackStallCheck(task: TtsTask) {
        playbackStallRunnable?.let { handler.removeCallbacks(it) }
        // The timeout is computed when scheduled, from the sizes known at that moment.
        val timeoutMs = getPlaybackStallTimeoutMs(task)
        playbackStallRunnable = Runnable {
            val stuckTask = synchronized(taskLock) {
                // The runnable gives up if another task took over, playback stopped or the task
                // was ended in the meantime.
                if (currentTtsTask !== task || !isPlaying.get() || task.isEnded) {
                    return@Runnable
                }
                val now = System.currentTimeMillis()
                val lastAudioTime = task.lastAudioTime.takeIf { it > 0 } ?: task.startTime
                val idle = now - lastAudioTime
                // Guards against a timer firing earlier than the idle time it was meant to
                // measure.
                if (idle < timeoutMs) {
                    return@Runnable
                }
                task to idle
            }
            val (stuckTaskRef, idle) = stuckTask
            LogUtils.w(
                TAG,
                "TTS播放任务等待超时，自动完成当前任务，responseId=${stuckTaskRef.responseId}, idle=${idle}ms, queue=${getQueueSize()}, ended=${stuckTaskRef.isEnded}, dataCount=${stuckTaskRef.dataCount}"
            )
            // Completes the task as if the player had finished, which also starts the next queued
            // task.
            onTtsPlaybackCompleted()
        }
        handler.postDelayed(playbackStallRunnable!!, timeoutMs)
    }

    /**
     * Example: 64000 bytes buffered is about 2000 ms of audio; 500 ms after creation the timeout
     * is 2000 − 500 + 3000 = 4500 ms, clamped into 3000..8000.
     */
    private fun getPlaybackStallTimeoutMs(task: TtsTask): Long {
        if (task.dataCount == 0) {
            return PLAYBACK_NO_AUDIO_TIMEOUT_MS
        }
        val estimatedDurationMs = estimatePcmDurationMs(task.dataTotalSize)
        // Elapsed time counts from task creation, so time spent queued shortens the expected
        // remaining audio.
        val elapsedMs = (System.currentTimeMillis() - task.startTime).coerceAtLeast(0L)
        return (estimatedDurationMs - elapsedMs + PLAYBACK_STALL_TIMEOUT_MS)
            .coerceIn(PLAYBACK_STALL_TIMEOUT_MS, PLAYBACK_STALL_MAX_TIMEOUT_MS)
    }

    /**
     * Caller must hold taskLock. Tasks are dropped without posting any callback, and
     * ignoreAudioUntilNextStart and the LLM flags are left unchanged.
     */
    private fun resetPlaybackStateLocked() {
        cancelPendingPlaybackEnd()
        try {
            // A throwing destroy is only logged, so the state below is still cleared.
            player?.destroy()
        } catch (e: Exception) {
            LogUtils.e(TAG, "重置播放器异常", e)
        }
        player = null
        pendingTtsQueue.clear()
        currentTtsTask = null
        receivingTtsTask = null
        currentTtsFile = null
        isPlaying.set(false)
        isErrorState.set(false)
        ttsDataTotalSize = 0
        ttsDataCount = 0
        ttsStartTime = 0L
        ttsLastProgressTime = 0L
    }

    /**
     * The finally block nulls the player even when destroy throws, so the finished player is not
     * reused.
     */
    private fun safeDestroyPlayer() {
        cancelPendingPlaybackEnd()
        try {
            player?.destroy()
        } catch (e: Exception) {
            LogUtils.e(TAG, "销毁播放器异常", e)
        } finally {
            player = null
        }
    }

    /**
     * Cancels the stall check as well, so any reschedule of the end debounce also turns off stall
     * detection for that task.
     */
    private fun cancelPendingPlaybackEnd() {
        markEndRunnable?.let { handler.removeCallbacks(it) }
        markEndRunnable = null
        playbackStallRunnable?.let { handler.removeCallbacks(it) }
        playbackStallRunnable = null
    }

    /**
     * Called again for every chunk that arrives after the end; markPlaybackEnd then fires 200 ms
     * after the last one.
     */
    private fun schedulePlaybackEnd(task: TtsTask) {
        cancelPendingPlaybackEnd()
        val runnable = Runnable {
            synchronized(taskLock) {
                // Skipped if the task was replaced or the end mark no longer applies.
                if (currentTtsTask === task && task.isEnded) {
                    LogUtils.i(TAG, "TTS尾帧等待结束，标记播放器结束")
                    player?.markPlaybackEnd()
                }
            }
        }
        markEndRunnable = runnable
        handler.postDelayed(runnable, PLAYBACK_END_DEBOUNCE_MS)
    }

    /**
     * Rounds up: 33 bytes gives (33 + 31) / 32 = 2 ms, and zero or negative sizes give 0.
     */
    private fun estimatePcmDurationMs(totalBytes: Long): Long {
        if (totalBytes <= 0) {
            return 0L
        }
        return (totalBytes + PCM_BYTES_PER_MS - 1) / PCM_BYTES_PER_MS
    }

    /**
     * TTS播放错误回调
     */
    private fun onTtsError(error: Exception) {
        // Reached from the player's error listener.
        LogUtils.e(TAG, "========== TTS播放错误 ==========")
        LogUtils.e(TAG, "错误信息: ${error.message}", error)

        // 设置错误状态
        isErrorState.set(true)

        // 停止播放并释放资源
        safeDestroyPlayer()

        // 通知回调
        handler.post {
            callback?.onTTSError(error)
        }

        LogUtils.i(TAG, "TTS播放状态: ERROR")

        // 如果队列中还有任务，尝试播放下一个
        if (pendingTtsQueue.isNotEmpty()) {
            LogUtils.i(TAG, "跳过失败任务，尝试播放队列中的下一个任务")

            val nextTask = synchronized(taskLock) {
                isPlaying.set(false)
                currentTtsTask = null
                pollNextPlayableTaskLocked()
            }
            if (nextTask != null) {
                startTtsTask(nextTask)
            }
        } else {
            isPlaying.set(false)
            currentTtsTask = null
        }
    }

    /**
     * Takes the lock; getReceivingTaskUnlocked is the variant for callers that already hold it.
     */
    private fun getReceivingTask(): TtsTask? {
        return synchronized(taskLock) {
            receivingTtsTask ?: currentTtsTask
        }
    }

    /**
     * Used when a chunk arrives with neither a receiving nor a current task, so the audio is still
     * heard instead of being lost.
     */
    private fun createImplicitReceivingTask(): TtsTask {
        // The id has the form implicit_<millis>_<n>, so it cannot match a responseId given to
        // startTTS or endTTS.
        val fallbackTask = createTtsTask(synchronized(taskLock) {
            "implicit_${System.currentTimeMillis()}_${++localTtsSequence}"
        })
        val shouldStartPlayback = synchronized(taskLock) {
            ignoreAudioUntilNextStart = false
            receivingTtsTask = fallbackTask
            // If playback is busy the task only buffers; otherwise it starts at once with no
            // tail-audio flag set.
            if (isPlaying.get()) {
                pendingTtsQueue.add(fallbackTask)
                false
            } else {
                true
            }
        }
        if (shouldStartPlayback) {
            LogUtils.w(TAG, "收到TTS音频但缺少start，创建兜底任务并立即播放，responseId=${fallbackTask.responseId}")
            startTtsTask(fallbackTask)
        } else {
            LogUtils.w(TAG, "收到TTS音频但缺少start，创建兜底任务加入队列，responseId=${fallbackTask.responseId}, 队列长度: ${getQueueSize()}")
        }
        // The caller adds the triggering chunk to this task after it has started, so that chunk is
        // then played directly.
        return fallbackTask
    }

    /**
     * A null, empty or unknown id falls back to the receiving task, then to the current one.
     */
    fun endTTS(responseId: String? = null) {
        LogUtils.i(TAG, "========== TTS标记结束 ==========")
        val ttsTask = synchronized(taskLock) {
            val task = findTaskByResponseId(responseId) ?: getReceivingTaskUnlocked()
            // Ending a task that is already ended just sets the flag again.
            task?.isEnded = true
            task
        }
        if (ttsTask != null) {
            LogUtils.i(TAG, "标记结束任务 responseId=${ttsTask.responseId}")
            LogUtils.i(TAG, "当前已接收数据块数: ${ttsTask.dataCount}")
            LogUtils.i(TAG, "当前已接收字节数: ${ttsTask.dataTotalSize}bytes")
            // Queued tasks only get the flag; their end debounce is scheduled by replayTaskData
            // when they start.
            if (ttsTask === currentTtsTask) {
                schedulePlaybackEnd(ttsTask)
            }
        } else {
            LogUtils.w(TAG, "endTTS: 未找到可标记结束的任务")
            return
        }
        LogUtils.i(TAG, "TTS播放状态: MARK_END")
    }

    /**
     * Caller must hold taskLock.
     */
    private fun getReceivingTaskUnlocked(): TtsTask? {
        return receivingTtsTask ?: currentTtsTask
    }

    /**
     * Search order is current, then receiving, then the queue from its tail, so with duplicate ids
     * in the queue the newest one wins.
     */
    private fun findTaskByResponseId(responseId: String?): TtsTask? {
        if (responseId.isNullOrEmpty()) {
            return null
        }
        if (currentTtsTask?.responseId == responseId) {
            return currentTtsTask
        }
        if (receivingTtsTask?.responseId == responseId) {
            return receivingTtsTask
        }
        val iterator = pendingTtsQueue.listIterator(pendingTtsQueue.size)
        while (iterator.hasPrevious()) {
            val task = iterator.previous()
            if (task.responseId == responseId) {
                return task
            }
        }
        return null
    }

    /**
     * 接收TTS音频数据
     * 同时写入缓存文件和送入播放器
     */
    fun receiveAudioData(data: ByteArray) {
        // Reads the queue size outside the lock; the value is only logged.
        LogUtils.d(TAG, "receiveAudioData enter size=${data.size}, isPlaying=${isPlaying.get()}, current=${currentTtsTask?.responseId}, receiving=${receivingTtsTask?.responseId}, queue=${getQueueSize()}")
        
        // Checks run in this order: error state, then stopped intake, then empty chunk; none of
        // them creates a task.
        if (isErrorState.get()) {
            LogUtils.w(TAG, "当前处于错误状态，跳过音频数据")
            return
        }

        val ignored = synchronized(taskLock) {
            ignoreAudioUntilNextStart
        }
        if (ignored) {
            LogUtils.d(TAG, "已停止当前TTS，跳过旧音频数据")
            return
        }

        if (data.isEmpty()) {
            LogUtils.w(TAG, "音频数据为空")
            return
        }

        // Chunks go to the receiving task, then to the playing task, and only as a last resort to
        // a new implicit task.
        val task = getReceivingTask() ?: createImplicitReceivingTask()

        // 更新统计
        synchronized(task.data) {
            // Stored even for the playing task, so the data stays available for replay and
            // duration estimates.
            task.data.add(data)
        }
        task.dataCount++
        task.dataTotalSize += data.size
        task.lastAudioTime = System.currentTimeMillis()
        // Ended tasks get no stall check, because their end debounce took over.
        if (task === currentTtsTask && !task.isEnded) {
            schedulePlaybackStallCheck(task)
        }
        if (task === currentTtsTask) {
            ttsDataCount = task.dataCount
            ttsDataTotalSize = task.dataTotalSize
        }
        val currentTime = System.currentTimeMillis()
        // lastProgressTime starts at 0, so the first chunk of each task always logs, then at most
        // once per second per task.
        if (currentTime - task.lastProgressTime >= PLAYBACK_PROGRESS_LOG_INTERVAL_MS) {
            task.lastProgressTime = currentTime
            val progressLabel = if (task === currentTtsTask) "播放进度" else "缓存进度"
            LogUtils.i(TAG, "$progressLabel - responseId=${task.responseId}, 数据块: ${task.dataCount}, 累计字节: ${task.dataTotalSize}bytes")
        }

        // Written before playback; in debug mode the file gets every chunk, played or buffered.
        saveTtsData(task, data)

        if (isPlaying.get() && task === currentTtsTask) {
            player?.play(data)

            // A chunk arriving after endTTS pushes the end mark 200 ms further out.
            if (task.isEnded) {
                schedulePlaybackEnd(task)
            }

            handler.post {
                callback?.onTTSPlaying()
            }
        } else {
            handler.post {
                callback?.onTTSBuffering()
            }
        }
    }

    /**
     * 保存TTS音频数据到缓存文件
     * 边播放边保存，生成完整的播放轨迹
     */
    private fun saveTtsData(ttsTask: TtsTask, data: ByteArray) {
        // The return inside let leaves the whole method when DEBUG was turned off after the file
        // was created.
        ttsTask.file?.let { file ->
            if (!DEBUG) return

            try {
                // Opens in append mode for every chunk, so the file grows in arrival order.
                FileOutputStream(file, true).use { fos ->
                    fos.write(data)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "保存音频数据失败", e)
            }
        }
    }

    /** 停止播放 */
    fun stopPlayback() {
        LogUtils.i(TAG, "========== TTS停止播放 ==========")
        // Evaluated before the reset, so onTTSComplete is posted only if a task, receiver or
        // queued item existed.
        val wasActive = synchronized(taskLock) {
            val active = isPlaying.get() || currentTtsTask != null || receivingTtsTask != null || pendingTtsQueue.isNotEmpty()
            try {
                // The player is stopped before being destroyed, and a failure here does not
                // prevent the reset.
                player?.stopPlayback()
            } catch (e: Exception) {
                LogUtils.e(TAG, "停止播放器异常", e)
            }
            resetPlaybackStateLocked()
            // Unlike interruptPlayback, this also drops late chunks until the next startTTS.
            ignoreAudioUntilNextStart = true
            active
        }
        if (wasActive) {
            handler.post {
                callback?.onTTSComplete()
            }
        }
        LogUtils.i(TAG, "TTS播放状态: STOPPED")
    }

    /**
     * Intake stays open, so a later chunk with no start creates an implicit task and plays.
     */
    fun interruptPlayback(reason: String) {
        val wasActive = synchronized(taskLock) {
            val active = isPlaying.get() || currentTtsTask != null || receivingTtsTask != null || pendingTtsQueue.isNotEmpty()
            if (active) {
                LogUtils.w(TAG, "========== TTS播放中断: $reason ==========")
            }
            resetPlaybackStateLocked()
            active
        }
        if (wasActive) {
            handler.post {
                callback?.onTTSComplete()
            }
            LogUtils.i(TAG, "TTS播放状态: INTERRUPTED")
        }
    }

    /** 销毁TTS管理器 */
    fun destroy() {
        LogUtils.i(TAG, "========== TTS管理器销毁 ==========")
        // Clears both LLM flags, so a BLE disconnect after destroy is ignored.
        synchronized(taskLock) {
            resetPlaybackStateLocked()
            rejectIncoming = false
            llmSessionActive = false
        }
        // getInstance keeps returning this same object, now without a listener until setCallback
        // is called again.
        callback = null
        LogUtils.i(TAG, "TTS管理器销毁完成")
    }

    /** 获取TTS缓存目录路径 */
    fun getTtsCacheDirPath(): String? {
        return ttsCacheDir?.absolutePath
    }

    /** 获取当前缓存文件路径 */
    fun getCurrentTtsFilePath(): String? {
        // Reports the file of the last task that started, and null after a reset.
        return currentTtsFile?.absolutePath
    }

    /** 获取TTS统计信息 */
    fun getTtsStats(): String {
        // Counts refer to the playing task; the queue size is read without the lock.
        return "TTS Stats - Count: $ttsDataCount, TotalSize: ${ttsDataTotalSize}bytes, Queue: ${pendingTtsQueue.size}"
    }

    /** 是否正在播放 */
    fun isPlaying(): Boolean = isPlaying.get() && player?.isPlaying() == true

    /** 获取当前队列长度 */
    fun getQueueSize(): Int = pendingTtsQueue.size

    /**
     * Set by onTtsError and cleared by startTTS or by any full reset.
     */
    fun isInErrorState(): Boolean = isErrorState.get()
}
