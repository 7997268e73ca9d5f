/*
 * Lets the user add music to the glasses, either by picking a local audio file through the system
 * picker or by downloading an entry from a paged online list. Both paths end in sendCheckOrder,
 * which sends a check command to the device and starts a 10-second timeout. The device's
 * TYPE_GLASSES_MUSIC_STATE reply cancels the timeout, and on result 0 it either starts the upload
 * directly or, when DeviceDao.isSupport(260) holds, first starts DevApMgr, whose connect callback
 * then runs the upload. Upload progress arrives through the view model's uploadResult and drives
 * one shared progress dialog. fileName and filePath are set by whichever path ran last, so the
 * upload always uses the most recent pick or download.
 */
package com.tormeria.module.glasses.activity.store

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.Tools
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.devNet.DevApMgr
import com.tormeria.module.glasses.adapter.GlassesMusicAdapter2
import com.tormeria.module.glasses.databinding.ActivityGlassesMusicAddBinding
import com.tormeria.module.glasses.dialog.GlassesUploadMusicDialog
import com.tormeria.module.glasses.order.GlassesOrder
import com.tormeria.module.glasses.viewmodel.GlassesMusicViewModel
import java.io.File
import java.util.Locale

class GlassesMusicAddActivity : BaseActivity<GlassesMusicViewModel, ActivityGlassesMusicAddBinding>() {
    /**
     * Read from the "mac" intent extra, or empty if that extra is missing, and passed to
     * uploadFile and to the -2 dialog bundle.
     */
    private var mac = ""
    /**
     * Page index that starts at 1; showDataView replaces the list only when it is 1 and appends
     * for any other page.
     */
    private var pageNumb = 1
    /**
     * Created on first use and shared by the download, check and upload stages; each stage resets
     * the progress and the tip before showing it.
     */
    private val dialog: GlassesUploadMusicDialog by lazy {
        GlassesUploadMusicDialog(context)
    }
    /**
     * Download target only; it is copied into filePath after a download succeeds, and only then.
     */
    private var uploadFilePath = ""
    private var fileName: String = ""
    private var filePath = ""
    private val adapter = GlassesMusicAdapter2()
    /**
     * Matched by substring against the uppercased MIME subtype, so "AUDIO/MPEG" matches MPEG and
     * "AUDIO/X-WAV" matches WAV.
     */
    private val mimeSubTypes = arrayOf("MPEG", "WAV")
    /**
     * Bound to the main looper, so uploadTimeout runs on the UI thread and can close the dialog
     * and show a toast.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        // Removed in onDestroy; without it the device's reply could never cancel uploadTimeout or
        // start the upload.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_GLASSES_MUSIC_STATE)
        // Registered under the same feature check that mCallback uses to choose the access-point
        // upload path.
        if (DeviceDao.isSupport(260)) {
            DevApMgr.registerCallback(this, apNetCallback)
        }

    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        // Loads automatically when one item remains before the end, but not while the first page
        // does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.preLoadNumber = 1
        adapter.loadMoreModule.setOnLoadMoreListener {
            // showDataView reads pageNumb to choose between replacing and appending, so it must be
            // incremented before the request.
            pageNumb++
            mViewModel.getMusicData(pageNumb)
        }
        mBinding.rvMusic.layoutManager = LinearLayoutManager(context)
        mBinding.rvMusic.adapter = adapter
        mBinding.llMusicBtn.setOnClickListener {
            selectFile()
            DeviceBuryPointMgr.sendGlassesMusicClick(1)
        }

        adapter.setOnItemChildClickListener { _, _, position ->
            if (DownloadMgr.isDownloading) {
                return@setOnItemChildClickListener
            }
            val entity = adapter.getItem(position)
            download(entity)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getMusicData(pageNumb)
    }

    override fun addObserve() {
        super.addObserve()
        // A value of -1 means failure; any other value is a progress percentage. At 100 the dialog
        // closes, sendMusic(0, 1) is sent, and fileName is posted on glassesMusicAdd.
        mViewModel.uploadResult.observe(this) {
            if (it != -1) {
                dialog.setProgress(it)
                if (it == 100) {
                    dialog.dismiss()
                    ServiceManager.getDeviceService().sendData(GlassesOrder.sendMusic(0, 1))
                    EventMgr.glassesMusicAdd.post(fileName)
                }
            } else {
                LogUtils.i(TAG, "传输失败")
                CustomToastUtil.show(context, getString(R.string.glasses_common_tip8))
                dialog.dismiss()
                // The same sendMusic(0, 1) command is sent after a failure as after a success.
                ServiceManager.getDeviceService().sendData(GlassesOrder.sendMusic(0, 1))

            }
        }
        mViewModel.musicData.observe(this) {
            // Called before the empty check, so the loading footer is reset even when a page
            // returns no items.
            adapter.loadMoreModule.loadMoreComplete()
            if (CollectionUtils.isEmpty(it)) {
                return@observe
            }
            showDataView(it)
        }
    }

    private fun showDataView(list: List<LocalMusicNewEntity>) {
        // The first page replaces the adapter's contents with a mutable copy; later pages are
        // added to the end.
        if (pageNumb == 1) {
            adapter.setNewInstance(list.toMutableList())
        } else {
            adapter.addData(list)
        }
    }

    private fun selectFile() {
        // The picker opens only after permission is granted; a denial shows the permission tip
        // instead.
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
        val audioIntent = Intent(Intent.ACTION_GET_CONTENT)
        audioIntent.setType("audio/*")
        audioIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*"))
        // A launch failure, such as no app handling GET_CONTENT, is only logged, and no dialog is
        // shown.
        try {
            launch.launch(audioIntent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "launch select file error: " + e.message)
        }
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    private val launch: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // The resolved file is used for its length in the log and, once the type check
                    // passes, as filePath.
                    val path = Tools.getFilePathFromURI(
                            BaseApplication.Companion.getContext(), uri)
                    val file = File(path)
                    val type = getFileMimeType(uri)
                    fileName = Tools.getFileNameByUri(uri)
                    LogUtils.i(TAG, "selectAudioResult type: $type, fileName: $fileName")
                    //判断类型要为mp3或支持的音频格式
                    if (!fileName.endsWith(".mp3", true) && !getFilterExtension(
                                    type
                            )
                    ) {
                        CustomToastUtil.show(
                                context,
                                getString(R.string.local_music_just_format)
                        )
                        return@registerForActivityResult
                    }
                    val fileSize = ConvertUtils.byte2FitMemorySize(file.length(),2)
                    LogUtils.i(TAG, "select file size: $fileSize")
                    dialog.setProgress(0)
                    val desc = getString(R.string.glasses_u_music)
                    dialog.setTip(desc)
                    dialog.show()
                    // Set only after the type check passes and before sendCheckOrder, which leads
                    // to the upload that reads it.
                    filePath = file.path

                    sendCheckOrder()

                }
            }
        }
    }

    private fun getFileMimeType(uri: Uri): String {
        val cR = contentResolver
        val mime = cR.getType(uri)
        // Uppercased to match the uppercase constants in getFilterExtension; a null type becomes
        // "", which that check rejects.
        return mime?.uppercase(Locale.getDefault()) ?: ""
    }

    /**
     * Returns true only for a two-part type whose main type is AUDIO or VIDEO and whose subtype
     * contains MPEG or WAV; "VIDEO/MPEG" passes and "AUDIO" alone fails.
     */
    private fun getFilterExtension(mimeType: String?): Boolean {
        if (!mimeType.isNullOrEmpty()) {
            val mimeTypeArray = mimeType.split("/")
            if (mimeTypeArray.size != 2) {
                return false
            }
            val mainType = mimeTypeArray[0]
            val subType = mimeTypeArray[1]
            if (mainType == "AUDIO" || mainType == "VIDEO") {
                var effectType: String? = null
                for (str in mimeSubTypes) {
                    if (subType.contains(str)) {
                        effectType = str
                        break
                    }
                }
                return effectType != null
            }
        }
        return false
    }

