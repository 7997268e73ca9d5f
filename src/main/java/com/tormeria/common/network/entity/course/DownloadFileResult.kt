package com.tormeria.common.network.entity.course

/**
 * A course video download as the download listener reports it: the task, its state (0 connected,
 * 1 progress, 3 error, 4 paused, 5 all files done), its progress and the error's message.
 */
class DownloadFileResult(
    var taskId: Int? = null,
    var state: Int = 0,
    var progress: Int = 0,
    var errMsg: String? = null
)
