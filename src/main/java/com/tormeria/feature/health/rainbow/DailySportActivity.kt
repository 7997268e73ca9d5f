/*
 * Shows one day of activity data (steps, calories, active duration and workout count) as summary
 * numbers, progress and hourly bar charts, plus an optional AI insight card with spoken playback.
 * The day is held in currTime; the arrows and the calendar dialog change it, then refreshTime
 * redraws the date header and refreshData asks DailySportViewModel to load that day. LiveData
 * observers in addObserve draw the results, and the insight observers switch the card between
 * loading, error and result states. The chosen mode and persona are cached, turned into tags for
 * loadInsight, and the returned Base64 PCM audio plays through one AudioTrack that stopAudio
 * always releases before a new one is built.
 */
package com.tormeria.feature.health.rainbow

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.isVisible
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DailySportAudioExtendInfo
import com.tormeria.common.burypoint.DailySportSelectionExtendInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.health.R
import com.tormeria.commonui.R as CommonUiR
import com.tormeria.feature.health.databinding.ActivityDailySportBinding
import com.tormeria.feature.health.rainbow.viewModel.DailySportViewModel

class DailySportActivity : BaseActivity<DailySportViewModel, ActivityDailySportBinding>() {
    /**
     * Each pair is (label shown in the selector, tag sent to loadInsight). The list position is
     * the mode index that is cached and used to index modeDefaultPersona.
     */
    private val modes: List<Pair<String, String>> = listOf(
        "通用模式" to "通用模式",
        "运动恢复" to "状态恢复",
        "减酯塑形" to "减脂塑形",
        "安睡助手" to "安睡助手"
    )
    /**
     * Indexed by mode index and holding a persona index. It picks the persona when the mode
     * changes, or when no persona is cached yet, so it needs one entry per mode.
     */
    private val modeDefaultPersona: IntArray = intArrayOf(0, 1, 2, 3)
    /**
     * Each pair is (name shown in the persona label and popup, tag sent to loadInsight).
     */
    private val personas: List<Pair<String, String>> = listOf(
        "桃桃仔" to "可爱亲切",
        "阿珍老师" to "理性严谨",
        "燃燃酱" to "毒舌萌妹",
        "安憩姐姐" to "舒缓治愈"
    )

    private var currentModeIndex = 0
    private var currentPersonaIndex = 0
    /**
     * Read by setActiveTab, the result observer, playCurrentTabAudio and postAudioEvent to choose
     * between the insight text/audio and the actions list/audio.
     */
    private var activeTab = 0 // 0=洞察, 1=行动
    /**
     * Kept so that switching tabs or tapping the muted icon can replay audio without requesting a
     * new insight.
     */
    private var lastInsightResult: DailySportViewModel.InsightResult? = null
    /**
     * Non-null from playPcmAudio until stopAudio releases it, including after playback ends. The
     * speaker button treats non-null as "something to pause".
     */
    private var audioTrack: android.media.AudioTrack? = null
    /**
     * While true, playCurrentTabAudio does nothing, so switching tabs or getting new results stays
     * silent until the muted icon is tapped.
     */
    private var isAudioPaused = false
    private var entrySource: String = ""

    /**
     * Start of the viewed day in seconds, as the *1000 conversions for DateUtils and
     * DateUtil.addDay show.
     */
    private var currTime: Long = 0L
    private lateinit var calendarDialog: CalendarSelectDialog

    override fun initData() {
        super.initData()
        currTime = DateUtil.getDayStartTime()
        // An empty string is used when the activity was started without EXTRA_SOURCE; it is the
        // source for the first insight request and for retries.
        entrySource = intent?.getStringExtra(EXTRA_SOURCE) ?: ""
    }

    override fun initViews() {
        super.initViews()
        // Only startTime is used from the picked range. The day then goes through the same refresh
        // steps as the arrow buttons.
        calendarDialog = CalendarSelectDialog(context) { startTime, endTime, smartSleepTime, smartSleepEndTime ->
            currTime = startTime
            refreshTime()
            refreshData()
        }
        // Placeholder axis labels shown until the first data arrives. For example, 1000f is
        // rendered through the "k" branch of getNumberUnit.
        mBinding.tvStepMax.text = getNumberUnit(1000f)
        mBinding.tvStepMid.text = getNumberUnit(500f)
        mBinding.tvKcalMax.text = getNumberUnit(200f)
        mBinding.tvKcalMid.text = getNumberUnit(100f)
        mBinding.tvDurationMax.text = getNumberUnit(30f)
        mBinding.tvDurationMid.text = getNumberUnit(15f)

        initBtn()
        initChart()
        // Comes after initBtn and initChart but before the first refreshData, and it may already
        // fire the first insight request.
        initInsightCard()
        refreshTime()
        refreshData()
    }

