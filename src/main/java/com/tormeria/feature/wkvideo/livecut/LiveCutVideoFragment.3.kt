package com.tormeria.feature.wkvideo.livecut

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
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.fragment.isShareExposured
import com.tormeria.feature.wkvideo.fragment.setShareExposured
import com.tormeria.feature.wkvideo.view.VideoMultipleWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchMarketEnterView
import kotlinx.coroutines.launch

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    private var collectCount = 0
    var entity: VideoEntity? = null
    private var historyDevice: DeviceModel? = null
    private var isCollect = false
    private var isFollow = false
    private var isInit = false
    private var isLand = false
    private var isLike = false
    private var isRange = false
    var jumpRnSearchPageEnable = false
    private var likeCount = 0
    private var loaderType = 0
    private var mService: DeviceManagerService? = null
    private var pausePosition = 0L
    private var realPlayTime = 0L
    private var startForResult: ActivityResultLauncher<Intent>? = null
    private var videoToken: String? = null
    private var title = ""
    private var currentRatio = 1f
    private val leftRect: Rect by lazy { Rect() }
    private val rightRect: Rect by lazy { Rect() }
    /**
     * Lazy because mBinding is not available when the fragment is constructed.
     */
    private val speedItems: Array<TextView> by lazy {
        arrayOf(
            mBinding.tvSpeed05,
            mBinding.tvSpeed075,
            mBinding.tvSpeed1,
            mBinding.tvSpeed125,
            mBinding.tvSpeed15,
            mBinding.tvSpeed2
        )
    }
    private val landControllers: Array<View> by lazy {
        arrayOf(mBinding.ivLandBack, mBinding.tvLandTitle, mBinding.llLandSpeed)
    }
    private var biPosition: String? = null
    private var biOriginPosition: String? = null

    // 将 commentViewModel 作为类成员变量
    private val commentViewModel = CommentViewModel()
    private var enableComment = false

    override fun initData() {
        super.initData()
        val mBundle = arguments
        val entity = mBundle?.getParcelable<VideoEntity?>("VideoEntity")
        if (arguments != null) {
            isRange = arguments!!.getBoolean("isRange", false)
            loaderType = arguments!!.getInt("loaderType", 0)
            biPosition = arguments!!.getString("biPosition", "")
            biOriginPosition = arguments!!.getString("biOriginPosition", "")
            pausePosition =
                arguments!!.getLong("curPosition", if (isLand) ExoPlayerImpl.exoPlayer.currentPosition else 0L)
            currentRatio = arguments!!.getFloat("speedRatio", 1f)
        }
        enableComment =
            NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/enableComment", true)
        jumpRnSearchPageEnable =
            NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
        if (entity != null) {
            this.entity = entity
            title = entity.categoryTitle ?: ""
            isFollow = entity.attentionStatus
            isLike = entity.likeStatus
            isCollect = entity.storeStatus
            // A null likeNumber counts as 0 likes.
            likeCount = entity.likeNumber?.toInt() ?: 0
            collectCount = entity.storeNumber

            CommonNetworkLogger.getInstance()
                .print("SHARE", "shareCountLiveData.postValue,shareNum = ${this.entity?.shareNum}")
            mViewModel.shareCountLiveData.postValue(this.entity?.shareNum)
            commentViewModel.videoUserId = this.entity?.categoryPushId ?: ""

            // The comment count is refreshed from the server result, because the count passed in
            // the arguments may be out of date.
            mViewModel.getLikeAndFavorite(this.entity!!.id) {
                this.entity!!.commentsNumber = it.commentsNumber
                updateCommentCount()
            }
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and this needs a created view.
            commentViewModel.commentBeanLiveData.observe(viewLifecycleOwner) {
                updateCommentCount()
            }
            CommentViewModel.biOriginPosition = biOriginPosition
            mViewModel.getTokenByVideoId(entity.itemId ?: "") {
                videoToken = it
            }
            // Caching is done only when the new player is enabled.
            if (VideoCacheUtils.newPlayer) {
                VideoCacheUtils.cache(this.entity!!, false)
            }
            Log.i(this.TAG, "video id: ${entity.id}")
            mService = ServiceManager.getDeviceService()
            getWatchDialInfo()
        }
        Log.i(TAG, "isInit is set to true")
        isInit = true
        enableFullandSpeed = true
        // AndroidX throws if registration happens after the fragment has moved past CREATED, so
        // this call has to stay in initData rather than move to a click handler.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                intent?.apply {
                    // A returning screen may send its playback position; without it, the shared
                    // player's current position is kept.
                    pausePosition = getLongExtra("curPosition", ExoPlayerImpl.exoPlayer.currentPosition)
                    ExoPlayerImpl.exoPlayer.setPlaybackSpeed(getFloatExtra("speedRatio", currentRatio))
                    // The speed is read back from the player after it is applied, so currentRatio
                    // always matches what is actually playing.
                    currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed
                    // Caps realPlayTime at 4; smaller values are kept as they are.
                    realPlayTime = if (realPlayTime > 4) 4 else realPlayTime
                }

            }
        }

        // The share exposure event is posted only when opened from a share and the flag is still
        // unset; setting the flag first keeps later fragments from reporting it again.
        if ((arguments?.getBoolean("isFromShare") ?: false) && !isShareExposured()){
            setShareExposured(true)
            BuryPointManager.postEvent(
                "exposure",
                "videoModule_share_item_exposure",
                "videoModule",
                BuryPointManager.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        this.entity?.itemId?:"",
                        personalId = "",
                        traceId = arguments?.getString("traceId", "")?:"",
                        sceneId = arguments?.getString("sceneId", "")?:"",
                        BuryPointManager.getLaunchId(),
                        BuryPointManager.getSessionId()
                    )
                )
            )

        }
    }

    private fun getWatchDialInfo() {
        entity ?: return
        lifecycleScope.launch {
            var deviceModel = getConnectWatch()
            val mac = deviceModel?.mac ?: ""
            // The major version is cached per MAC with 6 as the default. With no connected watch
            // the MAC is empty, so the key becomes "_majorVersion".
            var majorVersion = PreferencesUtils.getInt(
                BaseApplication.getContext(),
                mac + "_majorVersion",
                6
            )
            // A positive version reported by the connected device wins over the cached one.
            if (deviceModel != null && deviceModel.majorVersion > 0) {
                majorVersion = deviceModel.majorVersion
            }
            val locationInfo = LocationManager.getLastLocationByCache()
            // When no cached location exists, latitude and longitude are sent as empty strings.
            var lat = ""
            var lon = ""
            locationInfo?.let {
                lat = locationInfo.lat.toString()
                lon = locationInfo.lon.toString()
            }
            val map = mapOf(
                "itemId" to entity!!.itemId,
                "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
                "code" to (deviceModel?.code?.takeIf { it.isNotEmpty() }?.toInt() ?: 0),
                "bluetoothName" to (deviceModel?.bluetoothName ?: ""),
                "mac" to mac,
                "majorVersion" to majorVersion,
                "ip" to EventTrackingIPKotlinUtil.getIP(),
                "longitude" to lon,
                "latitude" to lat
            )
            mViewModel.getVideoWatchDialInfo(
                params = map
            )
        }
    }

    /**
     * If dialInfo is present, a watch entry view is added, and the AB flag picks the multiple-dial
     * layout or the single one.
     */
    private fun handleWatchInfoEnter(dialInfoData: VideoDialInfoData?) {
        dialInfoData?.let {
            if (dialInfoData.dialInfo != null) {
                if (NorthStarABManager.getABTestBoolean("superAppServiceConfig/biaopanchange", false)) {
                    val videoMultipleWatchEnterView = VideoMultipleWatchEnterView(context)
                    videoMultipleWatchEnterView.initData(
                        dialInfoData.dialInfo,
                        dialInfoData.defaultImages,
                        dialInfoData.defaultName,
                        dialInfoData.expIds,
                        historyDevice
                    )
                    mBinding.llWatch?.addView(videoMultipleWatchEnterView)
                } else {
                    val videoWatchEnterView = VideoWatchEnterView(context)
                    videoWatchEnterView.initData(
                        dialInfoData.dialInfo,
                        dialInfoData.expIds,
                        historyDevice
                    )
                    mBinding.llWatch?.addView(videoWatchEnterView)
                }
            } else if (dialInfoData.defaultImages?.isNotEmpty() == true) {
                val videoWatchMarketEnterView = VideoWatchMarketEnterView(context)
                videoWatchMarketEnterView.initData(
                    dialInfoData.defaultImages,
                    dialInfoData.defaultName,
                    dialInfoData.expIds
                )
                mBinding.llWatch?.addView(videoWatchMarketEnterView)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; any fragment that reaches initData turns it on for all of
         * them.
         */
        var enableFullandSpeed: Boolean = false
    }
}
