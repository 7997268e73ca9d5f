/*
 * Gives the whole app named publish/subscribe topics, each a FlowBus.EventBus got from FlowBus.by
 * under a string key and with a fixed payload type, from Ints and Booleans to Pairs, Triples and
 * model objects. Every topic is built the same way: a private Lazy that calls FlowBus.by, a public
 * property delegated to it, and for most topics a getX() function that returns that property.
 * Posters and subscribers meet only by reading the same property, so both sides must agree on the
 * payload type and on any value codes noted beside it. No call order is needed, because whichever
 * side reads a property first creates its bus.
 */
package com.tormeria.common

import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.FlowBus

/**
 * Holds one FlowBus event bus per topic. Each bus is built the first time its property is read, so
 * topics nobody touches are never created. Kotlin's default lazy is synchronized, so concurrent
 * first reads still share one instance per property. Callers read a bus either as the property
 * or through its getX() function; both give the same bus.
 */
object EventMgr {

    /**
     * The COMMON_ codes are distinct Ints running 0 through 9 in order, and any Int can be posted
     * on the Int-typed commonEvent bus below. A new code should take an unused number, such as 10,
     * so that a receiver comparing values never mistakes it for an existing code.
     */
    const val COMMON_UNIT:Int = 0
    const val COMMON_TARGET:Int = 1
    const val COMMON_NOTES:Int = 2 //备注
    const val COMMON_KORAN:Int = 3 //可兰
    const val COMMON_ANNUAL:Int = 4 //有声年鉴
    const val COMMON_COURSE_CLICK:Int = 5 //训练视频课程item点击
    const val COMMON_SHOW_HOME_MENU:Int = 6 //空中断联
    const val COMMON_DEVICE_NAME_CHANGE:Int = 7 //SayHi设备修改名字
    const val COMMON_DJX_START_SUCCESS : Int = 8 //DJX识别启动成功
    const val COMMON_AB_CONFIG_REFRESH : Int = 9 //AB实验刷新


    // 公共事件
    private val commonEventDelegate = lazy { FlowBus.by<Int>("commonEvent") }
    @JvmStatic
    @get:JvmName("commonEventBus")
    val commonEvent: FlowBus.EventBus<Int> by commonEventDelegate
    @JvmStatic
    fun getCommonEvent(): FlowBus.EventBus<Int> = commonEvent

    //通用跳转页面事件
    private val navigationEventDelegate = lazy { FlowBus.by<NavigationEvent>("navigationEvent") }
    /**
     * The payload is a whole NavigationEvent object rather than a code, so subscribers get
     * whatever fields the poster filled in.
     */
    @JvmStatic
    @get:JvmName("navigationEventBus")
    val navigationEvent: FlowBus.EventBus<NavigationEvent> by navigationEventDelegate
    @JvmStatic
    fun getNavigationEvent(): FlowBus.EventBus<NavigationEvent> = navigationEvent

    //由于切换tab 页面从onPause到onResume的事件
    private val prePageEventDelegate = lazy { FlowBus.by<Int>("prePageEvent") }
    /**
     * Any Int type-checks here, and EventMgr declares no constants for this topic's values, so
     * posters and subscribers must share the meaning of each number themselves. switchEvent and
     * courseChangeEvent below work the same way.
     */
    @JvmStatic
    @get:JvmName("prePageEventBus")
    val prePageEvent: FlowBus.EventBus<Int> by prePageEventDelegate
    @JvmStatic
    fun getPrePageEvent(): FlowBus.EventBus<Int> = prePageEvent

    //周记  日记
    private val switchEventDelegate = lazy { FlowBus.by<Int>("switchEvent") }
    @JvmStatic
    @get:JvmName("switchEventBus")
    val switchEvent: FlowBus.EventBus<Int> by switchEventDelegate
    @JvmStatic
    fun getSwitchEvent(): FlowBus.EventBus<Int> = switchEvent

