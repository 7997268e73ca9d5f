/*
 * Builds a custom watch face from album pictures, a font and colour style and a time position,
 * then pushes it to the watch through the transfer service. initData loads the device record for
 * the intent's mac and registers for connection and thumbnail events. initViews builds three
 * horizontal pickers whose selections live in isSelect flags on mDialBgList, mStyleList and
 * mLocationList. loadData and addObserve fill the style list. install reads those flags into a
 * CustomDialBean, and transferCallback drives the install button through start, progress, success
 * and failure. While the transfer service reports an install in progress, every picker click and
 * the back press are ignored.
 */
package com.tormeria.feature.device.dial.album

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialStyleModel
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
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
import com.tormeria.feature.device.databinding.ActivityAlbumDialBinding
import com.tormeria.feature.device.dial.CustomizeDialViewModel
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomLocationAdapter
import com.tormeria.feature.device.dial.adpater.CustomStylePickerAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.bean.CustomPositionModel

class AlbumDialActivity : BaseActivity<CustomizeDialViewModel, ActivityAlbumDialBinding>() {
    //是否支持表盘背景预览图
    private var isSupportThumb = false

    //当前预览图类型，如不支持，thumbType = 0
    private var mThumbType = 0

    /**
     * Set in initViews when the last connected device's local type is 1; it picks the alternate
     * title and toast strings.
     */
    private var isSupportVoiceBox = false
    /**
     * Stays 1x1 until initData copies the device resolution; it feeds the crop ratio, all three
     * adapters, the preview shape and the pushed bean.
     */
    private var resolution = intArrayOf(1, 1)
    /**
     * Empty when the intent carries no mac; the device lookup then decides whether the screen
     * stays open.
     */
    private lateinit var mac: String

