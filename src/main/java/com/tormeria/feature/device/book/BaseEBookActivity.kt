/*
 * Base activity for sending text e-books to a connected device. It listens for device-state and
 * available-memory events. startEBook asks the device for free memory, and the reply sends control
 * either to a document picker (mCurrentPosition -1) or to the subclass's startInstall. A picked
 * .txt file is re-encoded to UTF-8 in the app cache, checked against free memory and passed to the
 * transfer service. A catalogue entity is downloaded first unless it is already on disk.
 * mCurrentPosition, uploadFilePath, txtName and availableMemory carry the choice across these
 * asynchronous callbacks.
 */
package com.tormeria.feature.device.book

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.book.EBookEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.music.LocalMusicDialog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.MalformedInputException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseEBookActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {
    /**
     * One progress dialog, created on first use and shared by the download phase and the upload
     * phase.
     */
    private val dialog by lazy{
        LocalMusicDialog(getContext())
    }
    //上传电子书的本地路径
    var uploadFilePath = ""
    //电子书名称
    var txtName = ""
    //当前想要上传的电子书的位置，-1 为选择本地文件，-2 为未选择
    var mCurrentPosition = -2
    //可用内存  单位：KB
    private var availableMemory = 0


    /**
     * Main-thread handler used only for the loading timeout; removeCallbacksAndMessages(null)
     * clears every pending post.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())
    override fun initData() {
        super.initData()
        // Registered for both event types here and unregistered in onDestroy, so events stop once
        // the activity is gone.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AVAILABLE_MEMORY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because dialog is lazy, this access creates the dialog if it was never shown.
        dialog.dismiss()
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }

    private val mStateListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
               // Any state other than connected closes the screen, which also ends a pending
               // selection.
               if(code != DeviceState.STATE_CONNECTED){
                   finish()
               }
            } else if(type == EventType.TYPE_AVAILABLE_MEMORY) {
                if(!ActivityUtils.isDestroy(this@BaseEBookActivity)){
                    LoadingDialog.dismissLoading()
                    // && binds tighter than ||, so this resets when the code is neither 3 nor 13,
                    // or when nothing is pending (-2). For example, code 3 with position -2 still
                    // resets. Codes 3 and 13 are the arguments sent in startEBook.
                    if(code != 3 && code != 13 || mCurrentPosition == -2){
                        reset()
                        return
                    }
                    // The value is taken to be an Int in KB; later checks and byte conversions
                    // multiply it by 1024.
                    availableMemory = data as Int
                    // -1 opens the local file picker; any other pending position is handled by the
                    // subclass's startInstall.
                    if(mCurrentPosition == -1){
                        selectFile()
                    }else{
                        startInstall()
                    }
                }
            }
        }
    }

    /**
     * 查询设备可用内存
     */
    fun startEBook() {
        // Debounced per TAG, so a second tap within 1000 ms is ignored.
        if (!DebouncingUtils.isValid(TAG, 1000)) {
            return
        }
        if (Util.isTelephonyCalling(this)) {
            return
        }
        LoadingDialog.showLoading(getContext())
        // The reply comes back through mStateListener as TYPE_AVAILABLE_MEMORY, which also
        // dismisses the loading dialog.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAvailableMemory(3, 13))
        // Clearing earlier posts first leaves only the newest 5 s timeout, which hides the loading
        // dialog if the device never answers.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            LoadingDialog.dismissLoading()
        }, 5000)
    }

    /**
     * 下载电子书
     */
    protected open fun startInstall() {}

    /**
     * Transfer progress handler: 0 starts, 1 reports progress t, and 3 finishes by removing the
     * derived zip and resetting. -1 and 2 only send the state frames (1,1) and (1,0) to the
     * device.
     */
    private val transferCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            if(ActivityUtils.isDestroy(this@BaseEBookActivity)){
                return
            }
            val deviceService = ServiceManager.getDeviceService()
            when (code) {
                0 -> {
                    // The dialog is shown only while the activity is alive, because showing a
                    // window on a finishing activity fails.
                    if(!this@BaseEBookActivity.isDestroyed && !this@BaseEBookActivity.isFinishing){
                        dialog.setProgress(0)
                        dialog.setTip(getString(R.string.upload_ebook_tip,txtName))
                        dialog.show()
                        deviceService.sendData(EBookOrder.sendEBookState(0,0))
                    }
                }
                1 -> {
                    dialog.setProgress(t)
                }
                3 -> {
                    dialog.dismiss()
                    // For example, uploadFilePath ".../book.txt" gives AppPath.getEBookDir() +
                    // "book.zip". It is empty when no upload path was set.
                    val deleteZipPath = getUploadZipPath()
                    if(deleteZipPath.isNotEmpty()){
                        FileUtils.delete(deleteZipPath)
                    }
                    reset()
                }
                -1 -> {
                    deviceService.sendData(EBookOrder.sendEBookState(1, 1))
                }
                2 -> {
                    deviceService.sendData(EBookOrder.sendEBookState(1, 0))
                }
            }
        }
    }

    /**
     * Only the position is cleared; uploadFilePath and txtName keep their last values.
     */
    private fun reset(){
        mCurrentPosition = -2
    }

    private fun selectFile(){
        // A denied permission shows a tip and resets; a granted one opens the picker.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                startSelectFile()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(getContext(), null)
                reset()
            }
        })
    }

    private fun startSelectFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/*"
        try {
            launch.launch(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "launch select file error: " + e.message)
        }
    }

    /**
     * 打开文件设置
     */
    private val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (intent?.data != null) {
                val uri = intent.data!!
                LogUtils.i(TAG, "uri = $uri")
                // Three fallbacks are tried in turn to get a File: a direct conversion without
                // copying, Util.getPath into the cache directory, then uri2File. The original uri
                // is still passed on for the byte copy.
                var file = UriUtils.uri2FileNoCacheCopy(uri)
                if (file == null) {
                    val getPath = Util.getPath(getContext(), uri,PathUtils.getInternalAppCachePath()+"/")
                    LogUtils.d(TAG, "getPath = $getPath")
                    if (!TextUtils.isEmpty(getPath)) {
                        file = File(getPath)
                    }
                }
                if (file == null) {
                    file = UriUtils.uri2File(uri)
                }
                if (file != null && !TextUtils.isEmpty(file.path)) {
                    LogUtils.d(TAG, "file = " + file.path)
                    startSendFile(file,uri)
                }else{
                    LogUtils.d(TAG, "the file is null")
                }
            }
        }
    }

    private fun startSendFile(file: File,uri: Uri){
        // The work runs on GlobalScope, so it is not cancelled with the activity. UI steps switch
        // back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            val fileName = FileUtils.getFileName(file)
            // The copy_ prefix keeps the raw copy apart from the UTF-8 output at cache/fileName.
            // The finally block always deletes the copy.
            val copyFile = File(PathUtils.getInternalAppCachePath() + "/copy_" + fileName)
            try {
                // The check ignores case, so "Book.TXT" is accepted; any other extension just
                // resets.
                if (fileName.endsWith(".txt", true)) {
                    txtName = FileUtils.getFileNameNoExtension(file)
                    if (!copyFile.exists()) {
                        copyFile.createNewFile()
                    }
                    com.tormeria.common.utils.FileUtils.fileCopyByUri(this@BaseEBookActivity, uri, copyFile)
                    LogUtils.d(TAG, "copyFile = " + copyFile.path + " ; size = " + copyFile.length())

                    //为了统一文件格式读取，都以UTF-8写入路径，然后所有操作都用新的路径操作
                    val newPath = PathUtils.getInternalAppCachePath() + "/" + fileName
                    LogUtils.i(TAG, "newPath = $newPath")
                    // The copy is decoded with the detected charset and written again as UTF-8, so
                    // the device always receives one encoding.
                    val wText = FileIOUtils.readFile2String(copyFile, convertCodeTxt(copyFile))
                    val bWrite = wText.toByteArray(Charsets.UTF_8)
                    FileIOUtils.writeFileFromBytesByChannel(newPath, bWrite, true)

                    uploadFilePath = newPath
                    val fileSize = FileIOUtils.readFile2BytesByStream(newPath).size.toLong()
                    // Integer division to KB: 2,500,000 bytes gives 2441 KB. If availableMemory is
                    // 2441 the >= check rejects it, so equal size counts as too large.
                    val originalSize = fileSize / 1024
                    val fileSizeStr = ConvertUtils.byte2FitMemorySize(fileSize, 2)
                    // Multiplying by 1024L keeps the byte count in Long and avoids Int overflow.
                    val memorySizeStr = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                    LogUtils.i(TAG, "select file size: $fileSizeStr")
                    LogUtils.i(TAG, "availableMemory size: $memorySizeStr")
                    if (originalSize >= availableMemory) {
                        withContext(Dispatchers.Main) {
                            val memoryTip = getString(R.string.device_memory_tip, memorySizeStr)
                            if (!this@BaseEBookActivity.isDestroyed && !this@BaseEBookActivity.isFinishing) {
                                CommonBottomTipDialog(getContext(), getString(R.string.tip89), memoryTip, arrayOf(getString(R.string.tip38))).show()
                            }
                            reset()
                        }
                        // A rejected UTF-8 file is removed, although uploadFilePath still points
                        // at it.
                        FileUtils.delete(newPath)
                    } else {
                        withContext(Dispatchers.Main) {
                            // The transfer is started on Main; transferCallback then drives the
                            // dialog and device state frames.
                            ServiceManager.getTransferService().startPushEBook(newPath, transferCallback)
                        }
                    }
                } else {
                    reset()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "startSendFile error = " + e.message)
            } finally {
                // Runs on success, rejection and exception alike, so the raw copy never stays in
                // the cache.
                FileUtils.delete(copyFile)
            }
        }
    }

    /**
     * 获取正确的编码方式
     */
    private fun convertCodeTxt(file: File): String {
        // Each listed charset is tried in order with a decoder that fails on malformed bytes. The
        // first one that reads the whole file wins, and GBK is returned if none does. For example,
        // UTF-8 Chinese text fails US-ASCII on bytes above 0x7F and then passes UTF-8.
        var charset = "GBK"
        val charsetList = arrayListOf("US-ASCII","UTF-8","GB2312","BIG5","GB18030","UTF-16BE","UTF-16LE","UTF-16","UNICODE","GBK","UTF-32","UTF-32LE","UTF-32BE")
        for (charsetType in charsetList){
            val decoder = Charset.forName(charsetType).newDecoder()
            try {
                val raf = BufferedReader(InputStreamReader(FileInputStream(file), decoder))  //BufferedReader流
                raf.use {
                    // Lines are read and thrown away only to force decoding of the whole file.
                    while (raf.readLine() != null) {
                    } // 直接读取
                }
                charset = charsetType
                LogUtils.i(TAG, "当前编码 charset = $charset")
                break
            } catch (ex: MalformedInputException) { // 编码格式错误则会报异常 MalformedInputException.
                LogUtils.i(TAG, "识别不出编码 charset = $charsetType")
                ex.printStackTrace()
            }catch (e: Exception){
                e.printStackTrace()
                LogUtils.i(TAG, "error = " + e.message)
            }
        }
        LogUtils.d(TAG, "选中编码 = $charset")
        return charset
    }

    private fun getUploadZipPath():String{
        return if(uploadFilePath.isEmpty()){
            ""
        }else{
            AppPath.getEBookDir() + FileUtils.getFileNameNoExtension(uploadFilePath) + ".zip"
        }
    }

    /**
     * Catalogue download handler: 0 updates progress, 1 pushes the saved file at uploadFilePath to
     * the device, and -1 closes the dialog and resets.
     */
    private val downloadCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                0 -> {
                    dialog.setProgress(t)
                }
                1 -> {
                    //下载成功就去安装
                    LogUtils.i(TAG, "电子书下载成功")
                    dialog.dismiss()
                    ServiceManager.getTransferService().startPushEBook(uploadFilePath,transferCallback)
                }
                -1 -> {
                    //下载失败就重置
                    LogUtils.i(TAG, "电子书下载失败")
                    dialog.dismiss()
                    reset()
                }
            }
        }
    }

    fun startInstall(entity: EBookEntity) {
        val fileSize = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
        LogUtils.i(TAG, "fileSize ${entity.fileSize}  availableMemory $availableMemory")
        // entity.fileSize is compared as-is with availableMemory, and equality counts as not
        // enough room. When DeviceDao.isSupport(237) holds, a different tip string replaces the
        // memory-size text.
        if (entity.fileSize >= availableMemory) {
            var memoryTip = getString(R.string.device_memory_tip, fileSize)
            if(DeviceDao.isSupport(237)){
                memoryTip = getString(R.string.custom_memory_tip_ebook)
            }
            CommonBottomTipDialog(getContext(), getString(R.string.tip89), memoryTip, arrayOf(getString(R.string.tip38))).show()
            reset()
        } else {
            txtName = entity.name
            // The local name comes from entity.name plus .txt in the download directory. An
            // existing file there is pushed directly, skipping the download.
            uploadFilePath = AppPath.getEBookDownloadDir() + entity.name + ".txt"
            if (FileUtils.isFileExists(uploadFilePath)) {
                LogUtils.i(TAG, "文件存在直接安装")
                ServiceManager.getTransferService().startPushEBook(uploadFilePath, transferCallback)
            } else {
                dialog.setProgress(0)
                dialog.setTip(getString(R.string.download_ebook_tip,txtName))
                dialog.show()
                // The download writes to uploadFilePath, and on success downloadCallback starts
                // the push.
                DownloadMgr.download(entity.filePath, uploadFilePath, downloadCallback)
            }
        }
    }

}