    //课程切换
    private val courseChangeEventDelegate = lazy { FlowBus.by<Int>("courseChangeEvent") }
    @JvmStatic
    @get:JvmName("courseChangeEventBus")
    val courseChangeEvent: FlowBus.EventBus<Int> by courseChangeEventDelegate
    @JvmStatic
    fun getCourseChangeEvent(): FlowBus.EventBus<Int> = courseChangeEvent

    //运动uid/speed/isMale
    private val sportPlaySetEventDelegate =
        lazy { FlowBus.by<Triple<Int, Float, Boolean>>("sportPlaySetEvent") }
    /**
     * The Triple is read by position as uid, speed, isMale, for example Triple(3, 1.25f, true).
     * Each slot has a different type, so putting the Float first fails to compile instead of
     * silently swapping meanings.
     */
    @JvmStatic
    @get:JvmName("sportPlaySetEventBus")
    val sportPlaySetEvent: FlowBus.EventBus<Triple<Int, Float, Boolean>> by sportPlaySetEventDelegate
    @JvmStatic
    fun getSportPlaySetEvent(): FlowBus.EventBus<Triple<Int, Float, Boolean>> = sportPlaySetEvent

    //塔斯簌
    private val tasibhEventDelegate = lazy { FlowBus.by<Int>("tasibhEvent") }
    @JvmStatic
    @get:JvmName("tasibhEventBus")
    val tasibhEvent: FlowBus.EventBus<Int> by tasibhEventDelegate
    @JvmStatic
    fun getTasibhEvent(): FlowBus.EventBus<Int> = tasibhEvent

    //语音识别事件
    private val aigcStateEventDelegate = lazy { FlowBus.by<Int>("aigcStateEvent") }
    @JvmStatic
    @get:JvmName("aigcStateEventBus")
    val aigcStateEvent: FlowBus.EventBus<Int> by aigcStateEventDelegate
    @JvmStatic
    fun getAigcStateEvent(): FlowBus.EventBus<Int> = aigcStateEvent

    //AI表盘广告事件
    private val aiWatchfaceAdEventDelegate =
        lazy { FlowBus.by<String>("aiWatchfaceAdEvent") }
    @JvmStatic
    @get:JvmName("aiWatchfaceAdEventBus")
    val aiWatchfaceAdEvent: FlowBus.EventBus<String> by aiWatchfaceAdEventDelegate
    @JvmStatic
    fun getAiWatchfaceAdEvent(): FlowBus.EventBus<String> = aiWatchfaceAdEvent

    //运动职业结束事件 first:1运动中心 2训练课程中 second:课程ID
    private val trainFinishEventDelegate =
        lazy { FlowBus.by<Pair<Int,Int>>("trainFinishEvent") }
    /**
     * Both Pair slots are Int, so the compiler cannot catch swapped arguments. Pair(2, 57) means
     * course 57 finished inside a training course, while Pair(57, 2) also compiles but carries an
     * undocumented first code.
     */
    @JvmStatic
    @get:JvmName("trainFinishEventBus")
    val trainFinishEvent: FlowBus.EventBus<Pair<Int,Int>> by trainFinishEventDelegate
    @JvmStatic
    fun getTrainFinishEvent(): FlowBus.EventBus<Pair<Int,Int>> = trainFinishEvent

    //运动用餐详情回调类型（0-运动详情 1国内/海外用餐记录）
    private val sportRecordEventDelegate = lazy { FlowBus.by<Int>("sportRecordEvent") }
    /**
     * The payload is a plain Int, so nothing here rejects values other than the two documented
     * ones. A subscriber needs its own handling for any other number.
     */
    @JvmStatic
    @get:JvmName("sportRecordEventBus")
    val sportRecordEvent: FlowBus.EventBus<Int> by sportRecordEventDelegate
    @JvmStatic
    fun getSportRecordEvent(): FlowBus.EventBus<Int> = sportRecordEvent

