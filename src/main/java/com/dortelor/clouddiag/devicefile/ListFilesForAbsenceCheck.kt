package com.dortelor.clouddiag.devicefile

import com.dortelor.crashdump.BoardFileItem

/**
 * Uses only the direct children of parent, not deeper descendants.
 */
private suspend fun listFilesForAbsenceCheck(
    executor: DeviceFileTaskExecutor,
    boardDeviceId: String,
    parent: String,
): List<BoardFileItem> = executor.listDirectFiles(boardDeviceId, parent)
