/*
 * Plays one track named in the model's tool result. execute parses the JSON string under result,
 * then the one under tool_result, saves a chat entry marked as playing, starts a one-item playlist
 * and registers playListener. Completion, a switch to not-playing and interrupt each clear the
 * playing flag, call AppLLM.playChange and unregister the listener, so the chat entry stops
 * showing playback however the track ends.
 */
package com.tormeria.module.ai.appllm.task

import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean
import com.tormeria.module.ai.appllm.order.sendDevCtrl
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

import org.json.JSONObject

/**
播放音乐
 */
class PlayerMusicTask(payload: JSONObject):AppLLMTask(payload) {
    /**
     * Stays null when execute returns early, so the bean updates in the listener and in interrupt
     * then do nothing.
     */
    private var bean:AppLLMChatBean?=null

    override suspend fun execute() {
        val resultInfo = JSONObject(payload.optString("result"))
        val toolResult = resultInfo.optString("tool_result")
        // Sent before the checks below, so the device gets control 5 even when the tool result or
        // file path is empty.
        ServiceManager.getDeviceService().sendData(sendDevCtrl(5))
        if(TextUtils.isEmpty(toolResult)){
            LogUtils.i(TAG, "playMusic tool_result is empty")
            return
        }
        val resultJson = JSONObject(toolResult)
        LogUtils.i(TAG, "execute PlayerMusicTask: $resultJson")

        val filePath = resultJson.optString("filePath")
        val name = resultJson.optString("name")
        val artist = resultJson.optString("artist")
        if(TextUtils.isEmpty(filePath)){
            LogUtils.i(TAG, "playMusic url is empty")
            return
        }else{
            bean = AppLLMChatBean.createResultMusic(name,artist,artist)
            bean?.isPlay = true
            AppLLM.saveCache(bean!!)
            // The current time in milliseconds serves as the track id, and startPlay is given that
            // same id as the track to begin with.
            val assetsMusic = MusicEntity(System.currentTimeMillis(),filePath,name,"",artist)
            val list = ArrayList<MusicEntity>()
            list.add(assetsMusic)
            MusicPlayManager.startPlay(list,assetsMusic.musicId,-1,false)
            MusicPlayManager.registerProgressListener(playListener)
        }
    }

    private val playListener = object : MusicPlayListener {
        override fun onPrepared() {

        }
        override fun onCompletion() {
            bean?.isPlay = false
            AppLLM.playChange()
            unregister()
        }

        // Only a change to not-playing ends playback here; a start or resume leaves the flag and
        // the listener as they are.
        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            if(isPlay){
                return
            }
            bean?.isPlay = false
            AppLLM.playChange()
            unregister()
        }

        override fun onProgressChange(current: Int, duration: Int) {

        }
    }


    override fun interrupt(): Boolean {
        LogUtils.i(TAG,"PlayerMusicTask interrupt")
        bean?.isPlay = false
        AppLLM.playChange()
        MusicPlayManager.stop()
        unregister()
        return true
    }

    private fun unregister(){
        MusicPlayManager.unregisterProgressListener(playListener)
    }




    override fun taskComplete(): Boolean {
        return true
    }
}
