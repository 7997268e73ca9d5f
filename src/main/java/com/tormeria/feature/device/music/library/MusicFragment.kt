/*
 * Shows a paged list of music entries that can be played through AudioPlayManager or installed on
 * the connected device, plus an ad banner. Installing is a chain of async steps: tapping a row's
 * state view asks the device for free memory, the memory event calls startInstall, which either
 * pushes a cached file or downloads it first, and downloadCallback hands the file on to
 * transferCallback. mCurrentPosition carries the tapped row through that chain and goes back to -1
 * on refusal, failure or success. The device's list of installed tracks is kept in mUploaded and
 * matched to loaded rows by numeric id to set their upload flags.
 */
package com.tormeria.feature.device.music.library

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.FragmentAppMarketMusicBinding
import com.tormeria.feature.device.music.LocalMusicDialog
import com.tormeria.feature.device.music.library.adapter.LocalMusicNewAdapter
import com.tormeria.feature.device.music.order.LocalMusicOrder
import com.tormeria.feature.device.viewModel.MusicLibraryViewModel
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity

class MusicFragment : BaseFragment<MusicLibraryViewModel, FragmentAppMarketMusicBinding>() {
    /**
     * The listener registered here is removed in onDestroy; the first page request uses pageNumb,
     * which is 1 at this point.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        ServiceManager.getDeviceService().registerListener(
            mStateListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY,
            EventType.TYPE_LOCAL_MUSIC_LIST
        )
        mViewModel.getLocalMusic(pageNumb)
        mViewModel.getBannerAd(37)
    }


    /**
     * Lazy, so the dialog is only built on the first download or push, once mContext is available.
     */
    private val dialog: LocalMusicDialog by lazy {
        LocalMusicDialog(mContext)
    }

    /**
     * Last free-memory value reported by the device; startInstall multiplies it by 1024 only to
     * format it for the tip, but compares the raw value with fileSize.
     */
    private var availableMemory = 0
    private var mAdapter = LocalMusicNewAdapter()
    /**
     * One-based page last requested; showEmptyView and showDataView decide between replace and
     * append from it.
     */
    private var pageNumb = 1
    /**
     * Set in startInstall and read again by downloadCallback, so the push after a download uses
     * the same path.
     */
    private var uploadFilePath = ""
    /**
     * Raw entries from the device's installed list, kept so rows from later pages can be matched
     * too.
     */
    private val mUploaded = mutableListOf<String>()
    /**
     * Adapter index of the row being installed, or -1 when no install is pending.
     */
    private var mCurrentPosition = -1
    private val mHandler = Handler(Looper.getMainLooper())


    override fun initViews() {
        super.initViews()

        // Retrying from the empty view restarts at page 1, so the response replaces the list
        // instead of appending.
        mBinding.tvEmpty.setOnClickListener {
            pageNumb = 1
            mViewModel.getLocalMusic(pageNumb)
        }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // With a non-full first page no load-more fires; preLoadNumber 1 starts the next request
        // when the last item comes into view.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mAdapter.loadMoreModule.preLoadNumber = 1
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the response arrives with pageNumb > 1 and is
            // appended by showDataView.
            pageNumb++
            mViewModel.getLocalMusic(pageNumb)
        }

