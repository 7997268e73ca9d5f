/*
 * Lets the user build an album-style custom watch face for the device whose mac arrives in the
 * intent: up to maxNumber background photos, one color, one style and one text position, shown on
 * a scaled preview and then pushed to the watch. Device info read in initData sets the screen
 * resolution, whether the screen is round, the photo limit and thumbnail support. The image,
 * color, style and location adapters are given the activity's own lists, and every handler updates
 * flags in those lists, redraws the preview and resets the install button. Color and style choices
 * arrive through the view model observer, which marks the first entry of each. install turns the
 * selections into a CustomDialBean for the transfer service, whose callback codes drive the
 * button's progress, success and failure looks, while a device listener tracks connection, free
 * memory and thumbnail size.
 */
package com.tormeria.feature.device.aiAlbum

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.dial.DialGalleryModule
import com.tormeria.common.network.entity.device.dial.GalleryColorBean
import com.tormeria.common.network.entity.device.dial.GalleryStyleBean
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceThumbSupport
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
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
import com.tormeria.feature.device.databinding.ActivityAiAlbumDialBinding
import com.tormeria.feature.device.dial.CustomizeDialViewModel
import com.tormeria.feature.device.dial.adpater.CustomColorPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomLocationNewAdapter
import com.tormeria.feature.device.dial.adpater.CustomStylePickerNewAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.bean.CustomPositionModel
import java.io.File
import kotlin.math.max

class AiGcAlbumDialActivity : BaseActivity<CustomizeDialViewModel, ActivityAiAlbumDialBinding>() {
    /**
     * Read from the intent in initData, empty when absent; it keys the device info lookup, the
     * thumbnail support check and the module request in loadData.
     */
    private lateinit var mac: String
    /**
     * 0 is treated as a round screen: picked or passed-in photos are cut to circles, and a square
     * preview gets fully rounded corners.
     */
    private var screenType = 0
    /**
     * Width and height in pixels, replaced by the device resolution in initData; it sets the crop
     * ratio, the preview shape and the resolution written into the dial.
     */
    private var resolution = intArrayOf(1, 1)
    /**
     * Backing list of the image adapter; initSelectImg puts the add button at index 0, so new
     * photos are inserted at index 1, and selection counts read this list directly.
     */
    private val mDialBgList = ArrayList<CustomImgModel>()
    private val mColorList = ArrayList<GalleryColorBean>()
    private val mStyleList = ArrayList<GalleryStyleBean>()
    /**
     * Text positions offered, with 4 preselected; refreshTemplateLocation maps 1 to top centre, 2
     * to centre, 3 to bottom centre, 4 to top start and 5 to top end.
     */
    private val mLocationList: MutableList<CustomPositionModel> =
        mutableListOf(
            CustomPositionModel(4, true),
            CustomPositionModel(1),
            CustomPositionModel(5),
            CustomPositionModel(2),
            CustomPositionModel(3)
        )

