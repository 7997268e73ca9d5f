/*
 * Loads a course's details, first from a local cache and then from the network, and publishes them
 * through courseDetailsData. It also sends likes and exit reasons, and downloads the course videos
 * one after another with FileDownloader. Download progress goes out through downloadResultData.
 * courseDetailsData is the data that getAllVideoSize and isFinishDownload read. The current
 * downloadListener marks which download batch is live, and stopDownload pauses whatever batch
 * startDownLoad last created. totalFileSize adds up the bytes of finished files so progress can
 * run across the whole queue.
 */
package com.tormeria.feature.course.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.DownloadFileResult
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.AppPath
import java.math.BigDecimal

class CourseTrainListViewModel : BaseViewModel() {
    val courseDetailsData = MutableLiveData<CourseDetailBean>()
    /**
     * Cache keys are overwritten on every details call, so they always name the most recently
     * requested course.
     */
    private var fileName = "cache_train_list_"
    private var runFileName = "cache_run_train_list_"
    val praiseResult = MutableLiveData<Boolean>()
    val downloadResultData = MutableLiveData<DownloadFileResult>()

    fun getCourseDetails(courseId: Int) {
        // courseId is appended to the cache key, so course 12 uses cache_train_list_12.
        fileName = "cache_train_list_$courseId"
        // The block posts any cached copy and then makes the network call. On success, wrapData
        // runs before saving, so the cached copy already carries videoNum.
        launchOnlyResult(
            block = {
                CacheManager.getData(
                    fileName,
                    CourseDetailBean::class.java
                )?.apply {
                    // The cached copy is posted early so observers can show something while the
                    // network call runs. The network result later replaces it.
                    courseDetailsData.postValue(this)
                }
                RetrofitManager.instance.apiWakeTrain.getCourseDetails(courseId)
            },
            success = {
                wrapData(it.courseActionVOList)
                CacheManager.saveData(fileName, it)
                courseDetailsData.value = it
            })
    }

    /**
     * Same cache-then-network flow under a separate key, but wrapData is not applied, so videoNum
     * is left as delivered.
     */
    fun getRunCourseDetails(courseId: Int) {
        runFileName = "cache_run_train_list_$courseId"
        launchOnlyResult(
            block = {
                CacheManager.getData(
                    runFileName,
                    CourseDetailBean::class.java
                )?.apply {
                    courseDetailsData.postValue(this)
                }
                RetrofitManager.instance.apiWakeTrain.getRunCourseDetails(courseId)
            },
            success = {
                CacheManager.saveData(runFileName, it)
                courseDetailsData.value = it
            })
    }

    /**
     * Sets each action's videoNum to how many actions share both its non-null isSameName and its
     * name, counting itself. For example, three actions named Squat with equal isSameName each get
     * 3. An action whose isSameName is null matches nothing, not even itself, and gets 0. Each
     * item is compared with every item, so the work is quadratic in list size.
     */
    private fun wrapData(courseActionVoList: List<CourseDetailBean.CourseActionVoBean>) {
        courseActionVoList.forEach { item ->
            //计算相同的视频
            var itemList = courseActionVoList.filter {
                itemTemp ->
                itemTemp.isSameName?.let {
                    item.isSameName?.let { itemTemp.isSameName == item.isSameName && itemTemp.name == item.name
                    }
                } ?: false
            }
            item.videoNum = itemList.size
        }
    }


