/*
 * Routes a tap on a function component to its destination: an H5 page, a mini program, an in-app
 * page or route, or a generic jump through MIDJump. detailPageJump picks the channel by jumpType.
 * In-app jumps go through goPage. goPage first lets interceptGoPage handle entries that arrive as
 * RnFunctionComponentJumpInfo, and settle the bridge Promise for them. It then applies a
 * device-connection gate when the entry depends on the device, and maps the numeric code string to
 * a page. Helper methods put permission requests, connection checks, cached-battery checks and
 * network checks in front of some pages, and many of them call showAd after a page starts. Callers
 * pass the activity as a WeakReference, and the entry points quietly do nothing once it has been
 * collected. The only mutable state is the single WeChat invite dialog held in mWeCallDialog.
 */
package com.tormeria.howear.view.device

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.bridge.Promise
import com.google.android.material.snackbar.Snackbar
import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.toActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.mine.ApplicationModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.network.entity.wechat.WechatBean
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.CardInfoDao
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.HealthWarningDao
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentJumpInfo
import com.tormeria.common.storage.model.RnFunctionComponentJumpInfo
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.glasses.GlassesNetCheck
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.feature.friend.ta.util.FriendHomeManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.commponent.module.h5.TitleCallback
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.DeviceInfoActivity
import com.tormeria.feature.device.DeviceNotifyActivity
import com.tormeria.feature.device.WatchOneTransActivity
import com.tormeria.feature.device.aiAlbum.AiGcAlbumActivity
import com.tormeria.feature.device.aigc.AiDialPlateActivity
import com.tormeria.feature.device.appmarket.activity.AppMarketActivity
import com.tormeria.feature.device.appmarket.old.ApplicationMarketActivity
import com.tormeria.feature.device.barrage.BarrageSelectActivity
import com.tormeria.howear.model.entity.other.DeviceApplicationModel
import com.tormeria.feature.device.eq.EQSettingActivity
import com.tormeria.feature.device.gallery.DeviceGalleryActivity
import com.tormeria.feature.device.memorandum.MemorandumListActivity
import com.tormeria.feature.device.nfc.CardBagActivity
import com.tormeria.feature.device.nfc.CardBagNoCardActivity
import com.tormeria.feature.device.nucleicAcid.NucleicAcidCodeActivity
import com.tormeria.feature.device.schedule.ScheduleManagementActivity
import com.tormeria.feature.device.setting.CameraActivity
import com.tormeria.feature.device.setting.ContactActivity
import com.tormeria.howear.view.device.DeviceOtherSettingActivity
import com.tormeria.feature.device.setting.HealthReminderActivity
import com.tormeria.feature.device.setting.QrListActivity
import com.tormeria.feature.device.setting.WeatherActivity
import com.tormeria.feature.device.setting.clock.ClockActivity
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.menstrual.MenstrualActivity
import com.tormeria.feature.health.menstrual.MenstrualWelcomeActivity
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.feature.health.rainbow.RainbowSettingActivity
import com.tormeria.feature.health.report.HealthReportDialog
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.feature.health.valid.ValidActivity
import com.tormeria.feature.health.warning.HealthWarningServiceUnOpenActivity
import com.tormeria.feature.health.weight.WeightActivity
import com.tormeria.feature.search.newui.HotInfoActivity
import com.tormeria.feature.sport.activity.SportListActivity
import com.tormeria.feature.sport.activity.SportSettingActivity
import com.tormeria.feature.user.QrActivity
import com.tormeria.feature.user.exchangeCode.MyAssetsActivity
import com.tormeria.feature.user.info.UserInfoActivity
import com.tormeria.feature.user.order.MyOrderActivity
import com.tormeria.feature.weilife.newui.GameActivity
import com.tormeria.feature.weilife.newui.ListeningBookActivity
import com.tormeria.feature.weilife.newui.WeiLifeActivity
import com.tormeria.feature.wkvideo.activity.RealNameCertActivity
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.ops.MIDJump
import com.tormeria.howear.rn.utils.resolveOK
import com.tormeria.howear.view.MainActivity
import com.tormeria.howear.view.app.help.HelpLogCollectActivity
import com.tormeria.howear.view.app.setting.AboutActivity
import com.tormeria.howear.view.app.setting.SettingActivity
import com.tormeria.howear.view.home.EditHomeCardActivity
import com.tormeria.howear.view.user.IntegrationActivity
import com.tormeria.howear.view.user.MessageCenterActivity
import com.tormeria.howear.view.user.user.AdSetActivity
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.device.wechat.CallsUtils
import com.tormeria.module.glasses.activity.chatfile.GlassesGuideActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesPPTActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesWritingActivity
import com.tormeria.module.glasses.activity.connect.GlassesConnectTipActivity
import com.tormeria.module.glasses.activity.filmEdit.GlassesFilmEditHomeActivity
import com.tormeria.module.glasses.activity.nav.GlassesRoutePlanActivity
import com.tormeria.module.glasses.activity.settings.GlassesKeySettingsActivity
import com.tormeria.module.glasses.activity.store.GlassesAlbumActivity
import com.tormeria.module.glasses.activity.store.GlassesAudioActivity
import com.tormeria.module.glasses.activity.store.GlassesMusicActivity
import com.tormeria.module.glasses.dialog.GlassesBatteryTipDialog
import com.tormeria.module.jacket.comm.LiveListActivity
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.jacket.oneTrans.OneTransActivity
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * A Kotlin object, so every caller shares one instance. Its only mutable field is mWeCallDialog,
 * so at most one invite dialog opened from here is tracked at a time across the whole process.
 */
object FunctionComponentJumpHelper {