    private val colorAdapter = CustomColorPickerAdapter()
    private lateinit var styleAdapter: CustomStylePickerNewAdapter
    private lateinit var locationAdapter: CustomLocationNewAdapter
    lateinit var imgAdapter: CustomImgPickerAdapter
    /**
     * Photo limit; it starts at 1 and is only changed through max(), by the device's
     * watchfaceBgNum and the imgMaxSize extra. Example: device 3 and extra 5 give 5.
     */
    private var maxNumber = 1
    private val transferCallback =
        object : SimpleCallback<Any, Int>(this) {
            override fun onCallback(
                code: Int,
                data: Int
            ) {
                // 0 starts the push, 1 carries a percent in data, 2 is success and -1 failure; any
                // other code is ignored.
                when (code) {
                    0 -> startPush()
                    1 -> {
                        val tip = StringUtils.getString(R.string.tip75)
                        setProgress(tip, data)
                    }

                    2 -> {
                        LogUtils.i(TAG, "自定表盘安装成功")
                        installSuccess()
                    }

                    -1 -> {
                        LogUtils.i(TAG, "自定表盘安装失败")
                        installFail()
                    }
                }
            }
        }
    private val clickBack: CustomImgPickerAdapter.OnDialBgAdapterCallBack =
        object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
            override fun onClickItem(
                position: Int,
                model: CustomImgModel
            ) {
                // Taps are ignored while a push is running, so the selection cannot change during
                // it.
                if (ServiceManager.getTransferService().isInstalling()) {
                    return
                }
                //添加按钮
                if (model.isAdd) {
                    addImg()
                    return
                }
                // Tapping a selected photo deselects it without any limit check, then refreshes
                // the count, the preview and the button label.
                if (model.isSelect) {
                    model.isSelect = false
                    refreshTemplateBg()
                    imgAdapter.notifyDataSetChanged()
                    initBtnInstall()
                    return
                }
                val selectSize =
                    mDialBgList
                        .filter { it.isSelect }
                        .size
                // Selecting another photo is refused once the limit is reached. Example: with
                // maxNumber 3 and three photos selected, a fourth tap only shows the toast.
                if (selectSize >= maxNumber) {
                    ToastUtils.showToast(
                        getString(
                            R.string.custom_dial_select_bg_num,
                            maxNumber
                        )
                    )
                    return
                }
                //选中
                model.isSelect = true
                refreshTemplateBg()
                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            }

