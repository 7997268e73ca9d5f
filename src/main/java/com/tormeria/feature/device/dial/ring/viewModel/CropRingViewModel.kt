/*
 * Loads an audio file for waveform editing and saves a chosen span of it as a new MP3 ring in the
 * local ring directory. loadMusicFile decodes on the IO dispatcher and posts the SoundFile.
 * saveRingFile picks a file name that does not clash with existing ones, converts the selection
 * from pixels to milliseconds and crops it. It rejects results over 400 KB and appends a
 * LocalRingBean to the stored list inherited from BaseRingViewModel. Both methods show the shared
 * loading dialog first and dismiss it on the main dispatcher in a finally block, whatever the
 * outcome.
 */
package com.tormeria.feature.device.dial.ring.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.feature.device.dial.ring.bean.LocalRingBean
import com.tormeria.feature.device.dial.ring.bean.SoundFile
import com.tormeria.feature.device.dial.ring.view.WaveformView
import com.tormeria.module.video.utils.TrimVideoUtils
import com.tormeria.module.video.utils.VideoOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

class CropRingViewModel : BaseRingViewModel() {

    val soundFileLiveData = MutableLiveData<SoundFile>()
    /**
     * Outcome codes from saveRingFile: 0 means saved, 1 means the cropped file was over 400 KB and
     * was deleted, and -1 means the crop failed or an exception was thrown.
     */
    val cropFileLiveData = MutableLiveData<Int>()

    fun loadMusicFile(fileName: String) {
        defUI.showDialog.call()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // On an exception nothing is posted, so observers only see successful loads.
                soundFileLiveData.postValue(SoundFile.create(fileName, null))
            } catch (e: Exception) {
                LogUtils.e(TAG, "loadMusicFile error = ${e.message}")
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    fun saveRingFile(
        context: Context,
        filePath: String,
        mSoundFile: SoundFile,
        mStartPos: Int,
        mEndPos: Int,
        mWaveformView: WaveformView
    ) {
        defUI.showDialog.call()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var fileName = ""
                val duration: Int
                val endFrame: Int
                val startFrame: Int
                try {
                    val localRingDir = AppPath.getLocalRingDir()
                    FileUtils.createOrExistsDir(localRingDir)
                    val listFilesInDir = FileUtils.listFilesInDir(localRingDir)

                    val nameNoExtension = FileUtils.getFileNameNoExtension(filePath)
                    var maxNameSuffix = -1
                    if (listFilesInDir.isNotEmpty()) {
                        for (file in listFilesInDir) {
                            val fName = FileUtils.getFileName(file)
                            if (fName.contains(nameNoExtension)) {
                                val nameSuffix = fName.replace(nameNoExtension, "").replace(".mp3", "")
                                // 只统计数字后缀，其它同名前缀文件跳过
                                val suffix = if (TextUtils.isEmpty(nameSuffix)) 0 else nameSuffix.toIntOrNull() ?: continue
                                maxNameSuffix = maxNameSuffix.coerceAtLeast(suffix)
                            }
                        }
                    }
                    // For a filePath ending in song.mp3, with song.mp3 and song2.mp3 already in
                    // the directory, the suffixes are 0 and 2, so the new name is song3; with no
                    // matching file, maxNameSuffix stays -1 and the name is plain song.
                    fileName = "$nameNoExtension${if (maxNameSuffix < 0) "" else "${maxNameSuffix + 1}"}"
                    val saveFilePath = "$localRingDir$fileName.mp3"
                    // Positions are waveform pixels; they become milliseconds for the crop, and
                    // converting back gives the frame values, which are only logged.
                    val startTimePixels = mWaveformView.pixelsToMillisecs(mStartPos)
                    val endTimePixels = mWaveformView.pixelsToMillisecs(mEndPos)
                    startFrame = mWaveformView.millisecsToPixels(startTimePixels)
                    endFrame = mWaveformView.millisecsToPixels(endTimePixels)
                    // Adds 0.5 before truncating, so a fractional span rounds to the nearest
                    // millisecond.
                    duration = (endTimePixels - startTimePixels + 0.5).toInt()
                    LogUtils.i(TAG, "startTime = $startTimePixels ; endTime = $endTimePixels")
                    LogUtils.i(TAG, "startFrame = $startFrame ; endFrame = $endFrame")
                    LogUtils.i(TAG, "duration = $duration")
                    LogUtils.i(TAG, "sampleRate = ${mSoundFile.sampleRate} ; channels = ${mSoundFile.channels} ; avgBitrateKbps = ${mSoundFile.avgBitrateKbps}")
                    // The start and the span are formatted as time strings; cropMp3 is given a
                    // start plus a duration rather than an end time.
                    val cropResult = VideoOptions.cropMp3(
                        filePath,
                        saveFilePath,
                        TrimVideoUtils.stringForTime(startTimePixels.toFloat()),
                        TrimVideoUtils.stringForTime(duration.toFloat())
                    )
                    if (!cropResult) {
                        cropFileLiveData.postValue(-1)
                        return@launch
                    }
                    val fileLength = File(saveFilePath).length()
                    LogUtils.d(TAG, "fileLength = $fileLength")
                    // 400 * 1024 = 409600 bytes; a larger result is deleted, so it neither stays
                    // in the ring directory nor enters the list.
                    if (fileLength > 400 * 1024) {
                        cropFileLiveData.postValue(1)
                        FileUtils.delete(saveFilePath)
                        return@launch
                    }
                    // Tags are read from the source file, not from the cropped copy.
                    val readMp3Info = VideoOptions.readMp3Info(filePath)
                    val analysisMp3Info = analysisMp3Info(readMp3Info)
                    // Reloads the whole stored list so the new bean is appended after every ring
                    // saved so far, then writes it all back.
                    val loadLocalRingFile = loadLocalRingFile()
                    val localRingBean = LocalRingBean().apply {
                        id = System.currentTimeMillis() / 1000
                        name = fileName
                        singer = analysisMp3Info.second
                        album = analysisMp3Info.first
                        fileUrl = saveFilePath
                        fileSize = fileLength
                        this.duration = duration
                    }
                    loadLocalRingFile.add(localRingBean)
                    saveLocalRingFile(loadLocalRingFile)
                    cropFileLiveData.postValue(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e(TAG, "saveRingFile error = ${e.message}")
                    cropFileLiveData.postValue(-1)
                    // Returning here still runs the outer finally, so the dialog is dismissed on
                    // every path.
                    return@launch
                }
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    /**
     * Reads format.tags.artist and format.tags.album from the JSON text that readMp3Info returns.
     * A missing object or key gives an empty string, and malformed JSON is logged and also yields
     * empty strings. The pair is (album, artist), matching how saveRingFile assigns album and
     * singer.
     */
    private fun analysisMp3Info(mp3Info: String): Pair<String, String> {
        var artist = ""
        var album = ""
        if (TextUtils.isEmpty(mp3Info)) {
            return album to artist
        }
        try {
            val jsonInfo = JSONObject(mp3Info)
            val jsonFormat = jsonInfo.optJSONObject("format") //歌曲信息对象
            val jsonTags = jsonFormat?.optJSONObject("tags") //标签信息

            artist = jsonTags?.optString("artist") ?: "" //获取歌手信息
            album = jsonTags?.optString("album") ?: "" //获取专辑信息
        } catch (e: Exception) {
            LogUtils.e(TAG, "analysis error = ${e.message}")
        }
        return album to artist
    }

}
