/*
 * Base activity that builds the screen from the subclass's generic arguments. onCreate reflects
 * the ViewModel class and the ViewBinding class out of those arguments, inflates the binding and
 * sets it as content, then obtains the ViewModel and wires its default UI LiveData to overridable
 * hooks. After that it calls the subclass hooks in a fixed order. getResources pins the font scale
 * to 1.0 and can wrap the result for i18n overrides. The debug settings menu puts its switches in
 * CacheManager and in global flags.
 */
package com.tormeria.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.apm.fps.view.FpsOverlayView
import com.tormeria.common.apm.memory.view.MemoryOverlayView
import com.tormeria.common.burypoint.monitor.AppEventMonitor
import com.tormeria.common.hidden.gfloat.GFloatButton
import com.tormeria.common.hidden.settingsdialog.SettingsDialog
import com.tormeria.common.hidden.settingsdialog.SettingsEntity
import com.tormeria.common.i18n.I18nOverrideManager
import com.tormeria.common.i18n.OverrideResources
import com.tormeria.common.log.LogUtils
import com.tormeria.common.logger.GLog
import com.tormeria.common.logger.core.GLogConfig
import com.tormeria.common.network.change.ChangeActivity
import com.tormeria.common.network.change.ChangeMiniAppActivity
import com.tormeria.common.network.settings.NetworkSettingsActivity
import com.tormeria.common.storage.AppConfigManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.Message
import com.tormeria.common.utils.UIAdapterHelper
import com.tormeria.common.utils.bundle.BundleClipHelper
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 描述：基类Activity
 *
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    private val appConfig = AppConfigManager.getConfig()
    /**
     * Set at the start of onCreate from the runtime class, so it holds the concrete subclass's
     * simple name; reading it before onCreate throws, because it is lateinit.
     */
    lateinit var TAG: String
        protected set

    /**
     * Filled by createViewBinding from the second type argument, before setContentView and before
     * any subclass hook runs.
     */
    lateinit var mBinding: VB
        protected set
    /**
     * Comes from ViewModelProvider over this activity's viewModelStore, so a recreated activity
     * gets the same instance back.
     */
    lateinit var mViewModel: VM
        protected set
    lateinit var mFragmentManager: FragmentManager
    lateinit var context: Context
    private var floatButton: GFloatButton? = null
    private var settingsDialog: SettingsDialog? = null

    // FPS 显示
    private lateinit var fpsOverlay: FpsOverlayView

    //Memory 显示
    private var memoryOverlay: MemoryOverlayView? = null
    private var isEnteredBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = this::class.java.simpleName
        LogUtils.i(TAG, "页面激活:$TAG")

        //安卓8.0上透明/浮动主题的Activity清除固定屏幕方向，其余情况按isNormalPortrait设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Only on API 26 with a translucent or floating window: the orientation is cleared
            // through reflection instead of setting requestedOrientation, and the Boolean result
            // is ignored.
            fixOrientation()
        } else {
            // isNormalPortrait is called during onCreate, so an override must not depend on state
            // that is set later.
            requestedOrientation =
                if (isNormalPortrait()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        mFragmentManager = supportFragmentManager

        //绑定ViewModel
        mBinding = createViewBinding()
        // The binding must exist before setContentView, and the ViewModel before
        // registerDefUIChange and the lifecycle observer below.
        mViewModel = createViewModel()

        setContentView(mBinding.root)
        //初始化状态栏
        transparentStatusBar()
        setStatusBarColor(true)

        context = this
        // mViewModel is registered with this activity's lifecycle, so it receives its lifecycle
        // events from here on.
        lifecycle.addObserver(mViewModel)

        //注册事件监听
        registerDefUIChange()
        // Hook order is initViews(Bundle), addObserve, initData, initViews(), loadData; both
        // initViews overloads run, with the Bundle one first, and all of them can use mBinding and
        // mViewModel.
        initViews(savedInstanceState)
        addObserve()
        initData()
        initViews()
        loadData()

        initGFloatButton()

        // 应用导航栏/手势区域Padding
        applyNavigationBarPadding()
    }

    /**
     * The body is empty, so the call in onCreate has no effect.
     */
    private fun initGFloatButton() {

    }

    /**
     * 显示设置菜单
     */
    private fun showSettingsMenu(isApmShow: Boolean, self: BaseActivity<*, *>, it: View) {
        // Clears the static GFloatButton.isGFloatShow flag, posts false on switchHiddenDoor, then
        // hides the open dialog.
        val entityHide = SettingsEntity("关闭暗门") {
            GFloatButton.isGFloatShow = false
            EventMgr.switchHiddenDoor.post(false)
            ToastUtils.showShort("暗门已关闭，重新打开请在关于中连击五次Logo")
            self.settingsDialog?.hide()
        }

        val entityLog = SettingsEntity("开启/关闭日志工具") {
            // Flips the global GLogConfig.IS_SHOW_LOG flag; the dialog stays open.
            if (GLogConfig.IS_SHOW_LOG) {
                GLogConfig.IS_SHOW_LOG = false
                ToastUtils.showShort("日志工具已关闭")
            } else {
                GLogConfig.IS_SHOW_LOG = true
                ToastUtils.showShort("日志工具已开启");
            }
        }

        val entityLogConfig = SettingsEntity("日志模块配置界面") {
            GLog.startSetttingActivity(self)

        }

        val entityNetConfig = SettingsEntity("网络模块配置界面") {
            NetworkSettingsActivity.startActivity(self)
        }

        val entityChange = SettingsEntity("切换网络") {
            self.startActivity(Intent(self, ChangeActivity::class.java))
        }

        val entityMiniChange = SettingsEntity("切换小程序网络") {
            self.startActivity(Intent(self, ChangeMiniAppActivity::class.java))
        }

        val entityComponent = SettingsEntity("清除微信回复的缓存") {
            LogUtils.i(self.TAG, "清除微信回复的缓存成功")
            // Both cache keys carry the last device MAC as a suffix, so only that device's entries
            // are removed; the success log is written before the removal.
            val mac = DeviceDao.getLastDeviceMac()
            CacheManager.remove("wechat_reply_token_" + mac)
            CacheManager.remove("wechat_reply_appId_" + mac)
        }

        // The label and the stored value both come from isApmShow as it was when the menu was
        // built: when shown, tapping saves apm_close=true; when hidden, it saves false.
        val entityApm = SettingsEntity(if (isApmShow) "关闭apm监控" else "打开apm监控") {
            CacheManager.saveBoolean("apm_close", isApmShow)
        }

        val isDokitShow = CacheManager.getBoolean("debug_dokit_ball_show", true)
        // Unlike the APM entry, this re-reads the flag at tap time (default true) and stores its
        // inverse, so repeated taps keep toggling.
        val entityDokit = SettingsEntity(if (isDokitShow) "关闭DevTools" else "开启DevTools") {
            val current = CacheManager.getBoolean("debug_dokit_ball_show", true)
            CacheManager.saveBoolean("debug_dokit_ball_show", !current)
            ToastUtils.showShort(if (!current) "DevTools 已开启(切换页面生效)" else "DevTools 已关闭(切换页面生效)")
            self.settingsDialog?.hide()
        }

        val list = mutableListOf<SettingsEntity>().apply {
            add(entityHide)
            add(entityLog)
            add(entityLogConfig)
            add(entityNetConfig)
            add(entityChange)
            add(entityMiniChange)
            add(entityComponent)
            add(entityApm)
            add(entityDokit)
        }
        // Each call creates a new dialog with all nine entries and overwrites the previous
        // reference in self.settingsDialog.
        self.settingsDialog = SettingsDialog(self, list)
        self.settingsDialog?.show()
    }


    /**
     * Does nothing while floatButton is null, because of the safe calls.
     */
    private fun setFloatButtonVisible(self: BaseActivity<*, *>, showFps: Boolean) {
        if (showFps) {
            self.floatButton?.show()
        } else {
            self.floatButton?.hide()
        }
    }

    private fun setFpsText(self: BaseActivity<*, *>, fpsValue: Int) {
        // fpsOverlay is lateinit and never assigned here, so this throws until it is set.
        self.fpsOverlay.setText(fpsValue.toFloat())
    }


    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart")
        // AppEventMonitor is told about start and stop in pairs, matching onStop below.
        AppEventMonitor.getInstance().onActivityStarted(this)
    }

    override fun onDestroy() {
        LogUtils.i(TAG, "页面销毁:$TAG")
        super.onDestroy()
        // After super.onDestroy, the float button is released and this activity is removed from
        // both EventMgr channels.
        floatButton?.destory()
        EventMgr.fpsRefresh.unsubscribe(this);
        EventMgr.switchHiddenDoor.unsubscribe(this)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop")
        AppEventMonitor.getInstance().onActivityStopped(this)

    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // If the first type argument is not a plain Class, for example a type variable of an
        // intermediate generic base, the ViewModel falls back to BaseViewModel.
        val type = type.actualTypeArguments[0]
        val tClass = if (type is Class<*>) type else BaseViewModel::class.java
        return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[tClass as Class<VM>]
    }

    /**
     * 反射ViewBinding
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewBinding(): VB {
        // The second type argument must be a concrete binding Class with a static
        // inflate(LayoutInflater); it is invoked with a null receiver, and any other shape throws
        // here.
        val type = type.actualTypeArguments[1]
        val tClass = type as Class<*>
        val m = tClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        return m.invoke(null, layoutInflater) as VB

    }

    private val type: ParameterizedType
        get() {
            // Looks at the direct superclass first, then one level up, e.g. Foo : Bar where Bar :
            // BaseActivity<VM, VB>; deeper chains fail the cast.
            var type = javaClass.genericSuperclass
            if (type !is ParameterizedType) {
                type = javaClass.superclass.genericSuperclass
            }
            return type as ParameterizedType
        }

    protected open fun initViews(savedInstanceState: Bundle?) {}
    protected open fun initViews() {}
    protected open fun loadData() {}
    protected open fun initData() {}
    open fun addObserve() {}


    /**
     * 是否竖屏显示，返回false时横屏，子类可重写
     */
    open fun isNormalPortrait(): Boolean = true

    override fun onRestoreInstanceState(outState: Bundle) {
        super.onRestoreInstanceState(outState)
        LogUtils.i(TAG, "onRestoreInstanceState: $this error")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.i(TAG, "onSaveInstanceState:$this error")
        // The saved state is first registered with BundleClipHelper for this activity, then
        // clipped.
        BundleClipHelper.addActivityBundle(this, outState)
        BundleClipHelper.clipBundle(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.i(TAG, "onConfigurationChanged")
    }

    fun getBinding(): VB {
        return mBinding
    }

    /** The activity itself (context), as the screens call for it in BaseFragment's form. */
    @JvmName("contextOfActivity")
    fun getContext(): Context = this

    /**
     * isBlack is passed straight to BarUtils as the light-mode flag; onCreate calls it with true.
     */
    fun setStatusBarColor(isBlack: Boolean) {
        BarUtils.setStatusBarLightMode(this, isBlack)
    }

    fun transparentStatusBar() {
        BarUtils.transparentStatusBar(this)
    }

    private fun registerDefUIChange() {
        // All four observers are bound to this activity's lifecycle; the dialog title is ignored,
        // and showLoading, dismissLoading and handleEvent are empty unless overridden.
        mViewModel.defUI.showDialog.observe(this) { title: String? -> this.showLoading() }
        mViewModel.defUI.dismissDialog.observe(this) { unused: Void? -> this.dismissLoading() }
        mViewModel.defUI.toastEvent.observe(this) { text: String -> ToastUtils.showShort(text) }
        mViewModel.defUI.msgEvent.observe(this) { message -> this.handleEvent(message) }
    }

    open fun showLoading() {}
    open fun dismissLoading() {}
    open fun handleEvent(msg: Message) {}

    /**
     * Pins font scale: with a system scale of 1.3, config is set to 1.0, resources come from a new
     * configuration context, and scaledDensity becomes density × 1.0.
     */
    override fun getResources(): Resources {
        var currentResources = super.getResources()
        val config: Configuration = currentResources.getConfiguration()

        if (config.fontScale != 1.0f) {
            val displayMetrics = currentResources.getDisplayMetrics()
            config.fontScale = 1.0f
            currentResources = createConfigurationContext(config).getResources()
            displayMetrics.scaledDensity = displayMetrics.density * config.fontScale
        }

        // With overrides disabled, the font-pinned resources are returned as they are.
        if (!I18nOverrideManager.isEnabled) return currentResources

        // The OverrideResources wrapper is cached and rebuilt only when the base Resources is a
        // different object, compared by identity, or when none exists yet.
        if (_i18nOverrideBase !== currentResources || _i18nOverrideRes == null) {
            _i18nOverrideBase = currentResources
            _i18nOverrideRes = OverrideResources(currentResources)
        }
        return _i18nOverrideRes!!
    }

    private var _i18nOverrideBase: Resources? = null
    private var _i18nOverrideRes: OverrideResources? = null

    /**
     * 判断当前窗口是否半透明或者浮动窗体
     */
    private fun isTranslucentOrFloating(): Boolean {
        // Reads the internal Window styleable through reflection and asks
        // ActivityInfo.isTranslucentOrFloating; any exception leaves the result false, and recycle
        // is then skipped.
        var isTranslucentOrFloating = false
        try {
            val styleablecClass = Class.forName("com.android.internal.R\$styleable")
            val styleable: IntArray = styleablecClass.getField(
                "Window"
            ).get(null) as IntArray
            val windowStyle: TypedArray = obtainStyledAttributes(styleable)
            val isTranslucentOrFloatingField: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java
            )
            isTranslucentOrFloatingField.isAccessible = true
            isTranslucentOrFloating = isTranslucentOrFloatingField.invoke(
                null, windowStyle
            ) as Boolean
            windowStyle.recycle()
            isTranslucentOrFloatingField.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * 通过反射将当前Activity的屏幕方向改为未指定
     *
     * @return 修改成功返回true
     */
    private fun fixOrientation(): Boolean {
        try {
            // Sets screenOrientation to UNSPECIFIED on the ActivityInfo held in Activity's
            // mActivityInfo field; returns false if reflection throws.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 返回用于应用导航栏/手势区域适配的根视图
     * 默认使用 mBinding.root，子类可重写此方法以指定其他视图
     *
     * @return 需要添加Padding的根视图，返回null则不添加
     */
    protected open fun getViewForNavigationBarPadding(): View? {
        // Subclasses can return a different view, or null to skip the padding.
        return mBinding.root
    }

    /**
     * 应用导航栏/手势区域适配Padding
     */
    private fun applyNavigationBarPadding() {
        val targetView = getViewForNavigationBarPadding()
        // A null view means no padding is applied.
        targetView?.let { UIAdapterHelper.applyNavigationBarPadding(it) }
    }
}
