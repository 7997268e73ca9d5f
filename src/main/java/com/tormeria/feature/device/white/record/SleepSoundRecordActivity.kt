/*
 * Records microphone audio to raw PCM, lets the user pick a time range on a waveform, encodes that
 * range to MP3 with FFmpegKit and pushes it to the connected device through the transfer service.
 * Control moves IDLE → RECORDING → TRIMMING through uiState; each transition calls
 * updateStateViews, and resetToIdle is the only way back to IDLE. Takes are written straight into
 * a history folder, so every finished recording is also listed, and a list row can reopen an old
 * take for trimming. Device capacity (total, cur, singleSize) comes from a mock store or a device
 * event, and it limits both recording length and the save button. Recorder and player callbacks
 * and IO coroutines switch to the main thread before touching views.
 */
package com.tormeria.feature.device.white.record

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.MockSleepSoundDevice
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTip2Dialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivitySleepSoundRecordBinding
import com.tormeria.feature.device.music.LocalMusicDialog
import com.tormeria.feature.device.white.SleepNameDialog
import com.tormeria.feature.device.white.order.LNMusicOrder
import com.tormeria.feature.device.white.record.view.TrimWaveView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 睡眠音录制 + trim 编辑 + 本地音效历史 + 保存并下发到设备
 *
 * 阶段：IDLE(录音+历史列表) → RECORDING → TRIMMING(波形裁剪+试听) → 命名保存并下发
 * 录音时长达到设备单条上限即自动停止。
 */
class SleepSoundRecordActivity : BaseActivity<NoViewModel, ActivitySleepSoundRecordBinding>() {

    /**
     * IDLE shows the record button and history list, RECORDING shows the live wave and timer,
     * TRIMMING hides the record area and shows the trim editor.
     */
    private enum class UiState { IDLE, RECORDING, TRIMMING }

    /**
     * Bound to the main looper, so timerRunnable always runs on the UI thread and can update views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val player = PcmPlayer()
    private val recorder = SleepPcmRecorder()
    /**
     * Set once any push reports success (code 2); onBackPressed and the full-capacity finish then
     * return RESULT_OK so the caller can refresh.
     */
    private var returnRefresh = false
    /**
     * True when the predicted MP3 size of the current selection exceeds singleSize; it blocks
     * saving and is recomputed on selection changes and capacity updates.
     */
    private var overLimit = false

    private var uiState = UiState.IDLE
    /**
     * Empty in IDLE; otherwise the file being recorded, or the history file chosen for trimming,
     * which is trimmed in place and never copied.
     */
    private var pcmPath: String = ""          // 当前录音/裁剪的 PCM
    private var recordStartMs = 0L
    private var totalDurationSec = 0.0        // 当前 PCM 真实时长（裁剪基准）
    /**
     * Zero until capacity is known, and a zero value switches off both the over-limit check and
     * the recording auto-stop.
     */
    private var singleSize = 0                // 设备单条音效大小上限(字节)

    // 裁剪选区（秒）
    private var selStartSec = 0.0
    /**
     * Set only in onSelectionChanged (as fraction × totalDurationSec) and zeroed in resetToIdle,
     * so a selection shorter than 0.2 s keeps saving disabled.
     */
    private var selEndSec = 0.0
    // 设备容量：总数 / 已用
    private var total = 0
    private var cur = 0

    private val historyAdapter = SleepRecHistoryAdapter()

    companion object {
        // Relative to the local music dir; cleanTempFiles only scans the top level of that dir, so
        // takes kept here survive cleanup.
        private const val HISTORY_DIR = "sleep_history/"
    }

