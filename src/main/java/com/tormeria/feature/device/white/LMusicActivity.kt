/*
 * Shows the sleep music files stored on a connected device and lets the user play one, play all,
 * delete or rename them. Each action sends a command through the device service and posts a
 * 10-second fallback on the shared main-thread handler. Results arrive in the registered event
 * listener, which cancels every pending fallback and then updates the list, the storage bar and
 * analytics. Renaming copies the source file into a local folder, deletes the old entry on the
 * device, and pushes the new file through the transfer service only after a successful delete
 * result; that push then triggers a fresh list query. Losing the device connection closes the
 * screen.
 */
package com.tormeria.feature.device.white

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonCenterTip2Dialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.PopupWindowHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityLMusicBinding
import com.tormeria.feature.device.white.order.LNMusicOrder

import java.io.File

/**
 * 描述：睡眠音乐
 */
class LMusicActivity : BaseActivity<NoViewModel, ActivityLMusicBinding>() {

    /*============================ 内部变量 ==================================*/
    private var popupWindow: PopupWindow? = null
    /**
     * Every timeout fallback is posted here, and each device result calls
     * removeCallbacksAndMessages(null), so a result for one request also cancels the fallbacks of
     * any other request still outstanding.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    // 重命名：旧文件删除成功后再推送的新文件路径
    private var pendingRenamePush: String? = null

    // 重命名后推送新文件的回调
    private val renamePushCb = object : SimpleCallback<Any, Int>(this@LMusicActivity) {
        // On code 3 it dismisses the loading dialog, stamps queryT so list analytics measure from
        // this point, and asks the device for its list again; on -1 it shows the failure toast;
        // any other code is ignored.
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                3 -> {
                    dismissLoading()
                    queryT = System.currentTimeMillis()
                    ServiceManager.getDeviceService().sendData(LNMusicOrder.deviceWhileNoise())
                }
                -1 -> {
                    dismissLoading()
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
                }
            }
        }
    }

    /**
     * Start time of the pending list query; nonzero means a query is in flight, which the
     * disconnect branch reports as a failure. buryPointAction sets it back to 0 after each report.
     */
    private var queryT: Long = 0
    /**
     * Start time of the pending delete, used the same way as queryT but reset by
     * buryPointDelAction.
     */
    var delT: Long = 0
    /**
     * Adapter index to remove when the single-delete success (0x03) arrives, so the list must not
     * be reordered between sending the delete and receiving its result.
     */
    var tempPosition = -1
    /**
     * File name reported in delete analytics; it is cleared after every delete report.
     */
    var tempName = ""
    val timeout: Long = 10 * 1000
    /**
     * total and cur come from the device list reply; cur drops by one on each successful single
     * delete.
     */
    private var total = 0
    private var cur = 0
    private var singleSize = 0
    val adapter: LMusicAdapter = LMusicAdapter()

