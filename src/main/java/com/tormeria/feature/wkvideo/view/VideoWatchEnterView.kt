/*
 * Builds a tappable card for a single dial, showing its preview image, install count, title and
 * price, and opens a dial page when tapped. initData posts an exposure event first, then fills the
 * views, then sets a click listener that posts a click event with the same serialized payload. On
 * click, the passed history device is used if there is one, otherwise the current device; with no
 * device, a dialog leads to the main page. isPositive drives the price choice, so a zero, NaN or
 * infinite local price falls through to the dollar price.
 */
package com.tormeria.feature.wkvideo.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoDialExtendInfo
import com.tormeria.common.network.entity.video.VideoDialInfoEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.databinding.LayoutVideoWatchEnterViewBinding

class VideoWatchEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated and attached at construction, so initData can use the bound views directly.
     */
    private val mBinding =
        LayoutVideoWatchEnterViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null dialInfo returns before the exposure event is posted, leaving every view unchanged.
     */
    fun initData(dialInfo: VideoDialInfoEntity?, expIds: String?, historyDevice: DeviceModel?) {
        if (dialInfo == null) return
        val connectWatchStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        val extendInfo = VideoDialExtendInfo(
            dialInfo.id.toString()
            , expIds,
            1,
            connectWatchStatus, BuryPointManager.launchId, BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "exposure",
            "video_watch_connecting_exposure",
            "videoModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        // GONE removes the icon container from layout instead of leaving an empty slot when there
        // is no image URL.
        if (dialInfo.imgUrl.isNullOrEmpty()) {
            mBinding.llWatchIcon.visibility = View.GONE
        } else {
            mBinding.llWatchIcon.visibility = View.VISIBLE
            ImageUtil.loadImageWithRoundedCorners(
                mBinding.ivWatchIcon,
                dialInfo.imgUrl,
                60
            )
        }
        // For a zero or negative count the description is not set, so it keeps its layout default
        // or earlier text.
        if (dialInfo.downNum > 0) {
            mBinding.tvWatchDesc.text =
                context.getString(
                    R.string.string_person_install,
                    CommonUtil.formatOverseas(dialInfo.downNum)
                )
        }

        if (!dialInfo.name.isNullOrEmpty()) {
            mBinding.tvWatchTitle.text = Html.fromHtml(dialInfo.name)
        }

        // The order of checks matters: a VIP user or a type 1 dial shows the free text even when a
        // local price exists, so localPrice 3.5 with type 1 still shows free.
        if (UserDao.isVip() || dialInfo.type == 1) {//会员或者免费表盘表示免费
            mBinding.tvWatchPrice.text = context.getString(R.string.tip82)
        } else if (isPositive(dialInfo.localPrice)) {//服务器返回的价格。
            // The Double is printed with its default toString, so 3.5 shows as "3.5", not "3.50",
            // after the currency symbol.
            mBinding.tvWatchPrice.text = "${dialInfo.currencySymbol}${dialInfo.localPrice}"
        } else {    //没有本地价格时显示美元价格
            // Uses two decimals and the default locale, so 4.0 renders as ＄4.00, and some locales
            // use a comma as the decimal separator.
            mBinding.tvWatchPrice.text = String.format("＄%.2f", dialInfo.dollar)
        }

        // Replaced on each initData call; the lambda captures this call's dialInfo, extendInfo and
        // historyDevice.
        setOnClickListener {
            BuryPointManager.postEvent(
                "click",
                "video_watch_connecting_click",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(extendInfo)
            )
            var currentDevice: DeviceModel? = DeviceDao.getCurrentDevice()
            // A passed history device overrides the stored current device for both the mac and the
            // 4G check.
            if (historyDevice != null) {
                currentDevice = historyDevice
            }
            if (currentDevice != null) {
                val mac = currentDevice.mac
                val bundle = Bundle()
                bundle.putString("id", dialInfo.id.toString())
                bundle.putString("mac", mac)
                bundle.putInt("from", 1)
                // deviceModel reaches the target page only when a history device was supplied.
                if (historyDevice != null) {
                    bundle.putSerializable("deviceModel", historyDevice)
                }
                if (currentDevice.isWatch4G) {
                    Navigator.start(context, "/devicePage/dial4g", bundle)
                } else {
                    Navigator.start(context, "/devicePage/dialInfoDetail", bundle)
                }
            } else {
                val bottomTipDialog =
                    CommonBottomTipDialog(
                        context,
                        context.getString(R.string.string_watch_no_connect),
                        context.getString(R.string.string_watch_connect_success_buy),
                        arrayOf(
                            context.getString(R.string.dialog_quxiao),
                            context.getString(R.string.string_connect_watch)
                        )
                    )
                // The dialog callback opens the main page with index 3 in its bundle.
                bottomTipDialog.setCallBack {
                    val bundle = Bundle()
                    bundle.putInt("index", 3)
                    Navigator.start(context, "/appPage/main", bundle)
                }
                bottomTipDialog.show()
            }
        }
    }


    /**
     * The threshold a price must exceed to count as positive, so a leftover like 1e-12 is treated
     * as zero.
     */
    private val EPSILON = 1e-10
    /**
     * Returns true only for finite values above EPSILON; 0.0, negatives, NaN and both infinities
     * all return false.
     */
    fun isPositive(value: Double): Boolean {
        if (value.isInfinite() || value.isNaN()) {
            return false
        }
        return value > EPSILON
    }


}
