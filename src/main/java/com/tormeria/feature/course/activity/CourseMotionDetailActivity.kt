/*
 * Shows one action of a course at a time from the parcelled CourseDetailBean list, indexed by
 * mCurrentPage, with previous and next buttons moving that index and calling refreshData.
 * refreshData checks whether the action's video, addressed by its course proxy URL, is downloaded
 * or cached: if so it plays it muted and looping from its start time, otherwise it shows the
 * download controls. Tapping download passes the page index to the view model, and its
 * downloadResultData events are matched back to the page by taskId. The player follows the
 * activity's pause, resume and destroy, and downloads are stopped on destroy.
 */
package com.tormeria.feature.course.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ThreadUtils
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.course.databinding.ActivityMotionDetailsBinding
import com.tormeria.feature.course.model.CourseMotionDetailViewModel
import com.tormeria.feature.course.widget.VideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class CourseMotionDetailActivity : BaseActivity<CourseMotionDetailViewModel, ActivityMotionDetailsBinding>() {

    // 当前第几个页面
    private var mCurrentPage = 0

    /**
     * Falls back to a default-constructed bean when the intent has no "bean" extra.
     */
    private val bean: CourseDetailBean by lazy {
        intent.getParcelableExtra("bean") ?: CourseDetailBean()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        // The starting page index comes from the "param_1" extra, defaulting to the first action.
        mCurrentPage = intent.getIntExtra("param_1", 0)
        //适配刘海屏
        (mBinding.ivClose.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            UIHelper.getStatusBarHeight()
        // 关闭动作详情
        mBinding.ivClose.setOnClickListener { finish() }

        mBinding.ibStart.setOnClickListener {
            // Steps back one page but never below 0; refreshData also hides this button on page 0.
            mCurrentPage = if (mCurrentPage >= 1) mCurrentPage - 1 else 0
            refreshData()
        }
        // Advances one page; refreshData hides this button on the last page.
        mBinding.ibEnd.setOnClickListener {
            mCurrentPage =
                if (mCurrentPage <= bean.courseActionVOList.size) mCurrentPage + 1 else mCurrentPage
            refreshData()
        }
        // 动作详情页面

        mBinding.videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                LogUtils.i(TAG, "onPlayerStateChanged: $playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                LogUtils.i(TAG, "onPlayStateChanged: $playState")
            }
        })
        mBinding.videoView.setVideoController(VideoController(this))
        mBinding.videoView.setScreenScaleType(5)
        // -------------------------------------下载区域------------------------------------------
        mBinding.tvTotal.text = " /${bean.courseActionVOList.size}"
        // 开始下载
        mBinding.btnDownLoad.setOnClickListener {
            // Swaps the button for the progress views at once, before any progress event arrives;
            // the page index doubles as the task id that addObserve compares against.
            mBinding.btnDownLoad.visibility = View.INVISIBLE
            mBinding.circleProgress.visibility = View.VISIBLE
            mBinding.tvProgress.visibility = View.VISIBLE
            mViewModel.startDownLoad(mCurrentPage, bean.courseActionVOList)
        }
        mBinding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        // 刷新本页面数据
        refreshData()
    }

    override fun addObserve() {
        mViewModel.downloadResultData.observe(this) {
            LogUtils.i(TAG, "taskId:${it.taskId}  mCurrentPage:${mCurrentPage} state:${it.state} progress:${it.progress}")
            // Events for other pages are ignored, so a download started on one page does not
            // redraw another. State 2 re-runs refreshData to re-check the file status, and state 1
            // shows the progress value.
            if (it.taskId == mCurrentPage) {
                if (it.state == 2) {
                    refreshData()
                } else if (it.state == 1) {
                    mBinding.rlDownLoadRoot.visibility = View.VISIBLE
                    mBinding.btnDownLoad.visibility = View.INVISIBLE
                    mBinding.circleProgress.visibility = View.VISIBLE
                    mBinding.tvProgress.visibility = View.VISIBLE
                    mBinding.circleProgress.setProgressA(it.progress)
                    mBinding.tvProgress.text = it.progress.toString()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.resume()
    }

    override fun onDestroy() {
        mBinding.videoView.release()
        mViewModel.stopDownLoad()
        super.onDestroy()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // This local shadows the bean field, so the list size further down is read through
        // this.bean.
        val bean = bean.courseActionVOList[mCurrentPage]
        val mProxyUrl: String? =
            ProxyVideoCacheManager.getCourseProxy(this)?.getProxyUrl(bean.video)
        // The status is keyed by the proxy URL together with a path in the train video cache
        // folder, named from that URL.
        val downloadStatus = FileDownloader.getImpl().getStatus(
            mProxyUrl,
            AppPath.getTrainVideoCache() + ProxyVideoCacheManager.getFileName(mProxyUrl)
        )
        // 已经下载完成
        if (downloadStatus == FileDownloadStatus.completed || ProxyVideoCacheManager.getCourseProxy(
                this
            ).isCached(bean.video)
        ) {
            mBinding.rlDownLoadRoot.visibility = View.GONE
            // release() after setUrl drops the previous page's player state, so start() opens the
            // new URL.
            mBinding.videoView.setUrl(mProxyUrl)
            mBinding.videoView.release()
            mBinding.videoView.setMute(true)
            mBinding.videoView.setLooping(true)
            mBinding.videoView.start()
            // The seek is posted 200 ms after start() instead of called directly; videoStartTime
            // is in seconds, so 3 becomes seekTo(3000).
            ThreadUtils.getMainHandler().postDelayed({
                mBinding.videoView.seekTo((bean.videoStartTime * 1000).toLong())
            }, 200)
        } else {
            // 如果取消，也要显示开始
            if (downloadStatus == FileDownloadStatus.progress) {
                mBinding.rlDownLoadRoot.visibility = View.VISIBLE
                mBinding.btnDownLoad.visibility = View.INVISIBLE
                mBinding.circleProgress.visibility = View.VISIBLE
                mBinding.tvProgress.visibility = View.VISIBLE
            } else {
                mBinding.rlDownLoadRoot.visibility = View.VISIBLE
                mBinding.btnDownLoad.visibility = View.VISIBLE
                mBinding.circleProgress.visibility = View.INVISIBLE
                mBinding.tvProgress.visibility = View.INVISIBLE
            }
        }
        // 动作名称
        mBinding.tvName.text = bean.name
        // 动作说明
        mBinding.tvDesc.text = bean.explainContent

        mBinding.ibStart.visibility = if (mCurrentPage == 0) View.INVISIBLE else View.VISIBLE
        mBinding.ibEnd.visibility =
            if (mCurrentPage == this.bean.courseActionVOList.size - 1) View.INVISIBLE else View.VISIBLE
        mBinding.tvCurrent.text = (mCurrentPage + 1).toString()
    }
}