    /**
     * Top-level entry. It dispatches on jumpInfo.jumpType against the KEY_FUNCTION_JUMP_*
     * constants. The promise is handed on only on the in-app branch (to goPage); the H5,
     * mini-program, XMLY and generic branches never touch it.
     */
    @JvmStatic
    fun detailPageJump(
        weakContext: WeakReference<AppCompatActivity>,
        jumpInfo: FunctionComponentJumpInfo,
        deviceModel: DeviceModel,
        promise: Promise? = null,
    ) {
        // When the activity has already been collected, the tap is dropped without any feedback,
        // and the promise is left as it was.
        val context = weakContext.get() ?: return
        // The type values are 0 for H5, 1 for an in-app page, 13 for a mini program and 14 for the
        // XMLY service. Every other value, including the ones these constants do not name, goes to
        // MIDJump.advJump.
        when (jumpInfo.jumpType) {
            KEY_FUNCTION_JUMP_H5 -> {
                // The token path is taken only when the URL is non-empty and shouldUseToken finds
                // one of its two host fragments in it. That path also passes extendInfo to
                // MIDJump.jumpH5; the plain H5 service below receives only the URL.
                if (!jumpInfo.jumpInfo.isNullOrEmpty() && shouldUseToken(jumpInfo.jumpInfo!!)) {
                    MIDJump.jumpH5(context, jumpInfo.jumpInfo, jumpInfo.extendInfo)
                } else {
                    // Plain H5 open. The URL is given to the H5 service exactly as stored and
                    // extendInfo is not used here.
                    ServiceManager.getH5Service().open(
                        context,
                        H5Config.Builder().setUrl(jumpInfo.jumpInfo).build(),
                    )
                }
            }

            KEY_FUNCTION_JUMP_APP -> {
                // In-app jumps carry the bridge promise along, so interceptGoPage can settle it
                // for the RN entries it handles.
                goPage(weakContext, jumpInfo, deviceModel, promise)
            }

            KEY_FUNCTION_JUMP_MINI_PROGRAM -> {
                // 小程序跳转
                if (checkConnect(weakContext, deviceModel, "") && MiniSDK.isStartAppScheme(jumpInfo.jumpInfo)) {
                    // toActivity may give null, in which case nothing happens. Any exception from
                    // parsing or starting the mini program is only printed, so a malformed scheme
                    // cannot crash the tap handler.
                    context.toActivity()?.let {
                        try {
                            MiniSDK.startApp(it, Uri.parse(jumpInfo.jumpInfo!!))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            KEY_FUNCTION_JUMP_XMLY -> {
                // The A/B flag falls back to false when the test has no value. It is read on every
                // tap, so a change to the test is picked up without restarting.
                val supportGreenProxy = NorthStarABManager.getABTestBoolean(
                    NorthStartConfigs.weakNetworkP0Key(true),
                    false
                )
                // A null extendInfo is sent as an empty string, so the service always receives a
                // non-null parameter.
                ServiceManager.getXmlyService().open(jumpInfo.extendInfo ?: "", supportGreenProxy)
            }

            else -> {
                // Unknown types are forwarded as an OptsJumpModel. Because of the string
                // templates, a null jumpInfo or extendInfo arrives as the literal text "null", not
                // as an empty string.
                MIDJump.advJump(
                    context,
                    OptsJumpModel(
                        jumpInfo.jumpType!!,
                        "${jumpInfo.jumpInfo}",
                        "${jumpInfo.extendInfo}"
                    )
                )
            }
        }
    }


    /**
     * jumpType values compared in detailPageJump. They are public constants, so other classes can
     * build matching jump entries.
     */
    const val KEY_FUNCTION_JUMP_H5 = 0
    const val KEY_FUNCTION_JUMP_APP = 1
    const val KEY_FUNCTION_JUMP_MINI_PROGRAM = 13
    const val KEY_FUNCTION_JUMP_XMLY = 14

    /**
     * Log tag used by interceptGoPage and updateFirmware.
     */
    const val TAG = "FunctionComponentJumpHelper"

    /**
     * Resolves an in-app jump in a fixed order: the activity must still be alive, the code must be
     * non-empty, then RN interception, then the dependency connection gate, then the code table.
     * Interception comes before the gate, so RN codes that return true never pass through
     * checkConnect here.
     */
    @JvmStatic
    fun goPage(
        weakContext: WeakReference<AppCompatActivity>,
        jumpInfo: FunctionComponentJumpInfo,
        deviceModel: DeviceModel,
        promise: Promise?,
    ) {
        val context = weakContext.get() ?: return
        // Copied into a local so the null check below smart-casts it to a non-null String for the
        // when.
        val jumpInfoStr = jumpInfo.jumpInfo

        // An empty or null code does nothing, and the promise is left unsettled.
        if (jumpInfoStr.isNullOrEmpty()) {
            return
        }
        // True only for RnFunctionComponentJumpInfo entries whose code interceptGoPage handled.
        // For any other entry it returns false, and the table below decides.
        if (interceptGoPage(weakContext, jumpInfo, deviceModel, promise)) {
            return
        }

        // dependentType 1 marks pages that need the device. The code is passed as the page, so a
        // disconnected device can still reach code "21" when history connection is enabled and the
        // product id is 0 or 6. For example, "21" with product 6 and history on opens the dial
        // market while offline.
        if (jumpInfo.dependentType != null && jumpInfo.dependentType == 1 && !checkConnect(
                weakContext,
                deviceModel,
                jumpInfo.jumpInfo
            )
        ) {
            return
        }
        // Codes are compared as strings. Some of them ("65", "139", "197", "268") also appear in
        // interceptGoPage, and for RN entries the intercepted version is the one that runs.
        when (jumpInfoStr) {

            "1" -> {
                // 首页朋友
                PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                    // The permission explanation is anchored to the decor view of the first
                    // MainActivity found in the activity stack, not to the calling activity. With
                    // no MainActivity present it returns null and no explanation is shown.
                    override fun onShowDesc(): Snackbar? {
                        val top = ActivityUtils.getActivityList().firstOrNull { it is MainActivity }
                        return top?.let { PermissionsTipHelper.showDesc(it.window.decorView, "LOCATION") }
                    }

                    // Location tracking starts only when the permission is granted. The friend
                    // home page opens on both outcomes.
                    override fun onGranted() {
                        FriendHomeManager.getInstance().startLocation()
                        Navigator.start(context, "/friend/home")
                    }

                    override fun onDenied() {
                        Navigator.start(context, "/friend/home")
                    }
                }, *PermissionGroup.LOCATION_PERMISSIONS)
            }

            "2" -> {
                //睡眠
                Navigator.start(context, "/health/sleep")
            }

            "3" -> {
                //心率
                Navigator.start(context, "/health/heart")
            }

            "4" -> {
                //血压
                Navigator.start(context, "/health/bp")
            }

            "5" -> {
                //血糖
                Navigator.start(context, BloodGlucoseActivity::class.java)
            }

            "6" -> {
                //血氧
                Navigator.start(context, "/health/bo")
            }

            "7" -> {
                //体重
                Navigator.start(context, WeightActivity::class.java)
            }

            "8" -> {
                //疲劳度
                Navigator.start(context, "/health/fatigue")
            }

            "9" -> {
                //有效站立
                Navigator.start(context, ValidActivity::class.java)
            }

            "11" -> {
                //体温
                Navigator.start(context, TemperatureActivity::class.java)
            }

            "12" -> {
                //缓解压力
                Navigator.start(context, BreatheActivity::class.java)
            }

            "13" -> {
                //健康提醒服务
                val openState = HealthWarningDao.openState()
                // The current open state is passed under "openType". A value of 0 selects the
                // not-opened service page; any other value selects the opened page.
                val intent = bundleOf("openType" to openState)
                Navigator.start(
                    context,
                    if (openState == 0) HealthWarningServiceUnOpenActivity::class.java else HealthWarningServiceOpenActivity::class.java,
                    intent
                )
            }

            "21" -> {
                //表盘天气功能
                Navigator.start(context, "/devicePage/dialMarket")
            }

            "26" -> {
                //运动
                Navigator.start(context, "/sportPage/list")
            }

            "28" -> {
                //睡眠建议
                HealthReportDialog.showHealthReportDialog(context, 1)
            }

            "39" -> {
                //舒缓音乐
                Navigator.start(context, "/health/sleepMusic", bundleOf("param_1" to 1))
                // The analytics event is sent right after navigation. "39" and "40" share one
                // route and differ only in param_1: 1 for music, 0 for noise.
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SOOTHING_MUSIC)
            }

            "40" -> {
                //白噪音
                Navigator.start(context, "/health/sleepMusic", bundleOf("param_1" to 0))
                // Same route as "39" with param_1 0 and its own event name.
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_WHITE_NOISE)
            }

            "42" -> {
                //AI audio
                PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                    // The microphone request is only a prompt: the AI audio page opens whether the
                    // permission is granted or denied.
                    override fun onGranted() {
                        Navigator.start(context, "/chatGpt/home")
                    }

                    override fun onDenied() {
                        Navigator.start(context, "/chatGpt/home")
                    }
                }, android.Manifest.permission.RECORD_AUDIO)
            }

