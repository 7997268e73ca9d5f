package com.tormeria.common

import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.FlowBus

/**
 * Holds one FlowBus event bus per topic. Each bus is built the first time its property is read, so
 * topics nobody touches are never created. Kotlin's default lazy is synchronized, so concurrent
 * first reads still share one instance per property.
 */
object EventMgr {

    /**
     * Integer codes 0 through 9, each distinct. A new code should take the next free value so the
     * existing ones keep their meaning.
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
    val commonEvent: FlowBus.EventBus<Int> by commonEventDelegate

    //通用跳转页面事件
    private val navigationEventDelegate = lazy { FlowBus.by<NavigationEvent>("navigationEvent") }
    @JvmStatic
    val navigationEvent: FlowBus.EventBus<NavigationEvent> by navigationEventDelegate

    //由于切换tab 页面从onPause到onResume的事件
    private val prePageEventDelegate = lazy { FlowBus.by<Int>("prePageEvent") }
    @JvmStatic
    val prePageEvent: FlowBus.EventBus<Int> by prePageEventDelegate

    //周记  日记
    private val switchEventDelegate = lazy { FlowBus.by<Int>("switchEvent") }
    @JvmStatic
    val switchEvent: FlowBus.EventBus<Int> by switchEventDelegate

    //课程切换
    private val courseChangeEventDelegate = lazy { FlowBus.by<Int>("courseChangeEvent") }
    @JvmStatic
    val courseChangeEvent: FlowBus.EventBus<Int> by courseChangeEventDelegate

    //运动uid/speed/isMale
    private val sportPlaySetEventDelegate =
        lazy { FlowBus.by<Triple<Int, Float, Boolean>>("sportPlaySetEvent") }
    @JvmStatic
    val sportPlaySetEvent: FlowBus.EventBus<Triple<Int, Float, Boolean>> by sportPlaySetEventDelegate

    //塔斯簌
    private val tasibhEventDelegate = lazy { FlowBus.by<Int>("tasibhEvent") }
    @JvmStatic
    val tasibhEvent: FlowBus.EventBus<Int> by tasibhEventDelegate

    //语音识别事件
    private val aigcStateEventDelegate = lazy { FlowBus.by<Int>("aigcStateEvent") }
    @JvmStatic
    val aigcStateEvent: FlowBus.EventBus<Int> by aigcStateEventDelegate

    //AI表盘广告事件
    private val aiWatchfaceAdEventDelegate =
        lazy { FlowBus.by<String>("aiWatchfaceAdEvent") }
    @JvmStatic
    val aiWatchfaceAdEvent: FlowBus.EventBus<String> by aiWatchfaceAdEventDelegate

    //运动职业结束事件 first:1运动中心 2训练课程中 second:课程ID
    private val trainFinishEventDelegate =
        lazy { FlowBus.by<Pair<Int,Int>>("trainFinishEvent") }
    /**
     * Both halves are Int, so the compiler cannot catch swapped components. Senders and receivers
     * must keep the source code first and the course ID second.
     */
    @JvmStatic
    val trainFinishEvent: FlowBus.EventBus<Pair<Int,Int>> by trainFinishEventDelegate

    //运动用餐详情回调类型（0-运动详情 1国内/海外用餐记录）
    private val sportRecordEventDelegate = lazy { FlowBus.by<Int>("sportRecordEvent") }
    @JvmStatic
    val sportRecordEvent: FlowBus.EventBus<Int> by sportRecordEventDelegate

    //训练计划
    private val coursePlanEventDelegate = lazy { FlowBus.by<BasicResponse.WeekPlanInfo>("coursePlanEvent") }
    @JvmStatic
    val coursePlanEvent: FlowBus.EventBus<BasicResponse.WeekPlanInfo> by coursePlanEventDelegate

    //手机广播 0:打开语音助手
    private val phoneBroadcastEventDelegate = lazy { FlowBus.by<Int>("phoneBroadcastEvent") }
    @JvmStatic
    val phoneBroadcastEvent: FlowBus.EventBus<Int> by phoneBroadcastEventDelegate

    //录制状态
    private val recordEventDelegate = lazy { FlowBus.by<Boolean>("recordEvent") }
    @JvmStatic
    val recordEvent: FlowBus.EventBus<Boolean> by recordEventDelegate

    //能量接口回调 first：类型 second：1语音记录练习催促能量
    private val aiEnergyArrearsDelegate = lazy { FlowBus.by<Pair<Int, Int>>("aiEnergyArrears") }
    /**
     * Both halves are Int, so a swapped pair still compiles. The order is kept only by agreement
     * between sender and receiver.
     */
    @JvmStatic
    val aiEnergyArrears: FlowBus.EventBus<Pair<Int,Int>> by aiEnergyArrearsDelegate