    private fun initChart() {
        // 柱状图颜色：蓝/橙/绿/青
        mBinding.chartViewStep.setBarColor(Color.parseColor("#8793FF"))
        mBinding.chartViewKcal.setBarColor(Color.parseColor("#FF7300"))
        mBinding.chartViewDuration.setBarColor(Color.parseColor("#1EC972"))
        mBinding.chartViewCount.setBarColor(Color.parseColor("#5AD7D1"))
    }

    // ========== AI 洞察卡片初始化 ==========

    private fun initInsightCard() {
        // When the remote AB flag is off, the whole card is hidden and no listeners, tracking or
        // requests are set up.
        if (!NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/enableAiInsight", false)) {
            mBinding.cardAiInsight.visibility = View.GONE
            return
        }
        mBinding.llModeSelector.visibility = View.VISIBLE

        // 洞察卡片曝光打点
        BuryPointManager.postEvent(
            "exposure",
            "ai_insight_dailySport_insightCard_exposure",
            "dailySportPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(BuryPointManager.baseExtendInfo),
        )
        // coerceIn keeps a stale or corrupt cached value inside modes, so modes[currentModeIndex]
        // cannot throw.
        currentModeIndex = CacheManager.getInt(KEY_MODE_INDEX, 0).coerceIn(0, modes.size - 1)

        // With no cached persona, the default comes from the restored mode. For example, a cached
        // mode 2 and no persona gives modeDefaultPersona[2] = 2. The persona label itself is set
        // only when audio arrives or a selection is made.
        currentPersonaIndex = CacheManager.getInt(KEY_PERSONA_INDEX, modeDefaultPersona[currentModeIndex]).coerceIn(0, personas.size - 1)
        // 恢复上次选择的模式（默认通用模式）
        mBinding.tvCurrentMode.text = modes[currentModeIndex].first
        setActiveTab(0)

        // Tab 切换
        mBinding.tabInsight.setOnClickListener {
            postDailySportEvent("ai_insight_dailySport_tab_insight_click")
            setActiveTab(0)
        }
        mBinding.tabActions.setOnClickListener {
            postDailySportEvent("ai_insight_dailySport_tab_actions_click")
            setActiveTab(1)
        }

        // 模式选择器弹窗
        mBinding.llModeSelector.setOnClickListener { anchor ->
            showCustomPopup(anchor, modes.map { it.first }, currentModeIndex) { index ->
                postSelectionEvent("ai_insight_dailySport_modeSelect_click", mode = modes[index].first)
                // Changing the mode also resets the persona to that mode's default and caches
                // both, so a later launch restores the same pair.
                currentModeIndex = index
                currentPersonaIndex = modeDefaultPersona[index]
                CacheManager.saveInt(KEY_MODE_INDEX, currentModeIndex)
                CacheManager.saveInt(KEY_PERSONA_INDEX, currentPersonaIndex)
                mBinding.tvCurrentMode.text = modes[index].first
                mBinding.tvPersonaName.text = "【${personas[currentPersonaIndex].first}】"
                requestInsight("selectMode")
            }
        }

        // 人设选择弹窗
        mBinding.tvPersonaName.setOnClickListener { anchor ->
            showCustomPopup(anchor, personas.map { it.first }, currentPersonaIndex) { index ->
                postSelectionEvent("ai_insight_dailySport_voiceSelect_click", persona = personas[index].first)
                // Only the persona changes here; the mode and its cached index stay as they were.
                currentPersonaIndex = index
                CacheManager.saveInt(KEY_PERSONA_INDEX, currentPersonaIndex)
                mBinding.tvPersonaName.text = "【${personas[index].first}】"
                requestInsight("selectPersona")
            }
        }

        // 音频控制
        mBinding.ivStopAudio.setOnClickListener { stopAudio() }
        // Pausing is possible only while a track exists. isAudioPaused must be set after
        // stopAudio, because stopAudio clears it, and the muted icon must be shown after stopAudio
        // hides it.
        mBinding.ivSpeaker.setOnClickListener {
            if (audioTrack != null) {
                postAudioEvent("ai_insight_dailySport_audioPause_click")
                stopAudio()
                isAudioPaused = true
                mBinding.ivSpeakerMuted.visibility = View.VISIBLE
            }
        }
        mBinding.ivSpeakerMuted.setOnClickListener {
            postAudioEvent("ai_insight_dailySport_audioResume_click")
            // Clearing the flag before replaying matters, because playCurrentTabAudio refuses to
            // play while it is set.
            isAudioPaused = false
            mBinding.ivSpeakerMuted.visibility = View.GONE
            // 重播当前Tab音频
            lastInsightResult?.let { playCurrentTabAudio(it) }
        }

        // 错误重试
        mBinding.tvInsightError.setOnClickListener { requestInsight(entrySource) }

        // 首次加载
        requestInsight(entrySource)
    }