    /**
     * Re-posts itself every 100 ms while recording and stops on its own once uiState leaves
     * RECORDING, so removing callbacks is not the only way it ends.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            if (uiState != UiState.RECORDING) return
            // Elapsed time is measured from recordStartMs, which is set in the recorder's onStart,
            // so the timer counts from the real start of capture.
            val sec = (System.currentTimeMillis() - recordStartMs) / 1000.0
            mBinding.tvTimer.text = formatMs(sec)
            // 达到单条上限对应的时长即停
            val maxSec = PcmAudioUtil.maxTrimSec(singleSize)
            // A non-positive limit means no auto-stop; otherwise e.g. a limit of 30 s stops the
            // take on the first tick at or after 30.0 s.
            if (maxSec > 0 && sec >= maxSec) {
                ToastUtils.showToast(getString(R.string.sleep_record_reach_max))
                stopRecording()
                return
            }
            handler.postDelayed(this, 100)
        }
    }

    override fun initData() {
        super.initData()
        // Device-state and sleep-sound events are delivered to deviceCallback; onDestroy
        // unregisters it.
        ServiceManager.getDeviceService().registerListener(
            deviceCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SLEEP_SOUND_MUSIC
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack { onBackPressed() }
        // Shows placeholders until capacity arrives from the mock or the device event.
        mBinding.tvOccupyDes.text = getString(com.tormeria.commonui.R.string.w_n_l_m_use_state, "-", "-")

        // 录制按钮：开始 / 停止
        mBinding.flRecordBtn.setOnClickListener {
            // Rejects taps within 500 ms on this view, so a double tap cannot start and then at
            // once stop a take.
            if (!DebouncingUtils.isValid(mBinding.flRecordBtn, 500L)) return@setOnClickListener
            when (uiState) {
                UiState.RECORDING -> stopRecording()
                else -> requestRecord()
            }
        }

        // 裁剪条选区变化
        mBinding.trimWave.selectionListener = TrimWaveView.OnSelectionChangeListener { s, e, _ -> onSelectionChanged(s, e) }
        mBinding.tvPreview.setOnClickListener { togglePreview() }
        mBinding.tvRerecord.setOnClickListener { resetToIdle() }

        // 本地音效歌单：点击行 = 进入裁剪编辑(加载该音效)；内嵌播放键 = 试听整段
        mBinding.rvHistory.adapter = historyAdapter
        // Opening a history row stops any preview and trims that file in place; selection values
        // are not reset here.
        historyAdapter.setOnItemClickListener { _, _, position ->
            val item = historyAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            player.stop()
            historyAdapter.setPlayingPath(null)
            pcmPath = item.path
            enterTrimState()
        }
        historyAdapter.setOnItemChildClickListener { _, view, position ->
            val item = historyAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                com.tormeria.feature.device.R.id.iv_history_play -> previewHistory(item)
                com.tormeria.feature.device.R.id.iv_history_del -> confirmDeleteHistory(item)
            }
        }

        mBinding.tvSave.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.tvSave)) return@setOnClickListener
            saveToSpeaker()
        }

        // 试听进度回写高亮
        player.setListener(object : PcmPlayer.Listener {
            override fun onProgress(progress: Float) {
                runOnUiThread {
                    val s0 = selStartFraction()
                    val s1 = selEndFraction()
                    mBinding.trimWave.setPlayFraction(s0 + progress * (s1 - s0))
                }
            }

            override fun onCompletion() {
                runOnUiThread {
                    // -1 hides the play marker; onSelectionChanged and togglePreview use the same
                    // value.
                    mBinding.trimWave.setPlayFraction(-1f)
                    mBinding.tvPreview.text = getString(R.string.sleep_record_preview_selection)
                    historyAdapter.setPlayingPath(null)
                }
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // The mock path fills capacity at once; otherwise the request below is answered through
        // deviceCallback, which calls setZoneUse.
        if (MockSleepSoundDevice.enabled) {
            // mock：直接用假设备容量，不发指令
            total = MockSleepSoundDevice.total
            cur = MockSleepSoundDevice.cur
            singleSize = MockSleepSoundDevice.singleSize
            // Progress bar max tracks total so refreshCapacity can show cur directly as progress.
            mBinding.asbProgress.max = total
            refreshCapacity()
        } else {
            ServiceManager.getDeviceService().sendData(LNMusicOrder.deviceWhileNoise())
        }
    }

    private val deviceCallback = object : OnEventListener {
        override fun onEvent(type: EventType, result: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected closes the screen, including mid-recording;
                // onDestroy then cancels the recorder.
                if (result != DeviceState.STATE_CONNECTED) finish()
            } else if (type == EventType.TYPE_SLEEP_SOUND_MUSIC) {
                // Only result 2 carries the capacity Bundle; other results for this type are
                // ignored.
                if (result == 2) setZoneUse(data)
            }
        }
    }

    // ── 录音 ─────────────────────────────────────────────
    private fun requestRecord() {
        // Recording starts only with RECORD_AUDIO granted; a denial just shows a toast and stays
        // in the current state.
        if (PermissionsManager.checkPermission(android.Manifest.permission.RECORD_AUDIO)) {
            startRecording()
        } else {
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    startRecording()
                }

                override fun onDenied() {
                    ToastUtils.showToast(getString(R.string.tip25))
                }
            }, android.Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun startRecording() {
        // Stops any preview, so the player and recorder never run together.
        player.stop()
        historyAdapter.setPlayingPath(null)
        // 录音直接落到历史目录，录完即列为历史项
        FileUtils.createOrExistsDir(historyDir())
        // Millisecond timestamp names keep takes unique and let parseTs read the time back; the
        // delete below clears any leftover file with that name.
        pcmPath = historyDir() + "rec_" + System.currentTimeMillis() + ".pcm"
        FileUtils.delete(pcmPath)
        uiState = UiState.RECORDING
        updateStateViews()
        BuryPointManager.postEvent(
            "click",
            "white_noise_record_start",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            ""
        )
        // The timer is not started here but in recordListener.onStart, once the recorder confirms
        // capture began.
        recorder.start(this, pcmPath, recordListener)
    }

    private fun stopRecording() {
        handler.removeCallbacks(timerRunnable)
        // A working recorder reaches the trim state through onComplete after stopping; if it
        // already stopped, the trim state is entered directly.
        if (recorder.isWorking) recorder.stop() else enterTrimState()
    }

    private val recordListener = object : SleepPcmRecorder.Listener {
        override fun onStart() {
            runOnUiThread {
                recordStartMs = System.currentTimeMillis()
                mBinding.recordWave.clear()
                handler.post(timerRunnable)
            }
        }

        override fun onVolume(volume: Int) {
            runOnUiThread {
                // Volume samples that arrive after leaving RECORDING are dropped, so the live wave
                // does not change after stop.
                if (uiState == UiState.RECORDING) mBinding.recordWave.addVolume(volume)
            }
        }

        override fun onComplete() {
            runOnUiThread { enterTrimState() }
        }

        override fun onError(msg: String) {
            runOnUiThread {
                LogUtils.e(TAG, "record err: $msg")
                ToastUtils.showToast(getString(R.string.sleep_record_fail))
                // Failure goes through resetToIdle, which cancels the recorder and reloads
                // history.
                resetToIdle()
            }
        }
    }

    /**
     * Shared by recording completion, manual stop and opening a history row; it measures the PCM
     * length again each time.
     */
    private fun enterTrimState() {
        handler.removeCallbacks(timerRunnable)
        val pcm = File(pcmPath)
        totalDurationSec = PcmAudioUtil.pcmDurationSec(pcm.length())
        // Takes of 0.2 s or less are deleted rather than kept in history; the same 0.2 s floor is
        // applied to selections when saving.
        if (totalDurationSec <= 0.2) {
            ToastUtils.showToast(getString(R.string.sleep_record_too_short))
            FileUtils.delete(pcmPath)
            resetToIdle()
            return
        }
        uiState = UiState.TRIMMING
        updateStateViews()
        lifecycleScope.launch(Dispatchers.IO) {
            // Builds a 320-point waveform off the main thread; the result is dropped if the
            // activity is going away by then.
            val wf = PcmAudioUtil.readWaveform(pcmPath, 320)
            withContext(Dispatchers.Main) {
                if (!isDestroyed && !isFinishing) mBinding.trimWave.setWaveform(wf)
            }
        }
    }

