/*
 * Lets the user build a photo-based custom dial for the device named by the "mac" extra and push
 * it to that device. Stored device info sets the preview shape, the crop ratio and how many
 * backgrounds may be chosen. The view model supplies the color and style choices, and a fixed list
 * holds the position choices. Each pick updates the isSelect flags in these lists and redraws the
 * preview layers over the chosen photo. Install turns the selected style, color, position and
 * photos into a CustomDialBean and hands it to the transfer service, whose progress codes drive
 * the install button, while a device listener closes the page when the link drops and takes
 * thumbnail sizes reported by the device.
 */
package com.tormeria.feature.device.dial.album

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.dial.GalleryColorBean
import com.tormeria.common.network.entity.device.dial.GalleryStyleBean
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.feature.device.databinding.ActivityAlbumDialNewBinding
import com.tormeria.feature.device.dial.CustomizeDialViewModel
import com.tormeria.feature.device.dial.adpater.CustomColorPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomLocationNewAdapter
import com.tormeria.feature.device.dial.adpater.CustomStylePickerNewAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.bean.CustomPositionModel
import kotlin.math.max

/** 相册表盘 */
class AlbumDialNewActivity : BaseActivity<CustomizeDialViewModel, ActivityAlbumDialNewBinding>() {

    /**
     * Target device address from the "mac" extra, or an empty string when the extra is absent;
     * used for the device-info lookup and for the customize module request.
     */
    private lateinit var mac: String
    /**
     * Screen shape reported by the device; 0 is treated as round throughout (circle crop, circular
     * preview) and every other value as rectangular.
     */
    private var screenType = 0
    /**
     * Screen size in pixels as [width, height]; the 1x1 value only holds until initData copies it
     * from device info, and it drives the crop ratio, the preview shape and the bean's resolution.
     */
    private var resolution = intArrayOf(1, 1)
    /**
     * Background images shown by imgAdapter, with the add tile at index 0 and picked photos
     * inserted at index 1. Selection counts and install read this list directly, so they stay in
     * step with the adapter only while the adapter works on this same list given to
     * setNewInstance.
     */
    private val mDialBgList = arrayListOf<CustomImgModel>()
    /**
     * Upper limit for selected backgrounds; initData raises it to the device's watchfaceBgNum but
     * never below 1, e.g. 0 gives 1 and 5 gives 5.
     */
    private var maxNumber = 1
    /**
     * Color choices from the view model; the click handler leaves a single isSelect flag set, and
     * install takes the first selected entry.
     */
    private val mColorList = arrayListOf<GalleryColorBean>()
    /**
     * Style choices from the view model, selected the same way as colors; install refuses to start
     * without a selected style.
     */
    private val mStyleList = arrayListOf<GalleryStyleBean>()
    /**
     * Fixed position choices; the number is the placement code read by refreshTemplateLocation and
     * sent in the bean. The list is handed straight to locationAdapter, so flags set by the click
     * handler are the ones it draws.
     */
    private val mLocationList: MutableList<CustomPositionModel> = mutableListOf(
        CustomPositionModel(4, true),
        CustomPositionModel(1),
        CustomPositionModel(5),
        CustomPositionModel(2), CustomPositionModel(3),
    )

    /**
     * Built at construction because initColor only attaches it; the other three adapters take
     * resolution and screenType in their constructors, so they are created in their init methods.
     */
    private val colorAdapter = CustomColorPickerAdapter()
    private lateinit var styleAdapter: CustomStylePickerNewAdapter
    private lateinit var imgAdapter: CustomImgPickerAdapter
    private lateinit var locationAdapter: CustomLocationNewAdapter

    /** 是否是语音盒子 */
    private var isSupportVoiceBox = false

    /** 是否是 c盒 */
    private val isSupportBox = DeviceDao.isSupport(196)

