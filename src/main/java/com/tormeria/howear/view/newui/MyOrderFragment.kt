/*
 * Fragment bound to ComponenModel and FragmentComponenBinding. It holds a MyOrderAdapter instance,
 * its lifecycle hooks only defer to the base class, and loadData is empty.
 */
package com.tormeria.howear.view.newui

import com.tormeria.common.base.BaseFragment
import com.tormeria.feature.user.databinding.FragmentComponenBinding
import com.tormeria.feature.user.order.MyOrderAdapter
import com.tormeria.howear.view.newui.viewmodel.ComponenModel

class MyOrderFragment : BaseFragment<ComponenModel, FragmentComponenBinding>() {

    private val mAdapter = MyOrderAdapter()

    override fun initData() {
        super.initData()
    }

    override fun loadData() {

    }

    override fun initViews() {
        super.initViews()
    }
}
