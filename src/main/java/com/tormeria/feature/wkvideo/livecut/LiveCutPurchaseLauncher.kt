/*
 * Opens a purchase page through a deeplink limited to the DOUYIN_PACKAGE app, or through an
 * optional zlink when that app is missing or the launch throws. Both failure paths go to
 * openZlinkFallback, which reports through onError a reason and whether the fallback opened. No
 * callback is made when the deeplink launch succeeds.
 */
package com.tormeria.feature.wkvideo.livecut

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.feature.wkvideo.R

/** 优先拉抖音 deeplink；抖音未安装或 Intent 失败时降级打开 zlink。 */
object LiveCutPurchaseLauncher {

    /**
     * Fixed deeplink used by the four-argument open; it is passed to Uri.parse exactly as written.
     */
    private const val BUY_DEEPLINK =
        "snssdk1128://webcast_webview?hide_nav_bar=1&support_exchange_theme=1&url=https%3A%2F%2Falliance.jinritemai.com%2Fdistribution%2Fproduct-coupon%3Fproduct_id%3D3775441974774071712%26coupon%3D1000%26uid%3DYOUR_ALLIANCE_UID%26cps_track%3DCmEI972T3PICEOgIGihkeV8xMDcyNTQ1ODk4MDAyNzQ5MDMzMTFfNzMwNjJfMzM2NjQwOTYyIhFDcFNfNDk0NjgwNzEyX1NwQyiBk-wBMAA6AEIAUMHR3QFYooKglsTR_tBmEgwIoIOIhJGPxLI0EAIiAA%26coupon_meta_id%3D0&redirect_uri=sslocal%3A%2F%2Flynxview%3Fsurl%3Dhttps%253A%252F%252Flf-dy-sourcecdn-tos.bytegecko.com%252Fobj%252Fbyte-gurd-source%252F1325%252Fgecko%252Fresource%252Ffe_lynx_distribution_landing%252Fapp%252Ftemplate.js%26hide_nav_bar%3D1%26hide_status_bar%3D1%26token%3DYOUR_LYNX_TOKEN%26distribution_ab%3D1%26alliance_distribution%3D1&alliance_distribution=1"
    private const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"

    /**
     * Reasons passed to onError: the two app reasons come only with fallbackOpened true, after the
     * zlink opened, and the two zlink reasons always come with false.
     */
    const val REASON_DOUYIN_NOT_INSTALLED = "douyin_not_installed"
    const val REASON_DOUYIN_INTENT_FAILED = "douyin_intent_failed"
    const val REASON_ZLINK_BLANK = "zlink_blank"
    const val REASON_ZLINK_FAILED = "zlink_failed"

    fun open(
        context: Context,
        clipId: String,
        title: String,
        buyPath: String,
    ) {
        // Ignores clipId, title and buyPath and passes no zlink or onError, so on failure the
        // fallback finds a blank zlink and returns silently.
        open(context, BUY_DEEPLINK)
    }

    fun open(
        context: Context,
        deeplink: String,
        zlink: String? = null,
        onError: ((reason: String, fallbackOpened: Boolean) -> Unit)? = null,
    ) {
        Log.i("StrongStrong","deeplink = $deeplink"+ "Zlink = $zlink")

        // Missing app: show a toast, try the fallback, and return so the deeplink is never
        // launched.
        if (!CommonUtil.hasInstall(context, DOUYIN_PACKAGE)) {
            ToastUtils.showToast(context.getString(R.string.livecut_install_douyin))
            openZlinkFallback(context, zlink, REASON_DOUYIN_NOT_INSTALLED, onError)
            return
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply {
                // Only the named package may resolve this intent.
                setPackage(DOUYIN_PACKAGE)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.i("StrongStrong","Exception E = $e")
            openZlinkFallback(context, zlink, REASON_DOUYIN_INTENT_FAILED, onError)
        }
    }

    private fun openZlinkFallback(
        context: Context,
        zlink: String?,
        primaryReason: String,
        onError: ((reason: String, fallbackOpened: Boolean) -> Unit)?,
    ) {
        // Null, empty and whitespace-only zlinks all count as blank, and trimming removes
        // surrounding spaces before parsing.
        val targetZlink = zlink?.trim().orEmpty()
        if (targetZlink.isBlank()) {
            onError?.invoke(REASON_ZLINK_BLANK, false)
            return
        }

        try {
            // No package is set, so any app that handles the URI may open it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetZlink)).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
            // On success the caller's reason is reported with true, e.g. a missing app plus a
            // valid zlink gives (REASON_DOUYIN_NOT_INSTALLED, true).
            onError?.invoke(primaryReason, true)
        } catch (e: Exception) {
            ToastUtils.showToast(context.getString(R.string.livecut_install_douyin))
            onError?.invoke(REASON_ZLINK_FAILED, false)
        }
    }
}
