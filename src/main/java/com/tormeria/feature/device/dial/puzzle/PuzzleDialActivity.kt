/*
 * Lets the user build a puzzle-style custom watch face from a picked background image, a
 * server-supplied text style and one of three text positions, previews it live, and pushes it to
 * the connected watch. initData reads the device's resolution and screen type, which size the
 * preview and the crop ratio and are passed to all three picker adapters. The style list arrives
 * through the view model observer, while the image and position lists are local. install packs the
 * current selections into a CustomDialBean for the transfer service, and transferCallback drives
 * the install button's progress and result looks. While a transfer runs, the pickers, deletion and
 * back navigation are blocked, and a device state other than connected closes the screen.
 */
package com.tormeria.feature.device.dial.puzzle

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.tormeria.common.storage.DeviceInfoDao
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
import com.tormeria.feature.device.databinding.ActivityPuzzleDialBinding
import com.tormeria.feature.device.dial.CustomizeDialViewModel
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomLocationAdapter
import com.tormeria.feature.device.dial.adpater.CustomStylePickerAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.bean.CustomPositionModel

class PuzzleDialActivity: BaseActivity<CustomizeDialViewModel, ActivityPuzzleDialBinding>() {

    private lateinit var mac: String
    /**
     * Holds a 1x1 placeholder until initData copies the device's width and height; the adapters
     * and the crop ratio read it afterwards.
     */
    private var resolution = intArrayOf(1, 1)
    private var screenType = 0
    private val mDialBgList = ArrayList<CustomImgModel>()
    private val mStyleList = ArrayList<DialStyleModel>()
    /**
     * Position 1 starts selected, so the filter-then-[0] lookups in refreshTemplateLocation and
     * install always find an entry.
     */
    private val mLocationList = mutableListOf(
        CustomPositionModel(1, true),
        CustomPositionModel(2),
        CustomPositionModel(3)
    )
    private lateinit var imgAdapter: CustomImgPickerAdapter
    private lateinit var styleAdapter: CustomStylePickerAdapter
    private lateinit var locationAdapter: CustomLocationAdapter

    override fun initData() {
        super.initData()
        // The "mac" extra is required: the !! throws if the activity is started without it.
        mac = intent.getStringExtra("mac")!!
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        resolution = deviceInfoModel.resolution
        screenType = deviceInfoModel.screenType
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
    }

    override fun initViews() {
        super.initViews()
        // Keeps the display on while this screen is shown, including during a push.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.titleBar.setCallBack { onBackPressed() }

        // The pickers are built before loadData, so styleAdapter and locationAdapter already exist
        // when the style observer first fires.
        initImgType()
        initSelectImg()
        initStyle()
        initLocation()
        initBtnInstall()
        mBinding.btnInstall.setOnClickListener {
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }

    }

    private fun initImgType() {
        // For example, a 240x240 resolution with screenType 0 gives a round 150dp preview, 240x240
        // with another type gives a 150dp square with 16dp corners, and any non-square resolution
        // gives 140x160dp.
        if (resolution[0] == resolution[1]) {
            // screen type 0 is a round screen
            changeShape(150, 150, screenType == 0)
        } else {
            changeShape(140, 160)
        }
    }

    private fun changeShape(w: Int, h: Int, isRound: Boolean = false) {
        UIHelper.setViewSize(mBinding.clDial, UIHelper.dp2px(w), UIHelper.dp2px(h.toFloat()))
        if (isRound) {
            // A radius equal to the full side length is what turns the square card into a circle,
            // while other shapes keep 16dp corners.
            mBinding.cardView.radius = UIHelper.dp2px(h.toFloat()).toFloat()
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
        }
    }

