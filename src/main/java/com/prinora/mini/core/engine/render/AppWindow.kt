/*
 * Keeps per-app window state: lazily built helpers, start-page navigation style, brightness at
 * creation, the leave-confirm setting and the capsule button's visibility. Back presses go first
 * to the full-screen layer, then to the embedded web view's history, then to an optional
 * leave-confirm dialog; false means nothing consumed the press. onServiceAttached must run before
 * customNavigationStyle is read.
 */
package com.prinora.mini.core.engine.render

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.view.children

import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.IPage
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.storage.LocalStorage
import com.prinora.mini.core.engine.render.vconsole.VConsoleRender
import com.prinora.mini.core.web.FullScreenLayer
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.utils.LazyValue
import com.prinora.mini.widget.ModalDialog
import com.prinora.mini.widget.ToastView

class AppWindow(val app: MiniApp) {

    companion object {
        private const val TAG = "AppWindow"
    }

    /**
     * location 缓存
     */
    val location by lazy { WebLocation(app) }

    /**
     * 本地存储支持
     */
    val localStorage by lazy { LocalStorage(app) }

    /**
     * 处理vConsole消息
     */
    val vConsoleRender by lazy { VConsoleRender(app) }
    var vConsoleHideCallback: () -> Unit = {}

    /**
     * 主线程Handler
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 全屏Web层
     */
    val fullScreenLayer by lazy {
        LazyValue(null) { app.activity?.findViewById<FullScreenLayer>(R.id.mini_full_screen_layer) }
    }

    /**
     * 小程序创建时的默认亮度
     */
    var screenBrightOnCreate: Float = -1f
        private set

    /**
     * 自定义导航样式
     */
    var customNavigationStyle: Boolean = false
        private set

    /**
     * 是否需要弹窗提醒用户
     */
    var alertBeforeUnloadEnabled: Boolean = false

    var alertBeforeUnloadMessage: String = ""

    /**
     * Toast视图
     */
    val toastView by lazy { LazyValue(null) { app.activity?.findViewById<ToastView>(R.id.toast_view) } }

    /**
     * 导航栏右按钮控制
     */
    var navigationBarRightButtonHide: Boolean = false
        set(value) {
            // The capsule view is only touched when the value changes: true sets it GONE, false
            // VISIBLE.
            if (field != value) {
                app.activity?.findViewById<View>(R.id.capsule)?.apply{
                    visibility = if (value) View.GONE else View.VISIBLE
                }
                field = value
            }
        }

    fun onBackPressed(): Boolean {
        if (fullScreenLayer.value?.onBackPressed() == true) return true

        val embeddedWebView = findEmbedWebView(app.engine?.topPage)

        if (embeddedWebView?.canGoBack() == true) {
            embeddedWebView.goBack()
            return true
        }
        // The dialog only appears with more than one page open, so leaving the last page is never
        // blocked.
        if (alertBeforeUnloadEnabled &&
            (app.engine?.pageCount ?: 0) > 1
        ) {
            //弹窗提醒
            app.activity?.let { activity ->
                with(ModalDialog(activity)) {
                    setMessage(alertBeforeUnloadMessage)
                    setLeftButton(R.string.cancel) {}
                    setRightButton(R.string.confirm) {
                        // The flag is cleared first so the re-dispatched back press passes this
                        // check instead of reopening the dialog.
                        alertBeforeUnloadEnabled = false
                        app.onBackPressed()
                    }
                    show()
                }
            }
            // The press counts as consumed even when no activity exists and no dialog is shown.
            return true
        }

        return false
    }

    /**
     * Only direct children of the page's view group are searched, and the first MiniWebView wins.
     */
    fun findEmbedWebView(contentPage: IPage?): MiniWebView? =
        contentPage?.contentViewGroup?.children?.find { it is MiniWebView } as? MiniWebView


    fun onServiceAttached() {
        val startParamsPage = app.startParams.page.value

        // 判断起始页面是否合法
        // 如果不合法，则选择小程序的首页
        val willOpenPage = if (
            startParamsPage.isNotEmpty() && app.appJson?.hasPage(startParamsPage) == true
        )
            // For example, a start page not declared in appJson falls back to homePage.
            startParamsPage
        else
            app.appJson?.homePage ?: ""

        // If neither page exists, customNavigationStyle keeps its previous value.
        if (willOpenPage.isNotEmpty() && app.appJson?.hasPage(willOpenPage) == true) {
            customNavigationStyle =
                app.appJson?.isCustomNavigationStyle(willOpenPage) == true
        }
    }

    fun onCreate() {
        app.activity?.window?.also { window ->
            screenBrightOnCreate = window.attributes.screenBrightness

            // The stored setting is read off the UI thread; -1 means nothing was saved, so
            // brightness stays unchanged.
            MiniSDK.runOnSubThread {
                val value = app.storage.setting.getCustomSettingFloat("screen.brightness", -1f)
                if (value == -1f) return@runOnSubThread

                MiniSDK.runOnUiThread {
                    window.attributes.screenBrightness = value
                    // Reassigning the attributes object makes the window apply the new brightness;
                    // mutating it alone does not.
                    window.attributes = window.attributes
                }
            }
        }
    }
}
