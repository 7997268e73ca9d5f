package com.tormeria.common

import androidx.lifecycle.MutableLiveData
import cn.jpush.im.android.api.model.Conversation
import com.tormeria.common.event.ChatGptResultBean
import com.tormeria.common.event.MainNavigationEvent
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.model.DeviceInfoModel
import kotlin.Pair
import kotlin.Triple

/**
 * Desc : 一个全局的livedata 对象，所有地方都要使用这个livedata
 */
class GlobalLiveDataManager private constructor() {

    /**
     * Each MutableLiveData here starts with no value, so reading it returns null until something
     * is set or posted.
     */
    val startStepLiveData = MutableLiveData<Boolean>()
    val unitLivedata = MutableLiveData<Int>()
    val goalNumLivedata = MutableLiveData<Int>()
    val goalActiveLivedata = MutableLiveData<Int>()
    val goalStrengthLivedata = MutableLiveData<Int>()
    val temperatureUnitLivedata = MutableLiveData<Int>()

    /**
     * 健身运动中某一类型运动发生变化后通知界面刷新
     */
    val sportIndexLiveData = MutableLiveData<Int>()

    val courseUpdateLiveData = MutableLiveData<Boolean>()
    val coursePlanLiveData = MutableLiveData<Boolean>()

    /**
     * 计划跟随更新
     */
    val coursePlanUpdateLiveData = MutableLiveData<BasicResponse.WeekPlanInfo>()

    val courseH5ClickLiveData = MutableLiveData<Int>()

    val trainFinishLiveData = SingleLiveEvent<Pair<Int,Int>>()

    val mainNavigationLiveData = SingleLiveEvent<MainNavigationEvent>()

    /**
     * 非网络数据库进行全程同步 体重数据已更新
     */
    val weightLiveData = SingleLiveEvent<Float>()

    /**
     * 运动目标中，设备发来的动作跟随数据
     */
    val motionRecordLiveData = MutableLiveData<Int>()

    /**
     * 用来通知打卡或者补充数据
     */
    val sportResponseLiveData = SingleLiveEvent<Pair<Int, Int>>()

    val startSportLiveData = SingleLiveEvent<Int>()

    /**
     * 通知运动状态改变 开始/暂停(后续可能交互)
     */
    val sportStatusLiveData = MutableLiveData<Int>()

    /**
     * 通知运动是否断连
     */
    val sportDisConnectStatusLiveData = MutableLiveData<Int>()

    val novelPostLiveData = SingleLiveEvent<String>()

    val musicLiveData = SingleLiveEvent<Boolean>()

    //修改距离、步数、里程、卡路里四个指标 内容、标签
    val sportSetLiveData = SingleLiveEvent<Triple<Int,Float,Boolean>>()

    val repeatBtLiveData = SingleLiveEvent<DeviceInfoModel>()

    val scheduleUpdateLiveData = SingleLiveEvent<Long>()

    val myUserInfoLiveData = MutableLiveData<Int>()

    //边境文字翻译SDK返回结果
    val chatTransSdkResult = SingleLiveData<String>()
    //chatGPT结果
    val chatGptSdkResult = SingleLiveData<ChatGptResultBean>()
    val openChatGptSwitch = SingleLiveData<Boolean>()
    val openHeadlinesSwitch = SingleLiveData<Boolean>()
    /**
     * 用来切换祈祷fragment
     */
    val switchPrayFragment = SingleLiveEvent<Boolean>()
    //刷新本地点滴排行榜
    val refreshTasibh = SingleLiveEvent<Boolean>()
    //保存点滴使用通知
    val saveTasibh = SingleLiveEvent<Boolean>()
    //场景模式排行榜刷新
    val refreshMeScene = SingleLiveEvent<Boolean>()


    /**
     * 课程页面菜单滚动
     */
    val scrollTaskLiveData = SingleLiveData<Boolean>()

    /**
     * 可阅读古兰经悬浮窗是否展示状态发生改变
     */
    val koranFloatIsShow = SingleLiveEvent<Boolean>()

    val annualGoalUpdateLiveData = MutableLiveData<Boolean>()

    /** The friend list changed (1): the friend screens reload it. */
    val friendLiveData = MutableLiveData<Int>()

    /** The count of friend requests waiting, for the address book badge. */
    val friendReqCountLiveData = MutableLiveData<Int>()

    /** The count of unread chat messages, for the chat badge. */
    val convUnReadMsgCountLiveData = MutableLiveData<Int>()

    /** Whether the home message float may show: false while a friend's float is up. */
    val homeMsgFloatViewLiveData = MutableLiveData<Boolean>()

    /** A chat that just got a message from the watch (a quick reply or a voice message). */
    val newMessageLiveData = MutableLiveData<Conversation>()

    /**
     * The constructor is private, so this is the only way to get an instance, and every caller
     * shares the same fields and the values they hold.
     */
    companion object {
        fun getInstance() = SingletonHolder.instance
    }

    /**
     * The holder's initialiser runs on first access, so the instance is created lazily and only
     * once, even when threads race, through JVM class initialisation.
     */
    private object SingletonHolder {
        val instance = GlobalLiveDataManager()
    }
}
