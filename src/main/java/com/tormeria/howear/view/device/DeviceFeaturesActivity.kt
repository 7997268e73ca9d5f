/*
 * Shows the features the last-used watch supports as a vertical list and turns each tap into a
 * screen launch or a device command. initData gets the device service, registers a state listener
 * that closes the screen once the device is no longer connected, and fills mList from DeviceDao
 * support flags. initViews binds the adapter and a click listener that reads the entry type back
 * from mList by position. clickItem debounces taps and dispatches on that type. Most handlers look
 * up the stored model of the connected device, pass its mac in a Bundle, and some first ask for
 * runtime permissions.
 */
package com.tormeria.howear.view.device

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CardInfoDao
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.aiAlbum.AiGcAlbumActivity
import com.tormeria.feature.device.aigc.AiDialPlateActivity
import com.tormeria.feature.device.barrage.BarrageSelectActivity
import com.tormeria.feature.device.setting.CameraActivity
import com.tormeria.feature.device.eq.EQSettingActivity
import com.tormeria.feature.device.gallery.DeviceGalleryActivity
import com.tormeria.feature.device.memorandum.MemorandumListActivity
import com.tormeria.feature.device.nfc.CardBagActivity
import com.tormeria.feature.device.nfc.CardBagNoCardActivity
import com.tormeria.feature.device.schedule.ScheduleManagementActivity
import com.tormeria.feature.device.setting.ContactActivity
import com.tormeria.feature.device.setting.HealthReminderActivity
import com.tormeria.feature.device.setting.QrListActivity
import com.tormeria.feature.device.setting.WeatherActivity
import com.tormeria.feature.device.setting.clock.ClockActivity
import com.tormeria.howear.databinding.ActivityDeviceFeaturesBinding
import com.tormeria.howear.view.device.home.DeviceFeatureModel
import com.tormeria.module.religion.activity.ReligionActivity

class DeviceFeaturesActivity : BaseActivity<BaseViewModel, ActivityDeviceFeaturesBinding>() {

    /**
     * Set in initData. It stays null if ServiceManager returns no service, and then device
     * commands, the listener and getDeviceModel all do nothing or return null.
     */
    private var mService: DeviceManagerService? = null
    /**
     * Entry types in display order. The click listener indexes this list with the adapter
     * position, so it must hold the same entries in the same order as the adapter's rows.
     */
    private val mList: MutableList<DeviceFeatureModel> = mutableListOf()
    private val mAdapter: ActivityFeaturesAdapter = ActivityFeaturesAdapter()

    override fun initViews() {
        super.initViews()
        // The title bar's callback closes this screen.
        mBinding?.featuresTitle?.setCallBack {
            finish()
        }
        mBinding?.featuresRv?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
        mAdapter.setList(mList)
        // The position is used directly as an index into mList, so a row the adapter shows but
        // mList lacks would throw.
        mAdapter.setOnItemClickListener { _, view, position ->
            clickItem(mList[position].type, view)
        }
    }

    override fun initData() {
        super.initData()
        mService = ServiceManager.getDeviceService()
        // Only device-state events are registered here. The matching unregister happens in
        // onDestroy, so the listener does not outlive the activity.
        mService?.registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        // setSupport only fills mList, and nothing in this class tells the adapter that the list
        // changed afterwards.
        setSupport()
    }

    /**
     * Any state code other than STATE_CONNECTED closes the screen, including intermediate states.
     * A device in the middle of reconnecting also ends the page. type and data are ignored.
     */
    private val mCallback: OnEventListener = OnEventListener { type, code, data ->
        if (code != DeviceState.STATE_CONNECTED) {
            finish()
        }
    }