    // ── 裁剪 ─────────────────────────────────────────────
    private fun selStartFraction(): Float =
        if (totalDurationSec <= 0) 0f else (selStartSec / totalDurationSec).toFloat()

    /**
     * With no duration the end defaults to 1f, so preview progress spans the whole wave.
     */
    private fun selEndFraction(): Float =
        if (totalDurationSec <= 0) 1f else (selEndSec / totalDurationSec).toFloat()

    /**
     * s and e are fractions from the wave view: with 8 s total, s = 0.25 and e = 0.75 give a
     * 2.0–6.0 s selection of 4.0 s.
     */
    private fun onSelectionChanged(s: Float, e: Float) {
        // Any selection change stops preview, since the played byte range would no longer match.
        player.stop()
        mBinding.trimWave.setPlayFraction(-1f)
        mBinding.tvPreview.text = getString(R.string.sleep_record_preview_selection)
        selStartSec = s * totalDurationSec
        selEndSec = e * totalDurationSec
        val dur = selEndSec - selStartSec
        mBinding.tvSelDuration.text =
            getString(R.string.sleep_record_selection, formatMsDeci(dur))

        val needBytes = PcmAudioUtil.predictedMp3Bytes(dur)
        // Shown size is floored at 1 KB, so an estimate under 1024 bytes still reads 1.
        val kb = (needBytes / 1024).coerceAtLeast(1).toInt()
        mBinding.tvSelSize.text = getString(R.string.sleep_record_est_size, kb)
        // The check uses the predicted size, not a real encode; a singleSize of 0 never flags.
        overLimit = singleSize > 0 && needBytes > singleSize
        mBinding.trimWave.setOverLimit(overLimit)
        mBinding.tvOverLimit.visibility = if (overLimit) View.VISIBLE else View.GONE
        refreshSaveEnable()
    }