    fun praise(courseId: Int, like: Boolean) {
        // The request sends 0 when like is true and 1 when it is false.
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiWakeTrain.like(BasicRequest.LikeBean(courseId, if (like) 0 else 1, 0))
            },
            success = {
                praiseResult.value = it
            })
    }


    ////////////////////////////////////////////////////下载课程//////////////////////////////////////////////////////

    private var totalFileSize = 0L
    /**
     * 计算目前所有视频大小之和
     */
    fun getAllVideoSize():Int {
        // Returns 0 when no details are loaded yet or the action list is null.
        return courseDetailsData.value?.let {
            it.courseActionVOList?.sumBy { item ->
                item.videoSize
            }
        } ?: 0
    }



    /**
     * Holds the listener for the current batch. Every callback compares task.listener with it and
     * ignores tasks from an earlier batch, and stopDownload pauses by this identity.
     */
    private var downloadListener: FileDownloadListener? = null


    fun startDownLoad(mediaList: List<CourseDetailBean.CourseActionVoBean>?) {
        if (!mediaList.isNullOrEmpty()) {
            // The byte count restarts for each new batch, so progress never includes files from a
            // previous run.
            totalFileSize = 0L
            downloadListener = createLis(mediaList)
            val queueSet = FileDownloadQueueSet(downloadListener)
            // The tag is the list index, which callbacks use to report the position and to spot
            // the last file. The path is built the same way as in isFinishDownload, so the status
            // lookups there find these files.
            val tasks = mediaList.mapIndexed { index, bean ->
                FileDownloader.getImpl().create(bean.video)
                    .setPath(
                        AppPath.getTrainVideoCache() + ProxyVideoCacheManager.getFileName(bean.video)
                    )
                    .setTag(index)
            }
            // Retry count and sequential mode are set before start so they apply to every task in
            // the queue.
            with(queueSet) {
                setAutoRetryTimes(1) //设置下载失败后，最多自动重试过几次后才真正宣告失败
                downloadSequentially(tasks) // 按顺序下载
                start()
            }
        }
    }

    private fun createLis(mediaList: List<CourseDetailBean.CourseActionVoBean>): FileDownloadListener {
        // One result object is mutated and posted for every event, so observers always receive the
        // same instance. Fields such as progress and errMsg keep their last values across events.
        val downloadFileResult = DownloadFileResult()
        return object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                val tag = task.listener
                if (tag != downloadListener) {
                    return
                }

            }

            override fun connected(
                task: BaseDownloadTask,
                etag: String,
                isContinue: Boolean,
                soFarBytes: Int,
                totalBytes: Int
            ) {
                if (task.listener != downloadListener) {
                    return
                }
                // The state is 0 once a task connects.
                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 0
                downloadResultData.postValue(downloadFileResult)
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                val tag = task.listener
                if (tag != downloadListener) {
                    return
                }
                LogUtils.i(
                    TAG,
                    "task tag=" + task.tag + " progress  currentOffset:" + soFarBytes + "  totalLength:" + totalBytes
                )

                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 1
                // Progress is cumulative: the bytes of files already completed plus this file's
                // bytes so far. For example, a 5,000,000-byte first file done and 1,200,000 bytes
                // of the second gives 6,200,000.
                downloadFileResult.progress = (totalFileSize + soFarBytes).toInt()
                downloadResultData.postValue(downloadFileResult)

            }

            override fun blockComplete(task: BaseDownloadTask) {
                val tag = task.listener
                if (tag != downloadListener) {
                    return
                }
            }

            override fun retry(
                task: BaseDownloadTask,
                ex: Throwable,
                retryingTimes: Int,
                soFarBytes: Int
            ) {
                // The base retry call and the log run before the batch check, so they also happen
                // for stale tasks.
                super.retry(task, ex, retryingTimes, soFarBytes)
                LogUtils.e(TAG, "task tag=" + task.tag + " retry:" + task.tag)
                if (task.listener != downloadListener) {
                    return
                }
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // Logging happens before the batch check, so pauses of stale tasks are logged too.
                Log.e(TAG, "task tag=" + task.tag + " paused:" + task.tag)
                if (task.listener != downloadListener) {
                    return
                }
                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 4
                downloadResultData.postValue(downloadFileResult)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                if (task.listener != downloadListener) {
                    return
                }
                LogUtils.e(TAG, "task tag=" + task.tag + " error:  errMsg" + e.localizedMessage)
                downloadFileResult.taskId = task.tag as Int?
                downloadFileResult.state = 3
                downloadFileResult.errMsg = e.localizedMessage
                downloadResultData.postValue(downloadFileResult)
            }

            override fun warn(task: BaseDownloadTask) {
                if (task.listener != downloadListener) {
                    return
                }
                LogUtils.i(TAG, "task tag=" + task.tag + " warn:  errorCause" + task.errorCause?.message)
            }

            override fun completed(task: BaseDownloadTask) {
                if (task.listener != downloadListener) {
                    return
                }

                LogUtils.i(
                    TAG,
                    "task:" + task.tag + " status:" + task.status + " ; path = " + task.path,
                )
                val largeFileTotalBytes = task.largeFileTotalBytes
                // The finished file's full size is added so the next file's progress starts after
                // it.
                totalFileSize += largeFileTotalBytes
                // Downloads run in order, so completion of the task tagged with the last index
                // ends the batch. With 4 videos that is tag 3, which posts state 5 and resets the
                // byte count.
                if (task.tag == mediaList.size - 1) {
                    downloadFileResult.state = 5
                    downloadResultData.postValue(downloadFileResult)
                    totalFileSize = 0
                }
            }
        }
    }


    fun stopDownload() {
        val impl = FileDownloader.getImpl()
        // Pauses every task registered with the current batch's listener.
        impl.pause(downloadListener)
    }

    /**
     * Divides through BigDecimal built from the decimal string form, rounding half up to scale
     * places. For example, divide(2, 3, 2) gives 0.67. A zero valueTwo makes BigDecimal throw
     * ArithmeticException.
     */
    fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        val b1 = BigDecimal(valueOne.toDouble().toString())
        val b2 = BigDecimal(valueTwo.toDouble().toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }


    /**
     * Returns true when no details are loaded or the action list is empty. Otherwise every
     * action's video must show completed at the path startDownLoad uses. A null action list throws
     * at the non-null assertion.
     */
    fun isFinishDownload(): Boolean {
        return courseDetailsData.value?.let {
            if (it.courseActionVOList!!.isNotEmpty()) {
                it.courseActionVOList.all { item ->
                    FileDownloader.getImpl().getStatus(
                        item.video,
                        AppPath.getTrainVideoCache() + ProxyVideoCacheManager.getFileName(item.video)
                    ) == FileDownloadStatus.completed
                }
            } else {
                true
            }
        } ?: true
    }


    fun setExerciseExitReason(
        courseId: Int,
        courseActionId: Int,
        position: Int,
    ) {
        // Sends courseId, courseActionId and position as exitType. The success and error handlers
        // are empty, so the caller never learns the outcome.
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiWakeTrain.saveExerciseExitReason(
                    mapOf("courseId" to courseId, "courseActionId" to courseActionId, "exitType" to position)
                )
            },
            success = {
            },
            error = {
            },
            )
    }


}
