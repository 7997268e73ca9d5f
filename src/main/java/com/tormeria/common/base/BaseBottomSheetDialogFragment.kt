package com.tormeria.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a view model and a view binding, made as BaseDialogFragment makes them;
 * initViews, addObserve and initData run once its view is made.
 */
abstract class BaseBottomSheetDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BottomSheetDialogFragment() {

    val TAG: String by lazy { javaClass.simpleName }

    lateinit var mBinding: VB
    lateinit var mViewModel: VM
    lateinit var mContext: Context

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun addObserve() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = BaseDialogFragment.inflateBinding(this, inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        mViewModel = BaseDialogFragment.createViewModel(this)
        lifecycle.addObserver(mViewModel)
        initViews(savedInstanceState)
        addObserve()
        initData()
    }
}
