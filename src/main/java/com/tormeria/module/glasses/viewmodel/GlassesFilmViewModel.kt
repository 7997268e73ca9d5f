/*
 * Builds short films from local glasses media: it lists images and clips from the device folders
 * for selection, uploads the chosen files, asks a remote video service to render them with a topic
 * and music, and downloads the result into a temp folder. A rendered temp video can then be probed
 * for its duration, sampled for a frame, and exported into the generated-video folder, optionally
 * with a single cover frame prepended via FFmpeg. Work runs in launchIO blocks and results reach
 * the UI only through the LiveData fields. startBuildFilmEdit must run before exportVideo, because
 * it assigns the bean's savePath that export moves or re-encodes.
 */
package com.tormeria.module.glasses.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileUtils
import com.velremex.iluvatar.videosdk.ApiClient
import com.velremex.iluvatar.videosdk.model.RequestPayload
import com.velremex.iluvatar.videosdk.model.Sources
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.service.UserDataService
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.module.glasses.bean.GlassesFilmBean
import com.tormeria.module.glasses.bean.GlassesFilmTopicBean
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.handler.VideoFrameExtractor
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Job

class GlassesFilmViewModel : GlassesAlbumViewModel() {
    /**
     * Holds only the most recent build started by startBuildFilmEdit; a second build overwrites
     * it, so stopJob can no longer cancel the first one.
     */
    private var job: Job? = null
    /**
     * Remote key prefix for uploads; uploadOss declares a local value of the same name that
     * shadows this field inside its loop.
     */
    private val ossPath = "glasses/film/"
    /**
     * Lazy, so the directory is created on first use rather than when the view model is
     * constructed.
     */
    private val GEN_VIDEO_TEMP_DIR: String by lazy {
        (AppPath.getGlassesDir() + "genVideoTemp").also {
            FileUtils.createOrExistsDir(it)
        }
    }

    private val GEN_VIDEO_DIR: String by lazy {
        (AppPath.getGlassesDir() + "genVideo").also {
            FileUtils.createOrExistsDir(it)
        }
    }
    val totalLiveData = MutableLiveData<List<ImageItemBean>>()
    val genVideoLiveData = MutableLiveData<List<ImageItemBean>>()
    /**
     * The Int is a status code: 0 with the bean on success, -1 when an upload fails, -99 when any
     * exception escapes the build.
     */
    val filmEditResult = MutableLiveData<Pair<Int, GlassesFilmBean?>>()
    val durationLiveData = MutableLiveData<Int?>()
    val selectedLiveData = MutableLiveData<Bitmap?>()
    val exportResult = MutableLiveData<Boolean>()

