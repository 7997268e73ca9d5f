/*
 * Lists white noise tracks for a connected device and lets the user download one and push it to
 * the device. Loading starts by sending a command to the device. Its reply arrives through the
 * registered event listener as sleep sound event code 2 and carries slot counts, a size value and
 * the names of files already on the device. Pages are then requested from the view model and
 * merged into the adapter with those files marked downloaded. A download runs through
 * downloadCallback and then transferCallback, which share tempPosition and uploadFilePath, and
 * timing fields feed two analytics events that zero them after each report.
 */
package com.tormeria.feature.device.white

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import com.hjq.gson.factory.GsonFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonCenterTip2Dialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityLNMusicBinding
import com.tormeria.feature.device.music.LocalMusicDialog
import com.tormeria.feature.device.white.order.LNMusicOrder

class LNMusicActivity:BaseActivity<LNMusicViewModel, ActivityLNMusicBinding>() {

    override fun initData() {
        super.initData()
        // Both event types are needed: state changes close the screen, and the sleep sound music
        // event delivers the device reply that starts paging; onDestroy unregisters the listener.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE,EventType.TYPE_SLEEP_SOUND_MUSIC)
    }

    override fun loadData() {
        super.loadData()
        // bleT holds the send time until the reply arrives, and setZoneUse turns it into a
        // duration.
        bleT = System.currentTimeMillis()
        showLoading()
        ServiceManager.getDeviceService().sendData(LNMusicOrder.deviceWhileNoise())
        // Give up waiting for the device reply after 10 seconds
        handler.postDelayed({
            // setZoneUse removes this callback when the device answers, so it runs only without a
            // reply; buryPointAction(1,0) then measures ble_duration from the send because apiT is
            // still zero.
            dismissLoading()
            buryPointAction(1,0)
        }, 10000)
    }

    /**
     * Page index sent to the view model; reset to 1 on pull-to-refresh and incremented before each
     * load-more request.
     */
    private var mPageNum = 1
    override fun addObserve() {
        super.addObserve()
        mViewModel.musicLiveData.observe(this){
            mBinding.smartRefreshLayout.finishRefresh()
            mAdapter.loadMoreModule.loadMoreComplete()
            // apiT is nonzero only for the first response after the device reply, because
            // buryPointAction zeroes it; later pages are not reported.
            if(apiT!=0L){
                if(it==null){
                    buryPointAction(1,2)
                }else{
                    buryPointAction(0,0)
                }
            }
            // Page 1 replaces the list and later pages append; a null or empty later page ends
            // loading more.
            if(mPageNum == 1){
                if(it.isNullOrEmpty()){
                    mAdapter.setList(null)
                }else{
                    filterDownloaded(it,false)
                }
            }else{
                if(it.isNullOrEmpty()){
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                }else{
                    filterDownloaded(it,true)
                }
            }
        }
    }

