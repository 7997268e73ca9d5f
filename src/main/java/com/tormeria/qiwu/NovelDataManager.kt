/*
 * Connects the app to the novel SDK: it activates and logs in a user if needed, then fetches
 * recommended works and caches each one under a numbered key. It also routes requests to open a
 * work, either to a novel screen that is already open or to a new one. getActive calls init before
 * it reads any user-manager state, so the SDK is set up first. The recommendation fetch runs
 * either at once, when the user is already active, or at the end of the activation-then-login
 * callback chain.
 */
package com.tormeria.qiwu

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.renberia.xiaowustorysdk.module.chat.ChatActivity
import com.renberia.xiaowustorysdk.sdk.InterFace.QueryInfoCallBack
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.qiwu.NovelModel
import com.tormeria.commponent.module.qiwu.NovelWorks

class NovelDataManager private constructor(){

    /**
     * Callers reach the one shared instance through instance; the private constructor keeps others
     * from creating more.
     */
    companion object{
        const val TAG="NovelDataManager";
        const val NOVEL="NOVEL";
        val instance: NovelDataManager
            get() = SingletonHolder.instance
    }

    /**
     * A Kotlin object is initialized on first access, so the manager is created when instance is
     * first read.
     */
    private object SingletonHolder {
        val instance = NovelDataManager()
    }

    fun init(context: Context?){
        QiWuSdkManager.getInstance().init(context);
    }

    fun getActive(deviceId: String?,context: Context?){
        var id = deviceId;
        // A null or empty device id is replaced by the concatenated Build fields, so activation
        // always gets a non-empty id.
        if (TextUtils.isEmpty(id)) {
            //没有设备id时用系统信息拼接
            id = Build.ID + Build.DISPLAY + Build.PRODUCT + Build.DEVICE;
        }
        init(context);
        // An active user skips both activation and login and goes straight to caching
        // recommendations.
        if (QiWuSdkManager.getInstance().userManager.isActive) {
            //已经激活
            LogUtils.i(TAG, "已激活 不需要重新激活")
            //入库推荐应用
            saveRecommendNovel();
        } else {
            // Login is requested inside the activation callback, and saveRecommendNovel inside the
            // login callback, so the three steps always run in that order.
            QiWuSdkManager.getInstance().userManager.active(id, UserDao.getUser().userIdEncrypt
            ) { it ->
                QiWuSdkManager.getInstance().userManager.login { result ->
                    LogUtils.i(TAG, "激活成功 " + GsonUtils.toJson(result))
                    //激活成功入库推荐应用
                    saveRecommendNovel();
                }
            }
        }

    }

    private fun saveRecommendNovel(){
        // The query is started on the UI thread, whatever thread the caller or the login callback
        // runs on.
        ThreadUtils.runOnUiThread{
            QiWuSdkManager.getInstance().apiManager.queryRecommendStory(object : QueryInfoCallBack {
                override fun onSuccess(json: String) {
                    // An empty response skips parsing entirely, so nothing is cached and no error
                    // is logged.
                    if (!TextUtils.isEmpty(json)) {
                        LogUtils.i(TAG, "获取推荐信息 成功---$json")
                        val novelModel = GsonUtils.fromJson(json, NovelModel::class.java)
                        val size = novelModel.works.size
                        // Works are stored by position, so three works become NOVEL0, NOVEL1 and
                        // NOVEL2. Keys beyond the new list's size are left as they were.
                        for (i in 0 until size) {
                            val novelWorks = novelModel.works.get(i)
                            CacheManager.saveData(NOVEL+i, novelWorks)
                        }
                    }
                }

                override fun onError(error: com.dravavio.qiwuentity.Error) {
                    LogUtils.i(TAG, "获取推荐信息 失败---" + error.info)
                }
            })
        }
    }

    fun loginOut(){
        QiWuSdkManager.getInstance().userManager.loginOut{
            LogUtils.i(TAG, "登出 成功与否--$it")
        }
    }

    /**
     * The work name goes into the bundle under enter_work_name, but the bundle is only passed on
     * when a new QiwuNovelActivity is started.
     */
    fun openNovel(currentActivity:Activity,workName:String?){
        val bundle = Bundle()
        bundle.putSerializable("enter_work_name", workName);
        // When a novel screen is already up, the name is posted to the shared LiveData, and an
        // observing QiwuNovelActivity reloads its root fragment with it. A ChatActivity is
        // finished first so that it does not stay on top.
        if(currentActivity is ChatActivity||currentActivity is QiwuNovelActivity){
            LogUtils.i("Novel","是同一个Activity")
            if(currentActivity is ChatActivity){
                currentActivity.finish()
            }
            GlobalLiveDataManager.getInstance().novelPostLiveData.postValue(workName)
        }else{
            LogUtils.i("Novel","不是同一个Activity")
            Navigator.start(currentActivity, QiwuNovelActivity::class.java,bundle)
        }


    }
}
