/*
 * Fetches music library data through Retrofit calls and publishes each result to its own LiveData,
 * which observers read. Each fetch method hands a request block, a success callback and an error
 * callback to the inherited launchOnlyResult; the success callback posts the result, and the error
 * callback only writes a log line. Playback helpers wrap library or local entries as AudioEntity
 * objects and pass them to AudioPlayManager.
 */
package com.tormeria.feature.device.viewModel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.common.network.entity.music.library.MusicClassEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryListEntity
import com.tormeria.feature.device.music.AiAudioCacheMgr
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity

class MusicLibraryViewModel: BaseViewModel() {

    val aiStoryClass = 10
    val aiSongsClass = 9
    val aiCrosstalkClass = 11

    val musicRecommendData = MutableLiveData<List<MusicLibraryEntity>>()
    /**
     * Requests one classify id with a fixed second argument of 6 and posts the returned list to
     * musicRecommendData.
     */
    fun geMusicRecommend(musicClassify: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiMusicLibrary.getMusicClassData(musicClassify,6)
            },
            success = { musicRecommendData.postValue(it) },
            error = { LogUtils.e(TAG, "geMusicRecommend error") }
        )
    }

    /**
     * Holds the last class list from getMusicClass; it keeps its previous value when a request
     * fails, because the error path posts nothing.
     */
    val musicClassLiveData = MutableLiveData<List<MusicClassEntity>>()
    fun getMusicClass(musicType: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiMusicLibrary.getMusicClassListData(musicType)
            },
            success = { musicClassLiveData.postValue(it) },
            error = { LogUtils.i(TAG, "getMusicClass error") }
        )
    }
    var musicNewLiveData = MutableLiveData<List<LocalMusicNewEntity>>()
    /**
     * Each call posts only the page it fetched, so the LiveData holds that page rather than pages
     * merged together.
     */
    fun getLocalMusic(page: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiLocalMusic.getNewLocalMusicData(page)
            },
            success = { musicNewLiveData.postValue(it) },
            error = { LogUtils.i(TAG, "getLocalMusic fail") }
        )
    }

    var musicByClassLiveData = MutableLiveData<List<MusicLibraryEntity>>()
    /**
     * On success the list is posted and also stored in AiAudioCacheMgr under the same
     * musicClassify, so both hold the same data.
     */
    fun getLocalMusicByClass(musicClassify: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiMusicLibrary.getMusicClassAllData(musicClassify)
            },
            success = {
                musicByClassLiveData.postValue(it)
                AiAudioCacheMgr.saveMusicByClassData(musicClassify, it)
            },
            error = { LogUtils.i(TAG, "getLocalMusicClass fail") }
        )
    }

    var musicBottomLiveData = MutableLiveData<List<MusicLibraryListEntity>>()

    fun getMusicBottomData(musicType: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiMusicLibrary.getMusicBottomData(musicType)
            },
            success = { musicBottomLiveData.postValue(it) },
            error = { LogUtils.i(TAG, "getMusicBottomData fail") }
        )
    }

    /**
     * Maps each entry in order, so three entries give a three-element list and an empty input
     * gives an empty list. One Gson instance serializes every entry. Each AudioEntity takes link,
     * name and icon, gets type 2, and carries the whole source entity as JSON in ext.
     */
    fun convertMusicList(data: List<MusicLibraryEntity>): ArrayList<AudioEntity> {
        val gson = Gson()
        val list: List<AudioEntity> = data.map {
            val entity = AudioEntity(it.link, it.name, it.icon)
            entity.ext = gson.toJson(it)
            entity.type = 2
            entity
        }
        return ArrayList(list)
    }

    /**
     * Unlike the list LiveData above, this holds a single entity, posted for the last id that
     * returned successfully.
     */
    var musicInfoLiveData = MutableLiveData<MusicLibraryEntity>()
    fun getMusicInfoById(musicId: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiMusicLibrary.getMusicInfoById(musicId)
            },
            success = { musicInfoLiveData.postValue(it) },
            error = { LogUtils.i(TAG, "getMusicInfoById fail") }
        )
    }
    var localMusicInfoLiveData = MutableLiveData<LocalMusicNewEntity>()
    fun getLocalMusicInfoById(musicId: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiLocalMusic.getMusicInfoById(musicId)
            },
            success = { localMusicInfoLiveData.postValue(it) },
            error = { LogUtils.i(TAG, "getLocalMusicInfoById fail") }
        )
    }

    /**
     * Builds a one-item queue the same way convertMusicList builds each item, with type 2 and the
     * entity as JSON in ext. Playback starts at index 0, the only item.
     */
    fun clickBannerPlay(musicInfo: MusicLibraryEntity) {
        LogUtils.i(TAG, "clickBannerPlay")
        val data = ArrayList<AudioEntity>()
        val entity = AudioEntity(musicInfo.link, musicInfo.name, musicInfo.icon)
        entity.type = 2
        entity.ext = Gson().toJson(musicInfo)
        data.add(entity)
        AudioPlayManager.startPlay(data, 0, businessType = "BaiduAiAudioMgr")
    }
    /**
     * Same one-item flow as clickBannerPlay, but it uses fileUrl as the address and type 1, which
     * tells local entries apart from type 2 library entries.
     */
    fun clickLocalMusicBannerPlay(musicInfo: LocalMusicNewEntity) {
        LogUtils.i(TAG, "clickLocalMusicBannerPlay")
        val data = ArrayList<AudioEntity>()
        val entity = AudioEntity(musicInfo.fileUrl, musicInfo.name, musicInfo.icon)
        entity.type = 1
        entity.ext = Gson().toJson(musicInfo)
        data.add(entity)
        AudioPlayManager.startPlay(data, 0, businessType = "BaiduAiAudioMgr")
    }

}
