/*
 * Shows prayer times, the Qibla direction and the distance to Mecca for the cached location, and
 * lets the user switch each prayer's reminder on or off. locationRefreshUi asks
 * ReligionPrayerTimeHelper for times and hands the result to the main thread. A null result fills
 * the list with placeholder rows through showNoLocation; otherwise showLocation reads the cached
 * location, shows the times and sends the reminders to the device. The UI text for angle and
 * distance is filled when mViewModel.address emits. mList is shared by the adapter, the reminder
 * result handler and the per-minute runnable; loadData must create mHandler before any refresh can
 * be scheduled.
 */
package com.tormeria.module.religion.fragment

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.work.MeccaUtil
import com.tormeria.module.religion.activity.ReligionNotifySettingActivity
import com.tormeria.module.religion.adapter.PrayAdapter
import com.tormeria.module.religion.ble.MuslimBle
import com.tormeria.module.religion.databinding.FragmentReligionPrayBinding
import com.tormeria.module.religion.model.ReligionViewModel
import com.tormeria.module.religion.util.ReligionCacheHelper
import com.tormeria.module.religion.util.ReligionPrayerTimeHelper

import java.util.Calendar

class ReligionPrayFragment : BaseFragment<ReligionViewModel, FragmentReligionPrayBinding>() {

    /**
     * Created in initViews over mList; replaced contents are pushed with setList, while in-place
     * edits only need notifyDataSetChanged.
     */
    private var mAdapter: PrayAdapter? = null

    private var mList: MutableList<PrayerTimeBean> = mutableListOf()

    /*闹钟时间*/
    private var oldReminding = -1

    /**
     * Row index of the last tapped ring setting, written by settingRing and read when the settings
     * screen returns; stays -1 until a row is tapped.
     */
    private var mPosition = -1

    /**
     * Period in milliseconds (60,000) of the runnable once its first run has been aligned to a
     * minute boundary.
     */
    private val maxTimer: Long = 60 * 1000

    /**
     * Registered as a field so it exists before the fragment is started, as
     * registerForActivityResult requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (mPosition == -1) {
                LogUtils.w(TAG, "launcher mPosition invalid")
                return@registerForActivityResult
            }
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Same key that settingRing writes; the call is null only when the result carries
                // no Intent, and a missing extra gives -1.
                val ring = data?.getIntExtra("INTENT_EXTRA_STATE_KEY", -1)

                if (ring == null) {
                    LogUtils.w(TAG, "launcher ring null")
                    return@registerForActivityResult
                }

                LogUtils.i(TAG, "launcher ring ", ring)

                // Only 0 and 1 change the flag; any other value, such as -1, leaves it as it was
                // but the list is still saved and resent below.
                if (ring == 0) {
                    mList[mPosition].remindEnable = false
                } else if (ring == 1) {
                    mList[mPosition].remindEnable = true
                }
                mAdapter?.notifyDataSetChanged()

                // Persisting before sending keeps the cached list and the device in step with the
                // edited row.
                ReligionCacheHelper.savePrayTimeList(mList)
                mViewModel.sendDeviceRemind(mList)
            }
        }

    fun locationRefreshUi() {
        LogUtils.i(TAG, "refreshUi")
        ReligionPrayerTimeHelper.getPrayerTime(
            TAG,
            object : BaseCallback<List<PrayerTimeBean>>() {
                // p0 is ignored; only a null list counts as failure.
                override fun callback(p0: Int, times: List<PrayerTimeBean>?) {
                    ThreadUtils.getMainHandler().post {
                        // The callback may come after the fragment is detached, when getString and
                        // mBinding must not be touched.
                        if (!isAdded) {
                            return@post
                        }
                        if (times == null) {
                            LogUtils.w(TAG, "times is null")
                            showNoLocation()
                            return@post
                        }
                        showLocation(times.toMutableList())
                    }
                }
            })
    }

    private fun showNoLocation() {
        LogUtils.i(TAG, "showNoLocation")
        // Ends the pull-to-refresh spinner on this path too.
        mBinding.refreshLayout.finishRefresh()

        mBinding.noLocationIv.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the compass's space in the layout.
        mBinding.qiblaView.visibility = View.INVISIBLE

        // Replaces mList with placeholder rows; unlike showLocation, nothing is sent to the
        // device.
        mList = ReligionPrayerTimeHelper.generateNoPrayer()
        mAdapter?.setList(mList)

        mBinding.religionPrayAngle.text = getString(R.string.religion_pray_location_err)
        mBinding.religionPrayDistance.text = getString(R.string.religion_pray_location_please)
    }

    private fun showLocation(times: MutableList<PrayerTimeBean>) {
        mBinding.refreshLayout.finishRefresh()
        // Times alone are not enough; without a cached location the no-location state is shown.
        val address = LocationManager.getLastLocationByCache()
        if (address == null) {
            LogUtils.w(TAG, "showLocation location invalid")
            showNoLocation()
            return
        }

        LogUtils.i(TAG, " addressSSS ", address.lon, " ", address.lat)

        mViewModel.getLocation(address)
        // The compass takes longitude first, then latitude.
        mBinding.qiblaView.setLocation(address.lon, address.lat)

        mList = times
        mAdapter?.setList(mList)
        mViewModel.sendDeviceRemind(mList)
    }

    private fun showLocationUi(address: Address?) {
        if (address == null) {
            showNoLocation()
            LogUtils.w(TAG, "showLocation address is null")
            return
        }
        mBinding.noLocationIv.visibility = View.GONE
        mBinding.qiblaView.visibility = View.VISIBLE

        // Cleared first so stale values are not left if the lines below fail.
        mBinding.religionPrayAngle.text = ""
        mBinding.religionPrayDistance.text = ""

        val name = address.locality
        val angle = NumberUtils.format(
            MeccaUtil.countMeccaDirectionAngle(address.longitude, address.latitude).toDouble(), 2
        )

        // Whatever unit countMeccaDistance returns is divided by 1000 here and shown as the metric
        // figure.
        val distance = MeccaUtil.countMeccaDistance(address.longitude, address.latitude) / 1000
        LogUtils.i(TAG, "showLocation ", distance)

        val distanceText = buildString {
            // Unit 1 prints the value directly; any other unit converts it with Km2Mile, so 100
            // becomes about 62.14.
            if (UserDao.getUser().unit == 1) {
                append(getString(R.string.religion_distance_gong, name, NumberUtils.format(distance, 2)))
            } else {
                append(
                    getString(
                        R.string.religion_distance_ying,
                        name,
                        NumberUtils.format(UnitConvertUtils.Km2Mile(distance.toFloat()).toDouble(), 2)
                    )
                )
            }
        }

        // 0x00B0 is the degree sign, so an angle of 118.2 reads "118.20°".
        mBinding.religionPrayAngle.text = "$angle${0x00B0.toChar()}"
        mBinding.religionPrayDistance.text = distanceText
        mBinding.religionPrayTv.text = name + " " + DateUtils.formatDateTime(
            activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )

        initReminding()
    }

    /**
     * Delays the first tick to the next minute boundary: at 12:00:45 the second is 45, so the
     * runnable fires after 15,000 ms, then every maxTimer.
     */
    private fun initReminding() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        val second = calendar.get(Calendar.SECOND)
        val minute = 60 - second

