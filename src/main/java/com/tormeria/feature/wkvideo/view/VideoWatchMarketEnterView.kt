/*
 * Builds a tappable card for users with no dial data: a row of overlapping circular images and a
 * description. initData posts an exposure event under the neverConnected event name, rebuilds the
 * image row and sets a click listener. That listener posts a matching click event and then always
 * shows the no-connection dialog, whose callback opens the main page. It takes no device or dial,
 * so there is no routing to a dial page.
 */
package com.tormeria.feature.wkvideo.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoDialEnterInfo
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.databinding.LayoutVideoWatchMarketEnterViewBinding

class VideoWatchMarketEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mBinding =
        LayoutVideoWatchMarketEnterViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun initData(imageList: List<String>?, name: String?, expIds: String?) {
        val connectWatchStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        // The dial id is null because the card is tied to no dial; this same payload is serialized
        // again for the click event.
        val extendInfo =
            VideoDialEnterInfo(null, expIds, 1, BuryPointManager.launchId, BuryPointManager.sessionId)
        BuryPointManager.postEvent(
            "exposure",
            "video_watch_neverConnected_exposure",
            "videoModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        // Cleared on each call because images are added with addView; repeated initData calls
        // would otherwise stack rows.
        mBinding.rlWatchIcon.removeAllViews()
        mBinding.tvWatchDesc.text = ""
        if (!imageList.isNullOrEmpty()) {
            // Every image is drawn, even when there is only one; each 32dp image starts 22dp after
            // the previous one, so neighbours overlap by 10dp.
            imageList.forEachIndexed { index, s ->
                val params =
                    RelativeLayout.LayoutParams(
                        UIHelper.dp2px(32f),
                        UIHelper.dp2px(32f)
                    )
                params.marginStart = index * UIHelper.dp2px(22f)
                val imageView = ImageView(context)
                imageView.layoutParams = params
                imageView.setBackgroundResource(R.drawable.shape_ffffff_r100)
                imageView.setPadding(
                    UIHelper.dp2px(1f),
                    UIHelper.dp2px(1f),
                    UIHelper.dp2px(1f),
                    UIHelper.dp2px(1f)
                )
                ImageUtil.loadImageWithCircleCrop(imageView, s)
                mBinding.rlWatchIcon.addView(imageView)
            }
        }
        // With a null or empty name the description stays blank from the clear above.
        if (!name.isNullOrEmpty()) {
            mBinding.tvWatchDesc.text = name
        }


        // Replaced on each call; no device is looked up, so every tap posts the click event and
        // then shows the dialog.
        setOnClickListener {
            BuryPointManager.postEvent(
                "click",
                "video_watch_neverConnected_click",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(extendInfo)
            )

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
