/*
 * Shows live-cut items as a vertically swiped pager of video pages. initViews moves the back
 * button below the status bar, makes the pager vertical and sets the process-wide LiveCutABConfig
 * flag to the inverse of the launch extra, so a missing extra selects the new player. loadData
 * then fetches the first page in the lifecycle scope behind a loading dialog and attaches a pager
 * adapter. If that page is empty, it shows a toast and sets no adapter.
 */
package com.tormeria.feature.wkvideo.livecut

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityLiveCutBinding
import com.tormeria.feature.wkvideo.livecut.data.LiveCutRepository
import kotlinx.coroutines.launch

class LiveCutActivity : BaseActivity<WKVideoViewModel, ActivityLiveCutBinding>() {

    private val repository = LiveCutRepository()
    private var adapter: LiveCutPagerAdapter? = null

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        // 返回按钮下移到状态栏下方
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.ivBack) { view, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin is the status-bar inset plus 8dp in pixels; for example, a 72px inset
            // at density 3 gives 72 + 24 = 96px.
            params.topMargin = statusTop + (8 * resources.displayMetrics.density).toInt()
            view.layoutParams = params
            // The insets are returned unchanged, so other listeners and views still receive them.
            insets
        }
        mBinding.ivBack.setOnClickListener { finish() }

    // 设置 ViewPager2 为竖向滑动
    mBinding.viewPager.orientation = androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
        // A/B 开关通过 Intent 参数注入
        LiveCutABConfig.useNewVideoPlayFragment = !intent.getBooleanExtra(EXTRA_USE_OLD_PLAYER, false)
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            LoadingDialog.showLoading(this@LiveCutActivity)
            val items = repository.loadFirstPage()
            // The dialog is dismissed before the empty check, so it closes on both paths.
            LoadingDialog.dismissLoading()
            if (items.isEmpty()) {
                ToastUtils.showToast(getString(R.string.livecut_empty))
                // On an empty result the pager keeps no adapter and stays blank.
                return@launch
            }
            // The adapter gets the whole first page at once; no later pages are added here.
            adapter = LiveCutPagerAdapter(this@LiveCutActivity, items)
            mBinding.viewPager.adapter = adapter
        }
    }

    companion object {
        const val ROUTE_PATH = "/wkvideo/livecut/page"
        const val EXTRA_USE_OLD_PLAYER = "extra_use_old_player"

        /**
         * When useOldPlayer is false (the default), the extra is false and initViews turns the
         * new-player flag on.
         */
        fun start(context: Context, useOldPlayer: Boolean = false) {
            val intent = Intent(context, LiveCutActivity::class.java).apply {
                putExtra(EXTRA_USE_OLD_PLAYER, useOldPlayer)
            }
            context.startActivity(intent)
        }
    }
}
