/*
 * Reports the current user to the video backend, uploads and publishes a video with progress
 * updates and a result toast, wraps paging arguments into a Parcelable, and forwards subscriptions
 * to WKVideoEventMgr channels. commitUser and upload each launch a coroutine on the IO dispatcher,
 * catch any Exception and only log it. They share state through CacheManager keys and
 * EventTrackingIPKotlinUtil.videoParam. commitUser sets videoParam first and then reads it to
 * decide whether to submit and whether to include the IP. Each subscribe call is keyed by obj, and
 * the matching unsubscribe must pass the same obj.
 */
package com.tormeria.feature.wkvideo

import android.content.Context
import android.os.Parcelable

import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.burypoint.utils.EventTrackingIPKotlinUtil
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.AttrsEntity
import com.tormeria.common.network.entity.video.UploadVideoParams
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.wkvideo.WKVideoService
import com.tormeria.commonui.utils.VideoToastUtils
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.util.FileUploadUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.common.EventMgr

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class WKVideoServiceImpl : WKVideoService {

    private val TAG = "WKVideoServiceImpl"
    override fun init(context: Context) {

    }

    override fun commitUser(user: UserModel) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // runBlocking holds this IO thread until the params call returns, so videoParam
                // and its cached copy are set before the submission check below reads them.
                runBlocking {
                    val result = RetrofitManager.instance.apiVideo.getUnifiedParams()
                    EventTrackingIPKotlinUtil.videoParam = result.data
                    CacheManager.saveBoolean("wk_video_prefer_params", EventTrackingIPKotlinUtil.videoParam)
                }
                val locale = Locale.getDefault()
                val countryCode: String = locale.country
                // countryCode is the region of the device's default locale, and countryName is
                // that region's name rendered in Locale.CHINA. Both are stored on every call, even
                // when the submission is skipped.
                val countryName: String = locale.getDisplayCountry(Locale.CHINA)

                PreferencesUtils.putString("countryCode", countryCode)
                PreferencesUtils.putString("countryName", countryName)

                LogUtils.i(TAG, "commitUser ${EventTrackingIPKotlinUtil.videoParam}")
                // Submission is skipped only when videoParam is false and a success was already
                // recorded. When videoParam is true, the user is sent again on each call. With
                // videoParam false and no record, the user is sent without an IP.
                if (EventTrackingIPKotlinUtil.videoParam.not() && CacheManager.getBoolean("wk_video_submit_user", false)) {
                    return@launch
                }

                val map = mutableMapOf<String, Any>(
                    "userId" to user.uid,
                    "name" to user.nickname,
                    "age" to user.age,
                    "gender" to user.gender,
                    "registerTime" to user.createTime,
                )
                // The IP field is added only when the backend params flag is true.
                if (EventTrackingIPKotlinUtil.videoParam) {
                    map["ip"] = EventTrackingIPKotlinUtil.IP
                }
                val result = RetrofitManager.instance.apiVideo.commitUser(map)
                // The flag is written only on success, so a failed or thrown submission is retried
                // on the next commitUser call.
                if (result.isSuccess) {
                    CacheManager.saveBoolean("wk_video_submit_user",true)
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "commitUser error")
            }
        }
    }

    override fun upload(context: Context, attrsEntity: AttrsEntity, uploadVideoParams: UploadVideoParams) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The publish marker is set and the main page with tab 1 is shown before any
                // upload starts. The upload then continues in this coroutine while the user is on
                // that tab.
                CacheManager.saveInt("isFromPublish", 1)
                Navigator.start(context,"/appPage/main")
                EventMgr.navigationEvent.post(NavigationEvent.createSelectTab(1))

                // The cover is uploaded first, with type 1, and then the video, with type 2. Only
                // the video upload reports progress.
                val coverUrl = FileUploadUtils.uploadVideoOrPhoto(1, attrsEntity)
                val baseCallback = object : BaseCallback<String>() {
                    // Each progress string is logged and reposted unchanged to progressBarEvent
                    // for any listener showing a progress bar.
                    override fun callback(code: Int, t: String) {
                        LogUtils.d("PutObject", "percent=${t}")
                        WKVideoEventMgr.progressBarEvent.post(t)
                    }
                }
                val url = FileUploadUtils.uploadFileWithProgress(2, attrsEntity, baseCallback)
                // Both casts assume the upload helpers return Strings. Any other result throws
                // ClassCastException, which lands in the catch block, so nothing is published and
                // no toast is shown.
                uploadVideoParams.coverUrl = coverUrl as String
                uploadVideoParams.categoryUrl = url as String
                LogUtils.d("franksight", uploadVideoParams.toString())
                val uploadVideoResponse = RetrofitManager.instance.apiVideo.publishVideo(uploadVideoParams)
                val code = uploadVideoResponse.data.status
                var msg: String = ""
                var resId = 0
                var colorId = 0
                // Status 0 and status 1 use the same icon and color. Status 0 uses a fixed literal
                // message instead of a string resource. Any other status, including negative
                // values, takes the failed message, icon and color.
                when (code) {
                    0 -> {
                        msg = "发布中"
                        resId = com.tormeria.commonui.R.drawable.ic_video_upload_success
                        colorId = context.getColor(com.tormeria.commonui.R.color.color_ff7300)
                    }
                    1 -> {
                        msg = context.getString(com.tormeria.commonui.R.string.publish_video_success)
                        resId = com.tormeria.commonui.R.drawable.ic_video_upload_success
                        colorId = context.getColor(com.tormeria.commonui.R.color.color_ff7300)
                    }
                    else -> {
                        msg = context.getString(com.tormeria.commonui.R.string.publish_video_failed)
                        resId = com.tormeria.commonui.R.drawable.ic_video_upload_failed
                        colorId = context.getColor(com.tormeria.commonui.R.color.color_fd6161)
                    }
                }
                


                // The toast is switched to the main thread because it touches UI, while everything
                // before it runs on IO.
                withContext(Dispatchers.Main){
                    VideoToastUtils.show(
                        context,
                        resId,
                        colorId,
                        msg
                    )
                }
            } catch (e: Exception) {
                // On any failure the publish marker is set again, isPublishing is cleared, and tab
                // 1 is reselected. The user gets no toast, only a log line.
                CacheManager.saveInt("isFromPublish", 1)
                CacheManager.saveBoolean("isPublishing", false)
                EventMgr.navigationEvent.post(NavigationEvent.createSelectTab(1))
                LogUtils.d("franksight", "upload video error${e}")
            }
        }
    }

    /**
     * The arguments are returned behind the Parcelable interface type, so callers can put them in
     * a Bundle or Intent without seeing RangePlayArgs.
     */
    override fun createRangePlayArgs(loaderType: Int, page: Int, maxPage: Int, list: ArrayList<VideoEntity>, collectId: String, current: Int): Parcelable {
        // The paging and position arguments are passed through as given.
        return RangePlayArgs(loaderType = loaderType, page = page, maxPage = maxPage, list = list, collectId = collectId, current = current)

    }

    /**
     * obj is the subscription key. A caller that never calls unsubscribeVideoLikeEvent with the
     * same obj stays registered on likeEvent.
     */
    override fun subscribeVideoLikeEvent(obj: Any, action: (Triple<String, Int, Boolean>) -> Unit) {
        WKVideoEventMgr.likeEvent.subscribe(obj, action)
    }

    override fun unsubscribeVideoLikeEvent(obj: Any) {
        WKVideoEventMgr.likeEvent.unsubscribe(obj)
    }

    override fun subscribeVideoCollectEvent(obj: Any, action: (Triple<String, Int, Boolean>) -> Unit) {
        WKVideoEventMgr.collectEvent.subscribe(obj, action)
    }

    override fun unsubscribeVideoCollectEvent(obj: Any) {
        WKVideoEventMgr.collectEvent.unsubscribe(obj)
    }

    override fun subscribeVideoFollowEvent(obj: Any, action: (Pair<String, Boolean>) -> Unit) {
        WKVideoEventMgr.followEvent.subscribe(obj, action)
    }

    override fun unsubscribeVideoFollowEvent(obj: Any) {
        WKVideoEventMgr.followEvent.unsubscribe(obj)
    }

    /**
     * Each payload is serialized with Gson before it reaches action, so subscribers always receive
     * a JSON String whatever type setBlackListEvent carries.
     */
    override fun subscribeBlackListEvent(obj: Any, action: (String) -> Unit) {
        WKVideoEventMgr.setBlackListEvent.subscribe(obj) {
            val json = GsonUtils.toJson(it)
            action(json)
        }
    }

    /**
     * The wrapping lambda was registered under obj, so unsubscribing by the same obj removes it
     * without a reference to that lambda.
     */
    override fun unsubscribeBlackListEvent(obj: Any) {
        WKVideoEventMgr.setBlackListEvent.unsubscribe(obj)
    }
}
