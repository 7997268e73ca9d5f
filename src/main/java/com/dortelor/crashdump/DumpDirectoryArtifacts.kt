/*
 * Pairs resolved dump files with a list of directory names.
 */
package com.dortelor.crashdump

data class DumpDirectoryArtifacts(
    val files: List<DumpArtifactResolution>,
    val directories: List<String>,
)
