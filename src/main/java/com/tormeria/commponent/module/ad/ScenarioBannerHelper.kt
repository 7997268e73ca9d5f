/*
 * Shows banner ads per scene through the app service and remembers, in memory only, which scenes
 * the user closed during the current process. A caller usually gets the placement ID for a scene,
 * checks isClosedThisSession, and then calls show. show applies layout and appearance to the
 * banner view and collapses its placeholder. It then posts a block that resolves the pixel size
 * and calls showBannerAd, releasing the view when nothing was shown. A close is reported through
 * onClosed with the scene key, and markClosed adds that key to a synchronized set that this code
 * never clears.
 */
package com.tormeria.commponent.module.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdOverSeasConstants
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.ad.ScenarioBannerView
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.jvm.JvmStatic

/**
 * 分场景 Banner 广告的统一辅助类。
 *
 * 各展示场景分别做"本次会话关闭"标记，
 * 关闭后仅影响当前会话状态（不持久化），重启 App 后会重新展示。
 *
 * 尺寸约定：
 * - [adWidthPx] <= 0 时：宽度取布局已解析宽度，其次父容器宽度，最后屏幕宽度；
 * - [adHeightPx] > 0 时：直接使用；否则取布局目标高度，仍无则按 [RATIO_W]:[RATIO_H] 由宽度计算。
 *
 * 所有尺寸相关参数（宽、高、四边外边距、圆角、背景色、阴影高度）均可由调用方
 * 通过 [show] 的参数传入，不传则使用默认值（外边距默认 0），方便单页面自定义。
 */
object ScenarioBannerHelper {

    private const val TAG = "ScenarioBannerHelper"
    // Banner 宽高比例 320:50
    private const val RATIO_W = 320
    /**
     * With no explicit or layout height, a 1080 px width gives 1080 * 50 / 320 = 168 px after
     * integer division.
     */
    private const val RATIO_H = 50

    // 场景 key，内部只用这个字符串
    const val SCENE_DIAL_MAIN = "banner_dial_main"
    /**
     * The same key drives the placement lookup, the closed set and the onClosed argument, so two
     * scenes sharing a key would share all of that state.
     */
    const val SCENE_DEF_DEVICE = "banner_def_device"
    const val SCENE_WATCH_DEVICE = "banner_watch_device"
    const val SCENE_HEALTH_DASH = "banner_health_dash"
    const val SCENE_MINE = "banner_mine"
    const val SCENE_WATCH_MAIN = "banner_watch_main"
    const val SCENE_DIAL_MORE_LIST = "banner_dial_list"
    const val SCENE_WATCH_PAGE = "banner_watch_page"
    const val SCENE_DIAL_DETAIL = "banner_dial_detail"
    const val SCENE_AI_MUSIC = "banner_ai_music"

    // 本次会话关闭状态（不持久化，重启 App 后自动重置）
    private val closedScenes: MutableSet<String> =
        Collections.synchronizedSet(LinkedHashSet())

    /** 是否本次进程/会话内已点击关闭 */
    @JvmStatic
    fun isClosedThisSession(scene: String): Boolean = scene in closedScenes

    /** 记录本次会话内已关闭该场景 */
    @JvmStatic
    fun markClosed(scene: String) {
        // Adding a scene that is already closed leaves the set unchanged, but the log line is
        // still written.
        closedScenes.add(scene)
        LogUtils.i(TAG, "markClosed scene=$scene")
    }

    /** 获取配置中的广告位 ID */
    @JvmStatic
    fun placementId(scene: String): String {
        // Passes the scene key together with the banner placement ID, and getPlacementId decides
        // how the two combine.
        return TakuAdOverSeasConstants.getPlacementId(
            scene, TakuAdOverSeasConstants.getID_AT_PLACEMENT_BANNER()
        )
    }

