/*
 * Hosts five tabs as fragments in one container, switched by five bottom buttons, and shows a
 * floating, rotating player bubble while Koran audio plays. initViews wires the buttons, and
 * initFragment adds all five fragments once and shows the first. Each click runs sendMessageEvent,
 * which updates remainPage and reports a page event, and then showFragment, which opens a fresh
 * transaction, resets every icon, hides all fragments and shows one. Common event 3 calls
 * updateFloat, which posts a delayed message to mHandler so the bubble is shown or dismissed on
 * the main thread. A locale change closes the page, and losing the device connection navigates to
 * the main page.
 */
package com.tormeria.module.religion.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.R
import com.tormeria.module.religion.databinding.ActivityReligionBinding
import com.tormeria.module.religion.fragment.ReligionDataFragment
import com.tormeria.module.religion.fragment.ReligionKoranFragment
import com.tormeria.module.religion.fragment.ReligionPrayFragment
import com.tormeria.module.religion.fragment.ReligionPrayerSceneFragment
import com.tormeria.module.religion.fragment.ReligionSettingFragment
import com.tormeria.module.religion.util.KoranPlayerManager
import com.zj.easyfloat.EasyFloat

class ReligionActivity : BaseReligionActivity<NoViewModel, ActivityReligionBinding>(),MyTitleBar.OnTopBarCallBack {

    private var mFragmentTransaction: FragmentTransaction? = null
    private val mReligionPrayFragment: ReligionPrayFragment = ReligionPrayFragment()
    private val mReligionDataFragment: ReligionDataFragment = ReligionDataFragment()
    private val mPrayerSceneFragment: ReligionPrayerSceneFragment = ReligionPrayerSceneFragment()
    private val mReligionKoranFragment: ReligionKoranFragment = ReligionKoranFragment()
    private val mReligionSettingFragment: ReligionSettingFragment = ReligionSettingFragment()

    private var mLocaleBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Index of the tab now shown, 0 to 4, in the same order as the five bottom buttons; the click
     * guards compare against it.
     */
    private var remainPage:Int = 0

    override fun initViews() {
        super.initViews()
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        // The menu icon's layout params are set to a 28dp square; the back icon is hidden below,
        // so the menu icon is the only way out from the title bar.
        mBinding.religionTitle.getIvMenu().layoutParams.height =
            UIHelper.dp2px(28f)
        mBinding.religionTitle.getIvMenu().layoutParams.width =
            UIHelper.dp2px(28f)
        mBinding.religionTitle.setTitleColor(
            ContextCompat.getColor(
                this,
                com.tormeria.commonui.R.color.white
            )
        )
        mBinding.religionTitle.ivBack.visibility = View.GONE
        mBinding.religionTitle.setCallBack(this)
        // The guard works only because sendMessageEvent sets remainPage before showFragment runs,
        // so a second tap on the current tab is logged and ignored.
        mBinding.religionBottomOne.setOnClickListener { view ->
            if (remainPage == 0) {
                LogUtils.i(TAG, "same one page")
                return@setOnClickListener
            }
            sendMessageEvent(0)
            showFragment(mReligionPrayFragment)
            // The pray tab also refreshes its location UI each time it is reselected; the other
            // tabs are only shown.
            mReligionPrayFragment.locationRefreshUi()
        }
        mBinding.religionBottomTwo.setOnClickListener { view ->
            if (remainPage == 1) {
                LogUtils.i(TAG, "same one page")
                return@setOnClickListener
            }
            sendMessageEvent(1)
            showFragment(mReligionDataFragment)
        }
        mBinding.religionBottomThree.setOnClickListener { view ->
            if (remainPage == 2) {
                LogUtils.i(TAG, "same one page")
                return@setOnClickListener
            }
            sendMessageEvent(2)
            showFragment(mPrayerSceneFragment)
        }
        mBinding.religionBottomFour.setOnClickListener { view ->
            if (remainPage == 3) {
                LogUtils.i(TAG, "same one page")
                return@setOnClickListener
            }
            sendMessageEvent(3)
            showFragment(mReligionKoranFragment)
        }
        mBinding.religionBottomFive.setOnClickListener { view ->
            if (remainPage == 4) {
                LogUtils.i(TAG, "same one page")
                return@setOnClickListener
            }
            sendMessageEvent(4)
            showFragment(mReligionSettingFragment)
        }
        initFragment()
        registerLocaleReceiver()
        // The subscription is keyed by this activity and removed in onDestroy; only value 3
        // triggers a float update, and it acts on whatever activity is on top, which may not be
        // this one.
        EventMgr.getCommonEvent().subscribe(this) {
            if (it == 3) {
                ActivityUtils.getTopActivity()?.let { activity ->
                    updateFloat(activity)
                }
            }
        }

    }
    private var mObserver: Observer<Boolean> = Observer<Boolean> { aBoolean ->
        ActivityUtils.getTopActivity()?.let { activity ->
            updateFloat(activity)
        }
    }

