/*
 * Turns touch events on a hold-to-record control into (Int, Int) callback codes: (0, 0) when a
 * press starts with RECORD_AUDIO granted, (1, 1) or (1, 2) while the finger moves inside or
 * outside the bounds, and (1, 0) or (1, 3) when it lifts inside or outside. Both handlerInput
 * overloads work out coordinates and bounds and then share handle. The View overload keeps the
 * anchor's screen rect from ACTION_DOWN until the gesture ends.
 */
package com.tormeria.commonui.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.dialog.CommonTipDialog

/**
 *
 * @description 录音触摸事件帮助类 方便触摸动画
 */
class RecordTouchHelper(val context: Context, private val callback:(Int, Int) -> Unit) {
    private val TAG = "RecordUiHelper"
    private  val timerUtil = RxTimerUtil()
    private var havePermissions:Boolean = false
    /**
     * Screen rect of the anchor captured at ACTION_DOWN; hasDownRect says whether it is used for
     * the current gesture.
     */
    private val downRect = Rect()
    private var hasDownRect:Boolean = false

    fun handlerInput(event: MotionEvent, width: Int, height: Int) {
        handle(event,event.x,event.y,width.toFloat(),height.toFloat())
    }

    fun handlerInput(event: MotionEvent, anchorView: View) {
        if(event.action == MotionEvent.ACTION_DOWN){
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            downRect.set(location[0], location[1], location[0] + anchorView.width, location[1] + anchorView.height)
            // A zero-size anchor leaves hasDownRect false, so the gesture falls back to
            // view-relative event.x and event.y.
            hasDownRect = downRect.width() > 0 && downRect.height() > 0
        }

        if(hasDownRect){
            // Raw screen coordinates minus the stored rect's origin keep x and y relative to where
            // the anchor was at press time.
            handle(event,event.rawX - downRect.left,event.rawY - downRect.top,downRect.width().toFloat(),downRect.height().toFloat())
        }else{
            handle(event,event.x,event.y,anchorView.width.toFloat(),anchorView.height.toFloat())
        }

        // Cleared after handle, so the UP or CANCEL event itself still uses the stored rect.
        if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
            hasDownRect = false
        }
    }

    private fun handle(event: MotionEvent,x:Float,y:Float, width:Float,height:Float) {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                LogUtils.i(TAG, "speakTouch ACTION_DOWN")

                havePermissions = PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)
                if (havePermissions) {
                    //开始录音
                    callback(0,0)
                } else {
                    //没有录音权限 申请权限
                    PermissionsManager.queryPermission(object:PermissionsManager.Callback(){
                        override fun onDenied() {
                            CommonTipDialog.showPermissionsTip(context,null)
                        }

                        // Granting does not start recording; only a later ACTION_DOWN that finds
                        // the permission emits (0, 0).
                        override fun onGranted() { }

                    }, Manifest.permission.RECORD_AUDIO)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Edges count as inside: x equal to width is not outside.
                if(x < 0 || x > width || y < 0 || y > height){
                    callback(1,3)
                }else{
                    callback(1,0)
                }
                clearTimer()
            }
            // Cancel and ACTION_OUTSIDE end the gesture like a release inside, with no outside (1,
            // 3) case.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                callback(1,0)
                clearTimer()
            }
            MotionEvent.ACTION_MOVE -> {
                if(x < 0 || x > width || y < 0 || y > height){
                    //手指离开按钮，改成松开取消状态
                    callback(1, 2)
                }else{
                    callback(1, 1)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun starTimer() {
        // Emits (1, 4) on any tick whose number is 1 or less.
        timerUtil.interval(1, 61) { number ->
            if (number <= 1) {
                callback(1, 4)
            }
        }
    }

    private fun clearTimer(){
        timerUtil.cancel()
    }
}