    /**
     * 统一展示入口：通过 [ServiceManager.getAppService].showBannerAd 展示广告。
     *
     * @param adWidthPx  广告宽度（像素），<= 0 时自动解析宽度
     * @param adHeightPx 广告高度（像素），<= 0 时取布局目标高度，仍无则按 [RATIO_W]:[RATIO_H] 计算
     * @param isCleanCache 是否清除广告缓存后重新请求广告
     *
     * 四个方向外边距交给 ScenarioBannerView.applyLayout，
     * 不传则默认取 [marginPx]（默认 0）。
     *
     * 容器样式参数 [cornerRadiusPx]、[backgroundColor]、[elevationPx] 交给
     * ScenarioBannerView.applyAppearance，默认分别为 -1、null、-1f。
     *
     * 关闭回调 [onClosed] 在广告关闭时以 scene 为参数触发，
     * 调用方可在此时调用 [markClosed]。
     */
    @JvmStatic
    @JvmOverloads
    fun show(
        activity: Activity?,
        banner: ScenarioBannerView?,
        placementId: String,
        scene: String,
        adWidthPx: Int = 0,
        adHeightPx: Int = 0,
        isCleanCache: Boolean = true,
        marginPx: Int = 0,
        marginLeftPx: Int = marginPx,
        marginTopPx: Int = marginPx,
        marginRightPx: Int = marginPx,
        marginBottomPx: Int = marginPx,
        cornerRadiusPx: Int = -1,
        backgroundColor: Int? = null,
        elevationPx: Float = -1f,
        onClosed: ((String) -> Unit)? = null
    ) {
        // With a null activity or banner nothing is applied or requested, and onClosed never
        // fires.
        if (activity == null || banner == null) return
        // Layout is applied before posting so that a layout pass can run before the posted block
        // reads resolvedWidth and targetHeightPx.
        banner.applyLayout(adWidthPx, adHeightPx, marginLeftPx, marginTopPx, marginRightPx, marginBottomPx)
        banner.applyAppearance(cornerRadiusPx, backgroundColor, elevationPx)
        // 展示新广告前先折叠占位
        banner.collapsePlaceholder()
        // The block runs later on the view's message queue, by which time the activity may be
        // finishing or the view may be detached.
        banner.post {
            // If any check fails, no ad is requested and release is not called either.
            if (activity.isFinishing || activity.isDestroyed || !banner.isAttachedToWindow) return@post
            val resolvedW = resolveAdWidth(activity, banner, adWidthPx)
            // An explicit height wins, then the layout's target height, then the 320:50 ratio; a 5
            // px width gives 0, which is raised to 1.
            val resolvedH = when {
                adHeightPx > 0 -> adHeightPx
                else -> {
                    val fromLayout = banner.targetHeightPx()
                    if (fromLayout > 0) fromLayout else (resolvedW * RATIO_H / RATIO_W).coerceAtLeast(1)
                }
            }
            // The close callback is wrapped so that onClosed always receives this call's scene
            // key.
            val shown = ServiceManager.getAppService().showBannerAd(
                activity, banner, placementId, resolvedW, resolvedH, isCleanCache
            ) { onClosed?.invoke(scene) }
            // A rejected request releases the banner here instead of leaving it to the caller.
            if (!shown) {
                banner.release()
            }
            LogUtils.i(TAG, "show scene=$scene placementId=$placementId " +
                "w=$resolvedW h=$resolvedH shown=$shown")
        }
    }

    /**
     * A null-safe pass-through to the view's release, the same call show makes when no ad was
     * shown.
     */
    @JvmStatic
    fun release(banner: ScenarioBannerView?) {
        banner?.release()
    }

    /**
     * 解析广告宽度：调用方传值优先，否则用布局已解析的宽度，
     * 再回退到父容器宽减左右外边距，最后兜底为屏幕宽减左右外边距。
     * 用于按比例 [RATIO_W]:[RATIO_H] 计算 Banner 高度。
     */
    private fun resolveAdWidth(activity: Activity, banner: ScenarioBannerView, adWidthPx: Int): Int {
        // An explicit width is returned as is, with no margins subtracted.
        if (adWidthPx > 0) return adWidthPx
        // View 尚未测量时 width=0，LayoutParams 里 MATCH_PARENT 是负数(-1)，
        // 这里只用布局实际算好的 resolvedWidth（post 内已测量时可用）。
        banner.resolvedWidth().let { if (it > 0) return it }
        // Only MarginLayoutParams contribute margins; any other params type counts as 0.
        val lp = banner.layoutParams
        val marginParts = (lp as? ViewGroup.MarginLayoutParams)
            ?.let { it.leftMargin + it.rightMargin } ?: 0
        // The width is 0 when the parent is not a View or has not been laid out yet, which pushes
        // the calculation to the window fallback.
        val parentW = (banner.parent as? View)?.width ?: 0
        // A 1080 px parent with 16 px margins on each side gives 1048; coerceAtLeast keeps the
        // width positive when the margins exceed it.
        if (parentW > 0) return (parentW - marginParts).coerceAtLeast(1)
        // With the window 1080 px wide and 32 px of margins, the width is 1048 and the ratio
        // height is 1048 * 50 / 320 = 163.
        return (UIHelper.getWindowWidth(activity) - marginParts).coerceAtLeast(1)
    }
}