    /**
     * Set from the "isThumb" extra; when true the device is asked for a thumbnail size and the
     * bean carries isThumb and thumbResolution.
     */
    private var isSupportThumb: Boolean = false
    /**
     * Thumbnail size sent with the bean; starts at half the screen size and is overwritten in
     * place by a matching TYPE_DEVICE_THUMB event.
     */
    private var thumbResolution = intArrayOf(1, 1)
    /**
     * Thumbnail kind from the "thumbType" extra; only a positive value triggers the size request,
     * and only events with the same type update thumbResolution.
     */
    private var mThumbType: Int = 0
    /**
     * Optional title from the "title" extra; an empty value keeps the title bar's own text.
     */
    private var customTitle = ""

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        // Without stored device info there is nothing to size the page by, so the activity
        // finishes and returns before any field below is set.
        val info = DeviceInfoDao.getDeviceInfoModel(mac) ?: let {
            finish()
            return
        }
        // max keeps at least one selectable background even when the device reports 0 or a
        // negative count.
        maxNumber = max(maxNumber, info.watchfaceBgNum)

        resolution = info.resolution
        screenType = info.screenType
        // Integer halves as the default thumbnail size, e.g. 466x466 gives 233x233 and 390x451
        // gives 195x225.
        thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
        isSupportThumb = intent.getBooleanExtra("isThumb", false)
        mThumbType = intent.getIntExtra("thumbType", 0)
        LogUtils.w(TAG, "isSupportThumb = $isSupportThumb ; mThumbType = $mThumbType")
        // Stays registered until onDestroy; the listener closes the page on disconnection and
        // receives the thumbnail size requested in loadData.
        ServiceManager.getDeviceService().registerListener(
            mListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_THUMB
        )
    }

    override fun initViews() {
        super.initViews()
        // Keeps the display on while this page is shown, including during a push.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        customTitle = intent.getStringExtra("title") ?: ""

        if (!TextUtils.isEmpty(customTitle)) {
            mBinding.titleBar.setTitleText(customTitle)
        }
        // Routes the title bar back button through onBackPressed so it is blocked during an
        // install just like the system back key.
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }

        // Order matters: initSelectImg creates imgAdapter, which initExternalImg uses, and
        // refreshTemplateBg fills the counter, e.g. "(0/3)", and the default preview once the add
        // tile is in the list.
        initImgType()
        initSelectImg()
        initColor()
        initStyle()
        initLocation()
        initBtnInstall()
        refreshTemplateBg()

        initExternalImg()

        // 安装
        mBinding.btnInstall.setOnClickListener {
            // Taps within 500 ms of the previous one under the same key are dropped, and nothing
            // starts while a transfer is already running.
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) return@setOnClickListener
            if (ServiceManager.getTransferService().isInstalling()) return@setOnClickListener
            LogUtils.i(TAG, "点击安装")
            install()
        }

        // Decides the picture title by the last connected device rather than by mac; device type 1
        // sets isSupportVoiceBox.
        val type = DeviceLocalSupports.getDeviceType(DeviceDao.getLastDeviceMac())
        isSupportVoiceBox = type == 1
        if (isSupportVoiceBox) {
            mBinding.selectImgLayout.tvSelectImgTitle.text =
                getString(com.tormeria.commonui.R.string.dial_new_select_picture_other)
        }

        // Checked after the voice box branch, so a device matching both gets this title.
        if (isSupportBox) {
            mBinding.selectImgLayout.tvSelectImgTitle.text =
                getString(com.tormeria.commonui.R.string.dial_c_select_picture_other)
        }
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through newCustomizeModule, handled in addObserve.
        mViewModel.getCustomModule(mac)
        // Asks for the thumbnail size only when thumbnails are enabled and a positive type was
        // given; the answer comes back as TYPE_DEVICE_THUMB in mListener.
        if (isSupportThumb && mThumbType > 0) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().getDeviceThumbResolution(mThumbType)
            )
        }
    }

    /**
     * Adds an image passed in through the "imgPath" extra as an unselected tile right after the
     * add tile; on round screens it is first cut to a circle and saved as a new timestamped JPEG,
     * otherwise the given path is used unchanged.
     */
    private fun initExternalImg() {
        val imgPath = intent.getStringExtra("imgPath") ?: ""
        if (TextUtils.isEmpty(imgPath)) return
        val path = if (screenType == 0) {
            ImageUtils.saveBitMap(
                BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(imgPath)),
                "aigc_${System.currentTimeMillis()}.jpg"
            )
        } else {
            imgPath
        }
        imgAdapter.addData(1, CustomImgModel(path, false))
    }

    /**
     * 初始化图片显示的尺寸
     */
    private fun initImgType() {
        // Square screens get a 150dp square preview that is round only when screenType is 0; any
        // other aspect, e.g. 240x280, gets a 140x160dp rectangle.
        if (resolution[0] == resolution[1]) {
            changeShape(150, 150, screenType == 0)
            return
        }
        changeShape(140, 160)
    }

    /**
     * 更改显示的图片尺寸
     */
    private fun changeShape(width: Int, height: Int, isRound: Boolean = false) {
        // Resizes the preview box; the branch below then sets the card's corner radius and the
        // margins of the overlay column llStyle to fit the outline.
        UIHelper.setViewSize(
            mBinding.clDial,
            UIHelper.dp2px(width), UIHelper.dp2px(height.toFloat())
        )
        if (isRound) {
            // A radius of the full 150dp side, which is at least half the side, gives a round
            // outline; the wider margins (24dp sides, 30dp top, 13dp bottom) keep the overlay
            // inside the circle.
            mBinding.cardView.radius = UIHelper.dp2px(height.toFloat()).toFloat()
            val left = UIHelper.dp2px(24f)
            val top = UIHelper.dp2px(30f)
            val bottom = UIHelper.dp2px(13f)
            // Center and bottom layers sit closer together on a round face (6dp, 4dp) than on a
            // rectangle (10dp, 7dp).
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(6f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(4f))
            // 更改style尺寸
            val layoutParams = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(left, top, left, bottom)
            mBinding.llStyle.layoutParams = layoutParams
        } else {
            // Rectangles get 16dp corners and 15dp side and 16dp top and bottom margins around the
            // overlay column.
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
            val data = UIHelper.dp2px(15f)
            val top = UIHelper.dp2px(16f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(10f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(7f))
            // 更改style尺寸
            val layoutParams = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(data, top, data, top)
            mBinding.llStyle.layoutParams = layoutParams
        }
    }

    /**
     * 初始化图片
     */
    private fun initSelectImg() {
        // The adapter gets the screen size and shape plus clickBack, which handles taps on the add
        // tile, on photos and on their delete buttons.
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectImgLayout.rvImg.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        // The add tile goes in front, so every picked image is inserted at index 1 behind it.
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, dialBgModel: CustomImgModel) {
            // Every tap is ignored while a transfer runs, so the selection cannot change during an
            // install.
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            } else {
                if (dialBgModel.isAdd) {
                    addImg()
                } else {
                    // Deselecting is always allowed; the preview, counter and install button are
                    // refreshed afterwards.
                    if (dialBgModel.isSelect) {
                        dialBgModel.isSelect = false
                        refreshTemplateBg()
                        imgAdapter.notifyDataSetChanged()
                        initBtnInstall()
                    } else {
                        // Counts current selections against maxNumber, e.g. with maxNumber 3 and
                        // three photos selected a fourth tap only shows the limit toast.
                        val size = mDialBgList.count { it.isSelect }
                        if (size >= maxNumber) {
                            ToastUtils.showToast(
                                getString(
                                    com.tormeria.commonui.R.string.custom_dial_select_bg_num,
                                    maxNumber
                                )
                            )
                        } else {
                            dialBgModel.isSelect = true
                            refreshTemplateBg()
                            imgAdapter.notifyDataSetChanged()
                            // Returns the install button from a success or failure look to its
                            // idle state because the selection changed.
                            initBtnInstall()
                            return
                        }
                    }
                }
            }
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
            } else {
                // Removal also refreshes the counter and preview, since the deleted image may have
                // been one of the selected ones.
                imgAdapter.remove(dialBgModel)
                refreshTemplateBg()
            }
        }
    }

    /**
     * 添加图片
     */
    private fun addImg() {
        // Picking needs the camera permission group; on denial a dialog offers a shortcut to the
        // app's settings page.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val dialog = CommonBottomTipDialog(
                    context,
                    getString(com.tormeria.commonui.R.string.permission_title),
                    getString(com.tormeria.commonui.R.string.permission_description_camera),
                    arrayOf(
                        getString(com.tormeria.commonui.R.string.tip40),
                        getString(com.tormeria.commonui.R.string.permission_to_turn_on)
                    )
                )
                dialog.setCallBack { AppUtils.launchAppDetailsSettings() }
                dialog.show()
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    /**
     * 裁剪图片
     */
    private fun selectImg() {
        // Crops to the screen's aspect ratio, with a round crop on round screens (screenType 0).
        val isRound = screenType == 0
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this,
            isRound,
            resolution[0],
            resolution[1],
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Single selection, so only the first result is read, and its compressed path
                    // is the file used.
                    var path = result[0].compressPath
                    // A round screen gets an extra circle cut saved as a timestamped PNG at
                    // quality 80; if decoding or saving throws, the pick is logged and dropped.
                    if (isRound) {
                        // 圆形裁剪
                        try {
                            val circleBitmap =
                                BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(path))
                            path = ImageUtils.saveBitMapPng(
                                circleBitmap,
                                "${System.currentTimeMillis()}.png",
                                80
                            )
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "selectPicSingleWithCropRatio err", e)
                            return
                        }
                    }
                    // An empty path, or a page that is no longer valid when the picker returns,
                    // discards the result.
                    if (TextUtils.isEmpty(path)) return
                    // 检查页面的有效性
                    if (!ActivityUtils.assertValidRequest(context)) return
                    // New photos go in at index 1, unselected, so they appear right behind the add
                    // tile and need a tap to be selected.
                    imgAdapter.addData(1, CustomImgModel(path, false))
                }

                override fun onCancel() {}
            })
    }

    /**
     * 初始化颜色列表
     */
    private fun initColor() {
        mBinding.selectColorLayout.rvColor.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(8f))
        )
        mBinding.selectColorLayout.rvColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectColorLayout.rvColor.adapter = colorAdapter
        // Single choice: all flags are cleared and the tapped one set, then the preview is tinted
        // and the color, style and location lists are all rebound; taps during a transfer are
        // ignored.
        colorAdapter.setOnItemClickListener { _, _, i ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            } else {
                for (model in mColorList) {
                    model.isSelect = false
                }
                mColorList[i].isSelect = true
                refreshTemplateColor()
                colorAdapter.notifyDataSetChanged()
                styleAdapter.notifyDataSetChanged()
                locationAdapter.notifyDataSetChanged()
                initBtnInstall()
            }
        }
    }

    /**
     * 初始化样式列表
     */
    private fun initStyle() {
        // Style tiles are sized by the screen size and shape; their data arrives later through
        // addObserve.
        styleAdapter = CustomStylePickerNewAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectStyleLayout.rvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        // Single choice like colors; the chosen style is also handed to locationAdapter for its
        // position tiles, and the three preview layers are reloaded.
        styleAdapter.setOnItemClickListener { _, _, i ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            } else {
                for (model in mStyleList) {
                    model.isSelect = false
                }
                mStyleList[i].isSelect = true
                locationAdapter.setStyle(mStyleList[i])
                refreshTemplateStyle()
                styleAdapter.notifyDataSetChanged()
                locationAdapter.notifyDataSetChanged()
                initBtnInstall()
            }
        }
    }

    /**
     * 初始化位置列表
     */
    private fun initLocation() {
        // Position tiles are sized by the screen size and shape and, unlike colors and styles, get
        // their fixed data right away.
        locationAdapter = CustomLocationNewAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectLocationLayout.rvLocation.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)
        // Single choice of position, applied to the preview by re-anchoring llStyle; taps during a
        // transfer are ignored.
        locationAdapter.setOnItemClickListener { adapter, view, i ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            } else {
                for (model in mLocationList) {
                    model.isSelect = false
                }
                mLocationList[i].isSelect = true
                locationAdapter.notifyDataSetChanged()
                refreshTemplateLocation()
                initBtnInstall()
            }
        }
    }

    /**
     * 更新选中颜色效果
     */
    private fun refreshTemplateColor() {
        // Nothing changes until a color is selected; the chosen RGB then tints all three overlay
        // layers loaded by refreshTemplateStyle.
        val model = mColorList.find { it.isSelect } ?: return
        val rgb = Color.rgb(model.rgbR, model.rgbG, model.rgbB)
        mBinding.ivStyleTop.setColorFilter(rgb)
        mBinding.ivStyleCenter.setColorFilter(rgb)
        mBinding.ivStyleBottom.setColorFilter(rgb)
    }

    /**
     * 更新选中样式效果
     */
    private fun refreshTemplateStyle() {
        // Loads the selected style's top, middle and bottom images into the three preview layers;
        // with no selection they stay as they are.
        val model = mStyleList.find { it.isSelect } ?: return
        Glide.with(context).load(model.topImage).into(mBinding.ivStyleTop)
        Glide.with(context).load(model.middleImage).into(mBinding.ivStyleCenter)
        Glide.with(context).load(model.bottomImage).into(mBinding.ivStyleBottom)
    }

    /**
     * 更新位置选择效果
     */
    private fun refreshTemplateLocation() {
        // Re-anchors the overlay column to the parent: 1 top center, 5 top end, 2 vertically
        // centered, 3 bottom center, 4 top start; any other code keeps the old constraints.
        // Gravity aligns the layers inside the column to match, and reassigning the params makes
        // the layout apply them.
        val model = mLocationList.find { it.isSelect } ?: return
        val layoutParams = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
        when (model.position) {
            1 -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }
            5 -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.END
            }
            2 -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }
            3 -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }
            4 -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                mBinding.llStyle.gravity = Gravity.START
            }
        }
        mBinding.llStyle.layoutParams = layoutParams
    }

    /**
     * 刷新选中背景
     */
    private fun refreshTemplateBg() {
        // Shows the selection count as "(count/max)", e.g. "(2/3)", then previews the first
        // selected image in list order, which is the most recently added of the selected ones.
        val count = mDialBgList.count { it.isSelect }
        mBinding.selectImgLayout.tvSelectBgNum.text = "($count/$maxNumber)"
        val model = mDialBgList.find { it.isSelect } ?: run {
            // With nothing selected the preview falls back to the default album image.
            Glide.with(context).load(com.tormeria.feature.device.R.drawable.img_album_def).into(mBinding.ivDial)
            return
        }
        Glide.with(context).load(model.path).into(mBinding.ivDial)
    }

    private fun install() {
        // A style and at least one background are required; each missing one shows a toast whose
        // text is the box text when isSupportBox, else the voice box text, else the generic tip.
        val found = mStyleList.find { it.isSelect } ?: run {
            ToastUtils.showToast(
                getString(
                    if (isSupportVoiceBox) com.tormeria.commonui.R.string.dial_select_screensaver_style_tip
                    else com.tormeria.commonui.R.string.tip84
                )
                    .let { if (isSupportBox) getString(com.tormeria.commonui.R.string.dial_c_screensaver_tip) else it }
            )
            return
        }
        val find = mDialBgList.find { it.isSelect } ?: run {
            ToastUtils.showToast(
                getString(
                    if (isSupportVoiceBox) com.tormeria.commonui.R.string.dial_select_screensaver_tip
                    else com.tormeria.commonui.R.string.tip83
                )
                    .let { if (isSupportBox) getString(com.tormeria.commonui.R.string.dial_c_screensaver_tip) else it }
            )
            return
        }

        // Sends switchSpeed(true) before the push; onDestroy sends switchSpeed(false).
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().switchSpeed(true)
        )

        try {
            // first throws when no position or color is selected; the catch below logs it and no
            // push starts.
            val locationModel = mLocationList.first { it.isSelect }
            val colorModel = mColorList.first { it.isSelect }
            // The bean takes the color, the style's font and the position code; functionType comes
            // from the style's bottomFirmwareModuleId.
            val customDialBean = CustomDialBean(
                colorModel.rgbR, colorModel.rgbG, colorModel.rgbB,
                found.font, locationModel.position
            )
            customDialBean.isNewStyle = true
            customDialBean.functionType = found.bottomFirmwareModuleId
            customDialBean.resolution[0] = resolution[0]
            customDialBean.resolution[1] = resolution[1]
            // 添加背景图片
            val filterIndexed = mDialBgList.filter { it.isSelect }
            customDialBean.pathsList.addAll(filterIndexed.map { it.path })
            // The "isNewClassify" extra is passed through as isAiClassify; thumbResolution is the
            // last size the device reported, or half the screen size.
            customDialBean.isAiClassify = intent.getBooleanExtra("isNewClassify", false)
            customDialBean.isThumb = isSupportThumb
            customDialBean.thumbResolution = thumbResolution
            // Progress and result come back through transferCallback.
            ServiceManager.getTransferService().startPushCustomDial(customDialBean, transferCallback)
        } catch (e: Exception) {
            LogUtils.e(TAG, "instal error" + e.message)
        }

    }

    override fun addObserve() {
        super.addObserve()
        // Colors and styles are replaced only by non-empty lists, so an empty response keeps what
        // is shown. The first entries are then marked selected, the first style is also given to
        // locationAdapter, and the preview is redrawn with them.
        mViewModel.newCustomizeModule.observe(this) {
            if (CollectionUtils.isNotEmpty(it.colorList)) {
                mColorList.clear()
                mColorList.addAll(it.colorList)
            }
            if (CollectionUtils.isNotEmpty(it.styleList)) {
                mStyleList.clear()
                mStyleList.addAll(it.styleList)
            }

            if (mStyleList.size > 0) {
                mStyleList[0].isSelect = true
                locationAdapter.setStyle(mStyleList[0])
            }
            if (mColorList.size > 0) {
                mColorList[0].isSelect = true
            }

            styleAdapter.setNewInstance(mStyleList)
            colorAdapter.setNewInstance(mColorList)
            locationAdapter.notifyDataSetChanged()
            refreshTemplateStyle()
            refreshTemplateColor()
        }
    }

    /**
     * Idle look of the install button with the progress bar hidden; used after every selection
     * change and after a failed install.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(com.tormeria.commonui.R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(com.tormeria.commonui.R.color.white))
        mBinding.btnInstall.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_ec7445_r6)
    }

    /**
     * Disables the button for the push and shows 0% progress.
     */
    private fun startPush() {
        mBinding.btnInstall.isEnabled = false
        val tip = StringUtils.getString(com.tormeria.commonui.R.string.tip75)
        setProgress(tip, 0)
    }

    /**
     * Button text joins label, dots and percent, e.g. progress 45 gives "<label>...45%", while the
     * bar shows the same value.
     */
    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        mBinding.btnInstall.text = "$text...$progress%"
        mBinding.btnInstall.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(getColor(com.tormeria.commonui.R.color.white))
    }

    /**
     * Re-enables the button and restores the idle look so the user can retry.
     */
    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    /**
     * Re-enables the button with the success label and a grey background; the next selection
     * change restores the idle look.
     */
    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(com.tormeria.commonui.R.string.tip77)
    }

    override fun onBackPressed() {
        // Leaving is blocked while a transfer runs, for both the system back key and the title
        // bar.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any device state other than connected closes the page.
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            } else if (type == EventType.TYPE_DEVICE_THUMB) {
                // Thumbnail events carry width, height and type in a Bundle; only the type
                // requested in loadData updates thumbResolution, in place.
                val bundle = data as Bundle
                val w = bundle.getInt("width")
                val h = bundle.getInt("height")
                val thumbType = bundle.getInt("type")
                LogUtils.d(TAG, "thumb width = $w ; height = $h ; thumbType = $thumbType")
                if (mThumbType == thumbType) {
                    thumbResolution[0] = w
                    thumbResolution[1] = h
                }
            }
        }
    }

    private val transferCallback = object : SimpleCallback<Any, Int>(this@AlbumDialNewActivity) {
        override fun onCallback(code: Int, progress: Int) {
            // Transfer codes: 0 start, 1 progress with a percent, 2 success, -1 failure; any other
            // code is ignored.
            when (code) {
                // 开始推送
                0 -> {
                    startPush()
                }

                // 安装失败
                -1 -> {
                    LogUtils.i(TAG, "自定表盘安装失败")
                    installFail()
                }

                // 安装成功
                2 -> {
                    LogUtils.i(TAG, "自定表盘安装成功")
                    installSuccess()
                }

                // 推送进度
                1 -> {
                    val tip = StringUtils.getString(com.tormeria.commonui.R.string.tip75)
                    setProgress(tip, progress)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the device listener and sends switchSpeed(false), pairing with the
        // switchSpeed(true) sent by install.
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().switchSpeed(false)
        )
    }
}