    private fun togglePreview() {
        if (player.isPlaying) {
            player.stop()
            mBinding.trimWave.setPlayFraction(-1f)
            mBinding.tvPreview.text = getString(R.string.sleep_record_preview_selection)
            return
        }
        // Converts the selection seconds into byte offsets in the PCM; an empty or reversed range
        // plays nothing.
        val start = PcmAudioUtil.secToPcmByte(selStartSec)
        val end = PcmAudioUtil.secToPcmByte(selEndSec)
        if (end <= start) return
        mBinding.tvPreview.text = getString(R.string.sleep_record_stop_preview)
        player.play(pcmPath, start, end)
    }

    // ── 保存：先弹名字 → 砍选段 → lame 编码 MP3 → 命名下发 ─
    private fun saveToSpeaker() {
        // The checks run in order: free slot, size limit, then minimum length; the first failing
        // one shows its toast.
        if (cur >= total) {
            ToastUtils.showToast(getString(R.string.sleep_record_slot_full))
            return
        }
        if (overLimit) {
            ToastUtils.showToast(getString(R.string.sleep_record_over_limit))
            return
        }
        if (selEndSec - selStartSec <= 0.2) {
            ToastUtils.showToast(getString(R.string.sleep_record_too_short))
            return
        }
        player.stop()
        // The default name uses the current month, day and time, so repeated saves get distinct
        // names.
        val default = "录音" + SimpleDateFormat("MMdd_HHmmss", Locale.getDefault()).format(Date())
        // 先弹窗命名，名字即下发文件名
        SleepNameDialog(
            this, getString(R.string.sleep_record_name_title), default
        ) { name ->
            doSaveWithName(sanitizeFileName(name, default))
        }.show()
    }

    /** 清掉文件名非法字符(/ \ : * ? " < > |)，限长，空则兜底 */
    private fun sanitizeFileName(input: String?, fallback: String): String {
        // e.g. " a/b:c " becomes "abc"; the result is capped at 20 characters, and blank input
        // falls back to the default name.
        val s = (input ?: "").trim()
            .replace(Regex("[\\\\/:*?\"<>|]"), "")
            .take(20)
        return if (s.isNotEmpty()) s else fallback
    }

    /**
     * Start time of the current save; buryPointSave reports the elapsed time since it.
     */
    private var saveT = 0L

