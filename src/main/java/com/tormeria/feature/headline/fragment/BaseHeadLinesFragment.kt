/*
 * Base for the headline pages: each subclass must be able to render a given HeadLinesBean through
 * showData.
 */
package com.tormeria.feature.headline.fragment

import androidx.viewbinding.ViewBinding
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean

abstract class BaseHeadLinesFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseFragment<VM, VB>() {

    abstract fun showData(headLine: HeadLinesBean)

}