    private fun setSupport() {
        // Clearing first keeps a repeated call from listing an entry twice.
        mList.clear()
        // Each supported flag adds one entry whose type is the flag number itself. The order of
        // these checks is the order of the rows on screen.
        if (DeviceDao.isSupport(
                10
            )
        ) {
            mList.add(DeviceFeatureModel(10))
        }
        if (DeviceDao.isSupport(63)) {
            mList.add(DeviceFeatureModel(63))
        }
        if (DeviceDao.isSupport(6)) {
            mList.add(DeviceFeatureModel(6))
        }
        if (DeviceDao.isSupport(14)) {
            mList.add(DeviceFeatureModel(14))
        }
        // Eight separate flags fold into one synthetic entry, 10001, which clickItem routes to
        // healthReminder. If the device supports, for example, only 12, the row still appears
        // once.
        if (DeviceDao.isSupport(55)
            || DeviceDao.isSupport(56)
            || DeviceDao.isSupport(57)
            || DeviceDao.isSupport(58)
            || DeviceDao.isSupport(59)
            || DeviceDao.isSupport(60)
            || DeviceDao.isSupport(12)
            || DeviceDao.isSupport(61)
        ) {
            mList.add(DeviceFeatureModel(10001))
        }
        if (DeviceDao.isSupport(62)) {
            mList.add(DeviceFeatureModel(62))
        }
        if (DeviceDao.isSupport(
                13
            )
        ) {
            mList.add(DeviceFeatureModel(13))
        }
        if (DeviceDao.isSupport(17)) {
            mList.add(DeviceFeatureModel(17))
        }
        if (DeviceDao.isSupport(173)) {
            mList.add(DeviceFeatureModel(173))
        }
        if (DeviceDao.isSupport(134)) {
            mList.add(DeviceFeatureModel(134))
        }
        if (DeviceDao.isSupport(174)) {
            mList.add(DeviceFeatureModel(174))
        }
        if (DeviceDao.isSupport(163)) {
            mList.add(DeviceFeatureModel(163))
        }
        if (DeviceDao.isSupport(121)) {
            mList.add(DeviceFeatureModel(121))
        }
        if (DeviceDao.isSupport(176)) {
            mList.add(DeviceFeatureModel(176))
        }
        if (DeviceDao.isSupport(180)) {
            mList.add(DeviceFeatureModel(180))
        }
        if (DeviceDao.isSupport(175)) {
            mList.add(DeviceFeatureModel(175))
        }

        // When no stored device matches the last mac, the type check is skipped and the schedule
        // entry is still added.
        val lastDevice = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
        if (lastDevice != null) {
            // Device type 1 gets no schedule entry
            if (DeviceLocalSupports.getDeviceType(lastDevice.mac) == 1) {
                // Returning here works only because the schedule entry is the last thing added.
                // Any entry appended after it would be skipped too for this device type.
                return
            }
        }

        mList.add(DeviceFeatureModel(10005))
    }

