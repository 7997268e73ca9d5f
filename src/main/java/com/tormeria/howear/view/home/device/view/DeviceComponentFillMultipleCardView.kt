/*
 * Renders a home-page card with three function tiles, a steps-rank label and an optional AI
 * insight entry. setEquipmentFunctionList binds the first three entries of a function list to the
 * calorie, steps and exercise-duration tiles in that order, setting each tile's title, goal unit,
 * icon and click tracking. setHealthData then fills each tile's value and target from a map keyed
 * by appFunctionId, so it depends on that earlier call. While attached, the view listens for
 * device sport events that replay the last bind, and it fetches today's step rank over HTTP. The
 * rank is cached in SharedPreferences "steps_rank_sp" and shown in the label.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.network.host.WpHost
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.howear.databinding.ViewComponentFillMultiplePiecesBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.widget.DailySportWidgetProvider

import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DeviceComponentFillMultipleCardView : FrameLayout {
    /**
     * Kept so the device callback can replay setEquipmentFunctionList. It stays null until the
     * first call.
     */
    private var mAcivity: WeakReference<AppCompatActivity?>? = null
    /**
     * The last list passed to setEquipmentFunctionList. The device callback replays the bind only
     * when this list is non-null and non-empty.
     */
    private var mEquipmentList: List<FunctionComponentModel>? = null
    /**
     * Entries 0, 1 and 2 of the last list with at least three items. A later call with fewer items
     * returns early and leaves these as they were, and setHealthData reads whatever they hold.
     */
    var equipmentData: FunctionComponentModel? = null
    var equipmentData1: FunctionComponentModel? = null
    var equipmentData2: FunctionComponentModel? = null
    private var deviceData: DeviceModel? = null
    /**
     * Inflated once in the constructor, so every method can assume it exists.
     */
    private val mBinding: ViewComponentFillMultiplePiecesBinding

    /**
     * Passes null attrs and lets the default defStyleAttr of -1 apply.
     */
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout instead
        // of being returned detached.
        mBinding = ViewComponentFillMultiplePiecesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 步数排行入口：当前始终隐藏。
     */
    private fun updateStepsRankEntryVisibility() {
        mBinding.flStepsRankEntry.visibility = GONE
    }

    /**
     * 根据 SP 中写入的用户排名更新标签文案。无名次时显示未上榜文案。
     */
    private fun updateStepsRankEntryText() {
        // Reads the same file and key that fetchTodayRank writes. The default of 0 means no rank
        // has been cached yet.
        val sp = context.getSharedPreferences("steps_rank_sp", Context.MODE_PRIVATE)
        val rank = sp.getInt("today_rank", 0)
        // For example, a stored rank of 7 fills the format string with 7, while 0 (no rank, or a
        // rank outside 1..topN) shows the not-ranked text.
        mBinding.tvStepsRankEntry.text = if (rank > 0)
            context.getString(com.tormeria.commonui.R.string.steps_rank_today_format, rank)
        else
            context.getString(com.tormeria.commonui.R.string.steps_rank_today_over)
    }

    /**
     * 排行接口基地址（含 /api，不含具体路径）。
     */
    private fun getStepsRankApiBase(): String = WpHost.getStepsRankHost() + "/api"

    /**
     * 请求当日步数排行接口，将名次写入 SP 并刷新小组件与标签文案。
     */
    private fun fetchTodayRank() {
        // Without a non-empty token no request is made, and the label keeps showing the cached
        // rank.
        val token = UserDao.getToken()
        if (token == null) {
            Log.w("StepsRank", "fetchTodayRank: token is null, skip")
            return
        }
        if (token.isEmpty()) {
            Log.w("StepsRank", "fetchTodayRank: token is empty, skip")
            return
        }
        // HttpURLConnection blocks, so the request runs on the IO dispatcher. View updates go back
        // to Main at the end.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Asks for the daily board with up to 100 entries. The user's own position comes
                // back under data.my.
                val url = URL("${getStepsRankApiBase()}/steps/rank?type=day&pageSize=100")
                Log.d("StepsRank", "fetchTodayRank: requesting $url")
                val conn = url.openConnection() as HttpURLConnection
                // The token goes in a request header literally named "token", not in an
                // Authorization header.
                conn.setRequestProperty("token", token)
                // A connect or read taking longer than 5000 ms throws. The catch below swallows
                // it, so the cached rank is left as it was.
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                // Reading inputStream sends the request. For an error status HttpURLConnection
                // throws an IOException here, which also lands in the catch.
                val response = conn.inputStream.bufferedReader(Charsets.UTF_8).readText()
                conn.disconnect()
                Log.d("StepsRank", "fetchTodayRank: response=$response")
                val json = JSONObject(response)
                // A response without a "data" object ends the coroutine without touching the
                // cached rank or the widget.
                val data = json.optJSONObject("data") ?: return@launch
                val my = data.optJSONObject("my")
                // If the server omits topN, 100 is used, matching the pageSize requested above.
                val topN = data.optInt("topN", 100)
                // 仅 1～topN 为有效名次，否则记为 0
                val rank = if (my != null) {
                    val r = my.optInt("rank", 0)
                    // With topN 100, a rank of 37 is stored as 37, while 150, 0 or a missing or
                    // non-numeric rank are all stored as 0.
                    if (r in 1..topN) r else 0
                } else 0
                val sp = context.getSharedPreferences("steps_rank_sp", Context.MODE_PRIVATE)
                // apply writes to disk in the background, but the in-memory value is updated at
                // once, so updateStepsRankEntryText below reads the new rank.
                sp.edit().putInt("today_rank", rank).apply()
                Log.d("StepsRank", "fetchTodayRank: wrote rank=$rank")
                // 通知小组件刷新
                DailySportWidgetProvider.requestRefresh(context)
                // The label is a view and may only be changed on the main thread.
                withContext(Dispatchers.Main) {
                    updateStepsRankEntryText()
                }
            } catch (e: Exception) {
                // Network, JSON and other exceptions all end here. They are logged and nothing
                // else changes.
                Log.e("StepsRank", "fetchTodayRank failed", e)
            }
        }
    }

    /**
     * 设置设备功能列表数据到UI上
     * @param activity 用于页面跳转的Activity
     * @param equipmentList 设备功能列表数据
     */
    fun setEquipmentFunctionList(activity: WeakReference<AppCompatActivity?>, deviceModel: DeviceModel, equipmentList: List<FunctionComponentModel>) {
        // Stored before the size checks, so the device callback can replay this call later with
        // the same arguments.
        deviceData = deviceModel
        mEquipmentList = equipmentList
        mAcivity = activity
        // Runs on every bind, including replays from the device callback, so the label reflects
        // the cached rank.
        updateStepsRankEntryVisibility()
        updateStepsRankEntryText()
        //可能会有没有数据的情况
        if (CollectionUtils.isEmpty(equipmentList)) {
            return
        }
        // With fewer than three items the tiles keep their earlier binding, and the AI insight
        // section below is not touched either.
        if (equipmentList.size < 3) {
            return
        }
        // 提取前三条：热量、步数、锻炼时间
        equipmentData = equipmentList[0]
        equipmentData1 = equipmentList[1]
        equipmentData2 = equipmentList[2]
        //取标题
        if (equipmentData != null) {
            val title = equipmentData?.getName()
            //赋值标题
            mBinding.titleCalorie.setText(title)
            // The listener reads equipmentData and deviceData when clicked, not when bound. After
            // a rebind, the click opens the newly bound item.
            mBinding.layoutCalorie.setOnClickListener(OnClickListener {
                //跳转到对应功能的详情页
                FunctionComponentHelper.jumpToFunctionComponentDetailPage(activity, equipmentData!!, deviceData!!)
                // The tracking payload is built per click, so launchId and sessionId are read at
                // click time.
                val extendInfo = Gson().toJson(IndexFuncClickExtendInfo("3",equipmentData!!.appFunctionId.toString(),equipmentData!!.name.toString(),BuryPointManager.launchId, BuryPointManager.sessionId))
                BuryPointManager.postEvent(
                    "click",
                    "myApp_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    extendInfo
                )
            })
            // Shows the unit chosen by appFunctionId as a placeholder target until setHealthData
            // supplies first_target.
            var targetValue = getGoalString(equipmentData!!)
            mBinding.calorieTarget.text = targetValue
            // A null or empty icon URL falls back to the bundled default drawable instead of
            // loading an image.
            if (equipmentData!!.icon != null && equipmentData!!.icon!!.isNotEmpty()) {
                ImageUtil.load(mBinding.iconCalorie, equipmentData!!.icon!!)
            } else {
                mBinding.iconCalorie.setImageResource(com.tormeria.commonui.R.drawable.icon_device_equipment_defult)
            }
        }
        //取标题
        if (equipmentData1 != null) {
            val title = equipmentData1?.getName()
            //赋值标题
            mBinding.titleSteps.setText(title)
            mBinding.layoutSteps.setOnClickListener(OnClickListener {
                //跳转到对应功能的详情页
                FunctionComponentHelper.jumpToFunctionComponentDetailPage(activity, equipmentData1!!, deviceData!!)
                val extendInfo = Gson().toJson(IndexFuncClickExtendInfo("3",equipmentData1!!.appFunctionId.toString(),equipmentData1!!.name.toString(),BuryPointManager.launchId, BuryPointManager.sessionId))
                BuryPointManager.postEvent(
                    "click",
                    "myApp_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    extendInfo
                )
            })
            // 步数排行入口点击
            mBinding.flStepsRankEntry.setOnClickListener { openStepRankPage() }
            var targetValue = getGoalString(equipmentData1!!)
            mBinding.stepsTarget.text = targetValue
            if (equipmentData1!!.icon != null && equipmentData1!!.icon!!.isNotEmpty()) {
                ImageUtil.load(mBinding.iconSteps, equipmentData1!!.icon!!)
            } else {
                mBinding.iconSteps.setImageResource(com.tormeria.commonui.R.drawable.icon_device_equipment_defult)
            }
        }
        //取标题
        if (equipmentData2 != null) {
            val title = equipmentData2?.getName()
            //赋值标题
            mBinding.titleExerciseDuration.setText(title)
            mBinding.layoutExerciseDuration.setOnClickListener(OnClickListener {
                //跳转到对应功能的详情页
                FunctionComponentHelper.jumpToFunctionComponentDetailPage(activity, equipmentData2!!, deviceData!!)
                val extendInfo = Gson().toJson(IndexFuncClickExtendInfo("3",equipmentData2!!.appFunctionId.toString(),equipmentData2!!.name.toString(),BuryPointManager.launchId, BuryPointManager.sessionId))
                BuryPointManager.postEvent(
                    "click",
                    "myApp_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    extendInfo
                )
            })
            var targetValue = getGoalString(equipmentData2!!)
            mBinding.exerciseDurationTarget.text = targetValue
            if (equipmentData2!!.icon != null && equipmentData2!!.icon!!.isNotEmpty()) {
                ImageUtil.load(mBinding.iconExerciseDuration, equipmentData2!!.icon!!)
            } else {
                mBinding.iconExerciseDuration.setImageResource(com.tormeria.commonui.R.drawable.icon_device_equipment_defult)
            }
        }

        //aid 根据 AB 测试决定是否开启，默认关闭；控制 AI 洞察入口展示
        val isEnableAiInsight = NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/enableAiInsight", false)
        val insightVisibility = if (isEnableAiInsight) VISIBLE else GONE
        // The section and its divider are shown and hidden together, so no divider is left
        // orphaned.
        mBinding.layoutHealthInsight.visibility = insightVisibility
        mBinding.dividerHealthInsight.visibility = insightVisibility
        // The exposure event is posted on every bind while the flag is on, including each replay
        // triggered by a device sport event.
        if (isEnableAiInsight) {
            //aid AI 洞察曝光；点击跳转到 DailySportActivity
            BuryPointManager.postEvent(
                "exposure",
                "ai_insight_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(BuryPointManager.baseExtendInfo)
            )
            //aid 点击 AI 洞察区域
            mBinding.layoutHealthInsight.setOnClickListener {
                // Uses the activity passed into this call, not mAcivity. If that activity has been
                // collected, the click does nothing.
                val currentActivity = activity.get()
                if (currentActivity == null) {
                    //aid activity 已回收时直接忽略点击
                    return@setOnClickListener
                }
                //aid AI洞察点击:click
                BuryPointManager.postEvent(
                    "click",
                    "ai_insight_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    Gson().toJson(BuryPointManager.baseExtendInfo)
                )
                // Tells DailySportActivity it was opened from the insight entry, under the key
                // extra_insight_source.
                val args = Bundle().apply {
                    putString("extra_insight_source", "insightsIcon")
                }
                Navigator.start(currentActivity, DailySportActivity::class.java, args)
            }
        }
    }

    /**
     * 设置健康数据到UI上
     * 热量 步数 锻炼时间 三个功能取值
     */
    fun setHealthData(healthData: Map<Int, Map<String, String>>) {
        // Each tile gets a real value only when its item has an empty subtitleName,
        // interactiveType 1 and a non-empty healthData. Any other case writes "0" to the value and
        // leaves the target unchanged.
        if (equipmentData != null){
            if (equipmentData?.subtitleName.isNullOrEmpty()){
                if (equipmentData?.interactiveType != null){
                    if (equipmentData?.interactiveType == 1){
                        if(healthData.isNotEmpty()){
                            val data = healthData[equipmentData!!.appFunctionId]
                            // A missing or empty entry for this appFunctionId resets the value to
                            // "0" and the target to the unit string.
                            if (data.isNullOrEmpty()){
                                mBinding.calorieValue.text = "0"
                                mBinding.calorieTarget.text = getGoalString(equipmentData!!)
                                return
                            }else{
                                // For example, {"first_value":"320","first_target":"500"} shows
                                // 320 with target 500. A map lacking first_target keeps 320 and
                                // shows the unit string.
                                if (data.containsKey("first_value")){
                                    mBinding.calorieValue.text = data["first_value"]
                                }else{
                                    mBinding.calorieValue.text = "0"
                                }
                                if (data.containsKey("first_target")){
                                    mBinding.calorieTarget.text = data["first_target"]
                                }else{
                                    mBinding.calorieTarget.text = getGoalString(equipmentData!!)
                                }
                            }
                        }else{
                            mBinding.calorieValue.text = "0"
                        }
                    }else{
                        mBinding.calorieValue.text = "0"
                    }
                }else{
                    mBinding.calorieValue.text = "0"
                }
            }else{
                mBinding.calorieValue.text = "0"
            }
        }else{
            mBinding.calorieValue.text = "0"
        }
        // Same rules as the calorie tile, applied to the steps tile. The healthData lookup is
        // keyed by equipmentData1's appFunctionId.
        if (equipmentData1 != null){
            if (equipmentData1?.subtitleName.isNullOrEmpty()){
                if (equipmentData1?.interactiveType != null){
                    if (equipmentData1?.interactiveType == 1){
                        if(healthData.isNotEmpty()){
                            val data = healthData[equipmentData1!!.appFunctionId]
                            if (data.isNullOrEmpty()){
                                mBinding.stepsValue.text = "0"
                                mBinding.stepsTarget.text = getGoalString(equipmentData1!!)
                                return
                            }else{
                                if (data.containsKey("first_value")){
                                    mBinding.stepsValue.text = data["first_value"]
                                }else{
                                    mBinding.stepsValue.text = "0"
                                }
                                if (data.containsKey("first_target")){
                                    mBinding.stepsTarget.text = data["first_target"]
                                }else{
                                    mBinding.stepsTarget.text = getGoalString(equipmentData1!!)
                                }
                            }
                        }else{
                            mBinding.stepsValue.text = "0"
                        }
                    }else{
                        mBinding.stepsValue.text = "0"
                    }
                }else{
                    mBinding.stepsValue.text = "0"
                }
            }else{
                mBinding.stepsValue.text = "0"
            }
        }else{
            mBinding.stepsValue.text = "0"
        }
        // Same rules again, for the exercise-duration tile.
        if (equipmentData2 != null){
            if (equipmentData2?.subtitleName.isNullOrEmpty()){
                if (equipmentData2?.interactiveType != null){
                    if (equipmentData2?.interactiveType == 1){
                        if(healthData.isNotEmpty()){
                            val data = healthData[equipmentData2!!.appFunctionId]
                            if (data.isNullOrEmpty()){
                                mBinding.exerciseDurationValue.text = "0"
                                mBinding.exerciseDurationTarget.text = getGoalString(equipmentData2!!)
                            }else{
                                if (data.containsKey("first_value")){
                                    mBinding.exerciseDurationValue.text = data["first_value"]
                                }else{
                                    mBinding.exerciseDurationValue.text = "0"
                                }
                                if (data.containsKey("first_target")){
                                    mBinding.exerciseDurationTarget.text = data["first_target"]
                                }else{
                                    mBinding.exerciseDurationTarget.text = getGoalString(equipmentData2!!)
                                }
                            }
                        }else{
                            mBinding.exerciseDurationValue.text = "0"
                        }
                    }else{
                        mBinding.exerciseDurationValue.text = "0"
                    }
                }else{
                    mBinding.exerciseDurationValue.text = "0"
                }
            }else{
                mBinding.exerciseDurationValue.text = "0"
            }
        }else{
            mBinding.exerciseDurationValue.text = "0"
        }
    }

    /**
     * 根据功能ID获取目标值的显示字符串
     * @param equipment 功能组件模型
     * @return 目标值的显示字符串
     * */
    private fun getGoalString(equipment: FunctionComponentModel?): String {
        // A null item gets the calorie unit, the same as any unlisted appFunctionId.
        if (equipment == null) {
            return context.getString(com.tormeria.commonui.R.string.title_homapage_device_calorie_unit)
        }
        // Maps 20 to the sport-count unit, 18 to steps and 19 to exercise duration. For example,
        // an item with id 19 gets the exercise-duration unit string.
        return when (equipment.appFunctionId) {
            20 -> context.getString(com.tormeria.commonui.R.string.title_homapage_device_sport_count_unit)
            18 -> context.getString(com.tormeria.commonui.R.string.title_homapage_device_steps_unit)
            19 -> context.getString(com.tormeria.commonui.R.string.title_homapage_device_exercise_duration_unit)
            else -> context.getString(com.tormeria.commonui.R.string.title_homapage_device_calorie_unit)
        }
    }

    //设备更新监听，更新UI 运动数据当前同步状态  运动数据同步完成通知代理
    private val mDeviceCallback: OnEventListener =
        object : OnEventListener {
            // Called by the device service for the event types registered in onAttachedToWindow.
            // Only TYPE_DEVICE_SPORT does any work here.
            override fun onEvent(eventType: EventType, eventCode: Int, eventData: Any?) {
                when (eventType) {
                    //运动数据当前同步状态
                    EventType.TYPE_DEVICE_SPORT -> {
                        // Replays the last bind only when all three stored values exist. It
                        // refreshes titles, icons, listeners and the rank label but not the health
                        // values, which need setHealthData.
                        if (deviceData != null && mAcivity != null && mEquipmentList != null && mEquipmentList!!.isNotEmpty()) {
                            //刷新设备步数功能列表显示
                            setEquipmentFunctionList(mAcivity!!, deviceData!!, mEquipmentList!!)
                        }
                        // 通知小组件刷新
                        DailySportWidgetProvider.requestRefresh(context)
                    }
                    else -> {
                    }
                }
            }

        }

    /**
     * Registration here is paired with unregisterListener in onDetachedFromWindow. Each attach
     * also shows the cached rank and starts a fresh fetch.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ServiceManager.getDeviceService().registerListener(mDeviceCallback, EventType.TYPE_DEVICE_SPORT, EventType.TYPE_DEVICE_STATE)
        updateStepsRankEntryVisibility()
        updateStepsRankEntryText()
        fetchTodayRank()
    }

    /**
     * Each time the window regains focus, the cached rank is shown first and then a new request is
     * started.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            updateStepsRankEntryText()
            fetchTodayRank()
        }
    }

    /**
     * Removes the callback so device events no longer rebind a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ServiceManager.getDeviceService().unregisterListener(mDeviceCallback)
    }

    /**
     * 打开步数榜单
     */
    private fun openStepRankPage() {
        // 埋点：点击"步数排行"标签
        BuryPointManager.postEvent(
            "click",
            PageEventConstants.EVENT_STEPS_RANK_ENTRY_CLICK,
            "componentPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(BuryPointManager.baseExtendInfo)
        )
        // Opens a page bundled in the app's assets through the H5 service, titled with the
        // localized steps-rank string.
        ServiceManager.getH5Service().open(
            context,
            H5Config.Builder()
                .setTitle(context.getString(com.tormeria.commonui.R.string.steps_rank_title))
                .setUrl("file:///android_asset/steps_rank/index.html")
                .build()
        )
    }
}
