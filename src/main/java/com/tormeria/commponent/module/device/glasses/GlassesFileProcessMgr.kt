/*
 * Queues post-processing of files pulled from the glasses (stabilization for .mp4/.avi videos,
 * ncnn denoising or Lanczos upscaling for images) and runs the tasks one at a time. addTask puts a
 * task into the insertion-ordered pendingTasks map, keyed by path. When no chain is running, it
 * launches a coroutine that takes the first entry. Each processor ends by calling
 * scheduleNextTask, which takes the next entry, until the map is empty and processNextTaskRelease
 * frees the models and clears isProcessing. Every queued path is also written to a persisted JSON
 * list in CacheManager and dropped once its processor finishes, so startFileProcess and
 * startFileProcessAction can requeue unfinished work after a restart. Native and upscaling work
 * runs only on ncnnExecutor's single thread, and registered listeners hear start, success, failure
 * and cancellation per path.
 */
package com.tormeria.commponent.module.device.glasses

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.galtanex.neural.ncnn.NcnnNative
import com.caltevan.imageupscale.ImageUpscaleAlgorithm
import com.caltevan.imageupscale.ImageUpscaleMetadataPolicy
import com.caltevan.imageupscale.ImageUpscaleOptions
import com.caltevan.imageupscale.ImageUpscaleResult
import com.caltevan.imageupscale.ImageUpscaleStyle
import com.caltevan.imageupscale.ImageUpscaler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.paradigm4.videoprocessing.videoUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.FileUtils
import com.tormeria.commonui.utils.WatermarkMgr
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.glasses.task.GeniusSteadyTask
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.text.Charsets
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Holds all queue state in one process-wide singleton; the flags, pendingTasks and
 * currentProcessingTask are shared by caller threads, Dispatchers.IO coroutines, the main-scope
 * coroutines and the NCNN thread.
 */
object GlassesFileProcessMgr {

    private const val TAG = "GlassesFileProcessMgr"
    /**
     * 和记录任务，防止应用异常退出导致未处理数据丢失，在程序入口执行恢复逻辑
     */
    private const val FILE_CACHE_TEMP_LIST = "file_cache_temp_list"
    /**
     * Key of the JSON list of FileTempCache records; unlike FILE_CACHE_TEMP_LIST, which stores
     * bare paths, these records keep the mac and code needed to requeue a task for the right
     * device.
     */
    private const val NEW_FILE_CACHE_TEMP_LIST = "new_file_cache_temp_list"

    /** 防抖视频类型 */
    private const val FILE_TYPE_VIDEO = 1

    /** 图片降噪 */
    private const val FILE_TYPE_IMG = 0

    /**
     * One persisted record per queued path, serialized by Gson into the NEW_FILE_CACHE_TEMP_LIST
     * list; path is the identity used for both the duplicate check and removal.
     */
    data class FileTempCache(val mac: String, val code: String, val path: String)

    /** 防抖 和 降噪 处理回调 */
    interface GlassFileProcessListener {
        /** 防抖开始 */
        fun onSteadyVideoStarted(path: String) {}

        /** 防抖成功 */
        fun onSteadyVideoSuccess(path: String, outputPath: String) {}

        /** 防抖失败 */
        fun onSteadyVideoFailed(path: String, error: String) {}

        /** 降噪开始 */
        fun onNoiseReductionStarted(path: String) {}

        /** 降噪成功 */
        fun onNoiseReductionSuccess(path: String, outputPath: String) {}

        /** 降噪失败 */
        fun onNoiseReductionFailed(path: String, error: String) {}

        /** 任务取消 */
        fun onTaskCancelled(path: String) {}
    }

    /**
     * True once the ncnn denoising model is loaded; only releaseNoiseReduction resets it, so the
     * model stays loaded across consecutive image tasks in one chain.
     */
    private var isInitialized = false
    /**
     * True while a processing chain exists; addTask and processNextTaskRelease read and set it
     * under the pendingTasks lock, so they start a new chain only when none is running.
     */
    private var isProcessing = false
    /**
     * Set while one coroutine loads the model, so other callers wait in initNoiseReduction's
     * polling loop instead of loading it a second time.
     */
    private var isInitializing = false
    /**
     * Replaced by every scheduleNextTask call, so removeTask cancels the coroutine that is running
     * the current task at that moment.
     */
    private var currentProcessingJob: Job? = null //当前正在执行的协程

    /**
     * MainScope uses the main dispatcher with a SupervisorJob, so one failed child does not cancel
     * the others; most launches here switch to Dispatchers.IO themselves.
     */
    private val scope = MainScope()
    /**
     * One native handle is reused for model init, denoising and release, always through
     * ncnnExecutor.
     */
    private var mNcnnNative = NcnnNative()
    /**
     * Waiting tasks keyed by file path. LinkedHashMap keeps insertion order, so processNextTask
     * runs them first in, first out. Its monitor is also the lock for isProcessing and
     * currentProcessingTask.
     */
    private val pendingTasks =
        LinkedHashMap<String, FileProcessTask>()
    /**
     * Guarded by listenerLock. The notify methods call every listener while holding that lock, so
     * a register or unregister from another thread waits until a notification round ends.
     */
    private val listeners: MutableSet<GlassFileProcessListener> = mutableSetOf()
    private val listenerLock = Any()
    /**
     * Makes concurrent startFileProcessAction calls run their directory scans one after another.
     */
    private val fileProcessLock = Any()
    /**
     * Task taken off the queue and being processed. processNextTask sets it, the release methods
     * clear it, and inTaskQueue, isTaskInProgress and removeTask compare against it.
     */
    private var currentProcessingTask: FileProcessTask? = null

