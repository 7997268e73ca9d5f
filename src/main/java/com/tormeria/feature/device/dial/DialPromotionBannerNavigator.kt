/*
 * Handles a tap on a watch-face promotion banner. open ignores the tap when the context, the data
 * or the dial id is missing. Otherwise it starts the dial detail route with the id and mac in a
 * Bundle, then posts the nudge click event right after the navigation call.
 */
package com.tormeria.feature.device.dial

import android.content.Context
import android.os.Bundle
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialNudgeExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.commponent.Navigator

/**
 * 表盘推广 Banner 点击：进入表盘详情页（dialInfoDetail）并上报 `dial_nudge_click`。
 */
object DialPromotionBannerNavigator {

  private const val TAG = "DialPromotionBannerNav"

  /**
   * @param context 宿主上下文，为空时不处理
   * @param data Banner 数据，为空时不处理
   * @param source 埋点来源
   * @param mac 设备 mac，传入详情页
   */
  fun open(
    context: Context?,
    data: DialPromotionBannerModel?,
    source: String,
    mac: String?,
  ) {
    if (context == null || data == null) return
    // A null dialId turns into an empty string and is rejected below; a numeric id such as 42 is
    // passed as "42".
    val id = data.dialId?.toString().orEmpty()
    if (id.isEmpty()) {
      LogUtils.w(
        TAG,
        "open skip: empty dialId, benefitStatus=${data.benefitStatus}",
      )
      return
    }
    val bundle = Bundle().apply {
      putString("id", id)
      // A null mac is sent as an empty string rather than leaving the key out.
      putString("mac", mac ?: "")
    }
    LogUtils.i(
      TAG,
      "open dialId=$id benefitStatus=${data.benefitStatus} lockedOrderNo=${data.lockedOrderNo}",
    )
    Navigator.start(context, "/devicePage/dialInfoDetail", bundle)

    val ext = DialNudgeExtendInfo(
      source,
      data.triggerType,
      BuryPointManager.launchId,
      BuryPointManager.sessionId,
    )
    // The JSON field names come from how the shared Gson instance serializes DialNudgeExtendInfo.
    val extendJson = GsonFactory.getSingletonGson().toJson(ext)
    BuryPointManager.postEvent(
      "click",
      "dial_nudge_click",
      "deviceModule_watch_home_classify_watchdetail",
      BuryPointManager.sourcePageId,
      System.currentTimeMillis(),
      extendJson,
    )
  }
}
