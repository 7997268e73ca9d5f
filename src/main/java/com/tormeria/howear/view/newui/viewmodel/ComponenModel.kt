/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.tormeria.howear.view.newui.viewmodel

import com.tormeria.common.base.BaseViewModel

class ComponenModel : BaseViewModel()
