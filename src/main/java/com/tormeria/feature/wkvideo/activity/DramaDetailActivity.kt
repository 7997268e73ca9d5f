/*
 * Shows the detail page for one short drama, handed over through the companion's outerDrama field,
 * which must hold the drama before initViews runs. initViews copies that value and, if it is
 * non-null, asks DJXHolder for a detail widget and puts the widget's fragment into the container.
 */
package com.tormeria.feature.wkvideo.activity

import androidx.fragment.app.Fragment

import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.ActivityDramaDetailBinding
import com.tormeria.feature.wkvideo.shortplay.DJXHolder

/**
 * 短剧详情页
 */
class DramaDetailActivity : BaseActivity<NoViewModel, ActivityDramaDetailBinding>() {
    
    private var dramaDetailWidget: IDJXWidget? = null
    private var drama: DJXDrama? = null

    override fun initViews() {
        super.initViews()

            // 从静态变量获取DJXDrama对象
            drama = outerDrama
            // A null drama leaves the container empty, with no widget created.
            if (drama != null) {
                createDramaDetailWidget()
            }
    }
    
    /**
     * 创建短剧详情页Widget
     */
    private fun createDramaDetailWidget() {
        try {
            // Exceptions from widget creation or the fragment transaction are caught below and
            // only logged, so the page stays empty instead of crashing.
            dramaDetailWidget = DJXHolder.createDramaDetail(drama)
            
            val fragment: Fragment? = dramaDetailWidget?.getFragment()
            if (fragment != null) {
                // Committing while allowing state loss lets the replace go ahead even after the
                // activity's state has been saved.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss()
                LogUtils.d(TAG , "短剧详情页Widget创建成功")
            } else {
                LogUtils.e(TAG , "短剧详情页Fragment创建失败")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG , "创建短剧详情页Widget异常: ${e.message}")
        }
    }

    companion object {
        /**
         * Static hand-off slot read in initViews; nothing here clears it, so it keeps the last
         * drama after this activity ends.
         */
        var outerDrama : DJXDrama? = null
    }

    override fun onDestroy() {
        super.onDestroy()
        dramaDetailWidget = null
    }
}