    /**
     * Its data is mDialBgList, handed over in initSelectImg; selection counts and install paths
     * are read back from mDialBgList.
     */
    lateinit var imgAdapter: CustomImgPickerAdapter
    private val mDialBgList = ArrayList<CustomImgModel>()
    private lateinit var styleAdapter: CustomStylePickerAdapter
    private val mStyleList = ArrayList<DialStyleModel>()
    private lateinit var locationAdapter: CustomLocationAdapter
    /**
     * Positions 1 to 3, with the first selected by default; the click handler clears all flags
     * before setting one, so exactly one stays selected, which filter{...}[0] relies on.
     */
    private val mLocationList =
        mutableListOf(CustomPositionModel(1, true), CustomPositionModel(2), CustomPositionModel(3))
    /**
     * 0 is treated as a round screen: pictures are cut to a circle and the preview card gets a
     * large corner radius.
     */
    private var screenType = 0
    /**
     * Never below 1: initData takes the larger of 1 and watchfaceBgNum, so 3 gives 3 and 0 gives
     * 1.
     */
    private var maxNumber = 1
    /**
     * Rebuilt in initData as half the screen size, then overwritten in place by a matching
     * thumbnail event.
     */
    private var thumbResolution = intArrayOf(1, 1)

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        val modeInfo = DeviceInfoDao.getDeviceInfoModel(mac)
        // Without a device record there is no resolution or screen type to work with, so the
        // screen closes before anything registers.
        if (modeInfo == null) {
            finish()
            return
        }
        maxNumber = Math.max(maxNumber, modeInfo.watchfaceBgNum).toInt()
        resolution = modeInfo.resolution
        screenType = modeInfo.screenType
        // Integer halving, for example 240x280 gives 120x140 and 233x233 stays odd-rounded down
        // from 466 / 2 style values.
        thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
        isSupportThumb = intent.getBooleanExtra("isThumb", false)
        mThumbType = intent.getIntExtra("thumbType", 0)
        LogUtils.w(TAG, "isSupportThumb = $isSupportThumb ; mThumbType = $mThumbType")
        // Unregistered in onDestroy; state events close the screen and thumbnail events update
        // thumbResolution.
        ServiceManager.getDeviceService()
            .registerListener(mListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_THUMB)
    }

    override fun initViews() {
        super.initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            mBinding.titleBar.setTitleText(title)
        }
        mBinding.titleBar.setCallBack { onBackPressed() }
        // initSelectImg must run before initExternalImg, which inserts into imgAdapter.
        // initLocation must run before any style click, which uses locationAdapter.
        initImgType()
        initSelectImg()
        initStyle()
        initLocation()
        initBtnInstall()
        // Shows (0/maxNumber) before anything is picked.
        refreshSelectNum()
        initExternalImg()
        //安装
        mBinding.btnInstall.setOnClickListener { view: View ->
            if (!DebouncingUtils.isValid(
                    "setLikeClickListener",
                    500
                ) || ServiceManager.getTransferService().isInstalling()
            ) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }
        // This looks up the last connected device, not the mac from the intent.
        val deviceType =
            DeviceLocalSupports.getDeviceType(DeviceDao.getLastDeviceMac())
        isSupportVoiceBox = deviceType == 1
        if (isSupportVoiceBox) {
            mBinding.selectImgLayout.tvSelectImgTitle.text =
                getString(R.string.dial_new_select_picture_other)
        }
        // Runs after the voice box check, so for devices where this holds, its title wins over the
        // voice box title.
        if(DeviceDao.isSupport(196)){
            mBinding.selectImgLayout.tvSelectImgTitle.text =
                getString(R.string.dial_c_select_picture_other)
        }
    }

    /**
     * A picture passed in the intent goes in unselected at index 1, right after the entry at index
     * 0. On round screens it is first cut to a circle and saved as a new JPEG, and that new path
     * is used.
     */
    private fun initExternalImg() {
        val imgPath = intent.getStringExtra("imgPath")
        if (TextUtils.isEmpty(imgPath)) {
            return
        }
        var path = imgPath
        if (screenType == 0) {
            val circleBitmap = BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(imgPath))
            path =
                ImageUtils.saveBitMap(circleBitmap, "aigc_" + System.currentTimeMillis() + ".jpg")
        }
        imgAdapter.addData(1, CustomImgModel(path!!, false))
    }

    /**
     * Square resolutions get a 150x150 dp preview that is rounded only on round screens. Other
     * resolutions get a 140x160 dp rectangle.
     */
    private fun initImgType() {
        if (resolution[0] == resolution[1]) {
            changeShape(150, 150, screenType == 0)
        } else {
            changeShape(140, 160, false)
        }
    }

    private fun changeShape(w: Int, h: Int, isRound: Boolean) {
        UIHelper.setViewSize(mBinding.clDial, UIHelper.dp2px(w), UIHelper.dp2px(h.toFloat()))
        if (isRound) {
            // The radius equals the full preview height; non-round previews use a fixed 16 dp.
            mBinding.cardView.radius = UIHelper.dp2px(h.toFloat()).toFloat()
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
        }
    }

    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectImgLayout.rvImg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter

        // Index 0 holds a path-less entry, and every new picture is inserted at index 1 so it
        // stays after that entry.
        mDialBgList.add(0, CustomImgModel("", false, true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    private fun addImg() {
        // Asks for the camera permission group. On grant it opens the picker; on denial it offers
        // a dialog whose action opens the app's system settings.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                //判断页面是否关闭
                if (isDestroyed || isFinishing) {
                    return
                }
                val commonBottomTipDialog = CommonBottomTipDialog(
                    getContext(),
                    getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf<String>(
                        getString(R.string.tip40),
                        getString(R.string.permission_to_turn_on)
                    )
                )
                commonBottomTipDialog.setCallBack {
                    AppUtils.launchAppDetailsSettings()
                }
                commonBottomTipDialog.show()
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    /**
     * Opens a single-picture picker cropped to the screen's aspect ratio and inserts the result
     * unselected at index 1.
     */
    private fun selectImg() {
        val isRound = screenType == 0
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this,
            isRound,
            resolution[0],
            resolution[1],
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    var path = result[0].compressPath
                    if (isRound) {
                        // On round screens an undecodable file drops the result silently;
                        // otherwise the crop is re-saved as a circular PNG at quality 80.
                        val bitmap = BitmapFactory.decodeFile(path) ?: return
                        val circleBitmap = BitmapUtils.getCircleBitmap(bitmap)
                        path = ImageUtils.saveBitMapPng(
                            circleBitmap, System.currentTimeMillis().toString() + ".png", 80
                        )
                    }
                    // The picker result may come back after the activity is gone, so insertion
                    // needs a non-empty path and a still-valid context.
                    if (!TextUtils.isEmpty(path) && ActivityUtils.assertValidRequest(getContext())) {
                        imgAdapter.addData(1, CustomImgModel(path, false))
                    }
                }

                override fun onCancel() {}
            }
        )
    }

    private fun initStyle() {
        styleAdapter = CustomStylePickerAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectStyleLayout.rvStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        // Single-choice selection. The chosen style's image is shown on the preview and handed to
        // locationAdapter so the position choices draw with it. The button is reset in case it
        // showed success or failure.
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            for (item in mStyleList) {
                item.setSelect(false)
            }
            val bean = mStyleList[position]
            bean.setSelect(true)
            //添加表盘图片
            Glide.with(getContext()).load(bean.imgUrl).into(mBinding.ivStyle)
            locationAdapter.styleUrl = bean.imgUrl
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    private fun initLocation() {
        locationAdapter = CustomLocationAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectLocationLayout.rvLocation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)
        // Single-choice selection. After changing the flags it moves the style overlay on the
        // preview and resets the install button.
        locationAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            for (item in mLocationList) {
                item.isSelect = false
            }
            val model = mLocationList[position]
            model.isSelect = true
            locationAdapter.notifyDataSetChanged()
            refreshTemplateLocation()
            initBtnInstall()
        }
    }

    //更新模板位置
    private fun refreshTemplateLocation() {
        // Position 1 pins the overlay to the top, 2 centres it vertically and any other value pins
        // it to the bottom. All three cases centre it horizontally.
        val selectModel = mLocationList.filter { it.isSelect }[0]
        val layoutParams = mBinding.ivStyle.layoutParams
        val params = layoutParams as ConstraintLayout.LayoutParams
        if (selectModel.position == 1) {
            params.topToTop = ConstraintSet.PARENT_ID
            params.bottomToBottom = ConstraintSet.UNSET
            params.startToStart = ConstraintSet.PARENT_ID
            params.endToEnd = ConstraintSet.PARENT_ID
        } else if (selectModel.position == 2) {
            params.topToTop = ConstraintSet.PARENT_ID
            params.bottomToBottom = ConstraintSet.PARENT_ID
            params.startToStart = ConstraintSet.PARENT_ID
            params.endToEnd = ConstraintSet.PARENT_ID
        } else {
            params.topToTop = ConstraintSet.UNSET
            params.bottomToBottom = ConstraintSet.PARENT_ID
            params.startToStart = ConstraintSet.PARENT_ID
            params.endToEnd = ConstraintSet.PARENT_ID
        }
        // Assigning the params back is what makes the view lay out again with the new constraints.
        mBinding.ivStyle.layoutParams = params
    }

    /**
     * 安装
     */
    private fun install() {

        // Both a style and at least one picture are required; the toast text depends on the voice
        // box flag.
        val styleSelectModel = mStyleList.firstOrNull { it.isSelect }
        if (styleSelectModel == null) {
            ToastUtils.showToast(getString(if (isSupportVoiceBox) R.string.dial_c_screensaver_style_tip else R.string.tip84))
            return
        }
        val selectModel = mDialBgList.firstOrNull { it.isSelect }
        if (selectModel == null) {
            ToastUtils.showToast(getString(if (isSupportVoiceBox) R.string.dial_c_screensaver_tip else R.string.tip83))
            return
        }
        //开启表盘升级通道
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().switchSpeed(true))
        try {
            //位置
            val positionSelectModel = mLocationList.filter { it.isSelect }[0]
            //颜色字体
            val styleSelectModel = mStyleList.filter { it.isSelect }[0]
            val color = styleSelectModel.getColor()
            // The colour is a comma-separated RGB string, for example "255,128,0" gives 255, 128
            // and 0. A malformed string throws, is logged, and no push starts.
            val list = color.split(",")
            val customDialBean = CustomDialBean(
                list[0].toInt(),
                list[1].toInt(),
                list[2].toInt(),
                styleSelectModel.font,
                positionSelectModel.position
            )
            customDialBean.resolution[0] = resolution[0]
            customDialBean.resolution[1] = resolution[1]
            // Paths follow list order, not the order the pictures were picked in, and only
            // selected entries are sent.
            for (model in mDialBgList) {
                if (model.isSelect) {
                    customDialBean.pathsList.add(model.path)

                }
            }
            customDialBean.isAiClassify = intent.getBooleanExtra("isNewClassify", false)
            customDialBean.isThumb = isSupportThumb
            // Holds either the halved screen size or the size the watch reported for mThumbType.
            customDialBean.thumbResolution = thumbResolution
            ServiceManager.getTransferService()
                .startPushCustomDial(customDialBean, transferCallback)
        } catch (e: Exception) {
            LogUtils.e(TAG, "instal error" + e.message)
        }
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through customizeList in addObserve.
        mViewModel.getCustomizeDialList(mac)
        // The reply comes back as a TYPE_DEVICE_THUMB event handled by mListener.
        if (isSupportThumb && mThumbType > 0) {
            //获取表盘缩略图尺寸
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().getDeviceThumbResolution(mThumbType))
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.customizeList.observe(this) { list: List<DialStyleModel>? ->
            if (CollectionUtils.isEmpty(list)) {
                LogUtils.w(TAG, "getCustomizeDialList is empty")
                return@observe
            }
            mStyleList.clear()
            mStyleList.addAll(list!!)
            // The first style is preselected and previewed, so install's style check passes as
            // soon as styles load.
            val item = mStyleList[0]
            item.setSelect(true)
            Glide.with(getContext()).load(item.getImgUrl()).into(mBinding.ivStyle)
            styleAdapter.setNewInstance(mStyleList)
            locationAdapter.styleUrl = mStyleList[0].getImgUrl()
            locationAdapter.notifyDataSetChanged()
        }
    }

    //重置安装按钮样式
    private fun initBtnInstall() {
        // Restores the idle look but leaves isEnabled untouched; only startPush, installFail and
        // installSuccess change it.
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    private fun startPush() {
        // The button stays disabled until the callback reports success or failure.
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.tip75), 0)
    }

    private fun setProgress(title: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // For example, title T and progress 42 give "T...42%".
        mBinding.btnInstall.text = "$title...$progress%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    /**
     * Only a later selection change, through initBtnInstall, brings back the idle look.
     */
    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }

    // code: -1 失败, 0 开始, 1 进度, 2 成功
    private val transferCallback =
        object : SimpleCallback<Any, Int>(this@AlbumDialActivity) {
            override fun onCallback(code: Int, progress: Int) {
                when (code) {
                    0 -> {
                        startPush()
                    }

                    1 -> {
                        setProgress(StringUtils.getString(R.string.tip75), progress)
                    }

                    2 -> {
                        LogUtils.i(TAG, "自定表盘安装成功")
                        installSuccess()
                    }

                    -1 -> {
                        LogUtils.i(TAG, "自定表盘安装失败")
                        installFail()
                    }

                    else -> {}
                }
            }
        }

    /**
     * Any state other than connected closes the screen.
     */
    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            } else if (type == EventType.TYPE_DEVICE_THUMB) {
                // The bundle carries width, height and type. The size is applied only when its
                // type matches the one requested in loadData, and it is written into the existing
                // thumbResolution array.
                val width = (data as Bundle?)!!.getInt("width")
                val height = (data as Bundle?)!!.getInt("height")
                val thumbType = (data as Bundle?)!!.getInt("type")
                LogUtils.d(TAG, "thumb width = $width ; height = $height ; thumbType = $thumbType")
                if (mThumbType == thumbType) {
                    thumbResolution[0] = width
                    thumbResolution[1] = height
                }
            }
        }
    }

    /**
     * The entry flagged isAdd opens the picture flow. For any other entry a tap toggles its
     * selection. Deselecting is always allowed; selecting is refused once maxNumber are selected,
     * for example a third pick when maxNumber is 2. Both branches recount, refresh the preview and
     * reset the button.
     */
    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, model: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            if (model.isAdd) {
                addImg()
                return
            }
            if (model.isSelect) {
                model.isSelect = false
                refreshSelectNum()
                refreshBg()
                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            } else {
                val size = mDialBgList.filter { it.isSelect }
                if (size.size >= maxNumber) {
                    ToastUtils.showToast(getString(R.string.custom_dial_select_bg_num, maxNumber))
                    return
                }
                model.isSelect = true
                refreshSelectNum()
                refreshBg()

                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            }
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            // Removing a selected picture lowers the count, so the counter and the preview are
            // refreshed afterwards.
            imgAdapter.remove(dialBgModel)
            refreshSelectNum()
            refreshBg()
        }
    }

    private fun refreshSelectNum() {
        val num = mDialBgList.count { it.isSelect }
        // For example, 2 selected out of a limit of 3 shows (2/3).
        mBinding.selectImgLayout.tvSelectBgNum.text = "($num/$maxNumber)"
    }

    /**
     * With nothing selected the default album image is shown. Otherwise it shows the last selected
     * entry in list order; since new pictures go in at index 1, that is usually the oldest
     * selected pick.
     */
    private fun refreshBg() {
        val selectList = mDialBgList.filter { it.isSelect }
        if (CollectionUtils.isEmpty(selectList)) {
            Glide.with(getContext()).load(com.tormeria.feature.device.R.drawable.img_album_def).into(mBinding.ivDial)
            return
        }
        val lastItem = selectList.lastOrNull()
        Glide.with(getContext()).load(lastItem?.path).into(mBinding.ivDial)
    }

    /**
     * The title bar's back button also comes here, so leaving is blocked everywhere while a push
     * runs.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery, then sends switchSpeed(false) to undo the switch that install
        // sends.
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }
}
