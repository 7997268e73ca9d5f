/*
 * Shows and removes a tagged voice overlay window through EasyFloat, filling in a name and head
 * image once the window is created. The overlay's lifetime is mirrored in
 * homeMsgFloatViewLiveData: false is posted on creation and true on dismissal. The tag given when
 * showing must be the one later passed to dismissVoiceFloatView.
 */
package com.tormeria.feature.friend

import android.graphics.Bitmap
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.imageview.ShapeableImageView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.commonui.utils.ImageUtil

object FloatHelper {

    /**
     * The close button only invokes function and does not remove the window, so closing is left to
     * that callback, for example through dismissVoiceFloatView with the same tag.
     */
    fun showVoiceFloatView(name: String?, head: Bitmap?, tag: String, function: () -> Unit) {
        // Built on the application context; without draw-overlay permission the window is limited
        // to the current activity.
        EasyFloat.with(Utils.getApp())
            .setShowPattern(
                if (PermissionUtils.isGrantedDrawOverlays())
                    ShowPattern.FOREGROUND
                else
                    ShowPattern.CURRENT_ACTIVITY
            )
            .setSidePattern(SidePattern.RIGHT)
            .setImmersionStatusBar(true)//设置沉浸式全屏
            .setDragEnable(false)
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
            .setLayout(R.layout.voice_float) { view ->
                view.findViewById<View>(R.id.ivClose)
                    .setOnClickListener { function() }
            }
            .registerCallbacks(object : OnFloatCallbacks {
                override fun createdResult(
                    isCreated: Boolean,
                    msg: String?,
                    view: View?
                ) {
                    // view is nullable here, so name and head are filled only when a view is
                    // delivered.
                    view?.let {
                        it.findViewById<TextView>(R.id.tvName).text = name
                        ImageUtil.loadHead(it.findViewById<ShapeableImageView>(R.id.ivHead), head)
                    }
                    // Posted whatever isCreated is; LiveData postValue delivers it on the main
                    // thread later.
                    GlobalLiveDataManager.getInstance().homeMsgFloatViewLiveData
                        .postValue(false)
                }

                override fun show(view: View) {}

                override fun hide(view: View) {}

                override fun dismiss() {
                    GlobalLiveDataManager.getInstance().homeMsgFloatViewLiveData
                        .postValue(true)
                }

                override fun touchEvent(view: View, event: MotionEvent) {
                }

                override fun drag(view: View, event: MotionEvent) {}

                override fun dragEnd(view: View) {}

            })
            .setTag(tag)
            .show()
    }

    /**
     * Removes the overlay that was shown under this tag.
     */
    fun dismissVoiceFloatView(tag: String) {
        EasyFloat.dismiss(tag)
    }


}