            "60" -> {
                //tool_ai_robot
                if (ServiceManager.getAiService().isAiWorking()) {
                    // While the AI service reports that it is working, this entry is refused with
                    // a toast. The same guard protects "67" and the "141" group, so two AI
                    // sessions are never started from these codes.
                    CustomToastUtil.show(context, context.getString(R.string.device_simInter_tip))
                    return
                }
                // When DeviceDao reports support for feature 253 the route-based AI page opens;
                // otherwise the local AiRobotActivity opens.
                if (DeviceDao.isSupport(253)) {
                    Navigator.start(context, "/ai/wearFitAi")
                } else {
                    Navigator.start(context, AiRobotActivity::class.java)
                }
            }

            "61" -> {
                //tool_translate
                Navigator.start(context, "/jacket/meeting")
            }

            "62" -> {
                //tool_ocr_translate
                Navigator.start(context, CameraTransActivity::class.java)
            }

            "63" -> {
                //ai_music
                Navigator.start(context, AiMusicActivity::class.java)
            }

            "64" -> {
                //dialPlate
                Navigator.start(context, "/devicePage/dialMarket")
            }

            "65" -> {
                //ebook
                Navigator.start(context, ListeningBookActivity::class.java)
            }

            "66" -> {
                //sport
                Navigator.start(context, "/appPage/sportHome")
            }

            "67" -> {
                //ai_writing_noise
                if (ServiceManager.getAiService().isAiWorking()) {
                    CustomToastUtil.show(context, context.getString(R.string.device_simInter_tip))
                    return
                }
                Navigator.start(context, "/health/writeNoise")
            }

            "68" -> {
                //lesson
                Navigator.start(context, "/coursePage/home")
            }

            "69" -> {
                //trainPlan
                Navigator.start(context, "/coursePage/planHome")
            }

