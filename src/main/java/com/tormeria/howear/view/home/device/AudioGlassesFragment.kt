/*
 * Shows one paired glasses device: a header with its info, a grid of feature tiles and a paged
 * strip of feature tiles, and sends a tapped tile to the screen for its jump code. initData reads
 * the device model from the fragment arguments and registers for device state and battery events,
 * which refresh the header. loadData asks the view model for features, and its two LiveData
 * streams fill the grid and the pager. Each tap goes through featuresJump, which checks the
 * connection unless the code is exempt, opens the target screen and reports the click. The edit
 * screens return through onActivityResult to reload the features, and onDestroy drops pending
 * posts, subscriptions and the device listener.
 */
package com.tormeria.howear.view.home.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.device.oral.english.OralEnglishActivity
import com.tormeria.howear.databinding.FragmentAudioGlassesBinding
import com.tormeria.howear.view.home.device.viewmodel.GlassesDeviceViewModel
import com.tormeria.module.ai.RecordNotifyMgr
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.glasses.activity.GlassesFeatureEditActivity
import com.tormeria.module.glasses.activity.GlassesVPEditActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesGuideActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesPPTActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesWritingActivity
import com.tormeria.module.glasses.activity.filmEdit.GlassesFilmEditHomeActivity
import com.tormeria.module.glasses.activity.nav.GlassesRoutePlanActivity
import com.tormeria.module.glasses.activity.settings.GlassesKeySettingsActivity
import com.tormeria.module.glasses.activity.settings.GlassesSettingsActivity
import com.tormeria.module.glasses.activity.store.GlassesAlbumActivity
import com.tormeria.module.glasses.activity.store.GlassesAudioActivity
import com.tormeria.module.glasses.activity.store.GlassesMusicActivity
import com.tormeria.module.glasses.adapter.GlassesFeatureAdapter
import com.tormeria.module.glasses.fragment.GlassesVPFeatureFragment
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

/**
 * The base class supplies mViewModel, mBinding and mContext, and calls the init hooks overridden
 * below.
 */
class AudioGlassesFragment : BaseFragment<GlassesDeviceViewModel, FragmentAudioGlassesBinding>() {

    /**
     * Assigned only in initData. initViews, loadData, the event callbacks and every navigation
     * read it, so all of them depend on initData having run first.
     */
    private lateinit var model: DeviceModel
    /**
     * Bound to the main looper so the delayed feature reload in onActivityResult touches the view
     * model on the UI thread. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One adapter instance for the grid's whole lifetime. showFeatures attaches it and replaces
     * its list on each emission.
     */
    private val featureAdapter = GlassesFeatureAdapter()

    /**
     * Read once from the arguments and false when the flag or the arguments are missing. When it
     * is true, an unbind event closes the hosting activity.
     */
    private val isDeviceDetail by lazy {
        arguments?.getBoolean("isDeviceDetail") ?: false
    }

