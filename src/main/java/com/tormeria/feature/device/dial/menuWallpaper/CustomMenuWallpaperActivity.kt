/*
 * Lets the user pick a photo, preview it as a watch menu wallpaper, and push it to the connected
 * device. initData reads the device's resolution and screen type by mac, which shape the preview
 * frame, the crop ratio and the final scaling. The picker list starts with an add tile at index 0,
 * and new photos go in right after it. Selecting or deselecting a photo refreshes the counter, the
 * preview and the install button. Install sends a start-state order and hands the scaled bitmap to
 * the transfer service, whose callback codes drive the progress button and a closing state order.
 * A device-state listener registered in initData closes the screen on disconnection and is removed
 * in onDestroy.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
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
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityCustomMenuWallpaperBinding
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.order.CustomDialOrder

class CustomMenuWallpaperActivity :
    BaseActivity<MenuWallpaperViewModel, ActivityCustomMenuWallpaperBinding>() {
    /**
     * Width at index 0 and height at index 1, replaced by the device's resolution in initData; the
     * placeholder counts as square until then.
     */
    private var resolution: IntArray = intArrayOf(1, 1)
    /**
     * Value 0 marks a round screen: it picks the round preview and a circular crop.
     */
    private var screenType: Int = 0

    /**
     * Only one photo can be selected at a time; it also supplies the denominator of the "(n/1)"
     * counter.
     */
    private var maxNumber: Int = 1
    private var mac: String = ""
    private var equipmentId: Long = 0
    lateinit var imgAdapter: CustomImgPickerAdapter
    /**
     * Handed to imgAdapter in initSelectImg; every selection helper filters this list for
     * isSelect.
     */
    private var mDialBgList = ArrayList<CustomImgModel>()

    override fun initData() {
        super.initData()
        // The "mac" extra is required; the !! throws if the launching intent leaves it out.
        mac = intent.getStringExtra("mac")!!
        val model = DeviceInfoDao.getDeviceInfoModel(mac)
        // With no stored device info the screen closes before the listener is registered;
        // onDestroy still calls unregister.
        if (model == null) {
            finish()
            return
        }
        this.resolution = model.resolution
        screenType = model.screenType
        // Falls back to 0 when there is no current device; loadData passes it on to fetch the mask
        // image.
        equipmentId = DeviceDao.getCurrentDevice()?.equipmentId ?: 0L
        ServiceManager.getDeviceService()
            .registerListener(mListener, EventType.TYPE_DEVICE_STATE)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.titleBar.setCallBack { onBackPressed() }
        mBinding.selectImgLayout.tvSelectImgTitle.text =
            getString(R.string.menu_wallpaper_add)
        initImgType()
        initSelectImg()
        initBtnInstall()
        refreshSelectNum()
        mBinding.btnInstall.setOnClickListener {
            // The 500 ms debounce key drops rapid double taps, and taps during a running transfer
            // are ignored.
            if (DebouncingUtils.isValid("setLikeClickListener", 500)) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return@setOnClickListener
                }
                LogUtils.i(TAG, "点击安装")
                install()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getCustomImg(equipmentId)
    }

    override fun addObserve() {
        super.addObserve()
        // Each emitted mask source is drawn over the preview in ivMask.
        mViewModel.customImgData.observe(this) {
            Glide.with(context).load(it).into(mBinding.ivMask)
        }
    }

    private fun initImgType() {
        // Example: 240x240 with screenType 0 gives a round 150x150 dp frame, 240x240 otherwise
        // gives a 150x150 dp square with 16 dp corners, and 240x280 gives a 140x160 dp rectangle.
        if (resolution[0] == resolution[1]) {
            //正方形
            if (screenType == 0) {
                //圆形
                changeShape(150, 150, true)
            } else
                changeShape(150, 150, false)
        } else {
            changeShape(140, 160)
        }

    }

    private fun changeShape(w: Int, h: Int, isRound: Boolean = false) {
        UIHelper.setViewSize(mBinding.clDial, UIHelper.dp2px(w), UIHelper.dp2px(h.toFloat()))
        if (isRound) {
            // A radius of the full side, at least half of it, makes the square card render as a
            // circle.
            mBinding.cardView.radius = UIHelper.dp2px(h.toFloat()).toFloat()
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
        }
    }


    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(10f)
            )
        )
        mBinding.selectImgLayout.rvImg.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        // The add tile goes at index 0 so picked photos, inserted at index 1, appear newest first
        // after it.
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    private val clickBack: CustomImgPickerAdapter.OnDialBgAdapterCallBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        // Taps are ignored during a transfer. A selected photo is deselected; an unselected one is
        // selected only while fewer than maxNumber are selected. Example: with one photo already
        // selected, tapping another shows the limit toast, so the user must deselect first.
        override fun onClickItem(position: Int, model: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            if (model.isAdd) {
                addImg()
            } else {
                var isSelect = model.isSelect
                if (isSelect) {
                    model.isSelect = false
                    refreshSelectNum()
                    refreshBg()
                    imgAdapter.notifyDataSetChanged()
                    initBtnInstall()
                } else {
                    val list = mDialBgList.filter { it.isSelect }
                    if (list.size >= maxNumber) {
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
        }

        // Unlike the click path, removal does not reset the install button.
        override fun onDelItem(position: Int, model: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            imgAdapter.remove(model)
            refreshSelectNum()
            refreshBg()
        }
    }

    private fun addImg() {
        // Camera permissions gate the picker; on denial a dialog offers to open the app settings
        // page.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val dialog = CommonBottomTipDialog(
                    context,
                    getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(
                        getString(R.string.tip40),
                        getString(R.string.permission_to_turn_on)
                    )
                )
                dialog.setCallBack(object :
                    CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                    override fun onSuccess() {
                        AppUtils.launchAppDetailsSettings()
                    }
                })
                dialog.show()
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)

    }

    private fun selectImg() {
        // Round screens get a circular crop at the device's width:height ratio.
        val isCircle = screenType == 0
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this,
            isCircle,
            resolution[0],
            resolution[1],
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // Only the first result is used, taken from its compressed copy.
                    val path = result[0].compressPath
                    var imgPath = path
                    if (isCircle) {
                        // For round screens the cropped image is masked to a circle and saved
                        // under a timestamp name, and that saved path replaces the compressed one.
                        val bitmap = BitmapFactory.decodeFile(path)
                        val circleBitmap = BitmapUtils.getCircleBitmap(bitmap)
                        imgPath =
                            ImageUtils.saveBitMap(circleBitmap, "${System.currentTimeMillis()}.jpg")
                    }

                    if (TextUtils.isEmpty(imgPath)) {
                        return
                    }
                    // The new photo is added unselected, and only while the activity is still
                    // valid.
                    if (ActivityUtils.assertValidRequest(context)) {
                        imgAdapter.addData(1, CustomImgModel(imgPath!!, false))
                    }
                }

                override fun onCancel() {

                }
            })
    }

    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }


    private fun install() {
        // With maxNumber 1 there is at most one selected entry.
        val model = mDialBgList.firstOrNull { it.isSelect }
        if (model == null) {
            ToastUtils.showToast(getString(R.string.menu_wallpaper_custom_tip))
            return
        }
        // A state order of (0, 0) announces the start; the callback later sends (1, 0) on success
        // or (1, 1) on failure.
        ServiceManager.getDeviceService().sendData(CustomDialOrder.sendMenuBgState(0, 0))
        val bitmap = BitmapUtils.getBitmap(model.path)
        // A missing bitmap or a non-positive resolution ends install silently, with no toast and
        // no transfer.
        if (resolution[0] > 0 && resolution[1] > 0 && bitmap != null) {
            val scale = BitmapUtils.scale(bitmap, resolution[0], resolution[1])
            scale?.let {
                ServiceManager.getTransferService().startPushMenuBg(it, "theme_bg", transferCallback)
            }

        }
    }

    // code: -1 failed, 0 started, 1 progress, 2 succeeded, 3 clean up cache
    private val transferCallback = object : SimpleCallback<Any, Int>(this@CustomMenuWallpaperActivity) {
        // Code 0 locks the button at 0%, code 1 updates the percentage, 2 and -1 restore the
        // button and report the result to the device, 3 deletes the cached "ex" path, and other
        // codes are ignored.
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                0 -> {
                    startPush()
                }

                1 -> {
                    setProgress(StringUtils.getString(R.string.tip75), progress)
                }

                2 -> {
                    LogUtils.i(TAG, "自定菜单壁纸安装成功")
                    installSuccess()
                    ServiceManager.getDeviceService().sendData(CustomDialOrder.sendMenuBgState(1, 0))

                }
                -1 -> {
                    LogUtils.i(TAG, "自定菜单壁纸安装失败")
                    installFail()
                    ServiceManager.getDeviceService().sendData(CustomDialOrder.sendMenuBgState(1, 1))
                }

                3 -> {
                    FileUtils.delete(AppPath.getAppOTACache() + "ex")
                }
                else -> {}
            }
        }
    }

    private fun startPush() {
        // The button stays disabled until installSuccess or installFail enables it again.
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.tip75), 0)
    }

    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // Renders, for example, the progress label followed by "...45%" when progress is 45.
        mBinding.btnInstall.text = "$text...$progress%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }


    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        // Failure returns the button to its idle install look.
        initBtnInstall()
    }


    /**
     * The success look stays until a selection change calls initBtnInstall again.
     */
    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }


    @SuppressLint("SetTextI18n")
    private fun refreshSelectNum() {
        val list = mDialBgList.filter { it.isSelect }
        val selectNum = list.size
        // Example: one selected photo shows "(1/1)".
        mBinding.selectImgLayout.tvSelectBgNum.text = "($selectNum/$maxNumber)"
    }

    @SuppressLint("CheckResult")
    private fun refreshBg() {
        val list = mDialBgList.filter { it.isSelect }
        if (CollectionUtils.isEmpty(list)) {
            // With nothing selected the preview falls back to the default menu image.
            Glide.with(context).load(com.tormeria.feature.device.R.drawable.img_menu_def)
                .into(mBinding.ivDial)
            return
        } else {
            // The last selected entry in list order is previewed.
            Glide.with(context).load(list[list.size - 1].path).into(mBinding.ivDial)
        }
    }

    /**
     * The title bar's back action also lands here, so leaving is blocked in both ways while a
     * transfer runs.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                //断连
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData so the activity is not called back after it is
        // destroyed.
        ServiceManager.getDeviceService().unregisterListener(mListener)
    }

}
