/*
 * Sends text to a remote translation service and delivers the results on the main thread.
 * talkTranslate and textTranslate each build an entity and post it right away with code 0, so the
 * caller can show the pending item. They then call startTranslate. When its String callback fires,
 * they store the translated text in the entity's afterStr and post the same entity again with the
 * returned code. startTranslate signs the request and subscribes StartTranslateObserver to it.
 */
package com.tormeria.feature.translate.common

import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.utils.CryptTools
import com.tormeria.commponent.module.translate.TextEntity
import com.tormeria.feature.translate.entity.TalkEntity

/**
 * 翻译辅助类
 */
object TranslateHelper {

    private val TAG = TranslateHelper::class.java.simpleName
    /**
     * startTranslate sets this to true just before each request is subscribed.
     */
    var isWorking = false

    /**
     * A main-looper handler, so every callback to callers is posted to the UI thread, whatever
     * thread the network result arrives on.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 开始翻译[home]
     * @param content 需要翻译的内容
     * @param isLeft true是左边的内容，false是右边的内容
     */
    fun talkTranslate(
        content: String,
        languageCode: String,
        isLeft: Boolean,
        callback: BaseCallback<TalkEntity>
    ) {
        // The target is the opposite side: left input is translated into the right language, and
        // right input into the left.
        val toLanguage = if (isLeft) {
            LanguageDataMgr.getHomeRight()
        } else {
            LanguageDataMgr.getHomeLeft()
        }
        // The timestamp is in whole seconds: 1700000123456 ms becomes 1700000123.
        val entity = TalkEntity(
            System.currentTimeMillis() / 1000,
            content, isLeft, toLanguage.languageCode
        )
        handler.post { callback.callback(0, entity) }
        startTranslate(content, languageCode, object : BaseCallback<String>() {
            override fun callback(code: Int, str: String) {
                entity.afterStr = str
                // Only the talk path saves to TalkCacheMgr, and only after afterStr is filled.
                TalkCacheMgr.saveTalk(entity)
                handler.post { callback.callback(code, entity) }
            }
        })
    }

    /**
     * 开始翻译[text]
     */
    fun textTranslate(context: String, languageCode: String, callback: BaseCallback<TextEntity>) {
        val toLanguage = LanguageDataMgr.getTextRight()
        val entity = TextEntity(
            System.currentTimeMillis() / 1000,
            context, toLanguage.languageCode
        )
        handler.post { callback.callback(0, entity) }
        startTranslate(context, languageCode, object : BaseCallback<String>() {
            override fun callback(code: Int, str: String) {
                entity.afterStr = str
                handler.post { callback.callback(code, entity) }
            }
        })
    }

    /**
     * 开始翻译文本
     * @param context 需要翻译的内容
     * @param languageCode 需要翻译成的语言
     */
    fun startTranslate(context: String, languageCode: String, callback: BaseCallback<String>) {
        val mid = "YOUR_APP_ID"
        // The salt is the current time in seconds as a string. The sign is the md5 of app id +
        // text + salt + key in that order, so changing the order or any part changes the
        // signature.
        val salt = (System.currentTimeMillis() / 1000).toString()
        val sign = CryptTools.md5Encrypt(
            mid + context + salt + "YOUR_SECRET_KEY"
        )
        val params = mapOf(
            "q" to context, "from" to "auto", "to" to languageCode,
            "appid" to mid, "salt" to salt, "sign" to sign
        )
        // EvnMgr.redirect may rewrite the base URL. The signed params are appended as a query
        // string built by parseMapToPathParam.
        val path = "${EvnMgr.redirect("https://fanyi-api.baidu.com/api/trans/vip/translate")}?${
            CryptTools.parseMapToPathParam(params)
        }"
        isWorking = true
        // NetworkScheduler.compose applies the scheduling, and the result reaches the callback
        // through StartTranslateObserver.
        RetrofitManager.getInstance().apiOther.textTranslateBaidu(path)
            .compose(NetworkScheduler.compose())
            .subscribe(StartTranslateObserver(callback))
    }

}