    private val mAdapter: LNMusicAdapter = LNMusicAdapter()
    /**
     * Intent flag read once; it decides whether the failure dialog's second button goes back or
     * opens LMusicActivity.
     */
    private val isLMusic by lazy { intent.getBooleanExtra("isLMusic",false) }
    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack { finish() }
        mBinding.rvLMusic.adapter  = mAdapter
        // Only the play and download child views are handled; position indexes the adapter's
        // current data.
        mAdapter.setOnItemChildClickListener{ _, view, position ->
            val bean = mAdapter.data[position]
            when(view.id){
                R.id.iv_l_m_play->{play(position,bean)}
                R.id.iv_l_m_down->{downMusic(position,bean)}
            }

        }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // Paging comes from the adapter's load-more module, and the refresh layout only handles
        // pull-to-refresh.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageNum = 1
                mViewModel.getWriteNoiseData(mPageNum,singleSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before requesting, so a null or empty reply for this page ends paging in
            // the observer.
            mPageNum++
            mViewModel.getWriteNoiseData(mPageNum,singleSize)
        }
    }

    /**
     * Marks each item whose name equals a device file name up to its first dot, e.g. "rain.mp3"
     * splits to "rain" and matches an item named "rain". isAdd appends instead of replacing, and
     * with no file names received every item stays unmarked.
     */
    private fun filterDownloaded(musics:List<BasicResponse.MusicItemBean>,isAdd:Boolean){
        if (downloaded.isNotEmpty()){
            musics.forEach{
                var result:String? =null
                for(item in downloaded){

                    val itemStr = item.split(".")
                    if(itemStr[0] == it.name){
                        result = item
                        break
                    }
                }
                if(result!=null){
                    it.downloaded = true
                }
            }
        }
        if(isAdd){
            mAdapter.addData(musics)
        }else{
            mAdapter.setList(musics)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * singleSize is the device value divided by 1024 and is sent with each page request; total and
     * cur are device counts compared in downMusic, and cur grows after each successful transfer.
     */
    private var singleSize = 0
    private var total = 0
    private var cur = 0

    /**
     * Row and local path of the item in progress, shared by both callbacks and the download
     * analytics event.
     */
    private var tempPosition = -1
    private var uploadFilePath = ""
    private fun downMusic(position: Int,data:BasicResponse.MusicItemBean){
        if(data.downloaded){
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.w_n_l_m_downloaded))
            return
        }
        // Once cur has reached total, no download starts and the failure dialog is shown instead.
        if(total == cur){
            downFailMusic()
            return
        }

        tempPosition = position
        uploadFilePath = AppPath.getLocalMusicDownloadDir() + "${data.name}.mp3"
        dialog.setProgress(0)
        dialog.setTip(getString(com.tormeria.commonui.R.string.w_n_l_m_tips))
        dialog.show()
        // An existing local file skips the network download and is pushed directly; downT is then
        // never started, so a later report can give down_duration as 0.
        if(FileUtils.isFileExists(uploadFilePath)){
            LogUtils.i(TAG,"文件存在直接安装")
            transferT = System.currentTimeMillis()
            ServiceManager.getTransferService().startPushNoiseMusic(uploadFilePath,transferCallback)
            return
        }
        downT = System.currentTimeMillis()
        // filePath is asserted non-null; downloadCallback continues with the transfer once the
        // file is saved.
        DownloadMgr.download(data.filePath!!,uploadFilePath,downloadCallback)
    }

    private val dialog by lazy { LocalMusicDialog(context, true) }
    /**
     * Set after any successful transfer so onBackPressed returns RESULT_OK to the caller.
     */
    private var returnRefresh = false
    /**
     * Actions: 1 carries a progress value, 2 is success, 3 deletes files in the local music
     * directory and closes the dialog, -1 is failure.
     */
    private val transferCallback = object : SimpleCallback<Any, Int>(this){
        override fun onCallback(action: Int, t: Int) {
            when(action){
                1->{
                    dialog.setProgress(t)
                }
                2->{
                    returnRefresh = true
                    // Counts the new file against total so a later download can hit the cur ==
                    // total check.
                    cur++
                    if(tempPosition!=-1){
                        mAdapter.data[tempPosition].downloaded = true
                        mAdapter.notifyItemChanged(tempPosition)
                    }
                    LogUtils.i(TAG,"transferCallback success")
                    buryPointDownAction(0,0)
                }

                3->{
                    FileUtils.deleteFilesInDir(AppPath.getLocalMusicDir())
                    // Guarded because the callback can arrive after the activity is finishing or
                    // destroyed.
                    if(!this@LNMusicActivity.isDestroyed && !this@LNMusicActivity.isFinishing)dialog.dismiss()
                }
                -1->{
                    buryPointDownAction(1,1)
                }
            }

        }
    }
    /**
     * Each timer holds a start timestamp while its phase runs and an elapsed duration after it
     * ends, and zero means not measured; e.g. downT is set at start, becomes 5000 when the
     * download succeeds 5000 ms later, and transferT then starts.
     */
    private var downT = 0L
    private var transferT = 0L
    private var apiT = 0L
    private var bleT = 0L
    private val downloadCallback = object : SimpleCallback<Any, Int>(this){
        override fun onCallback(action: Int, t: Int) {
            when(action){
                -1->{
                    LogUtils.i(TAG,"音乐下载失败")
                    // Reports reason 0 while downT still holds the start time, so down_duration is
                    // measured up to now.
                    buryPointDownAction(1,0)
                    dialog.dismiss()
                    downFailMusic()
                }
                1->{
                    LogUtils.i(TAG,"音乐下载成功")
                    // Converts downT from start time to download duration before the transfer
                    // timer starts.
                    downT = System.currentTimeMillis()-downT
                    transferT = System.currentTimeMillis()
                    ServiceManager.getTransferService().startPushNoiseMusic(uploadFilePath,transferCallback)
                }
            }
        }
    }

    private fun downFailMusic(){
        val dialog = CommonCenterTip2Dialog(this,
                getString(com.tormeria.commonui.R.string.deviceupdata_xiazaishibai),
                getString(com.tormeria.commonui.R.string.w_n_l_m_down_fail),
                arrayOf(getString(com.tormeria.commonui.R.string.btn_cancel),getString(com.tormeria.commonui.R.string.w_n_l_m_mgr)))
        // onRed only closes the dialog; onGreen goes back when isLMusic is set, so onBackPressed
        // can return RESULT_OK, and otherwise opens LMusicActivity and closes this screen.
        dialog.setCallBack(object : CommonCenterTip2Dialog.OnCommonBottomTipDialogCallBack{
            override fun onRed() {
                dialog.dismiss()
            }

            override fun onGreen() {
                if(isLMusic){
                     onBackPressed()
                    return
                }
                Navigator.start(context, LMusicActivity::class.java)
                finish()
            }
        })
        dialog.show()
    }
    /**
     * The item argument is unused; playback opens the detail route with playing enabled.
     */
    private fun play(position: Int,data:BasicResponse.MusicItemBean){
       toActivity(position,true)
    }



    /**
     * Passes the selected id plus the ids of every loaded item in list order, so the target screen
     * receives the whole loaded list.
     */
    private fun toActivity( position: Int,playEnable:Boolean){
        val bean = mAdapter.getItem(position)
        val ls:LongArray =
            mAdapter.data.map { it.id }.toLongArray()
        Navigator.start(context, "/health/writeNoiseD", Bundle().apply {
            putLong("id",bean.id)
            putBoolean("param_1",playEnable)
            putLongArray("param_2",ls)
            putBoolean("isHideCollect",true)
        })
    }

    private val downloaded = mutableListOf<String>()
    /**
     * Handles the device reply: cancels the timeout, hides loading, stores counts and file names,
     * then requests the current page. The cast throws if data is not a Bundle, a singleSize of
     * 2048 becomes 2, and file names are appended rather than replaced.
     */
    private fun setZoneUse(temp:Any?){
        handler.removeCallbacksAndMessages(null)
        dismissLoading()
        val bundle = temp as Bundle
        total = bundle.getInt("total")
        cur = bundle.getInt("cur")
        singleSize = bundle.getInt("singleSize")/1024
        bundle.getStringArrayList("fileNames")?.let {
            downloaded.addAll(it)
        }
        // bleT becomes the device round-trip duration and apiT starts timing the list request,
        // which the observer reports.
        if(bleT!=0L){
            apiT = System.currentTimeMillis()
            bleT = System.currentTimeMillis()-bleT
        }

        mViewModel.getWriteNoiseData(mPageNum,singleSize)
    }




    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onBackPressed() {
        if(returnRefresh)setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending timeout so it cannot dismiss loading or post analytics after destroy.
        handler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }



    private val mCallback = object : OnEventListener{
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when(type){
                EventType.TYPE_DEVICE_STATE->{
                    // Any state other than connected reports unfinished list or download
                    // measurements as failures and closes the screen.
                    if(code==DeviceState.STATE_CONNECTED)return
                    if (bleT!=0L)buryPointAction(1,1)
                    if(downT!=0L||transferT!=0L)buryPointDownAction(1,2)
                    finish()
                }
                EventType.TYPE_SLEEP_SOUND_MUSIC->{
                    // Only code 2, the device's music reply, is handled.
                    when(code){
                        2->{
                            setZoneUse(data)
                        }
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * ble_duration is elapsed since bleT while apiT is zero (no reply yet), otherwise bleT already
     * holds the duration; api_duration is 0 without a reply. Both timers are zeroed so one request
     * is reported once.
     */
    private fun buryPointAction(returnStatus:Int, reason:Int){
        BuryPointManager.postEvent(
            "request",
            "white_noise_list",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                mapOf("return_status" to returnStatus,
                "failed_reason" to reason,
                    "ble_duration" to if(apiT==0L)System.currentTimeMillis()-bleT else bleT,
                    "api_duration" to if(apiT==0L)0L else System.currentTimeMillis()-apiT
                )
            )
        )
        bleT = 0
        apiT = 0
    }

    /**
     * down_duration is elapsed since downT while transferT is zero, otherwise downT's stored
     * duration, and trans_duration is elapsed since transferT. Url and name come from the row at
     * tempPosition, so it must point at a loaded item; both timers reset afterwards.
     */
    private fun buryPointDownAction(returnStatus:Int, reason:Int){
        BuryPointManager.postEvent(
            "request",
            "white_noise_download",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                mapOf("return_status" to returnStatus,
                    "failed_reason" to reason,
                    "down_duration" to if(transferT==0L)System.currentTimeMillis()-downT else downT,
                    "trans_duration" to if(transferT==0L)0L else System.currentTimeMillis()-transferT,
                    "down_url" to mAdapter.data[tempPosition].filePath,
                    "file_name" to mAdapter.data[tempPosition].name)
            )
        )
        downT = 0
        transferT = 0
    }

}
