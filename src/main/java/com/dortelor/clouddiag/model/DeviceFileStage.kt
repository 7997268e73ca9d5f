/*
 * These are the steps of a file task, sent by name as the progress stage.
 */
package com.dortelor.clouddiag.model

enum class DeviceFileStage {
    LISTING,
    CREATING_DIRECTORY,
    DOWNLOADING,
    COMPRESSING,
    UPLOADING,
    VERIFYING,
    DELETING
}