    //设备解绑
    private val deviceUnBindEventDelegate = lazy { FlowBus.by<String>("deviceUnBindEvent") }
    @JvmStatic
    val deviceUnBindEvent: FlowBus.EventBus<String> by deviceUnBindEventDelegate

    //解绑后切换设备
    private val deviceUnBindChangeEventDelegate = lazy { FlowBus.by<DeviceModel>("deviceUnBindEvent") }
    @JvmStatic
    val deviceUnBindChangeEvent: FlowBus.EventBus<DeviceModel> by deviceUnBindChangeEventDelegate

    //设备列表发生变化
    private val deviceListChangeDelegate = lazy { FlowBus.by<Boolean>("deviceLisChangeEvent") }
    @JvmStatic
    val deviceListChange: FlowBus.EventBus<Boolean> by deviceListChangeDelegate

    //设备绑定
    private val deviceBindEventDelegate = lazy { FlowBus.by<DeviceModel>("deviceBindEvent") }
    @JvmStatic
    val deviceBindEvent: FlowBus.EventBus<DeviceModel> by deviceBindEventDelegate

    //蓝牙连接 connect/notConnect
    private val connectedEventDelegate = lazy { FlowBus.by<String>("connectedEvent") }
    /**
     * The values are plain strings, so the compiler does not check the spelling of connect or
     * notConnect.
     */
    @JvmStatic
    val connectedEvent: FlowBus.EventBus<String> by connectedEventDelegate

    //取消广告
    private val deviceAdFreeEventDelegate = lazy { FlowBus.by<String>("deviceAdFreeEvent") }
    @JvmStatic
    val deviceAdFreeEvent: FlowBus.EventBus<String> by deviceAdFreeEventDelegate

    //切换设备 (其他设备的uid)
    private val switchDeviceEventDelegate = lazy { FlowBus.by<String>("switchDeviceEvent") }
    @JvmStatic
    val switchDeviceEvent: FlowBus.EventBus<String> by switchDeviceEventDelegate

    //切换设备连接完成  true：成功  false：失败 超时（10s）
    private val connectResultEventDelegate =
        lazy { FlowBus.by<Boolean>("connectResultEvent") }
    /**
     * A false value covers both a failed connection and the timeout, so a receiver cannot tell
     * them apart from the value alone.
     */
    @JvmStatic
    val connectResultEvent: FlowBus.EventBus<Boolean> by connectResultEventDelegate

    //耳机离线/在线 0:离线 1:在线
    private val headsetConnectFailEventDelegate =
        lazy { FlowBus.by<Int>("headsetConnectFailEvent") }
    /**
     * Despite the name, this carries both states, online and offline. Receivers must check the
     * value rather than treat every emission as a failure.
     */
    @JvmStatic
    val headsetConnectFailEvent: FlowBus.EventBus<Int> by headsetConnectFailEventDelegate

    //更新各业务组件的功能开关
    private val functionComponentUpdateEventDelegate =
        lazy { FlowBus.by<Boolean>("functionComponentUpdateEvent") }
    @JvmStatic
    val functionComponentUpdateEvent: FlowBus.EventBus<Boolean> by functionComponentUpdateEventDelegate

    //蓝牙连接 更新设备信息
    private val switchDeviceHomeEventDelegate = lazy { FlowBus.by<String>("switchDeviceHomeEvent") }
    @JvmStatic
    val switchDeviceHomeEvent: FlowBus.EventBus<String> by switchDeviceHomeEventDelegate

    //调用js方法
    private val callJsMethodEventDelegate =
        lazy { FlowBus.by<Pair<String, String>>("callJsMethodEvent") }
    /**
     * Both halves are String, so the compiler cannot catch swapped components. Senders and
     * receivers must agree on which one comes first.
     */
    @JvmStatic
    val callJsMethodEvent: FlowBus.EventBus<Pair<String, String>> by callJsMethodEventDelegate

    //更新用户信息
    private val userInfoEventDelegate = lazy { FlowBus.by<Boolean>("userInfoEvent") }
    @JvmStatic
    val userInfoEvent: FlowBus.EventBus<Boolean> by userInfoEventDelegate

    //打开卡片编辑
    private val cardEditEventDelegate = lazy { FlowBus.by<Boolean>("cardEditEvent") }
    @JvmStatic
    val cardEditEvent: FlowBus.EventBus<Boolean> by cardEditEventDelegate

    //运动上报成功
    private val sportOverEventDelegate = lazy { FlowBus.by<Boolean>("sportOverEvent") }
    @JvmStatic
    val sportOverEvent: FlowBus.EventBus<Boolean> by sportOverEventDelegate

    //刷新经期
    private val periodPredictionEventDelegate = lazy { FlowBus.by<Boolean>("periodPredictionEvent") }
    @JvmStatic
    val periodPredictionEvent: FlowBus.EventBus<Boolean> by periodPredictionEventDelegate