    /**
     * All five fragments are added in one transaction, so later switches only toggle visibility
     * and each fragment keeps its state; showFragment then queues a second transaction, which runs
     * after this one.
     */
    private fun initFragment() {
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionPrayFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionDataFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mPrayerSceneFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionKoranFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionSettingFragment)
        mFragmentTransaction?.commit()
        remainPage = 0
        // The first page event is reported here because the initial tab is shown without going
        // through sendMessageEvent.
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_NAVIGATION_PRAY)
        showFragment(mReligionPrayFragment)
    }

    /**
     * Only queues hide operations on the current mFragmentTransaction and never commits, so the
     * caller must create the transaction first and commit it afterwards.
     */
    private fun hideFragment() {
        mBinding.religionBottomOne.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_table_pray_normal
            )
        )
        mBinding.religionBottomTwo.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_table_data_normal
            )
        )
        mBinding.religionBottomThree.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_table_scene_n
            )
        )
        mBinding.religionBottomFour.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_table_koran_n
            )
        )
        mBinding.religionBottomFive.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_table_setting_normal
            )
        )
        mFragmentTransaction?.hide(mReligionPrayFragment)
        mFragmentTransaction?.hide(mReligionDataFragment)
        mFragmentTransaction?.hide(mPrayerSceneFragment)
        mFragmentTransaction?.hide(mReligionKoranFragment)
        mFragmentTransaction?.hide(mReligionSettingFragment)

    }

    /**
     * The tab is matched by instance identity against the five fields; each branch sets the
     * selected icon and the background (the first two tabs use bg_religion, the last three
     * bg_religion_setting) and commits. An unknown fragment leaves every fragment hidden.
     */
    private fun showFragment(fragment: Fragment) {
        // A new transaction is needed on each switch because a committed transaction cannot be
        // reused.
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        hideFragment()
        mFragmentTransaction?.show(fragment)
        if (fragment == mReligionPrayFragment) {
            mBinding.religionBottomOne.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_table_pray
                )
            )
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this,R.drawable.bg_religion)
            mFragmentTransaction?.commit()
        } else if (fragment == mReligionDataFragment) {
            mBinding.religionBottomTwo.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_table_data
                )
            )
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this,R.drawable.bg_religion)
            mFragmentTransaction?.commit()
        } else if (fragment == mPrayerSceneFragment) {
            mBinding.religionBottomThree.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_table_scene_s
                )
            )
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this,R.drawable.bg_religion_setting)
            mFragmentTransaction?.commit()
           
        } else if (fragment == mReligionKoranFragment) {
            mBinding.religionBottomFour.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_table_koran_s
                )
            )
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this,R.drawable.bg_religion_setting)
            mFragmentTransaction?.commit()
           
        } else if (fragment == mReligionSettingFragment) {
            mBinding.religionBottomFive.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_table_setting
                )
            )
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this,R.drawable.bg_religion_setting)
            mFragmentTransaction?.commit()
        } else {
            mFragmentTransaction?.commit()
        }
    }

    /**
     * Whichever branch runs, remainPage ends equal to currentPage; a value outside 0 to 4 is
     * logged but reports no event.
     */
    private fun sendMessageEvent(currentPage: Int,isFinish: Boolean = false) {
        if (remainPage != currentPage || isFinish) {
            remainPage = currentPage
        }
        LogUtils.i(TAG,">>>>>>>>",currentPage)
        when (currentPage) {
            0 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_NAVIGATION_PRAY)
            1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_NAVIGATION_DATA)
            2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_NAVIGATION_SCENE)
            3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_NAVIGATION_KORAN)
            4 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_NAVIGATION_SETTING)
        }
    }

    private fun registerLocaleReceiver() {
        if (mLocaleBroadcastReceiver == null) {
            // Listens for the system locale-changed broadcast.
            val localeChangeFilter = IntentFilter("android.intent.action.LOCALE_CHANGED")
            // Close the page when the locale changes
            mLocaleBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LogUtils.i(TAG, " registerLocaleReceiver")
                    finish()
                }
            }
            // The null check means the receiver is registered at most once; onDestroy unregisters
            // it if it exists.
            registerReceiver(mLocaleBroadcastReceiver!!, localeChangeFilter)
        }
    }

    /**
     * The menu icon acts as back, which passes through onBackPressed and reports the current page
     * before leaving.
     */
    override fun onClickMenu() {
        super<MyTitleBar.OnTopBarCallBack>.onClickMenu()
        onBackPressed()
    }

    override fun onClickBack() {
    }

    /**
     * Ending the animator and removing both pending messages stops a delayed FLOAT_SHOW from
     * rebuilding the bubble after this activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, " onDestroy")
        if (mFloatAnimator != null) {
            mFloatAnimator?.end()
        }
        mFloatAnimator = null
        mHandler.removeMessages(FLOAT_DISMISS)
        mHandler.removeMessages(FLOAT_SHOW)
        EasyFloat.dismiss(this)
        service.unregisterListener(mCallback)
        if (mLocaleBroadcastReceiver != null) {
            unregisterReceiver(mLocaleBroadcastReceiver!!)
        }
        EventMgr.getCommonEvent().unsubscribe(this)
    }

    override fun onBackPressed() {
        // Reports the page event of the current tab again as the page is left; isFinish is true
        // here.
        sendMessageEvent(remainPage,true)
        super.onBackPressed()
    }

    /**
     * Checks run in order. If nothing is playing, the bubble is dismissed after 100 ms. If an
     * animator exists, the bubble is treated as already shown and nothing happens. If the Koran
     * activity is on top, no bubble is shown. Otherwise it is shown after 100 ms. For example,
     * while audio plays with the pray tab on top and no bubble yet, FLOAT_SHOW fires 100 ms later.
     */
    private fun updateFloat(topActivity: Activity) {
        if (!KoranPlayerManager.getInstance().isPlaying()) {
            val message = Message.obtain()
            message.what = FLOAT_DISMISS
            mHandler.sendMessageDelayed(message, 100)
            return
        }
        if (mFloatAnimator != null) {
            LogUtils.w(TAG, "updateFloat is show")
            return
        }
        if (topActivity.javaClass.name == ReligionKoranActivity::class.java.name){
            LogUtils.w(TAG, " updateFloat ReligionKoranActivity top float Invisible")
            return
        }
        val message = Message.obtain()
        message.what = FLOAT_SHOW
        mHandler.sendMessageDelayed(message, 100)
    }

    /**
     * The bubble is blacklisted on the Koran activity, can be dragged and snaps to the screen
     * edge; tapping it reopens the Koran activity with the current music id, sura title and a
     * progress flag in the bundle.
     */
    private fun showFloat() {
        EasyFloat.layout(R.layout.float_player)
            .blackList(mutableListOf(ReligionKoranActivity::class.java))
            .dragEnable(true)
            .setAutoMoveToEdge(true)
            .listener(clickListener = { v: View ->
                val bundle = Bundle()
                bundle.putInt("PARAMS_EXTRA_KEY", KoranPlayerManager.getInstance().getPlayMusicId())
                bundle.putString("PARAMS_EXTRA_KEY_TITLE", KoranPlayerManager.getInstance().getSuraTitle())
                bundle.putBoolean("PARAMS_EXTRA_KEY_PROGRESS", true)
                Navigator.start(context, ReligionKoranActivity::class.java, bundle)
            })
            .show(ActivityUtils.getTopActivity())
        // The icon view is looked up in the current top activity, where the bubble was just shown.
        mFloatAnimator = ObjectAnimator.ofFloat(
            ActivityUtils.getTopActivity().findViewById<View>(R.id.float_player_iv),
            "rotation",
            0f.toFloat(),
            360f.toFloat()
        )
        // One full turn of 0 to 360 degrees takes 10000 ms (10 s) and repeats until the animator
        // is ended.
        mFloatAnimator?.duration = 10000
        mFloatAnimator?.repeatCount = ValueAnimator.INFINITE
        mFloatAnimator?.start()
    }

    /**
     * Besides driving the rotation, a non-null value marks the bubble as showing; updateFloat
     * relies on this to avoid creating a second bubble.
     */
    private var mFloatAnimator: ObjectAnimator? = null
    private val FLOAT_SHOW = 1000
    private val FLOAT_DISMISS = 1001
    /**
     * Bound to the main looper, so showFloat and dismiss always run on the UI thread even when
     * updateFloat is triggered from elsewhere.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLOAT_SHOW) {
                showFloat()
            } else if (msg.what == FLOAT_DISMISS) {
                // Dismiss ends the animation and clears the flag before removing the bubble from
                // the top activity, so the next updateFloat can show it again.
                if (mFloatAnimator != null) {
                    mFloatAnimator?.end()
                }
                mFloatAnimator = null
                EasyFloat.dismiss(ActivityUtils.getTopActivity())
            }
        }
    }
    /**
     * Fetched when the activity is constructed; mCallback is registered with it in initViews and
     * unregistered in onDestroy.
     */
    private val service: DeviceManagerService = ServiceManager.getDeviceService()

    // Go back to the main page once the device is no longer connected
    private val mCallback = object :OnEventListener {
        override fun onEvent(
            type: EventType,
            code: Int,
            data: Any?
        ) {
            // Any device state other than connected, for example disconnected, routes to the main
            // page; other event types are ignored.
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                Navigator.start(context, "/appPage/main")
            }
        }
    }

}