            override fun onDelItem(
                position: Int,
                dialBgModel: CustomImgModel
            ) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return
                }
                // refreshTemplateBg recounts from mDialBgList, so a deleted photo drops out of the
                // count and preview only because the adapter works on that list.
                imgAdapter.remove(dialBgModel)
                refreshTemplateBg()
            }
        }

    private fun initExternalImg() {
        maxNumber =
            max(maxNumber, intent.getIntExtra("imgMaxSize", 1))
        val path =
            intent.getStringExtra("imgPath")
        // Without a single image path nothing is added. maxNumber is still read above, never
        // below the device limit.
        if (TextUtils.isEmpty(path)) {
            return
        }
        var addPath = path
        // On a round screen the file is decoded, cut to a circle and saved again as a PNG named
        // with the current time; other screens use the given path unchanged.
        if (screenType == 0) {
            //圆形保存png
            var bitmap = BitmapFactory.decodeFile(path)
            bitmap = BitmapUtils.getCircleBitmap(bitmap)
            addPath = ImageUtils.saveBitMapPng(bitmap, "aigc_" + System.currentTimeMillis() + ".png")
        }
        // Inserted at index 1, right after the add button, with true as the second constructor
        // argument, where photos picked in the app pass false.
        imgAdapter.addData(1, CustomImgModel(addPath!!, true))
    }

    private fun initExternalImgs() {
        val pathList =
            intent.getStringArrayListExtra("imgPaths")
        if (CollectionUtils.isEmpty(pathList)) {
            return
        }
        // Round screens get each photo cut to a circle and saved as a JPG; others use the paths as
        // given. Either way the photos keep the extra's order and are appended at the end.
        if (screenType == 0) {
            //圆形保存jpg
            for (i in pathList!!.indices) {
                var bitmap = BitmapFactory.decodeFile(pathList[i])
                bitmap = BitmapUtils.getCircleBitmap(bitmap)
                val newPath = ImageUtils.saveBitMap(bitmap, "aigc_" + System.currentTimeMillis() + ".jpg")
                imgAdapter.addData(imgAdapter.data.size, CustomImgModel(newPath!!, true))
            }
            return
        }
        for (path in pathList!!) {
            imgAdapter.addData(imgAdapter.data.size, CustomImgModel(path!!, true))
        }
    }


    override fun initData() {
        super.initData()
        // A missing mac becomes an empty string; when no device info is stored for it the activity
        // closes at once.
        mac = intent.getStringExtra("mac") ?: ""
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null) {
            finish()
            return
        }
        maxNumber = max(maxNumber, deviceInfoModel.watchfaceBgNum)
        resolution = deviceInfoModel.resolution
        screenType = deviceInfoModel.screenType
        // The thumbnail size starts at half the screen, e.g. 466x466 gives 233x233, until the
        // watch reports its own size in a TYPE_DEVICE_THUMB event.
        thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
        // Thumbnails are used only when feature check 191 passes and the watch supports thumb type
        // 2 for this mac.
        isSupportThumb = false
        if (DeviceDao.isSupport(191)) {
            isSupportThumb = DeviceThumbSupport.isSupport(mac, 2)
        }
        // The listener stays registered until onDestroy removes it.
        ServiceManager.getDeviceService().registerListener(
            mListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY,
            EventType.TYPE_DEVICE_THUMB
        )
    }

    override fun initViews() {
        super.initViews()
        // Keeps the display on for as long as this window is shown, which covers a running
        // transfer.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            mBinding.titleBar.setTitleText(title)
        }
        mBinding.titleBar.setCallBack { onBackPressed() }
        // initSelectImg must run before initExternalImg and initExternalImgs, which insert into
        // imgAdapter at index 1 or at the end; refreshTemplateBg comes last so the count and
        // preview include those photos.
        initImgType()
        initSelectImg()
        // The color handler notifies the style and location adapters, which are created just after
        // it and exist before any tap can arrive.
        initColor()
        initStyle()
        initLocation()
        initBtnInstall()
        initExternalImg()
        initExternalImgs()
        refreshTemplateBg()
        mBinding.btnInstall.setOnClickListener { view: View? ->
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) {
                return@setOnClickListener
            }
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }
        // Asks the watch for free memory; the listener keeps only replies coded 1 or 18, and
        // install checks the photo size against that value.
        ServiceManager.getDeviceService().sendData(BleOrderManager.watchService.getAvailableMemory(1, 18))
    }

    private fun initImgType() {
        // Square resolutions get a 150x150 dp preview, rounded only for round screens; any other
        // ratio gets 140x160 dp. Example: a round 466x466 screen gives the rounded square, 240x280
        // the rectangle.
        if (resolution[0] == resolution[1]) {
            //圆屏，方屏
            changeShape(width = 150, height = 150, isRound = screenType == 0)
        } else {
            //长方形
            changeShape(width = 140, height = 160)
        }
    }

    private fun changeShape(
        width: Int,
        height: Int,
        isRound: Boolean = false,
    ) {
        // The preview container is resized first; the corner radius and the margins of the style
        // column then depend on the shape.
        UIHelper.setViewSize(mBinding.clDial, UIHelper.dp2px(width), UIHelper.dp2px(height.toFloat()))
        if (isRound) {
            // A radius equal to the full preview height rounds the card completely, and the
            // 24/30/13 dp margins pull the icons further in than on the rectangular card.
            mBinding.cardView.radius = UIHelper.dp2px(height.toFloat()).toFloat()
            //模拟表盘
            val marginStartTop = UIHelper.dp2px(24f)
            val marginBottomTop = UIHelper.dp2px(30f)
            val marginBottom = UIHelper.dp2px(13f)
            //图标
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(6f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(4f))
            val params = mBinding.llStyle.getLayoutParams() as ConstraintLayout.LayoutParams
            params.setMargins(marginStartTop, marginBottomTop, marginStartTop, marginBottom)
            mBinding.llStyle.setLayoutParams(params)
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
            val marginTop = UIHelper.dp2px(15f)
            val marginBottom = UIHelper.dp2px(16f)
            //图标
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(10f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(7f))
            val params = mBinding.llStyle.getLayoutParams() as ConstraintLayout.LayoutParams
            params.setMargins(marginTop, marginBottom, marginTop, marginBottom)
            mBinding.llStyle.setLayoutParams(params)
        }
    }

    /**
     * 已选择照片
     */
    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(10f)
            )
        )
        mBinding.selectImgLayout.rvImg.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        // The add button goes to index 0 of mDialBgList before the list is handed to the adapter;
        // clickBack recognises it by isAdd.
        val model = CustomImgModel(isAdd = true)
        mDialBgList.add(0, model)
        imgAdapter.setNewInstance(mDialBgList)
    }

    private fun addImg() {
        //检查权限
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    selectImg()
                }

                override fun onDenied() {
                    val tipDialog =
                        CommonBottomTipDialog(
                            context,
                            getString(R.string.permission_title),
                            getString(R.string.permission_description_camera),
                            arrayOf(
                                getString(R.string.tip40),
                                getString(R.string.permission_to_turn_on),
                            )
                        )
                    tipDialog.setCallBack {
                        AppUtils.launchAppDetailsSettings()
                    }
                    tipDialog.show()
                }
            },
            *PermissionGroup.CAMERA_PERMISSIONS
        )
    }

    private fun selectImg() {
        val isCircle = screenType == 0
        // Single pick, cropped to the screen's aspect ratio, and to a circle on round screens.
        PictureSelectorUtil.selectPicSingleWithCropRatio(this, isCircle, resolution[0], resolution[1], object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(listLocalMedia: ArrayList<LocalMedia>) {
                // Only the first result is used, through its compressed path.
                val localMedia = listLocalMedia[0]
                val compressPath = localMedia.compressPath
                var addPath = compressPath
                if (isCircle) {
                    //圆形保存jpg
                    var bitmap = BitmapFactory.decodeFile(compressPath)
                    bitmap = BitmapUtils.getCircleBitmap(bitmap)
                    addPath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
                }
                // Nothing is added when no path came back or when ActivityUtils.assertValidRequest
                // rejects the context.
                if (TextUtils.isEmpty(addPath)) {
                    return
                }
                if (!ActivityUtils.assertValidRequest(context)) {
                    return
                }
                // Inserted at index 1, right after the add button, so the newest pick is listed
                // first.
                imgAdapter.addData(1, CustomImgModel(addPath!!, false))
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 选择颜色
     */
    private fun initColor() {
        mBinding.selectColorLayout.rvColor.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(8f),
            )
        )
        mBinding.selectColorLayout.rvColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectColorLayout.rvColor.adapter = colorAdapter
        colorAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            // Exactly one color ends up marked; the position index matches mColorList because the
            // adapter was given that list in addObserve.
            for (color in mColorList) {
                color.isSelect = false
            }
            mColorList[position].isSelect = true
            refreshTemplateColor()
            colorAdapter.notifyDataSetChanged()
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            // Resetting the button clears a finished-install label, so any change of selection
            // offers install again.
            initBtnInstall()
        }
    }

    /**
     * 选择样式
     */
    private fun initStyle() {
        styleAdapter = CustomStylePickerNewAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(10f),
            )
        )
        mBinding.selectStyleLayout.rvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            for (style in mStyleList) {
                style.isSelect = false
            }
            // The chosen style is also handed to the location adapter before both lists are
            // redrawn, and the preview icons reload from its images.
            mStyleList[position].isSelect = true
            locationAdapter.setStyle(mStyleList[position])
            refreshTemplateStyle()
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    /**
     * 选择位置
     */
    private fun initLocation() {
        locationAdapter = CustomLocationNewAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(10f),
            )
        )
        mBinding.selectLocationLayout.rvLocation.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)
        locationAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            for (model in mLocationList) {
                model.isSelect = false
            }
            // One position ends up marked, and the style column on the preview moves to match it.
            mLocationList[position].isSelect = true
            locationAdapter.notifyDataSetChanged()
            refreshTemplateLocation()
            initBtnInstall()
        }
    }

    /**
     * 修改颜色
     */
    private fun refreshTemplateColor() {
        // With no color selected the tint is left as it was; otherwise the three icons are tinted
        // with the RGB values, e.g. 255, 0, 0 gives opaque red.
        val select = mColorList.firstOrNull { it.isSelect } ?: return
        val color = Color.rgb(select.rgbR, select.rgbG, select.rgbB)
        mBinding.ivStyleTop.setColorFilter(color)
        mBinding.ivStyleCenter.setColorFilter(color)
        mBinding.ivStyleBottom.setColorFilter(color)
    }

    /**
     * 修改图片
     */
    private fun refreshTemplateStyle() {
        // Loads the selected style's top, middle and bottom images into the three preview icons;
        // with no style selected nothing changes.
        val select = mStyleList.firstOrNull { it.isSelect } ?: return

        Glide
            .with(context)
            .load(select.topImage)
            .into(mBinding.ivStyleTop)
        Glide
            .with(context)
            .load(select.middleImage)
            .into(mBinding.ivStyleCenter)
        Glide
            .with(context)
            .load(select.bottomImage)
            .into(mBinding.ivStyleBottom)
    }

    /**
     * //修改位置
     */
    private fun refreshTemplateLocation() {
        val model = mLocationList.firstOrNull { it.isSelect } ?: return
        val params = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
        // Top and bottom constraints decide the vertical place, start and end the horizontal one,
        // and the gravity aligns the icons inside the column. A position outside 1 to 5 changes
        // nothing but the params are still reapplied.
        when (model.position) {
            1 -> {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            2 -> {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            3 -> {
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            4 -> {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                mBinding.llStyle.setGravity(Gravity.START)
            }

            5 -> {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.setGravity(Gravity.END)
            }

            else -> {}
        }

        // Setting the params back makes the view lay out again with the changed constraints.
        mBinding.llStyle.setLayoutParams(params)
    }

    /**
     * 刷新背景
     */
    private fun refreshTemplateBg() {
        val selectSize =
            mDialBgList
                .filter { it.isSelect }
                .size
        // The label shows selected count over limit, e.g. (2/3).
        mBinding.selectImgLayout.tvSelectBgNum.text = "($selectSize/$maxNumber)"
        // The preview shows the first selected photo in list order, or the default album image
        // when none is selected.
        val select = mDialBgList.firstOrNull { it.isSelect }
        if (select == null) {
            Glide
                .with(context)
                .load(com.tormeria.feature.device.R.drawable.img_album_def)
                .into(mBinding.ivDial)
            return
        }
        Glide
            .with(context)
            .load(select.path)
            .into(mBinding.ivDial)
    }

    /**
     * 安装表盘
     */
    private fun install() {
        val selectStyle = mStyleList.firstOrNull { it.isSelect }

        // A style and at least one photo must be chosen, each missing one with its own toast.
        if (selectStyle == null) {
            ToastUtils.showToast(getString(R.string.tip84))
            return
        }
        if (mDialBgList.none { it.isSelect }) {
            ToastUtils.showToast(getString(R.string.tip83))
            return
        }
        // Transfer speed is switched up before the bean is built, and only onDestroy switches it
        // back, so an early return below leaves it on.
        ServiceManager.getDeviceService().sendData(BleOrderManager.watchService.switchSpeed(true))
        try {
                // first throws when no position or color is selected; the catch below logs it and
                // nothing is sent.
                val selectPosition = mLocationList.first { it.isSelect }
                val style = selectStyle
                val selectColor = mColorList.first { it.isSelect }
                // The bean gets RGB, the style's font and the position, then isNewStyle and the
                // style's bottomFirmwareModuleId; the resolution is written into the bean's own
                // array element by element.
                val customDialBean =
                    CustomDialBean(selectColor.rgbR, selectColor.rgbG, selectColor.rgbB, style.font, selectPosition.position)
                customDialBean.isNewStyle = true
                customDialBean.functionType = style.bottomFirmwareModuleId
                customDialBean.resolution[0] = resolution[0]
                customDialBean.resolution[1] = resolution[1]
                // Selected photo paths go in list order.
                val bgList =
                    mDialBgList
                        .filter { it.isSelect }
                        .map { it.path }
                customDialBean.pathsList.addAll(bgList)
                var fileSize = 0L
                for (path in customDialBean.pathsList) {
                    val file = File(path)
                    fileSize += file.length()
                }
                // Total bytes are divided by 1024 before comparing with availableMemory. Example:
                // files of 300000 and 200000 bytes give 488, refused if the watch reported 400.
                // While no reply has arrived availableMemory is 0, so any total of 1024 bytes or
                // more is refused.
                if (availableMemory < (fileSize / 1024)) {
                    LogUtils.i(TAG, "install availableMemory $availableMemory")
                    ToastUtils.showToast(getString(R.string.dial_market_space_tip))
                    return
                }
                customDialBean.isAiAlbumType = true
                // Thumbnail data follows the support check from initData and the size last
                // reported by the watch.
                customDialBean.isThumb = isSupportThumb
                customDialBean.thumbResolution = thumbResolution
                // From here the push reports back only through transferCallback.
                ServiceManager.getTransferService().startPushCustomDial(customDialBean, transferCallback)
                return
            } catch (e: Exception) {
                LogUtils.e(TAG, "instal error" + e.message)
                return
            }
    }

    override fun loadData() {
        super.loadData()

        // The gallery module result arrives through newCustomizeModule; the thumb size request is
        // sent only when thumbnails are supported.
        mViewModel.getCustomModule(mac)
        if (isSupportThumb) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.watchService.getDeviceThumbResolution(2))
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.newCustomizeModule.observe(
            this,
            Observer { dialGalleryModule: DialGalleryModule ->
                if (CollectionUtils.isNotEmpty(dialGalleryModule.colorList)) {
                    mColorList.clear()
                    mColorList.addAll(dialGalleryModule.colorList)
                }
                if (CollectionUtils.isNotEmpty(dialGalleryModule.styleList)) {
                    mStyleList.clear()
                    mStyleList.addAll(dialGalleryModule.styleList)
                }
                // The first style and color are marked as defaults; the location adapter gets that
                // style too, and the preview is rebuilt from them.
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
        )
    }

    /**
     * Idle look of the button: progress bar hidden, install label, white text, default background.
     * It leaves isEnabled as it is.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    private fun startPush() {
        // Disables the button for the length of the push; installFail or installSuccess enables it
        // again.
        mBinding.btnInstall.isEnabled = false
        val tip = StringUtils.getString(R.string.tip75)
        setProgress(tip, 0)
    }

    private fun setProgress(
        t: String,
        progress: Int
    ) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // The label reads the tip text, three dots and the percent, e.g. text...42%.
        mBinding.btnInstall.text = "$t...$progress%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    private fun installSuccess() {
        // Success re-enables the button with its own background and label; the next selection
        // change calls initBtnInstall and restores the install label.
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }

    override fun onBackPressed() {
        // Leaving is blocked during a push; the title bar back button goes through here too.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    private val mListener: OnEventListener =
        object : OnEventListener {
            override fun onEvent(
                type: EventType,
                code: Int,
                data: Any?
            ) {
                if (type == EventType.TYPE_DEVICE_STATE) {
                    // Any state other than connected closes the page.
                    if (code != DeviceState.STATE_CONNECTED) {
                        finish()
                    }
                } else if (type == EventType.TYPE_AVAILABLE_MEMORY) {
                    // Only replies coded 1 or 18, matching the request sent in initViews, update
                    // the memory value.
                    if (code == 1 || code == 18) {
                        availableMemory = data as Int
                        LogUtils.i(TAG, "availableMemory " + availableMemory)
                    }
                } else if (type == EventType.TYPE_DEVICE_THUMB) {
                    // The thumb event carries width, height and type in a Bundle; only type 2, the
                    // kind requested in loadData, overwrites the thumbnail size.
                    val bundle = data as Bundle
                    val width = bundle.getInt("width")
                    val height = bundle.getInt("height")
                    val thumbType = bundle.getInt("type")
                    LogUtils.d(TAG, "thumb width = " + width + " ; height = " + height + " ; thumbType = " + thumbType)
                    if (thumbType == 2) {
                        thumbResolution[0] = width
                        thumbResolution[1] = height
                    }
                }
            }
        }

    /**
     * Set in initData; it decides both the thumb size request in loadData and the isThumb flag of
     * the dial.
     */
    private var isSupportThumb = false
    /**
     * Replaced in initData, then its elements are written in place by the thumb event listener.
     */
    private var thumbResolution = intArrayOf(1, 1)
    /**
     * Free memory from the watch, compared with photo size in units of 1024 bytes; 0 until the
     * first reply.
     */
    private var availableMemory = 0
    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed and the transfer speed switched back when the page is destroyed.
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.watchService.switchSpeed(false))
    }
}