    /**
     * EXTRA_SOURCE is the intent key callers use to pass the insight source. The two keys name the
     * CacheManager slots for the mode and persona indexes.
     */
    companion object {
        const val EXTRA_SOURCE = "extra_insight_source"
        private const val KEY_MODE_INDEX = "daily_sport_mode_index"
        private const val KEY_PERSONA_INDEX = "daily_sport_persona_index"
    }

    /**
     * 自定义弹窗：选中项高亮并显示勾选图标
     */
    private fun showCustomPopup(anchor: View, items: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
        // Converts dp to pixels for the elevation and the 110dp popup width.
        val density = resources.displayMetrics.density
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = resources.getDrawable(R.drawable.shape_popup_bg, null)
            elevation = 8f * density
        }

        val popupWidth = (110 * density).toInt()
        // The final true makes the popup focusable, so a back press or an outside tap dismisses it
        // and the activity does not receive that input.
        val popup = PopupWindow(
            container,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // A non-null background together with isOutsideTouchable lets taps outside the popup
            // dismiss it.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            isOutsideTouchable = true
            isTouchable = true
        }

        // Builds one row per item. Only the row whose index equals selectedIndex gets the
        // highlight colour and a visible check. The other checks use INVISIBLE rather than GONE,
        // so every row keeps the same width.
        for (i in items.indices) {
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.layout_insight_popup_item, container, false)
            val tvName = itemView.findViewById<TextView>(R.id.tv_item_name)
            val ivCheck = itemView.findViewById<View>(R.id.iv_check)

            tvName.text = items[i]

            if (i == selectedIndex) {
                tvName.setTextColor(0xFF6C63FF.toInt())
                ivCheck.visibility = View.VISIBLE
            } else {
                tvName.setTextColor(0xFF333333.toInt())
                ivCheck.visibility = View.INVISIBLE
            }

            itemView.setOnClickListener {
                // The callback runs before dismiss, so it receives the index of the tapped row in
                // items.
                onSelect(i)
                popup.dismiss()
            }

