/*
 * Caches a course's action videos locally. The video at the chosen position downloads alone first,
 * and once it completes or fails, every other video in the list starts in one parallel queue. Both
 * stages report through the same three helpers. Each helper turns a callback into a
 * DownloadFileResult tagged with the video's list index and posts it to downloadResultData.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.DownloadFileResult
import com.tormeria.common.utils.AppPath

class CourseMotionDetailViewModel : BaseViewModel() {
    /**
     * A fresh result is posted for every callback. State 1 is in progress, 2 is done and 3 is
     * failed.
     */
    val downloadResultData = MutableLiveData<DownloadFileResult>()

    fun startDownLoad(pos: Int, list: List<CourseDetailBean.CourseActionVoBean>) {
        val bean = list[pos]
        // The path joins the train video cache folder with a name derived from the URL, the same
        // scheme the queued tasks use, and the tag holds pos.
        FileDownloader.getImpl().create(bean.video)
            .setPath(
                AppPath.getTrainVideoCache() + ProxyVideoCacheManager.getFileName(
                    bean.video
                )
            ).setTag(pos)
            .setListener(object : FileDownloadSampleListener() {
                override fun completed(task: BaseDownloadTask?) {
                    onCompleted(task)
                    downLoadAll(pos, list)
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    onProgress(task, soFarBytes, totalBytes)
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    onError(task, e)
                    downLoadAll(pos, list)//发生异常直接执行下一个
                }
            }).start()
    }

    private fun onProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        DownloadFileResult().run {
            // A null task gives a null taskId, and the cast relies on every tag set here being an
            // Int.
            taskId = task?.tag as Int?
            state = 1
            // Multiplying by 1.0 forces floating-point division before truncation, so 512 of 2048
            // bytes gives 25.
            progress = (soFarBytes * 1.0 / totalBytes * 100).toInt()
            // postValue lets callbacks arrive off the main thread, but values posted in quick
            // succession are merged, so observers may see only the latest progress.
            downloadResultData.postValue(this)
        }
    }

    private fun onError(task: BaseDownloadTask?, e: Throwable?) {
        DownloadFileResult().run {
            taskId = task?.tag as Int?
            state = 3//下载失败
            errMsg = e?.localizedMessage
            downloadResultData.postValue(this)
        }
    }

    private fun onCompleted(task: BaseDownloadTask?) {
        DownloadFileResult().run {
            taskId = task?.tag as Int?
            state = 2
            downloadResultData.postValue(this)
        }
    }


    private fun downLoadAll(pos: Int, list: List<CourseDetailBean.CourseActionVoBean>) {
        val set = FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                onProgress(task, soFarBytes, totalBytes)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                onError(task, e)
            }

            override fun completed(task: BaseDownloadTask?) {
                onCompleted(task)
            }
        })
        val taskList = ArrayList<BaseDownloadTask>()
        list.forEachIndexed { index, bean ->
            if (pos != index) {
                // Each task gets progress callbacks at least index * 10 + 500 ms apart, so index 3
                // gets 530 ms.
                val task = FileDownloader.getImpl().create(bean.video)
                    .setPath(
                        AppPath.getTrainVideoCache() + ProxyVideoCacheManager.getFileName(
                            bean.video
                        )
                    ).setCallbackProgressMinInterval(index * 10 + 500).setTag(index)
                taskList.add(task)
            }
        }
        // Each queued task gets one automatic retry, while the first single download sets none.
        set.setAutoRetryTimes(1)
        // The queued tasks run in parallel, and their listener starts no further downloads.
        set.downloadTogether(taskList)
        set.start()
    }

    fun stopDownLoad() {
        // pauseAll pauses every task of the shared FileDownloader, not only the ones started here.
        FileDownloader.getImpl().pauseAll()
    }
}
