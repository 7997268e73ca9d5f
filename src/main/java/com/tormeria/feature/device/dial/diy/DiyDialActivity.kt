/*
 * Lets the user build a custom watch face for the device whose MAC arrives in the "mac" extra,
 * preview it in a card sized to the device resolution, and install the chosen background on the
 * device. Startup runs initData (device lookup and state listener), initViews (pickers and
 * buttons) and loadData, whose result arrives in the addObserve observer; it fills the colour,
 * font, function and pointer lists and selects the first entry of each. Those lists' isSelect
 * flags and the isPointer mode flag are the shared state that the refresh, send and install
 * methods all read. Most style changes are sent to the device at once, while install uploads a
 * scaled, alpha-adjusted bitmap and reports progress back through DiyDialTransferCallback into
 * handleCallback. While the transfer service reports an install in progress, picker and mode taps
 * do nothing and back is blocked.
 */
package com.tormeria.feature.device.dial.diy

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.dial.DiyDialBean
import com.tormeria.common.network.entity.device.dial.DiyStyleBean
import com.tormeria.common.network.entity.device.dial.GalleryColorBean
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commonui.view.RectangleCheckView
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityDiyDialBinding
import com.tormeria.feature.device.dial.adpater.CustomColorPickerAdapter
import com.tormeria.feature.device.dial.adpater.CustomImgPickerAdapter
import com.tormeria.feature.device.dial.bean.CustomImgModel
import com.tormeria.feature.device.dial.bean.DiyLocationOrder
import com.tormeria.feature.device.dial.bean.DiyNumOrder
import com.tormeria.feature.device.dial.order.CustomDialOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiyDialActivity : BaseActivity<DiyDialViewModel, ActivityDiyDialBinding>() {
    /**
     * Empty when the extra is absent, in which case the device lookup in initData is expected to
     * find nothing and close the screen.
     */
    private lateinit var mac: String
    private var radius = 0

    /**
     * Copied from the device record and passed to the picker adapters and to selectImg, which
     * treats 0 as round.
     */
    private var screenType = 0
    /**
     * Width at index 0 and height at index 1, copied from the device record; it sizes the preview,
     * sets the crop ratio and is the target size for the installed bitmap.
     */
    private var resolution = intArrayOf(1, 1)
    /**
     * Upper bound on selected backgrounds checked in clickBack; at 1, a second image can only be
     * chosen after the current one is deselected.
     */
    private var maxNumber = 1
    /**
     * Chooses between number mode (time, function and colour layers) and pointer mode (pointer
     * layer only); it drives refreshType, refreshTemplateStyle, install and sendStatus.
     */
    private var isPointer = false
    private lateinit var imgAdapter: CustomImgPickerAdapter
    /**
     * Index 0 always holds the add tile, and at most one picked image follows it at index 1 (see
     * selectImg); the isSelect flags here decide which background is previewed and installed.
     */
    var mDialBgList = ArrayList<CustomImgModel>()
    /**
     * Each list holds at most one entry with isSelect set, kept by the picker click handlers
     * clearing all flags before setting one.
     */
    private var mColorList: ArrayList<GalleryColorBean> = ArrayList<GalleryColorBean>()
    private var mFontList: ArrayList<DiyStyleBean> = ArrayList<DiyStyleBean>()
    private var mFuncList: ArrayList<DiyStyleBean> = ArrayList<DiyStyleBean>()
    private var mPointerList: ArrayList<DiyStyleBean> = ArrayList<DiyStyleBean>()

    /**
     * Loads the stored device record for mac and closes the screen if there is none, so later code
     * can rely on resolution and screenType coming from a real device.
     */
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        val model: DeviceInfoModel? = DeviceInfoDao.getDeviceInfoModel(mac)
        if (model == null) {
            finish()
            return
        }
        resolution = model.resolution
        screenType = model.screenType
        // Paired with the unregisterListener call in onDestroy so the listener does not outlive
        // the activity.
        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE);
    }

    /**
     * Sizes the preview before the pickers are built so the adapters and layers start with the
     * device resolution.
     */
    override fun initViews() {
        super.initViews();
        mBinding.titleBar.setCallBack { onBackPressed() };
        changeShape(resolution[0], resolution[1])
        initType()
        initSelectImg()
        initColor()
        initAlpha()
        initFont()
        initFunc()
        initPointer()
        initBtnInstall()
        // When the user lets go of the drag area, the current positions of the time and function
        // layers are sent to the device as the new layout.
        mBinding.checkLayout.setOnUpListener(object : RectangleCheckView.OnUpListener {
            override fun onUp() {
                val timeX = mBinding.ivDialTime.getX().toInt()
                val timeY = mBinding.ivDialTime.getY().toInt()
                // The function coordinates stay null when its layer is hidden, either in pointer
                // mode or when the selected function has no image, so only the time position is
                // sent.
                var funcX: Int? = null
                var funcY: Int? = null
                if (mBinding.ivDialFunc.getVisibility() == View.VISIBLE) {
                    funcX = mBinding.ivDialFunc.getX().toInt()
                    funcY = mBinding.ivDialFunc.getY().toInt()
                    LogUtils.i(
                        TAG,
                        "onUp timeX: $timeX, timeY: $timeY, " + " funcX: $funcX, funcY: $funcY"
                    )
                } else {
                    LogUtils.i(TAG, "onUp timeX: $timeX, timeY: $timeY");
                }
                ServiceManager.getDeviceService()
                    .sendData(
                        CustomDialOrder.sendDiyLocation(
                            DiyLocationOrder(
                                timeX, timeY, funcX, funcY
                            )
                        )
                    )
            }
        })

        // A tap starts an install only when it is at least 500 ms after the previous accepted one
        // and no transfer is running; install dismisses the loading dialog itself on every early
        // return.
        mBinding.btnInstall.setOnClickListener(View.OnClickListener {
            if (DebouncingUtils.isValid("setLikeClickListener", 500)
                && !ServiceManager.getTransferService().isInstalling()
            ) {
                LogUtils.i(TAG, "点击安装")
                LoadingDialog.showLoading(context)
                install()
            }
        })
    }

    /**
     * Mode tabs: a tap on the tab that is already active does nothing, otherwise the mode flips,
     * the preview is rebuilt and the new mode's style is sent at once.
     */
    private fun initType() {
        mBinding.tvDiyNum.setOnClickListener(View.OnClickListener {
            if (ServiceManager.getTransferService().isInstalling()) {
                return@OnClickListener
            }
            if (!isPointer) return@OnClickListener
            isPointer = false
            refreshType()
            refreshTemplateStyle()
            sendStyleOrder()
        })
        mBinding.tvDiyPointer.setOnClickListener(View.OnClickListener {
            if (ServiceManager.getTransferService().isInstalling()) {
                return@OnClickListener
            }
            if (isPointer) return@OnClickListener
            isPointer = true
            refreshType()
            refreshTemplateStyle()
            sendPointerStyle()
        })

    }


    /**
     * Swaps which picker sections and preview layers are visible for the current mode, then resets
     * the install button because the result of any earlier install no longer matches the preview.
     */
    private fun refreshType() {
        if (isPointer) {
            mBinding.tvDiyPointer.setTextColor(Color.parseColor("#ff7300"))
            mBinding.tvDiyNum.setTextColor(Color.parseColor("#333333"))
            mBinding.tvDiyPointer.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_white_r999)
            mBinding.tvDiyNum.setBackgroundDrawable(null)
            mBinding.llFont.setVisibility(View.GONE)
            mBinding.llFunc.setVisibility(View.GONE)
            mBinding.selectColorLayout.getRoot().setVisibility(View.GONE)
            mBinding.llPointer.setVisibility(View.VISIBLE)
            mBinding.ivDialTime.setVisibility(View.GONE)
            mBinding.ivDialFunc.setVisibility(View.GONE)
            mBinding.ivDialPointer.setVisibility(View.VISIBLE)

        } else {
            mBinding.tvDiyNum.setTextColor(Color.parseColor("#ff7300"))
            mBinding.tvDiyPointer.setTextColor(Color.parseColor("#333333"))
            mBinding.tvDiyNum.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_white_r999)
            mBinding.tvDiyPointer.setBackgroundDrawable(null)
            mBinding.llFont.setVisibility(View.VISIBLE)
            mBinding.llFunc.setVisibility(View.VISIBLE)
            mBinding.selectColorLayout.getRoot().setVisibility(View.VISIBLE)
            mBinding.llPointer.setVisibility(View.GONE)
            mBinding.ivDialTime.setVisibility(View.VISIBLE)
            mBinding.ivDialFunc.setVisibility(View.VISIBLE)
            mBinding.ivDialPointer.setVisibility(View.GONE)
        }
        initBtnInstall()
    }

    /**
     * Only changes the preview; a progress of 40 gives a view alpha of 0.4, and install reads the
     * same bar again to compute the bitmap alpha.
     */
    private fun initAlpha() {
        mBinding.sbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding.ivDialBg.setAlpha(progress.toFloat() / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        }
        )
    }

    /**
     * The background, card and drag area take the full width by height, but the pointer layer is
     * forced square using the width for both sides.
     */
    private fun changeShape(width: Int, height: Int) {
        LogUtils.i(TAG, "changeShape width: $width, height: $height");
        UIHelper.setViewSize(
            mBinding.cardDiy,
            width,
            height
        );
        UIHelper.setViewSize(
            mBinding.ivDialBg,
            width,
            height
        );
        UIHelper.setViewSize(
            mBinding.checkLayout,
            width,
            height
        );
        UIHelper.setViewSize(
            mBinding.ivDialPointer,
            width,
            width
        );
    }

    /**
     * Taps on the add tile open the image flow; taps on a picked image toggle its selection under
     * the maxNumber cap.
     */
    private val clickBack: CustomImgPickerAdapter.OnDialBgAdapterCallBack =
        object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
            override fun onClickItem(position: Int, model: CustomImgModel) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return
                }
                if (model.isAdd) {
                    addImg()
                    return
                }
                val select = model.isSelect
                if (select) {
                    model.isSelect = (false)
                    refreshTemplateBg();
                    imgAdapter.notifyDataSetChanged()
                    initBtnInstall()
                } else {
                    // Counts the current selections; with maxNumber 1 and one image already
                    // selected the count is 1, so the toast is shown and nothing changes.
                    val size = mDialBgList.stream().filter { obj: CustomImgModel -> obj.isSelect }
                        .count()
                    if (size >= maxNumber) {
                        ToastUtils.showToast(
                            getString(
                                com.tormeria.commonui.R.string.custom_dial_select_bg_num,
                                maxNumber
                            )
                        )
                        return
                    }
                    model.isSelect = (true)
                    refreshTemplateBg();
                    imgAdapter.notifyDataSetChanged()
                    initBtnInstall()
                }
            }

            // Removes the image through the adapter and refreshes the preview, which falls back to
            // the default background if the removed image was the selected one.
            override fun onDelItem(position: Int, model: CustomImgModel) {
                if (ServiceManager.getTransferService().isInstalling()) {
                    return
                }
                imgAdapter.remove(model);
                refreshTemplateBg();
            }
        }

    /**
     * Puts the add tile at index 0 before handing the list to the adapter, giving the fixed layout
     * that selectImg relies on.
     */
    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(
                    10f
                )
            )
        )
        mBinding.selectImgLayout.rvImg.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    /**
     * Asks for the camera permission group; on grant the picker opens, on denial a dialog offers
     * to open the app's system settings page.
     */
    private fun addImg() {
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val dialog = CommonBottomTipDialog(
                    context,
                    getString(com.tormeria.commonui.R.string.permission_title),
                    getString(com.tormeria.commonui.R.string.permission_description_camera),
                    arrayOf<String>(
                        getString(com.tormeria.commonui.R.string.tip40),
                        getString(com.tormeria.commonui.R.string.permission_to_turn_on)
                    )
                )
                dialog.setCallBack {
                    AppUtils.launchAppDetailsSettings()
                }
                dialog.show()
            }
        }
        PermissionsManager.queryPermission(
            callback,
            *PermissionGroup.CAMERA_PERMISSIONS
        )
    }

    /**
     * Opens a single-image picker cropped to the device aspect ratio, then stores the result as
     * the one picked background.
     */
    private fun selectImg() {
        // screen type 0 is a round screen
        val isRound = screenType == 0
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this, isRound,
            resolution[0], resolution[1],
            object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // Uses the compressed path of the first and only result.
                    val path = result[0]!!.compressPath
                    // On a round screen the picture is decoded, cut to a circle and saved as a
                    // timestamped PNG with quality 80, and that file is used in place of the
                    // picked one.
                    val filePath = if (isRound) {
                        val bitmap = BitmapFactory.decodeFile(path)
                        ImageUtils.saveBitMapPng(
                            BitmapUtils.getCircleBitmap(bitmap),
                            "${System.currentTimeMillis()}.png", 80
                        )
                    } else {
                        path
                    }
                    // Drops the result if no usable path came back or the activity can no longer
                    // take updates.
                    if (TextUtils.isEmpty(filePath) || !ActivityUtils.assertValidRequest(context)) {
                        return
                    }
                    // Index 1 is the only slot for a picked image, so a new pick replaces the old
                    // one: [add, A] becomes [add, B].
                    if (mDialBgList.size >= 2) {
                        mDialBgList.removeAt(1)
                    }
                    mDialBgList.add(1, CustomImgModel(filePath, true))
                    imgAdapter.notifyDataSetChanged()
                    refreshTemplateBg();
                }

                override fun onCancel() {
                }
            })
    }

    private val colorAdapter: CustomColorPickerAdapter = CustomColorPickerAdapter()
    private fun initColor() {
        mBinding.selectColorLayout.rvColor.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(8f))
        )
        mBinding.selectColorLayout.rvColor.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectColorLayout.rvColor.adapter = colorAdapter
        // Single choice: clears every flag, selects the tapped colour, retints the preview, resets
        // the install button and sends the new number style.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            for (model in mColorList) {
                model.isSelect = false
            }
            mColorList.get(position).isSelect = true
            refreshTemplateColor()
            colorAdapter.notifyDataSetChanged()
            initBtnInstall(); //初始化安装按钮状态
            sendStyleOrder()
        }
    }

    private lateinit var fontAdapter: DiyPickerAdapter
    private fun initFont() {
        fontAdapter = DiyPickerAdapter(resolution, screenType)
        mBinding.rvFont.setLayoutManager(GridLayoutManager(context, 4))
        mBinding.rvFont.addItemDecoration(
            GridSpacingItemDecoration(
                4, UIHelper.dp2px(
                    12f
                ), UIHelper.dp2px(12f)
            )
        )
        mBinding.rvFont.setAdapter(fontAdapter)

        // Re-tapping the font that is already selected returns early, so no redundant style order
        // is sent.
        fontAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val model: DiyStyleBean = mFontList.get(position)
            if (model.isSelect) return@setOnItemClickListener
            for (model1 in mFontList) {
                model1.isSelect = false
            }
            model.isSelect = true
            fontAdapter.notifyDataSetChanged()
            // Hands the chosen font's image to the function adapter before redrawing it, so the
            // function tiles are refreshed whenever the font changes.
            funcAdapter.fontUrl = model.image
            funcAdapter.notifyDataSetChanged()
            refreshTemplateStyle()
            initBtnInstall()
            sendStyleOrder()
        }
    }

    private lateinit var funcAdapter: DiyPickerAdapter
    /**
     * Same grid setup as the font picker, with isFunc set so the adapter treats these entries as
     * function styles.
     */
    private fun initFunc() {
        funcAdapter = DiyPickerAdapter(resolution, screenType)
        funcAdapter.isFunc = true
        mBinding.rvFunc.setLayoutManager(GridLayoutManager(context, 4))
        mBinding.rvFunc.addItemDecoration(
            GridSpacingItemDecoration(
                4, UIHelper.dp2px(
                    12f
                ), UIHelper.dp2px(12f)
            )
        )
        mBinding.rvFunc.setAdapter(funcAdapter)
        funcAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val model: DiyStyleBean = mFuncList.get(position)
            if (model.isSelect) return@setOnItemClickListener
            for (model1 in mFuncList) {
                model1.isSelect = false
            }
            model.isSelect = true
            funcAdapter.notifyDataSetChanged()
            refreshTemplateStyle()
            initBtnInstall()
            sendStyleOrder()
        }
    }

    private lateinit var pointerAdapter: DiyPickerAdapter
    /**
     * Pointer picker; unlike the font and function pickers, a change here sends the pointer order
     * instead of the number style order.
     */
    private fun initPointer() {
        pointerAdapter = DiyPickerAdapter(resolution, screenType)
        pointerAdapter.isPointer = true
        mBinding.rvPointer.setLayoutManager(GridLayoutManager(context, 4))
        mBinding.rvPointer.addItemDecoration(
            GridSpacingItemDecoration(
                4, UIHelper.dp2px(
                    12f
                ), UIHelper.dp2px(12f)
            )
        )
        mBinding.rvPointer.setAdapter(pointerAdapter)
        pointerAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val model: DiyStyleBean = mPointerList.get(position)
            if (model.isSelect) return@setOnItemClickListener
            for (model1 in mPointerList) {
                model1.isSelect = false
            }
            model.isSelect = true
            pointerAdapter.notifyDataSetChanged()
            refreshTemplateStyle()
            initBtnInstall()
            sendPointerStyle()
        }
    }

    /**
     * In pointer mode it shows the selected pointer's image; in number mode it needs both a font
     * and a function selected and otherwise leaves the preview untouched.
     */
    private fun refreshTemplateStyle() {
        if (isPointer) {
            var model: DiyStyleBean? = null;
            for (model1 in mPointerList) {
                if (model1.isSelect) {
                    model = model1
                    break;
                }
            }
            if (model == null) return
            Glide.with(context).load(model.image)
                .into(mBinding.ivDialPointer)
        } else {
            var fontModel: DiyStyleBean? = null;
            for (model1 in mFontList) {
                if (model1.isSelect) {
                    fontModel = model1
                    break;
                }
            }
            if (fontModel == null) return
            var funcModel: DiyStyleBean? = null;
            for (model1 in mFuncList) {
                if (model1.isSelect) {
                    funcModel = model1
                    break;
                }
            }
            if (funcModel == null) return
            // The time layer is loaded at the image's original pixel size rather than scaled to
            // the view.
            Glide.with(context).load(fontModel.bigImage)
                .override(Target.SIZE_ORIGINAL).into(mBinding.ivDialTime)
            // A function style with an empty image hides its layer, which also makes onUp send
            // null function coordinates.
            if (TextUtils.isEmpty(funcModel.image)) {
                mBinding.ivDialFunc.setVisibility(View.GONE)
            } else {
                mBinding.ivDialFunc.setVisibility(View.VISIBLE)
                Glide.with(context).load(funcModel.bigImage)
                    .override(Target.SIZE_ORIGINAL).into(mBinding.ivDialFunc)
            }
        }

    }

    /**
     * Tints both number layers with the selected colour; for example r=255, g=0, b=0 becomes
     * opaque red through Color.rgb.
     */
    private fun refreshTemplateColor() {
        var colorModel: GalleryColorBean? = null;
        for (model1 in mColorList) {
            if (model1.isSelect) {
                colorModel = model1
                break;
            }
        }
        if (colorModel == null) return
        val color = Color.rgb(colorModel.rgbR, colorModel.rgbG, colorModel.rgbB)
        mBinding.ivDialTime.setColorFilter(color)
        mBinding.ivDialFunc.setColorFilter(color)
    }

    fun refreshTemplateBg() {
        val size = mDialBgList.stream().filter { obj: CustomImgModel -> obj.isSelect }.count()
        // Shows selected over allowed, such as "(1/1)" when one image is chosen.
        mBinding.selectImgLayout.tvSelectBgNum.text = "(" + size + "/" + maxNumber + ")"
        var model: CustomImgModel? = null;
        for (model1 in mDialBgList) {
            if (model1.isSelect) {
                model = model1
                break;
            }
        }
        // With nothing selected the preview falls back to the bundled default background.
        if (model == null) {
            Glide.with(context).load(R.drawable.img_diy_bg_def).into(mBinding.ivDialBg)
        } else {
            Glide.with(context).load(model.path)
                .into(mBinding.ivDialBg)
        }
    }

    /**
     * Requests the face options for this device; the answer arrives through diyDialLiveData in
     * addObserve.
     */
    override fun loadData() {
        super.loadData();
        mViewModel.getDiyDialInfo(mac)
    }

    override fun addObserve() {
        super.addObserve()
        // For each list, the content is replaced only when the server sent a non-empty list, and
        // the first entry is then selected so the preview and later orders have a default.
        mViewModel.diyDialLiveData.observe(
            this,
            Observer { model: DiyDialBean ->
                this.radius = model.radius
                mBinding.cardDiy.setRadius(model.radius.toFloat())
                mBinding.checkLayout.setSizeInfo(10, model.radius, 24)
                if (CollectionUtils.isNotEmpty(model.colorList)) {
                    mColorList.clear()
                    mColorList.addAll(model.colorList)
                }
                if (mColorList.size > 0) {
                    mColorList.get(0).isSelect = true
                }
                colorAdapter.setNewInstance(mColorList)

                if (CollectionUtils.isNotEmpty(model.fountList)) {
                    mFontList.clear()
                    mFontList.addAll(model.fountList)
                }
                if (mFontList.size > 0) {
                    mFontList.get(0).isSelect = true
                }
                fontAdapter.setNewInstance(mFontList)

                if (CollectionUtils.isNotEmpty(model.digitStyleList)) {
                    mFuncList.clear()
                    mFuncList.addAll(model.digitStyleList)
                }
                if (mFuncList.size > 0) {
                    mFuncList.get(0).isSelect = true
                    // Seeds the function adapter with the first font's image, matching the font
                    // that was just selected by default.
                    funcAdapter.fontUrl = mFontList.get(0).image
                }
                funcAdapter.setNewInstance(mFuncList)
                if (CollectionUtils.isNotEmpty(model.pointerStyleList)) {
                    mPointerList.clear()
                    mPointerList.addAll(model.pointerStyleList)
                }
                if (mPointerList.size > 0) {
                    mPointerList.get(0).isSelect = true
                }
                pointerAdapter.setNewInstance(mPointerList)
                // Draws the default style and colour once every list is populated; the background
                // preview is not touched here.
                refreshTemplateStyle()
                refreshTemplateColor()

            })
    }

    /**
     * Puts the button back to its idle look with the progress bar hidden; selection changes call
     * this so a finished-install label does not linger.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.setVisibility(View.GONE)
        mBinding.btnInstall.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip56))
        mBinding.btnInstall.setTextColor(getColor(com.tormeria.commonui.R.color.white))
        mBinding.btnInstall.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_ec7445_r6)
    }

    /**
     * Checks that a background and the mode's styles are selected, then uploads only the
     * background bitmap; style choices reach the device through the separate style orders. Each
     * early return dismisses the loading dialog opened by the click handler.
     */
    private fun install() {
        var selectBg: CustomImgModel? = null
        for (model in mDialBgList) {
            if (model.isSelect) {
                selectBg = model
                break
            }
        }
        if (selectBg == null) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip83))
            return
        }
        // Maps seek bar progress to an alpha byte: 50 gives 50 / 100 × 255 = 127.5, truncated to
        // 127.
        val alpha = (mBinding.sbAlpha.getProgress() / 100f * 255).toInt()
        if (!isPointer) {
            var colorModel: GalleryColorBean? = null;
            for (model1 in mColorList) {
                if (model1.isSelect) {
                    colorModel = model1
                    break;
                }
            }
            if (colorModel == null) { LoadingDialog.dismissLoading(); return }
            var fontModel: DiyStyleBean? = null;
            for (model1 in mFontList) {
                if (model1.isSelect) {
                    fontModel = model1
                    break;
                }
            }
            if (fontModel == null) { LoadingDialog.dismissLoading(); return }
            var funcModel: DiyStyleBean? = null;
            for (model1 in mFuncList) {
                if (model1.isSelect) {
                    funcModel = model1
                    break;
                }
            }
            if (funcModel == null) { LoadingDialog.dismissLoading(); return }
        } else {
            var model: DiyStyleBean? = null;
            for (model1 in mPointerList) {
                if (model1.isSelect) {
                    model = model1
                    break;
                }
            }
            if (model == null) { LoadingDialog.dismissLoading(); return }
        }
        val selectBitmap = selectBg;
        // Decoding, scaling to the device resolution and applying alpha run on the IO dispatcher
        // to keep the bitmap work off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmap = BitmapUtils.getBitmap(selectBitmap.path)
                var scaleBitmap = BitmapUtils.scale(bitmap, resolution[0], resolution[1])
                scaleBitmap = BitmapUtils.setAlpha(scaleBitmap, alpha)
                // Devices flagged by isSupportHs take the file through startHsFile; others get the
                // bitmap saved as diy_temp.png and pushed with startPushDiyDial. Both report
                // through transferCallback.
                if (DeviceDao.isSupportHs(mac)) {
                    LogUtils.i(TAG, "install isSupportHs true")
                    ServiceManager.getTransferService()
                        .startHsFile(
                            3,
                            scaleBitmap,
                            "diy_temp",
                            transferCallback
                        )
                } else {
                    ImageUtils.saveBitMapPng(scaleBitmap, "diy_temp" + ".png")
                    ServiceManager.getTransferService()
                        .startPushDiyDial(scaleBitmap, transferCallback)
                }
            } catch (e: Exception) {
                LoadingDialog.dismissLoading()
                LogUtils.e(TAG, "instal error" + e.message)
            }
        }
    }


    /**
     * Passed to both transfer paths in install so progress comes back to handleCallback.
     */
    private val transferCallback = DiyDialTransferCallback(this)

    /**
     * Transfer codes: 0 the push started, 1 a progress update, 2 success, -1 failure; any other
     * code is ignored.
     */
    internal fun handleCallback(code: Int, progress: Int) {
        when (code) {
            0 -> {
                LoadingDialog.dismissLoading()
                startPush()
                // Tells the device the transfer has started, sent as state 0 and result 0.
                sendStatus(true, true)
            }

            -1 -> {
                LogUtils.i(TAG, "diy表盘安装失败")
                installFail()
                // Reports a finished, failed transfer as state 1 and result 1.
                sendStatus(false, false)
            }

            1 -> {
                setProgress(StringUtils.getString(com.tormeria.commonui.R.string.tip75), progress)
            }

            2 -> {
                LogUtils.i(TAG, "diy表盘安装成功")
                installSuccess()
                // Reports a finished, successful transfer as state 1 and result 0; sendStatus then
                // resends the current style.
                sendStatus(false, true)
            }

            else -> {}
        }
    }

    /**
     * Locks the install button and alpha bar so the bitmap cannot change mid-transfer, and shows 0
     * percent.
     */
    private fun startPush() {
        mBinding.btnInstall.setEnabled(false)
        mBinding.sbAlpha.setEnabled(false)
        setProgress(StringUtils.getString(com.tormeria.commonui.R.string.tip75), 0)
    }

    /**
     * The button text combines label and percent; a label X with progress 42 reads "X...42%".
     */
    private fun setProgress(text: String?, progress: Int) {
        mBinding.progressBar.setVisibility(View.VISIBLE)
        mBinding.progressBar.setProgress(progress)
        mBinding.btnInstall.setText("${text}...${progress}%")
        mBinding.btnInstall.setBackgroundResource(
            com.tormeria.commonui.R.drawable.shape_bg_ffffff_line_00bbff_r6
        )
        mBinding.btnInstall.setTextColor(getColor(com.tormeria.commonui.R.color.white))
    }


    /**
     * Unlocks the controls and restores the idle button so the user can retry.
     */
    private fun installFail() {
        mBinding.btnInstall.setEnabled(true)
        mBinding.sbAlpha.setEnabled(true)
        initBtnInstall()
    }

    /**
     * Unlocks the controls but keeps a success look on the button until a later selection change
     * calls initBtnInstall.
     */
    private fun installSuccess() {
        mBinding.btnInstall.setEnabled(true)
        mBinding.sbAlpha.setEnabled(true)
        mBinding.btnInstall.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.setText(getString(com.tormeria.commonui.R.string.tip77))
    }

    /**
     * Maps the flags to the order's 0/1 fields (0 when true, 1 when false) and, after a successful
     * finish, resends the active mode's style so the device applies it to the new face.
     */
    private fun sendStatus(start: Boolean, success: Boolean) {
        ServiceManager.getDeviceService()
            .sendData(
                CustomDialOrder.sendDiyState(
                    if (!start) 1 else 0,
                    if (!success) 1 else 0
                )
            )
        if (!start && success) {
            if (isPointer) {
                sendPointerStyle()
            } else {
                sendStyleOrder()
            }
        }
    }

    /**
     * Sends the selected pointer's firmwareId; nothing is sent when no pointer is selected.
     */
    private fun sendPointerStyle() {
        var model: DiyStyleBean? = null;
        for (model1 in mPointerList) {
            if (model1.isSelect) {
                model = model1
                break;
            }
        }
        if (model == null) return
        ServiceManager.getDeviceService()
            .sendData(CustomDialOrder.sendDiyPointer(model.firmwareId))
    }

    /**
     * Needs a selected colour, font and function, otherwise nothing is sent; the order carries the
     * colour's RGB parts plus the font and function firmwareIds.
     */
    private fun sendStyleOrder() {
        var colorModel: GalleryColorBean? = null;
        for (model1 in mColorList) {
            if (model1.isSelect) {
                colorModel = model1
                break;
            }
        }
        if (colorModel == null) return
        var fontModel: DiyStyleBean? = null;
        for (model1 in mFontList) {
            if (model1.isSelect) {
                fontModel = model1
                break;
            }
        }
        if (fontModel == null) return
        var funcModel: DiyStyleBean? = null;
        for (model1 in mFuncList) {
            if (model1.isSelect) {
                funcModel = model1
                break;
            }
        }
        if (funcModel == null) return
        val order = DiyNumOrder(
            colorModel.rgbR,
            colorModel.rgbG,
            colorModel.rgbB,
            fontModel.firmwareId,
            funcModel.firmwareId
        )
        ServiceManager.getDeviceService()
            .sendData(CustomDialOrder.sendDiyNum(order))
    }

    /**
     * Leaving is refused with a toast while a transfer is running, so the install cannot lose its
     * screen.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener);
    }

    /**
     * Any device state other than connected closes the screen, since the orders and transfers here
     * need a live connection.
     */
    private val mListener: OnEventListener = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            if (eventType == EventType.TYPE_DEVICE_STATE) { //配对状态
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }
}
