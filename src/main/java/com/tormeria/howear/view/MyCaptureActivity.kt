/*
 * Scans QR codes with the HMS Scan Kit RemoteView inside a centered scan box, or from an image
 * picked from the gallery. Both sources go through handHmsScanResult. It returns the first code's
 * text as SCAN_RESULT with RESULT_OK and finishes, or, when no code is found, posts false to the
 * scan event and shows a toast. Activity lifecycle calls are passed on to remoteView, and the
 * title comes from the "title" extra.
 */
package com.tormeria.howear.view

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.howear.databinding.ActivityScanCaptureBinding
import java.io.IOException

class MyCaptureActivity : BaseActivity<BaseViewModel, ActivityScanCaptureBinding>() {

    /**
     * Side of the square scan box in dp. It is turned into pixels with the screen density.
     */
    private val SCAN_FRAME_SIZE = 240
    private var mScreenHeight = 0
    private var mScreenWidth = 0
    private var remoteView: RemoteView? = null
    private val img = intArrayOf(
            com.tormeria.commonui.R.drawable.flashlight_on,
            com.tormeria.commonui.R.drawable.flashlight_off
    )
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvTitle.text = intent.getStringExtra("title")
        val dm = resources.displayMetrics
        val density = resources.displayMetrics.density
        mScreenWidth = dm.widthPixels
        mScreenHeight = dm.heightPixels
        // Example: at density 3 the side is 720 px. On a 1080x2340 screen the box is left 180,
        // right 900, top 810, bottom 1530.
        val size = (SCAN_FRAME_SIZE * density).toInt()

        val rect = Rect()
        rect.left = mScreenWidth / 2 - size / 2
        rect.right = mScreenWidth / 2 + size / 2
        rect.top = mScreenHeight / 2 - size / 2
        rect.bottom = mScreenHeight / 2 + size / 2

        remoteView = RemoteView.Builder()
                .setContext(this).setBoundingBox(rect).setFormat(0).build()
        // The flash button is only ever made visible. Nothing in this code hides it again.
        remoteView?.setOnLightVisibleCallback { visible ->
            if (visible) mBinding.flushBtn.visibility = View.VISIBLE
        }
        remoteView?.setOnResultCallback { result -> handHmsScanResult(result) }
        // remoteView gets onCreate before it is added to the layout. The later lifecycle overrides
        // keep it in step with the activity.
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        mBinding.rim.addView(remoteView, params)
        initAnimation()
        setBackOperation()
        setPictureScanOperation()
        setFlashOperation()
    }

    private fun initAnimation() {
        // The scan line keeps its x position and slides from the top of its parent (0) to the
        // bottom (1).
        val animation = TranslateAnimation(
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                1f
        )
        animation.duration = 1000
        // A repeat count of -1 repeats without end. Each one-second pass restarts from the top.
        animation.repeatCount = -1
        animation.repeatMode = Animation.RESTART
        animation.interpolator = LinearInterpolator()
        mBinding.ivLine.animation = animation
    }

    private fun setBackOperation() {
        mBinding.backImg.setOnClickListener { finish() }
    }

    private fun setPictureScanOperation() {
        mBinding.imgBtn.setOnClickListener {
            try {
                // If launching the picker throws, for example because no app can handle it, the
                // error is only logged.
                val intent = Intent(
                        "android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                launch.launch(intent)
            } catch (e: Exception) {
                LogUtils.i(TAG, "setPictureScanOperation error")
            }
        }
    }

    private fun setFlashOperation() {
        mBinding.flushBtn.setOnClickListener {
            // The light status is read before switching. If the light was on it is turned off and
            // img[1] (flashlight_off) is shown; otherwise img[0] (flashlight_on) is shown.
            if (remoteView!!.lightStatus) {
                remoteView!!.switchLight()
                mBinding.flushBtn.setImageResource(img[1])
            } else {
                remoteView!!.switchLight()
                mBinding.flushBtn.setImageResource(img[0])
            }
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    private val launch: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            try {
                // The picked image's uri comes from the result intent and may be null.
                val bitmap =
                        MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                result.data?.data
                        )
                val hmsScans: Array<HmsScan>? =
                        ScanUtil.decodeWithBitmap(this, bitmap,
                                HmsScanAnalyzerOptions.Creator()
                                        .setPhotoMode(true)
                                        .create()
                        )
                handHmsScanResult(hmsScans)
            } catch (e: IOException) {
                e.printStackTrace()
                EventMgr.getScanQrSuccess().post(false)
                ToastUtils.showToast("扫码页面的未找到二维码")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (remoteView != null) remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (remoteView != null) remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (remoteView != null) remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (remoteView != null) remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (remoteView != null) remoteView?.onDestroy()
    }

    private fun handHmsScanResult(hmsScans: Array<HmsScan>?) {
        // Only the first result is used, and an empty text counts as no code found.
        if (hmsScans != null && hmsScans.isNotEmpty() && !TextUtils.isEmpty(hmsScans[0].originalValue)
        ) {
            LogUtils.i(TAG, "扫描结果： ${hmsScans[0].originalValue}")
            val intent = Intent()
            intent.putExtra("SCAN_RESULT", hmsScans[0].originalValue)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // On failure the activity stays open, so live scanning goes on after the toast.
            EventMgr.getScanQrSuccess().post(false)
            ToastUtils.showToast("扫码页面的未找到二维码")
        }
    }
}
