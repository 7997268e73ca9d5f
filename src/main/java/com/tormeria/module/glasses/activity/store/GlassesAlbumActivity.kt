/*
 * Runs the album screen for one pair of glasses, identified by the "mac" extra. Media is shown
 * either as two three-column grids (recent items, then all items) or as a pager of
 * CommonAlbumFragment pages, depending on which view-model live data emits. An import panel pulls
 * files off the glasses over a transport chosen from device flags: LD glasses use device commands
 * plus GlassesLdFileReceiveMgr, glasses2 use Wi-Fi P2P, and the rest use the device AP or a
 * network check feeding GlassesFileSyncMgr. Progress callbacks update the panel and reload media
 * when done, and background processing results patch items in both grids; onDestroy removes every
 * listener registered in initData and addObserve.
 */
package com.tormeria.module.glasses.activity.store

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.commonui.dialog.DevApWifiTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.commponent.module.device.glasses.GlassesLdFileReceiveMgr
import com.tormeria.commponent.module.device.glasses.GlassesNetCheck
import com.tormeria.commponent.module.device.work.devNet.DevApMgr
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.module.glasses.adapter.GlassesAlbumEditAdapter
import com.tormeria.module.glasses.adapter.GlassesTitleAdapter
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.bean.TagItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesAlbumBinding
import com.tormeria.module.glasses.fragment.CommonAlbumFragment
import com.tormeria.module.glasses.order.GlassesOrder
import com.tormeria.module.glasses.viewmodel.GlassesAlbumViewModel

class GlassesAlbumActivity: BaseActivity<GlassesAlbumViewModel, ActivityGlassesAlbumBinding>() {

    /**
     * Selected category id, seeded from the "position" extra; the tag list in initViews uses 0
     * all, 1 picture, 2 video and 3 recommon. It is passed to getMediaData and reused when a child
     * screen returns RESULT_OK.
     */
    private var mPosition = 0
    /**
     * Set in initData from the stored device record and read by initViews, the import click
     * handler and mCallback to choose the LD transport.
     */
    private var isLdGlasses = false
    private var isGlasses2 = false
    /**
     * Main-looper handler used only to delay the media reload 800 ms after an import completes.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tAdapter = GlassesTitleAdapter()
    /**
     * Both grids' data is concatenated, recent first, by jumDetails to build the detail list, and
     * both are patched by notifyAlbumUpgrade.
     */
    private val recentlyAdapter = GlassesAlbumEditAdapter(false)
    private val albumAdapter = GlassesAlbumEditAdapter(false)
    /**
     * Falls back to an empty string when the extra is absent; device events whose "mac" differs
     * from this value are ignored in mCallback.
     */
    private val mac: String by lazy { intent.getStringExtra("mac") ?: "" }

    override fun initData() {
        super.initData()
        mPosition = intent.getIntExtra("position", 0)

        // Only these three event types reach mCallback; the same listener object is unregistered
        // in onDestroy.
        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_GLASSES_DATA_UPDATE,
            EventType.FILE_TRANSFER_NUMBER, EventType.TYPE_RECEIVE_FILE
        )

