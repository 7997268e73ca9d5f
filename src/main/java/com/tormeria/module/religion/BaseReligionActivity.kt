/*
 * Generic base activity that, on every resume, posts the integer 3 to EventMgr's common event
 * after the inherited resume handling runs.
 */
package com.tormeria.module.religion

import androidx.viewbinding.ViewBinding

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel

open class BaseReligionActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {
    override fun onResume() {
        super.onResume()
        EventMgr.getCommonEvent().post(3)
    }
}
