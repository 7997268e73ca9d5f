/*
 * Shows one album image at full resolution in a zoomable view, with an animation overlaid while a
 * noise-reduction task for that path is running. A listener is registered with
 * GlassesFileProcessMgr in initData and unregistered in onDestroyView. Its callbacks post work to
 * the main handler, and that work acts only if the fragment is still added and the event's path
 * matches the current one. On success the shown path switches to the output file and the image
 * reloads, so later events for the old path are ignored.
 */
package com.tormeria.module.glasses.fragment

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr
import com.tormeria.module.glasses.databinding.FragmentPreviewBinding
import java.lang.ref.WeakReference

class PreviewAlbumFragment : BaseFragment<NoViewModel, FragmentPreviewBinding>() {

    /**
     * Holds the current image path. It is empty when no path argument is given and is replaced by
     * the output path after a successful task.
     */
    private var mPath: String = ""

    /**
     * Queued blocks on this handler are dropped in onDestroyView.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        GlassesFileProcessMgr.registerListener(fileProcessListener)
    }

    override fun initViews() {
        super.initViews()
        mPath = arguments?.getString("path") ?: ""
        // Loads the image, then matches the animation to the manager's task state, since a task
        // may have started before this view existed.
        refreshImagePhoto()

        // 初始化降噪相关视图状态
        if (GlassesFileProcessMgr.isTaskInProgress(mPath)) {
            // 如果当前有正在进行的降噪任务，直接播放并显示动画
            mBinding.ivUpgradeAnim.playAnimation()
            mBinding.ivUpgradeAnim.visibility = View.VISIBLE
        } else {
            // 取消动画并隐藏
            mBinding.ivUpgradeAnim.cancelAnimation()
            mBinding.ivUpgradeAnim.visibility = View.GONE
        }

        // 限制最大放大倍数
        mBinding.photoView.maximumScale = 3.0f

        // 图片缩放和移动时，让内容容器跟随图片的显示区域
        mBinding.photoView.setOnMatrixChangeListener { bound: RectF? ->
            if (bound != null) {
                // The container takes the on-screen bounds of the drawn image, so overlays inside
                // it follow zooming and panning. For example, bounds 1000x500 at left 40, top 300
                // give a 1000x500 container placed at (40, 300).
                mBinding.imageContentContainer.layoutParams.width = bound.width().toInt()
                mBinding.imageContentContainer.layoutParams.height = bound.height().toInt()
               mBinding.imageContentContainer.x = bound.left
               mBinding.imageContentContainer.y = bound.top
               // Needed so the new width and height take effect; setting x and y alone does not
               // resize the container.
               mBinding.imageContentContainer.requestLayout()
            }
        }
    }

    /**
     * Loads at the original decoded size so zooming has all the pixels, and skips the disk cache
     * so a reload of the same path reads the file again.
     */
    private fun refreshImagePhoto() {
        Glide.with(this)
            .load(mPath)
            .override(Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(mBinding.photoView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理 Glide 资源，避免内存泄漏
        Glide.with(this).clear(mBinding.photoView)

        // 取消并清理动画
        mBinding.ivUpgradeAnim.cancelAnimation()
        mBinding.ivUpgradeAnim.clearAnimation()
        mBinding.ivUpgradeAnim.removeAllAnimatorListeners()
        mBinding.ivUpgradeAnim.removeAllUpdateListeners()
        mBinding.ivUpgradeAnim.removeAllLottieOnCompositionLoadedListener()

        // 清理 PhotoView 监听器
        mBinding.photoView.setOnMatrixChangeListener(null)
        mBinding.photoView.setImageDrawable(null) // 释放图片资源

        // 清理所有待执行的 Handler 消息
        mHandler.removeCallbacksAndMessages(null)

        // Pairs with the registration in initData.
        GlassesFileProcessMgr.unregisterListener(fileProcessListener)
    }

    /**
     * 降噪开始的回调
     */
    fun handleNoiseReductionStarted(path: String) {
        // Work is posted to the main handler and skipped if the fragment is detached or now shows
        // a different path.
        val self = this
        mHandler.post {
            if (!self.isAdded || self.mPath != path) return@post

            // 如果动画还没开始播放，才执行 playAnimation()
            if (!mBinding.ivUpgradeAnim.isAnimating) {
                // Guarded so that a repeated start event does not call playAnimation again while
                // the animation is running.
                mBinding.ivUpgradeAnim.playAnimation()
            }
            mBinding.ivUpgradeAnim.visibility = if (self.mPath == path) View.VISIBLE else View.GONE
        }
    }

    /**
     * 降噪成功结束的回调
     */
    fun handleNoiseReductionSuccess(path: String, outputPath: String) {
        val self = this
        mHandler.post {
            if (!self.isAdded || self.mPath != path) return@post
            // After this switch, later events reported for the original path no longer match and
            // are dropped.
            mPath = outputPath
            // 取消动画并隐藏
            mBinding.ivUpgradeAnim.cancelAnimation()
            mBinding.ivUpgradeAnim.visibility = View.GONE
            // Reloads the image from the new outputPath.
            refreshImagePhoto()
        }
    }

    /**
     * 降噪失败的回调
     */
    fun handleNoiseReductionFailed(path: String) {
        val self = this
        mHandler.post {
            // On failure the image is left as it was; only the animation is stopped and hidden.
            if (!self.isAdded || self.mPath != path) return@post
            // 取消动画并隐藏
            mBinding.ivUpgradeAnim.cancelAnimation()
            mBinding.ivUpgradeAnim.visibility = View.GONE
        }
    }


    /**
     * The property initializers run at construction, so this listener exists before initData
     * registers it.
     */
    private val fileProcessListener = object : GlassesFileProcessMgr.GlassFileProcessListener {

        // The fragment is held weakly, so the manager's reference to this listener does not keep
        // the fragment alive; once it is collected, the callbacks do nothing.
        private val weakFragment = WeakReference(this@PreviewAlbumFragment)

        override fun onNoiseReductionStarted(path: String) {
            LogUtils.d(TAG, "onNoiseReductionStarted: $path")
            val fragment = weakFragment.get()
            fragment?.handleNoiseReductionStarted(path)
        }

        override fun onNoiseReductionSuccess(path: String, outputPath: String) {
            LogUtils.d(TAG, "onNoiseReductionSuccess: $path ; outputPath: $outputPath")
            val fragment = weakFragment.get()
            fragment?.handleNoiseReductionSuccess(path, outputPath)
        }

        // The error is only logged; the fragment's handler receives just the path.
        override fun onNoiseReductionFailed(path: String, error: String) {
            LogUtils.d(TAG, "onNoiseReductionFailed: $path ; error: $error")
            val fragment = weakFragment.get()
            fragment?.handleNoiseReductionFailed(path)
        }
    }


}
