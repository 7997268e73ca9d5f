package com.tormeria.feature.device.dial.video

import android.content.Intent
import java.io.File

/**
 * Opens the crop screen on the copied video with the watch's video size, the shortest and longest
 * clip it takes and its screen shape; the cropped file comes back to cropVideoLaunch.
 */
internal fun cropVideo(activity: VideoDialActivity, file: File) {
    activity.cropVideoLaunch.launch(
        Intent(activity, VideoDialCropActivity::class.java)
            .putExtra("param_1", file.absolutePath)
            .putExtra("param_2", activity.videoResolution)
            .putExtra("param_3", activity.durationArray)
            .putExtra("param_4", activity.screenType)
    )
}