            "77" -> {
                //我的功能管理
                val intent = Bundle()
                // The whole DeviceModel is put into the bundle as a Serializable under
                // "deviceModel" for the management page.
                intent.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    context,
                    FunctionComponentManagementActivity::class.java,
                    intent
                )
            }

            "79" -> {
                //消息通知
                openNotification(weakContext, deviceModel)
            }

            "80" -> {
                //打开联系人
                openContact(weakContext, deviceModel)
            }

            "81" -> {
                //打开商务人脉
                openBusiness(weakContext)
            }

            "82" -> {
                //打开天气
                openWeather(weakContext, deviceModel)
            }

            "83" -> {
                //打开健康提醒
                healthReminder(weakContext, deviceModel)
            }

            "84" -> {
                //提醒钱包
                openWallet(weakContext)
            }

            "85" -> {
                //打开闹钟
                openAlarmClock(weakContext, deviceModel)
            }

            "86" -> {
                //打开gpt
                openGpt(weakContext)
            }

            "87" -> {
                //定制表盘
                Navigator.start(context, "/devicePage/dialMarket", bundleOf("initPage" to "custom"))
            }

            "88" -> {
                //拍照
                takePicture(weakContext, deviceModel)
            }

            "89" -> {
                //备忘录
                Navigator.start(context, MemorandumListActivity::class.java)
            }

            "90" -> {
                //日程管理
                Navigator.start(context, ScheduleManagementActivity::class.java)
            }

            "92" -> {
                //本地播放
                Navigator.start(context, "/devicePage/localMusic")
            }

            "93" -> {
                //AI表盘
                Navigator.start(context, AiDialPlateActivity::class.java)
            }

            "94" -> {
                //AI壁纸
                Navigator.start(context, AiGcAlbumActivity::class.java)
            }

            "95" -> {
                //翻译
                Navigator.start(context, "/translate/home")
            }

            "96" -> {
                //阅读
                Navigator.start(context, "/devicePage/localEBook")
            }

            "97" -> {
                //我的相册
                Navigator.start(context, DeviceGalleryActivity::class.java)
            }

            "98" -> {
                //查找设备
                findBand(weakContext, context.getString(R.string.tip_0928_1))
            }

            "99" -> {
                //NFC卡包
                nfcCard(weakContext)
            }

            "100" -> {
                //WeChat 语音留言
                startWeCall(weakContext, deviceModel)
            }

            "101" -> {
                //弹幕快捷消息
                Navigator.start(context, BarrageSelectActivity::class.java)
            }

            "112" -> {
            }

            "116" -> {
                //设备详情
                Navigator.start(
                    context,
                    DeviceInfoActivity::class.java,
                    bundleOf("mac" to deviceModel.mac)
                )
            }

            "118" -> {
                //智能同传
                Navigator.start(
                    context,
                    WatchOneTransActivity::class.java,
                    bundleOf("mac" to deviceModel.mac)
                )
            }

            "119" -> {
                //会议总结
                Navigator.start(context, SelectCommActivity::class.java)
            }

            "121" -> {
                //耳机EQ
                Navigator.start(context, "/headset/eq", bundleOf("mac" to deviceModel.mac))
            }

            "122" -> {
                //查找设备
                Navigator.start(context, "/headset/find", bundleOf("mac" to deviceModel.mac))
            }

            "123" -> {
                //耳机双击 三击......
                Navigator.start(context, "/headset/key", bundleOf("mac" to deviceModel.mac))
            }

            "124" -> {
                //耳机数据
                val intent = Bundle()
                // Same Serializable hand-off as "77", under the same key, for the data page.
                intent.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    context,
                    DeviceDataActivity::class.java,
                    intent
                )
            }

            "125" -> {
                //睡眠呼吸暂停检测
                context.lifecycleScope.launch {
                    val lastTime = withContext(Dispatchers.IO) {
                        // The value is read on Dispatchers.IO. withContext then returns to the
                        // scope's main dispatcher, which is where Navigator.start runs.
                        FunctionComponentHelper.getSleepApneaLastTime(deviceModel)
                    }
                    val intent = Bundle()
                    // Only a positive time is passed on. For example, 0 or a negative result
                    // leaves the "lastTime" key out entirely, so the page must treat a missing key
                    // as having no previous record.
                    if (lastTime > 0) {
                        intent.putLong("lastTime", lastTime)
                    }
                    Navigator.start(context, "/health/sleepApnea", intent)
                }
            }

            "130" -> {
                //EQ
                Navigator.start(context, EQSettingActivity::class.java)
            }

            "132", "128" -> {
                //其他设置
                otherSettings(weakContext, deviceModel)
            }

            "129" -> {
                // Same dial-market route as "21" and "64", with no extras.
                Navigator.start(context, "/devicePage/dialMarket")
            }

            "131" -> {
                // Same find command as "98", but with a different toast text.
                findBand(weakContext, context.getString(R.string.string_find_sound_ing))
            }

            "133" -> {
                // isGlasses2 selects the P2P Wi-Fi flow. Other glasses use the network check
                // followed by the video socket.
                if (deviceModel.isGlasses2) {
                    startGlassesSMART2(weakContext, deviceModel)
                } else {
                    startGlassesSMART(weakContext, deviceModel)
                }
            }

            "134" -> {
                //眼镜相册
                Navigator.start(
                    context,
                    GlassesAlbumActivity::class.java,
                    bundleOf("mac" to deviceModel.mac)
                )
            }

            "135" -> {
                //眼镜路线规划
                if (!checkConnect(weakContext, deviceModel, jumpInfo.jumpInfo)) {
                    // This check runs whatever dependentType is, so the glasses route-planning
                    // page always needs the device. When dependentType is 1 the same check has
                    // already run once above.
                    return
                }
                Navigator.start(
                    context,
                    GlassesRoutePlanActivity::class.java,
                    bundleOf("mac" to deviceModel.mac)
                )
            }

            "136" -> {
                //眼镜音乐
                if (!checkConnect(weakContext, deviceModel, jumpInfo.jumpInfo)) {
                    // Same unconditional connection requirement as "135", for the glasses music
                    // page.
                    return
                }
                Navigator.start(
                    context,
                    GlassesMusicActivity::class.java,
                    bundleOf("mac" to deviceModel.mac)
                )
            }

            "137" -> {
                //人脸同传
                Navigator.start(context, FaceTransActivity::class.java)
            }

            "138", "139" -> {
                //运动
                Navigator.start(context, DailySportActivity::class.java)
            }

            "140" -> {
                // The choice of page depends only on whether menstrual data is stored: with data
                // the main page opens, without it the welcome page opens.
                if (MenstrualManager.hasData()) {
                    Navigator.start(context, MenstrualActivity::class.java)
                } else {
                    Navigator.start(context, MenstrualWelcomeActivity::class.java)
                }
            }

            "141", "142", "143", "149", "166" -> {
                //AI对话
                if (ServiceManager.getAiService().isAiWorking()) {
                    // Same busy-AI guard as "60". All five codes open the same route once it
                    // passes.
                    CustomToastUtil.show(context, context.getString(R.string.device_simInter_tip))
                    return
                }
                Navigator.start(context, "/ai/simInter")
            }

            "144", "145" -> {
                //运动手表
                val intent = Bundle()
                // "144" and "145" open the device detail page with the model serialized under
                // "deviceModel".
                intent.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    context,
                    DeviceDetailActivity::class.java,
                    intent
                )
            }

            "147" -> {
                // When DeviceDao reports support for feature 159, the newer market opens.
                // Otherwise the older market is fed from the cached per-device list.
                if (DeviceDao.isSupport(159)) {
                    Navigator.start(context, AppMarketActivity::class.java)
                } else {
                    // The cache key is the MAC followed directly by the device code, with no
                    // separator. For example, MAC "AA:BB" and code "X1" give the key "AA:BBX1".
                    val code = deviceModel.mac + deviceModel.code
                    val applicationModelMap: Map<String, List<ApplicationModel>> =
                        FunctionComponentHelper.applicationModelMap

                    // When the map is empty or has no list for this device, the tap does nothing
                    // and shows no toast.
                    if (applicationModelMap.isEmpty() || !applicationModelMap.contains(code)) {
                        return
                    }
                    val list = applicationModelMap[code]
                    val intent = Bundle()
                    // The list is wrapped in DeviceApplicationModel so it travels as a single
                    // Serializable extra.
                    intent.putSerializable(
                        "deviceApplicationModel",
                        DeviceApplicationModel(list)
                    )
                    Navigator.start(context, ApplicationMarketActivity::class.java, intent)
                }
            }

            "146" -> {
                //同传AI
                Navigator.start(context, OneTransActivity::class.java)
            }

            "148" -> {
                //智能同传
                if (!checkConnect(weakContext, deviceModel, jumpInfo.jumpInfo)) {
                    // Explicit connection requirement for the jacket simultaneous-translation
                    // route, whatever dependentType is.
                    return
                }
                Navigator.start(context, "/jacket/oneTrans")
            }

            "155" -> {
                //AI音色
                if (!checkConnect(weakContext, deviceModel, jumpInfo.jumpInfo)) {
                    // Same explicit requirement for the jacket robot route.
                    return
                }
                Navigator.start(context, "/jacket/robot")
            }

            "197" -> {
                Navigator.start(context, AppLLMActivity::class.java)
            }

            "264" -> {
                // 白噪音
                if (!ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
                    // A direct device-service check. Unlike checkConnect it has no headset branch
                    // and no history exception, so a disconnected device is always refused here.
                    ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                    return
                }
                Navigator.start(context, "/local/sound/whiteNoise")
            }

            "265" -> {
                // 舒缓音乐
                if (!ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
                    // Same direct check as "264", for the local soothing-music route.
                    ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                    return
                }
                Navigator.start(context, "/local/sound/music")
            }

            "266" -> {
                // AI唱歌
                Navigator.start(context, "/aimusic/home")
            }

            "268" -> {
                // AI音色
                if (!ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
                    // Same check, but the toast goes through CustomToastUtil with the activity
                    // instead of ToastUtils.
                    CustomToastUtil.show(context, context.getString(R.string.tip_21_0204_01))
                    return
                }
                Navigator.start(context, "/glasses/aiTimbre")
            }

            "280" -> {
                //录音
                if (!ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
                    // The note-audio route needs a live device connection, checked the same way as
                    // "264".
                    ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                    return
                }
                Navigator.start(
                    context, "/devicePage/note/audio"
                )
            }

            "10000" -> {
                Navigator.start(context, IntegrationActivity::class.java)
            }

            "57" -> {
                // 首页
                Navigator.start(context, "/appPage/newui")
            }

            "58" -> {
                // 编辑模式
                Navigator.start(context, "/appPage/editui")
            }

            "59" -> {
                // home卡片
                Navigator.start(context, "/appPage/homeui")
            }

            "71" -> {
                // 趣味社区
                Navigator.start(context, GameActivity::class.java)
            }

            "72" -> {
                // 智能生活
                Navigator.start(context, WeiLifeActivity::class.java)
            }

            "73" -> {
                // 热点板块
                Navigator.start(context, HotInfoActivity::class.java)
            }

            else -> {
                // Codes missing from the table are handed to MIDJump.advJump with jumpType passed
                // through. As in detailPageJump, null fields become the text "null".
                MIDJump.advJump(
                    context,
                    OptsJumpModel(
                        jumpInfo.jumpType!!,
                        "${jumpInfo.jumpInfo}",
                        "${jumpInfo.extendInfo}"
                    )
                )
            }
        }
    }

    // 处理来自 RN 的跳转，返回 true 表示已拦截，goPage 不再继续处理
    private fun interceptGoPage(
        weakContext: WeakReference<AppCompatActivity>,
        jumpInfo: FunctionComponentJumpInfo,
        deviceModel: DeviceModel,
        promise: Promise?,
    ): Boolean {
        // Logged for every entry before the RN type check, including entries that are not
        // intercepted.
        LogUtils.d(TAG, "interceptGoPage jumpInfo: ${jumpInfo.jumpInfo}")
        val context = weakContext.get() ?: return false
        // Only RnFunctionComponentJumpInfo entries are intercepted. Everything else gets false, so
        // goPage's own table handles it.
        if (jumpInfo !is RnFunctionComponentJumpInfo) {
            return false
        }
        // A branch that ends with return true stops goPage. A branch that ends without a return
        // reaches the final return false, and goPage then goes on to handle the same code itself.
        when (jumpInfo.jumpInfo) {
            "44" -> {
                // 导航
                BaiduMapToolManager.initBuiDuMapAndNav()
                Navigator.start(context, "/devicePage/navi/home")
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_NAVI_BTN)
                // The bridge promise is settled only when one was passed. Native callers pass null
                // and get no callback.
                promise?.resolveOK()
                return true
            }

            "65" -> {
                // For RN callers "65" goes to the XMLY service with an empty parameter, not to the
                // listening-book page that goPage opens for "65".
                ServiceManager.getXmlyService().jumpParamsUrl("")
                promise?.resolveOK()
                return true
            }

            "139" -> {
                // Both counters are passed explicitly as 0. goPage's "139" opens the same page
                // with no extras.
                Navigator.start(
                    context,
                    DailySportActivity::class.java,
                    bundleOf("sportTime" to 0, "sportCount" to 0)
                )
                promise?.resolveOK()
                return true
            }

            "180" -> {
                // 消息推送设置
                Navigator.start(context, AdSetActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "181" -> {
                // 我的设备
                Navigator.start(context, "/devicePage/management")
                promise?.resolveOK()
                return true
            }

            "182" -> {
                // 订单管理
                Navigator.start(context, MyOrderActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "183" -> {
                // 商品兑换码
                Navigator.start(context, MyAssetsActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "184" -> {
                // 账号信息
                Navigator.start(context, UserInfoActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "185" -> {
                // 实名认证
                Navigator.start(context, RealNameCertActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "186" -> {
                // ANC
                Navigator.start(context, "/headset/anc", bundleOf("mac" to deviceModel.mac))
                promise?.resolveOK()
                return true
            }

            "187" -> {
                // DEVICE_CONNECT
                kotlin.runCatching {
                    // extendInfo must be JSON. If parsing fails (a null or malformed string), the
                    // runCatching block logs the error and rejects with code "-1" instead of
                    // throwing.
                    val extend = JSONObject(jumpInfo.extendInfo)
                    val productType = extend.optInt("productType")
                    // A missing productType reads as 0 through optInt and opens the generic
                    // connect page with productId 0. Value 11 opens the glasses connection tip
                    // page.
                    if (productType == 11) {
                        Navigator.start(context, GlassesConnectTipActivity::class.java)
                    } else {
                        Navigator.start(
                            context,
                            "/devicePage/connect",
                            bundleOf("productId" to productType)
                        )
                    }
                    promise?.resolveOK()
                }.onFailure {
                    LogUtils.e(TAG, "jump DEVICE_CONNECT page error：${it.message}")
                    promise?.reject("-1", "DEVICE_CONNECT page error")
                }
                // Returns true on both success and failure, so goPage never tries "187" again
                // after a parse error.
                return true
            }

            "188" -> {
                // 消息中心
                Navigator.start(context, MessageCenterActivity::class.java)
                // The message-centre event is recorded only after the page start has been
                // requested.
                PageEventManager.get().onEventMessage(PageEventConstants.MSG_CENTER_01)
                promise?.resolveOK()
                return true
            }

            "189" -> {
                // 设置-连接设备
                Navigator.start(context, QrActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "190" -> {
                // 首页编辑
                Navigator.start(context, EditHomeCardActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "191" -> {
                // 运动设置
                Navigator.start(context, SportSettingActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "192" -> {
                // 共享运动
                ServiceManager.getAppService().goSport(context, jumpInfo.extendInfo.orEmpty())
                promise?.resolveOK()
                return true
            }

            "193" -> {
                // 运动列表
                Navigator.start(context, SportListActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "194" -> {
                // 彩虹运动手环
                Navigator.start(context, RainbowSettingActivity::class.java)
                return true
            }

            "197" -> {
                Navigator.start(context, AppLLMActivity::class.java)
                return true
            }

            "199" -> {
                // 设别特色
                Navigator.start(context, DeviceFeaturesActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "200" -> {
                // 设备独立入口-固件升级
                updateFirmware(context, jumpInfo, deviceModel, promise!!)
                return true
            }

            "201" -> {
                // 首页-搜索
                Navigator.start(context, "/rn/search")
                return true
            }

            "202" -> {
                // 我的-表盘市场
                Navigator.start(context, "/devicePage/dialMarket")
                return true
            }

            "203" -> {
                // 站内信-表盘分享
                val dialId = JSONObject(jumpInfo.extendInfo).optString("id")
                Navigator.start(
                    context,
                    "/devicePage/dialInfoDetail",
                    bundleOf(
                        "id" to dialId,
                        "mac" to DeviceDao.getCurrentDeviceMac()
                    )
                )
                return true
            }

            "204" -> {
                // WiFi列表
                Navigator.start(
                    context,
                    "/glasses/wifi",
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
                return true
            }

            "205" -> {
                // 调理课程列表
                val extend = JSONObject(jumpInfo.extendInfo)
                // A missing "id" reads as 0. The train-list page always receives param_3 = 1.
                val id = extend.optInt("id")
                extend.optInt("type")
                Navigator.start(context, "/coursePage/trainList", bundleOf("id" to id, "param_3" to 1))
                return true
            }

            "207" -> {
                // 待办特色
                Navigator.start(
                    context,
                    "/glasses/feature/edit",
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
                return true
            }

            "208" -> {
                // 使用帮助
                ServiceManager.getH5Service().open(
                    context,
                    H5Config.Builder().setUrl(H5Host.getGlassesFaq()).build(),
                )
                return true
            }

            "209" -> {
                // AI对话
                Navigator.start(context, "/glasses/chat")
                return true
            }

            "210" -> {
                // AI对话历史
                Navigator.start(context, "/glasses/history/list")
                return true
            }

            "211" -> {
                // 后台保活
                KeepAliveUtils.jumpPage(context)
                return true
            }

            "213" -> {
                ServiceManager.getH5Service().open(
                    context,
                    H5Config.Builder().setUrl(H5Host.getGlassesShareNetwork()).build(),
                )
            }

            "214" -> {
                // The course video id comes from the JSON extendInfo, and a missing key reads as
                // 0. As with "203", the parse is unguarded.
                val id = JSONObject(jumpInfo.extendInfo).optInt("id")
                Navigator.start(context, "/coursePage/trainVideo", bundleOf("id" to id))
                return true
            }

            "215" -> {
                ServiceManager.getH5Service().open(
                    context,
                    H5Config.Builder().setUrl(H5HostV2.getGlassesFaq2()).build(),
                )
            }

            "268" -> {
                // AI音色
                if (!ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
                    // On a disconnected device this shows a toast and returns false.
                    CustomToastUtil.show(context, context.getString(R.string.tip_21_0204_01))
                    return false
                }
                Navigator.start(context, "/glasses/aiTimbre")
                return true
            }

            "1000" -> {
                Navigator.start(context, NucleicAcidCodeActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "1003" -> {
                // Both WeChat reply routes use the MAC of the deviceModel argument, not
                // DeviceDao's current device.
                Navigator.start(context, "/wechat/reply", bundleOf("mac" to deviceModel.mac))
                promise?.resolveOK()
                return true
            }

            "1004" -> {
                Navigator.start(context, "/wechat/reply/scan", bundleOf("mac" to deviceModel.mac))
                promise?.resolveOK()
                return true
            }

            "150" -> {
                Navigator.start(
                    context,
                    GlassesGuideActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
            }

            "151" -> {
                // The H5 URL is built from the code of DeviceDao's current device, and the page
                // title is a fixed string.
                val currentDevice = DeviceDao.getCurrentDevice()
                val config = H5Config.Builder()
                    .setUrl(H5Host.getSoundClone(currentDevice.code))
                    .setTitle("声音克隆")
                    .build()
                ServiceManager.getH5Service().open(context, config)
            }

            "152" -> {
                // Same pattern as "151": the URL comes from the current device's code, with a
                // fixed title.
                val currentDevice = DeviceDao.getCurrentDevice()
                val config = H5Config.Builder()
                    .setUrl(H5Host.getDub(currentDevice.code))
                    .setTitle("智能配音")
                    .build()
                ServiceManager.getH5Service().open(context, config)
            }

            "153" -> {
                Navigator.start(
                    context,
                    GlassesPPTActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
            }

            "154" -> {
                Navigator.start(
                    context,
                    GlassesWritingActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
            }

            "156" -> {
                // "position" 2 asks the album page to open on a particular tab.
                Navigator.start(
                    context,
                    GlassesAlbumActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac(), "position" to 2)
                )
                return true
            }

            "157" -> {
                Navigator.start(
                    context,
                    GlassesFilmEditHomeActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
            }

            "158" -> {
                Navigator.start(
                    context,
                    GlassesAudioActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
                return true
            }

            "159" -> {
                Navigator.start(
                    context,
                    "/glasses/setting",
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
                return true
            }

            "161" -> {
                // Sends the find command directly, without the toast, analytics and ad that
                // findBand adds.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand())
            }

            "162" -> {
                Navigator.start(
                    context,
                    "/glasses/vp/edit",
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
                return true
            }

            "171" -> {
                Navigator.start(
                    context,
                    GlassesKeySettingsActivity::class.java,
                    bundleOf("mac" to DeviceDao.getCurrentDeviceMac())
                )
            }

            "172" -> {
                Navigator.start(context, LiveListActivity::class.java)
            }

            "173" -> {
                val currentDevice = DeviceDao.getCurrentDevice()
                // The battery level is read from the cache key "battery_" + MAC, and the default
                // is 0, so an unknown level counts as low. For example, 20 is refused and 21 is
                // allowed.
                if (CacheManager.getInt("battery_" + currentDevice.mac, 0) <= 20) {
                    ToastUtils.showToast(StringUtils.getString(R.string.glasses_battery_tip))
                    return false
                }
                Navigator.start(
                    context,
                    "/glass/live2",
                    bundleOf("mac" to currentDevice.mac, "name" to currentDevice.name)
                )
            }

            "176" -> {
                Navigator.start(context, SettingActivity::class.java)
                promise?.resolveOK()
                return true
            }

            "177" -> {
                // 帮助与反馈
                ServiceManager.getH5Service().open(
                    context,
                    H5Config.Builder()
                        .setTitle(context.getString(R.string.help_bangzhuyufankui))
                        .setUrl(H5Host.helpUrl)
                        .setTitleImg(R.drawable.icon_help_cs)
                        .setTitleCallback(helpTitleCallback())
                        .build(),
                )
                promise?.resolveOK()
                return true
            }

            "178" -> {
                // Feature 123 is checked against the passed deviceModel, not the current device:
                // supported models get the log-collection page, others the generic help route.
                if (DeviceDao.isSupport(deviceModel, 123)) {
                    Navigator.start(context, HelpLogCollectActivity::class.java)
                } else {
                    Navigator.start(context, "/appPage/help")
                }
                promise?.resolveOK()
                return true
            }

            "179" -> {
                Navigator.start(context, AboutActivity::class.java)
                promise?.resolveOK()
                return true
            }
        }
        // Codes not listed here, and non-RN entries, reach this point so that goPage handles them.
        return false
    }

    /**
     * Checks connection and cached battery, then shows loading and starts the network check. The
     * loading is later dismissed by checkNetCallback on failure or by videoCallback on the first
     * socket answer, so showing it before the check keeps each show paired with a dismiss.
     */
    private fun startGlassesSMART(
        weakContext: WeakReference<AppCompatActivity>,
        model: DeviceModel,
    ) {
        val context = weakContext.get() ?: return
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
            return
        }
        // Same battery rule as "173": the default is 0 and the limit is 20, and this path reports
        // a low battery with a toast.
        if (CacheManager.getInt("battery_" + model.mac, 0) <= 20) {
            ToastUtils.showToast(context.getString(R.string.glasses_battery_tip))
            return
        }
        LoadingDialog.showLoading(context)
        GlassesNetCheck.startCheckNet(
            checkNetCallback(
                model,
                videoCallback(context),
                context,
            ),
        )
    }

    /**
     * P2P flow for the second glasses type. It checks the connection, then the battery (shown in a
     * dialog), then Wi-Fi, then registers the callback and asks for Wi-Fi permission. Loading and
     * DevP2PMgr.start run only inside the permission lambda.
     */
    private fun startGlassesSMART2(weakContext: WeakReference<AppCompatActivity>, model: DeviceModel) {
        val context = weakContext.get() ?: return
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
            return
        }
        if (CacheManager.getInt("battery_" + model.mac, 0) <= 20) {
            // A low battery opens GlassesBatteryTipDialog here, where the other glasses flow shows
            // a toast.
            GlassesBatteryTipDialog(context).show()
            return
        }
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // When Wi-Fi is off, the glasses dialog opens with type 4 and the P2P link is never
        // started.
        if (!wifiManager.isWifiEnabled) {
            Navigator.start(
                context,
                "/glasses/dialog",
                bundleOf("type" to 4),
            )
            return
        }
        // The callback is registered under the key "homeCardGlasses" before the permission query,
        // so it is in place before start can report.
        DevP2PMgr.registerCallback("homeCardGlasses", p2pCallback(context))
        // The loading dialog appears only once the permission query runs this lambda. p2pCallback
        // dismisses it on success or on failure.
        DevP2PMgr.queryWifiPermission {
            LoadingDialog.showLoading(context)
            DevP2PMgr.start()
        }
    }

    /**
     * The notification page is placed behind READ_PHONE_STATE. openNotificationCallback decides
     * what happens on grant or denial.
     */
    fun openNotification(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel,
    ) {
        val context = weakContext.get() ?: return
        PermissionsManager.queryPermission(
            openNotificationCallback(deviceModel, context, weakContext),
            android.Manifest.permission.READ_PHONE_STATE,
        )
    }

    fun openContact(weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        // No permission is needed; the contact page opens with the model's MAC, and then an ad may
        // show.
        val context = weakContext.get() ?: return
        Navigator.start(context, ContactActivity::class.java, bundleOf("mac" to deviceModel.mac))
        showAd(weakContext)
    }

    fun openBusiness(weakContext: WeakReference<AppCompatActivity>) {
        val context = weakContext.get() ?: return
        // Business contacts and the wallet ("84") share QrListActivity and differ only by "type":
        // 1 here, 0 for the wallet.
        Navigator.start(context, QrListActivity::class.java, bundleOf("type" to 1))
        showAd(weakContext)
    }

    fun openWeather(weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        val context = weakContext.get() ?: return
        // Requests the background-location permission group. The weather page opens on both
        // outcomes.
        PermissionsManager.queryPermission(
            openWeatherCallback(deviceModel, context, weakContext),
            *PermissionGroup.BACK_LOCATION_PERMISSIONS,
        )
    }

    fun healthReminder(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel,
    ) {
        val context = weakContext.get() ?: return
        // The stored settings for this MAC are passed to the reminder page as a Serializable.
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.mac)
        val intent = Bundle()
        intent.putSerializable("deviceSettingModel", deviceSettingModel)
        Navigator.start(context, HealthReminderActivity::class.java, intent)
        showAd(weakContext)
    }

    fun openWallet(weakContext: WeakReference<AppCompatActivity>) {
        val context = weakContext.get() ?: return
        // Wallet view of QrListActivity, selected with type 0.
        Navigator.start(context, QrListActivity::class.java, bundleOf("type" to 0))
        showAd(weakContext)
    }

    fun openAlarmClock(weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        val context = weakContext.get() ?: return
        // The alarm clock page receives the model's MAC and needs no permission.
        Navigator.start(context, ClockActivity::class.java, bundleOf("mac" to deviceModel.mac))
        showAd(weakContext)
    }

    fun openGpt(weakContext: WeakReference<AppCompatActivity>) {
        val context = weakContext.get() ?: return
        // Same microphone prompt as code "42": the page opens whatever the user chooses.
        PermissionsManager.queryPermission(
            openGptCallback(context),
            android.Manifest.permission.RECORD_AUDIO,
        )
    }

    fun takePicture(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel,
    ) {
        val context = weakContext.get() ?: return
        // The camera page is placed behind the camera permission group. A denial shows the
        // permission tip instead.
        PermissionsManager.queryPermission(
            takePictureCallback(deviceModel, context, weakContext),
            *PermissionGroup.CAMERA_PERMISSIONS,
        )
    }

    /**
     * The command and analytics do not depend on the activity, so they still run after it is
     * collected. Only showAd checks the activity and skips in that case.
     */
    fun findBand(weakContext: WeakReference<AppCompatActivity>, tip: String) {
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand())
        // Records the find-device page start for analytics each time the command is sent.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_FIND_DEVICE)
        ToastUtils.showToast(tip)
        showAd(weakContext)
    }

    fun nfcCard(weakContext: WeakReference<AppCompatActivity>) {
        val context = weakContext.get() ?: return
        // A null list only logs and opens nothing. An empty list opens the no-card page, and one
        // or more cards open the card bag. Both bundles are empty.
        val cardInfoList = CardInfoDao.queryAllCard()
        if (cardInfoList != null) {
            LogUtils.d("cardInfoList 长度:" + cardInfoList.size)
            if (cardInfoList.size > 0) {
                val intent = Bundle()
                Navigator.start(context, CardBagActivity::class.java, intent)
            } else {
                val intent = Bundle()
                Navigator.start(context, CardBagNoCardActivity::class.java, intent)
            }
        } else {
            LogUtils.d("cardInfoList TextUtils null")
        }
    }

    fun startWeCall(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel,
    ) {
        val context = weakContext.get() ?: return
        // CallsUtils.goWechat reports its outcome through startWeCallCallback using the codes
        // listed there.
        CallsUtils.goWechat(deviceModel.mac, startWeCallCallback(weakContext, context))
    }

    /** 1 shows the invite dialog, -1 opens WeChat by its deep link, -2 tells that activation failed. */
    private fun startWeCallCallback(weakContext: WeakReference<AppCompatActivity>, context: Context) =
        object : BaseCallback<WechatBean?>() {
            override fun callback(code: Int, bean: WechatBean?) {
                when (code) {
                    // Code 1 with a null bean returns from the callback without showing any
                    // dialog.
                    1 -> showWeCallDialog(weakContext, bean ?: return)
                    -1 -> try {
                        // Opens the WeChat deep link with ACTION_VIEW. If no app can handle it,
                        // startActivity throws, and the catch turns that into a toast.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CallsUtils.getDeepLinkUrl())))
                    } catch (e: Exception) {
                        ToastUtils.showToast("未安装微信")
                    }
                    -2 -> ToastUtils.showToast("设备激活失败")
                }
            }
        }

    /**
     * The invite dialog currently open. It is cleared when the dialog is replaced or after the
     * invite button is tapped, so a new dialog never stacks on an old one.
     */
    private var mWeCallDialog: BaseCommonDialog? = null
    fun showWeCallDialog(weakContext: WeakReference<AppCompatActivity>, bean: WechatBean) {
        val context = weakContext.get() ?: return
        // Any earlier dialog is dismissed and dropped before a new one is built, so at most one
        // tracked dialog is ever shown.
        mWeCallDialog?.let {
            it.dismiss()
            mWeCallDialog = null
        }
        mWeCallDialog =
            BaseCommonDialog.Builder(context)
                .addContentViewRoot(com.tormeria.howear.R.layout.dialog_wechat_calls)
                .setGravity(Gravity.BOTTOM)
                .setCancelTouchOut(true)
                .setBottomLayoutVisible(View.GONE)
                .setImageView(com.tormeria.howear.R.id.iv_head, bean.wxAvatar)
                .addViewOnclick(com.tormeria.howear.R.id.wechat_invite_tv) { v ->
                    CallsUtils.shareUrl(context, bean)
                    mWeCallDialog?.let {
                        it.dismiss()
                        mWeCallDialog = null
                    }
                }
                .builder()
        mWeCallDialog?.show()
    }

    fun otherSettings(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel,
    ) {
        val context = weakContext.get() ?: return
        val intent = Bundle()
        // The MAC is passed under "mac" and the model under "DeviceModel" (capital D), which
        // differs from the "deviceModel" key the other pages here use.
        intent.putString("mac", deviceModel.mac)
        intent.putSerializable("DeviceModel", deviceModel)
        Navigator.start(
            context,
            DeviceOtherSettingActivity::class.java,
            intent,
        )
        showAd(weakContext)
    }

    /**
     * Connection gate shared by detailPageJump and goPage. It returns false and shows the
     * not-connected toast when the device cannot be used, and returns false without a toast when
     * the activity is gone.
     */
    private fun checkConnect(
        weakContext: WeakReference<AppCompatActivity>,
        model: DeviceModel,
        page: String?,
    ): Boolean {
        val context = weakContext.get() ?: return false
        // Product ids 7 and 23 are checked only through the headset service, with no history
        // exception.
        if (model.productId == 7 || model.productId == 23) {
            return checkHeadSetConnect(weakContext, model)
        }

        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            // && binds tighter than ||, so a disconnected device passes only when history
            // connection is enabled, the product id is 0 or 6, and the page is "21". For example,
            // product 0 with page "88" gets the toast and returns false.
            if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable() || model.productId != 0 && model.productId != 6 || "21" != page) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return false
            }
        }
        return true
    }

    private fun checkHeadSetConnect(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel,
    ): Boolean {
        val context = weakContext.get() ?: return false
        // The headset service's own connection state, keyed by MAC, decides the result.
        if (!ServiceManager.getHeadsetService().isConnected(deviceModel.mac)) {
            ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
            return false
        }
        return true
    }

    /**
     * Plain substring test anywhere in the URL, so a fragment that appears in a path or query also
     * selects the token jump.
     */
    private fun shouldUseToken(jumpUrl: String): Boolean {
        return jumpUrl.contains(".token-host-a.example/") || jumpUrl.contains(".token-host-b.example/")
    }

    /**
     * The ad is shown only while the activity is still alive. Most page openers call this after
     * starting their page.
     */
    internal fun showAd(weakActivity: WeakReference<AppCompatActivity>) {
        val context = weakActivity.get() ?: return
        MyApp.showAd()
    }

    /** The help page's title button opens the in-app help. */
    private class HelpTitleCallback : TitleCallback {
        /**
         * The menu button on the help page's title opens the in-app help route. The expand action
         * below does nothing.
         */
        override fun onClickMenu(context: Context, view: View) {
            Navigator.start(context, "/appPage/help")
        }

        override fun onClickExpand(context: Context, view: View) {}
    }

    /**
     * Each call builds a new callback instance for the help H5 config.
     */
    private fun helpTitleCallback(): TitleCallback = HelpTitleCallback()

    /** The glasses' network check: on success the preview socket starts, else the glasses dialog tells why. */
    private fun checkNetCallback(
        model: DeviceModel,
        videoCallback: BaseCallback<ByteArray>,
        context: AppCompatActivity,
    ) = object : SimpleCallback<AppCompatActivity, Any>(context) {
        override fun onCallback(code: Int, t: Any?) {
            // Code 0 connects the video socket and leaves the loading dialog open; videoCallback
            // dismisses it later. Any other code dismisses the loading dialog here.
            if (code == 0) {
                // The video callback is registered before the socket starts, so it is in place
                // when the socket begins reporting.
                DevSocketMgr.registerVideoCallback(context, videoCallback)
                DevSocketMgr.start(model.mac)
                return
            }
            LoadingDialog.dismissLoading()
            // -3 only shows a toast. -1, -2 and -4 open the glasses dialog with types 1, 2 and 3,
            // and -2 also passes the MAC. Any other non-zero code opens the dialog with an empty
            // bundle.
            if (code == -3) {
                CustomToastUtil.show(context, context.getString(R.string.glasses_common_tip2))
                return
            }
            val data = Bundle()
            when (code) {
                -1 -> data.putInt("type", 1)
                -2 -> {
                    data.putInt("type", 2)
                    data.putString("mac", model.mac)
                }
                -4 -> data.putInt("type", 3)
            }
            Navigator.start(context, "/glasses/dialog", data)
        }
    }

    /** The preview socket's answers: a failure tells so, -3 stops the socket. */
    private fun videoCallback(context: AppCompatActivity) =
        object : SimpleCallback<AppCompatActivity, ByteArray>(context) {
            override fun onCallback(code: Int, t: ByteArray?) {
                // The loading dialog is dismissed on every answer, success included. Only -2
                // (toast) and -3 (stop the socket) do anything more.
                LoadingDialog.dismissLoading()
                when (code) {
                    -2 -> CustomToastUtil.show(context, context.getString(R.string.glasses_common_tip13))
                    -3 -> DevSocketMgr.stop()
                }
            }
        }

    /** The glasses' P2P link: a failure opens the glasses dialog of type 5. */
    private fun p2pCallback(context: AppCompatActivity) = object : DevP2PMgr.OnP2PCallback {
        override fun onConnectSuccess(ip: String) {
            // A successful link only dismisses the loading dialog. A failure also opens the
            // glasses dialog with type 5.
            LoadingDialog.dismissLoading()
        }

        override fun onConnectFail() {
            LoadingDialog.dismissLoading()
            Navigator.start(context, "/glasses/dialog", bundleOf("type" to 5))
        }

        override fun onDisconnect() {}
    }

    /** Notifications open only with the phone-state permission; a denial shows the permission tip. */
    private fun openNotificationCallback(
        deviceModel: DeviceModel,
        context: AppCompatActivity,
        weakContext: WeakReference<AppCompatActivity>,
    ) = object : PermissionsManager.Callback() {
        override fun onGranted() {
            Navigator.start(context, DeviceNotifyActivity::class.java, bundleOf("mac" to deviceModel.mac))
            // The ad shows only on the grant path. A denial opens the permission tip with a null
            // second argument.
            showAd(weakContext)
        }

        override fun onDenied() {
            CommonTipDialog.showPermissionsTip(context, null)
        }
    }

    /** Weather opens whether the location permission is granted or not. */
    private fun openWeatherCallback(
        deviceModel: DeviceModel,
        context: AppCompatActivity,
        weakContext: WeakReference<AppCompatActivity>,
    ) = object : PermissionsManager.Callback() {
        override fun onGranted() = open()

        override fun onDenied() = open()

        // Shared by both outcomes, so the weather page and the ad do not depend on the location
        // choice.
        private fun open() {
            Navigator.start(context, WeatherActivity::class.java, bundleOf("mac" to deviceModel.mac))
            showAd(weakContext)
        }
    }

    /** The AI chat opens whether the microphone permission is granted or not. */
    private fun openGptCallback(context: AppCompatActivity) = object : PermissionsManager.Callback() {
        override fun onGranted() {
            // Both outcomes open the same AI chat route, and no ad is shown.
            Navigator.start(context, "/chatGpt/home")
        }

        override fun onDenied() {
            Navigator.start(context, "/chatGpt/home")
        }
    }

    /** The camera opens only with the camera permissions; a denial shows the permission tip. */
    private fun takePictureCallback(
        deviceModel: DeviceModel,
        context: AppCompatActivity,
        weakContext: WeakReference<AppCompatActivity>,
    ) = object : PermissionsManager.Callback() {
        override fun onGranted() {
            // On grant the camera page opens with the model's MAC and an ad may follow. On denial
            // the permission tip opens.
            Navigator.start(context, CameraActivity::class.java, bundleOf("mac" to deviceModel.mac))
            showAd(weakContext)
        }

        override fun onDenied() {
            CommonTipDialog.showPermissionsTip(context, null)
        }
    }

    /** With the file permission the update page opens for the device; without it the promise fails. */
    private fun updateFirmwareCallback(context: Context, promise: Promise, deviceModel: DeviceModel) =
        object : PermissionsManager.Callback() {
            override fun onGranted() {
                // The promise is resolved only after the update page has been started. A denial
                // rejects with "-3", which keeps it apart from the "-1" used for a missing MAC.
                Navigator.start(context, "/devicePage/update", bundleOf("mac" to deviceModel.mac))
                promise.resolveOK()
            }

            override fun onDenied() {
                promise.reject("-3", "no file permission")
            }
        }

    /**
     * 固件升级
     */
    private fun updateFirmware(
        context: Context,
        jumpInfo: FunctionComponentJumpInfo,
        deviceModel: DeviceModel,
        promise: Promise,
    ) {
        // A null or empty MAC rejects with "-1" before any permission is requested, so the update
        // page never opens without a device.
        if (TextUtils.isEmpty(deviceModel.mac)) {
            LogUtils.w(TAG, "no deviceId param")
            promise.reject("-1", "no deviceId param")
            return
        }
        // The rest of the flow runs in updateFirmwareCallback, which settles the promise in both
        // outcomes.
        PermissionsManager.queryFilePermission(updateFirmwareCallback(context, promise, deviceModel))
    }
}