    private fun download(entity: LocalMusicNewEntity) {
        // The .mp3 extension is always added, whatever the remote file's format, and the download
        // directory path is placed in front of it.
        fileName = "${entity.name}.mp3"
        uploadFilePath = AppPath.getLocalMusicDownloadDir() + fileName
        DownloadMgr.download(
                entity.fileUrl,
                uploadFilePath,
                downloadCallback
        )
        dialog.setProgress(0)
        val desc = getString(R.string.local_music_downloading)
        dialog.setTip(desc)
        dialog.show()
    }

    private val downloadCallback: SimpleCallback<GlassesMusicAddActivity?, Int> =
            object : SimpleCallback<GlassesMusicAddActivity?, Int>(this) {
                override fun onCallback(code: Int, t: Int?) {
                    // Callbacks that arrive after the activity is no longer valid are dropped.
                    if (!ActivityUtils.assertValidRequest(context)) return
                    // Code -1 is failure, 0 is progress with t as the percentage, and 1 is done.
                    // On done the same dialog is reused for the upload stage and the flow goes on
                    // to sendCheckOrder.
                    when (code) {
                        -1 -> {
                            LogUtils.i(TAG, "音乐下载失败")
                            dialog.dismiss()
                        }
                        0 -> dialog.setProgress(t as Int)
                        1 -> {
                            LogUtils.i(TAG, "音乐下载成功")
                            dialog.setProgress(0)
                            val desc = getString(R.string.glasses_u_music)
                            dialog.setTip(desc)
                            filePath = uploadFilePath
                            sendCheckOrder()
                        }
                    }
                }
            }
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Only code 0 events are handled; status and result are read from the Bundle sent with
            // the event.
            if (type == EventType.TYPE_GLASSES_MUSIC_STATE && code == 0) {
                val bundle = data as Bundle
                val status = bundle.getInt("status")
                val result = bundle.getInt("result")

                // The timeout is cancelled for every code 0 reply, whatever its status, so a
                // nonzero status leaves the dialog open.
                handler.removeCallbacks(uploadTimeout)
                if (status == 0) {
                    when (result) {
                        // Result 0 is the only value that continues to the upload; 2 shows tip7
                        // and every other value shows tip8.
                        0 -> {
                            //成功
                            if (DeviceDao.isSupport(260)) {
                                DevApMgr.start()
                            } else {
                                mViewModel.uploadFile(
                                        mac,
                                        filePath,
                                        fileName,
                                        true,
                                        checkNetCallback
                                )
                            }
                        }
                        2 -> {
                            dialog.dismiss()
                            CustomToastUtil.show(context, getString(R.string.glasses_common_tip7))
                        }
                        else -> {
                            dialog.dismiss()
                            CustomToastUtil.show(context, getString(R.string.glasses_common_tip8))
                        }
                    }
                }
            }
        }
    }

    private val apNetCallback: DevApMgr.OnApCallback = object : DevApMgr.OnApCallback {
        override fun onOpenSuccess() {
            LogUtils.i(TAG, "onOpenSuccess")
        }

        // The upload starts only after the device access point connects, using the same arguments
        // as the direct path.
        override fun onConnectSuccess() {
            LogUtils.i(TAG, "onConnectSuccess")
            mViewModel.uploadFile(
                    mac,
                    filePath,
                    fileName,
                    true,
                    checkNetCallback
            )
        }

        // A failed connection ends the flow with the same failure tip as the timeout.
        override fun onConnectFail() {
            LogUtils.i(TAG, "onConnectFail")
            dialog.dismiss()
            CustomToastUtil.show(context, getString(R.string.glasses_common_tip8))
        }

        override fun onClose() {}

    }
    private val checkNetCallback: SimpleCallback<GlassesMusicAddActivity, Any> =
            object : SimpleCallback<GlassesMusicAddActivity, Any>(this) {
                // The dialog is closed first for every code. -3 shows only a toast, while -4, -1
                // and -2 open /glasses/dialog with type 3, 1 and 2; -2 also passes mac. Any other
                // code opens that dialog with an empty bundle.
                override fun onCallback(code: Int, t: Any) {
                    dialog.dismiss()
                    if (code == -3) {
                        CustomToastUtil.show(context, getString(R.string.glasses_common_tip2))
                        return
                    }
                    val bundle = Bundle()
                    when (code) {
                        -4 -> {
                            bundle.putInt("type", 3)
                        }
                        -1 -> {
                            bundle.putInt("type", 1)
                        }
                        -2 -> {
                            bundle.putInt("type", 2)
                            bundle.putString("mac", mac)
                        }
                    }
                    Navigator.start(context, "/glasses/dialog", bundle)
                }
            }

    private fun sendCheckOrder() {
        // Sends the check command sendMusic(0, 0) to the device; its reply arrives in mCallback.
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendMusic(0, 0))
        //10s超时
        handler.postDelayed(uploadTimeout, 10 * 1000)
    }

    /**
     * Closes the dialog and shows the same failure tip as a failed upload; it is cancelled by
     * removeCallbacks in mCallback.
     */
    private val uploadTimeout = Runnable {
        LogUtils.i(TAG, "upload order timeout")
        dialog.dismiss()
        CustomToastUtil.show(context, getString(R.string.glasses_common_tip8))
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i(TAG, "onStop")
        // Stops the access point whenever the activity leaves the foreground, including in the
        // middle of an access-point upload.
        DevApMgr.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the device listener and the DevApMgr callback registered in initData.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        DevApMgr.unregister(this)
    }
}
