package com.tormeria.feature.device.dial

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.dial.DialPromoModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.adapter.dial.isPositive
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.dialog.DialPromoDetailDialog
import com.tormeria.feature.device.viewModel.DialMarketViewModel

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {

    private var id: String? = null

    private var mac: String? = null

    private var dialModel: DialModel? = null

    private  var from: Int = 2

    private var watchConnectStatus = 1

    private var keepBarClosedByUser = false

    private var keepBarExposed = false

    private var promoBarExposed = false

    private var ladderPending: LadderPendingTrack? = null


    private fun setChangeWatchInfo(deviceModel: DeviceModel?) {
        var tipText: String
        val eventId: String
        if (deviceModel != null) {
            tipText = getString(com.tormeria.commonui.R.string.deivce_change_tip4, deviceModel.name)
            eventId = "deviceModule_watch_home_classify_watchdetail_morelink_exposure"
        } else {
            tipText = getString(com.tormeria.commonui.R.string.deivce_change_tip5)
            eventId = "deviceModule_watch_home_classify_watchdetail_nomorelink_exposure"
        }
        val deviceList = mViewModel.deviceListLiveData.value
        // The orange switch-device link is appended only when more than one device is listed.
        if (deviceList != null && deviceList.size > 1) {
            tipText = tipText + getString(com.tormeria.commonui.R.string.deivce_change_tip6) +
                "<font color='#FF7300'>" + getString(com.tormeria.commonui.R.string.deivce_change_tip2) +
                "</font>"
        }
        // Parsed as HTML so the font tag colors the appended link.
        mBinding.tvChangeWatch.text = Html.fromHtml(tipText)

        BuryPointManager.postEvent(
            "exposure",
            eventId,
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                FromConnectExtendInfo(
                    from,
                    watchConnectStatus,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId,
                ),
            ),
        )
    }

    private fun showDialDesc() {
        val model = dialModel ?: return
        ImageUtil.load(this, model.imgUrl, mBinding.ivImage)

        mBinding.tvDialName.text = model.name

        // Checked against the dial id before type is rewritten below, so isVipDial reflects the
        // type as loaded.
        val isBlindBoxDial = isDialOwnedByBlindBox(model.id)
        val isVipDial = model.type == 1
        // VIP users, VIP dials and blind-box dials show the "free" label instead of a price
        val isFree = UserDao.isVip() || isVipDial || isBlindBoxDial
        val ladderPrice = model.ladderPrice

        val priceText = if (isFree) {
            getString(com.tormeria.commonui.R.string.tip82)
        } else {
            // The local price is used only when positive. Otherwise dollar is used with two
            // decimals, so 1.5 shows as "＄ 1.50".
            if (model.localPrice.isPositive()) {
                model.currencySymbol + model.localPrice
            } else {
                String.format("＄ %.2f", model.dollar)
            }
        }
        mBinding.tvDialPrice.text = priceText

        if (isBlindBoxDial) {
            // Set after the price text is built and before refreshBtn(), so the price still
            // reflects the original type while refreshBtn() sees a blind-box dial as type 1, like
            // a VIP dial.
            model.type = 1
            mBinding.tvNewBuy.text = getString(com.tormeria.commonui.R.string.tip56)
            setBuyVipVisible(false)
        } else {
            mBinding.tvNewBuy.text = "$priceText 购买"
        }

        mBinding.tvDialSizes.text = CommonUtil.Kb2Mb(model.fileSize)
        mBinding.tvDialInstallNum.text = String.format("%s%s", model.downNum, getString(com.tormeria.commonui.R.string.tip88))

        refreshBtn()
    }


    private fun showPromoBar(model: DialPromoModel?) {
        // Only steps with non-empty text are kept, so step.text!! in the tag loop cannot throw.
        val steps = model?.steps.orEmpty().filter { !it.text.isNullOrEmpty() }
        // With no usable steps both bars are hidden, even when the banner is TIER_KEPT.
        if (model == null || steps.isEmpty()) {
            mBinding.llPromoBar.visibility = View.GONE
            mBinding.llPromoKeep.visibility = View.GONE
            return
        }

        // A kept tier shows the re-entry bar instead of the promo bar
        if (model.banner == "TIER_KEPT") {
            mBinding.llPromoBar.visibility = View.GONE
            showKeepBar(model.keepLevel, model.keepLabel, model.keepTitle)
            return
        }

        mBinding.llPromoKeep.visibility = View.GONE
        mBinding.llPromoBar.visibility = View.VISIBLE

        // Exposure is posted once per activity instance, however often the promo data is
        // re-rendered.
        if (!promoBarExposed) {
            promoBarExposed = true
            DialLadderTracker.exposure(
                "ladder_promo_exposure",
                mapOf("dial_id" to id, "page_id" to "deviceModule_watch_home_classify_watchdetail"),
            )
        }

        mBinding.tvPromoTitle.text = if (model.title.isNullOrEmpty()) {
            getString(com.tormeria.commonui.R.string.dial_promo_tiered_title)
        } else {
            model.title
        }

        // Cleared first so re-rendering does not stack duplicate tags.
        mBinding.llPromoTags.removeAllViews()
        steps.forEachIndexed { index, step ->
            mBinding.llPromoTags.addView(createPromoTag(step.text!!, step.bgColor, index))
        }

        val detail = model.detail
        mBinding.ivPromoArrow.visibility = if (detail == null) View.GONE else View.VISIBLE
        val isClickable = detail != null
        // The old listener is removed too, so a bar that had details earlier stops opening the
        // dialog.
        if (!isClickable) {
            mBinding.llPromoBar.setOnClickListener(null)
            mBinding.llPromoBar.isClickable = false
            return
        }

        mBinding.llPromoBar.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llPromoBar) || ActivityUtils.isDestroy(this)) {
                return@setOnClickListener
            }
            DialLadderTracker.click(
                "ladder_promo_click",
                mapOf("dial_id" to id),
            )
            DialPromoDetailDialog(getContext(), detail, model.title).show()
            DialLadderTracker.exposure(
                "ladder_detail_exposure",
                mapOf("dial_id" to id),
            )
        }
    }

    private fun createPromoTag(text: String, bgColor: String?, index: Int): TextView {
        return TextView(getContext()).apply {
            this.text = text
            setTextColor(ContextCompat.getColor(getContext(), com.tormeria.commonui.R.color.white))
            textSize = 9f
            gravity = Gravity.CENTER
            setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(1f))
            setBackgroundResource(com.tormeria.feature.device.R.drawable.shape_dial_promo_tag_r3)
            backgroundTintList = ColorStateList.valueOf(
                parseColorOrNull(bgColor) ?: ContextCompat.getColor(
                    getContext(),
                    if (index % 2 == 0) com.tormeria.commonui.R.color.color_fc7a0a else com.tormeria.commonui.R.color.color_d9480f,
                ),
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                marginStart = ConvertUtils.dp2px(6f)
            }
        }
    }

    /**
     * Returns null for null, empty or unparseable input, so a bad server color falls back to the
     * default tint instead of crashing.
     */
    private fun parseColorOrNull(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            LogUtils.w(TAG, "invalid promo tag color: $color")
            null
        }
    }

    private fun showKeepBar(level: Int, serverLabel: String?, serverTitle: String? = null) {
        // Once closed by the user the bar stays hidden for the rest of this activity. A level of
        // zero or below means there is no kept tier.
        if (keepBarClosedByUser || level <= 0) {
            mBinding.llPromoKeep.visibility = View.GONE
            return
        }

        // At least one of title or label is needed to build the text.
        if (serverTitle.isNullOrEmpty() && serverLabel.isNullOrEmpty()) {
            mBinding.llPromoKeep.visibility = View.GONE
            return
        }

        mBinding.llPromoKeep.visibility = View.VISIBLE

        if (!keepBarExposed) {
            keepBarExposed = true
            DialLadderTracker.exposure(
                "ladder_reentry_exposure",
                mapOf("level" to level, "session_id" to ladderSessionId()),
            )
        }

        // The server title wins. Otherwise the label is non-empty here, because the check above
        // returned when both were empty.
        mBinding.tvKeepTitle.text = serverTitle?.takeIf { it.isNotEmpty() } ?: getString(
            com.tormeria.commonui.R.string.dial_promo_keep_title,
            level,
            serverLabel,
        )
        // Shared by the bar and the continue button so both post the same click event and request.
        val doNext = {
            DialLadderTracker.click(
                "ladder_reentry_click",
                mapOf("level" to level, "session_id" to ladderSessionId()),
            )
            mViewModel.getDialPromoNext(id, mac)
        }

        mBinding.llPromoKeep.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llPromoKeep) || ActivityUtils.isDestroy(this)) {
                return@setOnClickListener
            }
            doNext()
        }

        mBinding.tvKeepContinue.setOnClickListener {
            // Debounced on llPromoKeep, not the button, so a tap on the bar and one on the button
            // share a single debounce window.
            if (!DebouncingUtils.isValid(mBinding.llPromoKeep) || ActivityUtils.isDestroy(this)) {
                return@setOnClickListener
            }
            doNext()
        }

        // Not debounced. Setting the flag keeps later showKeepBar calls from showing the bar
        // again.
        mBinding.ivKeepClose.setOnClickListener {
            keepBarClosedByUser = true
            mBinding.llPromoKeep.visibility = View.GONE
            DialLadderTracker.click(
                "ladder_reentry_close",
                mapOf("level" to level, "session_id" to ladderSessionId()),
            )
        }
    }

    private fun ladderSessionId(): String? {
        return mViewModel.dialPromoLiveData.value?.sessionId
    }

    /**
     * True whenever promo data has been loaded.
     */
    private fun inLadderFlow(): Boolean = mViewModel.dialPromoLiveData.value != null

    /**
     * A pending purchase still counts after the promo data is gone.
     */
    private fun shouldTrackLadderInstall(): Boolean =
        ladderPending != null || inLadderFlow()

    // Pay tracking stays off whatever the A/B flag says
    private fun shouldTrackLadderPay(): Boolean {
        DialLadderHelper.abEnabled()
        return false
    }

    /**
     * Priority is the dial's own level, then the kept level, then the level saved with the pending
     * purchase.
     */
    private fun resolveLadderLevel(): Int? =
        dialModel?.ladderLevel
            ?: mViewModel.dialPromoLiveData.value?.keepLevel
            ?: ladderPending?.level

    private fun mapPayResult(result: BaseResult<String>): String = DialPayTracker.mapResult(result)

    private fun markLadderPending(level: Int?, dialId: Int, orderId: String?) {
        // An empty order id is stored as null.
        ladderPending = LadderPendingTrack(level, dialId, orderId?.takeIf { it.isNotEmpty() })
    }
}
