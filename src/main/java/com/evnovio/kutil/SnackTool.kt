/*
 * Shows a Material Snackbar from an Activity, given either a string resource or plain text. The
 * resource overload resolves the string and hands off to the text overload, which does the work.
 * The bar is attached to the first child of the content frame. An action button is added only when
 * both a callback and a nonzero action label resource are passed, and the callback receives the
 * Snackbar itself.
 */
package com.evnovio.kutil

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 *
 *
 * @Desc: 展示SnackBar的拓展方法，Activity或者继承Activity的类调用showSnack()展示默认的SnackBar。
 * 给default action可以添加SnackBar出现的动画
 *
 * 使用方法：
 * d.showSnack(text = "121",duration = LENGTH_SHORT)
 *
 * d.showSnack(text = "ActionText",duration = LENGTH_INDEFINITE,actionTextRes = R.string.action_finish,action = {
 * bar->   //给default action可以添加SnackBar出现的动画
 * bar.setAnimationMode(ANIMATION_MODE_FADE)
 * d.finish()//click事件
 * })
 *
 */

fun Activity.showSnack(
    @StringRes textRes: Int,
    duration: Int = Snackbar.LENGTH_SHORT,
    @StringRes actionTextRes: Int = 0,
    action: ((snackBar: Snackbar) -> Unit)? = null
) {
    //调用showSnack(text:CharSequence...)
    this.showSnack(this.getString(textRes), duration, actionTextRes, action)
}

/**
 * Returns without showing anything when the content view is not a ViewGroup or has no child yet,
 * for example before setContentView has run.
 */
fun Activity.showSnack(
    text: CharSequence,
    duration: Int = Snackbar.LENGTH_SHORT,
    @StringRes actionTextRes: Int = 0,
    action: ((snackBar: Snackbar) -> Unit)? = null
) {
    //获取android.R.id.content对应的ViewGroup
    val rootView: ViewGroup = findViewById<View>(android.R.id.content) as? ViewGroup ?: return
    //获取此Activity布局的根View
    val rootLayoutView: View = rootView.getChildAt(0) ?: return

    Snackbar.make(rootLayoutView, text, duration).apply {
        //在click事件不为null actionTextRes != 0的正常情况才会有default click事件
        if (action != null && actionTextRes != 0) {
            setAction(actionTextRes) {
                // Inside this click lambda, this is the receiver of apply, which is the Snackbar,
                // so the callback gets the bar that was clicked.
                action(this)
            }
        }
    }.show()
}
