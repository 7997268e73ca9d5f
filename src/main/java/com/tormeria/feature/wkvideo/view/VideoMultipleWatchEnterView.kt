/*
 * Builds a tappable card for a video's watch dial: a row of overlapping circular avatar images,
 * the dial's rounded preview image, a description and the dial name. initData fills the card. It
 * posts an exposure event at once and sets a click listener that posts a click event carrying the
 * same serialized payload. On click, the passed history device is used if there is one, otherwise
 * the current device from DeviceDao. With a device, the user goes to a dial page chosen by whether
 * that device is 4G; with none, a bottom dialog offers a route to the main page.
 */
package com.tormeria.feature.wkvideo.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoDialExtendInfo
import com.tormeria.common.network.entity.video.VideoDialInfoEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.databinding.LayoutVideoMultipleWatchEnterViewBinding
import com.tormeria.feature.wkvideo.databinding.LayoutVideoWatchImgViewBinding

class VideoMultipleWatchEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so the child views exist before
     * initData runs.
     */
    private val mBinding =
        LayoutVideoMultipleWatchEnterViewBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * A null dialInfo returns before any event is posted or any view is touched, so the card keeps
     * whatever an earlier call showed.
     */
    fun initData(
        dialInfo: VideoDialInfoEntity?,
        imageList: List<String>?,
        name: String?,
        expIds: String?,
        historyDevice: DeviceModel?
    ) {
        if (dialInfo == null) return
        val connectWatchStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        // This one payload object is serialized for both the exposure and the click event, so the
        // click reports the connection status read when initData ran, not when the user tapped.
        val extendInfo = VideoDialExtendInfo(
            dialInfo.id.toString()
            , expIds,
            1
            , connectWatchStatus, BuryPointManager.launchId, BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "exposure",
            "video_watch_connecting_exposure",
            "videoModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        // Icons are added with addView, so without this clear a second initData call would stack a
        // second set of avatars on the first.
        mBinding.rlWatchIcon.removeAllViews()
        mBinding.tvWatchDesc.text = ""
        if (!imageList.isNullOrEmpty()) {
            // A list with a single element draws no avatars here; only two or more are drawn.
            if (imageList.size > 1) {
                imageList.dropLast(1)
                imageList.forEachIndexed { index, s ->
                    val params =
                        RelativeLayout.LayoutParams(
                            UIHelper.dp2px(32f),
                            UIHelper.dp2px(32f)
                        )
                    // Each 32dp avatar starts 22dp after the previous one, so neighbours overlap
                    // by 10dp; index 2, for example, starts at 44dp.
                    params.marginStart = index * UIHelper.dp2px(22f)
                    val imageView = ImageView(context)
                    imageView.layoutParams = params
                    // The white round background plus the 1dp padding below leaves a thin white
                    // ring around each circle-cropped image.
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
        }
        if (!dialInfo.imgUrl.isNullOrEmpty()) {
            val watchImgBinding =
                LayoutVideoWatchImgViewBinding.inflate(LayoutInflater.from(context), this, false)
            val params =
                RelativeLayout.LayoutParams(UIHelper.dp2px(32f), UIHelper.dp2px(32f))
            // The dial image starts at (size - 1) * 22dp, so with three avatars it starts at 44dp,
            // and with a null or empty list it starts at 0.
            params.marginStart =
                (if (!imageList.isNullOrEmpty() && imageList.size > 0) (imageList.size - 1) * UIHelper.dp2px(
                    22f
                ) else 0)
            watchImgBinding.llWatchIcon.layoutParams = params
            ImageUtil.loadImageWithRoundedCorners(
                watchImgBinding.ivWatchIcon,
                dialInfo.imgUrl,
                60
            )
            mBinding.rlWatchIcon.addView(watchImgBinding.root)
        }

        // When name is null or empty, the description stays blank from the clear above.
        if (!name.isNullOrEmpty()) {
            mBinding.tvWatchDesc.text = name
        }
        // The name is parsed as HTML; an empty name leaves the title's earlier text in place,
        // since the title is never cleared.
        if (!dialInfo.name.isNullOrEmpty()) {
            mBinding.tvWatchName.text = Html.fromHtml(dialInfo.name)
        }


        // Each initData call replaces the listener, which captures that call's dialInfo,
        // extendInfo and historyDevice.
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
            // An explicitly passed history device takes priority over the stored current device.
            if (historyDevice != null) {
                currentDevice = historyDevice
            }
            if (currentDevice != null) {
                val mac = currentDevice.mac
                val bundle = Bundle()
                bundle.putString("id", dialInfo.id.toString())
                bundle.putString("mac", mac)
                bundle.putInt("from", 1)
                // deviceModel is put in the bundle only when a history device was passed, so the
                // target page receives it only in that case.
                if (historyDevice != null) {
                    bundle.putSerializable("deviceModel", historyDevice)
                }
                // Both routes get the same bundle; only the 4G flag of the chosen device decides
                // which page opens.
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
                // The callback opens the main page with index 3 in its bundle.
                bottomTipDialog.setCallBack {
                    val bundle = Bundle()
                    bundle.putInt("index", 3)
                    Navigator.start(context, "/appPage/main", bundle)
                }
                bottomTipDialog.show()
            }
        }
    }
}
