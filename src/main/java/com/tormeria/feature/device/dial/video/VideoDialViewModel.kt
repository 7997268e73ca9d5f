package com.tormeria.feature.device.dial.video

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.tormeria.feature.device.dial.CustomizeDialViewModel

/**
 * The video dial's view model: the custom dial's colours and styles as the other dial editors get
 * them (CustomizeDialViewModel), and the picked video's size, duration and uri once
 * checkFileStandard has read them.
 */
class VideoDialViewModel : CustomizeDialViewModel() {
    val fileStandardLiveData = MutableLiveData<Triple<Long, Long, Uri>>()
}
