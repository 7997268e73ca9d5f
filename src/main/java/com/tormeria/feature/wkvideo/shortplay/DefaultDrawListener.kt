/*
 * Passes the SDK's feed and player callbacks on to an optional outer listener, mostly after
 * logging them, and drives playback reporting alongside. Each play event builds a fresh
 * ShortPlayReporter and stamps it with the start times. Continue, seek and over events reuse that
 * reporter to close and reopen play segments. Seek also uses the last non-null play params kept in
 * map, so these events only report after at least one play has happened.
 */
package com.tormeria.feature.wkvideo.shortplay

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.tormeria.common.log.LogUtils

/**
 * 主页面监听事件
 *
 * @param listener 外部监听，事件会转发给它
 * @param sourcePageId 来源页面 ID
 */
class DefaultDrawListener(
    private val listener: IDJXDrawListener? = null,
    val sourcePageId: String? = ""
) : IDJXDrawListener() {

    private val tag = "DefaultDrawListener"
    private var isPaused = false

    //埋点
    private var map: Map<String, Any>? = null
    /**
     * Replaced on every onDJXVideoPlay and null before the first one, so continue, seek or over
     * events that arrive earlier send no reports.
     */
    private var reporter: ShortPlayReporter? = null

    override fun onDJXRefreshFinish() {
        super.onDJXRefreshFinish()
        LogUtils.d(tag, "onDJXRefreshFinish: ")
        listener?.onDJXRefreshFinish()
    }

    override fun onDJXPageChange(position: Int, params: MutableMap<String, Any>?) {
        super.onDJXPageChange(position, params)
        LogUtils.d(tag, "onDJXPageChange: $position, $params")
        listener?.onDJXPageChange(position, params)
    }

    override fun onDJXVideoPlay(params: MutableMap<String, Any>?) {
        super.onDJXVideoPlay(params)
        LogUtils.d(tag, "onDJXVideoPlay: $params")
        if (params != null) {
            // A null params play keeps the previous video's map, which onDJXSeekTo then reports
            // with.
            this.map = params
        }
        listener?.onDJXVideoPlay(params)
        isPaused = false
        // A new reporter per play means its times start over for each video. Both timestamps begin
        // at this moment, and only playOverFromTime is moved later, by continue and seek.
        reporter = ShortPlayReporter()
        reporter?.sourcePageId = this.sourcePageId ?:""
        reporter?.playOverFromTime = System.currentTimeMillis()
        reporter?.stayBeginTime = System.currentTimeMillis()
        reporter?.reportShow(params)
        reporter?.reportPlayStart(params)

    }

    override fun onDJXVideoPause(params: MutableMap<String, Any>?) {
        super.onDJXVideoPause(params)
        LogUtils.d(tag, "onDJXVideoPause: $params")
        listener?.onDJXVideoPause(params)
        isPaused = true
    }

    override fun onDJXVideoContinue(params: MutableMap<String, Any>?) {
        super.onDJXVideoContinue(params)
        LogUtils.d(tag, "onDJXVideoContinue: $params")
        listener?.onDJXVideoContinue(params)
        isPaused = false
        // Resuming opens a new play segment from now without a new show report; the pause itself
        // sends no report.
        reporter?.playOverFromTime = System.currentTimeMillis()
        reporter?.reportPlayStart(params)
    }

    override fun onDJXVideoCompletion(params: MutableMap<String, Any>?) {
        super.onDJXVideoCompletion(params)
        LogUtils.d(tag, "onDJXVideoCompletion: $params")
        listener?.onDJXVideoCompletion(params)
    }

    override fun onDJXVideoOver(params: MutableMap<String, Any>?) {
        super.onDJXVideoOver(params)
        LogUtils.d(tag, "onDJXVideoOver: $params")
        listener?.onDJXVideoOver(params)
        // Closes the play segment and the stay period with this event's params rather than the
        // stored map, and keeps the reporter for any later seek or continue.
        reporter?.reportPlayOver(params)
        reporter?.reportStay(params)
        isPaused = false
    }

    override fun onDJXRequestStart(params: MutableMap<String, Any>?) {
        super.onDJXRequestStart(params)
        LogUtils.d(tag, "onDJXRequestStart: $params")
        listener?.onDJXRequestStart(params)
    }

    override fun onDJXRequestFail(errCode: Int, msg: String?, params: MutableMap<String, Any>?) {
        super.onDJXRequestFail(errCode, msg, params)
        LogUtils.d(tag, "onDJXRequestFail: $errCode, $msg, $params")
        listener?.onDJXRequestFail(errCode, msg, params)
    }

    override fun onDJXRequestSuccess(params: MutableList<MutableMap<String, Any>>?) {
        super.onDJXRequestSuccess(params)
        LogUtils.d(tag, "onDJXRequestSuccess: $params")
        listener?.onDJXRequestSuccess(params)
    }

    override fun onDJXReportResult(isSucceed: Boolean, params: MutableMap<String, Any>?) {
        super.onDJXReportResult(isSucceed, params)
        LogUtils.d(tag, "onDJXReportResult: $isSucceed, $params")
        listener?.onDJXReportResult(isSucceed, params)
    }

    override fun onDJXSeekTo(sec: Int, dur: Long) {
        super.onDJXSeekTo(sec, dur)
        //seek 需要播放结束事件 重置数据
        if (this.map != null) {
            // A seek is reported as the end of the current segment and the start of a new one
            // timed from the seek, both with the stored play params. It sends nothing if no play
            // with non-null params has been seen.
            reporter?.reportPlayOver(this.map)
            reporter?.playOverFromTime = System.currentTimeMillis()
            reporter?.reportPlayStart(this.map)
        }
        LogUtils.d(tag, "onDJXSeekTo: $sec, $dur")
        listener?.onDJXSeekTo(sec, dur)
    }

    override fun onDurationChange(value: Long) {
        super.onDurationChange(value)
        listener?.onDurationChange(value)
    }

    override fun onDJXClose() {
        super.onDJXClose()
        LogUtils.d(tag, "onDJXClose: ")
        listener?.onDJXClose()
    }

    override fun onChannelTabChange(channelId: Int) {
        super.onChannelTabChange(channelId)
        LogUtils.d(tag, "onChannelTabChange: $channelId")
        listener?.onChannelTabChange(channelId)
    }


    /**
     * The outer listener's view is used when it returns one; the base implementation is the
     * fallback when there is no outer listener or it returns null.
     */
    override fun createCustomView(parent: ViewGroup?, bindData: MutableMap<String, Any>?): View? {
        LogUtils.d(tag, "createCustomView: $bindData")
        return listener?.createCustomView(parent, bindData)
            ?: super.createCustomView(parent, bindData)
    }


}
