/*
 * Runs the live subtitle screen. The user picks a source and a target language and grants
 * microphone, overlay and screen-capture consent, and then AiSubtitlesMgr is started. Tapping
 * start checks permissions, opens the capture prompt, stores its result in onActivityResult and
 * calls AiSubtitlesMgr.start; the manager answers through the registered callback. The manager
 * owns the full bean list, and the adapter holds only the slice recorded in currentLoadedRange.
 * The slice is filled with the newest batch on start or resume, extended upward as the user
 * scrolls, and appended to or patched one row at a time by callbacks. The isLoadingData flag keeps
 * paging loads from overlapping.
 */
package com.tormeria.module.ai.subtitles

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.temp.WrapContentLinearLayoutManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.databinding.ActivityAiSubtitlesBinding
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiSubtitlesActivity : BaseActivity<AiSubtitlesViewModel, ActivityAiSubtitlesBinding>() {

    /**
     * The pair passed to AiSubtitlesMgr.start and switchLanguage. Defaults are replaced in
     * initData by the selections stored under the "aiSubtitles" key.
     */
    private var sourceLan = AiLanguage()
    private var transLan = AiLanguage()

    /**
     * 0 means the source label opened the language dialog and 1 means the target label did.
     * showLangDialog reads it to decide which side the pick replaces, including when the dialog
     * opens later from the language-list observer.
     */
    private var mSelectLan = 0

    /**
     * Screen-capture consent saved from onActivityResult. It lets the overlay launcher and
     * timeoutStart restart capture without prompting again; resultData stays null until a
     * successful result for request code 100.
     */
    private var resultCode = 0
    private var resultData: Intent? = null

    /**
     * Kept in a field so its own button callbacks can dismiss it.
     */
    private var dialog: CommonCenterTipDialog? = null

    // 数据加载相关变量
    private var isLoadingData = false
    /**
     * The latest paging coroutine. loadInitialDataAsync cancels it before replacing it, and
     * onDestroy cancels it.
     */
    private var dataLoadJob: Job? = null
    /**
     * Inclusive (first, second) indexes into AiSubtitlesMgr.getBeans() for the rows currently in the
     * adapter. When first > 0, older beans remain to be paged in.
     */
    private var currentLoadedRange = Pair(0, 0) // 当前已加载的范围
    
    // RecyclerView相关
    internal val layoutManager by lazy {
        // Shared by the scroll listener, which reads the first visible position, and by the
        // scroll-to-newest calls.
        WrapContentLinearLayoutManager(context)
    }
    
    // 根据设备内存动态调整最大显示数量
    internal val maxDisplayItems by lazy {
        try {
            // Heap limit in MB chooses the row cap. For example, a 512 MB heap passes LOW but not
            // MEDIUM and gives 1500 rows, while 256 MB gives 800.
            val maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024 // MB
            when {
                maxMemory >= MEMORY_THRESHOLD_HIGH -> 5000 // 高内存设备
                maxMemory >= MEMORY_THRESHOLD_MEDIUM -> 3000 // 中等内存设备
                maxMemory >= MEMORY_THRESHOLD_LOW -> 1500 // 低内存设备
                else -> 800 // 极低内存设备
            }
        } catch (e: Exception) {
            2000 // 默认值
        }
    }

    /**
     * Registered at construction, which the Activity Result API requires. It is reached only from
     * onActivityResult after resultData is stored; if overlay permission is still missing on
     * return, nothing happens.
     */
    private val windowPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (checkWindowPermission()) {
            AiSubtitlesMgr.start(resultCode, resultData!!, sourceLan.languageId, transLan.languageId)
            LoadingDialog.showLoading(context)
        }
    }

    /**
     * Holds only the loaded slice: row p shows bean index currentLoadedRange.first + p.
     */
    internal val adapter = AiSubtitlesAdapter()

    override fun initData() {
        super.initData()
        // Registered before any start so every manager event reaches this screen. The key must
        // match the one passed to unregisterCallback in onDestroy.
        AiSubtitlesMgr.registerCallback("AiSubtitlesActivity", callback)
        sourceLan = ServiceManager.getAiService().getSourceAiLanguage("aiSubtitles")
        transLan = ServiceManager.getAiService().getTransAiLanguage("aiSubtitles")
        refreshLangUI()

    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }
        })
        // status: 0 停止, 1 运行中, 2 暂停, 3 超时
        mBinding.ivSwap.setOnClickListener {
            // While running, swapping is ignored. While stopped, the pair is swapped locally.
            // While paused or timed out, the manager is asked to switch, and the local pair
            // changes only if it reports success.
            if (AiSubtitlesMgr.status == 1) return@setOnClickListener
            if (AiSubtitlesMgr.status == 0) {
                val temp = sourceLan
                sourceLan = transLan
                transLan = temp
                refreshLangUI()
            } else {
                switchLanguage(transLan, sourceLan)
            }
        }
        
        mBinding.tvBeforeLan.isSelected = true
        mBinding.tvBeforeLan.setOnClickListener {
            if (AiSubtitlesMgr.status == 1) return@setOnClickListener
            mSelectLan = 0
            // With a cached list the dialog opens now. Otherwise the list is requested with 29,
            // and the addObserve observer opens the dialog once it arrives, using the mSelectLan
            // set just above.
            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                mViewModel.requestLangList(29)
            }
        }
        mBinding.tvAfterLan.isSelected = true
        mBinding.tvAfterLan.setOnClickListener {
            if (AiSubtitlesMgr.status == 1) return@setOnClickListener
            mSelectLan = 1
            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                mViewModel.requestLangList(29)
            }
        }

        with(mBinding.rvContent) {
            // The this@ qualifiers are needed because inside with() the bare names resolve to
            // RecyclerView's own layoutManager and adapter.
            layoutManager = this@AiSubtitlesActivity.layoutManager
            addItemDecoration(LinearItemDecoration(UIHelper.dp2px(14f)))
            adapter = this@AiSubtitlesActivity.adapter
        }
        mBinding.ivStart.setOnClickListener {
            // Taps on ivStart that come within 500 ms of the previous accepted tap are dropped.
            if (!DebouncingUtils.isValid(mBinding.ivStart, 500L)) {
                return@setOnClickListener
            }
            // Stopped needs both microphone and overlay before the capture prompt. Running pauses,
            // and paused resumes and re-shows the floating window if it is hidden. Timed out
            // restarts with the saved consent.
            if (AiSubtitlesMgr.status == 0) {
                val microphone = PermissionsManager.checkPermission(android.Manifest.permission.RECORD_AUDIO)
                val window = checkWindowPermission()
                if (microphone && window) {
                    startAudioCapture()
                } else {
                    // The tip dialog's action only asks for the microphone; overlay permission is
                    // requested after capture consent, in onActivityResult.
                    AiSubtitlesTipDialog(context) {
                        requestPermission()
                    }.show()
                }
            } else if (AiSubtitlesMgr.status == 1) {
                AiSubtitlesMgr.pause()
            } else if (AiSubtitlesMgr.status == 2) {
                AiSubtitlesMgr.resume()
                if (!AiSubtitlesWindowMgr.isShowWindow) {
                    AiSubtitlesWindowMgr.showWindow(context)
                }
            } else if (AiSubtitlesMgr.status == 3) {
                timeoutStart()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates the icon for any status change made while the screen was in the background.
        refreshStartView()
        
        // 从AiSubtitlesMgr恢复数据显示
        if (AiSubtitlesMgr.getBeans().isNotEmpty()) {
            LogUtils.d(TAG, "Resume with data count: ${AiSubtitlesMgr.getBeans().size}")
            mBinding.tvContent.visibility = View.GONE
            mBinding.rvContent.visibility = View.VISIBLE
            
            loadInitialDataAsync()
        } else if (AiSubtitlesMgr.status == 1 || AiSubtitlesMgr.status == 2) {
            mBinding.tvContent.visibility = View.VISIBLE
            mBinding.tvContent.text = getString(com.tormeria.commonui.R.string.waiting_for_data)
            mBinding.rvContent.visibility = View.GONE
        }
        
        // 设置滚动监听，实现按需加载历史数据
        setupScrollListener()
    }
    
    /**
     * 设置滚动监听器，实现按需加载历史数据
     */
    private fun setupScrollListener() {
        mBinding.rvContent.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // 检查是否需要加载更多历史数据
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Pages only while scrolling up (dy < 0), within 10 rows of the top, with no load
                // in flight and older beans left. For example, with range (150, 249), reaching row
                // 8 loads beans 100..149.
                if (dy < 0 && firstVisibleItem <= 10 && !isLoadingData && currentLoadedRange.first > 0) {
                    // 加载更多历史数据
                    loadMoreHistoryDataAsync()
                }
            }
        })
    }

    private fun refreshStartView() {
        // The _s icon covers stopped, paused and timed out; running and any other status get _n.
        if (AiSubtitlesMgr.status == 0 || AiSubtitlesMgr.status == 2 || AiSubtitlesMgr.status == 3) {
            mBinding.ivStart.setBackgroundResource(com.tormeria.module.ai.R.drawable.ic_ai_subtitles_s)
        } else {
            mBinding.ivStart.setBackgroundResource(com.tormeria.module.ai.R.drawable.ic_ai_subtitles_n)
        }
    }

    private fun refreshLangUI() {
        ServiceManager.getAiService().let {
            mBinding.tvBeforeLan.text = it.getLanguageStr(context, sourceLan)
            mBinding.tvAfterLan.text = it.getLanguageStr(context, transLan)
        }
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        // "left" is the side being edited and "right" is the other side; with mSelectLan 1, left
        // is transLan.
        val leftLan = if (mSelectLan == 0) sourceLan else transLan
        val rightLan = if (mSelectLan == 0) transLan else sourceLan
        val leftLanId = leftLan.languageId
        val rightLanId = rightLan.languageId

        // find rightLan in langList
        val rightLanInList = langList.find { it.languageId == rightLanId }
        // isCheck marks the edited side's current language, and isEnable greys out the other
        // side's language so both sides cannot match.
        langList.forEach {
            it.isCheck = leftLanId == it.languageId
            it.isEnable = rightLanId != it.languageId
            // True only when the other side's language is in the list, has a non-null
            // unMutualTranslationList and that list lacks this id. A null list yields null, which
            // is not equal to false, so the result is false.
            it.isMutualTran =
                if (rightLanInList == null) false else (rightLanInList.unMutualTranslationList?.contains(it.languageId) == false && it.languageId != rightLanId)
        }

        HSSelectLTTDialog(context, langList, true) { selected ->
            val finalLeftLan = if (mSelectLan == 0) selected else sourceLan
            val finalRightLan = if (mSelectLan == 0) transLan else selected
            // Stopped changes the pair locally; any other status goes through the manager.
            if (AiSubtitlesMgr.status == 0) {
                sourceLan = finalLeftLan
                transLan = finalRightLan
                refreshLangUI()
            } else {
                switchLanguage(finalLeftLan, finalRightLan)
            }
        }.show()
    }

    /**
     * Loading stays up until the manager reports back. runOnUiThread moves the result onto the
     * main thread, and on false the labels and pair stay unchanged.
     */
    private fun switchLanguage(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "switchLanguage")
        LoadingDialog.showLoading(context)
        AiSubtitlesMgr.switchLanguage(from.languageId, to.languageId) {
            LogUtils.d(TAG, "switchLanguage result = $it")
            runOnUiThread {
                LoadingDialog.dismissLoading()
                if (it) {
                    sourceLan = from
                    transLan = to
                    refreshLangUI()
                }
            }
        }
    }

    private fun requestPermission() {
        // Only RECORD_AUDIO is requested. A grant goes straight to the capture prompt, and a
        // denial does nothing.
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    startAudioCapture()
                }

                override fun onDenied() {

                }
            }, android.Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * 启动 MediaProjection 捕获屏幕音频（Android 10+）
     */
    private fun startAudioCapture() {
        // Below Android 10 it returns without any prompt, so tapping start has no visible effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = mediaProjectionManager.createScreenCaptureIntent()
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(intent, 100)
    }

    private fun checkWindowPermission(): Boolean {
        return Settings.canDrawOverlays(context)
    }

    private fun requestWindowPermission() {
        windowPermissionResultLauncher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
    }

    override fun addObserve() {
        super.addObserve()
        // Second half of the label-click fetch path: any non-empty list that is delivered opens
        // the dialog.
        mViewModel.languageListLiveData.observe(this, Observer {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled prompt or missing data leaves everything unchanged. Success stores the
        // consent for later restarts, then starts at once or sends the user to overlay settings
        // first.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            this.resultCode = resultCode
            this.resultData = data
            if (checkWindowPermission()) {
                AiSubtitlesMgr.start(resultCode, resultData!!, sourceLan.languageId, transLan.languageId)
                // The loading dialog stays until callback.onStart dismisses it.
                LoadingDialog.showLoading(context)
            } else {
                requestWindowPermission()
            }
        }
    }
    

/**
 * Shown from onTimeOut. Cancel only logs the status, while confirm sets state 3 and then calls
 * timeoutStart, which sets state 1.
 */
private fun showTimeOutDialog() {
    dialog = CommonCenterTipDialog(
        this,
        getString(com.tormeria.commonui.R.string.tip89),
        getString(com.tormeria.commonui.R.string.headset_box_i_subtitles_timeout),
            arrayOf(getString(com.tormeria.commonui.R.string.btn_cancel), getString(com.tormeria.commonui.R.string.fatigue_tip_07))
        )
    dialog!!.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
        override fun onRed() {
            dialog?.dismiss()
            LogUtils.i(TAG, "--> state: ${AiSubtitlesMgr.status}")
        }

        override fun onGreen() {
            dialog?.dismiss()
            AiSubtitlesMgr.setState(3)
            timeoutStart()
        }
    })
        // Skips showing when the activity is finishing.
        if (!isFinishing && (dialog == null || !dialog!!.isShowing)) {
        dialog?.show()
        }
    }
    
    /**
     * Un-hides the floating window, restarts with the saved consent, sets state 1 directly and
     * refreshes the icon. It depends on resultData having been stored by an earlier successful
     * capture.
     */
    private fun timeoutStart() {
        AiSubtitlesWindowMgr.isHideAiSubWindow(false)
        AiSubtitlesMgr.start(
            resultCode,
            resultData!!,
            sourceLan.languageId,
            transLan.languageId
        )
        AiSubtitlesMgr.setState(1)
        refreshStartView()
    }
    
    /**
     * 异步加载初始数据
     */
    private fun loadInitialDataAsync() {
        LogUtils.d(TAG, "开始异步加载初始数据")
        
        // 取消之前的加载任务
        dataLoadJob?.cancel()
        
        // Setting the flag blocks scroll paging while this batch loads; the indicator hides the
        // list meanwhile.
        isLoadingData = true
        showLoadingIndicator(true)

        dataLoadJob = lifecycleScope.launch {
            try {
                val initialDataResult = withContext(Dispatchers.IO) {
                    // With 250 beans, startIndex is 150 and endIndex 249, so 100 beans are read.
                    // With 0 beans the range 0..-1 is empty.
                    val totalCount = AiSubtitlesMgr.getBeans().size
                    LogUtils.d(TAG, "总数据量: $totalCount")

                    // 只加载最新的数据
                    val startIndex = max(0, totalCount - INITIAL_BATCH_SIZE)
                    val endIndex = totalCount - 1

                    val data = arrayListOf<AiSubtitlesBean>()
                    for (i in startIndex..endIndex) {
                        AiSubtitlesMgr.getBeans().getOrNull(i)?.let { data.add(it) }
                    }
                    // 使用元组返回多个值
                    Triple(startIndex, endIndex, data)
                }

                val (startIndex, endIndex, initialData) = initialDataResult
                LogUtils.d(TAG, "初始加载范围: $startIndex - $endIndex, 数量: ${initialData.size}")

                withContext(Dispatchers.Main) {
                    // When nothing was read, the adapter and range keep their old values, and only
                    // the flag is cleared.
                    if (initialData.isNotEmpty()) {
                        adapter.setNewInstance(initialData)
                        currentLoadedRange = Pair(startIndex, endIndex)

                        if (adapter.itemCount > 0) {
                            // Jumps to the last row so the newest subtitle is visible.
                            layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
                        }

                        // 隐藏加载指示器，显示数据
                        showLoadingIndicator(false)
                        LogUtils.d(TAG, "初始数据加载完成，显示 ${adapter.itemCount} 条记录")
                    }
                    isLoadingData = false
                }

            } catch (e: Exception) {
                // A cancel from dataLoadJob.cancel() is logged apart from real errors.
                if (e is CancellationException) {
                    LogUtils.d(TAG, "数据加载被取消")
                } else {
                    LogUtils.e(TAG, "异步加载数据异常", e)
                }
            }
        }
    }
    
    /**
     * 异步加载更多历史数据
     */
    private fun loadMoreHistoryDataAsync() {
        // Repeats the listener's guard, since the listener and this method both read the shared
        // flag and range.
        if (isLoadingData || currentLoadedRange.first <= 0) return
        
        LogUtils.d(TAG, "开始加载更多历史数据，当前范围: $currentLoadedRange")
        isLoadingData = true
        
        dataLoadJob = lifecycleScope.launch {
            try {
                val moreDataResult = withContext(Dispatchers.IO) {
                    // Range (150, 249) reads 100..149, which is 50 beans. Range (30, 249) reads
                    // 0..29, which is 30 beans.
                    val startIndex = max(0, currentLoadedRange.first - SCROLL_BATCH_SIZE)
                    val endIndex = currentLoadedRange.first - 1
                    
                    buildList {
                        for (i in startIndex..endIndex) {
                            AiSubtitlesMgr.getBeans().getOrNull(i)?.let { add(it) }
                        }
                    }.let { data ->
                        // 返回元组，包含数据和范围信息
                        Pair(startIndex, data)
                    }
                }
                
                val (startIndex, moreData) = moreDataResult
                LogUtils.d(TAG, "加载更多数据: $startIndex - ${currentLoadedRange.first - 1}, 数量: ${moreData.size}")
                
                withContext(Dispatchers.Main) {
                    if (moreData.isNotEmpty()) {
                        // Prepends older rows at position 0.
                        adapter.addData(0, moreData)
                        adapter.notifyItemRangeInserted(0, moreData.size)
                        // The lower bound moves to the start that was just read, and the upper
                        // bound is kept.
                        currentLoadedRange = Pair(startIndex, currentLoadedRange.second)
                        LogUtils.d(TAG, "历史数据加载完成，总数据量: ${adapter.itemCount}")
                    }
                    isLoadingData = false
                }
                
            } catch (e: Exception) {
                if (e is CancellationException) {
                    LogUtils.d(TAG, "加载更多数据被取消")
                } else {
                    LogUtils.e(TAG, "加载更多数据异常", e)
                }
                // Clearing the flag on failure or cancel lets later scrolls page again.
                withContext(Dispatchers.Main) {
                    isLoadingData = false
                }
            }
        }
    }
    
    /**
     * 显示/隐藏加载指示器
     */
    internal fun showLoadingIndicator(show: Boolean) {
        // Toggles between the placeholder text and the list; onResume and onStart set the same two
        // views directly.
        if (show) {
            mBinding.tvContent.visibility = android.view.View.VISIBLE
            mBinding.tvContent.text = getString(com.tormeria.commonui.R.string.loading_data)
            mBinding.rvContent.visibility = android.view.View.GONE
        } else {
            mBinding.tvContent.visibility = android.view.View.GONE
            mBinding.rvContent.visibility = android.view.View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaves directly only when the list is empty and the status is stopped. Otherwise a
        // confirm dialog finishes the activity, and onDestroy then stops the manager.
        if (!CollectionUtils.isNotEmpty(adapter.data) && AiSubtitlesMgr.status == 0) {
            super.onBackPressed()
            return
        }
        AiSubtitlesCloseDialog(context) {
            finish()
        }.show()
    }

    /**
     * Receives manager events. msgId is a bean's index in AiSubtitlesMgr.getBeans(), and the
     * message events post their adapter work to the main thread through lifecycleScope.
     */
    private val callback = object : AiSubtitlesMgr.Callback {
        override fun onNewMsg(msgId: Int) {
            // 只提取这一条数据，而不是全部
            lifecycleScope.launch(Dispatchers.Main) {
                // Appends the new bean. Past maxDisplayItems the top row is dropped and
                // range.first is moved up by 1 so row-to-index mapping stays correct. For example,
                // with a cap of 800 the 801st row removes row 0 and first goes from 0 to 1.
                AiSubtitlesMgr.getBeans().getOrNull(msgId)?.let { newBean ->
                    adapter.addData(newBean)
                    adapter.notifyItemInserted(adapter.itemCount - 1)
                    
                    // 如果数据量超过限制，移除最旧的数据
                    if (adapter.itemCount > maxDisplayItems) {
                        adapter.removeAt(0)
                        adapter.notifyItemRemoved(0)
                        currentLoadedRange = currentLoadedRange.copy(first = currentLoadedRange.first + 1)
                    }
                    
                    // 自动滚动到底部
                    layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
                }
            }
        }

        override fun onOutput(msgId: Int) {
            // 只更新这一条数据
            lifecycleScope.launch(Dispatchers.Main) {
                // Converts a bean index to a row. With first = 150, msgId 160 is row 10; beans
                // outside the loaded slice are ignored.
                val localIndex = msgId - currentLoadedRange.first
                if (localIndex >= 0 && localIndex < adapter.itemCount) {
                    AiSubtitlesMgr.getBeans().getOrNull(msgId)?.let { bean ->
                        adapter.setData(localIndex, bean)
                        adapter.notifyItemChanged(localIndex)
                    }
                }
            }
        }

        override fun onPause() {
            LogUtils.d(TAG, "onPause")
            refreshStartView()
        }

        override fun onResume() {
            LogUtils.d(TAG, "onResume")
            refreshStartView()
        }

        // Updates the icon first, then asks whether to restart.
        override fun onTimeOut() {
            LogUtils.d(TAG, "onTimeOut")
            refreshStartView()
            showTimeOutDialog()
        }

        // Always dismisses the loading dialog shown by the start callers. On success it clears the
        // list, loads whatever the manager already holds, shows the floating window and notifies
        // the bridge hook if one is set. The icon is refreshed in both cases.
        override fun onStart(isStart: Boolean) {
            LoadingDialog.dismissLoading()
            if (isStart) {
                mBinding.tvContent.visibility = View.GONE
                mBinding.rvContent.visibility = View.VISIBLE
                adapter.setNewInstance(mutableListOf())
                
                // 启动时加载初始数据
                loadInitialDataAsync()
                
                AiSubtitlesWindowMgr.showWindow(context)
                AiSubtitlesExternalBridge.onStarted?.invoke()
            }
            refreshStartView()
        }
    }

    /**
     * Ends capture and removes the floating window along with this instance, after cancelling any
     * paging coroutine.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消数据加载任务
        dataLoadJob?.cancel()
        // 停止录音
        AiSubtitlesMgr.stop()
        // 取消注册回调
        AiSubtitlesMgr.unregisterCallback("AiSubtitlesActivity")
        // 移除悬浮窗
        AiSubtitlesWindowMgr.stop()
    }
    
    /**
     * Batch sizes feed the two loaders, and the MB thresholds feed maxDisplayItems.
     */
    private companion object {
        const val INITIAL_BATCH_SIZE = 100 // 初始加载数量
        const val SCROLL_BATCH_SIZE = 50 // 滚动加载数量
        const val MEMORY_THRESHOLD_HIGH = 2048 // 高内存阈值(MB)
        const val MEMORY_THRESHOLD_MEDIUM = 1024 // 中等内存阈值(MB)
        const val MEMORY_THRESHOLD_LOW = 512 // 低内存阈值(MB)
    }
}