    //训练计划
    private val coursePlanEventDelegate = lazy { FlowBus.by<BasicResponse.WeekPlanInfo>("coursePlanEvent") }
    /**
     * Carries the nested BasicResponse.WeekPlanInfo type, so subscribers get the plan object
     * itself rather than an id to look it up.
     */
    @JvmStatic
    @get:JvmName("coursePlanEventBus")
    val coursePlanEvent: FlowBus.EventBus<BasicResponse.WeekPlanInfo> by coursePlanEventDelegate
    @JvmStatic
    fun getCoursePlanEvent(): FlowBus.EventBus<BasicResponse.WeekPlanInfo> = coursePlanEvent

    //手机广播 0:打开语音助手
    private val phoneBroadcastEventDelegate = lazy { FlowBus.by<Int>("phoneBroadcastEvent") }
    /**
     * Only the value 0 is documented for this topic. Other Ints compile and reach subscribers
     * unchanged.
     */
    @JvmStatic
    @get:JvmName("phoneBroadcastEventBus")
    val phoneBroadcastEvent: FlowBus.EventBus<Int> by phoneBroadcastEventDelegate
    @JvmStatic
    fun getPhoneBroadcastEvent(): FlowBus.EventBus<Int> = phoneBroadcastEvent

    //录制状态
    private val recordEventDelegate = lazy { FlowBus.by<Boolean>("recordEvent") }
    @JvmStatic
    @get:JvmName("recordEventBus")
    val recordEvent: FlowBus.EventBus<Boolean> by recordEventDelegate
    @JvmStatic
    fun getRecordEvent(): FlowBus.EventBus<Boolean> = recordEvent

    //能量接口回调 first：类型 second：1语音记录练习催促能量
    private val aiEnergyArrearsDelegate = lazy { FlowBus.by<Pair<Int, Int>>("aiEnergyArrears") }
    /**
     * As with trainFinishEvent, both slots are Int, so the type order alone cannot show which
     * number is the type and which is the reason code.
     */
    @JvmStatic
    @get:JvmName("aiEnergyArrearsBus")
    val aiEnergyArrears: FlowBus.EventBus<Pair<Int,Int>> by aiEnergyArrearsDelegate
    @JvmStatic
    fun getAiEnergyArrears(): FlowBus.EventBus<Pair<Int,Int>> = aiEnergyArrears

    //设备解绑
    private val deviceUnBindEventDelegate = lazy { FlowBus.by<String>("deviceUnBindEvent") }
    @JvmStatic
    @get:JvmName("deviceUnBindEventBus")
    val deviceUnBindEvent: FlowBus.EventBus<String> by deviceUnBindEventDelegate
    @JvmStatic
    fun getDeviceUnBindEvent(): FlowBus.EventBus<String> = deviceUnBindEvent

    //解绑后切换设备
    private val deviceUnBindChangeEventDelegate = lazy { FlowBus.by<DeviceModel>("deviceUnBindChangeEvent") }
    @JvmStatic
    val deviceUnBindChangeEvent: FlowBus.EventBus<DeviceModel> by deviceUnBindChangeEventDelegate

    //设备列表发生变化
    private val deviceListChangeDelegate = lazy { FlowBus.by<Boolean>("deviceLisChangeEvent") }
    /**
     * The key passed to FlowBus.by is "deviceLisChangeEvent", not the property name, and only that
     * string reaches FlowBus. Any code that uses the key directly must spell it exactly this way.
     */
    @JvmStatic
    @get:JvmName("deviceListChangeBus")
    val deviceListChange: FlowBus.EventBus<Boolean> by deviceListChangeDelegate
    @JvmStatic
    fun getDeviceListChange(): FlowBus.EventBus<Boolean> = deviceListChange

    //设备绑定
    private val deviceBindEventDelegate = lazy { FlowBus.by<DeviceModel>("deviceBindEvent") }
    @JvmStatic
    @get:JvmName("deviceBindEventBus")
    val deviceBindEvent: FlowBus.EventBus<DeviceModel> by deviceBindEventDelegate
    @JvmStatic
    fun getDeviceBindEvent(): FlowBus.EventBus<DeviceModel> = deviceBindEvent