    private fun doSaveWithName(name: String) {
        saveT = System.currentTimeMillis()
        LoadingDialog.showLoading(context)
        // The trimmed PCM goes to a top-level sleep_trim_ temp file, which is deleted after
        // encoding and also matched by cleanTempFiles.
        val pcmOut = AppPath.getLocalMusicDir() + "sleep_trim_${System.currentTimeMillis()}.pcm"
        // 已编码待下发的 MP3 存放目录
        val pushDir = AppPath.getLocalMusicDir() + "sleep_pushed/"
        FileUtils.createOrExistsDir(pushDir)
        // The MP3 path is pushDir plus the cleaned name as it stands, with no extension added; an
        // existing file of that name is overwritten by ffmpeg's -y.
        val mp3Out = pushDir + name
        lifecycleScope.launch(Dispatchers.IO) {
            // 1) 砍选段 raw pcm
            val bytes = PcmAudioUtil.trimPcm(pcmPath, pcmOut, selStartSec, selEndSec)
            // 2) ffmpeg 把裁好的 raw s16le PCM 编 MP3(libmp3lame)
            var ok = bytes > 0
            if (ok) {
                // The input is read as headerless signed 16-bit little-endian mono at 16 kHz, so
                // the recorder's PCM must be in that format; the output is 32 kbit/s mono MP3.
                val cmd = "-hide_banner -y -f s16le -ar 16000 -ac 1 -i \"$pcmOut\" " +
                    "-c:a libmp3lame -b:a 32k -ar 16000 -ac 1 -f mp3 \"$mp3Out\""
                val session: FFmpegSession? = try {
                    FFmpegKit.execute(cmd)
                } catch (e: Throwable) {
                    LogUtils.e(TAG, "ffmpeg encode error: ${e.message}")
                    null
                }
                // Success needs a session, a success return code and a non-empty output file; an
                // exception from execute counts as failure.
                ok = session != null && ReturnCode.isSuccess(session.returnCode) && File(mp3Out).length() > 0
                if (!ok) {
                    LogUtils.e(TAG, "ffmpeg encode fail rc=${session?.returnCode} " +
                        (session?.failStackTrace ?: session?.output?.takeLast(300) ?: ""))
                }
            }
            // The temp PCM is removed whether or not encoding worked.
            FileUtils.delete(pcmOut)
            withContext(Dispatchers.Main) {
                // Loading is dismissed before the lifecycle check, so the dialog is closed even if
                // the screen is finishing.
                LoadingDialog.dismissLoading()
                if (isDestroyed || isFinishing) return@withContext
                if (!ok) {
                    ToastUtils.showToast(getString(R.string.sleep_record_encode_fail))
                    buryPointSave(2)        // 编码失败
                    return@withContext
                }
                buryPointTrim()             // 裁剪确认
                // Transfer progress and result arrive in transferCallback.
                ServiceManager.getTransferService()
                    .startPushNoiseMusic(mp3Out, transferCallback)
            }
        }
    }