    /**
     * Replaces the root view's layout params with MATCH_PARENT in both directions, so the fragment
     * fills its container whatever params the base inflation produced. A null view passes through
     * unchanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    /**
     * The arguments must hold a DeviceModel under "deviceModel". A missing or null entry makes the
     * cast throw here. The listener is registered for state and battery events only, and onDestroy
     * unregisters it.
     */
    override fun initData() {
        super.initData()
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY
        )
    }

    /**
     * Fills the header from the model, then sets up the grid: two columns with 8 dp spacing in
     * both directions.
     */
    override fun initViews() {
        super.initViews()
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        refreshConnectState()

        val itemDecoration = GridSpacingItemDecoration(
            2,
            UIHelper.dp2px(8f),
            UIHelper.dp2px(8f)
        )
        mBinding.rvFeatures.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFeatures.addItemDecoration(itemDecoration)
        // switchFunction runs before featuresJump. It therefore runs even when featuresJump later
        // refuses the tap because the device is disconnected.
        featureAdapter.setOnItemClickListener { _, _, position ->
            DevSocketMgr.switchFunction()
             val item =  featureAdapter.getItem(position)
             featuresJump(item)
        }
    }

    /**
     * The true flag is passed through to the view model unchanged. The results arrive through
     * featuresLiveData and vpFeaturesLiveData, observed in addObserve.
     */
    override fun loadData() {
        super.loadData()

        mViewModel.getGlassesFeature(model.mac,true)
    }

    /**
     * Each EventMgr subscription is keyed on this fragment, and onDestroy unsubscribes all three
     * with the same key.
     */
    override fun addObserve() {
        super.addObserve()

        EventMgr.getCommonEvent().subscribe(this) { event: Int ->
            if (event == 7) {
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) { mac: String ->
            LoadingDialog.dismissLoading()
                if (TextUtils.isEmpty(mac)) return@subscribe

                ToastUtils.showToast(StringUtils.getString(R.string.tip19))

                if (isDeviceDetail) {
                    activity?.finish()
                }
        }
        // The two streams are independent: one rebuilds the pager and the other refills the grid.
        // Either can be empty while the other shows.
        mViewModel.vpFeaturesLiveData.observe(this ){
            showViewPageFeatures(it)
        }
        mViewModel.featuresLiveData.observe(this ){
            showFeatures(it)
        }
        EventMgr.getAiEnergyArrears().subscribe(this) {
            val code = it.first
            val beanId = it.second
            // Only code 23 opens the energy dialog. The isAdded check stops the dialog from being
            // shown once the fragment is no longer attached.
            if (code != 23) return@subscribe
            if (!isAdded) return@subscribe

            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, beanId).show()
        }


    }

    override fun onResume() {
        super.onResume()
        // Sends a page exposure event on every resume, including returns from the screens opened
        // by featuresJump.
        DeviceBuryPointMgr.sendGlassesPageExposure()
    }

    private fun refreshConnectState() {
        mBinding.viewDeviceInfo.refreshConnectState()
    }

    /**
     * An empty or null list hides both the grid and its edit button. Otherwise the edit button
     * opens GlassesFeatureEditActivity with request code 1001. onActivityResult catches that code
     * through its ">= 999" test and reloads the features when the result is OK.
     */
    private fun showFeatures(mInfo: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(mInfo)) {
            mBinding.rvFeatures.visibility = View.GONE
            mBinding.tvEditFeatures.visibility = View.GONE
        } else {
            mBinding.rvFeatures.visibility = View.VISIBLE
            mBinding.tvEditFeatures.visibility = View.VISIBLE
            mBinding.rvFeatures.adapter = featureAdapter
            mBinding.tvEditFeatures.setOnClickListener {
                val bundle = buildBundle()
                val intent = Intent(mContext, GlassesFeatureEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1001)
            }

            featureAdapter.setList(mInfo)
        }
    }

    /**
     * Splits the list into pages of four, one GlassesVPFeatureFragment per page, and builds a new
     * adapter on every emission. Example: 10 features give pages of 4, 4 and 2, so three pages and
     * three indicator dots. An empty list hides the whole section.
     */
    private fun showViewPageFeatures(vpInfo: List<FunctionComponentModel>) {

        if (CollectionUtils.isEmpty(vpInfo)) {
            mBinding.llVpFeatures.visibility = View.GONE
        }else{
            mBinding.llVpFeatures.visibility = View.VISIBLE

            val pageNum = 4
            val fragments = vpInfo.chunked(pageNum).map { page ->
                // 1. 创建Bundle并添加每页的元素
                val bundle = Bundle()
                // The page is copied into an ArrayList because putParcelableArrayList requires
                // one. Each page fragment receives only its own slice.
                bundle.putParcelableArrayList("glasses_features", ArrayList(page))
                // 2. 返回GlassesVPFeatureFragment实例
                 val fragment = GlassesVPFeatureFragment()
                fragment.arguments = bundle
                // Page taps take the same route as grid taps: switchFunction, then featuresJump.
                fragment.setClick {
                    DevSocketMgr.switchFunction()
                    featuresJump(it)
                }
                fragment
             }

            // 3. 创建ViewPager2的适配器
             val adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
            // 4. 设置适配器到ViewPager2
            mBinding.vpFeatures.adapter = adapter
            mBinding.indicatorView.setupWithViewPager(mBinding.vpFeatures)

        }


    }


    /**
     * Maps a feature's jump code to a destination. A missing jumpVo or jumpInfo becomes "-9". That
     * value is not exempt, so it still needs a connection, matches no branch and is still reported
     * as a click.
     */
    private fun featuresJump(feature: FunctionComponentModel) {
        // These features can be opened without a connected device
        val exemption = listOf("134","156","158","159")
         var code = feature.jumpVo?.jumpInfo ?: "-9"

        // The return happens only when the code is not exempt and checkConnect fails. Such a tap
        // shows the disconnect toast and sends no click report. Exempt codes skip the connection
        // check entirely.
        if(!exemption.contains(code))
            if(!checkConnect())return

        when (code) {
                    "61"-> {
                        Navigator.start(mContext, "/jacket/meeting")
                    }
                    "90"-> {//AI路程
                        Navigator.start(mContext, "/devicePage/Schedule", buildBundle())
                    }
                    "119"-> {  //AI对讲
                        Navigator.start(mContext, SelectCommActivity::class.java)
                    }
                    "157"-> {//AI拍摄
                        Navigator.start(
                            mContext,
                            GlassesFilmEditHomeActivity::class.java,
                            buildBundle()
                        )
                    }
                    "171"-> {//事件设置
                        Navigator.start(
                            mContext,
                            GlassesKeySettingsActivity::class.java,
                            buildBundle()
                        )
                    }
                    "173"-> {//直播
                        // Reads the battery level cached under "battery_" plus the mac, defaulting
                        // to 0. With no cached value the live screen is therefore blocked. A level
                        // of exactly 20 is blocked and 21 passes. The early return also skips the
                        // click report.
                        val battery = CacheManager.getInt("battery_" + model.mac, 0)
                        if (battery <= 20) {
                            ToastUtils.showToast(getString(R.string.glasses_battery_tip))
                            return
                        }

                        Navigator.start(
                            context,
                            "/glass/live", bundleOf(
                                "mac" to model.mac,
                                "name" to model.name
                            )
                        )
                    }
                    "197"->{//App信息小助手
                        Navigator.start(context, AppLLMActivity::class.java)

                    }
                    "273"->{ //口语英语
                        Navigator.start(mContext, OralEnglishActivity::class.java)
                    }
                    "134" -> { // 相册
                        Navigator.start(
                            mContext,
                            GlassesAlbumActivity::class.java,
                            buildBundle()
                        )
                    }
                    "135" -> { //线路规划
                        Navigator.start(mContext, GlassesRoutePlanActivity::class.java, buildBundle())
                    }
                    "136" -> {//音乐
                        Navigator.start(mContext, GlassesMusicActivity::class.java, buildBundle())
                    }
                    "137" -> {//互译助手
                        Navigator.start(mContext, FaceTransActivity::class.java)
                    }
                    "148" -> {// AI一对一 翻译
                        Navigator.start(mContext, "/jacket/oneTrans")
                    }
                    "149" -> {//N3同传
                        Navigator.start(mContext, "/ai/simInter")
                    }
                    "150" -> {//W中译英
                        Navigator.start(mContext, GlassesGuideActivity::class.java, buildBundle())
                    }
                    "151" -> {//声音克隆
                        // The page URL is built from the device model's code, and the page opens
                        // in the H5 service.
                        val config = H5Config.Builder()
                            .setUrl(H5Host.getSoundClone(model.code))
                            .setTitle("声音克隆").build()
                        ServiceManager.getH5Service().open(mContext, config)
                    }
                    "152" -> {//智能配音
                        val config = H5Config.Builder()
                            .setUrl(H5Host.getDub(model.code))
                            .setTitle("智能配音").build()
                        ServiceManager.getH5Service().open(mContext, config)
                    }
                    "153" -> {//AI PPT
                        Navigator.start(mContext, GlassesPPTActivity::class.java, buildBundle())
                    }
                    "154" -> {//AI写作
                        Navigator.start(
                            mContext,
                            GlassesWritingActivity::class.java,
                            buildBundle()
                        )
                    }
                    "155" -> {
                        Navigator.start(mContext, JacketRobotActivity::class.java)
                    }
                    "156" -> { // AI 记录
                        Navigator.start(
                            mContext,
                            GlassesAlbumActivity::class.java,
                            bundleOf(
                                "mac" to model.mac,
                                "position" to 2
                            )
                        )
                    }
                    "158" -> { //"通话"
                        // Asks for the contacts permission group, but the granted and denied
                        // callbacks do the same thing, so the audio screen opens either way.
                        // Without overlay permission, the overlay settings screen opens first, and
                        // the launcher opens the audio screen when that screen returns. If
                        // launching the settings screen throws, the audio screen opens at once
                        // instead.
                        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                            override fun onGranted() {
                                if (!RecordNotifyMgr.checkWindowPermission()) {
                                    try {
                                        val intent =
                                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                        windowPermissionResultLauncher.launch(intent)
                                    } catch (e: Exception) {
                                        Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                                    }
                                } else {
                                    Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                                }
                            }

                            override fun onDenied() {
                                if (!RecordNotifyMgr.checkWindowPermission()) {
                                    try {
                                        val intent =
                                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                        windowPermissionResultLauncher.launch(intent)
                                    } catch (e: Exception) {
                                        Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                                    }
                                } else {
                                    Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                                }
                            }
                        },  *PermissionGroup.CONTACTS_PERMISSIONS)
                    }
                    "161" -> {//找眼镜
                        Navigator.start(mContext, "/headset/find", buildBundle())
                    }
                    "159" -> {//设置
                        Navigator.start(mContext, GlassesSettingsActivity::class.java, buildBundle())
                    }
                    "162" -> {//编辑
                        val bundle = buildBundle()
                        val intent = Intent(mContext, GlassesVPEditActivity::class.java)
                        intent.putExtras(bundle)
                        // Request code 999 is the lower bound that onActivityResult checks, so an
                        // OK result from this editor also reloads the features.
                        startActivityForResult(intent, 999)
                    }
                }
                //功能埋点
                DeviceBuryPointMgr.sendGlassesPageClick(code)
    }


    /**
     * Carries only the device mac. The destinations that need more build their own bundles inline.
     */
    private fun buildBundle(): Bundle {
        return bundleOf("mac" to model.mac)
    }

    /**
     * A state event refreshes the connection display and a battery event refreshes the battery
     * display. Any other type is ignored, though only these two are registered.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState()
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            }
        }
    }


    /**
     * Asks the headset service whether this mac is connected. When it is not, shows a toast and
     * returns false, and featuresJump then stops.
     */
    private fun checkConnect(): Boolean {
        if (!ServiceManager.getHeadsetService().isConnected(model.mac)) {
            ToastUtils.showToast(getString(R.string.tip_21_0204_01))
            return false
        }
        return true
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. The callback ignores the result code and opens the audio
     * screen whether or not overlay permission was granted.
     */
    private val windowPermissionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes in use, 999 and 1001, pass this test. The reload waits 300 ms on the
        // main handler. Example: the feature editor returns with RESULT_OK, and getGlassesFeature
        // runs 300 ms later. Any other result reloads nothing.
        if (requestCode >= 999) {
            if (resultCode == Activity.RESULT_OK) {
                handler.postDelayed({ mViewModel.getGlassesFeature(model.mac, true) }, 300)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post, so a reload queued by onActivityResult cannot run after
        // destruction. The calls that follow undo each subscription made in addObserve and the
        // listener registered in initData.
        handler.removeCallbacksAndMessages(null)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

}