        mBinding.rvMusic.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == com.tormeria.feature.device.R.id.item_lm_state) {
                // Taps are ignored while another install or download runs, or when the row is
                // already on the device.
                if (ServiceManager.getTransferService().isInstalling() || DownloadMgr.isDownloading || mAdapter.getItem(
                        position
                    ).upload
                ) {
                    return@setOnItemChildClickListener
                }
                //获取设备当前剩余内存
                mCurrentPosition = position
                LoadingDialog.showLoading(context)
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().getAvailableMemory(2, 12))
                // Clears any earlier timeout so only one 5000 ms timer is pending; the loading
                // dialog closes either on the memory event or when it fires.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    LoadingDialog.dismissLoading()
                }, 5000)
            }

        }

        // Tapping the playing row pauses; any other row starts the whole list from that index.
        // Flags are then cleared and only the tapped row gets the opposite of its old state, e.g.
        // row 3 playing and tapped again ends with no row marked playing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val isPlaying = mAdapter.data[position].playing
            if (isPlaying) {
                AudioPlayManager.playPause()
            } else {
                // convertMusicList keeps adapter order, so position indexes the same track in the
                // queue.
                AudioPlayManager.startPlay(convertMusicList(), position, businessType = "BaiduAiAudioMgr")
            }
            mAdapter.data.forEach { it.playing = false }
            mAdapter.data[position].playing = !isPlaying
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun addObserve() {
        super.addObserve()
        LogUtils.i(TAG, "addObserve")
        mViewModel.musicNewLiveData.observe(this, Observer {
            // Called before the empty check so the load-more spinner stops even when a page comes
            // back empty.
            mAdapter.loadMoreModule.loadMoreComplete()
            if (CollectionUtils.isEmpty(it)) {
                showEmptyView()
                return@Observer
            } else {
                showDataView(it.toMutableList())
            }
        })
        mViewModel.adLiveData.observe(this, Observer {
            showBanner(it)
        })
        // A non-null track fetched after a banner click is handed back to the ViewModel to play.
        mViewModel.localMusicInfoLiveData.observe(this, Observer {
            if (it == null) {
                LogUtils.i(TAG, "localMusicInfoLiveData audio is null");
            } else {
                LogUtils.i(TAG, "localMusicInfoLiveData clickBannerPlay ");
                mViewModel.clickLocalMusicBannerPlay(it)
            }
        })
    }

    private fun showEmptyView() {
        // Only an empty first page shows the placeholder; an empty later page just ends paging,
        // and both cases turn load-more off.
        if (pageNumb == 1) {
            mBinding.rvMusic.visibility = View.GONE
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.loadMoreModule.isAutoLoadMore = false
    }

    private fun showDataView(entity: MutableList<LocalMusicNewEntity>) {
        if (pageNumb == 1) {
            mBinding.rvMusic.visibility = View.VISIBLE
            mBinding.ivEmpty.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.GONE
            // Replaces all rows, then asks the device for its installed list; the reply arrives as
            // TYPE_LOCAL_MUSIC_LIST and marks rows. Later pages reuse the cached mUploaded via
            // compareMusicList instead.
            mAdapter.setNewInstance(entity)
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mAdapter.loadMoreModule.isAutoLoadMore = true
            ServiceManager.getDeviceService().sendData(LocalMusicOrder.sendLocalMusicList())
        } else {
            mAdapter.addData(entity)
            compareMusicList()
        }
    }

    private fun startInstall(entity: LocalMusicNewEntity) {
        // For example availableMemory 2048 gives 2,097,152 bytes, formatted with two decimals for
        // the tip.
        val tout = availableMemory * 1024L
        val fitSize = ConvertUtils.byte2FitMemorySize(tout, 2)
        LogUtils.i(TAG, "fileSize ${entity.fileSize}  availableMemory $availableMemory");
        // A file equal to the free value is also refused; the pending position is cleared so a
        // later memory event does not start an install.
        if (entity.fileSize >= availableMemory) {
            var tip = getString(R.string.device_memory_tip, fitSize)
            if (DeviceDao.isSupport(237)) {
                tip = getString(R.string.custom_memory_tip_music)
            }
            CommonBottomTipDialog(
                mContext, getString(R.string.tip89), tip, arrayOf(getString(R.string.tip38))
            ).show()
            mCurrentPosition = -1
            return
        }
        // The cached file is named by entity id, so installing the same track again skips the
        // download when the file is still there.
        uploadFilePath = AppPath.getLocalMusicDownloadDir() + entity.id + ".mp3"
        if (FileUtils.isFileExists(uploadFilePath)) {
            LogUtils.i(TAG, "文件存在直接安装")
            ServiceManager.getTransferService().startPushMusic(uploadFilePath, transferCallback)
        } else {
            //下载文件
            dialog.setProgress(0)
            dialog.setTip(getString(R.string.local_music_downloading))
            dialog.show()
            DownloadMgr.download(entity.fileUrl, uploadFilePath, downloadCallback)
        }

    }

    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, what: Int, obj: Any?) {
            when (type) {
                EventType.TYPE_AVAILABLE_MEMORY -> {
                    LoadingDialog.dismissLoading()
                    when (what) {
                        // Both what values 2 and 12 are handled alike; obj is cast to Int.
                        2, 12 -> {
                            availableMemory = obj as Int
                            // With no pending row, the reported memory is only stored.
                            if (mCurrentPosition == -1) {
                                LogUtils.i(TAG, "mCurrentPosition -1");
                                return
                            }
                            startInstall(mAdapter.data[mCurrentPosition])
                        }
                    }

                }

                EventType.TYPE_LOCAL_MUSIC_LIST -> {
                    // The list is cast unchecked; any exception here is logged and the event
                    // dropped.
                    try {
                        val data = obj as MutableList<String>
                        // Upload flags and mUploaded are cleared first, so each reply replaces the
                        // previous state, and an empty reply leaves every row not uploaded.
                        resetState()
                        mUploaded.clear()
                        if (CollectionUtils.isEmpty(data)) {
                            LogUtils.i(TAG, "mStateListener list empty")
                            return
                        }
                        mUploaded.addAll(data)
                        compareMusicList()
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "local_music_list err")
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Each entry is split at "|" and the part before the first "." is parsed as the id, e.g.
     * "105.mp3|x" gives 105; an unparsable id becomes -1. Flags are only ever set true here.
     */
    private fun compareMusicList(){
        if (CollectionUtils.isEmpty(mUploaded)) {
            LogUtils.i(TAG, "compareMusicList isEmpty");
            return
        }
        LogUtils.i(TAG, "compareMusicList: ${mUploaded.size}");
        mUploaded.forEach {
            val intStr = it.split("|")
            val id = NumberUtils.parseInt(intStr[0].split(".")[0], -1)
            mAdapter.data.find { it.id == id }?.upload = true
        }
        mAdapter.notifyDataSetChanged()
    }

    private val transferCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, data: Int) {
            val mDeviceService = ServiceManager.getDeviceService()
            when (code) {
                -1 -> {
                    mDeviceService.sendData(LocalMusicOrder.sendLocalMusicState(1, 1))
                }

                // Transfer start reuses the download dialog, reset to 0 progress with the push
                // tip.
                0 -> {
                    dialog.setProgress(0)
                    dialog.setTip(getString(R.string.local_music_push_tip))
                    dialog.show()
                    mDeviceService.sendData(LocalMusicOrder.sendLocalMusicState(0, 0))
                }

                1 -> {
                    //传输进度
                    dialog.setProgress(data)
                }

                2 -> {
                    //传输成功
                    mDeviceService.sendData(LocalMusicOrder.sendLocalMusicState(1, 0))
                    // The index is bounds-checked so the install event carries the row's id;
                    // otherwise MUSIC_INSTALL2 is sent without one.
                    if (mCurrentPosition >= 0 && mCurrentPosition < mAdapter.data.size) {
                        val id = mAdapter.data[mCurrentPosition].id
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.MUSIC_INSTALL1, id.toString())
                    } else {
                        PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_INSTALL2)
                    }
                    setCurrentUpload()
                }

                // After closing the dialog, empties the directory returned by
                // AppPath.getLocalMusicDir().
                3 -> {
                    dialog.dismiss()
                    FileUtils.deleteFilesInDir(AppPath.getLocalMusicDir())
                }
            }
        }

    }

    /**
     * Marks only the pending row, redraws that one item and ends the pending install.
     */
    private fun setCurrentUpload() {
        if (mCurrentPosition != -1) {
            mAdapter.data[mCurrentPosition].upload = true
            mAdapter.notifyItemChanged(mCurrentPosition)
            mCurrentPosition = -1
        }
    }

    /**
     * On success the download chains straight into the push with the same uploadFilePath; on
     * failure the pending row is dropped.
     */
    private val downloadCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, data: Int) {
            when (code) {
                -1 -> {
                    //下载失败
                    LogUtils.i(TAG, "音乐下载失败")
                    dialog.dismiss()
                    mCurrentPosition = -1
                }

                0 -> {
                    //下载进度
                    dialog.setProgress(data)
                }

                1 -> {
                    //下载成功
                    LogUtils.i(TAG, "音乐下载成功")
                    dialog.dismiss()
                    ServiceManager.getTransferService().startPushMusic(uploadFilePath, transferCallback)
                }
            }
        }
    }

    /**
     * Redraws every row because all upload flags may have changed.
     */
    private fun resetState() {
        mAdapter.data.forEach { it.upload = false }
        mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
        mUploaded.clear()
    }

    private fun showBanner(adData: List<BannerAdModel>) {
        if (CollectionUtils.isEmpty(adData)) {
            mBinding.cardBanner.visibility = View.GONE
            return
        } else {
            mBinding.cardBanner.visibility = View.VISIBLE
        }

        // Children of the banner card cannot take focus.
        mBinding.cardBanner.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        val data = mutableListOf<String>()
        adData.forEach { data.add(it.img) }
        mBinding.banner.setImages(data)
            .setImageLoader(BannerGlideImageLoader())
            .setOnBannerListener { position ->
                val ad = adData[position]
                // 10: 本地音乐跳转
                if (ad.jumpVo.jumpType != 10) {
                    LogUtils.i(TAG, "BannerListener not support jumpType")
                    return@setOnBannerListener
                }
                // extendInfo is taken as the music id; the result comes back through
                // localMusicInfoLiveData.
                mViewModel.getLocalMusicInfoById(ad.jumpVo.extendInfo.toInt())
            }.start()
    }

    /**
     * Each row's full JSON goes into ext so refreshPlayState can map the current track back to a
     * row by id.
     */
    private fun convertMusicList(): ArrayList<AudioEntity> {
        val gson = Gson()
        val audioList = mAdapter.data.map {
            val audioEntity = AudioEntity(it.fileUrl, it.name, it.icon)
            audioEntity.ext = gson.toJson(it)
            audioEntity.type = 1
            audioEntity
        }
        return ArrayList(audioList)
    }

    override fun onStart() {
        super.onStart()
        // Banner auto-play only runs while the fragment is started.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending loading timeout and stops device events reaching this fragment.
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }

    /**
     * Returns with no change when nothing is current; otherwise clears every playing flag, decodes
     * ext of the current track and marks the row with the same id with the player's actual playing
     * state.
     */
    fun refreshPlayState() {
        val audioEntity = AudioPlayManager.getCurrentPlay() ?: return
        LogUtils.i(TAG, "refreshPlayState");
        mAdapter.data.forEach { it.playing = false }
        mAdapter.notifyDataSetChanged()
        val entity = GsonUtils.fromJson(
            audioEntity.ext, LocalMusicNewEntity::class.java
        )
        val data = mAdapter.data.find { it.id == entity.id } ?: return
        data.playing = AudioPlayManager.isPlaying()
        mAdapter.notifyDataSetChanged()
    }
}
