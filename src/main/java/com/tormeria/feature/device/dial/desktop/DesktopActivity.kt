/*
 * Lets the user pick a watch wallpaper, either from a recommended list fetched by the view model
 * or from photos they add and crop, shows it in a round or square preview, and pushes it to the
 * connected device. initData reads the device's resolution, screen type and rotate flag from local
 * storage and requests the recommended list, which addObserve fills in with its first entry
 * selected. Both grids share one selection: picking an item clears the selected item in both
 * lists, and refreshBg and install give a selected custom image precedence over a recommended one.
 * install turns the selection into an image path, builds a CustomDialBean and starts the transfer,
 * whose callback codes drive the button and progress views. A device-state listener registered in
 * initData closes the screen on disconnect and is removed in onDestroy.
 */
package com.tormeria.feature.device.dial.desktop

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.feature.device.databinding.ActivityDesktopBinding

class DesktopActivity : BaseActivity<DesktopViewModel, ActivityDesktopBinding>() {

    // 设备 mac 地址
    private lateinit var mac: String

    /**
     * Assigned only when both the device-info record and the device record exist; otherwise
     * initData finishes the activity before anything reads it.
     */
    private lateinit var deviceModel: DeviceModel

    // 0圆
    private var screenType = SCREEN_TYPE_ROUND

    // 分辨率
    private var resolution = intArrayOf(1, 1)

    // 自定义表盘适配器
    private val customAdapter = DesktopAdapter()

    // 推荐表盘的适配器
    private val desktopAdapter = DesktopAdapter()

    /**
     * Backs customAdapter through setNewInstance, so adapter add and remove calls change this
     * list; refreshBg and install read it directly. Index 0 is the add tile and picked images go
     * in at index 1.
     */
    private val mCustomList = ArrayList<DesktopImgModel>()

    /**
     * Backs desktopAdapter; its contents are replaced in place whenever the view model posts a new
     * recommended list.
     */
    private val mDesktopList = ArrayList<DesktopImgModel>()

    // 是否需要旋转
    private var shouldRotate = ROTATE_REQUIRED == 0

    private fun isRoundScreen(): Boolean = screenType == SCREEN_TYPE_ROUND

