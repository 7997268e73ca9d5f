/*
 * Shows a swipeable full-screen preview of album items passed in as a JSON list, with share,
 * delete, save, avatar-crop, video-stabilization and noise-reduction actions for the item on
 * screen. initData parses the intent extras and registers a file-process listener. initViews
 * builds the ViewPager2 and can start a timed auto-advance loop. Each page change reruns
 * initCurrent, which rebinds every action button to the item at mPosition. Results come back
 * through view-model LiveData in addObserve and through the listener, and both update albumData
 * items in place; while isHandlerVideo is true every button returns early and swiping is disabled.
 */
package com.tormeria.module.glasses.activity.store

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.common.reflect.TypeToken
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.FileDirMap
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.WatermarkMgr
import com.tormeria.commonui.utils.pictureselector.ImageFileCropEngine
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.GlassesAlbumViewPagerAdapter
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesAlbumDetailsBinding
import com.tormeria.module.glasses.fragment.PreviewAlbumFragment
import com.tormeria.module.glasses.fragment.PreviewVideoFragment
import com.tormeria.module.glasses.viewmodel.GlassesAlbumViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GlassesAlbumDetailsActivity : BaseActivity<GlassesAlbumViewModel, ActivityGlassesAlbumDetailsBinding>() {
    private var mDelDialog: BaseCommonDialog? = null
    private var adapter: GlassesAlbumViewPagerAdapter? = null
    /**
     * Parsed list that is handed to the adapter as the same instance; del removes entries from it,
     * and result handlers replace the file path of its items.
     */
    private var albumData: MutableList<ImageItemBean> = ArrayList()
    /**
     * Index of the item on screen. It is set from the intent, by onPageSelected and by the
     * auto-play loop, and every action and result handler reads it.
     */
    private var mPosition = 0
    /**
     * True from predictTimeLiveData until handleVideoLiveData emits; it gates all five action
     * buttons and the progress text updates.
     */
    private var isHandlerVideo = false
    /**
     * Set just before a crop is launched, so onActivityResult uploads only after a crop started
     * from this screen.
     */
    private var isSettingAvatar = false
    private var isAutoPlay = false
    /**
     * Crop destination, kept so onActivityResult can check that the file exists and upload it.
     */
    private var outputFile: File? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Falls back to an empty string when the extra is missing; it is used for the device lookup,
     * sharing, watermarking and noise reduction.
     */
    val mac by lazy { intent.getStringExtra("mac") ?: "" }
    private val rxTime = RxTimerUtil()
    
    override fun initData() {
        super.initData()
        val listPath = intent.getStringExtra("listPath")
        mPosition = intent.getIntExtra("position", 0)
        isAutoPlay = intent.getBooleanExtra("isAutoPlay", false)
        // A missing list ends the activity before parsing, and an empty parsed list does the same
        // below, so initViews never runs with an empty albumData.
        if (TextUtils.isEmpty(listPath)) {
            finish()
            return
        }
        albumData.addAll(
            GsonUtils.fromJson(
                listPath,
                object : TypeToken<List<ImageItemBean>>() {}.type
            )
        )
        if (CollectionUtils.isEmpty(albumData)) {
            finish()
            return
        }
        // The listener is registered only after the data is accepted; onDestroy unregisters it.
        GlassesFileProcessMgr.registerListener(fileProcessListener)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { onBackPressed() }
        initCurrent()
        initViewPager()
        // Auto-play mode hides the time and bottom bar and uses commonKey as the title instead of
        // a date.
        if (isAutoPlay) {
            mBinding.tvDetailTime.visibility = View.GONE
            mBinding.clBottom.visibility = View.GONE
            mBinding.titleBar.setTitleText(albumData[mPosition].commonKey)
            post()
        } else {
            mBinding.titleBar.setTitleText(
                DateUtil.timestampConvertDate(
                    albumData[mPosition].createTime / 1000,
                    "yyyy-MM-dd"
                )
            )
        }
    }

    private fun refreshTitle() {
        mBinding.titleBar.setTitleText(
            DateUtil.timestampConvertDate(
                albumData[mPosition].createTime / 1000,
                "yyyy-MM-dd"
            )
        )
    }

    private fun initViewPager() {
        LogUtils.d(TAG, "albumData size: ${albumData.size} ; mPosition: $mPosition")
        adapter = GlassesAlbumViewPagerAdapter(this, albumData)
        mBinding.viewPager2.adapter = adapter
        mBinding.viewPager2.offscreenPageLimit = 1
        // Jumps without animation to the item chosen in the intent.
        mBinding.viewPager2.setCurrentItem(mPosition, false)
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // mPosition must be updated before initCurrent runs, because initCurrent reads it
                // to choose which item the buttons act on.
                mPosition = position
                initCurrent()
            }
        })
    }

    // Auto-play: move to the next item every 2 seconds, wrapping to the first one
    private fun post() {
        mHandler.postDelayed({
            // With 3 items, index 2 wraps to 0, and index 0 moves to 1.
            mPosition = if (mPosition + 1 >= albumData.size) 0 else mPosition + 1
            mBinding.viewPager2.setCurrentItem(mPosition)
            mBinding.viewPager2.setCurrentItem(mPosition, false)
            // Posts itself again, so the loop continues until onDestroy removes every callback
            // from mHandler.
            post()
        }, 2000)
    }

    /**
     * Runs for the first item and after each page change. Because the listeners are applied again
     * each time, every click lambda captures the data of the item that was current when it was
     * bound.
     */
    private fun initCurrent() {
        val data = albumData[mPosition]
        val deviceModel = DeviceDao.getDevice(mac)
        if (data.isVideo) {
            // Shows the stabilized icon when a processed copy with the same name exists (see
            // isHandle).
            val resId = if (isHandle(data.name)) R.drawable.ic_g_stabilizationed else R.drawable.ic_g_stabilization
            mBinding.ivHead.setBackgroundResource(resId)
            // The video head button is hidden only for isGlasses2 devices; an unknown mac gives a
            // null device, and the button stays visible.
            mBinding.flHead.visibility = if (deviceModel != null && deviceModel.isGlasses2) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            mBinding.ivHead.setBackgroundResource(R.drawable.ic_setting_head)
            mBinding.flHead.visibility = View.VISIBLE
        }
        mBinding.tvDetailTime.text = DateUtil.timestampConvertDate(
            data.createTime / 1000,
            "HH:mm:ss"
        )
        refreshTitle()
        ClickUtils.applySingleDebouncing(mBinding.flShare) {
            if (isHandlerVideo) return@applySingleDebouncing
            LoadingDialog.showLoading(context)
            // The loading dialog is dismissed when waterMarkResult emits in addObserve.
            mViewModel.shareMediaList(context, mac, arrayListOf(data))
        }
        ClickUtils.applySingleDebouncing(mBinding.flDel) {
            if (isHandlerVideo) return@applySingleDebouncing
            delDialog {
                del(data)
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.flHead) {
            if (isHandlerVideo) return@applySingleDebouncing
            if (!data.isVideo) {
                isSettingAvatar = true
                // For photos, the head button starts a crop for an avatar instead of video
                // processing.
                settingAvatar(File(data.file))
                return@applySingleDebouncing
            }
            // A video that already has a processed copy does nothing. Otherwise processing starts,
            // and the loading dialog stays up until predictTimeLiveData emits.
            if (!isHandle(data.name)) {
                mViewModel.startHandlerVideo(data.file)
                LoadingDialog.showLoading(context)
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.flDownload) {
            if (isHandlerVideo) return@applySingleDebouncing
            // Saving runs on the IO dispatcher: videos are copied to the album as they are, and
            // images go through WatermarkMgr.
            GlobalScope.launch(Dispatchers.IO) {
                if (data.isVideo) {
                    FileUtils.saveVideoToAlbum(BaseApplication.getContext(), data.file)
                } else {
                    WatermarkMgr.saveWatermarkImage(mac, data.file)
                }
                CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.save_success))
            }
        }
        // The noise button shows only when the device is isGlasses2 or isShootHeadset, the item is
        // a photo and isShowNoise accepts the file; a null device hides it.
        mBinding.flNoise.visibility =
            if ((deviceModel?.isGlasses2 != true && deviceModel?.isShootHeadset != true)
                || data.isVideo
                || !GlassesFileProcessMgr.isShowNoise(data.file)
            ) View.GONE else View.VISIBLE
        mBinding.flNoise.setOnClickListener {
            if (isHandlerVideo) return@setOnClickListener
            LogUtils.w(TAG, "手动降噪: ${data.file}")
            // The outcome arrives through fileProcessListener, which swaps the path when it
            // matches the current item.
            GlassesFileProcessMgr.setAiNoiseReduction(
                mac,
                deviceModel?.code ?: "",
                data.file,
                true
            )
        }
    }

    private fun settingAvatar(file: File) {
        val localMedia = LocalMedia()
        localMedia.path = file.absolutePath
        // cutList and currentPath both hold the same available path of the new LocalMedia.
        val cutList = arrayListOf(localMedia.getAvailablePath())
        val currentPath = localMedia.getAvailablePath()
        // Content and http paths are parsed as they are; plain file paths are wrapped with
        // Uri.fromFile.
        val inputUri: Uri = if (PictureMimeType.isContent(currentPath) || PictureMimeType.isHasHttp(
                currentPath
            )
        ) Uri.parse(currentPath) else Uri.fromFile(File(currentPath))
        val fileName = DateUtils.getCreateFileName("CROP_") + ".jpg"
        val file1 = File(FileDirMap.getFileDirPath(context, 1))
        // Stored in the field so that onActivityResult can locate the cropped output.
        outputFile = File(file1.absolutePath, fileName)
        val destinationUri: Uri = Uri.fromFile(outputFile)
        val engine = ImageFileCropEngine(true, 1, 1)
        engine.onStartCrop(
            adapter?.getFragmentByPosition(mPosition),
            inputUri,
            destinationUri,
            cutList,
            69
        )
    }

    /**
     * Deletes the file from disk, drops it from the list and removes any processing task for its
     * path. If nothing is left, the activity finishes.
     */
    private fun del(file: ImageItemBean) {
        FileUtils.delete(file.file)
        albumData.remove(file)
        GlassesFileProcessMgr.removeTask(file.file)

        if (albumData.isEmpty()) {
            finish()
            return
        }
        // Removes the page at the current index. The following item slides into that slot, so
        // deleting index 1 of 3 shows the former index 2 as index 1.
        adapter?.removeItem(mPosition)
        // Posted so the reselect runs after the ViewPager2 has taken in the adapter removal.
        mBinding.viewPager2.post {
            mBinding.viewPager2.setCurrentItem(mPosition, false)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.waterMarkResult.observe(this) {
            LoadingDialog.dismissLoading()
            // Shares only the first file of the watermark result.
            ShareUtils.shareSystemFile(context, it.first())
        }
        mViewModel.predictTimeLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            startHandlerVideo(it)
            // RESULT_OK tells the caller that the album content changed.
            setResult(Activity.RESULT_OK)
        }
        mViewModel.handleVideoLiveData.observe(this) {
            stopHandlerVideo()
            // A null result only ends the processing state and leaves the item unchanged.
            if (it == null) return@observe
            mBinding.ivHead.setBackgroundResource(R.drawable.ic_g_stabilizationed)
            val fragment = adapter?.getFragmentByPosition(mPosition)
            if (fragment is PreviewVideoFragment) {
                // The current item's path is switched to the processed output, so later share,
                // save and delete act on the new file.
                albumData[mPosition].file = it
                fragment.resetPath(it)
            }
        }
    }

    /**
     * The argument is treated as a number of seconds; the timer runs for that many seconds times
     * 1000 with a 1000 step.
     */
    private fun startHandlerVideo(it: Int) {
        isHandlerVideo = true
        mBinding.viewPager2.isUserInputEnabled = false
        mBinding.flVideoLoading.visibility = View.VISIBLE
        // -1 falls back to 30. A callback value of 15 against 30 shows 50%.
        val totalProcessTime = if (it == -1) 30 else it
        rxTime.intervalRange(totalProcessTime * 1000L, 1000) { value ->
            if (!isHandlerVideo) return@intervalRange
            var progress = (value * 100.0f / totalProcessTime).toInt()
            // The display is held at 99% until handleVideoLiveData ends processing, so it never
            // reads 100 while work is still running.
            if (progress == 100) progress = 99
            mBinding.tvHandlerProgress.text = "$progress%"
        }
        val fragment = adapter?.getFragmentByPosition(mPosition)
        if (fragment is PreviewVideoFragment) {
            fragment.startHandlerVideo()
        }
    }

    /**
     * Undoes every step of startHandlerVideo: flag, swiping, overlay, timer and fragment state.
     */
    private fun stopHandlerVideo() {
        isHandlerVideo = false
        mBinding.viewPager2.isUserInputEnabled = true
        mBinding.flVideoLoading.visibility = View.GONE
        rxTime.cancel()
        val fragment = adapter?.getFragmentByPosition(mPosition)
        if (fragment is PreviewVideoFragment) {
            fragment.stopHandlerVideo()
        }
    }

    private fun delDialog(onClick: () -> Unit) {
        // Dismisses any earlier dialog first, so only one confirmation is shown at a time.
        mDelDialog?.dismiss()
        mDelDialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(com.tormeria.commonui.R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(com.tormeria.commonui.R.id.iv_close) {
                mDelDialog?.dismiss()
            }
            .addViewOnclick(com.tormeria.commonui.R.id.tv_dialog_cancel) {
                mDelDialog?.dismiss()
            }
            .addViewOnclick(com.tormeria.commonui.R.id.tv_dialog_confirm) {
                // The result is set before the delete runs, so the caller is told about the change
                // even if the activity then finishes on an empty list.
                setResult(Activity.RESULT_OK)
                onClick.invoke()
                mDelDialog?.dismiss()
            }
            .builder()
        mDelDialog?.show()
    }

    /**
     * Items with an empty name get no fragment. Videos get PreviewVideoFragment and all others get
     * PreviewAlbumFragment, each with path and name arguments.
     */
    private fun buildFragment(data: ImageItemBean): Fragment? {
        if (TextUtils.isEmpty(data.name)) {
            LogUtils.w(TAG, "initFragment: ${data.file}")
            return null
        }
        val fragment: BaseFragment<*, *> = if (data.isVideo) {
            PreviewVideoFragment()
        } else {
            PreviewAlbumFragment()
        }
        fragment.arguments = bundleOf(
            "path" to data.file,
            "name" to data.name,
        )
        return fragment
    }

    private fun isHandle(name: String): Boolean {
        // A video counts as processed when a file with the same name exists in
        // LOCAL_VIDEO_HANDLER_DIR.
        return com.blankj.utilcode.util.FileUtils.isFileExists(DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR + "/" + name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i(TAG, "onActivityResult: $requestCode $resultCode")
        // Uploads only when a crop was started here and its output is an existing file. The flag
        // is cleared first, so a later result does not upload the same crop again.
        if (isSettingAvatar && outputFile != null && outputFile!!.exists() && outputFile!!.isFile) {
            isSettingAvatar = false
            val path = outputFile!!.absolutePath
            mViewModel.uploadAvatar(com.blankj.utilcode.util.FileUtils.getFileName(outputFile!!), path)
        }
    }

    /**
     * Detaches and clears the adapter, then stops the auto-play loop, the dialog and the progress
     * timer before the base teardown.
     */
    override fun onDestroy() {
        mBinding.viewPager2.adapter = null
        adapter?.clear()
        adapter = null
        mHandler.removeCallbacksAndMessages(null)
        mDelDialog?.dismiss()
        mDelDialog = null
        rxTime.cancel()
        super.onDestroy()
        GlassesFileProcessMgr.unregisterListener(fileProcessListener)
    }

    /**
     * Created when the activity is constructed, so it already exists when initData registers it.
     */
    private val fileProcessListener = object : GlassesFileProcessMgr.GlassFileProcessListener {
        override fun onNoiseReductionStarted(path: String) {
            LogUtils.d(TAG, "onNoiseReductionStarted: $path")
        }

        override fun onNoiseReductionSuccess(path: String, outputPath: String) {
            LogUtils.d(TAG, "onNoiseReductionSuccess: $path ; outputPath: $outputPath")
            // Moves the work to the main thread before it touches albumData or views.
            runOnUiThread {
                val data = albumData[mPosition]
                // Results for any item other than the one on screen are ignored.
                if (path != data.file) return@runOnUiThread
                data.file = outputPath
                // Visibility is checked again against the output path, so the button hides when
                // isShowNoise rejects the processed file.
                mBinding.flNoise.visibility = if (GlassesFileProcessMgr.isShowNoise(outputPath)) View.VISIBLE else View.GONE
            }
        }

        override fun onNoiseReductionFailed(path: String, error: String) {
            LogUtils.d(TAG, "onNoiseReductionFailed: $path ; error: $error")
        }

        override fun onSteadyVideoStarted(path: String) {
            LogUtils.d(TAG, "onSteadyVideoStarted: $path")
        }

        override fun onSteadyVideoSuccess(path: String, outputPath: String) {
            LogUtils.d(TAG, "onSteadyVideoSuccess: $path ; outputPath: $outputPath")
            runOnUiThread {
                val data = albumData[mPosition]
                if (path != data.file) return@runOnUiThread
                // Only the path is replaced here; the stabilization icon is updated only through
                // handleVideoLiveData.
                data.file = outputPath
            }
        }

        override fun onSteadyVideoFailed(path: String, error: String) {
            LogUtils.d(TAG, "onSteadyVideoFailed: $path ; error: $error")
        }

    }
}
