/*
 * Abstract base screen that ties an MVP presenter to the activity lifecycle and fixes the setup
 * order. onCreate registers the activity with AppManager, builds and attaches the presenter, locks
 * portrait, inflates the layout from setLayout, then calls initData, initViews, loadData and
 * initListener in that order. onDestroy runs the two destroy hooks around the superclass call,
 * then unregisters the activity and detaches the presenter. getResources hands out resources built
 * from a configuration reset to defaults.
 */
package com.tormeria.howear.remote.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.evnovio.kutil.AppManager
import com.tormeria.howear.remote.base.mvp.BasePresenter
import com.tormeria.howear.remote.base.mvp.BaseView

import leo.work.support.base.application.BaseApplication
import leo.work.support.support.common.LogUtil

abstract class BaseActivity2<T : BasePresenter<BaseView?>?> : AppCompatActivity(), BaseView {
    var presenter: T? = null

    protected abstract fun initPresenter(): T?
    protected abstract fun setLayout(): Int
    protected abstract fun initViews(savedInstanceState: Bundle?)
    protected abstract fun initData(savedInstanceState: Bundle?)
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Application-level state is restored right after the system restores the saved view
        // state.
        BaseApplication.getApplication().onRestoreBiz()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected fun loadData() {}
    protected fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before super.onCreate and setContentView add
            // content, or the request throws.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }
        super.onCreate(savedInstanceState)
        LogUtil.e("=======================>" + this.javaClass.name)
        AppManager.getAppManager().addActivity(this)
        // initPresenter may return null, in which case attach and detach are both skipped.
        presenter = initPresenter()
        presenter?.attachView(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 垂直
        setContentView(setLayout())
        // Both run after setContentView, so views already exist, and initViews can rely on
        // whatever initData prepared.
        initData(savedInstanceState)
        initViews(savedInstanceState)
        loadData()
        initListener()
    }

    protected fun onDestroyViewLast() {
    }

    protected fun onDestroyViewNext() {
    }

    override fun onDestroy() {
        onDestroyViewLast()
        super.onDestroy()
        onDestroyViewNext()
        // The activity leaves AppManager first, and the presenter drops its view reference last.
        AppManager.getAppManager().finishActivity(this)
        presenter?.detachView()
    }

    override fun getResources(): Resources {
        val config: Configuration

        config = baseContext.resources
                .configuration

        // setToDefaults resets values such as font scale, so a user font scale of 1.3 reads as 1.0
        // here.
        config.setToDefaults()

        // A new configuration context is created on every getResources call.
        val context: Context = createConfigurationContext(config)

        return context.resources
    }
}
