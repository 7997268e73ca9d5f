/*
 * Supplies the AI music screens. Two network requests post a random lyric and a page of music list
 * results into LiveData. Song making is handed to CreateMusicHelper.musicPort, and its results
 * reach createMusicLiveData as (code, songs) pairs through the single createCallback. Callers
 * attach that callback with registerListener to receive results and detach it with
 * unregisterListener.
 */
package com.tormeria.module.sound.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AICreateMusicBean
import com.tormeria.common.network.entity.ai.AIMusicListBean
import com.tormeria.common.network.entity.ai.AIMusicRandomBean
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.music.CreateMusicHelper

class AiMusicViewModel : BaseViewModel() {

    companion object {
        /**
         * These are type values for getMusicList. CREATE_TYPE requests the current user's own
         * works with their uid, and any other value sends an empty user id.
         */
        const val MUSIC_TYPE = 1001
        const val CREATE_TYPE = 1003
    }

    val randomMusic = MutableLiveData<AIMusicRandomBean>()
    val musicList = MutableLiveData<AIMusicListBean>()

    //随机音乐
    fun loadRandomMusic() {
        launchOnlyResult({
            // Headers are fetched from DeviceChannel on every request and copied into a mutable
            // map before they go to the signed API.
            val map = DeviceChannel.getHeads(14).toMutableMap()
            val url = DeviceChannel.randomLyricUrl
            RetrofitManager.instance.apiWkAiSign.getMusicRandomLyric(url,map) }, {
            randomMusic.postValue(it)
        })
    }

    //我的创作 和 音乐广场
    fun getMusicList(type:Int,page:Int) {
        launchOnlyResult({
            val userId = if(type == CREATE_TYPE){
                UserDao.getUser().uid.toString()
            }else{
                ""
            }
            val map = DeviceChannel.getHeads(14).toMutableMap()
            val url = DeviceChannel.ttmListUrl
            // The type is sent as a string and the page size is fixed at 100. For example,
            // getMusicList(CREATE_TYPE, 1) asks for page 1 of up to 100 items for the user's uid.
            RetrofitManager.instance.apiWkAiSign.getMusicPiazza(url,map,type.toString(),page,100,userId) }, {
            musicList.postValue(it)
        }, {
            // On failure null is posted, so observers of musicList must handle a null value.
            musicList.postValue(null)
        })
    }


    // Song making: the app's one music maker (CreateMusicHelper), its answers posted as (code, songs)
    private val createMusicLiveData = MutableLiveData<Pair<Int, MutableList<AICreateMusicBean>?>>()

    /**
     * postValue lets the helper call this from any thread. The same instance goes to both register
     * and unregister, so each removal matches an earlier registration.
     */
    private val createCallback = object : BaseCallback<MutableList<AICreateMusicBean>?>() {
        override fun callback(code: Int, t: MutableList<AICreateMusicBean>?) {
            createMusicLiveData.postValue(Pair(code, t))
        }
    }

    fun getCreateMusicLiveData() = createMusicLiveData

    fun registerListener() = CreateMusicHelper.musicPort.registerListener(createCallback)

    fun unregisterListener() = CreateMusicHelper.musicPort.unregisterListener(createCallback)

    fun isCreating() = CreateMusicHelper.musicPort.isCreating()

    fun createMusic(text: String) = CreateMusicHelper.musicPort.createMusic(text)

    fun getMusicCache() = CreateMusicHelper.musicPort.getCache()

    fun getMusicQueryCache() = CreateMusicHelper.musicPort.queryCache()
}
