/*
 * Reports user actions in the mine module and in the home page app list as analytics events
 * through BuryPointManager. Each method packs its arguments, plus BuryPointManager.launchId and
 * sessionId, into an extend-info object. It serializes that object with Gson and posts it with an
 * event type, event name, page name, the current sourcePageId and the current time in
 * milliseconds. No state is kept here, so each event carries whatever ids BuryPointManager holds
 * at the moment of the call.
 */
package com.tormeria.common.helper

import android.util.Log
import com.google.gson.Gson
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.burypoint.MineModuleCampaignClickExtentInfo
import com.tormeria.common.burypoint.MineModuleClickExtentInfo
import com.tormeria.common.burypoint.MineModuleExitExtendInfo
import com.tormeria.common.burypoint.MineModuleMedalClickExtentInfo
import com.tormeria.common.burypoint.MyAppExposureExtendInfo
import com.tormeria.common.network.entity.other.ApplicationEntity

object EventTrackingHelper {
    private val tag = EventTrackingHelper::class.simpleName
    fun mineModuleEnter(){
        // The base info is serialized once, and the same JSON goes with both the enter and the
        // exposure event. Each postEvent call reads its own timestamp, so the two times can differ
        // slightly.
        val baseExtendInfo = Gson().toJson(BuryPointManager.baseExtendInfo)
        BuryPointManager.postEvent("enter", "mineModule_enter", "mineModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),baseExtendInfo)
        BuryPointManager.postEvent("exposure", "mineModule_aiMember_exposure", "mineModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),baseExtendInfo)
    }

    fun mineModuleExit(duration: Long){
        // The caller passes milliseconds, and integer division truncates: 1999 ms is reported as 1
        // second, and anything under 1000 ms as 0.
        val durationSecond = duration/1000
        Log.i(tag, "mine module exit duration $durationSecond")
        val info = MineModuleExitExtendInfo(
            durationSecond,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("exit",
            "mineModule_exit",
            "mineModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }

    fun mineModuleClick(appName: String){
        Log.i(tag, "mine module click $appName")
        val info = MineModuleClickExtentInfo(
            appName,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("click",
            "mineModule_click",
            "mineModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }
    /**
     * 首页我的应用点击数据上报
     * @param appId 应用id或功能id
     * @param appName 应用名称或功能名称
     */
    fun postMyAppClickEventTracking(type:String,appId:String,appName:String){
        val info = IndexFuncClickExtendInfo(
            type,
            appId,
            appName,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("click",
            "myApp_click",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }

    /**
     * 首页我的应用曝光数据上报
     */
    fun postMyAppExposureEventTracking(type:String,appId:String,appName:String){
        val info = MyAppExposureExtendInfo(
            type,
            appId,
            appName,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        // Takes the same arguments as the click report above and differs only in the extend-info
        // class, the event type "exposure" and the event name.
        BuryPointManager.postEvent("exposure",
            "myApp_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }

    /**
     * 首页直接显示的增加曝光埋点
     * @param position 0 第一屏 1第二屏
     */
    fun postMyAppVpMenuExposureEventTracking(position:Int,viewList: List<List<ApplicationEntity>>){
        // Any exception is caught and logged, including an out-of-range position in viewList, so a
        // bad page index posts nothing instead of crashing. A failure partway through the loop
        // skips the remaining items, but events already posted stay sent.
        try {
            for (item in viewList[position]) {
                // The name falls back in order: a non-empty functionNameCn, then a non-empty
                // functionName, then an empty string. So an item with neither name still produces
                // an exposure event.
                val appName = item.functionNameCn?.takeIf { it.isNotEmpty() } ?: item.functionName.takeIf { !it.isNullOrEmpty() } ?: ""
                // Each item on the selected page is reported with the fixed type "1" and its
                // functionType as the id, one event per item.
                postMyAppExposureEventTracking("1",item.functionType.toString(),appName)
            }
        } catch (e: Exception) {
           Log.e(tag,"postMyAppVpMenuExposureEventTracking error ${e.message}")
        }
    }

    fun mineModuleCampaignClick(campaignId: Int, campaignName: String){
        Log.i(tag, "mine module campaign click $campaignName")
        val info = MineModuleCampaignClickExtentInfo(
            campaignId,
            campaignName,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("click",
            "myCampaign_click",
            "mineModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }

    fun mineModuleCampaignShow(campaignId: Int, campaignName: String){
        Log.i(tag, "mine module campaign show $campaignName")
        // The show event reuses the click extend-info class, so campaign click and exposure
        // payloads have the same fields and differ only in event type and name.
        val info = MineModuleCampaignClickExtentInfo(
            campaignId,
            campaignName,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("exposure",
            "myCampaign_exposure",
            "mineModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }

    fun mineModuleMedalClick(medalId: Int, medalName: String, area: Int){
        Log.i(tag, "mine module medal click $medalName")
        // The area value is passed through unchanged alongside the medal id and name, and medal
        // click and show build their payload the same way.
        val info = MineModuleMedalClickExtentInfo(
            medalId,
            medalName,
            area,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("click",
            "myMedal_click",
            "mineModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }

    fun mineModuleMedalShow(medalId: Int, medalName: String, area: Int){
        Log.i(tag, "mine module medal show $medalName")
        val info = MineModuleMedalClickExtentInfo(
            medalId,
            medalName,
            area,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("exposure",
            "myMedal_exposure",
            "mineModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(info)
        )
    }
}
