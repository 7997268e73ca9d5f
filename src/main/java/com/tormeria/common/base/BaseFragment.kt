/*
 * Base for fragments that builds the view binding and ViewModel by reflection from the two type
 * arguments, then runs a fixed chain of open hooks. onCreateView inflates mBinding, onViewCreated
 * creates mViewModel and connects its defUI events to the loading, toast and message hooks, and
 * onVisible triggers a one-time lazy load.
 */
package com.tormeria.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.Message
import com.tormeria.common.utils.bundle.BundleClipHelper
import java.lang.reflect.ParameterizedType
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    val TAG by lazy {
        javaClass.simpleName
    }

    /**
     * 是否已经创建
     */
    private var isViewCreated = false
    protected fun isViewCreated() = isViewCreated

    protected fun setViewCreated(viewCreated: Boolean) {
        this.isViewCreated = viewCreated
    }

    /**
     * 是否第一次回调onResume
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "页面激活-Fragment：$TAG")
        BundleClipHelper.register(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        BundleClipHelper.unRegister(activity)
        LogUtils.i(TAG, "页面销毁-Fragment：$TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = createViewBinding(inflater)
        return mBinding.root
    }

    open lateinit var mBinding: VB
    lateinit var mViewModel: VM
    lateinit var mContext: Context

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        // The ViewModel must exist before registerDefUIChange and the hooks below. It observes the
        // fragment lifecycle, not the view lifecycle.
        mViewModel = createViewModel()
        lifecycle.addObserver(mViewModel)
        isViewCreated = true
        //注册UI 事件
        registerDefUIChange()
        // Hooks run in this order: initViews(savedInstanceState), addObserve, initData, the
        // deprecated initViews(), then loadData, so observers are in place before data is
        // requested.
        initViews(savedInstanceState)
        //注册ViewModel事件
        addObserve()
        initData()
        initViews()
        loadData()
        // This passes only when the state is exactly STARTED. While the view is first created the
        // fragment is still CREATED, so the lazy load normally comes from onResume.
        onVisible()
    }

    override fun onResume() {
        super.onResume()
        // Inside onResume the fragment lifecycle still reports STARTED, because the resume event
        // is dispatched after this method returns.
        onVisible()
    }

    /**
     * 注册 UI 事件
     */
    private fun registerDefUIChange() {
        //显示弹窗
        mViewModel.defUI.showDialog.observe(viewLifecycleOwner) { _: String? ->
            showLoading()
        }
        //关闭弹窗
        mViewModel.defUI.dismissDialog.observe(viewLifecycleOwner) { _: Void? ->
            dismissLoading()
        }
        //吐丝
        mViewModel.defUI.toastEvent.observe(viewLifecycleOwner) {

            ToastUtils.showShort(it)

        }

        // Like the other defUI observers, this uses viewLifecycleOwner, so it is dropped when the
        // view is destroyed and registered again for the next view.
        mViewModel.defUI.msgEvent.observe(viewLifecycleOwner){
            handleEvent(it)
        }

    }

    open fun dismissLoading() {}

    open fun showLoading() {}
    open fun handleEvent(msg: Message) {
    }

    /**
     * Returning true makes createViewModel use the activity's store, so fragments of one activity
     * asking for the same VM class share an instance.
     */
    open fun isShareVM(): Boolean {
        return false
    }

    /**
     * 当前页面可见
     */
    private fun onVisible() {
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            // isFirst is never reset, so lazyLoadData runs at most once per fragment instance,
            // even across view rebuilds.
            lazyLoadData()
            isFirst = false
        }
    }

    open fun lazyLoadData() {
    }

    open fun initViews(savedInstanceState: Bundle?) {

    }

    open fun addObserve() {

    }

    open fun loadData() {

    }

    /**
     * 初始化 - view
     */
    @Deprecated(
        message = "Deprecated",
        replaceWith = ReplaceWith(" initViews(savedInstanceState: Bundle?)"),
        level = DeprecationLevel.WARNING
    )
    open fun initViews() {
    }

    /**
     * 初始化 - data
     */
    open fun initData() {

    }

    /**
     * 创建 ViewModel
     */
    private fun createViewModel(): VM {
        // VM is the first type argument. If the direct superclass is not parameterized, the lookup
        // goes one level higher: for X extending HomeFragment, which extends BaseFragment<HomeVM,
        // HomeBinding>, this yields HomeVM. An argument that is not a Class falls back to
        // BaseViewModel.
        val type = javaClass.genericSuperclass is ParameterizedType
        val tp = if (type) javaClass.genericSuperclass else javaClass.superclass!!.genericSuperclass
        val vmClass = (tp as ParameterizedType).actualTypeArguments[0] as? Class<VM>
            ?: BaseViewModel::class.java
        val vm = if (isShareVM()) {
            ViewModelProvider(requireActivity().viewModelStore, defaultViewModelProviderFactory)[vmClass]
        } else {
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[vmClass]
        }
        return vm as VM

    }

    /**
     * 创建 viewBinding
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewBinding(inflater: LayoutInflater): VB {
        val type = javaClass.genericSuperclass is ParameterizedType
        val tp = if (type) javaClass.genericSuperclass else javaClass.superclass!!.genericSuperclass
        val clazz = (tp as ParameterizedType).actualTypeArguments[1] as Class<VB>
        // Generated binding classes have a static inflate(LayoutInflater), so it is invoked with a
        // null receiver.
        val inflate = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        return inflate.invoke(null, inflater) as VB
    }

    fun checkInit(): Boolean = ::mBinding.isInitialized

    override fun getContext(): Context {
        // Falls back to the application context when the fragment is detached, so this override
        // never returns null.
        return super.getContext() ?: BaseApplication.getContext()
    }

}
