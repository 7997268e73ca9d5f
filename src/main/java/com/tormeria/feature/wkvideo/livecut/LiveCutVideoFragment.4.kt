package com.tormeria.feature.wkvideo.livecut

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.LandPlayerActivity
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    private var loaderType = 0
    private var mService: DeviceManagerService? = null
    var entity: VideoEntity? = null
    private var historyDevice: DeviceModel? = null
    private var startForResult: ActivityResultLauncher<Intent>? = null

    private var biPosition: String? = null
    private var biOriginPosition: String? = null

    private suspend fun getConnectWatch() = withContext(Dispatchers.IO) {
        // Cleared first so it is non-null only when the result came from the history list.
        historyDevice = null
        var curWatch = DeviceDao.getDeviceList()
        if (!curWatch.isNullOrEmpty()) {
            val mac = DeviceDao.getLastDeviceMac()
            var model = curWatch?.firstOrNull { mac == it.mac }
            if (model == null) {
                // If the last-used MAC is not in the list, the first stored device is used.
                model = curWatch?.get(0)
            }
            // Only product ids 17, 0 and 6 are used directly; anything else falls back to history devices
            if (model != null && (model.productId == 17 || model.productId == 0 || model.productId == 6)) {
                // mService must be set before this runs. Product 17 is returned even when it is
                // not connected.
                if (mService!!.isConnected(model.mac) || model.productId == 17 || HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    return@withContext model
                }
            } else {
                return@withContext getHistoryWatchDevice()
            }
        } else {
            return@withContext getHistoryWatchDevice()
        }

        // A supported device that is neither connected nor allowed by history settings gives null,
        // without trying the history list.
        return@withContext null
    }

    private suspend fun getHistoryWatchDevice() = withContext(Dispatchers.IO) {
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) return@withContext null
        val historyList = HistoryDeviceConnectedHelper.getHistoryConnectDevice().toMutableList()
        if (historyList.size != 0) {
            historyDevice = historyList[0]
            return@withContext historyList[0]
        } else {
            return@withContext null
        }
    }

    private fun updateCommentCount() {
        val commentCount = entity!!.commentsNumber
        // Counts above 10000 are shown in units of ten thousand with one truncated decimal, so
        // 12345 gives "1.2" and 19999 gives "1.9". Exactly 10000 stays "10000".
        val comment = if (commentCount > 10000) {
            String.format(getString(com.tormeria.commonui.R.string.comment_measurement_unit),
                          "${commentCount / 10000}.${commentCount % 10000 / 1000}")
        } else commentCount.toString()
        mBinding.tvCommentCount.text = comment
    }

    private fun goToFullScreen() {
        val intent = Intent(requireActivity(), LandPlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("VideoEntity", entity)
        bundle.putString("biPosition", biPosition)
        bundle.putString("biOriginPosition", biOriginPosition)
        bundle.putBoolean("isRange", true)
        // Position and speed are passed so the landscape player continues from the same point.
        bundle.putLong("curPosition", ExoPlayerImpl.getExoPlayer().currentPosition)
        bundle.putInt("loaderType", loaderType)
        bundle.putFloat("speedRatio", ExoPlayerImpl.getExoPlayer().playbackParameters.speed)
        intent.putExtras(bundle)
        // With no launcher set nothing opens, but the click is still reported.
        startForResult?.launch(intent)
        BiMgr.postClickAction(
            entity, "fullScreenClick", "", "rec_detail", "rec_detail"
                             )
    }
}