    //蓝牙连接 connect/notConnect
    private val connectedEventDelegate = lazy { FlowBus.by<String>("connectedEvent") }
    /**
     * The type does not limit the payload to the two noted strings. A subscriber comparing against
     * "connect" sees any other text, including a different letter case, as not matching.
     */
    @JvmStatic
    @get:JvmName("connectedEventBus")
    val connectedEvent: FlowBus.EventBus<String> by connectedEventDelegate
    @JvmStatic
    fun getConnectedEvent(): FlowBus.EventBus<String> = connectedEvent

    //取消广告
    private val deviceAdFreeEventDelegate = lazy { FlowBus.by<String>("deviceAdFreeEvent") }
    @JvmStatic
    @get:JvmName("deviceAdFreeEventBus")
    val deviceAdFreeEvent: FlowBus.EventBus<String> by deviceAdFreeEventDelegate
    @JvmStatic
    fun getDeviceAdFreeEvent(): FlowBus.EventBus<String> = deviceAdFreeEvent

    //切换设备 (其他设备的uid)
    private val switchDeviceEventDelegate = lazy { FlowBus.by<String>("switchDeviceEvent") }
    @JvmStatic
    @get:JvmName("switchDeviceEventBus")
    val switchDeviceEvent: FlowBus.EventBus<String> by switchDeviceEventDelegate
    @JvmStatic
    fun getSwitchDeviceEvent(): FlowBus.EventBus<String> = switchDeviceEvent

    //切换设备连接完成  true：成功  false：失败 超时（10s）
    private val connectResultEventDelegate =
        lazy { FlowBus.by<Boolean>("connectResultEvent") }
    /**
     * Failure and the 10 s timeout both arrive as false, so a subscriber cannot tell them apart
     * from the value alone.
     */
    @JvmStatic
    @get:JvmName("connectResultEventBus")
    val connectResultEvent: FlowBus.EventBus<Boolean> by connectResultEventDelegate
    @JvmStatic
    fun getConnectResultEvent(): FlowBus.EventBus<Boolean> = connectResultEvent

    //耳机离线/在线 0:离线 1:在线
    private val headsetConnectFailEventDelegate =
        lazy { FlowBus.by<Int>("headsetConnectFailEvent") }
    /**
     * The Int type admits values other than 0 and 1, and nothing here narrows them.
     */
    @JvmStatic
    @get:JvmName("headsetConnectFailEventBus")
    val headsetConnectFailEvent: FlowBus.EventBus<Int> by headsetConnectFailEventDelegate
    @JvmStatic
    fun getHeadsetConnectFailEvent(): FlowBus.EventBus<Int> = headsetConnectFailEvent

    //更新各业务组件的功能开关
    private val functionComponentUpdateEventDelegate =
        lazy { FlowBus.by<Boolean>("functionComponentUpdateEvent") }
    @JvmStatic
    @get:JvmName("functionComponentUpdateEventBus")
    val functionComponentUpdateEvent: FlowBus.EventBus<Boolean> by functionComponentUpdateEventDelegate
    @JvmStatic
    fun getFunctionComponentUpdateEvent(): FlowBus.EventBus<Boolean> = functionComponentUpdateEvent

    //蓝牙连接 更新设备信息
    private val switchDeviceHomeEventDelegate = lazy { FlowBus.by<String>("switchDeviceHomeEvent") }
    /**
     * Like deviceUnBindChangeEvent, this has only the default getter, getSwitchDeviceHomeEvent(),
     * for Java.
     */
    @JvmStatic
    val switchDeviceHomeEvent: FlowBus.EventBus<String> by switchDeviceHomeEventDelegate

