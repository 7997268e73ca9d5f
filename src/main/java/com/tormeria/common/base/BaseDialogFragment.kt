package com.tormeria.common.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A dialog with a view model and a view binding, made from its type arguments as BaseFragment
 * makes them: initViews, addObserve and initData run once its view is made. It is getDialogWidth
 * wide and sits where gravity() says; its buttons tell mDialogListener.
 */
abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    val TAG: String by lazy { javaClass.simpleName }

    lateinit var mBinding: VB
    lateinit var mViewModel: VM
    lateinit var mContext: Context

    var mDialogListener: OnDialogListener? = null

    /** What the dialog's buttons do; callers override the ones their dialog has. */
    interface OnDialogListener {
        fun onConfirmClickListener(data: Any?) {}
        fun onRightClickListener(data: Any?) {}
        fun onLeftClickListener(data: Any?) {}
        fun onCloseClickListener() {}
    }

    fun setListener(listener: OnDialogListener) {
        mDialogListener = listener
    }

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun gravity(): Int = Gravity.CENTER

    open fun isCanceledOnTouchOutside(): Boolean = true

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun addObserve() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflateBinding(this, inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        mViewModel = createViewModel(this)
        lifecycle.addObserver(mViewModel)
        initViews(savedInstanceState)
        addObserve()
        initData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        dialog?.window?.apply {
            setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity())
        }
    }

    internal companion object {
        /** The type argument at index of the class that declares them (the fragment's own or its parent's). */
        private fun typeArgument(fragment: Fragment, index: Int): Class<*>? {
            val own = fragment.javaClass.genericSuperclass
            val type = if (own is ParameterizedType) own else fragment.javaClass.superclass!!.genericSuperclass
            return (type as ParameterizedType).actualTypeArguments[index] as? Class<*>
        }

        @Suppress("UNCHECKED_CAST")
        fun <VM : BaseViewModel> createViewModel(fragment: Fragment): VM {
            val vmClass = (typeArgument(fragment, 0) ?: BaseViewModel::class.java) as Class<VM>
            return ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)[vmClass]
        }

        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> inflateBinding(fragment: Fragment, inflater: LayoutInflater): VB =
            typeArgument(fragment, 1)!!.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater) as VB
    }
}
