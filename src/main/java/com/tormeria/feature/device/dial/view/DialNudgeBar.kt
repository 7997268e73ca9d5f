/*
 * A promotion bar that shows a dial image, a title, discount and price lines, an action label and
 * a live countdown to an expiry time. bindPromotion turns a banner model into display strings and
 * posts an exposure event. It then hands everything to bind, which fills the views through the
 * individual setters and starts the countdown. The end time is kept in endTimestampMs, so the
 * timer can be cancelled on detach and rebuilt on reattach. Every restart cancels the previous
 * timer first, so only one CountDownTimer is held at a time.
 */
package com.tormeria.feature.device.dial.view

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialNudgeExtendInfo
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.commonui.R
import com.tormeria.feature.device.databinding.ViewDialNudgeBarBinding
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.ranges.coerceAtLeast

class DialNudgeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this frame and
     * binding.root is that child, which receives the whole-bar click.
     */
    private val binding = ViewDialNudgeBarBinding.inflate(LayoutInflater.from(context), this, true)

    private var countDownTimer: CountDownTimer? = null
    /**
     * Absolute end time in epoch milliseconds after normalization; 0 means there is no countdown,
     * and onAttachedToWindow checks that before restarting.
     */
    private var endTimestampMs: Long = 0L
    /**
     * Holds the last model passed to bindPromotion, including null, and is handed back as-is by
     * the click listener and by getBannerData.
     */
    private var bannerData: DialPromotionBannerModel? = null

    var onActionClick: ((DialPromotionBannerModel?) -> Unit)? = null
    var onCountdownFinished: (() -> Unit)? = null

    init {
        clipChildren = false
        clipToPadding = false
        binding.root.setOnClickListener {
            onActionClick?.invoke(bannerData)
        }
    }

    /**
     * Null data hides the bar and zeroes endTimestampMs, so a later reattach does not restart a
     * stale timer. Non-null data posts an exposure event on every call, before the views are
     * filled.
     */
    fun bindPromotion(data: DialPromotionBannerModel?, source: String) {
        bannerData = data
        if (data == null) {
            stopCountdown()
            endTimestampMs = 0L
            visibility = View.GONE
            return
        }
        val nudgeExtend = DialNudgeExtendInfo(
            source,
            data.triggerType,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        val sourcePageId = BuryPointManager.sourcePageId
        BuryPointManager.postEvent(
            "exposure",
            "dial_nudge_exposure",
            "deviceModule_watch_home_classify_watchdetail",
            sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(nudgeExtend)
        )
        // triggerType 2 selects the unpaid title and the pay-now label; any other value gets the
        // browse-new title and the buy-now label.
        val titleRes = if (data.triggerType == 2) {
            R.string.dial_nudge_title_unpaid
        } else {
            R.string.dial_nudge_title_browse_new
        }
        val actionRes = if (data.triggerType == 2) {
            R.string.dial_nudge_pay_now
        } else {
            R.string.dial_nudge_buy_now
        }
        // A null expiresAt becomes 0, which startCountdown treats as having no countdown.
        bind(
            dialImageUrl = data.imgUrl,
            title = context.getString(titleRes),
            cutText = formatCutText(data.discountAmount),
            priceText = formatPriceText(data.promotionPrice),
            endTimestampMs = data.expiresAt ?: 0L,
            actionText = context.getString(actionRes)
        )
    }

    fun bind(
        dialImageUrl: String?,
        title: String,
        cutText: String?,
        priceText: String?,
        endTimestampMs: Long,
        actionText: String? = null
    ) {
        setDialImageUrl(dialImageUrl)
        setTitle(title)
        setCutText(cutText)
        setPriceText(priceText)
        setActionText(actionText)
        // Runs after the views are filled but before the bar becomes visible; an end time already
        // in the past invokes onCountdownFinished synchronously here.
        startCountdown(endTimestampMs)
        visibility = View.VISIBLE
    }

    fun setDialImageUrl(url: String?) {
        // An empty or null url clears the image so a previous dial does not linger; otherwise
        // Glide loads it asynchronously, center-cropped.
        if (TextUtils.isEmpty(url)) {
            binding.ivDialNudgeDial.setImageDrawable(null)
        } else {
            Glide.with(this)
                .load(url)
                .centerCrop()
                .into(binding.ivDialNudgeDial)
        }
    }

    fun setTitle(title: CharSequence?) {
        binding.tvDialNudgeTitle.text = title ?: ""
    }

    fun setCutText(text: CharSequence?) {
        val content = text?.toString().orEmpty()
        // Empty text hides the discount line entirely instead of leaving a blank gap.
        binding.tvDialNudgeCut.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvDialNudgeCut.text = content
    }

    fun setCutAmount(amount: CharSequence?) {
        if (amount.isNullOrEmpty()) {
            setCutText(null)
        } else {
            setCutText(context.getString(R.string.dial_nudge_cut_format, amount))
        }
    }

    fun setPriceText(text: CharSequence?) {
        binding.tvDialNudgePrice.text = text ?: ""
    }

    fun setPriceAmount(amount: CharSequence?) {
        if (amount.isNullOrEmpty()) {
            setPriceText(null)
        } else {
            setPriceText(context.getString(R.string.dial_nudge_price_format, amount))
        }
    }

    fun setActionText(text: CharSequence?) {
        // A null or empty value falls back to the pay-now label, so bind without an action text
        // still shows a label.
        val actionText = if (text.isNullOrEmpty()) {
            context.getString(R.string.dial_nudge_pay_now)
        } else {
            text
        }
        binding.tvDialNudgeAction.text = actionText
    }

    private fun formatCutText(amount: Double?): String? {
        // A null amount propagates as null, so setCutText hides the discount line.
        val formatted = formatAmount(amount) ?: return null
        return context.getString(R.string.dial_nudge_cut_format, formatted)
    }

    private fun formatPriceText(amount: Double?): String? {
        // A null amount propagates as null, which setPriceText turns into empty text.
        val formatted = formatAmount(amount) ?: return null
        return context.getString(R.string.dial_nudge_price_format, formatted)
    }

    fun getBannerData(): DialPromotionBannerModel? = bannerData

    /**
     * Accepts epoch seconds or milliseconds. A non-positive result cancels any timer and clears
     * the text without calling onCountdownFinished.
     */
    fun startCountdown(timestamp: Long) {
        endTimestampMs = normalizeToMillis(timestamp)
        if (endTimestampMs <= 0L) {
            stopCountdown()
            binding.tvDialNudgeCountdown.text = ""
            return
        }
        restartCountdownInternal()
    }

    fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun restartCountdownInternal() {
        // Cancels any running timer first, so repeated binds or reattaches never leave two timers
        // writing the same text.
        stopCountdown()
        // The remaining time is recomputed from the wall clock, so a reattach after a long detach
        // resumes at the correct value.
        val remain = (endTimestampMs - System.currentTimeMillis()).coerceAtLeast(0L)
        binding.tvDialNudgeCountdown.text = formatCountdown(remain)
        // An expired end time shows 00:00 and reports finish immediately without creating a timer.
        // Because endTimestampMs stays set, this happens again on each later reattach.
        if (remain <= 0L) {
            onCountdownFinished?.invoke()
            return
        }
        // Ticks once per second from remain; onFinish writes 00:00 itself because onTick is not
        // guaranteed to receive a zero value.
        countDownTimer = object : CountDownTimer(remain, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvDialNudgeCountdown.text = formatCountdown(millisUntilFinished)
            }

            override fun onFinish() {
                binding.tvDialNudgeCountdown.text = formatCountdown(0L)
                onCountdownFinished?.invoke()
            }
        }.start()
    }

    /**
     * Rebuilds the timer after reattach, since onDetachedFromWindow cancels it but keeps
     * endTimestampMs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endTimestampMs > 0L) {
            restartCountdownInternal()
        }
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MILLIS_THRESHOLD = 1_000_000_000_000L

        /**
         * Example: 1_700_000_000 is below the threshold, so it is multiplied by 1000 to
         * 1_700_000_000_000; 1_700_000_000_000 passes unchanged; 0 or a negative value gives 0.
         */
        fun normalizeToMillis(timestamp: Long): Long {
            return when {
                timestamp <= 0L -> 0L
                timestamp >= MILLIS_THRESHOLD -> timestamp
                else -> timestamp * 1000L
            }
        }

        /**
         * Truncates to whole seconds and shows hours only when at least one hour is left. Example:
         * 3_725_000 ms gives 3725 s, shown as 01:02:05; 125_000 ms gives 02:05.
         */
        fun formatCountdown(remainMs: Long): String {
            val totalSeconds = remainMs.coerceAtLeast(0L) / 1000L
            val hours = totalSeconds / 3600L
            val minutes = (totalSeconds % 3600L) / 60L
            val seconds = totalSeconds % 60L
            return if (hours > 0L) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        /**
         * Rounds half-up to two decimals and then drops trailing zeros: 19.005 gives 19.01 and
         * 20.50 gives 20.5. For 30.0, stripTrailingZeros yields 3E+1, and toPlainString turns that
         * back into 30.
         */
        fun formatAmount(value: Double?): String? {
            if (value == null) return null
            return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
        }
    }
}