    private fun clickItem(type: Int, view: View) {
        // A shared 500 ms debounce keyed on TAG covers every row. A second tap on any row 200 ms
        // after the first is dropped.
        if (!DebouncingUtils.isValid(TAG, 500L)) {
            return
        }
        when (type) {
            // Find-device rows add a per-view 3000 ms debounce on top of the shared one, so the
            // command is not resent while the watch is still responding. A tap 1 s after the first
            // passes the 500 ms check but fails this one.
            14 -> {
                if (!DebouncingUtils.isValid(view, 3000L)) {
                    return
                }
                findBand(context.getString(R.string.tip_0928_1))
            }

            10 -> {
                openContact()
            }

            6 -> {
                openWeather()
            }

            62 -> {
                openWallet()
            }

            63 -> {
                openBusiness()
            }

            13 -> {
                openAlarmClock()
            }

            17 -> {
                takePicture()
            }

            178 -> {
                if (!DebouncingUtils.isValid(view, 3000L)) {
                    return
                }
                findBand(context.getString(R.string.string_find_sound_ing))
            }

            173 -> {
                // Some destinations are opened by route path rather than by class.
                Navigator.start(context, "/devicePage/localEBook")
            }

            176 -> {
                Navigator.start(context, DeviceGalleryActivity::class.java)
            }

            174 -> {
                Navigator.start(context, AiGcAlbumActivity::class.java)
            }

            168 -> {
                Navigator.start(context, "/translate/home")
            }

            160 -> {
                Navigator.start(context, AiDialPlateActivity::class.java)
            }

            121 -> {
                nfcCard()
            }

            // 10005 is the synthetic entry added at the end of setSupport, not a device support
            // flag.
            10005 -> {
                Navigator.start(context, ScheduleManagementActivity::class.java)
            }

            163 -> {
                // The dial market route receives initPage set to "custom".
                val oBundle = Bundle()
                oBundle.putString(
                    "initPage",
                    "custom"
                )
                Navigator.start(context, "/devicePage/dialMarket", oBundle)
            }

            180 -> {
                Navigator.start(context, BarrageSelectActivity::class.java)
            }

            175 -> {
                Navigator.start(context, MemorandumListActivity::class.java)
            }

            177 -> {
                Navigator.start(context, EQSettingActivity::class.java)
            }

            // 10001 is the grouped entry built from the eight support flags in setSupport.
            10001 -> {
                healthReminder()
            }

            134 -> {
                // The entry event is reported before the screen is opened.
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_ENTRY_QIBLA)
                Navigator.start(context, ReligionActivity::class.java)
            }

            else -> {

            }
        }
    }

    /**
     * The wallet and business entries open the same list screen and differ only in the type extra,
     * 0 here and 1 in openBusiness.
     */
    private fun openWallet() {
        val oBundle = Bundle()
        oBundle.putInt("type", 0)
        Navigator.start(context, QrListActivity::class.java, oBundle)
    }

    private fun openBusiness() {
        val oBundle = Bundle()
        oBundle.putInt("type", 1)
        Navigator.start(context, QrListActivity::class.java, oBundle)
    }

    private fun openWeather() {
        // A device row that was listed can still lack a connected, stored device when tapped. In
        // that case the user gets a toast and nothing opens.
        val device = getDeviceModel()
        if (device == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }
        // On denial nothing happens and no message is shown. The screen opens only from onGranted,
        // which captures the device looked up before the permission request.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onDenied() {}

            override fun onGranted() {
                val oBundle = Bundle()
                oBundle.putString("mac", device.mac)
                // The qualified this is needed because a bare context here would resolve against
                // the anonymous callback object.
                Navigator.start(this@DeviceFeaturesActivity.context, WeatherActivity::class.java, oBundle)
            }
        }, *PermissionGroup.BACK_LOCATION_PERMISSIONS)
    }

    private fun openAlarmClock() {
        val device = getDeviceModel()
        if (device == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }
        val oBundle = Bundle()
        oBundle.putString(
            "mac",
            device.mac
        )
        Navigator.start(context, ClockActivity::class.java, oBundle)
    }

    private fun openContact() {
        val device = getDeviceModel()
        if (device == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }
        val oBundle = Bundle()
        oBundle.putString(
            "mac",
            device.mac
        )
        Navigator.start(context, ContactActivity::class.java, oBundle)
    }

    private fun takePicture() {
        val device = getDeviceModel()
        if (device == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onDenied() {}

            override fun onGranted() {
                val oBundle = Bundle()
                oBundle.putString("mac", device.mac)
                Navigator.start(this@DeviceFeaturesActivity.context, CameraActivity::class.java, oBundle)
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    private fun findBand(tip: String) {
        // The command goes out only if mService is non-null. The page event and the toast below
        // run either way.
        mService?.sendData(BleOrderManager.getWatchService().findBand())
        // 开始上报埋点
        PageEventManager.get()
            .onPageStart(PageEventConstants.PAGE_DEVICE_FIND_DEVICE)
        ToastUtils.showToast(tip)
    }

    private fun healthReminder() {
        val device = getDeviceModel()
        if (device == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }
        // The stored setting model for this mac is passed whole as a Serializable extra, so its
        // type must stay Serializable.
        val model = DeviceSettingDao.getDeviceSettingModel(device.mac)
        val oBundle = Bundle()
        oBundle.putSerializable("deviceSettingModel", model)
        Navigator.start(context, HealthReminderActivity::class.java, oBundle)
    }

    private fun nfcCard() {
        // Cards come from local storage, not from the device, so this branch does not check for a
        // connected device.
        val cardInfoList = CardInfoDao.queryAllCard()
        if (cardInfoList != null) {
            LogUtils.d("cardInfoList 长度:" + cardInfoList.size)
            // Screen choice depends on whether any card is stored: one or more opens the card bag,
            // and zero opens the empty-state screen.
            if (cardInfoList.size > 0) {
                val oBundle = Bundle()
                Navigator.start(context, CardBagActivity::class.java, oBundle)
            } else {
                val oBundle = Bundle()
                Navigator.start(context, CardBagNoCardActivity::class.java, oBundle)
            }
        } else {
            // A null result is only logged, so the tap opens nothing.
            LogUtils.d("cardInfoList TextUtils null")
        }
    }

    /**
     * Returns the stored model for the currently connected device's mac. It returns null when
     * there is no service, no connected device, or no stored record for that mac.
     */
    private fun getDeviceModel(): DeviceModel? {
        val connect = mService?.getConnectedDevice()
        if (connect != null) {
            return DeviceDao.getDevice(connect.mac)
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed after super.onDestroy, so it stays registered until the activity
        // is torn down.
        mService?.unregisterListener(mCallback)
    }

}