        // A missing device record leaves both flags false, so the click handler then takes the
        // default AP or network-check path.
        isLdGlasses = DeviceDao.getDevice(mac)?.isLdGlasses == true
        isGlasses2 = DeviceDao.getDevice(mac)?.isGlasses2 == true
        DevP2PMgr.registerCallback(this, p2pCallback)
        DevApMgr.registerCallback(this, apNetCallback)
        // Processing results arrive in fileProcessListener, which rewrites grid items in place.
        GlassesFileProcessMgr.registerListener(fileProcessListener)
    }

    override fun loadData() {
        super.loadData()
        // Requests the media for the current category; results come back through the live data
        // observed in addObserve.
        mViewModel.getMediaData(mPosition)
        // Starts background noise reduction and stabilization, whose progress is reported to
        // fileProcessListener.
        GlassesFileProcessMgr.startFileProcess()
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        super.addObserve()
        // Fills the all-items grid and hides its title when the list is empty.
        mViewModel.allListLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            albumAdapter.setList(it)
            if (it.isEmpty()) {
                mBinding.tvAllTitle.visibility = View.GONE
            } else {
                mBinding.tvAllTitle.visibility = View.VISIBLE
            }
        }
        // Recent data switches the screen to the scrolling grid view and hides the pager, the
        // reverse of commonLiveData.
        mViewModel.recentlyLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            mBinding.nsvContent.visibility = View.VISIBLE
            mBinding.vpContent.visibility = View.GONE
            recentlyAdapter.setList(it)
            if (it.isEmpty()) {
                mBinding.tvRecentlyTitle.visibility = View.GONE
            } else {
                mBinding.tvRecentlyTitle.visibility = View.VISIBLE
                // createTime is treated as milliseconds and cut to whole seconds for DateUtil, for
                // example 5999 becomes 5. Only the first item decides whether the title reads
                // "today" or a yyyy-MM-dd date.
                val time = (it[0].createTime / 1000).toInt()
                if (DateUtil.isSameDay(time, (System.currentTimeMillis() / 1000).toInt())) {
                    mBinding.tvRecentlyTitle.text = getString(R.string.course_today)
                } else {
                    mBinding.tvRecentlyTitle.text =
                        DateUtil.timestampConvertDate(
                            time.toLong(),
                            "yyyy-MM-dd"
                        )
                }
            }
        }

        // Each entry becomes one pager page whose fragment receives the mac, file path, name and
        // common key as arguments. offscreenPageLimit is the page count, so every page stays
        // created, and the pager opens at index mPosition without animation.
        mViewModel.commonLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            mBinding.nsvContent.visibility = View.GONE
            mBinding.vpContent.visibility = View.VISIBLE
            if (it.isEmpty()) {
                // An empty list detaches the adapter so no stale pages remain.
                mBinding.vpContent.adapter = null
            } else {
                val pageList = ViewPager2Adapter(this)
                for (data in it) {
                    val fragment = CommonAlbumFragment()
                    fragment.arguments = bundleOf(
                        "mac" to mac,
                        "path" to data.file,
                        "name" to data.name,
                        "common_key" to data.commonKey,
                    )
                    pageList.addFragment(fragment)
                }
                mBinding.vpContent.adapter = pageList
                mBinding.vpContent.offscreenPageLimit = it.size
                mBinding.vpContent.setCurrentItem(mPosition, false)
            }
        }

        // Progress sink for the P2P, AP and network-check transports, all of which end in
        // GlassesFileSyncMgr downloads. onStart dismisses the loading dialog left open by those
        // start paths, and onComplete hides the panel and reloads category 1 with the refresh flag
        // after 800 ms.
        GlassesFileSyncMgr.register(this, object : GlassesFileSyncMgr.Callback {
            override fun onStart() {
                LoadingDialog.dismissLoading()
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            }

            override fun onProgress(currProgress: Int, currCount: Int, totalCount: Int) {
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "$currCount/$totalCount"
            }

            override fun onComplete() {
                mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
                handler.postDelayed({ mViewModel.getMediaData(1, true) }, 800)
            }

            // Restores the start button so the user can retry.
            override fun onFail() {
                CustomToastUtil.show(context, getString(R.string.glasses_common_tip1))
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
            }
        })

        // Progress sink for LD glasses. onStart resets the counter text to "0/total" before any
        // progress arrives, and onComplete reloads category 0 rather than 1.
        GlassesLdFileReceiveMgr.register(this, object : GlassesLdFileReceiveMgr.Callback {
            override fun onStart(totalCount: Int) {
                LoadingDialog.dismissLoading()
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "0/$totalCount"
            }

            override fun onProgress(currProgress: Int, currCount: Int, totalCount: Int) {
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "$currCount/$totalCount"
            }

            override fun onComplete() {
                mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
                handler.postDelayed({ mViewModel.getMediaData(0, true) }, 800)
            }

            override fun onFail() {
                CustomToastUtil.show(context, getString(R.string.glasses_common_tip1))
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // The back button finishes the screen, the menu opens album settings, and the expand
        // button opens the edit screen with request code 999, which onActivityResult handles.
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(context, GlassesAlbumSettingsActivity::class.java,
                    bundleOf("mac" to mac))
            }

            override fun onClickExpand() {
                super.onClickExpand()
                Navigator.start(context, GlassesAlbumEditActivity::class.java,
                    bundleOf("mac" to mac), 999)
            }
        })
        mBinding.rvType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvContent.layoutManager = GridLayoutManager(context, 3)
        // Three columns with 3 dp spacing, matching the GridLayoutManager span on the previous
        // line.
        mBinding.rvContent.addItemDecoration(GridLayoutItemDecoration(3, UIHelper.dp2px(3f), true))
        mBinding.rvContent.adapter = recentlyAdapter
        mBinding.rvAllContent.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvAllContent.addItemDecoration(GridLayoutItemDecoration(3, UIHelper.dp2px(3f), true))
        mBinding.rvAllContent.adapter = albumAdapter
        mBinding.rvType.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(3f)))
        mBinding.rvType.adapter = tAdapter

        // LD glasses get only picture and recommon tags, and mPosition is forced to 1 so the
        // picture tag is the selected one. Other devices get four tags, and the tag whose id
        // equals mPosition is selected.
        val list: MutableList<TagItemBean>
        if (isLdGlasses) {
            mPosition = 1
            list = mutableListOf(
                TagItemBean(
                    getString(R.string.glasses_album_picture),
                    true,
                    1
                ),
                TagItemBean(
                    getString(R.string.glasses_album_recommon),
                    mPosition == 3,
                    3
                )
            )
        } else {
            list = mutableListOf(
                TagItemBean(
                    getString(R.string.glasses_album_all),
                    mPosition == 0,
                    0
                ),
                TagItemBean(
                    getString(R.string.glasses_album_picture),
                    mPosition == 1,
                    1
                ),
                TagItemBean(
                    getString(R.string.glasses_album_video), mPosition == 2,
                    2
                ),
                TagItemBean(
                    getString(R.string.glasses_album_recommon),
                    mPosition == 3,
                    3
                )
            )
        }
        tAdapter.setNewInstance(list)
        // mPosition takes the tapped tag's own id, not its list index. Every tag is cleared before
        // the tapped one is marked, so exactly one stays selected.
        tAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = tAdapter.data[position].position
            list.forEach {
                it.isSelect = false
            }
            list[position].isSelect = true
            tAdapter.notifyDataSetChanged()
            mViewModel.getMediaData(position)
        }

        // The flag tells jumDetails which grid the tapped index belongs to.
        recentlyAdapter.setOnItemClickListener { adapter, view, position ->
            jumDetails(true, position)
        }

        albumAdapter.setOnItemClickListener { adapter, view, position ->
            jumDetails(false, position)
        }

        // Starts an import. Taps within 800 ms of the last valid one are dropped, and a cached
        // battery level of 20 or lower blocks the import; an uncached level reads as 0 and so also
        // blocks it.
        mBinding.layoutGlassesFile.tvFileImplStart.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.layoutGlassesFile.tvFileImplStart, 800)) {
                LogUtils.w(TAG, "override fast click")
                return@setOnClickListener
            }
            if (CacheManager.getInt("battery_$mac", 0) <= 20) {
                CustomToastUtil.show(context, getString(R.string.glasses_battery_tip))
                return@setOnClickListener
            }
            LogUtils.i(TAG, "tvFileImplStart")
            if (isLdGlasses) {
                // LD glasses get a start-check command. The LD receive manager is then started
                // from mCallback when a FILE_TRANSFER_NUMBER event arrives.
                ServiceManager.getDeviceService().sendData(GlassesOrder.fileStartCheck())
            } else if (isGlasses2) {
                // For glasses2, Wi-Fi off opens dialog type 4. An existing P2P link downloads at
                // once, otherwise the permission query runs before P2P starts and p2pCallback
                // receives the outcome.
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifiManager.isWifiEnabled) {
                    Navigator.start(context, "/glasses/dialog", bundleOf("type" to 4))
                } else {
                    if (DevP2PMgr.isConnected()) {
                        GlassesFileSyncMgr.downloadFilesByIp(DevP2PMgr.ip)
                    } else {
                        DevP2PMgr.queryWifiPermission {
                            LoadingDialog.showLoading(context)
                            DevP2PMgr.start()
                        }
                    }
                }
            } else {
                // Devices reporting support for 260 use the device access point: Wi-Fi off opens
                // dialog type 4, otherwise a tip dialog precedes DevApMgr.start. Results go to
                // apNetCallback.
                if (DeviceDao.isSupport(260)) {
                    val wifiManager =
                        context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    if (!wifiManager.isWifiEnabled) {
                        Navigator.start(context, "/glasses/dialog", bundleOf("type" to 4))
                    } else {
                        DevApWifiTipDialog(context) {
                            LoadingDialog.showLoading(context)
                            DevApMgr.start()
                        }.show()
                    }
                } else {
                    // Older devices run a network check first, and checkNetCallback2 decides
                    // between download and an error dialog.
                    LoadingDialog.showLoading(context)
                    GlassesNetCheck.startCheckNet(checkNetCallback2)
                }
            }
        }

        // Restores the panel when an import is already in progress, since progress is held by the
        // managers rather than this screen. LD progress is used only for LD glasses, and the sync
        // progress triple is read as (percent, current count, total).
        val progress = GlassesLdFileReceiveMgr.progress
        val progress1 = GlassesFileSyncMgr.progress
        if (progress != null && isLdGlasses) {
            mBinding.layoutGlassesFile.llFileImp.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplTip.text = getString(R.string.glasses_import_file, progress.totalCount)
            mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            mBinding.layoutGlassesFile.pbFileImplProgress.progress = progress.progress
            mBinding.layoutGlassesFile.tvFileImplProgress.text =
                "${progress.currCount}/${progress.totalCount}"
        }else if (progress1 != null) {
            mBinding.layoutGlassesFile.llFileImp.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplTip.text = getString(R.string.glasses_import_file, progress1.third)
            mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            mBinding.layoutGlassesFile.pbFileImplProgress.progress = progress1.first
            mBinding.layoutGlassesFile.tvFileImplProgress.text = "${progress1.second}/${progress1.third}"
        } else {
            // With no import running, the device is asked for its file count instead.
            ServiceManager.getDeviceService().sendData(GlassesOrder.syncFileCount(0))
        }
    }

    /**
     * Opens the detail screen over one combined list, recent items followed by all items. A tap in
     * the all-items grid is offset by the recent count, so with 4 recent items, all-items index 2
     * becomes 6. The list travels as JSON under request code 999.
     */
    private fun jumDetails(isToday: Boolean, position: Int) {
        val listPath = ArrayList<ImageItemBean>()
        listPath.addAll(recentlyAdapter.data)
        listPath.addAll(albumAdapter.data)
        val mPos = if (isToday) {
            position
        } else {
            recentlyAdapter.data.size + position
        }
        Navigator.start(
            context, GlassesAlbumDetailsActivity::class.java,
            bundleOf(
                "mac" to mac,
                "position" to mPos,
                "listPath" to GsonUtils.toJson(listPath)
            ), 999)
    }

    /**
     * Receives the three registered event types and ignores any other.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_GLASSES_DATA_UPDATE) {
                // The cast throws if the payload is not a Bundle.
                data as Bundle
                val mac1 = data.getString("mac") ?: ""
                if (mac1 != mac) return
                // A positive "value" task count shows the import panel and zero hides it.
                val taskNum = data.getInt("value", 0)
                mBinding.layoutGlassesFile.llFileImp.visibility =
                    if (taskNum > 0) View.VISIBLE else View.GONE
                // The tip and start button are reset only while no sync is running, so an active
                // sync's progress view is not replaced.
                if (GlassesFileSyncMgr.progress == null) {
                    mBinding.layoutGlassesFile.tvFileImplTip.text =
                        getString(R.string.glasses_import_file, taskNum)
                    mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                    mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                }
            } else if (type == EventType.FILE_TRANSFER_NUMBER) {
                if (isLdGlasses) {
                    // For this event the count of files to receive travels in the code argument.
                    val fileCount = code
                    GlassesLdFileReceiveMgr.start(fileCount)
                }
            } else if (type == EventType.TYPE_RECEIVE_FILE) {
                if (isLdGlasses) {
                    // The raw event code and payload are handed to the LD manager, which reports
                    // back through the callback registered in addObserve.
                    GlassesLdFileReceiveMgr.handleReceiveEvent(mac, code, data)
                }
            }
        }
    }

    /**
     * The loading dialog shown before DevP2PMgr.start is dismissed on either outcome; success
     * downloads from the reported address.
     */
    private val p2pCallback = object : DevP2PMgr.OnP2PCallback {
        override fun onConnectSuccess(ads: String) {
            LoadingDialog.dismissLoading()
            GlassesFileSyncMgr.downloadFilesByIp(ads)
        }

        override fun onConnectFail() {
            LoadingDialog.dismissLoading()
            // Connection failure opens dialog type 5.
            Navigator.start(context, "/glasses/dialog", bundleOf("type" to 5))
        }

        override fun onDisconnect() {}
    }

    /**
     * Result of GlassesNetCheck. On code 0 the download starts and the loading dialog stays up
     * until the sync onStart dismisses it.
     */
    private val checkNetCallback2: SimpleCallback<GlassesAlbumActivity, Any> =
        object : SimpleCallback<GlassesAlbumActivity, Any>(this) {
            override fun onCallback(code: Int, t: Any?) {
                if (code == 0) {
                    GlassesFileSyncMgr.downloadFiles(mac)
                } else {
                    LoadingDialog.dismissLoading()
                    // Code -3 only shows a toast and opens no dialog.
                    if (code == -3) {
                        CustomToastUtil.show(context, getString(R.string.glasses_common_tip2))
                        return
                    }
                    val type: Int
                    val bundle = Bundle()
                    // Codes -1, -2 and -4 map to dialog types 1, 2 and 3, and type 2 also carries
                    // the mac. Any other nonzero code reaches the dialog route with an empty
                    // bundle.
                    when (code) {
                        -1 -> {
                            type = 1
                            bundle.putInt("type", type)
                        }

                        -2 -> {
                            type = 2
                            bundle.putInt("type", type)
                            bundle.putString("mac", mac)
                        }

                        -4 -> {
                            type = 3
                            bundle.putInt("type", type)
                        }

                        else -> {
                            // nothing to do
                        }
                    }
                    Navigator.start(
                        context, "/glasses/dialog",
                        bundle
                    )
                }
            }
        }

    /**
     * Opening the access point dismisses loading, connecting starts the download, and a connection
     * failure dismisses loading and shows a toast.
     */
    private val apNetCallback: DevApMgr.OnApCallback = object : DevApMgr.OnApCallback {
        override fun onOpenSuccess() {
            LoadingDialog.dismissLoading()
        }

        override fun onConnectSuccess() {
            GlassesFileSyncMgr.downloadFiles(mac)
        }

        override fun onConnectFail() {
            LoadingDialog.dismissLoading()
            CustomToastUtil.show(
                context, getString(R.string.glasses_common_tip2)
            )
        }

        override fun onClose() {}
    }

    /**
     * Each start marks the matching item as in progress at its current path. Success swaps in the
     * output path, clears the mark and informs the view model, while failure clears the mark and
     * keeps the original path.
     */
    private val fileProcessListener = object : GlassesFileProcessMgr.GlassFileProcessListener {
            override fun onNoiseReductionStarted(path: String) {
                LogUtils.d(TAG, "onNoiseReductionStarted: $path")
                notifyAlbumUpgrade(path, path, true)
            }

            override fun onNoiseReductionSuccess(path: String, outputPath: String) {
                LogUtils.d(TAG, "onNoiseReductionSuccess: $path ; outputPath: $outputPath")
                notifyAlbumUpgrade(path, outputPath, false)
                mViewModel.notifyAlbumUpgrade(path, outputPath)
            }

            override fun onNoiseReductionFailed(path: String, error: String) {
                LogUtils.d(TAG, "onNoiseReductionFailed: $path ; error: $error")
                notifyAlbumUpgrade(path, path, false)
            }

            override fun onSteadyVideoStarted(path: String) {
                LogUtils.d(TAG, "onSteadyVideoStarted: $path")
                notifyAlbumUpgrade(path, path, true)
            }

            override fun onSteadyVideoSuccess(path: String, outputPath: String) {
                LogUtils.d(TAG, "onSteadyVideoSuccess: $path ; outputPath: $outputPath")
                notifyAlbumUpgrade(path, outputPath, false)
                mViewModel.notifyAlbumUpgrade(path, outputPath)
            }

            override fun onSteadyVideoFailed(path: String, error: String) {
                LogUtils.d(TAG, "onSteadyVideoFailed: $path ; error: $error")
                notifyAlbumUpgrade(path, path, false)
            }
        }

    /**
     * Looks up one collection's items by common key. The !! throws if commonDetailLiveData has no
     * value yet, and an unknown key returns null.
     */
    fun getCommonAllData(key: String): List<ImageItemBean>? {
        return mViewModel.commonDetailLiveData.value!![key]
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 999 is shared by the edit and detail screens, so a RESULT_OK from either
        // reloads the current category with the refresh flag.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            mViewModel.getMediaData(mPosition, true)
        }
    }


    /**
     * Mirrors the registrations made in initData and addObserve so the managers stop calling back
     * into this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        GlassesFileSyncMgr.unregister(this)
        GlassesLdFileReceiveMgr.unregister(this)
        DevP2PMgr.unregister(this)
        DevApMgr.unregister(this)
        GlassesFileProcessMgr.unregisterListener(fileProcessListener)
    }

    /**
     * runOnUiThread lets the processing listener call this from any thread. Each grid is searched
     * separately because the same file can sit in both; indexOfFirst returns -1 when the file is
     * absent, which fails the indices check. The "upgrade" payload requests a partial rebind.
     * Because the item's file is overwritten with outputPath, later events must use the new path
     * to find it.
     */
    private fun notifyAlbumUpgrade(path: String, outputPath: String, isUpgrade:Boolean) {
        runOnUiThread {
            var pictureIndex = recentlyAdapter.data.indexOfFirst { item -> item.file == path }
            if (pictureIndex in recentlyAdapter.data.indices) {
                recentlyAdapter.data[pictureIndex].file = outputPath
                recentlyAdapter.data[pictureIndex].isUpgrade = isUpgrade
                recentlyAdapter.notifyItemChanged(pictureIndex, "upgrade")
            }
            pictureIndex = albumAdapter.data.indexOfFirst { item -> item.file == path }
            if (pictureIndex in albumAdapter.data.indices) {
                albumAdapter.data[pictureIndex].file = outputPath
                albumAdapter.data[pictureIndex].isUpgrade = isUpgrade
                albumAdapter.notifyItemChanged(pictureIndex, "upgrade")
            }
        }
    }
}