    //调用js方法
    private val callJsMethodEventDelegate =
        lazy { FlowBus.by<Pair<String, String>>("callJsMethodEvent") }
    /**
     * Both Pair slots are String, so arguments passed in swapped order still compile. Posters and
     * subscribers must agree on which slot holds what.
     */
    @JvmStatic
    @get:JvmName("callJsMethodEventBus")
    val callJsMethodEvent: FlowBus.EventBus<Pair<String, String>> by callJsMethodEventDelegate
    @JvmStatic
    fun getCallJsMethodEvent(): FlowBus.EventBus<Pair<String, String>> = callJsMethodEvent

    //更新用户信息
    private val userInfoEventDelegate = lazy { FlowBus.by<Boolean>("userInfoEvent") }
    @JvmStatic
    @get:JvmName("userInfoEventBus")
    val userInfoEvent: FlowBus.EventBus<Boolean> by userInfoEventDelegate
    @JvmStatic
    fun getUserInfoEvent(): FlowBus.EventBus<Boolean> = userInfoEvent

    //打开卡片编辑
    private val cardEditEventDelegate = lazy { FlowBus.by<Boolean>("cardEditEvent") }
    @JvmStatic
    @get:JvmName("cardEditEventBus")
    val cardEditEvent: FlowBus.EventBus<Boolean> by cardEditEventDelegate
    @JvmStatic
    fun getCardEditEvent(): FlowBus.EventBus<Boolean> = cardEditEvent

    //运动上报成功
    private val sportOverEventDelegate = lazy { FlowBus.by<Boolean>("sportOverEvent") }
    @JvmStatic
    @get:JvmName("sportOverEventBus")
    val sportOverEvent: FlowBus.EventBus<Boolean> by sportOverEventDelegate
    @JvmStatic
    fun getSportOverEvent(): FlowBus.EventBus<Boolean> = sportOverEvent

    //刷新经期
    private val periodPredictionEventDelegate = lazy { FlowBus.by<Boolean>("periodPredictionEvent") }
    @JvmStatic
    @get:JvmName("periodPredictionEventBus")
    val periodPredictionEvent: FlowBus.EventBus<Boolean> by periodPredictionEventDelegate
    @JvmStatic
    fun getPeriodPredictionEvent(): FlowBus.EventBus<Boolean> = periodPredictionEvent

    //消息推送状态改变事件（true：开启，false：关闭）
    private val pushStatusChangedEventDelegate = lazy { FlowBus.by<Boolean>("pushStatusChangedEvent") }
    @JvmStatic
    @get:JvmName("pushStatusChangedEventBus")
    val pushStatusChangedEvent: FlowBus.EventBus<Boolean> by pushStatusChangedEventDelegate
    @JvmStatic
    fun getPushStatusChangedEvent(): FlowBus.EventBus<Boolean> = pushStatusChangedEvent

    //眼镜卡片配置更新事件
    private val glassesCardConfigUpdatedEventDelegate = lazy { FlowBus.by<Boolean>("glassesCardConfigUpdatedEvent") }
    @JvmStatic
    @get:JvmName("glassesCardConfigUpdatedEventBus")
    val glassesCardConfigUpdatedEvent: FlowBus.EventBus<Boolean> by glassesCardConfigUpdatedEventDelegate
    @JvmStatic
    fun getGlassesCardConfigUpdatedEvent(): FlowBus.EventBus<Boolean> = glassesCardConfigUpdatedEvent

    //网络变化
    private val networkStatusChangedEventDelegate = lazy { FlowBus.by<Boolean>("networkStatusChangedEvent") }
    /**
     * This bus is requested under the key "networkStatusChangedEvent", which is different from the
     * key of netWorkEvent further down, though both carry Booleans.
     */
    @JvmStatic
    @get:JvmName("networkStatusChangedEventBus")
    val networkStatusChangedEvent: FlowBus.EventBus<Boolean> by networkStatusChangedEventDelegate
    @JvmStatic
    fun getNetworkStatusChangedEvent(): FlowBus.EventBus<Boolean> = networkStatusChangedEvent

