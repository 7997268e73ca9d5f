/*
 * Runs video stabilization on a file through the native Stabilizer SDK and reports the outcome
 * through a GeniusVideoCallback. startSteady checks that the device is arm64 and that
 * libstabilizer.so is in the app's native library directory. It then moves to an IO coroutine,
 * where it validates the input, sets up the SDK and one shared Stabilizer instance on first use,
 * chooses GPU or CPU, gets a per-device token from a 12-hour cache or the network, and starts the
 * run. The instance and the init flag are shared state guarded by the object's monitor, and
 * release drops the instance so the next startSteady builds a fresh one.
 */
package com.tormeria.commponent.module.device.glasses.task

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.glasses.VideoShakeInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.SystemUtils
import io.stable.sdk.Stabilizer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object GeniusSteadyTask {

    private const val TAG = "GeniusSteadyTask"
    private const val CACHE_VIDEO_SHAKE_INFO = "cache_video_shake_info"

    /**
     * Work launched here is switched to Dispatchers.IO, so errors found before the SDK run reach
     * the callback on a background thread, not the main thread.
     */
    private val mScope = MainScope()
    /**
     * Shared by every call; startSteady creates it lazily and release clears it, both while
     * holding the object's lock.
     */
    private var mStabilizer: Stabilizer? = null
    /**
     * Ensures Stabilizer.initContext and the log callback are set up once per process; release
     * does not reset this flag.
     */
    private var sInitialized = false

    interface GeniusVideoCallback {
        fun onSuccess()
        fun onError(error: String)
        /**
         * Default no-op, so callers that only need completion can skip it; it receives the SDK's
         * progress value unchanged.
         */
        fun onProgress(progress: Float) {}
    }

    /**
     * 开始视频防抖
     * @param code 设备编号
     * @param inputPath 处理的视频文件
     * @param outputPath 处理好的文件保存路径
     * @param callback 视频防抖回调
     */
    fun startSteady(
        code: String,
        inputPath: String,
        outputPath: String,
        callback: GeniusVideoCallback
    ) {
        // These checks run on the caller's thread and report failure synchronously, before any
        // coroutine starts.
        if (!SystemUtils.isSupportArm64()){
            LogUtils.e(TAG, "startSteady 不支持32位防抖")
            callback.onError("不支持32位防抖")
            return
        }

        // Check if libstabilizer.so exists
        if (!isStabilizerSoExists()) {
            LogUtils.e(TAG, "startSteady libstabilizer.so 不存在，跳过防抖")
            callback.onError("视频防抖组件缺失")
            return
        }

        // startSteady returns right away; from here on, results arrive only through the callback.
        mScope.launch(Dispatchers.IO) {
            try {
                // Validate input file
                val inputFile = File(inputPath)
                val outputFile = File(outputPath)
                if (!inputFile.exists()) {
                    LogUtils.e(TAG, "Input file does not exist: $inputPath")
                    callback.onError("文件不存在")
                    return@launch
                }

                // Ensure output directory exists
                val outputDir = outputFile.parentFile
                // parentFile is null for a bare file name, in which case nothing is created; the
                // mkdirs result is not checked.
                if (outputDir != null && !outputDir.exists()) {
                    outputDir.mkdirs()
                }

                // Initialize stabilizer once
                synchronized(this@GeniusSteadyTask) {
                    if (!sInitialized) {
                        LogUtils.d(TAG, "Initializing stabilizer SDK...")
                        Stabilizer.initContext(BaseApplication.getApplication())
                        sInitialized = true
                        LogUtils.i(TAG, "Stabilizer SDK initialized")
                        Stabilizer.setLogCallback { message ->
                            LogUtils.d(TAG, message)
                        }
                    }
                    // This is checked separately from sInitialized because release nulls the
                    // instance but keeps the flag, so after a release a new instance is built
                    // here.
                    if (mStabilizer == null) {
                        mStabilizer = Stabilizer(BaseApplication.getContext())
                    }
                }


                // check if gpu is available
                val names = Stabilizer.listGpuDevices()
                for (name in names) {
                    LogUtils.d(TAG, "gpu name: $name")
                }
                // setDevice gets 0 (the first listed GPU) when any GPU is reported and -1
                // otherwise; the same flag drives use_gpu and the force_gpu_* options.
                val gpuAvailable = names.isNotEmpty()
                val useGpu = gpuAvailable

                mStabilizer?.setDevice(if (gpuAvailable) 0 else -1)

                // Fixed settings: H.264 at bitrate 20 with the medium preset, keyframe distance
                // 1.0, and audio kept with audio_mode copy and the AAC codec named; units are
                // whatever the SDK defines.
                val options = JSONObject()
                options.put("codec", "h264")
                options.put("bitrate", 20)
                options.put("preset", "medium")
                options.put("keyframe_distance", 1.0)
                options.put("use_gpu", useGpu)
                options.put("force_gpu_encoding", useGpu)
                options.put("force_gpu_decoding", useGpu)
                options.put("audio", true)
                options.put("audio_codec", "AAC")
                options.put("audio_mode", "copy")
                LogUtils.d(TAG, "options: $options")

                // Convert file paths to Uri objects
                val inputUri = android.net.Uri.fromFile(inputFile)
                val outputUri = android.net.Uri.fromFile(outputFile)
                LogUtils.d(TAG, "inputUri: $inputUri ; outputUri: $outputUri")

                // Starts empty; if the cache misses and the request fails or returns no data, run
                // receives this empty token.
                var token: String? = ""
                val cacheTokenInfo = getVideoShakeCache(code)
                // A cached entry is used only if it is younger than 12 hours and its token is
                // non-empty.
                if (cacheTokenInfo != null && !TextUtils.isEmpty(cacheTokenInfo.videoShakeToken)){
                    token = cacheTokenInfo.videoShakeToken
                    LogUtils.d(TAG, "cache token: present")
                }else{
                    // A blocking call on the IO thread; if it throws, the catch below reports the
                    // failure through onError.
                    val videoShakeInfo = RetrofitManager.getInstance().apiGlasses.getVideoShakeInfo(code)
                    LogUtils.d(TAG, "videoShakeInfo: ${videoShakeInfo.data}")
                    val shakeInfo: VideoShakeInfo? = videoShakeInfo.data
                    if (videoShakeInfo.isSuccess && shakeInfo != null){
                        token = shakeInfo.videoShakeToken
                        // The response is cached even when its token is empty, but the next call
                        // still refetches because an empty cached token is ignored.
                        saveVideoShakeCache(code, shakeInfo)
                    }
                    LogUtils.d(TAG, "token: " + if (token.isNullOrEmpty()) "empty" else "present")
                }

                // Re-read under the lock because release on another thread may have nulled the
                // instance after initialization.
                val stabilizer = synchronized(this@GeniusSteadyTask) { mStabilizer }
                if (stabilizer == null) {
                    LogUtils.e(TAG, "stabilizer 实例为空，防抖未执行")
                    callback.onError("视频防抖初始化失败")
                    return@launch
                }
                stabilizer.run(
                    inputUri,
                    outputUri,
                    token,
                    "",
                    options,
                    object : Stabilizer.ProgressCallback {
                        override fun onProgress(progress: Float) {
                            LogUtils.d(TAG, "onProgress: $progress")
                            callback.onProgress(progress)
                        }

                        override fun onComplete(success: Boolean) {
                            // Processing completed
                            LogUtils.d(TAG, "onComplete: $success")
                            // A false result maps to onError with an empty message.
                            if (success) {
                                callback.onSuccess()
                            } else {
                                callback.onError("")
                            }
                        }

                        override fun onError(error: String) {
                            // Error occurred during processing
                            LogUtils.d(TAG, "onError: $error")
                            callback.onError(error)
                        }
                    })
            } catch (e: Throwable) {
                // Catching Throwable also covers errors thrown by the native SDK; the message, or
                // an empty string, goes to onError.
                LogUtils.e(TAG, "startSteady error: " + e.javaClass.simpleName + ": " + e.message)
                callback.onError(e.message ?: "")
            }
        }
    }

    /**
     * Check if the native library libstabilizer.so exists in the app's native library directory
     */
    private fun isStabilizerSoExists(): Boolean {
        // Any exception while reading application info counts as the library being missing.
        return try {
            val app = BaseApplication.getApplication() ?: return false
            val nativeDir = app.applicationInfo?.nativeLibraryDir
            if (nativeDir.isNullOrEmpty()) return false
            val soFile = File(nativeDir, "libstabilizer.so")
            soFile.exists()
        } catch (t: Throwable) {
            LogUtils.e(TAG, "check libstabilizer.so error: ${t.message}")
            false
        }
    }

    fun release(){
        // Uses the same two guards as startSteady, so release does nothing on devices where
        // startSteady would refuse to run.
        if (!SystemUtils.isSupportArm64()){
            LogUtils.e(TAG, "release 不支持32位防抖")
            return
        }
        if (!isStabilizerSoExists()) {
            LogUtils.e(TAG, "release 不支持32位防抖")
            return
        }
        synchronized(this) {
            try {
                // cancel stops any run in progress before release frees the instance; finally
                // clears the field even if either call throws.
                mStabilizer?.cancel()
                mStabilizer?.release()
            } catch (e: Throwable) {
                LogUtils.e(TAG, "release error: ${e.javaClass.simpleName}: ${e.message}")
            } finally {
                mStabilizer = null
            }
        }
    }

    /**
     * 获取视频防抖信息
     */
    private fun getVideoShakeCache(code: String): VideoShakeInfo? {
        // The key is the prefix followed by the device code, e.g. code "A1" gives
        // cache_video_shake_infoA1.
        val json = CacheManager.getString("$CACHE_VIDEO_SHAKE_INFO$code")
        val shakeInfo: VideoShakeInfo
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            shakeInfo = Gson().fromJson(json, VideoShakeInfo::class.java)
            // 1000*60*60*12 = 43,200,000 ms, so an entry saved at time T is treated as absent from
            // T + 12 h onward; the stale value is not deleted here.
            if (System.currentTimeMillis() - shakeInfo.saveTimeStamp >= 1000 * 60 * 60 * 12) {
                return null
            }
        }
        return shakeInfo;
    }

    /**
     * 缓存视频防抖信息
     */
    private fun saveVideoShakeCache(code: String, videoShakeInfo: VideoShakeInfo) {
        // This stamps the object passed in, so the caller's response data is changed before it is
        // serialized.
        videoShakeInfo.saveTimeStamp = System.currentTimeMillis()
        CacheManager.saveString(
            "$CACHE_VIDEO_SHAKE_INFO$code",
            Gson().toJson(videoShakeInfo)
        )
    }

    /**
     * 清理对应设备的本地缓存
     */
    fun clearVideoShakeCache(code: String) {
        // Writes an empty string instead of removing the key; getVideoShakeCache reads an empty
        // value as no entry.
        CacheManager.saveString("$CACHE_VIDEO_SHAKE_INFO$code", "")
    }
}
