/*
 * Base activity that fixes the setup order for subclasses. onCreate locks portrait, inflates
 * setLayout(), goes full screen, then calls initData, initViews, loadData and initListener in that
 * order, so views exist before loadData and listeners attach last. It also tracks whether the
 * activity is in front, switches fragments in one container by hiding and showing them, and pins
 * font size through getResources.
 */
package com.tormeria.howear.remote

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import leo.work.support.base.application.BaseApplication
import leo.work.support.support.common.LogUtil
import leo.work.support.support.toolSupport.LeoSupport

abstract class KtBaseActivity : AppCompatActivity() {

    protected abstract fun setLayout(): Int

    protected open fun initData(savedInstanceState: Bundle?){

    }

    protected abstract fun initViews(savedInstanceState: Bundle?)

    protected open fun loadData() {

    }

    protected open fun initListener() {

    }

    //region fragment库帮助类
    var isLoading = false
    /**
     * True between onResume and onPause, so callers can check whether this activity is in the
     * foreground.
     */
    var hasFront = false
    /**
     * The fragment that selectFragment last made visible; it stays null until the first call.
     */
    var mFragment: Fragment? = null


    val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to run before super.onCreate and setContentView, because requesting a
        // window feature after content is added throws.
        if (Build.VERSION.SDK_INT >= 21) window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        LogUtil.e("=======================>" + javaClass.name)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(setLayout())
        LeoSupport.fullScreen(this, true)
        initData(savedInstanceState)
        initViews(savedInstanceState)
        loadData()
        initListener()
    }

    /**
     *
     * @param id 切换的id
     * @param fragment 要切换的fragment
     */
    fun selectFragment(id: Int, fragment: Fragment, index:Int) {
        // Picking the fragment already shown does nothing. Otherwise the current fragment is
        // hidden, and the new one is added under tag index.toString() on first use or shown if
        // already added. Each step is a separate transaction committed allowing state loss, so
        // this may run after state is saved.
        if (mFragment == fragment) {
            return
        }
        if (mFragment != null) { //当前页面fragment能隐藏的都隐藏起来
            mFragmentManager.beginTransaction().hide(mFragment!!).commitAllowingStateLoss()
        }
        if (!fragment.isAdded && !fragment.isVisible && !fragment.isRemoving) {
            mFragmentManager.beginTransaction().add(id, fragment, index.toString()).commitAllowingStateLoss()
        } else {
            mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
        mFragment = fragment
    }

    override fun onResume() {
        super.onResume()
        hasFront = true
    }

    override fun onPause() {
        super.onPause()
        hasFront = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After a restore, the application object rebuilds its state through onRestoreBiz.
        BaseApplication.getApplication().onRestoreBiz()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }
    //endregion

    /**
     * 禁止改变字体大小
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        // A fresh Configuration after setToDefaults has fontScale 1, so applying it on each call
        // makes text ignore the system font size; the rest of the configuration is also replaced
        // by defaults.
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

}
