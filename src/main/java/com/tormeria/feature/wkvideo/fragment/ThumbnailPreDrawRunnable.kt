/*
 * Renders the share thumbnail layout into an ARGB_8888 bitmap kept on the fragment, then shows the
 * share dialog.
 */
package com.tormeria.feature.wkvideo.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/**
 * 在视图绘制前，将分享缩略图布局转换为Bitmap并显示分享弹窗
 */
internal class ThumbnailPreDrawRunnable(
  private val thisDoOnPreDraw: View,
  private val fragment: VideoPlayFragment
) : Runnable {
  override fun run() {
    with(fragment) {
      // drawToBitmap throws if the view is not yet laid out.
      thumbnailBitmap = mBinding.layoutVideoShareThumbnail.drawToBitmap(config = Bitmap.Config.ARGB_8888)
      videoThumbnailShareDialog.show()
    }
  }
}