    /**
     * Handles transfer codes: 0 opens the progress dialog at zero, 1 updates progress, 2 records
     * success, 3 closes out, and -1 only logs the failure event.
     */
    private val transferCallback = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                0 -> {
                    progressDialog.setProgress(0)
                    progressDialog.setTip(getString(R.string.w_n_l_m_tips))
                    progressDialog.show()
                }
                1 -> progressDialog.setProgress(progress)
                // Reads cur, so it sees any increment made by an earlier code 2: when the last
                // slot was just filled the screen finishes, otherwise the user may save another
                // selection.
                3 -> {
                    if (!isDestroyed && !isFinishing) progressDialog.dismiss()
                    cleanTempFiles()
                    if (cur >= total) {
                        if (returnRefresh) setResult(RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.showToast(getString(R.string.sleep_record_saved_continue))
                        refreshSaveEnable()
                    }
                }
                -1 -> {
                    buryPointSave(1)    // 失败
                }
                2 -> {
                    returnRefresh = true
                    // cur is raised locally instead of being fetched again from the device, so the
                    // capacity text updates at once.
                    cur++
                    refreshCapacity()
                    loadHistory()
                    buryPointSave(0)    // 成功
                }
            }
        }
    }

    /**
     * Created lazily on the first transfer start and reused for later pushes.
     */
    private val progressDialog: LocalMusicDialog by lazy {
        LocalMusicDialog(context, true)
    }

    private fun setZoneUse(data: Any?) {
        // Anything other than a Bundle is ignored; missing keys read as 0.
        val b = data as? Bundle ?: return
        total = b.getInt("total")
        cur = b.getInt("cur")
        singleSize = b.getInt("singleSize")
        // A new singleSize can change whether the current selection fits, so overLimit is
        // recomputed only while a selection exists.
        if (uiState == UiState.TRIMMING) {
            overLimit = singleSize > 0 &&
                PcmAudioUtil.predictedMp3Bytes(selEndSec - selStartSec) > singleSize
            mBinding.trimWave.setOverLimit(overLimit)
            mBinding.tvOverLimit.visibility = if (overLimit) View.VISIBLE else View.GONE
        }
        mBinding.asbProgress.max = total
        refreshCapacity()
    }

    private fun refreshCapacity() {
        mBinding.tvOccupyDes.text =
            getString(R.string.w_n_l_m_use_state, cur.toString(), total.toString())
        mBinding.asbProgress.progress = cur
        // Clamped so a cur above total shows 0 slots left, not a negative count.
        val left = (total - cur).coerceAtLeast(0)
        val maxSec = PcmAudioUtil.maxTrimSec(singleSize)
        mBinding.tvCapacityHint.text =
            getString(R.string.sleep_record_capacity_hint, left, formatMs(maxSec))
        refreshSaveEnable()
    }

    private fun refreshSaveEnable() {
        // Saving needs all four conditions: trim state, size within limit, a free slot and a
        // selection over 0.2 s.
        val enable = uiState == UiState.TRIMMING && !overLimit && cur < total &&
            (selEndSec - selStartSec) > 0.2
        mBinding.tvSave.isEnabled = enable
        mBinding.tvSave.alpha = if (enable) 1f else 0.4f
    }

    private fun updateStateViews() {
        val recording = uiState == UiState.RECORDING
        val trimming = uiState == UiState.TRIMMING
        val idle = uiState == UiState.IDLE
        mBinding.llRecord.visibility = if (trimming) View.GONE else View.VISIBLE
        mBinding.llTrim.visibility = if (trimming) View.VISIBLE else View.GONE
        // 录制按钮：空闲=圆点；录制中=方块(停止)；裁剪中录制区整体隐藏
        mBinding.vRecordInner.setBackgroundResource(
            if (recording) com.tormeria.feature.device.R.drawable.shape_sleep_record_stop
            else com.tormeria.feature.device.R.drawable.shape_sleep_record_dot
        )
        mBinding.tvRecordHint.text = getString(
            if (recording) R.string.sleep_record_tap_to_stop else R.string.sleep_record_tap_to_start
        )
        // Resets the timer text when entering IDLE or RECORDING; in TRIMMING the record area is
        // hidden anyway.
        if (!trimming) mBinding.tvTimer.text = "00:00"   // 非裁剪态计时归零
        mBinding.recordWave.visibility = if (recording) View.VISIBLE else View.GONE
        mBinding.tvTimer.visibility = if (recording) View.VISIBLE else View.GONE
        // 本地音效歌单：仅空闲态显示
        mBinding.tvHistoryTitle.visibility = if (idle) View.VISIBLE else View.GONE
        mBinding.rvHistory.visibility = if (idle) View.VISIBLE else View.GONE
        // The empty hint is only hidden here; loadHistory decides when it is shown.
        if (!idle) mBinding.tvHistoryEmpty.visibility = View.GONE
        refreshSaveEnable()
    }

    private fun resetToIdle() {
        handler.removeCallbacks(timerRunnable)
        player.stop()
        // The take is cancelled, not stopped, and pcmPath is cleared; any file already written
        // stays in the history folder and is listed by loadHistory.
        if (recorder.isWorking) recorder.cancel()
        pcmPath = ""
        totalDurationSec = 0.0
        selStartSec = 0.0
        selEndSec = 0.0
        overLimit = false
        uiState = UiState.IDLE
        mBinding.recordWave.clear()
        historyAdapter.setPlayingPath(null)
        updateStateViews()
        loadHistory()   // 回空闲刷本地音效历史(新录的已入库)
    }

    // ── 本地音效歌单 ─────────────────────────────────────
    private fun historyDir(): String = AppPath.getLocalMusicDir() + HISTORY_DIR

    /**
     * "rec_123.pcm" gives 123; names that are not a number fall back to the file's modified time.
     */
    private fun parseTs(file: File): Long =
        file.name.removePrefix("rec_").removeSuffix(".pcm").toLongOrNull() ?: file.lastModified()

    private fun loadHistory() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A missing folder makes listFiles return null, which becomes an empty list; name
            // order puts the newest rec_ files with timestamps of equal length first.
            val files = File(historyDir()).listFiles { f ->
                f.isFile && f.name.endsWith(".pcm")
            }?.sortedByDescending { it.name }.orEmpty()
            val items = files.map { f ->
                SleepRecItem(f.absolutePath, parseTs(f), PcmAudioUtil.pcmDurationSec(f.length()))
            }
            withContext(Dispatchers.Main) {
                // The empty hint shows only when still in IDLE, since the list may finish loading
                // after a state change.
                if (isDestroyed || isFinishing) return@withContext
                historyAdapter.setList(items)
                mBinding.tvHistoryEmpty.visibility =
                    if (uiState == UiState.IDLE && items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** 歌单项内嵌试听播放按钮：试听整段(不进裁剪)，再按停止。 */
    private fun previewHistory(item: SleepRecItem) {
        // Tapping the play button of the item already playing stops it; tapping another item
        // switches playback to that one.
        if (player.isPlaying && historyAdapter.getPlayingPath() == item.path) {
            player.stop()
            historyAdapter.setPlayingPath(null)
            return
        }
        player.stop()
        val length = File(item.path).length()
        // Empty or missing files are not played and are not marked as playing.
        if (length <= 0) return
        historyAdapter.setPlayingPath(item.path)
        // Plays the whole file as a byte range from 0 to its length; trim progress mapping is not
        // involved.
        player.play(item.path, 0L, length)
    }

    private fun confirmDeleteHistory(item: SleepRecItem) {
        val dialog = CommonCenterTip2Dialog(
            context,
            getString(R.string.clock_shanchu),
            getString(R.string.sleep_record_history_del_confirm),
            arrayOf(getString(R.string.btn_cancel), getString(R.string.btn_confirm))
        )
        dialog.setCallBack(object : CommonCenterTip2Dialog.OnCommonBottomTipDialogCallBack {
            // onRed only closes the dialog; deletion happens only in onGreen.
            override fun onRed() {
                dialog.dismiss()
            }

            override fun onGreen() {
                dialog.dismiss()
                // Stops playback first if the deleted file is the one playing, so the player does
                // not keep reading it.
                if (player.isPlaying && historyAdapter.getPlayingPath() == item.path) {
                    player.stop()
                    historyAdapter.setPlayingPath(null)
                }
                FileUtils.delete(item.path)
                loadHistory()
            }
        })
        dialog.show()
    }

    private fun cleanTempFiles() {
        // Deletes only top-level files with these prefixes; history takes and encoded MP3s in
        // subfolders are kept.
        File(AppPath.getLocalMusicDir()).listFiles()?.forEach { f ->
            if (f.name.startsWith("sleep_record_") || f.name.startsWith("sleep_rec_") ||
                f.name.startsWith("sleep_trim_")
            ) {
                f.delete()
            }
        }
    }

    private fun formatMs(sec: Double): String {
        // e.g. 75.9 s gives "01:15"; fractions are truncated, not rounded.
        val s = sec.toInt()
        return String.format("%02d:%02d", s / 60, s % 60)
    }

    private fun formatMsDeci(sec: Double): String {
        val s = sec.toInt()
        // Adds one truncated tenth: 75.96 s gives "01:15.9".
        val d = ((sec - s) * 10).toInt()
        return String.format("%02d:%02d.%d", s / 60, s % 60, d)
    }

    // ── 埋点：裁剪 / 保存 ──
    private fun buryPointTrim() {
        BuryPointManager.postEvent(
            "click", "white_noise_record_trim", "homePage",
            BuryPointManager.sourcePageId, System.currentTimeMillis(),
            com.hjq.gson.factory.GsonFactory.getSingletonGson().toJson(
                mapOf("duration_ms" to ((selEndSec - selStartSec) * 1000).toInt())
            )
        )
    }

    /**
     * The status argument is 0 for push success, 1 for push failure and 2 for encode failure, as
     * used by the callers.
     */
    private fun buryPointSave(returnStatus: Int) {
        BuryPointManager.postEvent(
            "request", "white_noise_record_save", "homePage",
            BuryPointManager.sourcePageId, System.currentTimeMillis(),
            com.hjq.gson.factory.GsonFactory.getSingletonGson().toJson(mapOf(
                "return_status" to returnStatus,
                "duration" to (System.currentTimeMillis() - saveT),
                "clip_ms" to ((selEndSec - selStartSec) * 1000).toInt()
            ))
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads only in IDLE, picking up takes created or removed since the list was last read.
        if (uiState == UiState.IDLE) loadHistory()
    }

    override fun onBackPressed() {
        // Reports RESULT_OK if any push succeeded, even if the user leaves before capacity is
        // full.
        if (returnRefresh) setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the timer and any pending posts before releasing the recorder and player.
        handler.removeCallbacksAndMessages(null)
        if (recorder.isWorking) recorder.cancel()
        player.release()
        // Removes leftover trim temp files; recordings in the history folder are kept for the next
        // visit.
        cleanTempFiles()
        ServiceManager.getDeviceService().unregisterListener(deviceCallback)
    }
}
