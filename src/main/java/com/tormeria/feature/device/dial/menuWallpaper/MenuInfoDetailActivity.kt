/*
 * Shows the details of one menu wallpaper for the current device, takes payment when needed, and
 * pushes the wallpaper image to the device. The ids come from the intent and the screen size comes
 * from stored device info in initData. loadData asks the view model for the wallpaper, and the
 * observer stores it as model and renders it with showDesc, which also loads the bitmap through
 * Glide. The install button goes through install, then either the payment dialog and startPay or
 * straight to startPush, and transferCallback drives the progress and installed states. A
 * device-state listener is registered in initData and removed in onDestroy.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commonui.dialog.PayTypeNewDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.databinding.ActivityMenuDetailLayoutBinding
import com.tormeria.feature.device.dial.order.CustomDialOrder

class MenuInfoDetailActivity : BaseActivity<MenuWallpaperViewModel, ActivityMenuDetailLayoutBinding>() {
  /**
   * Both ids default to 0 when the intent extra is missing, and both are passed to the view model
   * and the pay service.
   */
  private var menuId = 0L
  private var equipmentId = 0L
  private var model: MenuWallpaperEntity? = null
  /**
   * Set only once Glide delivers the image, so install does nothing until the picture has loaded.
   */
  private var bitmap: Bitmap? = null
  /**
   * Width and height for scaling, replaced in initData by the stored device resolution; startPush
   * refuses to send if either value is zero or negative.
   */
  private var resolution = intArrayOf(460, 460)

  /**
   * Any device-state event whose code is not STATE_CONNECTED closes the screen, including one that
   * arrives during a transfer.
   */
  private val mListener = object : OnEventListener {
    override fun onEvent(type: EventType, code: Int, data: Any?) {
      if (code != DeviceState.STATE_CONNECTED) {
        finish()
      }
    }
  }

  override fun initData() {
    super.initData()
    ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
    menuId = intent.getLongExtra("menuId", 0)
    equipmentId = intent.getLongExtra("equipmentId", 0)
    // If no device info is stored for the current MAC, the screen closes before resolution is
    // replaced.
    val deviceInfo = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
    if (deviceInfo == null) {
      finish()
      return
    }
    resolution = deviceInfo.resolution
  }

  override fun initViews() {
    super.initViews()
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    mBinding.mTopBar.setCallBack { onBackPressed() }
    mBinding.tvBuyVip.setOnClickListener { Navigator.start(context, "/appPage/vip") }
    mBinding.btnInstall.setOnClickListener {
      // Repeated taps on the same button inside the debounce window are ignored.
      if (!DebouncingUtils.isValid(mBinding.btnInstall)) return@setOnClickListener
      LogUtils.i(TAG, "点击安装")
      install()
    }
  }

  override fun loadData() {
    super.loadData()
    mViewModel.getMenuBgInfo(menuId, equipmentId)
  }

  override fun addObserve() {
    super.addObserve()
    // Each emission replaces model and redraws the screen; a null emission leaves the views
    // unchanged because showDesc returns early.
    mViewModel.menuBgInfoLiveData.observe(this) { model: MenuWallpaperEntity? ->
      this.model = model
      showDesc()
    }
  }

  private fun showDesc() {
    if (model == null) {
      return
    }

    // onLoadCleared is empty, so bitmap keeps the last loaded resource.
    Glide.with(context).asBitmap().load(model!!.imgUrl).into(object : CustomTarget<Bitmap?>() {
      override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        bitmap = resource
        mBinding.ivImage.setImageBitmap(resource)
      }

      override fun onLoadCleared(placeholder: Drawable?) {
      }
    })


    mBinding.tvDialName.text = model!!.wallpaperName
    // VIP users and type 1 items show the tip82 text; all other items show the dollar price to two
    // decimals, so 1.5 becomes "＄ 1.50".
    if (!UserDao.isVip()) {
      if (model!!.type != 1) {
        mBinding.tvDialPrice.text = String.format("＄ %.2f", model!!.dollar)
      } else {
        mBinding.tvDialPrice.text = getString(R.string.tip82)
      }
    } else {
      mBinding.tvDialPrice.text = getString(R.string.tip82)
    }
    mBinding.tvDialSizes.text = CommonUtil.Kb2Mb(model!!.fileSize.toLong())
    mBinding.tvDialInstallNum.text = String.format("%s%s", model!!.virtualNum, getString(R.string.tip88))
    refreshBtn()
  }

  /**
   * Resets the progress views, then picks the button state. The type and VIP branch runs first,
   * and setupStatus 1 then overrides it with the grey installed look and hides the VIP link.
   */
  private fun refreshBtn() {
    if (model == null) {
      return
    }

    val isVip = UserDao.isVip()
    if (isVip) {
      mBinding.tvBuyVip.visibility = View.GONE
    } else {
      mBinding.tvBuyVip.visibility = View.VISIBLE
    }
    mBinding.progressBar.visibility = View.GONE
    mBinding.tvProgress.visibility = View.GONE
    mBinding.btnInstall.visibility = View.VISIBLE
    // Only a type 2 item for a non-VIP user shows the buy label and keeps the VIP link visible.
    if (model!!.type == 2 && !isVip) {
      mBinding.btnInstall.text = getString(R.string.dial_new_install_buy)
      mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ff7300_r6)
    } else {
      mBinding.tvBuyVip.visibility = View.GONE
      mBinding.btnInstall.text = getString(R.string.tip56)
      mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ff7300_r6)
    }

    if (model!!.setupStatus == 1) {
      mBinding.tvBuyVip.visibility = View.GONE
      mBinding.btnInstall.text = getString(R.string.tip77)
      mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
    }
  }


  /**
   * Replaces the install button with the progress views; text "X" with progress 40 shows
   * "X...40%".
   */
  fun setProgress(text: String, progress: Int) {
    mBinding.progressBar.visibility = View.VISIBLE
    mBinding.tvProgress.visibility = View.VISIBLE
    mBinding.btnInstall.visibility = View.GONE
    mBinding.progressBar.progress = progress
    mBinding.tvProgress.text = "$text..." + progress + "%"
  }

  private fun install() {
    if (model == null) return
    if (bitmap == null) return

    // Only one transfer runs at a time, so a tap during a running install is dropped.
    if (ServiceManager.getTransferService().isInstalling()) {
      return
    }

    // Matches the buy-label condition in refreshBtn, so the button label tells the user whether
    // payment comes first.
    if (model!!.type == 2 && !UserDao.isVip()) {
      PayTypeNewDialog(context, object : PayTypeNewDialog.OnCallBack {
        override fun aliPay() {
          startPay(PayWayEnum.ALI)
        }

        override fun weChatPay() {
          startPay(PayWayEnum.WECAHT)
        }

        override fun paypal() {
          startPay(PayWayEnum.PAYPAL)
        }

        override fun stripePay() {
          startPay(PayWayEnum.STRIPE)
        }
      }).showBuyMenuWallpaper()
      return
    }

    // 否则 开始推送
    startPush()
  }

  /**
   * The loading dialog stays up until the pay callback. On failure, PayFailDialog is shown only
   * while the activity is alive, and its action opens the order page. On success, model.type
   * becomes 1 locally, so refreshBtn and later installs treat the item as paid, and the push
   * starts at once.
   */
  private fun startPay(payWayEnum: PayWayEnum) {
    LoadingDialog.showLoading(context)
    ServiceManager.getPayService().menuPay(this, menuId, equipmentId, payWayEnum) { result ->
      LoadingDialog.dismissLoading()
      if (!result.isSuccess) {
        val payFailDialog = PayFailDialog(context) {
          Navigator.start(context, "/userPage/order")
        }
        if (!isFinishing && !isDestroyed) {
          payFailDialog.show()
        }
        return@menuPay
      }

      model!!.type = 1
      refreshBtn()
      startPush()
    }
  }

  private fun startPush() {
    if (resolution[0] <= 0 || resolution[1] <= 0) {
      return
    }

    // State (0,0) is sent before the transfer starts; transferCallback later sends (1,0) on
    // success or (1,1) on failure.
    ServiceManager.getDeviceService().sendData(CustomDialOrder.sendMenuBgState(0, 0))
    // The image is scaled to the device size, 460x460 unless initData replaced the default.
    val scaleBitmap = BitmapUtils.scale(bitmap!!, resolution[0], resolution[1])
    val deviceTransferService = ServiceManager.getTransferService()
    deviceTransferService.startPushMenuBg(scaleBitmap, "theme_bg", transferCallback)
  }

  // Transfer codes: -1 failed, 0 started, 1 progress, 2 success, 3 finished
  private val transferCallback = object : SimpleCallback<Any, Int>(this) {
    // On success it marks setupStatus 1, sets RESULT_OK for the caller, redraws the button and
    // reports model.id to the view model. On failure it only restores the button. Code 3 deletes
    // the cache path.
    override fun onCallback(code: Int, progress: Int) {
      when (code) {
        2 -> {
          LogUtils.i(TAG, "菜单壁纸安装成功")
          model!!.setupStatus = 1
          setResult(RESULT_OK)
          refreshBtn()
          ServiceManager.getDeviceService().sendData(CustomDialOrder.sendMenuBgState(1, 0))
          // 通知服务端已安装
          mViewModel.postInstallState(model!!.id, equipmentId)
        }

        -1 -> {
          LogUtils.i(TAG, "菜单壁纸安装失败")
          refreshBtn()
          ServiceManager.getDeviceService().sendData(CustomDialOrder.sendMenuBgState(1, 1))
        }

        1 -> {
          setProgress(StringUtils.getString(R.string.tip75), progress)
        }

        0 -> setProgress(getString(R.string.tip75), 0)
        3 -> FileUtils.delete(AppPath.getAppOTACache() + "ex")
      }
    }
  }

  /**
   * Back is blocked while a transfer runs; the top bar's back arrow also routes here.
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
    // Pairs with the registerListener call in initData, so the listener stops firing after the
    // screen is gone.
    ServiceManager.getDeviceService().unregisterListener(mListener)
  }
}