    //眼镜拍摄关闭
    private val glassesCloseCameraDelegate = lazy { FlowBus.by<Boolean>("glassesCloseCamera") }
    @JvmStatic
    @get:JvmName("glassesCloseCameraBus")
    val glassesCloseCamera: FlowBus.EventBus<Boolean> by glassesCloseCameraDelegate
    @JvmStatic
    fun getGlassesCloseCamera(): FlowBus.EventBus<Boolean> = glassesCloseCamera

    //切换主页
    private val switchHomePageDelegate = lazy { FlowBus.by<Int>("switchHomePage") }
    @JvmStatic
    @get:JvmName("switchHomePageBus")
    val switchHomePage: FlowBus.EventBus<Int> by switchHomePageDelegate
    @JvmStatic
    fun getSwitchHomePage(): FlowBus.EventBus<Int> = switchHomePage

    //切换隐藏门
    private val switchHiddenDoorDelegate = lazy { FlowBus.by<Boolean>("switchHiddenDoor") }
    /**
     * There is no getX() function here. Java calls getSwitchHiddenDoor(), the default static
     * getter.
     */
    @JvmStatic
    val switchHiddenDoor: FlowBus.EventBus<Boolean> by switchHiddenDoorDelegate

    //配置文件安装
    private val startInstallDelegate = lazy { FlowBus.by<String>("startInstall") }
    @JvmStatic
    @get:JvmName("startInstallBus")
    val startInstall: FlowBus.EventBus<String> by startInstallDelegate
    @JvmStatic
    fun getStartInstall(): FlowBus.EventBus<String> = startInstall

    //兑换码
    private val redemptionCodeDelegate = lazy { FlowBus.by<String>("redemptionCode") }
    /**
     * redemptionCode and redemptionCodeMember both carry Strings but are requested under different
     * keys, so each poster must pick the property that matches its subscribers.
     */
    @JvmStatic
    @get:JvmName("redemptionCodeBus")
    val redemptionCode: FlowBus.EventBus<String> by redemptionCodeDelegate
    @JvmStatic
    fun getRedemptionCode(): FlowBus.EventBus<String> = redemptionCode

    //兑换码会员
    private val redemptionCodeMemberDelegate = lazy { FlowBus.by<String>("redemptionCodeMember") }
    @JvmStatic
    @get:JvmName("redemptionCodeMemberBus")
    val redemptionCodeMember: FlowBus.EventBus<String> by redemptionCodeMemberDelegate
    @JvmStatic
    fun getRedemptionCodeMember(): FlowBus.EventBus<String> = redemptionCodeMember

    //paypal 支付
    private val paypalPaymentDelegate = lazy { FlowBus.by<String>("payPalUrl") }
    /**
     * The FlowBus key is "payPalUrl", and the member variant below uses "payPalMemberUrl", so
     * neither key matches its property name.
     */
    @JvmStatic
    @get:JvmName("paypalPaymentBus")
    val paypalPayment: FlowBus.EventBus<String> by paypalPaymentDelegate
    @JvmStatic
    fun getPaypalPayment(): FlowBus.EventBus<String> = paypalPayment

    //paypal 支付
    private val paypalPaymentMemberDelegate = lazy { FlowBus.by<String>("payPalMemberUrl") }
    @JvmStatic
    @get:JvmName("paypalPaymentMemberBus")
    val paypalPaymentMember: FlowBus.EventBus<String> by paypalPaymentMemberDelegate
    @JvmStatic
    fun getPaypalPaymentMember(): FlowBus.EventBus<String> = paypalPaymentMember

    //展示VIP页
    private val showVipDelegate = lazy { FlowBus.by<String>("showVip") }
    /**
     * Exposed only as a property, so Java uses getShowVip(). switchFunction and xmlyActivityJump
     * below follow the same pattern.
     */
    @JvmStatic
    val showVip: FlowBus.EventBus<String> by showVipDelegate