    /**
     * A missing "mac" extra becomes an empty string, and if either storage lookup returns null the
     * activity finishes and returns before the listener is registered or the list is requested.
     */
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        val model = DeviceInfoDao.getDeviceInfoModel(mac)
        if (model == null) {
            finish()
            return
        }
        val device = DeviceDao.getDevice(mac)
        if (device == null) {
            finish()
            return
        }
        deviceModel = device
        // Width and height used as the crop ratio in selectImg and copied into the CustomDialBean
        // in install.
        resolution = model.resolution
        screenType = model.screenType
        shouldRotate = DeviceLocalSupports.getRotate(mac) == ROTATE_REQUIRED
        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
        // Both the state layout and the loading dialog show loading until the deskList observer
        // runs.
        mBinding.stateLayoutDesktop.showLoading()
        mViewModel.getDesktopImg(deviceModel.equipmentId)
        LoadingDialog.showLoading(context)
    }

    override fun initViews() {
        super.initViews()
        // Keeps the screen awake so the display does not time out while a transfer is running.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.titleBar.setCallBack(this::onBackPressed)
        // The preview shape and both grids depend on screenType, so they use whatever value
        // initData has set by the time this runs.
        applyPreviewShape()
        mBinding.stateLayoutDesktop.bindContent(mBinding.rvDesktop)
        initCustomLayout()
        initDesktopLayout()
        initBtnInstall()
        mBinding.btnInstall.setOnClickListener {
            // Ignores taps arriving within 500 ms of the previous accepted one under the same key.
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) return@setOnClickListener
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }
    }

    override fun addObserve() {
        super.addObserve()
        // A null or empty result shows the network-error view, whose retry repeats the request
        // made in initData.
        mViewModel.deskList.observe(this) {
            LoadingDialog.dismissLoading()
            mDesktopList.clear()
            if (CollectionUtils.isNotEmpty(it)) {
                mDesktopList.addAll(it)
                // Selects the first recommended item without clearing a custom selection;
                // refreshBg and install still prefer the selected custom image.
                mDesktopList[0].isSelect = true
                refreshBg()
                mBinding.stateLayoutDesktop.showContent()
            } else {
                mBinding.stateLayoutDesktop.showNetError {
                    mBinding.stateLayoutDesktop.showLoading()
                    LoadingDialog.showLoading(context)
                    mViewModel.getDesktopImg(deviceModel.equipmentId)
                }
            }
            // Called in both branches because the list was cleared either way.
            desktopAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 自定义表盘
     */
    private fun initCustomLayout() {
        configureWallpaperGrid(mBinding.rvCustom)
        customAdapter.setRoundScreen(isRoundScreen())
        mBinding.rvCustom.adapter = customAdapter
        // The add tile occupies index 0, so the adapter always shows it first.
        mCustomList.add(0, DesktopImgModel(isAdd = true))
        customAdapter.setNewInstance(mCustomList)
        customAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            if (customAdapter.getItem(position).isAdd) {
                // The size includes the add tile: with 9 images the size is 10 and a tenth may be
                // added, with 10 images the size is 11 and the toast shows instead.
                if (customAdapter.data.size > 10) {
                    ToastUtils.showToast(getString(R.string.share_sound_pic_limit_reached))
                    return@setOnItemClickListener
                }
                addImg()
            } else {
                toggleWallpaperSelection(customAdapter, position)
            }
        }
        customAdapter.setOnItemChildClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemChildClickListener
            }
            // Removing the selected image leaves the preview on the selected recommended item, or
            // blank when none is selected.
            customAdapter.remove(customAdapter.getItem(position))
            refreshBg()
        }
    }

    /**
     * 推荐表盘
     */
    private fun initDesktopLayout() {
        configureWallpaperGrid(mBinding.rvDesktop)
        desktopAdapter.setRoundScreen(isRoundScreen())
        mBinding.rvDesktop.adapter = desktopAdapter
        desktopAdapter.setNewInstance(mDesktopList)
        desktopAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            toggleWallpaperSelection(desktopAdapter, position)
        }
    }

    /**
     * 选中壁纸
     */
    private fun toggleWallpaperSelection(adapter: DesktopAdapter, position: Int) {
        // Tapping the selected item deselects it and leaves nothing selected; tapping another
        // clears the selection in both lists first, keeping at most one selected item across the
        // two grids.
        val clickedItem = adapter.getItem(position)
        if (clickedItem.isSelect) {
            clickedItem.isSelect = false
        } else {
            clearSelectedWallpaper(mDesktopList, desktopAdapter)
            clearSelectedWallpaper(mCustomList, customAdapter)
            clickedItem.isSelect = true
        }
        adapter.notifyItemChanged(position)
        refreshBg()
        // Re-enables the upload button, which installSuccess leaves disabled and greyed.
        initBtnInstall()
    }

    /**
     * Clears only the first selected item, relying on each list holding at most one; its list
     * index equals the adapter position because the adapter shows this same list.
     */
    private fun clearSelectedWallpaper(items: MutableList<DesktopImgModel>, adapter: DesktopAdapter) {
        val selectedIndex = items.indexOfFirst { it.isSelect }
        if (selectedIndex < 0) {
            return
        }
        items[selectedIndex].isSelect = false
        adapter.notifyItemChanged(selectedIndex)
    }

    private fun configureWallpaperGrid(recyclerView: RecyclerView) {
        // Round screens get 3 columns with 11 dp spacing, square screens 2 columns with 16 dp
        // spacing.
        val spanCount = if (isRoundScreen()) ROUND_COLUMN_COUNT else SQUARE_COLUMN_COUNT
        val gridSpacingPx = UIHelper.dp2px(if (isRoundScreen()) ROUND_GRID_SPACING_DP else SQUARE_GRID_SPACING_DP)
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        // Adds a new decoration on every call, so each RecyclerView is configured only once from
        // initViews.
        recyclerView.addItemDecoration(
            GridLayoutItemDecoration(spanCount, gridSpacingPx, false),
        )
    }

    /**
     * 添加图片
     */
    private fun addImg() {
        // Camera permissions gate the picker: granted opens selectImg, denied shows a dialog whose
        // callback opens this app's system settings page.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                // The result can arrive after the activity has started closing, when showing a
                // dialog is not allowed.
                if (isDestroyed || isFinishing) return
                val commonTipDialog = CommonBottomTipDialog(
                    context,
                    getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(getString(R.string.tip40), getString(R.string.permission_to_turn_on)),
                )
                commonTipDialog.setCallBack { AppUtils.launchAppDetailsSettings() }
                commonTipDialog.show()
            }
            },
            *PermissionGroup.CAMERA_PERMISSIONS)
    }

    private fun selectImg() {
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this,
            isRoundScreen(),
            resolution[0],
            resolution[1],
            object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Only the first picked item's compressed path is used.
                val compressPath = result[0].compressPath
                initBtnInstall()
                var path: String? = compressPath
                // On round screens the picked image is decoded, cropped to a circle and saved as a
                // PNG named with the current time in milliseconds; an empty saved path stops here
                // without adding anything.
                if (isRoundScreen()) {
                    val circleBitmap = BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(compressPath))
                    path = ImageUtils.saveBitMapPng(circleBitmap, System.currentTimeMillis().toString() + ".png")
                }
                if (TextUtils.isEmpty(path)) return
                if (!ActivityUtils.assertValidRequest(context)) return
                val bean = DesktopImgModel(path!!, false)
                bean.isCustom = true
                // Inserts the new image right after the add tile, clears every selection in both
                // adapters, selects the new image and redraws both grids.
                customAdapter.addData(1, bean)
                for (item in customAdapter.data) {
                    item.isSelect = false
                }
                bean.isSelect = true
                for (item in desktopAdapter.data) {
                    item.isSelect = false
                }
                desktopAdapter.notifyDataSetChanged()
                customAdapter.notifyDataSetChanged()
                refreshBg()
            }

            override fun onCancel() {

            }
            })
    }

    /**
     * 刷新壁纸
     */
    private fun refreshBg() {
        // Custom images take precedence; with nothing selected in either list the preview is
        // cleared.
        val selectedCustom = mCustomList.firstOrNull { it.isSelect }
        if (selectedCustom != null) {
            loadPreview(selectedCustom.path)
            return
        }
        val selectedDesktop = mDesktopList.firstOrNull { it.isSelect }
        if (selectedDesktop != null) {
            loadPreview(selectedDesktop.path)
            return
        }
        mBinding.ivPreview.setImageDrawable(null)
    }

    private fun loadPreview(path: String?) {
        ImageUtil.load(mBinding.ivPreview, path)
    }

    /**
     * Round: a 172x172 dp frame holding a 120x120 dp image 22 dp from the top. Square: a 218x172
     * dp frame holding a 142x114 dp image 25 dp from the top with 30 dp corners.
     */
    private fun applyPreviewShape() {
        val round = isRoundScreen()
        mBinding.clPreview.setBackgroundResource(
            if (round) com.tormeria.feature.device.R.drawable.ic_desktop_round_bg else com.tormeria.feature.device.R.drawable.ic_desktop_square_bg,
        )

        val previewLayoutParams = mBinding.clPreview.layoutParams
        if (round) {
            previewLayoutParams.width = UIHelper.dp2px(PREVIEW_CONTAINER_SIZE_DP)
            previewLayoutParams.height = previewLayoutParams.width
        } else {
            previewLayoutParams.width = UIHelper.dp2px(SQUARE_PREVIEW_CONTAINER_WIDTH_DP)
            previewLayoutParams.height = UIHelper.dp2px(PREVIEW_CONTAINER_SIZE_DP)
        }
        mBinding.clPreview.layoutParams = previewLayoutParams

        mBinding.ivPreview.shapeAppearanceModel = if (round) {
            // A relative corner size of 0.5 makes each radius half the side, so the square 120 dp
            // image is drawn as a circle.
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
        } else {
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(UIHelper.dp2px(SQUARE_CORNER_DP).toFloat())
                .build()
        }

        val previewImageLayoutParams = mBinding.ivPreview.layoutParams as ViewGroup.MarginLayoutParams
        previewImageLayoutParams.topMargin = UIHelper.dp2px(
            if (round) ROUND_PREVIEW_TOP_MARGIN_DP else SQUARE_PREVIEW_TOP_MARGIN_DP,
        )
        if (round) {
            previewImageLayoutParams.width = UIHelper.dp2px(ROUND_PREVIEW_SIZE_DP)
            previewImageLayoutParams.height = previewImageLayoutParams.width
        } else {
            previewImageLayoutParams.width = UIHelper.dp2px(SQUARE_PREVIEW_WIDTH_DP)
            previewImageLayoutParams.height = UIHelper.dp2px(SQUARE_PREVIEW_HEIGHT_DP)
        }
        mBinding.ivPreview.layoutParams = previewImageLayoutParams
    }

    // -1 失败, 0 开始, 1 进度, 2 成功
    private val transferCallback = object : SimpleCallback<Any, Int>(this@DesktopActivity) {
        // progress matters only for code 1; code 0 shows 0 percent and codes 2 and -1 end the
        // transfer.
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                0 -> {
                    startPush()
                }

                2 -> {
                    LogUtils.i(TAG, "自定义表盘安装成功")
                    installSuccess()
                }

                -1 -> {
                    LogUtils.i(TAG, "自定义表盘安装失败")
                    installFail()
                }

                1 -> {
                    // Shows the text as the label, three dots, then the percentage, for example
                    // "...45%" after the label.
                    setProgress(StringUtils.getString(R.string.share_sound_upload), progress)
                }
            }
        }
    }

    /**
     * 设置按钮的样式
     */
    private fun initBtnInstall() {
        // Restores the enabled orange upload button and hides the progress bar; runs at start,
        // after every selection change, after picking an image and after a failure.
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.share_sound_upload)
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ff7300_r999)
    }

    /**
     * Disabling the button prevents a second push while this one runs.
     */
    private fun startPush() {
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.share_sound_upload), 0)
    }

    /**
     * 设置进度
     */
    private fun setProgress(progressText: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.tvProgress.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        mBinding.tvProgress.text = "${progressText}...$progress%"
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    /**
     * 安装失败
     */
    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        mBinding.tvProgress.visibility = View.GONE
        initBtnInstall()
    }

    /**
     * 安装成功
     */
    private fun installSuccess() {
        // Leaves the button disabled and grey until a selection change calls initBtnInstall.
        mBinding.progressBar.visibility = View.GONE
        mBinding.tvProgress.visibility = View.GONE
        mBinding.btnInstall.isEnabled = false
        mBinding.btnInstall.text = getString(R.string.share_sound_uploaded)
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r12)
    }

    /**
     * 点击安装按钮
     */
    private fun install() {
        // Uses the same precedence as refreshBg, so the pushed image matches the preview.
        val selectedDesktop = mCustomList.firstOrNull { it.isSelect }
            ?: mDesktopList.firstOrNull { it.isSelect }
        if (selectedDesktop == null) {
            ToastUtils.showToast(getString(R.string.share_sound_select_desktop_bg))
            return
        }
        // This command is sent before the image path is resolved, so it goes out even when no path
        // is produced.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        mViewModel.getImagePath(context, selectedDesktop) { imgPath: String? ->
            if (TextUtils.isEmpty(imgPath)) {
                return@getImagePath
            }
            val bean = CustomDialBean(0, 0, 0, 0, 0)
            bean.isDesktop = true
            // The bean's own resolution array is filled element by element rather than replaced.
            bean.resolution[0] = resolution[0]
            bean.resolution[1] = resolution[1]
            val pathsList = bean.pathsList
            pathsList.add(imgPath!!)
            bean.isRotate = shouldRotate
            // Transfer progress and the final result come back through transferCallback.
            ServiceManager.getTransferService().startPushCustomDial(bean, transferCallback)
        }
    }

    override fun onBackPressed() {
        // Also covers the title bar, whose back callback routes here.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    private val mListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                //未连接
                if (code != DeviceState.STATE_CONNECTED) {
                    ToastUtils.showToast(getString(R.string.share_sound_disconnect))
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
    }

    /**
     * SCREEN_TYPE_ROUND and ROTATE_REQUIRED are compared with values stored for the device; the
     * remaining values are dp sizes and grid column counts.
     */
    private companion object {
        const val SCREEN_TYPE_ROUND = 0
        const val ROTATE_REQUIRED = 0
        const val ROUND_COLUMN_COUNT = 3
        const val SQUARE_COLUMN_COUNT = 2
        const val ROUND_GRID_SPACING_DP = 11f
        const val SQUARE_GRID_SPACING_DP = 16f
        const val PREVIEW_CONTAINER_SIZE_DP = 172f
        const val SQUARE_PREVIEW_CONTAINER_WIDTH_DP = 218f
        const val ROUND_PREVIEW_TOP_MARGIN_DP = 22f
        const val SQUARE_PREVIEW_TOP_MARGIN_DP = 25f
        const val ROUND_PREVIEW_SIZE_DP = 120f
        const val SQUARE_PREVIEW_WIDTH_DP = 142f
        const val SQUARE_PREVIEW_HEIGHT_DP = 114f
        const val SQUARE_CORNER_DP = 30f
    }
}
