/*
 * Supports the trail screen by fetching background music, merging a chosen audio track into a
 * recorded video, and saving a video to the album. Each task runs inside launchIO and reports
 * through postValue. mux publishes the path to play in muxerResult, and it falls back to the
 * original video when no audio is given or muxing fails.
 */
package com.tormeria.feature.sport.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.sport.Music
import com.tormeria.common.utils.AppPath
import com.tormeria.module.record.MediaMuxerUtils
import java.io.File

class SportTrailViewModel : BaseViewModel() {
    val trailMusicList = MutableLiveData<List<Music>>()

    val muxerResult = MutableLiveData<String>()

    fun getTrailMusic() {
        launchIO {
            try {
                val result = RetrofitManager.getInstance().apiWake.getShareMusic()
                // A failed or empty response posts nothing, so trailMusicList keeps its previous
                // value.
                if (result.isSuccess && CollectionUtils.isNotEmpty(result.data.records)) {
                    trailMusicList.postValue(result.data.records)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.i(TAG, "getTrailMusic error")
            }
        }
    }

    fun mux(videoPath: String, audioPath: String) {
        if (TextUtils.isEmpty(audioPath)) {
            muxerResult.postValue(videoPath)
            return
        }
        launchIO {
            val videoName = FileUtils.getFileNameNoExtension(videoPath)
            val videoNameExt = FileUtils.getFileExtension(videoPath)
            // For example, videoPath ".../run.mp4" gives the trail directory plus "run_muxer.mp4".
            val outputPath = AppPath.getTrailDir() + videoName + "_muxer.${videoNameExt}"
            // Removes any earlier output at this path so the muxer writes a fresh file.
            FileUtils.createFileByDeleteOldFile(outputPath)
            val result = MediaMuxerUtils.muxAudioVideo(File(outputPath), audioPath, videoPath)
            LogUtils.i(TAG, " ux result: $result")
            muxerResult.postValue(if (!result) videoPath else outputPath)
        }
    }

    fun saveToAlbum(context: Context, path: String) {
        launchIO {
            // The boolean result is only logged, and no LiveData reports it.
            val result = com.tormeria.common.utils.FileUtils.saveVideoToAlbum(context, path)
            LogUtils.i(TAG, "saveToAlbum result: $result")
        }
    }
}