    //兑换码
    private val redemptionCodeSuccessDelegate = lazy { FlowBus.by<Boolean>("redemptionCodeSuccess") }
    @JvmStatic
    @get:JvmName("redemptionCodeSuccessBus")
    val redemptionCodeSuccess: FlowBus.EventBus<Boolean> by redemptionCodeSuccessDelegate
    @JvmStatic
    fun getRedemptionCodeSuccess(): FlowBus.EventBus<Boolean> = redemptionCodeSuccess


    //控制首页功能入口显示/隐藏
    private val switchFunctionDelegate = lazy { FlowBus.by<Boolean>("switchFunction") }
    @JvmStatic
    val switchFunction: FlowBus.EventBus<Boolean> by switchFunctionDelegate


    //喜马拉雅跳转相关
    private val xmlyActivityJumpDelegate = lazy { FlowBus.by<String>("xmlyActivityJump") }
    @JvmStatic
    val xmlyActivityJump: FlowBus.EventBus<String> by xmlyActivityJumpDelegate


    //通过RN发布视频
    private val publishVideoByRnDelegate = lazy { FlowBus.by<String>("publishVideoJump") }
    /**
     * The key "publishVideoJump" differs from the property name, and only the key string is passed
     * to FlowBus.
     */
    @JvmStatic
    @get:JvmName("publishVideoByRnBus")
    val publishVideoByRn: FlowBus.EventBus<String> by publishVideoByRnDelegate
    @JvmStatic
    fun getPublishVideoByRn(): FlowBus.EventBus<String> = publishVideoByRn

    //眼镜推荐音乐添加成功通知
    private val glassesMusicAddDelegate = lazy { FlowBus.by<String>("glassesMusicAdd") }
    @get:JvmName("glassesMusicAddBus")
    val glassesMusicAdd: FlowBus.EventBus<String> by glassesMusicAddDelegate
    fun getGlassesMusicAdd(): FlowBus.EventBus<String> = glassesMusicAdd

    //二维码扫描设备成功信息
    private val scanQrSuccessDelegate = lazy { FlowBus.by<Boolean>("scanQrDeviceSuccess") }
    /**
     * The FlowBus key here is "scanQrDeviceSuccess", which is longer than the property name.
     */
    @JvmStatic
    @get:JvmName("scanQrSuccessBus")
    val scanQrSuccess: FlowBus.EventBus<Boolean> by scanQrSuccessDelegate
    @JvmStatic
    fun getScanQrSuccess(): FlowBus.EventBus<Boolean> = scanQrSuccess

    //帧率刷新
    private val fpsRefreshDelegate = lazy { FlowBus.by<Int>("fpsRefresh") }
    /**
     * Java reads this through the default static getter getFpsRefresh(). Any Int frame-rate value
     * can be posted.
     */
    @JvmStatic
    val fpsRefresh: FlowBus.EventBus<Int> by fpsRefreshDelegate

    //网络事件
    private val netWorkEventDelegate = lazy { FlowBus.by<Boolean>("netWorkEvent") }
    /**
     * This is a separate Boolean topic from networkStatusChangedEvent, under its own key
     * "netWorkEvent", so a poster must choose the bus its subscribers actually read.
     */
    @JvmStatic
    @get:JvmName("netWorkEventBus")
    val netWorkEvent: FlowBus.EventBus<Boolean> by netWorkEventDelegate
    @JvmStatic
    fun getNetWorkEvent(): FlowBus.EventBus<Boolean> = netWorkEvent


    //北极星强提醒&加粗&背景色配置更新
    private val northStarConfigUpdatedDelegate = lazy { FlowBus.by<Boolean>("northStarConfigUpdated") }
    /**
     * Like the other update topics, this one carries a Boolean.
     */
    @JvmStatic
    @get:JvmName("northStarConfigUpdatedBus")
    val northStarConfigUpdated: FlowBus.EventBus<Boolean> by northStarConfigUpdatedDelegate
    @JvmStatic
    fun getNorthStarConfigUpdated(): FlowBus.EventBus<Boolean> = northStarConfigUpdated


}
