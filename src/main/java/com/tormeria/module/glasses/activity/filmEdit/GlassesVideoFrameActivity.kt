/*
 * Shows a video's frames in a strip and lets the user pick one and return it as a PNG file.
 * Loading asks the view model for the video duration and for frame 0. The duration then builds a
 * horizontal strip of frame indices padded by half-window spacers. When scrolling stops, the item
 * nearest the strip centre becomes a data index and that frame is requested; each bitmap the view
 * model posts is shown and kept. Export writes the kept bitmap to frameDir and finishes with its
 * path under "framePath".
 */
package com.tormeria.module.glasses.activity.filmEdit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.module.glasses.adapter.GlassesVideoFrameAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesVideoFrameBinding
import com.tormeria.module.glasses.viewmodel.GlassesFilmViewModel
import kotlin.math.abs

/**
 * desc   : 视频-预览 frame 预览+导出
 */
class GlassesVideoFrameActivity : BaseActivity<GlassesFilmViewModel, ActivityGlassesVideoFrameBinding>() {

    /**
     * Read once on first use; an absent extra falls back to an empty path.
     */
    private val videoPath: String by lazy { intent.getStringExtra("videPath") ?: "" }
    /**
     * The frame folder is created if missing the first time this path is read.
     */
    private val frameDir: String by lazy { (AppPath.getGlassesDir() + "frame/").also { FileUtils.createOrExistsDir(it) } }
    /**
     * Holds the latest bitmap from selectedLiveData; export does nothing while it is null.
     */
    private var selectBitmap: Bitmap? = null
    private lateinit var adapter: GlassesVideoFrameAdapter

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())

        mBinding.flClose.setOnClickListener { finish() }

        initRecycleView()

        mBinding.tvExport.setOnClickListener {
            if (selectBitmap == null) return@setOnClickListener
            // The file is named by the current time in milliseconds inside frameDir.
            val localPath = frameDir + "${System.currentTimeMillis()}.png"
            BitmapUtils.saveBitmapPng(selectBitmap!!, localPath)

            val intent = Intent()
            intent.putExtra("framePath", localPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        manager.initialPrefetchItemCount = 10
        mBinding.rvFrame.layoutManager = manager
        mBinding.rvFrame.setHasFixedSize(true)

        mBinding.rvFrame.itemAnimator = null
        mBinding.rvFrame.setItemViewCacheSize(20)
        mBinding.rvFrame.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Adapter position 0 is the header spacer and the last position is the footer,
                    // so the centre position is clamped to 1..itemCount-2 and then shifted down by
                    // one to a data index. For example, with 7 positions, position 0 maps to index
                    // 0 and position 6 maps to index 4.
                    var centerView = doFindCenterView(mBinding.rvFrame)
                    if (centerView == 0) centerView = 1
                    if (centerView == adapter.itemCount - 1) centerView = adapter.itemCount - 2
                    mViewModel.getFrameByPosition(videoPath, centerView - 1)
                }
            }
        })
    }

    private fun doFindCenterView(recyclerView: RecyclerView): Int {
        // Returns 0 when the manager is not a horizontal LinearLayoutManager or the view has no
        // width yet; the caller treats 0 like the header and requests index 0.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0
        if (layoutManager.orientation != RecyclerView.HORIZONTAL) return 0

        val recyclerViewWidth = recyclerView.width
        if (recyclerViewWidth == 0) return 0

        val recyclerViewCenterX = recyclerViewWidth / 2

        val childCount = layoutManager.childCount
        var closestView: View? = null
        var closestDistance = Int.MAX_VALUE

        // A child spanning the centre is returned at once; otherwise the child whose centre is
        // nearest is kept. For example, a width of 1080 gives a centre of 540, and a child from
        // 500 to 600 is returned directly.
        for (i in 0 until childCount) {
            val childView = layoutManager.getChildAt(i) ?: continue
            val childCenterX = childView.left + childView.width / 2
            val distance = abs(childCenterX - recyclerViewCenterX)

            // 找到包含屏幕中心的 View
            if (childView.left <= recyclerViewCenterX && childView.right >= recyclerViewCenterX) {
                return layoutManager.getPosition(childView)
            }

            // 记录最近的 View
            if (distance < closestDistance) {
                closestDistance = distance
                closestView = childView
            }
        }

        return layoutManager.getPosition(closestView!!)
    }

    override fun loadData() {
        super.loadData()
        // The loading dialog stays up until the duration result arrives.
        LoadingDialog.showLoading(context)
        mViewModel.getVideoDuration(videoPath)
        mViewModel.getFrameByPosition(videoPath, 0)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.durationLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            // A null duration stops here with a toast, and no adapter is set.
            if (it == null) {
                ToastUtils.showToast("视频解析失败请重试")
                return@observe
            }

            // Spacers half the window wide let the first and last frame items scroll toward the
            // middle of the strip.
            val halfWidth = UIHelper.getWindowWidth(context) / 2
            adapter = GlassesVideoFrameAdapter(videoPath)
            adapter.addHeaderView(buildSpaceView(halfWidth), orientation = LinearLayout.HORIZONTAL)
            adapter.addFooterView(buildSpaceView(halfWidth), orientation = LinearLayout.HORIZONTAL)
            // Items are the frame indices from 0 until the duration value, so 5 gives 0..4.
            adapter.setNewInstance((0 until it).toMutableList())
            mBinding.rvFrame.adapter = adapter
        }

        mViewModel.selectedLiveData.observe(this) {
            if (it == null) return@observe

            // Kept for export and shown in the preview image.
            selectBitmap = it
            Glide.with(context).load(it).into(mBinding.ivFrame)
        }
    }

    /**
     * Builds a blank view of the given width, used as header or footer padding.
     */
    private fun buildSpaceView(halfWidth: Int): View {
        val view = View(context)
        val layoutParams = LinearLayout.LayoutParams(halfWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the last selected bitmap.
        selectBitmap = null
    }
}
