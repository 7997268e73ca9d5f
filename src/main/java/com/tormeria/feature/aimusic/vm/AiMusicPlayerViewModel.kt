/*
 * Resolves one song's detail from either the ASMR source or the music repository and publishes it
 * on detailLiveData. The ASMR branch converts its item with toSongDetail, so observers receive the
 * same type from either branch.
 */
package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAsmrRepository
import com.tormeria.feature.aimusic.model.AsmrItem
import com.tormeria.feature.aimusic.model.SongDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 播放器 VM：持有 [detailLiveData]，外部只接观察。
 */
class AiMusicPlayerViewModel : BaseViewModel() {

    private val repo: AiMusicRepository = RemoteAiMusicRepository

    /** 歌曲详情（根据 musicId 拉取）。 */
    val detailLiveData = MutableLiveData<SongDetail>()

    /**
     * 按 musicId 拉取完整 [SongDetail]；空白 id 直接返回。
     * ASMR id（或 ASMR 仓库已缓存的 id）走 [RemoteAsmrRepository]，其余走 [AiMusicRepository]。
     */
    fun loadDetail(musicId: String) {
        // A blank id posts nothing, so observers keep whatever detail they already had.
        if (musicId.isBlank()) return
        launchUI {
            try {
                val detail = withContext(Dispatchers.IO) {
                    // An id takes the ASMR route if isAsmrId accepts it or peekItem finds it
                    // cached; a cached id that isAsmrId rejects still goes this way.
                    if (AsmrItem.isAsmrId(musicId) || RemoteAsmrRepository.peekItem(musicId) != null) {
                        RemoteAsmrRepository.getItem(musicId).toSongDetail()
                    } else {
                        repo.getSongDetail(musicId)
                    }
                }
                detailLiveData.postValue(detail)
            } catch (e: Exception) {
                // Failures are only logged, so detailLiveData keeps its previous value.
                LogUtils.e(TAG, "getSongDetail fail: ${e.message}")
            }
        }
    }

}
