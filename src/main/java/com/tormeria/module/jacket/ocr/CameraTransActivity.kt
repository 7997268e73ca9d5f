/*
 * Captures a photo with the camera view, lets the user crop part of it, and sends the crop for
 * translation, then shows the translated image that comes back. Control runs from the camera
 * permission grant to takePicture and onPictureTaken, then showPhoto. A tap on tvTrans starts
 * cropPicture, which saves a PNG on a background coroutine, compresses it with Luban and hands it
 * to the view model. The view model's p2pTransLiveData ends the flow in dealCameraTranResult. The
 * source and target language pair is kept in mSourceLanguage and mTransLanguage and saved under
 * the "phoneTrans" key on every change, and isWorking locks the screen while a translation is
 * running.
 */
package com.tormeria.module.jacket.ocr

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.module.jacket.databinding.ActivityCameraTransBinding
import com.tormeria.module.jacket.ocr.viewmodel.CameraTransViewModel
import com.tormeria.module.jacket.ui.CustomImageCropView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs

/**
 * Implements the crop view's touch callbacks only to satisfy the interface; both callbacks are
 * left empty, so touches on the crop area trigger nothing here.
 */
class CameraTransActivity : BaseActivity<CameraTransViewModel, ActivityCameraTransBinding>(),
    CustomImageCropView.OnTouchListener {
    override fun onTouchStart() {

    }

    override fun onTouchEnd() {

    }

    private val handler = Handler()
    /**
     * The captured photo, sized to the window in showPhoto; cropPicture cuts from it and onDestroy
     * recycles it.
     */
    private var mBitmap: Bitmap? = null
    private var mSourceLanguage: AiLanguage = AiLanguage()
    private var mTransLanguage: AiLanguage = AiLanguage()
    /**
     * Which language slot the dialog edits: 0 is the left source slot and 1 is the right target
     * slot. It is set before the list is shown and read again in the dialog's selection callback.
     */
    private var mSelectLan = 0
    /**
     * True from the moment a crop is sent until dealCameraTranResult runs; while true,
     * onBackPressed does nothing.
     */
    private var isWorking = false

    override fun initData() {
        super.initData()
        // Restores the language pair saved under "phoneTrans" so the screen reopens with the
        // user's last choice.
        mSourceLanguage = ServiceManager.getAiService().getSourceAiLanguage("phoneTrans")
        mTransLanguage = ServiceManager.getAiService().getTransAiLanguage("phoneTrans")
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        //状态栏
        val params = mBinding.clLanguage.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is the status bar height plus 6dp, so the language bar sits below the
        // status bar rather than under it.
        params.topMargin = UIHelper.getStatusBarHeight() + UIHelper.dp2px(6f)
        mBinding.clLanguage.layoutParams = params

        mBinding.ivBack.setOnClickListener { onBackPressed() }
        mBinding.layoutRight.setOnClickListener { showLanguageDialog(1) }
        mBinding.layoutLeft.setOnClickListener { showLanguageDialog(0) }
        mBinding.tvTrans.setOnClickListener {
            // Cropping and the "end" tracking event fire together; the event is sent even when
            // cropPicture returns early with no photo or no crop rect.
            cropPicture()
            DeviceBuryPointMgr.sendPhotoTransEndClick(
                mSourceLanguage.languageId,
                mTransLanguage.languageId
            )
        }
        mBinding.ivHistory.setOnClickListener { Navigator.start(this, CameraHistoryActivity::class.java) }
        mBinding.ivExchange.setOnClickListener { languageExchange() }
        initTake()
        refreshLange()
        // The camera view stays unbound until permission is granted, which avoids opening the
        // camera without access.
        requestPermission()

        DeviceBuryPointMgr.sendPhotoTransPageExposure()
    }

    private fun requestPermission() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                mBinding.cameraView.visibility = View.VISIBLE
                // Binding the camera view to this activity's lifecycle lets CameraView open and
                // close the camera with the activity.
                mBinding.cameraView.setLifecycleOwner(this@CameraTransActivity)
            }

            override fun onDenied() {
                mBinding.cameraView.visibility = View.GONE
                // Without camera permission the screen has nothing to do, so closing the tip
                // dialog finishes the activity.
                CommonTipDialog.showPermissionsTip(context) {
                    finish()
                }
            }
        }, *PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS).build())
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun initTake() {
        mBinding.ivTakePhoto.setOnClickListener {
            mBinding.cameraView.takePicture()
            DeviceBuryPointMgr.sendPhotoTransStartClick(
                mSourceLanguage.languageId,
                mTransLanguage.languageId
            )

        }
        mBinding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                LogUtils.i(TAG, "onPictureTaken size: " + result.size)
                showPhoto(result)
            }
        })
    }

    private fun showPhoto(result: PictureResult) {
        // The picture is decoded to fit within the window's width and height. ivContent.cropRect
        // is later used directly as pixel coordinates in this bitmap.
        result.toBitmap(UIHelper.getWindowWidth(this), UIHelper.getWindowHeight(this)) {
            mBitmap = it
            setCropViewEnable(true)
            mBinding.ivContent.setImageBitmap(it!!)
            mBinding.ivContent.visibility = View.VISIBLE
            mBinding.cameraView.visibility = View.GONE
            // The camera is closed while the still photo is shown; showCamera reopens it.
            mBinding.cameraView.close()
            mBinding.tvTip.visibility = View.GONE
            mBinding.llTake.visibility = View.GONE
            mBinding.layoutTrans.visibility = View.VISIBLE
            mBinding.tvTrans.visibility = View.VISIBLE
            mBinding.tvTransTip.visibility = View.GONE
            mBinding.layoutLeft.isEnabled = true
            mBinding.layoutRight.isEnabled = true
        }
    }

    /**
     * Shows the translated result and hides every capture and crop control. Both language buttons
     * are disabled so the pair can't change under a finished result; back returns to the camera.
     */
    private fun showTransPhoto(bitmap: Bitmap) {
        endAnim()
        mBinding.ivContent.visibility = View.GONE
        mBinding.cameraView.visibility = View.GONE
        mBinding.cameraView.close()
        mBinding.tvTip.visibility = View.GONE
        mBinding.llTake.visibility = View.GONE
        mBinding.llBts.visibility = View.GONE
        mBinding.tvTransTip.visibility = View.GONE
        mBinding.layoutLeft.isEnabled = false
        mBinding.layoutRight.isEnabled = false
        mBinding.ivTransImg.visibility = View.VISIBLE
        mBinding.ivTransImg.setImageBitmap(bitmap)
    }

    /**
     * Resets the screen to capture mode after a failure or a back press from the photo or result
     * views, reopening the camera that showPhoto closed.
     */
    private fun showCamera() {
        endAnim()
        mBinding.ivContent.visibility = View.GONE
        mBinding.cameraView.visibility = View.VISIBLE
        mBinding.cameraView.open()
        mBinding.tvTip.visibility = View.VISIBLE
        mBinding.llTake.visibility = View.VISIBLE
        mBinding.llBts.visibility = View.VISIBLE
        mBinding.tvTransTip.visibility = View.GONE
        mBinding.layoutTrans.visibility = View.GONE
        mBinding.layoutLeft.isEnabled = true
        mBinding.layoutRight.isEnabled = true
        mBinding.ivTransImg.visibility = View.GONE
    }

    /**
     * Does nothing when there is no photo, the photo has a zero width or height, or the crop view
     * has no rect. For a rect with left 100, right 400, top 50 and bottom 250, the crop is 300 by
     * 200 pixels starting at (100, 50).
     */
    private fun cropPicture() {
        val bitmap = mBitmap
        if (bitmap == null) {
            return
        }
        if (bitmap.width == 0) {
            return
        }
        if (bitmap.height == 0) {
            return
        }
        val rect = mBinding.ivContent.cropRect
        if (rect != null) {
            val width = abs(rect.left - rect.right)
            val height = abs(rect.top - rect.bottom)
            val x = rect.left
            val y = rect.top

            mBinding.tvTrans.visibility = View.GONE
            mBinding.tvTransTip.visibility = View.VISIBLE
            mBinding.layoutLeft.isEnabled = false
            mBinding.layoutRight.isEnabled = false
            setCropViewEnable(false)
            // The UI is locked before the background work starts, so a second tap or a language
            // change can't start another upload against the same crop.
            isWorking = true
            startAnim()
            // Cropping, saving and starting compression run off the main thread. Any exception,
            // such as a rect reaching outside the bitmap, ends the flow through
            // dealCameraTranResult(null).
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val bmp = Bitmap.createBitmap(mBitmap!!, x, y, width, height)

                    // The file name is the current time in milliseconds, so each capture gets its
                    // own PNG.
                    val fileName = String.format("%s.png", Date().time)
                    val bmpFile = BitmapUtils.saveBitmap(bmp, fileName)
                    uploadFile(bmpFile)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "save bitmap error = ${e.message}")
                    dealCameraTranResult(null)
                }
            }
        }
    }

    /**
     * Turns the crop view's child views on or off. They are disabled while a crop is in flight, so
     * the rect can't be moved after it was read.
     */
    private fun setCropViewEnable(isEnable: Boolean) {
        for (i in 0 until mBinding.ivContent.childCount) {
            mBinding.ivContent[i].isEnabled = isEnable
        }
    }

    /**
     * A null file from saveBitmap counts as a failed translation. Otherwise the PNG is compressed,
     * and only the compressed file is uploaded with the project id and the target language id.
     */
    private fun uploadFile(file: File?) {
        if (file == null) {
            LogUtils.d(TAG, "file is null")
            dealCameraTranResult(null)
            return
        }
        LogUtils.i(TAG, "uploadFile Compress start ${file.length()}")
        Luban.with(context)
            .load(file)                     //传人要压缩的图片
            .setCompressListener(object : OnCompressListener { //设置回调
                override fun onStart() {
                    // 压缩开始前调用，可以在方法内启动 loading UI
                }

                override fun onSuccess(index: Int, file: File) {
                    //  压缩成功后调用，返回压缩后的图片文件
                    LogUtils.i(TAG, "uploadFile Compress onSuccess ${file.length()}")
                    // The result of this upload comes back through p2pTransLiveData, which
                    // addObserve routes to dealCameraTranResult.
                    mViewModel.uploadFile(getProjectId(), file, mTransLanguage.languageId)
                }

                override fun onError(index: Int, e: Throwable?) {
                    // 当压缩过程出现问题时调用
                    LogUtils.i(TAG, "uploadFile Compress fail")
                    // A failed compression posts a -1 marker to ocrDataLiveData and ends the
                    // translation through dealCameraTranResult.
                    mViewModel.ocrDataLiveData.postValue(Triple(-1,"",""))
                    dealCameraTranResult(null)
                }
            }).launch() //启动压缩
    }

    /**
     * Uses the cached language list when it has entries. Otherwise it requests the list, and the
     * languageListLiveData observer opens the dialog once the list arrives.
     */
    private fun showLanguageDialog(position: Int) {
        mSelectLan = position
        val langList = mViewModel.languageListLiveData.value ?: ArrayList()
        if (langList.isNotEmpty()) {
            showLangDialog(langList)
        } else {
            mViewModel.requestLangList(getProjectId())
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            // Every emission opens the dialog, including the one that answers requestLangList from
            // showLanguageDialog.
            showLangDialog(it)
        }
        mViewModel.p2pTransLiveData.observe(this) {
            // A null bitmap here means the translation failed, and a non-null one is the
            // translated image to show.
            dealCameraTranResult(it)
        }
    }

    private var anim: ValueAnimator? = null

    private fun startAnim() {
        mBinding.ivAnim.visibility = View.VISIBLE
        // Moves the scan image down the window height over 3 seconds, restarting from the top
        // without end until endAnim cancels it.
        anim = ValueAnimator.ofInt(UIHelper.getWindowHeight(context)).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                mBinding.ivAnim.y = value.toFloat()
            }
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }


    private fun endAnim() {
        // The infinite animator must be cancelled explicitly; clearAnimation only stops view
        // animations, not this ValueAnimator.
        anim?.cancel()
        mBinding.ivAnim.clearAnimation()
        mBinding.ivAnim.visibility = View.GONE
    }

    private fun languageExchange() {
        // Saves the pair swapped, then reads it back so the fields match what was stored;
        // refreshLange then redraws the labels.
        ServiceManager.getAiService().saveAiLanguage("phoneTrans", mTransLanguage, mSourceLanguage)
        mSourceLanguage = ServiceManager.getAiService().getSourceAiLanguage("phoneTrans")
        mTransLanguage = ServiceManager.getAiService().getTransAiLanguage("phoneTrans")
        refreshLange()
    }

    /**
     * Marks the current language of the edited slot as checked and disables the language held by
     * the other slot, so both sides can't be the same. With mSelectLan 0, source en and target zh,
     * en is checked and zh is disabled.
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        langList.forEach {
            it.isCheck =
                it.languageId == (if (mSelectLan == 0) mSourceLanguage.languageId else mTransLanguage.languageId)
            it.isEnable =
                it.languageId != (if (mSelectLan == 0) mTransLanguage.languageId else mSourceLanguage.languageId)
        }
        HSSelectLTTDialog(this, langList) {
            if (mSelectLan == 0) {
                mSourceLanguage = it
            } else {
                mTransLanguage = it
            }
            refreshLange()
        }.show()
    }

    private fun refreshLange() {
        mBinding.tvLeft.text = ServiceManager.getAiService().getLanguageStr(this, mSourceLanguage)
        mBinding.tvRight.text = ServiceManager.getAiService().getLanguageStr(this, mTransLanguage)
        // The pair is saved on each refresh, so a dialog choice is kept without a separate save
        // step.
        ServiceManager.getAiService().saveAiLanguage("phoneTrans", mSourceLanguage, mTransLanguage)
    }

    override fun onBackPressed() {
        // Back is ignored while a translation runs, so the user can't leave the locked crop state
        // half done.
        if (isWorking) {
            return
        }
        // Back finishes the activity only from the live camera; from the photo or result view it
        // returns to the camera.
        if (mBinding.cameraView.visibility == View.VISIBLE) {
            finish()
            return
        }
        showCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        endAnim()
        // Frees the captured photo's pixels; the translated bitmap shown in ivTransImg is not
        // recycled here.
        mBitmap?.recycle()
        mBinding.cameraView.close()
        mBinding.cameraView.destroy()
    }

    private fun dealCameraTranResult(bitmap: Bitmap?) {
        // Posted to the main thread because callers include the IO coroutine and the Luban
        // callbacks. The usage point is sent for failures as well as successes, and isWorking is
        // cleared in both cases.
        runOnUiThread {
            DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.PHOTO_TRANSLATE)
            isWorking = false
            if (bitmap == null) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.string_camera_trans_tip3))
                showCamera()
                return@runOnUiThread
            }
            showTransPhoto(bitmap)
        }
    }

    // Maps the last connected device's product id to the backend project id
    private fun getProjectId(): Int {
        // A missing last device or a product id not listed here gives 28.
        return when (DeviceDao.getLastDevice()?.productId) {
            7 -> 20001
            11 -> 56
            12 -> 38
            14 -> 80002
            15 -> 81002
            23 -> 88004
            25 -> 88103
            else -> 28
        }
    }
}
