/*
 * Maps one remote dump file to local names; packageFileName defaults to remoteFileName.
 */
package com.dortelor.crashdump

data class DumpArtifactResolution(
    val remotePath: String,
    val remoteFileName: String,
    val fileSize: Int,
    val localFileName: String,
    val packageFileName: String = remoteFileName,
)