    /**
     * Lists are concatenated in a fixed order: device images first, then handled videos, then
     * handled images, each sorted newest first by the value getFileCrateTime derives from the file
     * name.
     */
    fun getTotalFilmBean() {
        launchIO {
            val imgFiles =
                FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_IMG_DIR)
            val imgFilesSorted =
                imgFiles.sortedByDescending { getFileCrateTime(it.name) }
            val handlerImgFiles =
                FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR)
            val handlerImgFilesSorted =
                handlerImgFiles.sortedByDescending { getFileCrateTime(it.name) }
            val handlerVideoFiles =
                FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR)
            val handlerVideoFilesSorted =
                handlerVideoFiles.sortedByDescending { getFileCrateTime(it.name) }
            val finalList =
                imgFilesSorted + handlerVideoFilesSorted + handlerImgFilesSorted
            val questionList =
                fileToBean(finalList as MutableList<File>?)
            totalLiveData.postValue(questionList)
        }
    }

    /**
     * The directory listing runs on the calling thread; an empty folder posts an empty list at
     * once and never launches a coroutine.
     */
    fun getGenVideo() {
        val files = FileUtils.listFilesInDir(GEN_VIDEO_DIR)
        val videoList = files.sortedByDescending { getFileCrateTime(it.name) }.toMutableList()

        if (CollectionUtils.isEmpty(videoList)) {
            genVideoLiveData.postValue(emptyList())
            return
        }

        launchIO {
            val questionList =
                fileToBean(videoList)
            genVideoLiveData.postValue(questionList)
        }
    }

    fun startBuildFilmEdit(bean: GlassesFilmBean) {
        LogUtils.i(TAG, "startBuildFilmEdit")
        // The millisecond timestamp gives each build its own temp file, and exportVideo later
        // reuses this file's name for the exported copy.
        bean.savePath = "$GEN_VIDEO_TEMP_DIR/${System.currentTimeMillis()}.mp4"
        job = launchIO {
            try {
                val isOk = uploadOss(bean)
                if (!isOk) {
                    LogUtils.i(TAG, "startBuildFilmEdit uploadOss fail")
                    filmEditResult.postValue(Pair(-1, null))
                    return@launchIO
                }
                // Runs only after every file has a remote URL, because genVideo passes each bean's
                // ossPath to the service.
                genVideo(bean)
                filmEditResult.postValue(Pair(0, bean))
            } catch (e: Exception) {
                LogUtils.e(TAG, "startBuildFilm error: ", e)
                filmEditResult.postValue(Pair(-99, null))
            }
        }
    }

    /**
     * Uploads files in order and stops at the first failure, returning false; files uploaded
     * before it keep the ossPath already assigned to them.
     */
    private suspend fun uploadOss(bean: GlassesFilmBean): Boolean {
        LogUtils.i(TAG, "uploadOss start")
        val userService = ServiceManager.getService("/data/users/api") as UserDataService
        bean.fileBeans.forEach {
            val fileName = File(it.filePath).name
            val ossFileName = ossPath + fileName
            LogUtils.i(TAG, "uploadOss fileName: $fileName")
            val isOk = userService.uploadToOss(ossFileName, it.filePath)
            LogUtils.i(TAG, "uploadOss fileName: $fileName, isOk: $isOk")
            if (!isOk) return false
            // The public URL is the service's base URL plus the same key used for the upload.
            val ossPath = userService.getOssUrl() + ossFileName
            it.ossPath = ossPath
        }
        return true
    }

    /**
     * Renders at 1280x720 with the topic code, waits for the render, then downloads it to
     * savePath; any error thrown here is caught by startBuildFilmEdit and reported as -99.
     */
    private fun genVideo(bean: GlassesFilmBean) {
        LogUtils.i(TAG, "genVideo gen start")
        val client = ApiClient.Builder()
            .username("YOUR_USERNAME")
            .password("YOUR_PASSWORD")
            .build()
        val sources = Sources()
        bean.fileBeans.forEach {
            // Type 0 is added as video and type 1 as picture; beans with any other type are left
            // out of the render.
            if (it.sourceType == 0) {
                sources.addVideo(it.ossPath)
            }
            if (it.sourceType == 1) {
                sources.addPicture(it.ossPath)
            }
        }
        // The music track is chosen by the topic value, so every film on the same topic gets the
        // same track.
        sources.addMusic(getMusicUrl(bean.topic))
        val payload =
            RequestPayload.Builder()
                .responseVideoSize(1280, 720)
                .topicCode(bean.topic.topic)
                .sources(sources)
                .build()
        val genId = client.generateVideoAndWait(payload)
        LogUtils.i(TAG, "genVideo gen end: $genId")
        LogUtils.i(TAG, "genVideo download start")
        client.downloadVideo(genId, bean.savePath)
        LogUtils.i(TAG, "genVideo download end")
    }

    private fun getMusicUrl(bean: GlassesFilmTopicBean): String {
        return "https://oss.example/glasses/music/${bean.topic}.mp3"
    }


    fun stopJob(){
        job?.cancel()
    }

    /**
     * The duration is truncated to whole seconds, so a clip shorter than one second, or a
     * non-positive result, posts null.
     */
    fun getVideoDuration(videoPath: String) {
        launchIO {
            val videoLength = getDuration(videoPath)
            val videoSeconds = videoLength.toInt()
            if (videoSeconds > 0) {
                durationLiveData.postValue(videoSeconds)
            } else {
                durationLiveData.postValue(null)
            }
        }
    }

    fun getFrameByPosition(path: String, position: Int) {
        launchIO {
            val bitmap = VideoFrameExtractor.extractFrame(path, position, 1280)
            selectedLiveData.postValue(bitmap)
        }
    }

    /**
     * The target keeps the temp file's name but lives in the generated-video folder.
     */
    fun exportVideo(bean: GlassesFilmBean, firstPath: String?) {
        LogUtils.i(TAG, "exportVideo start haveFirstFrame: ${!firstPath.isNullOrEmpty()}")
        val fileName = File(bean.savePath).name
        val targetPath = "$GEN_VIDEO_DIR/$fileName"
        launchIO {
            // Without a cover image the temp video is moved unchanged, so no re-encoding takes
            // place.
            if (firstPath.isNullOrEmpty()) {
                val ret = FileUtils.move(bean.savePath, targetPath)
                exportResult.postValue(ret)
                return@launchIO
            }
            try {
                val ret = addCoverFrameToVideo(firstPath, bean.savePath, targetPath)
                // The temp file is deleted only on success, so after a failed encode the temp
                // video remains for another try.
                if (ret) {
                    FileUtils.delete(bean.savePath)
                }
                exportResult.postValue(ret)
            } catch (e: Exception) {
                LogUtils.i(TAG, "exportVideo error: ", e)
                exportResult.postValue(false)
            }
        }
    }

    /**
     * Returns false without running FFmpeg when probing yields no media information or no video
     * stream.
     */
    internal fun addCoverFrameToVideo(
        imagePath: String,
        videoPath: String,
        outputPath: String,
    ): Boolean {
        val targetFile = File(outputPath)
        // Any earlier output is removed first, so a stale file cannot be taken for this run's
        // result.
        targetFile.delete()

        //显示我们探测视频的路径
        LogUtils.d(TAG, "Probing video: $videoPath")
        val probeSession = FFprobeKit.getMediaInformation(videoPath)
        val mediaInfo =
            probeSession?.mediaInformation
                ?: return false

        //从视频流中获取所有关键属性
        val videoStream = mediaInfo.streams.firstOrNull { it.type == "video" } ?: return false
        // A missing rate falls back to 30, which has no slash and therefore takes the 1/30 second
        // default below.
        var frameRate = videoStream.realFrameRate
        if (frameRate.isEmpty()) frameRate = "30"
        val pixelFormat = videoStream.format ?: "yuv420p"

        // --- 将帧率转换为时长 ---
        val frameRateParts = frameRate.split('/')
        //如果帧率格式不正确，则使用默认持续时间
        val frameDurationInSeconds =
            if (frameRateParts.size == 2) {
                try {
                    // The parts are swapped on purpose to turn a rate into a frame length:
                    // "30000/1001" gives 1001 / 30000 = 0.033367 seconds, formatted as "0.033367".
                    val num = frameRateParts[1].toDouble()
                    val den = frameRateParts[0].toDouble()
                    num / den
                } catch (e: Exception) {
                    1.0 / 30.0
                }
            } else {
                1.0 / 30.0
            }
        //将持续时间格式化为具有足够精度的字符串
        val durationStr =
            String.format(Locale.US, "%.6f", frameDurationInSeconds)

        val sarString2 = videoStream.sampleAspectRatio

        //设置目标分辨率
        val targetWidth = 1280
        val targetHeight = 720

        // An empty or "0:1" aspect ratio is replaced with square pixels so that setsar receives a
        // usable ratio.
        val finalSar = if (sarString2.isNullOrBlank() || sarString2 == "0:1") "1:1" else sarString2
        //设置 -t（持续时间参数），以定义第一个输入的持续时间。
        val command = StringBuilder()
            .append("-loop 1 -t $durationStr -i \"$imagePath\" ")
            .append("-i \"$videoPath\" ")
            .append("-filter_complex \"")
            .append(
                """
                [0:v]scale=${targetWidth}x$targetHeight,format=$pixelFormat,setsar=$finalSar,setpts=PTS-STARTPTS[v_img];
                [1:v]setpts=PTS-STARTPTS[v_main];
                [v_img][v_main]concat=n=2:v=1:a=0[outv]
            """.trimIndent().replace("\n", "")
            )

        .append("\" ")
            //映射输出视频和原始音频
            .append("-map \"[outv]\" ")
            .append("-map 1:a? -c:a copy ")
            //应用一致的高级编码设置
            .append("-s ${targetWidth}x$targetHeight ") // 确保最终尺寸正确
            .append("-c:v libx264 -preset veryfast -crf 23 ")
            //使用源视频帧率，强制输出为恒定帧率
            .append("-r $frameRate ")
            .append("-y \"$outputPath\"")

        // The filter loops the image for one frame's length, scales it to 1280x720 in the source
        // pixel format, and concatenates it before the video; audio from the video is mapped only
        // if present and copied without re-encoding.
        val finalCommand = command.toString()
        LogUtils.d(TAG, "Executing FINAL STABLE command: $finalCommand")

        // --- 执行 ---
        val session = FFmpegKit.execute(finalCommand)

        //检查结果
        if (ReturnCode.isSuccess(session.returnCode)) {
            // Success is judged only by FFmpeg's return code; the output file itself is not
            // checked.
            LogUtils.i(TAG, "SUCCESS! Stable method worked. Output resolution: ${targetWidth}x$targetHeight.")
            return true
        } else {
            LogUtils.e(TAG, "Stable concatenation failed. RC=${session.returnCode}. Logs: ${session.allLogsAsString}")
            return false
        }
    }
}
