/*
 * Declares a screen that adds nothing beyond what its generic base class provides.
 */
package com.tormeria.feature.weilife

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.weilife.databinding.ActivityMyIntegralBinding

/**
 * Type arguments select the plain base view model and this screen's layout binding.
 */
class MyIntegralActivity : BaseActivity<BaseViewModel, ActivityMyIntegralBinding>() {

}
