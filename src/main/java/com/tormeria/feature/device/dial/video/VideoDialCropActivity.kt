/*
 * Shows a video from the path in the "param_1" extra in an editor view and returns the edited
 * file's path to the caller. The "param_2", "param_3" and "param_4" extras set the crop size, the
 * duration bounds and the shape flag before the user presses save. Pressing save only starts the
 * work. The editor's listener then shows the loading dialog, hides it on cancel or error, and on
 * success sets RESULT_OK with the "path" extra and finishes. The activity's resume, pause and
 * destroy are passed on to the editor.
 */
package com.tormeria.feature.device.dial.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.device.databinding.ActivityVideoDialCropBinding
import com.tormeria.module.video.interfaces.OnVideoEditedListener
import com.tormeria.module.video.utils.VideoQuality

class VideoDialCropActivity : BaseActivity<BaseViewModel, ActivityVideoDialCropBinding>() {
    /**
     * "param_2" holds [width, height]. Both fall back to 1 when the extra is absent.
     */
    private val screenWidth by lazy { intent.getIntArrayExtra("param_2")?.get(0) ?: 1 }
    private val screenHeight by lazy { intent.getIntArrayExtra("param_2")?.get(1) ?: 1 }
    /**
     * "param_3" holds [min, max] and falls back to 3 and 30 when the extra is absent.
     */
    private val minDuration: Int by lazy { intent.getIntArrayExtra("param_3")?.get(0) ?: 3 }
    private val maxDuration: Int by lazy { intent.getIntArrayExtra("param_3")?.get(1) ?: 30 }
    /**
     * 0 passes true to setShapeType, and any other value passes false.
     */
    private val screenType by lazy { intent.getIntExtra("param_4", 0) }

    override fun initViews() {
        super.initViews()
        mBinding.apply {
            titleBar.setCallBack { finish() }

            val path = intent.getStringExtra("param_1")
            // The output goes to the app video directory at low quality and 24 fps, cropped to the
            // size from "param_2".
            videoEdit.setVideoURI(Uri.parse(path))
                .setDestinationPath(AppPath.getVideoFileDir())
                .setVideoQuality(VideoQuality.Low)
                .setFrameRate(24)
                .setCropper(screenWidth, screenHeight)
                .setShapeType(screenType == 0)
                .setMinDuration(minDuration)
                .setMaxDuration(maxDuration)

            // The outcome of saving comes back only through the listener below.
            tvSave.setOnClickListener {
                videoEdit.onSaveClicked()
            }

            videoEdit.setOnTrimVideoListener(object : OnVideoEditedListener {
                override fun onTrimStarted() {
                    LogUtils.d(TAG, "onTrimStarted")
                    // Callback work is posted with runOnUiThread, so the dialog and finish() run
                    // on the main thread whichever thread the editor calls from.
                    runOnUiThread {
                        showLoading()
                    }
                }

                override fun getResult(uri: Uri) {
                    LogUtils.d(TAG, "getResult = $uri")
                    runOnUiThread {
                        dismissLoading()
                        // uri.path is only the path part of the URI, and the caller reads it from
                        // the "path" extra.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("path", uri.path)
                        })
                        finish()
                    }
                }

                // Cancel and error only hide the dialog. The screen stays open and no result is
                // set, so the user can try again.
                override fun cancelAction() {
                    LogUtils.d(TAG, "cancelAction")
                    runOnUiThread {
                        dismissLoading()
                    }
                }

                override fun onError(message: String) {
                    LogUtils.d(TAG, "onError = $message")
                    runOnUiThread {
                        dismissLoading()
                    }
                }

                // Progress is only logged, and nothing in the UI shows it.
                override fun onProgress(percentage: Int) {
                    LogUtils.d(TAG, "onProgress = $percentage")
                }
            })
        }
    }

    /**
     * Shows both the base class indicator and the shared LoadingDialog, and dismissLoading hides
     * both.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoEdit.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoEdit.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoEdit.destroy()
    }

    /**
     * super is not called, so the only ways out are the title bar callback or a successful save.
     */
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }
}