            container.addView(itemView)
        }

        // 在 anchor 下方弹出
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Screen coordinates from getLocationOnScreen, shifted down by the anchor's height, place
        // the popup's top-left corner at the anchor's bottom-left corner.
        popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, location[0], location[1] + anchor.height)
    }

    private fun requestInsight(source: String = "") {
        // Sends the tag halves of the pairs, not the displayed labels.
        val modeTag = modes[currentModeIndex].second
        val personaTag = personas[currentPersonaIndex].second
        mViewModel.loadInsight(modeTag, personaTag, source)
    }

    /**
     * 点击打点
     */
    private fun postDailySportEvent(actionName: String) {
        BuryPointManager.postEvent(
            "click",
            actionName,
            "dailySportPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /**
     * 音频播放/暂停打点（携带 launchId + sessionId）
     */
    private fun postAudioEvent(actionName: String) {
        // Maps activeTab to the tab name recorded in the event; anything other than 0 counts as
        // the actions tab.
        val tabName = if (activeTab == 0) "AI健康洞察" else "今日行动建议"
        BuryPointManager.postEvent(
            "click",
            actionName,
            "dailySportPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(
                DailySportAudioExtendInfo(
                    tab = tabName,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId,
                )
            )
        )
    }

    /**
     * 模式/人设选择打点（仅携带当次选择值）
     */
    private fun postSelectionEvent(actionName: String, mode: String? = null, persona: String? = null) {
        // Callers fill in only the field that changed. The other one is passed as null to
        // DailySportSelectionExtendInfo.
        BuryPointManager.postEvent(
            "click",
            actionName,
            "dailySportPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(
                DailySportSelectionExtendInfo(
                    mode = mode,
                    persona = persona,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId,
                )
            )
        )
    }

    private fun setActiveTab(tab: Int) {
        // Each tab's styling is driven by the same index, so exactly one of the two tabs is
        // highlighted for tab values 0 and 1.
        activeTab = tab
        // Tab 1: AI洞察
        mBinding.tvTabInsight.setTextColor(if (tab == 0) 0xFF6C63FF.toInt() else 0xFF9CA3AF.toInt())
        mBinding.tvTabInsight.paint.isFakeBoldText = (tab == 0)
        mBinding.indicatorInsight.visibility = if (tab == 0) View.VISIBLE else View.INVISIBLE
        mBinding.iconTabInsight.alpha = if (tab == 0) 1f else 0.45f
        // Tab 2: 今日行动
        mBinding.tvTabActions.setTextColor(if (tab == 1) 0xFF6C63FF.toInt() else 0xFF9CA3AF.toInt())
        mBinding.tvTabActions.paint.isFakeBoldText = (tab == 1)
        mBinding.indicatorActions.visibility = if (tab == 1) View.VISIBLE else View.INVISIBLE
        mBinding.iconTabActions.alpha = if (tab == 1) 1f else 0.45f
        // 内容切换
        if (mBinding.tvInsightText.isVisible || mBinding.llActionsContent.isVisible) {
            // Content visibility is swapped only when a result is already showing. During loading
            // or error both views are hidden, and this keeps them hidden. Swapping here also
            // replays the new tab's audio, and that first stops any current track.
            mBinding.tvInsightText.visibility = if (tab == 0) View.VISIBLE else View.GONE
            mBinding.llActionsContent.visibility = if (tab == 1) View.VISIBLE else View.GONE
            mBinding.tvPlayingDesc.text = if (tab == 0) "正在为你播报健康状况" else "正在为你播报行动建议"
            // 切换Tab时自动播放对应音频
            lastInsightResult?.let { playCurrentTabAudio(it) }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.stepLiveData.observe(this) { data ->

            val stepData = StepHelp.getStepAllData(data).first
            val triple = StepHelp.getActiveDurationAndTimeAndKcal(data)
            // StepHelp's triple is passed out of order: third goes in as kcal and first as strong
            // (duration).
            showTopData(stepData, triple.third, triple.first)

            showStepChart(data)
            showKcalChart(data)
            showDurationChart(data)

            // widget 同步（只在查看“今天”时刷新，避免选日期误刷）
            requestRefreshDailySportWidgetIfToday()
        }

        mViewModel.sportLiveData.observe(this) { data ->
            showCountChart(data)
            requestRefreshDailySportWidgetIfToday()
        }

        // AI 洞察加载态
        mViewModel.insightLoading.observe(this) { loading ->
            mBinding.llInsightLoading.visibility = if (loading) View.VISIBLE else View.GONE
            // While loading, the text, the actions, the error and the muted icon are all hidden,
            // so stale content from the previous request does not show.
            if (loading) {
                mBinding.tvInsightText.visibility = View.GONE
                mBinding.llActionsContent.visibility = View.GONE
                mBinding.tvInsightError.visibility = View.GONE
                mBinding.ivSpeakerMuted.visibility = View.GONE
            }
        }

        // AI 洞察错误态
        mViewModel.insightError.observe(this) { error ->
            if (error != null) {
                // A non-null error replaces both content views with the tappable retry text.
                mBinding.tvInsightError.visibility = View.VISIBLE
                mBinding.tvInsightText.visibility = View.GONE
                mBinding.llActionsContent.visibility = View.GONE
            } else {
                mBinding.tvInsightError.visibility = View.GONE
            }
        }

        // AI 洞察结果 — 更新文本，有音频时立即播放
        mViewModel.insightResult.observe(this) { result ->
            result ?: return@observe
            // Stored before any drawing, so later tab switches replay this result's audio.
            lastInsightResult = result

            // 更新文本
            mBinding.tvInsightText.text = result.insight
            // Clears rows from the previous result before adding the new ones, so rows do not pile
            // up across requests.
            mBinding.llActionsContent.removeAllViews()
            result.actions.forEachIndexed { idx, action ->
                val tv = TextView(this).apply {
                    text = "${idx + 1}. $action"
                    textSize = 14f
                    setTextColor(0xFF333333.toInt())
                    // Every row after the first gets 12 pixels (not dp) of top padding.
                    setPadding(0, if (idx == 0) 0 else 12, 0, 0)
                    setLineSpacing(0f, 1.5f)
                }
                mBinding.llActionsContent.addView(tv)
            }

            // 根据当前Tab显示内容
            mBinding.tvInsightText.visibility = if (activeTab == 0) View.VISIBLE else View.GONE
            mBinding.llActionsContent.visibility = if (activeTab == 1) View.VISIBLE else View.GONE

            // 播放当前Tab对应音频
            val hasAudio = result.insightAudio != null || result.actionsAudio != null
            // A result with text but no audio leaves the persona label as it was and plays
            // nothing.
            if (hasAudio) {
                // 音频就绪时更新人设标签
                mBinding.tvPersonaName.text = "【${personas[currentPersonaIndex].first}】"
                playCurrentTabAudio(result)
            }
        }
    }

    /**
     * 播放当前Tab对应的音频
     */
    private fun playCurrentTabAudio(result: DailySportViewModel.InsightResult) {
        // Only the active tab's clip is played; a null clip for that tab means silence even if the
        // other tab has audio.
        val audio = if (activeTab == 0) result.insightAudio else result.actionsAudio
        if (audio != null && !isAudioPaused) {
            playPcmAudio(audio)
        }
    }

    /**
     * 播放 PCM 音频（Base64 编码）
     * 采样率 16kHz，单声道，16bit
     */
    private fun playPcmAudio(base64Audio: String) {
        // Any previous track is released first, so at most one AudioTrack exists at a time.
        stopAudio()
        val pcmBytes = android.util.Base64.decode(base64Audio, android.util.Base64.DEFAULT)
        // A decode that yields no bytes returns here; the track is still stopped and the playing
        // bar stays hidden.
        if (pcmBytes.isEmpty()) return

        // These must match the format of the decoded bytes: 16 kHz mono 16-bit PCM.
        val sampleRate = 16000
        val channelConfig = android.media.AudioFormat.CHANNEL_OUT_MONO
        val audioFormat = android.media.AudioFormat.ENCODING_PCM_16BIT
        val bufferSize = android.media.AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)

        // In MODE_STATIC the whole clip is written into the buffer before play, so the buffer is
        // made at least pcmBytes.size. The min-buffer size applies only to tiny clips.
        audioTrack = android.media.AudioTrack.Builder()
            .setAudioAttributes(
                android.media.AudioAttributes.Builder()
                    .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(
                android.media.AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelConfig)
                    .setEncoding(audioFormat)
                    .build()
            )
            .setBufferSizeInBytes(maxOf(bufferSize, pcmBytes.size))
            .setTransferMode(android.media.AudioTrack.MODE_STATIC)
            .build()

        // The playing bar is shown once play() is called. It is hidden again by onMarkerReached or
        // by stopAudio.
        audioTrack?.apply {
            write(pcmBytes, 0, pcmBytes.size)
            play()
            mBinding.llPlayingBar.visibility = View.VISIBLE

            // 播放完成回调
            setPlaybackPositionUpdateListener(object : android.media.AudioTrack.OnPlaybackPositionUpdateListener {
                // The marker fires on the track's callback thread, so UI changes are posted to the
                // main thread. Showing the muted icon offers a replay once the clip ends.
                override fun onMarkerReached(track: android.media.AudioTrack?) {
                    runOnUiThread {
                        mBinding.llPlayingBar.visibility = View.GONE
                        mBinding.ivSpeakerMuted.visibility = View.VISIBLE
                    }
                }
                override fun onPeriodicNotification(track: android.media.AudioTrack?) {}
            })
            // The marker counts frames; a mono 16-bit frame is 2 bytes. For example, 32000 bytes
            // gives 16000 frames, so the marker fires after 1 second at 16 kHz.
            notificationMarkerPosition = pcmBytes.size / 2 // 16bit = 2 bytes per sample
        }
    }

    /**
     * Called before every new playback, from the pause and stop buttons and from onDestroy.
     */
    private fun stopAudio() {
        audioTrack?.apply {
            // stop() is only valid on an initialized track, and runCatching swallows an
            // IllegalStateException. release() runs in either case.
            if (state == android.media.AudioTrack.STATE_INITIALIZED) {
                runCatching { stop() }
            }
            release()
        }
        audioTrack = null
        // Stopping always clears the paused state; the pause handler sets it again afterwards.
        isAudioPaused = false
        // On the main thread runOnUiThread runs at once, so callers that show the muted icon right
        // after this call are not overridden.
        runOnUiThread {
            mBinding.llPlayingBar.visibility = View.GONE
            mBinding.ivSpeakerMuted.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native AudioTrack so playback does not outlive the screen.
        stopAudio()
    }


    private fun refreshData() {
        // Normalizes currTime to the bounds of its day, whichever of the arrows or the calendar
        // set it.
        val startTime = DateUtil.getDayStartTime(currTime)
        val endTime = DateUtil.getDayEndTime(currTime)

        mViewModel.loadData(startTime, endTime)

    }

    private fun initBtn() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                this@DailySportActivity.finish()
            }

            override fun onClickMenu() {
                val menuList: MutableList<HomeTopDialog.MenuBean> = mutableListOf()
                menuList.add(
                    HomeTopDialog.MenuBean(
                            getString(CommonUiR.string.rainbow_target), 0
                    )
                )

                // The dialog has one menu entry, and its callback always opens
                // RainbowSettingActivity.
                HomeTopDialog(context, menuList) {
                    Navigator.start(context, RainbowSettingActivity::class.java)
                }.showMenuDialog()

            }

            override fun onClickExpand() {
                super.onClickExpand()
                // The title bar's expand action opens the same calendar as tapping the date.
                calendarDialog.show(currTime)

            }

        })


        mBinding.ivLeft.setOnClickListener {
            // addDay works in milliseconds, hence the conversion there and back. For example,
            // 1700000000 becomes 1700000000000, is shifted by one day, and is divided back to
            // seconds.
            currTime = DateUtil.addDay(currTime * 1000, -1) / 1000
            refreshTime()
            refreshData()
        }


        mBinding.ivRight.setOnClickListener {
            currTime = DateUtil.addDay(currTime * 1000, 1) / 1000
            refreshTime()
            refreshData()
        }

        mBinding.llTime.setOnClickListener {
            calendarDialog.show(currTime)
        }

    }

    private fun refreshTime() {
        // The right arrow is hidden on today, so the arrows cannot move past today.
        if (DateUtil.isSameDay(currTime.toInt(), DateUtil.getDayStartTime().toInt())) {
            mBinding.ivRight.visibility = View.INVISIBLE
        } else {
            mBinding.ivRight.visibility = View.VISIBLE
        }
        // For example, a Monday shows as a weekday plus month and day in the device locale, with
        // no year.
        val text = DateUtils.formatDateTime(
            context,
            currTime * 1000,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY
        )

        mBinding.tvDate.text = text
    }

    /**
     * Called from onResume, so target values are reread each time the screen comes back to the
     * front, including after returning from the settings screen opened from the menu.
     */
    private fun refreshTarget() {

        // 更新support目标值到文本部分，并同步到chart_help_content中的目标值
        val kcalText = "/${RainbowTargetManager.getTarget().kcal}" + getString(CommonUiR.string.home_qianka)
        mBinding.tvTargetKcalTop.text = kcalText
        mBinding.tvTargetKcalChart.text = kcalText

        // 更新support目标值到文本部分，并同步到chart_help_content中的目标值
        val durationText = "/${RainbowTargetManager.getTarget().strength}" + getString(CommonUiR.string.home_fenzhong)
        mBinding.tvTargetDurationTop.text = durationText
        mBinding.tvTargetDurationChart.text = durationText

        // 更新support目标值到文本部分，并同步到chart_help_content中的目标值
        val countText = "/${RainbowTargetManager.getTarget().sportCount}" + getString(CommonUiR.string.ke_21_8_18_2)
        mBinding.tvTargetCountTop.text = countText
        mBinding.tvTargetCountChart.text = countText

        // The step target comes from the user's goalNum rather than RainbowTargetManager. The step
        // target is set only on the chart text.
        mBinding.tvTargetStepChart.text = "/${UserDao.getUser().goalNum}" + getString(CommonUiR.string.ke_21_8_18_10)


    }

    /**
     * The calorie and step texts show "--" whenever step is 0; the duration texts show "--" when
     * strong is 0.
     */
    private fun showTopData(step: Int, kcal: Int, strong: Int) {
        mBinding.tvKcalValue.text = if (step == 0) "--" else kcal.toString()
        // 更新chart_help_content中的当前值（支持部分）
        mBinding.tvCurrentKcal.text = if (step == 0) "--" else kcal.toString()
        
        mBinding.tvDurationValue.text = if (strong == 0) "--" else strong.toString()
        // 更新chart_help_content中的当前值（支持部分）
        mBinding.tvCurrentDuration.text = if (strong == 0) "--" else strong.toString()
        
        mBinding.tvStepValue.text = if (step == 0) "--" else step.toString()
        // 更新chart_help_content中的当前值（支持部分）
        mBinding.tvCurrentStep.text = if (step == 0) "--" else step.toString()

        // Percentage of the step goal, capped at 100. For example, 6000 steps with a goal of 8000
        // gives 75; a goal of 0 or less leaves it at 0.
        var progress = 0f
        if (UserDao.getUser().goalNum > 0) {
            progress = step.toFloat() / UserDao.getUser().goalNum * 100f
        }
        if (progress > 100f) {
            progress = 100f
        }

        mBinding.arcProgress.setProcess(progress)
    }

    private fun showStepChart(data: List<HealthData>) {
        if (data.isEmpty()) {
            mBinding.chartViewStep.clear()
            return
        }
        // 图表坐标：1 个数值（步数）
        
        var maxT = Int.MIN_VALUE
        val entryList = arrayListOf<BarEntry>()
        // Records are bucketed by hour of day and summed per bucket. Hours without records get no
        // bar, and the entries are sorted by hour before setData.
        data.groupBy {
            DateUtil.getHour(it.time)
        }.forEach {
            var value = 0
            it.value.forEach {
                val step = it.getValue("value_step_shallow")
                value += (step)
            }
            entryList.add(BarEntry(it.key.toFloat(), value.toFloat()))

            maxT = Math.max(maxT, value)
        }

        // 中间刻度不是10的倍数时上调
        var middleT = maxT / 2f
        // Rounds the midpoint up to the next multiple of 10. For example, maxT 137 gives 68.5,
        // then (6+1)*10 = 70, so the axis runs 0..140. With maxT 40 the midpoint 20 is already a
        // multiple and stays.
        val step = 10f
        if (middleT % step != 0f) {
            middleT = ((middleT / step).toInt() + 1) * step
        }

        // The top label is always twice the rounded midpoint, so the mid label sits exactly
        // halfway up the axis.
        val maxValue = middleT * 2f
        mBinding.tvStepMax.text = getNumberUnit(maxValue)
        mBinding.tvStepMid.text = getNumberUnit(middleT)

        mBinding.chartViewStep.setValueRange(0f, maxValue)
        mBinding.chartViewStep.setData(BarChartData(0, entryList.sortedBy { it.x }))
    }


    private fun showKcalChart(data: List<HealthData>) {
        if (data.isEmpty()) {
            mBinding.chartViewKcal.clear()
            return
        }

     // 图表坐标：1 个数值（卡路里）
        var maxT = Int.MIN_VALUE
        val entryList = arrayListOf<BarEntry>()
        // Same hourly bucketing and axis rounding as the step chart, summing the calorie field
        // instead.
        data.groupBy {
            DateUtil.getHour(it.time)
        }.forEach {
            var value = 0
            it.value.forEach {
                val step = it.getValue("value_total_kcal")
                value += (step)
            }
            entryList.add(BarEntry(it.key.toFloat(), value.toFloat()))

            maxT = Math.max(maxT, value)
        }

        // 中间刻度不是10的倍数时上调
        var middleT = maxT / 2f
        // For example, maxT 95 gives 47.5, which rounds up to 50, so the axis runs 0..100.
        val step = 10f
        if (middleT % step != 0f) {
            middleT = ((middleT / step).toInt() + 1) * step
        }

        val maxValue = middleT * 2f
        mBinding.tvKcalMax.text = getNumberUnit(maxValue)
        mBinding.tvKcalMid.text = getNumberUnit(middleT)

        mBinding.chartViewKcal.setValueRange(0f, maxValue)
        mBinding.chartViewKcal.setData(BarChartData(0, entryList.sortedBy { it.x }))

    }

    private fun showDurationChart(data: List<HealthData>) {
        if (data.isEmpty()) {
            mBinding.chartViewDuration.clear()
            return
        }
        // 图表坐标：1 个数值（时长+分钟）
        var maxT = Int.MIN_VALUE
        val entryList = arrayListOf<BarEntry>()
        // Same hourly bucketing as the step chart, summing the strength field per hour.
        data.groupBy {
            DateUtil.getHour(it.time)
        }.forEach {
            var value = 0
            it.value.forEach {
                val step = it.getValue("value_total_strength")
                value += (step)
            }
            entryList.add(BarEntry(it.key.toFloat(), value.toFloat()))

            maxT = Math.max(maxT, value)
        }

        // 中间刻度不是10的倍数时上调
        var middleT = maxT / 2f
        // For example, maxT 23 gives 11.5, which rounds up to 20, so the axis runs 0..40.
        val step = 10f
        if (middleT % step != 0f) {
            middleT = ((middleT / step).toInt() + 1) * step
        }

        val maxValue = middleT * 2f
        mBinding.tvDurationMax.text = getNumberUnit(maxValue)
        mBinding.tvDurationMid.text = getNumberUnit(middleT)

        mBinding.chartViewDuration.setValueRange(0f, maxValue)
        mBinding.chartViewDuration.setData(BarChartData(0, entryList.sortedBy { it.x }))
    }

    /**
     * The count is the number of SportData records for the day, so an empty list shows "--" and
     * clears the chart.
     */
    private fun showCountChart(data: List<SportData>) {
        val total = data.size

        mBinding.tvCountValue.text = if (total == 0) "--" else "${total}"
        // 更新chart_help_content中的当前值（支持部分）
        mBinding.tvCurrentCount.text = if (total == 0) "--" else "${total}"
        if (data.isEmpty()) {
            mBinding.chartViewCount.clear()
            return
        }

        // 图表坐标：1 个数值（运动次数）
        var maxT = Int.MIN_VALUE
        val entryList = arrayListOf<BarEntry>()
        // Workouts are bucketed by the hour of startTime, one count per record.
        data.groupBy {
            DateUtil.getHour(it.startTime)
        }.forEach {
            val value = it.value.size
            entryList.add(BarEntry(it.key.toFloat(), value.toFloat()))

            maxT = Math.max(maxT, value)
        }

        // Unlike the other charts, the range is not rounded: the top equals the busiest hour's
        // count, and the mid/max labels are not updated here.
        mBinding.chartViewCount.setValueRange(0f, maxT.toFloat())
        mBinding.chartViewCount.setData(BarChartData(0, entryList.sortedBy { it.x }))
    }


    /**
     * Values of 1000 and up become thousands with 2 decimals plus "k" (1500f gives 1.5 scaled,
     * then "k"). Smaller values are formatted with 0 decimals.
     */
    private fun getNumberUnit(value: Float): String {
        return if (value >= 1000f) {
            var value1: Double = value.toDouble() / 1000

            NumberUtils.format(value1, 2) + "k"
        } else {
            NumberUtils.format(value.toDouble(), 0)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshTarget()
        // The widget is also refreshed whenever the screen returns to the front, if today is
        // shown.
        requestRefreshDailySportWidgetIfToday()
    }

    private fun requestRefreshDailySportWidgetIfToday() {
        // Compares the viewed day with today's start, so browsing past days never triggers a
        // widget refresh.
        if (!DateUtil.isSameDay(currTime.toInt(), DateUtil.getDayStartTime().toInt())) {
            return
        }
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        sendBroadcast(Intent("com.tormeria.howear.action.REFRESH_DAILY_SPORT_WIDGET").setPackage(packageName))
    }
}
