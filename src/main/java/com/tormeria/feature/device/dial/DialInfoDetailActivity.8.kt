package com.tormeria.feature.device.dial

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExtendInfo
import com.tormeria.common.burypoint.DialDetailLikeExtendInfo
import com.tormeria.common.burypoint.DialDetailNewExtendInfo
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.dial.adpater.DialRecommendAdapter
import com.tormeria.feature.device.dial.view.DialNudgeBar
import com.tormeria.feature.device.viewModel.DialMarketViewModel

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {

    var dialModel: DialModel? = null
    private var isShowPoint = false
    private var from = 2
    /**
     * Positions already reported as exposed. Nothing in this class clears it, so each position is
     * reported at most once per activity instance, however many listeners fire.
     */
    private val exposedRecommendPositions: MutableSet<Int> = mutableSetOf()
    private var watchConnectStatus = 1

    private fun setupScrollListener(adapter: DialRecommendAdapter, layoutManager: LinearLayoutManager) {
        // 监听外层 ScrollView 的滚动
        mBinding.scrollView.viewTreeObserver?.addOnScrollChangedListener {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        
        // 监听 RecyclerView 的滚动
        mBinding.rvDial.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkRecommendItemExposure(adapter, layoutManager)
            }
            
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时再检查一次，确保所有可见的 item 都被记录
                    checkRecommendItemExposure(adapter, layoutManager)
                }
            }
        })
        
        // 初始检查一次（延迟执行，确保 RecyclerView 已经绘制完成）
        mBinding.rvDial.post {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        
        // 也监听布局完成事件
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            checkRecommendItemExposure(adapter, layoutManager)
        }
    }

    private fun checkRecommendItemExposure(adapter: DialRecommendAdapter, layoutManager: LinearLayoutManager) {
        if (adapter.data.isEmpty()) return

        // 检查 RecyclerView 是否在 ScrollView 视口内可见
        if (!ExposureManager.isViewVisibleInScrollView(mBinding.rvDial, mBinding.scrollView)) {
            return
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The find*VisibleItemPosition calls return RecyclerView.NO_POSITION (-1) when no child is
        // laid out.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }

        // 遍历可见范围内的所有 item，检查每个 item 是否真正在视觉上可见
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            // 如果该 position 已经记录过，跳过
            if (exposedRecommendPositions.contains(position)) {
                continue
            }

            // adapter.data is indexed below, so a position outside its current size is skipped
            // rather than read.
            if (position < 0 || position >= adapter.data.size) {
                continue
            }

            // 获取该 position 对应的 itemView
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView == null) {
                continue
            }

            // 检查该 item 是否在 ScrollView 视口内可见
            if (ExposureManager.isViewVisibleInScrollView(itemView, mBinding.scrollView)) {
                val recommendItem = adapter.data[position]
                sendRecommendItemExposureEvent(recommendItem, position)
                // A position is marked only after its event is sent. An item that is skipped now
                // because it is off screen is checked again on a later scroll.
                exposedRecommendPositions.add(position)
                LogUtils.d(getTAG(), "Recommend item exposed: position=$position, id=${recommendItem.id}")
            }
        }
    }

    private fun sendRecommendItemExposureEvent(model: DialRecommendedModel, position: Int) {
        // order is 1-based: position 0 is sent as order 1.
        val extendInfo = DialDetailLikeExtendInfo(
            dialId = model.id.toString(),
            order = position + 1,
            from = from, // 传递父页面的来源类型值
            watchLinkStatus = watchConnectStatus,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId,
        )
        BuryPointManager.postEvent(
            eventType = "exposure",
            eventCode = "deviceModule_watch_home_classify_watchdetail_like_exposure",
            pageCode = "deviceModule_watch_home_classify_watchdetail",
            sourcePageId = BuryPointManager.getSourcePageId(),
            timestamp = System.currentTimeMillis(),
            extendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    private fun bindNormalInstallButton(
        text: CharSequence,
        backgroundRes: Int = com.tormeria.commonui.R.drawable.shape_ff7300_r6,
    ) {
        mBinding.tvInstallMain.text = text
        mBinding.tvInstallMain.textSize = 14f
        // Hides the discount line a promotion binding may have shown, so it does not linger under
        // normal text.
        mBinding.tvInstallSub.isVisible = false
        mBinding.btnInstall.setBackgroundResource(backgroundRes)
    }

    private fun bindPromotionInstallButton(promotion: DialPromotionBannerModel) {
        // If the promotion price cannot be formatted, the button keeps its current text and
        // background.
        val promoAmount = formatPromotionAmount(promotion.promotionPrice) ?: return
        val discountAmount = formatPromotionAmount(promotion.discountAmount)

        // triggerType 2 uses the pay-now wording; every other value uses pay-and-install.
        val mainTextRes = if (promotion.triggerType == 2) {
            com.tormeria.commonui.R.string.dial_promo_pay_now_main
        } else {
            com.tormeria.commonui.R.string.dial_promo_pay_install_main
        }
        mBinding.tvInstallMain.text = getString(mainTextRes, promoAmount)
        mBinding.tvInstallMain.textSize = 15f

        if (discountAmount.isNullOrEmpty()) {
            mBinding.tvInstallSub.isVisible = false
        } else {
            mBinding.tvInstallSub.isVisible = true
            mBinding.tvInstallSub.text = getString(com.tormeria.commonui.R.string.dial_promo_pay_discount_sub, discountAmount)
        }
        mBinding.btnInstall.setBackgroundResource(R.drawable.bg_dial_promotion_pay)

    }

    private fun formatPromotionAmount(value: Double?): String? = DialNudgeBar.formatAmount(value)

    private fun refreshBtn() {
        val isVip = UserDao.isVip()
        setBuyVipVisible(!isVip)

        val vipPrice = mViewModel.vipSubscriptionPriceLiveData.value
        // The VIP tag shows only when isExperimentFirst is exactly 0. A missing price or a null
        // flag both count as not discounted.
        val isVipDiscounted = vipPrice?.isExperimentFirst?.let { it == 0 } ?: false


        vipPrice?.let {
            val displayPrice = if (it.androidLocalPrice > 0) {
                it.androidLocalPrice
            } else {
                it.androidPriceEn
            }

        }

        mBinding.tvVipTag.visibility = if (isVipDiscounted) View.VISIBLE else View.GONE

        val isBlindBox = dialModel?.type == 2 && !UserDao.isVip() && dialModel?.isPurchased == 1
        val isBurned = dialModel?.isStep == 1 || dialModel?.progress == -1

        mBinding.clVipLayout.visibility = View.VISIBLE
        mBinding.clNewVipLayout.visibility = View.GONE
        // progress == -1 means no install is running, so the buy or install button is shown. Any
        // other value is treated as an install percentage.
        if(dialModel != null && (dialModel?.progress == -1)){
            mBinding.progressBar.visibility = View.GONE
            mBinding.tvProgress.visibility = View.GONE
            if(dialModel?.type == 2 && !isVip && !isDialOwnedByBlindBox(dialModel!!.id) && dialModel?.isPurchased !=1){
                val discountedPrice = dialModel?.promotion?.promotionPrice
                val buyNowText = getString(
                    com.tormeria.commonui.R.string.dial_new_install_buy,
                )
                bindNormalInstallButton(buyNowText)
            }else{
                setBuyVipVisible(false)
                // DialAdUnlockHelper decides whether the claim button asks the user to watch an ad
                // first.
                val buttonText = if (DialAdUnlockHelper.shouldShowAdBeforeFreeClaim(dialModel!!)) {
                    getString(com.tormeria.commonui.R.string.dial_ad_unlock_btn)
                } else {
                    getString(com.tormeria.commonui.R.string.tip56)
                }
                bindNormalInstallButton(buttonText)
            }
        } else if (dialModel != null) {
            // 安装中：显示进度
            setBuyVipVisible(false)
            val progressText = getString(com.tormeria.commonui.R.string.tip85)
            setProgress(progressText, dialModel?.progress ?: 0)
            // While an install runs, the method returns here. This skips the burned-state button
            // and the exposure events until a later refresh with progress -1.
            return
        }

        // This runs after the branch above, so for a dial with isStep == 1 the burned text and
        // grey background replace whatever install text was just bound.
        if (dialModel != null) {
            if(dialModel!!.isStep == 1){
                setBuyVipVisible(false)
                val burnedText = getString(com.tormeria.commonui.R.string.tip77)
                bindNormalInstallButton(burnedText, com.tormeria.commonui.R.drawable.shape_e3e3e3_r6)
            }
        }

        // isShowPoint limits these exposure events to the first refresh that has a dial, even if
        // refreshBtn is called many times.
        if (!isShowPoint && dialModel != null) {
            if (dialModel?.type == 2 && !isVip) {
                val extendInfo = DialDetailExtendInfo(
                    dialId = dialModel!!.id.toString(),
                    from = from,
                    watchLinkStatus = watchConnectStatus,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    eventType = "exposure",
                    eventCode = "deviceModule_watch_home_classify_watchdetail_membernew_exposure",
                    pageCode = "deviceModule_watch_home_classify_watchdetail",
                    sourcePageId = BuryPointManager.getSourcePageId(),
                    timestamp = System.currentTimeMillis(),
                    extendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
                )
            }
            // Same condition as the block above, so both events are always posted together, under
            // different event codes.
            if (dialModel?.type == 2 && !isVip) {
                val extendInfo = DialDetailExtendInfo(
                    dialId = dialModel!!.id.toString(),
                    from = from,
                    watchLinkStatus = watchConnectStatus,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    eventType = "exposure",
                    eventCode = "deviceModule_watch_home_classify_watchdetail_xin_exposure",
                    pageCode = "deviceModule_watch_home_classify_watchdetail",
                    sourcePageId = BuryPointManager.getSourcePageId(),
                    timestamp = System.currentTimeMillis(),
                    extendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
                )
            }

            // 另外埋点：表盘 id、type、自己是否是vip、watchLinkStatus
            val vipStatus = if (isVip) 1 else 2
            val dialExtendInfo = DialDetailNewExtendInfo(
                dialId = dialModel!!.id.toString(),
                type = dialModel!!.type,
                userIsVip = vipStatus,
                watchLinkStatus = watchConnectStatus,
                launchId = BuryPointManager.launchId,
                sessionId = BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                eventType = "exposure",
                eventCode = "deviceModule_watch_home_classify_watchdetail_buynew_exposure",
                pageCode = "deviceModule_watch_home_classify_watchdetail",
                sourcePageId = BuryPointManager.getSourcePageId(),
                timestamp = System.currentTimeMillis(),
                extendInfo = GsonFactory.getSingletonGson().toJson(dialExtendInfo)
            )
            isShowPoint = true
        }
    }
    fun setProgress(text: String, progress: Int) {
        mBinding.clNewVipLayout.visibility = View.GONE
        mBinding.clVipLayout.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.VISIBLE

        mBinding.tvProgress.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // Shows, for example, "<text>...45%" for progress 45.
        mBinding.tvProgress.text = "$text...$progress%"
    }

}