    private fun initSelectImg() {
        mBinding.selectImgLayout.tvSelectBgNum.visibility = View.GONE
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectImgLayout.rvImg.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        // Inserts the entry with an empty path at index 0, which the adapter callback recognises
        // through isAdd and uses to open the picker.
        mDialBgList.add(0, CustomImgModel("", false, true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    private fun addImg() {
        // With the leading entry always present, a size above 1 means an image was already added,
        // so at most one background is picked through this path; deleting it allows picking again.
        if (mDialBgList.size > 1) {
            return
        }
        // If the camera permission group is refused, the bottom dialog's callback opens this app's
        // system settings page instead of retrying.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val tipDialog = CommonBottomTipDialog(
                    context, getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(
                        getString(R.string.tip40),
                        getString(R.string.permission_to_turn_on)
                    )
                )
                tipDialog.setCallBack { AppUtils.launchAppDetailsSettings() }
                tipDialog.show()
            }

        }, *PermissionGroup.CAMERA_PERMISSIONS)

    }

    private fun selectImg() {
        val isRound = screenType == 0
        // The crop ratio follows the watch resolution, so the saved image matches the screen's
        // aspect.
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this,
            isRound,
            resolution[0],
            resolution[1],
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    var path = result[0].compressPath
                    if (isRound) {
                        //圆表才需要处理，圆角表不处理
                        val bitmap = BitmapUtils.getCircleBitmap(
                            BitmapFactory.decodeFile(path)
                        )
                        // The circled bitmap is written to a new file named after the current
                        // milliseconds, and that path replaces the compressed one.
                        path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
                    }
                    // Nothing is added when no path was produced or the activity is no longer in a
                    // usable state, so the list and the preview stay unchanged.
                    if (TextUtils.isEmpty(path) || !ActivityUtils.assertValidRequest(context)) {
                        return
                    }
                    // Appends after the leading entry, so the list's size becomes 2 and addImg
                    // then refuses further picks; install later reads this same mDialBgList.
                    imgAdapter.addData(CustomImgModel(path, true))
                    Glide.with(context).load(path).into(mBinding.ivDial)
                }

                override fun onCancel() {

                }
            })
    }

    private fun initStyle() {
        styleAdapter = CustomStylePickerAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectStyleLayout.rvStyle.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        // Selection is single-choice: every style is cleared, then the tapped one is marked. Taps
        // are ignored while a transfer is running.
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mStyleList.forEach {
                it.isSelect = false
            }
            val model = mStyleList[position]
            model.isSelect = true
            Glide.with(context).load(model.imgUrl)
                .into(mBinding.ivStyle)

            // The position previews draw with the chosen style's image, so they are refreshed
            // together with the style list.
            locationAdapter.styleUrl = model.imgUrl
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            // Resets the button to its idle look, so a finished or failed install shows as
            // installable again after any change.
            initBtnInstall()
        }
    }

    private fun initLocation() {
        locationAdapter = CustomLocationAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectLocationLayout.rvLocation.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)
        locationAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mLocationList.forEach {
                it.isSelect = false
            }
            mLocationList[position].isSelect = true
            locationAdapter.notifyDataSetChanged()
            refreshTemplateLocation()
            initBtnInstall()
        }
    }

    private fun refreshTemplateLocation() {
        // Exactly one entry is selected at any time, because the click handler clears all entries
        // before marking one.
        val model = mLocationList.filter {
            it.isSelect
        }[0]
        //获取父容器对应的布局属性。
        val layoutParams = mBinding.ivStyle.layoutParams
        val params = layoutParams as ConstraintLayout.LayoutParams
        // In ConstraintLayout params, 0 is the parent id and -1 unsets a constraint. Position 1
        // pins the style image to the top, position 2 centres it vertically and any other position
        // pins it to the bottom, and all three centre it horizontally.
        when (model.position) {
            1 -> {
                params.topToTop = 0
                params.bottomToBottom = -1
                params.startToStart = 0
                params.endToEnd = 0
            }
            2 -> {
                params.topToTop = 0
                params.bottomToBottom = 0
                params.startToStart = 0
                params.endToEnd = 0
            }
            else -> {
                params.topToTop = -1
                params.bottomToBottom = 0
                params.startToStart = 0
                params.endToEnd = 0
            }
        }
        // Reassigning layoutParams is what makes the view apply the changed constraints.
        mBinding.ivStyle.layoutParams = params
    }

    private fun install() {
        // Checks run in order. Without a selected style, tip84 is shown. With a style but no
        // selected background, tip83 is shown. Otherwise exactly one push is started and the
        // method returns.
        mStyleList.forEach {
            if (it.isSelect) {
                mDialBgList.forEach { bg ->
                    if (bg.isSelect) {
                        //开启高速
                        val order = BleOrderManager.getWatchService().switchSpeed(true)
                        ServiceManager.getDeviceService().sendData(order)
                        try {
                            val position = mLocationList.filter {
                                it.isSelect
                            }[0]
                            val styleModel = mStyleList.filter {
                                it.isSelect
                            }[0]
                            // The colour must be three comma-separated integers. For example,
                            // "255,128,0" gives red 255, green 128 and blue 0, while fewer parts
                            // or non-numbers throw and are only logged.
                            val rgb = styleModel.color.split(",")
                            val dialBean = CustomDialBean(
                                rgb[0].toInt(),
                                rgb[1].toInt(),
                                rgb[2].toInt(),
                                styleModel.font,
                                position.position
                            )
                            dialBean.resolution[0] = resolution[0]
                            dialBean.resolution[1] = resolution[1]
                            // Every selected background path goes into the bean, in list order.
                            mDialBgList.forEach { dialBgModel ->
                                if (dialBgModel.isSelect) {
                                    dialBean.pathsList.add(dialBgModel.path)
                                }
                            }
                            dialBean.isPuzzle = true
                            ServiceManager.getTransferService().startPushCustomDial(dialBean, transferCallback)
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "instal error" + e.message)
                        }

                        return
                    }
                }
                ToastUtils.showToast(getString(R.string.tip83))
                return
            }
        }
        ToastUtils.showToast(getString(R.string.tip84))
    }

    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, dialBgModel: CustomImgModel) {
            // Only the leading entry opens the picker. Taps on picked images do nothing, and
            // nothing opens during a transfer.
            if (!ServiceManager.getTransferService().isInstalling() && dialBgModel.isAdd) {
                addImg()
            }
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            // Removal goes through the adapter, which addImg's size check relies on to shrink
            // mDialBgList.
            imgAdapter.remove(dialBgModel)
        }
    }

    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType?, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any other state, not only a disconnect, closes the screen.
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getCustomizeDialList(mac)
    }

    override fun addObserve() {
        super.addObserve()
        // Each non-empty emission replaces the whole style list and preselects the first entry. An
        // empty one keeps the current list and selection.
        mViewModel.customizeList.observe(this) { list: List<DialStyleModel> ->
            if (CollectionUtils.isEmpty(list)) {
                LogUtils.w(TAG, "getCustomizeDialList is empty")
                return@observe
            }
            mStyleList.clear()
            mStyleList.addAll(list)
            val model = mStyleList[0]
            model.isSelect = true
            Glide.with(context).load(model.imgUrl)
                .into(mBinding.ivStyle)
            styleAdapter.setNewInstance(mStyleList)

            // Gives the position previews the preselected style's image so they match ivStyle.
            locationAdapter.styleUrl = mStyleList[0].imgUrl
            locationAdapter.notifyDataSetChanged()
        }
    }

    private fun initBtnInstall() {
        // The idle look hides the progress bar and restores the install label, white text and
        // orange background.
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(resources.getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    // codes: 0 start, 1 progress, 2 success, -1 failure
    private val transferCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            when (code) {

                0 -> {
                    // Disabling the button here blocks a second install until the callback reports
                    // success or failure.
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
            }
        }
    }

    private fun startPush() {
        mBinding.btnInstall.setEnabled(false)
        setProgress(StringUtils.getString(R.string.tip75), 0)
    }

    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // The label reads the given text, then "...", then the percentage, for example the tip75
        // text followed by "...42%".
        mBinding.btnInstall.setText("$text...$progress%")
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(resources.getColor(R.color.white))
    }

    private fun installFail() {
        // Re-enables the button and restores the idle look so the user can retry.
        mBinding.btnInstall.setEnabled(true)
        initBtnInstall()
    }

    private fun installSuccess() {
        mBinding.btnInstall.setEnabled(true)
        // The button stays enabled, but the grey background and tip77 text mark the result until a
        // picker change calls initBtnInstall.
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.setText(getString(R.string.tip77))
    }

    override fun onBackPressed() {
        // The title bar's back action also routes here, so neither way can leave during a
        // transfer.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
        // Turns off the high-speed mode that install switched on. This is sent on every destroy,
        // even if no install ran.
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().switchSpeed(false)
        )
    }

}
