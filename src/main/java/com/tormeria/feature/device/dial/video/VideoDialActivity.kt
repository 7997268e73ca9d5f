/*
 * Builds and installs a custom video watch face: the user picks a video, a text colour, a style
 * and a text position, sees the video looping on a SurfaceView preview, and pushes the result to
 * the connected device. Setup runs in initData (device screen size, video size, listener), then
 * initViews (lists and preview), then loadData and addObserve, which fill the colour and style
 * lists from the view model. A picked video goes from selectVideoLaunch to the view model's file
 * check, then to goToVideoCrop, to cropVideo, and back through cropVideoLaunch as a new list item.
 * Installing is split in two: the button asks the device for free memory, and mListener calls
 * install() when the answer arrives, which hands off to the transfer service with transferCallback
 * driving the button state. The single selected item in each adapter is the state shared by the
 * preview refresh methods and install().
 */
package com.tormeria.feature.device.dial.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileIOUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.CustomVideoBean
import com.tormeria.feature.device.databinding.ActivityVideoDialBinding
import com.tormeria.feature.device.dial.adpater.CustomColorPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomLocationNewAdapter
import com.tormeria.feature.device.dial.adpater.CustomStylePickerNewAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.bean.CustomPositionModel
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义视频表盘
 */
class VideoDialActivity : BaseActivity<VideoDialViewModel, ActivityVideoDialBinding>(),
    SurfaceHolder.Callback {

    /**
     * Handles the system content picker. Only RESULT_OK with a non-null URI goes on; the URI is
     * checked by the view model on an IO coroutine, and its result comes back through
     * fileStandardLiveData, which addObserve routes to goToVideoCrop.
     */
    private var selectVideoLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                LogUtils.i(TAG, "selectVideoLaunch " + result.data?.data.toString())
                result.data?.data?.let { uri ->
                    GlobalScope.launch(Dispatchers.IO) { mViewModel.checkFileStandard(getContext(), uri) }
                }
            }
        }

    /**
     * Receives the cropped video path from the "path" extra and turns it into a picker item with a
     * cover image stored beside it.
     */
    internal var cropVideoLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val cropPath = result.data?.getStringExtra("path") ?: ""
                LogUtils.i(TAG, "cropVideoLaunch path = $cropPath")
                val fileName = com.blankj.utilcode.util.FileUtils.getFileName(cropPath)!!
                //封面图与视频同目录，后缀改为png
                val bitmapPath = cropPath.replace(fileName, "") + fileName.replace("mp4", "png")
                LogUtils.d(TAG, "fileName = $fileName ; bitmapPath = $bitmapPath")
                // A frame is extracted only when no cover exists yet, so an existing png for the
                // same name is reused as is.
                if (!File(bitmapPath).exists()) {
                    val bitmap = BitmapUtils.getLocalVideoBitmap(cropPath)
                    LogUtils.d(TAG, "exists not")
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    FileIOUtils.writeFileFromBytesByStream(bitmapPath, stream.toByteArray())
                }
                val model = CustomImgModel(bitmapPath, false, false)
                model.videoPath = cropPath
                // Index 1 keeps the add button at index 0 first. The new item is unselected, so
                // the preview and install choice stay unchanged until the user taps it.
                mVideoAdapter.addData(1, model)
            }
        }

    /** 设备屏幕分辨率 */
    private var resolution = intArrayOf(1, 1)

    /*视频表盘的分辨率按照屏幕比例设置*/
    internal var videoResolution = intArrayOf(1, 1)
    /**
     * Holds the minimum and maximum clip length in seconds. goToVideoCrop checks the minimum, and
     * device events can overwrite both values.
     */
    internal var durationArray = intArrayOf(3, 30) //最短3s，最长30s
    /**
     * Read by initImgType, initExternalImg and the adapters, where 0 selects the round layout and
     * the circular image crop.
     */
    internal var screenType = 0 //0:圆形

    private val colorAdapter = CustomColorPickerAdapter()
    private lateinit var styleAdapter: CustomStylePickerNewAdapter
    private lateinit var locationAdapter: CustomLocationNewAdapter
    /**
     * Item 0 is always the add button. clickBack keeps at most one other item selected, and that
     * item is the one previewed and installed.
     */
    private lateinit var mVideoAdapter: CustomImgPickerAdapter
    private lateinit var mac: String
    /**
     * Replaced on every preview change by onStartPlay and released in onDestroy.
     */
    private var mediaPlay: MediaPlayer? = null
    /**
     * Holds the preview surface between surfaceCreated and surfaceDestroyed and is null outside
     * that span, so players created meanwhile attach only once the surface exists.
     */
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Used only for the 5 s timeout that dismisses the loading dialog after an install tap.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Reads the device's stored info by its MAC. Without it the activity finishes before any
     * listener is registered.
     */
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (null == deviceInfoModel) {
            finish()
            return
        }
        resolution = deviceInfoModel.getResolution()
        LogUtils.d(TAG, "resolution = " + resolution[0] + " ; " + resolution[1])
        val width = resolution[0]
        // Example: a 466×466 screen gives 256 and a ratio of 1, so the video is 256×256. A 320×386
        // screen gives a ratio of about 0.829, so the height is 256 / 0.829 ≈ 308.8, truncated to
        // 308.
        videoResolution[0] = min(256, width)
        var rate = 1f * resolution[0] / resolution[1]

        videoResolution[1] = (videoResolution[0] / rate).toInt()

        LogUtils.d(TAG, "videoResolution = " + videoResolution[0] + " ; " + videoResolution[1])
        screenType = deviceInfoModel.getScreenType()
        // These three event types feed mListener. The matching unregister is in onDestroy.
        ServiceManager.getDeviceService()
            .registerListener(mListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AVAILABLE_MEMORY, EventType.TYPE_VIDEO_PIXEL_SIZE);
    }

    /**
     * initSelectImg must run before refreshTemplateBg and initExternalImg, because both read the
     * lateinit mVideoAdapter it creates.
     */
    override fun initViews() {
        super.initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val titleStr = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(titleStr)) {
            mBinding.titleBar.setTitleText(titleStr)
        }
        mBinding.titleBar.setCallBack(this::onBackPressed)
        // Makes this activity the surface callback, so the player is attached to the preview
        // surface whenever it exists.
        mBinding.ivVideo.getHolder().addCallback(this)
        initImgType()
        initSelectImg()
        initColor()
        initStyle()
        initLocation()
        initBtnInstall()
        refreshTemplateBg()
        initExternalImg()

        // Installing needs a selected style and a selected video, checked in that order. With no
        // style selected the tip84 toast shows; with a style but no video, the tip83 toast shows.
        // A valid tap only requests available memory, and the push itself starts in install() once
        // mListener gets the memory reply.
        mBinding.btnInstall.setOnClickListener() {
            // Taps closer than 500 ms together under this debounce key are dropped.
            if (DebouncingUtils.isValid("setLikeClickListener", 500)) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return@setOnClickListener
                }
                LogUtils.i(this.TAG, "点击安装")
                //需已选择样式和视频
                for (model in styleAdapter.data) {
                    if (model.isSelect) {
                        for (gshockModel in mVideoAdapter.data) {
                            if (gshockModel.isSelect) {
                                LoadingDialog.showLoading(getContext())
                                ServiceManager.getDeviceService().sendData(
                                    BleOrderManager.getWatchService().getAvailableMemory(0, 10)
                                )
                                // Drops any earlier pending dismissal, so each new tap starts a
                                // fresh 5 s window. If no memory reply arrives in time, the dialog
                                // closes anyway.
                                mHandler.removeCallbacksAndMessages(null)
                                mHandler.postDelayed({
                                    LoadingDialog.dismissLoading()
                                }, 5000)
                                return@setOnClickListener
                            }
                        }
                        //未选择视频
                        ToastUtils.showToast(getString(R.string.tip83))
                        return@setOnClickListener
                    }
                }
                ToastUtils.showToast(getString(R.string.tip84))

            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Adds an image passed in the optional "imgPath" extra as a picker item at index 1. For round
     * screens it first cuts the image to a circle and saves it under a new timestamped jpg name.
     */
    private fun initExternalImg() {
        val imgPath = intent.getStringExtra("imgPath")
        if (TextUtils.isEmpty(imgPath)) {
            return
        }
        var savePath = imgPath
        if (screenType == 0) {
            val bitmap = BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(savePath))
            savePath = ImageUtils.saveBitMap(bitmap, "aigc_" + System.currentTimeMillis() + ".jpg")
        }
        mVideoAdapter.addData(1, CustomImgModel(savePath!!, false))
    }

    /**
     * Square screens get a 150×150 preview, which is rounded only when screenType is 0. Every
     * other screen shape gets a 140×160 rectangle with small corners.
     */
    private fun initImgType() {
        //按屏幕形状调整预览区域
        if (resolution[0] == resolution[1]) {//宽高相等
            changeShape(150, 150, screenType == 0)
        } else {
            changeShape(140, 160)
        }
    }

    /**
     * Resizes the preview container and moves the style overlay's margins. The round layout uses a
     * corner radius equal to centerVal dp and wider top spacing.
     */
    private fun changeShape(topVal: Int, centerVal: Int, isRound: Boolean = false) {
        UIHelper.setViewSize(mBinding.clVideo, UIHelper.dp2px(topVal), UIHelper.dp2px(centerVal.toFloat()))
        if (isRound) {
            mBinding.cardView.setRadius(UIHelper.dp2px(centerVal.toFloat()).toFloat());
            val start = UIHelper.dp2px(24f)
            val top = UIHelper.dp2px(30f)
            val end = UIHelper.dp2px(24f)
            val bottom = UIHelper.dp2px(13f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(6f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(4f))

            val layoutParams = mBinding.llStyle.getLayoutParams();
            (layoutParams as ConstraintLayout.LayoutParams).setMargins(start, top, end, bottom);
            mBinding.llStyle.layoutParams = layoutParams;
        } else {
            mBinding.cardView.setRadius(UIHelper.dp2px(16f).toFloat());
            val start = UIHelper.dp2px(15f)
            val end = UIHelper.dp2px(16f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(10f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(7f))

            val layoutParams = mBinding.llStyle.getLayoutParams();
            (layoutParams as ConstraintLayout.LayoutParams).setMargins(start, end, start, end);
            mBinding.llStyle.layoutParams = layoutParams;
        }

    }

    private fun initSelectImg() {
        mVideoAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectImgLayout.rvImg.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        mBinding.selectImgLayout.rvImg.adapter = mVideoAdapter

        //第一项为添加按钮
        mVideoAdapter.addData(0, CustomImgModel(isAdd = true))
    }


    /**
     * Handles taps in the video list. None of its actions run while a transfer is in progress.
     */
    private val clickBack: CustomImgPickerAdapter.OnDialBgAdapterCallBack =
        object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
            override fun onClickItem(position: Int, model: CustomImgModel) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return
                }
                val gshockModel = mVideoAdapter.data[position]
                // Tapping the add button opens the picker. Tapping an unselected item clears the
                // old selection and selects it instead, so at most one item is ever selected.
                // Tapping the already selected item does nothing.
                if (gshockModel.isAdd) {
                    addVideo()
                } else if (!gshockModel.isSelect) {
                    //找到选中的，将它取消选中
                    val index = mVideoAdapter.data.indexOfFirst { it.isSelect }
                    if (index >= 0) {
                        mVideoAdapter.data[index].isSelect = false
                        mVideoAdapter.notifyItemChanged(index, index)
                    }
                    mVideoAdapter.data[position].isSelect = true
                    mVideoAdapter.notifyItemChanged(position, position)
                    // Restarts the preview with the new video, and resets the install button in
                    // case it still shows the result of an earlier install.
                    refreshTemplateBg()
                    initBtnInstall()
                }

            }

            // Deletes both the video file and the cover image from disk before removing the item.
            // If the deleted item was selected, refreshTemplateBg falls back to the built-in
            // preview video.
            override fun onDelItem(position: Int, model: CustomImgModel) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return
                }
                val gshockModel = mVideoAdapter.data[position]
                FileUtils.delete(gshockModel.videoPath)
                FileUtils.delete(gshockModel.path)
                mVideoAdapter.removeAt(position)
                refreshTemplateBg()
            }
        }


    /**
     * Requests the permissions in PermissionGroup.CAMERA_PERMISSIONS before opening the video
     * picker. If they are denied, a dialog is shown whose callback opens this app's system
     * settings page.
     */
    private fun addVideo() {
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    selectVideoLaunch.launch(Intent("android.intent.action.GET_CONTENT").apply {
                        type = "video/*"
                    })
                }

                override fun onDenied() {
                    CommonBottomTipDialog(
                        getContext(),
                        getString(R.string.permission_title),
                        getString(R.string.permission_description_camera),
                        arrayOf(
                            getString(R.string.tip40),
                            getString(R.string.permission_to_turn_on)
                        )
                    ).apply {
                        setCallBack {
                            AppUtils.launchAppDetailsSettings() //跳转到系统设置授权页
                        }
                    }.show()
                }
            },
            *PermissionGroup.CAMERA_PERMISSIONS
        )
    }

    /**
     * The list starts empty and is filled by addObserve. Selection follows the same single-choice
     * pattern as the video list, and a change re-tints the preview text.
     */
    private fun initColor() {
        mBinding.selectColorLayout.rvColor.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(8f)))
        mBinding.selectColorLayout.rvColor.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        mBinding.selectColorLayout.rvColor.adapter = colorAdapter
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val indexOfSelect = colorAdapter.data.indexOfFirst { it.isSelect }
            //跳过已经选中
            if (position == indexOfSelect) {
                return@setOnItemClickListener
            }
            if (indexOfSelect >= 0) {
                colorAdapter.data[indexOfSelect].isSelect = false
                colorAdapter.notifyItemChanged(indexOfSelect, indexOfSelect)
            }
            colorAdapter.data[position].isSelect = true
            colorAdapter.notifyItemChanged(position, position)
            refreshTemplateColor()
            initBtnInstall()
        }
    }


    /**
     * The style list is also filled in addObserve. A change reloads the three overlay images.
     */
    private fun initStyle() {
        styleAdapter = CustomStylePickerNewAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectStyleLayout.rvStyle.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val indexOfSelect = styleAdapter.data.indexOfFirst { it.isSelect }
            //跳过已经选中
            if (position == indexOfSelect) {
                return@setOnItemClickListener
            }
            if (indexOfSelect >= 0) {
                styleAdapter.data[indexOfSelect].isSelect = false
                styleAdapter.notifyItemChanged(indexOfSelect, indexOfSelect)
            }
            styleAdapter.data[position].isSelect = true
            styleAdapter.notifyItemChanged(position, position)
            refreshTemplateStyle()
            initBtnInstall()
        }
    }

    /**
     * Offers five fixed position codes, with 4 (left) preselected, in the order left, top, right,
     * centre, bottom as mapped in refreshTemplateLocation.
     */
    private fun initLocation() {
        locationAdapter = CustomLocationNewAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectLocationLayout.rvLocation.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setList(
            mutableListOf(
                CustomPositionModel(4, true),
                CustomPositionModel(1),
                CustomPositionModel(5),
                CustomPositionModel(2),
                CustomPositionModel(3)
            )
        )
        locationAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val listData = locationAdapter.data
            val indexOfSelect = listData.indexOfFirst { it.isSelect }
            //跳过已经选中
            if (position == indexOfSelect) {
                return@setOnItemClickListener
            }
            if (indexOfSelect >= 0) {
                listData[indexOfSelect].isSelect = false
                locationAdapter.notifyItemChanged(indexOfSelect, indexOfSelect)
            }
            listData[position].isSelect = true
            locationAdapter.notifyItemChanged(position, position)
            refreshTemplateLocation()
            initBtnInstall()
        }
    }


    /**
     * Applies the selected RGB colour as a tint to all three overlay images. With no colour
     * selected, nothing changes.
     */
    private fun refreshTemplateColor() {
        val list = colorAdapter.data
        val model = list.firstOrNull { it.isSelect } ?: return
        val color = Color.rgb(model.rgbR, model.rgbG, model.rgbB)
        mBinding.ivStyleTop.setColorFilter(color)
        mBinding.ivStyleCenter.setColorFilter(color)
        mBinding.ivStyleBottom.setColorFilter(color)
    }

    /**
     * Loads the selected style's top, middle and bottom images into the overlay. With no style
     * selected, the images stay unchanged.
     */
    private fun refreshTemplateStyle() {
        val list = styleAdapter.data
        val model = list.firstOrNull { it.isSelect } ?: return
        Glide.with(getContext()).load(model.topImage).into(mBinding.ivStyleTop)
        Glide.with(getContext()).load(model.middleImage).into(mBinding.ivStyleCenter)
        Glide.with(getContext()).load(model.bottomImage).into(mBinding.ivStyleBottom)
    }

    /**
     * Re-anchors the overlay inside the preview. In ConstraintLayout a value of 0 means the parent
     * and -1 means unset.
     */
    private fun refreshTemplateLocation() {
        val list = locationAdapter.data
        val model = list.firstOrNull { it.isSelect } ?: return
        val layoutParams = mBinding.llStyle.getLayoutParams() as ConstraintLayout.LayoutParams

        // Example: code 3 clears the top anchor and pins the overlay to the bottom, centred
        // horizontally. Code 2 pins both top and bottom, so the overlay is centred vertically. Any
        // other code leaves the constraints as they were.
        when (model.position) {
            //顶部
            1 -> {
                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = -1
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL

            }

            //居中
            2 -> {
                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = 0
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL

            }

            //底部
            3 -> {
                layoutParams.topToTop = -1
                layoutParams.bottomToBottom = 0
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL

            }

            //左侧
            4 -> {
                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = -1
                layoutParams.startToStart = 0
                layoutParams.endToEnd = -1
                mBinding.llStyle.gravity = Gravity.START

            }

            //右侧
            5 -> {
                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = -1
                layoutParams.startToStart = -1
                layoutParams.endToEnd = 0
                mBinding.llStyle.gravity = Gravity.END

            }
        }
        mBinding.llStyle.setLayoutParams(layoutParams)
    }


    /**
     * Updates the count label, for example "(1/1)" with one item selected, and previews the
     * selected video, or the built-in default when nothing is selected.
     */
    private fun refreshTemplateBg() {
        val list = mVideoAdapter.data
        val selectNum = list.count { it.isSelect }
        mBinding.selectImgLayout.tvSelectBgNum.text = "($selectNum/$maxNumber)"

        val selModel = list.firstOrNull { it.isSelect }
        if (selModel == null) {
            onStartPlay("")
        } else {
            onStartPlay(selModel.videoPath)
        }
    }

    /**
     * The old player is released first, so only one player ever holds the surface. Both null and
     * empty paths select the bundled raw video.
     */
    private fun onStartPlay(path: String?) {
        mediaPlay?.release()
        mediaPlay = null
        mediaPlay = MediaPlayer()
        if (TextUtils.isEmpty(path)) {
            resources.openRawResourceFd(R.raw.ic_video_dial).use { afd ->
                mediaPlay?.setDataSource(afd)
            }
        } else {
            mediaPlay?.setDataSource(path)
        }
        // Preparation runs asynchronously. The display is set now if a surface exists; otherwise
        // surfaceCreated attaches it later. Playback starts and loops from the prepared callback.
        mediaPlay?.prepareAsync()
        surfaceHolder?.let {
            mediaPlay?.setDisplay(it)
        }
        mediaPlay?.setOnPreparedListener {
            LogUtils.d(TAG, "mediaPlay onPrepared")
            mediaPlay?.start()
            mediaPlay?.isLooping = true
        }
    }

    /**
     * Checks that the selected video fits in the device's free memory and then starts the push. It
     * runs only from mListener, after availableMemory has been set.
     */
    private fun install() {
        // This local shadows the field and only formats it for the message. For example, 2048 KB
        // becomes 2,097,152 bytes, shown as a readable size with two decimals.
        var availableMemory =
            ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
        //校验文件
        val selectModel = mVideoAdapter.data.firstOrNull { it.isSelect }
        selectModel?.let { model ->
            val imgFile = File(model.videoPath)
            // The file size is taken in whole KB (rounded down), and a size equal to or above the
            // free memory is rejected. When DeviceDao.isSupport(237) is true, a different fixed
            // message replaces the formatted one.
            val fileSize = imgFile.length() / 1024L
            LogUtils.i(TAG, "fileSize $fileSize  availableMemory ${this.availableMemory}")
            if (fileSize >= this.availableMemory) {
                val message = getString(R.string.device_memory_tip, availableMemory)
                CommonBottomTipDialog(
                    getContext(),
                    getString(R.string.tip89),
                    if (DeviceDao.isSupport(237)) getString(R.string.custom_memory_tip_dial) else message,
                    arrayOf(getString(R.string.tip38))
                ).show()
                return
            }
            // Sent before the transfer starts. onDestroy sends the matching switchSpeed(false).
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().switchSpeed(true))
            // first throws if any of the three lists has no selection. The exception is caught and
            // logged, and then no push starts.
            try {
                val location =
                    locationAdapter.data.first { it.isSelect }
                val style = styleAdapter.data.first { it.isSelect }
                val color = colorAdapter.data.first { it.isSelect }
                val customVideoBean = CustomVideoBean(
                    color.rgbR, color.rgbG, color.rgbB,
                    style.font,
                    location.position
                ).apply {
                    setNewStyle(true)
                    setFunctionType(style.bottomFirmwareModuleId)
                    // Copies the device screen size into the bean's own resolution array, element
                    // by element.
                    resolution[0] = this@VideoDialActivity.resolution[0]
                    resolution[1] = this@VideoDialActivity.resolution[1]
                    videoPath = model.videoPath
                    imgPath = model.path
                }

                ServiceManager.getTransferService()
                    .startPushCustomVideoDial(customVideoBean, transferCallback)
            } catch (e: Exception) {
                LogUtils.e(TAG, "install error" + e.message)
            }
        }
    }

    /**
     * Asks the device for its video info and asks the view model for this device's colour and
     * style module, which arrives in newCustomizeModule.
     */
    override fun loadData() {
        super.loadData()
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().getDevVideoInfo())
        mViewModel.getCustomModule(mac)
    }

    /**
     * Fills the colour and style lists whenever the module arrives, preselecting the first entry
     * of each non-empty list. The first style is also given to the location adapter, and the
     * location items are redrawn even if both lists were empty.
     */
    override fun addObserve() {
        super.addObserve()
        mViewModel.newCustomizeModule.observe(this) {
            if (CollectionUtils.isNotEmpty(it.colorList)) {
                it.colorList[0].isSelect = true
                colorAdapter.setList(it.colorList)
            }
            if (CollectionUtils.isNotEmpty(it.styleList)) {
                it.styleList[0].isSelect = true
                locationAdapter.setStyle(it.styleList[0])
                styleAdapter.setList(it.styleList)
            }
            locationAdapter.notifyItemRangeChanged(0, locationAdapter.data.size)
            refreshTemplateStyle()
            refreshTemplateColor()
        }

        // The Triple carries the file size in bytes, the duration in milliseconds and the source
        // URI, as goToVideoCrop's checks read them.
        mViewModel.fileStandardLiveData.observe(this) {
            goToVideoCrop(it)
        }
    }

    /**
     * Returns the button to its idle install label and colours and hides the progress bar. It runs
     * after every selection change and after a failed install.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    /**
     * Maps transfer codes to button states. 0 disables the button, 1 shows progress, 2 marks
     * success and -1 resets the button for a retry.
     */
    private val transferCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            //传输过程中 0: 开始传输 1：进度 2：安装成功 -1：失败
            when (code) {
                0 -> {
                    startPush()
                }

                1 -> {
                    setProgress(StringUtils.getString(R.string.tip75), t)
                }

                2 -> {
                    LogUtils.i(TAG, "自定义视频表盘安装成功")
                    installSuccess()
                }

                -1 -> {
                    LogUtils.i(TAG, "自定义视频表盘安装失败")
                    installFail()
                }
            }
        }
    }

    private fun startPush() {
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.tip75), 0)
    }

    /**
     * Example: text "X" with progress 42 shows "X...42%" on the button, with the bar at 42.
     */
    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        mBinding.btnInstall.text = "${text}...${progress}%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    /**
     * The success label stays until the next selection change calls initBtnInstall.
     */
    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }

    /**
     * Back is blocked while a transfer runs. The title bar's back button is routed here too, so it
     * is blocked as well.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_1102_1))
            return
        }
        super.onBackPressed()
    }

    /**
     * Besides releasing the player and listener, this deletes the whole video working directory,
     * which removes the copied and cropped clips and their covers, and turns the speed mode off
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlay?.release()
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mListener)
        FileUtils.deleteDirectory(AppPath.getVideoFileDir())
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }

    /**
     * The device's free memory in KB, as the comparison and the ×1024 formatting in install()
     * treat it. It is set only by the TYPE_AVAILABLE_MEMORY event.
     */
    private var availableMemory = 0

    /**
     * Leaving the connected state closes the screen. A memory reply always dismisses the loading
     * dialog, but only codes 0 and 10 store the value and go on to install. Pixel-size events
     * replace the defaults only with positive values.
     */
    private val mListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }

                EventType.TYPE_AVAILABLE_MEMORY -> {
                    if (ActivityUtils.isDestroy(this@VideoDialActivity)) {
                        return
                    }
                    LoadingDialog.dismissLoading()
                    if (code == 0 || code == 10) {
                        availableMemory = data as Int
                        install()
                    }
                }

                EventType.TYPE_VIDEO_PIXEL_SIZE -> {
                    val bundle = data as Bundle
                    val videoWidth = bundle.getInt("videoWidth")
                    val videoHeight = bundle.getInt("videoHeight")
                    val videoMinDuration = bundle.getInt("videoMinDuration")
                    val videoMaxDuration = bundle.getInt("videoMaxDuration")
                    if (videoWidth > 0 && videoHeight > 0) {
                        videoResolution[0] = videoWidth
                        videoResolution[1] = videoHeight
                        LogUtils.d(
                            TAG,
                            "videoResolution = " + videoResolution[0] + " ; " + videoResolution[1]
                        )
                    }
                    if (videoMinDuration > 0 && videoMaxDuration > 0) {
                        durationArray[0] = videoMinDuration
                        durationArray[1] = videoMaxDuration
                        LogUtils.d(
                            TAG,
                            "durationArray = " + durationArray[0] + " ; " + durationArray[1]
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * If a player already exists, it is attached now; otherwise onStartPlay attaches the next
     * player it creates.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceCreated")
        surfaceHolder = holder
        // 将 SurfaceHolder 设置到 MediaPlayer 中
        mediaPlay?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Only the reference is cleared. The player keeps running without a display until the surface
     * returns.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceDestroyed")
        surfaceHolder = null
    }

    /**
     * Appears only in the count label, since the selection logic already allows a single video.
     */
    private var maxNumber: Int = 1

    /**
     * Rejects files above 100 × 1024 × 1024 = 104,857,600 bytes, clips longer than 10 × 60 × 1000
     * = 600,000 ms, and clips shorter than the device minimum, for example 3 s = 3,000 ms. The
     * maximum in durationArray is not checked here.
     */
    private fun goToVideoCrop(fileInfo: Triple<Long, Long, Uri>) {
        if (fileInfo.first > 100 * 1024 * 1024) {
            ToastUtils.showToast(getString(R.string.dial_new_video_size_tip))
            return
        }

        //限制时长
        if (fileInfo.second > 10 * 60 * 1000) {
            ToastUtils.showToast(getString(R.string.dial_new_video_duration_tip))
            return
        }

        if (fileInfo.second < durationArray[0] * 1000) {
            ToastUtils.showToast(
                getString(
                    R.string.dial_new_video_duration_small_tip,
                    durationArray[0]
                )
            )
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Every pick overwrites the same fixed copy file, so only the latest source clip stays
            // in the working directory.
            val path = AppPath.getVideoFileDir() + "copy_video.mp4"
            val destFile = File(path)
            FileUtils.fileCopyByUri(getContext(), fileInfo.third, destFile)
            // The copy is made on the IO dispatcher, and the crop screen is opened back on the
            // main thread.
            withContext(Dispatchers.Main)
            {
                cropVideo(this@VideoDialActivity, destFile)
            }
        }
    }
}
