/*
 * Implements the app's QiwuService by delegating to the NovelDataManager singleton and by
 * constructing the novel fragment and activity.
 */
package com.tormeria.qiwu

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.tormeria.commponent.module.qiwu.QiwuService

class QiwuServiceImpl : QiwuService {

    /**
     * This does nothing; the SDK is set up through initNovel or getRecommend instead.
     */
    override fun init(context: Context) {

    }

    override fun initNovel(context: Context?) {
        NovelDataManager.instance.init(context)
    }

    override fun loginOut() {
        NovelDataManager.instance.loginOut()
    }

    override fun getQiwuFragment(): Fragment {
        return QiwuNovelFragment()
    }

    /**
     * The activity object is constructed directly, not started through an Intent.
     */
    override fun getQiwuActivity(): Activity {
        return QiwuNovelActivity()
    }

    /**
     * Runs activation and login if they are needed, and the recommended works are cached once they
     * finish.
     */
    override fun getRecommend(deviceId: String?, context: Context?) {
        NovelDataManager.instance.getActive(deviceId,context)
    }

    override fun openNovel(currentActivity: Activity, workName: String?) {
        NovelDataManager.instance.openNovel(currentActivity,workName)
    }
}
