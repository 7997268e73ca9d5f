/*
 * Shows a paged list of music entries from the view model and installs a chosen entry, or an mp3
 * file picked from storage, onto the connected device. Tapping "add" or a row's state icon first
 * sends an available-memory query. The TYPE_AVAILABLE_MEMORY reply then starts either the file
 * picker or startInstall, depending on mCurrentPosition. Listed tracks are downloaded if needed,
 * then pushed through the transfer service, and transferCallback reports each stage back to the
 * device. Loading the first page asks the device for its installed list, and that reply re-marks
 * rows as uploaded by id.
 */
package com.tormeria.feature.device.music

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityLocalMusicBinding
import com.tormeria.feature.device.music.order.LocalMusicOrder

/**
 * 本地音乐
 */
class LocalMusicActivity :
    BaseActivity<LocalMusicViewModel, ActivityLocalMusicBinding>() {

    /**
     * Page passed to getMusicData. Page 1 replaces the adapter data and controls the empty view;
     * higher pages are appended.
     */
    private var pageNumb = 1
    private var mAdapter = LocalMusicAdapter()
    /**
     * Set in startInstall before the download starts and read again in downloadCallback's success
     * branch.
     */
    private var uploadFilePath = ""
    /**
     * Last value from a TYPE_AVAILABLE_MEMORY reply, used as kilobytes: multiplied by 1024L for
     * display and compared with file length / 1024. For example, 2048 is shown as 2,097,152 bytes.
     */
    private var availableMemory = 0

    /**
     * Entries from the latest TYPE_LOCAL_MUSIC_LIST event; resetState empties it before each
     * refill.
     */
    private val mUploaded = mutableListOf<String>()
    /**
     * Adapter index of the row being installed, or -1 when the add button started the flow. It
     * picks the branch taken on the memory reply and the row that setCurrentUpload marks.
     */
    private var mCurrentPosition: Int = -1
    private val dialog by lazy {
        LocalMusicDialog(context)
    }

    /**
     * Main-thread handler for the 5-second loading timeout; each post clears earlier callbacks
     * first.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected closes the page.
                    if (code != DeviceState.STATE_CONNECTED) {
                        this@LocalMusicActivity.finish()
                    }
                }

                EventType.TYPE_AVAILABLE_MEMORY -> {
                    // The reply can arrive after the page is destroyed; this guard keeps dialogs
                    // untouched then.
                    if (!ActivityUtils.isDestroy(this@LocalMusicActivity)) {
                        LoadingDialog.dismissLoading()
                        // Only codes 2 or 12, the same pair passed to getAvailableMemory,
                        // continue. Other codes just dismiss the loading dialog. data must be an
                        // Int here or the cast throws.
                        if (code == 2 || code == 12) {
                            availableMemory = data as Int
                            // -1 means the add button was tapped, so the picker opens; otherwise
                            // the saved row is installed.
                            if (mCurrentPosition == -1) {
                                selectFile()
                            } else {
                                startInstall(mAdapter.data[mCurrentPosition])
                            }
                        }
                    }
                }

                EventType.TYPE_LOCAL_MUSIC_LIST -> {
                    try {
                        // Unchecked cast: a payload that is not a list throws, and the catch below
                        // logs it.
                        val list: List<String> = data as List<String>
                        // Reset runs before the empty check, so an empty list clears every upload
                        // flag.
                        resetState()
                        if (CollectionUtils.isEmpty(list)) {
                            LogUtils.i(TAG, "mStateListener list empty")
                            return
                        }
                        mUploaded.addAll(list)
                        compareMusicList()
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "local_music_list err")
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(
            mStateListener,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_AVAILABLE_MEMORY, EventType.TYPE_LOCAL_MUSIC_LIST
        )
    }

    override fun initViews() {
        super.initViews()
        // Keeps the screen on during long downloads and pushes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.titleBar.setCallBack { finish() }

        mBinding.llAdd.setOnClickListener {
            LoadingDialog.showLoading(context)
            // Nothing is installed here; the flow continues when the memory reply reaches
            // mStateListener.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAvailableMemory(2, 12))
            // Clearing pending callbacks keeps one timer across repeated taps; loading hides after
            // 5 s if no reply comes.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                LoadingDialog.dismissLoading()
            }, 5000)
            mCurrentPosition = -1
        }

        // Tapping the empty text retries from the first page.
        mBinding.tvEmpty.setOnClickListener {
            pageNumb = 1
            mViewModel.getMusicData(pageNumb)
        }

        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            isAutoLoadMore = true
            // No automatic load when the list doesn't fill the screen; preLoadNumber 1 triggers
            // the next page when the last item nears.
            isEnableLoadMoreIfNotFullPage = false
            preLoadNumber = 1
            setOnLoadMoreListener {
                pageNumb += 1
                mViewModel.getMusicData(pageNumb)
            }
        }

        mBinding.rvLocalMusic.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.item_lm_state) {
                // Taps are ignored while a push or download is running, or when the row is already
                // uploaded.
                if (ServiceManager.getTransferService().isInstalling() || DownloadMgr.isDownloading) {
                    return@setOnItemChildClickListener
                }
                if (mAdapter.getItem(position).upload) return@setOnItemChildClickListener
                // Stored before the query so the memory reply knows which row to install.
                mCurrentPosition = position

                LoadingDialog.showLoading(context)
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAvailableMemory(2, 12))
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    LoadingDialog.dismissLoading()
                }, 5000)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getMusicData(pageNumb)
    }

    private fun selectFile() {
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                startSelectFile()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
    }

    private fun startSelectFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*"))

        try {
            launch.launch(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "launch select file error: ${e.message}")
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Every emission ends the load-more spinner first.
        mViewModel.musicData.observe(this) {
            mAdapter.loadMoreModule.loadMoreComplete()
            if (CollectionUtils.isEmpty(it)) {
                showEmptyView()
                return@observe
            }
            // CollectionUtils.isEmpty returns true for null, so a null list never reaches this
            // line.
            showDataView(it!!.toMutableList())
        }
    }

    private fun showEmptyView() {
        // An empty page past the first keeps the current list and only stops further loading.
        if (pageNumb == 1) {
            mBinding.rvLocalMusic.visibility = View.GONE
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = false
            isAutoLoadMore = false
        }
    }

    private fun showDataView(it: MutableList<LocalMusicNewEntity>) {
        // Load more is re-enabled here because showEmptyView may have turned it off.
        if (pageNumb == 1) {
            mBinding.rvLocalMusic.visibility = View.VISIBLE
            mBinding.ivEmpty.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.GONE

            mAdapter.setNewInstance(it)
            mAdapter.loadMoreModule.apply {
                isEnableLoadMore = true
                isAutoLoadMore = true
            }

            // The device's reply arrives as TYPE_LOCAL_MUSIC_LIST. Later pages reuse the stored
            // mUploaded to mark the rows they append.
            ServiceManager.getDeviceService().sendData(
                LocalMusicOrder.sendLocalMusicList()
            )
        } else {
            mAdapter.addData(it)
            compareMusicList()
        }
    }

    private fun startInstall(data: LocalMusicNewEntity) {
        // Formats the available memory for the tip, not the track's size.
        val fileSize = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
        LogUtils.i(TAG, "fileSize ${data.fileSize}  availableMemory ${availableMemory}")
        // data.fileSize is compared as is with availableMemory; an equal value is rejected too.
        if (data.fileSize >= availableMemory) {
            val tip = getString(com.tormeria.commonui.R.string.device_memory_tip, fileSize.toString())
            CommonBottomTipDialog(
                context,
                getString(com.tormeria.commonui.R.string.tip89),
                tip,
                arrayOf(getString(com.tormeria.commonui.R.string.tip38))
            ).show()
            return
        }

        // Cache path keyed by entity id; if the file already exists, the download is skipped.
        uploadFilePath = AppPath.getLocalMusicDownloadDir() + data.id + ".mp3"
        if (FileUtils.isFileExists(uploadFilePath)) {
            LogUtils.i(TAG, "文件存在直接安装")
            ServiceManager.getTransferService().startPushMusic(uploadFilePath, transferCallback)
            return
        }
        // The same dialog shows download progress and then push progress.
        dialog.setProgress(0)
        dialog.setTip(getString(com.tormeria.commonui.R.string.local_music_downloading))
        dialog.show()
        DownloadMgr.download(data.fileUrl, uploadFilePath, downloadCallback)
    }

    private val downloadCallback = object : SimpleCallback<Any, Int>(this@LocalMusicActivity) {
        override fun onCallback(code: Int, progress: Int) {
            // -1 failure, 0 progress, 1 success. On failure the dialog closes and nothing is
            // pushed.
            when (code) {
                -1 -> {
                    LogUtils.i(TAG, "音乐下载失败")
                    if (!ActivityUtils.isDestroy(this@LocalMusicActivity)) {
                        dialog.dismiss()
                    }
                }

                0 -> {
                    dialog.setProgress(progress)
                }

                1 -> {
                    LogUtils.i(TAG, "音乐下载成功")
                    if (!ActivityUtils.isDestroy(this@LocalMusicActivity)) {
                        dialog.dismiss()
                    }
                    ServiceManager.getTransferService().startPushMusic(uploadFilePath, transferCallback)

                }
            }
        }
    }

    private val transferCallback = object : SimpleCallback<Any, Int>(this@LocalMusicActivity) {
        override fun onCallback(code: Int, progress: Int) {
            // After destroy, every code is ignored, including the state messages to the device.
            if (!ActivityUtils.isDestroy(this@LocalMusicActivity)) {
                val deviceService = ServiceManager.getDeviceService()
                // Stages: -1 sends state (1,1); 0 opens the dialog and sends (0,0); 1 updates
                // progress; 2 sends (1,0) and marks the row; 3 closes the dialog and empties the
                // local music dir.
                when (code) {
                    -1 -> {
                        deviceService.sendData(LocalMusicOrder.sendLocalMusicState(1, 1))
                    }

                    0 -> {
                        dialog.setProgress(0)
                        val tip = getString(com.tormeria.commonui.R.string.local_music_push_tip)
                        dialog.setTip(tip)
                        dialog.show()
                        deviceService.sendData(LocalMusicOrder.sendLocalMusicState(0, 0))
                    }

                    1 -> {
                        dialog.setProgress(progress)
                    }

                    2 -> {
                        deviceService.sendData(LocalMusicOrder.sendLocalMusicState(1, 0))

                        // The bounds check covers -1 (picked file) and lists that shrank; those
                        // cases log MUSIC_INSTALL2 without an id.
                        if (mCurrentPosition >= 0 && mCurrentPosition < mAdapter.data.size) {
                            PageEventManager.get().onEventMessage(
                                PageEventConstants.MUSIC_INSTALL1,
                                mAdapter.data[mCurrentPosition].id.toString()
                            )
                        } else {
                            PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_INSTALL2)
                        }
                        setCurrentUpload()
                    }

                    3 -> {
                        dialog.dismiss()
                        FileUtils.deleteFilesInDir(AppPath.getLocalMusicDir())
                    }
                }
            }
        }
    }

    private fun compareMusicList() {
        if (CollectionUtils.isEmpty(mUploaded)) {
            LogUtils.i(TAG, "compareMusicList isEmpty")
            return
        }
        LogUtils.i(TAG, "compareMusicList: ${mUploaded.size}")
        mUploaded.forEach { music ->
            LogUtils.i(TAG, "music: $music")
            // The id is the text before the first "|" and then before the first ".". For example,
            // "123.mp3|x" gives 123. Unparseable text gives -1.
            val id = NumberUtils.parseInt(music.split("|")[0].split(".")[0], -1)
            // Only the first row with a matching id is marked.
            val targetObject: LocalMusicNewEntity? = mAdapter.data.firstOrNull { it.id == id }
            targetObject?.apply {
                upload = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun setCurrentUpload() {
        // Picked-file installs have no row to mark.
        if (mCurrentPosition == -1) return
        mAdapter.data[mCurrentPosition].upload = true
        mAdapter.notifyItemChanged(mCurrentPosition)
        // Reset so later transfer reports aren't tied to this row.
        mCurrentPosition = -1
    }

    private fun resetState() {
        // Clears every flag so only the new device list decides which rows show as uploaded.
        mAdapter.data.forEach {
            it.upload = false
        }
        mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
        mUploaded.clear()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.data?.let { uri ->
                val file = UriUtils.uri2File(uri)
                val name = FileUtils.getFileName(file)
                // Only names ending in .mp3 are accepted, in any case.
                if (!name.endsWith(".mp3", true)) {
                    ToastUtils.showShort(getString(com.tormeria.commonui.R.string.local_music_just_format))
                    return@registerForActivityResult
                }

                // Integer kilobytes, compared with availableMemory. For example, 5,000,000 bytes
                // gives 4882.
                val fileSize = file.length() / 1024

                val selectSize =
                    ConvertUtils.byte2FitMemorySize(file.length(), 2)
                val availableSize =
                    ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)

                LogUtils.i(TAG, "select file size: $selectSize")
                LogUtils.i(TAG, "availableMemory size: $availableSize")

                if (fileSize >= availableMemory) {
                    val tip = getString(
                        com.tormeria.commonui.R.string.device_memory_tip, availableSize.toString()
                    )
                    CommonBottomTipDialog(
                        context,
                        getString(com.tormeria.commonui.R.string.tip89),
                        tip,
                        arrayOf(getString(com.tormeria.commonui.R.string.tip38))
                    ).show()
                    return@let
                }

                // The picked file is copied into the app cache under its own name, and the copy is
                // pushed. mCurrentPosition is -1 here, so setCurrentUpload does nothing on
                // success.
                val path = PathUtils.getInternalAppCachePath() + "/" + name
                FileUtils.copy(file.path, path)

                ServiceManager.getTransferService().startPushMusic(path, transferCallback)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending timeout and stops device events.
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }
}
