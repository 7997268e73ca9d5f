/*
 * Loads the stored ring list on the IO dispatcher and keeps only entries whose name and path are
 * non-empty and whose file exists. It turns those into PersonalRingEntity rows for display and
 * saves the pruned list back through saveLocalRingFile. Deleting a ring removes its file, drops
 * the matching entry from the stored list, saves the list and reports the outcome through
 * deleteResultLiveData. Both operations show the dialog before launching and dismiss it on the
 * main thread in finally, so the dialog is dismissed even when an exception occurs.
 */
package com.tormeria.feature.device.dial.ring.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.module.play.MusicPlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomRingViewModel : BaseRingViewModel() {

    /**
     * Posted once per loadRingFile call; the list is empty when no entry passes the filter or an
     * exception is thrown before any row is added.
     */
    val localRingFileLiveData = MutableLiveData<List<PersonalRingEntity>>()

    /**
     * Holds the ring id, a success flag and the caller's list position, so the observer can update
     * that row.
     */
    val deleteResultLiveData = MutableLiveData<Triple<Long, Boolean, Int>>()


    /**
     * 加载本地铃声文件
     */
    fun loadRingFile() {
        defUI.showDialog.call()
        viewModelScope.launch(Dispatchers.IO) {
            val dialList = mutableListOf<PersonalRingEntity>()
            try {
                val localList = loadLocalRingFile()
                LogUtils.i(TAG, "localList size = ${localList.size}")
                if (localList.isNotEmpty()) {
                    val existList = localList.filter {
                        // Entries whose file no longer exists are dropped here, and the save at
                        // the end removes them from storage as well.
                        !TextUtils.isEmpty(it.name) && !TextUtils.isEmpty(it.fileUrl) && FileUtils.isFileExists(it.fileUrl)
                    }
                    LogUtils.i(TAG, "existList size = ${existList.size}")
                    if (existList.isNotEmpty()) {
                        existList.forEach {
                            val ringEntity = PersonalRingEntity(it.id, it.name, 0, 0)
                            ringEntity.firmwareId = it.id
                            ringEntity.duration = it.duration
                            ringEntity.singer = it.singer
                            ringEntity.filePath = it.fileUrl
                            // Reads the whole file to count its bytes; integer division gives
                            // whole KiB rounded down, so 1500 bytes gives 1.
                            ringEntity.fileSize = FileIOUtils.readFile2BytesByChannel(it.fileUrl).size.toLong() / 1024
                            ringEntity.localFile = true
                            // Marks the row whose id equals the id MusicPlayManager reports as
                            // playing.
                            ringEntity.select = MusicPlayManager.getPlayMusicId() == ringEntity.id
                            dialList.add(ringEntity)
                        }
                    }
                    // Saves only the surviving entries. Because this is inside the isNotEmpty
                    // check, an empty stored list is never rewritten.
                    saveLocalRingFile(existList)
                }
            } catch (error: Exception) {
                error.printStackTrace()
                LogUtils.e(TAG, "loadRingFile error = ${error.message}")
            } finally {
                // The dismissal switches to Main, while postValue below can be called from the IO
                // thread.
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
                localRingFileLiveData.postValue(dialList)
            }
        }
    }

    /**
     * 删除本地铃声文件
     */
    fun deleteLocalMusicFile(position: Int, ringEntity: PersonalRingEntity) {
        defUI.showDialog.call()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                FileUtils.delete(ringEntity.filePath)
                val localList = loadLocalRingFile()
                // Matches on both id and path, so an entry with the same id but a different path
                // stays in the list.
                val deleteIndex = localList.indexOfFirst { it.id == ringEntity.id && it.fileUrl == ringEntity.filePath }
                // indexOfFirst returns -1 when nothing matches; the list is then saved unchanged
                // and success is still posted.
                if (deleteIndex >= 0 && deleteIndex < localList.size) {
                    localList.remove(localList[deleteIndex])
                }
                saveLocalRingFile(localList)
                deleteResultLiveData.postValue(Triple(ringEntity.id, true, position))
            } catch (error: Exception) {
                error.printStackTrace()
                LogUtils.e(TAG, "deleteLocalMusicFile error = ${error.message}")
                deleteResultLiveData.postValue(Triple(ringEntity.id, false, position))
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }
}
