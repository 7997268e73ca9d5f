/*
 * Builds the list of glasses recordings for display by merging cached call records with local
 * audio files and cached audio recordings, chosen by a type code. getList runs in launchIO,
 * collects audio items through getAudio, sorts items newest first and posts the result to
 * dataList. getAudio scans the local audio directory, taking each file's time from its name and
 * its length from media metadata, then appends cached recordings. A call held in
 * CallRecordMgr.callIngBean is placed at the top after sorting instead of being sorted with the
 * rest.
 */
package com.tormeria.module.glasses.viewmodel

import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.module.ai.audioRecord.AudioRecordMgr
import com.tormeria.module.ai.call.CallRecordBean
import com.tormeria.module.ai.call.CallRecordMgr
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.GlassesRecordBean
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlassesAudioViewModel : BaseViewModel() {

    /**
     * Replaced on each getList call through postValue, which is why it can be set from the
     * background coroutine.
     */
    val dataList = MutableLiveData<List<GlassesRecordBean>>()

    /**
     * @param type 0- 全部， 1 - 本地录音， 2- 网络电话
     */
    fun getList(type: Int) {
        LogUtils.i(TAG, "getList type: $type")
        launchIO {
            val list = mutableListOf<GlassesRecordBean>()
            when(type){
                0 -> {

                    // The call in callIngBean is dropped from the cached list by matching
                    // createTime, so it shows only once, as the itemType 1 entry added at index 0.
                    val ingBean = CallRecordMgr.callIngBean
                    val callList = CallRecordMgr.getCacheList()
                    if(ingBean != null){
                        callList.removeIf {
                            it.createTime == ingBean.createTime
                        }
                    }
                    callList.forEach {
                        list.add(GlassesRecordBean(itemType = 2, it))
                    }
                    getAudio().forEach {
                        list.add(GlassesRecordBean(itemType = 0, it))
                    }

                    // 创建时间排序， 降序
                    if(list.size > 1){
                        // Call times are multiplied by 1000 so they compare with audio times,
                        // which are epoch milliseconds from getFileCrateTime. For example, a call
                        // time of 1,700,000,000 becomes 1,700,000,000,000.
                        list.sortByDescending {
                            if(it.itemType == 2){
                                (it.data as CallRecordBean).createTime * 1000L
                            }else{
                                (it.data as AudioItemBean).createTime
                            }
                        }
                    }
                    // Added after sorting, so the ongoing call stays first whatever its time.
                    if(ingBean != null){
                        list.add(0, GlassesRecordBean(1, ingBean))
                    }
                }
                1 -> {
                    getAudio().forEach {
                        list.add(GlassesRecordBean(itemType = 0, it))
                    }
                    // 创建时间排序， 降序
                    if(list.size > 1){
                        list.sortByDescending {
                            // Only itemType 0 items exist in this branch, so the else cast always
                            // applies.
                            if(it.itemType == 2){
                                (it.data as CallRecordBean).createTime * 1000L
                            }else{
                                (it.data as AudioItemBean).createTime
                            }
                        }
                    }
                }
                2 ->{
                    val ingBean = CallRecordMgr.callIngBean
                    val callList = CallRecordMgr.getCacheList()
                    if(ingBean != null){
                        callList.removeIf {
                            it.createTime == ingBean.createTime
                        }
                    }
                    callList.forEach {
                        list.add(GlassesRecordBean(itemType = 2, it))
                    }
                    if(list.size > 1){
                        // Only itemType 2 items exist in this branch, so the call cast always
                        // applies.
                        list.sortByDescending {
                            if(it.itemType == 2){
                                (it.data as CallRecordBean).createTime * 1000L
                            }else{
                                (it.data as AudioItemBean).createTime
                            }
                        }
                    }
                    if(ingBean != null){
                        list.add(0, GlassesRecordBean(1, ingBean))
                    }
                }
            }
            dataList.postValue(list)
        }
    }



    suspend fun getAudio(): List<AudioItemBean> {
        return withContext(Dispatchers.IO) {
            val list = mutableListOf<AudioItemBean>()
            val audioList = FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_AUDIO_DIR)
            LogUtils.i(TAG, "getAudioFile audioList size: ${audioList.size}")
            audioList.forEach {
                // Each file's duration is read by opening it with MediaMetadataRetriever, so this
                // loop's cost grows with the number of files.
                val listItem = AudioItemBean(it.path, it.name, getFileCrateTime(it.name), getDuration(it.path))
                list.add(listItem)
            }

            val recordBean = AudioRecordMgr.getRecordBean()
            for(element in AudioRecordMgr.getCacheList()){
                // Skips the cached entry whose createTime matches getRecordBean(). When that is
                // null, every cached entry is kept.
                if (recordBean != null && element.createTime == recordBean.createTime) {
                    continue
                }
                // The createTime, converted to text, is used as the item's name.
                val itemBean = AudioItemBean(element.filePath, element.createTime.toString(), element.createTime, element.duration)
                itemBean.audioRecordBean = element
                list.add(itemBean)
            }
            list
        }
    }

    private fun getFileCrateTime(createTime: String):Long{
        return try {
            // Only the part of the name before the first dot is parsed against yyyyMMddHHmmss, so
            // the extension is ignored. A name that does not parse yields 0, which puts that file
            // last in the descending sort.
            SimpleDateFormat("yyyyMMddHHmmss").parse(createTime.substringBefore(".")).time
        }catch (e: Exception){
            0
        }
    }

    /**
     * Returns whole seconds, truncated. For example, a duration of 65,400 ms becomes 65.
     */
    protected suspend fun getDuration(file: String): Int {
        val retriever = MediaMetadataRetriever()
        var duration: Long = 0
        // Missing duration metadata makes the !! throw. That exception is caught and logged, and 0
        // is returned.
        try {
            // 设置媒体源（可以是文件路径、URL等）
            retriever.setDataSource(file)

            // 提取时长元数据
            duration = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong() / 1000 // 转换为秒

        } catch (e: Exception) {
            LogUtils.e(TAG, "getDuration error: ",e)
        } finally {
            // The release call has its own catch, so a failure while releasing cannot replace the
            // result or escape the method.
            try {
                retriever.release()
            }catch (e: Exception){
            }
        }
        LogUtils.i(TAG, "getDuration file $file, duration: $duration")
        return duration.toInt()
    }

}
