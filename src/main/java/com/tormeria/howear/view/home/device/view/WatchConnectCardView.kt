/*
 * Shows a home-screen card for a bound device: setDeviceInfo stores a DeviceModel, sets the name,
 * loads a face image and derives one of three status states (connected, connecting, reconnect)
 * from the device and headset services. bindMetrics fills three progress rows and the recovery
 * score, independent of the device. The card's background is a WatchConnectNotchDrawable whose
 * top-right cut-out is resized to match the status bar after every layout pass and after each
 * status refresh. Click listeners forward to optional callbacks, and two of them also navigate on
 * their own.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.howear.databinding.ViewWatchConnectCardBinding
import com.tormeria.howear.databinding.ViewWatchConnectMetricRowBinding
import kotlin.math.abs

/**
 * 首页「手表连接」卡片。
 *
 * - 手表卡片：连接状态、电量、设备名、手表表盘、步数 / 千卡 / 运动时长、恢复分数
 */
class WatchConnectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this FrameLayout; its root, not this view, carries the notched
     * background, so syncNotchToStatus invalidates binding.root.
     */
    private val binding = ViewWatchConnectCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /** 当前绑定设备（用于连接/电量查询）。 */
    var deviceData: DeviceModel? = null
        /**
         * Only setDeviceInfo assigns it; while null, isDeviceConnected returns false and
         * refreshBattery returns at once, so refreshConnectStatus can show only the connecting or
         * reconnect state.
         */
        private set

    /** 点击卡片整体区域。 */
    var onCardClick: (() -> Unit)? = null

    /** 点击重连条（未连接时显示）。 */
    var onReconnectClick: (() -> Unit)? = null

    /** 点击恢复分数行。 */
    var onRecoveryClick: (() -> Unit)? = null

    /** 点击千卡进度行。 */
    var onConsumptionClick: (() -> Unit)? = null

    /** 点击每日运动行（跳转 DailySportActivity）。 */
    var onRingCardClick: (() -> Unit)? = null

    /**
     * Radii and notch size are given in dp and turned into pixels with dp(); with density 3 the
     * 16dp corner becomes 48px.
     */
    private val notchDrawable = WatchConnectNotchDrawable().apply {
        cornerRadiusPx = dp(16f)
        concaveRadiusPx = dp(10f)
        // notch 实际尺寸会按连接状态条尺寸动态对齐（见 syncNotchToStatus）
        notchHeightPx = dp(30f)
        notchWidthPx = dp(72f)
        fillColor = ContextCompat.getColor(context, android.R.color.white)
    }

    init {
        binding.root.background = notchDrawable
        // Fires after every layout of the root, so the cut-out follows the status bar whenever a
        // text or visibility change resizes it.
        binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            syncNotchToStatus()
        }

        // onDialLinkClick is declared below this block but is read only when the click happens, so
        // a callback set later still runs before navigation.
        binding.tvDialMarket.setOnClickListener {
            onDialLinkClick?.invoke()
            Navigator.start(context, "/devicePage/dialMarket")
        }
        setOnClickListener { onCardClick?.invoke() }
        binding.deviceReconnect.setOnClickListener { onReconnectClick?.invoke() }
        binding.llRecoveryScore.setOnClickListener { onRecoveryClick?.invoke() }
        // Unlike the other rows, the daily-sport row both calls its callback and opens
        // DailySportActivity itself.
        binding.llDailySport.setOnClickListener {
            onRingCardClick?.invoke()
            Navigator.start(context, DailySportActivity::class.java)
        }
        binding.rowKcal.root.setOnClickListener { onConsumptionClick?.invoke() }
    }

    /** 右侧「表盘市场 >」点击回调。 */
    var onDialLinkClick: (() -> Unit)? = null

    /**
     * deviceData must be set before refreshConnectStatus, which reads its mac and productId;
     * calling again with another model replaces both the device and the reconnect callback.
     */
    fun setDeviceInfo(model: DeviceModel, onReconnect: () -> Unit) {
        deviceData = model
        onReconnectClick = onReconnect
        // A null or blank name falls back to bluetoothName, e.g. a name of only spaces shows the
        // Bluetooth name.
        binding.tvDeviceName.text = model.name?.takeIf(String::isNotBlank) ?: model.bluetoothName
        applyWatchFaceShape()
        bindDeviceCover(model)
        refreshConnectStatus()
    }

    /** 固定表盘图片尺寸为 98dp，并等比居中显示。 */
    private fun applyWatchFaceShape() {
        val faceSize = UIHelper.dp2px(98f)
        UIHelper.setViewSize(binding.ivWatchFace, faceSize, faceSize)
        binding.ivWatchFace.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
    }

    /**
     * 绑定设备封面：
     * 1) 优先使用设备当前表盘图片 url；
     * 2) 无 url 时按屏幕形状加载默认图：圆 -> img_def_watch_circle，方 -> img_def_watch_rect。
     */
    private fun bindDeviceCover(model: DeviceModel) {
        // A non-empty url wins and the screen-type lookup is skipped.
        if (!android.text.TextUtils.isEmpty(model.url)) {
            ImageUtil.load(context, model.url, binding.ivWatchFace)
            return
        }
        val deviceInfo = DeviceInfoDao.getDeviceInfoModel(model.mac)
        // A missing record becomes -1, so only screenType 0 picks the circle image; every other
        // value, including no record, gets the rectangle.
        val defaultRes = when (deviceInfo?.screenType ?: -1) {
            0 -> R.drawable.img_def_watch_circle
            else -> R.drawable.img_def_watch_rect
        }
        ImageUtil.load(context, defaultRes, binding.ivWatchFace)
    }

    /**
     * Nothing here listens for connection changes; the status, spinner and battery update only
     * when this is called.
     */
    fun refreshConnectStatus() {
        val connected = isDeviceConnected()
        val connecting = DeviceState.STATE_CONNECTING == ServiceManager.getDeviceService().deviceState
        // Connected is checked first, so a device reported connected while the service state is
        // still connecting shows as connected; only this branch shows the battery, the other two
        // hide it.
        if (connected) {
            binding.deviceReconnect.visibility = GONE
            binding.deviceConnecting.visibility = GONE
            binding.deviceConnected.visibility = VISIBLE
            stopConnectingAnim()
            refreshBattery()
        } else if (connecting) {
            binding.deviceReconnect.visibility = GONE
            binding.deviceConnected.visibility = GONE
            binding.deviceConnecting.visibility = VISIBLE
            startConnectingAnim()
            binding.ivBattery.visibility = GONE
            binding.tvBattery.visibility = GONE
        } else {
            binding.deviceReconnect.visibility = VISIBLE
            binding.deviceConnecting.visibility = GONE
            binding.deviceConnected.visibility = GONE
            stopConnectingAnim()
            binding.ivBattery.visibility = GONE
            binding.tvBattery.visibility = GONE
        }
        // Posted because the visibility changes above resize the status bar only on the next
        // layout; syncing now would read the old size.
        binding.connectLayout.post { syncNotchToStatus() }
    }

    private fun startConnectingAnim() {
        // Skips when a spin is already attached, so repeated refreshes while connecting don't
        // restart the rotation from 0°.
        if (binding.connectingImage.animation != null) return
        val anim = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            // One full turn per second about the icon's centre, repeating until
            // stopConnectingAnim.
            duration = 1000L
            repeatCount = Animation.INFINITE
        }
        binding.connectingImage.startAnimation(anim)
    }

    private fun stopConnectingAnim() {
        // cancel stops the running spin and clearAnimation detaches it; the detach is what lets
        // startConnectingAnim's null check pass next time.
        binding.connectingImage.animation?.cancel()
        binding.connectingImage.clearAnimation()
    }

    /**
     * With no device it returns without touching visibility; when disconnected or the reading is
     * negative it hides both battery views.
     */
    fun refreshBattery() {
        val mac = deviceData?.mac ?: return
        if (!isDeviceConnected()) {
            binding.ivBattery.visibility = GONE
            binding.tvBattery.visibility = GONE
            return
        }
        val battery = ServiceManager.getDeviceService().getBatteryByMac(mac)
        // A negative value counts as no reading, e.g. -1 hides the battery rather than showing
        // "-1".
        if (battery < 0) {
            binding.ivBattery.visibility = GONE
            binding.tvBattery.visibility = GONE
            return
        }
        binding.ivBattery.visibility = VISIBLE
        binding.tvBattery.visibility = VISIBLE
        binding.tvBattery.text = battery.toString()
        setBatteryImage(battery, binding.ivBattery)
    }

    /**
     * Each row shows the raw value, a formatted goal string and a bar sized to value/goal of its
     * track; the recovery score is bound last through bindRecoveryScore.
     */
    fun bindMetrics(
        step: Int,
        stepGoal: Int,
        kcal: Int,
        kcalGoal: Int,
        sportMin: Int,
        sportGoal: Int,
        recoveryScore: Int?,
    ) {
        bindRow(
            row = binding.rowStep,
            iconRes = com.tormeria.howear.R.drawable.ic_home_v2_metric_step,
            label = context.getString(com.tormeria.howear.R.string.watch_connect_metric_step),
            value = step.toString(),
            goal = context.getString(com.tormeria.howear.R.string.watch_connect_metric_step_goal, stepGoal),
            progressRes = com.tormeria.howear.R.drawable.bg_watch_connect_progress_step,
            progress = ratio(step, stepGoal),
        )
        bindRow(
            row = binding.rowKcal,
            iconRes = com.tormeria.howear.R.drawable.ic_home_v2_metric_kcal,
            label = context.getString(com.tormeria.howear.R.string.watch_connect_metric_kcal),
            value = kcal.toString(),
            goal = context.getString(com.tormeria.howear.R.string.watch_connect_metric_kcal_goal, kcalGoal),
            progressRes = com.tormeria.howear.R.drawable.bg_watch_connect_progress_kcal,
            progress = ratio(kcal, kcalGoal),
        )
        bindRow(
            row = binding.rowSport,
            iconRes = com.tormeria.howear.R.drawable.ic_home_v2_metric_sport,
            label = context.getString(com.tormeria.howear.R.string.watch_connect_metric_sport),
            value = sportMin.toString(),
            goal = context.getString(com.tormeria.howear.R.string.watch_connect_metric_sport_goal, sportGoal),
            progressRes = com.tormeria.howear.R.drawable.bg_watch_connect_progress_sport,
            progress = ratio(sportMin, sportGoal),
        )
        bindRecoveryScore(recoveryScore)
    }

    fun bindRecoveryScore(score: Int?) {
        // Null or negative shows "--"; 0 counts as a score and shows "0".
        binding.tvRecoveryScore.text = if (score != null && score >= 0) {
            score.toString()
        } else {
            "--"
        }
    }

    private fun bindRow(
        row: ViewWatchConnectMetricRowBinding,
        @DrawableRes iconRes: Int,
        label: String,
        value: String,
        goal: String,
        @DrawableRes progressRes: Int,
        progress: Float,
    ) {
        row.ivIcon.setImageResource(iconRes)
        row.tvLabel.text = label
        row.tvValue.text = value
        row.tvGoal.text = goal
        row.viewProgress.setBackgroundResource(progressRes)
        // Sized in a posted block because the parent's width is 0 until layout; with a 300px track
        // and progress 0.5 the bar becomes 150px, and 12000 of 10000 steps is capped to fill the
        // track instead of overflowing.
        row.viewProgress.post {
            // Without a ViewGroup parent there is no track width, so the bar keeps its current
            // size.
            val parent = row.viewProgress.parent as? ViewGroup ?: return@post
            val width = (parent.width * progress.coerceIn(0f, 1f)).toInt()
            val lp = row.viewProgress.layoutParams
            lp.width = width
            row.viewProgress.layoutParams = lp
        }
    }

    private fun isDeviceConnected(): Boolean {
        val device = deviceData ?: return false
        // productId 7 is queried through the headset service and every other product through the
        // device service, both keyed by mac.
        return if (device.productId == 7) {
            ServiceManager.getHeadsetService().isConnected(device.mac)
        } else {
            ServiceManager.getDeviceService().isConnected(device.mac)
        }
    }

    /**
     * Buckets by level: 80 and above uses the 55 icon, 60–79 the 44, 40–59 the 33, 20–39 the 22,
     * 19 and below the 11; e.g. 65 enters the first branch but fails >79, so it gets the 44 icon.
     */
    private fun setBatteryImage(leftPower: Int, imageView: android.widget.ImageView) {
        when {
            leftPower > 59 -> {
                if (leftPower > 79) {
                    imageView.setImageResource(R.drawable.icon_device_battery_55)
                } else {
                    imageView.setImageResource(R.drawable.icon_device_battery_44)
                }
            }

            leftPower <= 19 -> imageView.setImageResource(R.drawable.icon_device_battery_11)
            leftPower <= 39 -> imageView.setImageResource(R.drawable.icon_device_battery_22)
            else -> imageView.setImageResource(R.drawable.icon_device_battery_33)
        }
    }

    /**
     * 将 notch 的尺寸对齐到「手表连接状态条」：
     * - notchWidthPx = 连接状态条宽度
     * - notchHeightPx = 连接状态条高度
     */
    private fun syncNotchToStatus() {
        val status = binding.connectLayout
        val w = status.width
        val h = status.height
        // Before the first layout the bar measures 0, and copying that would collapse the notch,
        // so it waits for a real size.
        if (w <= 0 || h <= 0) return

        val wPx = w.toFloat()
        val hPx = h.toFloat()

        // Half-pixel tolerance skips redraws on float noise, which matters because this runs from
        // a layout listener; e.g. stored 72.0 against a measured 72 does nothing.
        if (abs(notchDrawable.notchWidthPx - wPx) > 0.5f || abs(notchDrawable.notchHeightPx - hPx) > 0.5f) {
            notchDrawable.notchWidthPx = wPx
            notchDrawable.notchHeightPx = hPx
            // Forces a redraw of the root, and the drawable's draw rebuilds the path from the new
            // sizes.
            binding.root.invalidate()
        }
    }

    /**
     * Returns 0 for a zero or negative goal instead of dividing by it; e.g. 4500 of 9000 gives
     * 0.5, and results above 1 are left for bindRow to cap.
     */
    private fun ratio(value: Int, target: Int): Float {
        if (target <= 0) return 0f
        return value.toFloat() / target.toFloat()
    }

    /**
     * Multiplies by screen density; with density 2.75, 10dp is 27.5px.
     */
    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}