        looperRefresh(minute * 1000L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // Integer pixel sizing: with a window height of 2000 and 30dp as 90, window is 1000,
        // maxHeight is 1000 - 100 - 90 = 810 and each of the five rows is 162.
        val window = UIHelper.getWindowHeight(activity) / 2
        val maxHeight = window - window / 10 - UIHelper.dp2px(30F)
        val itemHeight = maxHeight / 5

        mBinding.religionPrayRv.layoutParams.height = maxHeight

        mAdapter = PrayAdapter(mList, itemHeight, object : PrayAdapter.Callback {
            // Sends the row's current reminder state as 1 or 0 and remembers the row so the result
            // can be applied to it.
            override fun settingRing(position: Int, id: Int) {
                mPosition = position
                val currentRemind = if (mList[position].remindEnable) {
                    1
                } else {
                    0
                }

                LogUtils.i(TAG, "settingRing currentRemind ", currentRemind)
                val intent = Intent(context, ReligionNotifySettingActivity::class.java)
                intent.putExtra("INTENT_EXTRA_STATE_KEY", currentRemind)
                launcher.launch(intent)
            }
        })
        mBinding.religionPrayRv.adapter = mAdapter

        mBinding.refreshLayout.setOnRefreshListener {
            locationRefreshUi()
        }
    }

    override fun loadData() {
        super.loadData()
        locationRefreshUi()
        // Throws if loadData runs on a thread without a Looper; until this line, looperRefresh
        // does nothing.
        mHandler = Handler(Looper.myLooper()!!)
        ServiceManager.getDeviceService()
            .sendData(MuslimBle.tasbih)
    }

    private fun looperRefresh(timeCount: Long) {
        mHandler?.postDelayed(runnable, timeCount)
    }

    /**
     * Reschedules itself every time; the list is only redrawn when setInitReminding returns a
     * value other than -1 that differs from the last one seen.
     */
    private val runnable = Runnable {
        val flag = ReligionPrayerTimeHelper.setInitReminding(mList)
        LogUtils.i(TAG, "runnable flag:", flag)
        if (flag != -1 && oldReminding != flag) {
            oldReminding = flag
            mAdapter?.notifyDataSetChanged()
        }
        looperRefresh(maxTimer)
    }

    private var mHandler: Handler? = null

    override fun addObserve() {
        super.addObserve()
        mViewModel.address.observe(this) {
            showLocationUi(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops the loop, and the null handler turns any later looperRefresh
        // into a no-op.
        mHandler?.removeCallbacks(runnable)
        mHandler = null
        mBinding.qiblaView.stop()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause to bracket the time this page is visible.
        PageEventManager.get().onPageStart(PageEventConstants.EVENT_QIBLA_REMAIN_1)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.EVENT_QIBLA_REMAIN_1)
    }

}
