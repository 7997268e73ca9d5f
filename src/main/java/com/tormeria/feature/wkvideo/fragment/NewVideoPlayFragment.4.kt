package com.tormeria.feature.wkvideo.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoShareExtendInfo
import com.tormeria.common.burypoint.utils.EventTrackingIPKotlinUtil
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.entity.video.VideoDialInfoData
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.view.VideoMultipleWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchMarketEnterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {

    companion object {
        /**
         * This flag is shared by all instances and is set to true whenever any instance runs
         * initData.
         */
        var enableFullandSpeed = false
    }

    var entity: VideoEntity? = null
    private var isFollow = false
    private var isLike = false
    private var isCollect = false
    private var isRange = false
    private var likeCount = 0
    private var collectCount = 0
    private var realPlayTime: Long = 0 // 真实播放体验时长
    private var pausePosition: Long = 0//暂停位置
    private var isInit = false // 是否初始化
    private var isLand = false//当前是否横屏
    private var title: String = ""
    private var currentRatio = 1f // 当前变速倍速
    private var loaderType: Int = 0
    private lateinit var leftRectDelegate: Lazy<Rect>
    private lateinit var rightRectDelegate: Lazy<Rect>
    private lateinit var speedItemsDelegate: Lazy<Array<TextView>>
    private lateinit var landControllersDelegate: Lazy<Array<View>>
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    private var historyDevice: DeviceModel? = null
    private var mService: DeviceManagerService? = null
    var jumpRnSearchPageEnable = false
    private val leftRect: Rect
        get() = leftRectDelegate.value
    private val rightRect: Rect
        get() = rightRectDelegate.value
    private val speedItems: Array<TextView>
        get() = speedItemsDelegate.value
    private val landControllers: Array<View>
        get() = landControllersDelegate.value

    private var videoToken: String? = null
    private lateinit var commentViewModel: CommentViewModel
    private var biOriginPosition: String? = null // 初始位置
    private var biPosition: String? = null // 当前位置
    private var enableComment = false

    override fun initData() {
        super.initData()
        val videoEntity: VideoEntity? = arguments?.getParcelable("VideoEntity")
        arguments?.apply {
            isRange = getBoolean("isRange")
            loaderType = getInt("loaderType")
            biPosition = getString("biPosition", "")
            biOriginPosition = getString("biOriginPosition", "")
            // When "curPosition" is missing, playback resumes from the player's current position
            // only in landscape; otherwise it starts at 0.
            pausePosition = getLong("curPosition", if (isLand) ExoPlayerImpl.exoPlayer.currentPosition else 0)
            currentRatio = getFloat("speedRatio", 1f)
        }
        enableComment = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/enableComment", true)
        jumpRnSearchPageEnable = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
        videoEntity?.let { video ->
            entity = video
            title = video.categoryTitle ?: ""
            isFollow = video.attentionStatus
            isLike = video.likeStatus
            isCollect = video.storeStatus
            // A null like count is treated as 0.
            likeCount = video.likeNumber ?: 0
            collectCount = video.storeNumber
            CommonNetworkLogger.getInstance().print("SHARE", "shareCountLiveData.postValue,shareNum = ${entity?.shareNum}")
            (mViewModel as WKVideoViewModel).shareCountLiveData.postValue(entity?.shareNum)

            // commentViewModel is lateinit and has to be assigned before initData runs, or this
            // line throws.
            commentViewModel.videoUserId = entity?.categoryPushId ?: ""
            (mViewModel as WKVideoViewModel).getLikeAndFavorite(
                entity!!.id
            ) {
                entity!!.commentsNumber = it.commentsNumber
                updateCommentCount()
            }
            // Reading viewLifecycleOwner throws if the fragment has no view yet, so initData must
            // run after the view is created.
            commentViewModel.commentBeanLiveData.observe(viewLifecycleOwner){
                updateCommentCount()
            }
            // 录入 CommentViewModel
            CommentViewModel.biOriginPosition = biOriginPosition
            (mViewModel as WKVideoViewModel).getTokenByVideoId(video.itemId ?: "") {
                videoToken = it
            }
            if (VideoCacheUtils.newPlayer) {
                VideoCacheUtils.cache(entity!!, false)
            }
            Log.i(TAG, "video id: ${video.id}")
            mService = ServiceManager.getDeviceService()
            getWatchDialInfo()
        }
        Log.i(TAG, "isInit is set to true")
        isInit = true
        enableFullandSpeed = true

        // 返回
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result ->
            if(Activity.RESULT_OK == result.resultCode){
                val intent: Intent? = result.data
                if (null != intent) {
                    pausePosition = intent.getLongExtra("curPosition", ExoPlayerImpl.exoPlayer.currentPosition)
                    // The speed is read back from the player, so currentRatio always matches what
                    // the player actually applied.
                    ExoPlayerImpl.exoPlayer.setPlaybackSpeed(intent.getFloatExtra("speedRatio", currentRatio))
                    currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed
                    // Caps realPlayTime at 4 on return. For example, 10 becomes 4 and 2 stays 2.
                    if (realPlayTime > 4L) realPlayTime = 4L
                }
            }
        }

        // The flag makes the share exposure event post only once while it stays set, even if
        // several fragments are opened from a share.
        if (arguments?.getBoolean("isFromShare", false) == true && !isShareExposured) {
            isShareExposured = true
            BuryPointManager.postEvent(
                "exposure",
                "videoModule_share_item_exposure",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        entity?.itemId ?: "",
                        "",
                        arguments?.getString("traceId", "") ?: "",
                        arguments?.getString("sceneId", "") ?: "",
                        BuryPointManager.getLaunchId(),
                        BuryPointManager.getSessionId()
                    )
                )
            )
        }
    }

    private fun getWatchDialInfo() {
        // Without an entity, no dial info request is made.
        entity ?: return
        lifecycleScope.launch {
            val connectWatch = getConnectWatch()
            val mac = connectWatch?.mac ?: ""

            // The stored value is kept per mac, with 6 as the default. A watch reporting
            // majorVersion 3 overrides it; a report of 0 or null keeps the stored value.
            var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), "${mac}_majorVersion", 6)
            if (connectWatch?.majorVersion ?: 0 > 0) {
                majorVersion = connectWatch?.majorVersion ?: majorVersion
            }
            // With no cached location, latitude and longitude are sent as empty strings.
            val userLastLocation = LocationManager.getLastLocationByCache()
            var latitude = ""
            var longitude = ""
            if (userLastLocation != null) {
                latitude = userLastLocation.lat.toString()
                longitude = userLastLocation.lon.toString()
            }
            // "code" falls back to "0" when it is null or empty, giving 0. A non-numeric code
            // makes toInt throw inside the coroutine.
            val extendInfo = mapOf(
                "itemId" to entity!!.itemId,
                "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
                "code" to ((connectWatch?.code.takeIf { c -> !c.isNullOrEmpty() } ?: "0").toInt()),
                "bluetoothName" to (connectWatch?.bluetoothName.takeIf { c -> !c.isNullOrEmpty() } ?: ""),
                "mac" to mac,
                "majorVersion" to majorVersion,
                "ip" to EventTrackingIPKotlinUtil.getIP(),
                "longitude" to longitude,
                "latitude" to latitude
            )
            (mViewModel as WKVideoViewModel).getVideoWatchDialInfo(extendInfo)
        }
    }

    /**
     * A non-null dialInfo shows one of the watch entry views. Without it, the market entry appears
     * only if default images exist; otherwise nothing is added.
     */
    private fun handleWatchInfoEnter(dialInfo: VideoDialInfoData?) {
        dialInfo?.let {
            if (it.dialInfo != null) {
                // The A/B switch picks the multiple-watch view, which also receives the default
                // images and name.
                if(NorthStarABManager.getABTestBoolean("superAppServiceConfig/biaopanchange", false)) {
                    VideoMultipleWatchEnterView(context)
                        .apply {
                            initData(
                                dialInfo.dialInfo,
                                dialInfo.defaultImages,
                                dialInfo.defaultName,
                                dialInfo.expIds,
                                historyDevice
                            )
                        }
                        .also { mBinding.llWatch?.addView(it) }
                } else {
                    VideoWatchEnterView(context)
                        .apply {
                            initData(dialInfo.dialInfo, dialInfo.expIds, historyDevice)
                        }
                        .also { mBinding.llWatch?.addView(it) }
                }
            } else if (!dialInfo.defaultImages.isNullOrEmpty()) {
                VideoWatchMarketEnterView(context)
                    .apply {
                        initData(dialInfo.defaultImages, dialInfo.defaultName, dialInfo.expIds)
                    }
                    .also { mBinding.llWatch?.addView(it) }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. historyDevice is cleared first so a device from an earlier call
     * is never passed to the watch entry views.
     */
    private suspend fun getConnectWatch(): DeviceModel? = withContext(Dispatchers.IO) {
        historyDevice = null
        val devices = DeviceDao.getDeviceList()
        // 优先使用最后连接的设备，否则取列表中的第一台
        if (!devices.isNullOrEmpty()) {
            val lastDeviceMac = DeviceDao.getLastDeviceMac()
            // Prefers the last connected device; if its mac is not in the list, the first device
            // is used.
            val deviceModel: DeviceModel? = devices.find { it.mac == lastDeviceMac } ?: devices[0]
            // Only productId 17, 0 or 6 is accepted from the list. Any other product falls through
            // to the history lookup.
            if (deviceModel != null
                && (deviceModel.productId == 17 || deviceModel.productId == 0 || deviceModel.productId == 6)) {
                // mService is assigned just before getWatchDialInfo is called, and the !! throws
                // if it is still null here. A device that is not connected is returned only for
                // productId 17 or when history connect is enabled. Otherwise this returns null
                // without trying getHistoryWatchDevice.
                if (!mService!!.isConnected(deviceModel.mac) && deviceModel.productId != 17
                    && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    return@withContext null
                }
                return@withContext deviceModel
            }
        }
        getHistoryWatchDevice()
    }

}