    /**
     * Both event types go to the same callback instance, and onDestroy unregisters that instance.
     */
    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_SLEEP_SOUND_MUSIC,
            EventType.TYPE_DEVICE_STATE
        )
    }

    /**
     * 初始化 View
     */
    override fun initViews() {
        super.initViews()

        mBinding.viewBar.setCallBack { finish() }

        mBinding.rvLMusic.setAdapter(adapter)
        // 设置底部文案
        mBinding.tvOccupyDes.setText(getString(com.tormeria.commonui.R.string.w_n_l_m_use_state, "-", "-"))
        // 初始页面是空白、空心页面
        mBinding.clLayout.visibility = View.GONE
        // The bar only displays storage use and cannot be dragged.
        mBinding.asbProgress.isEnabled = false
        mBinding.llcEmptyLayout.visibility = View.VISIBLE

        // 设置已用/可用文案最大宽度
        val maxW = (UIHelper.getWindowWidth(this) - UIHelper.dp2px(68f)) / 2
        // Each label gets half of the width left after 68dp; for example, a 1080px window at
        // density 3 gives (1080 - 204) / 2 = 438px.
        mBinding.tvUsed.maxWidth = maxW
        mBinding.tvAvailable.maxWidth = maxW

        // 去下载更多音乐
        mBinding.tvDown.setOnClickListener { _: View? ->
            Navigator.start(this@LMusicActivity, LNMusicActivity::class.java, Bundle().apply {
                // Request code 999 is shared with the record entry, so a RESULT_OK from either
                // screen refreshes the list in onActivityResult.
                putBoolean("isLMusic", true)
            }, 999)
        }

        // 录音入口：顶部边距设为状态栏高度
        (mBinding.tvRecordEntry.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The top margin equals the status bar height so the entry sits below it; reassigning
            // layoutParams applies the change.
            it.topMargin = BarUtils.getStatusBarHeight()
            mBinding.tvRecordEntry.layoutParams = it
        }
        mBinding.tvRecordEntry.setOnClickListener {
            // DebouncingUtils rejects rapid repeat taps, so only one record screen is opened.
            if (!DebouncingUtils.isValid(mBinding.tvRecordEntry)) return@setOnClickListener
            Navigator.start(this@LMusicActivity, "/local/sound/record", null, 999)
        }

        // item 的点击事件
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val data = this.adapter.data[position] as String
            // The play icon toggles playback for the row; the more icon opens the rename/delete
            // popup. The row text is read from adapter data at the clicked position.
            if (view.id == com.tormeria.feature.device.R.id.iv_l_m_play) {
                // play
                devicePlay(position, data)
                return@setOnItemChildClickListener
            }

            if (view.id == com.tormeria.feature.device.R.id.iv_l_m_more) {
                // more
                showPopupMenu(view, position, data)
            }
        }

        // 全部播放
        mBinding.ivPlayAll.setOnClickListener { view: View ->
            if (!DebouncingUtils.isValid(mBinding.ivPlayAll)) {
                return@setOnClickListener
            }
            devicePlayAll()
        }
        mBinding.tvPlayAll.setOnClickListener { view: View ->
            if (!DebouncingUtils.isValid(mBinding.tvPlayAll)) {
                return@setOnClickListener
            }
            devicePlayAll()
        }
    }

    /**
     * 删除
     */
    private fun delMusic(position: Int, data: String) {
        // The cancel button only dismisses. The confirm button records the position, name and
        // start time, sends the delete and posts a fallback; unless a device result clears the
        // handler first, the fallback logs failure reason 0 and shows the failure toast.
        val dialog = CommonCenterTip2Dialog(
            this,
            getString(com.tormeria.commonui.R.string.clock_shanchu),
            getString(com.tormeria.commonui.R.string.w_n_l_m_del),
            arrayOf(getString(com.tormeria.commonui.R.string.btn_cancel), getString(com.tormeria.commonui.R.string.btn_confirm))
        )
        dialog.setCallBack(object : CommonCenterTip2Dialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
            }

            override fun onGreen() {
                // 记录下来要删除的位置
                tempPosition = position
                // The name is re-read from the adapter for analytics, while the command itself
                // uses data.
                tempName = adapter.data[position] as String
                // 修改状态
                delT = System.currentTimeMillis()

                ServiceManager.getDeviceService()
                    .sendData(LNMusicOrder.delWhileNoise(data))
                // 配置超时
                handler.postDelayed({
                    // 超时后，如果还在删除中，则展示删除失败
                    buryPointDelAction(1, 0)
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
                }, timeout)
            }
        })

        dialog.show()
    }

    /** 用户音乐本地推送目录 */
    private val pushedDir: String
        get() = "${com.tormeria.common.utils.AppPath.getLocalMusicDir()}sleep_pushed/"

    /**
     * 重命名：拷贝源文件到 sleep_pushed/<newName>，
     * 删除旧设备条目，success 后再推送新文件。
     */
    private fun renameMusic(position: Int, data: String) {
        // Source candidates are checked in order: the pushed folder with the shown name, then with
        // .mp3, then the bare stem, then the same three names in the local music folder. The first
        // file that exists is used.
        val localDir = com.tormeria.common.utils.AppPath.getLocalMusicDir()
        val oldStem = data.removeSuffix(".mp3")
        // 搜源：pushedDir 优先，其次 localDir（多格式回退）
        val source = listOf(
            File("$pushedDir$data"),
            File("$pushedDir$oldStem.mp3"),
            File("$pushedDir$oldStem"),
            File("$localDir$data"),
            File("$localDir$oldStem.mp3"),
            File("$localDir$oldStem")
        ).firstOrNull { it.exists() }
        // Without a local copy there is nothing to push back, so rename is refused and no command
        // is sent.
        if (source == null) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.sleep_music_rename_unsupported))
            return
        }
        SleepNameDialog(
            this,
            getString(com.tormeria.commonui.R.string.sleep_music_rename_title),
            oldStem
        ) { newName: String ->
            val safe = newName.trim()
                .replace(Regex("[\\\\/:*?\"<>|]"), "")
                .take(20)
            // The name is trimmed, the characters \ / : * ? " < > | are stripped and the result is
            // cut to 20 characters; for example, "  Rain:Night?  " becomes "RainNight". An empty
            // result or an unchanged stem closes the dialog silently.
            if (safe.isEmpty() || safe == oldStem) return@SleepNameDialog
            // The check compares exact strings against the names shown in the list.
            if (adapter.data.contains(safe)) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.sleep_music_rename_dup))
                return@SleepNameDialog
            }
            // The destination takes the sanitized name with no extension added, and copyTo
            // overwrites any existing file with that name.
            val dst = File("$pushedDir$safe")
            try {
                source.copyTo(dst, overwrite = true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "rename copy fail: ${e.message}")
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
                return@SleepNameDialog
            }
            // 删除旧音频：发 LNMusicOrder.delWhileNoise；删除成功后再推送新文件
            tempPosition = position
            tempName = data
            delT = System.currentTimeMillis()
            // The path must be set before the delete is sent, because the 0x03 handler reads it to
            // decide whether to push.
            pendingRenamePush = dst.absolutePath
            showLoading()
            ServiceManager.getDeviceService().sendData(LNMusicOrder.delWhileNoise(data))
            // The fallback clears the pending path, so a delete result that arrives after the
            // timeout removes the row but pushes nothing.
            handler.postDelayed({
                dismissLoading()
                pendingRenamePush = null
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
            }, timeout)
        }.show()
    }

    /**
     * 设备播放
     *
     * @param position
     */
    private fun devicePlay(position: Int, data: String) {
        // 如果正在播放 → stop；否则切到此首
        if (this.adapter.playingName == data) {
            // Playback state is updated locally right after sending, without waiting for a device
            // reply; notifyDataSetChanged redraws every row's play icon.
            ServiceManager.getDeviceService().sendData(LNMusicOrder.stopMusic())
            this.adapter.playingName = null
        } else {
            ServiceManager.getDeviceService().sendData(LNMusicOrder.playMusicByName(data))
            this.adapter.playingName = data
        }
        this.adapter.notifyDataSetChanged()
    }

    /**
     * 全部播放
     */
    private fun devicePlayAll() {
        // The play-all result arrives as event 0x06.
        ServiceManager.getDeviceService().sendData(LNMusicOrder.playMusic())
        // This toast fires after the timeout unless a result (play-all's own included) clears the
        // handler first.
        handler.postDelayed({
            ToastUtils.showToast(
                getString(
                    com.tormeria.commonui.R.string.comment_delete_fail
                )
            )
        }, timeout)
    }

    /**
     * 加载界面数据
     */
    override fun loadData() {
        super.loadData()
        // The stamp is set before sending so the duration in buryPointAction covers the whole
        // round trip; if no reply comes, the fallback logs status 1 with reason 0.
        queryT = System.currentTimeMillis()
        ServiceManager.getDeviceService().sendData(LNMusicOrder.deviceWhileNoise())
        handler.postDelayed({
            dismissLoading()
            buryPointAction(1, 0)
        }, timeout)
    }

    /**
     * Unregistering and clearing the handler stop pending fallbacks and device events from
     * touching this screen after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
        handler.removeCallbacksAndMessages(null)
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected ends the screen, logging reason 1 for an
                // in-flight list query and reason 2 for an in-flight delete first.
                if (code != DeviceState.STATE_CONNECTED) {
                    // 接口开始返回前的时间
                    if (queryT != 0L) {
                        buryPointAction(1, 1)
                    }
                    // 删除功能还在进行中
                    if (delT != 0L) {
                        buryPointDelAction(1, 2)
                    }

                    finish()
                }
            } else if (type == EventType.TYPE_SLEEP_SOUND_MUSIC) {
                when (code) {
                    // Code 0x01 is received and deliberately ignored.
                    0x01 -> {}
                    0x02 -> {
                        handler.removeCallbacksAndMessages(null)
                        // A list reply cancels the list timeout and rebuilds the screen from the
                        // Bundle.
                        setZoneUse(data)
                    }
                    0x03 -> {
                        // 单个删除结果；重命名时删除成功后推送新文件
                        handler.removeCallbacksAndMessages(null)
                        val status = data as Int
                        // On any status other than 1, the pending rename is dropped and the delete
                        // is logged with failure reason 1.
                        if (status != 1) {
                            pendingRenamePush = null
                            dismissLoading()
                            buryPointDelAction(1, 1)
                            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
                            return
                        }
                        // Only the counter changes; the bar max stays at total. For example, 5 of
                        // 20 used becomes 4 of 20.
                        cur--
                        // 重置 UI
                        mBinding.tvOccupyDes.text =
                            getString(com.tormeria.commonui.R.string.w_n_l_m_use_state, cur.toString(), total.toString())
                        mBinding.asbProgress.progress = cur

                        buryPointDelAction(0, 0)

                        // 删除指定位置
                        adapter.data.removeAt(tempPosition)
                        adapter.notifyItemRangeRemoved(tempPosition, 1)
                        // rename 场景下，删除成功后再推送新文件
                        val pending = pendingRenamePush
                        // The path is cleared before pushing so the push starts only once, and
                        // renamePushCb then handles its outcome.
                        if (pending != null) {
                            pendingRenamePush = null
                            showLoading()
                            ServiceManager.getTransferService()
                                .startPushNoiseMusic(pending, renamePushCb)
                        }
                    }
                    0x04 -> {
                        handler.removeCallbacksAndMessages(null)
                        val deleteStatus = data as Int
                        // 是否删除完毕
                        if (deleteStatus == 1) {
                            cur = 0
                            mBinding.asbProgress.progress = cur
                            mBinding.tvOccupyDes.text =
                                getString(com.tormeria.commonui.R.string.w_n_l_m_use_state, "0", total.toString())

                            val rangeLen = adapter.data.size
                            adapter.data.clear()
                            adapter.notifyItemRangeRemoved(0, rangeLen)
                        } else {
                            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
                        }
                    }
                    0x06 -> {
                        // 全部播放结果
                        handler.removeCallbacksAndMessages(null)
                        // Only a status other than 1 shows the toast; success needs no UI change.
                        if (data as Int != 1) {
                            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.comment_delete_fail))
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows both the base-class loading state and the shared LoadingDialog, and dismissLoading
     * hides both.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun setZoneUse(data: Any?) {
        dismissLoading()
        // Reads the Bundle keys total, cur, singleSize and fileNames; for example, total 20 and
        // cur 3 give a bar with max 20, progress 3 and text 3/20.
        val parameter = data as Bundle
        total = parameter.getInt("total")
        cur = parameter.getInt("cur")
        singleSize = parameter.getInt("singleSize")
        val fileName = parameter.getStringArrayList("fileNames")

        // 显示进度条
        mBinding.asbProgress.max = total
        mBinding.tvOccupyDes.text =
            getString(com.tormeria.commonui.R.string.w_n_l_m_use_state, cur.toString(), total.toString())
        mBinding.asbProgress.progress = cur

        // 显示列表
        if (!CollectionUtils.isEmpty(fileName)) {
            this.adapter.setList(fileName)

            mBinding.clLayout.visibility = View.VISIBLE
            mBinding.llcEmptyLayout.visibility = View.GONE
        } else {
            mBinding.clLayout.visibility = View.GONE
            mBinding.llcEmptyLayout.visibility = View.VISIBLE
        }

        // Logs a successful list query, which also resets queryT.
        buryPointAction(0, 0)
    }

    /**
     * 显示修改/删除弹窗
     */
    private fun showPopupMenu(anchor: View, position: Int, data: String) {
        // 1. 防重复创建：先销毁旧弹窗（如果存在）
        if (popupWindow != null) {
            // Dismisses the previous popup before building a new one, so two menus are never shown
            // at once.
            popupWindow?.dismiss()
        }

        val popupView = LayoutInflater.from(this@LMusicActivity).inflate(com.tormeria.feature.device.R.layout.popup_sleep_music, null)

        // Each menu action closes the popup first and uses the position and name captured when the
        // menu opened.
        popupView.findViewById<View>(com.tormeria.feature.device.R.id.ll_rename).setOnClickListener {
            popupWindow?.dismiss()
            renameMusic(position, data)
        }

        popupView.findViewById<View>(com.tormeria.feature.device.R.id.ll_delete).setOnClickListener {
            popupWindow?.dismiss()
            // 删除
            delMusic(position, data)
        }

        // 2. 创建弹窗实例
        popupWindow = PopupWindow(
            popupView,
            UIHelper.dp2px(130f), // 宽度
            UIHelper.dp2px(96f), // 高度
            true // 可获取焦点
        ).apply {
            // 3. 设置基础属性
            isOutsideTouchable = true // 点击外部消失
            // 4. 设置背景
            setBackgroundDrawable(ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_ffffff_r8_2))
            // API 21+ 可启用阴影
            elevation = 8f
        }

        // 5. 智能定位（优先显示在下方，空间不足显示在上方）
        popupWindow?.let { PopupWindowHelper.showBelowOrAbove(anchor, it, window.decorView.rootView) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; the refresh repeats loadData's query and fallback and also
        // shows the loading dialog.
        if (resultCode == -1 && requestCode == 999) {
            LogUtils.i(TAG, "onActivityResult refresh")
            queryT = System.currentTimeMillis()
            showLoading()
            ServiceManager.getDeviceService().sendData(LNMusicOrder.deviceWhileNoise())
            handler.postDelayed({
                dismissLoading()
                buryPointAction(1, 0)
            }, timeout)
        }
    }

    /**
     * 埋点
     */
    private fun buryPointAction(status: Int, failed_reason: Int) {
        // Logs a list-query event whose duration is now minus queryT, then zeroes queryT. Callers
        // pass (0,0) on success, (1,0) from a fallback and (1,1) on disconnect.
        val sourcePageId = BuryPointManager.sourcePageId
        val toPageId = System.currentTimeMillis()
        val eventExtend = GsonFactory.getSingletonGson()
            .toJson(mapOf(
                "return_status" to status,
                "failed_reason" to failed_reason,
                "duration" to (System.currentTimeMillis() - queryT)
            ))
        BuryPointManager.postEvent(
            "request",
            "white_noise_device_list",
            "homePage",
            sourcePageId,
            toPageId,
            eventExtend
        )

        queryT = 0
    }

    /**
     * 埋点
     */
    fun buryPointDelAction(status: Int, failed_reason: Int) {
        // Logs a delete event with the duration since delT and the recorded name, then clears
        // both. Callers pass (0,0) on success, (1,0) from the fallback, (1,1) for a failed status
        // and (1,2) on disconnect.
        val sourcePageId = BuryPointManager.sourcePageId
        val toPageId = System.currentTimeMillis()
        val eventExtend = GsonFactory.getSingletonGson()
            .toJson(mapOf(
                "return_status" to status,
                "failed_reason" to failed_reason,
                "duration" to (System.currentTimeMillis() - delT),
                "file_name" to tempName
            ))
        BuryPointManager.postEvent(
            "request",
            "white_noise_delete",
            "homePage",
            sourcePageId,
            toPageId,
            eventExtend
        )

        tempName = ""
        delT = 0
    }
}