    //消息推送状态改变事件（true：开启，false：关闭）
    private val pushStatusChangedEventDelegate = lazy { FlowBus.by<Boolean>("pushStatusChangedEvent") }
    @JvmStatic
    val pushStatusChangedEvent: FlowBus.EventBus<Boolean> by pushStatusChangedEventDelegate

    //眼镜卡片配置更新事件
    private val glassesCardConfigUpdatedEventDelegate = lazy { FlowBus.by<Boolean>("glassesCardConfigUpdatedEvent") }
    @JvmStatic
    val glassesCardConfigUpdatedEvent: FlowBus.EventBus<Boolean> by glassesCardConfigUpdatedEventDelegate

    //网络变化
    private val networkStatusChangedEventDelegate = lazy { FlowBus.by<Boolean>("networkStatusChangedEvent") }
    @JvmStatic
    val networkStatusChangedEvent: FlowBus.EventBus<Boolean> by networkStatusChangedEventDelegate

    //眼镜拍摄关闭
    private val glassesCloseCameraDelegate = lazy { FlowBus.by<Boolean>("glassesCloseCamera") }
    @JvmStatic
    val glassesCloseCamera: FlowBus.EventBus<Boolean> by glassesCloseCameraDelegate

    //切换主页
    private val switchHomePageDelegate = lazy { FlowBus.by<Int>("switchHomePage") }
    @JvmStatic
    val switchHomePage: FlowBus.EventBus<Int> by switchHomePageDelegate

    //切换隐藏门
    private val switchHiddenDoorDelegate = lazy { FlowBus.by<Boolean>("switchHiddenDoor") }
    @JvmStatic
    val switchHiddenDoor: FlowBus.EventBus<Boolean> by switchHiddenDoorDelegate

    //配置文件安装
    private val startInstallDelegate = lazy { FlowBus.by<String>("startInstall") }
    @JvmStatic
    val startInstall: FlowBus.EventBus<String> by startInstallDelegate

    //兑换码
    private val redemptionCodeDelegate = lazy { FlowBus.by<String>("redemptionCode") }
    @JvmStatic
    val redemptionCode: FlowBus.EventBus<String> by redemptionCodeDelegate

    //兑换码会员
    private val redemptionCodeMemberDelegate = lazy { FlowBus.by<String>("redemptionCodeMember") }
    @JvmStatic
    val redemptionCodeMember: FlowBus.EventBus<String> by redemptionCodeMemberDelegate

    //paypal 支付
    private val paypalPaymentDelegate = lazy { FlowBus.by<String>("payPalUrl") }
    @JvmStatic
    val paypalPayment: FlowBus.EventBus<String> by paypalPaymentDelegate

    //paypal 支付
    private val paypalPaymentMemberDelegate = lazy { FlowBus.by<String>("payPalMemberUrl") }
    @JvmStatic
    val paypalPaymentMember: FlowBus.EventBus<String> by paypalPaymentMemberDelegate

    //展示VIP页
    private val showVipDelegate = lazy { FlowBus.by<String>("showVip") }
    @JvmStatic
    val showVip: FlowBus.EventBus<String> by showVipDelegate

    //兑换码
    private val redemptionCodeSuccessDelegate = lazy { FlowBus.by<Boolean>("redemptionCodeSuccess") }
    @JvmStatic
    val redemptionCodeSuccess: FlowBus.EventBus<Boolean> by redemptionCodeSuccessDelegate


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
    @JvmStatic
    val publishVideoByRn: FlowBus.EventBus<String> by publishVideoByRnDelegate

    //眼镜推荐音乐添加成功通知
    private val glassesMusicAddDelegate = lazy { FlowBus.by<String>("glassesMusicAdd") }
    val glassesMusicAdd: FlowBus.EventBus<String> by glassesMusicAddDelegate

    //二维码扫描设备成功信息
    private val scanQrSuccessDelegate = lazy { FlowBus.by<Boolean>("scanQrDeviceSuccess") }
    @JvmStatic
    val scanQrSuccess: FlowBus.EventBus<Boolean> by scanQrSuccessDelegate

    //帧率刷新
    private val fpsRefreshDelegate = lazy { FlowBus.by<Int>("fpsRefresh") }
    @JvmStatic
    val fpsRefresh: FlowBus.EventBus<Int> by fpsRefreshDelegate

    //网络事件
    private val netWorkEventDelegate = lazy { FlowBus.by<Boolean>("netWorkEvent") }
    @JvmStatic
    val netWorkEvent: FlowBus.EventBus<Boolean> by netWorkEventDelegate


    //北极星强提醒&加粗&背景色配置更新
    private val northStarConfigUpdatedDelegate = lazy { FlowBus.by<Boolean>("northStarConfigUpdated") }
    @JvmStatic
    val northStarConfigUpdated: FlowBus.EventBus<Boolean> by northStarConfigUpdatedDelegate


}
