/*
 * Declares a suspending call that creates a remote directory on a device and reports success as a
 * Boolean.
 */
package com.dortelor.crashdump

interface BoardRemoteDirectoryCreator {
    suspend fun createDirectory(deviceId: String, remotePath: String): Boolean
}
