/*
 * Shows blood-oxygen history in four pager pages (a day page plus three pages of one shared type),
 * ads below them, and a ring-only flow that starts a measurement on the connected device. A
 * measurement runs from the prompt dialog to a device command and a loading dialog with a timer,
 * then to device events. A single-data event starts a sync, and a successful sync closes the
 * dialog, cancels the timer and rebuilds the pages through initData. mDialog and timerUtil are
 * shared by the two dialogs, the device listener and onDestroy, which all close or cancel them.
 */
package com.tormeria.feature.health.bloodOxygen

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.health.AiAnalysisFab
import com.tormeria.feature.health.R as HealthR
import com.tormeria.feature.health.databinding.ActivityBloodoxygenBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel
import java.io.Serializable

class BloodOxygenActivity :
    BaseActivity<HealthBaseViewModel, ActivityBloodoxygenBinding>() {

    /**
     * Assigned in initData and read by the tab, layout, menu and share callbacks, so it must be
     * set before any of them run; index i holds the page for tab i.
     */
    private lateinit var fragments: Array<Fragment>
    /**
     * Holds at most one dialog at a time: the measure prompt or the loading dialog, each of which
     * dismisses the previous one before taking this slot.
     */
    private var mDialog: BaseCommonDialog? = null
    private var mAdapter = ListAdAdapter()

    /**
     * Evaluated once per activity from the last stored device; only a type equal to 6 makes the
     * ring measure button visible.
     */
    private val isRingDevice by lazy {
        val macAddress = DeviceDao.getLastDeviceMac()
        DeviceLocalSupports.getType(macAddress) == 6
    }

    /**
     * Same order as fragments, so tab i labels page i.
     */
    private val titles by lazy {
        arrayOf(
            getString(R.string.pilao_ri),
            getString(R.string.pilao_zhou),
            getString(R.string.pilao_yue),
            getString(R.string.pilao_nian),
        )
    }

    /**
     * Shared by the loading dialog, cancel button, device listener and onDestroy; any of them may
     * cancel it.
     */
    private val timerUtil = RxTimerUtil()

    override fun initData() {
        // Falls back to the start of today when the caller passes no "lastTime" extra; every page
        // starts from this same timestamp.
        val currentTimeStamp =
            intent.getLongExtra("lastTime", DateUtil.getDayStartTime())
        fragments = arrayOf(
            BloodOxygenDayFragment.newInstance(currentTimeStamp, 0),
            BloodOxygenFragment.newInstance(currentTimeStamp, 1),
            BloodOxygenFragment.newInstance(currentTimeStamp, 2),
            BloodOxygenFragment.newInstance(currentTimeStamp, 3),
        )
        // Keeps all four pages alive, so fragments[position].view stays available for the pager
        // height updates below.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        // A new adapter is installed each time initData runs, including after a successful sync,
        // so the pages are rebuilt from fresh fragment instances.
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(
            mFragmentManager
        ) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Removes the fragment outright rather than detaching it, so old page instances
                // are dropped when the adapter replaces them; the state-loss variant lets this
                // commit run even after state is saved.
                mFragmentManager.beginTransaction().remove(`object` as Fragment)
                    .commitNowAllowingStateLoss()
            }
        }
        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                //切换Tab时按当前页面更新ViewPager高度
                mBinding.viewPage.setCurrentItem(position, false)
                // Resizes the pager to the selected page's view, since the pages can differ in
                // height.
                ViewUtils.updatePagerHeightForChild(fragments[position].view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    override fun initViews() {
        mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
        mBinding.rvAdv.adapter = mAdapter
        // i indexes mAdapter.data; the item's jumpVo is passed on as a Serializable extra to the
        // transfer route after the click is logged as an event.
        mAdapter.setOnItemClickListener { _, _, i ->
            PageEventManager.get().onEventMessage(
                PageEventConstants.EVENT_HOME_OXYGEN_ARTICLE_DETAIL
            )
            Navigator.start(
                this@BloodOxygenActivity, "/appPage/transfer", Bundle().apply {
                    putSerializable(
                        "model", mAdapter.data[i].data.jumpVo as Serializable?
                    )
                }
            )
        }


        // Paired with unregisterListener in onDestroy; only these three event types reach
        // dataChangeListener.
        ServiceManager.getDeviceService().registerListener(
            dataChangeListener, EventType.TYPE_SINGLE_DATA, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SYNC_OVER
        )

        // Runs on every layout pass and reads fragments, so it relies on initData having assigned
        // the array before the first layout.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].view,
                mBinding.viewPage
            )
        }
        mBinding.mTopBar.setTitle(getString(R.string.fucntion_blood_xygen))
        mBinding.activityHeartRingBtn.visibility = if (isRingDevice) View.VISIBLE else View.GONE
        mBinding.activityHeartRingBtn.setOnClickListener {
            // A measurement needs a live connection; otherwise only the reconnect toast is shown.
            if (!ServiceManager.getDeviceService().isConnected) {
                ToastUtils.showToast(getString(R.string.headphone_reconnect_content))
                return@setOnClickListener
            } else {
                ringMeasureDialog()
            }
        }
        initListener()
    }

    override fun addObserve() {
        // The ad list and its header stay hidden until the first ad data arrives.
        mViewModel.adListData.observe(this) {
            mAdapter.setList(it)
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.tvAdv.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        mViewModel.queryAd("7")
        AiAnalysisFab.attach(this, "血氧")
    }

    fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                this@BloodOxygenActivity.finishAfterTransition()
            }

            override fun onClickMenu() {
                share()
            }

            override fun onClickExpand() {
                // currentTab is the index into fragments; the calendar is opened only if that page
                // is currently added.
                val fragment = fragments[mBinding.tabLayout.currentTab]
                if (fragment.isAdded) {
                    // The two page types share no common type here, so each is checked and called
                    // separately.
                    if (fragment is BloodOxygenFragment) {
                        fragment.showCalendarDialog()
                    } else if (fragment is BloodOxygenDayFragment) {
                        fragment.showCalendarDialog()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(
            PageEventConstants.PAGE_HOME_OXYGEN
        )
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(
            PageEventConstants.PAGE_HOME_OXYGEN
        )
    }

    /**
     * The menu opens only after file permission is granted; a denial shows the permission tip
     * instead.
     */
    private fun share() = PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
        override fun onGranted() {
            val menuList = mutableListOf<HomeTopDialog.MenuBean>()
            menuList.apply {
                add(HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0))
                add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                add(HomeTopDialog.MenuBean(getString(R.string.explain), 0))
            }
            HomeTopDialog(context, menuList) { position ->
                when (position) {
                    0 -> {
                        // Share is forwarded to whichever page is selected, together with its tab
                        // index.
                        val fragment = fragments[mBinding.tabLayout.currentTab]
                        if (fragment is BloodOxygenFragment) {
                            fragment.share(mBinding.tabLayout.currentTab)
                        }
                        if (fragment is BloodOxygenDayFragment) {
                            fragment.share(mBinding.tabLayout.currentTab)
                        }
                    }

                    1 -> {
                        // Uses the same 10003 code that dataChangeListener accepts for
                        // single-measurement data.
                        HealthTotalActivity.startHealthTotalActivity(
                            context,
                            10003
                        )
                    }

                    2 -> {
                        val bundle = Bundle()
                        bundle.putInt("type", 10003)
                        Navigator.start(context, HealthInfoActivity::class.java, bundle)
                    }
                }
            }.showMenuDialog()
        }

        override fun onDenied() {
            CommonTipDialog.showPermissionsTip(context, null)
        }
    })

    private val dataChangeListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            LogUtils.i(TAG, ">>>dataChangeListener")
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected ends a running measurement: the dialog closes
                    // and the timer stops.
                    if (code != DeviceState.STATE_CONNECTED) {
                        LogUtils.w(TAG, "disconnected")
                        ToastUtils.showToast(getString(R.string.headphone_reconnect_content))
                        mDialog?.dismiss()
                        timerUtil.cancel()
                    }
                }

                EventType.TYPE_SINGLE_DATA -> {
                    // Only this code counts as a finished measurement; it starts a data sync,
                    // whose result arrives as TYPE_SYNC_OVER.
                    if (code == 10003) {
                        LogUtils.i(TAG, "单次测量成功")
                        ServiceManager.getDeviceService().syncData()
                    }
                }

                EventType.TYPE_SYNC_OVER -> {
                    when (code) {
                        // A successful sync rebuilds the pages so they show the new reading;
                        // failures are only logged and leave the dialog and timer running.
                        0 -> {
                            LogUtils.i(TAG, "刷新数据成功")
                            mDialog?.dismiss()
                            timerUtil.cancel()
                            initData()
                        }

                        else -> {
                            LogUtils.w(TAG, ">>>dataChangeListener sync_over fail")
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 血氧测量dialog弹窗
     */
    private fun ringMeasureDialog() {
        LogUtils.i(TAG, "ringMeasureDialog")
        // Shows the prompt before a measurement; the right button starts it on the device and
        // swaps in the loading dialog.
        val builder = BaseCommonDialog.Builder(this)
        // Any earlier dialog is closed first so only one stays on screen.
        mDialog?.dismiss()
        mDialog = null
        mDialog = builder.addContentViewRoot(HealthR.layout.dialog_heart_measure)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.VISIBLE)
            .setTextContentTitle(
                HealthR.id.dialog_heart_title,
                getString(R.string.rs_b_o_detection)
            )
            .setImageView(
                HealthR.id.dialog_heart_iv,
                HealthR.drawable.icon_measure_hand,
                false
            )
            .setLeftBtnListener {
                mDialog?.dismiss()
            }
            .setRightBtnListener {
                // The cancel button in measureLoadingDialog sends the same command with 0 instead
                // of 1 as the second argument.
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().setOnceOrRealTimeMeasure(
                        17,
                        1
                    )
                )
                measureLoadingDialog()
                LogUtils.i(TAG, "ringMeasureDialog...")
            }
            .builder()
        mDialog?.show()
    }

    private fun measureLoadingDialog() {
        LogUtils.i(TAG, "ringMeasureDialog")
        val builder = BaseCommonDialog.Builder(this)
        // When the callback value reaches 1 or less, the loading dialog closes and a failure toast
        // appears; a successful sync, a disconnect or the cancel button cancels the timer first,
        // so this runs only if none of them happens.
        timerUtil.interval(1, 90) {
            if (it <= 1) {
                mDialog?.dismiss()
                ToastUtils.showToast(getString(R.string.rs_m_failed))
            }
        }
        // Closes the prompt dialog that opened this one before the loading dialog takes its place.
        mDialog?.dismiss()
        mDialog = null
        mDialog = builder.addContentViewRoot(HealthR.layout.dialog_measure_loading)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(
                HealthR.id.dialog_measure_title,
                getString(R.string.rs_b_o_detection)
            )
            .addViewOnclick(HealthR.id.dialog_measure_cancel) {
                // Stops the measurement on the device, then closes the dialog and timer, so no
                // later failure toast fires.
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().setOnceOrRealTimeMeasure(
                        17,
                        0
                    )
                )
                mDialog?.dismiss()
                timerUtil.cancel()
            }
            .builder()
        mDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in initViews, then stops the timer and dialog so none of
        // their callbacks outlive the activity.
        ServiceManager.getDeviceService().unregisterListener(dataChangeListener)
        timerUtil.cancel()
        mDialog?.dismiss()
    }
}
