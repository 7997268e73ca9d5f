/*
 * Lets the user build a module dial from one large module and three small ones, then sends the
 * chosen firmware ids to the current device. initData reads the device's resolution and screen
 * type, and initImgType uses them to size the preview. loadData asks the view model for the module
 * lists and the default selection, and the observers store both in the fields below. Each slot tap
 * opens SelectModelDialog over a stored list, and every selection goes through refreshModel, which
 * redraws the icons and re-enables the install button.
 */
package com.tormeria.feature.device.dial.module

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.dial.DialModule
import com.tormeria.common.network.entity.device.dial.DialModuleList
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.databinding.ActivityModuleDialBinding
import com.tormeria.feature.device.dial.CustomizeDialViewModel
import com.tormeria.feature.device.dial.order.CustomDialOrder

class ModuleDialActivity : BaseActivity<CustomizeDialViewModel, ActivityModuleDialBinding>() {
    private var screenType = 0
    /**
     * These are the three small slots, filled from the default module response or from a dialog
     * pick. install refuses to run while any of them is null.
     */
    var selectModel1: DialModule? = null
    var selectModel2: DialModule? = null
    var selectModel3: DialModule? = null
    var selectedBigModel: DialModule? = null
    /**
     * Holds the width and height of the device screen. It starts as 1x1, which initImgType treats
     * as square until initData replaces it.
     */
    private var resolution = intArrayOf(1, 1)
    private var mac = ""
    /**
     * Filled only by the module list observer. While it is empty, tapping the matching slot shows
     * a toast instead of opening a dialog.
     */
    private val bigModelList: MutableList<DialModule> = ArrayList<DialModule>()
    private val smallModelList: MutableList<DialModule> = ArrayList<DialModule>()
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        // Resolution and screen type come from the stored info of the current device, looked up by
        // its MAC.
        mac = ServiceManager.getDeviceService().currentDeviceMac
        val model = DeviceInfoDao.getDeviceInfoModel(mac)
        resolution = model.resolution
        screenType = model.screenType
        LogUtils.i(TAG, "screenType: $screenType")
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        initImgType()
        mBinding.flBigModel.setOnClickListener {
            if (CollectionUtils.isEmpty(bigModelList)) {
                ToastUtils.showToast("未配置")
                return@setOnClickListener
            }
            val list: MutableList<DialModule> = ArrayList<DialModule>()
            list.addAll(bigModelList)
            // Only the module whose id matches the current big choice is marked as selected; with
            // no choice, none is marked. The list is a shallow copy, so the flags land on the same
            // objects the dialog shows.
            for (module in list) {
                module.isSelect = selectedBigModel != null && module.id == selectedBigModel!!.id
            }
            val dialog = SelectModelDialog(context, bigModelList)
            dialog.callback = object : BaseCallback<DialModule>() {
                override fun callback(code: Int, model: DialModule) {
                    selectedBigModel = model
                    refreshModel()
                }
            }
            dialog.show()
        }
        mBinding.flModel1.setOnClickListener {
            if (CollectionUtils.isEmpty(smallModelList)) {
                ToastUtils.showToast("未配置")
                return@setOnClickListener
            }
            val list: MutableList<DialModule> = ArrayList<DialModule>()
            list.addAll(smallModelList)
            // All three small slots share the same module objects, so the flags are rewritten on
            // each open. This makes them reflect this slot's choice rather than whatever another
            // slot set last.
            for (module in list) {
                module.isSelect = selectModel1 != null && module.id == selectModel1!!.id
            }
            val dialog = SelectModelDialog(context, list)
            dialog.callback = object : BaseCallback<DialModule>() {
                // A pick replaces only this slot, then redraws all slots, which also re-enables
                // install.
                override fun callback(code: Int, model: DialModule) {
                    selectModel1 = model
                    refreshModel()
                }
            }
            dialog.show()
        }
        mBinding.flModel2.setOnClickListener {
            if (CollectionUtils.isEmpty(smallModelList)) {
                ToastUtils.showToast("未配置")
                return@setOnClickListener
            }
            val list: MutableList<DialModule> = ArrayList<DialModule>()
            list.addAll(smallModelList)
            for (module in list) {
                module.isSelect = selectModel2 != null && module.id == selectModel2!!.id
            }
            val dialog = SelectModelDialog(context, list)
            dialog.callback = object : BaseCallback<DialModule>() {
                override fun callback(code: Int, model: DialModule) {
                    selectModel2 = model
                    refreshModel()
                }
            }
            dialog.show()
        }
        mBinding.flModel3.setOnClickListener {
            if (CollectionUtils.isEmpty(smallModelList)) {
                ToastUtils.showToast("未配置")
                return@setOnClickListener
            }
            val list: MutableList<DialModule> = ArrayList<DialModule>()
            list.addAll(smallModelList)
            for (module in list) {
                module.isSelect = selectModel3 != null && module.id == selectModel3!!.id
            }
            val dialog = SelectModelDialog(context, list)
            dialog.callback = object : BaseCallback<DialModule>() {
                override fun callback(code: Int, model: DialModule) {
                    selectModel3 = model
                    refreshModel()
                }
            }
            dialog.show()
        }
        mBinding.tvInstall.setOnClickListener {
            // Clicks that come less than 500 ms after the last accepted click on the install
            // button are ignored.
            if (!DebouncingUtils.isValid(mBinding.tvInstall,500)){
                return@setOnClickListener
            }
            install()
        }
    }

    /**
     * Square screens get a 240dp square preview with 30dp small slots, while other shapes get a
     * 205x246dp preview with 48dp slots. For example, a 1x1 resolution takes the square branch.
     */
    private fun initImgType() {
        val width = resolution[0]
        val height = resolution[1]
        if (width == height) {
            val cardSize = UIHelper.dp2px(240f)
            val modelSize = UIHelper.dp2px(30f)
            UIHelper.setViewSize(mBinding.cardView, cardSize, cardSize)
            UIHelper.setViewSize(mBinding.flBigModel, UIHelper.dp2px(152f), UIHelper.dp2px(90f))
            UIHelper.setViewSize(mBinding.flModel1, modelSize, modelSize)
            UIHelper.setViewSize(mBinding.flModel2, modelSize, modelSize)
            UIHelper.setViewSize(mBinding.flModel3, modelSize, modelSize)
            val layoutParams = mBinding.tvTime.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = UIHelper.dp2px(if (screenType == 0) 20f else 10f)
            mBinding.tvTime.layoutParams = layoutParams
            // Screen type 0 uses a corner radius equal to the card size; any other screen type
            // uses 30dp.
            mBinding.cardView.radius =
                (if (screenType == 0) cardSize else UIHelper.dp2px(30f)).toFloat()
        } else {
            val size = UIHelper.dp2px(48f)
            UIHelper.setViewSize(mBinding.cardView, UIHelper.dp2px(205f), UIHelper.dp2px(246f))
            UIHelper.setViewSize(mBinding.flBigModel, UIHelper.dp2px(188f), UIHelper.dp2px(98f))
            UIHelper.setViewSize(mBinding.flModel1, size, size)
            UIHelper.setViewSize(mBinding.flModel2, size, size)
            UIHelper.setViewSize(mBinding.flModel3, size, size)
            val layoutParams = mBinding.tvTime.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = UIHelper.dp2px(10f)
            mBinding.tvTime.layoutParams = layoutParams
            mBinding.cardView.radius = UIHelper.dp2px(30f).toFloat()
        }
    }

    override fun loadData() {
        super.loadData()
        // Both requests answer through the observers in addObserve, and this code does not fix the
        // order in which they arrive.
        mViewModel.getDefaultModule(mac)
        mViewModel.getModuleList(mac)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.moduleListData.observe(this, Observer<DialModuleList?> { moduleList ->
            if (CollectionUtils.isNotEmpty(moduleList!!.bigModuleList)) {
                // The lists are replaced only when the response has entries, so an empty response
                // keeps whatever was stored before.
                bigModelList.clear()
                bigModelList.addAll(moduleList.bigModuleList)
            }
            if (CollectionUtils.isNotEmpty(moduleList.smallModuleList)) {
                smallModelList.clear()
                smallModelList.addAll(moduleList.smallModuleList)
            }
        })
        mViewModel.defModuleData.observe(this) { m ->
            if (m!!.bigModule != null) selectedBigModel = m.bigModule
            // Small slots fill in order from the default list. With two entries, slot 3 keeps its
            // previous value, which is null at first, so install stays blocked until the user
            // picks a module for it.
            val modelSize = if (CollectionUtils.isEmpty(m.smallModule)) 0 else m.smallModule.size
            if (modelSize >= 1) selectModel1 = m.smallModule[0]
            if (modelSize >= 2) selectModel2 = m.smallModule[1]
            if (modelSize >= 3) selectModel3 = m.smallModule[2]
            refreshModel()
        }
    }

    fun refreshModel() {
        if (selectedBigModel != null) Glide.with(context).load(selectedBigModel!!.icon)
            .into(mBinding.ivBigModel)
        if (selectModel1 != null) Glide.with(context).load(selectModel1!!.icon)
            .into(mBinding.ivModel1)
        if (selectModel2 != null) Glide.with(context).load(selectModel2!!.icon)
            .into(mBinding.ivModel2)
        if (selectModel3 != null) Glide.with(context).load(selectModel3!!.icon)
            .into(mBinding.ivModel3)
        // Any change of selection resets the button from its installed state back to its enabled
        // install state.
        initBtnInstall()
    }

    /**
     * Returns with only a log warning when any slot is empty. Otherwise it sends one order with
     * the four firmware ids, big module first and then slots 1 to 3. After a fixed 1500 ms,
     * without waiting for a device reply, it hides the loading dialog and shows the installed
     * state.
     */
    private fun install() {
        if (selectedBigModel == null) {
            LogUtils.w(TAG, "install bigModel is null")
            return
        }
        if (selectModel1 == null || selectModel2 == null || selectModel3 == null) {
            LogUtils.w(TAG, "select model is null ")
            return
        }
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().sendData(
            CustomDialOrder.sendModuleDial(
                selectedBigModel!!.firmwareId,
                selectModel1!!.firmwareId,
                selectModel2!!.firmwareId,
                selectModel3!!.firmwareId
            )
        )
        mHandler.postDelayed({
            LoadingDialog.dismissLoading()
            installSuccess()
        }, 1500)
    }

    /**
     * Disables the button and shows it greyed, using the same string resource the wallpaper list
     * uses for setupStatus 1. refreshModel is the only path that enables the button again.
     */
    private fun installSuccess() {
        mBinding.tvInstall.isEnabled = false
        mBinding.tvInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.tvInstall.text = getString(R.string.tip77)
    }

    private fun initBtnInstall() {
        mBinding.tvInstall.isEnabled = true
        mBinding.tvInstall.setBackgroundResource(R.drawable.shape_ff7300_r6)
        mBinding.tvInstall.text = getString(R.string.tip56)
    }

    override fun onDestroy() {
        // Dropping pending callbacks stops the delayed install result from touching views after
        // the activity is gone. The loading dialog is hidden in case it is still showing.
        mHandler.removeCallbacksAndMessages(null)
        LoadingDialog.dismissLoading()
        super.onDestroy()
    }
}
