package com.tormeria.feature.wkvideo.fragment

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.LandPlayerActivity
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {
    /**
     * 获取要播放的视频数据
     */
    var entity: VideoEntity? = null

    // 视频播放loader
    private var loaderType = 0

    // 记录上次观看的设备
    private var historyDevice: DeviceModel? = null

    private var startForResult: ActivityResultLauncher<Intent>? = null
    private var biPosition: String? = null
    private var biOriginPosition: String? = null

    /**
     * 获取上次观看的设备 不管在不在线
     */
    private suspend fun getHistoryWatchDevice(): DeviceModel? {
        return withContext(Dispatchers.IO) {
            if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                return@withContext null
            }
            val list = HistoryDeviceConnectedHelper.getHistoryConnectDevice().toMutableList()
            if (list.size == 0) {
                return@withContext null
            }
            // Besides returning it, this caches the first device in historyDevice. When history is
            // disabled or empty, the cached value is left unchanged.
            historyDevice = list[0]

            return@withContext list[0]
        }
    }

    // 显示评论数量
    private fun updateCommentCount() {
        var showStr = ""
        // Requires entity to be set, or this throws. Only counts strictly above 10000 are
        // shortened; 10000 itself shows as "10000".
        if (entity!!.commentsNumber > 10000) {
            // The tenths digit is truncated, not rounded: 15678 gives "1.5" (15678 / 10000 = 1,
            // 5678 / 1000 = 5).
            showStr = String.format(
                getString(R.string.comment_measurement_unit),
                "${entity!!.commentsNumber / 10000}.${entity!!.commentsNumber % 10000 / 1000}"
            )
        } else {
            showStr = entity!!.commentsNumber.toString()
        }
        mBinding.tvCommentCount.text = showStr
    }

    // 启动全屏
    private fun goToFullScreen() {
        val intent = Intent(requireActivity(), LandPlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("VideoEntity", entity)
        bundle.putString("biPosition", biPosition)
        bundle.putString("biOriginPosition", biOriginPosition)
        bundle.putBoolean("isRange", true)
        // Position and speed are snapshots taken from the shared player when this runs.
        bundle.putLong("curPosition", ExoPlayerImpl.exoPlayer.getCurrentPosition())
        bundle.putInt("loaderType", loaderType)
        bundle.putFloat(
            "speedRatio",
            ExoPlayerImpl.exoPlayer.getPlaybackParameters().speed
        )
        intent.putExtras(bundle)
        // If startForResult is null, nothing launches, but the click event below is still posted.
        startForResult?.launch(intent)
        BiMgr.postClickAction(
            entity,
            "fullScreenClick",
            "",
            "rec_detail",
            "rec_detail"
        )
    }
}
