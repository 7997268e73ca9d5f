/*
 * Shows a camera preview, captures a photo, caps its long side at 4096 pixels, saves and
 * compresses it, and swaps the preview for the still image while a scan line sweeps over it. Two
 * wheel pickers choose a source and a target language, whose indices are kept in leftPosition and
 * rightPosition and written into the tvLeft and tvRight labels when the picker panel closes. The
 * screen moves between preview, picker panel and captured image only by flipping view visibility,
 * and the hideSelect call in initViews sets the starting preview state.
 */
package com.tormeria.feature.translate

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.blankj.utilcode.util.ThreadUtils
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.translate.databinding.ActivityTranslateCameraBinding
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class TranslateCameraActivity : BaseActivity<BaseViewModel, ActivityTranslateCameraBinding>() {

    /**
     * These are indices into list for the source and target wheels; the defaults 0 and 1 select
     * the first two entries, Chinese and English.
     */
    private var leftPosition = 0
    private var rightPosition = 1

    /**
     * Keys follow the same index order as list, so one wheel position gives both a label and a
     * code.
     */
    private val codeMap = mapOf(
        0 to "zh",
        1 to "en",
        2 to "ru",
        3 to "fra",
        4 to "pt"
    )

    /**
     * This is lazy because getString needs the activity's resources, which are not available while
     * fields are being initialized.
     */
    private val list: List<String> by lazy {
        listOf(
            getString(R.string.language_zh),
            getString(R.string.language_en),
            getString(R.string.language_ru),
            getString(R.string.language_fr),
            getString(R.string.language_pt)
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.cameraView.setLifecycleOwner(this)
        initTake()
        initSelect()
        hideSelect()
    }

    private fun initTake() {

        mBinding.llTake.setOnClickListener {
            mBinding.cameraView.takePicture()
        }
        mBinding.cameraView.addCameraListener(object : CameraListener() {

            override fun onPictureTaken(result: PictureResult) {
                LogUtils.i(TAG, "onPictureTaken size: ${result.size}")
                // toBitmap delivers the decoded bitmap to this block, which caps its size and
                // saves it as a full-quality JPEG named by the current time. It then swaps the
                // preview for the image and starts the scan animation before Luban compresses the
                // saved file into the image cache.
                result.toBitmap {
                    val newBitmap = handlerBitmap(it!!)
                    LogUtils.i(TAG, "newBitmap size: ${newBitmap.width} ${newBitmap.height}")
                    val path = ImageUtils.saveBitMap(
                        newBitmap,
                        "${System.currentTimeMillis()}.jpg",
                        100
                    )
                    mBinding.ivContent.setImageBitmap(newBitmap)
                    mBinding.cameraView.visibility = View.GONE
                    mBinding.ivContent.visibility = View.VISIBLE
                    mBinding.llTake.visibility = View.GONE
                    mBinding.llRestart.visibility = View.VISIBLE
                    startAnim()
                    Luban.with(context)
                        .load(path)
                        .setTargetDir(AppPath.getAppImageCache())
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                                LogUtils.i(TAG, "compress start")
                            }

                            override fun onSuccess(index: Int, compressFile: File) {
                                LogUtils.i(TAG, "compress onSuccess")
                            }

                            // A compression failure is the only outcome in this listener that
                            // stops the scan animation, and it also shows the translation-failed
                            // toast.
                            override fun onError(index: Int, e: Throwable?) {
                                LogUtils.e(TAG, "compress fail: ${e?.message}")
                                ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                                endAnim()
                            }
                        }).launch()
                }
            }
        })
        // This undoes the four visibility changes made after a capture and returns to the live
        // preview.
        mBinding.llRestart.setOnClickListener {
            mBinding.cameraView.visibility = View.VISIBLE
            mBinding.ivContent.visibility = View.GONE
            mBinding.llTake.visibility = View.VISIBLE
            mBinding.llRestart.visibility = View.GONE
        }
    }

    private fun initSelect() {
        mBinding.tvLeft.setOnClickListener {
            showSelect()
        }
        mBinding.tvRight.setOnClickListener {
            showSelect()
        }
        mBinding.ivUp.setOnClickListener {
            showSelect()
        }
        mBinding.llConfirm.setOnClickListener {
            hideSelect()
        }
        mBinding.ivDown.setOnClickListener {
            hideSelect()
        }
        mBinding.wpLeft.data = list
        mBinding.wpRight.data = list
        mBinding.wpLeft.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            override fun onWheelSelected(position: Int) {
                // The index is stored as soon as the wheel settles, so closing the panel with
                // either llConfirm or ivDown applies it.
                leftPosition = position
            }

            override fun onWheelScrollStateChanged(state: Int) {

            }

        })
        mBinding.wpRight.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            override fun onWheelSelected(position: Int) {
                rightPosition = position
            }

            override fun onWheelScrollStateChanged(state: Int) {

            }

        })
    }

    private fun showSelect() {
        mBinding.clLanguage.visibility = View.GONE
        mBinding.clSelectLanguage.visibility = View.VISIBLE
        mBinding.llTake.visibility = View.GONE
        mBinding.llConfirm.visibility = View.VISIBLE
        // Each wheel is restored to its stored index without animation, so the panel reopens where
        // it was last left.
        mBinding.wpLeft.setSelectedItemPosition(leftPosition,false)
        mBinding.wpRight.setSelectedItemPosition(rightPosition,false)
    }

    private fun hideSelect() {
        mBinding.clLanguage.visibility = View.VISIBLE
        mBinding.clSelectLanguage.visibility = View.GONE
        mBinding.llTake.visibility = View.VISIBLE
        mBinding.llConfirm.visibility = View.GONE
        // The labels are refreshed from the stored indices; this method also resets to the camera
        // preview, hiding any captured image.
        mBinding.tvLeft.text = list[leftPosition]
        mBinding.tvRight.text = list[rightPosition]
        mBinding.cameraView.visibility = View.VISIBLE
        mBinding.ivContent.visibility = View.GONE
    }


    /**
     * Holds the current scan animator and stays null until the first capture.
     */
    var anim: ValueAnimator? = null

    private fun startAnim() {
        // Cancelling first keeps a single animator driving ivAnim when captures repeat.
        anim?.cancel()
        mBinding.ivAnim.visibility = View.VISIBLE
        // With a single value, ofInt animates from 0 to the window height, so ivAnim's y moves
        // from the top of the window downward.
        anim = ValueAnimator.ofInt(UIHelper.getWindowHeight(context))
        anim!!.addUpdateListener {
            val value = it.animatedValue as Int
            mBinding.ivAnim.y = value.toFloat()
        }
        anim!!.apply {
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            // It repeats forever, restarting at the top every 3000 ms, until endAnim or onDestroy
            // cancels it.
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun endAnim() {
        anim?.cancel()
        mBinding.ivAnim.clearAnimation()
        mBinding.ivAnim.visibility = View.GONE
    }

    override fun onDestroy() {
        // An infinite animator would keep updating ivAnim after the activity is gone, so it is
        // cancelled here.
        anim?.cancel()
        super.onDestroy()
    }

    /**
     * 拍照方案：图片最大允许大小为 4096x4096（像素）。
     * 超出时按长边等比缩放到 4096。
     */
    private fun handlerBitmap(source: Bitmap): Bitmap {
        val height = source.height
        val width = source.width

        // For example, a 6000×3000 photo has max 6000 and takes the width branch, giving newHeight
        // = 4096*3000/6000 = 2048 and a 4096×2048 result. Integer division truncates, so the short
        // side can lose a fraction of a pixel.
        val max = height.coerceAtLeast(width)
        // A long side of exactly 4096 still passes through scaling, to the same size.
        if (max < 4096) {
            return source
        }
        val newBitmap: Bitmap = if (height >= width) {
            val newWidth = 4096 * width / height
            BitmapUtils.scale(source, newWidth, 4096)
        } else {
            val newHeight = 4096 * height / width
            BitmapUtils.scale(source, 4096, newHeight)
        }
        return newBitmap
    }

    private val callback = object : SimpleCallback<TranslateCameraActivity, Bitmap>(this) {
        override fun onCallback(code: Int, result: Bitmap?) {
            // The update is posted to the main thread because views may only be changed there. The
            // animation stops for both success, code 0, and failure.
            ThreadUtils.getMainHandler().post {
                endAnim()
                if (code == 0) {
                    mBinding.ivContent.setImageBitmap(result)
                } else {
                    ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                }
            }
        }
    }
}