    // 专用的 NCNN 线程，确保所有 NCNN 操作在同一个线程执行
    private val ncnnExecutor: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "NCNN-Thread")
        }.asCoroutineDispatcher()

    /**
     * Selects the image route in processNextTask; videos are queued with AKW_AI but dispatched by
     * fileType alone, so the mode has no effect on them.
     */
    internal enum class ProcessMode {
        AKW_AI,        // AKW AI 降噪（ncnn）
        BT_UPSCALE     // 博通图片插值
    }

    /**
     * Unit of queued work; path serves as the queue key and the persisted identity, and fileType
     * (1 video, 0 image) picks the processor before processMode does.
     */
    internal data class FileProcessTask(
        val mac: String,
        val code: String,
        val fileType: Int,
        val path: String,
        val processMode: ProcessMode = ProcessMode.AKW_AI  // 默认 AI 降噪
    ) {
        /**
         * Quotes the string fields so empty mac or code values stand out in the logs.
         */
        override fun toString(): String {
            return "FileProcessTask(mac='$mac', code='$code', fileType=$fileType, path='$path', processMode=$processMode)"
        }
    }

    /**
     * 在程序入口找到未处理的任务，重新处理
     */
    fun startFileProcess() {
        // Requeued tasks are not forced, so on a device with 8 GB of total memory or less an old
        // image record is saved to the album instead of being denoised.
        scope.launch(Dispatchers.IO) {
            val oldList = oldFileTempList

            // Old records carry no mac or code, so both are taken from the last connected device,
            // as startFileProcessAction does. Files with an empty mac or code are dropped.
            oldList.forEach { path ->
                val mac = DeviceDao.getLastDeviceMac() ?: ""
                val code = DeviceDao.getDevice(mac)?.code ?: ""
                if (mac.isNotEmpty() && code.isNotEmpty()) {
                    // getFileType decides by extension only. An old entry ending in .mp4 or .avi
                    // goes to stabilization. Anything else goes to AKW_AI denoising, whatever the
                    // device's chip type.
                    if (getFileType(path) == FILE_TYPE_VIDEO) {
                        setAiSteadyVideo(mac, code, path)
                    } else {
                        setAiNoiseReduction(mac, code, path)
                    }
                }
            }
            // 新记录
            val newList = newFileTempList
            // New records carry their own mac and code and are requeued as stored, without the
            // empty-value check applied to old records.
            newList.forEach { temp ->
                if (getFileType(temp.path) == FILE_TYPE_VIDEO) {
                    setAiSteadyVideo(temp.mac, temp.code, temp.path)
                } else {
                    setAiNoiseReduction(temp.mac, temp.code, temp.path)
                }
            }
            // 两个列表都处理完后清空
            CacheManager.remove(FILE_CACHE_TEMP_LIST)
            CacheManager.remove(NEW_FILE_CACHE_TEMP_LIST)
        }
    }

    /** 注册生命周期监听 */
    fun registerListener(listener: GlassFileProcessListener) {
        synchronized(listenerLock) {
            // The backing set keeps a listener that is registered twice as a single entry, so it
            // is notified once per event.
            listeners.add(listener)
        }
    }

    /** 释放生命周期监听 */
    fun unregisterListener(listener: GlassFileProcessListener) {
        synchronized(listenerLock) {
            listeners.remove(listener)
        }
    }

    /** 通知监听器，任务已取消 */
    private fun notifyListenersCancelled(path: String) {
        synchronized(listenerLock) {
            // Each callback is wrapped in try/catch, so a listener that throws is logged and the
            // remaining listeners are still notified; the other notify methods follow the same
            // pattern.
            listeners.forEach { listener ->
                try {
                    listener.onTaskCancelled(path)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "notifyListenersCancelled error: ${e.message}")
                }
            }
        }
    }

    /** 通知监听器，开始处理 */
    private fun notifyListenersStarted(fileType: Int, path: String) {
        // Any fileType other than FILE_TYPE_VIDEO, including both image modes, reports through the
        // noise-reduction callbacks.
        synchronized(listenerLock) {
            listeners.forEach { listener ->
                try {
                    if (fileType == FILE_TYPE_VIDEO) {
                        listener.onSteadyVideoStarted(path)
                    } else {
                        listener.onNoiseReductionStarted(path)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "notifyListenersStarted error: ${e.message}")
                }
            }
        }
    }

    /** 通知监听器，处理成功 */
    private fun notifyListenersSuccess(fileType: Int, path: String, outputPath: String) {
        synchronized(listenerLock) {
            listeners.forEach { listener ->
                try {
                    if (fileType == FILE_TYPE_VIDEO) {
                        listener.onSteadyVideoSuccess(path, outputPath)
                    } else {
                        listener.onNoiseReductionSuccess(path, outputPath)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "notifyListenersSuccess error: ${e.message}")
                }
            }
        }
    }

    /** 通知监听器，处理失败 */
    private fun notifyListenersFailed(mac: String, fileType: Int, path: String, error: String) {
        // Before listeners hear of a failure, the untouched original is copied to the album when
        // auto-store is on for the mac; the cancellation paths do not call this method, so
        // cancelled files get no copy.
        saveFileToAlbum(mac, fileType, path)
        synchronized(listenerLock) {
            listeners.forEach { listener ->
                try {
                    if (fileType == FILE_TYPE_VIDEO) {
                        listener.onSteadyVideoFailed(path, error)
                    } else {
                        listener.onNoiseReductionFailed(path, error)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "notifyListenersFailed error: ${e.message}")
                }
            }
        }
    }

    /** 图片：AKW AI降噪 */
    fun setAiNoiseReduction(mac: String, code: String, path: String, force: Boolean = false) {
        // Queues AKW_AI denoising directly, skipping the product and chip checks that
        // setImagePostProcess makes.
        val task = FileProcessTask(mac, code, FILE_TYPE_IMG, path, ProcessMode.AKW_AI)
        addTask(task, force)
    }

    /** 图片：博通插值 */
    fun setBtImageUpscale(mac: String, code: String, path: String, force: Boolean = false) {
        // force changes nothing for this mode, because addTask's memory gate only rejects AKW_AI
        // images.
        val task = FileProcessTask(mac, code, FILE_TYPE_IMG, path, ProcessMode.BT_UPSCALE)
        addTask(task, force)
    }

    /**
     * 图片后处理：芯片类型 3 使用 ncnn 降噪，其他芯片使用博通插值
     */
    fun setImagePostProcess(mac: String, code: String, path: String, force: Boolean = false) {
        // An unknown device, or a productId that isSupportPostProcessProduct rejects, returns
        // without queueing anything and without an album copy.
        val device = DeviceDao.getDevice(mac) ?: return
        if (!isSupportPostProcessProduct(device.productId)) return

        if (device.chipType == 3) {
            setAiNoiseReduction(mac, code, path, force)
        } else {
            setBtImageUpscale(mac, code, path, force)
        }
    }

    /** 视频：AI防抖 */
    fun setAiSteadyVideo(mac: String, code: String, path: String, force: Boolean = false) {
        // Videos never meet addTask's memory gate, so force has no effect here either; the only
        // check they pass through is the duplicate-path check.
        addTask(FileProcessTask(mac, code, FILE_TYPE_VIDEO, path, ProcessMode.AKW_AI), force)
    }

    /** 判断指定路径的任务是否正在进行中 */
    fun isTaskInProgress(path: String): Boolean {
        synchronized(pendingTasks) {
            // Only the task already taken off the queue matches; entries still waiting in
            // pendingTasks report false.
            return path == currentProcessingTask?.path
        }
    }

    /** 判断指定路径的任务是否在队列中（包括等待和正在处理） */
    private fun inTaskQueue(path: String): Boolean {
        synchronized(pendingTasks) {
            // addTask calls this while it already holds the pendingTasks monitor; JVM monitors are
            // reentrant, so the nested synchronized does not block.
            return pendingTasks.containsKey(path) || path == currentProcessingTask?.path
        }
    }

    private fun addTask(task: FileProcessTask, force: Boolean = false) {
        synchronized(pendingTasks) {
            // 手动操作直接添加
            if (!force) {
                if (!isAvailableMemory()) { // 检查内存不合理跳过
                    // Only unforced AKW_AI images are turned away when memory is low; video and
                    // upscale tasks fall through to queueing.
                    if (task.fileType == FILE_TYPE_IMG && task.processMode == ProcessMode.AKW_AI) {
                        LogUtils.d(TAG, "运行内存过小，不自动进行")
                        saveFileToAlbum(task.mac, FILE_TYPE_IMG, task.path)
                        return
                    }
                }
            }
            // 检查任务是否已存在
            if (inTaskQueue(task.path)) {
                // A path that is already waiting or being processed is dropped, even when the new
                // request asks for a different mode.
                LogUtils.d(TAG, "任务已存在，跳过添加: ${task.path}")
                return
            }

            // The key was just checked absent, so this appends at the tail of the insertion order.
            pendingTasks[task.path] = task
            // Persists the record asynchronously, so a crash after this point still leaves the
            // path for startFileProcess to requeue.
            saveFileTemp(task)
            // 如果当前没有在处理任务，立即开始
            if (!isProcessing) {
                // Set before the launch inside the same lock, so a concurrent addTask sees a
                // running chain and only enqueues.
                isProcessing = true
                currentProcessingJob = scope.launch(Dispatchers.IO) {
                    addTaskProcessNext()
                }
            } else {
                LogUtils.d(TAG, "任务已加入队列，等待处理: ${task.path}，队列大小: ${pendingTasks.size}")
            }
        }
    }

    /**
     * Takes the oldest waiting entry under the lock and dispatches it. When the queue is empty, it
     * ends the chain by launching processNextTaskRelease and returns without touching isProcessing
     * itself.
     */
    private suspend fun processNextTask() {
        val task = synchronized(pendingTasks) {
            if (pendingTasks.isEmpty()) {
                // isProcessing stays true until the release coroutine clears it, so tasks added in
                // the meantime only enqueue; processNextTaskRelease restarts the chain for them.
                scope.launch {
                    processNextTaskRelease()
                }
                return
            }

            // On a LinkedHashMap, the first entry is the earliest inserted one, which gives FIFO
            // order.
            val firstEntry = pendingTasks.entries.first()
            pendingTasks.remove(firstEntry.key)
            // Set in the same locked block as the removal, so inTaskQueue always finds the path in
            // one of the two places.
            currentProcessingTask = firstEntry.value
            firstEntry.value
        }

        // Dispatch order: fileType 1 goes to stabilization whatever its mode, BT_UPSCALE images go
        // to upscaling, and every other image goes to ncnn denoising.
        if (task.fileType == FILE_TYPE_VIDEO) {
            processVideoTask(task)
        } else if (task.processMode == ProcessMode.BT_UPSCALE) {
            processBtImageUpscaleTask(task)
        } else {
            processImgTask(task)
        }
    }

    /**
     * Not suspending: this returns once the stabilizer has been started, and the rest of the task,
     * including scheduling the next one, happens only when the callback fires.
     */
    private fun processVideoTask(task: FileProcessTask) {
        LogUtils.d(TAG, "开始处理视频： $task")

        notifyListenersStarted(task.fileType, task.path)

        // The first reserved1 byte of the mvhd box picks the stabilizer; a read failure returns
        // -1, which lands in executeSteadyVideo's unknown-type branch and fails the task.
        val videoType = readMvhdReserved1FirstByte(task.path)
        LogUtils.d(TAG, "视频类型标识 (reserved1 第一字节): $videoType")
        executeSteadyVideo(videoType, task) { success, outputPath, error ->
            if (success) {
                notifyListenersSuccess(task.fileType, task.path, outputPath)
                // Auto-store copies the stabilized output, not the original, to the album; the
                // original is deleted after any success.
                if (ServiceManager.getGlassesAiService().isAutoStore(task.mac)) {
                    FileUtils.saveVideoToAlbum(BaseApplication.getContext(), outputPath)
                }
                com.blankj.utilcode.util.FileUtils.delete(task.path)
            } else {
                notifyListenersFailed(task.mac, task.fileType, task.path, error)
            }
            // Runs after both success and failure: the persisted record is dropped and the next
            // task is scheduled from whatever thread invoked the callback.
            deleteFileTemp(task.path)
            scheduleNextTask()
        }
    }

    /**
     * 检查协程是否被取消
     */
    private suspend fun checkCancellation(task: FileProcessTask) {
        // Throws instead of returning a flag, so the CancellationException unwinds to the
        // processor's catch, which notifies cancellation and rethrows.
        if (!currentCoroutineContext().isActive) {
            LogUtils.d(TAG, "任务被取消，停止执行: ${task.path}")
            throw kotlinx.coroutines.CancellationException("协程已被取消")
        }
    }

    private suspend fun processImgTask(task: FileProcessTask) {
        var inputBitmap: Bitmap? = null

        try {
            LogUtils.d(TAG, "开始处理图片: $task")

            // 通知开始处理
            notifyListenersStarted(task.fileType, task.path)

            // 文件路径
            val originalName = File(task.path).name
            // The output keeps the original file name in the handler directory, so denoising
            // another file with the same name overwrites the earlier output.
            val outputImagePath = "${DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR}/$originalName"

            // 检查是否已被取消
            checkCancellation(task)

            // 获取图片信息
            var isAvailablePictureSize = isAvailablePictureSize(task.path)

            // Only the decoded bounds from the Triple are used, and they go on to
            // processImgRgbToBitmap; if the header cannot be decoded, BitmapFactory reports -1 for
            // both.
            var outputWidth = isAvailablePictureSize.second
            var outputHeight: Int = isAvailablePictureSize.third

            LogUtils.d(TAG, "outputWidth: $outputWidth ; outputHeight: $outputHeight")

            // 初始化模型
            if (!initNoiseReduction(task)) {
                throw Exception("AI降噪初始化失败")
            }

            // 检查是否已被取消
            checkCancellation(task)

            // Null covers both a native call that returned no future and one that failed; either
            // becomes a failure with the album fallback.
            val buffer = executeNoiseReduction(task)
            if (buffer == null) {
                throw Exception("图片降噪处理失败")
            }
            // 检查是否已被取消
            checkCancellation(task)
            LogUtils.d(TAG, "图片转换开始： ${task.path}")

            // buffer 转 bitmap
             val bitmap = withContext(ncnnExecutor) {
               processImgRgbToBitmap(buffer, outputWidth, outputHeight)
             }
            inputBitmap = bitmap

            // clear only resets the buffer's position and limit; the bytes themselves are not
            // freed by this call.
            buffer.clear()
            LogUtils.d(TAG, "图片转换结束： ${task.path}")

            // 检查是否已被取消
            checkCancellation(task)

            // 写入图片
            val outputPath = writeNoiseReductionImg(task.mac, task.code, bitmap, task.path, outputImagePath).getOrThrow()
            LogUtils.d(TAG, "图片处理完成: ${task.path} -> $outputPath")
            // 成功
            notifyListenersSuccess(task.fileType, task.path, outputPath)
            // 删除
             com.blankj.utilcode.util.FileUtils.delete(task.path)

        } catch (e: kotlinx.coroutines.CancellationException) {
            LogUtils.d(TAG, "图片处理被主动取消: ${task.path}")
            // 被取消时，通知取消而不是失败
            // 被取消是因为用户操作，不应保存到相册
            notifyListenersCancelled(task.path)
            throw e
        } catch (e: Exception) {
            LogUtils.e(TAG, "图片处理异常: ${e.message}")
            notifyListenersFailed(task.mac, task.fileType, task.path, e.message ?: "未知错误")
        } finally {
            // writeNoiseReductionImgFile normally recycles this bitmap already; the isRecycled
            // check keeps this from recycling it a second time.
            inputBitmap?.let { if (!it.isRecycled) it.recycle() }
            deleteFileTemp(task.path)
            // 调度下一个任务
            scheduleNextTask()
        }
    }

    /**
     * 博通图片插值任务
     */
    private suspend fun processBtImageUpscaleTask(task: FileProcessTask) {
        var outputPath: String? = null
        try {
            LogUtils.d(TAG, "开始处理博通图片插值: $task")

            // 通知开始处理
            notifyListenersStarted(task.fileType, task.path)

            // 输出路径：使用本地目录，与原文件同名
            val file = File(task.path)
            // Same-name output in the handler directory; it is a nullable var declared before the
            // try so the catch blocks can delete a partial file.
            outputPath = "${DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR}/${file.name}"

            // 检查是否已被取消
            checkCancellation(task)

            // 确保输出目录存在
            File(outputPath).parentFile?.mkdirs()

            // 在 ncnnExecutor 线程执行插值处理
            val result: ImageUpscaleResult = withContext(ncnnExecutor) {
                // Runs on ncnnExecutor so upscaling never overlaps ncnn work; the resampling
                // options are fixed inside upscaleImage.
                upscaleImage(file, outputPath)
            }

            // 检查是否已被取消
            checkCancellation(task)

            LogUtils.d(TAG, "博通图片插值完成: ${task.path} -> $outputPath, ${result.outputWidth}x${result.outputHeight}")
            // With auto-store on, the upscaled output is saved with a watermark here, whereas the
            // denoise path does this inside its file writer.
            if (ServiceManager.getGlassesAiService().isAutoStore(task.mac)) {
                WatermarkMgr.saveWatermarkImage(task.mac, outputPath)
            }
            // 通知成功
            notifyListenersSuccess(task.fileType, task.path, outputPath)

            // 删除原文件（插值后的文件已保存到本地目录）
             com.blankj.utilcode.util.FileUtils.delete(task.path)

        } catch (e: kotlinx.coroutines.CancellationException) {
             // Deletes whatever upscaled output exists before reporting, so a cancelled or failed
             // task leaves no partial file in the handler directory.
             com.blankj.utilcode.util.FileUtils.delete(outputPath)
            LogUtils.d(TAG, "博通图片插值被主动取消: ${task.path}")
            // 被取消时，通知取消而不是失败
            // 被取消是因为用户操作，不应保存到相册
            notifyListenersCancelled(task.path)
            throw e
        } catch (e: Exception) {
             com.blankj.utilcode.util.FileUtils.delete(outputPath)
            LogUtils.e(TAG, "博通图片插值异常: ${e.message}")
            notifyListenersFailed(task.mac, task.fileType, task.path, e.message ?: "未知错误")
        } finally {
            deleteFileTemp(task.path)
            scheduleNextTask()
        }
    }

    /** 初始化降噪 */
    private suspend fun initNoiseReduction(task: FileProcessTask): Boolean {
        // 第一次检查：如果已经初始化，直接返回
        if (isInitialized) return true

        // 尝试获取初始化权限
        val shouldInit = !isInitializing

        // A caller arriving while another coroutine loads the model polls every 100 ms, checking
        // for cancellation each round, and then reports whatever the loader achieved.
        if (!shouldInit) {
            // 等待初始化完成
            while (isInitializing) {
                delay(100)
                // 检查是否被取消
                checkCancellation(task)
            }
            return isInitialized
        }

        // The load is claimed before switching threads; the finally block clears the claim on
        // success, failure and cancellation alike, so any waiting caller leaves its loop.
        isInitializing = true

        LogUtils.d(TAG, "开始初始化AI降噪模型...")

        try {
            checkCancellation(task)

            // 在专用线程中执行 NCNN 初始化
            val success = withContext(ncnnExecutor) {
                initNcnnModel()
            }

            if (success) {
                isInitialized = true
                LogUtils.d(TAG, "AI降噪模型初始化成功")
                return true
            } else {
                LogUtils.e(TAG, "AI降噪模型初始化返回 false")
                return false
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程被取消，不记录为错误
            throw e
        } catch (e: Exception) {
            LogUtils.e(TAG, "AI降噪模型初始化异常: ${e.message}")
            return false
        } finally {
            // 确保初始化状态一定被重置
            isInitializing = false
        }
    }

    /** 执行降噪 */
    private suspend fun executeNoiseReduction(task: FileProcessTask): ByteBuffer? {
        var completableFuture: CompletableFuture<ByteBuffer>? = null
        LogUtils.d(TAG, "开始降噪处理: ${task.path}")
        // 检查是否已被取消
        checkCancellation(task)

        // Turns the native CompletableFuture into a suspension: a completed future resumes with
        // its buffer and an exceptional one resumes with null, so callers see only a buffer or
        // null.
        return suspendCancellableCoroutine { continuation ->
            completableFuture = mNcnnNative.doImageDenoising(task.path, 4)
            if (completableFuture == null) {
                // A null future resumes at once with null, which processImgTask turns into a
                // failure.
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            // 当协程被取消时，释放 native 资源
            continuation.invokeOnCancellation {
                onNoiseReductionCancelled(task)
            }

            // 使用 thenAccept 和 exceptionally 来处理结果
            completableFuture?.thenAccept { buffer ->
                noiseReductionSucceeded(continuation, task, buffer)
            }?.exceptionally { throwable ->
                noiseReductionErrored(continuation, task ,throwable)
                null // exceptionally 需要返回值
            }
        }
    }

    /** 写入降噪图片  IO线程 */
    private suspend fun writeNoiseReductionImg(mac: String , code: String, bitmap: Bitmap, originalPath: String, outputImagePath: String): Result<String> {
        // Moves the JPEG encode and file write to Dispatchers.IO and passes the Result through
        // unchanged.
        return withContext(Dispatchers.IO) {
            writeNoiseReductionImgFile(mac, code, originalPath,outputImagePath, bitmap)
        }
    }

    /**
     * Maps videoType to a stabilizer and hands it a callback wrapper bound to outputPath. Types 2
     * and -1, and any value not matched, call back failure at once with an empty output path, so
     * processVideoTask's failure branch runs on this same thread.
     */
    private fun executeSteadyVideo(videoType: Int, task: FileProcessTask, callback: (Boolean, String, String) -> Unit) {
        val originalName = File(task.path)
        val dirPath = DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR
        // Creates the handler directory if it is missing, so either stabilizer can write straight
        // into it.
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath)
        val outputPath = "$dirPath/${originalName.name}"

        LogUtils.d(TAG, "executeSteadyVideo input: ${originalName.path} ; output: $outputPath")
        when (videoType) {
            0 -> {
                LogUtils.d(TAG, "执行范式防抖")
                videoUtils.videoStabilize(BaseApplication.getContext(), task.path, outputPath, false, SteadyVideoCallback(callback, outputPath))
            }

            2 -> {
                LogUtils.d(TAG, "暂不支持安凯微防抖")
                callback(false, "", "未知视频类型")
            }

            3 -> {
                LogUtils.d(TAG, "执行天才防抖")
                GeniusSteadyTask.startSteady(task.code, task.path, outputPath, GeniusSteadyVideoCallback(callback, outputPath))
            }

            else -> {
                LogUtils.d(TAG, "未知视频类型: $videoType，跳过处理")
                callback(false, "", "未知视频类型")
            }
        }
    }

    /**
     * Each finished task starts a fresh IO coroutine for the next one and stores it as
     * currentProcessingJob, so a chain is a series of short jobs rather than one long loop.
     */
    private fun scheduleNextTask() {
        currentProcessingJob = scope.launch(Dispatchers.IO) {
            scheduleNextTaskCoroutine()
        }
    }

    /**
     * 取消处理
     *
     * @param path 文件路径
     * @return true表示任务已从等待队列中移除
     */
    fun removeTask(path: String): Boolean {
        synchronized(pendingTasks) {
            // 检查任务是否在等待队列中
            val removed = pendingTasks.remove(path) != null
            if (removed) {
                LogUtils.d(TAG, "已从队列中移除任务: $path")
                // 通知UI：任务已取消
                notifyListenersCancelled(path)
            }

            // 检查是否是当前正在处理的任务
            if (path == currentProcessingTask?.path) {
                LogUtils.d(TAG, "取消正在处理的任务: $path")
                // 取消协程
                currentProcessingJob?.cancel("用户主动取消", null)
                // 释放资源
                if (currentProcessingTask?.fileType == FILE_TYPE_VIDEO) {
                    releaseSteadyVideo()
                } else {
                    // Images release on a new coroutine because releaseNoiseReduction suspends
                    // while this method holds a lock; either release clears isProcessing, so the
                    // next addTask starts a fresh chain.
                    scope.launch {
                        removeTaskCoroutine()
                    }
                }
            }
            return removed
        }
    }

    /** 降噪资源释放 */
    private suspend fun releaseNoiseReduction() {
        try {
            // Queue state is cleared under the lock, while the model flags below are reset outside
            // it.
            synchronized(pendingTasks) {
                currentProcessingTask = null
                isProcessing = false
            }
            // Resetting this forces the next image task to load the model again.
            isInitialized = false
            isInitializing = false
            // The native release runs on the NCNN thread, so it queues behind any conversion
            // already submitted there.
            withContext(ncnnExecutor) {
                releaseNcnnResources()
            }
            LogUtils.d(TAG, "降噪资源释放")
        } catch (e: Exception) {
            LogUtils.e(TAG, "降噪资源释放 error： ${e.message}")
        }
    }

    /** 防抖资源释放 */
    private fun releaseSteadyVideo() {
        // Besides removeTask, processNextTaskRelease calls this at every chain end, whether or not
        // a video ran in the chain.
        try {
            synchronized(pendingTasks) {
                currentProcessingTask = null
                isProcessing = false
                GeniusSteadyTask.release()
            }
            LogUtils.d(TAG, "防抖资源释放")
        } catch (e: Exception) {
            LogUtils.e(TAG, "防抖资源释放 error： ${e.message}")
        }
    }

    /////////////////////////////////////////////////////////// 记录任务
    /**
     * 老数据（保持兼容性）
     */
    private val oldFileTempList: MutableList<String> get() {
        // A getter, so every read parses the cache again and returns a fresh list; changes to it
        // matter only once written back with CacheManager.saveString. Empty or unparsable JSON
        // yields an empty list.
        val stringList = mutableListOf<String>()
        val listJsonStr = CacheManager.getString(FILE_CACHE_TEMP_LIST)
        if (!TextUtils.isEmpty(listJsonStr)) {
            try {
                stringList.addAll(
                    Gson().fromJson(listJsonStr, object : TypeToken<List<String>>() {}.type)
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "getOldFileTempList error: ${e.message}")
            }
        }
        return stringList
    }

    /**
     * 新数据（包含 mac 与 code）
     */
    private val newFileTempList: MutableList<FileTempCache> get() {
        // Parses FileTempCache records the same way; Gson fills fields by reflection, so a stored
        // record without mac or code can come back with null in those non-null fields.
        val stringList = mutableListOf<FileTempCache>()
        val listJsonStr = CacheManager.getString(NEW_FILE_CACHE_TEMP_LIST)
        if (!TextUtils.isEmpty(listJsonStr)) {
            try {
                stringList.addAll(
                    Gson().fromJson(listJsonStr, object : TypeToken<List<FileTempCache>>() {}.type)
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "getNewFileTempList error: ${e.message}")
            }
        }
        return stringList
    }

    /**
     * save file path item，用于处理过程中应用异常退出
     */
    private fun saveFileTemp(task: FileProcessTask) {
        // Returns before the record is written; the read-modify-write runs later on
        // Dispatchers.IO.
        scope.launch(Dispatchers.IO) {
            writeFileTempList( task)
        }
    }

    /**
     * delete file path item，用于处理过程中应用异常退出
     */
    private fun deleteFileTemp(path: String) {
        // Clears the path from both the old and the new list, so old records are retired by the
        // same call.
        scope.launch(Dispatchers.IO) {
            removeFileTempEntry(path)
        }
    }

    /**
     * 解析文件创建时间
     *
     * @param createTime 格式化日期
     */
    private fun getFileCrateTime(createTime: String): Long {
        // Parses the part of a file name before the first dot with the pattern yyyyMMddHHmmss in
        // the device time zone; any name that does not parse gives 0, which sorts last in
        // descending order.
        return try {
            val dateStr = createTime.substringBefore(".")
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val date = simpleDateFormat.parse(dateStr)
            date?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 文件类型：视频（.mp4、.avi）为防抖视频，其余为图片；扩展名不分大小写，与 DevFtpFileMgr.getFileType 相同。
     */
    private fun getFileType(path: String): Int {
        return if (path.endsWith(".mp4", true) || path.endsWith(".avi", true)) FILE_TYPE_VIDEO else FILE_TYPE_IMG
    }

    /**
     * 判断是否显示 降噪按钮
     */
    fun isShowNoise(path: String): Boolean {
        // Already processed images in the handler directory never show the button. Otherwise the
        // result is the inverse of isAvailableMemory: true only when total memory was read and is
        // 8192 MB or less.
        if (path.contains(DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR)) {
            return false
        }
        return !isAvailableMemory()
    }

    fun isShowSteady(path: String): Boolean {
        // A substring match, so any path containing the stabilized output directory hides the
        // stabilize option.
        return !path.contains(DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR)
    }

    /**
     * 图片尺寸要求只支持 4032*3024
     *
     * @param imgPath
     * @return Triple(true/false，outputWidth, outputHeight)，true 代表图片尺寸合格
     */
    private fun isAvailablePictureSize(imgPath: String): Triple<Boolean, Int, Int> {
        // inJustDecodeBounds reads only the image header, so no pixels are allocated. first is
        // true only for exactly 4032x3024, so a 3024x4032 portrait image fails it.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imgPath, options)
        val outWidth = options.outWidth
        val outHeight = options.outHeight
        return Triple(outWidth == 4032 && outHeight == 3024, outWidth, outHeight)
    }

    /**
     * 检查内存是否足以执行
     *
     * @return true 可用
     */
    private fun isAvailableMemory(): Boolean {
        // Judges by total RAM, not free RAM; availMem is only logged. For example, a totalMem of
        // 7.6 GB is about 7782 MB, which is not above 8192, so the result is false. If the query
        // throws, the method returns true and the memory gate lets tasks through.
        var all = 0L
        try {
            val activityManager =
                BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(outInfo)
            val available = outInfo.availMem / 1024 / 1024
            all = outInfo.totalMem / 1024 / 1024
            LogUtils.d(TAG, "可用内存：${available} ; 总计内存：${all}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "检查内存状态失败: ${e.message}")
            return true
        }

        return all > 8 * 1024//总内存 > 8 GB
    }

    /**
     * 读取 MP4/MOV 文件 moov/mvhd box 的 reserved1 字段的第一个字节
     *
     * @param path 视频文件路径
     * @return reserved1 中一个字节的值，读取失败返回 -1
     */
    private fun readMvhdReserved1FirstByte(path: String): Int {
        // Walks the top-level ISO BMFF boxes by their 32-bit big-endian size and four-character
        // type, descends only into moov, and reads one byte from mvhd; RandomAccessFile.readInt
        // reads big-endian, matching the box header layout.
        var file: RandomAccessFile? = null
        try {
            file = RandomAccessFile(path, "r")
            var position = 0L
            val fileLength = file.length()

            while (position < fileLength) {
                file.seek(position)
                // The mask reads the size as unsigned, so a size at or above 2^31 stays positive
                // instead of wrapping negative.
                var boxSize = file.readInt().toLong() and 0xFFFFFFFFL
                val boxType = ByteArray(4)
                file.readFully(boxType)

                val typeStr = String(boxType, Charsets.US_ASCII)
                LogUtils.d(TAG, "找到顶层 box: $typeStr, size: $boxSize, position: $position")

                if (typeStr == "moov") {
                    // 在 moov box 内查找 mvhd
                    var innerPos = position + 8
                    val moovEnd = position + boxSize
                    while (innerPos < moovEnd) {
                        file.seek(innerPos)
                        var innerSize = file.readInt().toLong() and 0xFFFFFFFFL
                        val innerType = ByteArray(4)
                        file.readFully(innerType)

                        val innerTypeStr = String(innerType, Charsets.US_ASCII)
                        LogUtils.d(TAG, "找到 moov 子 box: $innerTypeStr, size: $innerSize")

                        if (innerTypeStr == "mvhd") {
                            // mvhd box 格式：BoxSize(4) + BoxType(4) + Version(1) + Flags(3) + CreationTime(4) + ModificationTime(4) + TimeScale(4) + Duration(4) + Rate(4) + Volume(2) + Reserved1(8) + Reserved2(8) + ...
                            // 读取 reserved1 的第一个字节（box 头之后偏移 26）
                            file.seek(innerPos + 8 + 26)
                            // The 26 is 1+3+4+4+4+4+4+2: version, flags, the four 32-bit time and
                            // scale fields, rate and volume. That is the version 0 mvhd layout.
                            val byte1 = file.readByte().toInt() and 0xFF
                            LogUtils.d(TAG, "读取到 reserved1 第一个字节: $byte1")

                            // 返回 reserved1 中一个字节的值
                            return byte1
                        }

                        // size 为 0 表示该 box 延伸到 moov 末尾
                        if (innerSize == 0L) {
                            innerSize = moovEnd - innerPos
                        }
                        // If moov ends without an mvhd child, the inner loop exits and the outer
                        // walk carries on after moov.
                        innerPos += innerSize
                    }
                }

                // size 为 0 表示该 box 延伸到文件末尾
                if (boxSize == 0L) {
                    boxSize = fileLength - position
                }
                position += boxSize
            }
            LogUtils.e(TAG, "未找到 mvhd box")
            // No moov/mvhd pair was found, or a read ran past the end and threw; both give -1,
            // which executeSteadyVideo treats as an unknown type.
            return -1
        } catch (e: Exception) {
            LogUtils.e(TAG, "读取 MVHD reserved1 失败: ${e.message}")
            return -1
        } finally {
            try {
                file?.close()
            } catch (e: Exception) {
                LogUtils.e(TAG, "关闭文件失败: ${e.message}")
            }
        }
    }

    /** 开启自动保存时，将原文件保存到相册 */
    private fun saveFileToAlbum(mac: String, fileType: Int, path: String) {
        // Videos go to the album as they are, while images go through WatermarkMgr, which also
        // takes the device mac.
        if (ServiceManager.getGlassesAiService().isAutoStore(mac)) {
            if (fileType == FILE_TYPE_VIDEO) {
                FileUtils.saveVideoToAlbum(BaseApplication.getContext(), path)
            } else {
                WatermarkMgr.saveWatermarkImage(mac, path)
            }
        }
    }

    /** 判断是否是支持进行 图片后期处理的设备 如：超分降噪 */
    private fun isSupportPostProcessProduct(productId: Int): Boolean {
        // Only these two product ids get image post-processing; setImagePostProcess skips every
        // other device.
        return productId == 11
                || productId == 25
    }

    private suspend fun addTaskProcessNext() {
        // Entry point for a new chain, called from addTask and processNextTaskRelease once
        // isProcessing has been set under the lock.
        processNextTask()
    }

    /* 调度下一个任务 */
    private suspend fun scheduleNextTaskCoroutine() {
        // Catches the CancellationException that a cancelled processor rethrows, so the replaced
        // job ends with a log line rather than an error; any other exception is logged.
        try {
            processNextTask() // 执行下一个任务
        } catch (e: java.util.concurrent.CancellationException) {
            LogUtils.d(TAG, "任务调度被取消")
        } catch (e: Exception) {
            LogUtils.e(TAG, "任务调度异常: ${e.message}")
        }
    }

    /** 释放降噪模型与视频算法模型资源 */
    private suspend fun processNextTaskRelease() {
        // Runs the two releases in order, denoising first and then stabilization. A task added
        // while the chain was ending found isProcessing still set, so its chain starts here.
        releaseNoiseReduction()
        releaseSteadyVideo()
        synchronized(pendingTasks) {
            // isProcessing was cleared by the releases above, so a non-empty map here means tasks
            // arrived while the chain was ending.
            if (!isProcessing && pendingTasks.isNotEmpty()) {
                isProcessing = true
                currentProcessingJob = scope.launch(Dispatchers.IO) {
                    addTaskProcessNext()
                }
            }
        }
    }

    /* 移除任务后释放降噪资源 */
    private suspend fun removeTaskCoroutine() {
        // Runs on the main-scope coroutine launched by removeTask; the native part still switches
        // to the NCNN thread inside releaseNoiseReduction.
        releaseNoiseReduction() // 释放降噪
    }

    /**
     * Called only from initNoiseReduction inside withContext(ncnnExecutor); the app's AssetManager
     * and the 1 are passed straight to the native loader.
     */
    private fun initNcnnModel(): Boolean = mNcnnNative.initImageDenoising(
                BaseApplication.getContext().assets, 1)

    /**
     * Called only from releaseNoiseReduction, on the NCNN thread.
     */
    private fun releaseNcnnResources(): Boolean = mNcnnNative.releaseNcnnModel()

    /** 降噪处理被取消时的回调。 */
    private fun onNoiseReductionCancelled(task: FileProcessTask) {
        LogUtils.d(TAG, "降噪处理被取消: ${task.path}")
    }

    /** 降噪处理完成时的回调。 */
    private fun noiseReductionSucceeded(
        continuation: CancellableContinuation<ByteBuffer?>,
        task: FileProcessTask,
        result: ByteBuffer?
    ) {
        // isActive is false once the coroutine has been cancelled or already resumed, so a late
        // result is dropped instead of resuming the continuation twice.
        if (continuation.isActive) {
            LogUtils.d(TAG, "降噪处理完成: ${task.path}, 结果大小: ${result?.remaining() ?: 0}")
            continuation.resume(result)
        }
    }

    /** 降噪处理异常时的回调，以 null 结果恢复协程。 */
    private fun noiseReductionErrored(
        continuation: CancellableContinuation<ByteBuffer?>,
        task: FileProcessTask,
        error: Throwable
    ) {
        // Turns any failure into a null result, so the waiting caller sees null rather than an
        // exception. Guards against resuming a continuation that is already resumed or cancelled.
        if (continuation.isActive) {
            LogUtils.e(TAG, "降噪处理异常: ${task.path}, error: ${error.message}")
            continuation.resume(null)
        }
    }

    /**
     * Fixed options: Lanczos4 resampling, an input cap of 16,000,000 pixels, an output cap of
     * 48,000,000 pixels and a 30 s timeout. A 4032x3024 input is 12,192,768 pixels, within the
     * input cap, and the output cap allows about 3.9 times that many pixels.
     */
    private fun upscaleImage(
        inputImageFile: File,
        outputImagePath: String,
    ): ImageUpscaleResult {
        // 使用固定的放大参数配置。
        return ImageUpscaler.upscaleFile(
            inputFile = inputImageFile,
            outputFile = File(outputImagePath),
            options = ImageUpscaleOptions(
                algorithm = ImageUpscaleAlgorithm.LANCZOS4,
                maxOutputPixelCount = 48000000,
                maxInputPixelCount = 16000000,
                timeoutMillis = 30000L,
                metadataPolicy = ImageUpscaleMetadataPolicy.PRESERVE_SAFE,
                style = ImageUpscaleStyle.COMPETITOR
            )
        )
    }

    /**
     * 写入降噪后的图片
     */
    private suspend fun writeNoiseReductionImgFile(
        mac: String,
        code: String,
        originalPath: String,
        outputImagePath: String,
        bitmap: Bitmap?
    ): Result<String> {
        // Builds a throwaway task only to reuse checkCancellation, with fileType 0 marking an
        // image. A cancellation here throws before the try, so the cleanup below is skipped, and
        // processImgTask's finally recycles the bitmap instead.
        checkCancellation(FileProcessTask(mac, code, 0, originalPath))
        LogUtils.d(TAG, "文件写入开始： $originalPath")
        val outFile = File(outputImagePath)
        var fos: FileOutputStream? = null
        return try {
            outFile.parentFile?.mkdirs()
            fos = FileOutputStream(outFile)
            // JPEG at quality 90; a null bitmap counts as a failed compress.
            val compressed = bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, fos) ?: false
            fos.flush()
            // The watermarked album copy is made only after a successful compress, and only when
            // auto-store is on for the mac.
            if(compressed){
                if(ServiceManager.getGlassesAiService().isAutoStore(mac)){
                    WatermarkMgr.saveWatermarkImage(mac, outputImagePath)
                }
            }
            if (compressed) {
                LogUtils.d(TAG, "文件写入成功: $originalPath")
                Result.success(outputImagePath)
            } else {
                Result.failure(Exception("图片压缩写入失败"))
            }
        } catch (e: java.util.concurrent.CancellationException) {
            // 取消时清理已写入文件
            com.blankj.utilcode.util.FileUtils.delete(outputImagePath)
            LogUtils.d(TAG, "文件写入已被取消并清理: $outputImagePath")
            Result.failure(e)
        } catch (e: Exception) {
            LogUtils.e(TAG,"文件写入错误: ${e.message}")
            Result.failure(e)
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                LogUtils.e(TAG,"关闭文件流错误: ${e.message}")
            }
            // Recycles the caller's bitmap on every path that entered the try, which is why
            // processImgTask guards its own recycle with isRecycled.
            bitmap?.recycle()
        }
    }

    /* 保存新数据缓存 */
    private fun writeFileTempList(task: FileProcessTask) {
        // Read-modify-write of the whole JSON list; a path already present is left as it is, so a
        // repeated add keeps the first mac and code stored.
        val path = task.path // 任务文件参数
        val newFileTempList = GlassesFileProcessMgr.newFileTempList // 新增文件缓冲容器
        val isExists =
            newFileTempList.any { it.path == path } // 是否存在相同数据
        if (!isExists) { // 不存在则保存进新的缓存容器
            newFileTempList.add(
                FileTempCache(task.mac, task.code, path)
            ) // 存入新的缓冲容器
            CacheManager.saveString(
                NEW_FILE_CACHE_TEMP_LIST,
                Gson().toJson(newFileTempList)
            ) // 刷新最新的新增文件缓冲容器
        }
    }

    /**
     * Removes the first match from each list and rewrites only a list that changed; a path found
     * in neither list leaves the cache untouched.
     */
    private fun removeFileTempEntry(path: String) {
        val oldFileTempList = GlassesFileProcessMgr.oldFileTempList
        val iterator1 = oldFileTempList.iterator()
        while (iterator1.hasNext()) {
            val item = iterator1.next()
            if (item == path) {
                iterator1.remove()
                val jsonFilePathList = Gson().toJson(oldFileTempList)
                CacheManager.saveString(FILE_CACHE_TEMP_LIST, jsonFilePathList)
                break
            }
        }
        val newFileTempList = GlassesFileProcessMgr.newFileTempList
        val iterator = newFileTempList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.path == path) {
                iterator.remove()
                val jsonCached = Gson().toJson(newFileTempList)
                CacheManager.saveString(NEW_FILE_CACHE_TEMP_LIST, jsonCached)
                break
            }
        }
    }

    /* 启动文件处理 */
    fun startFileProcessAction() {
        // Scans the local image and video directories and requeues, newest first by the timestamp
        // in the file name, each file that has a persisted record; files with no record in either
        // list are left alone.
        synchronized(fileProcessLock) { // 使用锁确保线程安全 -> 启动文件处理
            val allList: MutableList<File> = mutableListOf() // 创建空列表 -> 全部文件
            // 添加新文件列表 -> 图片目录列表 + 按照创建时间倒序排序 + 结果转换为可变列表
            allList.addAll(com.blankj.utilcode.util.FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_IMG_DIR).sortedByDescending {
                getFileCrateTime(it.name)
            }.toMutableList())
            // 添加新文件列表 -> 视频目录列表 + 按照创建时间倒序排序 + 结果转换为可变列表
            allList.addAll(com.blankj.utilcode.util.FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_VIDEO_DIR).sortedByDescending {
                getFileCrateTime(it.name)
            }.toMutableList())
            // 全部文件排序 -> 全部文件列表 + 按照创建时间倒序排序 + 结果转换为可变列表
            val finalAllList = allList.sortedByDescending {
                getFileCrateTime(it.name)
            }.toMutableList()
            val oldCacheTempList =
                oldFileTempList // 获取旧的文件缓冲列表 -> 旧文件缓存容器
            val newCacheTempList =
                newFileTempList // 获取新的文件缓冲列表 -> 新文件列表
            LogUtils.d(
                TAG,
                "startFileProcess allList: ${finalAllList.size} ; oldCacheTempList: ${oldCacheTempList.size} ; newCacheTempList: ${newCacheTempList.size}"
            ) // 打印全部文件列表大小
            // Returns before requeueing anything; the persisted lists are left as they are.
            if (finalAllList.isEmpty()) return // 是否为空 -> 全部文件列表 -> 退出
            for (file in finalAllList) { // 遍历所有文件
                val path = file.path // 获取文件路径
                var devMac = "" // 保存设备MAC地址
                var devCode = "" // 保存设备code参数
                var isFind = true // 是否找到
                // 找到旧文件缓冲区的文件
                if (oldCacheTempList.contains(path)) {
                    devMac = DeviceDao.getLastDeviceMac() // 获取上次的设备蓝牙地址
                    val connectDev = DeviceDao.getDevice(devMac) // 获取设备信息
                    devCode = connectDev?.code ?: "" // 获取设备code参数
                } else { // 找到新文件缓冲区的文件
                    val cacheFileTemp =
                        newCacheTempList.firstOrNull { it.path == path } // 获取可以适配的缓冲区的文件
                    if (null != cacheFileTemp) { // 非空判断
                        devMac = cacheFileTemp.mac ?: "" // 获取设备蓝牙地址
                        devCode = cacheFileTemp.code ?: "" // 获取设备code参数
                    } else
                        isFind = false // 设备没有找到匹配的缓冲区文件
                }
                if (isFind) { // 是否找到缓存记录
                    when { // 文件类型
                        // Directory membership, not extension, picks the route here; the video
                        // check runs first, and a path in neither directory is skipped even when
                        // it has a record.
                        path.contains(DevFtpFileMgr.LOCAL_VIDEO_DIR) -> {
                            setAiSteadyVideo(
                                devMac,
                                devCode,
                                path,
                                false
                            ) // 视频就特殊处理一下
                        }

                        path.contains(DevFtpFileMgr.LOCAL_IMG_DIR) -> {
                            // Images go through setImagePostProcess, so the device's product and
                            // chip type choose between denoising and upscaling, and a file from an
                            // unknown device is skipped.
                            setImagePostProcess(
                                devMac,
                                devCode,
                                path,
                                false
                            ) // 图片进行后处理
                        }
                    }
                }
            }
        }
    }

}
