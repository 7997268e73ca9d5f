/*
 * Abstract base activity that connects the IM client's callbacks to its view model and to the
 * shared friend service. initViews registers this object as an IM event receiver. addObserve
 * attaches global LiveData through observeGlobal, and onDestroy runs the matching removals and
 * unregisters the receiver and the location listener. Online messages refresh the conversation
 * count, may play a sound depending on mute preferences, and are forwarded once conversation sync
 * has finished. Group removal or dissolution and contact deletion delete the conversation after
 * 2000 ms, then tell both the friend service and EventBus. A sync signal restarts a 6000 ms
 * countdown that sends sync data to the friend service.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import cn.jpush.android.api.JPushInterface
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.EventNotificationContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.event.ContactNotifyEvent
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.GroupInfo
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.AppConfigManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.SoundPlayer
import com.tormeria.commonui.utils.AppBadgeUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.temp.UserBiz
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.viewmodel.JChatViewModel
import jiguang.chat.entity.Event
import jiguang.chat.entity.EventType
import org.greenrobot.eventbus.EventBus

abstract class JChatMainActivity<VM : JChatViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    companion object {
        /**
         * 2 * 1000 gives 2000 milliseconds; it is protected so subclasses can use it.
         */
        protected const val DELAY_MILLIS_SHORTCUTS = 2 * 1000
    }

    //位置管理类，持续定位
    private val mLocationManager: LocationManager by lazy {
        // setOnceLocation(false) requests repeated fixes rather than a single one; lazy means the
        // manager is only built on first access.
        LocationManager.Builder().run {
            setOnceLocation(false)
            build()
        }
    }


    private val soundPlayer: SoundPlayer by lazy { SoundPlayer(this) }

    /**
     * Holds one removal closure per observeForever registration. Those observers are not bound to
     * the lifecycle, so onDestroy must run these closures to detach them.
     */
    private val globalObserverRemovals = mutableListOf<() -> Unit>()

    /**
     * Registers the observer without a lifecycle owner and records a closure that captures this
     * exact LiveData and observer pair, so the same observer can be removed later.
     */
    private fun <T> observeGlobal(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observeForever(observer)
        globalObserverRemovals.add { liveData.removeObserver(observer) }
    }

    /**
     * 同步会话倒计时
     */
    private val rxTimerUtil = RxTimerUtil()
    /**
     * Timer callback for rxTimerUtil; the Long it receives is passed to syncTimeout, which does
     * not use it.
     */
    private val rxAction = RxTimerUtil.RxAction {
        syncTimeout(it)
    }


    /**
     * 跳转聊天向导 结果回调
     */
    private val chatGuideActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK opens the friend tab; a cancelled or other result does nothing.
                // The launcher is registered in a field initializer because registration must
                // happen before the activity is started.
                startActivity(Intent(this@JChatMainActivity, FriendTabActivity::class.java))
            }
        }

    //location上报监听
    private val locationListener = ILocationListener {
        // Every location fix goes through the overridable handLocationBean.
        handLocationBean(it)
    }


    /**
     * Default handling logs the fix and uploads it through the view model; subclasses may override
     * this.
     */
    open fun handLocationBean(locationBean: LocationBean){
        LogUtils.i(TAG, "onLocationChange:locationBean: $locationBean")
        mViewModel.uploadLocation(locationBean)

    }

    /**
     * After registration the IM SDK calls this object's onEvent and onEventMainThread methods,
     * chosen by event type, until onDestroy unregisters it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        //注册消息监听
        JMessageClient.registerEventReceiver(this)
        //角标清空
        AppBadgeUtils.setCount(this@JChatMainActivity, 0)

        NotificationUtils.cancelAll()

        LogUtils.i("JIGUANG-JPush", "registrationID:" + JPushInterface.getRegistrationID(applicationContext))
    }


    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so that counts changed while the activity was in the
        // background are shown.
        mViewModel.refreshConvCount()
    }

    override fun initData() {
        //获取im的用户数据
        mViewModel.queryImUserInfo(this)

        //更新快捷方式
        mViewModel.getShortCuts()
        mViewModel.refreshFriendReqCount()
        mViewModel.disturbingList()

    }

    fun loadFocusFriendsList(){
        mViewModel.loadFocusFriendsList()
    }

    override fun addObserve() {
        // Value 2 pushes the stored nickname to the IM server and 3 uploads the avatar; null and
        // other values are ignored.
        observeGlobal(GlobalLiveDataManager.getInstance().myUserInfoLiveData) {
            if (it != null) {
                when (it) {
                    2 -> {
                        JChatManager.updateNickNickName(UserDao.getUser().nickname)
                    }
                    3 -> {
                        //更新头像至Im服务器
                        JChatManager.uploadAvatar()
                    }
                }
            }
        }
        // Each emission restarts the conversation sync countdown.
        observeGlobal(GlobalLiveDataManager.getInstance().syncChatLiveData) {
            synConv()
        }
        //Focus 数据回调 启动定位
        mViewModel.focusFriendsData.observe(this@JChatMainActivity){
            // Continuous location starts only when there is at least one focus friend and location
            // permissions are already granted; no permission is requested here. This observer is
            // bound to the activity lifecycle, so it needs no manual removal.
            if (it.userInfos != null && it.userInfos!!.isNotEmpty()){
                if (PermissionsManager.checkPermission(*PermissionGroup.LOCATION_PERMISSIONS)) {
                    mLocationManager.startLocation(locationListener)
                }
            }
        }

        // A friend change reloads both the focus friend list and the disturbing list.
        observeGlobal(GlobalLiveDataManager.getInstance().friendLiveData) {
            loadFocusFriendsList()
            mViewModel.disturbingList()
        }
        // Unread message count and friend request count both trigger setBadge, which does nothing
        // unless a subclass overrides it.
        observeGlobal(GlobalLiveDataManager.getInstance().convUnReadMsgCountLiveData) {
            setBadge()
        }

        observeGlobal(GlobalLiveDataManager.getInstance().friendReqCountLiveData) {
            setBadge()
        }
    }

    override fun onDestroy() {
        // Unregisters the IM receiver, the global observers and the location listener before the base teardown.
        JMessageClient.unRegisterEventReceiver(this)
        // Runs each recorded removal, then empties the list so the closures are no longer kept.
        globalObserverRemovals.forEach { it() }
        globalObserverRemovals.clear()
        mLocationManager.removeListener(locationListener)
        super.onDestroy()
    }

    /**
     * Empty hook that subclasses can override to show the badge.
     */
    open fun setBadge(){
    }

    /***********************************************************************************************
     * JIGUANG-CHAT
     *********************************************************************************************** */

    /**
     * 监听登录状态变化，用户登出时退出登录并跳转登出页。
     */
    open fun onEventMainThread(event: LoginStateChangeEvent) {
        LogUtils.e(TAG, "reason:" + event.reason)
        // Only user_logout is acted on: IM logout, device disconnect, user data cleared, then the
        // logout screen opens. Other reasons are only logged.
        when (event.reason) {
            LoginStateChangeEvent.Reason.user_logout -> {
                //退出登录
                JChatManager.logout()
                //断开设备连接
             ServiceManager.getDeviceService().disconnectDevice()
                //清除用户信息
                UserBiz.logout()
                startActivity(Intent(this, LogoutActivity::class.java))
            }
            else -> {}
        }
    }

    /**
     * 监听在线消息事件
     */
    open fun onEvent(event: MessageEvent) {
        val message = event.message
        LogUtils.i(TAG, "在线消息事件:" + message.contentType)
        playRingWithReceive(message)
        mViewModel.refreshConvCount()

        // Before sync finishes, messages still ring and refresh counts but are not forwarded to
        // the friend service.
        if (ServiceManager.getFriendService().isSyncConvFinish) {
            LogUtils.i(TAG, "会话消息同步完成了")
            ServiceManager.getFriendService().sendMsgContent(message, true)
        }

        // Only event notifications reach handGroupEventNotify, which depends on this to cast the
        // content.
        if (message.contentType == ContentType.eventNotification) {   //群事件监听
            handGroupEventNotify(message)
        }
    }

    /**
     * 处理离线消息事件
     */
    open fun onEvent(event: OfflineMessageEvent) {
        LogUtils.i(TAG, "离线消息事件:$event")
        mViewModel.refreshConvCount()
        // Offline messages play no sound and are not forwarded; each message is checked only for
        // group event notifications.
        for (message in event.offlineMessageList){
            LogUtils.i(TAG, "离线消息事件类型:" + message.contentType)
            if (message.contentType == ContentType.eventNotification){
                handGroupEventNotify(message)
            }
        }

    }


    /**
     * 群事件处理
     */
    private fun handGroupEventNotify(newMessage: Message){
        // Callers pass only eventNotification messages, so the content cast matches them; the
        // target is read as a group to get its ID.
        val eventType = (newMessage.content as EventNotificationContent).eventNotificationType
        val groupId = (newMessage.targetInfo as GroupInfo).groupID
        LogUtils.i(TAG, "onEvent==type:$eventType")
        when (eventType){
            // 群成员被删除
            EventNotificationContent.EventNotificationType.group_member_removed,
            EventNotificationContent.EventNotificationType.group_member_exit -> {
                val userNames = (newMessage.content as EventNotificationContent).userNames
                val myInfo: UserInfo = JMessageClient.getMyInfo()
                // The current user counts as affected if the listed names contain either their
                // userName or their nickname; for example, names ["alice"] with userName "alice"
                // gives contains = true.
                val contains = userNames.contains(myInfo.userName)
                val containsN = userNames.contains(myInfo.nickname)
                if (contains || containsN) {
                    val groupConversation = JMessageClient.getGroupConversation(groupId)
                    if (groupConversation != null) {
                        // Deletion runs after 2000 ms on a new timer. The conversation fetched
                        // before deletion is the one passed to sendDelConv.
                        RxTimerUtil().timer(2000) {
                            LogUtils.i(TAG, "群成员变化-删除会话")
                            JMessageClient.deleteGroupConversation(groupId)
                            sendDelConv(groupConversation)
                        }
                    }
                }
            }
            // 群被解散
            EventNotificationContent.EventNotificationType.group_dissolved -> {
                // Dissolution deletes the conversation whatever the member list says; it only
                // checks that the conversation exists locally.
                val groupConversation = JMessageClient.getGroupConversation(groupId)
                if (groupConversation != null) {
                    RxTimerUtil().timer(2000) {
                        LogUtils.i(TAG, "群解散-删除会话")
                        JMessageClient.deleteGroupConversation(groupId)
                        sendDelConv(groupConversation)
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * 删除会话
     */
    private fun sendDelConv(conv: Conversation){
        // Notifies the friend service and posts a deleteConversation event carrying the
        // conversation to EventBus subscribers.
        ServiceManager.getFriendService().sendDelConv(conv)
        EventBus.getDefault().post(Event.Builder().setType(EventType.deleteConversation).setConversation(conv).build())
    }

    /**
     * 是否被勿扰了
     */
    private fun isMute(newMessage: Message): Boolean {
        // Preference key is "mute_" followed by the user name or the group ID; any other target
        // counts as not muted.
        val targetInfo = newMessage.targetInfo
        return if (targetInfo is UserInfo) {
            SPUtils.getInstance().getBoolean("mute_" + (targetInfo as UserInfo).userName)
        } else if (targetInfo is GroupInfo) {
            SPUtils.getInstance().getBoolean("mute_" + (targetInfo as GroupInfo).groupID)
        } else {
            false
        }
    }

    private fun playRingWithReceive(newMessage: Message?) {
        // Checks run in this order: global mute, then per-conversation mute (only when a message
        // is given), then the friend_msg_in switch. The sound plays only if all of them pass.
        if (SPUtils.getInstance().getBoolean("mute_global")) {
            return
        }
        if (newMessage != null) {
            val targetInfo = newMessage.targetInfo
            val mute = if (targetInfo is UserInfo) {
                SPUtils.getInstance().getBoolean("mute_" + (targetInfo as UserInfo).userName)
            } else if (targetInfo is GroupInfo) {
                SPUtils.getInstance().getBoolean("mute_" + (targetInfo as GroupInfo).groupID)
            } else {
                false
            }
            if (mute) {
                return
            }
        }
        // Defaults to true, so a missing preference still plays the sound.
        if (!SPUtils.getInstance().getBoolean("friend_msg_in", true)) {
            return
        }
        soundPlayer.play(R.raw.chat_msg_receive)
    }

    /**
     * 好友事件
     */
    fun onEvent(event: ContactNotifyEvent) {
        LogUtils.i(TAG, "ContactNotifyEvent=好友事件:" + event.type)
        event.reason
        val fromUsername = event.fromUsername
        event.getfromUserAppKey()
        // invite_received rings and refreshes the request count. The accepted, deleted and
        // server-updated cases post 1 to friendLiveData, whose observer in addObserve reloads the
        // focus and disturbing lists.
        when (event.type) {
            ContactNotifyEvent.Type.invite_received
                -> {//收到好友邀请
                playRingWithReceive(null)
                mViewModel.refreshFriendReqCount()
            }
            ContactNotifyEvent.Type.invite_accepted
                -> {//对方接收了你的好友邀请
                GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
            }
            ContactNotifyEvent.Type.contact_deleted -> {//对方将你从好友中删除
                GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
                LogUtils.i(TAG, "ContactNotifyEvent=被删好友名字:$fromUsername")
                // After 2000 ms the single conversation with the sender is deleted and announced,
                // but only if it still exists.
                RxTimerUtil().timer(2000) {
                    val singleConversation = JMessageClient.getSingleConversation(fromUsername)
                    if (singleConversation != null) {
                        LogUtils.i(TAG, "ContactNotifyEvent=发送删除会话")
                        JMessageClient.deleteSingleConversation(fromUsername)
                        sendDelConv(singleConversation)
                    }
                }
            }
            ContactNotifyEvent.Type.contact_updated_by_dev_api
            -> {// 服务器接口更新好友成功，需重新拉取新的数据
                GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
            }
            else -> {}
        }
    }

    protected fun synConv() {
        // Cancels any running countdown and clears the friend service's conversations first, so
        // repeated signals restart the 6000 ms wait. For example, signals at 0 s and 4 s make
        // syncTimeout fire at 10 s.
        stopSynConv()
        rxTimerUtil.timer(6000, rxAction)
    }

    protected fun stopSynConv() {
        rxTimerUtil.cancel()
        ServiceManager.getFriendService().clearConv()
    }

    private fun syncTimeout(l: Long) {
        // Sends the clear first, then the business card and the quick-reply count; the
        // conversation list follows 3000 ms later, which is 9 s after the last synConv.
        ServiceManager.getFriendService().sendClearConv()

        //发送名片
        ServiceManager.getFriendService().sendBizWithMyNickName()
        //发送模板默认个数
        ServiceManager.getFriendService().sendQuickRepliesNumber()

        RxTimerUtil().timer(3000){
            ServiceManager.getFriendService().sendConversationListBiz()
        }

    }

    /**
     * 启动聊天向导页
     */
    open fun toChatGuideActivity() {
        // Launches the guide only when the config's isGuideChat flag is false; otherwise nothing
        // happens.
        if (!AppConfigManager.getConfig().isGuideChat) chatGuideActivityLauncher.launch(
            Intent(
                context,
                ChatGuideActivity::class.java
            )
        )

    }

}
