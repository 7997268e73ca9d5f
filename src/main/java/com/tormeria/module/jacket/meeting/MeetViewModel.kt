/*
 * Backs the meeting screen. It converts recorded audio to WAV, lets the user pick an audio file,
 * checks it and uploads it, and runs live translation, file-to-text transcription, summaries and
 * Word export through the meeting and stream ports. Each outcome is reported through the LiveData
 * fields. Most jobs run through launchIO, but summaries run in a separate MainScope, which
 * cancelTransfer and onCleared cancel. queryTask hands its result to the callback installed by
 * setMeetCallback, which keeps transcription state under the "meetFileBody" and "meetFileUp" cache
 * keys, so that callback must be set before polling.
 */
package com.tormeria.module.jacket.meeting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.ai.FileToTextResultBean
import com.tormeria.common.network.entity.meeting.Content
import com.tormeria.common.network.entity.meeting.CreateSummaryBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.Tools
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.PcmUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.ai.bean.OctStreamData
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.MeetPort
import com.tormeria.module.ai.port.TSStreamPort
import com.tormeria.module.ai.utils.TS_CAPTURE_DIR
import com.tormeria.module.data.sync.OssManager
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MeetViewModel : BaseViewModel() {

    private val meetPort: MeetPort = AiPortFactory.createMeet()
    private var tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()
    private var mScope: CoroutineScope? = null

    /**
     * Whitelist checked against the upper-cased file extension in selectAudioResult. A file passes
     * if its extension is listed here or if its MIME type passes getFilterExtension.
     */
    private val extension = arrayOf< String>("WAV", "MP3", "MP4", "M4A", "AAC","OGG", "AMR", "WMA","FLAC")

    /**
     * Matched as substrings of the upper-cased MIME subtype, so "AUDIO/X-WAV" matches through WAV.
     */
    private val mimeSubTypes = arrayOf("MPEG", "WAV","AAC", "OGG", "MP4")

    /**
     * Prefix added to the file name to build the remote object key in uploadOss.
     */
    val aiOssPath = "ai/audio/"

    val languageListLiveData = MutableLiveData<MutableList<AiLanguage>>()

    val convertWavLiveData = MutableLiveData<Boolean>()

    val translateLiveData = MutableLiveData<String>()

    val uploadAudioLiveData = MutableLiveData<Boolean>()

    val uploadAudioProgressLiveData = MutableLiveData<Int>()

    val summaryLiveData = MutableLiveData<CreateSummaryBean>()
    val toWordLiveData = MutableLiveData<Pair<String, Boolean>>()
    /**
     * The first value is 0 with a result, -1 on failure, or 100012 passed through from the port.
     * The second value is non-null only on success.
     */
    val fileToTextLiveData = MutableLiveData<Pair<Int, FileToTextResultBean?>>()

    /**
     * Starts empty. It is replaced by the trace id of each non-null summary and sent with the next
     * summary request.
     */
    private var cacheTraceId = ""

    fun setCancelTask(cancel: Boolean) {
        meetPort.taskCancel = cancel
    }

    /**
     * The dialog is dismissed only inside the callback, which posts the list whatever the code is.
     */
    fun requestLangList() {
        defUI.showDialog.call()
        ServiceManager.getAiService()
            .requestSupportLan(getProjectId(), object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    languageListLiveData.postValue(t.toMutableList())
                    defUI.dismissDialog.call()
                }
            })
    }

    /**
     * Reports success without converting again once wavPath is set. Saving the record through
     * MeetCache after a successful conversion makes later calls take that shortcut. For example,
     * id 5 is written to audio_5.wav under TS_CAPTURE_DIR.
     */
    fun convertWav(meetRecordBean: MeetRecordBean) {
        if (!TextUtils.isEmpty(meetRecordBean.wavPath)) {
            convertWavLiveData.postValue(true)
            return
        }
        launchIO {
            try {
                val newFileName = "${TS_CAPTURE_DIR}audio_${meetRecordBean.id}.wav"
                // Creates the target file before the PCM data is written into it.
                FileUtils.createOrExistsFile(newFileName)
                val success = PcmUtils.pcmToWav(meetRecordBean.audioPath, newFileName)
                if (success) {
                    meetRecordBean.wavPath = newFileName
                    MeetCache.save(meetRecordBean)
                    convertWavLiveData.postValue(true)
                } else {
                    LogUtils.w(TAG, "convertWav pcm to wav fail")
                    convertWavLiveData.postValue(false)
                }
            } catch (e: Exception) {
                LogUtils.w(TAG, "convertWav error: ${e.message}")
                convertWavLiveData.postValue(false)
            }
        }
    }

    fun selectAudioFile(context: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("audio/*", "video/*")
        )
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        context.startActivityForResult(intent, requestCode)
    }

    fun uploadOss(realFilePath: String, fileName: String) {
        launchIO {
            try {
                val pathName = aiOssPath + fileName
                LogUtils.i(TAG, " pathName $pathName")
                // Progress is computed as a float percentage: 2,500,000 of 10,000,000 bytes gives
                // 0.25 × 100 = 25. With integer division it would stay 0 until the upload
                // finished.
                val uploadFlag = OssManager.uploadOssFile(pathName, realFilePath) { oss, currentByte, totalByte ->
                    // 进度字节计算出是百分比
                    uploadAudioProgressLiveData.postValue(((currentByte / totalByte.toFloat()) * 100).toInt())
                }
                // Posted after all progress updates, with the upload's overall result.
                uploadAudioLiveData.postValue(uploadFlag)
            } catch (e: Exception) {
                LogUtils.w(TAG, "selectAudioResult error: ${e.message}")
                uploadAudioLiveData.postValue(false)
            }
        }

    }

    /**
     * A target id of "0" means no translation. An empty string is posted so observers treat the
     * step as finished without starting the stream port.
     */
    fun startTransfer(langBeforeId: String, langAfterId: String, content: String) {
        if (langAfterId == "0") {
            //id 0 代表不需要实时翻译，暂时给不接口回调，手动给回调翻译完毕
            LogUtils.i(TAG, "id 0 代表不翻译")
            translateLiveData.postValue("")
            return
        }
        tsStreamPort.start(
            getProjectId(), langBeforeId, langAfterId, content,
            isTts = false,
            callback = object : BaseCallback<OctStreamData>() {
                override fun callback(code: Int, t: OctStreamData?) {
                    // Code 2 posts the translated text, or an empty string when there is none, and
                    // -1 posts an empty string. Any other code posts nothing.
                    when (code) {
                        2 -> {
                            val targetText = t?.text ?: ""
                            if (TextUtils.isEmpty(targetText)) {
                                translateLiveData.postValue("")
                            } else {
                                translateLiveData.postValue(targetText)
                            }
                        }
                        -1 -> {
                            //处理翻译异常问题
                            translateLiveData.postValue("")
                        }
                    }
                }
            })
    }


    /**
     * Stops the stream only while it is working. It also drops the summary scope, and the next
     * meetingSummary call creates a new one.
     */
    fun cancelTransfer() {
        if (tsStreamPort.isWorking()) {
            tsStreamPort.stop(true)
        }
        mScope?.cancel()
        mScope = null
    }

    fun setMeetCallback() {
        // Code 0 with a result stores its taskId under "meetFileUp" and clears "meetFileBody"
        // without posting. Code 0 with no result, or code 1, posts -1, and code 1 also clears both
        // keys. Code 100012 clears both keys and posts itself. Code 5 clears only "meetFileUp" and
        // posts (0, result). Code 2 clears both keys silently, and other codes are ignored.
        meetPort.callback = object : BaseCallback<FileToTextResultBean>() {
            override fun callback(code: Int, result: FileToTextResultBean?) {
                LogUtils.i(TAG, "fileToTextCallback code $code ")
                when (code) {
                    0 -> {
                        if (result == null) {
                            fileToTextLiveData.postValue(Pair(-1, null))
                            return
                        }
                        CacheManager.remove("meetFileBody")
                        CacheManager.saveString("meetFileUp", result.taskId)
                    }
                    1 -> {
                        CacheManager.remove("meetFileBody")
                        CacheManager.remove("meetFileUp")
                        fileToTextLiveData.postValue(Pair(-1, null))
                    }
                    100012 -> {
                        CacheManager.remove("meetFileBody")
                        CacheManager.remove("meetFileUp")
                        fileToTextLiveData.postValue(Pair(code, null))
                    }
                    5 -> {
                        CacheManager.remove("meetFileUp")
                        fileToTextLiveData.postValue(Pair(0, result))
                    }
                    2 -> {
                        CacheManager.remove("meetFileBody")
                        CacheManager.remove("meetFileUp")
                    }
                }
            }

        }

    }

    /**
     * mScope is not tied to the ViewModel's own lifetime, so it must be cancelled here.
     */
    override fun onCleared() {
        mScope?.cancel()
        mScope = null
        super.onCleared()
    }

    /**
     * Creates the scope lazily. A null summary is still posted so observers learn that the request
     * failed, but cacheTraceId changes only on success.
     */
    fun meetingSummary(content: String, lanId: Int, summaryId: Int) {
        if (mScope == null) {
            mScope = MainScope()
        }
        mScope?.launch(Dispatchers.IO) {
            val summary = meetPort.summary(getProjectId(), lanId, content, summaryId, cacheTraceId)
            if (summary != null) {
                cacheTraceId = summary.cacheTraceId
            }
            summaryLiveData.postValue(summary)
        }
    }


    /**
     * The file name is posted with the result so the observer can tell which export finished.
     */
    fun summaryToWord(fileName: String, meetingContent: List<Content>) {
        launchIO {
            val booleanValue = meetPort.summaryToWord(getProductId2(), fileName, meetingContent)
            toWordLiveData.postValue(Pair(fileName, booleanValue))
        }
    }

    /**
     * Only submits the file; its outcome is found later through queryTask.
     */
    fun audioFileToText(fileUrl: String, id: String) {
        launchIO {
            meetPort.submitFile(getProductId2(), fileUrl, id)
        }
    }

    /**
     * Sends the polled code and bean through meetPort.callback, the mapping from setMeetCallback.
     * If no callback is set, the result is dropped.
     */
    fun queryTask(taskId: String) {
        launchIO {
            val result: Pair<Int, FileToTextResultBean?> =
                meetPort.queryTask(getProductId2(), taskId)
            val code = result.first
            val bean = result.second
            meetPort.callback?.callback(code, bean)
        }
    }


    /**
     * Resolves the Uri to a path, a MIME type and a name, and tries to move the file into the AI
     * file directory. If the move fails, the original path is kept. It then checks the file type
     * and a 512 MB size limit, showing a toast and returning null on rejection.
     */
    fun selectAudioResult(selectedAudioUri: Uri): File? {
        val realPath = Tools.getFilePathFromURI(BaseApplication.getContext(), selectedAudioUri)
        val type = getFileMimeType(selectedAudioUri)
        var file: File? = File(realPath)
        val fileName = Tools.getFileNameByUri(selectedAudioUri)
        LogUtils.i(TAG, "selectAudioResult type $type, fileName $fileName")
        val aiFilePath = "${AppPath.getAiFileDir()}$fileName"
        // The move is skipped when the picked file already is the target path, because deleting
        // aiFilePath would then delete the source. If the canonical paths cannot be resolved, the
        // default of true still allows the move.
        val newPath = if (isInAiFileDir(aiFilePath) &&
            runCatching { file!!.canonicalPath != File(aiFilePath).canonicalPath }.getOrDefault(true)
        ) {
            FileUtils.delete(aiFilePath)
            if (FileUtils.move(file!!.path, aiFilePath)){
                aiFilePath
            }else{
                file.path
            }
        } else {
            file!!.path
        }
        LogUtils.i(TAG, "realPath ${file?.path} ,new $newPath")
        val fileExtension = FileUtils.getFileExtension(newPath)
        // Either check is enough: "rec.xyz" with MIME type "AUDIO/MPEG" passes through the MIME
        // check.
        if (!extension.contains(fileExtension.uppercase(Locale.getDefault())) && !getFilterExtension(
                type
            )
        ) {
            //文件类型不匹配，弹出toast提示
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.jacket_m_n_extension))
            return null
        }
        file = File(newPath)
        //找到对应文件 检查文件大小，单位M
        val maxSize: Double = file.length() / 1024.0 / 1024.0
        if (maxSize > 512) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.jacket_m_max_size))
            return null
        }
        LogUtils.i(TAG, "selectAudioResult  file size $maxSize")
        return file
    }

    /**
     * Compares canonical paths, so ".." inside a file name is resolved first. The trailing
     * separator stops a sibling directory whose name only starts with the base name from counting.
     * Any exception returns false, and the file is left in place.
     */
    private fun isInAiFileDir(path: String): Boolean {
        return try {
            val baseDir = File(AppPath.getAiFileDir()).canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(baseDir.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Upper-cased to match the comparisons in getFilterExtension. Returns an empty string when the
     * resolver reports no type.
     */
    private fun getFileMimeType(uri: Uri): String {
        val contentResolver = BaseApplication.getContext().contentResolver
        val mimeTypeMap: String? = contentResolver.getType(uri)
        return mimeTypeMap?.uppercase(Locale.getDefault()) ?: ""
    }

    /**
     * Requires exactly one "/" with AUDIO or VIDEO as the main type. An empty or null input
     * returns false.
     */
    private fun getFilterExtension(mimeType: String?): Boolean {
        if (TextUtils.isEmpty(mimeType)) {
            return false
        }
        val split = mimeType!!.split("/")
        if (split.size != 2) {
            return false
        }
        val type = split[0]
        val subType = split[1]
        if (type != "AUDIO" && type != "VIDEO") {
            return false
        }
        for (mimeSubType in mimeSubTypes) {
            if (subType.contains(mimeSubType)) {
                return true
            }
        }
        return false
    }

    /**
     * Maps the last device's productId through a fixed table, for example 23 gives 88002. No
     * device, or an unlisted productId, gives 26. Used for the language list, translation and
     * summaries.
     */
    private fun getProjectId(): Int {
        val deviceModel = DeviceDao.getLastDevice() ?: return 26
        return when (deviceModel.productId) {
            7 -> 20002
            23 -> 88002
            25 -> 88101
            11 -> 54
            12 -> 36
            14 -> 80000
            15 -> 81000
            else -> 26
        }
    }

    /**
     * Parallel table used for Word export, file submission and task queries, for example 23 gives
     * 88003. The default is 27.
     */
    private fun getProductId2(): Int {
        val deviceModel = DeviceDao.getLastDevice() ?: return 27
        return when (deviceModel.productId) {
            7 -> 20003
            23 -> 88003
            25 -> 88102
            11 -> 55
            12 -> 37
            14 -> 80001
            15 -> 81001
            else -> 27
        }
    }

}
